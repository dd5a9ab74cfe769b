/*
 * Carries what a failed-login handler needs into a Runnable so the work can be queued and run
 * later. The constructor stores the activity, the auth module, the fragment active at the time and
 * the failure event. Every field except authModule is final, so the captured fragment and event
 * cannot be swapped after construction.
 */
package com.q2.app.core.ui;

import androidx.fragment.app.Fragment;

import com.q2.app.core.events.login.FailedLoginResponseEvent;
import com.q2.module_interfaces.AuthModule;

class FailedLoginErrorRunnable implements Runnable {

    final Fragment activeFragment;
    final FailedLoginResponseEvent event;
    AuthModule authModule;
    final MainActivity mainActivity;
    FailedLoginErrorRunnable(MainActivity mainActivity, AuthModule authModule, Fragment activeFragment, FailedLoginResponseEvent event) {
        this.mainActivity = mainActivity;
        this.authModule = authModule;
        this.activeFragment = activeFragment;
        this.event = event;
    }

    @Override
    public void run() {
        event.getErrorMessage();
        throw null;
    }
}
