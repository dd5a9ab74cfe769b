/*
 * Drives MainActivity's biometric flows under Robolectric. Shadows stand in for the biometric
 * manager, fingerprint manager, prompt and connectivity, and AppRule provides the launched app and
 * its server. Helpers read the fragment tagged "overlay" after draining the main looper, tap its
 * buttons, and search the ClickEvent log. finger plays the sensor by waiting for a prompt and
 * resolving it. Each test launches first and stores the activity in the field every helper reads.
 * The bus listener is removed in finally because ObserverBus is a shared instance that outlives
 * the test.
 */
package com.q2.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.login.BiometricsAuthenticationSuccessEvent;
import com.q2.app.core.online.WebFragment;
import com.q2.app.core.ui.MainActivity;
import com.q2.app.core.ui.login.BiometricsCaptureFragment;
import com.q2.app.core.ui.login.BiometricsConfigurationFragment;
import com.q2.app.core.ui.login.BiometricsEnrollFragment;
import com.q2.app.core.utils.login.UserCredentialsHolder;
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

/** The login screen's touch-id button, the configuration and enrollment screens, the prompt. */
@RunWith(RobolectricTestRunner.class)
public class BiometricsTest {
    @Rule
    public final AppRule app = new AppRule();

    /**
     * Set by each test's launch before any helper runs; every helper reads it.
     */
    private MainActivity activity;

    /**
     * Idling first runs pending fragment transactions and posted work. A null return therefore
     * means no overlay is shown, which tests assert after a cancel.
     */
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

    /**
     * Exact match on the message of any ClickEvent log entry recorded so far, so an event stays
     * found once it has been logged.
     */
    private boolean logged(String event) {
        return ShadowLog.getLogsForTag("ClickEvent").stream().anyMatch(item -> item.msg.equals(event));
    }

    /** Settings button, then the user comes back from the security settings. */
    private void visitSecuritySettings(boolean enrolled) {
        click(R.id.settingsButton);
        // Settings is opened for a result, so the same intent is used below to hand back
        // RESULT_CANCELED as a user pressing back would.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, settings.getAction());
        ((ShadowFingerprintManager) Shadow.extract(activity.getSystemService(FingerprintManager.class))).setHasEnrolledFingerprints(enrolled);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // Moves the clock 499 ms. The test then adds 1 ms and the overlay changes, so the screen
        // switches to enrollment 500 ms after the result and not before.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
    }

