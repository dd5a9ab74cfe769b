package com.q2.app.core.ui.login;

import androidx.fragment.app.Fragment;

/**
 * Named only by EventBusIndex; nothing in the app shows it.
 */
public class PinAccountCaptureFragment extends Fragment {
}
