package com.q2.q2_mrdc_camera

import android.app.Activity
import com.q2.module_interfaces.RdcCameraModule
import com.q2.q2_mrdc_camera.camera.RDCCameraActivity

/**
 * The camera module's entry: starts the check capture, whose result reaches the calling activity
 * under requestCode.
 */
class MrdcCameraModule : RdcCameraModule {
    override fun start(activity: Activity, requestCode: Int, requiredCheckCapture: String?) {
        activity.startActivityForResult(RDCCameraActivity.getIntent(activity, requiredCheckCapture), requestCode)
    }
}
