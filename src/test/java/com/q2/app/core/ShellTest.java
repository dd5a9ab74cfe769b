/*
 * Runs MainActivity's shell end to end under Robolectric: the login form, the web view's
 * navigation events, network-error handling, overlay and SDK fragments, the loading spinner, the
 * browser bar and theme refresh. Tests post events on ObserverBus and idle the main looper. They
 * then read window flags, the drawer's lock mode, fragments by tag and the web view's shadow.
 * setUp resets the LoginStateController flags and MainActivity's static fields, because they
 * outlive any one activity. It also registers a Recorder for login actions and scripts that are
 * asked to run, and tearDown unregisters it.
 */
package com.q2.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.core.BrowserNavigationBarToggleEvent;
import com.q2.app.core.events.core.RunJavascriptEvent;
import com.q2.app.core.events.core.ShowLoadingEvent;
import com.q2.app.core.events.core.StoreEventBasedJavascriptEvent;
import com.q2.app.core.events.core.ThemeRefreshEvent;
import com.q2.app.core.events.login.LoginEvent;
import com.q2.app.core.events.login.LoginEvent.LoginAction;
import com.q2.app.core.events.nav.CloseSubViewEvent;
import com.q2.app.core.events.nav.ShowSubViewEvent;
import com.q2.app.core.events.network.TranslucentStatusBarEvent;
import com.q2.app.core.events.network.WebNavigationEvent;
import com.q2.app.core.events.network.WebNavigationEvent.WebNavigationAction;
import com.q2.app.core.online.LoginStateController;
import com.q2.app.core.online.WebFragment;
import com.q2.app.core.ui.MainActivity;
import com.q2.app.core.ui.login.BiometricsConfigurationFragment;
import com.q2.app.core.utils.Settings;
import com.q2.app.core.utils.login.UserCredentialsHolder;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Sign-in and web navigation, sub views and the shell's other handlers, run through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    @Rule
    public final AppRule app = new AppRule();

    /** Keeps the login and script events that reach the bus. */
    public static class Recorder {
        /**
         * Login actions in the order they arrive. Tests look here for FAILED and LOGGEDOFF.
         */
        final List<LoginAction> logins = new ArrayList<>();
        final List<String> scripts = new ArrayList<>();

        @Subscribe
        public void onLogin(LoginEvent event) {
            logins.add(event.getAction());
        }

        @Subscribe
        public void onScript(RunJavascriptEvent event) {
            scripts.add(event.getJavascript());
        }
    }

    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        // These singleton flags and statics hold state from earlier tests. Each is set back to not
        // loaded and signed out before the activity is launched.
        LoginStateController state = LoginStateController.getInstance();
        state.setUUXLoaded(false);
        state.setUUXLoginPageLoaded(false);
        state.setReachedLanding(false);
        MainActivity.loggedIn = false;
        MainActivity.isStatusBarTranslucent = false;
        ObserverBus.getInstance().registerToDefault(recorder);
    }

    @After
    public void tearDown() {
        ObserverBus.getInstance().unregisterFromDefault(recorder);
    }

    /**
     * Idling after posting lets handlers that queue work on the main thread finish before anything
     * is asserted.
     */
    private static void post(Object event) {
        ObserverBus.getInstance().postToDefault(event);
        ShadowLooper.idleMainLooper();
    }

    private static String webUrl() {
        // String.valueOf turns a missing URL into "null", so contains and endsWith never meet a
        // null.
        return String.valueOf(shadowOf(WebFragment.mWebView).getLastLoadedUrl());
    }

    private static int drawerLock(MainActivity activity) {
        // LOCKED_CLOSED on the start edge means the drawer cannot be swiped open.
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.navigationDrawer).getParent();
        return drawer.getDrawerLockMode(Gravity.START);
    }

    private static boolean spinnerShowing() {
        // Only the most recent dialog is checked, so a spinner hidden under a newer dialog reads
        // as not showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof ProgressDialog && dialog.isShowing();
    }

    @Test
    public void settingsMaskTheWindowAndKeepTheDrawerLocked() throws Exception {
        // maskUI is given as the string "true" and makes the launched window FLAG_SECURE. With
        // nativeMenu false the drawer stays locked after sign-in, and even after the browser bar
        // shows and hides, which unlocks it in the last test.
        Settings.getInstance().updateSettings(new JSONObject("{\"maskUI\":\"true\",\"nativeMenu\":false}"),
                RuntimeEnvironment.getApplication());
        MainActivity activity = app.launch();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        app.signIn("asmith", "deposit456");
        assertTrue(MainActivity.loggedIn);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLock(activity));
        View bar = new TextView(activity);
        post(new BrowserNavigationBarToggleEvent(true, bar));
        post(new BrowserNavigationBarToggleEvent(false, bar));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLock(activity));
    }

    @Test
    public void signInRefusesMissingAndWrongCredentialsThenLands() {
        MainActivity activity = app.launch();
        FragmentManager fragments = activity.getSupportFragmentManager();
        TextView error = activity.findViewById(R.id.login_main_error_login);

        // An empty password is refused locally: it shows the missing-credentials text, sends no
        // login event and opens no dialog.
        app.submitSignIn("jdoe", "");
        assertEquals(activity.getString(R.string.shell_login_missing_credentials), error.getText().toString());
        assertTrue(recorder.logins.isEmpty());
        assertNull(ShadowDialog.getLatestDialog());

        // A wrong password goes to the server. The spinner shows until FAILED arrives, then the
        // error text replaces it.
        app.submitSignIn("jdoe", "wrong");
        assertTrue(spinnerShowing());
        AppRule.waitFor(() -> recorder.logins.contains(LoginAction.FAILED));
        assertEquals("The user ID or password is incorrect.", error.getText().toString());
        assertFalse(spinnerShowing());

        // A script stored for the landingPage event is held until the landing page has finished
        // loading.
        post(new StoreEventBasedJavascriptEvent("landingPage", "window.landed = 1;"));
        // A valid sign-in loads the landing route, sets a Q2Token cookie for the local server and
        // keeps the user id. The stored script has not run yet.
        app.submitSignIn("jdoe", "deposit123");
        assertTrue(spinnerShowing());
        AppRule.waitFor(() -> webUrl().contains("#/landingPage"));
        assertTrue(CookieManager.getInstance().getCookie("http://127.0.0.1:" + AppRule.PORT + "/uux.aspx").contains("Q2Token="));
        assertEquals("jdoe", UserCredentialsHolder.getInstance().getUserId());
        assertTrue(recorder.scripts.isEmpty());

        // When the landing page finishes, the shell counts as signed in. The drawer is unlocked,
        // the web fragment shown, the initial fragment removed, the spinner gone, and the stored
        // script has run.
        app.pageFinished(webUrl());
        assertTrue(MainActivity.loggedIn);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawerLock(activity));
        assertTrue(activity.getWebFrag().isVisible());
        assertNull(fragments.findFragmentByTag("initial"));
        assertFalse(spinnerShowing());
        assertEquals("window.landed = 1;", recorder.scripts.get(0));
        // The stored script ran once and was dropped.
        post(new WebNavigationEvent("landingPage", WebNavigationAction.URL_LOAD));
        // Loading landingPage again does not run the script a second time.
        assertEquals(1, recorder.scripts.stream().filter(s -> s.equals("window.landed = 1;")).count());

        // Until the page's branding config (asked for on landing) enables it, the translucent bar is ignored.
        post(new TranslucentStatusBarEvent(true, false));
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The branding config comes back through the callback of the web view's last evaluated
        // script. With branding enabled, the same event now sets FLAG_TRANSLUCENT_STATUS.
        shadowOf(WebFragment.mWebView).getLastEvaluatedJavascriptCallback()
                .onReceiveValue("{\"enable_mobile_dashboard_branding\":true,\"set_landing_page_status_bar_white\":true}");
        post(new TranslucentStatusBarEvent(true, false));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);

        // Back with no sub view open goes back in the shown web view's history.
        shadowOf(WebFragment.mWebView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(WebFragment.mWebView).getGoBackInvocations());
    }

    @Test
    public void webNavigationRoutesLoginLogoutSubpagesAndNetworkError() {
        MainActivity activity = app.launch();
        FragmentManager fragments = activity.getSupportFragmentManager();

        // A route load before anyone has signed in brings up the no-network alert.
        post(new WebNavigationEvent("accounts", WebNavigationAction.URL_LOAD));
        AlertDialog networkError = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(networkError.isShowing());
        assertEquals(activity.getString(R.string._t_mob_error_no_network_message),
                shadowOf(networkError).getMessage().toString());
        networkError.dismiss();

        app.submitSignIn("jdoe", "deposit123");
        AppRule.waitFor(() -> webUrl().contains("#/landingPage"));
        // A login route load just after landing is ignored. Once five seconds have passed, the
        // same event logs the user off.
        post(new WebNavigationEvent("login", WebNavigationAction.URL_LOAD));
        assertFalse(recorder.logins.contains(LoginAction.LOGGEDOFF));
        ShadowLooper.idleMainLooper(5, SECONDS);
        post(new WebNavigationEvent("login", WebNavigationAction.URL_LOAD));
        assertTrue(recorder.logins.contains(LoginAction.LOGGEDOFF));

        // Finishing the current page brings the web fragment back into view.
        app.pageFinished(webUrl());
        assertTrue(activity.getWebFrag().isVisible());
        // A NON_AUTH_URL_LOAD loads the route as the hash and shows the spinner until that page
        // finishes.
        post(new WebNavigationEvent("transfers", WebNavigationAction.NON_AUTH_URL_LOAD));
        assertTrue(spinnerShowing());
        assertTrue(webUrl(), webUrl().endsWith("#/transfers"));
        app.pageFinished(webUrl());
        assertFalse(spinnerShowing());

        recorder.logins.clear();
        // Logout sends LOGGEDOFF exactly once and returns the shell to signed out. The initial
        // fragment is shown, the web view hidden, the drawer locked, and the landing flag and user
        // id cleared.
        post(new WebNavigationEvent("logout", WebNavigationAction.NON_AUTH_URL_LOAD));
        assertEquals(List.of(LoginAction.LOGGEDOFF), recorder.logins);
        assertFalse(MainActivity.loggedIn);
        assertTrue(fragments.findFragmentByTag("initial").isVisible());
        assertTrue(activity.getWebFrag().isHidden());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLock(activity));
        assertFalse(LoginStateController.getInstance().uuxHasReachedLanding());
        assertNull(UserCredentialsHolder.getInstance().getUserId());

        // A different user can then sign in on the same activity.
        app.signIn("asmith", "deposit456");
        assertTrue(MainActivity.loggedIn);
        assertTrue(activity.getWebFrag().isVisible());
    }

    /** The web view fails to load its page, once and for each of the reloads that WebUiClient tries. */
    private static void pageFailsEveryReload() {
        // A proxy request that answers true to every call, so isForMainFrame reports a main-frame
        // request and the error counts against the page.
        WebResourceRequest mainFrame = (WebResourceRequest) Proxy.newProxyInstance(ShellTest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> true);
        WebViewClient client = shadowOf(WebFragment.mWebView).getWebViewClient();
        int reloads = shadowOf(WebFragment.mWebView).getReloadInvocations();
        // Four start, error and finish cycles: the first load and three reloads. The client
        // reloads three times, so a starting count r ends at r + 3, and the fourth failure stops
        // reloading.
        for (int i = 0; i < 4; i++) {
            client.onPageStarted(WebFragment.mWebView, webUrl(), null);
            client.onReceivedError(WebFragment.mWebView, mainFrame, null);
            client.onPageFinished(WebFragment.mWebView, webUrl());
        }
        ShadowLooper.idleMainLooper();
        assertEquals(reloads + 3, shadowOf(WebFragment.mWebView).getReloadInvocations());
    }

    private static void networkErrorShowsThenOkCloses(MainActivity activity) {
        // Once the reloads run out, the no-network alert replaces the spinner, and its OK button
        // closes it.
        AlertDialog networkError = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(networkError.isShowing());
        assertEquals(activity.getString(R.string._t_mob_error_no_network_title), shadowOf(networkError).getTitle().toString());
        assertEquals(activity.getString(R.string._t_mob_error_no_network_message), shadowOf(networkError).getMessage().toString());
        assertFalse(spinnerShowing());
        networkError.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(networkError.isShowing());
    }

    @Test
    public void webAppThatCannotLoadShowsTheNetworkErrorOnceReloadsRunOut() {
        MainActivity activity = app.launch();
        // The web app's login page has shown; then the connection is lost.
        app.pageFinished(webUrl() + "#/login");
        // After the login page has shown, every failed reload leads to the alert while the initial
        // login fragment stays visible.
        pageFailsEveryReload();
        networkErrorShowsThenOkCloses(activity);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("initial").isVisible());

        // Back in the app the reloads start again; signed in, the landing page fails the same way.
        app.controller().pause().resume();
        // The pause and resume come first, so the landing page gets its full set of reloads again.
        app.submitSignIn("jdoe", "deposit123");
        AppRule.waitFor(() -> webUrl().contains("#/landingPage"));
        assertTrue(spinnerShowing());
        pageFailsEveryReload();
        networkErrorShowsThenOkCloses(activity);

        // The server is back: the landing page loads.
        shadowOf(WebFragment.mWebView).getWebViewClient().onPageStarted(WebFragment.mWebView, webUrl(), null);
        // A load that starts and finishes without an error completes sign-in as usual.
        app.pageFinished(webUrl());
        assertTrue(MainActivity.loggedIn);
        assertTrue(activity.getWebFrag().isVisible());
    }

    @Test
    public void subViewsOpenInTheOverlayAndClose() {
        MainActivity activity = app.launch();
        FragmentManager fragments = activity.getSupportFragmentManager();

        // The fragment goes into R.id.overlay under the tag "overlay". Back removes it, and idling
        // for a second lets the removal complete.
        post(new ShowSubViewEvent(BiometricsConfigurationFragment.class, null, true, 2));
        Fragment overlay = fragments.findFragmentByTag("overlay");
        assertTrue(overlay instanceof BiometricsConfigurationFragment);
        assertEquals(R.id.overlay, overlay.getId());
        assertTrue(overlay.isVisible());
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertNull(fragments.findFragmentByTag("overlay"));

        post(new ShowSubViewEvent(BiometricsConfigurationFragment.class, null, true, 2));
        assertTrue(fragments.findFragmentByTag("overlay").isVisible());
        // CloseSubViewEvent removes the overlay in the same way.
        post(new CloseSubViewEvent(true, 3));
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertNull(fragments.findFragmentByTag("overlay"));
    }

    @Test
    public void sdkFragmentsAndDialogsShowOverTheLoginScreen() {
        MainActivity activity = app.launch();
        FragmentManager fragments = activity.getSupportFragmentManager();
        View login = fragments.findFragmentByTag("initial").getView();

        Fragment sdk = new Fragment();
        // An SDK fragment is added under "sdk" and hides the login view from accessibility with
        // NO_HIDE_DESCENDANTS. Passing null removes it and restores YES.
        activity.showSDkFragment(sdk, 2);
        ShadowLooper.idleMainLooper();
        assertTrue(fragments.findFragmentByTag("sdk") == sdk);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, login.getImportantForAccessibility());
        activity.showSDkFragment(null, 0);
        ShadowLooper.idleMainLooper();
        assertNull(fragments.findFragmentByTag("sdk"));
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, login.getImportantForAccessibility());

        DialogFragment dialog = new DialogFragment();
        // A DialogFragment is shown under the "dialog" tag with its dialog on screen.
        activity.showSDKDialogFragment(dialog);
        ShadowLooper.idleMainLooper();
        assertTrue(fragments.findFragmentByTag("dialog") == dialog);
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void loadingTextBrowserBarAndThemeRefresh() {
        MainActivity activity = app.launch();

        // The spinner shows the given text, and the false event hides that same dialog.
        post(new ShowLoadingEvent(true, "Saving"));
        ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        assertEquals("Saving", shadowOf(spinner).getMessage().toString());
        post(new ShowLoadingEvent(false));
        assertFalse(spinner.isShowing());

        ViewGroup bnv = activity.findViewById(R.id.bnv);
        View bar = new TextView(activity);
        // The bar is added to bnv, which becomes visible, and the drawer is locked while it shows.
        // Hiding detaches the bar, hides bnv and unlocks the drawer.
        post(new BrowserNavigationBarToggleEvent(true, bar));
        assertEquals(View.VISIBLE, bnv.getVisibility());
        assertTrue(bar.getParent() == bnv);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLock(activity));
        post(new BrowserNavigationBarToggleEvent(false, bar));
        assertEquals(View.GONE, bnv.getVisibility());
        assertNull(bar.getParent());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawerLock(activity));

        View drawer = activity.findViewById(R.id.drawer);
        // Black is set first so any change is visible. A refresh with false leaves the status bar
        // black. True applies the primary colour to it and the menu background colour to the
        // drawer.
        drawer.setBackgroundColor(Color.BLACK);
        activity.getWindow().setStatusBarColor(Color.BLACK);
        post(new ThemeRefreshEvent(false));
        assertEquals(Color.BLACK, activity.getWindow().getStatusBarColor());
        post(new ThemeRefreshEvent(true));
        assertEquals(activity.getColor(R.color.app_colors_theme_primary), activity.getWindow().getStatusBarColor());
        assertEquals(activity.getColor(R.color.app_colors_menu_background), ((ColorDrawable) drawer.getBackground()).getColor());
    }
}
