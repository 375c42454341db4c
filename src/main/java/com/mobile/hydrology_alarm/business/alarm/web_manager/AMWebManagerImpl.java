/*
 * Static helpers that send the alarm module's HTTP requests and hand results to a
 * RequestSateListener. The three methods with a request bean first run
 * BeanFieldNullChecker_838444648 on it; a non-null exception goes to the listener's onFailure and
 * the method returns before any request is built. Each method then wraps the listener in a
 * ServerCallBack with a DataModelParser for its response class. On success the parsed bean is
 * checked the same way before the listener sees it. Headers are copied into a fresh HashMap. The
 * alarm-type query uses GET, and the others POST their bean as a JSON body.
 */
package com.mobile.hydrology_alarm.business.alarm.web_manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.hydrology_alarm.business.alarm.bean.AlarmDetailRequest;
import com.mobile.hydrology_alarm.business.alarm.bean.AlarmDetailResponse;
import com.mobile.hydrology_alarm.business.alarm.bean.AlarmListRequestBean;
import com.mobile.hydrology_alarm.business.alarm.bean.RequestSiteArea;
import com.mobile.hydrology_alarm.business.alarm.bean.ResponseSiteArea;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;
import com.mobile.router_manager.bean.alarm.ResponseAlarmType;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.BeanFieldNullChecker_838444648;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.datacenter.remote.request.JsonBuildUtil;
import com.dranonix.network.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public final class AMWebManagerImpl {

    /**
     * Unlike the other three methods, there is no request bean to pre-check, so the callback is
     * built straight away and the request is a GET.
     */
    public static final void getAlarmType(Context context, String url,
                                          final RequestSateListener<ResponseAlarmType> listener,
                                          Map<String, String> mHeaderMap) {
        // The parser gets ResponseAlarmType.class as its target type; the empty braces make it an
        // anonymous subclass of DataModelParser.
        ServerCallBack<ResponseAlarmType> callBack =
                new ServerCallBack<ResponseAlarmType>(listener, new DataModelParser<ResponseAlarmType>(ResponseAlarmType.class) {
                }) {
                    @Override
                    public void onSuccess(int status, ResponseAlarmType siteBean) {
                        // The superclass handler runs first; this override then decides, from the
                        // null check, whether the listener gets onSuccess or onFailure.
                        super.onSuccess(status, siteBean);
                        // A non-null exception from the checker turns a parsed response into a
                        // failure for the listener, and the return stops onSuccess from also being
                        // called.
                        NullPointerException nullPointerException = BeanFieldNullChecker_838444648.check(siteBean);
                        if (nullPointerException != null) {
                            listener.onFailure(nullPointerException);
                            return;
                        }
                        listener.onSuccess(status, siteBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        // Transport and parse errors are passed on unchanged after the superclass
                        // has handled them.
                        listener.onFailure(throwable);
                    }
                };
        HashMap<String, String> headers = new HashMap<>();
        // The caller's map is copied rather than passed on, so it is not shared with the request;
        // a null map makes HashMap.putAll throw before anything is sent.
        headers.putAll(mHeaderMap);
        HttpUtil.get(url).tag(context).headers(headers).enqueue(callBack);
    }

    public static final void getAreaTreeInfo(Context context, String url,
                                             RequestSiteArea requestSiteArea,
                                             final RequestSateListener<ResponseSiteArea> listener,
                                             Map<String, String> map) {

        // This check runs on the caller's thread before any callback or request exists, so a
        // failing bean is reported synchronously and nothing goes over the network.
        NullPointerException nullPointerException = BeanFieldNullChecker_838444648.check(requestSiteArea);
        if (nullPointerException != null) {
            listener.onFailure(nullPointerException);
            return;
        }

        ServerCallBack<ResponseSiteArea> callBack =
                new ServerCallBack<ResponseSiteArea>(listener, new DataModelParser<ResponseSiteArea>(ResponseSiteArea.class) {
                }) {
                    @Override
                    public void onSuccess(int status, ResponseSiteArea siteBean) {
                        super.onSuccess(status, siteBean);
                        // The response bean gets the same field check as the request, so the
                        // listener's onSuccess only sees beans that passed it.
                        NullPointerException nullPointerException = BeanFieldNullChecker_838444648.check(siteBean);
                        if (nullPointerException != null) {
                            listener.onFailure(nullPointerException);
                            return;
                        }
                        listener.onSuccess(status, siteBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        listener.onFailure(throwable);
                    }
                };
        HashMap<String, String> headers = new HashMap<>();
        headers.putAll(map);
        // The bean is serialized with fastjson and parsed back into a JSONObject, which
        // JsonBuildUtil.getParam turns into the body string; by fastjson's default, null fields
        // are left out of the string.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(requestSiteArea));
        // The body is declared as UTF-8 JSON, and the request is tagged with the caller's context.
        HttpUtil.post(url).tag(context).headers(headers)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsonObject)).enqueue(callBack);
    }

    /**
     * 查询预警列表
     *
     * @param requestBean
     * @param listener
     */
    public static final void getAlarmList(Context context, String url,
                                          AlarmListRequestBean requestBean,
                                          final RequestSateListener<AlarmListResponseBean> listener,
                                          Map<String, String> map) {


        // Same flow as getAreaTreeInfo: reject the request bean early, then POST it as JSON and
        // re-check the parsed response.
        NullPointerException nullPointerException = BeanFieldNullChecker_838444648.check(requestBean);
        if (nullPointerException != null) {
            listener.onFailure(nullPointerException);
            return;
        }

        ServerCallBack<AlarmListResponseBean> callBack =
                new ServerCallBack<AlarmListResponseBean>(listener, new DataModelParser<AlarmListResponseBean>(AlarmListResponseBean.class) {
                }) {
                    @Override
                    public void onSuccess(int status, AlarmListResponseBean responseBean) {
                        super.onSuccess(status, responseBean);
                        // An alarm list that fails the field check is reported as a failure rather
                        // than passed through partly filled.
                        NullPointerException nullPointerException = BeanFieldNullChecker_838444648.check(responseBean);
                        if (nullPointerException != null) {
                            listener.onFailure(nullPointerException);
                            return;
                        }
                        listener.onSuccess(status, responseBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        listener.onFailure(throwable);
                    }
                };
        HashMap<String, String> headers = new HashMap<>();
        headers.putAll(map);
        // The same fastjson round trip as above builds the body from AlarmListRequestBean.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(requestBean));
        HttpUtil.post(url).tag(context).headers(headers)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsonObject)).enqueue(callBack);
    }

    /**
     * 查询预警详情
     *
     * @param requestBean
     * @param listener
     */
    public static final void getAlarmDetail(Context context, String url,
                                            AlarmDetailRequest requestBean,
                                            final RequestSateListener<AlarmDetailResponse> listener,
                                            Map<String, String> map) {

        // Detail lookups stop here if the request bean fails the check, so the listener's
        // onFailure may run before this method returns.
        NullPointerException nullPointerException = BeanFieldNullChecker_838444648.check(requestBean);
        if (nullPointerException != null) {
            listener.onFailure(nullPointerException);
            return;
        }
        ServerCallBack<AlarmDetailResponse> callBack =
                new ServerCallBack<AlarmDetailResponse>(listener, new DataModelParser<AlarmDetailResponse>(AlarmDetailResponse.class) {
                }) {
                    @Override
                    public void onSuccess(int status, AlarmDetailResponse responseBean) {
                        super.onSuccess(status, responseBean);
                        // The detail response is checked before delivery, matching the other three
                        // methods.
                        NullPointerException nullPointerException = BeanFieldNullChecker_838444648.check(responseBean);
                        if (nullPointerException != null) {
                            listener.onFailure(nullPointerException);
                            return;
                        }
                        listener.onSuccess(status, responseBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        listener.onFailure(throwable);
                    }
                };
        HashMap<String, String> headers = new HashMap<>();
        headers.putAll(map);
        // The body is built from AlarmDetailRequest the same way as for the other POST queries.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(requestBean));
        HttpUtil.post(url).tag(context).headers(headers)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsonObject)).enqueue(callBack);
    }

}
