package com.q2.app.core.events.core;

/**
 * The activity's onRequestPermissionsResult arguments, passed on to the bus.
 */
public class PermissionsResultEvent {

    private final int requestCode;
    private final String[] permissions;
    private final int[] grantResults;

    public PermissionsResultEvent(int requestCode, String[] permissions, int[] grantResults) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public int[] getGrantResults() {
        return grantResults;
    }
}
