package com.q2.app.ws.models;

import java.util.List;

/**
 * Answer of the deposit history call: the signed-in user's deposits, newest first.
 */
public class RdcHistoryResponseEntity {
    public List<RdcHistoryItemEntity> deposits;
}
