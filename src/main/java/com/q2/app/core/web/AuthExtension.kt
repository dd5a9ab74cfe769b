/*
 * Takes a token from page JavaScript through the "auth" extension and stores it with
 * Q2CookieManager, scoped to the WebView's original URL.
 */
package com.q2.app.core.web

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.q2.app.core.managers.login.Q2CookieManager
import com.q2.module_interfaces.WebExtension

class AuthExtension(private val context: Context, private val webView: WebView) : WebExtension("auth", webView) {

    @JavascriptInterface
    fun setQ2Token(token: String?) {
        if (token != null) {
            // JavaScript interface calls arrive off the main thread and WebView must be read on
            // it, so the work is posted to the main looper; a null token is dropped.
            Handler(Looper.getMainLooper()).post {
                val cookieManager = Q2CookieManager(
                    context,
                    CookieManager.getInstance(),
                    webView.originalUrl.toString()
                )
                cookieManager.setQ2Token(token, false)
            }
        }
    }
}
