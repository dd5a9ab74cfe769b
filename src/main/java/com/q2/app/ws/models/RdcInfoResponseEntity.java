package com.q2.app.ws.models;

import java.util.List;

/**
 * Answer of the deposit info call: the accounts and the Base64 JSON RdcConfigurationEntity.
 */
public class RdcInfoResponseEntity {
    public Data data;

    public static class Data {
        public Form form;
    }

    public static class Form {
        public List<RdcAccountEntity> accounts;
        public String config;
    }
}
