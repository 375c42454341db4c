package com.mobile.tddatasdk.network.otherInterface;

import org.json.JSONException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Answer of an OkHttpTool request, delivered on the main thread: onSuccess with the body of a
 * 2xx reply, onError with the HTTP code of any other reply, onFailure when no reply came.
 */
public abstract class StringCallback {

    public void onBeforeRequest(Request request) {
    }

    public void onError(Response response, int errorCode) {
    }

    public abstract void onFailure(Call call, IOException e);

    public abstract void onSuccess(Response response, String result) throws JSONException;
}
