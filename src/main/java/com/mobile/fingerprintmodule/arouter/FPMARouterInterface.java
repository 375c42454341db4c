/*
 * Route path strings used with ARouter. Each must equal the @Route path on its target activity, or
 * navigation built from it finds no screen.
 */
package com.mobile.fingerprintmodule.arouter;

public class FPMARouterInterface {

    public static final String FPM_FINGERPRINT_LOGIN = "/fingerprintmodule/FPMFingerprintLoginActivity"; //指纹登陆页面
    public static final String FPM_GESTURE_LOGIN = "/fingerprintmodule/FPMGestureLoginActivity"; //手势密码登陆页面
    public static final String FPM_GESTURE_SETTING = "/fingerprintmodule/FPMGestureSettingActivity"; //手势密码设置页面
    public static final String FPM_GESTURE_RESET= "/fingerprintmodule/FPMGestureResetActivity"; //手势密码重置页面


}
