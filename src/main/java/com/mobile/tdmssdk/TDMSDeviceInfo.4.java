/*
 * Queries a logged-in device for alarm-related settings: alarm output port states, per-channel
 * alarm recording enable, the temperature alert alarm detail, alert and preset abilities,
 * per-channel alert plan state, and a face alarm ability bitmask. Every query follows the same
 * order. It checks the callback, the online flag and the logon handle, then builds a request
 * object and creates a task through BusinessController with a listener. Only after that does it
 * call startTask. The device answers later in the listener, which stops the task, parses a JSON
 * reply carrying "ret" and "content", and reports through the callback's onSuccess or onError.
 */
package com.mobile.tdmssdk;
import android.text.TextUtils;
import com.mobile.basesdk.bean.AlarmTimeSegment;
import com.mobile.basesdk.bean.AliAbilityBean;
import com.mobile.basesdk.bean.ExtDevAlarmConfig;
import com.mobile.basesdk.bean.FaceConfigEnable;
import com.mobile.basesdk.bean.LinkInfo;
import com.mobile.basesdk.bean.TDAlarmOutStatus;
import com.mobile.basesdk.bean.TDChannelAuth;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener.TDGetAbilityObjectCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGetAlarmOutCallback;
import com.mobile.basesdk.callback.TDSDKListener.TDGetAlarmRecordEnableCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGetAlertAlarmDetailCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGetAlertAndPresetAbilityCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGetAlertPlanChannelCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGetFacetAbilityAssembleCallBack;
import com.mobile.basesdk.config.TDConstants.TDMessageCode;
import com.mobile.common.po.AbilityAssemble;
import com.mobile.common.po.AlarmOutMsg;
import com.mobile.common.po.AlarmOutPort;
import com.mobile.common.po.ConfigAlarmRecordEnable;
import com.mobile.common.po.DeviceAbility;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on state kept by TDDeviceBaseInfo: the online flag, the logon handle, the alarm-out task
 * handle and the channel auth list. Each public query is one-shot: it reports at most once, either
 * synchronously when setup fails or later from the task listener.
 */
