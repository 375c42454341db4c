/*
 * Builds okhttp requests from a URL, optional headers and either query parameters, a JSON body or
 * multipart parts, and runs each of them through send on one shared client. Each request method
 * parses the URL first; a null or unparsable URL never reaches the network and ends in onFailure
 * with a null Call. send calls onBeforeRequest synchronously, enqueues the call and posts every
 * outcome to the main thread, choosing onError, onFailure or onSuccess from the status code and
 * from whether the body reads into the callback's result type. BaseModelContract hands this single
 * instance to its subclasses.
 */
package com.mobile.cbgnetwork;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The models' HTTP helper on okhttp. Bodies are sent as JSON (Gson), answers are read with Gson
 * into the callback's type. Redirects are not followed, so a 301 reaches onError with its
 * Location header. Every request is tagged with the given tag.
 */
public class OkHttpTool {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json;charset=UTF-8");

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to
     * threads that skip the synchronized block.
     */
    private static volatile OkHttpTool instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .followRedirects(false)
            .followSslRedirects(false)
            .build();
    /**
     * With HTML escaping off, characters such as <, > and = go into JSON bodies as they are
     * instead of as Unicode escapes.
     */
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static OkHttpTool getInstance() {
        if (instance == null) {
            synchronized (OkHttpTool.class) {
                if (instance == null) {
                    instance = new OkHttpTool();
                }
            }
        }
        return instance;
    }

    public <T> void doGet(String url, MyHttpCallback<T> callback, Object tag) {
        doGetByJsonType(url, null, null, callback, tag);
    }

    public <T> void doGet(String url, Map<String, String> params, MyHttpCallback<T> callback, Object tag) {
        doGetByJsonType(url, null, params, callback, tag);
    }

    /** GET with headers, params as the query. */
    public <T> void doGetByJsonType(String url, Map<String, String> headers, Map<String, String> params,
                                    MyHttpCallback<T> callback, Object tag) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            invalidUrl(url, callback);
            return;
        }
        // Parameters are appended after any query the URL already has, so a name present in both
        // is sent twice; a null value adds the name with no value.
        if (params != null) {
            HttpUrl.Builder b = httpUrl.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                b.addQueryParameter(e.getKey(), e.getValue());
            }
            httpUrl = b.build();
        }
        send(request(httpUrl, headers, tag).get(), callback);
    }

    /** POST of the body map as a JSON object. */
    public <T> void doPostByJsonType(String url, Map<String, String> body, MyHttpCallback<T> callback, Object tag) {
        // gson.toJson of a null map gives the text null, so the body is the JSON literal null
        // rather than empty.
        doPostByJsonType(url, null, gson.toJson(body), callback, tag);
    }

    public <T> void doPostByJsonType(String url, Map<String, String> headers, Map<String, Object> body,
                                     MyHttpCallback<T> callback, Object tag) {
        doPostByJsonType(url, headers, gson.toJson(body), callback, tag);
    }

    /** POST of a JSON string as it is. */
    public <T> void doPostByJsonType(String url, Map<String, String> headers, String json,
                                     MyHttpCallback<T> callback, Object tag) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            invalidUrl(url, callback);
            return;
        }
        // Every JSON POST ends here; a null string gives an empty body that still carries the JSON
        // content type.
        RequestBody requestBody = RequestBody.create(JSON_TYPE, json == null ? "" : json);
        send(request(httpUrl, headers, tag).post(requestBody), callback);
    }

    /**
     * A name of its own, since a doPostByJsonType taking Map<String, Object> would erase to the
     * same signature as the Map<String, String> one.
     */
    public <T> void doPostByJsonTypeObj(String url, Map<String, Object> body, MyHttpCallback<T> callback, Object tag) {
        doPostByJsonType(url, null, gson.toJson(body), callback, tag);
    }

    public <T> void doPostByJsonTypeObj(String url, Map<String, String> headers, Map<String, Object> body,
                                        MyHttpCallback<T> callback, Object tag) {
        doPostByJsonType(url, headers, gson.toJson(body), callback, tag);
    }

    /** Multipart POST: params as form fields, then each file as a part named "files". */
    public <T> void uploadFiles(List<String> paths, String url, Map<String, String> headers, Map<String, Object> params,
                                MyHttpCallback<T> callback, Object tag) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            invalidUrl(url, callback);
            return;
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // String.valueOf turns a null value into the field text null; fields follow the
                // map's iteration order.
                body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        if (paths != null) {
            for (String path : paths) {
                File file = new File(path);
                // The type is guessed from the file name alone, e.g. photo.jpg gives image/jpeg;
                // an unknown extension falls back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                // The file is read only when the body is written, so a missing file shows up later
                // as onFailure, not here.
                body.addFormDataPart("files", file.getName(), RequestBody.create(mediaType, file));
            }
        }
        send(request(httpUrl, headers, tag).post(body.build()), callback);
    }

    private Request.Builder request(HttpUrl url, Map<String, String> headers, Object tag) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // header replaces an earlier value of the same name; null keys or values are
                // skipped because okhttp rejects them.
                if (e.getKey() != null && e.getValue() != null) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
        }
        return builder;
    }

    private <T> void send(Request.Builder builder, final MyHttpCallback<T> callback) {
        Request request = builder.build();
        // Runs before enqueue, so an exception thrown here reaches the caller and the call is
        // never sent.
        callback.onBeforeRequest(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main(() -> callback.onFailure(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                final T result;
                // The body is closed when this block ends, before onError runs on the main thread,
                // so onError sees the code and headers but can no longer read the body.
                try (ResponseBody body = response.body()) {
                    // isSuccessful means 200 to 299; e.g. a 301 goes to onError with code 301.
                    if (!response.isSuccessful()) {
                        main(() -> callback.onError(response, code));
                        return;
                    }
                    // An empty or missing body gives an empty string for String and null from Gson
                    // for other types, which onSuccess then receives.
                    result = parse(body == null ? "" : body.string(), callback.getResultType());
                } catch (Exception e) {
                    // Gson's parse errors are unchecked, so they are wrapped to fit onFailure's
                    // IOException; read errors pass through unchanged.
                    final IOException error = e instanceof IOException ? (IOException) e : new IOException(e);
                    main(() -> callback.onFailure(call, error));
                    return;
                }
                main(() -> callback.onSuccess(response, result));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T parse(String body, Type type) {
        // String skips Gson so the raw text arrives even when it is not JSON; StringCallback
        // resolves to this type.
        if (type == String.class) {
            return (T) body;
        }
        return gson.fromJson(body, type);
    }

    private <T> void invalidUrl(String url, final MyHttpCallback<T> callback) {
        final IOException e = new IOException("invalid url: " + url);
        main(() -> callback.onFailure(null, e));
    }

    private static void main(Runnable r) {
        // post always queues, even when called on the main thread, so callbacks run after the
        // current main-thread task finishes.
        new Handler(Looper.getMainLooper()).post(r);
    }
}
