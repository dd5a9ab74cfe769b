package com.q2.q2_mrdc_camera.storage

import java.io.File

/**
 * The images the user has confirmed in the current capture session.
 */
object ConfirmedCheckImages {
    var frontCheckImage: File? = null
    var backCheckImage: File? = null

    fun resetCapturedImages() {
        frontCheckImage = null
        backCheckImage = null
    }
}