public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener {

    /**
     * 获取报警输出端口状态
     * @param alarmOutCallBackListener 设备回调
     */
    @Override
    public void getAlarmOut(int channel,TDGetAlarmOutCallback alarmOutCallBackListener) {
        // With no callback there is nowhere to report a result, so the request is dropped after
        // logging and no task is created.
        if (alarmOutCallBackListener == null) {
            BCLLog.e("getAlarmOutCallback == null");
            return;
        }

        // Both the offline check and the -1 logon handle check report the same not-online code, so
        // a caller cannot tell them apart.
        if (getIsOnline() != 1) {
            alarmOutCallBackListener.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if (getLogonFd() == -1) {//登入句柄为-1直接才返回错误码
            alarmOutCallBackListener.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        //停止上一次获取报警输出
        if (getGetAlarmOutFd() != -1) {
            // A previous alarm-out task recorded in the shared handle is stopped and the handle
            // reset to -1 before a new task is created, so an older task stays stopped even if its
            // reply never came.
            BusinessController.getInstance().stopTaskEx(getGetAlarmOutFd());
            setGetAlarmOutFd(-1);
        }

        AlarmOutPort alarmOut = new AlarmOutPort();
        long taskID;
        // sdkGetConfigEx returns -1 when the task cannot be created, and the listener is never
        // invoked in that case. Otherwise the task is idle until startTask below, and
        // MessageNotify runs when the device replies to command 65 for this channel.
        if ((taskID = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),channel, 65, alarmOut, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskID, String buf, int msgType, int msgCode) {
                // The task is stopped and the shared handle cleared before any parsing, so every
                // outcome, including empty text and malformed JSON, releases the task.
                BusinessController.getInstance().stopTaskEx(taskID);
                setGetAlarmOutFd(-1);
                if (buf == null || "".equals(buf)) {
                    alarmOutCallBackListener.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    BCLLog.e("buf == null || buf.equals('')");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    if (jsonObject.has("ret")) {
                        // A "ret" of 0 carries the port list in "content". Codes -204, -205 and
                        // -206 are reported as a parameter error, and every other value as a
                        // request error.
                        switch (jsonObject.getInt("ret")) {
                            case 0:
                                JSONObject content = jsonObject.getJSONObject("content");
                                List<AlarmOutMsg> alarmOutList = analysisAlarmOutputData(content);
                                // A null result from analysisAlarmOutputData is treated as a
                                // failed request rather than as "no ports".
                                if(alarmOutList == null) {
                                    alarmOutCallBackListener.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                                    return;
                                }

                                List<TDAlarmOutStatus> alarmOutStatusList;
                                // Each AlarmOutMsg becomes a TDAlarmOutStatus that copies the port
                                // channel and its stat in the same order, so a reply with two
                                // ports yields a two-element list. An empty port list is reported
                                // as an error, never as an empty success.
                                if (alarmOutList.size() > 0) {
                                    alarmOutStatusList = new ArrayList<>();
                                    for (int i = 0; i < alarmOutList.size(); i++) {
                                        TDAlarmOutStatus alarmOutStatus = new TDAlarmOutStatus();
                                        alarmOutStatus.setAlarmOutChannelNo(alarmOutList.get(i).getAlarmPortChn());
                                        alarmOutStatus.setStatus(alarmOutList.get(i).getStat());
                                        alarmOutStatusList.add(alarmOutStatus);
                                    }
                                    alarmOutCallBackListener.onSuccess(alarmOutStatusList);
                                } else {
                                    alarmOutCallBackListener.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                                }
                                break;
                            case -204:
                            case -205:
                            case -206:
                                alarmOutCallBackListener.onError(TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                                break;
                            default:
                                alarmOutCallBackListener.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                                break;
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing "content" object lands here and is reported as a
                    // request error.
                    e.printStackTrace();
                    alarmOutCallBackListener.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                }
            }
        }))) == -1) {
            // Task creation failed, so no listener will fire and this is the only report the
            // caller gets.
            alarmOutCallBackListener.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }

        // A non-zero startTask result means the task was created but never started. The caller is
        // told the request failed.
        if (BusinessController.getInstance().startTask(taskID) != 0) {
            alarmOutCallBackListener.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
    }

    @Override
    public void getAbilityObject(AliAbilityBean object, TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {

    }

    @Override
    public void getAlarmOutEx(int i, TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {

    }



    /**
     * 获取通道报警录像使能
     * @param alarmRecordEnableCallBack
     */
    @Override
    public void getAlarmRecordEnable(int channelNumber, TDGetAlarmRecordEnableCallBack alarmRecordEnableCallBack) {
        // A null callback is logged and ignored, the same as in the other queries.
        if (alarmRecordEnableCallBack == null) {
            BCLLog.e("getAlarmRecordEnableCallBack == null");
            return;
        }

        if (getIsOnline() != 1) {
            alarmRecordEnableCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if (getLogonFd() == -1) {
            alarmRecordEnableCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        long taskID;
        ConfigAlarmRecordEnable recordEnable = new ConfigAlarmRecordEnable();
        // Asks for config command 46 on channelNumber. The ConfigAlarmRecordEnable object is only
        // the request payload, and the answer is read from the JSON text given to the listener.
        if ((taskID = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),
                channelNumber, 46, recordEnable,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskID, String buf, int msgType, int msgCode) {
                        // Only the task id passed in is stopped. No shared handle is involved, so
                        // overlapping calls each keep their own task.
                        BusinessController.getInstance().stopTaskEx(taskID);

                        if (buf == null || "".equals(buf)) {
                            BCLLog.e("MessageNotify buf == null");
                            alarmRecordEnableCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            // getInt throws when "ret" is absent, which the catch turns into a
                            // data error. With "ret" 0, the raw "enable" integer from "content" is
                            // handed to the caller unchanged.
                            if (jsonObject.getInt("ret") == 0) {
                                JSONObject object = jsonObject.getJSONObject("content");
                                int enable = object.getInt("enable");
                                alarmRecordEnableCallBack.onSuccess(enable);
                            }else {
                                // A non-zero "ret" is reported with BusinessController's last
                                // error code rather than a TDMessageCode value.
                                int errCode = BusinessController.getInstance().getLastErrorCode();
                                alarmRecordEnableCallBack.onError(errCode);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            alarmRecordEnableCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }))) == -1) {
            // Setup failures here use the default error code, unlike getAlarmOut, which uses the
            // request error code.
            alarmRecordEnableCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(taskID) != 0) {
            alarmRecordEnableCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }


    }

    /**
     * 获取 感温 警报通道
     * @param tdGetAlertAlarmDetailCallBack
     */
    @Override
    public void getAlertAlarmDetail(TDGetAlertAlarmDetailCallBack tdGetAlertAlarmDetailCallBack) {
        // Returns silently, without logging, when no callback is given.
        if (tdGetAlertAlarmDetailCallBack == null) {
            return;
        }

        if (getIsOnline() != 1) {
            tdGetAlertAlarmDetailCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if (getLogonFd() == -1) {
            tdGetAlertAlarmDetailCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // The request always selects alarm type 1, and the task below always targets channel 1
        // with config command 26. The caller supplies no channel.
        ExtDevAlarmConfig alarmConfig = new ExtDevAlarmConfig();
        alarmConfig.setAlarm_type(1);

        long taskID;
        if ((taskID = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 1,
                26, alarmConfig, new MessageCallBackController(
                        new MessageCallBackController.MessageCallBackControllerListener() {
                            @Override
                            public void MessageNotify(long taskID, String buf, int msgType, int msgCode) {
                                // The task is stopped before the reply is examined, so every path
                                // below has already released it.
                                BusinessController.getInstance().stopTaskEx(taskID);

                                if (buf == null || "".equals(buf)) {
                                    BCLLog.e("MessageNotify buf == null");
                                    tdGetAlertAlarmDetailCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }

                                try {
                                    JSONObject objectMsg = new JSONObject(buf);
                                    // Any non-zero "ret" is reported as a data error. The device's
                                    // own code and the last error code are not passed on.
                                    if (objectMsg.getInt("ret") != 0) {
                                        tdGetAlertAlarmDetailCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                        return;
                                    }

                                    // getJSONObject and getJSONArray throw when a key is missing,
                                    // so a reply without "content", "LinkInfo", "time_seg" or
                                    // "day_list" ends in the catch as a data error. Any single
                                    // missing field aborts the whole result.
                                    JSONObject content = objectMsg.getJSONObject("content");
                                    if (content == null) {
                                        tdGetAlertAlarmDetailCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                        return;
                                    }

                                    // The reply is copied into a new ExtDevAlarmConfig. The
                                    // request object built before the task is not reused.
                                    ExtDevAlarmConfig alarmConfig = new ExtDevAlarmConfig();
                                    new AlarmTimeSegment();

                                    // Each of these getInt calls throws JSONException if its key
                                    // is absent, which also ends in a data error.
                                    alarmConfig.setAlarm_enable(content.getInt("alarm_enable"));//Number
                                    alarmConfig.setAlarm_type(content.getInt("alarm_type"));//Number
                                    alarmConfig.setDisarm_enable(content.getInt("disarm_enable"));//Number
                                    alarmConfig.setTemp_up(content.getInt("temp_up"));//Number

                                    JSONArray infoArr = content.getJSONArray("LinkInfo");
                                    if (infoArr == null) {
                                        tdGetAlertAlarmDetailCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                        return;
                                    }

                                    List<LinkInfo> linkInfoList = new ArrayList<>();

                                    // Link entries keep the order of the JSON array. Each must
                                    // have type, id, enable and name, or the whole result fails.
                                    for (int i = 0; i < infoArr.length(); i++) {
                                        LinkInfo linkInfo = new LinkInfo();
                                        JSONObject objInfo = infoArr.getJSONObject(i);
                                        if (objInfo != null) {
                                            linkInfo.setType(objInfo.getInt("type"));//Number
                                            linkInfo.setId(objInfo.getInt("id"));//Number
                                            linkInfo.setEnable(objInfo.getInt("enable"));//Number
                                            linkInfo.setName(objInfo.getString("name"));//Object

                                            linkInfoList.add(linkInfo);
                                        }
                                    }
                                    alarmConfig.setInfo(linkInfoList);


                                    JSONObject timeSec = content.getJSONObject("time_seg");
                                    if (timeSec == null) {
                                        tdGetAlertAlarmDetailCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                        return;
                                    }
                                    AlarmTimeSegment timeSegment = new AlarmTimeSegment();

                                    // Start and stop times are copied field by field as the device
                                    // sends them, with no range checks.
                                    timeSegment.setStart_hour(timeSec.getInt("start_hour"));//Number
                                    timeSegment.setStart_minute(timeSec.getInt("start_minute"));//Number
                                    timeSegment.setStart_second(timeSec.getInt("start_second"));//Number
                                    timeSegment.setStop_hour(timeSec.getInt("stop_hour"));//Number
                                    timeSegment.setStop_minute(timeSec.getInt("stop_minute"));//Number
                                    timeSegment.setStop_second(timeSec.getInt("stop_second"));//Number

                                    JSONArray dayArray = timeSec.getJSONArray("day_list");
                                    if (dayArray == null) {
                                        tdGetAlertAlarmDetailCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                        return;
                                    }

                                    // The day list keeps the array's length and order, so a reply
                                    // of [1,3,5] becomes int[]{1,3,5}, and an empty JSON array
                                    // becomes an empty int array.
                                    int[] day_list = new int[dayArray.length()];

                                    for (int i = 0; i < dayArray.length(); i++) {
                                        day_list[i] = dayArray.getInt(i);
                                    }

                                    timeSegment.setDay_list(day_list);//Object

                                    alarmConfig.setTime_seg(timeSegment);//Object

                                    // Success is reported only after every field has been parsed,
                                    // so the caller never receives a partly filled config.
                                    tdGetAlertAlarmDetailCallBack.onSuccess(alarmConfig);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    tdGetAlertAlarmDetailCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            }
                        }))) == -1) {
            // Task creation failed and no listener will run.
            tdGetAlertAlarmDetailCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }


        //开始任务
        if (BusinessController.getInstance().startTask(taskID) != 0) {
            // The task exists but did not start, and the failure is reported with the default
            // code.
            tdGetAlertAlarmDetailCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    /**
     * 获取设备警报 布防撤防、预设点等配置项
     * @param alertAndPresetAbilityCallBack
     */
    @Override
    public void getAlertAndPresetAbility(int channel,TDGetAlertAndPresetAbilityCallBack alertAndPresetAbilityCallBack) {
        // A null callback is logged and the request is dropped.
        if (alertAndPresetAbilityCallBack == null) {
            BCLLog.e("getAlertAndPresetAbilityCallBack == null");
            return;
        }

        if (getIsOnline() != 1) {
            alertAndPresetAbilityCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if (getLogonFd() == -1) {
            alertAndPresetAbilityCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }


        // The request asks for two ability ids, 12 and 16, on the given channel. The reply is
        // matched back by id, not by position.
        DeviceAbility deviceAbility = new DeviceAbility();
        deviceAbility.setChnNum(channel);
        deviceAbility.setCount(2);
        deviceAbility.setId_list(new int[]{12,16});
        deviceAbility.setValue_list(new int[]{0});

        long taskID;
        if ((taskID = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel,
                68, deviceAbility, new MessageCallBackController(
                        new MessageCallBackController.MessageCallBackControllerListener() {
                            @Override
                            public void MessageNotify(long taskID, String buf, int msgType, int msgCode) {
                                // The task is stopped first, so every reply path below has already
                                // released it.
                                BusinessController.getInstance().stopTaskEx(taskID);

                                if (buf == null || "".equals(buf)) {
                                    alertAndPresetAbilityCallBack.onError(
                                            TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                    return;
                                }

                                try {
                                    if (TextUtils.isEmpty(buf)) {
                                        int errCode = BusinessController.getInstance().getLastErrorCode();
                                        alertAndPresetAbilityCallBack.onError(errCode);
                                        return;
                                    }
                                    JSONObject jsonObject = new JSONObject(buf);

                                    // optInt yields 0 when "ret" is absent, so a reply without
                                    // "ret" is treated as success and goes on to content parsing.
                                    if (jsonObject.optInt("ret") != 0) {
                                        int errCode = BusinessController.getInstance().getLastErrorCode();
                                        alertAndPresetAbilityCallBack.onError(errCode);
                                        return;
                                    }

                                    // A value stays -1 when its id is missing from the reply, and
                                    // that -1 is passed to onSuccess.
                                    int alertval = -1;
                                    int presetval = -1;

                                    JSONObject content = jsonObject.optJSONObject("content");
                                    if (content == null) {
                                        alertAndPresetAbilityCallBack.onError(
                                                TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                        return;
                                    }

                                    // A missing "value_list" or "id_list" throws and is reported
                                    // as a data error.
                                    JSONArray value_list = content.getJSONArray("value_list");
                                    JSONArray id_list = content.getJSONArray("id_list");

                                    // The loop is bounded by value_list and reads id_list at the
                                    // same index, so id_list must be at least as long. Ids other
                                    // than 12 and 16 are ignored. For id_list [12,16] and
                                    // value_list [1,0], the caller gets (1, 0). For id_list [16]
                                    // and value_list [3], it gets (-1, 3).
                                    if (value_list.length() >= 1 && id_list.length() >= 1) {
                                        for (int i = 0 ; i < value_list.length() ; i++) {
                                            int id = id_list.getInt(i);
                                            if (id == 12) {
                                                alertval = value_list.optInt(i);
                                            }else if (id == 16) {
                                                presetval = value_list.optInt(i);
                                            }
                                        }
                                        alertAndPresetAbilityCallBack.onSuccess(alertval, presetval);
                                    }else{
                                        // Either list being empty is reported as a data error, not
                                        // as (-1, -1).
                                        alertAndPresetAbilityCallBack.onError(
                                                TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    }

                                } catch (JSONException e) {
                                    // Parse failures are logged with the exception message and
                                    // reported as a data error.
                                    BCLLog.e("e " + e.getMessage());
                                    alertAndPresetAbilityCallBack.onError(
                                            TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            }
                        }))) == -1) {
            BCLLog.e("loginFd == -1");
            // Reached when task creation returns -1, and the default error code is reported.
            alertAndPresetAbilityCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }


        // Task created but not started, reported with the default error code.
        if (BusinessController.getInstance().startTask(taskID) != 0) {
            alertAndPresetAbilityCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    /**
     * 获取各通道警报布防状态
     * @param alertPlanCallBack
     */
    @Override
    public void getAlertPlanChannel(int channel,TDGetAlertPlanChannelCallBack alertPlanCallBack) {
        // A null callback is logged and the request is dropped.
        if (alertPlanCallBack == null) {
            BCLLog.e("getAlertPlanChannelCallBack == null");
            return;
        }

        if (getIsOnline() != 1) {
            alertPlanCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if (getLogonFd() == -1) {
            alertPlanCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        long taskID;
        // Uses the dedicated alert channel list request, which needs only the logon handle. The
        // reply is an array of per-channel states.
        if ((taskID = BusinessController.getInstance().sdkGetAlertChannelList(getLogonFd(), new MessageCallBackController(
                new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskID, String buf, int msgType, int msgCode) {
                        BusinessController.getInstance().stopTaskEx(taskID);
                        if (buf == null || "".equals(buf)) {
                            alertPlanCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(buf);

                            // A reply without "ret" is reported as a data error. A non-zero "ret"
                            // passes on BusinessController's last error code.
                            if (jsonObject.has("ret")) {
                                int ret = jsonObject.getInt("ret");
                                if (ret == 0) {

                                    JSONObject contentObj = jsonObject.getJSONObject("content");

                                    JSONArray stateArr = contentObj.getJSONArray("state");

                                    // A null channel auth list is replaced with an empty one, so
                                    // the update loop does nothing and an empty list is reported
                                    // as success.
                                    if (getChannelAuthList() == null) {
                                        BCLLog.e("SDK getChannelAuthList() == null");
                                        setChannelAuthList(new ArrayList<>());
                                    }

                                    // Only as many entries as both lists share are updated, in
                                    // index order. With four channels and a state array [1,0,1],
                                    // channels 0 to 2 get 1, 0 and 1 and channel 3 keeps its old
                                    // value. Surplus state entries are ignored.
                                    if (getChannelAuthList().size() > stateArr.length()) {
                                        for (int i = 0; i < stateArr.length(); i++) {
                                            int val = (int) stateArr.get(i);
                                            ((TDChannelAuth) getChannelAuthList().get(i)).setAlertPlanEnable(val);
                                        }
                                    }else{
                                        for (int i = 0; i < getChannelAuthList().size(); i++) {
                                            int val = (int) stateArr.get(i);
                                            ((TDChannelAuth) getChannelAuthList().get(i)).setAlertPlanEnable(val);
                                        }
                                    }
                                    // The caller receives the shared channel auth list held by the
                                    // base class after the update, not a separate result.
                                    alertPlanCallBack.onSuccess(getChannelAuthList());
                                }else{
                                    int errCode = BusinessController.getInstance().getLastErrorCode();
                                    alertPlanCallBack.onError(errCode);
                                }
                            }else{
                                alertPlanCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON, or a missing "content" or "state", is reported as a
                            // data error.
                            alertPlanCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());

                        }
                    }
                }))) == -1) {
            alertPlanCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(taskID) != 0) {
            alertPlanCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    /**
     *  人脸相关配置设置是否支持，返回当前支持的能力数组
     * @param tdGetFacetAbilityAssembleCallBack 回调
     */
    @Override
    public void getAbilityAssembleForFaceAlarmConfig(TDGetFacetAbilityAssembleCallBack tdGetFacetAbilityAssembleCallBack) {
        // Returns silently when no callback is given.
        if (tdGetFacetAbilityAssembleCallBack == null) {
            return;
        }

        if (getIsOnline() != 1) {
            tdGetFacetAbilityAssembleCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if (getLogonFd() == -1) {
            tdGetFacetAbilityAssembleCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        long taskID;

        // The request sets the channel field to Integer.MAX_VALUE with major type 64 and minor
        // type 12, and is sent as config command 89 on channel 0.
        AbilityAssemble assemble = new AbilityAssemble();
        assemble.setiChn(Integer.MAX_VALUE);
        assemble.setiMajorType(64);
        assemble.setiMinorType(12);
        // Task creation and startup share one condition. Because of short-circuit evaluation,
        // startTask runs only when creation did not return -1.
        if ((taskID = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 89, assemble, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskID, String buf, int msgType, int msgCode) {

                // The task is stopped before parsing, so it is released whatever the reply holds.
                BusinessController.getInstance().stopTaskEx(taskID);

                if (buf == null || "".equals(buf)) {
                    BCLLog.e("buf == null || buf.equals('')");
                    tdGetFacetAbilityAssembleCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    // optInt yields 0 when "ret" is absent, so such a reply is parsed as a
                    // success.
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) {

                        FaceConfigEnable faceConfigEnable = new FaceConfigEnable();

                        JSONObject content = jsonObject.optJSONObject("content");
                        JSONArray array = content.optJSONArray("param_list");
                        if (array == null || array.length() <= 0) {
                            return;
                        }
                        // Only the first element of "param_list" is used, and it is read as a
                        // bitmask.
                        int value = array.optInt(0);

                        // Bit 0 selects the newer bitmask layout. When it is clear, only the "new
                        // ability" flag is set to false and the other FaceConfigEnable fields are
                        // not assigned here.
                        if ((value & 0x01) == 0x01) {
                            faceConfigEnable.setSupportNewAbility(true);
                            // The array holds bits 0 to 6 as 0 or 1, lowest bit first. For value
                            // 0x45 (binary 1000101), it becomes {1,0,1,0,0,0,1}.
                            int[] arr = new int[7];
                            for (int i = 0; i < arr.length; i++) {
                                arr[i] = (value >> i) & 0x01;
                            }
                            faceConfigEnable.setFaceAlarmConfigAbilityArr(arr);

                            // Face alarm config counts as supported when any of bits 1 to 4 is
                            // set. For 0x45, bit 2 is set, so the flag is true.
                            if (arr[1] == 1 || arr[2] == 1 || arr[3] == 1 || arr[4] == 1) {
                                faceConfigEnable.setSupportFaceAlarmConfig(true);
                            }else{
                                faceConfigEnable.setSupportFaceAlarmConfig(false);
                            }

                            // Bit 6 alone decides the show-face-setting flag. For 0x45 it is set,
                            // so the flag is true.
                            if (((value >> 6) & 0x01) == 1) {//是否支持新的人脸的配置
                                faceConfigEnable.setSupportShowFaceSetting(true);
                            }else{
                                faceConfigEnable.setSupportShowFaceSetting(false);
                            }

                        }else{
                            //使用旧的能力解析
                            faceConfigEnable.setSupportNewAbility(false);
                        }

                        // The ret value (0 here) is passed back with the parsed flags.
                        tdGetFacetAbilityAssembleCallBack.onSuccess(ret, faceConfigEnable);

                    }else if (ret == -3){//ret == -3 不报错，返回空结果
                        // A "ret" of -3 is reported as success with a null result, so callers must
                        // handle a null FaceConfigEnable.
                        tdGetFacetAbilityAssembleCallBack.onSuccess(ret, null);
                    }else { //其他错误代码则返回错误
                        // Every other non-zero "ret" is reported as a data error.
                        tdGetFacetAbilityAssembleCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }))) == -1 ||
                BusinessController.getInstance().startTask(taskID)!= 0){
            // Covers both a failed task creation and a failed start, and reports each with the
            // default error code.
            tdGetFacetAbilityAssembleCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

}
