package com.q2.app.core.events.push;

/**
 * Result of the push setup screen (request code 0).
 */
public class PushInitializationEvent {

    private final int successStatus;
    private final String fcmToken;
    private final String deviceName;
    private final String lastChangeDate;
    private final String errorMessage;

    public PushInitializationEvent(int successStatus, String fcmToken, String deviceName, String lastChangeDate, String errorMessage) {
        this.successStatus = successStatus;
        this.fcmToken = fcmToken;
        this.deviceName = deviceName;
        this.lastChangeDate = lastChangeDate;
        this.errorMessage = errorMessage;
    }

    public int getSuccessStatus() {
        return successStatus;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getLastChangeDate() {
        return lastChangeDate;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
