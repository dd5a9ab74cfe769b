/*
 * Binds the dialog_fragment_account_selection_list layout: a list view, a close image, a loading
 * spinner and a header with a title, under a RelativeLayout root. inflate builds the view tree and
 * always hands its root to bind, which looks up each child by id and throws a NullPointerException
 * naming the first absent one. The root is also exposed as selectDepositAccountHeader, so that
 * field and rootView are one object, while innerHeader is a separate RelativeLayout found by id.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.ybq.android.spinkit.SpinKitView;
import com.q2.app.core.R;
import com.q2.app.core.views.Q2TextView;

import androidx.viewbinding.ViewBindings;

public final class DialogFragmentAccountSelectionListBinding {
    /**
     * Kept private; getRootView returns it typed and getRoot returns it as View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView accountListListView;

    @NonNull
    public final ImageView accountSelectionDialogCloseButton;

    @NonNull
    public final SpinKitView accountSelectionSpinKit;

    /**
     * Found by id lookup, unlike selectDepositAccountHeader, so it is a distinct view from the
     * root.
     */
    @NonNull
    public final RelativeLayout innerHeader;

    /**
     * Same object as rootView; bind takes it from the root instead of looking it up.
     */
    @NonNull
    public final RelativeLayout selectDepositAccountHeader;

    @NonNull
    public final Q2TextView selectDepositAccountTitle;

    /**
     * Private, so the only route to an instance is through bind's checks.
     */
    private DialogFragmentAccountSelectionListBinding(@NonNull RelativeLayout rootView,
            @NonNull ListView accountListListView,
            @NonNull ImageView accountSelectionDialogCloseButton,
            @NonNull SpinKitView accountSelectionSpinKit, @NonNull RelativeLayout innerHeader,
            @NonNull RelativeLayout selectDepositAccountHeader,
            @NonNull Q2TextView selectDepositAccountTitle) {
        this.rootView = rootView;
        this.accountListListView = accountListListView;
        this.accountSelectionDialogCloseButton = accountSelectionDialogCloseButton;
        this.accountSelectionSpinKit = accountSelectionSpinKit;
        this.innerHeader = innerHeader;
        this.selectDepositAccountHeader = selectDepositAccountHeader;
        this.selectDepositAccountTitle = selectDepositAccountTitle;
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
     * Passes no parent, leaving the root detached and without container layout params.
     */
    @NonNull
    public static DialogFragmentAccountSelectionListBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentAccountSelectionListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; the addView below does that and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_fragment_account_selection_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentAccountSelectionListBinding bind(@NonNull View rootView) {
        // A missing required view breaks out of the block with its id set.
        int id;
        missingId: {
            id = R.id.accountListListView;
            ListView accountListListView = ViewBindings.findChildViewById(rootView, id);
            if (accountListListView == null) {
                break missingId;
            }

            id = R.id.accountSelectionDialogCloseButton;
            ImageView accountSelectionDialogCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (accountSelectionDialogCloseButton == null) {
                break missingId;
            }

            id = R.id.accountSelectionSpinKit;
            SpinKitView accountSelectionSpinKit = ViewBindings.findChildViewById(rootView, id);
            if (accountSelectionSpinKit == null) {
                break missingId;
            }

            id = R.id.innerHeader;
            RelativeLayout innerHeader = ViewBindings.findChildViewById(rootView, id);
            if (innerHeader == null) {
                break missingId;
            }

            // The root itself is this header, so it is cast rather than looked up; a root of
            // another type throws ClassCastException here, after the four lookups above have
            // succeeded.
            RelativeLayout selectDepositAccountHeader = (RelativeLayout) rootView;

            id = R.id.selectDepositAccountTitle;
            Q2TextView selectDepositAccountTitle = ViewBindings.findChildViewById(rootView, id);
            if (selectDepositAccountTitle == null) {
                break missingId;
            }

            // The same root reference fills both rootView and selectDepositAccountHeader.
            return new DialogFragmentAccountSelectionListBinding((RelativeLayout) rootView,
                    accountListListView, accountSelectionDialogCloseButton, accountSelectionSpinKit,
                    innerHeader, selectDepositAccountHeader, selectDepositAccountTitle);
        }
        // id still names the lookup that broke out, so the message points at the exact missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
