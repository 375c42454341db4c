/*
 * STAND-IN for the Aliyun push SDK (com.aliyun.ams:alicloud-android-push, not served): the push
 * service with the members the app calls. There is no push cloud here: register answers with a device
 * id, the account, alias and channel calls answer success and keep nothing, and nothing is ever
 * delivered by itself.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    String getDeviceId();

    void clearNotifications();

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    void addAlias(String alias, CommonCallback callback);

    void removeAlias(String alias, CommonCallback callback);

    void turnOnPushChannel(CommonCallback callback);

    void turnOffPushChannel(CommonCallback callback);
}
