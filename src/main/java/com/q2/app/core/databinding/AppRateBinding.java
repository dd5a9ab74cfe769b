/*
 * Gives typed access to the views of the app_rate layout: a card container, two text views and
 * three Q2Button actions under a FrameLayout root. Both inflate methods inflate the layout and
 * pass the root to bind, which looks up the six children in field order and builds the instance
 * only when every one is present. No field aliases the root; it is reachable only through
 * getRootView and getRoot.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.q2.app.core.R;
import com.q2.app.core.views.Q2Button;

import androidx.viewbinding.ViewBindings;

public final class AppRateBinding {
    /**
     * The root typed as FrameLayout; bind casts the given view to this type only after all child
     * lookups succeed.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView appRatingsContainer;

    @NonNull
    public final Q2Button darDontRateButtonTextView;

    @NonNull
    public final TextView darMainTextView;

    @NonNull
    public final Q2Button darRateLaterButtonTextView;

    @NonNull
    public final Q2Button darRateNowButtonTextView;

    @NonNull
    public final TextView darSubtextTextView;

    /**
     * Private, so instances exist only after bind has found every required child.
     */
    private AppRateBinding(@NonNull FrameLayout rootView, @NonNull CardView appRatingsContainer,
            @NonNull Q2Button darDontRateButtonTextView, @NonNull TextView darMainTextView,
            @NonNull Q2Button darRateLaterButtonTextView, @NonNull Q2Button darRateNowButtonTextView,
            @NonNull TextView darSubtextTextView) {
        this.rootView = rootView;
        this.appRatingsContainer = appRatingsContainer;
        this.darDontRateButtonTextView = darDontRateButtonTextView;
        this.darMainTextView = darMainTextView;
        this.darRateLaterButtonTextView = darRateLaterButtonTextView;
        this.darRateNowButtonTextView = darRateNowButtonTextView;
        this.darSubtextTextView = darSubtextTextView;
    }

    /**
     * Delegates so both root getters agree; callers needing FrameLayout methods use getRootView.
     */
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and without attaching.
     */
    @NonNull
    public static AppRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppRateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches inside the inflater; when attachToParent is true the addView below does
        // it, which fails with NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.app_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppRateBinding bind(@NonNull View rootView) {
        // A missing required view breaks out of the block with its id set.
        int id;
        // Lookups run in field order, and the first null one ends the block with id naming it.
        missingId: {
            id = R.id.app_ratings_container;
            CardView appRatingsContainer = ViewBindings.findChildViewById(rootView, id);
            if (appRatingsContainer == null) {
                break missingId;
            }

            id = R.id.dar_dont_rate_button_TextView;
            Q2Button darDontRateButtonTextView = ViewBindings.findChildViewById(rootView, id);
            if (darDontRateButtonTextView == null) {
                break missingId;
            }

            id = R.id.dar_main_textView;
            TextView darMainTextView = ViewBindings.findChildViewById(rootView, id);
            if (darMainTextView == null) {
                break missingId;
            }

            id = R.id.dar_rate_later_button_TextView;
            Q2Button darRateLaterButtonTextView = ViewBindings.findChildViewById(rootView, id);
            if (darRateLaterButtonTextView == null) {
                break missingId;
            }

            id = R.id.dar_rate_now_button_TextView;
            Q2Button darRateNowButtonTextView = ViewBindings.findChildViewById(rootView, id);
            if (darRateNowButtonTextView == null) {
                break missingId;
            }

            id = R.id.dar_subtext_textView;
            TextView darSubtextTextView = ViewBindings.findChildViewById(rootView, id);
            if (darSubtextTextView == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after all lookups, so a root of the wrong type that
            // also lacks a child reports the missing id rather than a ClassCastException.
            return new AppRateBinding((FrameLayout) rootView, appRatingsContainer,
                    darDontRateButtonTextView, darMainTextView, darRateLaterButtonTextView,
                    darRateNowButtonTextView, darSubtextTextView);
        }
        // id holds the id of the failed lookup; for example, if only the subtext view is missing,
        // the five earlier lookups pass and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
