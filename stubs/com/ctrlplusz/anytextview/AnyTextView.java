// Stand-in for the AnyTextView of the AnyTextView library (not served by the package registry):
// a TextView, here drawn in the default typeface.
package com.ctrlplusz.anytextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AnyTextView extends TextView {

    public AnyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
