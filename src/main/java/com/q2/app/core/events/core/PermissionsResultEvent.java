package com.q2.app.core.events.core;

/**
 * Posted after the activity's onRequestPermissionsResult. No subscriber reads the result, so the
 * event keeps none of it.
 */
public class PermissionsResultEvent {

    public PermissionsResultEvent(int requestCode, String[] permissions, int[] grantResults) {
    }
}
