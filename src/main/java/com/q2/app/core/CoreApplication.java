package com.q2.app.core;

import android.app.Application;

import com.q2.app.core.dagger.ApplicationComponent;
import com.q2.app.core.dagger.CoreApplicationModule;
import com.q2.app.core.dagger.DaggerApplicationComponent;

import timber.log.Timber;

/**
 * Builds the application's single ApplicationComponent, which MainActivity's component depends on.
 */
public class CoreApplication extends Application {

    private ApplicationComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = DaggerApplicationComponent.builder()
                .coreApplicationModule(new CoreApplicationModule(this))
                .build();
        // The camera and push code log through Timber; without a planted tree their lines are dropped.
        Timber.plant(new Timber.DebugTree());
    }

    public ApplicationComponent component() {
        return component;
    }
}
