/*
 * Adds nothing to AppCompatTextView; its two-argument constructor lets layouts inflate it from
 * XML.
 */
package com.q2.app.core.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view.
 */
public class Q2TextView extends AppCompatTextView {

    public Q2TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
