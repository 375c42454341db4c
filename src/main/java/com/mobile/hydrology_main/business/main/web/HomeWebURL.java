/*
 * Relative endpoint paths for the push configuration and MQ service queries.
 */
package com.mobile.hydrology_main.business.main.web;

public interface HomeWebURL {
    /**
     * 获取极光推送配置
     */
    String GET_JPUSH_CONFIG = "/pangu/appmanage/getJPushConfig";
    /**
     * 获取配置的MQ服务
     */
    String GET_MQ_INFO = "/pangu/appmanage/queryDataBusResourceByType";
}
