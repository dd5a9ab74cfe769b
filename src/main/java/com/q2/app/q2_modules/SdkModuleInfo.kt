/*
 * Value holder for a module's name, identifier, class path and optional version.
 */
package com.q2.app.q2_modules

data class SdkModuleInfo(
        val name: String,
        val identifier: String,
        val classPath: String,
        val version: String?
)
