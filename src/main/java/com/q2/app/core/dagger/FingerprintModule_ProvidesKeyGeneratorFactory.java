/*
 * Provides a javax.crypto KeyGenerator from FingerprintModule with no other inputs; get simply
 * forwards to the static providesKeyGenerator.
 */
package com.q2.app.core.dagger;

import javax.crypto.KeyGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FingerprintModule_ProvidesKeyGeneratorFactory implements Factory<KeyGenerator> {
  private final FingerprintModule module;

  public FingerprintModule_ProvidesKeyGeneratorFactory(FingerprintModule module) {
    this.module = module;
  }

  @Override
  public KeyGenerator get() {
    return providesKeyGenerator(module);
  }

  public static FingerprintModule_ProvidesKeyGeneratorFactory create(FingerprintModule module) {
    return new FingerprintModule_ProvidesKeyGeneratorFactory(module);
  }

  /**
   * Fails with NullPointerException if the module yields null. Nothing is cached in this class, so
   * every call reaches the module again.
   */
  public static KeyGenerator providesKeyGenerator(FingerprintModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesKeyGenerator());
  }
}
