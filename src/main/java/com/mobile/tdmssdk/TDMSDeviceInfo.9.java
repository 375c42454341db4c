/*
 * Runs device queries for a logged-in device by turning each request into an asynchronous task on
 * the BusinessController singleton and reporting the outcome through the caller's TDSDKListener
 * callback. Every working method first checks that the device is online and has a logon handle,
 * then creates a task and starts it, reporting TD_DEFAULT_ERROR if either step returns failure.
 * Most methods attach a fresh MessageCallBackController whose listener stops the finished task,
 * parses the JSON reply (a "ret" status plus a "content" object) and maps it into SDK beans. The
 * face-alarm and offline-alarm queries instead reuse the shared messageCallBack field and keep
 * their task handle and callback in base-class state.
 */
package com.mobile.tdmssdk;

import com.mobile.basesdk.bean.AlarmRule;
import com.mobile.basesdk.bean.DeviceVersion;
import com.mobile.basesdk.bean.RecRule;
import com.mobile.basesdk.bean.RecordDaysInfo;
import com.mobile.basesdk.bean.RecordingAudioEx;
import com.mobile.basesdk.bean.ServerTimeRecordEnable;
import com.mobile.basesdk.bean.TaskSchedule;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.RecordDaysConfig;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits connection state from TDDeviceBaseInfo: the online flag, logon handle, product id, and
 * stored task handles and callbacks. A handle value of -1 means no task or no login.
 */
