/*
 * Provides a java.security KeyStore taken from FingerprintModule.providesKeystore, reached either
 * through get or through the static method.
 */
package com.q2.app.core.dagger;

import java.security.KeyStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FingerprintModule_ProvidesKeystoreFactory implements Factory<KeyStore> {
  private final FingerprintModule module;

  public FingerprintModule_ProvidesKeystoreFactory(FingerprintModule module) {
    this.module = module;
  }

  @Override
  public KeyStore get() {
    return providesKeystore(module);
  }

  public static FingerprintModule_ProvidesKeystoreFactory create(FingerprintModule module) {
    return new FingerprintModule_ProvidesKeystoreFactory(module);
  }

  /**
   * A null KeyStore from the module raises NullPointerException. No loading or other setup happens
   * here, and the module's object is returned as is.
   */
  public static KeyStore providesKeystore(FingerprintModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesKeystore());
  }
}
