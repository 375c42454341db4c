/*
 * Wraps the TDEasySDK and TDDataSDK singletons: it checks whether a device registered under a host
 * id is logged on, reads and writes the SDK's SystemConfig, and builds and registers an MS-type
 * device connection from a Channel. The login checks look a device up by id in TDEasySDK, so they
 * can only return true once a device has been registered under exactly that id and reports a logon
 * status of 1.
 */
package com.mobile.hydrology_site.support;

import com.blankj.utilcode.util.GsonUtils;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.common.vo.SystemConfig;
import com.mobile.easysdk.sdk.TDEasyDevice;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.opensdk.bean.TDDevConnInfo;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.dranonix.bclloglibrary.core.BCLLog;

public class TDEasySDKServiceProvider {
    /**
     * A null host, or no device registered under its string id, counts as not logged on, and only
     * a logon status of exactly 1 counts as logged on. Devices created for scene 132 are keyed
     * with a "pm" suffix, so this lookup by the bare host id does not reach them.
     */
    public static boolean isDeviceLogin(Host host){
        if(host == null){
            return false;
        }
        TDEasyDevice tdEasyDevice = TDEasySDK.getInstance().getEasyDevice(host.getStrId());
        if(tdEasyDevice == null){
            return false;
        }
        return tdEasyDevice.getDeviceLogonStatus() == 1;
    }
    
    /**
     * Same check keyed by a raw id, so it also works for ids that carry the "pm" suffix used for
     * scene 132.
     */
    public static boolean isDeviceLogin(String hostId){
        if(hostId == null){
            return false;
        }
        TDEasyDevice tdEasyDevice = TDEasySDK.getInstance().getEasyDevice(hostId);
        if(tdEasyDevice == null){
            return false;
        }
        return tdEasyDevice.getDeviceLogonStatus() == 1;
    }

    public static SystemConfig getSystemConfig(){
        return TDDataSDK.getInstance().getSystemConfig();
    }

    /**
     * Returns the int result from TDDataSDK unchanged.
     */
    public static int setSystemConfig(SystemConfig config){
        return TDDataSDK.getInstance().setSystemConfig(config);
    }

    /**
     * Derives the connection ids and address from the channel, then registers the device with
     * TDEasySDK under an id that depends on the scene. channel and its host must be non-null,
     * because both are dereferenced at once.
     */
    public static TDEasyDevice createEasyDevice(Channel channel, int sceneType){
        String hostId = channel.getHost().getStrId();
        String didId = channel.getDevSupId();
        String serverId = channel.getClientSupId();
        String clientSupIp = channel.getClientSupIp();
        int clientSupPort = channel.getClientSupPort();

        // 场景132：优先使用NVR的ID，否则使用客户端服务器ID
        if (sceneType == 132){
            if(channel.getNvrId() != null && !"".equals(channel.getNvrId())){
                didId = channel.getNvrId();
                hostId = channel.getNvrId();
            }else {
                hostId = channel.getClientSupId();
            }
        }else {
            // Outside scene 132, didId ends up as getDevSupId() either way, and hostId stays the
            // host's own id.
            if(channel.getDevSupId() != null && !"".equals(channel.getDevSupId())){
                didId = channel.getDevSupId();
            }
        }

        // A non-zero smart platform port switches the server id, IP and port to the smart client
        // values. This overrides serverId for every scene, while hostId and didId keep what the
        // scene branch chose.
        if (channel.getSmartPlatformPort() != 0){
            serverId = channel.getSmartClientSupId();
            clientSupIp = channel.getSmartClientSupIp();
            clientSupPort = channel.getSmartClientSupPort();
        }

        TDDevConnInfo msDeviceInfo = TDDevConnInfo.getMSDeviceInfo(hostId,didId,serverId,clientSupIp,clientSupPort, sceneType);

        // The log prints the host's own id, not the hostId that may have been replaced above.
        BCLLog.d("1111111111ptSdkFindFileEx:createEasyDevice:\n" +
                "---hostId:" + channel.getHost().getStrId() +
                "\n---connType:" + TDEnumeration.ConnType.MS.getValue() +
                "\n---msDeviceInfo:" + GsonUtils.toJson(msDeviceInfo));

        // Scene 132 registers under the host id plus "pm", so a scene-132 device and a normal
        // device for the same host are separate SDK entries.
        if (sceneType == 132){
            return TDEasySDK.getInstance().createEasyDevice(channel.getHost().getStrId()+"pm", TDEnumeration.ConnType.MS.getValue(), msDeviceInfo);
        }else {
            return TDEasySDK.getInstance().createEasyDevice(channel.getHost().getStrId(), TDEnumeration.ConnType.MS.getValue(), msDeviceInfo);
        }
    }

}
