/*
 * Runs a check-capture camera screen. It checks camera permission, binds a CameraX back-camera
 * preview and still capture to this activity's lifecycle, and turns each tap on the preview into a
 * focus-then-capture sequence. Captured frames, button clicks and confirmation results go to the
 * presenter, which calls back through the view methods here to switch to the back side, open the
 * confirmation screen or finish. Preview touch is turned off on each tap and turned back on by
 * resetCamera. finishCheckCapture returns the front and back files or an error title and message
 * as extras with RESULT_OK.
 */
package com.q2.q2_mrdc_camera.camera

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Size
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.Preview
import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.CameraSelector

import com.bugsnag.android.BreadcrumbType
import com.q2.q2_mrdc_camera.R
import com.q2.q2_mrdc_camera.checkconfirmation.CheckConfirmationActivity
import com.q2.q2_mrdc_camera.databinding.ActivityRdccameraBinding
import com.q2.q2_mrdc_camera.models.CapturedCheckImage
import com.q2.q2_mrdc_camera.rdchelp.RDCCameraHelp
import com.q2.q2_mrdc_camera.storage.ConfirmedCheckImages
import com.q2.q2_mrdc_camera.widgets.MRDCHelpModal
import com.q2.q2_ui_components.utils.Strings

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

import analytics.AnalyticsEvent

class RDCCameraActivity : AppCompatActivity(), RDCCameraContract.View, CoroutineScope {
    /**
     * Uncaught failures in coroutines run on this scope go to the presenter. The lambda reads
     * presenter only when it runs, after construction, so declaring presenter below it is fine.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, t -> presenter.onExceptionCaught(t) }

    /**
     * The same context is passed to the presenter, and onDestroy cancels its Job.
     */
    override val coroutineContext: CoroutineContext = Job() + Dispatchers.Main + coroutineExceptionHandler
    private lateinit var binding: ActivityRdccameraBinding
    /**
     * Built when the activity object is constructed, before onCreate inflates binding. Presenter
     * callbacks that touch views must therefore come after onViewCreate.
     */
    private val presenter: RDCCameraContract.Presenter = RDCCameraPresenter(this, ConfirmedCheckImages, coroutineContext, Dispatchers.Main)
    /**
     * Stays null until startCamera's listener binds the use cases. focusCamera treats null as "not
     * ready yet".
     */
    private var camera: Camera? = null
    private var imageCapture: ImageCapture? = null

