/*
 * Shows the biometric enrollment prompt and records analytics around it. Opening sends an
 * enrollmentOpenedBiometric click event, cancel sends enrollmentCancelledBiometric before closing
 * the sub view, and the enroll button posts a ShowSubViewEvent for BiometricsCaptureFragment.
 * Accessibility focus moves to the header two seconds after the enter animation ends, using a
 * handler and runnable made in onCreateView and cancelled in onPause. The fragment listens on the
 * default ObserverBus from onCreateView to onDestroyView and recolors its views through
 * setThemeOnView when a ThemeRefreshEvent arrives.
 */
package com.q2.app.core.ui.login;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.q2.app.core.databinding.FragmentBiometricsEnrollBinding;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.core.ThemeRefreshEvent;
import com.q2.app.core.events.nav.CloseSubViewEvent;
import com.q2.app.core.events.nav.ShowSubViewEvent;
import com.q2.app.core.ui.Q2Fragment;
import com.q2.app.core.utils.SystemUtils;
import com.q2.q2_ui_components.theme.AppColors;
import com.q2.q2_ui_components.theme.Theme;

import java.util.HashMap;

import analytics.ClickEvent;
import org.greenrobot.eventbus.Subscribe;

public class BiometricsEnrollFragment extends Q2Fragment {
	private static final String TAG = "TouchEnrollFragment";

	/**
	 * Assigned in onCreateView; setThemeOnView and focusHeader reach every view through it.
	 */
	private FragmentBiometricsEnrollBinding binding;

	/**
	 * Created in onCreateView; the enter-animation listener and onPause both use it, and the
	 * runnable it runs needs the binding set there too.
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
        // Subscribers without a thread mode run on the posting thread, so the recoloring is pushed
        // onto the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setThemeOnView();
            }
        });
    }

	// LIFECYCLE

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only delegates to the superclass; no views are rebuilt or re-themed on a configuration
		// change here.
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sent on every fragment creation, so a recreated fragment reports the opening again.
		ClickEvent clickEvent = new ClickEvent("enrollmentOpenedBiometric");
		clickEvent.send();
	}

	@Override
    public Animator onCreateAnimator(int transit, final boolean enter, int nextAnim) {
        // nextAnim is the animator resource supplied by the fragment transaction; a listener is
        // attached only when entering, so exit animations never schedule the focus move.
        Animator animator = AnimatorInflater.loadAnimator(getActivity(), nextAnim);

        if (enter) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The header gets focus 2000 ms after the enter animation finishes, not when
                    // it starts; onPause removes the runnable if it is still pending.
                    handler.postDelayed(focusHeader, 2000L);
                }

                @Override
                public void onAnimationStart(Animator animation) {

                }
            });
        }
        return animator;
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBiometricsEnrollBinding.inflate(inflater, container, false);

        binding.getRoot().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        handler = new Handler();
        // The header is made focusable in touch mode before its text is announced and focus is
        // requested, since requestFocus does nothing on a view that cannot take focus.
        focusHeader = () -> {
                binding.headerText.setFocusableInTouchMode(true);
                binding.headerText.setFocusable(true);
                binding.headerText.announceForAccessibility(binding.headerText.getText());
                binding.headerText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                binding.headerText.requestFocus();
        };

        binding.enrollButton.setOnClickListener(v -> {
           // Navigation is handed to whatever handles ShowSubViewEvent on the default bus rather
           // than done by this fragment.
           ObserverBus.getInstance().postToDefault(new ShowSubViewEvent(BiometricsCaptureFragment.class, null, true, 5));
        });

        binding.cancelButton.setOnClickListener(v -> {
            // The cancel is recorded first; then the same CloseSubViewEvent(true, 3) that the
            // configuration screen's cancel posts closes the sub view.
            ClickEvent clickEvent = new ClickEvent("enrollmentCancelledBiometric");
            clickEvent.send();
            ObserverBus.getInstance().postToDefault(new CloseSubViewEvent(true, 3));
        });

        // Paired with the unregister in onDestroyView, so theme events only arrive while the
        // binding's views exist.
        ObserverBus.getInstance().registerToDefault(this);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ObserverBus.getInstance().unregisterFromDefault(this);
    }

    @Override
    public void onPause() {
        // Drops a pending header focus so it cannot run after the fragment leaves the foreground.
        handler.removeCallbacks(focusHeader);
        super.onPause();
    }

    @Override
    public void setThemeOnView() {
        AppColors colors = Theme.getThemeColors(requireContext());

        binding.layout.setBackground(SystemUtils.getDrawableFromColorString(colors.contentBackgroundColor));

        // headers
        binding.headerText.setTextColor(SystemUtils.getColorFromColorString(colors.contentTextColor));

        // Cancel button image
        Drawable cancelButton = ContextCompat.getDrawable(getActivity(), R.drawable.common_close_icon);
        try {
            // An unparseable button color makes Color.parseColor throw IllegalArgumentException.
            // The catch logs it, leaves a Bugsnag breadcrumb with the message and color, reports
            // the exception, and lets the remaining theming continue.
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
        binding.heading2.setTextColor(SystemUtils.getColorFromColorString(colors.contentTextColor));
        binding.paragraph2.setTextColor(SystemUtils.getColorFromColorString(colors.contentTextColor));

        // negative button
        Theme.themeNegativeButton(requireContext(), colors, binding.cancelButton);
        binding.cancelButton.setTextColor(SystemUtils.getColorFromColorString(colors.negativeButtonTextColor));

        // positive button
        Theme.themeSubmitButton(requireContext(), colors, binding.enrollButton);
        binding.enrollButton.setTextColor(SystemUtils.getColorFromColorString(colors.submitButtonTextColor));
    }
}
