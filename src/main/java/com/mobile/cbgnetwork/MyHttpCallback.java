package com.mobile.cbgnetwork;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of an OkHttpTool request. T, the type the body is read into, is taken from the
 * subclass's generic superclass (e.g. {@code new MyHttpCallback<BaseBean<List<X>>>() {}}).
 * onBeforeRequest runs on the caller's thread before sending; the others on the main thread:
 * onSuccess for a 2xx status with the parsed body, onError for any other status (redirects are
 * not followed), onFailure for a transport error or a body that can't be read as T.
 */
public abstract class MyHttpCallback<T> {
    private final Type resultType;

    public MyHttpCallback() {
        resultType = findResultType(getClass());
    }

    public abstract void onBeforeRequest(Request request);

    public abstract void onFailure(Call call, IOException e);

    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Response response, int errorCode);

    Type getResultType() {
        return resultType;
    }

    private static Type findResultType(Class<?> cls) {
        while (cls != null && cls != MyHttpCallback.class) {
            Type sup = cls.getGenericSuperclass();
            if (sup instanceof ParameterizedType
                    && ((ParameterizedType) sup).getRawType() == MyHttpCallback.class) {
                return ((ParameterizedType) sup).getActualTypeArguments()[0];
            }
            cls = cls.getSuperclass();
        }
        return Object.class;
    }
}
