/*
 * Sends the app-configuration request as a JSON POST and reports the result to a
 * RequestSateListener. The request bean is checked first, and a failed check goes straight to
 * onFailure with no network call. The response is parsed into ResponseConfigInfo by a
 * DataModelParser and checked again before onSuccess is called, so the listener gets exactly one
 * of the two callbacks.
 */
package com.mobile.hydrology.business.web_manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mobile.hydrology.business.bean.RequestConfigInfo;
import com.mobile.hydrology.business.bean.ResponseConfigInfo;
import com.dranonix.datacenter.remote.callback.ServerCallBack;
import com.dranonix.datacenter.remote.helper.BeanFieldNullChecker_1789414306;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;
import com.dranonix.datacenter.remote.request.JsonBuildUtil;
import com.dranonix.network.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public final class HMWelcomeManagerImpl {
	/**
	 * 获取APP配置信息
	 */
	public static final void getConfigInfo(Context context, String url, final RequestConfigInfo requestParams, final RequestSateListener<ResponseConfigInfo> listener, Map<String, String> headerMap) {
		// A non-null exception from the checker ends the call here, before the callback or request
		// is built.
		NullPointerException paramException = BeanFieldNullChecker_1789414306.check(requestParams);
		if(null != paramException) {
			listener.onFailure(paramException);
			return;
		}

		// Both overrides call super first and then relay to the caller's listener.
		ServerCallBack serverCallBack = new ServerCallBack<ResponseConfigInfo>(listener, new DataModelParser<ResponseConfigInfo>(ResponseConfigInfo.class) {}) {
			@Override
			public void onSuccess(int statusCode, ResponseConfigInfo dataModel) {
				super.onSuccess(statusCode, dataModel);
				// A parsed model that fails the check is reported as a failure, not a success.
				NullPointerException exception = BeanFieldNullChecker_1789414306.check(dataModel);
				if(null != exception) {
					listener.onFailure(exception);
					return;
				}
				listener.onSuccess(statusCode, dataModel);
			}

			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				listener.onFailure(error);
			}
		};

		// The caller's headers are copied into a new map; headerMap must not be null, because
		// putAll throws on null.
		HashMap<String, String> tempMap = new HashMap<>();
		tempMap.putAll(headerMap);
		// The bean is serialized and parsed back into a JSONObject, which JsonBuildUtil turns into
		// the request body string.
		String jsonString = JSON.toJSONString(requestParams);
		JSONObject jsonBody = JSON.parseObject(jsonString);
		// The context is set as the request tag.
		HttpUtil.post(url)
				.tag(context)
				.headers(tempMap)
				.setBodyString("application/json;charset=UTF-8", JsonBuildUtil.getParam(jsonBody))
				.enqueue(serverCallBack);
	}
}
