/*
 * Wraps the unavailable layout and exposes its views as typed fields. The RelativeLayout root
 * holds an error title, an error message, an image, a button and an inner RelativeLayout. inflate
 * builds the layout and both overloads pass its root to bind, while bind can also be called
 * directly on any root already holding these ids. An instance exists only when all five children
 * were found, so callers can use the fields without null checks.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q2.app.core.R;

import androidx.viewbinding.ViewBindings;

public final class UnavailableBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button button1;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final TextView errorTitle;

    @NonNull
    public final ImageView imageView1;

    /**
     * Looked up by id from the root rather than being the root, so it is held separately from
     * rootView even though both are RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout relativeLayout1;

    private UnavailableBinding(@NonNull RelativeLayout rootView, @NonNull Button button1, @NonNull TextView errorMessage, @NonNull TextView errorTitle, @NonNull ImageView imageView1, @NonNull RelativeLayout relativeLayout1) {
        this.rootView = rootView;
        this.button1 = button1;
        this.errorMessage = errorMessage;
        this.errorTitle = errorTitle;
        this.imageView1 = imageView1;
        this.relativeLayout1 = relativeLayout1;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static UnavailableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnavailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. With attachToParent true, a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.unavailable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnavailableBinding bind(@NonNull View rootView) {
        int id = R.id.button1;
        Button button1 = ViewBindings.findChildViewById(rootView, R.id.button1);
        if (button1 != null) {
            TextView errorMessage = ViewBindings.findChildViewById(rootView, R.id.errorMessage);
            if (errorMessage != null) {
                TextView errorTitle = ViewBindings.findChildViewById(rootView, R.id.errorTitle);
                if (errorTitle != null) {
                    ImageView imageView1 = ViewBindings.findChildViewById(rootView, R.id.imageView1);
                    if (imageView1 != null) {
                        RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, R.id.relativeLayout1);
                        if (relativeLayout1 != null) {
                            // The cast fails with ClassCastException if the supplied root is not a
                            // RelativeLayout.
                            return new UnavailableBinding((RelativeLayout) rootView, button1, errorMessage, errorTitle, imageView1, relativeLayout1);
                        }
                        id = R.id.relativeLayout1;
                    } else {
                        id = R.id.imageView1;
                    }
                } else {
                    id = R.id.errorTitle;
                }
            } else {
                id = R.id.errorMessage;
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
