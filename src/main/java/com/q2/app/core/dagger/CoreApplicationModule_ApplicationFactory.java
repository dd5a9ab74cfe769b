/*
 * Turns CoreApplicationModule.application() into a Factory<Application>. Each call goes back to
 * the module, and checkNotNullFromProvides rejects a null result. Caching is added only where
 * DaggerApplicationComponent wraps this factory in DoubleCheck.
 */
package com.q2.app.core.dagger;

import android.app.Application;

public final class CoreApplicationModule_ApplicationFactory implements dagger.internal.Factory<Application> {
  private final CoreApplicationModule module;

  public CoreApplicationModule_ApplicationFactory(CoreApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return application(module);
  }

  public static Application application(CoreApplicationModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.application());
  }

  public static CoreApplicationModule_ApplicationFactory create(CoreApplicationModule module) {
    return new CoreApplicationModule_ApplicationFactory(module);
  }
}
