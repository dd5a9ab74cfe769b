package com.q2.app.ws.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of a deposit: the refused fields (none when it was accepted) and the bank's message.
 */
public class RdcNewPostResponseConfigurationEntity {
    public List<RdcValidationFieldsEntity> validationFields = new ArrayList<>();
    public String message;
}
