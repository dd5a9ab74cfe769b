/*
 * Assembles the QuickView Repository from three inputs: a LocalStorage, a QuickViewRegistration
 * and a Context. get pulls one value from each provider and hands them to the static
 * QuickViewModule.provideRepository. The static method can also be called directly when the three
 * values are already at hand.
 */
package com.q2.app.core.dagger;

import android.content.Context;

import com.q2.app.core.quick_view.use_cases.QuickViewContract.Repository;
import com.q2.app.core.quick_view.use_cases.QuickViewRegistration;
import com.q2.app.core.utils.use_cases.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class QuickViewModule_ProvideRepositoryFactory implements Factory<Repository> {
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<QuickViewRegistration> quickViewRegistrationProvider;

  private final Provider<Context> contextProvider;

  public QuickViewModule_ProvideRepositoryFactory(Provider<LocalStorage> localStorageProvider,
      Provider<QuickViewRegistration> quickViewRegistrationProvider,
      Provider<Context> contextProvider) {
    this.localStorageProvider = localStorageProvider;
    this.quickViewRegistrationProvider = quickViewRegistrationProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Repository get() {
    // The providers are read left to right in argument order, each once per get call. An exception
    // from any of them stops the build before the module is reached.
    return provideRepository(localStorageProvider.get(), quickViewRegistrationProvider.get(), contextProvider.get());
  }

  public static QuickViewModule_ProvideRepositoryFactory create(
      Provider<LocalStorage> localStorageProvider,
      Provider<QuickViewRegistration> quickViewRegistrationProvider,
      Provider<Context> contextProvider) {
    return new QuickViewModule_ProvideRepositoryFactory(localStorageProvider, quickViewRegistrationProvider, contextProvider);
  }

  /**
   * A null Repository from the module becomes a NullPointerException. The three inputs are passed
   * through without checks.
   */
  public static Repository provideRepository(LocalStorage localStorage,
      QuickViewRegistration quickViewRegistration, Context context) {
    return Preconditions.checkNotNullFromProvides(QuickViewModule.provideRepository(localStorage, quickViewRegistration, context));
  }
}
