/*
 * Runs the right-drawer screen that lists past check deposits, with three tabs, a search box, and
 * loading, empty and error states. onCreateView builds a presenter bound to this fragment and an
 * adapter that takes its rows from that presenter. Typing in the search box and switching tabs
 * both ask the adapter to refilter with the current text; tab changes also record mCurrentState,
 * which getViewState returns. The public show, hide and init methods switch which of the list,
 * spinner and empty text is visible. Bus handlers are registered between onStart and onStop, and
 * onDestroyView detaches the watcher and presenter before dropping the references.
 */
package com.q2.app.core.mrdc.DepositHistory;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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

public class DepositHistoryDrawerFragment extends Q2Fragment {
    /**
     * The three state values match the tab positions built in setThemeOnView: 0 All, 1 Submitted,
     * 2 Accepted.
     */
    public static final int ACCEPTED_HISTORY_STATE = 2;
    public static final int ALL_HISTORY_STATE = 0;
    public static final int SUBMITTED_HISTORY_STATE = 1;

    private static final String TAG = "DepositHistoryFragment";
    private DepositHistoryAdapter mAdapter;
    /**
     * Starts at All and changes only when a tab is selected.
     */
    private int mCurrentState = ALL_HISTORY_STATE;
    private ConstraintLayout mCheckDepositHistoryBackground;
    private RecyclerView mDepositHistoryRecyclerView;
    private DepositHistoryPresenter mPresenter;
    private TabLayout mTabLayout;
    private FragmentDepositHistoryRightDrawerBinding binding;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Refilters on every text change, so typing "12" runs two filters, one for "1" and one
            // for "12". Relies on mAdapter being set, which holds from onCreateView until
            // onDestroyView removes this watcher.
            mAdapter.filter(charSequence.toString());
        }
    };

    private TabLayout.OnTabSelectedListener createOnTabSelectedListener(TabLayout tabLayout) {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Unused
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps the selected position to a state; a position other than 0, 1 or 2 leaves
                // the previous state in place.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    mCurrentState = ALL_HISTORY_STATE;
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    mCurrentState = SUBMITTED_HISTORY_STATE;
                } else if (tabLayout.getSelectedTabPosition() == 2) {
                    mCurrentState = ACCEPTED_HISTORY_STATE;
                }
                // The current search text is passed so a tab switch keeps any filter the user has
                // typed.
                mAdapter.switchState(
                        binding.searchBarDepositHistory.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unused
            }
        };
    }

    private boolean isDepositHistoryShowing() {
        return mDepositHistoryRecyclerView.getVisibility() == View.VISIBLE;
    }

    public int getViewState() {
        return mCurrentState;
    }

    @Subscribe
    public void handleThemeRefresh(ThemeRefreshEvent themeRefreshEvent) {
        // Posted to the UI thread because setThemeOnView changes views and EventBus delivers by
        // default on the posting thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setThemeOnView();
            }
        });
    }

    public void hideLoadSpinner() {
        binding.depositHistoryLoadSpinner.setVisibility(View.GONE);
    }

    public void initDepositHistoryListView(List<DepositHistoryItem> list) {
        // Only the size of list is checked; the new adapter takes its rows from the presenter's
        // display list, not from this argument. For an empty list the recycler is hidden and the
        // empty-history text shown.
        if (list.size() > 0) {
            mDepositHistoryRecyclerView.setVisibility(View.VISIBLE);
            binding.noDepositHistoryTextView.setVisibility(View.GONE);
            // Replaces the adapter made in onCreateView, so any rows that adapter held are
            // discarded.
            mAdapter = new DepositHistoryAdapter(mPresenter);
            mDepositHistoryRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            showNoAvailableHistoryText();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A fresh presenter is bound to this fragment for each view and unbound in onDestroyView.
        mPresenter = new DepositHistoryPresenter(this);
        // Created with each view, as onDestroyView releases them, so the text watcher and the load
        // event have an adapter before any history arrives.
        mAdapter = new DepositHistoryAdapter(mPresenter);
        binding =
                FragmentDepositHistoryRightDrawerBinding.inflate(layoutInflater, viewGroup, false);

        mCheckDepositHistoryBackground =
                binding.getRoot().findViewById(R.id.rightRailBackground);

        mDepositHistoryRecyclerView =
                binding.getRoot().findViewById(R.id.depositCheckHistoryRecyclerView);
        // Vertical linear layout, one deposit per row.
        mDepositHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mTabLayout = binding.getRoot().findViewById(R.id.checkDepositTabs);
        // The listener keeps the TabLayout it was built with, so it reads positions from this
        // view's tabs.
        mTabLayout.addOnTabSelectedListener(createOnTabSelectedListener(mTabLayout));

        binding.searchBarDepositHistory.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                        // Only IME_ACTION_NEXT is consumed. Returning false for others lets
                        // the default editor handling run.
                        if (actionId != EditorInfo.IME_ACTION_NEXT) {
                            return false;
                        }
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // A null pointer from hiding the keyboard is only logged; the action is
                        // still reported as handled.
                        try {
                            inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
        binding.searchBarDepositHistory.addTextChangedListener(textWatcher);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The watcher is removed before mAdapter is set to null; otherwise a later text change
        // would call filter on a null adapter.
        binding.searchBarDepositHistory.removeTextChangedListener(textWatcher);
        mPresenter.unbindView();
        mPresenter = null;
        mAdapter = null;
        mTabLayout = null;
    }

    @Subscribe
    public void onShouldLoadDepositHistoryEvent(ShouldLoadDepositHistoryEvent shouldLoadDepositHistoryEvent) {
        // Runs only while registered, between onStart and onStop, which falls inside the view's
        // lifetime, so the adapter and presenter exist here. The old rows are cleared before the
        // presenter loads again, so they disappear at once.
        mAdapter.clearDepositHistoryDisplayList();
        mPresenter.loadDepositHistory();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on start and unregistered on stop so bus events reach this fragment only
        // while it is started.
        ObserverBus.getInstance().registerToDefault(this);
    }

    @Override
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
        // All tabs are rebuilt on each theme change in All, Submitted, Accepted order; the tab
        // listener depends on that order to map positions to states.
        mTabLayout.removeAllTabs();

        mTabLayout.addTab(mTabLayout.newTab().setText(R.string._t_all));

        mTabLayout.addTab(mTabLayout.newTab().setText(R.string._t_submitted));

        mTabLayout.addTab(mTabLayout.newTab().setText(R.string._t_accepted));

        mTabLayout.setSelectedTabIndicatorColor(SystemUtils.getColorFromColorString(
                colors.rightrailActiveTabBorderColor));

        int textColor = SystemUtils.getColorFromColorString(
                colors.rightrailTextColor);
        // The same color is used for selected and unselected tab text, so only the indicator marks
        // the active tab.
        mTabLayout.setTabTextColors(textColor, textColor);

        mCheckDepositHistoryBackground.setBackgroundColor(SystemUtils.getColorFromColorString(
                colors.rightrailBackgroundColor));

        binding.noDepositHistoryTextView.setTextColor(SystemUtils.getColorFromColorString(
                colors.rightrailLinkColor));

        binding.depositHistoryLoadSpinner.setColor(SystemUtils.getColorFromColorString(
                colors.rightrailTextColor));
    }

    public void showDepositHistory() {
        // The list and the empty text are never shown together.
        if (!isDepositHistoryShowing()) {
            mDepositHistoryRecyclerView.setVisibility(View.VISIBLE);
            binding.noDepositHistoryTextView.setVisibility(View.GONE);
        }
    }

    public void showDepositHistoryFailureMessage() {
    }

    public void showLoadSpinner() {
        // Both the list and the empty text are hidden so only the spinner shows while loading.
        binding.noDepositHistoryTextView.setVisibility(View.GONE);
        mDepositHistoryRecyclerView.setVisibility(View.GONE);
        binding.depositHistoryLoadSpinner.setVisibility(View.VISIBLE);
    }

    public void showNoAvailableHistoryText() {
        // Does not touch the spinner; hideLoadSpinner must be called separately to remove it.
        mDepositHistoryRecyclerView.setVisibility(View.GONE);
        binding.noDepositHistoryTextView.setVisibility(View.VISIBLE);
    }

    public void showSystemError(String message) {
        // The spinner is hidden and the no-history text is shown in its place.
        hideLoadSpinner();
        binding.noDepositHistoryTextView.setVisibility(View.VISIBLE);
    }
}
