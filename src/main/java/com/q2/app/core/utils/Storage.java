package com.q2.app.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the app keeps between runs.
 */
public class Storage {
    private static final String KEY_APP_VERSION = "appVersion";
    private final SharedPreferences preferences;

    public Storage(Context context) {
        preferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
    }

    /**
     * Null until a version has been saved.
     */
    public String getStoredAppVersion() {
        return preferences.getString(KEY_APP_VERSION, null);
    }

    public void saveAppVersion(String version) {
        preferences.edit().putString(KEY_APP_VERSION, version).apply();
    }
}
