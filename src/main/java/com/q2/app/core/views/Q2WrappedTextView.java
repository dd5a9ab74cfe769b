package com.q2.app.core.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view for wrapped camera messages.
 */
public class Q2WrappedTextView extends AppCompatTextView {

    public Q2WrappedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
