/*
 * Implements device getters by sending requests through the BusinessController singleton and
 * reporting each result through the callback the caller passes in. Most methods follow one
 * sequence: check the callback and the online state (flag 1 and a logon handle other than -1),
 * create a task, start it, and report an error if the task id is -1 or startTask returns nonzero.
 * Some requests attach a one-off listener that stops its own task, parses the JSON reply ("ret" 0
 * means success, data under "content") and answers the callback. Others pass the shared
 * messageCallBack and store the task id and callback in base-class slots. getManualRecord is the
 * only blocking call.
 */
package com.mobile.tdmssdk;
import com.mobile.basesdk.bean.ConfigBlackwhite;
import com.mobile.basesdk.bean.DeviceVersion;
import com.mobile.basesdk.bean.LightStatus;
import com.mobile.basesdk.bean.SetManualRecord;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.CommonSwitch;
import com.mobile.opensdk.bean.AlarmChannelInfo;
import com.mobile.opensdk.bean.AlertStatus;
import com.mobile.opensdk.bean.ConfigAlarmEnable;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on base-class state: online flag, logon handle, product id, channel and alarm-input
 * counts, and slots holding pending task ids and callbacks.
 */
public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener{
    /**
     * One controller reused by every request that keeps its task id and callback in base-class
     * setters instead of building its own listener.
     */
    public MessageCallBackController messageCallBack = new MessageCallBackController();
    /**
     * Reads LED status with config code 61 on channel 0; the outcome arrives only through the
     * callback, as one onSuccess or one onError.
     */
    @Override
    public void getLightStatus(final TDSDKListener.TDGetLightStatusCallBack getLightStatusCallBack) {
        if (getLightStatusCallBack == null) return;
        // Fails before any task is created, so nothing needs stopping.
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getLightStatusCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // Only handed to the request; the success path builds a separate LightStatus from the
        // reply, so the caller never receives this instance.
        LightStatus lightStatus = new LightStatus();
        long task = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 61, lightStatus, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskid, String buf, int nRecvBufLen, int dwUser) {
                // Stopping first releases the task on every branch below, including parse
                // failures.
                BusinessController.getInstance().stopTaskEx(taskid);

                if (null == buf || "".equals(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    getLightStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        LightStatus lightStatus = new LightStatus();
                        JSONObject content = jsonObject.getJSONObject("content");
                        // ledcnt sizes the array and is stored twice, as count and as size.
                        // Example: {"ret":0,"content":{"ledcnt":2,"ledvalue":[1,0]}} yields
                        // ledvalue {1,0}, ledcnt 2 and ledvaluesize 2. The cast expects each
                        // element to be parsed as an integer.
                        int ledcnt = content.getInt("ledcnt");
                        lightStatus.setLedcnt(ledcnt);
                        int[] ledvalue = new int[ledcnt];
                        JSONArray jsonArray = content.getJSONArray("ledvalue");
                        for (int x = 0; x < jsonArray.length(); x ++) {
                            ledvalue[x] = (int)jsonArray.get(x);
                        }
                        lightStatus.setLedvalue(ledvalue);
                        lightStatus.setLedvaluesize(ledcnt);

                        getLightStatusCallBack.onSuccess(lightStatus);
                    }
                    else {
                        getLightStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getLightStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        // A -1 id means the task could not be created; a nonzero startTask result means it could
        // not start. Both report TD_DEFAULT_ERROR, and the listener then never runs.
        if (task != -1L) {
            if (BusinessController.getInstance().startTask(task) != 0L)
                getLightStatusCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            getLightStatusCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getLightSupportAbilityWithChannelNo(int channelNo, TDSDKListener.TDGetLightSupportAbilityWithChannelNoCallBack getLightSupportAbilityWithChannelNoCallBack) {

    }

    /**
     * Blocking sdkGetConfig with code 79 on the given channel, answered before returning. On
     * success the callback receives ret itself, always 0, not a parsed object;
     * setManualRecordParam is the only object handed to the controller.
     */
    @Override
    public void getManualRecord(int channelNo, SetManualRecord setManualRecordParam, TDSDKListener.TDGetManualRecordCallBack getManualRecordCallBack) {
        if (null == getManualRecordCallBack) {
            BCLLog.e("getChannelsNameCallback == null");
            return;
        }

        // A negative channel number yields the same not-online code as an offline device.
        if (channelNo < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
            BCLLog.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE || getLogonFd() == -1");
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        int ret = BusinessController.getInstance().sdkGetConfig(getLogonFd(),channelNo,79, setManualRecordParam);
        // Return codes map as 0 success, -2 not supported, -3 no agreement, anything else default.
        // Example: ret -3 gives TD_DEVICE_NOT_HAVE_AGREEMENT.
        if (ret == 0) {
            getManualRecordCallBack.onSuccess(ret);
        } else if (ret == -2) {
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        } else if (ret == -3) {
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
        } else {
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getMuteInfo(TDSDKListener.TDGetMuteObjectCallBack getMuteObjectCallBack) {

    }

    /**
     * Keeps at most one pending request: a task id left from an earlier call is stopped and
     * cleared before a new one is created.
     */
    @Override
    public void getNetworkWhiteBlackList(final TDSDKListener.TDGetNetworkWhiteBlackList callback) {
        if (-1 != getTdGetNetworkWhiteBlackList()) {
            BusinessController.getInstance().stopTaskEx(getTdGetNetworkWhiteBlackList());
            setTdGetNetworkWhiteBlackList(-1L);
        }

        // Final because the listener fills this same instance and passes it to the success
        // callback.
        final ConfigBlackwhite configBlackwhite = new ConfigBlackwhite();
        long fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 39, configBlackwhite,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskid, String buf, int nRecvBufLen, int dwUser) {
                        BusinessController.getInstance().stopTaskEx(taskid);

                        if (null == buf || "".equals(buf)) {
                            BCLLog.e("MessageNotify buf == null");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                JSONObject contentObj = jsonObject.optJSONObject("content");
                                JSONArray filteripArr = contentObj.optJSONArray("filterip");
                                if (null != filteripArr) {
                                    String[] filterip = new String[filteripArr.length()];
                                    for (int i = 0; i < filteripArr.length(); i++) {
                                        filterip[i] = filteripArr.optString(i);
                                    }
                                    configBlackwhite.setFilter_ip(filterip);
                                }
                                configBlackwhite.setFilter_type(contentObj.getInt("filtertype"));
                                callback.getNetworkWhiteBlackListSuccess(configBlackwhite);
                            } else {
                                callback.getNetworkWhiteBlackListFailed(-1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.getNetworkWhiteBlackListFailed(-1);
                        }
                    }
                }));
        long l = BusinessController.getInstance().startTask(fd);
        if (l != 0L) {
            callback.getNetworkWhiteBlackListFailed(-1);
        }
        // Stored so the next call can stop this task first.
        setTdGetNetworkWhiteBlackList(fd);
    }

    /**
     * Requests alert state for all channels (channel count 0, code 51), then returns the single
     * value for channelNo.
     */
    @Override
    public void getOldAlertChannels(final int channelNo, final TDSDKListener.TDGetOldAlertChannelsCallBack getOldAlertChannelsCallBack) {
        if (null == getOldAlertChannelsCallBack) {
            BCLLog.e("getOldAlertChannelsCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        AlertStatus alertStatus = new AlertStatus();
        alertStatus.setChannelNum(0);
        long taskid = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),0, 51,  alertStatus, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskid, String buf, int nRecvBufLen, int dwUser) {
                BusinessController.getInstance().stopTaskEx(taskid);

                if (null == buf || "".equals(buf)) {
                    getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    // Unlike the other handlers this uses optInt, so a reply without "ret" reads
                    // as 0 and takes the success path.
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) {
                        // "state" holds one value per channel; channelNo is 1-based
                        JSONObject content = jsonObject.getJSONObject("content");
                        JSONArray jsonArray = content.getJSONArray("state");
                        // An empty "state" array is reported as a data error before any indexing.
                        if (jsonArray == null || jsonArray.length() <= 0) {
                            getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }

                        // Example: channelNo 3 reads state[2]. A channelNo of 0, or one past the
                        // array's end, makes get throw JSONException, which is reported as a data
                        // error below.
                        int outType = (int) jsonArray.get(channelNo - 1);
                        getOldAlertChannelsCallBack.onSuccess(outType);
                    } else {
                        // A nonzero ret forwards the controller's last error code instead of a
                        // fixed code.
                        getOldAlertChannelsCallBack.onError(BusinessController.getInstance().getLastErrorCode());
                    }
                } catch (JSONException e) {
                    BCLLog.e("e " + e.getMessage());
                    getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        // Creation and start failures here report TD_HTTPS_DATA_ERROR, not TD_DEFAULT_ERROR.
        if (-1L != taskid) {
            long l = BusinessController.getInstance().startTask(taskid);
            if (l != 0L)
                getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
        } else {
            getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
        }
    }

    @Override
    public void getOrSetDayNightLightValueWithChannelNo(int channelNo, int whichActionDay, int whichActionNight, int whichAction, TDSDKListener.TDGetOrSetDayNightLightValueWithChannelNoCallBack getOrSetDayNightLightValueWithChannelNoCallBack) {

    }

    @Override
    public void getOrSetFillLightModelWithChannelNo(int channelNo, int whichAction, int WhichMode, TDSDKListener.TDGetOrSetFillLightModelWithChannelNoCallBack getOrSetFillLightModelWithChannelNoCallBack) {

    }

    @Override
    public void getOrSetHDTemplatesWithChannelNo(int channelNo, int whichAction, int whichHD, int whichTemplate, TDSDKListener.TDGetOrSetHDTemplatesWithChannelNo getOrSetHDTemplatesWithChannelNoCallBack) {

    }

    @Override
    public void getOrSetImageStyle(int channelNo, int whichAction, int content, TDSDKListener.TDGetOrSetImageStyleListener getOrSetImageStyleListener) {

    }

    @Override
    public void getOrSetRedLightWithChannelNo(int channelNo, int whichAction, int whichLight, TDSDKListener.TDGetOrSetRedLightWithChannelNoCallBack getOrSetRedLightICallBack) {

    }

    @Override
    public void getOrSetWhiteLightWithChannelNo(int channelNo, int whichAction, int OpenTime, TDSDKListener.TDGetOrSetWhiteLightWithChannelNoCallBack getOrSetWhiteLightWithChannelNoCallBack) {

    }

    @Override
    public void getOutVolCtr(int channelNo, TDSDKListener.TDGetVolumeCtrCallBack getVolumeCallBack) {

    }

    @Override
    public void getOutVolCtrSupportAbiliity(int channelNo, TDSDKListener.TDGetVolumeSupportCallBack getVolumeSupportCallBack) {

    }

    /**
     * Answers from the cached alarm-input count when it is positive. Example: a count of 4 gives
     * onSuccess(4) with no request. A count of 0 starts a host-info query whose reply arrives
     * through messageCallBack.
     */
    @Override
    public void getP2PAlarmInCount(TDSDKListener.TDGetP2PAlarmInCountCallback getP2PAlarmInCountCallBack) {
        if (null == getP2PAlarmInCountCallBack) {
            BCLLog.e("getP2PAlarmInCountCallback == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getP2PAlarmInCountCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Stored before the cache check, so even the cached path replaces any earlier stored
        // callback.
        setGetP2PAlarmInCountCallback(getP2PAlarmInCountCallBack);
        if (getiAlarmInCount() > 0) {
            getP2PAlarmInCountCallBack.onSuccess(getiAlarmInCount());
            return;
        }

        // Any earlier host-info task is stopped so only one is pending.
        if (-1L != getGetAlarmInCountFd()) {
            BusinessController.getInstance().stopTaskEx(getGetAlarmInCountFd());
            setGetAlarmInCountFd(-1L);
        }

        // Keyed by product id, not the logon handle.
        long task= BusinessController.getInstance().getHostinfo(getProductId(), messageCallBack);
        if (task == -1L) {
            getP2PAlarmInCountCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(task) != 0L) {
            getP2PAlarmInCountCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }

        // Recorded only after a successful start; on failure the slot stays -1.
        setGetAlarmInCountFd(task);
    }

    /**
     * Pending-task pattern: stop any earlier request, create a code-2 request on the shared
     * controller, and keep the callback for the reply.
     */
    @Override
    public void getP2PAlarmPushEnable(int channelNo, int type, TDSDKListener.TDGetP2PAlarmPushEnableCallBack getP2PAlarmPushEnableCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getP2PAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        ConfigAlarmEnable alarmEnable = new ConfigAlarmEnable();
        alarmEnable.setType(channelNo);
        if (-1L != getGetAlarmPushEnableFd()) {
            BusinessController.getInstance().stopTaskEx(getGetAlarmPushEnableFd());
            setGetAlarmPushEnableFd(-1L);
        }

        setGetAlarmPushEnableFd(BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), type, 2,
                alarmEnable, messageCallBack));
        // Short-circuit order means startTask runs only for a valid id. Either failure returns
        // before the callback is stored.
        if (getGetAlarmPushEnableFd() == -1L || BusinessController.getInstance().startTask(getGetAlarmPushEnableFd()) != 0L) {
            getP2PAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        // Kept in the base class because messageCallBack, not a local listener, receives the
        // reply.
        setGetP2PAlarmPushEnableCallBack(getP2PAlarmPushEnableCallBack);
    }

    /**
     * Same pending-task pattern as getP2PAlarmPushEnable, using code 40 on channel 0.
     */
    @Override
    public void getP2PChannelEnableConfig(int channelNo, TDSDKListener.TDGetP2PChannelEnableConfigCallBack getP2PChannelEnableConfigCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getP2PChannelEnableConfigCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (-1L != getGetChannelEnableConfigFd()) {
            BusinessController.getInstance().stopTaskEx(getGetChannelEnableConfigFd());
            setGetChannelEnableConfigFd(-1L);
        }

        AlarmChannelInfo alarmChannelInfo = new AlarmChannelInfo();
        // One slot per channel from the base-class count. Example: 4 channels give int[4]; a count
        // of 0 gives an empty array.
        alarmChannelInfo.alarmEnabled = new int[getiChannelCount()];
        setGetChannelEnableConfigFd(BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 40, alarmChannelInfo,
                messageCallBack));

        if (getGetChannelEnableConfigFd() == -1L) {
            getP2PChannelEnableConfigCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(getGetChannelEnableConfigFd()) != 0L) {
            getP2PChannelEnableConfigCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

        setGetP2PChannelEnableConfigCallBack(getP2PChannelEnableConfigCallBack);
    }

    /**
     * Asks the controller whether a newer version exists for the component types and versions in
     * deviceVersion, plus its channel count. It uses no logon handle and has no online check.
     */
    @Override
    public void getP2PDeviceUpdateVersionInfo(DeviceVersion deviceVersion, TDSDKListener.TDGetP2PDeviceUpdateVersionInfoCallBack getP2PDeviceUpdateVersionInfoCallBack) {
        if (null == getP2PDeviceUpdateVersionInfoCallBack) return;
        long taskid;
        taskid = BusinessController.getInstance().haveNewVersion(
                deviceVersion.getDev_type(), deviceVersion.getVersion(),
                deviceVersion.getIeType(), deviceVersion.getIeVersion(),
                deviceVersion.getWgType(), deviceVersion.getWgVersion(),
                deviceVersion.getUiType(), deviceVersion.getUiVersion(),
                deviceVersion.getChannelCount(),
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskid, String buf, int nRecvBufLen, int dwUser) {
                        BusinessController.getInstance().stopTaskEx(taskid);
                        if (null == buf || "".equals(buf)) {
                            BCLLog.e("buf == null || buf.equals('')");
                            getP2PDeviceUpdateVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        try {
                            // A new object, so the caller's deviceVersion is left unchanged. The
                            // result carries the update flag and four version strings; its type
                            // fields stay unset.
                            DeviceVersion deviceVersion = new DeviceVersion();
                            JSONObject jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                JSONObject content = (JSONObject) jsonObject.get("content");
                                // Only 1 means an update is available; every other value gives
                                // false.
                                if (1 == content.getInt("update")) {
                                    deviceVersion.setUpdate(true);
                                } else {
                                    deviceVersion.setUpdate(false);
                                }
                                deviceVersion.setVersion(content.getString("kernel_version"));
                                deviceVersion.setIeVersion(content.getString("ie_version"));
                                deviceVersion.setWgVersion(content.getString("wg_version"));
                                deviceVersion.setUiVersion(content.getString("ui_version"));
                                getP2PDeviceUpdateVersionInfoCallBack.onSuccess(deviceVersion);
                            } else {
                                getP2PDeviceUpdateVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getP2PDeviceUpdateVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));

        if (taskid == -1L) {
            getP2PDeviceUpdateVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(taskid) != 0L) {
            getP2PDeviceUpdateVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * Reads the device's version information with code 12. The type fields it fills are the same
     * ones getP2PDeviceUpdateVersionInfo reads from its argument.
     */
    @Override
    public void getP2PDeviceVersionInfo(TDSDKListener.TDGetP2PDeviceVersionInfoCallBack getP2PDeviceVersionInfoCallBack) {
        if (null == getP2PDeviceVersionInfoCallBack) return;
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getP2PDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        DeviceVersion deviceVersion = new DeviceVersion();
        long taskid = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 12, deviceVersion, new MessageCallBackController(
                new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskid, String buf, int nRecvBufLen, int dwUser) {
                        BusinessController.getInstance().stopTaskEx(taskid);
                        if (null == buf || "".equals(buf)) {
                            BCLLog.e("buf == null || buf.equals('')");
                            getP2PDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                DeviceVersion deviceVersion = new DeviceVersion();
                                JSONObject content = (JSONObject) jsonObject.get("content");
                                // Any component type of -1 rejects the whole reply. Example:
                                // ietype -1 gives TD_HTTPS_DATA_ERROR even when the other types
                                // are valid.
                                if (content.getInt("ietype") == -1 || content.getInt("wgtype") == -1 || content.getInt("uitype") == -1) {
                                    getP2PDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }
                                deviceVersion.setDev_type(content.getInt("devtype"));
                                deviceVersion.setIeType(content.getInt("ietype"));
                                deviceVersion.setWgType(content.getInt("wgtype"));
                                deviceVersion.setUiType(content.getInt("uitype"));
                                // Only "version" and "wg_version" are copied; the IE and UI
                                // version strings are not read.
                                deviceVersion.setVersion(content.getString("version"));
                                deviceVersion.setWgVersion(content.getString("wg_version"));

                                getP2PDeviceVersionInfoCallBack.onSuccess(deviceVersion);
                            } else {
                                getP2PDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getP2PDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));

        if (taskid == -1L) {
            getP2PDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long l = BusinessController.getInstance().startTask(taskid);
        if (l != 0L) {
            getP2PDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * Same pending-task pattern as getP2PAlarmPushEnable, using code 70 and the face-alarm slot.
     */
    @Override
    public void getP2PFaceAlarmEnable(TDSDKListener.TDGetP2PFaceAlarmEnableCallBack getP2PFaceAlarmEnableCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getP2PFaceAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (-1L != getGetfaceAlarmEnableFd()) {
            BusinessController.getInstance().stopTaskEx(getGetfaceAlarmEnableFd());
            setGetfaceAlarmEnableFd(-1L);
        }

        // The request object is prepared with channel number 0, command 6 and count 1 before being
        // sent.
        CommonSwitch commonSwitch = new CommonSwitch();
        commonSwitch.setChnNum(0);
        commonSwitch.setCmd(6);
        commonSwitch.setCount(1);

        setGetfaceAlarmEnableFd(BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),
                0, 70, commonSwitch, messageCallBack));
        // startTask runs only when the id is valid. Either failure reports TD_DEFAULT_ERROR and
        // leaves the callback unstored.
        if (getGetfaceAlarmEnableFd() == -1L || BusinessController.getInstance().startTask(getGetfaceAlarmEnableFd()) != 0L) {
            getP2PFaceAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        setGetP2PFaceAlarmEnableCallBack(getP2PFaceAlarmEnableCallBack);
    }

}
