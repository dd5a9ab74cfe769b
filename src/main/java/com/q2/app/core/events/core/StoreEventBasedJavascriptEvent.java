package com.q2.app.core.events.core;

/**
 * A script to keep under an event name and run when that event happens.
 */
public class StoreEventBasedJavascriptEvent {

    private final String eventName;
    private final String javascript;

    public StoreEventBasedJavascriptEvent(String eventName, String javascript) {
        this.eventName = eventName;
        this.javascript = javascript;
    }

    public String getEventName() {
        return eventName;
    }

    public String getJavascript() {
        return javascript;
    }
}
