/*
 * Adds nothing to AppCompatEditText; its two-argument constructor lets layouts inflate it from
 * XML.
 */
package com.q2.app.core.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field.
 */
public class Q2EditText extends AppCompatEditText {

    public Q2EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
