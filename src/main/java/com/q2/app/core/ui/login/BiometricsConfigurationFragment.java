/*
 * Shows a screen asking the user to set up a fingerprint and sends them onward. The cancel button
 * closes the sub view through the ObserverBus, and the settings button opens the system security
 * settings. When that settings activity returns, onActivityResult asks FingerprintManager whether
 * any fingerprint is now enrolled. If one is, it posts a ShowSubViewEvent for
 * BiometricsEnrollFragment half a second later. The fragment is subscribed to the default bus
 * between onCreateView and onDestroyView, so a ThemeRefreshEvent can recolor the views through
 * setThemeOnView, and a delayed runnable moves accessibility focus to the heading after start.
 */
package com.q2.app.core.ui.login;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.Bugsnag;
import com.q2.app.core.R;
import com.q2.app.core.databinding.FragmentBiometricsConfigurationBinding;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.core.ThemeRefreshEvent;
import com.q2.app.core.events.nav.CloseSubViewEvent;
import com.q2.app.core.events.nav.ShowSubViewEvent;
import com.q2.app.core.ui.Q2Fragment;
import com.q2.app.core.utils.SystemUtils;
import com.q2.q2_ui_components.theme.AppColors;
import com.q2.q2_ui_components.theme.Theme;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class BiometricsConfigurationFragment extends Q2Fragment {
    private static final String TAG = "TouchConfigurationFrag";

    /**
     * Assigned in onCreateView; setThemeOnView and the focus runnable read every view through it,
     * so both assume the view has already been created.
     */
    private FragmentBiometricsConfigurationBinding binding;

    /**
     * Created fresh in each onStart, which the fragment lifecycle always runs before onPause, so
     * the removeCallbacks call in onPause finds a non-null handler.
     */
    private Handler handler;
    private Runnable focusHeader;



    @Override
    protected String setFragmentTAG() {
        return TAG;
    }



    // EVENT HANDLING

    @Subscribe
    public void handleThemeRefresh(ThemeRefreshEvent event) {
        // A @Subscribe method with no thread mode runs on the thread that posted the event, so the
        // view updates are posted to the UI thread instead.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setThemeOnView();
            }
        });
    }



    // LIFECYCLE

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentBiometricsConfigurationBinding.inflate(inflater, container, false);

        binding.getRoot().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Built here because it reads binding. The heading is announced and a focused event is
        // sent for screen readers, and it is made focusable before requestFocus, which has no
        // effect on a view that cannot take focus.
        focusHeader = () -> {
                binding.heading1.announceForAccessibility(binding.heading1.getText());
                binding.heading1.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                binding.heading1.setFocusableInTouchMode(true);
                binding.heading1.setFocusable(true);
                binding.heading1.requestFocus();
        };

        binding.cancelButton.setOnClickListener(v -> {
            ObserverBus.getInstance().postToDefault(new CloseSubViewEvent(true, 3));
        });

        binding.settingsButton.setOnClickListener(v -> {
            Intent i = new Intent(Settings.ACTION_SECURITY_SETTINGS);
            // The outcome comes back through onActivityResult, which checks for enrolled
            // fingerprints and does not read the result code or the returned data.
            startActivityForResult(i, 3);
        });

        // Registered here and unregistered in onDestroyView, so theme events only reach the
        // fragment while the binding's views exist.
        ObserverBus.getInstance().registerToDefault(this);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ObserverBus.getInstance().unregisterFromDefault(this);
    }

    @Override
    public void onStart() {
        handler = new Handler();
        // Moves focus to the heading 1500 ms after each start; onPause removes the runnable if the
        // fragment leaves sooner.
        handler.postDelayed(focusHeader, 1500L);
        super.onStart();
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(focusHeader);
        super.onPause();
    }



    // OTHER

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // FingerprintManager exists from API 23, which matches the TargetApi annotation;
        // getSystemService may return null, and the null check then skips the whole step.
        FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);

        if (fingerprintManager != null) {
            try {
                // hasEnrolledFingerprints can throw SecurityException without the fingerprint
                // permission; the catch logs and reports it instead of crashing. With no finger
                // enrolled nothing happens and the user stays on this screen.
                if (fingerprintManager.hasEnrolledFingerprints()) {
                    // Navigation is posted 500 ms later on a new Handler bound to the calling
                    // thread rather than sent at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObserverBus.getInstance().postToDefault(new ShowSubViewEvent(BiometricsEnrollFragment.class, null, true, 5));
                        }
                    }, 500L);
                }
            } catch (SecurityException e) {
                Log.d(TAG, "Exception handling onActivityResult: " + e.getMessage());
                Bugsnag.notify(e);
            }
        }
    }

    @Override
    public void setThemeOnView() {
        AppColors colors = Theme.getThemeColors(requireContext());
        // Theme colors arrive as strings and SystemUtils turns them into drawables or color ints.
        binding.layout.setBackground(SystemUtils.getDrawableFromColorString(colors.contentBackgroundColor));

        // Cancel button image
        Drawable cancelButton = ContextCompat.getDrawable(getActivity(), R.drawable.common_close_icon);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The catch
        // logs it, leaves a Bugsnag breadcrumb holding the message and color, reports the
        // exception, and lets the rest of the theming run.
        try {
            cancelButton.setTint(Color.parseColor(colors.buttonColor));
        } catch (Exception e) {
            Log.d(TAG, "Exception setting tint for color: " + colors.buttonColor + "\n\t: Exception: " + e.getMessage());
            Bugsnag.leaveBreadcrumb("Exception setting tint for color",
                    new HashMap<String, Object>() {{
                        put("message", e.getMessage());
                        put("color", colors.buttonColor);
                    }},
                    BreadcrumbType.ERROR);
            Bugsnag.notify(e);
        }

        // Text Color
        binding.heading1.setTextColor(SystemUtils.getColorFromColorString(colors.contentTextColor));
        binding.paragraph1.setTextColor(SystemUtils.getColorFromColorString(colors.contentTextColor));

        // negative button
        Theme.themeNegativeButton(requireContext(), colors, binding.cancelButton);
        binding.cancelButton.setTextColor(SystemUtils.getColorFromColorString(colors.negativeButtonTextColor));

        // positive button
        Theme.themeSubmitButton(requireContext(), colors, binding.settingsButton);
        binding.settingsButton.setTextColor(SystemUtils.getColorFromColorString(colors.submitButtonTextColor));
    }

}
