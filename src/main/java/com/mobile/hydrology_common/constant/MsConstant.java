/*
 * Defines login state codes: 0 for none, -1 for failure, 1 for success.
 */
package com.mobile.hydrology_common.constant;

public class MsConstant {


    public static final int MS_LOGON_STATE_NONE = 0;
    public static final int MS_LOGON_STATE_FAILED = -1;
    public static final int MS_LOGON_STATE_SUCCESS = 1;

}
