/*
 * Adds the rating prompt's layout to the activity's content view and removes it again, with every
 * view change made on the UI thread. The binding field doubles as the shown flag: non-null means
 * the prompt is on screen. Each button records the choice in RatingsPreferences, which
 * RatingsDisplayRules reads on the next show, and then hides the prompt.
 */
package com.q2.app.core.utils.ratings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.q2.app.core.databinding.AppRateBinding;

/**
 * The rating prompt (app_rate), shown over the app's content when the rules say it is due.
 */
public class AppRatings {
    private static final String TAG = "AppRatings";

    private final Activity activity;
    private final RatingsPreferences preferences;
    private final RatingsDisplayRules rules;
    private AppRateBinding binding;

    public AppRatings(Context context, RatingsPreferences preferences, RatingsDisplayRules rules) {
        // The cast needs an Activity context; any other Context fails here with
        // ClassCastException.
        this.activity = (Activity) context;
        this.preferences = preferences;
        this.rules = rules;
    }

    public void showAppRatings() {
        activity.runOnUiThread(() -> {
            // Returning while a binding exists stops a second prompt from stacking on the first.
            if (binding != null || !rules.shouldShowAppRatings()) {
                return;
            }
            ViewGroup content = activity.findViewById(android.R.id.content);
            binding = AppRateBinding.inflate(LayoutInflater.from(activity), content, true);
            // A tap beside the card closes the prompt; the card itself takes its taps.
            binding.getRoot().setOnClickListener(view -> hideAppRatings());
            binding.appRatingsContainer.setClickable(true);
            binding.darRateNowButtonTextView.setOnClickListener(view -> rateNow());
            binding.darRateLaterButtonTextView.setOnClickListener(view -> {
                // Resetting the count to zero delays the next prompt until enough further sign-ins
                // are counted. The answer stays null, so the prompt can return.
                preferences.saveNumberSuccessfulLoginSinceLastRatingsPrompt(0);
                hideAppRatings();
            });
            binding.darDontRateButtonTextView.setOnClickListener(view -> {
                preferences.saveRatingsAnswer(RatingsPreferences.ANSWER_DONT_ASK);
                hideAppRatings();
            });
        });
    }

    public void hideAppRatings() {
        activity.runOnUiThread(() -> {
            if (binding != null) {
                ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
                binding = null;
            }
        });
    }

    /**
     * Opens the app's page in the store and remembers that the user rated.
     */
    private void rateNow() {
        preferences.saveRatingsAnswer(RatingsPreferences.ANSWER_RATED);
        hideAppRatings();
        try {
            // The market scheme needs a store app. Without one, the catch only logs, and the
            // answer stays saved as rated.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "No store app: " + e.getMessage());
        }
    }
}
