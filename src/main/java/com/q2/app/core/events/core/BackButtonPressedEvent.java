/*
 * Event with no fields; subscribers act only on its class arriving.
 */
package com.q2.app.core.events.core;

public class BackButtonPressedEvent {
}
