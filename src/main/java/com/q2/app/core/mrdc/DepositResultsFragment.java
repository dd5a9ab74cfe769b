/*
 * Dialog shown after a deposit attempt, or when deposits are unavailable. It takes everything it
 * shows from the MrdcValidator singleton. The listener ends up on one of two paths. "Make another"
 * resets the validator and calls onMakeAnotherDeposit and then onDepositFragmentReset. Any other
 * way out reaches onDepositResultsFragmentClosed through onDismiss. The makingAnotherDeposit flag
 * selects the path, so the closed notice is skipped after a reset.
 */
package com.q2.app.core.mrdc;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.q2.app.core.R;
import com.q2.app.core.databinding.FragmentMrdcErrorBinding;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.core.BackButtonPressedEvent;
import com.q2.app.ws.models.RdcNewPostResponseConfigurationEntity;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Shows the answer to a deposit: the bank's confirmation, or its message with the refused fields'
 * messages. With errorsOnly it tells that deposits are unavailable for the user.
 */
public class DepositResultsFragment extends DialogFragment {

    public interface DepositResultsFragmentClosedListener {
        void onDepositFragmentReset();

        void onDepositResultsFragmentClosed();

        void onMakeAnotherDeposit();
    }

    /**
     * The listener and errorsOnly are plain fields filled by newInstance, not values kept in the
     * arguments Bundle. They exist only on the instance newInstance created.
     */
    private DepositResultsFragmentClosedListener listener;
    private boolean errorsOnly;
    /**
     * Stays false unless "make another" is tapped. onDismiss reads it to decide whether to send
     * the closed notice.
     */
    private boolean makingAnotherDeposit = false;

    public static DepositResultsFragment newInstance(DepositResultsFragmentClosedListener listener, boolean errorsOnly) {
        DepositResultsFragment fragment = new DepositResultsFragment();
        fragment.listener = listener;
        fragment.errorsOnly = errorsOnly;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMrdcErrorBinding binding = FragmentMrdcErrorBinding.inflate(inflater, container, false);
        MrdcValidator mrdcValidator = MrdcValidator.getInstance();
        // errorsOnly takes precedence: the error area shows even if the last submission succeeded.
        boolean success = !errorsOnly && mrdcValidator.isSubmissionSuccessful();

        binding.successArea.setVisibility(success ? View.VISIBLE : View.GONE);
        binding.errorArea.setVisibility(success ? View.GONE : View.VISIBLE);

        // There are three slots for refused-field messages. Fields beyond the third are not shown,
        // and unused slots are hidden and emptied.
        TextView[] errorTexts = {binding.errorText1, binding.errorText2, binding.errorText3};
        LinearLayout[] errorContainers = {binding.errorTextContainer1, binding.errorTextContainer2, binding.errorTextContainer3};
        // In errorsOnly mode the loop short-circuits before touching validationFields, and that
        // branch does not read the response, so no submission answer is needed then.
        RdcNewPostResponseConfigurationEntity response = mrdcValidator.getRdcNewPostResponse();
        for (int i = 0; i < errorTexts.length; i++) {
            // With two refused fields, for example, slots 1 and 2 are shown with their msg texts
            // and slot 3 is hidden.
            boolean shown = !errorsOnly && !success && i < response.validationFields.size();
            errorContainers[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            errorTexts[i].setText(shown ? response.validationFields.get(i).msg : "");
        }

        if (errorsOnly) {
            binding.errorTextFromFi.setText(R.string.mrdc_accounts_unavailable);
        } else if (success) {
            binding.successTextFromFi.setText(response.message);
            binding.accountText.setText(mrdcValidator.getAccount().accountText);
            // The validator's amount in US currency, e.g. 50.0 is shown as "$50.00".
            binding.amountText.setText(NumberFormat.getCurrencyInstance(Locale.US).format(mrdcValidator.getAmount()));
        } else {
            // Falls back to a generic not-accepted text when the server gives no message.
            binding.errorTextFromFi.setText(response.message != null ? response.message : getString(R.string.mrdc_deposit_not_accepted));
        }

        binding.makeAnotherButton.setOnClickListener(v -> {
            // The state of the finished deposit goes before the screen reloads the accounts.
            makingAnotherDeposit = true;
            mrdcValidator.resetValidatorInstance();
            listener.onMakeAnotherDeposit();
            listener.onDepositFragmentReset();
            // Because the flag is already set, the onDismiss this triggers does not also send
            // onDepositResultsFragmentClosed.
            dismiss();
        });
        binding.errorCloseButton.setOnClickListener(v -> dismiss());
        binding.backButton.setOnClickListener(v -> dismiss());
        // Returning to the accounts leaves the deposit screen the way the back button does.
        View.OnClickListener returnToAccounts = v -> {
            dismiss();
            // Posted after dismiss, so the dialog is already closing when the back handling runs.
            ObserverBus.getInstance().postToDefault(new BackButtonPressedEvent());
        };
        binding.returnAccountsButton.setOnClickListener(returnToAccounts);
        binding.errorReturnToAccountsButton.setOnClickListener(returnToAccounts);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // After "make another" the listener has already been told through the reset callbacks.
        if (!makingAnotherDeposit) {
            listener.onDepositResultsFragmentClosed();
        }
    }
}
