/*
 * STAND-IN for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served): its initialiser.
 * There is no map engine here, so initialising has nothing to start.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        // no map engine to start
    }

    private static CoordType coordType = CoordType.BD09LL;

    /** The coordinate type the map works in. */
    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
