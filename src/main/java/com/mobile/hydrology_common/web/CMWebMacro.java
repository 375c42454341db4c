/*
 * Holds shared web request constants: two mutable static values that start empty, a common return
 * code string, a scheme prefix, and endpoint paths that each begin with a slash.
 */
package com.mobile.hydrology_common.web;

public class CMWebMacro {

    /**
     * Not final, so other code can assign it at runtime.
     */
    public  static String SYSTEM_ID = "";

    public  static String TOKEN = "";

    public static String API_COMMON_INF_OK = "API-COMMON-INF-OK";//通用返回码

    public static final String WEB_SERVICE_BASE = "http://";

    /**
     * 登陆
     */
    public static final String LOGIN = "/pangu/appmanage/login";


    /**
     * 获取当前登陆信息
     */
    public static final String GET_CURRENT_LOGININFO = "/pangu/appmanage/getCurrentLoginInfo";

    /**
     * 获取系统信息
     */
    public static final String GET_SYSTEMINFO = "/pangu/appmanage/getSystemInfo";


    /**
     * 查询对应媒体服务器的信息和MediaServerID，点播地址等
     */
    public static final String GET_MS_INFO = "/pangu/device/external/queryMsInfoForVideoPlay";
}
