/*
 * STAND-IN for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served): something drawn on the map; removing it takes it off its map.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;
    boolean removed;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
        removed = true;
    }
}
