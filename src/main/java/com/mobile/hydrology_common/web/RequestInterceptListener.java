/*
 * Adapts the generic request listener so that subclasses implement onRealSuccess and onRealFailure
 * instead. A socket timeout first shows a connect-timeout dialog, and the failure is then still
 * passed on.
 */
package com.mobile.hydrology_common.web;

import com.mobile.hydrology_common.util.RequestInterceptUtil;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;

import java.net.SocketTimeoutException;

public abstract class RequestInterceptListener<T> extends RequestSateListener<T> {
    /**
     * 继承通用请求接口实现请求成功回调方法
     */
    @Override
    public void onSuccess(int code, T t) {
        onRealSuccess(code, t);
    }

    /**
     * 继承通用请求接口实现请求失败回调方法
     */
    @Override
    public void onFailure(Throwable t) {
        // Only a SocketTimeoutException shows the dialog; any other error goes straight to
        // onRealFailure.
        if (t instanceof SocketTimeoutException) {
              RequestInterceptUtil.showConnectTimeOutDialog();
        }
        onRealFailure(t);
    }

    /**
     * 实现请求业务数据回调方法，与onFailure二选一
     * @param code
     * @param t
     */
    public abstract void onRealSuccess(int code, T t);

    /**
     * 实现请求业务失败回调方法，与onSuccess二选一
     * @param t
     */
    public abstract void onRealFailure(Throwable t);
}
