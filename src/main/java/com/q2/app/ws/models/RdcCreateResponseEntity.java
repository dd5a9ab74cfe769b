package com.q2.app.ws.models;

/**
 * Answer of the deposit call: data.form.config is the Base64 JSON
 * RdcNewPostResponseConfigurationEntity.
 */
public class RdcCreateResponseEntity {
    public Data data;
    public int errorReturnCode;
    public String exceptionMessage;

    public static class Data {
        public Form form;
    }

    public static class Form {
        public String config;
    }
}
