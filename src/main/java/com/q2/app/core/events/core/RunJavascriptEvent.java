package com.q2.app.core.events.core;

import android.webkit.ValueCallback;

/**
 * Script for the web view to evaluate. The callback, when given, receives the script's result.
 */
public class RunJavascriptEvent {

    private final String javascript;
    private final ValueCallback<String> callback;

    public RunJavascriptEvent(String javascript) {
        this(javascript, null);
    }

    public RunJavascriptEvent(String javascript, ValueCallback<String> callback) {
        this.javascript = javascript;
        this.callback = callback;
    }

    public String getJavascript() {
        return javascript;
    }

    public ValueCallback<String> getCallback() {
        return callback;
    }
}
