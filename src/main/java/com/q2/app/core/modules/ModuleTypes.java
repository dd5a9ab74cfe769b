package com.q2.app.core.modules;

/**
 * The kinds of module the app can hold, each under the name that isModuleEnabled checks.
 */
public enum ModuleTypes {
    AUTH_INBOUND_SSO("inboundSSO"),
    MRDC_CAMERA("mrdcCamera"),
    PUSH("push");

    private final String moduleName;

    ModuleTypes(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }
}
