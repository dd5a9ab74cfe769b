package com.q2.app.core.web;

import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;

import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.login.BiometricsAuthenticationErrorEvent;
import com.q2.app.core.events.login.BiometricsAuthenticationSuccessEvent;
import com.q2.app.core.events.nav.ShowSubViewEvent;
import com.q2.app.core.ui.LoginFragment;
import com.q2.app.core.ui.MainActivity;
import com.q2.app.core.ui.login.BiometricsEnrollFragment;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;

import org.greenrobot.eventbus.Subscribe;

/**
 * The credentials of fingerprint sign-in: the user ID and password enrolled on the capture screen,
 * the password encrypted with MainActivity's key and cipher, in MainActivity's shared preferences.
 * A successful sign-in prompt decrypts them and signs in through the login screen; with none
 * enrolled it opens the enrolment screen. Created with the web view's page extensions; the newest
 * one listens on the bus.
 */
public class KeychainExtension {
    private static final String TAG = "KeychainExtension";
    private static final String KEY_NAME = "biometricCredentials";
    private static final String USER_ID = "biometricUserId";
    private static final String PASSWORD = "biometricPassword";
    private static final String IV = "biometricPasswordIv";
    private static KeychainExtension current;
    private final MainActivity activity;

    public KeychainExtension(MainActivity activity) {
        this.activity = activity;
        if (current != null) {
            ObserverBus.getInstance().unregisterFromDefault(current);
        }
        current = this;
        ObserverBus.getInstance().registerToDefault(this);
    }

    /**
     * The enrolment prompt's cipher: it encrypts with a new key, kept in MainActivity's key store.
     */
    public static BiometricPrompt.CryptoObject encryption(MainActivity activity) throws GeneralSecurityException {
        KeyGenerator generator = activity.mKeyGenerator;
        Key key;
        if (generator.getProvider().getName().equals("AndroidKeyStore")) {
            // The Android key store keeps the key under its name and lets it work only after the prompt.
            generator.init(new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)
                    .build());
            key = generator.generateKey();
        } else {
            key = generator.generateKey();
            activity.mKeyStore.setKeyEntry(KEY_NAME, key, null, null);
        }
        activity.mCipher.init(Cipher.ENCRYPT_MODE, key);
        return new BiometricPrompt.CryptoObject(activity.mCipher);
    }

    /**
     * Keeps the enrolment's user ID and its password, encrypted by the cipher that the prompt
     * unlocked.
     */
    public static void store(MainActivity activity, BiometricsAuthenticationSuccessEvent event) throws GeneralSecurityException {
        Cipher cipher = event.cryptoObject.getCipher();
        byte[] password = cipher.doFinal(event.password.getBytes(StandardCharsets.UTF_8));
        activity.mSharedPreferences.edit()
                .putString(USER_ID, event.userId)
                .putString(PASSWORD, Base64.encodeToString(password, Base64.NO_WRAP))
                .putString(IV, Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP))
                .apply();
    }

    /**
     * The sign-in prompt's success event: the enrolled user ID and encrypted password with the
     * cipher that decrypts it, or no user when none is enrolled or its key is gone.
     */
    public static BiometricsAuthenticationSuccessEvent enrolledCredentials(MainActivity activity) {
        SharedPreferences store = activity.mSharedPreferences;
        String userId = store.getString(USER_ID, null);
        if (userId != null) {
            try {
                byte[] iv = Base64.decode(store.getString(IV, ""), Base64.NO_WRAP);
                activity.mCipher.init(Cipher.DECRYPT_MODE, activity.mKeyStore.getKey(KEY_NAME, null), new IvParameterSpec(iv));
                return new BiometricsAuthenticationSuccessEvent(false, userId, BiometricsAuthenticationSuccessEvent.SIGN_IN, 0,
                        store.getString(PASSWORD, null), new BiometricPrompt.CryptoObject(activity.mCipher));
            } catch (GeneralSecurityException e) {
                Log.w(TAG, "Enrolled credentials cannot be decrypted: " + e);
            }
        }
        return new BiometricsAuthenticationSuccessEvent(false, null, BiometricsAuthenticationSuccessEvent.SIGN_IN, 0, null, null);
    }

    @Subscribe
    public void onTouchAuthenticationSuccess(BiometricsAuthenticationSuccessEvent event) {
        if (event.webEnrollment || event.authenticationType != BiometricsAuthenticationSuccessEvent.SIGN_IN) {
            return;
        }
        if (event.userId == null) {
            ObserverBus.getInstance().postToDefault(new ShowSubViewEvent(BiometricsEnrollFragment.class, null, true, 5));
            return;
        }
        try {
            byte[] password = event.cryptoObject.getCipher().doFinal(Base64.decode(event.password, Base64.NO_WRAP));
            Fragment login = activity.getSupportFragmentManager().findFragmentByTag("initial");
            if (login instanceof LoginFragment) {
                ((LoginFragment) login).signIn(event.userId, new String(password, StandardCharsets.UTF_8));
            }
        } catch (GeneralSecurityException e) {
            Log.w(TAG, "Enrolled password cannot be decrypted: " + e);
        }
    }

    /**
     * A failed or cancelled prompt leaves the login screen as it was.
     */
    @Subscribe
    public void onTouchAuthenticationFailure(BiometricsAuthenticationErrorEvent event) {
        Log.d(TAG, "Fingerprint sign-in did not authenticate");
    }
}
