package com.q2.app.core.ui;

import android.net.Uri;

/**
 * Implemented by the activity for fragments that report an interaction.
 */
public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
}
