package com.q2.app.core.events.mrdc;

import com.q2.app.ws.models.RdcCreateResponseEntity;

import java.io.File;

/**
 * A "front" or "back" check image, with the server's response once it has been submitted (null
 * before).
 */
public class ImageProcessingResultEvent {

    private final String type;
    private final RdcCreateResponseEntity response;
    private final File previewFile;

    public ImageProcessingResultEvent(String type, RdcCreateResponseEntity response, File previewFile) {
        this.type = type;
        this.response = response;
        this.previewFile = previewFile;
    }

    public String getType() {
        return type;
    }

    public RdcCreateResponseEntity getResponse() {
        return response;
    }

    public File getPreviewFile() {
        return previewFile;
    }
}
