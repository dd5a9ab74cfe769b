package com.q2.app.core.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.q2.app.core.databinding.FragmentBiometricsCaptureBinding;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.nav.CloseSubViewEvent;
import com.q2.app.core.ui.Q2Fragment;

/**
 * The biometric enrolment's capture step, shown as a sub view (fragment_biometrics_capture). Cancel
 * closes it.
 */
public class BiometricsCaptureFragment extends Q2Fragment {
    private static final String TAG = "TouchCaptureFragment";

    @Override
    protected String setFragmentTAG() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentBiometricsCaptureBinding binding = FragmentBiometricsCaptureBinding.inflate(inflater, container, false);
        binding.cancelButton.setOnClickListener(v -> ObserverBus.getInstance().postToDefault(new CloseSubViewEvent(true, 3)));
        return binding.getRoot();
    }
}
