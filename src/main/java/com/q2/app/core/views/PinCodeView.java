package com.q2.app.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The PIN area of the login screen.
 */
public class PinCodeView extends LinearLayout {

    public PinCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
