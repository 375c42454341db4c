package com.mobile.hydrology_map.web_manager;

/**
 * Codes of the platform's answers for the map screens.
 */
public class HMWebMacro {
    /** statusCode of a successful answer. */
    public static final String API_COMMON_INF_OK = "API-COMMON-INF-OK";
}
