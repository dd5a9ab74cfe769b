/*
 * Sends one remote check deposit and reports the outcome through the MrdcValidator singleton and
 * the ObserverBus. doInBackground builds the create request from the values given to the
 * constructor and enqueues it with Retrofit, so the real work finishes later in the callback, not
 * in the task. Each callback outcome stores a form configuration in rdcNewPostResponse, replaces
 * the validator's "back" event with one holding a response entity, and posts that event on the
 * default bus. It expects a back event to be set before it runs, because its preview file is
 * carried into each new event.
 */
package com.q2.app.core.mrdc;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.q2.app.core.events.ObserverBus;
import com.q2.app.core.events.mrdc.ImageProcessingResultEvent;
import com.q2.app.core.utils.Strings;
import com.q2.app.ws.ServiceBuilder;
import com.q2.app.ws.ServiceCalls;
import com.q2.app.ws.models.RdcCreateRequestEntity;
import com.q2.app.ws.models.RdcCreateResponseEntity;
import com.q2.app.ws.models.RdcNewPostResponseConfigurationEntity;
import com.q2.app.ws.models.RdcValidationFieldsEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import reporting.ErrorReport;

// Async task that wraps up the remote deposit submission
public class MrdcCheckSubmission extends AsyncTask<String, String, String> {
    private static final String TAG = "MrdcCheckSubmission";
    private final String amount;
    private final String destinationAccountID;
    private final String frontCheckData;
    private final String backCheckData;

    /**
     * Arguments come in the order front image, back image, amount, account ID, which differs from
     * the field order above.
     */
    MrdcCheckSubmission(String frontCheckData, String backCheckData,String amount,String accountID) {
        this.frontCheckData = frontCheckData;
        this.backCheckData = backCheckData;
        this.amount = amount;
        this.destinationAccountID = accountID;

    }

