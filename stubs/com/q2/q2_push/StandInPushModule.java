package com.q2.q2_push;

import com.q2.module_interfaces.PushModule;

import java.util.UUID;

/**
 * Stand-in for the push notification module (the device's registration with a messaging service
 * and its enrollment for the bank's push messages), which is not rebuilt. It keeps one enrollment
 * in memory: enrolling, which needs a signed-in user, gives the device a random token and
 * registration id; unenrolling drops them.
 */
public class StandInPushModule implements PushModule {
    private String deviceNickname;
    private String token;
    private String deviceString;

    @Override
    public String getDeviceNickname() {
        return deviceNickname;
    }

    @Override
    public String getDeviceToken() {
        return token;
    }

    @Override
    public String getDeviceString() {
        return deviceString;
    }

    @Override
    public void enroll(String nickname, String userId, PushInitCallback callback) {
        if (userId == null) {
            callback.onPushInit(1, null, null, null, "No user is signed in");
            return;
        }
        this.deviceNickname = nickname;
        this.token = UUID.randomUUID().toString();
        this.deviceString = UUID.randomUUID().toString();
        callback.onPushInit(0, null, null, token, null);
    }

    @Override
    public void getEnrollment(PushInitCallback callback) {
        if (token == null) {
            callback.onPushInit(1, null, null, null, "This device is not enrolled");
        } else {
            callback.onPushInit(0, null, null, token, null);
        }
    }

    @Override
    public void unenroll(UnenrollCallback callback) {
        if (token == null) {
            callback.onUnenroll(false, "This device is not enrolled");
            return;
        }
        deviceNickname = null;
        token = null;
        deviceString = null;
        callback.onUnenroll(true, null);
    }
}
