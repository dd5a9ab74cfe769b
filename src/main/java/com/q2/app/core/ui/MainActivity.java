/*
 * Hosts the app's screens as fragments in one container and switches between them in response to
 * events on the shared ObserverBus. The login screen is tagged "initial", the web fragment is
 * added hidden, and optional fragments are tagged "overlay", "sdk" and "dialog". Navigation events
 * move between login, landing and web pages and drive the native drawer. Activity results,
 * permission results and new intents are turned into bus events, callbacks or web-view loads.
 * onCreate must run first: it registers on the bus, builds the web fragment and its web view,
 * injects dependencies and loads settings, and the other handlers depend on these. Static fields
 * expose the web fragment, the login flag, the instance and the translucency flag to other code.
 */
package com.q2.app.core.ui;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.Bugsnag;
import com.q2.app.core.CoreApplication;
import com.q2.app.core.R;
import com.q2.app.core.dagger.ActivityModule;
import com.q2.app.core.dagger.DaggerMainComponent;
import com.q2.app.core.dagger.FingerprintModule;
import com.q2.app.core.dagger.MainComponent;
import com.q2.app.core.databinding.ActivityMainBinding;
import com.q2.app.core.events.ObserverBus;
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
import com.q2.app.core.events.login.BiometricsAuthenticationSuccessEvent;
import com.q2.app.core.events.login.FailedLoginResponseEvent;
import com.q2.app.core.events.login.LoginEvent;
import com.q2.app.core.events.mrdc.RDCCheckImagesReceivedEvent;
import com.q2.app.core.events.nav.CloseSubViewEvent;
import com.q2.app.core.events.nav.ShowSubViewEvent;
import com.q2.app.core.events.network.DownloadEvent;
import com.q2.app.core.events.network.TranslucentStatusBarEvent;
import com.q2.app.core.events.network.WebNavigationAfterLoadEvent;
import com.q2.app.core.events.network.WebNavigationEvent;
import com.q2.app.core.events.push.PushInitializationEvent;
import com.q2.app.core.managers.NavigationManager;
import com.q2.app.core.managers.Q2DownloadManager;
import com.q2.app.core.models.DrawerItem;
import com.q2.app.core.models.DynamicItem;
import com.q2.app.core.modules.MobModuleStore;
import com.q2.app.core.modules.ModuleTypes;
import com.q2.app.core.online.LoginStateController;
import com.q2.app.core.online.NetworkedWebView;
import com.q2.app.core.online.WebConnectionReloadCounter;
import com.q2.app.core.online.WebFragment;
import com.q2.app.core.smart.Q2AdListener;
import com.q2.app.core.ui.login.BiometricsConfigurationFragment;
import com.q2.app.core.ui.login.LoginBackgroundImageManager;
import com.q2.app.core.ui.login.Q2BioMetricAuthentication;
import com.q2.app.core.utils.AppLinking;
import com.q2.app.core.utils.ConnectivityMonitor;
import com.q2.app.core.utils.Errors;
import com.q2.app.core.utils.FragAnimations;
import com.q2.app.core.utils.Settings;
import com.q2.app.core.utils.ShortCuts;
import com.q2.app.core.utils.Storage;
import com.q2.app.core.utils.Utils;
import com.q2.app.core.utils.Web;
import com.q2.app.core.utils.ratings.AppRatings;
import com.q2.app.core.utils.ratings.RatingsDisplayRules;
import com.q2.app.core.utils.ratings.RatingsPreferences;
import com.q2.app.core.web.ModulesExtension;
import com.q2.app.q2_modules.SdkModuleStore;
import com.q2.app.ws.Constants;
import com.q2.module_interfaces.AuthModule;
import com.q2.module_interfaces.rdc.RdcImageError;
import com.q2.module_interfaces.rdc.RdcImageResult;
import com.q2.q2_ui_components.theme.AppColors;
import com.q2.q2_ui_components.theme.Theme;
import com.q2.q2_ui_components.utils.Strings;
import com.q2.q2_ui_components.widgets.q2ad.Q2AdModel;
import com.q2.q2_ui_components.widgets.q2ad.Q2AdView;
import com.q2.q2_ui_components.widgets.q2drawer.Q2DrawerItem;
import com.q2.q2_ui_components.widgets.q2drawer.Q2DrawerItemGroup;

