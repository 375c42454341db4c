/*
 * Sends two POST requests, one with a prebuilt JSON string and one with a request bean turned into
 * JSON, and reports each result to a RequestSateListener. Both methods follow the same sequence.
 * They check the request with BeanFieldNullChecker_1199995474 and fail early, then wrap the
 * listener in a ServerCallBack that parses the reply into a response bean. They check that bean
 * the same way, then copy the headers and enqueue the call tagged with the Context. A reply that
 * parses but fails the check reaches the listener as onFailure, not onSuccess.
 */
package com.mobile.hydrology_main.business.main.web;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.hydrology_main.business.main.bean.MqInfoRequestBean;
import com.mobile.hydrology_main.business.main.bean.MqInfoResponseBean;
import com.mobile.hydrology_main.business.main.bean.PushConfigResponseBean;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.BeanFieldNullChecker_1199995474;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.datacenter.remote.request.JsonBuildUtil;
import com.dranonix.network.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public final class HomeWebImpl {

    /**
     * 描述:    获取极光推送相关配置
     * ---------------------
     *
     * @param context
     * @param url
     * @param jsonRequest
     * @param listener
     */
    public static final void getPushConfig(Context context, String url, String jsonRequest, RequestSateListener<PushConfigResponseBean> listener, Map<String, String> headers) {
        // A non-null result means the request failed the check; it goes to the listener and no
        // HTTP call is made.
        NullPointerException exception = BeanFieldNullChecker_1199995474.check(jsonRequest);
        if (exception != null) {
            listener.onFailure(exception);
            return;
        }

        ServerCallBack<PushConfigResponseBean> callBack = new ServerCallBack<PushConfigResponseBean>(listener, new DataModelParser<PushConfigResponseBean>(PushConfigResponseBean.class) {
        }) {
            @Override
            public void onSuccess(int responseCode, PushConfigResponseBean responseBean) {
                super.onSuccess(responseCode, responseBean);
                // Runs after super.onSuccess, so a parsed reply that fails the field check becomes
                // a failure for the caller.
                NullPointerException exception = BeanFieldNullChecker_1199995474.check(responseBean);
                if (exception != null) {
                    listener.onFailure(exception);
                    return;
                }
                listener.onSuccess(responseCode, responseBean);
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures of the request itself go to super first, then to the caller's listener.
                super.onFailure(t);
                listener.onFailure(t);
            }
        };

        HashMap<String, String> headersTemp = new HashMap<>();
        // Copies the caller's map so the request gets its own map; headers must not be null,
        // because HashMap.putAll throws on null.
        headersTemp.putAll(headers);

        HttpUtil.post(url)
                .tag(context)
                .headers(headersTemp)
                .setBodyString("application/json;charset=UTF-8", jsonRequest)
                .enqueue(callBack);
    }

    /**
     * 描述:    获取MQ信息
     * ---------------------
     *
     * @param context
     * @param url
     * @param jsonRequest
     * @param listener
     */
    public static final void getMQInfo(Context context, String url, MqInfoRequestBean jsonRequest, RequestSateListener<MqInfoResponseBean> listener, Map<String, String> headers) {
        NullPointerException exception = BeanFieldNullChecker_1199995474.check(jsonRequest);
        if (exception != null) {
            listener.onFailure(exception);
            return;
        }

        ServerCallBack<MqInfoResponseBean> callBack = new ServerCallBack<MqInfoResponseBean>(listener, new DataModelParser<MqInfoResponseBean>(MqInfoResponseBean.class) {
        }) {
            @Override
            public void onSuccess(int responseCode, MqInfoResponseBean responseBean) {
                super.onSuccess(responseCode, responseBean);
                NullPointerException exception = BeanFieldNullChecker_1199995474.check(responseBean);
                if (exception != null) {
                    listener.onFailure(exception);
                    return;
                }
                listener.onSuccess(responseCode, responseBean);
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                listener.onFailure(t);
            }
        };

        HashMap<String, String> headersTemp = new HashMap<>();
        headersTemp.putAll(headers);

        JSONObject param;
        // Round-trips the bean through fastjson into a JSONObject, which JsonBuildUtil.getParam
        // turns into the body text, unlike getPushConfig which sends its string as given.
        String paramsJson = JSON.toJSONString(jsonRequest);
        param = JSON.parseObject(paramsJson);

        HttpUtil.post(url)
                .tag(context)
                .headers(headersTemp)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(param))
                .enqueue(callBack);
    }
}
