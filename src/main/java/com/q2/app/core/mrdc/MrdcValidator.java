package com.q2.app.core.mrdc;

import android.content.Context;

import com.q2.app.core.R;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.core.ShowLoadingEvent;
import com.q2.app.core.events.mrdc.ImageProcessingResultEvent;
import com.q2.app.core.events.mrdc.ProcessBackImage;
import com.q2.app.core.events.mrdc.ProcessFrontImage;
import com.q2.app.core.events.network.WebNavigationEvent;
import com.q2.app.ws.models.RdcAccountEntity;
import com.q2.app.ws.models.RdcConfigurationEntity;
import com.q2.app.ws.models.RdcNewPostResponseConfigurationEntity;
import com.q2.app.ws.models.RdcValidationFieldsEntity;
import com.q2.module_interfaces.RdcCameraModule;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * The one deposit state shared by DepositFragment, MrdcCheckSubmission and the deposit dialogs:
 * account, amount, images, configuration and the answer to the last submission. The instance
 * stays the same for the life of the app; the reset methods empty it.
 */
public class MrdcValidator {

    public enum DepositErrorType {
        AMOUNT
    }

    private static MrdcValidator instance;

    /**
     * The answer to the last submission, written by MrdcCheckSubmission; null before one.
     */
    RdcNewPostResponseConfigurationEntity rdcNewPostResponse;

    private ArrayList<RdcAccountEntity> accountList;
    private RdcAccountEntity account;
    private double amount;
    private RdcConfigurationEntity config;
    private ImageProcessingResultEvent frontEvent;
    private ImageProcessingResultEvent backEvent;
    private File frontSubmissionData;
    private File backSubmissionData;
    private RdcCameraModule.ImageCaptureError imageCaptureError;
    private boolean showingQuickTip = true;
    /** Set once the user changes anything after a submission answer. */
    private boolean postErrorNewState;
    private int submissionResponseHttpStatusCode;

    public static synchronized MrdcValidator getInstance() {
        if (instance == null) {
            instance = new MrdcValidator();
            ObserverBus.getInstance().registerToDefault(instance);
        }
        return instance;
    }

    /**
     * Drops all state, so the next deposit starts empty.
     */
    public void resetValidatorInstance() {
        rdcNewPostResponse = null;
        accountList = null;
        account = null;
        amount = 0.0;
        config = null;
        frontEvent = null;
        backEvent = null;
        frontSubmissionData = null;
        backSubmissionData = null;
        imageCaptureError = null;
        showingQuickTip = true;
        postErrorNewState = false;
        submissionResponseHttpStatusCode = 0;
    }

    public void clearMrdcValidatorInstance() {
        resetValidatorInstance();
    }

    /**
     * Signing out drops the deposit state.
     */
    @Subscribe
    public void onEvent(WebNavigationEvent event) {
        if ("logout".equals(event.getPath())) {
            resetValidatorInstance();
        }
    }

    /**
     * Listed in the event index; nothing in the app posts this event.
     */
    @Subscribe
    public void capturedFrontOfCheck(ProcessFrontImage event) {
    }

    /**
     * Listed in the event index; nothing in the app posts this event.
     */
    @Subscribe
    public void capturedBackOfCheck(ProcessBackImage event) {
    }

    /**
     * @return "" when the amount is inside the configuration's limit, else the message to show.
     */
    public String isValidAmount(Context context, Double amount) {
        if (config != null && amount > config.AmountLimit) {
            return context.getString(R.string.mrdc_amount_over_limit,
                    NumberFormat.getCurrencyInstance(Locale.US).format(config.AmountLimit));
        }
        return "";
    }

    /**
     * A deposit needs an account, an amount and both images; the limits are the server's to check.
     */
    public boolean isValidTransaction() {
        return account != null && amount > 0 && frontEvent != null && backEvent != null;
    }

    public boolean shouldAllowFrontCheckCapture() {
        return account != null;
    }

    /**
     * Sends the deposit; when it may not be sent, the loading overlay shown for it is hidden.
     */
    public void doFinalVerificationAndSubmit(String frontData, String backData) {
        if (!isValidTransaction()) {
            ObserverBus.getInstance().postToDefault(new ShowLoadingEvent(false));
            return;
        }
        rdcNewPostResponse = null;
        postErrorNewState = false;
        submissionResponseHttpStatusCode = 0;
        new MrdcCheckSubmission(frontData, backData, String.format(Locale.US, "%.2f", amount), account.id).execute();
    }

    /**
     * True from a submission answer until the user changes anything.
     */
    public boolean isPostSubmitState() {
        return rdcNewPostResponse != null && !postErrorNewState;
    }

    public void setToPostErrorNewState() {
        postErrorNewState = true;
    }

    public boolean hasSubmissionError(DepositErrorType type) {
        for (RdcValidationFieldsEntity field : rdcNewPostResponse.validationFields) {
            if (type.name().equalsIgnoreCase(field.field)) {
                return true;
            }
        }
        return false;
    }

    public void resolveSubmissionError(DepositErrorType type) {
        Iterator<RdcValidationFieldsEntity> fields = rdcNewPostResponse.validationFields.iterator();
        while (fields.hasNext()) {
            if (type.name().equalsIgnoreCase(fields.next().field)) {
                fields.remove();
            }
        }
    }

    public RdcNewPostResponseConfigurationEntity getRdcNewPostResponse() {
        return rdcNewPostResponse;
    }

    /**
     * True when the server answered the last submission with success and refused no field.
     */
    public boolean isSubmissionSuccessful() {
        return submissionResponseHttpStatusCode >= 200 && submissionResponseHttpStatusCode < 300
                && rdcNewPostResponse.validationFields.isEmpty();
    }

    public void setSubmissionResponseHttpStatusCode(int submissionResponseHttpStatusCode) {
        this.submissionResponseHttpStatusCode = submissionResponseHttpStatusCode;
    }

    public ArrayList<RdcAccountEntity> getAccountList() {
        return accountList;
    }

    public void setAccountList(ArrayList<RdcAccountEntity> accountList) {
        this.accountList = accountList;
    }

    public RdcAccountEntity getAccount() {
        return account;
    }

    public void setAccount(RdcAccountEntity account) {
        this.account = account;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public RdcConfigurationEntity getConfig() {
        return config;
    }

    public void setConfig(RdcConfigurationEntity config) {
        this.config = config;
    }

    public ImageProcessingResultEvent getFrontEvent() {
        return frontEvent;
    }

    public void setFrontEvent(ImageProcessingResultEvent frontEvent) {
        this.frontEvent = frontEvent;
    }

    public ImageProcessingResultEvent getBackEvent() {
        return backEvent;
    }

    public void setBackEvent(ImageProcessingResultEvent backEvent) {
        this.backEvent = backEvent;
    }

    public File getFrontSubmissionData() {
        return frontSubmissionData;
    }

    public void setFrontSubmissionData(File frontSubmissionData) {
        this.frontSubmissionData = frontSubmissionData;
    }

    public File getBackSubmissionData() {
        return backSubmissionData;
    }

    public void setBackSubmissionData(File backSubmissionData) {
        this.backSubmissionData = backSubmissionData;
    }

    public RdcCameraModule.ImageCaptureError getImageCaptureError() {
        return imageCaptureError;
    }

    public void setImageCaptureError(RdcCameraModule.ImageCaptureError imageCaptureError) {
        this.imageCaptureError = imageCaptureError;
    }

    public boolean isShowingQuickTip() {
        return showingQuickTip;
    }

    public void setShowingQuickTip(boolean showingQuickTip) {
        this.showingQuickTip = showingQuickTip;
    }
}
