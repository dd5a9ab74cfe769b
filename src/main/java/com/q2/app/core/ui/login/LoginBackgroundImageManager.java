package com.q2.app.core.ui.login;

import android.content.Context;

/**
 * The login screen's background image manager, one per app. The app ships no background image, so
 * the login layout's own background shows.
 */
public class LoginBackgroundImageManager {
    private static LoginBackgroundImageManager instance;

    public static synchronized LoginBackgroundImageManager getInstance(Context context) {
        if (instance == null) {
            instance = new LoginBackgroundImageManager();
        }
        return instance;
    }
}
