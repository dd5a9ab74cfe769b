package com.q2.app.core.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's native screens: each names its tag and themes its view once the view exists.
 */
public abstract class Q2Fragment extends Fragment {

    protected abstract String setFragmentTAG();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setThemeOnView();
    }

    /**
     * Applies the current theme colours to the view; nothing by default.
     */
    public void setThemeOnView() {
    }
}
