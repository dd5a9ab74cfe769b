/*
 * Root Dagger component: it exposes the Application from CoreApplicationModule to dependent
 * components and can inject a CoreApplication.
 */
package com.q2.app.core.dagger;

import android.app.Application;

import com.q2.app.core.CoreApplication;

import dagger.Component;

@Component(modules = CoreApplicationModule.class)
public interface ApplicationComponent {

    Application application();

    void inject(CoreApplication coreApplication);
}
