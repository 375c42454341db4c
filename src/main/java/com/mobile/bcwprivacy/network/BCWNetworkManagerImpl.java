/*
 * Sends the privacy requests through HttpUtil and hands parsed, null-checked results to a
 * RequestSateListener. Each method checks params with BeanFieldNullChecker_1417137384 and fails at
 * once without sending if the check fails. Otherwise it builds a ServerCallBack that parses the
 * body into the response class, checks the parsed bean the same way and calls listener.onSuccess
 * only if the bean passes. Parameters are copied through fastjson into a fresh Map<String, String>
 * and sent with an empty header map, with the request built from the caller's TAG and tagged with
 * ctx. getPrivacyUrl and getPrivacyHtmlUrl run identical steps with the same response type, so
 * only the TAG passed by the caller sets them apart.
 */
package com.mobile.bcwprivacy.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.mobile.bcwprivacy.network.bean.GetPrivacyUrlResponse;
import com.mobile.bcwprivacy.network.bean.GetPrivacyVersion;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.BeanFieldNullChecker_1417137384;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.network.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method is static, so the class is used without instances.
 */
public final class BCWNetworkManagerImpl {

    /**
     * 本方法需要用户对请求结果是否为空判断
     *
     * @param ctx      上下文
     * @param params   body
     * @param listener 接口回调
     */
    public static final void getPrivacyUrl(
            final Context ctx,
            String TAG,
            final Map<String, String> params,
            final RequestSateListener<GetPrivacyUrlResponse> listener
    ) {

        // The checker returns an exception, or null when params pass. On an exception the listener
        // gets it through onFailure and no request is built or sent.
        NullPointerException checker = BeanFieldNullChecker_1417137384.check(params);
        if (null != checker) {
            listener.onFailure(checker);
            return;
        }

        /* 创建Callback */
        ServerCallBack<GetPrivacyUrlResponse> callback = new ServerCallBack<GetPrivacyUrlResponse>(listener, new DataModelParser(GetPrivacyUrlResponse.class) {
        }) {
            // The response arrives already parsed into GetPrivacyUrlResponse by the
            // DataModelParser given to this callback.
            @Override
            public void onSuccess(int code, GetPrivacyUrlResponse getPrivacyUrlResponse) {
                super.onSuccess(code, getPrivacyUrlResponse);

                // A parsed response that fails the null check is reported through onFailure, so
                // the listener never receives it in onSuccess.
                NullPointerException checker = BeanFieldNullChecker_1417137384.check(getPrivacyUrlResponse);
                if (null != checker) {
                    listener.onFailure(checker);
                    return;
                }
                listener.onSuccess(code, getPrivacyUrlResponse);
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);

                // Failures reach the listener unchanged, after the base callback has handled them.
                listener.onFailure(t);
            }
        };


        /* 配置请求头 */
        Map<String, String> headerMap = new HashMap<String, String>();

        /* 配置请求参数 */
        Map<String, String> requestParamsMap =
                JSON.parseObject(JSON.toJSONString(params), new TypeReference<Map<String, String>>() {
                });

        /* 请求提交 */
        HttpUtil.get(TAG)
                .tag(ctx)
                .headers(headerMap)
                .params(requestParamsMap)
                .enqueue(callback);
    }


    /**
     * 本方法需要用户对请求结果是否为空判断
     *
     * @param ctx      上下文
     * @param params   body
     * @param listener 接口回调
     */
    public static final void getPrivacyVersion(
            final Context ctx,
            String TAG,
            final Map<String, String> params,
            final RequestSateListener<GetPrivacyVersion> listener
    ) {

        // Takes the same steps as getPrivacyUrl, with GetPrivacyVersion as the parsed and checked
        // type.
        NullPointerException checker = BeanFieldNullChecker_1417137384.check(params);
        if (null != checker) {
            listener.onFailure(checker);
            return;
        }

        /* 创建Callback */
        ServerCallBack<GetPrivacyVersion> callback = new ServerCallBack<GetPrivacyVersion>(listener, new DataModelParser(GetPrivacyVersion.class) {
        }) {
            @Override
            public void onSuccess(int code, GetPrivacyVersion getPrivacyVersion) {
                super.onSuccess(code, getPrivacyVersion);

                // An incomplete version bean goes to onFailure instead of onSuccess.
                NullPointerException checker = BeanFieldNullChecker_1417137384.check(getPrivacyVersion);
                if (null != checker) {
                    listener.onFailure(checker);
                    return;
                }
                listener.onSuccess(code, getPrivacyVersion);
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);

                listener.onFailure(t);
            }
        };


        /* 配置请求头 */
        Map<String, String> headerMap = new HashMap<String, String>();

        /* 配置请求参数 */
        Map<String, String> requestParamsMap =
                JSON.parseObject(JSON.toJSONString(params), new TypeReference<Map<String, String>>() {
                });

        /* 请求提交 */
        HttpUtil.get(TAG)
                .tag(ctx)
                .headers(headerMap)
                .params(requestParamsMap)
                .enqueue(callback);
    }


    /**
     * 本方法需要用户对请求结果是否为空判断
     *
     * @param ctx      上下文
     * @param params   body
     * @param listener 接口回调
     */
    public static final void getPrivacyHtmlUrl(
            final Context ctx,
            String TAG,
            final Map<String, String> params,
            final RequestSateListener<GetPrivacyUrlResponse> listener
    ) {

        // Takes the same steps and uses the same response type as getPrivacyUrl. Only the TAG the
        // caller passes differs.
        NullPointerException checker = BeanFieldNullChecker_1417137384.check(params);
        if (null != checker) {
            listener.onFailure(checker);
            return;
        }

        /* 创建Callback */
        ServerCallBack<GetPrivacyUrlResponse> callback = new ServerCallBack<GetPrivacyUrlResponse>(listener, new DataModelParser(GetPrivacyUrlResponse.class) {
        }) {
            @Override
            public void onSuccess(int code, GetPrivacyUrlResponse getPrivacyUrlResponse) {
                super.onSuccess(code, getPrivacyUrlResponse);

                // The same bean check as in getPrivacyUrl decides between onFailure and onSuccess.
                NullPointerException checker = BeanFieldNullChecker_1417137384.check(getPrivacyUrlResponse);
                if (null != checker) {
                    listener.onFailure(checker);
                    return;
                }
                listener.onSuccess(code, getPrivacyUrlResponse);
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);

                listener.onFailure(t);
            }
        };


        /* 配置请求头 */
        Map<String, String> headerMap = new HashMap<String, String>();

        /* 配置请求参数 */
        Map<String, String> requestParamsMap =
                JSON.parseObject(JSON.toJSONString(params), new TypeReference<Map<String, String>>() {
                });

        /* 请求提交 */
        HttpUtil.get(TAG)
                .tag(ctx)
                .headers(headerMap)
                .params(requestParamsMap)
                .enqueue(callback);
    }
}
