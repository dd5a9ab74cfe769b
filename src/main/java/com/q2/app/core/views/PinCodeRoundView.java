/*
 * A plain LinearLayout with only the two-argument constructor, so layouts can inflate it from XML.
 */
package com.q2.app.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of PIN digit marks.
 */
public class PinCodeRoundView extends LinearLayout {

    public PinCodeRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
