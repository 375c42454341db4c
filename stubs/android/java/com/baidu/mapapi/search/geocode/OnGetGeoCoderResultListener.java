/*
 * STAND-IN for the Baidu search SDK (com.baidu.lbsyun:BaiduMapSDK_Search, not served): hears geocode answers.
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
