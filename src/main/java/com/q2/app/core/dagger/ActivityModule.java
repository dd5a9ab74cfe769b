/*
 * Dagger module that holds the Activity passed to its constructor and provides that same instance
 * to whichever component installs it.
 */
package com.q2.app.core.dagger;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    public Activity activity() {
        return activity;
    }
}
