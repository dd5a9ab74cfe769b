package com.q2.app.core.managers.login;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Keeps the session token as the cookie "Q2Token" of a URL, where the web view and the bank
 * server calls both send it.
 */
public class Q2CookieManager {
    private static final String TOKEN_COOKIE = "Q2Token";
    private final CookieManager cookieManager;
    private final String url;

    public Q2CookieManager(Context context, CookieManager cookieManager, String url) {
        this.cookieManager = cookieManager;
        this.url = url;
    }

    /**
     * @param secure true to send the cookie over HTTPS only.
     */
    public void setQ2Token(String token, Boolean secure) {
        cookieManager.setCookie(url, TOKEN_COOKIE + "=" + token + (secure ? "; Secure" : ""));
        cookieManager.flush();
    }
}
