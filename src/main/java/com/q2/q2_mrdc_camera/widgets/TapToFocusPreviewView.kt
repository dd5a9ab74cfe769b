/*
 * Wraps a CameraX PreviewView that fills this frame and forwards finger-up positions to the one
 * listener set through setOnViewTouched. setTouchDisabled toggles a flag that the touch handler
 * checks on each event.
 */
package com.q2.q2_mrdc_camera.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.camera.view.PreviewView

/**
 * Holds the camera preview and reports a tap on it, in the preview's coordinates, unless touch is
 * disabled.
 */
class TapToFocusPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val cameraPreviewView = PreviewView(context)
    private var touchListener: ((Float, Float) -> Unit)? = null
    private var ignoreTouches = false

    init {
        addView(cameraPreviewView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        cameraPreviewView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && !ignoreTouches) {
                touchListener?.invoke(event.x, event.y)
            }
            // Returning true consumes every event, including ACTION_DOWN, so the preview keeps
            // receiving the gesture through ACTION_UP even while taps are ignored.
            true
        }
    }

    fun setOnViewTouched(listener: (Float, Float) -> Unit) {
        touchListener = listener
    }

    fun setTouchDisabled(disabled: Boolean) {
        ignoreTouches = disabled
    }
}
