/*
 * Gives EventBus a prebuilt table of subscriber handlers, so registering an object can look up its
 * handler methods by class in a map instead of searching the class for them. The static
 * initializer fills SUBSCRIBER_INDEX once, during class initialization, by passing one
 * SimpleSubscriberInfo per subscriber class to putIndex. Each info pairs a handler method name
 * with the event class that method accepts. After that the map is only read, through
 * getSubscriberInfo, which the bus calls with a subscriber's class. A handler added, renamed or
 * retyped in a listed class needs its entry here changed to match.
 */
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

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Maps each listed subscriber class to a SubscriberInfo entry that names its handler methods and the event
 * class each one takes.
 */
public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber Class, and lookups use Class equality, so a subclass of a
     * listed class finds no entry of its own. Written only from the static block below and read
     * only through getSubscriberInfo.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // The map is complete before getSubscriberInfo can run, because the static initializer
        // finishes before the class is usable. Twenty-four subscriber classes are entered, each
        // exactly once.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true argument asks the bus to also check the subscriber's superclasses. Each
        // SubscriberMethodInfo here uses the two-argument form, so the handler gets the library's
        // default thread mode, priority and stickiness. The method is found by its name together
        // with the event class as its single parameter type, so both must match the subscriber's
        // declaration exactly. The success and error biometric events are also listed for
        // BiometricsCaptureFragment, and the error event for LoginFragment, so one posting reaches
        // each of these classes that is registered.
        putIndex(new SimpleSubscriberInfo(KeychainExtension.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTouchAuthenticationSuccess", BiometricsAuthenticationSuccessEvent.class),
            new SubscriberMethodInfo("onTouchAuthenticationFailure", BiometricsAuthenticationErrorEvent.class),
        }));

        // FailedLoginResponseEvent is also listed for MainActivity, BiometricsCaptureFragment and
        // LoginFragment, so one failed login response reaches each of these that is registered at
        // that time.
        putIndex(new SimpleSubscriberInfo(PinAccountCaptureFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("errorOnAuthentication", PinAccountAuthenticationErrorEvent.class),
            new SubscriberMethodInfo("authenticationSuccess", PinAccountAuthenticationSuccessEvent.class),
            new SubscriberMethodInfo("onFailedLoginResponse", FailedLoginResponseEvent.class),
            new SubscriberMethodInfo("handleThemeRefresh", ThemeRefreshEvent.class),
        }));

        // ThemeRefreshEvent is the most widely handled event in this index. Eleven classes list a
        // handler for it, most under the name handleThemeRefresh and MainActivity under
        // onThemeRefreshEvent.
        putIndex(new SimpleSubscriberInfo(BiometricsConfigurationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleThemeRefresh", ThemeRefreshEvent.class),
        }));

        // WebNavigationEvent is handled here and by MainActivity. The front and back check images
        // arrive as separate event types, ProcessFrontImage and ProcessBackImage, each with its
        // own handler.
        putIndex(new SimpleSubscriberInfo(MrdcValidator.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", WebNavigationEvent.class),
            new SubscriberMethodInfo("capturedFrontOfCheck", ProcessFrontImage.class),
            new SubscriberMethodInfo("capturedBackOfCheck", ProcessBackImage.class),
        }));

        // PINLockoutEvent is listed for this class only.
        putIndex(new SimpleSubscriberInfo(PinCodeView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showKeyboard", ShowPinCodeKeyboardEvent.class),
            new SubscriberMethodInfo("onPinLockoutEvent", PINLockoutEvent.class),
        }));

        // BackButtonPressedEvent is also listed for DepositResultsFragment and MrdcTabsFragment,
        // so one back press posted as an event reaches all three when they are registered.
        // FreezeOnlineEvent and UnFreezeOnlineEvent are separate types with separate handlers.
        putIndex(new SimpleSubscriberInfo(WebFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRunJavascriptEvent", RunJavascriptEvent.class),
            new SubscriberMethodInfo("freezeOnline", FreezeOnlineEvent.class),
            new SubscriberMethodInfo("unFreezeOnline", UnFreezeOnlineEvent.class),
            new SubscriberMethodInfo("onBackPressed", BackButtonPressedEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(LoginView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRememberUserEvent", RememberUserEvent.class),
        }));

        // Three entries share the name onEvent but take different event classes
        // (WebNavigationEvent, TranslucentStatusBarEvent and DrawerEvent). Each entry therefore
        // names an overload that must keep that exact parameter type.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onShowLoadingEvent", ShowLoadingEvent.class),
            new SubscriberMethodInfo("onUpdateUnreadCountEvent", UpdateUnreadCountEvent.class),
            new SubscriberMethodInfo("onDownloadEvent", DownloadEvent.class),
            new SubscriberMethodInfo("onLoginEvent", LoginEvent.class),
            new SubscriberMethodInfo("onFailedLoginResponseEvent", FailedLoginResponseEvent.class),
            new SubscriberMethodInfo("storeJavascriptEvent", StoreEventBasedJavascriptEvent.class),
            new SubscriberMethodInfo("onFirstPageLoadedEvent", FirstPageLoadedEvent.class),
            new SubscriberMethodInfo("onEvent", WebNavigationEvent.class),
            new SubscriberMethodInfo("onEvent", TranslucentStatusBarEvent.class),
            new SubscriberMethodInfo("onEvent", DrawerEvent.class),
            new SubscriberMethodInfo("onAnimationEvent", AnimationEvent.class),
            new SubscriberMethodInfo("toggleBrowserNavigationView", BrowserNavigationBarToggleEvent.class),
            new SubscriberMethodInfo("onThemeRefreshEvent", ThemeRefreshEvent.class),
        }));

        // The success and error biometric events are both handled here. KeychainExtension also
        // lists them, so a single posting drives both classes.
        putIndex(new SimpleSubscriberInfo(BiometricsCaptureFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("errorOnAuthentication", BiometricsAuthenticationErrorEvent.class),
            new SubscriberMethodInfo("onFailedLoginResponse", FailedLoginResponseEvent.class),
            new SubscriberMethodInfo("onAuthenticationSuccess", BiometricsAuthenticationSuccessEvent.class),
            new SubscriberMethodInfo("handleThemeRefresh", ThemeRefreshEvent.class),
        }));

        // ShowSubViewEvent and CloseSubViewEvent are also handled by NavigationManager under
        // different method names, so the same posting reaches both. DrawerEvent is shared with
        // MainActivity.
        putIndex(new SimpleSubscriberInfo(MenuExtension.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", DrawerEvent.class),
            new SubscriberMethodInfo("onShowSubViewEvent", ShowSubViewEvent.class),
            new SubscriberMethodInfo("onCloseSubViewEvent", CloseSubViewEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(PinEnrollFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleThemeRefresh", ThemeRefreshEvent.class),
        }));

        // BiometricsLoginEvent is listed for WebActivity only.
        putIndex(new SimpleSubscriberInfo(WebActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNonNativeTouchLogin", BiometricsLoginEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(DepositHistoryDrawerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleThemeRefresh", ThemeRefreshEvent.class),
            new SubscriberMethodInfo("onShouldLoadDepositHistoryEvent", ShouldLoadDepositHistoryEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(BiometricsEnrollFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleThemeRefresh", ThemeRefreshEvent.class),
        }));

        // LoginEvent is listed for this class, for MainActivity and, twice, for LoginFragment.
        putIndex(new SimpleSubscriberInfo(LoginStateController.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginEvent", LoginEvent.class),
        }));

        // The handler name OnBackButtonPressedEvent begins with a capital letter, and the string
        // must keep that exact spelling to match the method. MrdcTabsFragment uses the same name.
        putIndex(new SimpleSubscriberInfo(DepositResultsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("proceedWithErrorsFinished", ProceedWithDepositEvent.class),
            new SubscriberMethodInfo("handleThemeRefresh", ThemeRefreshEvent.class),
            new SubscriberMethodInfo("OnBackButtonPressedEvent", BackButtonPressedEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(AccountSelectionDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountsLoaded", AccountsLoadedEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(WebUiClient.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onWebViewHistoryChanged", WebViewHistoryChangeEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(MrdcTabsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("OnBackButtonPressedEvent", BackButtonPressedEvent.class),
        }));

        // The MRDC deposit events meet here. The chosen account arrives as AccountSelectedEvent,
        // while AccountsLoadedEvent goes to AccountSelectionDialogFragment instead. Image
        // processing results are handled by handleSubmission.
        putIndex(new SimpleSubscriberInfo(DepositFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleThemeRefresh", ThemeRefreshEvent.class),
            new SubscriberMethodInfo("onClearFocusEvent", ClearFocusEvent.class),
            new SubscriberMethodInfo("handleSubmission", ImageProcessingResultEvent.class),
            new SubscriberMethodInfo("onAccountSelected", AccountSelectedEvent.class),
            new SubscriberMethodInfo("onRDCCheckImagesReceivedEvent", RDCCheckImagesReceivedEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(NavigationManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showSubView", ShowSubViewEvent.class),
            new SubscriberMethodInfo("closeSubView", CloseSubViewEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(PinCaptureFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleThemeRefresh", ThemeRefreshEvent.class),
        }));

        // LoginEvent appears twice in this entry, under loggedOff and under onLoginEvent, so a
        // single LoginEvent posting calls both methods on a registered LoginFragment.
        // BiometricsAuthenticationErrorEvent is handled here as onTouchLoginAfterPasswordChange.
        putIndex(new SimpleSubscriberInfo(LoginFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("handleThemeRefresh", ThemeRefreshEvent.class),
            new SubscriberMethodInfo("showStandardLogin", ShowStandardLoginEvent.class),
            new SubscriberMethodInfo("loggedOff", LoginEvent.class),
            new SubscriberMethodInfo("onPinLoginFailure", PinLoginFailureEvent.class),
            new SubscriberMethodInfo("onTouchLoginAfterPasswordChange", BiometricsAuthenticationErrorEvent.class),
            new SubscriberMethodInfo("onFailedLoginResponseEvent", FailedLoginResponseEvent.class),
            new SubscriberMethodInfo("onLoginEvent", LoginEvent.class),
            new SubscriberMethodInfo("onPINValidated", PINValidatedEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(Q2WebChromeClient.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("receivedPermissionsEvent", PermissionsResultEvent.class),
        }));

    }

    /**
     * Keys by info.getSubscriberClass(). A later entry with an equal key replaces the earlier one, so each
     * subscriber class has to appear only once in the static block.
     */
    private static void putIndex(SubscriberInfo info) {
        // getSubscriberClass returns the class given as the first SimpleSubscriberInfo argument in
        // the static block.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns an entry for exactly this class. Null means the class has none, for example a
        // subclass of LoginFragment or any class not entered above.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
