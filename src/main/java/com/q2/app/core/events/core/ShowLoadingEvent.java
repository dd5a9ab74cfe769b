package com.q2.app.core.events.core;

/**
 * Shows or hides the loading spinner. A null extra message means the default text.
 */
public class ShowLoadingEvent {

    private final boolean show;
    private final String extraMessage;

    public ShowLoadingEvent(boolean show) {
        this(show, null);
    }

    public ShowLoadingEvent(boolean show, String extraMessage) {
        this.show = show;
        this.extraMessage = extraMessage;
    }

    public boolean getShow() {
        return show;
    }

    public String getExtraMessage() {
        return extraMessage;
    }
}
