package com.dranonix.datacenter.remote.callback;

import android.os.Handler;
import android.os.Looper;

import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.network.HttpStatusException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The okhttp callback of a request made through HttpUtil. A 2xx body is run through the parser and
 * handed to onSuccess(code, parsed); a transport error, a non-2xx status (as HttpStatusException)
 * or a parse error goes to onFailure. Both are called on the main thread. This base class does not
 * call the listener: the subclasses do, after their own checks. A cancelled call reports nothing.
 */
public class ServerCallBack<T> implements Callback {
    private final DataModelParser<T> parser;

    public ServerCallBack(RequestSateListener<T> listener, DataModelParser<T> parser) {
        this.parser = parser;
    }

    public void onSuccess(int code, T data) {
    }

    public void onFailure(Throwable t) {
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        if (call != null && call.isCanceled()) {
            return;
        }
        main(() -> onFailure(e));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        final int code = response.code();
        final T data;
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                HttpStatusException e = new HttpStatusException(code, response.message(), response.headers());
                main(() -> onFailure(e));
                return;
            }
            String text = body == null ? "" : body.string();
            data = parser == null ? null : parser.parse(text);
        } catch (Exception e) {
            if (!call.isCanceled()) {
                main(() -> onFailure(e));
            }
            return;
        }
        if (call.isCanceled()) {
            return;
        }
        main(() -> onSuccess(code, data));
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
