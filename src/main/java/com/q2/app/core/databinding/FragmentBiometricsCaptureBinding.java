/*
 * Binds the fragment_biometrics_capture layout, exposing its buttons, text views, two Q2EditText
 * inputs and several containers as typed fields. Both inflate methods inflate the layout and end
 * in bind, which looks up all thirteen children by id in field order. The first absent child stops
 * binding with a NullPointerException naming its id; only when all are found is the RelativeLayout
 * root cast and the instance built. No field aliases the root, so even the field called layout is
 * a child found by id.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.q2.app.core.R;
import com.q2.app.core.views.Q2Button;
import com.q2.app.core.views.Q2EditText;
import com.q2.app.core.views.Q2TextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentBiometricsCaptureBinding {
    /**
     * The root typed as RelativeLayout; it is reached only through getRootView and getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Q2Button authorizeButton;

    @NonNull
    public final Q2Button cancelButton;

    @NonNull
    public final LinearLayout contentTouchAccountAuth;

    @NonNull
    public final Q2TextView errorView;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final Q2TextView headerText;

    /**
     * Found by id lookup like the other children rather than taken from the root, so it is a view
     * below the root and not rootView itself.
     */
    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final Q2TextView msg;

    @NonNull
    public final Q2EditText passWord;

    @NonNull
    public final Q2TextView touchAccountAuthInformationText;

    @NonNull
    public final LinearLayout touchAuthSuccessOverlay;

    @NonNull
    public final Q2EditText userName;

    /**
     * Private, so callers cannot build an instance with any view skipped by bind's checks.
     */
    private FragmentBiometricsCaptureBinding(@NonNull RelativeLayout rootView,
            @NonNull Q2Button authorizeButton, @NonNull Q2Button cancelButton,
            @NonNull LinearLayout contentTouchAccountAuth, @NonNull Q2TextView errorView,
            @NonNull LinearLayout footer, @NonNull RelativeLayout header,
            @NonNull Q2TextView headerText, @NonNull RelativeLayout layout, @NonNull Q2TextView msg,
            @NonNull Q2EditText passWord, @NonNull Q2TextView touchAccountAuthInformationText,
            @NonNull LinearLayout touchAuthSuccessOverlay, @NonNull Q2EditText userName) {
        this.rootView = rootView;
        this.authorizeButton = authorizeButton;
        this.cancelButton = cancelButton;
        this.contentTouchAccountAuth = contentTouchAccountAuth;
        this.errorView = errorView;
        this.footer = footer;
        this.header = header;
        this.headerText = headerText;
        this.layout = layout;
        this.msg = msg;
        this.passWord = passWord;
        this.touchAccountAuthInformationText = touchAccountAuthInformationText;
        this.touchAuthSuccessOverlay = touchAuthSuccessOverlay;
        this.userName = userName;
    }

    /**
     * Delegates to getRootView, so both getters return the same root object.
     */
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the caller owns placing the returned root.
     */
    @NonNull
    public static FragmentBiometricsCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBiometricsCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the addView below does it, and
        // a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_biometrics_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBiometricsCaptureBinding bind(@NonNull View rootView) {
        // A missing required view breaks out of the block with its id set.
        int id;
        // Each step sets id before the lookup, so whichever check breaks out leaves id naming the
        // view that was not found.
        missingId: {
            id = R.id.authorizeButton;
            Q2Button authorizeButton = ViewBindings.findChildViewById(rootView, id);
            if (authorizeButton == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            Q2Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.content_touch_account_auth;
            LinearLayout contentTouchAccountAuth = ViewBindings.findChildViewById(rootView, id);
            if (contentTouchAccountAuth == null) {
                break missingId;
            }

            id = R.id.errorView;
            Q2TextView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.headerText;
            Q2TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // This lookup searches the root's children for the id, which is why it is a lookup and
            // not the cast used when a field is the root.
            id = R.id.layout;
            RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.msg;
            Q2TextView msg = ViewBindings.findChildViewById(rootView, id);
            if (msg == null) {
                break missingId;
            }

            // Both text inputs are required; if either is missing, binding fails even though the
            // other views were found.
            id = R.id.passWord;
            Q2EditText passWord = ViewBindings.findChildViewById(rootView, id);
            if (passWord == null) {
                break missingId;
            }

            id = R.id.touch_account_auth_information_text;
            Q2TextView touchAccountAuthInformationText = ViewBindings.findChildViewById(rootView, id);
            if (touchAccountAuthInformationText == null) {
                break missingId;
            }

            id = R.id.touch_auth_success_overlay;
            LinearLayout touchAuthSuccessOverlay = ViewBindings.findChildViewById(rootView, id);
            if (touchAuthSuccessOverlay == null) {
                break missingId;
            }

            id = R.id.userName;
            Q2EditText userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all thirteen lookups pass, so a missing
            // child is reported before any ClassCastException from a wrong root type.
            return new FragmentBiometricsCaptureBinding((RelativeLayout) rootView, authorizeButton,
                    cancelButton, contentTouchAccountAuth, errorView, footer, header, headerText,
                    layout, msg, passWord, touchAccountAuthInformationText, touchAuthSuccessOverlay,
                    userName);
        }
        // id holds the last id assigned; if the userName input alone is missing, the twelve
        // earlier checks pass and its resource name fills the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
