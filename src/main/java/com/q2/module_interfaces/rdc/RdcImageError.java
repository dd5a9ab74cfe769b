/*
 * Joins RdcResult.ErrorMessage to ImageCaptureError: the inherited getTitle and getMessage fulfil
 * the interface's two methods.
 */
package com.q2.module_interfaces.rdc;

import com.q2.module_interfaces.RdcCameraModule;
import com.q2.module_interfaces.RdcResult;

public class RdcImageError extends RdcResult.ErrorMessage implements RdcCameraModule.ImageCaptureError {

    public RdcImageError(String title, String message) {
        super(title, message);
    }
}
