/*
 * Builds MainComponent, which supplies an Activity and fills MainActivity's fingerprint-related
 * fields. The Builder requires an ActivityModule, a FingerprintModule and an ApplicationComponent.
 * The implementation caches only the Activity, through DoubleCheck. Every value injected into
 * MainActivity is requested from the FingerprintModule anew on each inject call. The private
 * helper methods each combine one module call with the context or keystore it needs, and
 * injectMainActivity calls them in a fixed order.
 */
package com.q2.app.core.dagger;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;

import com.q2.app.core.ui.MainActivity;
import com.q2.app.core.ui.MainActivity_MembersInjector;

import javax.crypto.Cipher;

public final class DaggerMainComponent {
  private DaggerMainComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private FingerprintModule fingerprintModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder fingerprintModule(FingerprintModule fingerprintModule) {
      this.fingerprintModule = dagger.internal.Preconditions.checkNotNull(fingerprintModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * All three parts must have been set, or checkBuilderRequirement fails before any component
     * exists.
     */
    public MainComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(fingerprintModule, FingerprintModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new MainComponentImpl(activityModule, fingerprintModule, applicationComponent);
    }
  }

  private static final class MainComponentImpl implements MainComponent {
    private final FingerprintModule fingerprintModule;

    private final MainComponentImpl mainComponentImpl = this;

    private javax.inject.Provider<Activity> activityProvider;

    private MainComponentImpl(ActivityModule activityModuleParam,
        FingerprintModule fingerprintModuleParam, ApplicationComponent applicationComponentParam) {
      // Kept because the injection helpers below call this module again on every inject. The
      // activity module, by contrast, is used only once, in initialize.
      this.fingerprintModule = fingerprintModuleParam;
      initialize(activityModuleParam, fingerprintModuleParam, applicationComponentParam);
    }

    /**
     * A fresh context is requested from the module on every call and passed straight to the
     * keyguard provider. The result is not cached.
     */
    private KeyguardManager keyguardManager() {
      return FingerprintModule_ProvidesKeyguardManagerFactory.providesKeyguardManager(fingerprintModule, FingerprintModule_ProvidesContextFactory.providesContext(fingerprintModule));
    }

    private FingerprintManager fingerprintManager() {
      // Calls the module method directly, with a freshly provided context, rather than through a
      // factory's static wrapper.
      return fingerprintModule.providesFingerprintManager(FingerprintModule_ProvidesContextFactory.providesContext(fingerprintModule));
    }

    private SharedPreferences sharedPreferences() {
      return FingerprintModule_ProvidesSharedPreferencesFactory.providesSharedPreferences(fingerprintModule, FingerprintModule_ProvidesContextFactory.providesContext(fingerprintModule));
    }

    /**
     * Asks the module for its own keystore and passes it to providesCipher. That keystore comes
     * from a separate providesKeystore call from the one injected as mKeyStore, so whether the
     * cipher and the injected keystore share an object depends on the module.
     */
    private Cipher cipher() {
      return FingerprintModule_ProvidesCipherFactory.providesCipher(fingerprintModule, FingerprintModule_ProvidesKeystoreFactory.providesKeystore(fingerprintModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final FingerprintModule fingerprintModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // Only the Activity is cached for the component's lifetime. A module that returns a new
      // Activity on each call still yields just one per component.
      this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
    }

    @Override
    public Activity activity() {
      return activityProvider.get();
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Sets six fields in this order: keyguard manager, fingerprint manager, shared preferences,
     * keystore, key generator, then cipher. Each value is obtained just before its own injection.
     * If a provider throws, the fields before it stay set and the ones after it are left
     * untouched.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectMKeyguardManager(instance, keyguardManager());
      MainActivity_MembersInjector.injectMFingerprintManager(instance, fingerprintManager());
      MainActivity_MembersInjector.injectMSharedPreferences(instance, sharedPreferences());
      MainActivity_MembersInjector.injectMKeyStore(instance, FingerprintModule_ProvidesKeystoreFactory.providesKeystore(fingerprintModule));
      MainActivity_MembersInjector.injectMKeyGenerator(instance, FingerprintModule_ProvidesKeyGeneratorFactory.providesKeyGenerator(fingerprintModule));
      MainActivity_MembersInjector.injectMCipher(instance, cipher());
      return instance;
    }
  }
}
