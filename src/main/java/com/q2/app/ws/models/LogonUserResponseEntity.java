package com.q2.app.ws.models;

/**
 * Answer of the sign-in call: the session token and user on success, the message on refusal.
 */
public class LogonUserResponseEntity {
    public String token;
    public String userId;
    public String displayName;
    public String message;
}
