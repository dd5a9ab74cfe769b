/*
 * Immutable event carrying one LoginAction; subscribers read getAction() to follow the sign-in
 * state it reports.
 */
package com.q2.app.core.events.login;

public class LoginEvent {

    public enum LoginAction {
        LOGGEDOFF,
        NATIVE_ENROLL,
        LOGGING_IN,
        FAILED,
        SUCCESS
    }

    private final LoginAction action;

    public LoginEvent(LoginAction action) {
        this.action = action;
    }

    public LoginAction getAction() {
        return action;
    }
}
