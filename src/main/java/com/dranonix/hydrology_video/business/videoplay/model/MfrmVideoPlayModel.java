/*
 * Model behind the video-play screen, made of three remote calls through VideoWebManagerImpl whose
 * outcomes it turns into listener callbacks. pushAlarm and getAlarmType first check the url and
 * context, then count a reply as success only when it is non-null and its status code equals
 * AppURL.API_COMMON_INF_OK. Every other outcome ends in the fail callback with a string resource
 * id. setDormancyWake forwards the reply body without checking it and reports failure as -1. The
 * class keeps no state between calls.
 */
package com.dranonix.hydrology_video.business.videoplay.model;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.hydrology_common.web.RequestInterceptListener;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.bean.RequestSetDormancyWake;
import com.dranonix.hydrology_video.bean.ResponseSetDormancyWake;
import com.dranonix.hydrology_video.business.videoplay.contract.MfrmVideoPlayContract;
import com.dranonix.hydrology_video.web_manager.AppURL;
import com.dranonix.hydrology_video.web_manager.VideoWebManagerImpl;

import java.util.List;
import java.util.Map;

public class MfrmVideoPlayModel implements MfrmVideoPlayContract.Model {
    private static final String TAG = "MfrmVideoPlayModel";
    /**
     * Shared by pushAlarm and getAlarmType; the fail methods receive a string resource id for the
     * caller to show, not an error code.
     */
    public interface PublishAlarmListener{
        void pushAlarmSuccess();
        void pushAlarmFail(int resid);

        void getAlarmListSuccess(List<ResponsePushAlarmType.ContentBean> list);
        void getAlarmListFail(int failId);
    }
    /**
     * The fail method receives -1 from setDormancyWake, the only failure value it produces.
     */
    public interface SetDormancyWakeListener{
        void onSetDormancyWakeListenerSuccess(ResponseSetDormancyWake body);
        void onSetDormancyWakeListenerFail(int type);
    }

    @Override
    public void pushAlarm(Context context, String url, RequestPushAlarm requestPublishAlarm, Map<String,String> headMap, final PublishAlarmListener hsAlarmListListener){
        // An empty url or null context returns after logging without calling the listener at all,
        // so a caller waiting on a callback hears nothing.
        if (TextUtils.isEmpty(url) || context == null){
            BCLLog.e(TAG, "TextUtils.isEmpty(url) || context == null");
            return;
        }

        VideoWebManagerImpl.pushAlarm(context, url, requestPublishAlarm, new RequestInterceptListener<ResponsePushAlarm>() {
            @Override
            public void onRealSuccess(int status, ResponsePushAlarm obj) {
                // A non-OK status code gets the same publish_alarm_failed id as a transport
                // failure, so the listener cannot tell a rejected request from a network error.
                if (obj != null && obj.getStatusCode().equals(AppURL.API_COMMON_INF_OK)) {
                    if (hsAlarmListListener != null){
                        hsAlarmListListener.pushAlarmSuccess();
                    }
                }else {
                    if (hsAlarmListListener != null){
                        hsAlarmListListener.pushAlarmFail(R.string.publish_alarm_failed);
                    }

                }
            }

            @Override
            public void onRealFailure(Throwable error) {
                // The listener is optional in this call; each callback is skipped when it is null.
                if (hsAlarmListListener != null){
                    hsAlarmListListener.pushAlarmFail(R.string.publish_alarm_failed);
                }
            }
        }, headMap);
    }



    @Override
    public void getAlarmType(Context context, String url, Map<String,String> headMap, final PublishAlarmListener hsAlarmListListener) {
        if (TextUtils.isEmpty(url) || context == null){
            BCLLog.e(TAG, "TextUtils.isEmpty(url) || context == null");
            return;
        }
        // A fresh empty RequestPushAlarmList is sent as the body on each call; headMap goes in
        // last.
        VideoWebManagerImpl.getPushAlarmList(context, url, new RequestPushAlarmList(), new RequestInterceptListener<ResponsePushAlarmType>() {
            @Override
            public void onRealSuccess(int status, ResponsePushAlarmType obj) {
                if (obj != null && obj.getStatusCode().equals(AppURL.API_COMMON_INF_OK)) {
                    List<ResponsePushAlarmType.ContentBean> list = obj.getContent();
                    // An OK status with a null content list counts as failure, while an empty list
                    // still reaches getAlarmListSuccess.
                    if (list == null){
                        if (hsAlarmListListener != null) {
                            hsAlarmListListener.getAlarmListFail(R.string.get_type_list_failed);
                        }
                    }else {
                        if (hsAlarmListListener != null) {
                            hsAlarmListListener.getAlarmListSuccess(list);
                        }
                    }

                } else {
                    if (hsAlarmListListener != null) {
                        hsAlarmListListener.getAlarmListFail(R.string.get_type_list_failed);
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable error) {
                if (hsAlarmListListener != null) {
                    hsAlarmListListener.getAlarmListFail(R.string.get_type_list_failed);
                }
            }
        }, headMap);
    }

    @Override
    public void setDormancyWake(Context mContext, String orgPath, RequestSetDormancyWake request, Map<String, String> netLabels, final SetDormancyWakeListener listener) {
        // Unlike the alarm calls, nothing is validated here and listener is called without a null
        // check, so callers must pass a non-null listener.
        VideoWebManagerImpl.setDormancyWake(mContext, orgPath, request, new RequestSateListener<ResponseSetDormancyWake>() {
            @Override
            public void onSuccess(int status, ResponseSetDormancyWake body) {
                // The body is forwarded whatever its status code, so the caller has to judge it.
                listener.onSetDormancyWakeListenerSuccess(body);
            }

            @Override
            public void onFailure(Throwable error) {
                listener.onSetDormancyWakeListenerFail(-1);
            }
        }, netLabels);
    }

}
