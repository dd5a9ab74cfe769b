package com.q2.app.core.web

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.webkit.WebView
import com.q2.app.core.ui.MainActivity
import com.q2.app.q2_modules.SdkModuleStore
import com.q2.module_interfaces.WebExtension
import com.q2.sdk_interfaces.MethodModule
import org.json.JSONException
import org.json.JSONObject

/**
 * Page extension "modules": the page reaches the SDK modules of SdkModuleStore by name.
 * - {"name": "<module>", "data": {...}} starts that UI module with the whole message as its data
 *   (request code 5); its activity result is the reply: {"resultCode": n, "data": {<extras>}}.
 * - {"name": "<module>", "method": "link", "data": {...}} calls method(activity, data as JSON text,
 *   callback) of that method module; what the module hands its callback is the reply.
 * An unknown module or method, or a malformed message, is logged and gets no reply.
 */
class ModulesExtension(private val activity: Activity, webView: WebView) : WebExtension("modules", webView) {

    override fun onMessage(callbackId: Int, message: String) {
        try {
            val json = JSONObject(message)
            val name = json.getString("name")
            if (json.has("method")) {
                SdkModuleStore.callMethodModule(name, json.getString("method"), activity, json.optString("data"),
                    object : MethodModule.MethodModuleCallback {
                        override fun returnValue(json: String) = postMessage(callbackId, json)
                    })
            } else {
                val module = SdkModuleStore.getUIModule(name)
                (activity as MainActivity).registerUiModuleCallback { _, resultCode, data ->
                    val extras = JSONObject()
                    data?.extras?.let { bundle -> bundle.keySet().forEach { extras.put(it, JSONObject.wrap(bundle.get(it))) } }
                    postMessage(callbackId, JSONObject().put("resultCode", resultCode).put("data", extras).toString())
                }
                module.start(activity, json, 5)
            }
        } catch (e: JSONException) {
            Log.d(TAG, "Malformed module message: ${e.message}")
        } catch (e: ReflectiveOperationException) {
            Log.d(TAG, "Module call failed: $e")
        }
    }

    /** MainActivity hands it the result of the UI module started with request code 5. */
    fun interface UIModuleCallback {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    companion object {
        private const val TAG = "ModulesExtension"
    }
}
