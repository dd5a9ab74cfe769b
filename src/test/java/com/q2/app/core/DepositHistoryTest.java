/*
 * Signs in through AppRule, opens the deposit screen as the page's menu message asks, and checks
 * the history page's list. openHistory finds the history page among the tab fragments and selects
 * screen tab 1. load waits for the spinner to go from visible to gone. rows turns each shown row
 * into one string so whole rows compare at once, and select switches the state filter tabs. The
 * validator singleton is reset and the app is launched before each test.
 */
package com.q2.app.core;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.q2.app.core.mrdc.DepositHistory.DepositHistoryDrawerFragment;
import com.q2.app.core.mrdc.MrdcValidator;
import com.q2.app.core.ui.MainActivity;
import com.q2.app.ws.ServiceBuilder;
import com.q2.app.ws.ServiceCalls;
import com.q2.app.ws.models.RdcCreateRequestEntity;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The deposit screen's history tab lists the user's deposits by state and search text. */
@RunWith(RobolectricTestRunner.class)
public class DepositHistoryTest {
    @Rule
    public final AppRule app = new AppRule();

    private MainActivity activity;
    private TabLayout screenTabs;

    @Before
    public void setUp() {
        MrdcValidator.getInstance().resetValidatorInstance();
        activity = app.launch();
    }

    /** Opens the deposit screen as the page asks and taps its history tab. */
    private DepositHistoryDrawerFragment openHistory() {
        AppRule.sendMessage("menu", "mrdc");
        Fragment tabs = activity.getSupportFragmentManager().findFragmentByTag("overlay");
        screenTabs = tabs.getView().findViewById(R.id.mrdc_tab_layout);
        // Takes the last DepositHistoryDrawerFragment found among the tab pages.
        DepositHistoryDrawerFragment history = null;
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (page instanceof DepositHistoryDrawerFragment) {
                history = (DepositHistoryDrawerFragment) page;
            }
        }
        load(history, 1);
        return history;
    }

    /** Selects the deposit screen's tab and waits for the history load it asks for. */
    private void load(DepositHistoryDrawerFragment history, int tab) {
        screenTabs.getTabAt(tab).select();
        View spinner = history.getView().findViewById(R.id.deposit_history_load_spinner);
        // The spinner must be visible right after the tab is selected, which proves a load
        // started; the wait then ends when it is gone.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        AppRule.waitFor(() -> spinner.getVisibility() == View.GONE);
    }

    /** The shown rows, each as its texts joined by "|". */
    private static List<String> rows(Fragment history) {
        // Moves the clock 50 ms so posted list updates land before the children are read.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        RecyclerView list = history.getView().findViewById(R.id.depositCheckHistoryRecyclerView);
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read. A hidden list yields an empty result, as when there is
        // no history.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : new int[] {R.id.accountNameTextView, R.id.depositAmountTextView, R.id.usernameTextView,
                    R.id.depositDateTextView, R.id.depositCheckNumberTextView, R.id.depositConfirmationNumberTextView}) {
                // The separator goes only between texts, giving six fields per row, such as
                // account|amount|user|date|check|confirmation.
                row.append(row.length() > 0 ? "|" : "").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /**
     * Filter tab 0 shows all deposits, 1 the submitted ones and 2 the accepted ones, as the test's
     * assertions show.
     */
    private static List<String> select(Fragment history, int tab) {
        ((TabLayout) history.getView().findViewById(R.id.checkDepositTabs)).getTabAt(tab).select();
        return rows(history);
    }

    @Test
    public void listsDepositsByStateAndSearch() throws IOException {
        app.signIn("jdoe", "deposit123");
        RdcCreateRequestEntity deposit = new RdcCreateRequestEntity();
        deposit.amount = "42.00";
        deposit.destinationAccountId = "1001";
        deposit.checkNumber = "2077";
        deposit.frontImage = "AAAA";
        deposit.backImage = "AAAA";
        // Posts a deposit straight to the server in the signed-in session and expects HTTP 200. It
        // then shows in the history as the second entry, with today's date.
        assertEquals(200, ServiceBuilder.getMainService().create(ServiceCalls.class).sendRemoteDeposit(deposit).execute().code());

        DepositHistoryDrawerFragment history = openHistory();
        String submitted = "Everyday Checking|$42.00|Jane Doe|" + LocalDate.now() + "|2077|RDC-0002";
        String accepted = "Rainy Day Savings|$150.00|Jane Doe|2024-03-14|1041|RDC-0001";
        assertEquals(asList(submitted, accepted), rows(history));
        assertEquals(asList(submitted), select(history, 1));
        assertEquals(asList(accepted), select(history, 2));
        assertEquals(asList(submitted, accepted), select(history, 0));

        // The search text narrows every tab until it is cleared.
        EditText search = history.getView().findViewById(R.id.searchBarDepositHistory);
        // "RAINY" matches "Rainy Day Savings", so the search ignores case. The same text also
        // filters each tab chosen afterwards.
        search.setText("RAINY");
        assertEquals(asList(accepted), rows(history));
        assertEquals(emptyList(), select(history, 1));
        assertEquals(asList(accepted), select(history, 2));
        // Clearing the text leaves the current accepted tab showing its one row; choosing tab 0
        // shows everything again.
        search.setText("");
        assertEquals(asList(accepted), rows(history));
        assertEquals(asList(submitted, accepted), select(history, 0));

        // Its view is destroyed and made again, as on coming back from the back stack: it loads again.
        history.getParentFragmentManager().beginTransaction().detach(history).commitNow();
        history.getParentFragmentManager().beginTransaction().attach(history).commitNow();
        // Tab 0 is chosen so that load's selection of tab 1 is a real change that starts a new
        // load.
        screenTabs.getTabAt(0).select();
        load(history, 1);
        assertEquals(asList(submitted, accepted), rows(history));
    }

    @Test
    public void noHistoryAndServerError() {
        app.signIn("asmith", "deposit456");
        DepositHistoryDrawerFragment history = openHistory();
        View noHistory = history.getView().findViewById(R.id.noDepositHistoryTextView);
        assertEquals(View.VISIBLE, noHistory.getVisibility());
        assertEquals(emptyList(), rows(history));

        // The session has ended: the server refuses the history.
        CookieManager.getInstance().removeAllCookies(null);
        screenTabs.getTabAt(0).select();
        load(history, 1);
        assertEquals(View.VISIBLE, noHistory.getVisibility());
    }
}
