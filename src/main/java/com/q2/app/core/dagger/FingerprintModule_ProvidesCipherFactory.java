/*
 * Wraps FingerprintModule.providesCipher as a Factory<Cipher> that takes its KeyStore from an
 * injected provider. Each get() call pulls a KeyStore from that provider, whether new or cached,
 * and passes it to the static providesCipher.
 */
package com.q2.app.core.dagger;

import java.security.KeyStore;

import javax.crypto.Cipher;

public final class FingerprintModule_ProvidesCipherFactory implements dagger.internal.Factory<Cipher> {
  private final FingerprintModule module;

  private final javax.inject.Provider<KeyStore> keyStoreProvider;

  public FingerprintModule_ProvidesCipherFactory(FingerprintModule module,
      javax.inject.Provider<KeyStore> keyStoreProvider) {
    this.module = module;
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override
  public Cipher get() {
    return providesCipher(module, keyStoreProvider.get());
  }

  public static FingerprintModule_ProvidesCipherFactory create(FingerprintModule module,
      javax.inject.Provider<KeyStore> keyStoreProvider) {
    return new FingerprintModule_ProvidesCipherFactory(module, keyStoreProvider);
  }

  public static Cipher providesCipher(FingerprintModule instance, KeyStore keyStore) {
    // checkNotNullFromProvides throws rather than returning null when the module yields no cipher.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providesCipher(keyStore));
  }
}
