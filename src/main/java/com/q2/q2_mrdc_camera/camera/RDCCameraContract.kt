/*
 * Defines the check capture screen as a View and a Presenter: the Presenter takes camera events
 * and user actions, and drives the View to show screens, read strings, write image files, log
 * errors and finish capture.
 */
package com.q2.q2_mrdc_camera.camera

import android.graphics.Rect
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import com.q2.module_interfaces.RdcResult
import com.q2.q2_mrdc_camera.models.CapturedCheckImage
import java.io.File

internal interface RDCCameraContract {
    interface View {
        fun createOutputImageFile(): File
        fun getStringResource(id: Int): String
        fun showConfirmImageView(capturedImage: CapturedCheckImage)
        fun showCaptureBackImageView()
        fun logError(message: String?, cause: Throwable? = null, errorCode: Int? = null, context: String? = null)
        /**
         * Either image file may be null if that side was not confirmed, and errorMessage stays
         * null unless capture ends on a failure.
         */
        fun finishCheckCapture(
            frontCheckImage: File?,
            backCheckImage: File?,
            errorMessage: RdcResult.ErrorMessage? = null
        )

        val rdcDir: File
        /**
         * Tells the Presenter which side a newly captured image belongs to.
         */
        val isCapturingFrontImage: Boolean
        val isTabletDevice: Boolean
        fun resetCamera()
        fun showHelpScreenForTablet()
        fun showHelpScreenForPhone()
    }

    interface Presenter {
        fun onViewCreate(requiredCheckCapture: String?)
        fun onActivityFinish()
        fun onModuleCanceled()
        fun onModuleClosing()
        fun onCheckImageCaptured(image: ImageProxy)
        fun onImageCaptureFailed(exception: ImageCaptureException)
        fun onExceptionCaught(throwable: Throwable)
        fun onCheckConfirmationResult(capturedCheckImage: CapturedCheckImage?, requiredCheckCapture: String?)
        fun onHelpButtonClicked()
        /**
         * Turns a touch point in camera frame pixels into a focus rectangle, so the frame width
         * and height must not be zero.
         */
        fun calculateFocusArea(pointX: Int, pointY: Int, cameraFrameWidth: Int, cameraFrameHeight: Int): Rect
    }
}
