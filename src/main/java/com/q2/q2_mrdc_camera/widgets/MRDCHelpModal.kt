/*
 * Builds the help dialog from string resources. The close button has a null listener, so tapping
 * it only dismisses the dialog, which the AlertDialog does by itself.
 */
package com.q2.q2_mrdc_camera.widgets

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.q2.q2_mrdc_camera.R

/**
 * The check-capture help, shown as a dialog on tablets.
 */
class MRDCHelpModal : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.rdccamera_help_title)
            .setMessage(R.string.rdccamera_help_message)
            .setPositiveButton(R.string.rdccamera_help_close, null)
            .create()
}
