package com.q2.module_interfaces.rdc;

import com.q2.module_interfaces.RdcCameraModule;

public class RdcImageError implements RdcCameraModule.ImageCaptureError {
    private final String title;
    private final String message;

    public RdcImageError(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
