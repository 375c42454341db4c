package com.mobile.cbgauthkit.bean;

/**
 * 推送配置（/pangu/appmanage/getJPushConfig 的返回），整体交给 GetAlarmConfigListener
 */
public class AlarmConfigInfo {
}
