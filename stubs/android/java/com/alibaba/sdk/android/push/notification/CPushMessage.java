/*
 * STAND-IN for the Aliyun push SDK (com.aliyun.ams:alicloud-android-push, not served): one
 * pass-through message of the push service.
 */
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