    @Override
    protected String doInBackground(String... params) {
        RdcCreateRequestEntity rdcCreateRequestEntity = new RdcCreateRequestEntity();

        rdcCreateRequestEntity.amount = this.amount;
        rdcCreateRequestEntity.destinationAccountId = this.destinationAccountID;
        rdcCreateRequestEntity.frontImage = this.frontCheckData;
        rdcCreateRequestEntity.backImage = this.backCheckData;
        // Check number and vendor IDs are sent explicitly as null, and sendToHQ goes as the string
        // "true", not a boolean.
        rdcCreateRequestEntity.checkNumber = null;
        rdcCreateRequestEntity.vendorIdBack = null;
        rdcCreateRequestEntity.vendorIdFront = null;
        rdcCreateRequestEntity.sendToHQ = "true";

        ServiceCalls serviceCalls = ServiceBuilder.getMainService().create(ServiceCalls.class);

        Call<RdcCreateResponseEntity> call = serviceCalls.sendRemoteDeposit(rdcCreateRequestEntity);
        // enqueue returns at once and the callback runs later, so nothing below it may rely on the
        // response.
        call.enqueue(new Callback<RdcCreateResponseEntity>() {
            @Override
            public void onResponse(Call<RdcCreateResponseEntity> call, Response<RdcCreateResponseEntity> response) {
                // The HTTP status is recorded first so it is kept even when neither body can be
                // used.
                MrdcValidator.getInstance().setSubmissionResponseHttpStatusCode(response.code());
                RdcCreateResponseEntity rdcCreateEntity = null;

                // Retrofit fills body() only for successful responses; error statuses leave it
                // null and put the payload in errorBody().
                if (response.body() != null) {
                    rdcCreateEntity = response.body();
                    MrdcValidator.getInstance().setBackEvent(new ImageProcessingResultEvent("back", response.body(), MrdcValidator.getInstance().getBackEvent().getPreviewFile()));
                } else if (response.errorBody() != null) {
                    // Bad response from the back end
                    Gson gson = new Gson();
                    String errorBodyString = null;
                    try {
                        // The error body stream can be read only once, so its text is kept in a
                        // local before parsing.
                        errorBodyString = response.errorBody().string();
                        rdcCreateEntity = gson.fromJson(errorBodyString, RdcCreateResponseEntity.class);
                    } catch (Exception e) {
                        Log.d(TAG, "Exception parsing error body into json: " + e.getMessage());
                        // Element 0 of a fresh stack trace is the current frame, so the report is
                        // tagged with onResponse.
                        new ErrorReport(getClass().getSimpleName(), new Exception().getStackTrace()[0].getMethodName()).withException(e).log();
                    }
                    // If the error body was empty or could not be parsed, the earlier back event
                    // is left in place.
                    if (rdcCreateEntity != null) {
                        MrdcValidator.getInstance().setBackEvent(new ImageProcessingResultEvent("back", rdcCreateEntity, MrdcValidator.getInstance().getBackEvent().getPreviewFile()));
                    }
                }

                // Each link in data.form.config is checked so a partial entity falls through to
                // the empty configuration below.
                if (rdcCreateEntity != null && rdcCreateEntity.data != null && rdcCreateEntity.data.form != null && rdcCreateEntity.data.form.config != null) {
                    // Response object is good so use the config node to parse the formatting rules
                    try {
                        // The config node holds Base64 text, which is decoded to JSON before Gson
                        // reads it.
                        String jsonFormString = Strings.decodeBase64String(rdcCreateEntity.data.form.config);

                        Gson gson = new Gson();
                        MrdcValidator.getInstance().rdcNewPostResponse = gson.fromJson(jsonFormString, new TypeToken<RdcNewPostResponseConfigurationEntity>() {}.getType());
                    } catch (Exception e) {
                        new ErrorReport(getClass().getSimpleName(), new Exception().getStackTrace()[0].getMethodName()).withException(e).log();
                        // Error occurred parsing the back end rules for the new form, fall back to an empty configuration
                        MrdcValidator.getInstance().rdcNewPostResponse = new RdcNewPostResponseConfigurationEntity();
                    }
                } else {
                    // Response object is bad so continue with an empty configuration
                    MrdcValidator.getInstance().rdcNewPostResponse = new RdcNewPostResponseConfigurationEntity();

                }
                // Posted on every path through onResponse, whether or not a usable entity or
                // configuration was found.
                ObserverBus.getInstance().postToDefault(MrdcValidator.getInstance().getBackEvent());
            }

            @Override
            public void onFailure(Call<RdcCreateResponseEntity> call, Throwable e) {
                // A transport failure gets a fresh configuration, so any earlier validation fields
                // are dropped before the fatal one is added.
                MrdcValidator.getInstance().rdcNewPostResponse = new RdcNewPostResponseConfigurationEntity(); // adding a fatal error message
                RdcValidationFieldsEntity rdcValidationFieldsEntity = new RdcValidationFieldsEntity();
                rdcValidationFieldsEntity.field = "back";
                rdcValidationFieldsEntity.msg = e.getMessage();
                rdcValidationFieldsEntity.isFatal = true;
                // The failure is recorded as one fatal validation field on "back" carrying the
                // throwable's message.
                MrdcValidator.getInstance().rdcNewPostResponse.validationFields.add(rdcValidationFieldsEntity);

                RdcCreateResponseEntity rdcCreateResponseEntity = new RdcCreateResponseEntity();
                // The entity gets errorReturnCode -1 and the exception message so the posted event
                // carries the failure.
                rdcCreateResponseEntity.errorReturnCode = -1;
                rdcCreateResponseEntity.exceptionMessage = e.getMessage();
                MrdcValidator.getInstance().setBackEvent(new ImageProcessingResultEvent("back", rdcCreateResponseEntity, MrdcValidator.getInstance().getBackEvent().getPreviewFile()));
                // need to propagate up the obs bus the error object that holds the RdcNewPostResponseConfigurationEntity error object
                ObserverBus.getInstance().postToDefault(MrdcValidator.getInstance().getBackEvent());
            }
        });
        // The task result is unused; the outcome reaches listeners only through the bus.
        return null;
    }
}
