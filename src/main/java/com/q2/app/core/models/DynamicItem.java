package com.q2.app.core.models;

/**
 * One entry of a settings list such as "footer": an action ("phone", "subpage") and its path (the
 * number to dial, or the page route).
 */
public class DynamicItem {
    private final String action;
    private final String path;

    public DynamicItem(String action, String path) {
        this.action = action;
        this.path = path;
    }

    public String getAction() {
        return action;
    }

    public String getPath() {
        return path;
    }
}
