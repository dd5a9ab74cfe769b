package com.q2.app.core.models;

/**
 * A pushV1 page message, read with Gson: action "enroll", "unenroll" or "getEnrollment"; data is
 * JSON text (for enroll: {"nickname": ...}).
 */
public class PushExtensionItem {
    private String action;
    private String data;

    public String getAction() {
        return action;
    }

    public String getData() {
        return data;
    }
}
