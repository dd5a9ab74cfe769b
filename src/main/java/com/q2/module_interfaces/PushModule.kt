package com.q2.module_interfaces

/**
 * The push module (MobModuleStore, ModuleTypes.PUSH): this device's enrollment for push messages.
 */
interface PushModule {
    /** The nickname the device is enrolled under; null when not enrolled. */
    val deviceNickname: String?

    /** The device token; null when not enrolled. */
    val deviceToken: String?

    /** The device string, sent to the page as "q2PushToken"; null when not enrolled. */
    val deviceString: String?

    /** Enrolls the device under [nickname] for the signed-in user [userId]. */
    fun enroll(nickname: String?, userId: String?, callback: PushInitCallback)

    /** Reports the current enrollment: status 0 when the device is enrolled. */
    fun getEnrollment(callback: PushInitCallback)

    /** Drops the enrollment. */
    fun unenroll(callback: UnenrollCallback)

    /** An enrollment result: status 0 on success, else an error status with its message. */
    fun interface PushInitCallback {
        fun onPushInit(error: Int, appName: String?, ftiID: String?, token: String?, errorMsg: String?)
    }

    fun interface UnenrollCallback {
        fun onUnenroll(success: Boolean, message: String?)
    }
}
