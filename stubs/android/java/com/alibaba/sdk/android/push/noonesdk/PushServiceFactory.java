/*
 * STAND-IN for the Aliyun push SDK (com.aliyun.ams:alicloud-android-push, not served): hands out the
 * one push service of the process. There is no push cloud here: register answers with a device id,
 * the account/alias/channel calls answer success, and no message is ever delivered by itself.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.provider.Settings;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {
    private static LocalPushService service;

    private PushServiceFactory() {
    }

    public static synchronized void init(Context context) {
        if (service == null) {
            service = new LocalPushService();
        }
    }

    /** Null until init(Context) has run. */
    public static synchronized CloudPushService getCloudPushService() {
        return service;
    }

    private static final class LocalPushService implements CloudPushService {
        private String deviceId;

        @Override
        public synchronized void register(Context context, CommonCallback callback) {
            if (deviceId == null) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (deviceId == null) {
                    deviceId = UUID.randomUUID().toString().replace("-", "");
                }
            }
            answer(callback, deviceId);
        }

        @Override
        public synchronized String getDeviceId() {
            return deviceId;
        }

        @Override
        public void clearNotifications() {
            // this service never posts a notification
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            answer(callback, "success");
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            answer(callback, "success");
        }

        @Override
        public void addAlias(String alias, CommonCallback callback) {
            answer(callback, "success");
        }

        @Override
        public void removeAlias(String alias, CommonCallback callback) {
            answer(callback, "success");
        }

        @Override
        public void turnOnPushChannel(CommonCallback callback) {
            answer(callback, "success");
        }

        @Override
        public void turnOffPushChannel(CommonCallback callback) {
            answer(callback, "success");
        }

        private static void answer(CommonCallback callback, String response) {
            if (callback != null) {
                callback.onSuccess(response);
            }
        }
    }
}
