/*
 * STAND-IN for the Aliyun push SDK (com.aliyun.ams:alicloud-android-push, not served): the activity
 * a tapped vendor-channel notice opens. There is no push cloud or vendor channel here, so the
 * stand-in never calls onSysNoticeOpened by itself.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
