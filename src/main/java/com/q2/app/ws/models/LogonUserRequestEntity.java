/*
 * Carries the user id and password that ServiceCalls.logonUser sends, through Gson, as its JSON
 * body.
 */
package com.q2.app.ws.models;

/**
 * Body of the sign-in call.
 */
public class LogonUserRequestEntity {
    public String userId;
    public String password;

    public LogonUserRequestEntity(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }
}
