package com.q2.app.core.events.network;

/**
 * Kept sticky; the navigation it holds is posted once the first page has loaded.
 */
public class WebNavigationAfterLoadEvent {

    private final WebNavigationEvent webNavigationEvent;

    public WebNavigationAfterLoadEvent(WebNavigationEvent webNavigationEvent) {
        this.webNavigationEvent = webNavigationEvent;
    }

    public WebNavigationEvent getWebNavigationEvent() {
        return webNavigationEvent;
    }
}
