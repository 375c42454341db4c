/*
 * Holds the HTTP scheme prefix and the request path for fetching the app configuration.
 */
package com.mobile.hydrology.business.web_manager;

public class HMWelcomeMacro {

    /******URL_CONST*******/
    public static final String WEB_SERVICE_BASE

            = "http://";

    /******URL_PATH*******/
    //获取app配置信息
    public static final String GET_CONFIG_INFO = "/pangu/setting/fileController/getConfigInfo";


}
