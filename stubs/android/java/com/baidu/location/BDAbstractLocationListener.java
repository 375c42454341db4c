/*
 * STAND-IN for the Baidu location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served): the newer fix listener.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
