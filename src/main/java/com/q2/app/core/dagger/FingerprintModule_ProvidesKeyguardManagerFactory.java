/*
 * Provides the KeyguardManager by handing a Context from contextProvider to FingerprintModule. The
 * provider is read only when get is called, not at construction, so the Context is resolved
 * separately for each request.
 */
package com.q2.app.core.dagger;

import android.app.KeyguardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FingerprintModule_ProvidesKeyguardManagerFactory implements Factory<KeyguardManager> {
  private final FingerprintModule module;

  private final Provider<Context> contextProvider;

  public FingerprintModule_ProvidesKeyguardManagerFactory(FingerprintModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyguardManager get() {
    return providesKeyguardManager(module, contextProvider.get());
  }

  public static FingerprintModule_ProvidesKeyguardManagerFactory create(FingerprintModule module,
      Provider<Context> contextProvider) {
    return new FingerprintModule_ProvidesKeyguardManagerFactory(module, contextProvider);
  }

  /**
   * Requires a non-null result from the module; a null makes this call throw NullPointerException.
   */
  public static KeyguardManager providesKeyguardManager(FingerprintModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesKeyguardManager(context));
  }
}
