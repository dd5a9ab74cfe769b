/*
 * Holds the JSON key names that push notification extensions use in the replies they post back to
 * the page; subclasses pass their own extension name through to WebExtension.
 */
package com.q2.app.core.web.push_notification

import android.webkit.WebView

import com.q2.module_interfaces.WebExtension

abstract class PushNotificationExtension(name: String, webView: WebView) : WebExtension(name, webView) {
    protected val CALLBACK_PARAM_STATUS = "status"
    protected val CALLBACK_PARAM_MESSAGE = "message"
    protected val CALLBACK_PARAM_FCM_TOKEN = "fcmToken"
    protected val CALLBACK_PARAM_NICKNAME = "nickname"
    protected val CALLBACK_PARAM_DEVICE_STRING = "deviceString"
    /**
     * PushNotificationExtensionV1 writes the device string under this key instead of deviceString.
     */
    protected val CALLBACK_PARAM_DEVICE_STRING_V1 = "q2PushToken"
    protected val CALLBACK_PARAM_ACCOUNT_ALERTS_ENABLED = "useForAlerts"
    protected val CALLBACK_PARAM_SEC_ALERTS_ENABLED = "useForSecAlerts"
    protected val CALLBACK_PARAM_SAC_ALERTS_ENABLED = "useForSac"
    protected val CALLBACK_PARAM_PUSH_ENABLED_ON_DEVICE = "enabled"
}
