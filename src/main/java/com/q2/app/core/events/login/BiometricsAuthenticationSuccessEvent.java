package com.q2.app.core.events.login;

import androidx.biometric.BiometricPrompt;

/**
 * Posted when the biometric prompt succeeds. For a web enrolment it is built beforehand with
 * webEnrollment true and no other values. Only webEnrollment is read, so only it is kept.
 */
public class BiometricsAuthenticationSuccessEvent {

    public final boolean webEnrollment;

    public BiometricsAuthenticationSuccessEvent(boolean webEnrollment, String userId, int authenticationType,
            int failedAttempts, String password, BiometricPrompt.CryptoObject cryptoObject) {
        this.webEnrollment = webEnrollment;
    }
}
