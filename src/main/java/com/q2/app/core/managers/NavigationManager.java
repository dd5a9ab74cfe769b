/*
 * Listens on ObserverBus for ShowSubViewEvent and CloseSubViewEvent and turns each into a fragment
 * transaction on MainActivity's support FragmentManager. Both handlers move their work onto the UI
 * thread, because EventBus runs subscribers on whatever thread posted the event. A static field
 * tracks the newest manager, so building a new one unregisters the previous one and leaves only
 * the latest NavigationManager listening.
 */
package com.q2.app.core.managers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.q2.app.core.R;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.nav.CloseSubViewEvent;
import com.q2.app.core.events.nav.ShowSubViewEvent;
import com.q2.app.core.ui.MainActivity;
import com.q2.app.core.utils.FragAnimations;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows native sub views in the activity's "overlay" container, tagged "overlay", one at a time.
 */
public class NavigationManager {
    private static final String OVERLAY_TAG = "overlay";
    /**
     * Holds the last manager constructed, which also keeps it and its activity reachable until a
     * newer manager replaces it.
     */
    private static NavigationManager current;
    private final MainActivity activity;

    /**
     * Listens on the bus from here on; the manager of an earlier activity stops listening.
     */
    public NavigationManager(MainActivity activity) {
        this.activity = activity;
        // The isRegistered check skips an earlier manager that has already been unregistered.
        if (current != null && ObserverBus.getInstance().isRegisteredToDefault(current)) {
            ObserverBus.getInstance().unregisterFromDefault(current);
        }
        current = this;
        ObserverBus.getInstance().registerToDefault(this);
    }

    /**
     * Creates the event's fragment with its arguments and shows it, replacing a sub view already
     * open.
     */
    @Subscribe
    public void showSubView(ShowSubViewEvent event) {
        activity.runOnUiThread(() -> {
            // Creates the fragment through the FragmentFactory by class name, the same path
            // FragmentManager uses when it restores fragments, so a custom factory is honoured.
            Fragment fragment = activity.getSupportFragmentManager().getFragmentFactory()
                    .instantiate(activity.getClassLoader(), event.getFragmentClass().getName());
            fragment.setArguments(event.getArguments());

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The animation must be set before remove and add are queued, because custom
            // animations only apply to operations added after them.
            if (event.isAnimated()) {
                FragAnimations.setTransactionAnimation(transaction, event.getAnimation());
            }
            // The old sub view is removed and the new one added in the same transaction, so sub
            // views never stack in the container.
            Fragment open = fragmentManager.findFragmentByTag(OVERLAY_TAG);
            if (open != null) {
                transaction.remove(open);
            }
            transaction.add(R.id.overlay, fragment, OVERLAY_TAG).commit();
        });
    }

    @Subscribe
    public void closeSubView(CloseSubViewEvent event) {
        activity.runOnUiThread(() -> {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment open = fragmentManager.findFragmentByTag(OVERLAY_TAG);
            // Returns early when nothing is open or a removal is already pending, so two close
            // events in a row never remove the same fragment twice.
            if (open == null || open.isRemoving()) {
                return;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (event.isAnimated()) {
                FragAnimations.setTransactionAnimation(transaction, event.getAnimation());
            }
            transaction.remove(open).commit();
        });
    }
}
