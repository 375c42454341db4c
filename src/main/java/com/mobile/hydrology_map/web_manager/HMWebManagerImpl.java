package com.mobile.hydrology_map.web_manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.BeanFieldNullChecker_1595179029;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.datacenter.remote.request.JsonBuildUtil;
import com.dranonix.network.HttpUtil;
import com.mobile.hydrology_map.bean.RequestSiteAndAlarm;
import com.mobile.hydrology_map.bean.ResponseSiteAndAlarm;

import java.util.HashMap;
import java.util.Map;

/**
 * Request helpers of the map screens, in the pattern of the other parts' web managers: the request
 * is checked with BeanFieldNullChecker_1595179029 (a failed check goes to the listener with nothing
 * sent), then one HTTP call is made and the parsed answer is checked again before the listener sees
 * it.
 */
public final class HMWebManagerImpl {
    private HMWebManagerImpl() {
    }

    /** POST of the request as a JSON body, with the given headers (the token). */
    public static final void getAllSiteAndAlarm(final Context context, final String url, final @NonNull RequestSiteAndAlarm requestParams,
                                                 final RequestSateListener<ResponseSiteAndAlarm> listener, Map<String, String> headers) {
        final NullPointerException nulException = BeanFieldNullChecker_1595179029.check(requestParams);
        if (null != nulException) {
            listener.onFailure(nulException);
            return;
        }

        ServerCallBack<ResponseSiteAndAlarm> callback = new ServerCallBack<ResponseSiteAndAlarm>(listener,
                new DataModelParser<ResponseSiteAndAlarm>(ResponseSiteAndAlarm.class) {
                }) {
            @Override
            public void onSuccess(int statusCode, @NonNull ResponseSiteAndAlarm data) {
                super.onSuccess(statusCode, data);

                final NullPointerException nullException = BeanFieldNullChecker_1595179029.check(data);
                if (null != nullException) {
                    listener.onFailure(nullException);
                    return;
                }

                listener.onSuccess(statusCode, data);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                listener.onFailure(error);
            }
        };

        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.putAll(headers);
        JSONObject object = JSON.parseObject(JSON.toJSONString(requestParams));
        HttpUtil.post(url).tag(context)
                .headers(headerMap)
                .setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(object))
                .enqueue(callback);
    }
}
