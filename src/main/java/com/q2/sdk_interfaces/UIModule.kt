package com.q2.sdk_interfaces

import android.app.Activity
import org.json.JSONObject

/**
 * An SDK module with its own screens. MainActivity passes a request code whose activity result it
 * routes back (5: UI module result).
 */
interface UIModule {
    fun start(activity: Activity?, data: JSONObject?, requestCode: Int)

    fun stop()
}
