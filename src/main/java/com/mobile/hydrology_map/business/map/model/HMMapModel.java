/*
 * Fetches all sites with alarm data through HMWebManagerImpl and turns the outcome of a sent
 * request into one HMMapListener call. A response counts as success only when it is non-null, its
 * status code equals HMWebMacro.API_COMMON_INF_OK and its content is non-null. Every other
 * response, and any transport failure, becomes an error carrying either the server's status
 * message or a generic resource string.
 */
package com.mobile.hydrology_map.business.map.model;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.hydrology_common.web.RequestInterceptListener;
import com.mobile.hydrology_map.R;
import com.mobile.hydrology_map.bean.RequestSiteAndAlarm;
import com.mobile.hydrology_map.bean.ResponseSiteAndAlarm;
import com.mobile.hydrology_map.business.map.contract.HMMapContract;
import com.mobile.hydrology_map.web_manager.HMWebMacro;
import com.mobile.hydrology_map.web_manager.HMWebManagerImpl;

import java.util.Map;

public class HMMapModel implements HMMapContract.MapModel {
    @Override
    public void getAllSiteAndAlarm(Context context, String url, RequestSiteAndAlarm requestSiteAndAlarm, Map<String, String> header,
                                   final HMMapContract.HMMapListener hmMapListener) {
        // Missing arguments end the call silently: no request is sent and the listener is not
        // called.
        if (context == null || TextUtils.isEmpty(url) || requestSiteAndAlarm == null || header == null) {
            return;
        }

        HMWebManagerImpl.getAllSiteAndAlarm(context, url, requestSiteAndAlarm, new RequestInterceptListener<ResponseSiteAndAlarm>() {
            @Override
            public void onRealSuccess(int what, ResponseSiteAndAlarm result) {
                if (result == null) {
                    hmMapListener.getAllSiteAndAlarmError(R.string.hm_get_point_info_failed);
                    return;
                }

                if (!TextUtils.equals(result.getStatusCode(), HMWebMacro.API_COMMON_INF_OK)) {
                    // The server's own message is preferred when present; an empty one falls back
                    // to the generic failure string.
                    if (!TextUtils.isEmpty(result.getStatusMessage())) {
                        hmMapListener.getAllSiteAndAlarmError(result.getStatusMessage());
                    } else {
                        hmMapListener.getAllSiteAndAlarmError(R.string.hm_get_point_info_failed);
                    }
                    return;
                }

                if (result.getContent() == null) {
                    hmMapListener.getAllSiteAndAlarmError(R.string.hm_get_point_info_failed);
                    return;
                }

                hmMapListener.getAllSiteAndAlarmSuccess(result.getContent());

            }

            @Override
            public void onRealFailure(Throwable t) {
                // Transport errors share the generic string, and the Throwable is not passed on.
                hmMapListener.getAllSiteAndAlarmError(R.string.hm_get_point_info_failed);
            }
        }, header);
    }
}
