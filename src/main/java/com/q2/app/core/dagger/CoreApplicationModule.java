/*
 * Dagger module that carries one Application instance; CoreApplication passes itself in, and
 * ApplicationComponent exposes it to dependent components through application().
 */
package com.q2.app.core.dagger;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

@Module
public class CoreApplicationModule {

    private final Application application;

    public CoreApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    public Application application() {
        return application;
    }
}
