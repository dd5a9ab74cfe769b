package com.q2.app.core.events.login;

import androidx.biometric.BiometricPrompt;

/**
 * Posted when the biometric prompt succeeds. For a web enrolment it is built beforehand with
 * webEnrollment true and no other values.
 */
public class BiometricsAuthenticationSuccessEvent {

    public final boolean webEnrollment;
    public final String userId;
    public final int authenticationType;
    public final int failedAttempts;
    public final String password;
    public final BiometricPrompt.CryptoObject cryptoObject;

    public BiometricsAuthenticationSuccessEvent(boolean webEnrollment, String userId, int authenticationType,
            int failedAttempts, String password, BiometricPrompt.CryptoObject cryptoObject) {
        this.webEnrollment = webEnrollment;
        this.userId = userId;
        this.authenticationType = authenticationType;
        this.failedAttempts = failedAttempts;
        this.password = password;
        this.cryptoObject = cryptoObject;
    }
}
