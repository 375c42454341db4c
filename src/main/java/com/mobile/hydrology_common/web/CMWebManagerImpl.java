/*
 * Sends a GET request for media server playback info and passes the result to a listener supplied
 * by the caller. A ServerCallBack wraps that listener, using a parser typed to ResponseMsInfo. On
 * success, the base callback runs first, then the parsed bean goes through
 * BeanFieldNullChecker_590103129 before the listener sees it. On failure, the error goes straight
 * to the listener after the base callback. The caller's headers are copied into a new map, and the
 * request is tagged with the given context.
 */
package com.mobile.hydrology_common.web;

import android.content.Context;

import com.mobile.hydrology_common.bean.ResponseMsInfo;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.BeanFieldNullChecker_590103129;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.network.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public final class CMWebManagerImpl {


    /**
     * 查询对应媒体服务器的信息和MediaServerID，点播地址等
     * @param context
     * @param url
     * @param listener
     * @param headers
     */
    public final static void getMsInfoForVideoPlay(Context context, String url, RequestSateListener<ResponseMsInfo> listener, Map<String,String> headers) {
        ServerCallBack serverCallBack = new ServerCallBack<ResponseMsInfo>(listener,
                new DataModelParser<ResponseMsInfo>(ResponseMsInfo.class) {
                }) {
            @Override
            public void onSuccess(int code, ResponseMsInfo responseMsInfo) {
                super.onSuccess(code, responseMsInfo);
                // If a non-null exception comes back, it goes to the listener as a failure and the
                // success callback is skipped, so the listener gets only one of the two callbacks.
                NullPointerException nullPointerException = BeanFieldNullChecker_590103129.check(responseMsInfo);
                if(nullPointerException!=null) {
                    listener.onFailure(nullPointerException);
                    return ;
                }
                listener.onSuccess(code, responseMsInfo);
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                listener.onFailure(t);
            }
        };
        HashMap<String, String> headerMap = new HashMap<>();

        // headers must not be null, because HashMap.putAll throws NullPointerException on a null
        // map.
        headerMap.putAll(headers);
        HttpUtil.get(url).tag(context).headers(headerMap).enqueue(serverCallBack);
    }




}