public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener {

    /**
     * 消息回调类
     */
    public MessageCallBackController messageCallBack = new MessageCallBackController();

    @Override
    public void getP2PFaceAlarmEnableIsShow(int channel, final TDSDKListener.TDGetP2PFaceAlarmEnableIsShowCallBack p2PFaceAlarmEnableIsShowCallBack) {
        // Both conditions must hold before any task is created: the online flag must be exactly 1
        // and a logon handle must exist. Otherwise the caller gets TD_SDK_DEVICE_NOT_ONLINE and
        // nothing is sent. The callback is dereferenced without a null check, so callers must pass
        // one.
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            p2PFaceAlarmEnableIsShowCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Stops any task still pending from an earlier call and clears the stored handle, so at
        // most one face-library query is tracked per device at a time.
        if (getGetfaceAlarmEnableIsShowFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetfaceAlarmEnableIsShowFd());
            setGetfaceAlarmEnableIsShowFd(-1);
        }
        // Passes -1 as the second argument and the requested channel as the third. The returned
        // handle is stored at once so that a later call can stop it.
        setGetfaceAlarmEnableIsShowFd(BusinessController.getInstance().sdkGetfaceLibConfig(getLogonFd(), -1, channel, messageCallBack));

        // Short-circuit order matters: startTask is called only on a valid handle. Either failure
        // reports TD_DEFAULT_ERROR, and the stored handle is left as it was returned.
        if (getGetfaceAlarmEnableIsShowFd() == -1 || BusinessController.getInstance().startTask(getGetfaceAlarmEnableIsShowFd()) != 0) {
            p2PFaceAlarmEnableIsShowCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            // The callback is stored only after a successful start, so a failed attempt keeps
            // whatever callback an earlier call stored.
            setGetP2PFaceAlarmEnableIsShowCallBack(p2PFaceAlarmEnableIsShowCallBack);
        }

    }

    @Override
    public void getP2POffLineAlarmEnable(final TDSDKListener.TDGetP2POffLineAlarmEnableCallBack p2POffLineAlarmEnableCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            p2POffLineAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Applies the same one-pending-task rule as the face-library query, using the separate
        // offline-alarm handle.
        if (getGetOfflineAlarmEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetOfflineAlarmEnableFd());
            setGetOfflineAlarmEnableFd(-1);
        }
        // This request is keyed by the product id rather than by the logon handle or a channel,
        // though the online check above still applies.
        setGetOfflineAlarmEnableFd(BusinessController.getInstance().getOfflineAlarmEnable(getProductId(), messageCallBack));

        if (getGetOfflineAlarmEnableFd() == -1
            || BusinessController.getInstance().startTask(getGetOfflineAlarmEnableFd()) != 0) {

            p2POffLineAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());

        } else {
            setGetP2POffLineAlarmEnableCallBack(p2POffLineAlarmEnableCallBack);
        }

    }

    @Override
    public void getP2PPortAlarmAbility(TDSDKListener.TDGetP2PPortAlarmAbilityCallBack p2PPortAlarmAbilityCallBack) {

    }

    @Override
    public void getP2PUpdateStatus(DeviceVersion deviceVersion, final TDSDKListener.TDGetP2PUpdateStatusCallBack callback) {
        // A null callback makes the call a silent no-op, since there is nowhere to report errors.
        if (callback == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // Channel is fixed at 0 and the caller's DeviceVersion is sent as the request body. The
        // handler below stops its own task as its first step, so each task is one-shot.
        long fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 14, deviceVersion, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskfd, String buf, int buflen, int user) {
                BusinessController.getInstance().stopTaskEx(taskfd);
                // A null or empty reply is reported as TD_HTTPS_DATA_ERROR, the same code as a
                // malformed one.
                if (buf == null || buf.equals("")) {
                    BCLLog.e("buf == null || buf.equals('')");
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    // getInt throws JSONException when "ret" is missing or not numeric, which
                    // lands in the catch below as TD_HTTPS_DATA_ERROR.
                    int ret = jsonObject.getInt("ret");
                    if (ret != 0) {
                        callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    } else {
                        JSONObject contentObject = jsonObject.getJSONObject("content");
                        // Example: {"ret":0,"content":{"update":1,"percent":60}} yields
                        // onSuccess(1, 60). A missing update or percent key fails the whole reply
                        // through the catch.
                        int update = contentObject.getInt("update");
                        int percent = contentObject.getInt("percent");
                        callback.onSuccess(update,percent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        // Only creation and start failures are reported synchronously here. On success the result
        // arrives later through the listener above.
        if (fd != -1) {
            if(BusinessController.getInstance().startTask(fd) != 0){
                callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getPTZPathReset(int channel, TDSDKListener.TDGetPTZPathResetCallback pTZPathResetCallback) {

    }

    @Override
    public void getPTZPathResetEnable(int channel, TDSDKListener.TDGetAbilityObjectCallBack pTZPathResetEnableCallback) {

    }

    @Override
    public int getPort() {
        return 0;
    }

    @Override
    public void getPreRecordList(int channel, int chantype, TDSDKListener.TDGetPreRecordListCallBack preRecordListCallBack) {

    }

    @Override
    public void getPreRecordListAbility(TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {

    }

    @Override
    public void getProgressNum(final TDSDKListener.TDGetProgressNumCallBack callback) {
        if (callback == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // Asks for the face picture upload progress with 0 as the second argument. The reply is
        // handled one-shot, like the other per-request tasks.
        long task = BusinessController.getInstance().sdkGetUploadfacePicProgress(getLogonFd(), 0, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskfd, String buf, int buflen, int user) {
                BusinessController.getInstance().stopTaskEx(taskfd);
                if (buf == null || "".equals(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    // Uses has and optInt rather than getInt, so a missing key becomes an explicit
                    // TD_DEFAULT_ERROR instead of an exception. Unlike the other queries, reply
                    // problems here report TD_DEFAULT_ERROR; only an empty buffer gives
                    // TD_HTTPS_DATA_ERROR.
                    if (!jsonObject.has("ret")) {
                        callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    } else if (jsonObject.optInt("ret") == 0) {
                        JSONObject contentObject = jsonObject.getJSONObject("content");
                        if (!contentObject.has("iResult") || !contentObject.has("iProgress")) {
                            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        } else {
                            int result = contentObject.optInt("iResult");
                            // iResult values 0 and 1 both count as usable. Example: iResult 1 with
                            // iProgress 40 gives onSuccess(40), while iResult 2 reports an error
                            // even when iProgress is present.
                            if (result == 0 || result == 1) {
                                int process = contentObject.optInt("iProgress");
                                callback.onSuccess(process);
                            } else {
                                callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        }
                    } else {
                        callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        }));
        if (task != -1) {
            if (BusinessController.getInstance().startTask(task) != 0) {
                callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getRecordConfigEnable(TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {

    }

    @Override
    public void getRecordDaysWithChannelNo(int channel, int recType, int year, int month, final TDSDKListener.TDGetRecordDaysCallBack callback) {
        // The callback is used without a null check here, so callers must pass one.
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // Builds a query for exactly one year/month pair. Count is set to 1 first and the info
        // array is sized from it, so the single entry at index 0 must be created before year and
        // month are filled in.
        RecordDaysConfig recordDaysConfig = new RecordDaysConfig();
        recordDaysConfig.chan_type = recType;
        recordDaysConfig.channel = channel;
        // file_type and record_type are fixed here and not taken from the caller. The caller's
        // recType travels as chan_type.
        recordDaysConfig.file_type = 1;
        recordDaysConfig.record_type = 0;
        recordDaysConfig.count = 1;
        recordDaysConfig.recordDaysInfos = new RecordDaysInfo[recordDaysConfig.count];
        recordDaysConfig.recordDaysInfos[0] = new RecordDaysInfo();
        recordDaysConfig.recordDaysInfos[0].year = year;
        recordDaysConfig.recordDaysInfos[0].month = month;
        // The channel is passed both as the call argument and inside the config object.
        long fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 75, recordDaysConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long lTaskFd, String strRet, int nRet, int nUser) {
                try {
                    // Each element of record_days_info becomes one RecordDaysInfo, and its day
                    // list is copied in order. For example, a single element with day_list [3,5,9]
                    // yields a one-item list whose dayList is {3,5,9}. Fields read with optInt
                    // default to 0 when absent.
                    JSONObject jsonObject = new JSONObject(strRet);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        JSONObject content = jsonObject.getJSONObject("content");
                        RecordDaysConfig dayConfig = new RecordDaysConfig();
                        dayConfig.setCount(content.optInt("count"));
                        dayConfig.setChan_type(content.optInt("chan_type"));
                        dayConfig.setChannel(content.optInt("channel"));
                        dayConfig.setFile_type(content.optInt("file_type"));
                        dayConfig.setRecord_type(content.optInt("record_type"));
                        JSONArray dayInfo = content.optJSONArray("record_days_info");
                        List<RecordDaysInfo> infoList = new ArrayList<>();
                        for (int i = 0; i < dayInfo.length(); i++) {
                            RecordDaysInfo recordDaysInfo = new RecordDaysInfo();
                            recordDaysInfo.setMonth(dayInfo.optJSONObject(i).optInt("month"));
                            recordDaysInfo.setYear(dayInfo.optJSONObject(i).optInt("year"));
                            JSONArray dayList = dayInfo.optJSONObject(i).optJSONArray("day_list");
                            int[] list = new int[dayList.length()];
                            for(int j=0;j<dayList.length();j++){
                                list[j] = dayList.optInt(j);
                            }
                            recordDaysInfo.setDayList(list);
                            infoList.add(recordDaysInfo);
                        }
                        callback.onSuccess(infoList);
                    } else {
                        callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    e.printStackTrace();
                }
            }
        }));
        // Creation failure is checked first and returns early, so startTask never receives -1.
        if (fd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(fd) != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }


    @Override
    public void getRecordModeInfo(int channel, final TDSDKListener.TDGetRecordModeInfoCallBack getRecordModeInfoCallBack) {
        // Unlike the sibling queries, a null callback is also logged before returning.
        if (getRecordModeInfoCallBack == null) {
            BCLLog.e("getRecordModeInfoCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        ServerTimeRecordEnable serverTimeRecordEnable = new ServerTimeRecordEnable();
        // The request body's type is set to 1 before sending. The reply's content carries
        // storage_time and a time_record array.
        serverTimeRecordEnable.setType(1);
        long fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 33, serverTimeRecordEnable, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long lTaskFd, String strRet, int nRet, int nUser) {
                BusinessController.getInstance().stopTaskEx(lTaskFd);
                if (strRet == null || "".equals(strRet)) {
                    BCLLog.e("MessageNotify buf == null");
                    getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(strRet);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        JSONObject contentObject = jsonObject.getJSONObject("content");
                        if (contentObject == null || "".equals(contentObject)) {
                            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        } else {
                            ServerTimeRecordEnable enable = new ServerTimeRecordEnable();
                            // storage_time, time_record and each rule's four fields are read with
                            // getInt or getJSONArray. Any missing key therefore aborts parsing and
                            // reports TD_HTTPS_DATA_ERROR through the catch.
                            enable.setStorage_time(contentObject.getInt("storage_time"));
                            JSONArray time_record = contentObject.getJSONArray("time_record");
                            // one schedule per weekday, up to four time segments each
                            TaskSchedule[] schedules = new TaskSchedule[7];
                            // Both loops are bounded by array size, so extra reply entries are
                            // dropped: a time_record of 9 entries fills only schedules[0..6], and
                            // a rec_rule of 5 keeps only the first 4. Shorter arrays leave
                            // trailing null slots; for example, 3 days leave schedules[3..6] null.
                            for (int i = 0; i < time_record.length() && i < schedules.length; i++) {
                                JSONArray rec_rule = ((JSONObject) time_record.get(i)).getJSONArray("rec_rule");
                                TaskSchedule taskSchedule = new TaskSchedule();
                                RecRule recRules[] = new RecRule[4];
                                for (int j = 0; j < rec_rule.length() && j < recRules.length; j++) {
                                    RecRule recRule = new RecRule();
                                    JSONObject ruleObject = (JSONObject) rec_rule.get(j);
                                    recRule.setEnable(ruleObject.getInt("enable"));
                                    recRule.setMode(ruleObject.getInt("mode"));
                                    recRule.setStart_time(ruleObject.getInt("start_time"));
                                    recRule.setEnd_time(ruleObject.getInt("end_time"));
                                    recRules[j] = recRule;
                                    taskSchedule.setRec_rule(recRules);
                                }
                                schedules[i] = taskSchedule;
                                // setTime_record is reached only inside the loop, so an empty
                                // time_record leaves enable's time_record at whatever its
                                // constructor set.
                                enable.setTime_record(schedules);
                            }
                            getRecordModeInfoCallBack.onSuccess(enable);
                        }
                    } else {
                        getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        if (fd == -1) {
            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(fd) != 0) {
            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getRecordTotalTimeEnable(TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {

    }

    @Override
    public void getRedLightIsSupportAutomatic(int channel, TDSDKListener.TDRedLightIsSupportAutomaticCallback redLightIsSupportAutomaticCallback) {

    }

    @Override
    public void getRedLightManualOrAutomatic(int channel, TDSDKListener.TDGetRedLightManualOrAutomaticCallback redLightManualOrAutomaticCallback) {

    }

    @Override
    public void getSDDiskEnable(TDSDKListener.TDSDDiskEnableCallBack SDDiskEnableCallBack) {

    }

    @Override
    public void getSDDiskInfo(boolean haveDetail, TDSDKListener.TDGetSDDiskCallBack SDDiskCallBack) {

    }

    @Override
    public void getSPlusAbility(TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {

    }

    @Override
    public void getSPlusState(int channel, TDSDKListener.TDGetSPlusBlockCallBack getAbilityListCallBack) {

    }

    @Override
    public void getSettingAlarmParam(final int channel, final TDSDKListener.TDGetSettingAlarmParamCallBack callback) {
        if (callback == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // An empty AlarmRule is sent as the request body for the given channel.
        AlarmRule alarmRule = new AlarmRule();
        long fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 31, alarmRule, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskfd, String buf, int buflen, int user) {
                BusinessController.getInstance().stopTaskEx(taskfd);
                if (buf == null || "".equals(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        JSONObject content = jsonObject.getJSONObject("content");
                        AlarmRule alarmRule1 = new AlarmRule();
                        // The channel comes from the request rather than the reply, which is why
                        // the parameter is final. The reply keys preEnable, delayTime and preTime
                        // map onto the bean's pre_enable, delay_time and pre_time, and each is
                        // required by getInt.
                        alarmRule1.setChannal(new int[]{channel});
                        alarmRule1.setPre_enable(content.getInt("preEnable"));
                        alarmRule1.setDelay_time(content.getInt("delayTime"));
                        alarmRule1.setPre_time(content.getInt("preTime"));
                        callback.onSuccess(alarmRule1);
                    } else {
                        // A non-zero ret reports the controller's last error code instead of a
                        // fixed TDConstants value.
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(errorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (fd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (BusinessController.getInstance().startTask(fd) != 0) {
                callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
    }

    @Override
    public int getSipLoginState() {
        return 0;
    }

    @Override
    public void getSmartAlarmEnable(int channel, int smartType, TDSDKListener.TDGetSmartAlarmEnableCallBack getSmartAlarmEnableCallBack) {

    }

    @Override
    public void getSmartAudios(final TDSDKListener.TDGetSmartAudiosCallBack callback) {
        if (callback == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // Requests the device's audio recording list with only the logon handle. No channel is
        // involved.
        long fd = BusinessController.getInstance().sdkGetAudioRecordingList(getLogonFd(), new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskfd, String buf, int buflen, int user) {
                BusinessController.getInstance().stopTaskEx(taskfd);
                if (buf == null || "".equals(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                List<RecordingAudioEx> recordingAudioExs = new ArrayList<>();
                // default first entry: recording type 0 with an empty name
                RecordingAudioEx recordingAudioEx = new RecordingAudioEx();
                recordingAudioEx.setRecordingType(0);
                recordingAudioEx.setAudioName("");
                // The default entry is added before parsing, so a successful result always has one
                // more item than the reply's records array. For example, two records give a list
                // of three, with the default at index 0.
                recordingAudioExs.add(recordingAudioEx);
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    JSONObject content = jsonObject.getJSONObject("content");
                    if (content == null) {
                        callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    JSONArray jsonArray = content.getJSONArray("records");
                    if (jsonArray == null) {
                        callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    // audio_name and recording_type are required, since getString and getInt throw
                    // when they are absent, while audio_id falls back to 0 via optInt. One bad
                    // record fails the whole list with TD_HTTPS_DATA_ERROR.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        RecordingAudioEx recordingAudio = new RecordingAudioEx();
                        recordingAudio.setAudioName(json.getString("audio_name"));
                        recordingAudio.setRecordingType(json.getInt("recording_type"));
                        recordingAudio.setAudioId(json.optInt("audio_id"));
                        recordingAudioExs.add(recordingAudio);
                    }
                    callback.onSuccess(recordingAudioExs);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        // Reports TD_DEFAULT_ERROR synchronously, like the other queries, when the task cannot be
        // created or started.
        if (fd != -1) {
            if (BusinessController.getInstance().startTask(fd) != 0) {
                callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

}
