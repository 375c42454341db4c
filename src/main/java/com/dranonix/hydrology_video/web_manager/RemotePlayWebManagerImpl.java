/*
 * Static helpers that send remote-playback requests through HttpUtil and report through a
 * RequestSateListener. Each method first runs the request through the null checker and fails fast
 * via the listener. It then wraps the listener in a ServerCallBack that parses the reply, checks
 * the parsed value again and forwards success or failure, copies the caller's headers into a new
 * map and enqueues the call. The two POST calls send the request bean as a JSON body and hand back
 * the raw response String; the device-info call sends the bean's fields as GET query parameters
 * and hands back a parsed ResponseQueryDeviceInfo.
 */
package com.dranonix.hydrology_video.web_manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.BeanFieldNullChecker_1004101466;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.datacenter.remote.request.JsonBuildUtil;
import com.dranonix.hydrology_video.bean.RequestRecTemplete;
import com.dranonix.hydrology_video.bean.ResponseQueryDeviceInfo;
import com.dranonix.hydrology_video.bean.ResquestQueryDeviceInfo;
import com.dranonix.hydrology_video.business.remoteplay.model.RequestStorageServer;
import com.dranonix.network.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public final class RemotePlayWebManagerImpl {

    public static final void getStorageServerList(final Context context,
                                                  String baseURL,
                                                  RequestStorageServer request,
                                                  final RequestSateListener<String> listener,
                                                  Map<String, String> headerMap) {

        // The checker returns a NullPointerException when it rejects the object and null
        // otherwise; a rejected request goes to listener.onFailure and no HTTP call is made.
        NullPointerException npe = BeanFieldNullChecker_1004101466.check(request);
        if (npe != null) {
            listener.onFailure(npe);
            return;
        }

        ServerCallBack<String> serverCallBack = new ServerCallBack<String>(listener, new DataModelParser<String>(String.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, String response) {
                // ServerCallBack's own onSuccess runs before the response is checked, so it runs
                // even when a rejected reply then reaches the listener as onFailure instead of
                // onSuccess.
                super.onSuccess(statusCode, response);

                NullPointerException npe = BeanFieldNullChecker_1004101466.check(response);
                if (npe != null) {
                    listener.onFailure(npe);
                    return;
                }
                listener.onSuccess(statusCode, response);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Transport and parse failures are forwarded to the listener after
                // ServerCallBack's own handling.
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };

        HashMap<String, String> param = new HashMap<String, String>();
        // A null headerMap makes putAll throw NullPointerException to the caller, after the
        // request check and before anything is enqueued; the builder gets this copy, not the
        // caller's map.
        param.putAll(headerMap);

        // Round-trips the bean through fastjson to get a JSONObject of its serialized fields,
        // which JsonBuildUtil turns into the body string.
        JSONObject object = (JSONObject) JSON.parseObject(JSON.toJSONString(request));
        HttpUtil.post(baseURL)
                .tag(context)
                .headers(param)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(serverCallBack);
    }

    /**
     * Same flow as getStorageServerList with a RequestRecTemplete bean: JSON body by POST, reply
     * delivered as the raw String.
     */
    public static final void getRecTemplete(final Context context,
                                                  String baseURL,
                                                  RequestRecTemplete request,
                                                  final RequestSateListener<String> listener,
                                                  Map<String, String> headerMap) {

        NullPointerException npe = BeanFieldNullChecker_1004101466.check(request);
        if (npe != null) {
            listener.onFailure(npe);
            return;
        }

        ServerCallBack<String> serverCallBack = new ServerCallBack<String>(listener, new DataModelParser<String>(String.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);

                NullPointerException npe = BeanFieldNullChecker_1004101466.check(response);
                if (npe != null) {
                    listener.onFailure(npe);
                    return;
                }
                listener.onSuccess(statusCode, response);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };

        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(headerMap);

        JSONObject object = (JSONObject) JSON.parseObject(JSON.toJSONString(request));
        HttpUtil.post(baseURL)
                .tag(context)
                .headers(param)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(serverCallBack);
    }

    /**
     * Unlike the two POST helpers, this sends a GET and the parser maps the reply to
     * ResponseQueryDeviceInfo before the check and the listener see it.
     */
    public static final void getQueryDeviceInfo(Context context,
                                                String baseURL,
                                                ResquestQueryDeviceInfo request,
                                                final RequestSateListener<ResponseQueryDeviceInfo> listener,
                                                Map<String, String> headerMap) {

        NullPointerException npe = BeanFieldNullChecker_1004101466.check(request);
        if (npe != null) {
            listener.onFailure(npe);
            return;
        }

        ServerCallBack<ResponseQueryDeviceInfo> serverCallBack = new ServerCallBack<ResponseQueryDeviceInfo>(listener, new DataModelParser<ResponseQueryDeviceInfo>(ResponseQueryDeviceInfo.class) {

        }) {
            @Override
            public void onSuccess(int statusCode, ResponseQueryDeviceInfo info) {
                super.onSuccess(statusCode, info);
                NullPointerException npe = BeanFieldNullChecker_1004101466.check(info);
                if (npe != null) {
                    listener.onFailure(npe);
                    return;
                }
                listener.onSuccess(statusCode, info);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };

        HashMap<String, String> header = new HashMap<>();
        header.putAll(headerMap);
        // Converts the bean to a flat string map for query parameters via a fastjson round trip;
        // with fastjson's default settings null fields are left out of the JSON, so they produce
        // no parameter.
        Map<String, String> param = JSON.parseObject(JSON.toJSONString(request), new TypeReference<Map<String, String>>() {
        });

        HttpUtil.get(baseURL)
                .tag(context)
                .headers(header)
                .params(param)
                .enqueue(serverCallBack);
    }
}
