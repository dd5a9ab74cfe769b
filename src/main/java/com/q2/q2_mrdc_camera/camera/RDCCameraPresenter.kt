package com.q2.q2_mrdc_camera.camera

import android.graphics.Rect
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import com.q2.module_interfaces.RdcResult
import com.q2.q2_mrdc_camera.R
import com.q2.q2_mrdc_camera.models.CapturedCheckImage
import com.q2.q2_mrdc_camera.storage.ConfirmedCheckImages
import java.io.File
import java.nio.ByteBuffer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Coroutines run in the injected context. Image decoding and file work use defaultDispatcher and
 * Dispatchers.IO.
 */
internal class RDCCameraPresenter (
    private val view: RDCCameraContract.View,
    private val confirmedCheckImages: ConfirmedCheckImages,
    _coroutineContext: CoroutineContext,
    private val defaultDispatcher: CoroutineDispatcher
) : RDCCameraContract.Presenter, CoroutineScope {

    override val coroutineContext: CoroutineContext = _coroutineContext

    override fun onViewCreate(requiredCheckCapture: String?) {
        // Any other value, including null, keeps the initial front capture screen.
        when (requiredCheckCapture) {
            "com.q2.module_interfaces.rdccamera.requiredcheckcapture.back_capture" -> {
                // only the back of the check is required, so start with the back capture screen
                view.showCaptureBackImageView()
            }
        }
    }

    override fun onActivityFinish() {
        // This clears the companion-level images, not the injected confirmedCheckImages instance.
        ConfirmedCheckImages.frontCheckImage = null
        ConfirmedCheckImages.backCheckImage = null
    }

    /**
     * Returns the currently confirmed check images to the calling app when the user cancels.
     */
    override fun onModuleCanceled() {
        view.finishCheckCapture(confirmedCheckImages.frontCheckImage, confirmedCheckImages.backCheckImage)
    }

    override fun onModuleClosing() {
        confirmedCheckImages.resetCapturedImages()
    }

    override fun onCheckImageCaptured(image: ImageProxy) {
        // Copy the bytes before close(), because the buffer is not usable once the ImageProxy is
        // released.
        val imageData = image.planes[0].buffer.toByteArray()
        image.close()

        // 0 = front of check, 1 = back of check
        val checkSide = if (view.isCapturingFrontImage) 0 else 1

        // The side is read before launching, so it reflects the screen at capture time.
        // showConfirmImageView is called on defaultDispatcher.
        launch(defaultDispatcher) {
            // coroutineScope only returns after the async child finishes, so this await does not
            // suspend further.
            val imageBytesFile = writeImageToFileAsync(imageData).await()
            val capturedCheckImage = CapturedCheckImage(imageBytesFile, checkSide)
            view.showConfirmImageView(capturedCheckImage)
        }
    }

    override fun onImageCaptureFailed(exception: ImageCaptureException) {
        // Only a closed camera gets its own detail text. Every other capture error shares the
        // generic one.
        val message = if (exception.imageCaptureError == ImageCapture.ERROR_CAMERA_CLOSED) {
            RdcResult.ErrorMessage(
                view.getStringResource(R.string._t_mob_error_unexpected_error),
                view.getStringResource(R.string._t_mob_rdc_error_camera_closed)
            )
        } else {
            RdcResult.ErrorMessage(
                view.getStringResource(R.string._t_mob_error_unexpected_error),
                view.getStringResource(R.string._t_mob_rdc_error_image_capture_generic)
            )
        }
        // The CameraX error code is logged alongside the message for diagnosis.
        view.logError(
            exception.message,
            exception,
            exception.imageCaptureError,
            "RDCCameraPresenter::onImageCaptureFailed"
        )
        view.finishCheckCapture(confirmedCheckImages.frontCheckImage, confirmedCheckImages.backCheckImage, message)
    }

    /**
     * For any generic uncaught exceptions, show generic error and finish capture.
     */
    override fun onExceptionCaught(throwable: Throwable) {
        val message = RdcResult.ErrorMessage(
            view.getStringResource(R.string._t_mob_error_unexpected_error),
            view.getStringResource(R.string._t_mob_rdc_error_image_capture_generic)
        )
        view.logError(
            throwable.message,
            throwable,
            context = "RDCCameraPresenter::onExceptionCaught"
        )
        view.finishCheckCapture(confirmedCheckImages.frontCheckImage, confirmedCheckImages.backCheckImage, message)
    }

    /**
     * Writes the captured image to a new output image file.
     *
     * @param imageData the image represented as a byte array.
     * @return a deferred file containing the check image.
     */
    private suspend fun writeImageToFileAsync(imageData: ByteArray) = coroutineScope {
        async(Dispatchers.IO) {
            view.createOutputImageFile().also { file ->
                file.writeBytes(imageData)
            }
        }
    }

    /**
     * Converts [ByteBuffer] to a ByteArray.
     *
     * @return a [ByteArray]
     */
    private fun ByteBuffer.toByteArray(): ByteArray {
        // Resetting the position to zero makes remaining() cover the whole buffer, even if it was
        // read before.
        rewind()    // Rewind the buffer to zero
        val data = ByteArray(remaining())
        get(data)   // Copy the buffer into a byte array
        return data // Return the byte array
    }

    /**
     * Saves the path of the captured image to be displayed on the confirm check screen after being accepted by the user.
     */
    private fun saveConfirmedImage(capturedCheckImage: CapturedCheckImage) {
        // Any side other than 0 or 1 is silently ignored.
        when (capturedCheckImage.checkSide) {
            0 -> ConfirmedCheckImages.frontCheckImage = capturedCheckImage.imageBytesFile
            1 -> ConfirmedCheckImages.backCheckImage = capturedCheckImage.imageBytesFile
        }
    }

    /**
     * Handles result of the confirmation screen for the captured check image.
     */
    override fun onCheckConfirmationResult(
        capturedCheckImage: CapturedCheckImage?,
        requiredCheckCapture: String?
    ) {
        // A missing result only gets logged. The screen stays as it is and capture does not
        // finish.
        if (capturedCheckImage == null) {
            view.logError(
                message = "Missing captured check image result",
                context = "RDCCameraPresenter::onCheckConfirmationResult"
            )
            return
        }
        if (capturedCheckImage.isUserConfirmed) {
            saveConfirmedImage(capturedCheckImage)
        } else {
            // delete the captured image file if user has rejected the image
            launch {
                // The flow continues without waiting for the delete. The result of delete() is
                // ignored.
                deleteFile(capturedCheckImage.imageBytesFile)
            }
        }
        // return result to calling app if either the required side checkCapture has been captured or both sides are confirmed in the case of the front_and_back_capture option
        if (isCheckCaptureRequirementMet(requiredCheckCapture)) {
            // A rejected image saves nothing, so this finishes only if earlier confirmations
            // already meet the requirement.
            view.finishCheckCapture(confirmedCheckImages.frontCheckImage, confirmedCheckImages.backCheckImage)
        } else {
            // The screen moves to the back capture only after a confirmation. After a rejection
            // the user stays on the current side.
            if (capturedCheckImage.isUserConfirmed) {
                view.showCaptureBackImageView()
            }
        }
    }

    /**
     * Delete the check image file to cleanup file cache.
     */
    private suspend fun deleteFile(fileToDelete: File) = coroutineScope {
        launch(Dispatchers.IO) {
            fileToDelete.delete()
        }
    }

    override fun onHelpButtonClicked() {
        if (view.isTabletDevice) {
            view.showHelpScreenForTablet()
        } else {
            view.showHelpScreenForPhone()
        }
    }

    /**
     * Checks if all required captures & confirmations have been met to send the user back to the
     * host app.
     *
     * @param requiredCheckSide the required side(s) that the user needs to capture.
     * @return true if all required captures and confirmations have been completed; otherwise, false.
     */
    private fun isCheckCaptureRequirementMet(requiredCheckSide: String?): Boolean {
        // Null or unrecognised values never count as met, so the flow cannot finish through
        // confirmation.
        return when (requiredCheckSide) {
            "com.q2.module_interfaces.rdccamera.requiredcheckcapture.front_and_back_capture" -> {
                confirmedCheckImages.frontCheckImage != null && confirmedCheckImages.backCheckImage != null
            }
            "com.q2.module_interfaces.rdccamera.requiredcheckcapture.front_capture" -> confirmedCheckImages.frontCheckImage != null
            "com.q2.module_interfaces.rdccamera.requiredcheckcapture.back_capture" -> confirmedCheckImages.backCheckImage != null
            else -> false
        }
    }

    /**
     * Calculates the focus area for the touch to focus feature.
     *
     * The touch point is mapped to the -1000..1000 coordinate space and a 200x200 area is returned.
     *
     * @param pointX the x-coordinate of the touch point
     * @param pointY the y-coordinate of the touch point
     * @param cameraFrameWidth the width of the camera frame
     * @param cameraFrameHeight the height of the camera frame
     * @return the focus area rect
     */
    override fun calculateFocusArea(
        pointX: Int,
        pointY: Int,
        cameraFrameWidth: Int,
        cameraFrameHeight: Int
    ): Rect {
        // Maps the touch point to -1000..1000. For example, pointX 750 on width 1000 gives
        // 750/1000*2000-1000 = 500. The upper bound is 800 so that left+200 stays at most 1000. A
        // zero frame size yields NaN or Infinity, which toInt and coerceIn bring back into range.
        val left = (pointX.toFloat() / cameraFrameWidth * 2000f - 1000f).toInt().coerceIn(-1000, 800)
        val top = (pointY.toFloat() / cameraFrameHeight * 2000f - 1000f).toInt().coerceIn(-1000, 800)
        return Rect(left, top, left + 200, top + 200)
    }

    companion object {
        const val TAG = "RDCCameraPresenter"
    }
}
