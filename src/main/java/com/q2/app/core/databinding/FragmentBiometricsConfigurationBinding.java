/*
 * Binds the fragment_biometrics_configuration layout: two Q2Button actions, a heading and
 * paragraph, a footer and a ScrollView, under a RelativeLayout root. Both inflate methods inflate
 * the layout and pass its root to bind, which looks each child up by id and fails with a
 * NullPointerException naming the first one absent. The root is also stored as layout, so that
 * field and rootView refer to the same object.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q2.app.core.R;
import com.q2.app.core.views.Q2Button;
import com.q2.app.core.views.Q2TextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentBiometricsConfigurationBinding {
    /**
     * Private typed root; getRootView returns it as RelativeLayout and getRoot as View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Q2Button cancelButton;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final Q2TextView heading1;

    /**
     * Same object as rootView, since bind assigns it from the root rather than by lookup.
     */
    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final Q2TextView paragraph1;

    @NonNull
    public final ScrollView scrolller;

    @NonNull
    public final Q2Button settingsButton;

    /**
     * Private, so instances are only created after bind has found every child.
     */
    private FragmentBiometricsConfigurationBinding(@NonNull RelativeLayout rootView,
            @NonNull Q2Button cancelButton, @NonNull LinearLayout footer,
            @NonNull Q2TextView heading1, @NonNull RelativeLayout layout,
            @NonNull Q2TextView paragraph1, @NonNull ScrollView scrolller,
            @NonNull Q2Button settingsButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.footer = footer;
        this.heading1 = heading1;
        this.layout = layout;
        this.paragraph1 = paragraph1;
        this.scrolller = scrolller;
        this.settingsButton = settingsButton;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Passes no parent and no attach, returning a detached root.
     */
    @NonNull
    public static FragmentBiometricsConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBiometricsConfigurationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach; the addView below handles it and throws
        // NullPointerException if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_biometrics_configuration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBiometricsConfigurationBinding bind(@NonNull View rootView) {
        // A missing required view breaks out of the block with its id set.
        int id;
        missingId: {
            id = R.id.cancelButton;
            Q2Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.heading1;
            Q2TextView heading1 = ViewBindings.findChildViewById(rootView, id);
            if (heading1 == null) {
                break missingId;
            }

            // The root itself is this layout, so it is cast rather than looked up; a root of
            // another type throws ClassCastException here, after the first three lookups.
            RelativeLayout layout = (RelativeLayout) rootView;

            id = R.id.paragraph1;
            Q2TextView paragraph1 = ViewBindings.findChildViewById(rootView, id);
            if (paragraph1 == null) {
                break missingId;
            }

            id = R.id.scrolller;
            ScrollView scrolller = ViewBindings.findChildViewById(rootView, id);
            if (scrolller == null) {
                break missingId;
            }

            id = R.id.settingsButton;
            Q2Button settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            // The same root reference fills both rootView and layout.
            return new FragmentBiometricsConfigurationBinding((RelativeLayout) rootView, cancelButton,
                    footer, heading1, layout, paragraph1, scrolller, settingsButton);
        }
        // id names the lookup that failed; for example, if settingsButton is missing, all earlier
        // checks pass and its resource name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
