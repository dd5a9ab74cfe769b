/*
 * Turns ActivityModule.activity() into a Factory<Activity>. Both get() and the static activity()
 * call the module on each use and pass the result through checkNotNullFromProvides, which throws
 * if the module returned null.
 */
package com.q2.app.core.dagger;

import android.app.Activity;

public final class ActivityModule_ActivityFactory implements dagger.internal.Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return activity(module);
  }

  public static Activity activity(ActivityModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.activity());
  }

  public static ActivityModule_ActivityFactory create(ActivityModule module) {
    return new ActivityModule_ActivityFactory(module);
  }
}
