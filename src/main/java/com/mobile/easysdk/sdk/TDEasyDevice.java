package com.mobile.easysdk.sdk;

import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;

/**
 * The app's handle on a device registered with TDEasySDK; it wraps the device object that
 * TDDeviceManage keeps.
 */
public class TDEasyDevice {

    private final TDDeviceBaseInfo deviceInfo;

    public TDEasyDevice(TDDeviceBaseInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public TDDeviceBaseInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getDeviceId() {
        return deviceInfo.getDeviceId();
    }

    /**
     * @return the logon status, a TDConstants.TDDeviceLogonStatus value (1 = online)
     */
    public int getDeviceLogonStatus() {
        return deviceInfo.getIsOnline();
    }

    public void getVideoParam(int channelNo, TDSDKListener.TDGetVideoParamCallBack callBack) {
        deviceInfo.getVideoParam(channelNo, callBack);
    }
}
