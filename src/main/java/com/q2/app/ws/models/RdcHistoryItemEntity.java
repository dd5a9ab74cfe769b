package com.q2.app.ws.models;

/**
 * A deposit as the history call lists it; state is "submitted" or "accepted".
 */
public class RdcHistoryItemEntity {
    public String accountText;
    public String amount;
    public String userName;
    public String date;
    public String checkNumber;
    public String transactionId;
    public String state;
}
