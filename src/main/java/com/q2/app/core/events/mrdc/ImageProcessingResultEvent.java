package com.q2.app.core.events.mrdc;

import com.q2.app.ws.models.RdcCreateResponseEntity;

import java.io.File;

/**
 * A "front" or "back" check image. The server's response passed in once it has been submitted is
 * not read, so it is not kept.
 */
public class ImageProcessingResultEvent {

    private final String type;
    private final File previewFile;

    public ImageProcessingResultEvent(String type, RdcCreateResponseEntity response, File previewFile) {
        this.type = type;
        this.previewFile = previewFile;
    }

    public String getType() {
        return type;
    }

    public File getPreviewFile() {
        return previewFile;
    }
}
