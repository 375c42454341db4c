/*
 * Runs configuration, upgrade, face-upload and audio operations against one logged-in device. Most
 * methods first require getIsOnline() to be exactly 1 and getLogonFd() not to be -1. Config
 * setters then follow a fixed sequence: sdkSetconfigEx builds a task and returns its id, startTask
 * sends it, and the reply reaches a MessageCallBackController listener that stops the task, parses
 * the JSON "ret" and calls the caller's callback. Some operations instead store their callback on
 * the base class through setters (time sync, face upload, AMR playback), and their results are
 * handled outside these methods. Audio recording picks a voice type from the channel auth list.
 */
package com.mobile.tdmssdk;

import com.mobile.basesdk.bean.AlarmRule;
import com.mobile.basesdk.bean.CGITimeRequestBean;
import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.basesdk.bean.CloudUpdate;
import com.mobile.basesdk.bean.ConfigAlarmLink;
import com.mobile.basesdk.bean.ConfigDevTime;
import com.mobile.basesdk.bean.DeploymentInfo;
import com.mobile.basesdk.bean.DeviceVersion;
import com.mobile.basesdk.bean.SmartAlarmEnable;
import com.mobile.basesdk.bean.SmtAlarmArea;
import com.mobile.basesdk.bean.TDChannelAuth;
import com.mobile.basesdk.bean.VideoBlockingParam;
import com.mobile.basesdk.bean.VideoParam;
import com.mobile.basesdk.bean.WLANInfo;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.CommonSwitch;
import com.mobile.common.po.ConfigUpdate;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the controller listener interface, so an instance can be handed to a
 * MessageCallBackController. The messageCallBack field below is the controller this class shares
 * across calls, while most setters create a fresh controller for each request.
 */
