/*
 * STAND-IN for the Aliyun push SDK's Huawei channel (not served): there is no Huawei push service
 * here, so registering opens no channel.
 */
package com.alibaba.sdk.android.push.huawei;

import android.content.Context;

public class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    /** Returns whether the Huawei channel was opened: never, off a Huawei device. */
    public static boolean register(Context context) {
        return false;
    }
}
