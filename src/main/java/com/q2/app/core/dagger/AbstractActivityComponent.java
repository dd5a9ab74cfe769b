/*
 * Dagger component that exposes the Activity bound by ActivityModule, with ApplicationComponent as
 * its dependency.
 */
package com.q2.app.core.dagger;

import android.app.Activity;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface AbstractActivityComponent {

    Activity activity();
}
