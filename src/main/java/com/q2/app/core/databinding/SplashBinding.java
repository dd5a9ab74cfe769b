/*
 * Wraps the splash layout, a LinearLayout root with a single splashIcon ImageView, and gives typed
 * access to both. inflate creates the layout and hands its root to bind, which refuses to build an
 * instance without the icon.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q2.app.core.R;

import androidx.viewbinding.ViewBindings;

public final class SplashBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView splashIcon;

    private SplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView splashIcon) {
        this.rootView = rootView;
        this.splashIcon = splashIcon;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps root as the layout's own view, which bind needs
        // for its cast.
        View root = inflater.inflate(R.layout.splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        ImageView splashIcon = ViewBindings.findChildViewById(rootView, R.id.splashIcon);
        if (splashIcon != null) {
            return new SplashBinding((LinearLayout) rootView, splashIcon);
        }
        String missingId = rootView.getResources().getResourceName(R.id.splashIcon);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }
}
