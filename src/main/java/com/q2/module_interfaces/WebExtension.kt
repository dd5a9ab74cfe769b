package com.q2.module_interfaces

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

/**
 * Base of the page extensions. Each extension registers itself with the web view under its name,
 * so the page reaches it as window.<name>:
 * - the page sends a message (JSON text) with a callback id of its own choosing:
 *   window.<name>.sendMessage(callbackId, message), which reaches onMessage;
 * - postMessage(callbackId, message) answers it by calling the page's function
 *   window.nativeCallback(callbackId, message), message being JSON text.
 */
open class WebExtension(name: String, private val webView: WebView) {
    init {
        webView.addJavascriptInterface(this, name)
    }

    @JavascriptInterface
    fun sendMessage(callbackId: Int, message: String) {
        onMessage(callbackId, message)
    }

    open fun onMessage(callbackId: Int, message: String) {}

    /** May be called on any thread: the page is called on the UI thread. */
    fun postMessage(callbackId: Int, message: String) {
        Handler(Looper.getMainLooper()).post {
            webView.evaluateJavascript("window.nativeCallback($callbackId, ${JSONObject.quote(message)})", null)
        }
    }
}
