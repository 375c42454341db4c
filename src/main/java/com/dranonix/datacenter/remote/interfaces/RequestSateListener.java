package com.dranonix.datacenter.remote.interfaces;

/**
 * What a request reports to its caller: the HTTP code with the parsed body, or the failure.
 * Both are called on the main thread.
 */
public abstract class RequestSateListener<T> {
    public abstract void onSuccess(int code, T data);

    public abstract void onFailure(Throwable t);
}
