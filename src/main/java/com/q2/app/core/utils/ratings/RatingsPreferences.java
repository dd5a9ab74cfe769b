/*
 * Wraps a private SharedPreferences file with typed getters and setters for two keys. Writes use
 * apply, so they are saved in the background but read back at once from the in-memory copy.
 */
package com.q2.app.core.utils.ratings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rating prompt's state, kept across starts: sign-ins since the last prompt and the user's
 * last answer.
 */
public class RatingsPreferences {
    public static final String ANSWER_RATED = "rated";
    public static final String ANSWER_DONT_ASK = "dontAsk";

    private static final String PREFERENCES_NAME = "AppRatings";
    private static final String KEY_SUCCESSFUL_LOGINS = "successfulLoginsSinceLastRatingsPrompt";
    private static final String KEY_ANSWER = "ratingsAnswer";

    /**
     * The context is kept so that RatingsDisplayRules can read settings with the same context.
     */
    private final Context context;
    private final SharedPreferences preferences;

    public RatingsPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns zero before any count has been saved.
     */
    public int getNumberSuccessfulLoginsSinceLastRatingsPrompt() {
        return preferences.getInt(KEY_SUCCESSFUL_LOGINS, 0);
    }

    public void saveNumberSuccessfulLoginSinceLastRatingsPrompt(int count) {
        preferences.edit().putInt(KEY_SUCCESSFUL_LOGINS, count).apply();
    }

    /**
     * {@link #ANSWER_RATED}, {@link #ANSWER_DONT_ASK} or null.
     */
    public String getRatingsAnswer() {
        return preferences.getString(KEY_ANSWER, null);
    }

    public void saveRatingsAnswer(String answer) {
        preferences.edit().putString(KEY_ANSWER, answer).apply();
    }

    /**
     * Clearing removes both the count and the answer. After this, the prompt can be due again once
     * the sign-in count is reached.
     */
    public void resetSettingsDueToAppUpdate() {
        preferences.edit().clear().apply();
    }
}
