/*
 * Runs a mobile check-deposit screen: it fetches deposit accounts and a Base64-encoded JSON
 * configuration from the service, lets the user pick an account and type an amount, and has a
 * camera module capture the front and back of the check before submitting. Most state lives in the
 * MrdcValidator singleton, so onCreateView can rebuild the screen from it (amount, account,
 * images, pending results), and onDestroy resets it. Results arrive asynchronously through
 * ObserverBus subscriptions and a Retrofit callback, and most of those paths finish by calling
 * validateDepositAbility to recompute which buttons are enabled. Submission reads the image files
 * on a use-case handler and hands the data to the validator, and the results dialog reports back
 * through the listener methods.
 */
package com.q2.app.core.mrdc;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.q2.app.core.R;
import com.q2.app.core.databinding.FragmentMrdcDepositBinding;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.core.ClearFocusEvent;
import com.q2.app.core.events.core.RunJavascriptEvent;
import com.q2.app.core.events.core.ShowLoadingEvent;
import com.q2.app.core.events.core.ThemeRefreshEvent;
import com.q2.app.core.events.mrdc.AccountSelectedEvent;
import com.q2.app.core.events.mrdc.AccountsLoadedEvent;
import com.q2.app.core.events.mrdc.ImageProcessingResultEvent;
import com.q2.app.core.events.mrdc.RDCCheckImagesReceivedEvent;
import com.q2.app.core.modules.MobModuleStore;
import com.q2.app.core.modules.ModuleTypes;
import com.q2.app.core.mrdc.usecases.CreateRDCBase64DataUseCase;
import com.q2.app.core.mrdc.usecases.ReadSubmissionFilesUseCase;
import com.q2.app.core.transformations.RoundedTransformation;
import com.q2.app.core.ui.Q2Fragment;
import com.q2.app.core.utils.Permissions;
import com.q2.app.core.utils.Strings;
import com.q2.app.core.utils.SystemUtils;
import com.q2.app.ws.ServiceBuilder;
import com.q2.app.ws.ServiceCalls;
import com.q2.app.ws.models.RdcAccountEntity;
import com.q2.app.ws.models.RdcConfigurationEntity;
import com.q2.app.ws.models.RdcInfoResponseEntity;
import com.q2.app.ws.models.RdcNewPostResponseConfigurationEntity;
import com.q2.app.ws.models.RdcValidationFieldsEntity;
import com.q2.module_interfaces.RdcCameraModule;
import com.q2.q2_ui_components.theme.AppColors;
import com.q2.q2_ui_components.theme.Theme;
import com.q2.q2_ui_components.widgets.dialog.errormodal.ErrorModal;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import usecase.UseCaseHandler;

/**
 * Implements the results-dialog listener; showRDCResultsFragment passes this fragment to
 * DepositResultsFragment.newInstance, so that dialog can call back into onDepositFragmentReset,
 * onMakeAnotherDeposit and onDepositResultsFragmentClosed.
 */
public class DepositFragment extends Q2Fragment implements DepositResultsFragment.DepositResultsFragmentClosedListener {

    private static final String TAG = "DepositFragment";

    private FragmentMrdcDepositBinding binding;
    /**
     * Created in onCreate without a looper argument, so it posts to the thread that created it.
     * Account-load retries, the delayed submit, cursor moves and accessibility focus all run
     * through it, and onPause can drop them all at once.
     */
    private Handler depositeFragmentHandler;

    //Dialog
    DialogFragment resultsFragment = null;

    //mrdcValidator
    MrdcValidator mrdcValidator;

    // Display Number formatter
    private NumberFormat usDollarNumberFormat;

    //State
    private RdcAccountEntity selectedAccount;
    /**
     * Set only by showImageOnScreen and cleared by onDepositFragmentReset; validateDepositAbility
     * reads these to decide which capture buttons and the submit button are enabled.
     */
    private boolean frontCheckSelected = false;
    private boolean backCheckSelected = false;
    /**
     * Set by setAccount and consumed by the global layout listener, so the account text width is
     * recalculated only after the new balance text has been measured.
     */
    private boolean isChangingAccountSelection = false;
    /**
     * Set in onPause and cleared in onResume. onResponse ignores any account response that arrives
     * while it is true.
     */
    private boolean rdcCallIsCanceled;
    private Call<RdcInfoResponseEntity> getRdcInfoCall;

    /**
     * Counts amount edits that skipped validation. shouldSkipAmountValidation returns true only
     * while this is 0, so after a post-submit amount error only the first edit keeps the server
     * error and later edits are validated locally.
     */
    private int showAmountErrorIndex = 0; //Showing error multiple times

    // used to resolve focus issues
    private boolean isPermissionsDialogDisplayed = false;
    /**
     * Set when an invalid-user response arrives while the permission dialog is up.
     * onRequestPermissionsResult then shows the deferred accounts-unavailable dialog.
     */
    private boolean isAccountsUnavailableMsgDelayedForPermissions = false;

    /**
     * Returns the tag of this fragment
     *
     */
    @Override
    protected String setFragmentTAG() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Camera permission is requested as soon as the fragment is created. The callback marks
        // the system dialog as showing, so the onPause it triggers does not cancel the account
        // request or clear pending handler work.
        Permissions permissions = new Permissions(getActivity());
        permissions.requestPermissions(this, new Permissions.PermissionsRequest() {
            @Override
            public void onPermissionsRequested() {
                isPermissionsDialogDisplayed = true;
            }
        }, Manifest.permission.CAMERA);
        depositeFragmentHandler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;

        // Every later method reads views through this binding, so it must be inflated before any
        // listener or restore step below runs.
        binding = FragmentMrdcDepositBinding.inflate(inflater, container, false);
        view = binding.getRoot();

