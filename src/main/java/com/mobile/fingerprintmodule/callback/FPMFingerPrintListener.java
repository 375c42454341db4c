/*
 * Groups two callback interfaces: one for the outcomes of fingerprint and gesture login, and one
 * for a request to exit the app.
 */
package com.mobile.fingerprintmodule.callback;

import android.app.Activity;

public class FPMFingerPrintListener {

    /**
     * 指纹识别回调
     */
    public interface FPMFingerPrintCallback {

        /**
         * Asks the receiver to switch to password login. Unlike the other methods, it takes no
         * activity argument.
         */
        void gotoPwdLogin();

        /**
         * 指纹识别成功
         */
        void onAuthenticationSucceeded(Activity activity);

        /**
         * 手势识别成功
         */
        void onGestureLoginSuccess(Activity activity);

        /**
         * 指纹识别失败
         */
        void onAuthenticationFailed();

        /**
         * 指纹需抬起
         */
        void onAuthenticationHelpFingerprintUp();

        /**
         * 指纹识别错误
         */
        void onAuthenticationError(int errMsgId, CharSequence errString);

        /**
         * 指纹关闭
         */
        void onFingerPrintCloseOk();

    }

    /**
     * 退出App的回调
     */
    public interface FPMExitAppCallback {
        /**
         * Fired when the login flow asks for the whole app to close.
         */
        void onExitApp();
    }

}
