/*
 * Turns ContextModule.context() into a Factory<Context>. Both get() and the static context() call
 * the module on every use, and checkNotNullFromProvides throws if it returns null.
 */
package com.q2.app.core.dagger;

import android.content.Context;

public final class ContextModule_ContextFactory implements dagger.internal.Factory<Context> {
  private final ContextModule module;

  public ContextModule_ContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return context(module);
  }

  public static Context context(ContextModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.context());
  }

  public static ContextModule_ContextFactory create(ContextModule module) {
    return new ContextModule_ContextFactory(module);
  }
}
