/*
 * Contract for fetching app configuration: the request bean is sent with caller-supplied headers,
 * and the result goes to the response listener.
 */
package com.mobile.hydrology.business.web_manager;

import com.mobile.hydrology.business.bean.RequestConfigInfo;
import com.mobile.hydrology.business.bean.ResponseConfigInfo;

import java.util.HashMap;

public interface HMWelcomeManager {
    /**
     * 获取APP配置信息
     */
    void getConfigInfo(RequestConfigInfo requestParams, ResponseConfigInfo responseListener, HashMap<String, String>headerMap);

}
