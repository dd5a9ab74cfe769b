/*
 * Immutable event pairing a path with a WebNavigationAction that tells the receiver how to load
 * it; WebNavigationAfterLoadEvent wraps one until the first page has loaded.
 */
package com.q2.app.core.events.network;

public class WebNavigationEvent {

    public enum WebNavigationAction {
        NON_AUTH_URL_LOAD,
        FULLSCREEN_LOAD_WITH_AUTH,
        FULLSCREEN_LOAD_NO_FRAG_ACTIONS,
        URL_LOAD
    }

    private final String path;
    private final WebNavigationAction action;

    public WebNavigationEvent(String path, WebNavigationAction action) {
        this.path = path;
        this.action = action;
    }

    public String getPath() {
        return path;
    }

    public WebNavigationAction getAction() {
        return action;
    }
}
