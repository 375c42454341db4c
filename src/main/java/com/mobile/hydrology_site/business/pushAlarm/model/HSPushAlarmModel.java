/*
 * Carries out the four push-alarm network calls through HSWebManagerImpl and turns each reply into
 * calls on the listener the caller supplied. Every method first checks the url and context, then
 * sends the request with a RequestInterceptListener whose onRealSuccess and onRealFailure map the
 * reply to the listener's success or failure method. A reply counts as success only when it is
 * non-null, its status code equals HSWebMacro.API_COMMON_INF_OK and, for every call but the push,
 * its content is non-null. The class holds no state besides the log tag, and a null listener is
 * allowed: each callback checks it before use.
 */
package com.mobile.hydrology_site.business.pushAlarm.model;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.hydrology_common.web.RequestInterceptListener;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.RequestPushAlarm;
import com.mobile.hydrology_site.bean.RequestPushAlarmList;
import com.mobile.hydrology_site.bean.RequestStationDev;
import com.mobile.hydrology_site.bean.RequestVideoPlay;
import com.mobile.hydrology_site.bean.ResponsePushAlarm;
import com.mobile.hydrology_site.bean.ResponsePushAlarmType;
import com.mobile.hydrology_site.bean.ResponseStationDev;
import com.mobile.hydrology_site.bean.ResponseVideoPlay;
import com.mobile.hydrology_site.business.pushAlarm.contract.HSPushAlarmContract;
import com.mobile.hydrology_site.web_manager.HSWebMacro;
import com.mobile.hydrology_site.web_manager.HSWebManagerImpl;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 告警列表的model 处理网络请求
 */

public class HSPushAlarmModel implements HSPushAlarmContract.HSAlarmListModel {
    private static final String TAG = "HSPushAlarmModel";

    /**
     * 获取告警类型列表
     */
    @Override
    public void getAlarmType(Context context, String url, Map<String, String> headers, final HSPushAlarmContract.HSAlarmListListener alarmListener) {
        // With an empty url or a missing context the call is dropped after logging, and the
        // listener is never called, so no success or failure reaches the caller.
        if (TextUtils.isEmpty(url) || context == null) {
            BCLLog.e(TAG, "TextUtils.isEmpty(url) || context == null");
            return;
        }

        // The request object is created here with its defaults; nothing from the caller goes into
        // it, and only the url and headers come from the caller.
        RequestPushAlarmList requestPushAlarmList = new RequestPushAlarmList();
        HSWebManagerImpl.getPushAlarmList(context, url, requestPushAlarmList, new RequestInterceptListener<ResponsePushAlarmType>() {
            @Override
            public void onRealSuccess(int requestID, ResponsePushAlarmType alarmTypeResponse) {

                if (alarmTypeResponse != null && alarmTypeResponse.getStatusCode().equals(HSWebMacro.API_COMMON_INF_OK)) {
                    List<ResponsePushAlarmType.ContentBean> contentBeanList = alarmTypeResponse.getContent();
                    // An OK status with null content is still a failure and uses the same message
                    // id; an empty list, by contrast, is passed on as success.
                    if (contentBeanList == null) {//内容为空
                        if (alarmListener != null) {
                            alarmListener.getAlarmListFail(R.string.get_type_list_failed);
                        }
                        return;
                    }
                    if (alarmListener != null) {
                        alarmListener.getAlarmListSuccess(contentBeanList);
                    }
                } else {//获取失败
                    if (alarmListener != null) {
                        alarmListener.getAlarmListFail(R.string.get_type_list_failed);
                    }
                }
            }

            // Transport errors end the same way as a bad status: the Throwable is dropped and only
            // the string resource id reaches the listener.
            @Override
            public void onRealFailure(Throwable error) {
                if (alarmListener != null) {
                    alarmListener.getAlarmListFail(R.string.get_type_list_failed);
                }
            }
        }, headers);
    }

