/*
 * Shows the help layout as a full activity. Its close button only finishes, returning to whichever
 * activity started it through getIntent, and no result is set.
 */
package com.q2.q2_mrdc_camera.rdchelp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.q2.q2_mrdc_camera.R

/**
 * The check-capture help screen for phones.
 */
class RDCCameraHelp : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rdccamera_help)
        ActivityCompat.requireViewById<View>(this, R.id.rdccamera_help_close_button).setOnClickListener { finish() }
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, RDCCameraHelp::class.java)
    }
}
