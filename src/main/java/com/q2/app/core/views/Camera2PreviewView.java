package com.q2.app.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The preview surface of the camera2 capture screen.
 */
public class Camera2PreviewView extends TextureView {

    public Camera2PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
