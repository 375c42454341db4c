/*
 * STAND-IN for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served): the coordinate types the SDK can work in.
 */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
