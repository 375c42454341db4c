/*
 * Implements the playback model by issuing two web lookups and turning each reply into a success
 * or failure callback. getDevDetailInfo posts a JSON body through VideoWebManagerImpl;
 * getQueryDeviceInfo passes the request object to RemotePlayWebManagerImpl. In both, a reply
 * counts as success only when its status code equals CMWebMacro.API_COMMON_INF_OK.
 */
package com.dranonix.hydrology_video.business.amplayback.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.mobile.hydrology_common.web.CMWebMacro;
import com.mobile.hydrology_common.web.RequestInterceptListener;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.bean.ResponseQueryDeviceInfo;
import com.dranonix.hydrology_video.bean.ResquestQueryDeviceInfo;
import com.mobile.hydrology_alarm.business.alarm.bean.PlayBackRequestBean;
import com.dranonix.hydrology_video.business.amplayback.bean.PlayBackResponseBean;
import com.dranonix.hydrology_video.business.amplayback.contract.HAAlarmPlayBackContract;
import com.dranonix.hydrology_video.web_manager.RemotePlayWebManagerImpl;
import com.dranonix.hydrology_video.web_manager.VideoWebManagerImpl;

import java.util.Map;

public class HAalarmPlayBackModel implements HAAlarmPlayBackContract.HAAlarmPlayBackModel {
    private static final String TAG = "HAalarmPlayBackModel";

    @Override
    public void getDevDetailInfo(Context context, String url, PlayBackRequestBean requestBean, Map<String, String> headers, final HAAlarmPlayBackContract.HAAlarmPlayBackGetDeviceInfoListListener listener) {
        // Only stcd and alarmId go into the body; any other request fields are left out.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("stcd", requestBean.getStcd());
        jsonObject.put("alarmId", requestBean.getAlarmId());
        // Writes into the caller's map, so headers must be non-null and mutable, and the entry
        // stays there after the call.
        headers.put("Content-Type", "application/json");
        VideoWebManagerImpl.getDevDetailInfo(context, url, jsonObject.toString(), new RequestInterceptListener<PlayBackResponseBean>() {

            @Override
            public void onRealSuccess(int statusCode, PlayBackResponseBean playBackResponseBean) {
                // A null body is reported with an empty message, unlike getQueryDeviceInfo, which
                // sends a string resource.
                if (playBackResponseBean == null) {
                    listener.onFailed("");
                } else {
                    if (playBackResponseBean.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                        listener.onSuccess(playBackResponseBean.getContent());
                    } else {
                        // Server-side rejection: the status message is passed through as is.
                        listener.onFailed(playBackResponseBean.getStatusMessage());
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable t) {
                // Failure reported by the web manager; the Throwable's message may be null.
                listener.onFailed(t.getMessage());
            }
        }, headers);
    }

    @Override
    public void getQueryDeviceInfo(final Context context, String url,
                                   ResquestQueryDeviceInfo deviceInfo, Map<String, String> headers, final HAAlarmPlayBackContract.HAAlarmQueryDeviceInfoListener listener) {
        // Returns without calling the listener, so a caller waiting on a callback gets none for an
        // empty url or null context.
        if (TextUtils.isEmpty(url) || context == null) {
            BCLLog.e(TAG, "TextUtils.isEmpty(url) || context == null");
            return;
        }
        // The request object is handed over as is, and no Content-Type is added to headers here.
        RemotePlayWebManagerImpl.getQueryDeviceInfo(context, url, deviceInfo,
                new RequestInterceptListener<ResponseQueryDeviceInfo>() {

                    @Override
                    public void onRealSuccess(int statusCode, ResponseQueryDeviceInfo responseInfo) {
                        if (responseInfo == null) {
                            // context is final so the anonymous listener can read it here to load
                            // the failure text.
                            listener.onQueryFailed(context.getResources().getString(R.string.getQueryInfoFail));
                        } else {
                            if (responseInfo.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                                listener.onQuerySuccess(responseInfo.getContent());
                            } else {
                                listener.onQueryFailed(responseInfo.getStatusMessage());
                            }
                        }

                    }

                    @Override
                    public void onRealFailure(Throwable error) {
                        listener.onQueryFailed(error.getMessage());
                    }
                }, headers);

    }
}