    @Test
    public void configurationThenEnrollmentScreens() {
        activity = app.launch();
        // On this SDK the shadow answers canAuthenticate with the value set here.
        ((ShadowBiometricManager) Shadow.extract(activity.getSystemService(BiometricManager.class))).setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        // With no active network, tapping touch-id opens no overlay at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapTouchId();
        assertNull(overlay());

        // Restores the network info saved above; the same tap now opens the configuration screen.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        tapTouchId();
        assertTrue(overlay() instanceof BiometricsConfigurationFragment);
        click(R.id.cancelButton);
        assertNull(overlay());

        tapTouchId();
        // Nothing is enrolled on return, so even 2 s later the configuration screen stays.
        visitSecuritySettings(false);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(overlay() instanceof BiometricsConfigurationFragment);

        visitSecuritySettings(true);
        assertTrue(overlay() instanceof BiometricsConfigurationFragment);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(overlay() instanceof BiometricsEnrollFragment);
        // Reaching the enroll screen logs the opened event only; the cancelled event appears only
        // after the cancel tap.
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
    public void webEnrollmentPromptPostsItsSuccessEvent() {
        activity = app.launch();
        fingerprintReady();
        SuccessListener listener = new SuccessListener();
        ObserverBus.getInstance().registerToDefault(listener);
        try {
            // Shows the prompt for web enrollment directly rather than from the login button. A
            // recognised finger must post exactly one event marked webEnrollment and leave no
            // overlay.
            activity.showFingerAuthenticationForWebEnrollment();
            finger(true);
            assertEquals(1, listener.events.size());
            assertTrue(listener.events.get(0).webEnrollment);
            assertNull(overlay());
        } finally {
            ObserverBus.getInstance().unregisterFromDefault(listener);
        }
    }

    /**
     * Makes the biometric shadow report that authentication is possible.
     */
    private void fingerprintReady() {
        ((ShadowBiometricManager) Shadow.extract(activity.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
    }

    /** The sensor: once the prompt shows, the finger is recognised, or the user cancels. */
    private static void finger(boolean recognised) {
        // The prompt may appear only after posted work runs, so this polls for it instead of
        // resolving at once.
        AppRule.waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        if (recognised) {
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        } else {
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
        }
        // Clears the shadow's current prompt, so the next call's waitFor sees only a newly shown
        // prompt and not this finished one.
        ShadowBiometricPrompt.reset();
        ShadowLooper.idleMainLooper();
    }

    /** With nothing enrolled, a recognised finger on the login screen opens the enrolment; Turn On opens the capture screen. */
    private void openCaptureScreen() {
        tapTouchId();
        finger(true);
        assertTrue(overlay() instanceof BiometricsEnrollFragment);
        click(R.id.enrollButton);
        assertTrue(overlay() instanceof BiometricsCaptureFragment);
    }

    /**
     * Fills both fields on the current overlay and taps authorize without waiting; callers wait
     * for whatever result they expect.
     */
    private void authorize(String userId, String password) {
        ((EditText) overlay().getView().findViewById(R.id.userName)).setText(userId);
        ((EditText) overlay().getView().findViewById(R.id.passWord)).setText(password);
        click(R.id.authorizeButton);
    }

    private String captureError() {
        return ((TextView) overlay().getView().findViewById(R.id.errorView)).getText().toString();
    }

    /**
     * All stored preferences rendered as one string. Substring checks on it show whether a value
     * was saved as given.
     */
    private String stored() {
        return activity.mSharedPreferences.getAll().toString();
    }

    /**
     * A recognised finger first shows the success overlay; 1500 ms later the overlay has closed.
     */
    private void enroll(String userId, String password) {
        authorize(userId, password);
        finger(true);
        assertTrue(overlay().getView().findViewById(R.id.touch_auth_success_overlay).isShown());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNull(overlay());
    }

    @Test
    public void enrollmentChecksTheCredentialsWithTheServerThenStoresThemEncrypted() {
        activity = app.launch();
        fingerprintReady();
        openCaptureScreen();

        // An empty password is rejected on the screen itself, so the error is there with no wait.
        authorize("jdoe", "");
        assertEquals(activity.getString(R.string.shell_login_missing_credentials), captureError());
        authorize("jdoe", "wrong");
        // A wrong password takes a server round trip, so the test waits for the server's message;
        // no prompt opens after a rejected check.
        AppRule.waitFor(() -> captureError().equals("The user ID or password is incorrect."));
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
        authorize("jdoe", "deposit123");
        // Correct credentials open the prompt; cancelling it shows the enroll-failed text and
        // stores nothing.
        finger(false);
        assertEquals(activity.getString(R.string.shell_biometric_enroll_failed), captureError());
        assertFalse(stored().contains("jdoe"));

        enroll("jdoe", "deposit123");
        assertTrue(stored().contains("jdoe"));
        // The user ID appears in preferences but the password string never does.
        assertFalse(stored().contains("deposit123"));
    }

    @Test
    public void fingerprintSignsInTheEnrolledUser() {
        activity = app.launch();
        fingerprintReady();
        openCaptureScreen();
        enroll("asmith", "deposit456");
        String landing = "#/landingPage";
        String base = "http://127.0.0.1:" + AppRule.PORT + "/uux.aspx";

        tapTouchId();
        // A cancelled finger leaves the login screen in front, and no landing page is loaded even
        // after 1 s.
        finger(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(shadowOf(WebFragment.mWebView).getLastLoadedUrl().contains(landing));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("initial").isVisible());

        String session = null;
        // Two sign-ins in a row. Each must get a session cookie different from the one before; the
        // first is compared with null.
        for (int i = 0; i < 2; i++) {
            tapTouchId();
            finger(true);
            AppRule.waitFor(() -> shadowOf(WebFragment.mWebView).getLastLoadedUrl().contains(landing));
            // Hands the landed URL to AppRule.pageFinished before the signed-in state is checked.
            app.pageFinished(shadowOf(WebFragment.mWebView).getLastLoadedUrl());
            assertTrue(MainActivity.loggedIn);
            assertEquals("asmith", UserCredentialsHolder.getInstance().getUserId());
            String cookie = CookieManager.getInstance().getCookie(base);
            assertTrue(cookie.contains("Q2Token="));
            assertNotEquals(session, cookie);
            session = cookie;
            // Past the post-login window, the page signs the user off.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            app.signOut();
            assertFalse(MainActivity.loggedIn);
        }
    }
}
