/*
 * Each static method stores one dependency in the matching field of the MainActivity it is given,
 * with no check, so a null argument leaves that field null. The methods are independent: the
 * caller decides which fields are set and in what order, and any field not set keeps its default.
 */
package com.q2.app.core.ui;

import android.app.KeyguardManager;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * Sets MainActivity's @Inject fields for DaggerMainComponent. It lives in the ui package because
 * some of those fields are package-private.
 */
public final class MainActivity_MembersInjector {

    /**
     * Holds only static methods, so it is never instantiated.
     */
    private MainActivity_MembersInjector() {
    }

    public static void injectMKeyguardManager(MainActivity instance, KeyguardManager keyguardManager) {
        instance.mKeyguardManager = keyguardManager;
    }

    public static void injectMFingerprintManager(MainActivity instance, FingerprintManager fingerprintManager) {
        instance.mFingerprintManager = fingerprintManager;
    }

    public static void injectMSharedPreferences(MainActivity instance, SharedPreferences sharedPreferences) {
        instance.mSharedPreferences = sharedPreferences;
    }

    public static void injectMKeyStore(MainActivity instance, KeyStore keyStore) {
        instance.mKeyStore = keyStore;
    }

    public static void injectMKeyGenerator(MainActivity instance, KeyGenerator keyGenerator) {
        instance.mKeyGenerator = keyGenerator;
    }

    public static void injectMCipher(MainActivity instance, Cipher cipher) {
        instance.mCipher = cipher;
    }
}
