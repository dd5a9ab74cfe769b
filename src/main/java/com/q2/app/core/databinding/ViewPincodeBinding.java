/*
 * Wraps the view_pincode layout, whose root is a single Q2EditText with no child views to resolve,
 * so the binding is only a typed handle on that root.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q2.app.core.R;
import com.q2.app.core.views.Q2EditText;

public final class ViewPincodeBinding {
    @NonNull
    private final Q2EditText rootView;

    private ViewPincodeBinding(@NonNull Q2EditText rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public Q2EditText getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ViewPincodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPincodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_pincode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPincodeBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            return new ViewPincodeBinding((Q2EditText) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }
}
