package com.q2.sdk_interfaces

/**
 * What the app hands an SDK module when SdkModuleStore instantiates it (a public constructor
 * taking it, or a static getInstance(SdkUtils)). The modules call nothing on it.
 */
class SdkUtils