public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener {

    /**
     * Shared controller passed to sdkSetconfigEx only by synchronizeDeviceTimeAndZone. For that
     * task the caller's callback is kept with setTimeAndZoneCallBack rather than captured by an
     * anonymous listener, as the other setters do.
     */
    public MessageCallBackController messageCallBack = new MessageCallBackController();

    /**
     * 云升级
     */
    @Override
    public void startDevCloudupdateBeginUpdate(final int channel, final TDSDKListener.TDStartDevCloudupdateBeginUpdateCallBack callback) {
        // With no callback there is nowhere to report a result, so the request is dropped before
        // any device work starts.
        if (callback == null) {
            return;
        }
        // This handle is read only for the precheck. The worker thread calls getLogonFd() again,
        // so it uses whatever handle is current when the thread runs.
        final int fd = getLogonFd();
        int state = getIsOnline();
        // Only a state of exactly 1 counts as online; every other value reports
        // TD_SDK_DEVICE_NOT_ONLINE.
        if (state != 1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (fd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // The cloud update call returns its result synchronously, so it runs on a new thread. Both
        // onError and onSuccess are therefore invoked on that worker thread, not on the caller's
        // thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The CloudUpdate object serves as an out-parameter: the SDK fills in iResult, and
                // this same object is handed to onSuccess.
                final CloudUpdate cloudUpdate = new CloudUpdate();
                cloudUpdate.setiChn(channel);
                int error = BusinessController.getInstance().sdkDevCloudupdateBeginUpdate(TDMSDeviceInfo.this.getLogonFd(), channel, cloudUpdate);
                // Both the call's return value and the device-reported iResult must be 0. If
                // either is nonzero, the caller gets the generic TD_HTTPS_REQUEST_ERROR and the
                // specific code is not passed on.
                if (error != 0 || cloudUpdate.getiResult() != 0) {
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    return;
                }

                callback.onSuccess(cloudUpdate);
            }
        }.start();


    }

    /**
     * 关闭视频提示
     */
    @Override
    public void setVideoAlertPause(final int nChn, final int index, final TDSDKListener.TDSetVideoAlertPauseCallBack callback) {
        if (callback == null) {
            // A missing callback is logged and the request is dropped; nothing is sent to the
            // device.
            BCLLog.e("setVideoAlertPauseCallBack == null");
            return;
        }
        final int isOnline = getIsOnline();
        final int isLongon = getLogonFd();

        //状态判断
        if (isOnline != 1 || isLongon == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Builds a one-entry switch payload: count 1, command 3, and a status array whose only
        // element is the index argument, addressed to channel nChn.
        CommonSwitch commonSwitch = new CommonSwitch();
        commonSwitch.setChnNum(nChn);
        commonSwitch.setCmd(3);
        commonSwitch.setCount(1);//个数
        int[] status = new int[1];
        status[0] = index;
        commonSwitch.setStatus(status);
        int nettype = 69;
        // sdkSetconfigEx only creates the task and returns its id, or -1 on failure. Nothing
        // reaches the device until startTask below, and the reply later arrives on this anonymous
        // listener.
        long fd = BusinessController.getInstance().sdkSetconfigEx(isLongon, nChn, nettype, commonSwitch, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String message, int msgType, int errorCode) {
                // Each task is one-shot: the listener stops it before doing anything else, so the
                // task is released whether parsing succeeds or fails.
                BusinessController.getInstance().stopTaskEx(fd);
                try {
                    // An empty or null reply maps to TD_DEFAULT_ERROR here, whereas the other
                    // setters in this class report TD_HTTPS_DATA_ERROR for the same case.
                    if (message == null || message.equals("")) {
                        callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(message);
                    // optInt yields 0 when "ret" is missing, so a reply such as "{}" gives
                    // messageCode 0 and calls onSuccess(0). Methods that use getInt report a data
                    // error in that case instead.
                    int messageCode = jsonObject.optInt("ret");
                    if (messageCode != 0) {
                        callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    callback.onSuccess(messageCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        // An id of -1 means no task exists and the listener will never run, so the error is
        // reported here directly.
        if (fd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        // Any nonzero result from startTask is reported as TD_DEFAULT_ERROR; a 0 result means the
        // outcome will arrive later through the listener.
        long errorcode = BusinessController.getInstance().startTask(fd);
        if (errorcode != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 报警联动
     */
    @Override
    public void setSmartAlarmLink(final ConfigAlarmLink info, final TDSDKListener.TDSetSmartAlarmLinkCallBack callback) {
        if (callback == null) {
            return;
        }
        // A null config is also dropped without calling the callback at all.
        if (info == null) {
            return;
        }

        int state = getIsOnline();
        int fd = getLogonFd();
        if (state != 1) {
            TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
            callback.onError(code.getValue());
            return;
        }
        if (fd == -1) {
            TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
            callback.onError(code.getValue());
            return;
        }
        int netType = 20;
        // The task always targets channel 1, whatever info contains. The reply is handled with the
        // same stop-then-parse pattern as the other setters.
        long taskId = BusinessController.getInstance().sdkSetconfigEx(fd, 1, netType, info, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String message, int msgType, int errorCode) {
                BusinessController.getInstance().stopTaskEx(fd);

                if (message == null || "".equals(message)) {
                    BCLLog.e("MessageNotify buf == null");
                    TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR;
                    callback.onError(code.getValue());
                    return;
                }

                try {
                    JSONObject json = new JSONObject(message);
                    // getInt throws JSONException when "ret" is missing or not numeric; the catch
                    // below turns that into TD_HTTPS_DATA_ERROR.
                    int ret = json.getInt("ret");
                    if (ret == 0) {
                        callback.onSuccess(ret);
                    } else {
                        // A nonzero ret is not forwarded. The reported code is the controller's
                        // getLastErrorCode() at the moment the reply is handled.
                        int code = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR;
                    callback.onError(code.getValue());
                }

            }
        }));
        if (taskId == -1) {
            TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
            callback.onError(code.getValue());
            return;
        }

        long errorCode = BusinessController.getInstance().startTask(taskId);
        if (errorCode != 0) {
            TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
            callback.onError(code.getValue());
        }
    }

    /**
     * 报警规则
     */
    @Override
    public void setSettingAlarmParam(final int chn, final AlarmRule alarmRule, final TDSDKListener.TDSetSettingAlarmParamCallBack callback) {
        if (callback == null) {
            return;
        }

        int isOnline = getIsOnline();
        int isLongon = getLogonFd();
        //状态判断
        if (isOnline != 1 || isLongon == -1) {
            TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
            callback.onError(code.getValue());
            return;
        }

        // The caller's AlarmRule is modified in place: its channel list is replaced with a
        // single-element array holding chn.
        int[] channelArray = new int[1];
        channelArray[0] = chn;
        alarmRule.setChannal(channelArray);

        int nettype = 32;
        // chn is used both as the task channel and inside the rule. As in setSmartAlarmLink,
        // success requires ret to be exactly 0.
        long fd = BusinessController.getInstance().sdkSetconfigEx(isLongon, chn, nettype, alarmRule, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String message, int msgType, int errorCode) {
                BusinessController.getInstance().stopTaskEx(fd);

                if (message == null || "".equals(message)) {
                    BCLLog.e("MessageNotify buf == null");
                    TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR;
                    callback.onError(code.getValue());
                    return;
                }

                try {
                    JSONObject json = new JSONObject(message);
                    int ret = json.getInt("ret");
                    if (ret == 0) {
                        callback.onSuccess(ret);
                    } else {
                        int code = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR;
                    callback.onError(code.getValue());
                }

            }
        }));

        // No task was created, so the listener will not fire and the failure is reported right
        // away.
        if (fd == -1) {
            TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
            callback.onError(code.getValue());
            return;
        }

        long errorcode = BusinessController.getInstance().startTask(fd);
        if (errorcode != 0) {
            TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
            callback.onError(code.getValue());
        }
    }

    /**
     * 同步设备时间和时区
     */
    @Override
    public void synchronizeDeviceTimeAndZone(TDConstants.SynchronizeTimeAndZone type, String strTimeZone, String strTime, final TDSDKListener.TDSynchronizeTimeAndZoneCallBack callback) {
        int state = getIsOnline();
        int fd = getLogonFd();
        if (state != 1) {
            TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
            callback.onError(code.getValue());
            return;
        }
        if (fd == -1) {
            TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
            callback.onError(code.getValue());
            return;
        }

        // Both strings are required whatever the type, because the time string is parsed into
        // Client_DVR_TIME and the zone into a long before the type is looked at.
        if (strTimeZone == null || "".equals(strTimeZone)) {
            BCLLog.e("timeZone == null");
            TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR;
            callback.onError(code.getValue());
            return;
        }

        if (strTime == null || "".equals(strTime)) {
            BCLLog.e("strTime == null");
            TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR;
            callback.onError(code.getValue());
            return;
        }

        // At most one sync task is tracked. A pending task from an earlier call is stopped and its
        // id cleared, so back-to-back calls replace each other rather than run in parallel.
        if (getSynchronizeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSynchronizeFd());
            setSynchronizeFd(-1L);
        }

        ConfigDevTime configDevTime = new ConfigDevTime();
        // Client_DVR_TIME parses strTime itself; the format it accepts is defined by that class.
        Client_DVR_TIME client_dvr_time = new Client_DVR_TIME(strTime);
        configDevTime.setEnable(1);
        configDevTime.setTime(client_dvr_time);
        // Long.parseLong throws NumberFormatException for a non-numeric zone, for example "abc".
        // This method does not catch it, so it propagates to the caller.
        configDevTime.setTime_zone(Long.parseLong(strTimeZone));

        // -1 marks the part that is not being synchronized. ZONE clears every date-time field,
        // TIME clears only the zone, and any other type value sends both as parsed.
        if (type == TDConstants.SynchronizeTimeAndZone.ZONE) {
            //同步时区
            client_dvr_time.day = -1;
            client_dvr_time.hour = -1;
            client_dvr_time.minute = -1;
            client_dvr_time.month = -1;
            client_dvr_time.second = -1;
            client_dvr_time.year = -1;
        } else if (type == TDConstants.SynchronizeTimeAndZone.TIME) {
            //同步时间
            configDevTime.setTime_zone(-1L);
        }
        int netType = 41;
        // The task goes to channel 0 with the shared messageCallBack, and its id is stored at once
        // so the next call can stop it and getSynchronizeFd() can find it.
        long taskId = BusinessController.getInstance().sdkSetconfigEx(fd, 0, netType, configDevTime, messageCallBack);
        setSynchronizeFd(taskId);

        if (getSynchronizeFd() == -1) {
            TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
            callback.onError(code.getValue());
            return;
        }

        // The task is started through the stored id, which is the same value as taskId.
        long errorCode = BusinessController.getInstance().startTask(getSynchronizeFd());
        if (errorCode != 0) {
            TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
            callback.onError(code.getValue());
            return;
        }

        // The callback is stored only after the task has started. On either failure above it is
        // told directly and is not stored.
        setTimeAndZoneCallBack(callback);
    }


    @Override
    public void startAliUploadFacePic(DeploymentInfo info, TDSDKListener.TDStartAliUploadFacePicCallBack callback) {

    }

    @Override
    public int startUploadFacePic(DeploymentInfo info, TDSDKListener.TDStartUploadFacePicCallBack callback) {
        // Failures here come back as the return value rather than through the callback: -1 for a
        // missing callback, the not-online code when the device is unavailable.
        if (callback == null) {
            return -1;
        }
        int state = getIsOnline();
        int fd = getLogonFd();
        if (state != 1) {
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
        }
        if (fd == -1) {
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
        }

        // The callback is stored on the base class before the SDK call, and the SDK's return value
        // is passed straight back to the caller.
        setStartUploadFacePicCallBack(callback);
        return BusinessController.getInstance().sdkStartUploadFacePic(fd, info, null);
    }

    @Override
    public int uploadFacePicFile(int opDataSeq, byte[] opTypeData) {
        // An empty array returns -1 without calling the SDK. Otherwise the whole array is sent,
        // with its length and the opDataSeq sequence number.
        if (opTypeData.length <= 0) {
            return -1;
        }
        return BusinessController.getInstance().sdkUploadFacePicSend(opDataSeq, opTypeData, opTypeData.length);
    }

    @Override
    public int stopUploadFacePic(int opDataSeq, TDSDKListener.TDStopUploadFacePicCallBack callback) {
        if (callback == null) {
            return -1;
        }
        // The stop callback is stored before the stop request is made. This path has no online
        // check; it only needs opDataSeq.
        setStopUploadFacePicCallBack(callback);
        return BusinessController.getInstance().sdkStopUploadFacePic(opDataSeq);
    }

    @Override
    public void setSPlusState(int channalNum, boolean isOpen, final TDSDKListener.TDSetSPlusBlockCallBack callback) {

    }

    @Override
    public void setTalkParam(TDSDKListener.TDSetTalkParamCallBack callback) {

    }

    @Override
    public void setWifiIPCConfig(WLANInfo info, TDSDKListener.TDWifiIPConfigCallBack callback) {

    }

    @Override
    public void startP2PDeviceUpdate(DeviceVersion version, final TDSDKListener.TDStartP2PDeviceUpdateCallBack callback) {

        if (callback == null) {
            return;
        }
        final int isLongon = getLogonFd();
        int isOnline = getIsOnline();
        if (isOnline != 1 || isLongon == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Copies the four version strings from DeviceVersion into the ConfigUpdate payload, which
        // is sent to channel 0.
        ConfigUpdate data = new ConfigUpdate();
        data.setIe_version(version.getIeVersion());
        data.setUi_version(version.getUiVersion());
        data.setVersion(version.getVersion());
        data.setWg_version(version.getWgVersion());
        int netType = 13;
        long taskId = BusinessController.getInstance().sdkSetconfigEx(isLongon, 0, netType, data, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String message, int msgType, int errorCode) {
                // The task is stopped as soon as the reply arrives. Only ret 0 counts as success;
                // any other ret is reported through getLastErrorCode().
                BusinessController.getInstance().stopTaskEx(fd);
                if (message == null || message.equals("")) {
                    BCLLog.e("buf == null || buf.equals('')");
                    TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR;
                    callback.onError(code.getValue());
                    return;
                }

                try {
                    JSONObject json = new JSONObject(message);
                    int ret = json.getInt("ret");
                    if (ret == 0) {
                        callback.onSuccess(ret);
                    } else {
                        int code = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR;
                    callback.onError(code.getValue());
                }

            }
        }));
        // An id of -1 means the upgrade task was never created, so the listener will not be
        // called.
        if (taskId == -1) {
            TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
            callback.onError(code.getValue());
            return;
        }

        long errorCode = BusinessController.getInstance().startTask(taskId);
        if (errorCode != 0) {
            TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
            callback.onError(code.getValue());
        }
    }

    @Override
    public void setWifiLightEnable(int num, boolean isOpen, TDSDKListener.TDWifiLightEnableCallBack callback) {

    }

    @Override
    public void setShareAlarmEnabled(String alarmType, String port, boolean isOpen, TDSDKListener.TDSetShareAlarmEnabledCallback callback) {

    }

    @Override
    public void setVideoDelayTime(int opChn, int type, int nTimeIn10ms, TDSDKListener.TDSetDelayTimeCallBack callback) {

    }

    @Override
    public void setVideoEncodeStateWithChannelNo(int opChn, boolean isOpen, TDSDKListener.TDSetVideoEncodeStateCallBack callback) {

    }

    @Override
    public void setVideoEncodePwdWithChannelNo(int opChn, String pwd, TDSDKListener.TDSetVideoEncodePwdCallBack callback) {

    }

    @Override
    public void setVideoBlockingTimeInfoWithChannelNo(int opChn, ArrayList<VideoBlockingParam> videoBlockingParam_s, TDSDKListener.TDSetVideoBlockingTimeCallback callback) {

    }

    @Override
    public void setVideoBlockState(int number, boolean isOpen, TDSDKListener.TDSetVideoBlockCallBack callback) {

    }

    @Override
    public void setVideoParamDefaultWithChannelNo(int opChn, TDSDKListener.TDSetVideoParamDefaultWithChannelNo callback) {

    }

    @Override
    public void setTakeFrameState(final int number, final boolean flag, TDSDKListener.TDSetTakeFrameCallBack callback) {

    }

    @Override
    public long startAudioAMRPlay(String path, TDSDKListener.TDStartAudioAMRPlayCallBack callback) {

        // Every failed precondition returns -1 without calling the callback, so the caller must
        // check the return value.
        if (callback == null) {
            return -1;
        }
        if (path == null || "".equals(path)) {
            return -1;
        }

        int isOnline = getIsOnline();
        int isLongon = getLogonFd();
        //状态判断
        if (isOnline != 1 || isLongon == -1) {
            return -1;
        }

        setStartAudioAMRPlayCallBack(callback);
        // The callback is stored on the base class. The first SDK argument is the constant 1
        // rather than the logon handle, and the SDK's long result is returned unchanged.
        return BusinessController.getInstance().sdkStartAudioAMRPlay(1, path);
    }

    @Override
    public void setStrAddress(String strAddress) {

    }

    @Override
    public void setVideoParam(final int chn, VideoParam data, final TDSDKListener.TDSetVideoParamCallBack callback) {
        if (callback == null) {
            BCLLog.e("setVideoParamCallBack == null");
            return;
        }
        final int isOnline = getIsOnline();
        final int isLongon = getLogonFd();

        //状态判断
        if (isOnline != 1 || isLongon == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        int netType = 29;
        long fd = BusinessController.getInstance().sdkSetconfigEx(isLongon, chn, netType, data, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String message, int msgType, int errorCode) {
                // The task is stopped first. Empty replies and JSON errors both map to
                // TD_DEFAULT_ERROR in this method.
                BusinessController.getInstance().stopTaskEx(fd);

                try {
                    if (message == null || "".equals(message)) {
                        BCLLog.e("MessageNotify buf == null");
                        TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
                        callback.onError(code.getValue());
                        return;
                    }

                    JSONObject json = new JSONObject(message);
                    int ret = json.getInt("ret");
                    // Any ret other than -1 counts as success and is passed on as is; ret 2, for
                    // example, calls onSuccess(2). The other setters instead require ret to be
                    // exactly 0.
                    if (ret != -1) {
                        callback.onSuccess(ret);
                    } else {
                        int code = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(code);
                        BCLLog.e("videoParamSetting ret !=0");
                    }
                } catch (JSONException e) {
                    BCLLog.d("JSONException e error ");
                    e.printStackTrace();
                    TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
                    callback.onError(code.getValue());
                }
            }
        }));

        // No task was created, so the failure is logged and reported directly.
        if (fd == -1) {
            BCLLog.e("videoParamSettingFd == -1");
            TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
            callback.onError(code.getValue());
            return;
        }
        long error = BusinessController.getInstance().startTask(fd);
        if (error != 0) {
            BCLLog.e("!startTask");
            TDConstants.TDMessageCode code = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
            callback.onError(code.getValue());
        }
    }

    @Override
    public void setSmtAlarmArea(SmtAlarmArea alarmArea, TDSDKListener.TDSetSmtAlarmAreaCallBack callback) {

    }

    @Override
    public void setSmartAlarmEnable(int channal, int subid, SmartAlarmEnable info, TDSDKListener.TDSetSmartAlarmEnableCallBack callback) {

    }

    @Override
    public void setSummTimeInfo(CGITimeRequestBean info, TDSDKListener.TDSetSummerTimeInfoCallBack callback) {

    }

    @Override
    public int startRecordAMR(String path) {
        // A fixed value of 1 is passed in place of a logon handle. There is no online check here,
        // so the SDK call is made whatever the device state.
        int logonFd = 1;

        return BusinessController.getInstance().sdkStartRecordAMR(logonFd, path);
    }

    @Override
    public int stopRecordAMR(int recordId) {
        // Passes the SDK's result straight through; no state is checked or changed.
        return BusinessController.getInstance().sdkStopRecordAMR(recordId);
    }

    @Override
    public int stopAudioAMRPlay(long recordId) {
        // Passes the SDK's result straight through; no state is checked or changed.
        return BusinessController.getInstance().sdkStopAudioAMRPlay(recordId);
    }

    @Override
    public int startRecorder(int channel, int recordId, String path) {
        return 0;
    }

    @Override
    public int startRecorder(int channel, String file) {
        // An empty or null path returns -1 before any device state is read.
        if (file == null || "".equals(file)) {
            return -1;
        }

        int isOnline = getIsOnline();
        int isLongon = getLogonFd();
        //状态判断
        if (isOnline != 1 || isLongon == -1) {
            return -1;
        }

        // The voice type comes from the channel auth list, where channel n reads entry n-1. It
        // falls back to 1 when the list is null, empty or shorter than channel. For example, with
        // 4 entries, channel 2 uses get(1).getVoiceType(), while channel 5 uses 1.
        int voiceType = 1;
        if (getChannelAuthList() == null || getChannelAuthList().size() == 0) {
            voiceType = 1;
        } else {
            if (getChannelAuthList().size() >= channel) {
                TDChannelAuth channelInfo = (TDChannelAuth) getChannelAuthList().get(channel - 1);
                voiceType = channelInfo.getVoiceType();
            } else {
                voiceType = 1;
            }

        }

        // The SDK's result is returned unchanged. A -1 from this method can also mean an empty
        // path or an offline device.
        int effectValue =
                BusinessController.getInstance()
                        .sdkStartAudioRecordingEx(1, voiceType, 8000, file);

        return effectValue;
    }


    @Override
    public int stopRecorder(int channel, int recordId) {
        int isOnline = getIsOnline();
        int isLongon = getLogonFd();
        // The fallback voice type here is 0, whereas startRecorder falls back to 1. With an empty
        // auth list, for example, starting uses 1 and stopping uses 0.
        int voiceType = 0;
        //状态判断
        if (isOnline != 1 || isLongon == -1) {
            return -1;
        }
        if (getChannelAuthList() == null || getChannelAuthList().size() == 0) {
            voiceType = 0;
        } else {
            // The same 1-based lookup as in startRecorder: channel n reads entry n-1 only when the
            // list has at least n entries.
            if (getChannelAuthList().size() >= channel) {
                TDChannelAuth channelInfo = (TDChannelAuth) getChannelAuthList().get(channel - 1);
                voiceType = channelInfo.getVoiceType();
            } else {
                voiceType = 0;
            }
        }
        // recordId is passed as given, together with the voice type chosen above; the SDK's result
        // is returned unchanged.
        return BusinessController.getInstance().sdkStopAudioRecordingEx(voiceType, recordId);
    }
}
