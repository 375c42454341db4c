package com.mobile.router_manager.response_listener;

/**
 * Result of a request handed across modules: the status code and the parsed response, or the
 * failure.
 */
public interface HCBaseResponseListener<T> {
    void onSuccess(int code, T t);

    void onFailure(Throwable throwable);
}
