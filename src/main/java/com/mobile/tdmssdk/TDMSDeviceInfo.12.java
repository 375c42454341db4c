/*
 * Turns configuration requests and login events for one device into BusinessController tasks and
 * SDK callbacks. Each setter first requires the device to be online, meaning isOnline equals 1 and
 * the logon handle is not -1. It then builds a config bean, creates a task (where -1 means
 * failure) and starts it with startTask (where 0 means success), calling onError if any step
 * fails. Most setters give the task a one-off MessageCallBackController whose listener stops the
 * finished task and turns the JSON reply's "ret" into onSuccess or onError. Alarm output,
 * self-test and 3D point use the shared messageCallBack and keep their task handle and callback in
 * base-class fields, and sendMainMessage turns main-message types into online state and status
 * broadcasts.
 */
package com.mobile.tdmssdk;

import com.mobile.basesdk.bean.AlertConfig;
import com.mobile.basesdk.bean.ChannelProtectEnable;
import com.mobile.basesdk.bean.LocationConfig;
import com.mobile.basesdk.bean.LocationPoint;
import com.mobile.basesdk.bean.ServerTimeRecordEnable;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.AlarmOutMsg;
import com.mobile.common.po.AlarmOutPort;
import com.mobile.common.po.CommonSwitch;
import com.mobile.common.po.ConfigAlarmRecordEnable;
import com.mobile.opensdk.bean.ConfigDeviceState;
import com.mobile.opensdk.bean.ConfigVideoFlip;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-device object whose online flag, logon handle, stored task handles and stored callbacks come
 * from TDDeviceBaseInfo; the methods here override that base class for this SDK.
 */
