package com.q2.app.core;

import com.q2.app.core.events.core.AnimationEvent;
import com.q2.app.core.events.core.BackButtonPressedEvent;
import com.q2.app.core.events.core.BrowserNavigationBarToggleEvent;
import com.q2.app.core.events.core.ClearFocusEvent;
import com.q2.app.core.events.core.DrawerEvent;
import com.q2.app.core.events.core.FirstPageLoadedEvent;
import com.q2.app.core.events.core.FreezeOnlineEvent;
import com.q2.app.core.events.core.PermissionsResultEvent;
import com.q2.app.core.events.core.RunJavascriptEvent;
import com.q2.app.core.events.core.ShowLoadingEvent;
import com.q2.app.core.events.core.StoreEventBasedJavascriptEvent;
import com.q2.app.core.events.core.ThemeRefreshEvent;
import com.q2.app.core.events.core.UnFreezeOnlineEvent;
import com.q2.app.core.events.core.UpdateUnreadCountEvent;
import com.q2.app.core.events.login.BiometricsAuthenticationErrorEvent;
import com.q2.app.core.events.login.BiometricsAuthenticationSuccessEvent;
import com.q2.app.core.events.login.BiometricsLoginEvent;
import com.q2.app.core.events.login.FailedLoginResponseEvent;
import com.q2.app.core.events.login.LoginEvent;
import com.q2.app.core.events.login.PINLockoutEvent;
import com.q2.app.core.events.login.PINValidatedEvent;
import com.q2.app.core.events.login.PinAccountAuthenticationErrorEvent;
import com.q2.app.core.events.login.PinAccountAuthenticationSuccessEvent;
import com.q2.app.core.events.login.PinLoginFailureEvent;
import com.q2.app.core.events.login.RememberUserEvent;
import com.q2.app.core.events.login.ShowPinCodeKeyboardEvent;
import com.q2.app.core.events.login.ShowStandardLoginEvent;
import com.q2.app.core.events.mrdc.AccountSelectedEvent;
import com.q2.app.core.events.mrdc.AccountsLoadedEvent;
import com.q2.app.core.events.mrdc.ImageProcessingResultEvent;
import com.q2.app.core.events.mrdc.ProceedWithDepositEvent;
import com.q2.app.core.events.mrdc.ProcessBackImage;
import com.q2.app.core.events.mrdc.ProcessFrontImage;
import com.q2.app.core.events.mrdc.RDCCheckImagesReceivedEvent;
import com.q2.app.core.events.mrdc.ShouldLoadDepositHistoryEvent;
import com.q2.app.core.events.nav.CloseSubViewEvent;
import com.q2.app.core.events.nav.ShowSubViewEvent;
import com.q2.app.core.events.network.DownloadEvent;
import com.q2.app.core.events.network.TranslucentStatusBarEvent;
import com.q2.app.core.events.network.WebNavigationEvent;
import com.q2.app.core.events.network.WebViewHistoryChangeEvent;
import com.q2.app.core.managers.NavigationManager;
import com.q2.app.core.mrdc.AccountSelectionDialogFragment;
import com.q2.app.core.mrdc.DepositFragment;
import com.q2.app.core.mrdc.DepositHistory.DepositHistoryDrawerFragment;
import com.q2.app.core.mrdc.DepositResultsFragment;
import com.q2.app.core.mrdc.MrdcTabsFragment;
import com.q2.app.core.mrdc.MrdcValidator;
import com.q2.app.core.online.LoginStateController;
import com.q2.app.core.online.Q2WebChromeClient;
import com.q2.app.core.online.WebFragment;
import com.q2.app.core.online.WebUiClient;
import com.q2.app.core.ui.LoginFragment;
import com.q2.app.core.ui.MainActivity;
import com.q2.app.core.ui.WebActivity;
import com.q2.app.core.ui.login.BiometricsCaptureFragment;
import com.q2.app.core.ui.login.BiometricsConfigurationFragment;
import com.q2.app.core.ui.login.BiometricsEnrollFragment;
import com.q2.app.core.ui.login.PinAccountCaptureFragment;
import com.q2.app.core.ui.login.PinCaptureFragment;
import com.q2.app.core.ui.login.PinEnrollFragment;
import com.q2.app.core.views.LoginView;
import com.q2.app.core.views.PinCodeView;
import com.q2.app.core.web.KeychainExtension;
import com.q2.app.core.web.MenuExtension;

import java.util.HashMap;
import java.util.Map;

import n7.b_2;
import n7.c_2;
import n7.d_2;
import n7.e_2;

