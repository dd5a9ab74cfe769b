/*
 * Builds AbstractActivityComponent instances. The Builder collects an ActivityModule and an
 * ApplicationComponent, rejecting null in each setter, and build() hands them to the private
 * implementation. That implementation wraps the activity factory in DoubleCheck once, at
 * construction. As a result, activity() calls the module the first time and returns that same
 * Activity on every later call.
 */
package com.q2.app.core.dagger;

import android.app.Activity;

public final class DaggerAbstractActivityComponent {
  private DaggerAbstractActivityComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull rejects null here in the setter, so build() can only fail for a setter that
      // was never called.
      this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both the activity module and the application component must be set first, and each is passed
     * with its class to Preconditions.checkBuilderRequirement. If a setter is called twice, the later value is kept.
     */
    public AbstractActivityComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new AbstractActivityComponentImpl(activityModule, applicationComponent);
    }
  }

  private static final class AbstractActivityComponentImpl implements AbstractActivityComponent {
    private final AbstractActivityComponentImpl abstractActivityComponentImpl = this;

    private javax.inject.Provider<Activity> activityProvider;

    private AbstractActivityComponentImpl(ActivityModule activityModuleParam,
        ApplicationComponent applicationComponentParam) {

      initialize(activityModuleParam, applicationComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // DoubleCheck.provider memoizes with double-checked locking. For example, two calls to
      // activity() make one module call and return the same object twice, even when they come from
      // different threads.
      this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    }

    @Override
    public Activity activity() {
      return activityProvider.get();
    }
  }
}
