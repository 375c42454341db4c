/*
 * Integer constants for the login module, in groups: screen origins, event-bus results,
 * fingerprint animation states and login-method choices. Values repeat across groups, for example
 * 1 appears in three groups, so compare a value only against constants from its own group.
 */
package com.mobile.fingerprintmodule.common;

public class FPMUIMacro {
    /**
     * 来自是指纹识别
     */
    public static final int FROM_FINGERPRINT = 1;

    /**
     * 来自是手势密码解锁
     */
    public static final int FROM_GESTURE_PASSWORD = 2;

    /**
     * 密码验证
     */
    public static final int FROM_PASSWORD = 3;

    /**
     * 手势密码验证
     */
    public static final int FROM_CHECK_GESTURE_PASSWORD = 4;

    /**
     * 手势密码验证转圈登录
     */
    public static final int FROM_CHECK_GESTURE_TO_LOGIN = 5;

    /**
     * 推送报警开关
     */
    public static final int SWITCH_FROM_PUSH_ALARM = 32;

    /**
     * 指纹识别成功
     */
    public static final int EVENTBUS_LOGIN_SUCCEEDED = 1;

    /**
     * 指纹识别失败
     */
    public static final int EVENTBUS_LOGIN_FAILED = 2;

    /**
     * 指纹识别APP退出
     */
    public static final int EVENTBUS_LOGIN_EXITAPP = 3;



    /**指纹任务等待确认识别下滑**/
    public static final int FINGERPRINT_WATING_DOWN = 1021;
    /**指纹任务开始识别下滑****/
    public static final int FINGERPRINT_DOWN =1022;
    /**指纹识别成功上划****/
    public static final int FINGERPRINT_UP =1023;

    /** 登录验证方式选择 **/
    public static final int MODEL_SELECT_FINGERPRINT = 1;
    /**
     * The login screen compares choices against the literals 2 and 3, which equal these gesture
     * and account values.
     */
    public static final int MODEL_SELECT_GESTURE_PASSWORD = 2;
    public static final int MODEL_SELECT_UAER_ACCOUNT = 3;
    public static final int MODEL_SELECT_DEVICE_VERTIFY = 4;

}
