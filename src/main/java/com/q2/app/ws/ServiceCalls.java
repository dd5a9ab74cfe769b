package com.q2.app.ws;

import com.q2.app.ws.models.LogonUserRequestEntity;
import com.q2.app.ws.models.LogonUserResponseEntity;
import com.q2.app.ws.models.RdcCreateRequestEntity;
import com.q2.app.ws.models.RdcCreateResponseEntity;
import com.q2.app.ws.models.RdcHistoryResponseEntity;
import com.q2.app.ws.models.RdcInfoResponseEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The bank server's calls. All but logonUser need the session cookie.
 */
public interface ServiceCalls {
    @POST("mobilews/logonUser")
    Call<LogonUserResponseEntity> logonUser(@Body LogonUserRequestEntity body);

    /** Deposit accounts and the Base64 JSON deposit configuration. */
    @GET("mobilews/rdcInfo")
    Call<RdcInfoResponseEntity> getRdcInfo();

    @POST("mobilews/rdcCreate")
    Call<RdcCreateResponseEntity> sendRemoteDeposit(@Body RdcCreateRequestEntity body);

    @GET("mobilews/rdcHistory")
    Call<RdcHistoryResponseEntity> getRdcHistory();
}
