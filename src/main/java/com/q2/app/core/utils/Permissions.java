package com.q2.app.core.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class Permissions {
    private static final int REQUEST_CODE = 100;
    private final Activity activity;

    public interface PermissionsRequest {
        /**
         * Called when the system permission dialog is shown.
         */
        void onPermissionsRequested();
    }

    public Permissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks, through the fragment, for those of the permissions not granted yet; the result reaches
     * the fragment's onRequestPermissionsResult. Nothing happens when all are granted.
     */
    public void requestPermissions(Fragment fragment, PermissionsRequest request, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            request.onPermissionsRequested();
        }
    }
}
