/*
 * Each call to displayOrHideNoNetworkDialog checks connectivity through Utils.isOnline. It then
 * shows or dismisses one lazily built dialog, so repeated calls neither stack dialogs nor show it
 * twice.
 */
package com.q2.app.core.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.q2.app.core.R;

/**
 * Shows the no-network dialog while the device is offline.
 */
public class ConnectivityMonitor {
    private final Context context;
    private AlertDialog noNetworkDialog;

    public ConnectivityMonitor(Context context) {
        this.context = context;
    }

    public void displayOrHideNoNetworkDialog() {
        if (!Utils.isOnline(context)) {
            // The dialog is built on the first offline check and reused afterwards. Its OK button
            // has a null listener, so a tap only closes the dialog.
            if (noNetworkDialog == null) {
                noNetworkDialog = new AlertDialog.Builder(context)
                        .setTitle(R.string._t_mob_error_no_network_title)
                        .setMessage(R.string._t_mob_error_no_network_message)
                        .setPositiveButton("OK", null)
                        .create();
            }
            // Without this check, a second offline call would call show again on a dialog that is
            // already up.
            if (!noNetworkDialog.isShowing()) {
                noNetworkDialog.show();
            }
        } else if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
        }
    }
}
