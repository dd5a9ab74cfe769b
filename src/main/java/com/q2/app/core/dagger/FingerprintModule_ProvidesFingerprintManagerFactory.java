/*
 * Builds a FingerprintManager from a Context by delegating to FingerprintModule. Unlike the other
 * module factories, it passes the result through unchecked, so get may return null. The Context is
 * pulled from contextProvider on each get call rather than stored.
 */
package com.q2.app.core.dagger;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import androidx.annotation.Nullable;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FingerprintModule_ProvidesFingerprintManagerFactory implements Factory<FingerprintManager> {
  private final FingerprintModule module;

  private final Provider<Context> contextProvider;

  public FingerprintModule_ProvidesFingerprintManagerFactory(FingerprintModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public FingerprintManager get() {
    return providesFingerprintManager(module, contextProvider.get());
  }

  public static FingerprintModule_ProvidesFingerprintManagerFactory create(FingerprintModule module,
      Provider<Context> contextProvider) {
    return new FingerprintModule_ProvidesFingerprintManagerFactory(module, contextProvider);
  }

  @Nullable
  public static FingerprintManager providesFingerprintManager(FingerprintModule instance,
      Context context) {
    return instance.providesFingerprintManager(context);
  }
}
