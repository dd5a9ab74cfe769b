package com.q2.app.ws.models;

/**
 * Body of the deposit call; the images are Base64 JPEG data.
 */
public class RdcCreateRequestEntity {
    public String amount;
    public String destinationAccountId;
    public String frontImage;
    public String backImage;
    public String checkNumber;
    public String vendorIdBack;
    public String vendorIdFront;
    public String sendToHQ;
}
