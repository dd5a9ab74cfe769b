package com.q2.sdk_interfaces

/**
 * An SDK module whose methods the page calls by name, each as method(Context, String data,
 * MethodModuleCallback), e.g. link. It has no abstract member: SdkModuleStore finds the method by
 * name.
 */
interface MethodModule {
    interface MethodModuleCallback {
        /** Hands the method's JSON result back to its caller. */
        fun returnValue(json: String)
    }
}
