package com.q2.app.core.events.core;

import android.view.View;

/**
 * Shows or hides the browser navigation bar holding the given view.
 */
public class BrowserNavigationBarToggleEvent {

    private final boolean show;
    private final View view;

    public BrowserNavigationBarToggleEvent(boolean show, View view) {
        this.show = show;
        this.view = view;
    }

    public boolean getShow() {
        return show;
    }

    public View getView() {
        return view;
    }
}
