/*
 * Wraps the quickview_settings_view layout and exposes each of its views as a typed field. The
 * RelativeLayout root holds a close button, header, title, description and message texts, an image
 * and a Switch. Callers get an instance from inflate, which creates the layout and passes its root
 * to bind, or from bind directly on a root they already hold. bind resolves all seven children
 * before the private constructor runs, so the fields are never null once an instance exists.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q2.app.core.R;

import androidx.viewbinding.ViewBindings;

public final class QuickviewSettingsViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView messageText;

    /**
     * Typed as the framework android.widget.Switch, so code reading or setting its checked state
     * works on that class.
     */
    @NonNull
    public final Switch quickViewSwitch;

    @NonNull
    public final TextView titleText;

    private QuickviewSettingsViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView descriptionText, @NonNull TextView headerText, @NonNull ImageView imageView, @NonNull TextView messageText, @NonNull Switch quickViewSwitch, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.descriptionText = descriptionText;
        this.headerText = headerText;
        this.imageView = imageView;
        this.messageText = messageText;
        this.quickViewSwitch = quickViewSwitch;
        this.titleText = titleText;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static QuickviewSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout attributes are not applied against any
        // container and the view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuickviewSettingsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root. Attaching is done by addView,
        // so bind always receives that root, never the parent.
        View root = inflater.inflate(R.layout.quickview_settings_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickviewSettingsViewBinding bind(@NonNull View rootView) {
        int id = R.id.closeButton;
        ImageButton closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
        if (closeButton != null) {
            TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.descriptionText);
            if (descriptionText != null) {
                TextView headerText = ViewBindings.findChildViewById(rootView, R.id.headerText);
                if (headerText != null) {
                    ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
                    if (imageView != null) {
                        TextView messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);
                        if (messageText != null) {
                            Switch quickViewSwitch = ViewBindings.findChildViewById(rootView, R.id.quickViewSwitch);
                            if (quickViewSwitch != null) {
                                TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
                                if (titleText != null) {
                                    return new QuickviewSettingsViewBinding((RelativeLayout) rootView, closeButton, descriptionText, headerText, imageView, messageText, quickViewSwitch, titleText);
                                }
                                id = R.id.titleText;
                            } else {
                                id = R.id.quickViewSwitch;
                            }
                        } else {
                            id = R.id.messageText;
                        }
                    } else {
                        id = R.id.imageView;
                    }
                } else {
                    id = R.id.headerText;
                }
            } else {
                id = R.id.descriptionText;
            }
        }
        // The thrown NullPointerException carries the full resource name, which is how a layout
        // edit that drops or renames one of the seven ids shows up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }
}
