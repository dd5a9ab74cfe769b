package com.q2.app.core.events.login;

import androidx.biometric.BiometricPrompt;

/**
 * Posted when the biometric prompt succeeds, built before the prompt is shown: for a web enrolment
 * with webEnrollment true and no other values; for an enrolment on the capture screen (ENROLL)
 * with the typed user ID and password and the cipher that encrypts it; for a fingerprint sign-in
 * (SIGN_IN) with the enrolled user ID, the encrypted password and the cipher that decrypts it, or
 * no user when none is enrolled.
 */
public class BiometricsAuthenticationSuccessEvent {
    public static final int SIGN_IN = 0;
    public static final int ENROLL = 1;

    public final boolean webEnrollment;
    public final String userId;
    public final int authenticationType;
    public final String password;
    public final BiometricPrompt.CryptoObject cryptoObject;

    public BiometricsAuthenticationSuccessEvent(boolean webEnrollment, String userId, int authenticationType,
            int failedAttempts, String password, BiometricPrompt.CryptoObject cryptoObject) {
        this.webEnrollment = webEnrollment;
        this.userId = userId;
        this.authenticationType = authenticationType;
        this.password = password;
        this.cryptoObject = cryptoObject;
    }
}