import java.io.File;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import logging.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements OnFragmentInteractionListener, Q2AdListener {

    /**
     * Static and shared. It is created in onCreate, and every transition method dereferences it,
     * so it must be set before any navigation event is handled.
     */
    public static WebFragment webFrag;
    private static final String TAG = "MainActivity";
    /**
     * Set to true when a landing page is reached and back to false by moveToLogin.
     */
    public static Boolean loggedIn = false;
    /**
     * Assigned in onCreate and returned by getInstance; it is null until the first onCreate.
     */
    public static MainActivity mInstance = null;
    /**
     * Loaded in onCreate; read for the "nativeMenu" and "appRatings" flags when navigating and
     * when the browser bar toggles.
     */
    private JSONObject allSettings;
    /**
     * Static record of whether FLAG_TRANSLUCENT_STATUS is currently set, so
     * setTranslucentStatusBar and clearTranslucentStatusBar each change the window only when the
     * state actually flips.
     */
    public static boolean isStatusBarTranslucent = false;
    @Inject
    public KeyStore mKeyStore;
    @Inject
    public KeyGenerator mKeyGenerator;
    @Inject
    public Cipher mCipher;
    @Nullable
    @Inject
    FingerprintManager mFingerprintManager;
    @Inject
    public SharedPreferences mSharedPreferences;
    @Inject
    KeyguardManager mKeyguardManager;
    private MainComponent component;
    private NetworkedWebView mWebView;
    private NavigationManager mNavManager;
    private AlertDialog mNetworkErrorDialog;
    /**
     * Created lazily by showLoading(true) and set back to null when hidden, so each new show
     * builds a dialog tinted with the colors current at that moment.
     */
    private ProgressDialog mLoadingDialog;
    private CharSequence mTitle;
    private AppRatings mAppRatings;
    /**
     * Null until a ThemeRefreshEvent with a theme change arrives; while null, themeDrawer and
     * themeStatusBar fall back to resource colors.
     */
    private AppColors colors;
    /**
     * Set by a NATIVE_ENROLL login event and consumed by the next non-login navigation, which then
     * uses transitionFromNativeEnrollToWeb instead of transitionToWeb.
     */
    private Boolean mNativeEnrollLogin = false;
    /**
     * True for up to 5 seconds after a SUCCESS login event. While it is true, a path ending in
     * "login" does not send the user back to the login screen. Any other path or a landing page
     * clears it early.
     */
    private Boolean ignoringLoginRequest = false;
    private LoginBackgroundImageManager loginBackgroundImageManager;
    /**
     * Flat list of the leaf and child drawer items shown in the menu; group parents are not
     * included. getDrawerItemByRoute searches this list.
     */
    private ArrayList<DrawerItem> mobileDrawerItemsArrayList = new ArrayList<>();
    /**
     * Stays true until a landing page is reached with the native menu enabled; while it is true,
     * an item titled "Home" is preselected when the drawer is built.
     */
    private boolean drawerFirstInit = true;
    /**
     * A download waiting for the storage permission; it is retried and cleared once the permission
     * is granted.
     */
    private DownloadEvent mSavedDownloadEvent;
    /**
     * Route of the top-level message-center item, or null when the drawer has none; the unread
     * badge is updated only through this route.
     */
    private String messagesItemRoute;
    /**
     * Last unread message count received, clamped so it is never negative.
     */
    private int unreadCount;
    Q2AdView q2AdView;
    /**
     * Remembers that a native view turned translucency off, so the next TranslucentStatusBarEvent
     * turns it back on even when that event does not ask for it.
     */
    private boolean isTranslucentDisabledForNativeView = false;
    private ConnectivityMonitor connectivityMonitor;
    /**
     * First drawer item with short name "dashboard"; it is kept across drawer rebuilds and is the
     * target of navigateHome.
     */
    private DrawerItem homeItem;
    /**
     * Pending file-chooser callback. onActivityResult with request code 6 answers it once and then
     * clears it.
     */
    private ValueCallback<Uri[]> uploadFilePathCallback;
    /**
     * Path of a camera photo, used as the upload result when the chooser returns no picked file.
     */
    public String currentPhotoPath = null;
    private Q2BioMetricAuthentication q2BioMetricAuthentication;
    /**
     * Maps an event name to a script. Scripts stored under "landingPage" run once on the next
     * landing page; the others stay stored.
     */
    private HashMap<String, String> mJavascriptEvents = new HashMap<>();
    /**
     * Both branding flags are filled in asynchronously by getDashboardBrandingConfigs after a
     * landing page loads; until then they are false.
     */
    private boolean isDashboardBrandingEnabled = false;
    private boolean isStatusBarTextWhite = false;
    /**
     * Single slot for a UI module's result handler; it is called for request code 5 and then
     * cleared.
     */
    private ModulesExtension.UIModuleCallback uiModuleCallback;

    protected ActivityMainBinding binding;

    /**
     * Handles one navigation event. Each of the three explicit actions does its own work and
     * returns. Otherwise, a path ending in "login" shows the login screen unless that is being
     * suppressed, and a landing page marks the user logged in and runs deferred work. Finally, any
     * path not ending in "login" hides the keyboard and shows the web fragment. The method is
     * synchronized so it cannot interleave with the synchronized transition methods on this
     * activity.
     */
    @Subscribe
    public synchronized void onEvent(WebNavigationEvent e) {

        // Example: a path of "dashboard" clears the suppression, while "relogin" still ends with
        // "login" and leaves it set.
        if (ignoringLoginRequest && (!e.getPath().endsWith("login"))) {
            ignoringLoginRequest = false;
        }

        // For non-authenticated loads, "loginstep" (any case) leaves the native login for the web,
        // "logout" goes back to login, a path containing "UpdateContainer" shows the web fragment,
        // and anything else is loaded as a sub page.
        if (e.getAction() == WebNavigationEvent.WebNavigationAction.NON_AUTH_URL_LOAD) {
            if (e.getPath().equalsIgnoreCase("loginstep")) {
                dismissNativeLogin();
            } else if (e.getPath().equalsIgnoreCase("logout")) {
                moveToLogin();
            } else {
                if (e.getPath().contains("UpdateContainer")) {
                    try {
                        // getCurrentFocus returns null when no view has focus. The exception that
                        // follows is swallowed, so hiding the keyboard is best effort and never
                        // blocks the transition.
                        View view = this.getCurrentFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    } catch (Exception ignored) {
                    }
                    transitionToWeb();
                } else {

                    // When the login fragment is being removed or detached, the load is dropped
                    // with no spinner shown. When there is no login fragment at all, the load goes
                    // ahead.
                    Fragment initial = getSupportFragmentManager().findFragmentByTag("initial");
                    if (initial != null) {
                        if (initial.isRemoving() || initial.isDetached()) {
                            Log.e(TAG, "fragment not loaded");
                            return;
                        }
                    }
                    // The spinner is shown before the sub page starts loading; nothing in this
                    // branch hides it.
                    showLoading(true);
                    DebugLog.log("loading: " + e.getPath());
                    WebFragment.mWebView.LoadSubPage(e.getPath());
                }
            }
            return;
        } else if (e.getAction() == WebNavigationEvent.WebNavigationAction.FULLSCREEN_LOAD_WITH_AUTH) {
            WebFragment.mWebView.loadUrl(e.getPath());
            try {
                View view = this.getCurrentFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception ignored) {
            }
            transitionFromNativeEnrollToWeb();
            return;
        } else if (e.getAction() == WebNavigationEvent.WebNavigationAction.FULLSCREEN_LOAD_NO_FRAG_ACTIONS) {
            WebFragment.mWebView.loadUrl(e.getPath());
            try {
                View view = this.getCurrentFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception ignored) {
            }
            return;
        } else if (e.getPath().endsWith("login")) {
            if (!ignoringLoginRequest) {
                moveToLogin();
            }
            return;
        } else if (Web.isLandingPage(e.getPath(), allSettings)) {
            loggedIn = true;
            // the drawer is only unlocked when the native menu is enabled
            if (!allSettings.optBoolean("nativeMenu", false)) {
                lockDrawer(true);
            } else {
                lockDrawer(false);
                drawerFirstInit = false;
            }

            // The ratings prompt is attempted only when the "appRatings" setting is true; whether
            // it actually appears is decided by AppRatings.
            if (allSettings.optBoolean("appRatings", false)) {
                mAppRatings.showAppRatings();
            }

            ignoringLoginRequest = false;
            // The map is rebuilt instead of being edited while it is iterated. Example:
            // {landingPage: A, x: B} posts A and leaves {x: B}, so each landing script runs only
            // once.
            HashMap<String, String> newMap = new HashMap<>();

            for (Map.Entry<String, String> entry : mJavascriptEvents.entrySet()) {
                String event = entry.getKey();
                if (event.equalsIgnoreCase("landingPage")) {
                    RunJavascriptEvent rjEvent = new RunJavascriptEvent(entry.getValue());
                    ObserverBus.getInstance().postToDefault(rjEvent);
                } else {
                    newMap.put(event, entry.getValue());
                }
            }
            // Writes the in-memory cookies to persistent storage once the user has reached a
            // landing page.
            CookieManager.getInstance().flush();
            mJavascriptEvents = newMap;

            // Deep links that arrived before login were only stored; they are opened here, now
            // that a landing page has been reached.
            handleAppLink();
            // Asynchronous: the branding flags change only when the script result comes back.
            getDashboardBrandingConfigs();

        }

        // hide the virtual keyboard as the login is no longer active
        if (!e.getPath().endsWith("login")) {
            try {
                View view = this.getCurrentFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception ignored) {
            }
            // The native-enroll flag is consumed here, so only the first non-login navigation
            // after NATIVE_ENROLL uses the enroll transition.
            if (mNativeEnrollLogin) {
                transitionFromNativeEnrollToWeb();
                mNativeEnrollLogin = false;
            } else {
                transitionToWeb();
            }

        }
    }


    /**
     * Show or hide the loading spinner.<br>
     * <br>
     * This is the same as calling this method using {@code showLoading(show, null)}.
     *
     * @param show {@code true} to show the loading indicator, {@code false} to hide it.
     */
    public void showLoading(boolean show) {
        showLoading(show, null);
    }

    /**
     * Show or hide the loading spinner with a custom message.<br>
     *
     * @param show {@code true} to show the loading indicator, {@code false} to hide it.
     * @param customMessage a custom message to display with the loading indicator.
     */
    public void showLoading(boolean show, String customMessage) {

        // A dialog that is already showing is reused and only its message changes. The tint is
        // applied only when the dialog is first built.
        if (show) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new ProgressDialog(this);
                mLoadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mLoadingDialog.setIndeterminate(true);
                ProgressBar bar = new ProgressBar(this);
                // mutate() gives this drawable its own state, so the color filter does not leak
                // into other progress bars that share the same drawable.
                Drawable drawable = bar.getIndeterminateDrawable().mutate();
                if (colors != null) {
                    drawable.setColorFilter(Color.parseColor(colors.themePrimary), PorterDuff.Mode.SRC_IN);
                }
                mLoadingDialog.setIndeterminateDrawable(drawable);
                // Not cancelable, so back presses and outside touches cannot dismiss it; only
                // showLoading(false) removes it.
                mLoadingDialog.setCancelable(false);
            }

            // The message is reset on every show, so a custom message does not carry over to a
            // later plain showLoading(true).
            if (customMessage == null) {
                mLoadingDialog.setMessage("Loading ...");
            } else {
                mLoadingDialog.setMessage(customMessage);
            }

            mLoadingDialog.show();
        } else {
            // Hiding when no dialog exists does nothing.
            if (mLoadingDialog != null) {
                mLoadingDialog.cancel();
                mLoadingDialog = null;
            }
        }
    }


    /**
     * Ignored until getDashboardBrandingConfigs has set isDashboardBrandingEnabled. Example: an
     * event with show false and disabled-for-native true clears translucency and sets the flag.
     * The next event, even with show false, then restores translucency and resets the flag.
     */
    @Subscribe
    public void onEvent(TranslucentStatusBarEvent event) {
        if (isDashboardBrandingEnabled) {
            setStatusBarTextColor();
            if (event.isShowTranslucentStatusBar() || isTranslucentDisabledForNativeView) {
                isTranslucentDisabledForNativeView = false;
                setTranslucentStatusBar();
                // While content draws under a translucent status bar, the drawer menu is pushed
                // down by the status bar height; otherwise the offset is 0.
                binding.drawer.setMarginForMenu(getStatusBarHeight());
            } else {
                isTranslucentDisabledForNativeView = event.isTranslucentDisabledForNativeView();
                clearTranslucentStatusBar();
                binding.drawer.setMarginForMenu(0);
            }
            hideAndShowWebFragment();
        }
    }

    /**
     * OPEN opens the left drawer, and ADD rebuilds the menu from the event's items; other actions
     * are only logged here. The sticky copy is removed on every call, so the replay in onCreate
     * only sees an event that has not been handled yet.
     */
    @Subscribe
    public void onEvent(DrawerEvent e) {
        Log.d(TAG, "DrawerEvent: " + e.getAction().name());
        if (e.getAction() == DrawerEvent.Action.OPEN) {
            // post() runs the change on the drawer view's UI queue, so it works when the event is
            // delivered from another thread.
            binding.drawer.post(() -> binding.drawerLayout.openDrawer(Gravity.LEFT));
        } else if (e.getAction() == DrawerEvent.Action.ADD && binding.drawer != null) {
            // The drawer, the item list and the message route are cleared before rebuilding, so
            // repeated ADD events do not duplicate items.
            binding.drawer.post(() -> {
                binding.drawer.clearDrawer();
                mobileDrawerItemsArrayList.clear();
                messagesItemRoute = null;
                addDrawerItems(e);
            });
        }

        ObserverBus.getInstance().removeStickyEventFromDefault(DrawerEvent.class);
    }

    @Subscribe
    public void onDownloadEvent(DownloadEvent event) {
        // Before Android 10 the public Downloads folder needs the storage permission: the download
        // is kept and retried in onRequestPermissionsResult once it is granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mSavedDownloadEvent = event;
            // Request code 3 is not checked when the result returns. onRequestPermissionsResult
            // retries the saved download for any request whose first result is granted.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            return;
        }
        new Q2DownloadManager(this).downloadFile(event, null);
    }

    /**
     * Only items that pass shouldDisplayOnMobileMenu are added. The first item named "dashboard"
     * becomes homeItem and stays so across rebuilds. mobileDrawerItemsArrayList and
     * messagesItemRoute are reset before each rebuild, and getDrawerItemByRoute returns the earliest
     * match.
     */
    private void addDrawerItems(DrawerEvent e) {
        // Items that fail shouldDisplayOnMobileMenu are skipped together with all their children.
        for (DrawerItem drawerItem : e.getDrawerItems()) {
            if (drawerItem.shouldDisplayOnMobileMenu(this)) {
                if (homeItem == null && drawerItem.getShortName().equals("dashboard")) {
                    homeItem = drawerItem;
                }

                // Only a top-level item with no children can be the message-center item. The
                // unread count already received is applied, so a count that arrived before the
                // drawer was built is still shown.
                if (drawerItem.getCssClass() != null && drawerItem.getCssClass().contains("message-center") && drawerItem.getParentNodeId() == 0 && drawerItem.getChildCount() < 1) {
                    if (unreadCount > 0) {
                        drawerItem.setUnreadCount(unreadCount);
                    }
                    messagesItemRoute = drawerItem.getRoute();
                }
                // A parent with children becomes an expandable group. Only its visible children go
                // into mobileDrawerItemsArrayList, so getDrawerItemByRoute cannot find the
                // parent's own route.
                if (drawerItem.hasChildren()) {
                    Q2DrawerItemGroup root = new Q2DrawerItemGroup(this);
                    root.setParentIcon(drawerItem.getIcon());
                    root.setParentBadge(String.valueOf(drawerItem.getUnreadCount()));
                    root.setParentTitle(drawerItem.getDisplayText(this));
                    root.setContentDescForTitle(drawerItem.getContentDescId());
                    for (DrawerItem child : drawerItem.getChildren()) {
                        if (child.shouldDisplayOnMobileMenu(this)) {
                            mobileDrawerItemsArrayList.add(child);
                            Q2DrawerItem item1 = new Q2DrawerItem(this);
                            item1.setChild(true);
                            item1.setTitle(child.getDisplayText(this));
                            item1.setBadge(Integer.toString(child.getUnreadCount()));
                            item1.setIconImg(child.getIcon());
                            item1.setRoute(child.getRoute());
                            item1.setVendorId(child.getVendorId());
                            item1.setContentDescForTitle(child.getContentDescId());
                            // Tapping a child selects it, leaves a Bugsnag breadcrumb, re-themes
                            // the drawer, closes it and posts a DrawerEvent for the child. Unlike
                            // the top-level handler, it leaves the expanded group open.
                            item1.setOnClickListener(view -> {
                                binding.drawer.selectedItem = item1;
                                Bugsnag.leaveBreadcrumb("userSelectedMenuItem", new HashMap<String, Object>() {{
                                    put("Title", item1.getTitle().getText());
                                    put("Route", item1.getRoute());
                                }}, BreadcrumbType.USER);
                                // Re-theming after the selection changes moves the active-item
                                // colors to the newly selected item.
                                themeDrawer(colors);
                                binding.drawerLayout.closeDrawer(GravityCompat.START);
                                ObserverBus.getInstance().postToDefault(new DrawerEvent(child));
                            });
                            root.addChildItem(item1);
                        }
                    }

                    binding.drawer.addDrawerItemGroup(root);
                } else {
                    mobileDrawerItemsArrayList.add(drawerItem);
                    Q2DrawerItem item1 = new Q2DrawerItem(this);
                    item1.setTitle(drawerItem.getDisplayText(this));
                    item1.setBadge(String.valueOf(drawerItem.getUnreadCount()));
                    item1.setIconImg(drawerItem.getIcon());
                    item1.setChild(false);
                    item1.setRoute(drawerItem.getRoute());
                    item1.setVendorId(drawerItem.getVendorId());
                    item1.setContentDescForTitle(drawerItem.getContentDescId());
                    item1.setOnClickListener(view -> {
                        Bugsnag.leaveBreadcrumb("userSelectedMenuItem", new HashMap<String, Object>() {{
                            put("Title", item1.getTitle().getText());
                            put("Route", item1.getRoute());
                        }}, BreadcrumbType.USER);
                        // Picking a top-level item collapses any expanded group and clears the
                        // drawer's record of it.
                        Q2DrawerItemGroup expanded = binding.drawer.expandedItem;
                        if (expanded != null) {
                            expanded.collapse();
                            binding.drawer.expandedItem = null;
                        }
                        binding.drawer.selectedItem = item1;
                        themeDrawer(colors);
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                        ObserverBus.getInstance().postToDefault(new DrawerEvent(drawerItem));
                    });
                    // The comparison uses the displayed title text, so "Home" is preselected only
                    // when the display text matches exactly, and only before the first native-menu
                    // landing.
                    if (drawerFirstInit && item1.getTitle().getText().equals("Home")) {
                        binding.drawer.selectedItem = item1;
                    }
                    binding.drawer.addDrawerItem(item1);
                }
            }
        }

        // Theming runs after all items are added, so the newly created item views get the current
        // colors.
        themeDrawer(colors);
    }


    /**
     * The drawer starts locked closed and is unlocked only on a landing page with the native menu
     * enabled. The listener shows the ad when the drawer opens and hides it when it closes;
     * q2AdView stays null until ads are received.
     */
    private void setupDrawer() {
        Log.d(TAG, "Drawer Set Up");
        lockDrawer(true);

        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                if (q2AdView != null) {
                    q2AdView.showAd();
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                if (q2AdView != null) {
                    q2AdView.hideAd();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * LOCK_MODE_LOCKED_CLOSED keeps the drawer closed and ignores swipe gestures;
     * LOCK_MODE_UNLOCKED restores normal opening.
     */
    public void lockDrawer(boolean locked) {

        if (locked) {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }


    public ValueCallback<Uri[]> getUploadFilePathCallback() {
        return uploadFilePathCallback;
    }

    /**
     * Set by the code that opens a file chooser; onActivityResult with request code 6 answers it
     * once and then clears it.
     */
    public void setUploadFilePathCallback(ValueCallback<Uri[]> uploadFilePathCallback) {
        this.uploadFilePathCallback = uploadFilePathCallback;
    }


    /**
     * Read, increment and write back the count of successful logins since the last ratings prompt.
     * It is called on every SUCCESS login event; for example, a stored 2 becomes 3.
     */
    private void incrementSuccessfulLoginsSinceLastRatingsPrompt() {
        RatingsPreferences ratingsPreferences = new RatingsPreferences(this);
        int numberSuccessfulLogins = ratingsPreferences.getNumberSuccessfulLoginsSinceLastRatingsPrompt();
        numberSuccessfulLogins++;
        ratingsPreferences.saveNumberSuccessfulLoginSinceLastRatingsPrompt(numberSuccessfulLogins);
    }

    /**
     * Called from runFunctionsOnAppUpdate only when the stored app version differs from the
     * current one.
     */
    private void onAppVersionChange() {
        RatingsPreferences ratingsPreferences = new RatingsPreferences(this);
        ratingsPreferences.resetSettingsDueToAppUpdate();
    }

    /**
     * Returns the activity most recently created, or null before the first onCreate.
     */
    public static MainActivity getInstance() {
        return mInstance;
    }

    public WebFragment getWebFrag() {
        return webFrag;
    }

    /**
     * The fragment and web-view work runs on the UI thread, but the LOGGEDOFF event is posted
     * right away on the calling thread. Subscribers can therefore see it before the login screen
     * is actually shown.
     */
    protected synchronized void moveToLogin() {
        this.runOnUiThread(new Runnable() {
            @Override
            public synchronized void run() {
                lockDrawer(true);
                loggedIn = false;
                // clearCache(true) also deletes the web view's disk cache, and clearHistory
                // empties back navigation, so nothing from the session stays reachable.
                mWebView.clearCache(true);
                mWebView.clearHistory();
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START);
                }
                // No fragment transaction is started while the activity is finishing.
                if (!isFinishing()) {

                    Fragment initial = getSupportFragmentManager().findFragmentByTag("initial");
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    // The login fragment is created on first use and only re-shown afterwards. The
                    // web fragment is hidden either way.
                    if (initial == null) {
                        transaction.add(R.id.container, getAuthenticationFragment(), "initial");
                    } else {
                        transaction.show(initial);
                    }
                    transaction.hide(webFrag);
                    transaction.commit();
                }
                mAppRatings.hideAppRatings();
            }
        });


        LoginEvent event = new LoginEvent(LoginEvent.LoginAction.LOGGEDOFF);
        ObserverBus.getInstance().postToDefault(event);
    }

    /**
     * Posts a DrawerEvent for the dashboard item; homeItem is null if no item named "dashboard"
     * has been added yet.
     */
    public void navigateHome() {
        ObserverBus.getInstance().postToDefault(new DrawerEvent(homeItem));
    }

    /**
     * Matches routes case-insensitively, returns the earliest match and returns null when nothing
     * matches. Group parents are never matched.
     */
    public DrawerItem getDrawerItemByRoute(String path) {
        for (DrawerItem mobDrawerItem : mobileDrawerItemsArrayList) {
            if (mobDrawerItem.getRoute() != null && mobDrawerItem.getRoute().equalsIgnoreCase(path)) {
                return mobDrawerItem;
            }
        }
        return null;
    }

    /**
     * Hide and show the web fragment again
     */
    private void hideAndShowWebFragment() {
        if (webFrag != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(webFrag)
                    .show(webFrag)
                    .commit();
        }
    }


    /**
     * NATIVE_ENROLL only sets the enroll flag and returns. LOGGING_IN shows the spinner, FAILED
     * hides it, and SUCCESS opens the suppression window and counts the login for ratings.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        if (event.getAction() == LoginEvent.LoginAction.NATIVE_ENROLL) {
            mNativeEnrollLogin = true;
            return;
        }
        if (event.getAction() == LoginEvent.LoginAction.LOGGING_IN) {
            showLoading(true);
        }
        if (event.getAction() == LoginEvent.LoginAction.FAILED) {
            showLoading(false);
        }
        if (event.getAction() == LoginEvent.LoginAction.SUCCESS) {
            if (!ignoringLoginRequest) {
                ignoringLoginRequest = true;
                // Handler() binds to the calling thread's Looper, so this event must be delivered
                // on a thread that has one.
                // A second SUCCESS inside the window does not extend it, because the timer only
                // starts when the flag was false.
                new Handler().postDelayed(() -> ignoringLoginRequest = false, 5000);
            }
            incrementSuccessfulLoginsSinceLastRatingsPrompt();
        }

    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onShowLoadingEvent(ShowLoadingEvent event) {
        showLoading(event.getShow(), event.getExtraMessage());
    }

    /**
     * The online view is frozen by transitionFromNativeEnrollToWeb and unfrozen here once an
     * animation reports its ended state.
     */
    @Subscribe
    public void onAnimationEvent(AnimationEvent event) {
        if (event.getAnimationState() == AnimationEvent.getAnimationStateEnded()) {
            ObserverBus.getInstance().postToDefault(new UnFreezeOnlineEvent());
        }
    }

    /**
     * A navigation deferred until the first page has loaded is taken from the sticky slot and
     * reposted. It is removed before reposting, so it is replayed only once.
     */
    @Subscribe
    public void onFirstPageLoadedEvent(FirstPageLoadedEvent event) {
        if (ObserverBus.getInstance().getStickyEventFromDefault(WebNavigationAfterLoadEvent.class) != null) {
            Log.e(TAG, "picking up webnav sticky event after load");
            WebNavigationAfterLoadEvent e = ObserverBus.getInstance().getStickyEventFromDefault(WebNavigationAfterLoadEvent.class);
            ObserverBus.getInstance().removeStickyEventFromDefault(WebNavigationAfterLoadEvent.class);
            ObserverBus.getInstance().postToDefault(e.getWebNavigationEvent());
        }
    }


    /**
     * If the main web app has not loaded, a network error is shown unless its login page has
     * loaded, in which case nothing happens. Otherwise the web fragment is shown, takes focus, is
     * retained and the spinner is hidden.
     */
    protected synchronized void transitionToWeb() {

        if (!LoginStateController.getInstance().isUUXLoaded()) {
            if (!LoginStateController.getInstance().isUUXLoginPageLoaded()) {
                showNetworkError();
            }
        } else {
            Fragment initial = getSupportFragmentManager().findFragmentByTag("initial");

            if (initial != null) {
                // Only a login fragment that is actually visible is removed; a hidden, detaching
                // or removing one is left in place.
                if (initial.isRemoving() || initial.isDetached() || initial.isHidden() || !initial.isVisible()) {
                    initial = null;
                }
            }
            // The transition value 6 is passed through to FragAnimations.
            showWebFragmentTransactionBuilder(getSupportFragmentManager().beginTransaction(), initial, 6);
            // getView() must be non-null here, which holds once the web fragment's view has been
            // created.
            webFrag.getView().requestFocus();
            webFrag.setRetainInstance(true);
            showLoading(false);
        }
    }

    /**
     * Adds the web fragment if it is not yet added, removes the given login fragment and shows the
     * web fragment in one commit. The animation is applied only for a non-zero transition and when
     * no "sdk" fragment is present. When the activity is finishing, the transaction is left
     * uncommitted.
     */
    public synchronized void showWebFragmentTransactionBuilder(FragmentTransaction transaction, Fragment initial, int transition) {
        if (!isFinishing()) {

            if (!webFrag.isAdded()) {
                transaction.add(R.id.container, webFrag);
            }

            Fragment sdk = getSupportFragmentManager().findFragmentByTag("sdk");
            if (transition != 0 && sdk == null) {
                FragAnimations.setTransactionAnimation(transaction, transition);
            }
            if (initial != null) {
                transaction.remove(initial);
            }
            transaction.show(webFrag).commit();
        }
    }


    /**
     * The login fragment is added only when none carries the "initial" tag, so a fragment already
     * restored by the FragmentManager is not duplicated.
     */
    protected synchronized void setupFragments() {
        if (!isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment initial = fragmentManager.findFragmentByTag("initial");

            if (initial == null) {
                Fragment initialFrag = getAuthenticationFragment();
                if (initialFrag != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    transaction.add(R.id.container, initialFrag, "initial");
                    transaction.commit();
                }
            }

            // The launch intent is run through onNewIntent, posted to the main looper so it runs
            // after onCreate has returned; deep links in the launch intent are handled the same
            // way as later ones.
            final Intent intent = getIntent();

            if (intent != null) {
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onNewIntent(intent);
                    }
                });
            }
        }
    }

    /**
     * When the inboundSSO module is not enabled, a new LoginFragment serves as the login screen.
     */
    private Fragment getAuthenticationFragment() {
        if (MobModuleStore.getInstance().isModuleEnabled("inboundSSO")) {
            MobModuleStore.getInstance().getModuleByType(AuthModule.class, ModuleTypes.AUTH_INBOUND_SSO);
            throw null;
        } else {
            return LoginFragment.newInstance();
        }
    }

    /**
     * A later event with the same name replaces the stored script. Scripts stored under
     * "landingPage" run on the next landing page.
     */
    @Subscribe
    public void storeJavascriptEvent(StoreEventBasedJavascriptEvent event) {
        mJavascriptEvents.put(event.getEventName(), event.getJavascript());
    }

    /**
     * The dialog is built once and reused. The isShowing check keeps repeated calls from stacking
     * dialogs, and the OK button simply dismisses it.
     */
    private void showNetworkError() {
        if (mNetworkErrorDialog == null) {
            mNetworkErrorDialog = new AlertDialog.Builder(this).setMessage(getResources().getString(R.string._t_mob_error_no_network_message)).setTitle(getResources().getString(R.string._t_mob_error_no_network_title)).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Do nothing.
                }
            }).setCancelable(false).create();
        }

        if (mNetworkErrorDialog.isShowing()) {
            return;
        }

        mNetworkErrorDialog.show();
    }


    /**
     * Counts of zero or less become 0. The badge is updated only when the drawer has a
     * message-center item; otherwise the count is kept for the next drawer build.
     */
    @Subscribe
    public void onUpdateUnreadCountEvent(UpdateUnreadCountEvent event) {
        if (event.getUnreadMessageCount() > 0) {
            unreadCount = event.getUnreadMessageCount();
        } else {
            unreadCount = 0;
        }
        if (binding.drawer != null && messagesItemRoute != null && !messagesItemRoute.isEmpty()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Q2DrawerItem item = binding.drawer.findItemByRoute(messagesItemRoute);
                    item.setBadge(String.valueOf(unreadCount));
                }
            });
        }
    }


    /**
     * Called in onCreate before any login or landing page, so mAppRatings is ready for landing
     * pages and for moveToLogin.
     */
    private void initAppRatings() {
        RatingsPreferences ratingsPreferences = new RatingsPreferences(this);
        RatingsDisplayRules ratingsDisplayRules = new RatingsDisplayRules(ratingsPreferences);
        mAppRatings = new AppRatings(this, ratingsPreferences, ratingsDisplayRules);
    }


    @Subscribe
    public void onFailedLoginResponseEvent(FailedLoginResponseEvent event) {
        MobModuleStore.getInstance().getModuleByType(AuthModule.class, ModuleTypes.AUTH_INBOUND_SSO);
        getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Posts a hide-spinner event, then shows the web fragment. Both run on the UI thread because
     * fragment transactions are involved.
     */
    private void dismissNativeLogin() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShowLoadingEvent showLoadingEvent = new ShowLoadingEvent(false);
                ObserverBus.getInstance().postToDefault(showLoadingEvent);
                transitionToWeb();
            }
        });
    }

    /**
     * Shows the web fragment in place of the login fragment, freezes the online view until an
     * animation-ended event unfreezes it, and removes a visible overlay with animation 3. Any
     * exception is swallowed, so a failure partway through leaves the steps done so far in place.
     */
    protected synchronized void transitionFromNativeEnrollToWeb() {
        try {
            Fragment initial = getSupportFragmentManager().findFragmentByTag("initial");
            Fragment overlay = getSupportFragmentManager().findFragmentByTag("overlay");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            showWebFragmentTransactionBuilder(transaction, initial, 6);
            // The freeze is posted before the overlay removal starts; onAnimationEvent posts the
            // matching unfreeze.
            ObserverBus.getInstance().postToDefault(new FreezeOnlineEvent());

            if (!isFinishing()) {
                if (overlay != null) {
                    if (overlay.isVisible()) {
                        transaction = getSupportFragmentManager().beginTransaction();
                        FragAnimations.setTransactionAnimation(transaction, 3);
                        transaction.remove(overlay).commit();
                    }
                }
            }

            showLoading(false);
            webFrag.getView().requestFocus();
            webFrag.setRetainInstance(true);
        } catch (Exception e) {
            //Ignore
        }
    }

    /**
     * Request codes: 0 is a push registration result, 1 a push route to open, 2 check images, 5 a
     * UI module result, 6 the file chooser and 7 a settings update. Every branch except 6 ignores
     * a null intent. super is always called at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 0 && data != null) {
            // A missing success status defaults to 1.
            int successStatus = data.getIntExtra("com.q2.module_interfaces.push.success_status", 1);
            String fcmToken = data.getStringExtra("com.q2.module_interfaces.push.fcm_token");
            String deviceName = data.getStringExtra("com.q2.module_interfaces.push.device_nickname");
            String errorMessage = data.getStringExtra("com.q2.module_interfaces.push.error_message");
            String lastChangeDate = data.getStringExtra("com.q2.module_interfaces.push.last_change_date");
            PushInitializationEvent pushInitializationEvent = new PushInitializationEvent(successStatus, fcmToken, deviceName, lastChangeDate, errorMessage);
            ObserverBus.getInstance().postToDefault(pushInitializationEvent);
        } else if (requestCode == 1 && data != null) {
            String routeTransition = data.getStringExtra("com.q2.module_interfaces.push.route_transition");
            // The route is appended after "#/" to the web view's base URL. Example: route
            // "accounts" loads baseUrl + "#/accounts".
            String urlToLoad = mWebView.baseUrl + "#/" + routeTransition;
            mWebView.loadUrl(urlToLoad);
        } else if (requestCode == 2 && data != null) {
            File rdcFrontResultImageFile = (File) data.getSerializableExtra("com.q2.module_interface.rdccamera.intentresultkeys.image_result_front");
            File rdcBackResultImageFile = (File) data.getSerializableExtra("com.q2.module_interface.rdccamera.intentresultkeys.image_result_back");
            File rdcFrontSubmissionImageFile = (File) data.getSerializableExtra("com.q2.module_interfaces.rdccamera.intentresultkeys.image_result_front_submission_data");
            File rdcBackSubmissionImageFile = (File) data.getSerializableExtra("com.q2.module_interfaces.rdccamera.intentresultkeys.image_result_back_submission_data");

            String errorTitle = data.getStringExtra("com.q2.module_interface.rdccamera.intentresultkeys.image_result_error_title");
            String errorMessage = data.getStringExtra("com.q2.module_interface.rdccamera.intentresultkeys.image_result_error_message");

            RdcImageError error = null;
            // An error object is built only when both title and message are present; otherwise the
            // result carries null.
            if (errorTitle != null && errorMessage != null) {
                error = new RdcImageError(errorTitle, errorMessage);
            }

            RdcImageResult result = new RdcImageResult(rdcFrontResultImageFile, rdcBackResultImageFile, rdcFrontSubmissionImageFile, rdcBackSubmissionImageFile, error);
            // Posted as sticky, so a subscriber that registers later still receives the images.
            ObserverBus.getInstance().postStickyToDefault(new RDCCheckImagesReceivedEvent(result));
        } else if (requestCode == 6) {

            // With no pending callback the result is dropped.
            if (uploadFilePathCallback == null) return;

            // Use the picked file if there is one, else fall back to the photo taken with the camera
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                uploadFilePathCallback.onReceiveValue(new Uri[]{data.getData()});
            } else if (currentPhotoPath != null && !currentPhotoPath.isEmpty()) {
                File file = new File(currentPhotoPath);
                Uri uri = Uri.fromFile(file);
                uploadFilePathCallback.onReceiveValue(new Uri[]{uri});
            } else {
                uploadFilePathCallback.onReceiveValue(null);
            }

            // Cleared so the callback is answered at most once.
            uploadFilePathCallback = null;
        } else if (requestCode == 7 && data != null) {
            JSONObject settings;
            try {
                settings = new JSONObject(data.getStringExtra("settings"));
                Settings.getInstance().updateSettings(settings, getApplicationContext());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The activity is recreated even when parsing the settings failed.
            recreate();
        } else if ((requestCode == 5) && (data != null)) {
            // Request code 5 is the one openAppLinkModule passes when starting a UI module. The
            // callback is called once, then cleared.
            if (uiModuleCallback != null) {
                uiModuleCallback.onActivityResult(requestCode, resultCode, data);
                uiModuleCallback = null;
            }
        }

        // The base class dispatches the result to any fragment that started the activity.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Showing replaces the bar's content with the event's view and locks the drawer. Hiding
     * removes only that view and unlocks the drawer only when the native menu is enabled.
     */
    @Subscribe
    public void toggleBrowserNavigationView(BrowserNavigationBarToggleEvent event) {
        if (event.getShow()) {
            lockDrawer(true);
            binding.bnv.removeAllViews();
            binding.bnv.addView(event.getView());
            binding.bnv.setVisibility(View.VISIBLE);
        } else {
            if (allSettings.optBoolean("nativeMenu", false)) {
                lockDrawer(false);
            }
            binding.bnv.removeView(event.getView());
            binding.bnv.setVisibility(View.GONE);
        }
    }


    /**
     * The result is delivered in order to SDK lifecycle modules, to the web fragment, to bus
     * subscribers and to the base class, and then a saved download is retried.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        SdkModuleStore.INSTANCE.lifeCycleModuleNotifyOnRequestPermissionsResult(requestCode, permissions, grantResults);

        if (webFrag != null) {
            webFrag.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        PermissionsResultEvent event = new PermissionsResultEvent(requestCode, permissions, grantResults);
        ObserverBus.getInstance().postToDefault(event);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (mSavedDownloadEvent != null) {
                new Q2DownloadManager(this).downloadFile(mSavedDownloadEvent, null);
                mSavedDownloadEvent = null;
            }

        }
    }

    /**
     * Does nothing when offline. With biometrics available, it starts a prompt with no enrollment
     * event. With none enrolled, it opens the biometrics configuration screen. For any other
     * status nothing happens.
     */
    public void showFingerAuthenticationIfAuthorized() {
        if (!Utils.isOnline(this)) {
            return;
        }

        BiometricManager biometricManager = BiometricManager.from(this);

        if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            q2BioMetricAuthentication = new Q2BioMetricAuthentication(this, webFrag, false, null);
            q2BioMetricAuthentication.authenticateWithBioMetrics();
        } else if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            ShowSubViewEvent showSubViewEvent = new ShowSubViewEvent(BiometricsConfigurationFragment.class, null, true, 2);
            ObserverBus.getInstance().postToDefault(showSubViewEvent);
        }
    }

    /**
     * Re-posts itself to the main thread when called from another thread. Unlike the authorized
     * variant, it skips the online check and starts the prompt in enrollment mode with a success
     * event attached.
     */
    public void showFingerAuthenticationForWebEnrollment() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFingerAuthenticationForWebEnrollment();
                }
            });
            return;
        }
        BiometricManager biometricManager = BiometricManager.from(this);

        if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            q2BioMetricAuthentication = new Q2BioMetricAuthentication(this, webFrag, true, new BiometricsAuthenticationSuccessEvent(true, null, 0, 0, null, null));
            q2BioMetricAuthentication.authenticateWithBioMetrics();
        } else if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            ShowSubViewEvent showSubViewEvent = new ShowSubViewEvent(BiometricsConfigurationFragment.class, null, true, 2);
            ObserverBus.getInstance().postToDefault(showSubViewEvent);
        }
    }

    /**
     * Replaces any existing "sdk" fragment. A non-null fragment is added and the login and overlay
     * views are hidden from accessibility services. A null fragment only removes the old one and
     * makes those views accessible again. Only views that already exist are updated.
     */
    public synchronized void showSDkFragment(Fragment fragment, int animation) {
        Fragment initialFragment = getSupportFragmentManager().findFragmentByTag("initial");
        Fragment overlayFragment = getSupportFragmentManager().findFragmentByTag("overlay");
        Fragment sdkFragment = getSupportFragmentManager().findFragmentByTag("sdk");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animation != 0) {
            FragAnimations.setTransactionAnimation(transaction, animation);
        }
        if (sdkFragment != null) {
            transaction.remove(sdkFragment);
        }
        if (fragment != null) {
            transaction.add(R.id.container, fragment, "sdk");
            if (fragment.getView() != null) {
                fragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
            if (initialFragment != null && initialFragment.getView() != null) {
                initialFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS); //Make initial fragment non-accessible
            }
            if (overlayFragment != null && overlayFragment.getView() != null) {
                overlayFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS); //Make overlay fragment non-accessible
            }
        } else {
            if (initialFragment != null && initialFragment.getView() != null) {
                initialFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
            if (overlayFragment != null && overlayFragment.getView() != null) {
                overlayFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        }
        transaction.commit();
    }


    /**
     * Removes any previous "dialog" fragment and adds the transaction to the back stack, so Back
     * pops the dialog. DialogFragment.show commits the transaction.
     */
    public synchronized void showSDKDialogFragment(DialogFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment previousDialog = getSupportFragmentManager().findFragmentByTag("dialog");
        if (previousDialog != null) {
            transaction.remove(previousDialog);
        }
        transaction.addToBackStack(null);
        fragment.show(transaction, "dialog");
    }

    /**
     * super is never called, so Back never finishes the activity. A subscriber for
     * BackButtonPressedEvent takes priority. Otherwise an open overlay is closed with animation 3,
     * and with no overlay Back does nothing.
     */
    @Override
    public void onBackPressed() {
        Log.d(TAG, "Back Button Pressed");

        if (ObserverBus.getInstance().defaultHasSubscriberForEvent(BackButtonPressedEvent.class)) {
            ObserverBus.getInstance().postToDefault(new BackButtonPressedEvent());
        }else{
            Fragment overlayFragment = getSupportFragmentManager().findFragmentByTag("overlay");
            if (overlayFragment != null) {
                CloseSubViewEvent event = new CloseSubViewEvent(true, 3);
                ObserverBus.getInstance().postToDefault(event);
            }
        }
    }

    /**
     * Posts a ClearFocusEvent for bus subscribers to act on.
     */
    public void clearFocus(View toolbar) {
        ObserverBus.getInstance().postToDefault(new ClearFocusEvent());
    }

    /**
     * Open app link if it is a Module
     *
     * @param appLink deep link string
     * @return true if deep link was forwarded to sdk
     */
    private boolean openAppLinkModule(String appLink) {
        // get the module name from the part after '#' and the first '/', without the query
        String moduleName;


        if (appLink.indexOf('#') >= 0) {
            moduleName = appLink.substring(appLink.indexOf('#') + 1);
        } else {
            moduleName = appLink;
        }

        if (moduleName.indexOf('/') >= 0) {
            moduleName = moduleName.substring(moduleName.indexOf('/') + 1);
        }

        // A '?' at index 0 is left in place because the test is > 0. Example: "x#/transfers?id=5"
        // becomes "/transfers?id=5", then "transfers?id=5", then "transfers". Only the text after
        // the first '/' is kept.
        if (moduleName.indexOf('?') > 0) {
            moduleName = moduleName.substring(0, moduleName.indexOf('?'));
        }

        // check if the module name is one that launches modules and launch the corresponding module
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("appLink", appLink);
            // The full link is passed to the module, and request code 5 routes its result to
            // uiModuleCallback. If no module has this name, ClassNotFoundException returns false
            // and the caller opens the link in the web view.
            SdkModuleStore.INSTANCE.getUIModule(moduleName).start(this, jsonData, 5);
            return true;
        } catch (ClassNotFoundException | JSONException ex) {
            return false;
        }
    }

    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Errors.initialize(this);
        // The guard stops a second registration when the bus already holds this instance.
        if (!ObserverBus.getInstance().isRegisteredToDefault(this)) {
            ObserverBus.getInstance().registerToDefault(this);
        }
        Strings.getLanguageAndApply(this);

        try {
            // Boolean.valueOf is true only for "true" in any case. FLAG_SECURE then blocks
            // screenshots and hides the content in the recent-apps view. A failure to read the
            // setting is logged and the window stays unmasked.
            if (Boolean.valueOf(Settings.getInstance().getSetting(getApplicationContext(), "maskUI"))) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }
        } catch (Exception e){
            Log.d(TAG, "Exception getting maskUI from settings: " + e.getMessage());
            Bugsnag.leaveBreadcrumb("Exception getting maskUI from settings", new HashMap<String, Object>() {{
                put("message", e.getMessage());
            }}, BreadcrumbType.ERROR);
        }

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Replayed only after the binding exists, because the drawer handler uses binding.drawer.
        // The handler also removes the sticky copy.
        if (ObserverBus.getInstance().getStickyEventFromDefault(DrawerEvent.class) != null) {
            onEvent(ObserverBus.getInstance().getStickyEventFromDefault(DrawerEvent.class));
        }
        mInstance = this;
        try {
            webFrag = WebFragment.newInstance();
            mWebView = webFrag.initialize(this);
            // The web fragment is added hidden now, so later transitions only need to show it.
            getSupportFragmentManager().beginTransaction().add(R.id.container, webFrag).hide(webFrag).commit();
            // The user agent is built from the package name, the container version and the web
            // view's default user agent, joined by "/".
            Constants.USER_AGENT = getApplicationContext().getPackageName() + "/" + Settings.getInstance().getContainerVersion(getApplicationContext()) + "/" + mWebView.getSettings().getUserAgentString();
        } catch (Exception ex) {
            // If creating the web fragment fails, the failure is only logged and recorded, and
            // webFrag and mWebView may be left unset for later code.
            Log.d(TAG, "Exception trying to hide webFrag: " + ex.getMessage());
            Bugsnag.leaveBreadcrumb("Exception trying to hide webFrag", new HashMap<String, Object>() {{
                put("message", ex.getMessage());
            }}, BreadcrumbType.ERROR);
        }
        mNavManager = new NavigationManager(this);
        // Fills the @Inject fields; they are null before this call.
        component().inject(this);
        initAppRatings();
        allSettings = Settings.getInstance().getAllSettings(this);
        SdkModuleStore.INSTANCE.load(this);
        loginBackgroundImageManager = LoginBackgroundImageManager.getInstance(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mTitle = getTitle();

        // Runs after settings and the SDK modules are loaded; the launch intent it posts is
        // handled after onCreate returns.
        setupFragments();

        setupDrawer();
        // colors is still null here, so the status bar gets the resource theme color.
        themeStatusBar(colors);


        // Must exist before onResume, which calls it unconditionally.
        connectivityMonitor = new ConnectivityMonitor(this);

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    protected void onResume() {
        // Each resume keeps the web session alive, shows or hides the no-network dialog and resets
        // the web reload counters.
        super.onResume();

        if (mWebView != null) {
            mWebView.callKeepAlive();
        }
        connectivityMonitor.displayOrHideNoNetworkDialog();
        WebConnectionReloadCounter.getInstance().resetCounts();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The app-version check runs on every start.
        runFunctionsOnAppUpdate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {

            // unregisterReceiver throws when the receiver is not registered; that exception is
            // caught and logged.
            unregisterReceiver(new Q2DownloadManager(this).getOnDownloadReceived());
        } catch (Exception e) {
            Log.d(TAG, "Exception unregistering onPdfDownloadReciever: " + e.getMessage());
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings menu item is consumed without doing anything.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void restoreActionBar() {
        // Uses the framework action bar, which can be null here; in that case nothing changes.
        ActionBar actionBar = getActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }

    private void showGlobalContextActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.applicationName);
    }

    /**
     * Built on first call from the application component plus the activity and fingerprint
     * modules, then cached for the activity's lifetime.
     */
    MainComponent component() {
        if (component == null) {
            component =
                    DaggerMainComponent.builder()
                            .applicationComponent(((CoreApplication) getApplication()).component())
                            .activityModule(new ActivityModule(this))
                            .fingerprintModule(new FingerprintModule(this))
                            .build();
        }
        return component;
    }



     /*  *************************************************************************************************
     * This code below will update colors based on the selected theme
     * ***********************************************************************************************
     */

    private void themeStatusBar(AppColors colors){
        Window window = getWindow();
        if (window != null) {
            // Null colors use the resource theme color. Otherwise Color.parseColor is used, and it
            // throws IllegalArgumentException for a malformed color string.
            if (colors == null) {
                window.setStatusBarColor(getResources().getColor(R.color.theme_primary));
            } else {
                window.setStatusBarColor(Color.parseColor(colors.themePrimary));
            }

        }
    }

    /**
     * Null colors use resource colors for every drawer part. Otherwise each part parses its own
     * theme string with Color.parseColor.
     */
    private void themeDrawer(AppColors colors) {
        if (colors == null) {
            binding.drawer.setBackgroundColor(getResources().getColor(R.color.menu));
            binding.drawer.setItemBackgroundColor(getResources().getColor(R.color.menu_cell_color));
            binding.drawer.setIconColor(getResources().getColor(R.color.menu_icon_color));
            binding.drawer.setBadgeColor(getResources().getColor(R.color.menu_cell_badge_color));
            binding.drawer.setBadgeTextColor(getResources().getColor(R.color.menu_cell_badge_text_color));
            binding.drawer.setTextColor(getResources().getColor(R.color.menu_cell_text_color));
            binding.drawer.setIndicatorColor(getResources().getColor(R.color.menu_item_indicator));
            binding.drawer.setChildrenBackgroundColor(getResources().getColor(R.color.menu_child_color));
            binding.drawer.setChildrenTextColor(getResources().getColor(R.color.menu_child_text_color));
            binding.drawer.setChildrenDividerColor(getResources().getColor(R.color.menu_child_text_color));
            binding.drawer.setActiveItemBackgroundColor(getResources().getColor(R.color.menu_cell_selected_color), getResources().getColor(R.color.menu_child_selected_color));
            binding.drawer.setActiveItemTextColor(getResources().getColor(R.color.menu_cell_selected_text_color), getResources().getColor(R.color.menu_child_selected_text_color));
            binding.drawer.setActiveItemIconColor(getResources().getColor(R.color.menu_cell_selected_text_color), getResources().getColor(R.color.menu_child_selected_text_color));

        } else {
            binding.drawer.setBackgroundColor(Color.parseColor(colors.menuBackground));
            binding.drawer.setItemBackgroundColor(Color.parseColor(colors.menuCellColor));
            binding.drawer.setIconColor(Color.parseColor(colors.menuIconColor));
            binding.drawer.setBadgeColor(Color.parseColor(colors.menuBadgeBackground));
            binding.drawer.setBadgeTextColor(Color.parseColor(colors.menuBadgeText));
            binding.drawer.setTextColor(Color.parseColor(colors.menuCellTextColor));
            binding.drawer.setIndicatorColor(Color.parseColor(colors.menuItemIndicator));
            binding.drawer.setChildrenBackgroundColor(Color.parseColor(colors.menuChildColor));
            binding.drawer.setChildrenTextColor(Color.parseColor(colors.menuChildTextColor));
            binding.drawer.setChildrenDividerColor(Color.parseColor(colors.menuChildDivider));
            binding.drawer.setActiveItemTextColor(Color.parseColor(colors.menuCellTextSelectedColor), Color.parseColor(colors.menuChildTextSelectedColor));
            binding.drawer.setActiveItemIconColor(Color.parseColor(colors.menuCellTextSelectedColor), Color.parseColor(colors.menuChildTextSelectedColor));
            binding.drawer.setActiveItemBackgroundColor(Color.parseColor(colors.menuCellSelectedColor), Color.parseColor(colors.menuChildSelectedColor));

        }
    }
    /**
     * Each call builds a new ad view and installs it in the drawer. A tap opens the ad's target in
     * a new web window when a target is set, and always records the click.
     */
    private void setupQ2AdViewInDrawer(final ArrayList<Q2AdModel> q2AdModelArrayList) {

        q2AdView = new Q2AdView(this, null);
        q2AdView.setBackgroundColor(getResources().getColor(R.color.menu_child_color));
        q2AdView.setQ2AdData(q2AdModelArrayList);
        binding.drawer.setAdView(q2AdView);
        q2AdView.setOnClickListener(view -> {
            if (q2AdView.getTargetUrl() != null && !q2AdView.getTargetUrl().isEmpty()) {
                // quote the URL so it cannot break out of the script
                mWebView.evaluateJavascript("window.open(" + JSONObject.quote(q2AdView.getTargetUrl()) + ", '__blank');", null);
            }
            q2AdView.click();
        });
    }

    /**
     * Clears FLAG_TRANSLUCENT_STATUS only when the static flag says it is set, so repeated calls
     * are harmless.
     */
    public void clearTranslucentStatusBar() {
        if (getWindow() != null && isStatusBarTranslucent) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            isStatusBarTranslucent = false;
        }
    }

    /**
     * Sets FLAG_TRANSLUCENT_STATUS only when it is not already recorded as set.
     */
    public void setTranslucentStatusBar() {
        if (getWindow() != null && !isStatusBarTranslucent) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            isStatusBarTranslucent = true;
        }
    }

    /**
     * The top of the visible display frame equals the space taken by the status bar. Example: a
     * frame top of 63 gives a height of 63 pixels.
     */
    private int getStatusBarHeight() {
        Rect visibleRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);
        return visibleRect.top;
    }

    /**
     * The stored link is cleared before it is opened, so each link opens once. A matching UI
     * module is tried first, then the web view's deep-link loader.
     */
    private void handleAppLink() {
        if (AppLinking.getInstance().hasAppLink()) {
            String applink = AppLinking.getInstance().getAppLink();
            AppLinking.getInstance().setAppLink("");
            if (!openAppLinkModule(applink)) {
                mWebView.loadDeepLink(applink);
            }
        }
    }

    /**
     * Runs a script that reads the branding config from the web page and sets the two branding
     * flags when the result comes back.
     */
    private void getDashboardBrandingConfigs() {
        RunJavascriptEvent runJavascriptEvent = new RunJavascriptEvent("(function(){ return Q2_CONFIG[\"mobile_dashboard_branding_config\"] })()", s -> {
            // Every double quote is stripped. org.json accepts unquoted keys, so an object result
            // such as {"a":true} still parses as {a:true}. A JavaScript null arrives as the text
            // null and is skipped.
            String data = s.replace("\"", "");
            if (data != null && !data.equals("null")) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getBoolean throws JSONException when a key is missing; the exception is
                    // caught, and the first flag may already have been set by then.
                    isDashboardBrandingEnabled = jsonObject.getBoolean("enable_mobile_dashboard_branding");
                    isStatusBarTextWhite = jsonObject.getBoolean("set_landing_page_status_bar_white");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        ObserverBus.getInstance().postToDefault(runJavascriptEvent);

    }


    /**
     * When the link's host equals the package name, "targetPageName" is read, with "targetPage" as
     * fallback. Otherwise, a link whose path contains "uux.aspx" and that holds a '#' keeps the
     * text from '#' on, for example "#/transfers". The target is stored and opened at once after
     * the landing page. Before that, a visible login screen asks the user to sign in. A null host
     * or a non-login "initial" fragment throws, which is logged and reported to Bugsnag.
     */
    private void onNewIntentToOpenUrl(Intent intent) {
        String targetPage = null;

        Uri data = intent.getData();
        if (data == null) {
            return;
        }

        String host = data.getHost();
        String packageName = getApplicationContext().getPackageName();
        try {
            if (host.equalsIgnoreCase(packageName)) {
                targetPage = data.getQueryParameter("targetPageName");
                if (targetPage == null) {
                    targetPage = data.getQueryParameter("targetPage");
                }
            } else if (data.getPath().contains("uux.aspx") && data.toString().contains("#")) {
                targetPage = data.toString().substring(data.toString().indexOf("#"));
            }
            if (targetPage != null && !targetPage.isEmpty()) {

                AppLinking.getInstance().setAppLink(targetPage);

                if (LoginStateController.getInstance().uuxHasReachedLanding()) {
                    handleAppLink();
                } else if (getSupportFragmentManager().findFragmentByTag("initial") != null) {
                    LoginFragment loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag("initial");
                    if (loginFragment != null && loginFragment.isVisible() && loginFragment.getView() != null) {
                        TextView errorMsg = loginFragment.getView().findViewById(R.id.login_main_error_login);
                        errorMsg.setVisibility(View.VISIBLE);
                        errorMsg.setText(R.string._t_mob_login_deep_link_please_sign_in);
                    }
                }
            }
        } catch (Exception ex) {
            Log.d(TAG, "Exception attempting to deep link: " + ex.getMessage());
            Bugsnag.notify(ex);

        }


    }

    private void onAfterNewIntentToOpenUrl(Intent intent) {
        // Registers again if needed, since an intent can arrive when this instance is not on the
        // bus.
        if (!ObserverBus.getInstance().isRegisteredToDefault(this)) {
            ObserverBus.getInstance().registerToDefault(this);
        }
        String action = "";

        if (MobModuleStore.getInstance().isModuleEnabled("inboundSSO")) {
            MobModuleStore.getInstance().getModuleByType(AuthModule.class, ModuleTypes.AUTH_INBOUND_SSO);
            getSupportFragmentManager().findFragmentById(R.id.container);
            throw null;
        } else if (SdkModuleStore.INSTANCE.lifeCycleModuleWillHandleNewIntent(intent)) {
            return;
        } else {
            action = intent.getAction();
            String shortcutAction = intent.getStringExtra("shortcut_action");
            // Shortcut intents return here and never reach deep-link handling, even when no
            // matching footer item is found.
            if (shortcutAction != null) {
                DynamicItem[] items = Settings.getInstance().getDynamicItems(this, "footer");
                // "callus" starts a call using the first footer item whose action is "phone".
                if (shortcutAction.equals("callus")) {
                    for (DynamicItem item : items) {
                        if (item.getAction().toLowerCase().equalsIgnoreCase("phone")) {
                            Intent phoneIntent = ShortCuts.getIntentToCallFI(item.getPath());
                            startActivity(phoneIntent);
                            break;
                        }
                    }
                } else if (shortcutAction.equals("locations")) {
                    for (DynamicItem item : items) {
                        if (item.getAction().toLowerCase().equalsIgnoreCase("subpage") && item.getPath().toLowerCase().contains("branch")) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
                            ShowLoadingEvent showLoadingEvent = new ShowLoadingEvent(true);
                            ObserverBus.getInstance().postToDefault(showLoadingEvent);
                            ObserverBus.getInstance().postToDefault(new WebNavigationEvent(item.getPath(), WebNavigationEvent.WebNavigationAction.NON_AUTH_URL_LOAD));
                            break;
                        }
                    }
                }
                return;
            }
        }

        // getAction can return null, so the null check guards against it; only ACTION_VIEW intents
        // are treated as deep links.
        if (action != null && action.equals(Intent.ACTION_VIEW)) {
            onNewIntentToOpenUrl(intent);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is passed through the shortcut, module and deep-link checks.
        super.onNewIntent(intent);

        onAfterNewIntentToOpenUrl(intent);
    }


    @Override
    protected void onDestroy() {
        // Unregisters from the bus first so no events arrive during teardown. SDK failures are
        // reported and teardown continues, and the web view is destroyed last.
        ObserverBus.getInstance().unregisterFromDefault(this);
        try {
            SdkModuleStore.INSTANCE.mainActivityOnDestroy();
        } catch (Exception e) {
            Bugsnag.notify(e);
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onQ2AdReceived(final ArrayList<Q2AdModel> q2AdModelArrayList) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (q2AdModelArrayList.size() > 0) {
                    setupQ2AdViewInDrawer(q2AdModelArrayList);
                }
            }
        });
    }

    @Subscribe
    public void onThemeRefreshEvent(ThemeRefreshEvent event) {
        // Colors are reloaded and applied only for events flagged as a theme change.
        this.runOnUiThread(() -> {
            if (event != null && event.isThemeChange) {
                this.colors = Theme.getThemeColors(this);
                themeDrawer(colors);
                themeStatusBar(colors);
            }
        });

        MobModuleStore.getInstance().getModuleByType(AuthModule.class, ModuleTypes.AUTH_INBOUND_SSO);
        getSupportFragmentManager().findFragmentById(R.id.container);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
 }

    /**
     * SYSTEM_UI_FLAG_VISIBLE clears every system UI flag, which gives light status bar icons.
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark icons. Either call replaces any other flags on
     * the decor view.
     */
    private void setStatusBarTextColor() {
        if (getWindow() == null) {
            return;
        }
        if (isStatusBarTextWhite) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void runFunctionsOnAppUpdate() {
        Storage storage = new Storage(this);
        String savedAppVersion = storage.getStoredAppVersion();
        // Compared with the stored version on each start; a change to this string is what resets
        // the ratings counters.
        String currentAppVersion = "5.9.0";

        Log.d("AppRatings", "version: " + currentAppVersion);
        Log.d("AppRatings", "saved version: " + savedAppVersion);

        if (savedAppVersion != null) {
            //this is not the first time the app has been started
            if (!savedAppVersion.equals(currentAppVersion)) {
                //app has been updated
                onAppVersionChange();
                storage.saveAppVersion(currentAppVersion);
            }
        } else {
            //no version has been saved yet
            storage.saveAppVersion(currentAppVersion);
        }
    }

    /**
     * Single slot: a later registration replaces an earlier one. It is consumed by the result for
     * request code 5.
     */
    public void registerUiModuleCallback(ModulesExtension.UIModuleCallback uiModuleCallback) {
        this.uiModuleCallback = uiModuleCallback;
    }

}
