/*
 * STAND-IN for the Aliyun push SDK's Xiaomi channel (not served): there is no Xiaomi push service
 * here, so registering opens no channel.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    private MiPushRegister() {
    }

    public static void register(Context context, String xiaomiId, String xiaomiKey) {
        // no Xiaomi push service to register with
    }
}
