/*
 * Supplies the Context held by FingerprintModule as an injection Factory. Both get and the static
 * providesContext call module.providesContext and reject a null result.
 */
package com.q2.app.core.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FingerprintModule_ProvidesContextFactory implements Factory<Context> {
  private final FingerprintModule module;

  public FingerprintModule_ProvidesContextFactory(FingerprintModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static FingerprintModule_ProvidesContextFactory create(FingerprintModule module) {
    return new FingerprintModule_ProvidesContextFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null, so callers of get never receive a null
   * Context.
   */
  public static Context providesContext(FingerprintModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesContext());
  }
}
