/*
 * Immutable event carrying a single URL string, stored exactly as passed.
 */
package com.q2.app.core.events.network;

public class WebViewHistoryChangeEvent {

    private final String url;

    public WebViewHistoryChangeEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
