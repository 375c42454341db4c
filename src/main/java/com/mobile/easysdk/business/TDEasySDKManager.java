package com.mobile.easysdk.business;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.businness.TDDeviceManage;
import com.mobile.basesdk.businness.TDPlayerManage;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.vo.TDCountry;
import com.mobile.easysdk.sdk.TDEasyDevice;
import com.mobile.opensdk.bean.TDDevConnInfo;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.opensdk.business.TDOpenSDKManage;
import com.mobile.opensdk.sdk.TDLocalPlayer;
import com.mobile.opensdk.sdk.TDPlayer;
import com.mobile.wiget.BusinessController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What TDEasySDK does: starts the device SDK and the device and player registries
 * (TDDeviceManage, TDPlayerManage), registers devices and hands the app its handles on them.
 * Only the platform (MS) device SDK is part of this app; the Ali cloud SDK is not.
 */
public class TDEasySDKManager {

    private static TDEasySDKManager instance;

    private final Map<String, TDEasyDevice> easyDevices = new HashMap<>();
    private Application application;
    private String appName;
    private String appCode;
    private int appIndex;
    private int sdkConfigType;
    private boolean openLog;
    private String aliLanguage;
    private TDCountry country;
    private TDSDKListener.TDAliTokenStatusListener aliTokenStatusListener;

    public static synchronized TDEasySDKManager getInstance() {
        if (instance == null) {
            instance = new TDEasySDKManager();
        }
        return instance;
    }

    public void initEasySDK(Application application, String appName, String appCode) {
        List<TDConstants.SDK_INIT_TYPE> types = new ArrayList<>();
        types.add(TDConstants.SDK_INIT_TYPE.TD_SDK_INIT_TYPE_MS);
        initEasySDK(application, appName, appCode, types, 0);
    }

    /**
     * Loads the device SDK and starts the device registry's logon loop. appName and appCode are
     * the SDK's access key; whether it is accepted is the SDK's own decision
     * (BusinessController.isUseApiEnable).
     */
    public void initEasySDK(Application application, String appName, String appCode,
                            List<TDConstants.SDK_INIT_TYPE> sdkInitList, int index) {
        this.application = application;
        this.appName = appName;
        this.appCode = appCode;
        this.appIndex = index;
        BusinessController.getInstance();
        TDDeviceManage.getInstance().setContext(application);
        TDDeviceManage.getInstance().startUp();
        TDPlayerManage.getInstance().startUp();
    }

    /**
     * The network library of the device SDK needs no set-up here.
     *
     * @return 0
     */
    public int initCurl(Context context) {
        return 0;
    }

    private synchronized TDEasyDevice register(TDDeviceBaseInfo deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }
        TDEasyDevice device = easyDevices.get(deviceInfo.getDeviceId());
        if (device == null || device.getDeviceInfo() != deviceInfo) {
            device = new TDEasyDevice(deviceInfo);
            easyDevices.put(deviceInfo.getDeviceId(), device);
        }
        return device;
    }

    /**
     * Registers a device and starts its logon. An id already registered gives the device that
     * holds it.
     *
     * @param deviceType a TDEnumeration.ConnType value; this app's SDK handles MS devices
     * @return the device, or null when the type is not handled or the device cannot be built
     */
    public TDEasyDevice createEasyDevice(String deviceId, int deviceType, TDDevConnInfo info) {
        if (deviceId == null || info == null || deviceType != TDEnumeration.ConnType.MS.getValue()) {
            return null;
        }
        return register(TDDeviceManage.getInstance().sdkCreateMSDevice(deviceId, info.getDevId(), info.getDevSupId(),
                info.getClientSupId(), info.getClientSupIp(), info.getClientSupPort(), info.getModuleS(),
                info.getResType()));
    }

    /**
     * A P2P device: devRegion is the server it is reached through, devInfo1 its UUID and devInfo2
     * its user name.
     */
    public TDEasyDevice createEasyDevice(String devId, String devPwd, String devRegion, String devInfo1, String devInfo2) {
        return register(TDDeviceManage.getInstance().sdkCreateP2PDevice(devId, devRegion, devInfo1, devInfo2, devPwd));
    }

    /**
     * A device reached by address: ip and port, loginOption its user name type (unused here),
     * certVerify whether its time is synchronised.
     */
    public TDEasyDevice createEasyDevice(String devId, String devPwd, int loginOption, String ip, String port, boolean certVerify) {
        int nPort;
        try {
            nPort = Integer.parseInt(port);
        } catch (NumberFormatException e) {
            return null;
        }
        return register(TDDeviceManage.getInstance().sdkCreateDDNSDevice(devId, ip, nPort, null, devPwd, certVerify));
    }

    public synchronized TDEasyDevice getEasyDevice(String devId) {
        if (devId == null) {
            return null;
        }
        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(devId);
        if (deviceInfo == null) {
            easyDevices.remove(devId);
            return null;
        }
        return register(deviceInfo);
    }

    public synchronized void destroyEasyDevice(TDEasyDevice device) {
        if (device == null) {
            return;
        }
        String deviceId = device.getDeviceId();
        if (TDDeviceManage.getInstance().getDeviceInfo(deviceId) != null) {
            TDDeviceManage.getInstance().destroyDevice(deviceId);
        }
        easyDevices.remove(deviceId);
    }

    public void destroyEasyDevice(TDEasyDevice device, TDPlayer player) {
        TDOpenSDKManage.getInstance().destroyPlayer(player);
        destroyEasyDevice(device);
    }

    public TDLocalPlayer createLocalPlayer(int nChannelNum, FrameLayout channelLayout) {
        return TDOpenSDKManage.getInstance().createLocalPlayer(nChannelNum, channelLayout);
    }

    /**
     * SIP registration belongs to the P2P cloud SDK, which this app does not hold.
     *
     * @return -1
     */
    public int reRegisterSipConfig() {
        return -1;
    }

    public void updateEasyDeviceIndex(String devId) {
        TDDeviceManage.getInstance().updateDeviceInfoIndex(devId);
    }

    public void setNotifyEnable(boolean isEnable) {
        TDDeviceManage.getInstance().setNotifyEnable(isEnable);
    }

    public int getCurLogonDeviceCount() {
        return TDDeviceManage.getInstance().getCurLogonDeviceCount();
    }

    public void logoffDeviceById(String devId) {
        TDDeviceManage.getInstance().logoffDeviceById(devId);
    }

    public void modifySdkConfig(int sdkConfigType) {
        this.sdkConfigType = sdkConfigType;
    }

    public TDEasyDevice getAddressDevice(String address, int port) {
        return register(TDDeviceManage.getInstance().getAddressDevice(address, port));
    }

    public void setOpenLog(boolean openLog) {
        this.openLog = openLog;
    }

    // The Ali cloud SDK is not part of this app: its set-up calls keep what they are given and
    // start nothing.

    public void preInitAliSDK() {
    }

    public void initAliSDK(int appNameType) {
    }

    public void setAliLanguage(String language) {
        this.aliLanguage = language;
    }

    public void setAliTokenStatusListener(TDSDKListener.TDAliTokenStatusListener listener) {
        this.aliTokenStatusListener = listener;
    }

    public void releaseAliTokenStatusListener() {
        this.aliTokenStatusListener = null;
    }

    public void showSelectCountryList(TDSDKListener.TDSelectCountryCallback callback) {
    }

    public void setCountry(TDCountry country, TDSDKListener.TDSelectCountryCallback callback) {
        this.country = country;
    }
}
