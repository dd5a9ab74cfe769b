/*
 * A single process-wide instance keeps one pending deep link as a string. The empty string means
 * there is none, so hasAppLink is false until setAppLink stores non-empty text.
 */
package com.q2.app.core.utils;

/**
 * Holds the one deep link waiting to be opened.
 */
public class AppLinking {
    private static final AppLinking instance = new AppLinking();
    private String appLink = "";

    public static AppLinking getInstance() {
        return instance;
    }

    public boolean hasAppLink() {
        return !appLink.isEmpty();
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }
}
