package com.q2.module_interfaces;

import android.app.Activity;

import java.io.File;

/**
 * The check-capture camera module. start() opens the capture for the required side(s); the images
 * come back to the activity's onActivityResult under requestCode.
 */
public interface RdcCameraModule {

    void start(Activity activity, int requestCode, String requiredCheckCapture);

    interface ImageCaptureResult {
        ImageCaptureError getError();

        File getFrontPreviewFile();

        File getBackPreviewFile();

        File getFrontSubmissionFile();

        File getBackSubmissionFile();
    }

    interface ImageCaptureError {
        String getTitle();

        String getMessage();
    }
}
