/*
 * Fetches the deposit history through Retrofit, converts it into DepositHistoryItem objects kept
 * in depositHistory, and hands them to the view. getListForDisplay and filterDepositHistory
 * rebuild their lists from that cache on each call, reading the view's current tab state each
 * time. unbindView drops the view so that a late network callback does nothing. The two list
 * methods read the view without a null check, so they need a bound view.
 */
package com.q2.app.core.mrdc.DepositHistory;

import com.q2.app.ws.ServiceBuilder;
import com.q2.app.ws.ServiceCalls;
import com.q2.app.ws.models.RdcHistoryItemEntity;
import com.q2.app.ws.models.RdcHistoryResponseEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the signed-in user's deposits from the bank server and filters them by the view's tab
 * state and the search text.
 */
public class DepositHistoryPresenter {
    /**
     * Not final because unbindView clears it. Only the network callbacks check it for null.
     */
    private DepositHistoryDrawerFragment view;
    private final List<DepositHistoryItem> depositHistory = new ArrayList<>();

    public DepositHistoryPresenter(DepositHistoryDrawerFragment view) {
        this.view = view;
    }

    public void loadDepositHistory() {
        // On success the spinner is hidden explicitly. On the error paths only showSystemError is
        // called.
        view.showLoadSpinner();
        ServiceBuilder.getMainService().create(ServiceCalls.class).getRdcHistory().enqueue(new Callback<RdcHistoryResponseEntity>() {
            @Override
            public void onResponse(Call<RdcHistoryResponseEntity> call, Response<RdcHistoryResponseEntity> response) {
                // A response that arrives after unbindView is dropped.
                if (view == null) {
                    return;
                }
                if (!response.isSuccessful()) {
                    view.showSystemError(response.message());
                    return;
                }
                // Cleared before refilling so that a repeated load does not duplicate entries. The
                // server's order of deposits is kept.
                depositHistory.clear();
                for (RdcHistoryItemEntity entity : response.body().deposits) {
                    depositHistory.add(new DepositHistoryItem(entity));
                }
                view.hideLoadSpinner();
                view.initDepositHistoryListView(depositHistory);
            }

            @Override
            public void onFailure(Call<RdcHistoryResponseEntity> call, Throwable t) {
                if (view != null) {
                    view.showSystemError(t.getMessage());
                }
            }
        });
    }

    /**
     * The deposits of the view's current state (all, submitted or accepted).
     */
    public List<DepositHistoryItem> getListForDisplay() {
        List<DepositHistoryItem> list = new ArrayList<>();
        for (DepositHistoryItem item : depositHistory) {
            // ALL_HISTORY_STATE lets every item through. Otherwise the item's state must equal the
            // view's, so the accepted tab shows only deposits whose server state was "accepted".
            if (view.getViewState() == DepositHistoryDrawerFragment.ALL_HISTORY_STATE || item.getState() == view.getViewState()) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * The deposits of the current state whose shown texts contain the search text.
     */
    public List<DepositHistoryItem> filterDepositHistory(String searchText) {
        List<DepositHistoryItem> list = new ArrayList<>();
        // The search narrows the current tab's list, not the whole history.
        for (DepositHistoryItem item : getListForDisplay()) {
            if (item.matches(searchText)) {
                list.add(item);
            }
        }
        return list;
    }

    public void unbindView() {
        view = null;
    }
}
