/*
 * Builds an error dialog fragment whose title and message travel in its arguments Bundle. Builder
 * fills that Bundle under the ARG_ keys, and onCreateDialog reads it back.
 */
package com.q2.q2_ui_components.widgets.dialog.errormodal;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * An error dialog with a title, a message and an OK button that closes it.
 */
public class ErrorModal extends DialogFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_PRIMARY_MESSAGE = "primaryMessage";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Reading from the arguments, not from fields, lets the dialog rebuild with the same text
        // when the fragment is recreated. requireArguments throws if the fragment was made without
        // Builder or setArguments. The OK button's null listener still dismisses the dialog, as
        // AlertDialog buttons do.
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(ARG_TITLE))
                .setMessage(requireArguments().getString(ARG_PRIMARY_MESSAGE))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder title(String title) {
            args.putString(ARG_TITLE, title);
            return this;
        }

        public Builder primaryMessage(String message) {
            args.putString(ARG_PRIMARY_MESSAGE, message);
            return this;
        }

        public ErrorModal build() {
            ErrorModal modal = new ErrorModal();
            modal.setArguments(args);
            return modal;
        }
    }
}
