/*
 * Holds typed references to the views of the activity_main layout, so callers reach them without
 * repeated lookups. Both inflate methods inflate the layout and end in bind; callers with an
 * already inflated root call bind directly. bind looks up each required child by id, and one
 * absent view stops the whole binding with a NullPointerException naming that id. The root also
 * serves as the drawerLayout field, so rootView and drawerLayout are the same DrawerLayout object.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.q2.app.core.R;
import com.q2.q2_ui_components.widgets.q2drawer.Q2Drawer;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding {
    /**
     * Typed root, kept private and exposed through getRootView, and as a plain View through
     * getRoot.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final LinearLayout bnv;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final Q2Drawer drawer;

    /**
     * Same object as rootView, because bind fills both from the root view.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final LinearLayout navDrawerOverlay;

    @NonNull
    public final NavigationView navigationDrawer;

    @NonNull
    public final FrameLayout overlay;

    /**
     * Private, so instances only come from bind, which has already checked every view before
     * calling this.
     */
    private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout bnv,
            @NonNull FrameLayout container, @NonNull Q2Drawer drawer,
            @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout navDrawerOverlay,
            @NonNull NavigationView navigationDrawer, @NonNull FrameLayout overlay) {
        this.rootView = rootView;
        this.bnv = bnv;
        this.container = container;
        this.drawer = drawer;
        this.drawerLayout = drawerLayout;
        this.navDrawerOverlay = navDrawerOverlay;
        this.navigationDrawer = navigationDrawer;
        this.overlay = overlay;
    }

    /**
     * Delegates to getRootView, so both getters always return the same object, here typed only as
     * View.
     */
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public DrawerLayout getRootView() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params and the
        // addView below does the attaching; with attachToParent true and parent null, addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // A missing required view breaks out of the block with its id set.
        int id;
        missingId: {
            id = R.id.bnv;
            LinearLayout bnv = ViewBindings.findChildViewById(rootView, id);
            if (bnv == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.drawer;
            Q2Drawer drawer = ViewBindings.findChildViewById(rootView, id);
            if (drawer == null) {
                break missingId;
            }

            // The root itself is this view, so it is taken by cast rather than by lookup; a root
            // that is not a DrawerLayout throws ClassCastException here instead of the
            // missing-view error.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.navDrawerOverlay;
            LinearLayout navDrawerOverlay = ViewBindings.findChildViewById(rootView, id);
            if (navDrawerOverlay == null) {
                break missingId;
            }

            id = R.id.navigationDrawer;
            NavigationView navigationDrawer = ViewBindings.findChildViewById(rootView, id);
            if (navigationDrawer == null) {
                break missingId;
            }

            id = R.id.overlay;
            FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            return new ActivityMainBinding((DrawerLayout) rootView, bnv, container, drawer,
                    drawerLayout, navDrawerOverlay, navigationDrawer, overlay);
        }
        // id still holds the last id assigned, which is the lookup that failed; if both bnv and
        // overlay were missing, bnv is checked first, so its name is the one reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
