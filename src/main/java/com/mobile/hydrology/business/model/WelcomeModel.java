/*
 * Sends the config request through HMWelcomeManagerImpl and turns the raw result into one of two
 * listener callbacks. A response counts as success only when it is non-null and its status code
 * equals the common OK code. Any other response, and any non-timeout failure, becomes
 * getConfigInfoFail.
 */
package com.mobile.hydrology.business.model;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.hydrology.business.bean.RequestConfigInfo;
import com.mobile.hydrology.business.bean.ResponseConfigInfo;
import com.mobile.hydrology.business.contract.WelcomeContract;
import com.mobile.hydrology.business.web_manager.HMWelcomeManagerImpl;
import com.mobile.hydrology_common.web.RequestInterceptListener;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.hydrology_video.web_manager.AppURL;

import java.net.SocketTimeoutException;
import java.util.Map;

public class WelcomeModel implements WelcomeContract.Model {
    public interface WelcomeListener{
        void getConfigInfoSuccess(ResponseConfigInfo responseConfigInfo);

        void getConfigInfoFail();
    }

    @Override
    public void getConfigInfo(Context context, String url, RequestConfigInfo requestConfigInfo, Map<String, String> headers, WelcomeListener listener) {
        // With no context the method returns without calling the listener, so the caller gets
        // neither callback.
        if (context == null) {
            BCLLog.e("context == null");
            return;
        }

        HMWelcomeManagerImpl.getConfigInfo(context, url, requestConfigInfo, new RequestInterceptListener<ResponseConfigInfo>() {
            @Override
            public void onRealFailure(Throwable throwable) {
                // A timeout is only logged. The listener is not notified, so the welcome flow
                // waits for no further step from this request.
                if (throwable instanceof SocketTimeoutException) {
                    BCLLog.i("throwable instanceof SocketTimeoutException-------------------------------接口超时");
                } else {
                    if (listener != null) {
                        listener.getConfigInfoFail();
                    }
                }
            }

            @Override
            public void onRealSuccess(int what, ResponseConfigInfo responseConfigInfo) {

                // For example, a non-null body whose status code differs from
                // AppURL.API_COMMON_INF_OK is reported as a failure, the same as a null body.
                if (responseConfigInfo != null && TextUtils.equals(responseConfigInfo.getStatusCode(), AppURL.API_COMMON_INF_OK)
                        ) {
                    if (listener != null) {
                        listener.getConfigInfoSuccess(responseConfigInfo);
                    }
                } else {
                    if (listener != null) {
                        listener.getConfigInfoFail();
                    }
                }
            }


        }, headers);
    }

}
