package com.mobile.wiget.callback;

/**
 * 登录回调
 *
 */
public interface TDLoginCallback {
    /**
     * 登录成功
     */
    void onLoginSuccess();

    /**
     * 登录失败
     *
     * @param errorCode    错误代码
     * @param errorMessage 错误详情
     */
    void onLoginFailed(int errorCode, String errorMessage);
}
