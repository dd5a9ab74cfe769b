/*
 * Immutable event that wraps the RdcAccountEntity passed in, keeping the reference as given,
 * including null.
 */
package com.q2.app.core.events.mrdc;

import com.q2.app.ws.models.RdcAccountEntity;

public class AccountSelectedEvent {

    private final RdcAccountEntity accountEntity;

    public AccountSelectedEvent(RdcAccountEntity accountEntity) {
        this.accountEntity = accountEntity;
    }

    public RdcAccountEntity getAccountEntity() {
        return accountEntity;
    }
}
