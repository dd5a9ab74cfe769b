package com.q2.app.core.online;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import com.q2.app.core.online.utils.URLManipulator;
import com.q2.app.core.utils.Settings;

import org.json.JSONObject;

/**
 * The web view of the online-banking app at settings "baseUrl". Every URL it loads gets the mobile
 * parameters of URLManipulator.
 */
public class NetworkedWebView extends WebView {
    public String baseUrl;
    private final URLManipulator urlManipulator;

    @SuppressLint("SetJavaScriptEnabled")
    public NetworkedWebView(Context context) {
        super(context);
        JSONObject settings = Settings.getInstance().getAllSettings(context);
        baseUrl = settings.optString("baseUrl");
        urlManipulator = new URLManipulator(settings);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(urlManipulator.addMobileParameters(url));
    }

    /**
     * Loads an in-app route: "accounts" loads baseUrl#/accounts.
     */
    public void LoadSubPage(String path) {
        loadUrl(baseUrl + "#/" + path);
    }

    /**
     * Loads a stored deep link, given as a route ("transfers") or with its marker ("#/transfers").
     */
    public void loadDeepLink(String link) {
        loadUrl(link.startsWith("#") ? baseUrl + link : baseUrl + "#/" + link);
    }

    /**
     * Tells a signed-in page that the app is in use again, so it can keep its session: the page
     * receives a "keepalive" event on its window.
     */
    public void callKeepAlive() {
        if (LoginStateController.getInstance().uuxHasReachedLanding()) {
            evaluateJavascript("window.dispatchEvent(new Event('keepalive'));", null);
        }
    }
}
