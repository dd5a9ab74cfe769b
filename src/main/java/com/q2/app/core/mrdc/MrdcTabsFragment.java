/*
 * Shows the mobile deposit screen as a title, two tabs and a ViewPager filled by MrdcPagerAdapter,
 * with a close button that tears the screen down. initUI links tabs and pages both ways, so
 * swiping selects the tab and tapping a tab moves the page. Selecting the history tab posts
 * ShouldLoadDepositHistoryEvent. Closing empties the pager and tabs, resets MrdcValidator state
 * and posts events that restore the status bar and close the sub view. The fragment listens on the
 * bus only between onResume and onPause, so back presses during that time go through the same
 * close path.
 */
package com.q2.app.core.mrdc;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.q2.app.core.R;
import com.q2.app.core.databinding.FragmentMrdcTabsBinding;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.core.BackButtonPressedEvent;
import com.q2.app.core.events.mrdc.ShouldLoadDepositHistoryEvent;
import com.q2.app.core.events.nav.CloseSubViewEvent;
import com.q2.app.core.events.network.TranslucentStatusBarEvent;
import com.q2.app.core.mrdc.mrdcOverPanel.MrdcPagerAdapter;
import com.q2.app.core.ui.Q2Fragment;
import com.q2.q2_ui_components.utils.Strings;

public class MrdcTabsFragment extends Q2Fragment {
    private static final String TAG = "MrdcTabsFragment";
    /**
     * Set in onAttach, which runs before onCreateView, so initUI and applyThemeToTabs can read
     * resources from it.
     */
    private Context context;
    private FragmentMrdcTabsBinding binding;
    /**
     * These indexes match the order in which initUI adds the two tabs.
     */
    private final int DEPOSIT_TAB = 0;
    private final int HISTORY_TAB = 1;
    private boolean isStatusBarTranslucentBefore = false;

    /**
     * Set to null once the close button has run, which is how later clicks know teardown is done.
     */
    private MrdcPagerAdapter mrdcPagerAdapter;

    private void initUI() {
        binding.mrdcDepositTitle.setText(context.getResources().getString(R.string._t_mob_rdc_title_header));

        binding.mrdcTabLayout.addTab(binding.mrdcTabLayout.newTab().setText(context.getResources().getString(R.string._t_mob_rdc_deposit_tab_title)));
        binding.mrdcTabLayout.addTab(binding.mrdcTabLayout.newTab().setText(context.getResources().getString(R.string._t_rdc_widget_title)));
        binding.mrdcTabLayout.setTabGravity(TabLayout.GRAVITY_FILL); // equally divide tabs

        // The tab count is read after both tabs are added, so the adapter is created for two
        // pages.
        mrdcPagerAdapter = new MrdcPagerAdapter(getChildFragmentManager(), binding.mrdcTabLayout.getTabCount());
        binding.mrdcViewPager.setAdapter(mrdcPagerAdapter);
        // This listener moves the tab selection when the user swipes pages.
        binding.mrdcViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.mrdcTabLayout));

        binding.mrdcTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // onTabSelected fires only on a change of tab, and onTabReselected is empty, so
                // tapping the history tab again does not reload it.
                binding.mrdcViewPager.setCurrentItem(tab.getPosition());
                // If they tap the 2nd Tab that is deposit history then request loading it
                if (tab.getPosition() == HISTORY_TAB){
                    ObserverBus.getInstance().postToDefault(new ShouldLoadDepositHistoryEvent());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        binding.mrdcDepositCloseButton.setOnClickListener((View view) -> {
            // A second tap or back press before the sub view is removed finds the teardown done.
            if (mrdcPagerAdapter == null) {
                return;
            }
            // The pager's views and adapter are detached before the adapter deletes its tabs, so
            // the pager does not use pages that are being removed.
            binding.mrdcViewPager.removeAllViews();
            binding.mrdcViewPager.setAdapter(null);
            binding.mrdcTabLayout.removeAllTabs();       // remove all tabs
            mrdcPagerAdapter.deleteTabs();
            mrdcPagerAdapter = null;

            // Clearing the account list and validator state means the next deposit screen starts
            // without data from this session.
            MrdcValidator.getInstance().setAccountList(null);
            MrdcValidator.getInstance().clearMrdcValidatorInstance();

            // The status bar is reset before the sub view closes.
            ObserverBus.getInstance().postToDefault(new TranslucentStatusBarEvent(false, false));
            ObserverBus.getInstance().postToDefault(new CloseSubViewEvent(true, 3));
        });

        applyThemeToTabs();
    } // End InitUI

    private void applyThemeToTabs() {
        binding.mrdcTabLayout.setBackgroundColor(context.getResources().getColor(R.color.content_background_color));
        binding.mrdcTabLayout.setSelectedTabIndicatorColor(context.getResources().getColor(R.color.submit_button_color));
        binding.mrdcTabLayout.setTabTextColors(context.getResources().getColor(R.color.content_text_color), context.getResources().getColor(R.color.content_text_color) );
    }


    @Override
    protected String setFragmentTAG() {
        return TAG;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs before inflation and initUI, which read the localized titles.
        Strings.getLanguageAndApply(getActivity());
        binding = FragmentMrdcTabsBinding.inflate(inflater, container, false);
        initUI();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with registering in onResume, so this fragment gets no
        // back-button events while paused.
        ObserverBus.getInstance().unregisterFromDefault(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ObserverBus.getInstance().registerToDefault(this);
    }

    @org.greenrobot.eventbus.Subscribe
    public void OnBackButtonPressedEvent(BackButtonPressedEvent backButtonPressedEvent) {
        // Back press reuses the close button's logic, including its guard against a second
        // teardown.
        binding.mrdcDepositCloseButton.performClick();
    }

}
