package com.mobile.tddatasdk.business;

import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.callback.TDAPIClientBase;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.basesdk.callback.TDLogoutCallback;
import com.mobile.basesdk.callback.TDWebCallback;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.easysdk.sdk.TDEasyDevice;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.bean.SmartIpcInfo;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data sdk manager
 */
public class TDDataSDKManager {

    /**
     *  Bind a device to the cloud account and add it to the local host list
     * @param host
     * @param listenerEx
     */
    public void addHostById(final Host host,final TDDataSDKLisenter.ListenerEx listenerEx){
        // Without a listener nothing is started, because each path reports its outcome only
        // through it.
        if (listenerEx == null) {
            BCLLog.e("listenerEx == null");
            return ;
        }
        // Ali hosts go through cloud bind, rename and then a local add. All other hosts are only
        // added locally, through an asynchronous task.
        if (host.getiConnType() == com.mobile.basesdk.config.Enum.ConnType.ALI.getValue()) {// Ali device
            //First bind the device to the cloud
            TDAPIClientBase.getInstance().bindDevice(host.getProductKey(), host.getDeviceName(), new TDWebCallback() {
                @Override
                public void onFailure(Map<String, Object> resultMap, Exception e) {
                    if (listenerEx == null) {
                        BCLLog.e("listenerEx == null");
                        return;
                    }
                    listenerEx.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue(), e.getLocalizedMessage());
                }

                @Override
                public void onResponse(Map<String, Object> resultMap) {
                    if (listenerEx == null) {
                        BCLLog.e("listenerEx == null");
                        return;
                    }
                    // Code 200 is the only success value. A null map ends at the return below
                    // without calling the listener. A non-200 map reaches exactly one onFailed
                    // call.
                    if (resultMap == null || (((int)resultMap.get("code")) != 200)) {
                        BCLLog.e("ioTResponse == null || code != 200");
                        if (resultMap != null) {
                            BCLLog.e("errorcode:" +(int)resultMap.get("code") + "errormsg:" + resultMap.get("LocalizedMsg").toString());
                            // Three known bind codes are reported with their enum name. The
                            // token-error code is retried only when the message text matches
                            // exactly. Every other code is passed on with the server's
                            // LocalizedMsg.
                            if ((int)resultMap.get("code") == TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_IN_WINDOWS.getValue()) {
                                // The device is not in the binding window and cannot be bound
                                listenerEx.onFailed(TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_IN_WINDOWS.getValue(), TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_IN_WINDOWS.getName());
                            }else if ((int)resultMap.get("code") == TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER.getValue()) {
                                // The equipment has been bound by others, bind fail
                                listenerEx.onFailed(TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER.getValue(), TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER.getName());
                            }else if ((int)resultMap.get("code") == TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_FIND.getValue()) {
                                // The Ali platform did not find the device, bind fail
                                listenerEx.onFailed(TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_FIND.getValue(), TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_FIND.getName());
                            }else if (((int)resultMap.get("code")) == TDConstants.TDMessageCode.TD_ALI_DEVICE_TOKEN_ERROR.getValue()
                                    && resultMap.get("message") != null
                                    && (resultMap.get("message").equals("identityId can not be blank"))) {
                                //token error: refresh the token and retry
                                BCLLog.d("TOKEN过期开始刷新token");
                                TDAPIClientBase.getInstance().asyncRefreshIoTCredential(new TDAPIClientBase.AsyncRefreshIoTCredentialCallback() {
                                    @Override
                                    public void onRefreshIoTCredentialSuccess() {
                                        BCLLog.d("TOKEN 刷新成功");
                                        TDAPIClientBase.getInstance().bindMobileChannelAcoount();
                                        // The refreshed credential and the mobile channel binding
                                        // must be in place before the retry. The retry restarts
                                        // the whole flow from the cloud bind step with the same
                                        // host and listener, so the listener still gets exactly
                                        // one final result.
                                        addHostById(host, listenerEx);
                                    }

                                    @Override
                                    public void onRefreshIoTCredentialFailed() {
                                        BCLLog.e("TOKEN 刷新失败");
                                        // Binding failed
                                        listenerEx.onFailed(TDConstants.TDMessageCode.TD_ALI_DEVICE_TOKEN_ERROR.getValue(), TDConstants.TDMessageCode.TD_ALI_DEVICE_TOKEN_ERROR.getName());
                                    }
                                });
                            }else {
                                listenerEx.onFailed((int)resultMap.get("code"), resultMap.get("LocalizedMsg").toString());
                            }
                        }

                        return;
                    }
                    //trigger host add
                    String LotID = resultMap.get("data").toString();
                    host.setStrId(LotID);
                    host.setStrProductId(LotID);
                    /*
                      After binding, change the device nickname to the host caption.
                      This has to run after binding, because the device ID is returned by the binding.
                     */
                    TDAPIClientBase.getInstance().updateHostNameByDeviceId(host.getStrId(),host.getStrCaption(), new TDWebCallback() {
                        @Override
                        public void onFailure(Map<String, Object> resultMap, Exception e) {
                            if (listenerEx == null) {
                                BCLLog.e("listenerEx == null");
                                return;
                            }
                            listenerEx.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue(), e.getLocalizedMessage());
                        }

                        @Override
                        public void onResponse(Map<String, Object> resultMap) {
                            if (listenerEx == null) {
                                BCLLog.e("listenerEx == null");
                                return;
                            }
                            if (resultMap == null || (((int)resultMap.get("code")) != 200)) {
                                //Modify the name failed
                                BCLLog.e("errorcode:" +(int)resultMap.get("code") + "errormsg:" + resultMap.get("LocalizedMsg").toString());
                                listenerEx.onFailed((int)resultMap.get("code"), resultMap.get("LocalizedMsg").toString());
                            }else {
                                // The host is added to the local list only after both the cloud
                                // bind and the rename succeed. A result of 0 means it was added.
                                int loginFd = addLocalP2pDevice(host);
                                if (loginFd == -30) BCLLog.e("addLocalP2pDevice___设备名重复---"+loginFd);
                                if (loginFd == -32) BCLLog.e("addLocalP2pDevice___设备ID已存在---"+loginFd);
                                if (loginFd == 0) {
                                    listenerEx.onSuccess(host.getStrId());
                                }else{
                                    // Every non-zero result is reported with its own code but the
                                    // TD_SDK_DATA_EXIST name. -30 is also the ret value that
                                    // modifyLocalP2PHost reports when another host already has the
                                    // caption.
                                    listenerEx.onFailed(loginFd, TDConstants.TDMessageCode.TD_SDK_DATA_EXIST.getName());
                                }
                            }
                        }
                    });

                }
            });
        }else {//General
            // The creation time is stored in seconds, not milliseconds; for example 1700000000123
            // ms becomes 1700000000.
            host.setCreateTime(System.currentTimeMillis()/1000);
            // The returned value is a task handle; -1 means no task was created. The work runs
            // only after startTask returns 0. The result arrives in MessageNotify, which releases
            // the task once its single result is delivered.
            long loginFd = TDDataBusinessController.getInstance().addHostById(host, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long iTaskId, String data, int arg1, int arg2) {
                    listenerEx.onSuccess(data);
                    stopTask(iTaskId);
                }
            }));
            // -1 means the task was never created, so startTask is skipped.
            if (loginFd == -1) {
                BCLLog.e("loginFd == -1");
                listenerEx.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }else {
                // A non-zero result means the task did not start and MessageNotify will not fire,
                // so the failure is reported here.
                if (TDDataBusinessController.getInstance().startTask(loginFd) != 0L) {
                    listenerEx.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        }

    }

    /**
     * Bind Ali hosts by product key, without adding them to the local host list
     * @param host
     * @param listenerEx
     */
    public void bindHostDeviceByPK(final Host host, final TDDataSDKLisenter.ListenerEx listenerEx) {
        // Unlike addHostById, a token error is not retried here. It falls into the generic branch
        // and is reported with the server's code and message.
        TDAPIClientBase.getInstance().bindDevice(host.getProductKey(), host.getDeviceName(), new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> resultMap, Exception e) {
                BCLLog.e("loginFd == -1");
                if (listenerEx == null) {
                    return;
                }
                listenerEx.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }

            @Override
            public void onResponse(Map<String, Object> resultMap) {
                if (listenerEx == null) {
                    return;
                }
                if (resultMap == null || (((int)resultMap.get("code")) != 200)) {
                    BCLLog.e("ioTResponse == null || code != 200");
                    if (resultMap != null) {
                        if ((int)resultMap.get("code") == TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_IN_WINDOWS.getValue()) {
                            // The device is not in the binding window and cannot be bound
                            listenerEx.onFailed(TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_IN_WINDOWS.getValue(), TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_IN_WINDOWS.getName());
                        }else if ((int)resultMap.get("code") == TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER.getValue()) {
                            // The equipment has been bound by others, bind fail
                            listenerEx.onFailed(TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER.getValue(), TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER.getName());
                        }else if ((int)resultMap.get("code") == TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_FIND.getValue()) {
                            // The Ali platform did not find the device, bind fail
                            listenerEx.onFailed(TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_FIND.getValue(), TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_FIND.getName());
                        }else {
                            listenerEx.onFailed((int)resultMap.get("code"), resultMap.get("LocalizedMsg").toString());
                        }
                    }

                    return;
                }
                // The bind id is kept in a local variable so the rename callbacks can report it.
                // The host object is never updated with it.
                String LotID = resultMap.get("data").toString();
                /*
                  After binding, change the device nickname to the host caption.
                  This has to run after binding, because the device ID is returned by the binding.
                 */
                TDAPIClientBase.getInstance().updateHostNameByDeviceId(LotID,host.getStrCaption(), new TDWebCallback() {
                    @Override
                    public void onFailure(Map<String, Object> resultMap, Exception e) {
                        if (listenerEx == null) {
                            return;
                        }
                        //The binding itself succeeded, so report success whatever the rename result
                        if (resultMap != null && (((int)resultMap.get("code")) == 200)) {
                            BCLLog.d("[P2pBindAli] Update hostname succeeded：" + host.getStrCaption());
                        }else {
                            BCLLog.d("[P2pBindAli] Failed to update hostname：" + host.getStrCaption());
                        }
                        listenerEx.onSuccess(LotID);
                    }

                    @Override
                    public void onResponse(Map<String, Object> resultMap) {
                        if (listenerEx == null) {
                            return;
                        }
                        BCLLog.d("[P2pBindAli] Failed to update hostname：" + host.getStrCaption());
                        listenerEx.onSuccess(LotID);
                    }
                });

            }
        });
    }

    /**
     * For Ali hosts the order is: check for a duplicate caption, rename in the cloud, modify the
     * local host, then rename the channels. A failure at any step stops the later ones.
     */
    public void modifyLocalP2PHost(final Host host,final TDDataSDKLisenter.listener listener){
        if (host.getiConnType() == TDEnumeration.ConnType.ALI.getValue()) {
            List<Host> hosts = TDDataSDK.getInstance().getHosts();
            // A null or empty host list is reported as a failure, even though there is then no
            // duplicate caption to find.
            if (hosts == null || hosts.size() == 0) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            for (Host tmepHost : hosts) {
                // The host's own entry is skipped by id, so saving an unchanged caption passes. A
                // clash is reported through onSuccess as {"ret":-30}, not through onFailed, so
                // callers must read ret.
                if (host.getStrCaption().equals(tmepHost.getStrCaption()) && !host.getStrId().equals(tmepHost.getStrId())) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("ret", -30);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.onSuccess(jsonObject.toString());
                    return;
                }
            }
            //Ali's device will also modify the device's name
            TDAPIClientBase.getInstance().updateHostNameByDeviceId(host.getStrId(), host.getStrCaption(), new TDWebCallback() {
                @Override
                public void onFailure(Map<String, Object> resultMap, Exception e) {
                    BCLLog.e("updateHostNameByDeviceId onFailure");
                    listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());

                }
                @Override
                public void onResponse(final Map<String, Object> resultMap) {
                    if (resultMap != null && (((int)resultMap.get("code")) == 200)) {
                        long loginFd = TDDataBusinessController.getInstance().modifyLocalP2PHost(host, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                            @Override
                            public void MessageNotify(long iTaskId, String data, int arg1, int arg2) {
                                listener.onSuccess(data);
                                // Channel renames start only after the local modify has reported
                                // back. Their results are not waited for.
                                updateChannelNameByLotid(host.getStrId(), host.getStrCaption(), host.getChannels());
                                stopTask(iTaskId);
                            }
                        }));
                        if (loginFd == -1) {
                            BCLLog.e("loginFd == -1");
                            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }else {
                            if (TDDataBusinessController.getInstance().startTask(loginFd) != 0L) {
                                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        }

                    } else {
                        BCLLog.e("updateHostNameByDeviceId onFailure");
                        listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            });
        }else {// General equipment
            long loginFd = TDDataBusinessController.getInstance().modifyLocalP2PHost(host, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long iTaskId, String data, int arg1, int arg2) {
                    listener.onSuccess(data);
                    stopTask(iTaskId);
                }
            }));
            if (loginFd == -1) {
                BCLLog.e("loginFd == -1");
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }else {
                if (TDDataBusinessController.getInstance().startTask(loginFd) != 0L) {
                    listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        }

    }


    /**
     * The host is looked up by id in the local list; an unknown id does nothing. Ali hosts are
     * processed only when they are NetVideoServer devices, while non-Ali hosts always continue.
     * The channels come from the argument, not from the stored host.
     */
    public void updateChannelNameByLotid(String lotid ,String hostName ,List<Channel> channels){
        Host host = TDDataSDK.getInstance().getHostById(lotid);
        if (host == null) {return;}
        if(host.getiConnType() == TDEnumeration.ConnType.ALI.getValue()
                && host.getiDevTypeId() != TDEnumeration.DevType.NetVideoServer.getValue()){
            return;
        }
        if (channels == null || channels.size() == 0) { return;}
        for (Channel channel : channels) {
            // For example, hostName "Gate" and channel caption "Cam1" give "Gate-Cam1".
            String channelName = hostName + "-" + channel.getStrCaption();
            // Both callbacks are empty, so a failed channel rename is neither logged nor reported.
            TDAPIClientBase.getInstance().updateHostNameByDeviceId(channel.getStrId(), channelName, new TDWebCallback() {
                @Override
                public void onFailure(Map<String, Object> resultMap, Exception e) {}
                @Override
                public void onResponse(final Map<String, Object> resultMap) {}
            });
        }
    }

    /**
     * Gets the url for the QR code.
     *
     * @param DeviceCode
     * @param FactoryCode
     * @param UserName
     * @param PassWord
     */
    public String getQrCodeEx(String DeviceCode, String FactoryCode, String UserName, String PassWord){
        return TDDataBusinessController.getInstance().getQrCodeEx(DeviceCode, FactoryCode, UserName, PassWord);
    }


    /**
     * Generating QR code images
     *
     * @param qrCodeContent
     */
    public int sdkMakeQrcodePicture(String filePaht,String qrCodeContent){
        return TDDataBusinessController.getInstance().sdkMakeQrcodePicture(filePaht, qrCodeContent);
    }


    /**
     * GET WIFIINFO
     *
     * @param WIFIName
     */
    public String getWifiInfo(String WIFIName){
        return TDDataBusinessController.getInstance().getWiFiInfo(WIFIName);
    }

    /**
     * Smart equipment search
     * @param iSearchWay
     * @param strCode
     * @param strDevIpcId
     * @param strUserName
     * @param strPassWord
     */
    public int startSearchSmartIPCByDeviceCode(int iSearchWay, String strCode,String strDevIpcId,String strUserName,String strPassWord,String timeOutValue,final TDDataSDKLisenter.listener listener) {
        // No startTask call is made here. -1 is reported through onFailed and still returned, so
        // the caller can pass it to stopSearchSmartIPC, which ignores it.
        int searchId = TDDataBusinessController.getInstance().startSearchSmartIPCByDeviceCodeEx(iSearchWay, strCode, strDevIpcId, strUserName, strPassWord,timeOutValue, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long iTaskId, String data, int arg1, int arg2) {
                listener.onSuccess(data);
                stopTask(iTaskId);
            }
        }));
        if (searchId == -1) {
            BCLLog.e("loginFd == -1");
            listener.onFailed(searchId);
        }
        return searchId;
    }

    /**
     *
     * The old equipment was searched
     *
     * @param iSearchWay
     * @param strCode
     * @param strDevIpcId
     * @param strUserName
     * @param strPassWord
     */
    public int startSearchOldSmartIPCByDeviceCode(int iSearchWay, String strCode,String strDevIpcId,String strUserName,String strPassWord,String timeOutValue,final TDDataSDKLisenter.listener listener) {
        // The same contract as startSearchSmartIPCByDeviceCode applies: -1 is reported and
        // returned, and any other value is a search id for stopSearchSmartIPC.
        int searchId =TDDataBusinessController.getInstance().startSearchSmartIPCByDeviceCodeOldEx(iSearchWay, strCode, strDevIpcId, strUserName, strPassWord,timeOutValue, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long iTaskId, String data, int arg1, int arg2) {
                listener.onSuccess(data);
                stopTask(iTaskId);
            }
        }));
        if (searchId == -1) {
            BCLLog.e("loginFd == -1");
            listener.onFailed(searchId);
        }
        return searchId;

    }

    /**
     * Stop the smart search
     * @param SearchId
     */
    public void stopSearchSmartIPC(int SearchId){
        // -1 is the failure id returned by the search start methods, so there is nothing to stop.
        if (SearchId ==-1)return;
        TDDataBusinessController.getInstance().stopSearchSmartIPC(SearchId);
    }


    /**
     * Get host data by QR code
     *
     * @param QrCode
     * @return host
     */
    public Host getHostInfoByQRcode(String QrCode){
        return TDDataBusinessController.getInstance().getHostInfoByQRcode(QrCode);
    }

    /**
     * Send WIFI connection information to the device
     * @param WiFiName
     * @param WiFiPassWord
     * @param UseId
     * @return error code
     */
    public int setWiFiInfo(String WiFiName, String WiFiPassWord, boolean UseId) {
        return TDDataBusinessController.getInstance().setWiFiInfo(WiFiName,WiFiPassWord,UseId);
    }


    /**
     * Notifies the data layer that the device search has finished
     * @param s
     */
    public int searchFinishedResponse(SmartIpcInfo s) {
        return TDDataBusinessController.getInstance().searchFinishedResponse(s);
    }

    /**
     * Exit the current login user
     */
    public void logOutUser(TDLogoutCallback callback){
        BCLLog.d("logOutUser");
        // The local logout runs first. Only when it succeeds, or when no user is logged in, does
        // the platform logout or device release take place.
        boolean isSuccess = false;
        if (isLogin()) {
            //If it is already logged in, actively exit
           if(TDDataBusinessController.getInstance().logoutEx() == 0){
               isSuccess = true;
           }else{
               isSuccess = false;
           }
        }else{
            //If you are not logged in, you don't need to log off
            isSuccess = true;
        }


        if (isSuccess) {
            // For Ali logins, devices are released only after the platform logout succeeds. If it
            // fails they stay alive and the failure code is passed to the caller.
            if (isALiLogin()) {
                //If it is an Ali account login, the platform needs to log off
                TDAPIClientBase.getInstance().userLogout(new TDLogoutCallback() {
                    @Override
                    public void onLogoutSuccess() {
                        BCLLog.e("TDAPIClientBase onLogoutSuccess");
                        destroyAllDevice();
                        if (callback != null) {callback.onLogoutSuccess();}
                    }

                    @Override
                    public void onLogoutFailed(int code, String message) {
                        BCLLog.e("TDAPIClientBase onLogoutFailed");
                        if (callback != null) {callback.onLogoutFailed(code,message);}
                    }
                });
            }else {
                //If it is a common user login, you need to release all devices
                destroyAllDevice();
                if (callback != null) {callback.onLogoutSuccess();}
            }

        }else {
            // A failed local logout is reported with code -1 and an empty message. The platform
            // logout is not attempted.
            if (callback != null) {callback.onLogoutFailed(-1,"");}
        }

    }


    /**
     * release device
     */
    private void destroyAllDevice(){
        // Only hosts that still have an easy device are destroyed. Null hosts and hosts without a
        // device are skipped.
        List<Host> hosts = TDDataSDK.getInstance().getHosts();
        if (hosts == null) {return;}
        for (int i = 0; i < hosts.size(); i++) {
            Host host = hosts.get(i);
            if(host == null) {continue;}
            TDEasyDevice easyDevice = TDEasySDK.getInstance().getEasyDevice(host.getStrId());
            if (easyDevice != null) {
                TDEasySDK.getInstance().destroyEasyDevice(easyDevice);
            }
        }
    }

    /**
     * Amending the user name
     * @param modifyUserName
     */
    public long modifyUserName(String modifyUserName,final TDDataSDKLisenter.listener lisenter) {
        // The handle is returned even when startTask fails, in which case onFailed has already
        // been called. -1 means no task was created.
        long loginFd = TDDataBusinessController.getInstance().modifyUsername(modifyUserName, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long iTaskId, String data, int arg1, int arg2) {
                lisenter.onSuccess(data);
                stopTask(iTaskId);
            }
        }));
        if (loginFd == -1) {
            BCLLog.e("loginFd == -1");
            lisenter.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }else {
            if (TDDataBusinessController.getInstance().startTask(loginFd) != 0L) {
                lisenter.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        return loginFd;
    }
    /**
     * Changed the login password
     * @param oldPassWord
     * @param newPassWord
     */
    public long modifyUserPwd(String oldPassWord, String newPassWord, final TDDataSDKLisenter.listener lisenter){
        // The same contract as modifyUserName applies: -1 or a startTask failure is reported
        // through onFailed, and the handle is returned either way.
        long loginFd = TDDataBusinessController.getInstance().modifyPassword(oldPassWord,newPassWord, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long iTaskId, String data, int arg1, int arg2) {
                lisenter.onSuccess(data);
                stopTask(iTaskId);
            }
        }));
        if (loginFd == -1) {
            BCLLog.e("loginFd == -1");
            lisenter.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }else {
            if (TDDataBusinessController.getInstance().startTask(loginFd) != 0L) {
                lisenter.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        return loginFd;
    }

}
