/*
 * Provides an InputMethodManager by passing a Context from contextProvider to
 * FingerprintModule.providesInputMethodManager. Each get call asks the provider for a Context and
 * then delegates to the static method, which can also be called directly with a ready Context.
 */
package com.q2.app.core.dagger;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FingerprintModule_ProvidesInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final FingerprintModule module;

  private final Provider<Context> contextProvider;

  public FingerprintModule_ProvidesInputMethodManagerFactory(FingerprintModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    return providesInputMethodManager(module, contextProvider.get());
  }

  public static FingerprintModule_ProvidesInputMethodManagerFactory create(FingerprintModule module,
      Provider<Context> contextProvider) {
    return new FingerprintModule_ProvidesInputMethodManagerFactory(module, contextProvider);
  }

  /**
   * A null from the module is turned into a NullPointerException here instead of being handed to
   * the class that asked for the InputMethodManager.
   */
  public static InputMethodManager providesInputMethodManager(FingerprintModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesInputMethodManager(context));
  }
}
