package com.mobile.wiget.callback;

/**
 * 登出回调
 *
 */
public interface TDLogoutCallback {
    /**
     * 登出成功
     */
    void onLogoutSuccess();

    /**
     * 登出失败
     *
     * @param errorCode    错误码
     * @param errorMessage 错误详情
     */
    void onLogoutFailed(int errorCode, String errorMessage);
}
