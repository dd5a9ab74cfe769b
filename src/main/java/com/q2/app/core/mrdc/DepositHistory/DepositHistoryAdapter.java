/*
 * Feeds a RecyclerView of check-deposit history rows from data the presenter supplies. The adapter
 * keeps its own row list: the constructor fills it from the presenter's display list, filter and
 * switchState replace it with the presenter's filtered result, and clearDepositHistoryDisplayList
 * empties it. Each replacement is followed by notifyDataSetChanged, so every visible row is
 * rebound. getItemCount and onBindViewHolder both read this one list, which keeps bound positions
 * within its size.
 */
package com.q2.app.core.mrdc.DepositHistory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.q2.app.core.R;
import com.q2.app.core.utils.SystemUtils;
import com.q2.q2_ui_components.theme.AppColors;
import com.q2.q2_ui_components.theme.Theme;

import java.util.ArrayList;
import java.util.List;

public class DepositHistoryAdapter extends RecyclerView.Adapter<DepositHistoryAdapter.ViewHolder> {
    private DepositHistoryPresenter mPresenter;
    /**
     * The adapter's own copy of the rows, refilled with addAll from presenter results, so clearing
     * it leaves the presenter's data untouched.
     */
    private List<DepositHistoryItem> mDisplayList = new ArrayList<>();

    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemBackground;
        private TextView accountNameTextView;
        private TextView depositAmountTextView;
        private TextView userNameTextView;
        private TextView depositDateTextView;
        private TextView checkNumberTextView;
        private TextView confirmationNumberTextView;
        private View footerView;

        ViewHolder(View view) {
            super(view);

            // Theme colors are applied once, when a holder is created; bindView sets only text, so
            // a reused holder keeps the colors it was built with.
            AppColors colors = Theme.getThemeColors(view.getContext());

            itemBackground = view.findViewById(R.id.itemBackground);
            itemBackground.setBackground(SystemUtils.getDrawableFromColorString(
                    colors.rightrailBackgroundColor));

            accountNameTextView = view.findViewById(R.id.accountNameTextView);
            accountNameTextView.setTextColor(SystemUtils.getColorFromColorString(
                    colors.rightrailLinkColor));

            depositAmountTextView = view.findViewById(R.id.depositAmountTextView);
            depositAmountTextView.setTextColor(SystemUtils.getColorFromColorString(
                    colors.rightrailLinkColor));

            userNameTextView = view.findViewById(R.id.usernameTextView);
            userNameTextView.setTextColor(SystemUtils.getColorFromColorString(
                    colors.rightrailLinkColor));

            depositDateTextView = view.findViewById(R.id.depositDateTextView);
            depositDateTextView.setTextColor(SystemUtils.getColorFromColorString(
                    colors.rightrailLinkColor));

            checkNumberTextView = view.findViewById(R.id.depositCheckNumberTextView);
            checkNumberTextView.setTextColor(SystemUtils.getColorFromColorString(
                    colors.rightrailLinkColor));

            confirmationNumberTextView = view.findViewById(R.id.depositConfirmationNumberTextView);
            confirmationNumberTextView.setTextColor(SystemUtils.getColorFromColorString(
                    colors.rightrailLinkColor));

            footerView = view.findViewById(R.id.footerView);
            footerView.setBackground(SystemUtils.getDrawableFromColorString(
                    colors.rightrailDividerColor));
        }

        /**
         * position must be a valid index into checkDepositItems. RecyclerView passes positions below
         * getItemCount, which is the size of this same list.
         */
        private void bindView(List<DepositHistoryItem> checkDepositItems, int position) {
            DepositHistoryItem checkDepositItem = checkDepositItems.get(position);
            this.accountNameTextView.setText(checkDepositItem.getAccountText());
            this.depositAmountTextView.setText(checkDepositItem.getAmount());
            this.userNameTextView.setText(checkDepositItem.getUsername());
            this.depositDateTextView.setText(checkDepositItem.getDepositDate());
            this.checkNumberTextView.setText(checkDepositItem.getCheckNumber());
            this.confirmationNumberTextView.setText(checkDepositItem.getTransactionId());
        }
    }

    public DepositHistoryAdapter(DepositHistoryPresenter depositHistoryPresenter) {
        mPresenter = depositHistoryPresenter;
        // Copies the presenter's list at construction; later changes to the presenter's data reach
        // this adapter only through filter, switchState or a new adapter.
        mDisplayList.addAll(mPresenter.getListForDisplay());
    }

    public void clearDepositHistoryDisplayList() {
        mDisplayList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces every row with the presenter's result for searchText; the list is cleared first, so
     * an empty result leaves the RecyclerView with no rows.
     */
    public void filter(String searchText) {
        mDisplayList.clear();
        mDisplayList.addAll(mPresenter.filterDepositHistory(searchText));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero when the list is empty, for example after clearDepositHistoryDisplayList, so no
        // holders are bound.
        return mDisplayList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row view itself; the
        // parent is still passed so the row's layout params are resolved against it.
        return new ViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_deposit_history, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bindView(mDisplayList, position);
    }

    public void switchState(String searchText) {
        // Takes only the search text, not the selected tab, so it rebuilds the rows the same way
        // filter does and then notifies once more.
        filter(searchText);
        notifyDataSetChanged();
    }
}
