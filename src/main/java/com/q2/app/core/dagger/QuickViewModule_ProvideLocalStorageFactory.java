/*
 * Provides LocalStorage from a Context by calling the static QuickViewModule.provideLocalStorage.
 * Unlike the FingerprintModule factories, it holds no module instance, only the Context provider.
 */
package com.q2.app.core.dagger;

import android.content.Context;

import com.q2.app.core.utils.use_cases.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class QuickViewModule_ProvideLocalStorageFactory implements Factory<LocalStorage> {
  private final Provider<Context> contextProvider;

  public QuickViewModule_ProvideLocalStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalStorage get() {
    return provideLocalStorage(contextProvider.get());
  }

  public static QuickViewModule_ProvideLocalStorageFactory create(
      Provider<Context> contextProvider) {
    return new QuickViewModule_ProvideLocalStorageFactory(contextProvider);
  }

  /**
   * Rejects a null from the module with NullPointerException. This class caches nothing, so every
   * call reaches the module and receives whatever it returns.
   */
  public static LocalStorage provideLocalStorage(Context context) {
    return Preconditions.checkNotNullFromProvides(QuickViewModule.provideLocalStorage(context));
  }
}
