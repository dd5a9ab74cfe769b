/*
 * Wraps the quicktip layout, whose FrameLayout root holds a close ImageButton, a LinearLayout
 * container and a TextView, and exposes them as typed fields. Both inflate overloads end in bind,
 * which finds the three children by id and fails with the missing id before any instance is built.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q2.app.core.R;

import androidx.viewbinding.ViewBindings;

public final class QuicktipBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton darClose;

    @NonNull
    public final LinearLayout darContainer;

    @NonNull
    public final TextView darRateElement;

    /**
     * Not a child: bind fills this with the root itself, so this field and getRootView return the
     * same FrameLayout.
     */
    @NonNull
    public final FrameLayout quickTipFrameLayout;

    private QuicktipBinding(@NonNull FrameLayout rootView, @NonNull ImageButton darClose, @NonNull LinearLayout darContainer, @NonNull TextView darRateElement, @NonNull FrameLayout quickTipFrameLayout) {
        this.rootView = rootView;
        this.darClose = darClose;
        this.darContainer = darContainer;
        this.darRateElement = darRateElement;
        this.quickTipFrameLayout = quickTipFrameLayout;
    }

    @NonNull
    public FrameLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static QuicktipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuicktipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params here. The view is added to it afterwards only when
        // attachToParent is true, and in that case parent must not be null.
        View root = inflater.inflate(R.layout.quicktip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuicktipBinding bind(@NonNull View rootView) {
        int id = R.id.dar_close;
        ImageButton darClose = ViewBindings.findChildViewById(rootView, R.id.dar_close);
        if (darClose != null) {
            LinearLayout darContainer = ViewBindings.findChildViewById(rootView, R.id.dar_container);
            if (darContainer != null) {
                TextView darRateElement = ViewBindings.findChildViewById(rootView, R.id.dar_rate_element);
                if (darRateElement != null) {
                    // A root that is not a FrameLayout throws ClassCastException here.
                    FrameLayout quickTipFrameLayout = (FrameLayout) rootView;
                    return new QuicktipBinding(quickTipFrameLayout, darClose, darContainer, darRateElement, quickTipFrameLayout);
                }
                id = R.id.dar_rate_element;
            } else {
                id = R.id.dar_container;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }
}
