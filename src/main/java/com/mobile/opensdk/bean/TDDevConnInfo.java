package com.mobile.opensdk.bean;

import com.mobile.basesdk.config.TDConstants;

import java.io.Serializable;

/**
 * How to reach a platform (MS) device: its ids on the platform, the gateway's address, and the
 * module and resource types. TDEasySDK.createEasyDevice hands these to the device it creates.
 */
public class TDDevConnInfo implements Serializable {
    private String devId;
    private String devSupId;
    private String clientSupId;
    private String clientSupIp;
    private int clientSupPort;
    private int moduleS;
    private int resType = TDConstants.MS_RESTYPE_CLIENT;

    /**
     * @param devId        device id
     * @param devSupId     device supplier id
     * @param clientSupId  gateway (client supplier) id
     * @param clientSupIp  gateway IP address
     * @param clientSupPort gateway port
     * @param moduleS      module type (e.g. TDConstants.MS_MODULE_CLIENT)
     */
    public static TDDevConnInfo getMSDeviceInfo(String devId, String devSupId, String clientSupId,
                                                String clientSupIp, int clientSupPort, int moduleS) {
        TDDevConnInfo info = new TDDevConnInfo();
        info.devId = devId;
        info.devSupId = devSupId;
        info.clientSupId = clientSupId;
        info.clientSupIp = clientSupIp;
        info.clientSupPort = clientSupPort;
        info.moduleS = moduleS;
        return info;
    }

    public String getDevId() {
        return devId;
    }

    public String getDevSupId() {
        return devSupId;
    }

    public String getClientSupId() {
        return clientSupId;
    }

    public String getClientSupIp() {
        return clientSupIp;
    }

    public int getClientSupPort() {
        return clientSupPort;
    }

    public int getModuleS() {
        return moduleS;
    }

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }
}
