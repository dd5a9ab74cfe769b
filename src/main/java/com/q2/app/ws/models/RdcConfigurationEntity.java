package com.q2.app.ws.models;

/**
 * Deposit configuration; the field names are the JSON keys.
 */
public class RdcConfigurationEntity {
    public boolean MultiStep;
    /** False when the user may not deposit checks. */
    public boolean UserValid;
    /** Highest amount of one check. */
    public double AmountLimit;
    /** Deposits allowed per day. */
    public int CountLimit;
}
