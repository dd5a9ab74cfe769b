package com.q2.app.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The body of a native menu row.
 */
public class NativeMenuRelativeLayout extends RelativeLayout {

    public NativeMenuRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
