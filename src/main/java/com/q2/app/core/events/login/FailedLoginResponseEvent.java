package com.q2.app.core.events.login;

/**
 * A sign-in the server refused, with the message to show.
 */
public class FailedLoginResponseEvent {

    private final String errorMessage;

    public FailedLoginResponseEvent(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
