/*
 * Builds okhttp requests for GET with query parameters, POST with a form, or multipart upload, and
 * sends each through enqueue on one shared client. The body is read on okhttp's worker thread,
 * then the outcome is posted through mainHandler, so every StringCallback method but
 * onBeforeRequest runs on the main thread. URL errors found before a call exists reach onFailure
 * with a null Call.
 */
package com.mobile.tddatasdk.network;

import android.os.Handler;
import android.os.Looper;

import com.mobile.tddatasdk.network.otherInterface.StringCallback;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP helper of the data SDK on okhttp: GET with query parameters, POST as a form, and file
 * upload as multipart. Requests run asynchronously; answers come back on the main thread.
 */
public class OkHttpTool {

    private static OkHttpTool instance;
    private final OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpTool() {
        // One client for all requests: it gives up after 10 s without a connection, or after 30 s
        // without data while reading.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpTool getInstance() {
        if (instance == null) {
            instance = new OkHttpTool();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void doGet(String url, Map<String, String> params, StringCallback callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for text that is not an http or https URL; that case is
        // reported through onFailure instead of thrown.
        if (httpUrl == null) {
            fail(null, new IOException("bad url " + url), callback);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    public void doPost(String url, Map<String, String> params, StringCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Entries with a null value are left out of the form altogether rather than sent
                // as empty fields.
                if (e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
        }
        Request request;
        try {
            request = new Request.Builder().url(url).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            fail(null, new IOException(e), callback);
            return;
        }
        enqueue(request, callback);
    }

    public void uploadFile(File file, String url, MediaType mediaType, Map<String, String> params, StringCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    body.addFormDataPart(e.getKey(), e.getValue());
                }
            }
        }
        // The file part goes last, under field name "file"; the body only wraps the file and reads
        // it while the request is written, so a missing file shows up as onFailure.
        body.addFormDataPart("file", file.getName(), RequestBody.create(mediaType, file));
        Request request;
        try {
            request = new Request.Builder().url(url).post(body.build()).build();
        } catch (IllegalArgumentException e) {
            fail(null, new IOException(e), callback);
            return;
        }
        enqueue(request, callback);
    }

    private void enqueue(final Request request, final StringCallback callback) {
        if (callback != null) {
            // Runs synchronously on the caller's thread before the call is queued, unlike every
            // other callback method.
            callback.onBeforeRequest(request);
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e, callback);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String body;
                try {
                    // Read here on the okhttp thread because string() does blocking I/O that must
                    // stay off the main thread; it also closes the body. A reply without a body
                    // counts as the empty string.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    fail(call, e, callback);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        // Any status outside 200-299 goes to onError with that code, e.g. a 404
                        // gives onError(response, 404), and the body read above is dropped.
                        if (!response.isSuccessful()) {
                            callback.onError(response, response.code());
                            return;
                        }
                        try {
                            callback.onSuccess(response, body);
                        } catch (JSONException e) {
                            // A JSONException from the callback's own parsing is reported as
                            // onError with -1, a value no HTTP status uses, so callers can tell a
                            // bad body from a bad status.
                            callback.onError(response, -1);
                        }
                    }
                });
            }
        });
    }

    private void fail(final Call call, final IOException e, final StringCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(call, e);
                }
            }
        });
    }
}
