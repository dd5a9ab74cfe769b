/*
 * Runs the mobile check-deposit screen from start to finish under Robolectric. Each screen test
 * signs in through AppRule, sends the page's menu message to open the deposit overlay, and drives
 * the deposit tab through the helpers open, type, capture and submit. Those helpers wait by
 * advancing the paused main looper and polling with AppRule.waitFor rather than sleeping.
 * MrdcValidator is a singleton read by both the screen and the tests, so setUp resets it first.
 * The account names, balances, limits and refusal texts the tests expect come from the server the
 * app talks to on AppRule.PORT.
 */
package com.q2.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.google.android.material.tabs.TabLayout;
import com.q2.app.core.events.mrdc.ImageProcessingResultEvent;
import com.q2.app.core.mrdc.DepositFragment;
import com.q2.app.core.mrdc.MrdcTabsFragment;
import com.q2.app.core.mrdc.MrdcValidator;
import com.q2.app.core.ui.MainActivity;
import com.q2.app.ws.models.RdcAccountEntity;
import com.q2.app.ws.models.RdcConfigurationEntity;
import com.q2.q2_mrdc_camera.camera.RDCCameraActivity;
import com.q2.stubs.bankserver.BankServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The page opens the deposit screen; the user picks the account, types the amount, captures the check and deposits it. */
@RunWith(RobolectricTestRunner.class)
public class DepositTest {
    /**
     * Extra-key prefix of the camera result: capture puts the front image under RESULT + "front"
     * and the back under RESULT + "back".
     */
    private static final String RESULT = "com.q2.module_interface.rdccamera.intentresultkeys.image_result_";
    /**
     * The same text is expected in three places: the inline error under the amount field, the
     * server's refusal in the results dialog, and MrdcValidator.isValidAmount in validatorRules.
     */
    private static final String OVER_LIMIT = "The amount is over the limit of $2,500.00 per check.";

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Set in setUp. The helpers use it for the cache directory, the shadow that records started
     * activities, and the fragment manager holding the overlay.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // The validator singleton keeps its account list, amount, images and config between tests,
        // for example the account and images set in validatorRules, so it is emptied before each
        // launch.
        MrdcValidator.getInstance().resetValidatorInstance();
        // Granted before launch, so the front-image tap in capture can start the camera activity
        // that the test then asserts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity = app.launch();
    }

    /** The page asks for the deposit screen; returns its deposit tab once the accounts are in. */
    private DepositFragment open() {
        // The "menu" message with "mrdc" shows MrdcTabsFragment as the fragment tagged "overlay".
        AppRule.sendMessage("menu", "mrdc");
        MrdcTabsFragment tabs = (MrdcTabsFragment) activity.getSupportFragmentManager().findFragmentByTag("overlay");
        assertEquals(2, ((TabLayout) tabs.getView().findViewById(R.id.mrdc_tab_layout)).getTabCount());
        // The deposit tab is the first of the tabs fragment's children.
        DepositFragment deposit = (DepositFragment) tabs.getChildFragmentManager().getFragments().get(0);
        // The loading view hides once the account request has been answered, so callers can read
        // the account fields straight away.
        AppRule.waitFor(() -> view(deposit, R.id.loading).getVisibility() == View.GONE);
        return deposit;
    }

    /**
     * The return type is inferred at the call site. Asking for the wrong view class fails with a
     * ClassCastException in the caller.
     */
    private static <T extends View> T view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /**
     * Also works for the amount EditText, since EditText is a TextView.
     */
    private static String text(Fragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText().toString();
    }

    /** Taps the amount field and types the digits. */
    private static void type(Fragment fragment, String digits) {
        EditText amount = view(fragment, R.id.amountSelectionText);
        // The field gets focus and the looper runs for 250 ms before any digit goes in, so its
        // focus handling settles first.
        amount.requestFocus();
        later(250);
        for (char digit : digits.toCharArray()) {
            // Each digit is inserted at the cursor as its own edit, so the field's formatting runs
            // once per keystroke, just as for real typing.
            amount.getText().insert(amount.getSelectionEnd(), String.valueOf(digit));
        }
    }

    /** Lets the (paused) clock run on. */
    private static boolean later(long millis) {
        // Runs the main-looper tasks due within the given time and moves the paused clock forward
        // by it. The constant true return lets it sit at the front of an && condition passed to
        // waitFor.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        return true;
    }

    private File image(String name) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40x20 bitmap saved as a JPEG at quality 90 is enough for the screen to
            // decode and show as a check image.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Taps the front image; the camera runs over the app and answers with both sides. */
    private void capture(DepositFragment deposit) throws IOException {
        view(deposit, R.id.frontCheck).performClick();
        // The tap starts the camera for a result. The recorded intent is kept so the result can be
        // matched back to its request.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RDCCameraActivity.class.getName(), camera.getComponent().getClassName());
        // Pausing and stopping, then restarting, delivering the result and resuming follows the
        // order Android uses when another activity has covered the app.
        app.controller().pause().stop();
        Intent result = new Intent().putExtra(RESULT + "front", image("front.jpg")).putExtra(RESULT + "back", image("back.jpg"));
        app.controller().restart();
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, result);
        app.controller().resume();
        // Picasso batches its results for 200 ms.
        AppRule.waitFor(() -> later(100) && ((ImageView) view(deposit, R.id.frontCheckImage)).getDrawable() != null
                && ((ImageView) view(deposit, R.id.backCheckImage)).getDrawable() != null);
    }

    /** Taps submit, sees the spinner, and returns the results dialog shown for the server's answer. */
    private DialogFragment submit(DepositFragment deposit) {
        View submit = view(deposit, R.id.submitButton);
        // Submit counts as enabled only when it is both clickable and fully opaque. This needs an
        // account, an amount and both images to be present.
        assertTrue(submit.isClickable());
        assertEquals(1f, submit.getAlpha(), 0f);
        submit.performClick();
        // The newest dialog is the progress spinner that submit opens before the request goes out.
        ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        assertEquals(activity.getString(R.string._t_mob_rdc_loading_submitting), shadowOf(spinner).getMessage().toString());
        // The spinner closes once the server's answer has been handled. Each poll moves the clock
        // 100 ms.
        AppRule.waitFor(() -> later(100) && !spinner.isShowing());
        // The results dialog lives in the deposit tab's parent fragment manager under the tag
        // "results_dialog".
        return (DialogFragment) deposit.getParentFragmentManager().findFragmentByTag("results_dialog");
    }

    @Test
    public void depositsACheck() throws IOException {
        app.signIn("jdoe", "deposit123");
        DepositFragment deposit = open();

        // Two accounts: none is chosen; the account row opens the list.
        assertEquals("", text(deposit, R.id.accountSelectionText));
        // The per-check limit shown here matches the $2,500.00 that OVER_LIMIT names.
        assertEquals("Limit per check: $2,500.00", text(deposit, R.id.deposit_amount_limit));
        // The check capture tap stays disabled until an account is chosen.
        assertFalse(view(deposit, R.id.frontCheck).isClickable());
        view(deposit, R.id.accountSelection).performClick();
        ShadowLooper.idleMainLooper();
        // The account list opens as a dialog tagged "dialog" in the same fragment manager as the
        // results dialog.
        DialogFragment accounts = (DialogFragment) deposit.getParentFragmentManager().findFragmentByTag("dialog");
        ((ListView) accounts.getView().findViewById(R.id.accountListListView)).performItemClick(null, 1, 1);
        // Idling lets the item click close the list and fill in the chosen account.
        ShadowLooper.idleMainLooper();
        assertNull(deposit.getParentFragmentManager().findFragmentByTag("dialog"));
        assertEquals("Rainy Day Savings", text(deposit, R.id.accountSelectionText));
        assertEquals("$8,300.00", text(deposit, R.id.selectedAccountBalanceTextView));

        // Digits are typed as cents; over the limit shows the error under the field.
        type(deposit, "12345");
        // The digits are read as cents: 12345 cents is shown as $123.45.
        assertEquals("$123.45", text(deposit, R.id.amountSelectionText));
        View amountError = view(deposit, R.id.mrdc_amount_error_message_container);
        assertNotEquals(View.VISIBLE, amountError.getVisibility());
        // Two more zeros make 1234500 cents, which is $12,345.00 and above the $2,500.00 limit.
        type(deposit, "00");
        assertEquals("$12,345.00", text(deposit, R.id.amountSelectionText));
        assertEquals(View.VISIBLE, amountError.getVisibility());
        assertEquals(OVER_LIMIT, text(deposit, R.id.mrdc_amount_error_message_text));

        // Both images show and submit is enabled; the server refuses the amount.
        capture(deposit);
        // Submit still goes through with the inline error showing, so the server's own refusal can
        // be checked.
        DialogFragment results = submit(deposit);
        assertEquals(View.VISIBLE, view(results, R.id.errorArea).getVisibility());
        assertEquals("Your deposit could not be accepted.", text(results, R.id.errorTextFromFi));
        assertEquals(OVER_LIMIT, text(results, R.id.errorText1));
        view(results, R.id.errorCloseButton).performClick();
        ShadowLooper.idleMainLooper();
        // After the dialog closes, the amount keeps an error icon that marks the refused field.
        assertEquals(View.VISIBLE, view(deposit, R.id.amountErrorIcon).getVisibility());

        // Fixed to $123.45: the error goes and the deposit is accepted.
        EditText amount = view(deposit, R.id.amountSelectionText);
        // Deleting one trailing character drops one cent digit: 1234500 becomes 123450
        // ($1,234.50), and the second delete gives 12345 ($123.45).
        amount.getText().delete(amount.length() - 1, amount.length());
        amount.getText().delete(amount.length() - 1, amount.length());
        assertEquals("$123.45", amount.getText().toString());
        assertNotEquals(View.VISIBLE, amountError.getVisibility());
        assertEquals(View.GONE, view(deposit, R.id.amountErrorIcon).getVisibility());
        // The same captured images are sent again, this time with an amount under the limit.
        results = submit(deposit);
        assertEquals(View.VISIBLE, view(results, R.id.successArea).getVisibility());
        assertEquals("Rainy Day Savings", text(results, R.id.accountText));
        assertEquals("$123.45", text(results, R.id.amountText));
        assertTrue(text(results, R.id.successTextFromFi).contains("was received"));

        // Make another deposit: the screen is emptied and the accounts load again.
        view(results, R.id.makeAnotherButton).performClick();
        // Idling lets the reset run. The account list is then fetched again, which the loading
        // view shows.
        ShadowLooper.idleMainLooper();
        assertEquals("$0.00", text(deposit, R.id.amountSelectionText));
        assertEquals("", text(deposit, R.id.accountSelectionText));
        assertNull(((ImageView) view(deposit, R.id.frontCheckImage)).getDrawable());
        assertFalse(view(deposit, R.id.frontCheck).isClickable());
        AppRule.waitFor(() -> view(deposit, R.id.loading).getVisibility() == View.GONE);
        // Both accounts of this user are back in the validator after the reload.
        assertEquals(2, MrdcValidator.getInstance().getAccountList().size());

        // Back leaves the screen with the validator empty; opening again starts afresh.
        type(deposit, "5");
        // Back is pressed with an amount just typed, to show that leaving discards it.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("overlay"));
        // Leaving empties the shared validator: no account list and a zero amount.
        assertNull(MrdcValidator.getInstance().getAccountList());
        assertEquals(0, MrdcValidator.getInstance().getAmount(), 0);
        // open() fetches a new overlay, and its amount starts at $0.00.
        assertEquals("$0.00", text(open(), R.id.amountSelectionText));
        // Close tapped twice before the screen goes leaves it once.
        View close = activity.getSupportFragmentManager().findFragmentByTag("overlay").getView()
                .findViewById(R.id.mrdc_deposit_close_button);
        // The second tap comes before the looper has run the first one's removal.
        close.performClick();
        close.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("overlay"));
    }

    /** One account is chosen by itself; a deposit the server cannot take shows why. */
    @Test
    public void submissionFailures() throws IOException {
        // A user with a single account, so the account is chosen without opening the list.
        app.signIn("asmith", "deposit456");
        DepositFragment deposit = open();
        assertEquals("Basic Checking", text(deposit, R.id.accountSelectionText));
        // 4200 cents, shown as $42.00, which is under the limit.
        type(deposit, "4200");
        capture(deposit);

        // The session has ended: the server's refusal carries no fields.
        CookieManager.getInstance().removeAllCookies(null);
        // The cookies were cleared just before, so the submission goes out without a session.
        DialogFragment results = submit(deposit);
        assertEquals(View.VISIBLE, view(results, R.id.errorArea).getVisibility());
        assertEquals("Your deposit could not be accepted.", text(results, R.id.errorTextFromFi));
        // The refusal has no field errors, so the first error row stays hidden.
        assertEquals(View.GONE, view(results, R.id.errorTextContainer1).getVisibility());
        view(results, R.id.errorCloseButton).performClick();
        ShadowLooper.idleMainLooper();

        // The server cannot be reached: its error is shown and the back image is marked.
        BankServer.start(AppRule.PORT).stop();
        // With nothing answering on the app's port after the start and stop, the request fails
        // before any reply arrives.
        results = submit(deposit);
        assertEquals(View.VISIBLE, view(results, R.id.errorTextContainer1).getVisibility());
        assertTrue(text(results, R.id.errorText1), text(results, R.id.errorText1).contains("127.0.0.1"));
        view(results, R.id.errorCloseButton).performClick();
        ShadowLooper.idleMainLooper();
        // After this failure only the back image is marked, not the front.
        assertEquals(View.VISIBLE, view(deposit, R.id.back_image_error_icon).getVisibility());
        assertEquals(View.GONE, view(deposit, R.id.front_image_error_icon).getVisibility());
    }

    /** A user who may not deposit checks is told so. */
    @Test
    public void depositNotAllowed() {
        app.signIn("blee", "deposit789");
        // The session has ended: the refusal carries no configuration, so the accounts are asked
        // for again 3 s later, when the session is back.
        String server = "http://127.0.0.1:" + AppRule.PORT;
        // The session cookie is saved so it can be put back once the first accounts request has
        // failed without it.
        String session = CookieManager.getInstance().getCookie(server);
        CookieManager.getInstance().removeAllCookies(null);
        AppRule.sendMessage("menu", "mrdc");
        // This waits one second of wall-clock time, not looper time, so the real request can get
        // its refusal while the cookie is gone.
        long answered = System.currentTimeMillis() + 1000;
        AppRule.waitFor(() -> System.currentTimeMillis() > answered);
        CookieManager.getInstance().setCookie(server, session);
        // Moving the looper clock 3 s forward runs the scheduled retry, which now carries the
        // restored session.
        later(3000);
        Fragment tabs = activity.getSupportFragmentManager().findFragmentByTag("overlay");
        // Here the results dialog is a child of the tabs fragment, unlike the dialog submit finds
        // in the deposit tab's parent manager.
        AppRule.waitFor(() -> tabs.getChildFragmentManager().findFragmentByTag("results_dialog") != null);
        Fragment results = tabs.getChildFragmentManager().findFragmentByTag("results_dialog");
        ShadowLooper.idleMainLooper();
        // The text shown is the app's own accounts-unavailable string, not one sent by the server.
        assertEquals(activity.getString(R.string.mrdc_accounts_unavailable), text(results, R.id.errorTextFromFi));
        assertEquals(View.GONE, view(results, R.id.successArea).getVisibility());
    }

    @Test
    public void validatorRules() throws IOException {
        // Tests the singleton directly, with no screen. setUp has already reset it.
        MrdcValidator validator = MrdcValidator.getInstance();
        Context context = RuntimeEnvironment.getApplication();
        RdcConfigurationEntity config = new RdcConfigurationEntity();
        config.AmountLimit = 2500;
        validator.setConfig(config);
        // An empty string means the amount is valid. The limit is inclusive: 2500.0 passes and
        // 2500.01 gets OVER_LIMIT.
        assertEquals("", validator.isValidAmount(context, 0.0));
        assertEquals("", validator.isValidAmount(context, 2500.0));
        assertEquals(OVER_LIMIT, validator.isValidAmount(context, 2500.01));

        // A deposit needs the account, an amount and both images.
        File file = image("front.jpg");
        validator.setAmount(10);
        // One file serves as both images, because only their presence is checked.
        validator.setFrontEvent(new ImageProcessingResultEvent("front", null, file));
        validator.setBackEvent(new ImageProcessingResultEvent("back", null, file));
        // Amount and both images are set, but there is no account yet.
        assertFalse(validator.isValidTransaction());
        validator.setAccount(new RdcAccountEntity());
        // An empty account entity is enough to count as chosen.
        assertTrue(validator.isValidTransaction());
        // A zero amount makes the transaction invalid.
        validator.setAmount(0);
        assertFalse(validator.isValidTransaction());
        validator.setAmount(10);
        // Removing the back image alone is enough to make it invalid.
        validator.setBackEvent(null);
        assertFalse(validator.isValidTransaction());
    }
}