/**
 * Maps each listed subscriber class to a c_2 entry that names its handler methods and the event
 * class each one takes.
 */
public class EventBusIndex implements d_2 {
    /**
     * Filled only by the static block through putIndex and never changed afterwards. Class
     * initialization completes before any thread can call getSubscriberInfo, so concurrent reads
     * need no locking.
     */
    private static final Map<Class<?>, c_2> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, c_2>();

        // Each entry pairs a method-name string with one event class. The compiler does not check
        // these strings, so renaming a handler or changing its parameter type leaves its entry out
        // of step until it is edited here too.
        putIndex(new b_2(KeychainExtension.class, true, new e_2[] {
            new e_2("onTouchAuthenticationSuccess", BiometricsAuthenticationSuccessEvent.class),
            new e_2("onTouchAuthenticationFailure", BiometricsAuthenticationErrorEvent.class),
        }));

        // One event type may be listed under many subscriber classes. ThemeRefreshEvent appears
        // for eleven of them in this table, and FailedLoginResponseEvent for four.
        putIndex(new b_2(PinAccountCaptureFragment.class, true, new e_2[] {
            new e_2("errorOnAuthentication", PinAccountAuthenticationErrorEvent.class),
            new e_2("authenticationSuccess", PinAccountAuthenticationSuccessEvent.class),
            new e_2("onFailedLoginResponse", FailedLoginResponseEvent.class),
            new e_2("handleThemeRefresh", ThemeRefreshEvent.class),
        }));

        putIndex(new b_2(BiometricsConfigurationFragment.class, true, new e_2[] {
            new e_2("handleThemeRefresh", ThemeRefreshEvent.class),
        }));

        putIndex(new b_2(MrdcValidator.class, true, new e_2[] {
            new e_2("onEvent", WebNavigationEvent.class),
            new e_2("capturedFrontOfCheck", ProcessFrontImage.class),
            new e_2("capturedBackOfCheck", ProcessBackImage.class),
        }));

        putIndex(new b_2(PinCodeView.class, true, new e_2[] {
            new e_2("showKeyboard", ShowPinCodeKeyboardEvent.class),
            new e_2("onPinLockoutEvent", PINLockoutEvent.class),
        }));

        putIndex(new b_2(WebFragment.class, true, new e_2[] {
            new e_2("onRunJavascriptEvent", RunJavascriptEvent.class),
            new e_2("freezeOnline", FreezeOnlineEvent.class),
            new e_2("unFreezeOnline", UnFreezeOnlineEvent.class),
            new e_2("onBackPressed", BackButtonPressedEvent.class),
        }));

        putIndex(new b_2(LoginView.class, true, new e_2[] {
            new e_2("onRememberUserEvent", RememberUserEvent.class),
        }));

        // Three of these handlers share the name "onEvent"; only the event class in each entry
        // tells them apart, so the name alone does not identify a handler.
        putIndex(new b_2(MainActivity.class, true, new e_2[] {
            new e_2("onShowLoadingEvent", ShowLoadingEvent.class),
            new e_2("onUpdateUnreadCountEvent", UpdateUnreadCountEvent.class),
            new e_2("onDownloadEvent", DownloadEvent.class),
            new e_2("onLoginEvent", LoginEvent.class),
            new e_2("onFailedLoginResponseEvent", FailedLoginResponseEvent.class),
            new e_2("storeJavascriptEvent", StoreEventBasedJavascriptEvent.class),
            new e_2("stopShowingFirstLoadSpinner", FirstPageLoadedEvent.class),
            new e_2("onEvent", WebNavigationEvent.class),
            new e_2("onEvent", TranslucentStatusBarEvent.class),
            new e_2("onEvent", DrawerEvent.class),
            new e_2("onAnimationEvent", AnimationEvent.class),
            new e_2("toggleBrowserNavigationView", BrowserNavigationBarToggleEvent.class),
            new e_2("onThemeRefreshEvent", ThemeRefreshEvent.class),
        }));

        putIndex(new b_2(BiometricsCaptureFragment.class, true, new e_2[] {
            new e_2("errorOnAuthentication", BiometricsAuthenticationErrorEvent.class),
            new e_2("onFailedLoginResponse", FailedLoginResponseEvent.class),
            new e_2("onAuthenticationSuccess", BiometricsAuthenticationSuccessEvent.class),
            new e_2("handleThemeRefresh", ThemeRefreshEvent.class),
        }));

