/*
 * Holds the outcome of one check capture in final fields: the preview and submission files for
 * each side, plus an error. Each getter returns its constructor argument unchanged, so a null
 * passed in comes back out as null.
 */
package com.q2.module_interfaces.rdc;

import com.q2.module_interfaces.RdcCameraModule;

import java.io.File;

public class RdcImageResult implements RdcCameraModule.ImageCaptureResult {
    private final File frontPreviewFile;
    private final File backPreviewFile;
    private final File frontSubmissionFile;
    private final File backSubmissionFile;
    /**
     * Declared as RdcImageError, so getError hands callers the concrete title and message holder
     * through the ImageCaptureError interface.
     */
    private final RdcImageError error;

    public RdcImageResult(File frontPreviewFile, File backPreviewFile, File frontSubmissionFile,
            File backSubmissionFile, RdcImageError error) {
        this.frontPreviewFile = frontPreviewFile;
        this.backPreviewFile = backPreviewFile;
        this.frontSubmissionFile = frontSubmissionFile;
        this.backSubmissionFile = backSubmissionFile;
        this.error = error;
    }

    @Override
    public RdcCameraModule.ImageCaptureError getError() {
        return error;
    }

    @Override
    public File getFrontPreviewFile() {
        return frontPreviewFile;
    }

    @Override
    public File getBackPreviewFile() {
        return backPreviewFile;
    }

    @Override
    public File getFrontSubmissionFile() {
        return frontSubmissionFile;
    }

    @Override
    public File getBackSubmissionFile() {
        return backSubmissionFile;
    }
}
