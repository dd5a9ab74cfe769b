package com.q2.app.ws.models;

/**
 * A refused deposit field ("amount", "front", "back", ...) with its message.
 */
public class RdcValidationFieldsEntity {
    public String field;
    public String msg;
    public boolean isFatal;
}
