package com.q2.app.core.events.mrdc;

import com.q2.module_interfaces.RdcCameraModule;

/**
 * The check images (or the capture error) returned by the camera module.
 */
public class RDCCheckImagesReceivedEvent {

    private final RdcCameraModule.ImageCaptureResult imageCaptureResult;

    public RDCCheckImagesReceivedEvent(RdcCameraModule.ImageCaptureResult imageCaptureResult) {
        this.imageCaptureResult = imageCaptureResult;
    }

    public RdcCameraModule.ImageCaptureResult getImageCaptureResult() {
        return imageCaptureResult;
    }
}
