/*
 * Supplies the deposit screen's pages to a pager as new fragments: position 0 builds
 * DepositFragment and every other position builds the history fragment. The page count is fixed at
 * construction. deleteTabs clears the fragment manager outright so the page fragments are
 * destroyed together.
 */
package com.q2.app.core.mrdc.mrdcOverPanel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.q2.app.core.mrdc.DepositFragment;
import com.q2.app.core.mrdc.DepositHistory.DepositHistoryDrawerFragment;

/**
 * The deposit screen's pages: 0 the deposit, 1 the deposit history.
 */
public class MrdcPagerAdapter extends FragmentStatePagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Given by the caller. Positions 1 and above all produce the history fragment, so a count
     * above 2 repeats that page.
     */
    private final int tabCount;

    public MrdcPagerAdapter(FragmentManager fragmentManager, int tabCount) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment on each call. The state adapter saves and restores page state around it.
        return position == 0 ? new DepositFragment() : new DepositHistoryDrawerFragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    /**
     * Removes every page fragment at once, so DepositFragment.onDestroy resets the validator.
     */
    public void deleteTabs() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Removes every fragment the manager holds, not only those this adapter created.
        for (Fragment fragment : fragmentManager.getFragments()) {
            transaction.remove(fragment);
        }
        // Runs synchronously, so the fragments are gone when the method returns. Allowing state
        // loss lets it run even after the host's state is saved.
        transaction.commitNowAllowingStateLoss();
    }
}