    /**
     * 推送告警信息
     */
    @Override
    public void pushAlarm(Context context, String url, RequestPushAlarm requestPushAlarm, Map<String, String> headers, final HSPushAlarmContract.HSAlarmListListener alarmListener) {
        if (TextUtils.isEmpty(url) || context == null) {
            BCLLog.e(TAG, "TextUtils.isEmpty(url) || context == null");
            return;
        }
        HSWebManagerImpl.pushAlarm(context, url, requestPushAlarm, new RequestInterceptListener<ResponsePushAlarm>() {
            @Override
            public void onRealSuccess(int requestID, ResponsePushAlarm responsePushAlarm) {
                // Unlike the other calls there is no content check here: an OK status alone means
                // the push succeeded, whatever the body holds.
                if (responsePushAlarm != null && responsePushAlarm.getStatusCode().equals(HSWebMacro.API_COMMON_INF_OK)) {
                    if (alarmListener != null) {
                        alarmListener.pushAlarmSuccess();
                    }
                } else {//推送失败
                    if (alarmListener != null) {
                        alarmListener.pushAlarmFail();
                    }
                }
            }

            // Network errors and bad statuses both end in pushAlarmFail, which carries no detail.
            @Override
            public void onRealFailure(Throwable error) {
                if (alarmListener != null) {
                    alarmListener.pushAlarmFail();
                }
            }
        }, headers);
    }

    /**
     * 获取告警点设备列表
     */
    @Override
    public void getStationDev(Context context, String url, RequestStationDev request, Map<String, String> headers, final HSPushAlarmContract.HSAlarmListListener alarmListener) {
        if (TextUtils.isEmpty(url) || context == null) {
            BCLLog.e(TAG, "TextUtils.isEmpty(url) || context == null");
            return;
        }
        // The station codes are copied one by one into a JSONArray and sent as its text, so two
        // codes go out as a two-element JSON array, and an empty list sends [].
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < request.getStcds().size(); i++) {
            jsonArray.put(request.getStcds().get(i));
        }
        HSWebManagerImpl.getStationDevList(context, url, jsonArray.toString(), new RequestInterceptListener<ResponseStationDev>() {
            @Override
            public void onRealSuccess(int requestID, ResponseStationDev response) {
                // Same rule as the type list: OK status and non-null content give success, and any
                // other case calls getStationDevFail without a reason.
                if (response != null && response.getStatusCode().equals(HSWebMacro.API_COMMON_INF_OK)) {
                    List<ResponseStationDev.ContentBean> contentBeanList = response.getContent();
                    if (contentBeanList == null) {//内容为空
                        if (alarmListener != null) {
                            alarmListener.getStationDevFail();
                        }
                        return;
                    }
                    if (alarmListener != null) {
                        alarmListener.getStationDevSuccess(contentBeanList);
                    }
                } else {//获取失败
                    if (alarmListener != null) {
                        alarmListener.getStationDevFail();
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable error) {
                if (alarmListener != null) {
                    alarmListener.getStationDevFail();
                }
            }
        }, headers);
    }


    /**
     * 获取点流的播放信息
     */
    @Override
    public void getVideoPlay(final Context context, final ResponseStationDev.ContentBean stcd, String url, RequestVideoPlay request, Map<String, String> headers, final HSPushAlarmContract.HSAlarmListListener alarmListener) {
        if (TextUtils.isEmpty(url) || context == null) {
            BCLLog.e(TAG, "TextUtils.isEmpty(url) || context == null");
            return;
        }
        // The station device stcd is not sent with the request; it is captured here and handed
        // back unchanged with the play information so the listener can tie the answer to the
        // device it asked about.
        HSWebManagerImpl.getVideoPlay(context, url, request, new RequestInterceptListener<ResponseVideoPlay>() {
            @Override
            public void onRealSuccess(int requestID, ResponseVideoPlay response) {
                if (response != null && response.getStatusCode().equals(HSWebMacro.API_COMMON_INF_OK)) {
                    // Content here is a single play-information object, not a list; if it is null
                    // the call counts as a failure even with an OK status.
                    ResponseVideoPlay.ContentBean contentBeanList = response.getContent();
                    if (contentBeanList == null) {//内容为空
                        if (alarmListener != null) {
                            alarmListener.getVideoPlayFail();
                        }
                        return;
                    }
                    if (alarmListener != null) {
                        alarmListener.getVideoPlaySuccess(stcd, contentBeanList);
                    }
                } else {//获取失败
                    if (alarmListener != null) {
                        alarmListener.getVideoPlayFail();
                    }
                }
            }

            // A transport failure also ends in getVideoPlayFail, and the device is not passed back
            // on any failure path.
            @Override
            public void onRealFailure(Throwable error) {
                if (alarmListener != null) {
                    alarmListener.getVideoPlayFail();
                }
            }
        }, headers);
    }
}
