package com.q2.app.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import com.q2.app.core.online.WebFragment;
import com.q2.app.core.ui.MainActivity;
import com.q2.app.core.views.LoginView;
import com.q2.module_interfaces.WebExtension;
import com.q2.stubs.bankserver.BankServer;
import com.squareup.picasso.PicassoProvider;
import java.util.function.BooleanSupplier;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app as its user does: the bank server stand-in on 127.0.0.1:18080 (restarted from its
 * data file for every test), MainActivity launched, and signed in through the login screen. The
 * activity is destroyed after the test, so it leaves the bus.
 */
public class AppRule extends ExternalResource {
    /** The port that settings.json names for the bank server. */
    public static final int PORT = 18080;

    private BankServer server;
    private ActivityController<MainActivity> controller;

    public MainActivity launch() {
        return launch(null);
    }

    /** Launches MainActivity with this intent (null: the launcher's), as a link or a shortcut opens the app. */
    public MainActivity launch(Intent intent) {
        server = BankServer.start(PORT);
        // The system starts the manifest's content providers; Robolectric does not (Picasso.get() needs its own).
        Robolectric.setupContentProvider(PicassoProvider.class);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** The running activity's controller (newIntent, pause, the instance after a recreate). */
    public ActivityController<MainActivity> controller() {
        return controller;
    }

    /** Types the credentials, taps "Sign In", waits for the bank server and the landing page. */
    public void signIn(String userId, String password) {
        submitSignIn(userId, password);
        waitFor(() -> String.valueOf(shadowOf(WebFragment.mWebView).getLastLoadedUrl()).contains("#/landingPage"));
        pageFinished(shadowOf(WebFragment.mWebView).getLastLoadedUrl());
    }

    /** The page signs the user off: the web view goes to the web app's login route. */
    public void signOut() {
        WebFragment.mWebView.LoadSubPage("login");
        pageFinished(shadowOf(WebFragment.mWebView).getLastLoadedUrl());
    }

    /** Types the credentials and taps "Sign In" on the login screen; nothing more. */
    public void submitSignIn(String userId, String password) {
        MainActivity activity = controller.get();
        LoginView loginView = activity.findViewById(R.id.login_main_login_standard_controls);
        loginView.getUsername().setText(userId);
        loginView.getPassword().setText(password);
        ((Button) activity.findViewById(R.id.login_main_btn_sign_in)).performClick();
    }

    /** The web view reports that it finished loading the page at this URL. */
    public void pageFinished(String url) {
        shadowOf(WebFragment.mWebView).getWebViewClient().onPageFinished(WebFragment.mWebView, url);
        ShadowLooper.idleMainLooper();
    }

    /** The page sends a message through the web view's interface registered under this name. */
    public static void sendMessage(String name, String message) {
        ((WebExtension) shadowOf(WebFragment.mWebView).getJavascriptInterface(name)).sendMessage(1, message);
        ShadowLooper.idleMainLooper();
    }

    /** The answer of the page's last callback window.nativeCallback(id, answer), or null when there is none. */
    public static String lastReply() {
        ShadowLooper.idleMainLooper();
        String js = shadowOf(WebFragment.mWebView).getLastEvaluatedJavascript();
        if (js == null || !js.startsWith("window.nativeCallback(")) {
            return null;
        }
        try {
            return new JSONArray("[" + js.substring(js.indexOf(", ") + 2, js.length() - 1) + "]").getString(0);
        } catch (JSONException e) {
            throw new AssertionError(js, e);
        }
    }

    /** Idles the main looper until the condition holds; answers of the bank server come from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Override
    protected void after() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
    }
}
