package com.q2.app.core.ui.login;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.q2.app.core.R;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.login.BiometricsAuthenticationErrorEvent;
import com.q2.app.core.events.login.BiometricsAuthenticationSuccessEvent;
import com.q2.app.core.online.WebFragment;
import com.q2.app.core.ui.MainActivity;
import com.q2.app.core.web.KeychainExtension;

/**
 * Shows the system biometric prompt on the activity, with the success event's cipher when it has
 * one. Success posts the success event given (a web enrolment, an enrolment on the capture
 * screen), or else the fingerprint sign-in's event of the enrolled credentials; an error
 * (including cancel) posts BiometricsAuthenticationErrorEvent.
 */
public class Q2BioMetricAuthentication {
    private final FragmentActivity activity;
    private final BiometricsAuthenticationSuccessEvent successEvent;

    public Q2BioMetricAuthentication(FragmentActivity activity, WebFragment webFragment, boolean forWebEnrollment, BiometricsAuthenticationSuccessEvent successEvent) {
        this.activity = activity;
        this.successEvent = successEvent;
    }

    public void authenticateWithBioMetrics() {
        BiometricsAuthenticationSuccessEvent event = successEvent != null ? successEvent
                : KeychainExtension.enrolledCredentials((MainActivity) activity);
        BiometricPrompt prompt = new BiometricPrompt(activity, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                ObserverBus.getInstance().postToDefault(event);
            }

            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                ObserverBus.getInstance().postToDefault(new BiometricsAuthenticationErrorEvent());
            }
        });
        BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.shell_biometric_prompt_title))
                .setNegativeButtonText(activity.getString(R.string.shell_biometric_prompt_cancel))
                .build();
        if (event.cryptoObject != null) {
            prompt.authenticate(info, event.cryptoObject);
        } else {
            prompt.authenticate(info);
        }
    }
}
