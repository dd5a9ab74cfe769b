/*
 * Turns one server history entity into a display-ready row and supports the presenter's search.
 * The amount becomes a US currency string, and the state becomes one of the two tab constants that
 * DepositHistoryPresenter compares with the view's state.
 */
package com.q2.app.core.mrdc.DepositHistory;

import com.q2.app.ws.models.RdcHistoryItemEntity;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * One row of the deposit history, with its texts as shown and its state
 * (DepositHistoryDrawerFragment.SUBMITTED_HISTORY_STATE or ACCEPTED_HISTORY_STATE).
 */
public class DepositHistoryItem {
    private final String accountText;
    private final String amount;
    private final String username;
    private final String depositDate;
    private final String checkNumber;
    private final String transactionId;
    private final int state;

    public DepositHistoryItem(RdcHistoryItemEntity entity) {
        accountText = entity.accountText;
        // Parsed as a double and formatted for US currency, e.g. "1234.5" becomes "$1,234.50". A
        // null or non-numeric amount throws from parseDouble.
        amount = NumberFormat.getCurrencyInstance(Locale.US).format(Double.parseDouble(entity.amount));
        username = entity.userName;
        depositDate = entity.date;
        checkNumber = entity.checkNumber;
        transactionId = entity.transactionId;
        // Only the exact lowercase text "accepted" maps to accepted. Any other value, including
        // null, counts as submitted.
        state = "accepted".equals(entity.state)
                ? DepositHistoryDrawerFragment.ACCEPTED_HISTORY_STATE
                : DepositHistoryDrawerFragment.SUBMITTED_HISTORY_STATE;
    }

    public String getAccountText() {
        return accountText;
    }

    public String getAmount() {
        return amount;
    }

    public String getUsername() {
        return username;
    }

    public String getDepositDate() {
        return depositDate;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getState() {
        return state;
    }

    /**
     * True when one of the shown texts contains the search text, ignoring case.
     */
    boolean matches(String searchText) {
        // Both sides are lowercased with Locale.US, and the search runs against the formatted
        // texts. For example, "1,234" matches "$1,234.50" but "1234" does not. Null fields are
        // skipped, and an empty search text matches any item with at least one non-null text.
        String text = searchText.toLowerCase(Locale.US);
        for (String shown : new String[]{accountText, amount, username, depositDate, checkNumber, transactionId}) {
            if (shown != null && shown.toLowerCase(Locale.US).contains(text)) {
                return true;
            }
        }
        return false;
    }
}
