/*
 * Displays one captured check image and returns it to the caller with the user's keep-or-retake
 * choice. getIntent packs the CapturedCheckImage under the same extra key that the result uses.
 * onCreate reads the image back and decodes its file into the image view. returnImage then flags
 * the choice and finishes with RESULT_OK.
 */
package com.q2.q2_mrdc_camera.checkconfirmation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.q2.q2_mrdc_camera.R
import com.q2.q2_mrdc_camera.camera.RDCCameraActivity
import com.q2.q2_mrdc_camera.models.CapturedCheckImage

/**
 * Shows a captured check image. Keep or retake returns the image with isUserConfirmed set under
 * RDCCameraActivity.ACTIVITY_RESULT_CAPTURED_IMAGE; back returns no result.
 */
class CheckConfirmationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rdccamera_check_confirmation)
        // Precondition: the starting intent must carry the image, as getIntent supplies; otherwise
        // the !! throws here.
        val capturedImage = intent.getParcelableExtra<CapturedCheckImage>(RDCCameraActivity.ACTIVITY_RESULT_CAPTURED_IMAGE)!!
        ActivityCompat.requireViewById<ImageView>(this, R.id.rdccamera_confirmation_image)
            .setImageBitmap(BitmapFactory.decodeFile(capturedImage.imageBytesFile.path))
        ActivityCompat.requireViewById<View>(this, R.id.rdccamera_confirmation_keep_button).setOnClickListener { returnImage(capturedImage, true) }
        ActivityCompat.requireViewById<View>(this, R.id.rdccamera_confirmation_retake_button).setOnClickListener { returnImage(capturedImage, false) }
    }

    private fun returnImage(capturedImage: CapturedCheckImage, confirmed: Boolean) {
        // Retake sends the same image back with false. The caller therefore tells the choices
        // apart by this flag, not by the result code, which is RESULT_OK in both cases.
        capturedImage.isUserConfirmed = confirmed
        setResult(Activity.RESULT_OK, Intent().putExtra(RDCCameraActivity.ACTIVITY_RESULT_CAPTURED_IMAGE, capturedImage))
        finish()
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context, capturedImage: CapturedCheckImage): Intent =
            Intent(context, CheckConfirmationActivity::class.java)
                .putExtra(RDCCameraActivity.ACTIVITY_RESULT_CAPTURED_IMAGE, capturedImage)
    }
}
