/*
 * Tests the check-capture round trip between the deposit screen in MainActivity and the camera
 * module's activities, and tests the camera presenter alone with a recording view. The helpers
 * play each step by hand. tap records the intent started for result, camera stops MainActivity and
 * builds the camera from that intent, confirm runs the confirmation screen and feeds its result
 * back, and returnFrom brings MainActivity back with the camera's result. The validator and
 * confirmed-image singletons are reset before each test, and the sticky images event is removed
 * after, because all of them outlive a test.
 */
package com.q2.app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.mrdc.RDCCheckImagesReceivedEvent;
import com.q2.app.core.mrdc.DepositFragment;
import com.q2.app.core.mrdc.MrdcTabsFragment;
import com.q2.app.core.mrdc.MrdcValidator;
import com.q2.app.core.ui.MainActivity;
import com.q2.module_interfaces.RdcResult;
import com.q2.q2_mrdc_camera.camera.RDCCameraActivity;
import com.q2.q2_mrdc_camera.camera.RDCCameraContract;
import com.q2.q2_mrdc_camera.camera.RDCCameraPresenter;
import com.q2.q2_mrdc_camera.checkconfirmation.CheckConfirmationActivity;
import com.q2.q2_mrdc_camera.models.CapturedCheckImage;
import com.q2.q2_mrdc_camera.rdchelp.RDCCameraHelp;
import com.q2.q2_mrdc_camera.storage.ConfirmedCheckImages;
import com.q2.q2_mrdc_camera.widgets.TapToFocusPreviewView;
import com.q2.q2_mrdc_camera.widgets.MRDCHelpModal;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The deposit screen's buttons start the check-capture camera; its result comes back to the deposit screen. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * Prefix of the required-capture value the deposit screen sends; the suffix names the side,
     * such as "front_capture", "back_capture" or "front_and_back_capture".
     */
    private static final String CAPTURE = "com.q2.module_interfaces.rdccamera.requiredcheckcapture.";
    /**
     * Prefix of the result extras holding the captured files; "front" or "back" is appended.
     */
    private static final String RESULT = "com.q2.module_interface.rdccamera.intentresultkeys.image_result_";

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Both are set by openDeposit, which every test calls first.
     */
    private MainActivity activity;
    private DepositFragment deposit;

    @Before
    public void setUp() {
        MrdcValidator.getInstance().resetValidatorInstance();
        ConfirmedCheckImages.INSTANCE.resetCapturedImages();
        // Granted so the camera passes its permission check; one test denies it on purpose.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // A sticky event would be delivered to the next subscriber on registration, so leaving it
        // would hand a later test this test's images.
        ObserverBus.getInstance().removeStickyEventFromDefault(RDCCheckImagesReceivedEvent.class);
    }

    /** Signs in with one account (chosen at once) and opens the deposit screen as the page asks for it. */
    private void openDeposit() {
        activity = app.launch();
        app.signIn("asmith", "deposit456");
        AppRule.sendMessage("menu", "mrdc");
        // The deposit tabs fragment is shown under the "overlay" tag, and its first child page is
        // the deposit screen.
        MrdcTabsFragment tabs = (MrdcTabsFragment) activity.getSupportFragmentManager().findFragmentByTag("overlay");
        deposit = (DepositFragment) tabs.getChildFragmentManager().getFragments().get(0);
        AppRule.waitFor(() -> MrdcValidator.getInstance().getAccount() != null);
    }

    /** Taps a capture button of the deposit screen; the camera module is started for result 2. */
    private Intent tap(int button, String requiredCapture) {
        deposit.getView().findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        assertEquals(RDCCameraActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(CAPTURE + requiredCapture, started.intent.getStringExtra("com.q2.q2_mrdc_camera.required_check_capture"));
        return started.intent;
    }

    /**
     * The camera in front of the stopped MainActivity. Unless made visible, its preview is never
     * attached, so the camera does not start (here it ends in the camera error).
     */
    private RDCCameraActivity camera(Intent intent, boolean visible) {
        // MainActivity is paused and stopped first, as a real launch on top of it would leave it.
        // setup() runs the full lifecycle including making the window visible, while the other
        // path stops at resume.
        app.controller().pause().stop();
        ActivityController<RDCCameraActivity> camera = Robolectric.buildActivity(RDCCameraActivity.class, intent);
        return (visible ? camera.setup() : camera.create().start().resume()).get();
    }

    /** The finished camera's result reaches MainActivity as it comes back to the front. */
    private void returnFrom(RDCCameraActivity camera, Intent started) {
        assertTrue(camera.isFinishing());
        // Restart, then result, then resume follows Android's order, where onActivityResult comes
        // before onResume.
        app.controller().restart();
        shadowOf(activity).receiveResult(started, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        app.controller().resume();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes a real 40×20 JPEG at quality 90, so the confirmation screen can decode it into a
     * drawable.
     */
    private File image(File dir, String name) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The camera shows a captured side on the confirmation screen, where the user keeps or retakes it. */
    private void confirm(RDCCameraActivity camera, File file, int side, boolean keep) {
        // Side 0 is the front and 1 the back. The camera starts the confirmation screen for
        // result, and this builds it from that intent.
        camera.showConfirmImageView(new CapturedCheckImage(file, side));
        Intent shown = shadowOf(camera).getNextStartedActivityForResult().intent;
        CheckConfirmationActivity screen = Robolectric.buildActivity(CheckConfirmationActivity.class, shown).setup().get();
        assertNotNull(((ImageView) screen.findViewById(R.id.rdccamera_confirmation_image)).getDrawable());
        screen.findViewById(keep ? R.id.rdccamera_confirmation_keep_button : R.id.rdccamera_confirmation_retake_button).performClick();
        assertTrue(screen.isFinishing());
        // The confirmation's keep or retake result goes back to the camera, which then moves to
        // the next side, finishes or retakes.
        shadowOf(camera).receiveResult(shown, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static String header(RDCCameraActivity camera) {
        return ((TextView) camera.findViewById(R.id.rdccamera_camera_header_text)).getText().toString();
    }

    /** Picasso hands its images over in batches, 200 ms apart on Robolectric's clock, which this moves on. */
    private boolean shows(int imageView) {
        // Each call moves the clock 200 ms, so waitFor around it keeps advancing time until the
        // image lands.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return ((ImageView) deposit.getView().findViewById(imageView)).getDrawable() != null;
    }

    @Test
    public void capturesFrontAndBackForTheDepositScreen() throws IOException {
        openDeposit();
        String front = activity.getString(R.string._t_mob_rdc_camera_frontview);
        String back = activity.getString(R.string._t_mob_rdc_camera_backview);

        // The back button opens on the back view; help shows the phone help screen; cancel returns nothing yet.
        Intent started = tap(R.id.backCheck, "back_capture");
        // Not visible, so the camera never binds, and only its header and buttons are checked
        // here.
        RDCCameraActivity camera = camera(started, false);
        assertEquals(back, header(camera));
        // A tap before the camera is bound leaves the preview taking taps.
        TapToFocusPreviewView preview = camera.findViewById(R.id.rdccamera_camera_tap_to_focus_preview_view);
        // This first touch comes before any listener exists. The touch below must still reach the
        // listener set afterwards, exactly once.
        preview.getCameraPreviewView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        List<Float> taps = new ArrayList<>();
        preview.setOnViewTouched((x, y) -> {
            taps.add(x);
            return Unit.INSTANCE;
        });
        preview.getCameraPreviewView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(1, taps.size());
        camera.findViewById(R.id.rdccamera_camera_help_button).performClick();
        assertEquals(RDCCameraHelp.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        camera.findViewById(R.id.rdccamera_camera_cancel_button).performClick();
        // Cancelling with nothing kept returns a result with no front file.
        assertNull(shadowOf(camera).getResultIntent().getSerializableExtra(RESULT + "front"));
        returnFrom(camera, started);

        // Front and back: a retaken image is deleted and the view stays; a kept front moves to the
        // back; cancel returns the front kept so far.
        started = tap(R.id.frontCheck, "front_and_back_capture");
        camera = camera(started, false);
        assertEquals(front, header(camera));
        File retaken = image(camera.getRdcDir(), "retaken.jpg");
        confirm(camera, retaken, 0, false);
        // The retaken file is deleted asynchronously, hence the wait; the header still shows the
        // front view.
        AppRule.waitFor(() -> !retaken.exists());
        assertEquals(front, header(camera));
        File kept = image(camera.getRdcDir(), "kept.jpg");
        confirm(camera, kept, 0, true);
        assertEquals(back, header(camera));
        camera.findViewById(R.id.rdccamera_camera_cancel_button).performClick();
        assertEquals(kept, shadowOf(camera).getResultIntent().getSerializableExtra(RESULT + "front"));
        assertNull(shadowOf(camera).getResultIntent().getSerializableExtra(RESULT + "back"));
        returnFrom(camera, started);
        // The kept front file reaches the deposit screen even though the capture was cancelled on
        // the back.
        AppRule.waitFor(() -> shows(R.id.frontCheckImage));

        // Again, keeping both sides: both files return to the deposit screen at once.
        started = tap(R.id.frontCheck, "front_and_back_capture");
        camera = camera(started, false);
        File frontFile = image(camera.getRdcDir(), "front.jpg");
        File backFile = image(camera.getRdcDir(), "back.jpg");
        confirm(camera, frontFile, 0, true);
        // Keeping the front alone does not end a front-and-back capture.
        assertFalse(camera.isFinishing());
        confirm(camera, backFile, 1, true);
        assertEquals(frontFile, shadowOf(camera).getResultIntent().getSerializableExtra(RESULT + "front"));
        assertEquals(backFile, shadowOf(camera).getResultIntent().getSerializableExtra(RESULT + "back"));
        returnFrom(camera, started);
        AppRule.waitFor(() -> shows(R.id.backCheckImage));
        // The validator holds both preview files.
        assertEquals(frontFile, MrdcValidator.getInstance().getFrontEvent().getPreviewFile());
        assertEquals(backFile, MrdcValidator.getInstance().getBackEvent().getPreviewFile());
        // The confirmed-image store is empty again once the result is delivered.
        assertNull(ConfirmedCheckImages.INSTANCE.getFrontCheckImage());

        // With a back image, the front button asks for the front only; a tablet shows help as a dialog.
        started = tap(R.id.frontCheck, "front_capture");
        // The tablet qualifier is applied before the camera is built, so it takes effect only in
        // the new activity.
        RuntimeEnvironment.setQualifiers("+sw600dp");
        camera = camera(started, false);
        camera.findViewById(R.id.rdccamera_camera_help_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(camera.getSupportFragmentManager().findFragmentByTag("MrdcHelpModal") instanceof MRDCHelpModal);
    }

    /**
     * Finds the error dialog in the deposit screen's parent manager and compares its title and
     * message with the given string resources. It then dismisses the dialog and idles, so the next
     * check finds a fresh modal.
     */
    private void assertErrorShown(int title, int message) {
        Fragment modal = deposit.getParentFragmentManager().findFragmentByTag("ErrorModal");
        Dialog dialog = ((DialogFragment) modal).getDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(title), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((DialogFragment) modal).dismiss();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cameraErrorsShowOnTheDepositScreen() {
        openDeposit();

        // The permission was taken away after the tap: the camera returns at once.
        Intent started = tap(R.id.frontCheck, "front_and_back_capture");
        // The permission is removed after the tap but before the camera is built, so the camera's
        // own check fails and it finishes at once.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        RDCCameraActivity camera = camera(started, true);
        assertTrue(camera.isFinishing());
        returnFrom(camera, started);
        assertErrorShown(R.string._t_mob_rdc_error_missing_camera_permissions_title, R.string._t_mob_rdc_error_missing_camera_permissions_message);

        // With the permission, there is no camera to bind.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        started = tap(R.id.frontCheck, "front_and_back_capture");
        // With permission but no camera to bind, the camera finishes later rather than at once,
        // hence the wait.
        RDCCameraActivity running = camera(started, true);
        AppRule.waitFor(running::isFinishing);
        returnFrom(running, started);
        assertErrorShown(R.string._t_mob_rdc_error_camera_error_title, R.string._t_mob_rdc_error_camera_error_message);
    }

    /** The presenter's view, recording what the presenter asks of it. */
    static class View implements RDCCameraContract.View {
        /**
         * front sets the side the presenter reads, and files numbers output files from 0. shown is
         * volatile because waitFor polls it while the presenter sets it.
         */
        final File dir;
        boolean front = true;
        int files;
        final List<String> calls = new ArrayList<>();
        volatile CapturedCheckImage shown;
        File[] finished;
        RdcResult.ErrorMessage error;

        View(File dir) {
            this.dir = dir;
        }

        /**
         * Files come out as IMG_0.jpg, IMG_1.jpg and so on in dir, one per call.
         */
        @Override public File createOutputImageFile() { return new File(dir, "IMG_" + files++ + ".jpg"); }
        @Override public String getStringResource(int id) { return RuntimeEnvironment.getApplication().getString(id); }
        @Override public void showConfirmImageView(CapturedCheckImage image) { shown = image; }
        @Override public void showCaptureBackImageView() { calls.add("back"); }
        /**
         * Only the error code is recorded, so the tests can check which failures were logged and
         * in what order.
         */
        @Override public void logError(String message, Throwable cause, Integer code, String context) { calls.add("log " + code); }
        @Override public void finishCheckCapture(File front, File back, RdcResult.ErrorMessage error) {
            finished = new File[] {front, back};
            this.error = error;
        }
        @Override public File getRdcDir() { return dir; }
        @Override public boolean isCapturingFrontImage() { return front; }
        @Override public boolean isTabletDevice() { return false; }
        @Override public void resetCamera() { }
        @Override public void showHelpScreenForTablet() { }
        @Override public void showHelpScreenForPhone() { }
    }

    /**
     * Built with java.lang.reflect.Proxy. Every method of the plane returns a fresh buffer
     * wrapping bytes at position 0. The image answers getPlanes with that one plane and returns
     * null for every other method, so only getPlanes and object-returning methods can be called; a
     * method with a primitive return would throw on unboxing the null.
     */
    private static ImageProxy image(byte[] bytes) {
        ImageProxy.PlaneProxy plane = (ImageProxy.PlaneProxy) Proxy.newProxyInstance(CameraTest.class.getClassLoader(),
                new Class<?>[] {ImageProxy.PlaneProxy.class}, (proxy, method, args) -> ByteBuffer.wrap(bytes));
        return (ImageProxy) Proxy.newProxyInstance(CameraTest.class.getClassLoader(), new Class<?>[] {ImageProxy.class},
                (proxy, method, args) -> method.getName().equals("getPlanes") ? new ImageProxy.PlaneProxy[] {plane} : null);
    }

    @Test
    public void presenterRules() throws IOException {
        File dir = Files.createTempDirectory("rdc").toFile();
        View view = new View(dir);
        RDCCameraPresenter presenter = new RDCCameraPresenter(view, ConfirmedCheckImages.INSTANCE, Dispatchers.getMain(), Dispatchers.getMain());

        // A capture is written to a new file in rdcDir and shown with the side read at capture.
        byte[] bytes = {1, 2, 3, 4};
        // view.front is flipped right after the call, yet the shown side is 0. The side is
        // therefore read when the capture starts, not when the image is shown.
        presenter.onCheckImageCaptured(image(bytes));
        view.front = false;
        AppRule.waitFor(() -> view.shown != null);
        assertEquals(0, view.shown.getCheckSide());
        // The capture is written to dir with exactly the proxy's bytes.
        assertEquals(dir, view.shown.getImageBytesFile().getParentFile());
        assertArrayEquals(bytes, Files.readAllBytes(view.shown.getImageBytesFile().toPath()));
        view.shown = null;
        presenter.onCheckImageCaptured(image(bytes));
        AppRule.waitFor(() -> view.shown != null);
        assertEquals(1, view.shown.getCheckSide());

        // Capture failures end the capture with the confirmed images: a closed camera has its own message.
        String unexpected = view.getStringResource(R.string._t_mob_error_unexpected_error);
        // With a confirmed front, a failure ends the capture with that front and a null back.
        ConfirmedCheckImages.INSTANCE.setFrontCheckImage(view.shown.getImageBytesFile());
        presenter.onImageCaptureFailed(new ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED, "closed", null));
        assertArrayEquals(new File[] {view.shown.getImageBytesFile(), null}, view.finished);
        assertEquals(unexpected, view.error.getTitle());
        assertEquals(view.getStringResource(R.string._t_mob_rdc_error_camera_closed), view.error.getMessage());
        // Any failure other than a closed camera gets the generic capture message; both failures
        // are logged with their codes in order.
        presenter.onImageCaptureFailed(new ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED, "failed", null));
        assertEquals(view.getStringResource(R.string._t_mob_rdc_error_image_capture_generic), view.error.getMessage());
        assertEquals(List.of("log " + ImageCapture.ERROR_CAMERA_CLOSED, "log " + ImageCapture.ERROR_CAPTURE_FAILED), view.calls);

        // A confirmation ends the capture once the required side is kept; a missing result is only logged.
        presenter.onActivityFinish();
        view.calls.clear();
        view.finished = null;
        // A null result only logs with no code. With front_capture required, the kept side-1 image
        // then leads to back capture without finishing.
        presenter.onCheckConfirmationResult(null, CAPTURE + "front_capture");
        CapturedCheckImage kept = new CapturedCheckImage(view.shown.getImageBytesFile(), 1);
        kept.setUserConfirmed(true);
        presenter.onCheckConfirmationResult(kept, CAPTURE + "front_capture");
        assertEquals(List.of("log null", "back"), view.calls);
        assertNull(view.finished);
        // With back_capture required, the same kept image ends the capture with only the back file
        // and no error.
        presenter.onCheckConfirmationResult(kept, CAPTURE + "back_capture");
        assertArrayEquals(new File[] {null, kept.getImageBytesFile()}, view.finished);
        assertNull(view.error);
        // Clears the singleton store this test filled, since it outlives the test.
        ConfirmedCheckImages.INSTANCE.resetCapturedImages();
    }
}
