/*
 * Activity-level Dagger component for MainActivity: it adds ActivityModule and FingerprintModule
 * bindings to the Application exposed by ApplicationComponent.
 */
package com.q2.app.core.dagger;

import com.q2.app.core.ui.MainActivity;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, FingerprintModule.class})
public interface MainComponent extends AbstractActivityComponent {

    void inject(MainActivity activity);
}
