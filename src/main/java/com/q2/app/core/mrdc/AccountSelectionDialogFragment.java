/*
 * Shows the deposit accounts held by MrdcValidator in a list and lets the user pick one. While its
 * view exists the dialog is registered on the default ObserverBus, so an AccountsLoadedEvent
 * redraws the list. showAccounts runs both when the view is created and when that event arrives,
 * so the list appears whether the accounts loaded before or after the dialog opened. A tap posts
 * AccountSelectedEvent with the tapped RdcAccountEntity and then dismisses.
 */
package com.q2.app.core.mrdc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.DialogFragment;

import com.q2.app.core.databinding.DialogFragmentAccountSelectionListBinding;
import com.q2.app.core.databinding.ItemMrdcAccountListBinding;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.mrdc.AccountSelectedEvent;
import com.q2.app.core.events.mrdc.AccountsLoadedEvent;
import com.q2.app.ws.models.RdcAccountEntity;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * Lists the validator's deposit accounts; picking one posts AccountSelectedEvent and closes.
 */
public class AccountSelectionDialogFragment extends DialogFragment {

    /**
     * Set in onCreateView before registering on the bus and before the first showAccounts call, so
     * it is in place whenever showAccounts runs.
     */
    private DialogFragmentAccountSelectionListBinding binding;

    public static AccountSelectionDialogFragment newInstance() {
        return new AccountSelectionDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogFragmentAccountSelectionListBinding.inflate(inflater, container, false);
        binding.accountSelectionDialogCloseButton.setOnClickListener(v -> dismiss());
        // The posted event carries the adapter's own item at the tapped position, so the account
        // passed on is one of the objects in the validator's list.
        binding.accountListListView.setOnItemClickListener((parent, view, position, id) -> {
            ObserverBus.getInstance().postToDefault(new AccountSelectedEvent((RdcAccountEntity) parent.getItemAtPosition(position)));
            dismiss();
        });
        // Registration follows inflation so an event handler never sees a missing binding. The
        // matching unregister in onDestroyView stops events from reaching a destroyed view.
        ObserverBus.getInstance().registerToDefault(this);
        // Covers the case where the accounts were already loaded before the dialog opened, since
        // no AccountsLoadedEvent would arrive then.
        showAccounts();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        ObserverBus.getInstance().unregisterFromDefault(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onAccountsLoaded(AccountsLoadedEvent event) {
        showAccounts();
    }

    /**
     * The spinner shows until the accounts have loaded.
     */
    private void showAccounts() {
        List<RdcAccountEntity> accounts = MrdcValidator.getInstance().getAccountList();
        // Null means the accounts are not loaded yet. An empty list is a loaded result: the
        // spinner hides and the list stays empty.
        if (accounts == null) {
            binding.accountSelectionSpinKit.setVisibility(View.VISIBLE);
            return;
        }
        binding.accountSelectionSpinKit.setVisibility(View.GONE);
        // Resource 0 is passed because getView is overridden and inflates its own row binding, so
        // the adapter's own layout inflation is not used.
        binding.accountListListView.setAdapter(new ArrayAdapter<RdcAccountEntity>(requireContext(), 0, accounts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is rebound rather than inflated again, so scrolling reuses
                // existing views.
                ItemMrdcAccountListBinding item = convertView == null
                        ? ItemMrdcAccountListBinding.inflate(getLayoutInflater(), parent, false)
                        : ItemMrdcAccountListBinding.bind(convertView);
                RdcAccountEntity account = getItem(position);
                item.accountItemTextView.setText(account.accountText);
                item.accountItemNumberTextView.setText(account.display);
                item.accountItemBalanceTextView.setText(account.balanceValue);
                return item.getRoot();
            }
        });
    }
}
