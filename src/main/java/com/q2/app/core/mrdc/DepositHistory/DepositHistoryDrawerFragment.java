package com.q2.app.core.mrdc.DepositHistory;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.q2.app.core.R;
import com.q2.app.core.databinding.FragmentDepositHistoryRightDrawerBinding;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.core.ThemeRefreshEvent;
import com.q2.app.core.events.mrdc.ShouldLoadDepositHistoryEvent;
import com.q2.app.core.ui.Q2Fragment;
import com.q2.app.core.utils.SystemUtils;
import com.q2.q2_ui_components.theme.AppColors;
import com.q2.q2_ui_components.theme.Theme;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * Tab positions 0, 1 and 2 map directly to ALL_HISTORY_STATE, SUBMITTED_HISTORY_STATE and
 * ACCEPTED_HISTORY_STATE. setThemeOnView must add the tabs in that same order.
 */
public class DepositHistoryDrawerFragment extends Q2Fragment {
    public static final int ACCEPTED_HISTORY_STATE = 2;
    public static final int ALL_HISTORY_STATE = 0;
    public static final int SUBMITTED_HISTORY_STATE = 1;

    private static final String TAG = "DepositHistoryFragment";
    private DepositHistoryAdapter mAdapter;
    private int mCurrentState = 0;
    private ConstraintLayout mCheckDepositHistoryBackground;
    private RecyclerView mDepositHistoryRecyclerView;
    private DepositHistoryPresenter mPresenter;
    private TabLayout mTabLayout;
    private FragmentDepositHistoryRightDrawerBinding binding;
    /**
     * Every keystroke re-filters the current mAdapter. The watcher is removed in onDestroyView
     * before mAdapter is set to null.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
            mAdapter.filter(charSequence.toString());
        }
    };

    private TabLayout.OnTabSelectedListener createOnTableSelectedListener(TabLayout tabLayout) {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Unused
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any position other than 0 to 2 leaves mCurrentState unchanged.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    DepositHistoryDrawerFragment.this.mCurrentState = 0;
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    DepositHistoryDrawerFragment.this.mCurrentState = 1;
                } else if (tabLayout.getSelectedTabPosition() == 2) {
                    DepositHistoryDrawerFragment.this.mCurrentState = 2;
                }
                // The search text is re-applied so switching tabs keeps the active filter.
                DepositHistoryDrawerFragment.this.mAdapter.switchState(
                        binding.searchBarDepositHistory.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unused
            }
        };
    }

    private boolean isDepositHistoryShowing() {
        // 0 is View.VISIBLE.
        return mDepositHistoryRecyclerView.getVisibility() == 0;
    }

    public int getViewState() {
        return mCurrentState;
    }

    @Subscribe
    public void handleThemeRefresh(ThemeRefreshEvent themeRefreshEvent) {
        // Views may only be touched on the main thread, and the event may not arrive there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setThemeOnView();
            }
        });
    }

    public void hideLoadSpinner() {
        binding.depositHistoryLoadSpinner.setVisibility(8);
    }

    /**
     * The list is used only to choose between list and empty text. The rows themselves come from a
     * fresh adapter that reads the presenter's current display list.
     */
    public void initDepositHistoryListView(List<DepositHistoryItem> list) {
        if (list.size() > 0) {
            mDepositHistoryRecyclerView.setVisibility(0);
            binding.noDepositHistoryTextView.setVisibility(8);
            DepositHistoryAdapter depositHistoryAdapter = new DepositHistoryAdapter(mPresenter);
            mAdapter = depositHistoryAdapter;
            mDepositHistoryRecyclerView.setAdapter(depositHistoryAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            showNoAvailableHistoryText();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        DepositHistoryPresenter depositHistoryPresenter = new DepositHistoryPresenter(this);
        mPresenter = depositHistoryPresenter;
        // Created with each view, as onDestroyView releases them, so the text watcher and the load
        // event have an adapter before any history arrives.
        mAdapter = new DepositHistoryAdapter(depositHistoryPresenter);
        binding =
                FragmentDepositHistoryRightDrawerBinding.inflate(layoutInflater, viewGroup, false);

        mCheckDepositHistoryBackground =
                (ConstraintLayout) binding.getRoot().findViewById(R.id.rightRailBackground);

        mDepositHistoryRecyclerView =
                (RecyclerView) binding.getRoot().findViewById(R.id.depositCheckHistoryRecyclerView);
        mDepositHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        TabLayout tabLayout = (TabLayout) binding.getRoot().findViewById(R.id.checkDepositTabs);
        mTabLayout = tabLayout;
        tabLayout.addOnTabSelectedListener(createOnTableSelectedListener(tabLayout));

        binding.searchBarDepositHistory.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i10, KeyEvent keyEvent) {
                        // Only editor action code 5 is consumed. Returning false for others lets
                        // the default editor handling run.
                        if (i10 != 5) {
                            return false;
                        }
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) getActivity().getSystemService("input_method");
                        try {
                            inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                        } catch (NullPointerException e10) {
                            e10.printStackTrace();
                        }
                        return true;
                    }
                });
        binding.searchBarDepositHistory.addTextChangedListener(textWatcher);
        return binding.getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Removed first so later text changes cannot reach the adapter nulled below.
        binding.searchBarDepositHistory.removeTextChangedListener(textWatcher);
        mPresenter.unbindView();
        mPresenter = null;
        mAdapter = null;
        mTabLayout = null;
    }

    @Subscribe
    public void onShouldLoadDepositHistoryEvent(ShouldLoadDepositHistoryEvent shouldLoadDepositHistoryEvent) {
        // Old rows are cleared before the reload so they are not shown while the new history
        // loads.
        mAdapter.clearDepositHistoryDisplayList();
        mPresenter.loadDepositHistory();
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // Theme and load events are delivered only between onStart and onStop.
        ObserverBus.getInstance().registerToDefault(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
        ObserverBus.getInstance().unregisterFromDefault(this);
    }

    @Override
    protected String setFragmentTAG() {
        return TAG;
    }

    @Override
    public void setThemeOnView() {
        AppColors colors = Theme.getThemeColors(requireContext());
        // Tabs are rebuilt from scratch, so repeated theme refreshes do not add duplicates. Their
        // order must stay All, Submitted, Accepted to match the state constants.
        mTabLayout.removeAllTabs();

        mTabLayout.addTab(mTabLayout.newTab().setText(R.string._t_all));

        mTabLayout.addTab(mTabLayout.newTab().setText(R.string._t_submitted));

        mTabLayout.addTab(mTabLayout.newTab().setText(R.string._t_accepted));

        mTabLayout.setSelectedTabIndicatorColor(SystemUtils.getColorFromColorString(
                colors.rightrailActiveTabBorderColor));

        int textColor = SystemUtils.getColorFromColorString(
                colors.rightrailTextColor);
        // The same colour is used for normal and selected text. Only the indicator marks the
        // selected tab.
        mTabLayout.setTabTextColors(textColor, textColor);

        mCheckDepositHistoryBackground.setBackgroundColor(SystemUtils.getColorFromColorString(
                colors.rightrailBackgroundColor));

        binding.noDepositHistoryTextView.setTextColor(SystemUtils.getColorFromColorString(
                colors.rightrailLinkColor));

        binding.depositHistoryLoadSpinner.setColor(SystemUtils.getColorFromColorString(
                colors.rightrailTextColor));
    }

    public void showDepositHistory() {
        // 0 is View.VISIBLE and 8 is View.GONE. The list and the empty text are never shown
        // together.
        if (!isDepositHistoryShowing()) {
            mDepositHistoryRecyclerView.setVisibility(0);
            binding.noDepositHistoryTextView.setVisibility(8);
        }
    }

    public void showDepositHistoryFailureMessage() {
    }

    /**
     * The spinner is the only visible element while loading.
     */
    public void showLoadSpinner() {
        binding.noDepositHistoryTextView.setVisibility(8);
        mDepositHistoryRecyclerView.setVisibility(8);
        binding.depositHistoryLoadSpinner.setVisibility(0);
    }

    public void showNoAvailableHistoryText() {
        mDepositHistoryRecyclerView.setVisibility(8);
        binding.noDepositHistoryTextView.setVisibility(0);
    }

    /**
     * The message text is not shown. Only the spinner is hidden and the empty-history text
     * revealed.
     */
    public void showSystemError(String str) {
        hideLoadSpinner();
        binding.noDepositHistoryTextView.setVisibility(0);
    }
}
