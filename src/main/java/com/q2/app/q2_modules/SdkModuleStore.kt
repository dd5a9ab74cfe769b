package com.q2.app.q2_modules

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.q2.app.core.utils.Settings
import com.q2.sdk_interfaces.LifeCycleModule
import com.q2.sdk_interfaces.MethodModule
import com.q2.sdk_interfaces.SdkUtils
import com.q2.sdk_interfaces.UIModule

/**
 * Holds the SDK modules that setting "sdkModules" enables, by module name.
 */
object SdkModuleStore {
    private const val TAG = "SdkModuleStore"
    private val modules = LinkedHashMap<String, Any>()

    /**
     * Instantiates each enabled module of setting "sdkModules", replacing those loaded before. A
     * module whose class is missing is logged and left out.
     */
    fun load(context: Context) {
        modules.clear()
        val configs = Settings.getInstance().getAllSettings(context).optJSONArray("sdkModules") ?: return
        val sdkUtils = SdkUtils()
        for (config in Gson().fromJson(configs.toString(), Array<SdkModuleConfig>::class.java)) {
            if (!config.enabled) continue
            try {
                ModuleUtils.instantiateModule(Class.forName(config.classPath), sdkUtils)?.let { modules[config.name] = it }
                Log.d(TAG, "Loaded ${config.toModuleInfo()}")
            } catch (e: ClassNotFoundException) {
                Log.d(TAG, "Module class not found: ${config.classPath}")
            }
        }
    }

    @Throws(ClassNotFoundException::class)
    fun getUIModule(name: String): UIModule =
        modules[name] as? UIModule ?: throw ClassNotFoundException("No UI module named $name")

    /**
     * Calls method(context, data, callback) of the method module [name], found by name.
     */
    @Throws(ReflectiveOperationException::class)
    fun callMethodModule(name: String, method: String, context: Context, data: String, callback: MethodModule.MethodModuleCallback) {
        val module = modules[name] as? MethodModule ?: throw ClassNotFoundException("No method module named $name")
        module.javaClass.getMethod(method, Context::class.java, String::class.java, MethodModule.MethodModuleCallback::class.java)
            .invoke(module, context, data, callback)
    }

    fun lifeCycleModuleNotifyOnRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        lifeCycleModules().forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    /** Returns true when a module takes the intent. */
    fun lifeCycleModuleWillHandleNewIntent(intent: Intent): Boolean = lifeCycleModules().any { it.willHandleNewIntent(intent) }

    /** Tells the lifecycle modules that MainActivity is destroyed; UI modules are not stopped. */
    fun mainActivityOnDestroy() {
        lifeCycleModules().forEach { it.onMainActivityDestroy() }
    }

    private fun lifeCycleModules() = modules.values.filterIsInstance<LifeCycleModule>()
}
