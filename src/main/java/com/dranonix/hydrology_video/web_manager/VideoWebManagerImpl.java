/*
 * Static helpers for video-play server calls: alarm type list, alarm push, channel detail and
 * sleep/wake setting, each reporting through a RequestSateListener typed to its response bean.
 * Every method rejects a request the null checker flags via listener.onFailure before any network
 * call. It then wraps the listener in a ServerCallBack whose parser builds the response bean,
 * re-checks that bean before forwarding onSuccess, and forwards failures unchanged.
 * getPushAlarmList sends the bean's fields as GET query parameters; the other three POST a JSON
 * body, built from the bean for pushAlarm and setDormancyWake and taken verbatim from the String
 * argument for getDevDetailInfo.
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
import com.dranonix.hydrology_video.bean.RequestSetDormancyWake;
import com.dranonix.hydrology_video.bean.ResponseSetDormancyWake;
import com.dranonix.hydrology_video.business.amplayback.bean.PlayBackResponseBean;
import com.dranonix.hydrology_video.business.videoplay.model.RequestPushAlarm;
import com.dranonix.hydrology_video.business.videoplay.model.RequestPushAlarmList;
import com.dranonix.hydrology_video.business.videoplay.model.ResponsePushAlarm;
import com.dranonix.hydrology_video.business.videoplay.model.ResponsePushAlarmType;
import com.dranonix.network.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields; each call builds its own callback and header copy.
 */
public final class VideoWebManagerImpl {

