package com.q2.q2_ui_components.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class Strings {

    /**
     * Applies the device's language to the activity's resources, so its strings load in that
     * language.
     */
    public static void getLanguageAndApply(Activity activity) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(Locale.getDefault());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
