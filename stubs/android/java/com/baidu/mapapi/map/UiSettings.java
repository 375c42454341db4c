/*
 * STAND-IN for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served): the gesture switches, kept as set.
 */
package com.baidu.mapapi.map;

/**
 * In this stub the switches are only stored; unlike the SDK, none changes how a map answers
 * gestures.
 */
public class UiSettings {
    private boolean rotateGestures = true;
    private boolean compass = true;
    private boolean scrollGestures = true;
    private boolean overlookingGestures = true;
    private boolean zoomGestures = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGestures = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
        scrollGestures = enabled;
        overlookingGestures = enabled;
        zoomGestures = enabled;
    }
}