    public static final void getPushAlarmList(final Context context,
                                              String baseURL,
                                              RequestPushAlarmList request,
                                              final RequestSateListener<ResponsePushAlarmType> listener,
                                              Map<String, String> headerMap) {

        // A non-null result from the checker is the rejection; it goes to the listener and the
        // method returns without building a callback or sending anything.
        NullPointerException npe = BeanFieldNullChecker_1004101466.check(request);
        if (npe != null) {
            listener.onFailure(npe);
            return;
        }

        ServerCallBack<ResponsePushAlarmType> serverCallBack = new ServerCallBack<ResponsePushAlarmType>(listener, new DataModelParser<ResponsePushAlarmType>(ResponsePushAlarmType.class) {
        }) {
            @Override
            public void onSuccess(int statusCode, ResponsePushAlarmType alarmType) {
                // ServerCallBack's own onSuccess runs before the parsed bean is checked, so it
                // runs even when the listener then receives onFailure for a rejected reply.
                super.onSuccess(statusCode, alarmType);
                NullPointerException npe = BeanFieldNullChecker_1004101466.check(alarmType);
                if (npe != null) {
                    listener.onFailure(npe);
                    return;
                }
                listener.onSuccess(statusCode, alarmType);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };
        // The builder receives a fresh copy of the caller's headers; a null headerMap throws
        // NullPointerException from putAll to the caller rather than reaching the listener.
        HashMap<String, String> header = new HashMap<>();
        header.putAll(headerMap);
        // fastjson serializes the bean and reads it back as a String-to-String map, giving one
        // query parameter per serialized field; null fields are omitted under fastjson's default
        // settings.
        Map<String, String> param = JSON.parseObject(JSON.toJSONString(request), new TypeReference<Map<String, String>>() {
        });
        HttpUtil.get(baseURL)
                .tag(context)
                .headers(header)
                .params(param)
                .enqueue(serverCallBack);
    }

    /**
     * POSTs the alarm bean as a JSON body and delivers a parsed ResponsePushAlarm.
     */
    public static final void pushAlarm(final Context context,
                                              String baseURL,
                                              RequestPushAlarm request,
                                              final RequestSateListener<ResponsePushAlarm> listener,
                                              Map<String, String> headerMap) {

        NullPointerException npe = BeanFieldNullChecker_1004101466.check(request);
        if (npe != null) {
            listener.onFailure(npe);
            return;
        }

        ServerCallBack<ResponsePushAlarm> serverCallBack = new ServerCallBack<ResponsePushAlarm>(listener, new DataModelParser<ResponsePushAlarm>(ResponsePushAlarm.class) {

        }) {
            @Override
            public void onSuccess(int statusCode, ResponsePushAlarm r) {
                super.onSuccess(statusCode, r);
                NullPointerException npe = BeanFieldNullChecker_1004101466.check(r);
                if (npe != null) {
                    listener.onFailure(npe);
                    return;
                }
                listener.onSuccess(statusCode, r);
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };

        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(headerMap);

        // The bean is turned into a JSONObject by a serialize-and-parse round trip, and
        // JsonBuildUtil produces the body string from it.
        JSONObject object = (JSONObject) JSON.parseObject(JSON.toJSONString(request));
        HttpUtil.post(baseURL)
                .tag(context)
                .headers(param)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(serverCallBack);
    }

    /**
     * Takes the request body already serialized as a String and POSTs it as is, with the reply
     * parsed into PlayBackResponseBean.
     */
    public static final void getDevDetailInfo(final Context context,
                                              String baseURL,
                                              String request,
                                              final RequestSateListener<PlayBackResponseBean> listener,
                                              Map<String, String> headerMap) {

        // The checker receives the String itself rather than a bean; a rejection is reported
        // through the listener and nothing is sent.
        NullPointerException npe = BeanFieldNullChecker_1004101466.check(request);
        if (npe != null) {
            listener.onFailure(npe);
            return;
        }

        ServerCallBack<PlayBackResponseBean> serverCallBack = new ServerCallBack<PlayBackResponseBean>(listener, new DataModelParser<PlayBackResponseBean>(PlayBackResponseBean.class) {

        }) {
            @Override
            public void onSuccess(int statusCode, PlayBackResponseBean info) {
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

        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(headerMap);

        // No JsonBuildUtil step here: the caller's string is the exact body, so it must already be
        // the JSON the endpoint expects.
        HttpUtil.post(baseURL)
                .tag(context)
                .headers(param)
                .setBodyString("application/json;charset=UTF-8", request)
                .enqueue(serverCallBack);
    }

    /**
     * POSTs a RequestSetDormancyWake as a JSON body and delivers a parsed ResponseSetDormancyWake,
     * following the same check, callback and header steps as pushAlarm.
     */
    public static final void setDormancyWake(final Context context,
                                              String baseURL,
                                              RequestSetDormancyWake request,
                                              final RequestSateListener<ResponseSetDormancyWake> listener,
                                              Map<String, String> headerMap) {

        NullPointerException npe = BeanFieldNullChecker_1004101466.check(request);
        if (npe != null) {
            listener.onFailure(npe);
            return;
        }

        ServerCallBack<ResponseSetDormancyWake> serverCallBack = new ServerCallBack<ResponseSetDormancyWake>(listener, new DataModelParser<ResponseSetDormancyWake>(ResponseSetDormancyWake.class) {

        }) {
            @Override
            public void onSuccess(int statusCode, ResponseSetDormancyWake info) {
                super.onSuccess(statusCode, info);
                // If the parsed reply is rejected, onFailure replaces onSuccess, after
                // ServerCallBack's own onSuccess has already run.
                NullPointerException npe = BeanFieldNullChecker_1004101466.check(info);
                if (npe != null) {
                    listener.onFailure(npe);
                    return;
                }
                listener.onSuccess(statusCode, info);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The Throwable reaches the listener unchanged, after ServerCallBack's own
                // handling.
                super.onFailure(throwable);
                listener.onFailure(throwable);
            }
        };

        HashMap<String, String> param = new HashMap<String, String>();
        param.putAll(headerMap);

        // Same round trip as pushAlarm to build the JSON body from the bean's serialized fields.
        JSONObject object = (JSONObject) JSON.parseObject(JSON.toJSONString(request));
        HttpUtil.post(baseURL)
                .tag(context)
                .headers(param)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(serverCallBack);
    }
}