    /**
     * One listener serves both buttons and dispatches on the view id. Any other id is ignored.
     */
    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.rdccamera_camera_help_button -> {
                presenter.onHelpButtonClicked()
            }
            R.id.rdccamera_camera_cancel_button -> {
                presenter.onModuleCanceled()
            }
        }
    }

    /**
     * Gives the header text accessibility focus 500 ms later, so a screen reader lands on the
     * current title after it changes. It does nothing when the context is null or accessibility is
     * off.
     */
    private fun accessibilitySelectTitleAfterDelay(context: Context?) {
        if (context == null) {
            return
        }

        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        try {
            if (manager.isEnabled) {
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.rdccameraCameraHeaderText.performAccessibilityAction(
                        AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                        null
                    )
                }, 500)
            }
        } catch (e: NullPointerException) {
            Log.e(TAG, e.message!!)
        }
    }

    /**
     * Creates a new Preview use case each call and draws it into the tap-to-focus view's preview
     * surface.
     */
    private fun buildCameraPreview(): Preview {
        return Preview.Builder().build().apply {
            setSurfaceProvider(binding.rdccameraCameraTapToFocusPreviewView.cameraPreviewView.surfaceProvider)
        }
    }

    /**
     * Frames arrive in memory on the main thread. If imageCapture is still null, the safe call
     * skips the capture.
     */
    private fun captureImage() {
        Log.d(TAG, "$TAG::captureImage()")
        imageCapture?.takePicture(androidx.core.content.ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                Log.d(TAG, "image capture successful")
                presenter.onCheckImageCaptured(image)
            }

            override fun onError(exception: ImageCaptureException) {
                Log.e(TAG, "image capture error ${exception.message}")
                presenter.onImageCaptureFailed(exception)
            }
        })
    }

    /**
     * x and y are view coordinates. The preview's metering point factory maps them onto the camera
     * sensor.
     */
    private fun focusCamera(x: Float, y: Float) {
        val meteringPointFactory = binding.rdccameraCameraTapToFocusPreviewView.cameraPreviewView.meteringPointFactory
        val meteringPoint = meteringPointFactory.createPoint(x, y)
        val meteringAction = FocusMeteringAction.Builder(meteringPoint).build()
        val future = camera?.cameraControl?.startFocusAndMetering(meteringAction)
        // The capture runs only after the metering action's future completes, so every tap focuses
        // first and then captures. Before the camera is bound nothing is focused, and touch is
        // turned back on for the next tap.
        future?.addListener({ captureImage() }, androidx.core.content.ContextCompat.getMainExecutor(this))
            ?: resetCamera()
    }

    /**
     * A denied permission ends the screen with the missing-permission error instead of requesting
     * it. onCreate then returns before the layout is inflated.
     */
    private fun isCameraPermissionsEnabled(): Boolean {
        val cameraPermission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        if (cameraPermission == PackageManager.PERMISSION_DENIED) {
            finishCheckCapture(
                null, null,
                com.q2.module_interfaces.RdcResult.ErrorMessage(
                    getStringResource(R.string._t_mob_rdc_error_missing_camera_permissions_title),
                    getStringResource(R.string._t_mob_rdc_error_missing_camera_permissions_message)
                )
            )
            return false
        }
        return true
    }

    /**
     * Logs through Timber, leaves a Bugsnag error breadcrumb named by tag that carries the
     * exception message, and then ends the screen with the generic camera error.
     */
    private fun processCameraException(tag: String, e: Exception) {
        timber.log.Timber.tag(TAG).e(e.message)
        com.bugsnag.android.Bugsnag.leaveBreadcrumb(
            tag,
            object : HashMap<String, Any?>() {
                init {
                    put("message", e.message)
                }
            },
            BreadcrumbType.ERROR
        )
        finishCheckCapture(
            null, null,
            com.q2.module_interfaces.RdcResult.ErrorMessage(
                getStringResource(R.string._t_mob_rdc_error_camera_error_title),
                getStringResource(R.string._t_mob_rdc_error_camera_error_message)
            )
        )
    }

    /**
     * The endorsement text is shown only when its localized string is non-empty, so an empty
     * translation turns it off.
     */
    private fun shouldShowRestrictiveEndorsementMessage(): Boolean {
        val endorsementString = resources.getString(R.string._t_mob_rdc_camera_back_endorsement_message)
        return endorsementString.isNotEmpty()
    }

    /**
     * The provider future completes asynchronously. Its listener runs on the main executor, where
     * binding and view access are allowed.
     */
    private fun startCamera() {
        val cameraProviderFuture = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(
            {
                // Used to bind the lifecycle of cameras to the lifecycle owner
                val cameraProvider = cameraProviderFuture.get()
                // The target rotation is read from the preview's display. That display is
                // available only once the view is attached, which is why onCreate posts
                // startCamera to the view.
                imageCapture = ImageCapture.Builder()
                    .setTargetRotation(binding.rdccameraCameraTapToFocusPreviewView.cameraPreviewView.display.rotation)
                    .setTargetResolution(Size(1920, 1080))
                    .build()
                // Select back camera as a default
                val backCamera = CameraSelector.DEFAULT_BACK_CAMERA
                // unbindAll first, so calling this again replaces the use cases instead of adding
                // a second set. The three catches differ only in the breadcrumb tag, and each one
                // ends the screen.
                try {
                    // Unbind use cases before rebinding
                    cameraProvider.unbindAll()

                    // Bind use cases to camera
                    camera = cameraProvider.bindToLifecycle(this, backCamera, buildCameraPreview(), imageCapture)
                } catch (e: IllegalStateException) {
                    processCameraException("Lifecycle binding exception", e)
                } catch (e: IllegalArgumentException) {
                    processCameraException("Camera selector exception", e)
                } catch (e: Exception) {
                    processCameraException("Exception in startCamera()", e)
                }
            },
            androidx.core.content.ContextCompat.getMainExecutor(this)
        )
    }

    /**
     * The name has one-second resolution, so two calls in the same second return the same path.
     */
    override fun createOutputImageFile(): File {
        @SuppressLint("SimpleDateFormat")
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        return File("${rdcDir.path}${File.separator}IMG_$timeStamp.jpg")
    }

    /**
     * RESULT_OK is set even on error. The caller tells the cases apart by the error extras, which
     * are null on success. File is Serializable, so it travels in the intent directly.
     */
    override fun finishCheckCapture(front: File?, back: File?, error: com.q2.module_interfaces.RdcResult.ErrorMessage?) {
        val resultIntent = Intent().apply {
            putExtra("com.q2.module_interface.rdccamera.intentresultkeys.image_result_front", front)
            putExtra("com.q2.module_interface.rdccamera.intentresultkeys.image_result_back", back)
            putExtra("com.q2.module_interface.rdccamera.intentresultkeys.image_result_error_title", error?.title)
            putExtra("com.q2.module_interface.rdccamera.intentresultkeys.image_result_error_message", error?.message)
        }
        setResult(Activity.RESULT_OK, resultIntent)

        // The presenter is told before finish() starts tearing the activity down.
        presenter.onActivityFinish()
        finish()
    }

    /**
     * Recomputed on every read. It creates cacheDir/rdc when missing. If creation fails it only
     * logs and still returns the File.
     */
    override val rdcDir: File get() {
        return File(cacheDir, "rdc").also { f ->
            if (!f.exists() && !f.mkdirs()) {
                Log.e(TAG, "Required dir (${f.path}) does not exist")
            }
        }
    }

    override fun getStringResource(resId: Int): String = getString(resId)
    /**
     * Which side is being captured is inferred from the header text. It stays true until
     * showCaptureBackImageView replaces the text with the back-view string.
     */
    override val isCapturingFrontImage: Boolean get() {
        return binding.rdccameraCameraHeaderText.text.toString() == getString(R.string._t_mob_rdc_camera_frontview)
    }

    /**
     * Comes from a boolean resource, so it follows the device's resource qualifiers. It separates
     * the tablet modal help from the phone help screen.
     */
    override val isTabletDevice get() = resources.getBoolean(R.bool.isTablet)

    /**
     * Only non-null arguments become analytics attributes. The logcat line prints every argument,
     * including the nulls.
     */
    override fun logError(message: String?, cause: Throwable?, errorCode: Int?, context: String?) {
        val event = AnalyticsEvent("error_image_capture").apply {
            message?.let { addAttribute("errorMessage", it) }
            cause?.let { addAttribute("cause", it.toString()) }
            errorCode?.let { addAttribute("imageCaptureErrorCode", it.toString()) }
            context?.let { addAttribute("errorContext", it) }
        }
        event.send()

        // Log to logcat
        Log.e(TAG, "logging error from $context\nmessage: $message\ncause: $cause\nerror code: $errorCode\ncontext: $context")
    }

    /**
     * Preview touch is turned back on for any result, before anything else. A null result intent
     * skips the presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        resetCamera()

        intent?.let {
            // this.intent is the launch intent carrying the required capture. The lambda's intent
            // is the confirmation result.
            val requiredCapture = this.intent.getStringExtra(REQUIRED_CHECK_CAPTURE)
            val capturedImage = intent.getParcelableExtra<CapturedCheckImage>(ACTIVITY_RESULT_CAPTURED_IMAGE)
            presenter.onCheckConfirmationResult(capturedImage, requiredCapture)
        }

        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Order matters here: permission is checked first, language is applied before inflation so the
     * layout picks up localized strings, and the presenter starts only after binding exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!isCameraPermissionsEnabled()) { return }

        Strings.getLanguageAndApply(this)
        binding = ActivityRdccameraBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val requiredCheckCapture = intent.getStringExtra(REQUIRED_CHECK_CAPTURE)

        presenter.onViewCreate(requiredCheckCapture)

        binding.rdccameraCameraHelpButton.setOnClickListener(clickListener)
        binding.rdccameraCameraCancelButton.setOnClickListener(clickListener)

        // Touch is turned off at the tap, so a second tap cannot start another focus and capture.
        // resetCamera turns it back on.
        binding.rdccameraCameraTapToFocusPreviewView.setOnViewTouched { x, y ->
            binding.rdccameraCameraTapToFocusPreviewView.setTouchDisabled(true)
            focusCamera(x, y)
        }

        // Posting waits until the preview view is attached, so startCamera can read its display
        // rotation.
        binding.rdccameraCameraTapToFocusPreviewView.cameraPreviewView.post {
            startCamera()
        }
    }

    override fun onDestroy() {
        // Cancelling the Job stops coroutines still running in this context before the activity is
        // torn down.
        this.coroutineContext.cancel()
        super.onDestroy()
    }

    override fun resetCamera() {
        binding.rdccameraCameraTapToFocusPreviewView.setTouchDisabled(false)
    }

    /**
     * Switches the header, descriptions and overlay to the back of the check. It then moves
     * accessibility focus to the new title.
     */
    override fun showCaptureBackImageView() {
        binding.rdccameraCameraHeaderText.setText(R.string._t_mob_rdc_camera_backview)
        binding.rdccameraCameraTapToFocusPreviewView.contentDescription = getString(R.string._t_mob_rdc_camera_tap_back)
        if (shouldShowRestrictiveEndorsementMessage()) {
            binding.rdccameraCameraCheckOverlayMessageGroup.checkOverlayMessage.setText(
                R.string._t_mob_rdc_camera_back_endorsement_message
            )
            // This shows the notification icon, but nothing in this method hides it in the other
            // branch.
            binding.rdccameraCameraCheckOverlayMessageGroup.cameraNotificationImageView.visibility = View.VISIBLE
        } else {
            binding.rdccameraCameraCheckOverlayMessageGroup.checkOverlayMessage.setText(R.string._t_mob_rdc_camera_tap_back)
        }

        binding.rdccameraCameraTapToFocusPreviewView.cameraPreviewView.contentDescription =
            resources.getString(R.string._t_mob_rdc_camera_tap_back)
        accessibilitySelectTitleAfterDelay(this)
    }

    /**
     * The confirmation screen's result comes back through onActivityResult with the captured image
     * under ACTIVITY_RESULT_CAPTURED_IMAGE.
     */
    override fun showConfirmImageView(capturedImage: CapturedCheckImage) {
        startActivityForResult(
            CheckConfirmationActivity.getIntent(this@RDCCameraActivity, capturedImage),
            REQUEST_CODE_IMAGE_CONFIRMATION
        )
    }

    override fun showHelpScreenForPhone() {
        startActivity(RDCCameraHelp.getIntent(this))
    }

    override fun showHelpScreenForTablet() {
        MRDCHelpModal().show(supportFragmentManager, "MrdcHelpModal")
    }

    companion object {
        private const val TAG = "RDCCameraActivity"
        const val ACTIVITY_RESULT_CAPTURED_IMAGE = "com.q2.q2_mrdc_camera.activity_result_captured_image"
        private const val REQUIRED_CHECK_CAPTURE = "com.q2.q2_mrdc_camera.required_check_capture"
        /**
         * onActivityResult does not check this code. Every result received is treated as a
         * confirmation result.
         */
        private const val REQUEST_CODE_IMAGE_CONFIRMATION = 0x0

        @JvmStatic
        fun getIntent(context: Context?, requiredCheckCapture: String?): Intent {
            return Intent(context, RDCCameraActivity::class.java).apply {
                putExtra(REQUIRED_CHECK_CAPTURE, requiredCheckCapture)
            }
        }
    }
}
