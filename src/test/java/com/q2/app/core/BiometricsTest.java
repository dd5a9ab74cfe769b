package com.q2.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.login.BiometricsAuthenticationSuccessEvent;
import com.q2.app.core.ui.MainActivity;
import com.q2.app.core.ui.login.BiometricsCaptureFragment;
import com.q2.app.core.ui.login.BiometricsConfigurationFragment;
import com.q2.app.core.ui.login.BiometricsEnrollFragment;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** J8: the login screen's touch-id button, the configuration and enrollment screens, the prompt. */
@RunWith(RobolectricTestRunner.class)
public class BiometricsTest {
    @Rule
    public final AppRule app = new AppRule();

    private MainActivity activity;

    private Fragment overlay() {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentByTag("overlay");
    }

    private void tapTouchId() {
        activity.findViewById(R.id.login_main_touch_id_button).performClick();
    }

    private void click(int id) {
        overlay().getView().findViewById(id).performClick();
    }

    private boolean logged(String event) {
        return ShadowLog.getLogsForTag("ClickEvent").stream().anyMatch(item -> item.msg.equals(event));
    }

    /** Settings button, then the user comes back from the security settings. */
    private void visitSecuritySettings(boolean enrolled) {
        click(R.id.settingsButton);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, settings.getAction());
        ((ShadowFingerprintManager) Shadow.extract(activity.getSystemService(FingerprintManager.class))).setHasEnrolledFingerprints(enrolled);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
    }

    @Test
    public void configurationThenEnrollmentScreens() {
        activity = app.launch();
        // On this SDK the shadow answers canAuthenticate with the value set here.
        ((ShadowBiometricManager) Shadow.extract(activity.getSystemService(BiometricManager.class))).setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapTouchId();
        assertNull(overlay());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        tapTouchId();
        assertTrue(overlay() instanceof BiometricsConfigurationFragment);
        click(R.id.cancelButton);
        assertNull(overlay());

        tapTouchId();
        visitSecuritySettings(false);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(overlay() instanceof BiometricsConfigurationFragment);

        visitSecuritySettings(true);
        assertTrue(overlay() instanceof BiometricsConfigurationFragment);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(overlay() instanceof BiometricsEnrollFragment);
        assertTrue(logged("enrollmentOpenedBiometric"));
        assertFalse(logged("enrollmentCancelledBiometric"));
        click(R.id.cancelButton);
        assertTrue(logged("enrollmentCancelledBiometric"));
        assertNull(overlay());

        tapTouchId();
        visitSecuritySettings(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        click(R.id.enrollButton);
        assertTrue(overlay() instanceof BiometricsCaptureFragment);
        assertTrue(overlay().isVisible());
    }

    public static class SuccessListener {
        final List<BiometricsAuthenticationSuccessEvent> events = new ArrayList<>();

        @Subscribe
        public void onSuccess(BiometricsAuthenticationSuccessEvent event) {
            events.add(event);
        }
    }

    @Test
    public void promptSuccessPostsTheSuccessEvent() {
        activity = app.launch();
        ((ShadowBiometricManager) Shadow.extract(activity.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        SuccessListener listener = new SuccessListener();
        ObserverBus.getInstance().registerToDefault(listener);
        try {
            tapTouchId();
            ShadowLooper.idleMainLooper();
            assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
            assertNull(overlay());
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
            ShadowLooper.idleMainLooper();
            assertEquals(1, listener.events.size());
            assertFalse(listener.events.get(0).webEnrollment);

            activity.showFingerAuthenticationForWebEnrollment();
            ShadowLooper.idleMainLooper();
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
            ShadowLooper.idleMainLooper();
            assertEquals(2, listener.events.size());
            assertTrue(listener.events.get(1).webEnrollment);
        } finally {
            ObserverBus.getInstance().unregisterFromDefault(listener);
        }
    }
}
