/*
 * Wraps a single int Wi-Fi state value with a getter and setter.
 */
package com.mobile.basesdk.bean;

public class WifiState {

    public int iWifiState;

    public int getiWifiState() {
        return iWifiState;
    }

    public void setiWifiState(int iWifiState) {
        this.iWifiState = iWifiState;
    }
}
