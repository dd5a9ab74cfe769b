package com.q2.app.core.events.push;

/**
 * Result of the push setup screen (request code 0). The device name and change date are not
 * read, so they are not kept.
 */
public class PushInitializationEvent {

    private final int successStatus;
    private final String fcmToken;
    private final String errorMessage;

    public PushInitializationEvent(int successStatus, String fcmToken, String deviceName, String lastChangeDate, String errorMessage) {
        this.successStatus = successStatus;
        this.fcmToken = fcmToken;
        this.errorMessage = errorMessage;
    }

    public int getSuccessStatus() {
        return successStatus;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
