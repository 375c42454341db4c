/*
 * Declares the two home-screen calls, fetching push configuration and MQ information, each taking
 * a response bean and request headers as a HashMap. The push call takes a device id as a String,
 * where the MQ call takes a request bean.
 */
package com.mobile.hydrology_main.business.main.web;

import com.mobile.hydrology_main.business.main.bean.MqInfoRequestBean;
import com.mobile.hydrology_main.business.main.bean.MqInfoResponseBean;
import com.mobile.hydrology_main.business.main.bean.PushConfigResponseBean;

import java.util.HashMap;

public interface IHomeWeb {
    /**
     * 获取极光推送相关配置
     *
     * @param deviceId
     * @param responseBean
     * @param headers
     */
    void getPushConfig(String deviceId, PushConfigResponseBean responseBean, HashMap<String, String> headers);

    /**
     * 获取MQ信息
     *
     * @param requestBean
     * @param responseBean
     * @param headers
     */
    void getMQInfo(MqInfoRequestBean requestBean, MqInfoResponseBean responseBean, HashMap<String, String> headers);
}
