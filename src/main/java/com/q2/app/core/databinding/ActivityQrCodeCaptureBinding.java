/*
 * Binds the activity_qr_code_capture layout to typed fields. Both inflate methods inflate the
 * layout and hand its root to bind, which resolves the cancel button, preview surface and
 * instruction text by id and fails with a NullPointerException naming the first one it cannot
 * find. The root ConstraintLayout is stored twice, as rootView and as qrCaptureLayout.
 */
package com.q2.app.core.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.q2.app.core.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityQrCodeCaptureBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button qrCancelButton;

    /**
     * Same instance as rootView; bind fills it from the root instead of by id.
     */
    @NonNull
    public final ConstraintLayout qrCaptureLayout;

    @NonNull
    public final SurfaceView qrCapturePreview;

    @NonNull
    public final TextView qrInstTextview;

    /**
     * Private, so every instance passes through bind's checks first.
     */
    private ActivityQrCodeCaptureBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button qrCancelButton, @NonNull ConstraintLayout qrCaptureLayout,
            @NonNull SurfaceView qrCapturePreview, @NonNull TextView qrInstTextview) {
        this.rootView = rootView;
        this.qrCancelButton = qrCancelButton;
        this.qrCaptureLayout = qrCaptureLayout;
        this.qrCapturePreview = qrCapturePreview;
        this.qrInstTextview = qrInstTextview;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Passes no parent and no attach, so the returned root is detached and has no container layout
     * params.
     */
    @NonNull
    public static ActivityQrCodeCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQrCodeCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the explicit addView below does, and it needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_qr_code_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQrCodeCaptureBinding bind(@NonNull View rootView) {
        // A missing required view breaks out of the block with its id set.
        int id;
        missingId: {
            id = R.id.qr_cancel_button;
            Button qrCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (qrCancelButton == null) {
                break missingId;
            }

            // Taken by cast because this view is the root; a root of another type throws
            // ClassCastException here, before the remaining lookups run.
            ConstraintLayout qrCaptureLayout = (ConstraintLayout) rootView;

            id = R.id.qr_capture_preview;
            SurfaceView qrCapturePreview = ViewBindings.findChildViewById(rootView, id);
            if (qrCapturePreview == null) {
                break missingId;
            }

            id = R.id.qr_inst_textview;
            TextView qrInstTextview = ViewBindings.findChildViewById(rootView, id);
            if (qrInstTextview == null) {
                break missingId;
            }

            return new ActivityQrCodeCaptureBinding((ConstraintLayout) rootView, qrCancelButton,
                    qrCaptureLayout, qrCapturePreview, qrInstTextview);
        }
        // Reports the id left in id, which is the lookup that failed; getResourceName turns it
        // into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
