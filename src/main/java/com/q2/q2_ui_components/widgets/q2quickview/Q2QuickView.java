package com.q2.q2_ui_components.widgets.q2quickview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The quick view area of the login screen.
 */
public class Q2QuickView extends LinearLayout {

    public Q2QuickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
