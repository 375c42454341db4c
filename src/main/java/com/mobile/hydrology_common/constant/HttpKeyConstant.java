/*
 * Holds the HTTP key name used for the token value.
 */
package com.mobile.hydrology_common.constant;

public class HttpKeyConstant {
    public static final String KEY_TOKEN = "token";
}
