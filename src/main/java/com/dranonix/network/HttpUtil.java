package com.dranonix.network;

import android.util.Log;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP entry point on okhttp: {@code HttpUtil.get(url)} / {@code HttpUtil.post(url)}
 * give a builder that takes a tag, headers, query params and a body string, and
 * {@code enqueue(callback)} sends the request asynchronously.
 * Redirects are not followed: a 301 reaches the callback as it is, with its Location header.
 */
public final class HttpUtil {
    private static final String TAG = "HttpUtil";

    private static volatile boolean log;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .followRedirects(false)
            .followSslRedirects(false)
            .addInterceptor(chain -> {
                Request request = chain.request();
                if (log) {
                    Log.d(TAG, "--> " + request.method() + " " + request.url());
                }
                Response response = chain.proceed(request);
                if (log) {
                    Log.d(TAG, "<-- " + response.code() + " " + request.url());
                }
                return response;
            })
            .build();

    private HttpUtil() {
    }

    public static RequestBuilder get(String url) {
        return new RequestBuilder("GET", url);
    }

    public static RequestBuilder post(String url) {
        return new RequestBuilder("POST", url);
    }

    /** Turns the request/response log lines on or off. */
    public static void isLog(boolean isLog) {
        log = isLog;
    }

    /** Cancels every queued or running request made with this tag; their callbacks are not called. */
    public static void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : CLIENT.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : CLIENT.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static final class RequestBuilder {
        private final String method;
        private final String url;
        private Object tag;
        private Map<String, String> headers;
        private Map<String, String> params;
        private RequestBody body;

        private RequestBuilder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        public RequestBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public RequestBuilder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        /** Query parameters, added to the url. */
        public RequestBuilder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public RequestBuilder setBodyString(String mediaType, String body) {
            this.body = RequestBody.create(MediaType.parse(mediaType), body == null ? "" : body);
            return this;
        }

        /** Sends the request; an url that can't be parsed reaches callback.onFailure. */
        public void enqueue(Callback callback) {
            HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
            if (httpUrl == null) {
                callback.onFailure(null, new IOException("invalid url: " + url));
                return;
            }
            if (params != null) {
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    urlBuilder.addQueryParameter(e.getKey(), e.getValue());
                }
                httpUrl = urlBuilder.build();
            }
            Request.Builder builder = new Request.Builder().url(httpUrl).tag(tag);
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        builder.header(e.getKey(), e.getValue());
                    }
                }
            }
            if ("POST".equals(method)) {
                builder.post(body != null ? body : RequestBody.create(null, new byte[0]));
            } else {
                builder.get();
            }
            if (log) {
                Log.d(TAG, "enqueue " + method + " " + httpUrl);
            }
            CLIENT.newCall(builder.build()).enqueue(callback);
        }
    }
}
