/*
 * Provides SharedPreferences by passing a Context from contextProvider to
 * FingerprintModule.providesSharedPreferences. get reads the provider on every call and delegates
 * to the static method, so both paths go through the same null check.
 */
package com.q2.app.core.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FingerprintModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final FingerprintModule module;

  private final Provider<Context> contextProvider;

  public FingerprintModule_ProvidesSharedPreferencesFactory(FingerprintModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesSharedPreferences(module, contextProvider.get());
  }

  public static FingerprintModule_ProvidesSharedPreferencesFactory create(FingerprintModule module,
      Provider<Context> contextProvider) {
    return new FingerprintModule_ProvidesSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException when the module returns null. The Context argument itself is
   * passed on without any check.
   */
  public static SharedPreferences providesSharedPreferences(FingerprintModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesSharedPreferences(context));
  }
}