        putIndex(new b_2(MenuExtension.class, true, new e_2[] {
            new e_2("onEvent", DrawerEvent.class),
            new e_2("onShowSubViewEvent", ShowSubViewEvent.class),
            new e_2("onCloseSubViewEvent", CloseSubViewEvent.class),
        }));

        putIndex(new b_2(PinEnrollFragment.class, true, new e_2[] {
            new e_2("handleThemeRefresh", ThemeRefreshEvent.class),
        }));

        putIndex(new b_2(WebActivity.class, true, new e_2[] {
            new e_2("onNonNativeTouchLogin", BiometricsLoginEvent.class),
        }));

        putIndex(new b_2(DepositHistoryDrawerFragment.class, true, new e_2[] {
            new e_2("handleThemeRefresh", ThemeRefreshEvent.class),
            new e_2("onShouldLoadDepositHistoryEvent", ShouldLoadDepositHistoryEvent.class),
        }));

        putIndex(new b_2(BiometricsEnrollFragment.class, true, new e_2[] {
            new e_2("handleThemeRefresh", ThemeRefreshEvent.class),
        }));

        putIndex(new b_2(LoginStateController.class, true, new e_2[] {
            new e_2("onLoginEvent", LoginEvent.class),
        }));

        putIndex(new b_2(DepositResultsFragment.class, true, new e_2[] {
            new e_2("proceedWithErrorsFinished", ProceedWithDepositEvent.class),
            new e_2("handleThemeRefresh", ThemeRefreshEvent.class),
            new e_2("OnBackButtonPressedEvent", BackButtonPressedEvent.class),
        }));

        putIndex(new b_2(AccountSelectionDialogFragment.class, true, new e_2[] {
            new e_2("onAccountsLoaded", AccountsLoadedEvent.class),
        }));

        putIndex(new b_2(WebUiClient.class, true, new e_2[] {
            new e_2("onWebViewHistoryChanged", WebViewHistoryChangeEvent.class),
        }));

        putIndex(new b_2(MrdcTabsFragment.class, true, new e_2[] {
            new e_2("OnBackButtonPressedEvent", BackButtonPressedEvent.class),
        }));

        putIndex(new b_2(DepositFragment.class, true, new e_2[] {
            new e_2("handleThemeRefresh", ThemeRefreshEvent.class),
            new e_2("onClearFocusEvent", ClearFocusEvent.class),
            new e_2("handleSubmission", ImageProcessingResultEvent.class),
            new e_2("onAccountSelected", AccountSelectedEvent.class),
            new e_2("onRDCCheckImagesReceivedEvent", RDCCheckImagesReceivedEvent.class),
        }));

        putIndex(new b_2(NavigationManager.class, true, new e_2[] {
            new e_2("showSubView", ShowSubViewEvent.class),
            new e_2("closeSubView", CloseSubViewEvent.class),
        }));

        putIndex(new b_2(PinCaptureFragment.class, true, new e_2[] {
            new e_2("handleThemeRefresh", ThemeRefreshEvent.class),
        }));

        // LoginEvent is listed twice for this class, under "loggedOff" and "onLoginEvent". Both
        // stay because the methods are kept in an array, not in a map keyed by event type.
        putIndex(new b_2(LoginFragment.class, true, new e_2[] {
            new e_2("handleThemeRefresh", ThemeRefreshEvent.class),
            new e_2("showStandardLogin", ShowStandardLoginEvent.class),
            new e_2("loggedOff", LoginEvent.class),
            new e_2("onPinLoginFailure", PinLoginFailureEvent.class),
            new e_2("onTouchLoginAfterPasswordChange", BiometricsAuthenticationErrorEvent.class),
            new e_2("onFailedLoginResponseEvent", FailedLoginResponseEvent.class),
            new e_2("onLoginEvent", LoginEvent.class),
            new e_2("onPINValidated", PINValidatedEvent.class),
        }));

        putIndex(new b_2(Q2WebChromeClient.class, true, new e_2[] {
            new e_2("receivedPermissionsEvent", PermissionsResultEvent.class),
        }));

    }

    /**
     * Keys by info.c(). A later entry with an equal key replaces the earlier one, so each
     * subscriber class has to appear only once in the static block.
     */
    private static void putIndex(c_2 info) {
        SUBSCRIBER_INDEX.put(info.c(), info);
    }

    @Override
    public c_2 getSubscriberInfo(Class<?> subscriberClass) {
        // The HashMap matches only the exact Class object. Any class not registered above gets
        // null, and so does a subclass of a listed class.
        c_2 info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
