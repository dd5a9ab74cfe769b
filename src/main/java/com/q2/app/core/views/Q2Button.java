/*
 * Adds nothing to AppCompatButton; its two-argument constructor lets layouts inflate it from XML.
 */
package com.q2.app.core.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button.
 */
public class Q2Button extends AppCompatButton {

    public Q2Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
