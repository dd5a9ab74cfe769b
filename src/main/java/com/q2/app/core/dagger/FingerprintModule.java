/*
 * Dagger module, installed by MainComponent, that binds the Context given at construction and
 * derives from it the fingerprint, keyguard and input services and the default shared preferences,
 * while the key store, key generator and cipher come straight from JCA lookups. No provider
 * carries a scope, so each injection site calls its provider again: every KeyStore is freshly
 * loaded, and every KeyGenerator and Cipher is a new instance. The other providers take their
 * Context from providesContext, so the constructor's Context is the only one in this graph.
 */
package com.q2.app.core.dagger;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies MainActivity's biometric and key objects. The generated code calls these methods
 * without try/catch, so security errors are rethrown unchecked. Where the Android key store is
 * absent (a plain JVM), an empty default key store, a plain AES key generator and PKCS5 padding
 * stand in.
 */
@Module
public class FingerprintModule {

    /**
     * The name of Android's key store provider, used both as a KeyStore type and as the provider
     * for KeyGenerator.
     */
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    private final Context context;

    public FingerprintModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context providesContext() {
        return context;
    }

    @Provides
    @Nullable
    public FingerprintManager providesFingerprintManager(Context context) {
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    @Provides
    public KeyguardManager providesKeyguardManager(Context context) {
        return (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    @Provides
    public SharedPreferences providesSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Loaded, ready for its keys.
     */
    @Provides
    public KeyStore providesKeystore() {
        try {
            KeyStore keyStore;
            try {
                // The default key store type is tried only when this lookup throws; either way the
                // store goes on to load().
                keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            } catch (GeneralSecurityException e) {
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            }
            // Loading with a null stream and a null password initialises the store; operations on
            // a store that was never loaded throw KeyStoreException.
            keyStore.load(null, null);
            return keyStore;
        } catch (GeneralSecurityException | IOException e) {
            // This outer catch covers both a failed fallback lookup and a failed load, so any
            // failure surfaces while the graph is being built.
            throw new RuntimeException(e);
        }
    }

    @Provides
    public KeyGenerator providesKeyGenerator() {
        try {
            try {
                // Asks the Android key store provider for AES, so generated keys are kept in that
                // store; where that provider is missing, the default provider's AES generator is
                // returned instead.
                return KeyGenerator.getInstance("AES", ANDROID_KEY_STORE);
            } catch (GeneralSecurityException e) {
                return KeyGenerator.getInstance("AES");
            }
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    @Provides
    public Cipher providesCipher(KeyStore keyStore) {
        try {
            try {
                // PKCS7Padding is the padding name Android's providers use for AES/CBC; if that
                // transformation is not found, the PKCS5 name is used, and for AES's 16-byte
                // blocks both pad the same way.
                return Cipher.getInstance("AES/CBC/PKCS7Padding");
            } catch (GeneralSecurityException e) {
                return Cipher.getInstance("AES/CBC/PKCS5Padding");
            }
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    @Provides
    public InputMethodManager providesInputMethodManager(Context context) {
        // Same system-service lookup as the providers above; the cast assumes the service returned
        // is an InputMethodManager.
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
