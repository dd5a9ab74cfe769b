/*
 * Wraps the pdf_bottom_dialog layout and hands out typed references to its views. The root is a
 * LinearLayout holding open, print and share entries, and each entry is a RelativeLayout with an
 * icon and a label. Callers either inflate the layout through one of the inflate overloads or pass
 * an already inflated root to bind. Both paths end in bind, which looks up every child by id
 * before calling the private constructor, so a built instance always holds all nine children. A
 * layout missing any of them fails at bind time rather than on later use.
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

public final class PdfBottomDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout openBtn;

    @NonNull
    public final ImageView openIcon;

    @NonNull
    public final TextView openText;

    @NonNull
    public final RelativeLayout printBtn;

    @NonNull
    public final ImageView printIcon;

    @NonNull
    public final TextView printText;

    @NonNull
    public final RelativeLayout shareBtn;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final TextView shareText;

    private PdfBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout openBtn, @NonNull ImageView openIcon, @NonNull TextView openText, @NonNull RelativeLayout printBtn, @NonNull ImageView printIcon, @NonNull TextView printText, @NonNull RelativeLayout shareBtn, @NonNull ImageView shareIcon, @NonNull TextView shareText) {
        this.rootView = rootView;
        this.openBtn = openBtn;
        this.openIcon = openIcon;
        this.openText = openText;
        this.printBtn = printBtn;
        this.printIcon = printIcon;
        this.printText = printText;
        this.shareBtn = shareBtn;
        this.shareIcon = shareIcon;
        this.shareText = shareText;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static PdfBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdfBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pdf_bottom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdfBottomDialogBinding bind(@NonNull View rootView) {
        int id = R.id.openBtn;
        RelativeLayout openBtn = ViewBindings.findChildViewById(rootView, R.id.openBtn);
        if (openBtn != null) {
            ImageView openIcon = ViewBindings.findChildViewById(rootView, R.id.openIcon);
            if (openIcon != null) {
                TextView openText = ViewBindings.findChildViewById(rootView, R.id.openText);
                if (openText != null) {
                    RelativeLayout printBtn = ViewBindings.findChildViewById(rootView, R.id.printBtn);
                    if (printBtn != null) {
                        ImageView printIcon = ViewBindings.findChildViewById(rootView, R.id.printIcon);
                        if (printIcon != null) {
                            TextView printText = ViewBindings.findChildViewById(rootView, R.id.printText);
                            if (printText != null) {
                                RelativeLayout shareBtn = ViewBindings.findChildViewById(rootView, R.id.shareBtn);
                                if (shareBtn != null) {
                                    ImageView shareIcon = ViewBindings.findChildViewById(rootView, R.id.shareIcon);
                                    if (shareIcon != null) {
                                        TextView shareText = ViewBindings.findChildViewById(rootView, R.id.shareText);
                                        if (shareText != null) {
                                            // The cast throws ClassCastException if the root
                                            // passed to bind is not a LinearLayout, even when
                                            // every child was found.
                                            return new PdfBottomDialogBinding((LinearLayout) rootView, openBtn, openIcon, openText, printBtn, printIcon, printText, shareBtn, shareIcon, shareText);
                                        }
                                        id = R.id.shareText;
                                    } else {
                                        id = R.id.shareIcon;
                                    }
                                } else {
                                    id = R.id.shareBtn;
                                }
                            } else {
                                id = R.id.printText;
                            }
                        } else {
                            id = R.id.printIcon;
                        }
                    } else {
                        id = R.id.printBtn;
                    }
                } else {
                    id = R.id.openText;
                }
            } else {
                id = R.id.openIcon;
            }
        }
        // getResourceName turns the numeric id into its full package:type/name form, so the
        // exception says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }
}