        // Removes any earlier fragment tagged "dialog" in the same transaction, and opens the
        // account picker only when a non-empty account list has been loaded. Like the other
        // inputs, touching the account field after a submission calls setToPostErrorNewState.
        binding.accountSelection.setOnClickListener(accountView -> {
            clearAmountSelectionFocusAndHideKeyboard();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Fragment prev = getFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }

            if(mrdcValidator.getAccountList() != null && mrdcValidator.getAccountList().size() > 0) {
                AccountSelectionDialogFragment accountSelectionDialogFragment = AccountSelectionDialogFragment.newInstance();
                accountSelectionDialogFragment.show(ft, "dialog");
            }

            if(mrdcValidator.isPostSubmitState()){
                mrdcValidator.setToPostErrorNewState();
            }
        });

        binding.tipCloser.setOnClickListener(tipCloserView -> {
            clearAmountSelectionFocusAndHideKeyboard();
            closeQuickTip();
        });

        binding.submitButton.setOnClickListener(submitButtonView -> {
            clearAmountSelectionFocusAndHideKeyboard();
            submitDeposit();
        });

        // Without camera permission the click does nothing. If a back image already exists, only
        // the front is recaptured; otherwise the camera flow captures both sides.
        binding.frontCheck.setOnClickListener(frontCheckView -> {
            if (hasPermissions()) {
                if(mrdcValidator.isPostSubmitState()){
                    mrdcValidator.setToPostErrorNewState();
                }

                //Capture front and back images, or only the front image if a back image already exists
                String targetActivity = "com.q2.module_interfaces.rdccamera.requiredcheckcapture.front_and_back_capture";
                if(mrdcValidator.getBackEvent() != null){
                    targetActivity = "com.q2.module_interfaces.rdccamera.requiredcheckcapture.front_capture";
                }
                startRdcModule(targetActivity);
            }
        });

        // The back-only capture flow. The button is clickable only once validateDepositAbility or
        // showImageOnScreen has enabled it.
        binding.backCheck.setOnClickListener(backCheckView -> {
            if (hasPermissions()) {
                if(mrdcValidator.isPostSubmitState()){
                    mrdcValidator.setToPostErrorNewState();
                }
                startRdcModule("com.q2.module_interfaces.rdccamera.requiredcheckcapture.back_capture");
            }
        });

        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers receive
        // events only while this view exists. The click listeners above read mrdcValidator only
        // when tapped, after it has been assigned below.
        ObserverBus.getInstance().registerToDefault(this);

        mrdcValidator = MrdcValidator.getInstance();
        // The formatter is fixed to en-US whatever the device locale, so amounts always show "$"
        // with "," grouping and "." decimals. These are exactly the characters the text watcher
        // strips.
        usDollarNumberFormat = NumberFormat.getCurrencyInstance(new Locale("en","US"));
        setupAmountField();

        // Restores a previous amount. For 12.5 the text becomes "$12.50"; the watcher then strips
        // it to "1250" and reads it back as 1250 / 100 = 12.5, so the round trip keeps the value.
        if(mrdcValidator.getAmount() != 0.0) {
            String amountText = usDollarNumberFormat.format(mrdcValidator.getAmount());
            binding.amountSelectionText.setText(amountText);
            binding.amountSelectionText.setSelection(amountText.length());
        }

        // Runs on every layout pass but resizes only when setAccount has flagged a change, and it
        // clears the flag so the width is set once per selection.
        binding.selectedAccountBalanceTextView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (isChangingAccountSelection) {
                            setAccountSelectionTextWidth();
                            isChangingAccountSelection = false;
                        }
                    }
                });

        // Each restore step below overwrites this, so focus goes to the back image if present,
        // else the front image, else the account field.
        View viewToFocusOn = null;

        //Check to see if Fragment is restored to an intermediate state,
        // if so restore accounts, images and deposit button if there is enough data
        if(mrdcValidator.getAccountList() == null){
            loadAccounts();
        }else {
            showLimits();
            //If account list not null check to see if mrdcValidator account selection has been restored
            for(int i=0; i<mrdcValidator.getAccountList().size() ; i++){
                if(mrdcValidator.getAccountList().get(i).display.equalsIgnoreCase(
                        mrdcValidator.getAccount().display)){
                    setAccount(mrdcValidator.getAccountList().get(i));
                }
            }
            // No request runs in the restore path, so the loading indicator is hidden at once.
            binding.loading.setVisibility(View.GONE);
            viewToFocusOn = binding.accountSelection;
        }

        if(mrdcValidator.getFrontEvent() != null){
            showImageOnScreen(mrdcValidator.getFrontEvent().getType(), mrdcValidator.getFrontEvent().getPreviewFile());
            viewToFocusOn = binding.frontCheck;
        }
        if(mrdcValidator.getBackEvent() != null) {
            showImageOnScreen(mrdcValidator.getBackEvent().getType(), mrdcValidator.getBackEvent().getPreviewFile());
            viewToFocusOn = binding.backCheck;
        }
        if(viewToFocusOn != null){
            selectElementAfterDelayForAccessibility(viewToFocusOn);
        }
        //Enable or Disable deposit button based on if Check Images and Deposit Account are selected
        validateDepositAbility();

        //For multi-Step rdc submission check to see if there is a pending submission.  If there is call handleSubmission function
        // to show results modal.
        if (mrdcValidator.getConfig() != null) {
            // For multi-step configurations with a stored front event, handleSubmission is
            // replayed with that event. Because its type is "front", the replay only hides loading
            // and runs the cache-clearing script; it does not open the results dialog.
            if (mrdcValidator.getConfig().MultiStep) {
                // do we have results?
                if (mrdcValidator.getFrontEvent() != null) {
                    handleSubmission(mrdcValidator.getFrontEvent());
                }
            }
        }

        // Re-applies the front, back and amount highlights from the last stored post response, so
        // they survive the view being recreated.
        determineErrorsToShow();

        binding.selectedAccountBalanceTextView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (isChangingAccountSelection) {
                            setAccountSelectionTextWidth();
                            isChangingAccountSelection = false;
                        }
                    }
                });

        // The tip is shown only when the string resource is non-empty, and showQuickTip also
        // checks that the validator still has tips enabled.
        if(!getString(R.string._t_qt_rdc).isEmpty()){
            showQuickTip(getString(R.string._t_qt_rdc));
        }

        return view;
    }

    /**
     * Event for handling theme Refresh
     * @param event The event
     */
    @org.greenrobot.eventbus.Subscribe
    public void handleThemeRefresh(ThemeRefreshEvent event) {
        // EventBus delivers on the posting thread by default, so view updates are moved onto the
        // UI thread.
        getActivity().runOnUiThread(new Runnable(){

            @Override
            public void run() {
                setThemeOnView();
            }

        });
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down so bus events cannot reach a destroyed
        // binding.
        ObserverBus.getInstance().unregisterFromDefault(this);
        super.onDestroyView();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Capture errors stored by onRDCCheckImagesReceivedEvent are shown here, after the camera
        // activity returns. They are cleared right after so the modal appears once.
        if(mrdcValidator.getImageCaptureError() != null){
            RdcCameraModule.ImageCaptureError error = mrdcValidator.getImageCaptureError();
            new ErrorModal.Builder()
                    .title(error.getTitle())
                    .primaryMessage(error.getMessage())
                    .build()
                    .show(requireFragmentManager(), "ErrorModal");
            mrdcValidator.setImageCaptureError(null);
        }
        rdcCallIsCanceled = false;
    }

    @Override
    public void onPause(){
        // The permission dialog pauses the fragment. Skipping the cancellation in that case keeps
        // the account load and its retries alive.
        if(!isPermissionsDialogDisplayed){
            rdcCallIsCanceled = true;
            if(getRdcInfoCall != null){
                getRdcInfoCall.cancel();
            }
            // A null token removes every pending runnable on this handler, including load retries,
            // the one-second delayed submit and delayed focus moves.
            depositeFragmentHandler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    public void onDestroy(){
        // Resetting the singleton here means the next deposit screen starts with no account,
        // amount, images or config carried over.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mrdcValidator.resetValidatorInstance();
        super.onDestroy();
    }

    @Override
    public void onDepositFragmentReset(){
        frontCheckSelected = false;
        backCheckSelected = false;
        binding.amountSelectionText.setText("$0.00");
        binding.accountSelectionText.setText("");
        binding.selectedAccountBalanceTextView.setText("");
        binding.frontCheckImage.setImageDrawable(null);
        binding.frontCheck.setAlpha(0.4f);
        binding.backCheckImage.setImageDrawable(null);
        binding.backCheck.setAlpha(0.4f);
        binding.loading.setVisibility(View.VISIBLE);
        binding.loading.performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);

        // Cleared so the state matches a first load, the same null check onCreateView uses to
        // decide to call loadAccounts.
        mrdcValidator.setAccountList(null);

        loadAccounts();
    }

    private void clearAmountSelectionFocusAndHideKeyboard(){
        // Used before most clicks so an open keyboard and a focused amount field do not stay
        // behind dialogs or the camera.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.amountSelectionText.getWindowToken(), 0);
        binding.amountSelectionText.clearFocus();
    }

    private void startRdcModule(String targetActivity) {
        clearAmountSelectionFocusAndHideKeyboard();
        // Looks up the camera module registered for MRDC_CAMERA and starts it with the chosen
        // capture action string; images come back later as an RDCCheckImagesReceivedEvent.
        MobModuleStore.getInstance().getModuleByType(RdcCameraModule.class, ModuleTypes.MRDC_CAMERA)
                .start(getActivity(), 2, targetActivity);
    }

    /**
     * Loads the RDC info and the deposit accounts from the service, retrying after a delay on failure.
     */
    private void loadAccounts() {
        // The call is kept in a field so onPause can cancel it. A transport failure simply
        // schedules another attempt after 3 seconds.
        getRdcInfoCall = ServiceBuilder.getMainService().create(ServiceCalls.class).getRdcInfo();
        getRdcInfoCall.enqueue(new Callback<RdcInfoResponseEntity>() {

            @Override
            public void onFailure(Call<RdcInfoResponseEntity> call, Throwable t) {
                t.printStackTrace();
                depositeFragmentHandler.postDelayed(new Runnable() {
                    public void run() {
                        loadAccounts();
                    }
                }, 3000);
            }

            @Override
            public void onResponse(Call<RdcInfoResponseEntity> call, final Response<RdcInfoResponseEntity> response) {
                // Responses that arrive after a pause or cancellation are dropped without touching
                // the views.
                if (!rdcCallIsCanceled && !getRdcInfoCall.isCanceled()) {
                    // The config is parsed before the status check, because the failure branch
                    // below needs the config's UserValid flag even for error responses.
                    setConfig(response);
                    if (response.isSuccessful() || (response.code() == 409 && response.code() == 410)) {

                        // With at least one account, the list is stored, AccountsLoadedEvent is
                        // posted and the limits are shown. A single account is auto-selected by
                        // posting AccountSelectedEvent, which this fragment itself handles in
                        // onAccountSelected. A null or empty list shows the no-accounts text
                        // instead.
                        if(response.body().data.form.accounts != null && response.body().data.form.accounts.size() >= 1) {

                            mrdcValidator.setAccountList((ArrayList<RdcAccountEntity>) response.body().data.form.accounts);

                            ObserverBus.getInstance().postToDefault(new AccountsLoadedEvent());

                            showLimits();

                            if(mrdcValidator.getAccountList() != null) {
                                if (mrdcValidator.getAccountList().size() == 1) {
                                    ObserverBus.getInstance().postToDefault(new AccountSelectedEvent(mrdcValidator.getAccountList().get(0)));
                                }
                            }
                        }else{
                            binding.accountSelectionText.setText(getText(R.string._t_mob_android_rdc_no_accounts_found));
                        }
                        if (binding.loading != null) {
                            binding.loading.setVisibility(View.GONE);
                        }
                        // After loading, accessibility focus moves to the account selector so
                        // screen-reader users start there.
                        binding.accountSelection.performAccessibilityAction(
                                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                    } else {
                        // An invalid user gets the accounts-unavailable dialog. Any other failed
                        // status, or one without a config, retries every 3 seconds.
                        if (mrdcValidator.getConfig() != null && !mrdcValidator.getConfig().UserValid) {
                            showAccountsUnavailableDialog();
                        } else {
                            depositeFragmentHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadAccounts();
                                }
                            }, 3000);
                        }
                    }

                }
            }
        });
    }

    /**
     * Opens the results dialog in errors-only mode, or waits until the permission dialog closes so
     * the two dialogs do not overlap.
     */
    private void showAccountsUnavailableDialog() {
        if(!isPermissionsDialogDisplayed) {
            showRDCResultsFragment(true);
        } else {
            isAccountsUnavailableMsgDelayedForPermissions = true;
        }
    }

    /**
     * The 500 ms delay runs through the handler, so pausing before it fires cancels the focus
     * move.
     */
    private void selectElementAfterDelayForAccessibility(final View view){
        //TO-DO add a constant to Verbiage Constants maybe?
        depositeFragmentHandler.postDelayed(() ->
            view.performAccessibilityAction(
                        AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        ,500);
    }


    /**
     * Parses the RDC configuration from an RDCInfo Response
     * @param response RDCInfo Response
     */
    private void setConfig(Response<RdcInfoResponseEntity> response) {

        // The entity comes from the success body, else from the error body parsed with Gson, else
        // an empty instance, so error responses can still carry a config.
        RdcInfoResponseEntity rdcInfoResponse;

        if(response.body() != null) {
            rdcInfoResponse = response.body();
        }else if(response.errorBody() != null){
            rdcInfoResponse = new Gson().fromJson(response.errorBody().charStream(), RdcInfoResponseEntity.class);
        }else{
            rdcInfoResponse = new RdcInfoResponseEntity();
        }

        RdcConfigurationEntity rdcConfig = null;

        // The config field is Base64-encoded JSON: it is decoded and then parsed into
        // RdcConfigurationEntity. If any layer is missing, rdcConfig stays null.
        if (rdcInfoResponse != null && rdcInfoResponse.data != null && rdcInfoResponse.data.form != null
                && rdcInfoResponse.data.form.config != null) {
            String jsonConfiguration = Strings.decodeBase64String(rdcInfoResponse.data.form.config);
            rdcConfig = new Gson().fromJson(jsonConfiguration, RdcConfigurationEntity.class);
        }

        // A null config is stored too and replaces any earlier one. showLimits then shows nothing,
        // and the failure branch in loadAccounts retries instead of showing the invalid-user
        // dialog.
        mrdcValidator.setConfig(rdcConfig);

    }

    /**
     * Shows the configuration's per-check amount limit and daily deposit count limit.
     */
    private void showLimits() {
        // With no config the limit labels keep their current text. AmountLimit is formatted as
        // en-US currency; CountLimit is inserted as-is.
        RdcConfigurationEntity config = mrdcValidator.getConfig();
        if (config == null) {
            return;
        }
        binding.depositAmountLimit.setText(getString(R.string.mrdc_deposit_amount_limit, usDollarNumberFormat.format(config.AmountLimit)));
        binding.depositCountLimit.setText(getString(R.string.mrdc_deposit_count_limit, config.CountLimit));
    }

    protected void setupAmountField() {
            // The 19-character cap includes "$", commas and the decimal point, and the watcher
            // checks the same limit before reformatting.
            binding.amountSelectionText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});

            // Set before the watcher is attached, so this initial text is not parsed.
            binding.amountSelectionText.setText("$0.00");

            binding.amountSelectionText.addTextChangedListener(new TextWatcher() {
                // Holds the last text the watcher wrote; identical incoming text is not
                // reprocessed.
                String current = "";

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Every change is reduced to a digit string read as cents. Typing 4 into
                    // "$1.23" gives "$1.234", which becomes "1234", then 12.34, then "$12.34".
                    // Deleting from "$12.34" gives "$12.3", which becomes "123", then 1.23. Empty
                    // text skips the block.
                    if (!charSequence.toString().equals("") && !charSequence.toString().equals(current) && charSequence.length() <= 19) {
                        // The watcher detaches itself while writing the formatted text so its own
                        // setText does not re-enter it, and it reattaches afterwards.
                        binding.amountSelectionText.removeTextChangedListener(this);
                        // Builds a character class of whitespace, the currency symbol, "$", ","
                        // and "."; anything else left over makes parsing fail and the amount
                        // becomes 0.0.
                        String replaceable = String.format("[\\s%s$,.]", usDollarNumberFormat.getCurrency().getSymbol());
                        String cleanString = charSequence.toString().replaceAll(replaceable, "");

                        mrdcValidator.setAmount(formatStringToCurrency(cleanString));

                        // On the first edit after a post-submit amount error, local validation is
                        // skipped and only the counter moves.
                        if(shouldSkipAmountValidation()){
                            showAmountErrorIndex = showAmountErrorIndex+1;
                        }else {
                            validateAmount(mrdcValidator.getAmount());
                        }

                        String formattedAmount = usDollarNumberFormat.format(mrdcValidator.getAmount());
                        current = formattedAmount;

                        // The cursor is forced to the end because digits always enter from the
                        // right in this cents format.
                        binding.amountSelectionText.setText(formattedAmount);
                        binding.amountSelectionText.setSelection(formattedAmount.length());
                        binding.amountSelectionText.addTextChangedListener(this);


                        validateDepositAbility();
                    }

                    // This runs for any text change, reformatted or not, so editing after a
                    // submission always moves the validator out of the post-submit state.
                    if (mrdcValidator.isPostSubmitState()) {
                        mrdcValidator.setToPostErrorNewState();
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            binding.amountSelectionText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(final View v, boolean hasFocus) {
                    // When focus arrives, the cursor moves to the end after a 250 ms delay on the
                    // handler; when focus leaves, the keyboard is also hidden.
                    if (binding.amountSelectionText.hasFocus()) {
                        // Wait 250 milliseconds before moving the cursor to the end of the text
                        depositeFragmentHandler.postDelayed(new Runnable() {
                            public void run() {
                                if (v instanceof EditText) {
                                    EditText et = (EditText) v;
                                    // Set the cursor to the last character
                                    et.setSelection(et.getText().length());
                                }
                            }
                        }, 250);
                    } else {
                        clearAmountSelectionFocusAndHideKeyboard();
                    }

                    // Regaining focus with a non-zero amount re-shows any range error. Losing
                    // focus hides only the message; the red border and icon stay.
                    if(hasFocus && mrdcValidator.getAmount() != 0.0){
                        validateAmount(mrdcValidator.getAmount());
                    }else if(!hasFocus && binding.amountErrorIcon.getVisibility() == View.VISIBLE){
                        hideAmountErrorMessage();
                    }
                }
            });

            binding.amountSelectionText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                    // Done hides the keyboard and passes focus to mrdcAmountInput. Returning true
                    // consumes the action; other actions fall through to default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        clearAmountSelectionFocusAndHideKeyboard();
                        binding.mrdcAmountInput.requestFocus();
                        return true;
                    }
                    return false;
                }
            });
        }

        /*
         * Validates if the amount entered falls within the acceptable range and shows or hides
         * the amount error accordingly.
         */
        private void validateAmount(Double amount) {
            // An empty string from isValidAmount means the amount is in range, and only then is it
            // written back to the validator. An out-of-range amount after a submission also
            // resolves the server's AMOUNT error, since the local message now covers it.
            String errorText = mrdcValidator.isValidAmount(getActivity(), amount);

            if(errorText.isEmpty()){
                mrdcValidator.setAmount(amount);
            }

            if (errorText.isEmpty()) {
                //No amount error, hide the error icons and message
                closeAmountError();
            } else {
                //Amount error, show the error icons and message
                showAmountError(errorText);
                if (mrdcValidator.isPostSubmitState()) {
                    mrdcValidator.resolveSubmissionError(MrdcValidator.DepositErrorType.AMOUNT);
                }
            }
        }

    /*
     * Hides the amount error icons and message
     */
    private void closeAmountError() {
        hideAmountErrorHighlight();
        hideAmountErrorMessage();
    }

    /**
     * The input is a digit string in cents: "500" gives 5.0. An empty or unparsable string gives
     * 0.0 instead of throwing.
     */
    private double formatStringToCurrency(String currencyString){
        double currency;

        try {
            currency = Double.parseDouble(currencyString);
        } catch (NumberFormatException e){
            return 0.0;
        }

        return currency / 100;
    }

    /*
     * Calculates the width for the account selection text view based on the
     * width of the parent container, the account balance text view, and the caret icon
     */
    private void setAccountSelectionTextWidth() {
        // Widths are only real after layout, which is why this runs from the global layout
        // listener. For a 600 px container, a 150 px balance and a 30 px caret, the account text
        // is capped at 420 px.
        int containerWidth = binding.accountDisplayTextContainer.getWidth();
        int caretAndBalanceWidth = binding.selectedAccountBalanceTextView.getWidth() + binding.caretDownImage.getWidth();
        int maxWidth = containerWidth - caretAndBalanceWidth;

        binding.accountSelectionText.setMaxWidth(maxWidth);
    }


    /**
     * The selection is stored both locally and in the validator. The label prefers accountText,
     * then display, else empty; the balance shows balanceValue or nothing.
     */
    private void setAccount(RdcAccountEntity rdcAccount) {
        isChangingAccountSelection = true;
        selectedAccount = rdcAccount;
        mrdcValidator.setAccount(rdcAccount);

        if (!rdcAccount.accountText.isEmpty()) {
            binding.accountSelectionText.setText(rdcAccount.accountText);
        } else if (!rdcAccount.display.isEmpty()) {
            binding.accountSelectionText.setText(rdcAccount.display);
        } else {
            binding.accountSelectionText.setText("");
        }

        if (!rdcAccount.balanceValue.isEmpty()) {
            binding.selectedAccountBalanceTextView.setText(rdcAccount.balanceValue);
        } else {
            binding.selectedAccountBalanceTextView.setText("");
        }
    }

    /**
     * Skips validation only when all three hold: post-submit state, a recorded AMOUNT submission
     * error, and no edit skipped yet.
     */
    private boolean shouldSkipAmountValidation(){
        if(mrdcValidator.isPostSubmitState()){
            if(mrdcValidator.hasSubmissionError(MrdcValidator.DepositErrorType.AMOUNT)) {
                //Only skip validation on the first edit when in error state
                if (showAmountErrorIndex == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showAmountErrorHighlight() {
        // Swaps the themed border for a fixed error border colour and shows the error icon.
        // hideAmountErrorHighlight restores the theme border colour.
        AppColors colors = Theme.getThemeColors(requireContext());

        GradientDrawable gradientDrawable = SystemUtils.getDrawableWithBorderFromColorString(colors.inputFieldColor, "#B20000", 2);
        gradientDrawable.setCornerRadius(4.0f);
        binding.amountSelectionText.setBackground(gradientDrawable);
        binding.amountErrorIcon.setVisibility(View.VISIBLE);
    }

    private void hideAmountErrorHighlight() {
        AppColors colors = Theme.getThemeColors(requireContext());

        GradientDrawable gradientDrawable = SystemUtils.getDrawableWithBorderFromColorString(colors.inputFieldColor, colors.inputFieldBorderColor, 2);
        gradientDrawable.setCornerRadius(4.0f);
        binding.amountSelectionText.setBackground(gradientDrawable);
        binding.amountErrorIcon.setVisibility(View.GONE);
    }

    /**
     * The text is always updated. The slide-in runs only when the container becomes visible, so
     * repeated errors replace the text without animating again.
     */
    private void showAmountErrorMessage(String errorText) {
        binding.mrdcAmountErrorMessageText.setText(errorText);

        if (binding.mrdcAmountErrorMessageContainer.getVisibility() == View.VISIBLE) {
            return;
        }

        binding.mrdcAmountErrorMessageContainer.setVisibility(View.VISIBLE);

        // The slide starts one container height above its place; if the container has not been
        // measured yet, the height is 0 and nothing visibly moves.
        TranslateAnimation slideInAnimation = new TranslateAnimation(0, 0, -binding.mrdcAmountErrorMessageContainer.getHeight(), 0);
        slideInAnimation.setDuration(300);
        slideInAnimation.setInterpolator(new AccelerateInterpolator(.5f));
        binding.mrdcAmountErrorMessageContainer.startAnimation(slideInAnimation);
    }

    /**
     * INVISIBLE rather than GONE keeps the message's space in the layout, so fields below do not
     * jump; an already invisible message returns early.
     */
    private void hideAmountErrorMessage() {
        if (binding.mrdcAmountErrorMessageContainer.getVisibility() == View.INVISIBLE) {
            return;
        }

        binding.mrdcAmountErrorMessageContainer.setVisibility(View.INVISIBLE);

        TranslateAnimation slideOutAnimation = new TranslateAnimation(0, 0, 0, -binding.mrdcAmountErrorMessageContainer.getHeight());
        slideOutAnimation.setDuration(300);
        slideOutAnimation.setInterpolator(new AccelerateInterpolator(.5f));
        binding.mrdcAmountErrorMessageContainer.startAnimation(slideOutAnimation);
    }

    /**
     * This method highlights the amount field and shows the error message below it.
     * @param error The error to be displayed
     */
    private void showAmountError(String error) {
        showAmountErrorHighlight();
        showAmountErrorMessage(error);
    }

    /**
     * Uses the validation fields from the last post response stored in the validator. The names
     * "front", "back" and "amount" map to highlights, other names are ignored, and amount gets
     * only the border and icon, not a message.
     */
    private void determineErrorsToShow(){

        RdcNewPostResponseConfigurationEntity mrdcData = mrdcValidator.getRdcNewPostResponse();
        if(mrdcData == null){
            return;
        }

        for(RdcValidationFieldsEntity field : mrdcData.validationFields){
            if(field.field.equals("front")) {
                showFrontCheckError();
            }
            if(field.field.equals("back")) {
                showBackCheckError();
            }
            if(field.field.equals("amount")) {
                showAmountErrorHighlight();
            }

        }
    }

    /**
     * This method is used to display the front check error icon
     */
    private void showFrontCheckError() {
        binding.frontImageErrorHighlight.setVisibility(View.VISIBLE);
        binding.frontImageErrorIcon.setVisibility(View.VISIBLE);
    }

    /**
     * This method is used to display the Back Check Error Icon
     */
    private void showBackCheckError() {
        binding.backImageErrorHighlight.setVisibility(View.VISIBLE);
        binding.backImageErrorIcon.setVisibility(View.VISIBLE);
    }

    /**
     * This method is used to hide the front check error icon
     */
    private void hideFrontCheckError() {
        binding.frontImageErrorHighlight.setVisibility(View.GONE);
        binding.frontImageErrorIcon.setVisibility(View.GONE);
    }

    /**
     * This method is used to hide the back check error icon.
     */
    private void hideBackCheckError() {
        binding.backImageErrorHighlight.setVisibility(View.GONE);
        binding.backImageErrorIcon.setVisibility(View.GONE);
    }

    /*
     * Shows the quick tip if it is still enabled
     */
    private void showQuickTip(String tipText) {
        // The tip is made visible at alpha 0 and then animated down by its own height while fading
        // in. closeQuickTip reverses this.
        if(mrdcValidator.isShowingQuickTip()){
            binding.tipText.setText(tipText);
            binding.tipArea.setVisibility(View.VISIBLE);
            binding.tipArea.setAlpha(0f);
            binding.tipArea.animate()
                    .translationY(binding.tipArea.getHeight())
                    .alpha(1.0f);
        }
    }

    /*
     * Hides the quick tip
     */
    private void closeQuickTip() {
        // The tip becomes GONE and its text is cleared only when the fade-out ends.
        if(binding.tipArea.getVisibility() != View.GONE) {
            binding.tipArea.animate()
                    .translationY(0)
                    .alpha(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            binding.tipArea.setVisibility(View.GONE);
                            binding.tipText.setText("");
                        }
                    });
        }
        // The validator flag is cleared even if the tip was already hidden, so a recreated view
        // will not show it again.
        mrdcValidator.setShowingQuickTip(false);
    }

    /**
     * This method displays the captured front or back check image.
     * @param type The type of returned image (front or back).
     * @param file The image
     */
    private void showImageOnScreen(String type, File file) {

        // Picasso loads the file asynchronously, scaled to 150×120 dp with center crop and rounded
        // corners. A front image also enables the back button so the second side can be captured,
        // and each side clears its own error highlight; unknown types are ignored.
        switch (type) {
            case "front":
                frontCheckSelected = true;

                Picasso.get().load(file)
                        .transform(new RoundedTransformation(14, 4))
                        .resize(SystemUtils.dpToPx(150), SystemUtils.dpToPx(120))
                        .centerCrop().into(binding.frontCheckImage);

                hideFrontCheckError();

                binding.backCheck.setAlpha(1.0f);
                binding.backCheck.setClickable(true);
                break;
            case "back":
                backCheckSelected = true;

                binding.backCheck.setAlpha(1.0f);
                binding.backCheck.setClickable(true);

                Picasso.get().load(file)
                        .transform(new RoundedTransformation(14, 4))
                        .resize(SystemUtils.dpToPx(150), SystemUtils.dpToPx(120))
                        .centerCrop().into(binding.backCheckImage);

                hideBackCheckError();
                break;

            default:
                break;

        }
    }

    @Override
    public void setThemeOnView() {
        // Every themed view is recoloured, including resetting the amount border to normal. The
        // validateAmount call at the end then puts the error border back if the current amount is
        // out of range.
        AppColors colors = Theme.getThemeColors(requireContext());

        binding.mainArea.setBackgroundColor(
                SystemUtils.getColorFromColorString(colors.contentBackgroundColor));

        binding.depositToTextView.setTextColor(
                SystemUtils.getColorFromColorString(colors.contentTextColor));
        binding.amountTextView.setTextColor(
                SystemUtils.getColorFromColorString(colors.contentTextColor));
        binding.depositAmountLimit.setTextColor(
                SystemUtils.getColorFromColorString(colors.contentTextColor));
        binding.depositCountLimit.setTextColor(
                SystemUtils.getColorFromColorString(colors.contentTextColor));

        GradientDrawable amountDrawable = SystemUtils.getDrawableWithBorderFromColorString(
                colors.inputFieldColor, colors.inputFieldBorderColor, 2);
        amountDrawable.setCornerRadius(4.0f);
        binding.amountSelectionText.setBackground(amountDrawable);
        binding.amountSelectionText.setTextColor(
                SystemUtils.getColorFromColorString(colors.inputFieldTextColor));

        GradientDrawable accountDrawable = SystemUtils.getDrawableWithBorderFromColorString(
                colors.inputFieldColor, colors.inputFieldBorderColor, 2);
        accountDrawable.setCornerRadius(4.0f);
        binding.accountSelection.setBackground(accountDrawable);
        binding.accountSelectionText.setTextColor(
                SystemUtils.getColorFromColorString(colors.inputFieldTextColor));

        binding.selectedAccountBalanceTextView.setTextColor(
                SystemUtils.getColorFromColorString(colors.inputFieldTextColor));

        binding.submitButton.setTextColor(SystemUtils.getColorFromColorString(colors.submitButtonTextColor));
        Theme.themeSubmitButton(requireContext(), colors, binding.submitButton);

        binding.tipArea.setBackgroundColor(
                SystemUtils.getColorFromColorString(colors.quicktipBackgroundColor));
        binding.tipText.setTextColor(
                SystemUtils.getColorFromColorString(colors.quicktipTextColor));
        binding.tipCloser.setTextColor(
                SystemUtils.getColorFromColorString(colors.quicktipTextColor));

        // In Theme refresh case, re-validate any existing amount for theme purposes
        validateAmount(mrdcValidator.getAmount());
    }

    /**
     * Checked at click time rather than trusting the onCreate request, since the user may have
     * denied or revoked the camera permission.
     */
    private boolean hasPermissions() {
        Context context = getActivity().getApplicationContext();
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Any earlier results dialog is removed first so only one exists. Adding the transaction to
     * the back stack lets Back dismiss the dialog.
     */
    private void showRDCResultsFragment(boolean errorsOnly){
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("results_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        resultsFragment = DepositResultsFragment.newInstance(this, errorsOnly);
        resultsFragment.show(ft, "results_dialog");
    }

    /**
     * With an account selected and front capture allowed, the buttons unlock in order: front, then
     * back once a front image exists, then submit once both exist. Otherwise each capture button
     * reflects only whether its image exists, and submit stays disabled. The amount is not checked
     * here; submitDeposit checks the whole transaction.
     */
    private void validateDepositAbility() {
        if (selectedAccount != null && mrdcValidator.shouldAllowFrontCheckCapture()) {
            binding.frontCheck.setAlpha(1.0f);
            binding.frontCheck.setClickable(true);

            if (frontCheckSelected) {
                binding.backCheck.setAlpha(1.0f);
                binding.backCheck.setClickable(true);

                if (backCheckSelected) {
                    binding.submitButton.setAlpha(1.0f);
                    binding.submitButton.setClickable(true);
                } else {
                    binding.submitButton.setAlpha(0.4f);
                    binding.submitButton.setClickable(false);
                }
            } else {
                binding.backCheck.setAlpha(0.4f);
                binding.backCheck.setClickable(false);
                binding.submitButton.setAlpha(0.4f);
                binding.submitButton.setClickable(false);
            }
        } else {
            if (frontCheckSelected) {
                binding.frontCheck.setAlpha(1.0f);
                binding.frontCheck.setClickable(true);
            } else {
                binding.frontCheck.setAlpha(0.4f);
                binding.frontCheck.setClickable(false);
            }

            if (backCheckSelected) {
                binding.backCheck.setAlpha(1.0f);
                binding.backCheck.setClickable(true);
            } else {
                binding.backCheck.setAlpha(0.4f);
                binding.backCheck.setClickable(false);
            }

            binding.submitButton.setAlpha(0.4f);
            binding.submitButton.setClickable(false);
        }
    }

    /**
     * Shows the loading indicator and submits the deposit if the transaction is valid.
     */
    private void submitDeposit() {
        // An invalid transaction makes the tap do nothing. A valid one shows the loading overlay
        // and runs the verification one second later through the handler, so pausing within that
        // second drops the submission.
        if (mrdcValidator.isValidTransaction()) {
            ObserverBus.getInstance().postToDefault(new ShowLoadingEvent(true, getString(R.string._t_mob_rdc_loading_submitting)));

            depositeFragmentHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callFinalVerificationAndSubmit();
                }
            },  1000);
        }

    }

    private void callFinalVerificationAndSubmit() {
        // Submission files from the camera module take precedence; the preview files are used only
        // when either submission file is missing.
        if (mrdcValidator.getFrontSubmissionData() != null && mrdcValidator.getBackSubmissionData() != null) {
            submitDepositWithSubmissionFiles(mrdcValidator.getFrontSubmissionData(), mrdcValidator.getBackSubmissionData());
        } else {
            submitDepositWithPreviewFiles(mrdcValidator.getFrontEvent().getPreviewFile(),
                    mrdcValidator.getBackEvent().getPreviewFile());
        }
    }

    private void submitDepositWithPreviewFiles(File frontImageFile, File backImageFile) {
        CreateRDCBase64DataUseCase.RequestValues requestValues =
                new CreateRDCBase64DataUseCase.RequestValues(frontImageFile, backImageFile);

        CreateRDCBase64DataUseCase createRDCBase64DataUC = new CreateRDCBase64DataUseCase();

        // The use case turns both preview files into Base64 strings and hands them to the
        // validator. On error, the modal is shown only if the fragment is still attached.
        UseCaseHandler.getInstance().execute(createRDCBase64DataUC, requestValues, new usecase.UseCase.UseCaseCallback<CreateRDCBase64DataUseCase.ResponseValue>() {
            @Override
            public void onSuccess(CreateRDCBase64DataUseCase.ResponseValue response) {
                mrdcValidator.doFinalVerificationAndSubmit(response.getFrontCheckSideBase64Data(), response.getBackCheckSideBase64Data());
            }

            @Override
            public void onError() {
                DialogFragment errorDialog = new ErrorModal.Builder()
                        .title(getString(R.string._t_mob_error_unexpected_error))
                        .primaryMessage(getString(R.string._t_mob_rdc_error_image_capture_generic))
                        .build();
                if (isAdded()) {
                    errorDialog.show(getFragmentManager(), "ErrorModal");
                }
            }
        });
    }

    private void submitDepositWithSubmissionFiles(File frontImageFile, File backImageFile) {
        ReadSubmissionFilesUseCase.RequestValues requestValues =
                new ReadSubmissionFilesUseCase.RequestValues(frontImageFile, backImageFile);

        ReadSubmissionFilesUseCase readSubmissionFilesUseCase = new ReadSubmissionFilesUseCase();

        // Same flow as the preview path, but the submission files are read as they are rather than
        // Base64-encoded here.
        UseCaseHandler.getInstance().execute(readSubmissionFilesUseCase, requestValues, new usecase.UseCase.UseCaseCallback<ReadSubmissionFilesUseCase.ResponseValue>() {
            @Override
            public void onSuccess(ReadSubmissionFilesUseCase.ResponseValue response) {
                mrdcValidator.doFinalVerificationAndSubmit(response.getFrontData(), response.getBackData());
            }

            @Override
            public void onError() {
                DialogFragment errorDialog = new ErrorModal.Builder()
                        .title(getString(R.string._t_mob_error_unexpected_error))
                        .primaryMessage(getString(R.string._t_mob_rdc_error_image_capture_generic))
                        .build();
                if (isAdded()) {
                    errorDialog.show(getFragmentManager(), "ErrorModal");
                }
            }
        });
    }

    /**
     * User completed account selection, reset selected account
     * @param event change selected account
     */
    @org.greenrobot.eventbus.Subscribe
    public void onAccountSelected(AccountSelectedEvent event) {
        // Also reached when loadAccounts auto-selects the only account. Storing the account and
        // rechecking the buttons may unlock front capture.
        setAccount(event.getAccountEntity());
        validateDepositAbility();
        binding.accountSelection.performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    /**
     * This event will clear the focus from editable fields
     * @param event the event
     */
    @org.greenrobot.eventbus.Subscribe
    public void onClearFocusEvent(ClearFocusEvent event){
        // Lets other components dismiss the keyboard and amount focus without a reference to this
        // fragment.
        clearAmountSelectionFocusAndHideKeyboard();
    }


    @Override
    public void onDepositResultsFragmentClosed(){
        // When the results dialog closes, the server's validation highlights are applied to the
        // fields.
        determineErrorsToShow();
    }

    /**
     * RDC Capture happened on the front-end and results returned.
     * @param event The event that RDC has results
     */
    @org.greenrobot.eventbus.Subscribe
    public void onRDCCheckImagesReceivedEvent(RDCCheckImagesReceivedEvent event) {
        // A capture error is only stored here; onResume shows it. Each side updates only when its
        // preview file is non-null, so a front-only recapture keeps the existing back image. The
        // stored ImageProcessingResultEvent is what later restores the image on view recreation.
        RdcCameraModule.ImageCaptureResult result = event.getImageCaptureResult();

        if(result.getError() != null){
            mrdcValidator.setImageCaptureError(result.getError());
        }

        if(result.getFrontPreviewFile() != null) {
            showImageOnScreen("front", result.getFrontPreviewFile());

            ImageProcessingResultEvent imgEvent = new ImageProcessingResultEvent("front", null, result.getFrontPreviewFile());
            mrdcValidator.setFrontEvent(imgEvent);
        }

        if(result.getBackPreviewFile() != null){

            showImageOnScreen("back", result.getBackPreviewFile());

            ImageProcessingResultEvent imgEvent = new ImageProcessingResultEvent("back", null, result.getBackPreviewFile());
            mrdcValidator.setBackEvent(imgEvent);
        }

        if(result.getFrontSubmissionFile() != null){
            mrdcValidator.setFrontSubmissionData(result.getFrontSubmissionFile());
        }

        if(result.getBackSubmissionFile() != null){
            mrdcValidator.setBackSubmissionData(result.getBackSubmissionFile());
        }

        // showImageOnScreen cleared the error highlight for each new image, but this call
        // re-applies any highlight still listed in the stored post response.
        determineErrorsToShow();
        validateDepositAbility();
    }

    /**
     * This function handles a front or back image returned result.
     * @param event the event with the results
     */
    @org.greenrobot.eventbus.Subscribe
    public void handleSubmission(ImageProcessingResultEvent event) {
        // Only a "back" result opens the full results dialog and relabels the submit button. Every
        // result hides the loading overlay and runs the cache-clearing script in the web layer.
        if(event.getType().equals("back")) {
            binding.submitButton.setText(getText(R.string._t_rdc_review_button3));

            showRDCResultsFragment(false);
        }

        ObserverBus.getInstance().postToDefault(new ShowLoadingEvent(false));
        ObserverBus.getInstance().postToDefault(new RunJavascriptEvent("window.clearCacheForRDC();"));
    }

    @Override
    public void onMakeAnotherDeposit(){
        // Clears every field highlight and the amount message before the next deposit; the images
        // and account are left alone.
        hideAmountErrorHighlight();
        hideAmountErrorMessage();
        hideBackCheckError();
        hideFrontCheckError();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The flag is cleared whether or not the permission was granted, so later pauses cancel
        // the account call normally again.
        isPermissionsDialogDisplayed = false;
        if(isAccountsUnavailableMsgDelayedForPermissions) {
            isAccountsUnavailableMsgDelayedForPermissions = false;

            // this method handles its own scenario check, so it also checks if permissions
            // dialog is on top before showing popup, it is safe to call it here
            showAccountsUnavailableDialog();
        }
    }

}
