package com.mobile.bcwprivacy.utils;

/**
 * The privacy kit's name for the status bar helpers of {@link com.mobile.hydrology_common.util.StatusBarUtil}.
 */
public class StatusBarUtil extends com.mobile.hydrology_common.util.StatusBarUtil {
}
