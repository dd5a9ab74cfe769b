package com.q2.app.ws.models;

/**
 * An account a check can be deposited to.
 */
public class RdcAccountEntity {
    /** Sent as the deposit's destinationAccountId. */
    public String id;
    public String display;
    public String accountText;
    public String balanceValue;
}
