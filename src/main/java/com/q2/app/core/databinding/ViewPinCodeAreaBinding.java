/*
 * Wraps the view_pin_code_area layout, whose LinearLayout root is itself the round container, so
 * the binding holds one view under two names. inflate creates the layout and passes the root to
 * bind, which checks only that the root is present and of the right type.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q2.app.core.R;

public final class ViewPinCodeAreaBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout roundContainer;

    private ViewPinCodeAreaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout roundContainer) {
        this.rootView = rootView;
        this.roundContainer = roundContainer;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ViewPinCodeAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPinCodeAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_pin_code_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPinCodeAreaBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            LinearLayout roundContainer = (LinearLayout) rootView;
            return new ViewPinCodeAreaBinding(roundContainer, roundContainer);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }
}
