/*
 * Wraps the view_browsernav layout and exposes each of its views as a typed field. The
 * RelativeLayout bar holds back, forward, close and print ImageViews, a TextView and a
 * LinearLayout for the navigation arrows. Both inflate overloads inflate without attaching and
 * pass the root to bind. bind resolves all six children in a fixed order and only then calls the
 * private constructor. A layout that lacks any of the ids fails in bind with a
 * NullPointerException naming the first one missing, so later code can touch the fields without
 * null checks.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q2.app.core.R;

import androidx.viewbinding.ViewBindings;

public final class ViewBrowsernavBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView browsernavBack;

    @NonNull
    public final ImageView browsernavCloseButton;

    @NonNull
    public final ImageView browsernavForward;

    @NonNull
    public final ImageView browsernavPrintButton;

    @NonNull
    public final TextView browsernavText;

    /**
     * Looked up by its own id like the other children; bind does not check that the back and
     * forward views sit inside it.
     */
    @NonNull
    public final LinearLayout navigationArrowsContainer;

    private ViewBrowsernavBinding(@NonNull RelativeLayout rootView, @NonNull ImageView browsernavBack, @NonNull ImageView browsernavCloseButton, @NonNull ImageView browsernavForward, @NonNull ImageView browsernavPrintButton, @NonNull TextView browsernavText, @NonNull LinearLayout navigationArrowsContainer) {
        this.rootView = rootView;
        this.browsernavBack = browsernavBack;
        this.browsernavCloseButton = browsernavCloseButton;
        this.browsernavForward = browsernavForward;
        this.browsernavPrintButton = browsernavPrintButton;
        this.browsernavText = browsernavText;
        this.navigationArrowsContainer = navigationArrowsContainer;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ViewBrowsernavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBrowsernavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the bar itself. Attaching afterwards through addView
        // means bind is never handed the parent by mistake.
        View root = inflater.inflate(R.layout.view_browsernav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBrowsernavBinding bind(@NonNull View rootView) {
        int id = R.id.browsernav_back;
        ImageView browsernavBack = ViewBindings.findChildViewById(rootView, R.id.browsernav_back);
        if (browsernavBack != null) {
            ImageView browsernavCloseButton = ViewBindings.findChildViewById(rootView, R.id.browsernav_closeButton);
            if (browsernavCloseButton != null) {
                ImageView browsernavForward = ViewBindings.findChildViewById(rootView, R.id.browsernav_forward);
                if (browsernavForward != null) {
                    ImageView browsernavPrintButton = ViewBindings.findChildViewById(rootView, R.id.browsernav_printButton);
                    if (browsernavPrintButton != null) {
                        TextView browsernavText = ViewBindings.findChildViewById(rootView, R.id.browsernav_text);
                        if (browsernavText != null) {
                            LinearLayout navigationArrowsContainer = ViewBindings.findChildViewById(rootView, R.id.navigationArrowsContainer);
                            if (navigationArrowsContainer != null) {
                                return new ViewBrowsernavBinding((RelativeLayout) rootView, browsernavBack, browsernavCloseButton, browsernavForward, browsernavPrintButton, browsernavText, navigationArrowsContainer);
                            }
                            id = R.id.navigationArrowsContainer;
                        } else {
                            id = R.id.browsernav_text;
                        }
                    } else {
                        id = R.id.browsernav_printButton;
                    }
                } else {
                    id = R.id.browsernav_forward;
                }
            } else {
                id = R.id.browsernav_closeButton;
            }
        }
        // getResourceName yields the full package:id/name string, so the message identifies the
        // exact id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }
}
