/*
 * Holds shared string constants: paths for the system info, login and current login info
 * endpoints, plus static system id and token fields that can be reassigned.
 */
package com.dranonix.pgauthkit.web_manager;

public class AKWebMacro {
    public static String SYSTEM_ID = "";
    public static String TOKEN = "";
    public static String API_COMMON_INF_OK = "API-COMMON-INF-OK";
	public static final String WEB_SERVICE_BASE = "http://";

    public static final String GET_SYSTEMINFO = "/pangu/appmanage/getSystemInfo";
    public static final String LOGIN = "/pangu/appmanage/login";
    public static final String GET_CURRENT_LOGININFO = "/pangu/appmanage/getCurrentLoginInfo";

}
