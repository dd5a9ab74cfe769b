/*
 * Bridges "pushV1" web messages to the app's PushModule: onMessage parses the request, keeps its
 * callback id, and dispatches enroll, unenroll or getEnrollment to the module found in
 * MobModuleStore. Module results, and push setup events received through ObserverBus, arrive in
 * onPushInit or unenrollCallback, which build a status JSON and post it to the stored callback id.
 * On success the reply also carries the module's nickname, token and device string.
 */
package com.q2.app.core.web.push_notification.v1

import android.webkit.WebView

import com.q2.app.core.events.ObserverBus

import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.q2.app.core.events.push.PushInitializationEvent
import com.q2.app.core.models.PushExtensionItem
import com.q2.app.core.modules.MobModuleStore
import com.q2.app.core.modules.ModuleTypes
import com.q2.app.core.utils.login.UserCredentialsHolder
import com.q2.app.core.web.push_notification.PushNotificationExtension
import com.q2.module_interfaces.PushModule

import org.json.JSONException
import org.json.JSONObject

import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

open class PushNotificationExtensionV1(webView: WebView) :
    PushNotificationExtension("pushV1", webView) {

    /**
     * Only the most recent request's id is kept, so if messages with ids 7 and then 9 arrive,
     * every later result goes to 9; while it stays 0 no reply is posted.
     */
    private var enrollCallbackId = 0

    init {
        // Registration lets the @Subscribe method below receive PushInitializationEvent.
        ObserverBus.getInstance().registerToDefault(this)
    }

    /** MainActivity's push setup result (request 0) is answered like an enrollment. */
    @Subscribe
    fun onPushInitializationEvent(event: PushInitializationEvent) {
        onPushInit(event.successStatus, null, null, event.fcmToken, event.errorMessage)
    }

    override fun onMessage(callbackId: Int, message: String) {
        val pushItem = extractPushExtensionItem(message)
        var data: JSONObject? = null
        if (pushItem?.data != null) data = JSONObject(pushItem.data)
        // The id is stored before the null check, so even an unparseable message becomes the reply
        // target; actions other than the three below are ignored.
        enrollCallbackId = callbackId
        if (pushItem == null) {
            Timber.e("PushExtensionItem is null")
            return
        }
        when (pushItem.action) {
            "enroll" -> {
                enroll(data)
            }
            "unenroll" -> {
                unenroll()
            }
            "getEnrollment" -> {
                getEnrollment()
            }
        }
    }

    open fun onPushInit(
        error: Int,
        appName: String?,
        ftiID: String?,
        token: String?,
        errorMsg: String?
    ) {
        // appName and ftiID are not used here; an error of 0 is treated as success.
        if (enrollCallbackId > 0) {
            val json = createJSONResponse(error, errorMsg)
            postMessage(enrollCallbackId, json.toString())
        }
    }

    private fun createJSONResponse(statusCode: Int, errorMessage: String?): JsonObject {
        val module = MobModuleStore.getInstance().getModuleByType(
            PushModule::class.java,
            ModuleTypes.PUSH
        )
        val json = JsonObject()
        // Only status 0 reads the module's enrollment data; any other code sends the given error
        // message instead.
        if (0 == statusCode) {
            json.addProperty(CALLBACK_PARAM_STATUS, statusCode)
            json.addProperty(CALLBACK_PARAM_MESSAGE, "")
            addEnrollmentData(json, module!!)
        } else {
            json.addProperty(CALLBACK_PARAM_STATUS, statusCode)
            json.addProperty(CALLBACK_PARAM_MESSAGE, errorMessage)
        }
        return json
    }

    private fun addEnrollmentData(json: JsonObject, device: PushModule) {
        json.addProperty(CALLBACK_PARAM_NICKNAME, device.deviceNickname)
        json.addProperty(CALLBACK_PARAM_FCM_TOKEN, device.deviceToken)
        json.addProperty(CALLBACK_PARAM_DEVICE_STRING_V1, device.deviceString)
    }

    private fun enroll(jsonObject: JSONObject?) {
        val module: PushModule? = (
            MobModuleStore.getInstance().getModuleByType(
                PushModule::class.java,
                ModuleTypes.PUSH
            )
        )
        val userId = UserCredentialsHolder.getInstance().userId
        try {
            // getString throws when the nickname key is missing, and that, like any other
            // exception here, is answered as status 1 with the exception message; when data is
            // null the nickname is null.
            val nickname = jsonObject?.getString(CALLBACK_PARAM_NICKNAME)
            module!!.enroll(nickname, userId, ::onPushInit)
        } catch (exc: Exception) {
            onPushInit(1, null, null, null, exc.message)
        }
    }

    private fun getEnrollment() {
        val module = MobModuleStore.getInstance().getModuleByType(
            PushModule::class.java,
            ModuleTypes.PUSH
        )
        module!!.getEnrollment(::onPushInit)
    }

    private fun unenroll() {
        val module = MobModuleStore.getInstance().getModuleByType(
            PushModule::class.java,
            ModuleTypes.PUSH
        )
        module!!.unenroll(::unenrollCallback)
    }

    private fun unenrollCallback(success: Boolean, message: String?) {
        if (enrollCallbackId > 0) {
            // The boolean result is mapped onto the codes createJSONResponse uses, so a successful
            // unenroll still reports the module's enrollment fields.
            val status = if (success) 0 else 1
            val json = createJSONResponse(status, message)
            postMessage(enrollCallbackId, json.toString())
        }
    }

    private fun extractPushExtensionItem(text: String): PushExtensionItem? {
        val gson = Gson()
        var pushExtensionItem: PushExtensionItem? = null
        try {
            pushExtensionItem = gson.fromJson(text, PushExtensionItem::class.java)
        } catch (ex: Exception) {
            // Only Gson syntax errors and JSON errors are logged and turned into a null result;
            // any other exception propagates to the caller.
            if (ex !is JsonSyntaxException &&
                ex !is JSONException
            ) {
                throw ex
            } else {
                Timber.e(ex, "Exception parsing String {$text} into PushExtensionItem")
                Bugsnag.leaveBreadcrumb(
                    "Exception parsing string into PushExtensionItem",
                    mapOf("message" to ex.message, "string" to text),
                    BreadcrumbType.ERROR
                )
            }
        }
        return pushExtensionItem
    }
}
