/*
 * Runs the enrolment as a loop through the event bus. authorize checks the credentials with
 * LoginFragment.logonUser, then starts Q2BioMetricAuthentication with an ENROLL success event that
 * holds them and a cipher. The prompt posts that event back, and onAuthenticationSuccess stores
 * it. Refusals return as FailedLoginResponseEvent and prompt errors as
 * BiometricsAuthenticationErrorEvent. The fragment listens only between onCreateView and
 * onDestroyView, so events posted outside that window do not reach it.
 */
package com.q2.app.core.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.q2.app.core.R;
import com.q2.app.core.databinding.FragmentBiometricsCaptureBinding;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.core.ThemeRefreshEvent;
import com.q2.app.core.events.login.BiometricsAuthenticationErrorEvent;
import com.q2.app.core.events.login.BiometricsAuthenticationSuccessEvent;
import com.q2.app.core.events.login.FailedLoginResponseEvent;
import com.q2.app.core.events.nav.CloseSubViewEvent;
import com.q2.app.core.ui.LoginFragment;
import com.q2.app.core.ui.MainActivity;
import com.q2.app.core.ui.Q2Fragment;
import com.q2.app.core.utils.SystemUtils;
import com.q2.app.core.web.KeychainExtension;
import com.q2.q2_ui_components.theme.AppColors;
import com.q2.q2_ui_components.theme.Theme;

import java.security.GeneralSecurityException;

import org.greenrobot.eventbus.Subscribe;

/**
 * The biometric enrolment's capture step, shown as a sub view (fragment_biometrics_capture).
 * Authorize checks the login ID and password with the bank server's sign-in call, then shows the
 * fingerprint prompt; its success stores them for fingerprint sign-in, shows the success overlay
 * and closes the sub view. A refusal, an error or a cancel shows a message. Cancel closes it.
 */
public class BiometricsCaptureFragment extends Q2Fragment {
    private static final String TAG = "TouchCaptureFragment";

    private FragmentBiometricsCaptureBinding binding;

    @Override
    protected String setFragmentTAG() {
        return TAG;
    }

    // EVENT HANDLING

    @Subscribe
    public void handleThemeRefresh(ThemeRefreshEvent event) {
        // An EventBus handler runs on the posting thread by default, so the theme is reapplied on
        // the UI thread, where views may be changed.
        getActivity().runOnUiThread(this::setThemeOnView);
    }

    @Subscribe
    public void onFailedLoginResponse(FailedLoginResponseEvent event) {
        showError(event.getErrorMessage());
    }

    @Subscribe
    public void onAuthenticationSuccess(BiometricsAuthenticationSuccessEvent event) {
        // Other success events, such as the fingerprint sign-in's, travel on the same bus and are
        // ignored here.
        if (event.authenticationType != BiometricsAuthenticationSuccessEvent.ENROLL) {
            return;
        }
        try {
            // When storing throws, the error shows and the screen stays open without the success
            // overlay.
            KeychainExtension.store((MainActivity) requireActivity(), event);
        } catch (GeneralSecurityException e) {
            showError(getString(R.string.shell_biometric_enroll_failed));
            return;
        }
        binding.msg.setText(R.string.shell_biometric_enrolled);
        binding.touchAuthSuccessOverlay.setVisibility(View.VISIBLE);
        // The sub view closes after 1.5 seconds, and the success overlay stays visible until then;
        // the close event matches the cancel button's.
        new Handler().postDelayed(() -> ObserverBus.getInstance().postToDefault(new CloseSubViewEvent(true, 3)), 1500L);
    }

    @Subscribe
    public void errorOnAuthentication(BiometricsAuthenticationErrorEvent event) {
        // Any prompt error ends here, including the user pressing the prompt's cancel button.
        showError(getString(R.string.shell_biometric_enroll_failed));
    }

    // LIFECYCLE

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBiometricsCaptureBinding.inflate(inflater, container, false);
        binding.cancelButton.setOnClickListener(v -> ObserverBus.getInstance().postToDefault(new CloseSubViewEvent(true, 3)));
        binding.authorizeButton.setOnClickListener(v -> authorize());
        // Paired with the unregister in onDestroyView, so each created view registers once.
        ObserverBus.getInstance().registerToDefault(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ObserverBus.getInstance().unregisterFromDefault(this);
    }

    // OTHER

    /**
     * An empty field only shows a message. Accepted credentials go to the prompt with the cipher
     * that will encrypt the password.
     */
    private void authorize() {
        String userId = binding.userName.getText().toString().trim();
        String password = binding.passWord.getText().toString();
        if (userId.isEmpty() || password.isEmpty()) {
            showError(getString(R.string.shell_login_missing_credentials));
            return;
        }
        binding.errorView.setVisibility(View.GONE);
        // A refusal is posted as FailedLoginResponseEvent rather than shown directly, so it
        // reaches onFailedLoginResponse only while this fragment is registered.
        LoginFragment.logonUser(requireContext().getApplicationContext(), userId, password, user -> {
            // The reply can arrive after the fragment is detached; returning then keeps
            // requireActivity from throwing IllegalStateException.
            if (!isAdded()) {
                return;
            }
            MainActivity activity = (MainActivity) requireActivity();
            try {
                // The event built here is the one the prompt posts back on success. It carries the
                // user ID, the password and the cipher from KeychainExtension.encryption, and
                // onAuthenticationSuccess passes that same event to KeychainExtension.store.
                new Q2BioMetricAuthentication(activity, activity.getWebFrag(), false, new BiometricsAuthenticationSuccessEvent(false, userId,
                        BiometricsAuthenticationSuccessEvent.ENROLL, 0, password, KeychainExtension.encryption(activity))).authenticateWithBioMetrics();
            } catch (GeneralSecurityException e) {
                // If the cipher cannot be prepared, no prompt is shown.
                showError(getString(R.string.shell_biometric_enroll_failed));
            }
        }, message -> ObserverBus.getInstance().postToDefault(new FailedLoginResponseEvent(message)));
    }

    private void showError(String message) {
        binding.errorView.setText(message);
        binding.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setThemeOnView() {
        // Called from Q2Fragment.onViewCreated and again on each ThemeRefreshEvent, so it reads
        // the current colours each time.
        AppColors colors = Theme.getThemeColors(requireContext());
        binding.getRoot().setBackground(SystemUtils.getDrawableFromColorString(colors.contentBackgroundColor));
        binding.headerText.setTextColor(SystemUtils.getColorFromColorString(colors.contentTextColor));
        Theme.themeNegativeButton(requireContext(), colors, binding.cancelButton);
        binding.cancelButton.setTextColor(SystemUtils.getColorFromColorString(colors.negativeButtonTextColor));
        Theme.themeSubmitButton(requireContext(), colors, binding.authorizeButton);
        binding.authorizeButton.setTextColor(SystemUtils.getColorFromColorString(colors.submitButtonTextColor));
    }
}
