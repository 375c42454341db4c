/*
 * Integer codes 1 through 10, one per app variant, so the rest of the program can branch on which
 * build is running by comparing a stored int against these constants.
 */
package com.mobile.basesdk.config;

/**
 * @function 应用版本定义
 */

public class TDAppVersionType {
    public final static int APP_VERSION_DRANONIX = 1;
    public final static int APP_VERSION_EASYLIVEPLUS = 2;
    public final static int APP_VERSION_VIDEOSIGHT = 3;
    public final static int APP_VERSION_EASYMOBILE = 4;
    public final static int APP_VERSION_NEIUS = 5;
    public final static int APP_VERSION_EYECONNECT = 6;
    public final static int APP_VERSION_IHVIEW = 7;
    public final static int APP_VERSION_RVICONNECT = 8;
    public final static int APP_VERSION_ARIAN = 9;
    public final static int APP_VERSION_AIMS = 10;
}
