package com.q2.app.core.ui.login;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.q2.app.core.R;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.login.BiometricsAuthenticationErrorEvent;
import com.q2.app.core.events.login.BiometricsAuthenticationSuccessEvent;
import com.q2.app.core.online.WebFragment;

/**
 * Shows the system biometric prompt on the activity. Success posts the success event given for a
 * web enrolment, or else a new one; an error (including cancel) posts
 * BiometricsAuthenticationErrorEvent.
 */
public class Q2BioMetricAuthentication {
    private final FragmentActivity activity;
    private final boolean forWebEnrollment;
    private final BiometricsAuthenticationSuccessEvent successEvent;

    public Q2BioMetricAuthentication(FragmentActivity activity, WebFragment webFragment, boolean forWebEnrollment, BiometricsAuthenticationSuccessEvent successEvent) {
        this.activity = activity;
        this.forWebEnrollment = forWebEnrollment;
        this.successEvent = successEvent;
    }

    public void authenticateWithBioMetrics() {
        BiometricPrompt prompt = new BiometricPrompt(activity, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                BiometricsAuthenticationSuccessEvent event = forWebEnrollment ? successEvent
                        : new BiometricsAuthenticationSuccessEvent(false, null, 0, 0, null, null);
                ObserverBus.getInstance().postToDefault(event);
            }

            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                ObserverBus.getInstance().postToDefault(new BiometricsAuthenticationErrorEvent());
            }
        });
        prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.shell_biometric_prompt_title))
                .setNegativeButtonText(activity.getString(R.string.shell_biometric_prompt_cancel))
                .build());
    }
}