public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener {

    /**
     * Shared controller, built without a listener, that setAlarmOut, selfTestOrRestart and
     * set3DPoint hand to sdkSetconfigEx, so those methods store their handle and callback on the
     * base class instead of capturing them in a per-call listener.
     */
    public MessageCallBackController messageCallBack = new MessageCallBackController();

    /**
     * Used in this class only to label the login and talk log lines in sendMainMessage.
     */
    public String devId;

    /**
     * Uploads the alert plan with sdkUploadAlertChannelConfig instead of sdkSetconfigEx. With a
     * null callback it returns at once and starts no task, because no result could be reported.
     */
    @Override
    public void setAlertPlanState(int chnlNum, AlertConfig alertConfig, TDSDKListener.TDSetAlertPlanStateCallBack setAlertPlanStateCallBack) {
        if (setAlertPlanStateCallBack == null){
            return;
        }
        TDConstants.TDMessageCode errorCode;
        // Both conditions are needed: isOnline must be exactly 1 (2 means failed or lost) and a
        // logon handle must exist.
        if (getIsOnline() == 1 && getLogonFd() != -1){
            // A new listener is built for each call and captures this call's callback, so the
            // reply reaches it directly and nothing is stored on the device object.
            long retFd = BusinessController.getInstance().sdkUploadAlertChannelConfig(getLogonFd(), alertConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskID, String str, int msgType, int msgSize) {
                    //先停止任务
                    BusinessController.getInstance().stopTaskEx(taskID);

                    // The finished task has already been passed to stopTaskEx, so no exit below,
                    // including the JSON error path, needs further cleanup.
                    try {
                        // A null or empty reply is reported as TD_HTTPS_DATA_ERROR rather than
                        // being parsed.
                        if (str == null || "".equals(str)){
                            BCLLog.e("MessageNotify buf == null");
                            setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }

                        JSONObject jsonObject = new JSONObject(str);
                        // Any value of ret is passed to onSuccess; only a reply without the key is
                        // an error. For example, {"ret":5} yields onSuccess(5), while {} yields
                        // onError(TD_HTTPS_DATA_ERROR).
                        if (jsonObject.has("ret")){
                            int ret = jsonObject.getInt("ret");
                            setAlertPlanStateCallBack.onSuccess(ret);
                        }else {
                            setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            // A -1 from the create call means no task exists; a created task that startTask does
            // not return 0 for is reported as TD_DEFAULT_ERROR.
            if (retFd != -1){
                if (BusinessController.getInstance().startTask(retFd) != 0) {
                    setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }else {
                errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
                setAlertPlanStateCallBack.onError(errorCode.getValue());
            }
        }else {
            errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
            setAlertPlanStateCallBack.onError(errorCode.getValue());
        }

    }

    /**
     * Sets one alarm output: the request holds a single AlarmOutMsg that pairs alarmPortChn with
     * stat, sent under config index index.
     */
    @Override
    public void setAlarmOut(int index, int alarmPortChn, int stat, TDSDKListener.TDSetAlarmOutCallback callBack) {

        if (callBack == null){
            BCLLog.e("setAlarmOutCallback == null");
            return;
        }

        // A negative index is reported with the same not-online code as an offline device.
        if (index < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Only one alarm-out task is kept per device; a pending one is stopped and its handle
        // cleared before the new request is built.
        if (getSetAlarmOutFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSetAlarmOutFd());
            setSetAlarmOutFd(-1);
        }

        AlarmOutMsg[] outMsgs = new AlarmOutMsg[1];
        outMsgs[0] = new AlarmOutMsg();
        outMsgs[0].setAlarmPortChn(alarmPortChn);
        outMsgs[0].setStat(stat);

        // The count mirrors the length of the one-element list.
        AlarmOutPort alarmOutPort = new AlarmOutPort();
        alarmOutPort.setCount(1);
        alarmOutPort.setList(outMsgs);

        // The reply goes to the shared messageCallBack, so this call's callback has to be stored
        // on the device rather than captured.
        long retFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), index, 66, alarmOutPort, messageCallBack);
        // Create and start failures both report TD_HTTPS_REQUEST_ERROR here, unlike most other
        // setters, which use TD_DEFAULT_ERROR.
        if (retFd == -1){
            callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(retFd) != 0){
            callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        // The callback and handle are stored only after startTask returns 0, so a failed start
        // leaves the handle field at -1.
        setSetAlarmOutCallback(callBack);
        setSetAlarmOutFd(retFd);
    }

    @Override
    public void setAdminAuthChange(boolean value) {

    }

    /**
     * Types 3, 4, 5 and 79 choose a logon status and break to one broadcast after the switch.
     * Types 47 and 48 broadcast their own status, log off and return. The other handled types only
     * forward to a registered callback and return without a broadcast, and unknown types are
     * ignored.
     */
    @Override
    public void sendMainMessage(int msgType, String str, int tag) {
        TDConstants.TDDeviceLogonStatus logonStatus;
        //根据callback返回的msgType操作对应功能
        switch (msgType) {
            case 3: // 登录成功
                BCLLog.i("登录成功：" +devId);
                // isOnline is 1 for online and 2 for any failed or dropped login; the setters
                // check only for 1.
                setIsOnline(1);
                logonStatus = TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline;
                break;
            case 4: //登录失败
                BCLLog.i("登录失败：" +devId);
                setIsOnline(2);
                // Only the exact texts "486" or "406" record the busy failure reason and the busy
                // status. Any other text, null or empty, gives a plain offline status and leaves
                // the stored failure reason unchanged.
                if (str != null && !"".equals(str) && ("486".equals(str) || "406".equals(str))) {
                    setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_BUSY.getValue());
                    logonStatus = TDConstants.TDDeviceLogonStatus.TDDeviceLogonBusy;
                } else {
                    logonStatus = TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline;
                }
                break;
            case 5: //登录断开
                BCLLog.i("登录断开：" +devId);
                setIsOnline(2);
                logonStatus = TDConstants.TDDeviceLogonStatus.TDDeviceLogonDisconnect;
                break;
            // Password and multi-user failures record a reason, broadcast, then call
            // logoffWithOutLogin and return, which skips the common broadcast at the end.
            case 47: //登录密码错误
                setIsOnline(2);
                setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_USERNAME.getValue());
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonPwdError.getValue());
                logoffWithOutLogin();
                return;
            case 48: //多用户登录
                setIsOnline(2);
                setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_MORELOGON.getValue());
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonLock.getValue());
                logoffWithOutLogin();
                return;
            // Disk-format progress (49) and completion (50) only forward str to the format
            // callback if one is registered; the online state is untouched.
            case 49:
                if (getFormatDiskCallBack() != null){
                    getFormatDiskCallBack().onMainCallBackFormating(str);
                }
                return;
            case 50:
                if (getFormatDiskCallBack() != null){
                    getFormatDiskCallBack().onMainCallBackFormatSuccess(str);
                }
                return;
            // Both talk callbacks are notified when registered, the recording one first, and
            // nothing is broadcast.
            case 28: // 开始对讲
                if (getStartAudioRecordingPlayCallBack() != null){
                    getStartAudioRecordingPlayCallBack().onMainCallBack();
                }
                if (getStartAudioAMRPlayCallBack() != null) {
                    getStartAudioAMRPlayCallBack().onMainCallBack();
                }
                return;
            case 79: //停止对讲
                BCLLog.i("停止对讲：" +devId);
                // Stopping talk reuses the logon-status broadcast but leaves isOnline unchanged.
                logonStatus = TDConstants.TDDeviceLogonStatus.TDDeviceStopTalk;
                break;
            // Types 69 and 70 share the start-upload callback, and 71 and 72 share the stop-upload
            // one; msgType is passed on with getDeviceId() so the receiver can tell them apart.
            case 69:
            case 70:
                if (getStartUploadFacePicCallBack() != null){
                    getStartUploadFacePicCallBack()
                            .onMainCallBack(msgType, str, getDeviceId());
                }
                return;
            case 71:
            case 72:
                if (getStopUploadFacePicCallBack() != null){
                    getStopUploadFacePicCallBack()
                            .onMainCallBack(msgType, str, getDeviceId());
                }
                return;
            default:
                return;
        }
        // Reached only from the cases that assign logonStatus and use break.
        sendBroadCast(logonStatus.getValue());
    }

    @Override
    public void setCustomAlertRealName(int alertID, int type, int isReal, String IP, TDSDKListener.TDSetCustomAlertRealNameListener listener) {

    }

    @Override
    public void setChangeSvrIP(TDSDKListener.TDSetChangeSvrIPCallBack callBack) {
    }

    /**
     * Sends a ConfigVideoFlip to the given channel; the flip value sent is always 3, and channel
     * only picks the target.
     */
    @Override
    public void setChannelFilp(int channel, TDSDKListener.TDSetChannelFilpCallBack callBack) {

        if (callBack == null) {
            BCLLog.e("setChannelFilpCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        ConfigVideoFlip guestGoodireConfigVideoFlip = new ConfigVideoFlip();
        guestGoodireConfigVideoFlip.setFlip(3L);

        // The per-call listener captures callBack, so the reply is reported to this caller without
        // any stored state.
        long retFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, 4, guestGoodireConfigVideoFlip, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener(){
            @Override
            public void MessageNotify(long taskId, String str, int msgType, int msgSize) {
                //先停止任务
                BusinessController.getInstance().stopTaskEx(taskId);
                try {
                    if (str == null || "".equals(str)){
                        BCLLog.e("MessageNotify buf == null");
                        callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(str);
                    // getInt throws JSONException when "ret" is missing, and the catch turns that
                    // into TD_DEFAULT_ERROR. A nonzero ret reports getLastErrorCode() from the
                    // controller, not ret itself.
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0){
                        callBack.onSuccess(ret);
                    }else {
                        int code = BusinessController.getInstance().getLastErrorCode();
                        callBack.onError(code);
                    }
                } catch (JSONException e) {
                    BCLLog.d("JSONException e error ");
                    e.printStackTrace();
                    callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
        }}));
        // A failed create or start reports TD_DEFAULT_ERROR, and the listener is then never
        // called.
        if (retFd == -1){
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(retFd) != 0){
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * value.getValue() becomes the deal field of ConfigDeviceState, and the request always targets
     * index 0.
     */
    @Override
    public void selfTestOrRestart(final TDConstants.DeviceTestOrRestart value, final TDSDKListener.TDSelfTestOrRestartCallBack callBack) {
        TDConstants.TDMessageCode errorCode;
        if (getIsOnline() != 1 || getLogonFd() == -1){
            errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
            callBack.onError(errorCode.getValue());
            return;
        }
        // As in setAlarmOut, only one self-test task is kept; the earlier one is stopped and
        // cleared first.
        if (getSelfTestFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSelfTestFd());
            setSelfTestFd(-1);
        }

        ConfigDeviceState configDeviceState = new ConfigDeviceState();
        configDeviceState.setDeal(value.getValue());
        // The handle is stored before startTask, so after a failed start it is still present and
        // the next call will pass it to stopTaskEx.
        setSelfTestFd( BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 37, configDeviceState, messageCallBack));

        if (getSelfTestFd() == -1){
            errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
            callBack.onError(errorCode.getValue());
        }else {
            long state = BusinessController.getInstance().startTask(getSelfTestFd());
            if (state != 0){
                errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
                callBack.onError(errorCode.getValue());
            }else {
                // The callback is registered only after a successful start; the reply goes to the
                // shared messageCallBack.
                setSelfTestOrRestartCallBack(callBack);
            }
        }

    }

    /**
     * chanNo is sent both as the config index and inside the bean, and type is sent as the enable
     * value.
     */
    @Override
    public void setAlarmRecordEnable(int chanNo, int type, final TDSDKListener.TDSetAlarmRecordEnableCallBack callBack) {

        TDConstants.TDMessageCode errorCode;
        if (callBack == null) {
            BCLLog.e("setAlarmRecordEnableCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1){
            errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
            callBack.onError(errorCode.getValue());
            return;
        }

        ConfigAlarmRecordEnable configAlarmRecordEnable = new ConfigAlarmRecordEnable();
        configAlarmRecordEnable.setEnable(type);
        configAlarmRecordEnable.setChannel(chanNo);

        // The per-call listener stops its task, then reports success only for ret 0; any other ret
        // reports getLastErrorCode().
        long retFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), chanNo, 45, configAlarmRecordEnable, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String str, int msgType, int msgSize) {
                //先停止任务
                BusinessController.getInstance().stopTaskEx(taskId);
                try {
                    if (str == null || "".equals(str)){
                        BCLLog.e("MessageNotify buf == null");
                        // Empty or unparsable replies map to TD_HTTPS_DATA_ERROR here, while
                        // create or start failures below map to TD_DEFAULT_ERROR.
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(str);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0){
                        callBack.onSuccess(ret);
                    }else {
                        int code = BusinessController.getInstance().getLastErrorCode();
                        callBack.onError(code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
        }}));
        if (retFd == -1){
            errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
            callBack.onError(errorCode.getValue());
        }else {
            if (BusinessController.getInstance().startTask(retFd) != 0){
                errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
                callBack.onError(errorCode.getValue());
            }
        }
    }

    /**
     * Sends count points from locationPoints for channel devIndex, with result preset to 0 in the
     * request.
     */
    @Override
    public void set3DPoint(int devIndex, int count, LocationPoint[] locationPoints, final TDSDKListener.TDSet3DPointCallBack callBack) {

        if (getIsOnline() == 1 && getLogonFd() != -1){
            // Only one 3D-point task is kept; a pending one is stopped and its handle cleared
            // before the new request.
            if (getSet3DPointFd() != -1){
                BusinessController.getInstance().stopTaskEx(getSet3DPointFd());
                setSet3DPointFd(-1);
            }
            LocationConfig locationConfig = new LocationConfig();
            locationConfig.setChnNum(devIndex);
            locationConfig.setResult(0);
            locationConfig.setPointCount(count);
            locationConfig.setSites(locationPoints);

            long retFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), devIndex, 71, locationConfig, messageCallBack);
            if (retFd != -1){
                long state = BusinessController.getInstance().startTask(retFd);
                if (state != 0){
                    BCLLog.e("SET_3D_LOCATION start task failed");
                    callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }else {
                    // The handle is stored only after a successful start, unlike
                    // selfTestOrRestart, which stores it before starting.
                    setSet3DPointFd(retFd);
                }
            }
            setSet3DPointCallBack(callBack);
        }else {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     * A null bean or null callback returns silently without creating a task. The whole bean is
     * sent under index 0.
     */
    @Override
    public void setChannelsAlertPlanEnable(ChannelProtectEnable channelProtectEnable, final TDSDKListener.TDSetChannelsAlertPlanEnableCallBack callBack) {

        if (callBack == null || channelProtectEnable == null){
            return;
        }
        TDConstants.TDMessageCode errorCode;
        if (getIsOnline() == 1 && getLogonFd() != -1){
            long retFd =  BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 62, channelProtectEnable, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskID, String str, int MsgType, int msgSize) {
                    BusinessController.getInstance().stopTaskEx(taskID);
                    try {
                        if (str != null && !"".equals(str)){
                            JSONObject jsonObject = new JSONObject(str);
                            // has() guards the read, and optInt then gets the value. A nonzero ret
                            // maps to TD_HTTPS_DATA_ERROR, not to the controller's last error
                            // code.
                            if (jsonObject.has("ret")){
                                int ret = jsonObject.optInt("ret");
                                if (ret == 0){
                                    callBack.onSuccess(ret);
                                }else {
                                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            }else {
                                BusinessController.getInstance().getLastErrorCode();
                                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        }else {
                            BCLLog.e("MessageNotify buf == null");
                            callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }));
            // A failed start reports TD_DEFAULT_ERROR; a failed create reports the same code
            // through errorCode.
            if (retFd != -1){
                if (BusinessController.getInstance().startTask(retFd) != 0) {
                    callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }else {
                errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
                callBack.onError(errorCode.getValue());
            }
        }else {
            errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
            callBack.onError(errorCode.getValue());
        }
    }

    /**
     * Builds a CommonSwitch for channel index with cmd fixed at 4 and one status entry: enable
     * true sends 1 and false sends 0.
     */
    @Override
    public void setAlterEnableState(int index, boolean enable, final TDSDKListener.TDSetAlterEnableStateCallBack callBack) {

        TDConstants.TDMessageCode errorCode;
        if (callBack == null) {
            BCLLog.e("setAlterEnableStateCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1){
            errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
            callBack.onError(errorCode.getValue());
            return;
        }

        CommonSwitch commonSwitch = new CommonSwitch();
        commonSwitch.setChnNum(index);
        commonSwitch.setCmd(4);
        commonSwitch.setCount(1);
        int status[] = new int[1];
        if (enable){
            status[0] = 1;
        }else {
            status[0] = 0;
        }
        commonSwitch.setStatus(status);

        // The reply is parsed by a per-call listener that captures callBack: ret 0 gives
        // onSuccess(0), and any other ret gives onError with getLastErrorCode().
        long retFd =  BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), index, 69, commonSwitch, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String str, int msgType, int msgSize) {
                //先停止任务
                BusinessController.getInstance().stopTaskEx(taskId);
                try {
                    if (str != null && !"".equals(str)){
                        JSONObject jsonObject = new JSONObject(str);
                        if (jsonObject.has("ret")){
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0){
                                callBack.onSuccess(ret);
                            }else {
                                int code = BusinessController.getInstance().getLastErrorCode();
                                callBack.onError(code);
                            }
                        }
                    }else {
                        // A null or empty reply, or a JSON parse failure, reports
                        // TD_DEFAULT_ERROR.
                        callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        }));
        if (retFd == -1){
            errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
            callBack.onError(errorCode.getValue());
        }else {
            if (BusinessController.getInstance().startTask(retFd) != 0){
                errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
                callBack.onError(errorCode.getValue());
            }
        }
    }

    /**
     * Passes serverTimeRecordEnable unchanged for channel chanInt, and a null callback returns
     * before any online check or task.
     */
    @Override
    public void saveRecordMode(int chanInt, ServerTimeRecordEnable serverTimeRecordEnable, final TDSDKListener.TDSaveRecordModeCallBack saveRecordModeCallBack) {

        if (saveRecordModeCallBack == null){
            BCLLog.e("saveRecordModeCallBack == null");
            return;
        }

        if (getIsOnline() == 1 && getLogonFd() != -1){
            // The listener reports ret 0 as onSuccess and any other ret as getLastErrorCode(); a
            // missing "ret" throws and becomes TD_HTTPS_DATA_ERROR.
            long retFd =  BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), chanInt, 34, serverTimeRecordEnable, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String str, int msgType, int msgSize) {
                    //先停止任务
                    BusinessController.getInstance().stopTaskEx(taskId);
                    try {
                        if (str != null && !"".equals(str)){
                            JSONObject jsonObject = new JSONObject(str);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0){
                                saveRecordModeCallBack.onSuccess(ret);
                            }else {
                                int code = BusinessController.getInstance().getLastErrorCode();
                                saveRecordModeCallBack.onError(code);
                            }
                        }else {
                            BCLLog.e("MessageNotify buf == null");
                            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            // Create or start failures report TD_DEFAULT_ERROR, which keeps them apart from the
            // reply-data errors above.
            if (retFd == -1){
                saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }else {
                if (BusinessController.getInstance().startTask(retFd) != 0){
                    saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        }else {
            // An offline device or a missing logon handle reports TD_SDK_DEVICE_NOT_ONLINE without
            // creating a task.
            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }
}
