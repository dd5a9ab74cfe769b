package com.q2.app.core.utils.ratings;

import com.q2.app.core.utils.Settings;

/**
 * The prompt is due once the sign-ins since the last prompt reach setting "appRatingsLoginCount"
 * (3 when unset), unless the user has rated or said "don't ask".
 */
public class RatingsDisplayRules {
    private static final int DEFAULT_LOGIN_COUNT = 3;

    private final RatingsPreferences preferences;

    public RatingsDisplayRules(RatingsPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean shouldShowAppRatings() {
        if (preferences.getRatingsAnswer() != null) {
            return false;
        }
        int loginCount = Settings.getInstance().getAllSettings(preferences.getContext())
                .optInt("appRatingsLoginCount", DEFAULT_LOGIN_COUNT);
        return preferences.getNumberSuccessfulLoginsSinceLastRatingsPrompt() >= loginCount;
    }
}
