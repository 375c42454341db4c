/*
 * Sends three HTTP requests, a GET for system info and JSON POSTs for login and current login
 * info, and relays outcomes to a RequestSateListener. Each method logs its start, null-checks any
 * outgoing bean and fails the listener early, then builds a ServerCallBack around a parser for the
 * expected result type. The callback overrides run the superclass handler first, null-check the
 * parsed result, and forward success only if that check passes; failures are logged and forwarded
 * unchanged.
 */
package com.dranonix.pgauthkit.web_manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dranonix.baselibrary.baseutil.LogUtil;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.BeanFieldNullChecker_235068304;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.datacenter.remote.parser.DataStringParser;
import com.dranonix.datacenter.remote.request.JsonBuildUtil;
import com.dranonix.network.HttpUtil;
import com.dranonix.pgauthkit.bean.RequestGetModules;
import com.dranonix.pgauthkit.bean.RequestLoginInfo;
import com.dranonix.pgauthkit.bean.ResponseGetModules;
import com.dranonix.pgauthkit.bean.ResponseSystemInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and no fields, so calls share no state; each call builds its own
 * headers, callback and request.
 */
public final class AKWebManagerImpl {
    /**
     * Has no outgoing bean to validate, so only the parsed response is null-checked before it
     * reaches listener.
     */
    public static final void getSystemInfo(final Context context, @NonNull final String url, @NonNull final RequestSateListener<ResponseSystemInfo> listener) {
        String tag = "AKWebManagerImpl getSystemInfo ";
        LogUtil.d("nh", tag + "start");
        final ServerCallBack<ResponseSystemInfo> callBack = new ServerCallBack<ResponseSystemInfo>(listener, new DataModelParser<ResponseSystemInfo>(ResponseSystemInfo.class) {
        }) {
            @Override
            public void onSuccess(int code, final ResponseSystemInfo response) {
                LogUtil.d("nh", tag + "onSuccess");
                // super.onSuccess runs before the null check, so base-class handling still happens
                // for a response that is then rejected.
                super.onSuccess(code, response);

                // 对收到的ResponseSystemInfo内容的关键字段进行空指针校验
                NullPointerException nullError = BeanFieldNullChecker_235068304.check(response);
                // A non-null result means a key field is missing; the return stops this override
                // from also calling listener.onSuccess.
                if (nullError != null) {
                    listener.onFailure(nullError);
                    return;
                }

                // 以上未抛异常，本条内容可用
                listener.onSuccess(code, response);
            }

            @Override
            public void onFailure(Throwable t) {
                LogUtil.e("nh", tag + "onFailure");
                super.onFailure(t);
                listener.onFailure(t);
            }
        };

        // Starts empty and nothing is added, so this GET sends no extra headers from here.
        Map<String, String> headers = new HashMap<>();

        // The request is tagged with context and passed to enqueue together with callBack.
        HttpUtil.get(url)
                .tag(context)
                .headers(headers)
                .enqueue(callBack);
    }

    // 用户登录平台接口
    public static final void loginPt(final Context context, @NonNull final String url, @NonNull final RequestLoginInfo requestLoginInfo, @NonNull final RequestSateListener<String> listener) {
        String tag = "AKWebManagerImpl loginPt ";
        LogUtil.d("nh", tag + "start");

        // 对发送的RequestLoginInfo内容的关键字段进行空指针校验
        NullPointerException nullError = BeanFieldNullChecker_235068304.check(requestLoginInfo);
        // Validation comes before the callback and the request are built, so a bean that fails the
        // check reaches listener.onFailure and no request is sent.
        if (nullError != null) {
            listener.onFailure(nullError);
            return;
        }

        // 对RequestLoginInfo内容的关键字段校验通过，建立回调
        final ServerCallBack<String> callBack = new ServerCallBack<String>(listener, new DataStringParser() {
        }) {
            // DataStringParser yields a String, so check is applied to that String instead of a
            // bean.
            @Override
            public void onSuccess(int code, final String result) {
                LogUtil.d("nh", tag + "onSuccess");
                super.onSuccess(code, result);

                // 对收到的返回内容进行空指针校验
                NullPointerException nullError = BeanFieldNullChecker_235068304.check(result);
                if (nullError != null) {
                    listener.onFailure(nullError);
                    return;
                }

                // 以上未抛异常，本条内容可用
                listener.onSuccess(code, result);
            }

            @Override
            public void onFailure(Throwable t) {
                LogUtil.e("nh", tag + "onFailure");
                super.onFailure(t);
                listener.onFailure(t);
            }
        };

        Map<String, String> headers = new HashMap<>();

        // Round-trips the bean through fastjson: serialized to JSON text, parsed back into a
        // JSONObject, then turned into the body by JsonBuildUtil.getParam.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(requestLoginInfo));

        // Posts with a JSON UTF-8 content type and an empty header map.
        HttpUtil.post(url)
                .tag(context)
                .headers(headers)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsonObject))
                .enqueue(callBack);
    }

    /**
     * headersMap must not be null: putAll below dereferences it, and that would throw after the
     * callback is built instead of reaching listener.
     */
    public static final void getCurrentLoginInfo(final Context context, @NonNull final String url, @NonNull RequestGetModules requestGetModules, @NonNull final RequestSateListener<ResponseGetModules> listener, Map<String, String> headersMap) {
        String tag = "AKWebManagerImpl getCurrentLoginInfo ";
        LogUtil.d("nh", tag + "start");

        // 对发送的RequestGetModules内容的关键字段进行空指针校验
        NullPointerException nullError = BeanFieldNullChecker_235068304.check(requestGetModules);
        if (nullError != null) {
            listener.onFailure(nullError);
            return;
        }

        // 对RequestGetModules内容的关键字段校验通过，建立回调
        final ServerCallBack<ResponseGetModules> callBack = new ServerCallBack<ResponseGetModules>(listener, new DataModelParser<ResponseGetModules>(ResponseGetModules.class) {
        }) {
            @Override
            public void onSuccess(int code, final ResponseGetModules response) {
                LogUtil.d("nh", tag + "onSuccess");
                super.onSuccess(code, response);

                // 对收到的ResponseGetModules内容的关键字段进行空指针校验
                NullPointerException nullError = BeanFieldNullChecker_235068304.check(response);
                if (nullError != null) {
                    listener.onFailure(nullError);
                    return;
                }

                // 以上未抛异常，本条内容可用
                listener.onSuccess(code, response);
            }

            @Override
            public void onFailure(Throwable t) {
                LogUtil.e("nh", tag + "onFailure");
                super.onFailure(t);
                listener.onFailure(t);
            }
        };

        // Caller headers are copied into a fresh map; a two-entry headersMap sends exactly those
        // two headers.
        Map<String, String> headers = new HashMap<>();

        //添加请求headers
        headers.putAll(headersMap);

        // Same fastjson round trip as loginPt, producing the JSON body from requestGetModules.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(requestGetModules));

        HttpUtil.post(url)
                .tag(context)
                .headers(headers)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsonObject))
                .enqueue(callBack);
    }

}
