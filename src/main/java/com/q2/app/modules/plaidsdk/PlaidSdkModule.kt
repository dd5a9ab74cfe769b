package com.q2.app.modules.plaidsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.plaid.link.result.LinkExit
import com.plaid.link.result.LinkSuccess
import com.q2.sdk_interfaces.MethodModule
import com.q2.sdk_interfaces.SdkUtils
import com.q2.sdk_interfaces.UIModule
import org.json.JSONException
import org.json.JSONObject

/**
 * Single shared instance: PlaidActivity reports results to it through getInstance().
 */
class PlaidSdkModule private constructor(): UIModule, MethodModule {
    /**
     * Only link() sets this. start() clears it, so a flow begun by start() is only logged and does
     * not answer an earlier link().
     */
    private var methodModuleCallback: MethodModule.MethodModuleCallback? = null

    companion object {
        private const val TAG = "PlaidSdkModule"

        // Implements the singleton pattern
        private val INSTANCE: PlaidSdkModule = PlaidSdkModule()
        /**
         * ModuleUtils looks this overload up by reflection as a static getInstance(SdkUtils). The
         * argument is ignored.
         */
        @JvmStatic
        fun getInstance(sdkUtils: SdkUtils): PlaidSdkModule {
            return INSTANCE
        }
        @JvmStatic
        fun getInstance(): PlaidSdkModule {
            return INSTANCE
        }
    }


    /**
     * If the data is not valid JSON or has no "link_token", the error is logged and handed to the
     * callback as {"error": {"errorMessage": ...}}; no callback is stored and no activity starts.
     */
    fun link(context: Context, data: String, callback: MethodModule.MethodModuleCallback) {
        try {
            // Get the json data
            val jsonData = JSONObject(data)
            val linkToken = jsonData.getString("link_token")
            val intent = Intent(context, PlaidActivity::class.java)
                    .apply {
                        putExtra("link_token", linkToken)
                    }

            // Stored before the activity starts, so its result reaches this call's callback. Each
            // call replaces the previous callback.
            methodModuleCallback = callback
            context.startActivity(intent)
        } catch (e: JSONException) {
            Log.d(TAG, "Got exception: ${e.localizedMessage}")
            callback.returnValue(JSONObject().put("error", JSONObject().put("errorMessage", e.localizedMessage)).toString())
        }


    }



    fun onLinkExit(linkExit: LinkExit) {
        // Without a callback from link() the result is only logged.
        if (methodModuleCallback != null) {
            val returnData = JSONObject()
            var error: JSONObject?
            var metadata: JSONObject?
            try {
                // When there is no error this is null, and org.json's put with a null value leaves
                // "error" out of the result.
                error = linkExit.error?.errorJson?.let { JSONObject(it) }
                returnData.put("error", error)
            } catch (e: JSONException) {
                error = JSONObject()
                error.put("errorCode", linkExit.error!!.errorCode)
                error.put("errorMessage", linkExit.error!!.errorMessage)
                error.put("displayMessage", linkExit.error!!.displayMessage)
                returnData.put("error",error)
            }
            try {
                // As with the error, a null metadata leaves the "metadata" key out.
                metadata = linkExit.metadata.metadataJson?.let { JSONObject(it) }
                returnData.put("metadata", metadata)
            } catch (e: JSONException) {
                metadata = JSONObject()
                metadata.put("linkSessionId", linkExit.metadata.linkSessionId)
                metadata.put("institution", linkExit.metadata.institution)
                metadata.put("status", linkExit.metadata.status)
                metadata.put("requestId", linkExit.metadata.requestId)
                returnData.put("metadata", metadata)
            }
            methodModuleCallback?.returnValue(returnData.toString())
        }
        Log.d(TAG, linkExit.toString())

    }

    fun onLinkSuccess(linkSuccess: LinkSuccess) {
        if (methodModuleCallback != null) {
            val returnData = JSONObject()
            returnData.put("publicToken", linkSuccess.publicToken)
            try {
                returnData.put("metadata", JSONObject(linkSuccess.metadata.metadataJson))
            } catch (e: JSONException) {
                val metadata = JSONObject()
                metadata.put("linkSessionId", linkSuccess.metadata.linkSessionId)
                metadata.put("institution", linkSuccess.metadata.institution)
                metadata.put("accounts", linkSuccess.metadata.accounts)
                returnData.put("metadata",metadata)
            }

            methodModuleCallback?.returnValue(returnData.toString())
        }
        Log.d(TAG, linkSuccess.toString())

    }

    override fun stop() {
        TODO("Not yet implemented")
    }

    override fun start(
        activity: Activity?,
        data: JSONObject?,
        requestCode: Int
    ) {
        try {
            // Get the json data
            val linkToken = data?.getJSONObject("data")?.getString("link_token").toString()

            val intent = Intent(activity, PlaidActivity::class.java)
                .apply {
                    putExtra("link_token", linkToken)
                }
            // With a null activity nothing is started. The callback of an earlier link() is
            // cleared, so this flow does not answer it.
            methodModuleCallback = null
            activity?.startActivity(intent)

        } catch (e: JSONException) {
            Log.d(TAG, "Got exception: ${e.localizedMessage}")
        }
    }
}
