/*
 * Handles "share" messages from the web page: reads text and title from the JSON message, opens
 * the system share chooser with that text, and posts a status JSON back to the callback id.
 */
package com.q2.app.core.web

import android.content.Context
import android.content.Intent
import android.util.Log
import android.webkit.WebView

import com.bugsnag.android.Bugsnag
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.q2.module_interfaces.WebExtension

import org.json.JSONException

class ShareExtension(private val context: Context, webView: WebView) :
    WebExtension("share", webView) {

    override fun onMessage(callbackId: Int, message: String) {

        val json = JsonParser().parse(message)
        val text = (json as JsonObject).get("text").asString
        val title = json.get("title").asString
        val defaultTitle = "Share"
        val errorText = "Unable to share text with no value"
        val textFilter = ""

        // Status codes sent back are 0 once the chooser starts, -3 when the text equals
        // textFilter, and -1 when a JSONException is caught.
        var status = 0
        if (text == textFilter) {
            status = -3
            postMessage(callbackId, buildReturnMessage(status))
            Log.d("ShareExtension", errorText)
            return
        }
        // An empty title falls back to "Share" as the chooser heading.
        val subTitle = if (title == "") defaultTitle else title
        try {
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }.also { intent ->
                context.startActivity(Intent.createChooser(intent, subTitle))
            }
            status = 0
            postMessage(callbackId, buildReturnMessage(status))
        } catch (exc: JSONException) {
            status = -1
            postMessage(callbackId, buildReturnMessage(status))
            Log.d("ShareExtension", "Exception sharing text: ${exc.message}")
            Bugsnag.notify(exc)
        }

    }

    /**
     * The status is written as a JSON string, so 0 becomes { "status": "0"}.
     */
    private fun buildReturnMessage(status: Int) = "{ \"status\": \"$status\"}"
}
