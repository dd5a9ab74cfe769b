/*
 * Builds ApplicationComponent instances from a CoreApplicationModule. The Builder rejects a null
 * module, build() insists the module was set, and the implementation wraps the application factory
 * in DoubleCheck when it is constructed. application() therefore asks the module once and returns
 * that Application on every later call.
 */
package com.q2.app.core.dagger;

import android.app.Application;

import com.q2.app.core.CoreApplication;

public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CoreApplicationModule coreApplicationModule;

    private Builder() {
    }

    public Builder coreApplicationModule(CoreApplicationModule coreApplicationModule) {
      // Calling this setter again replaces the module held by the builder.
      this.coreApplicationModule = dagger.internal.Preconditions.checkNotNull(coreApplicationModule);
      return this;
    }

    /**
     * Only the core application module is required. It is passed with its class to Preconditions.checkBuilderRequirement before
     * the component is created.
     */
    public ApplicationComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(coreApplicationModule, CoreApplicationModule.class);
      return new ApplicationComponentImpl(coreApplicationModule);
    }
  }

  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationComponentImpl applicationComponentImpl = this;

    private javax.inject.Provider<Application> applicationProvider;

    private ApplicationComponentImpl(CoreApplicationModule coreApplicationModuleParam) {

      initialize(coreApplicationModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreApplicationModule coreApplicationModuleParam) {
      // The cache belongs to this component only. A second component built from the same module
      // gets its own cache and so calls the module again.
      this.applicationProvider = dagger.internal.DoubleCheck.provider(CoreApplicationModule_ApplicationFactory.create(coreApplicationModuleParam));
    }

    @Override
    public Application application() {
      return applicationProvider.get();
    }

    @Override
    public void inject(CoreApplication coreApplication) {
    }
  }
}
