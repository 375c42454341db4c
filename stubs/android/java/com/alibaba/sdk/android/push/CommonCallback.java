/*
 * STAND-IN for the Aliyun push SDK (com.aliyun.ams:alicloud-android-push, not served): the result
 * callback of the push service's calls.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
