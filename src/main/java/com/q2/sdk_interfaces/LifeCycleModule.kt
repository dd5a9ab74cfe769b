package com.q2.sdk_interfaces

import android.content.Intent

/**
 * An SDK module that MainActivity's lifecycle calls reach through SdkModuleStore.
 */
interface LifeCycleModule {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)

    /** Returns true when the module takes the intent, so MainActivity does not handle it. */
    fun willHandleNewIntent(intent: Intent): Boolean

    fun onMainActivityDestroy()
}
