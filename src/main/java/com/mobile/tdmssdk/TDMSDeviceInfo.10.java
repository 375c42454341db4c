/*
 * Wraps one device reached through a platform account and hands its login, logout and
 * configuration queries to the shared BusinessController singleton. Every query first requires
 * that the device is online (isOnline 1) and holds a login handle other than -1. Most queries
 * build a request object, get a task handle, start it, and wait for a JSON reply in a per-call
 * listener, which stops the task and then parses the reply. getWgVersion and getUsersManage
 * instead send replies to the shared messageCallBack field and store the caller's callback and
 * task handle in the base class. logonDevice must succeed before any query can work, and
 * logoffDevice resets the state so that login can run again.
 */
package com.mobile.tdmssdk;

import com.mobile.basesdk.bean.ConfigUserManagement;
import com.mobile.basesdk.bean.DiskInfo;
import com.mobile.basesdk.bean.LogonHostInfo;
import com.mobile.basesdk.bean.Speech;
import com.mobile.basesdk.bean.UserManagementParam;
import com.mobile.basesdk.bean.VideoAlertLineConfig;
import com.mobile.basesdk.bean.VideoParam;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.DiskConfig;
import com.mobile.opensdk.bean.VideoAlertTypeList;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device implementation whose connection state (login handle, online flag, failure reason) lives
 * in TDDeviceBaseInfo and is read and written here only through its getters and setters.
 */
public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener {

    public int module_s;          // 模块标识
    public String devSupId;        // 设备供应商ID
    public String clientSupId;     // 厂商ID
    public String clientSupIp;     // 厂商IP地址
    public int clientSupPort;     // 厂商IP端口
    /**
     * Device id, sent both as a direct argument to sdkLogonHostByType and inside the LogonHostInfo
     * built in logonDevice.
     */
    public String devId;
    public int res_type;         // 设备类型
    /**
     * Listener object shared by every request of this instance that is not given its own per-call
     * MessageCallBackController, currently the version and user-management requests.
     */
    public MessageCallBackController messageCallBack = new MessageCallBackController();
    /**
     * Static, so it is one flag for all device instances; any device that logs off clears it for
     * all of them.
     */
    public static boolean isGetRecordEnable = false;

    @Override
    public boolean isAdminAuthChange() {
        return false;
    }

    @Override
    public boolean isAdminAuth() {
        // Delegates to the base class's auth object, so the result depends on what the device
        // reported when it was authorised.
        return getDeviceAuth().isAdminAuth();
    }

    @Override
    public boolean isSupportIntellectLink(int channelNo, int alertType) {
        return false;
    }

    @Override
    public void logoffDevice() {
        // Cleared before the handle check, so even a second logoff on a device that is already
        // logged off resets the shared flag.
        isGetRecordEnable = false;
        // 防止已经被注销
        if (getLogonFd() == -1) {
            return;
        }
        // Releases the SDK login with the current handle before the handle is overwritten, since
        // afterwards it cannot be found again.
        BusinessController.getInstance().sdkLogoffHost(getLogonFd());
        // Sets the online flag to 2, which the query guards treat as offline because they accept
        // only 1.
        setIsOnline(2);
        setLogonFd(-1);
        // Resetting the failure reason to -1 lets a later logonDevice pass its repeat-login guard,
        // so logoff followed by logon works.
        setLogonFailedReason(-1);
    }

    @Override
    public void logonDevice() {
        // Without a valid API token the SDK is not called at all, and the device state stays as it
        // is.
        if (!BusinessController.getInstance().isUseApiEnable()) {
            BCLLog.e("token is invalid");
            return;
        }
        // 防止重复发起登录
        if (getLogonFailedReason() != -1) {
            BCLLog.e("getLogonFailedReason != -1");
            return;
        }
        // A handle other than -1 means a login already succeeded, so no second session is opened.
        if (getLogonFd() != -1) {
            return;
        }

        // Copies the platform routing fields of this instance into the login request, so they must
        // be set before logonDevice is called.
        final LogonHostInfo info = new LogonHostInfo();
        info.dev_id = devId;
        info.dev_sup_id = devSupId;
        info.client_sup_id = this.clientSupId;     // 厂商ID
        info.client_sup_ip = this.clientSupIp;         // 厂商IP
        info.client_sup_port = this.clientSupPort;    // 厂商IP端口
        info.module_s = this.module_s;  // 模块标识
        info.res_type = this.res_type;                    //设备类型
        if (getLogonFd() == -1) {
            // The online flag is set to 0 before the request is made, so queries issued while
            // login is under way report the device as not online.
            setIsOnline(0);
            //  调用SDK 登录方法
            int logonFd = BusinessController.getInstance().sdkLogonHostByType(0, devId, 2, 0, info);
            // A returned handle of -1 leaves the handle and failure reason unchanged, so the next
            // logonDevice call tries again.
            if (logonFd != -1) {
                setLogonFd(logonFd);
                setLogonFailedReason(-1);
            }

            // Each login attempt creates its own Timer and background thread, and checkLoginStatus
            // runs once 10000 ms (10 s) later whether or not a handle was returned.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    checkLoginStatus();
                }
            }, 10000L);
        }
    }

    @Override
    public void getWgVersion(final TDSDKListener.TDGetDeviceWgVersionCallBack back) {
        // A null callback gives nowhere to report a result, so the call only logs and returns.
        if (back == null) {
            BCLLog.e("getDeviceWgVersionCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            back.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // A non-empty cached version is returned at once without a device round trip, and only a
        // null or empty value triggers a request.
        if (getWgVersion() != null && !"".equals(getWgVersion())) {
            back.onSuccess(getWgVersion());
            return;
        }
        // Stops any version request still running before a new one starts, so at most one version
        // task is tracked per device.
        if (getGetWgVersionFd() != -1L) {
            BusinessController.getInstance().stopTaskEx(getGetWgVersionFd());
            setGetWgVersionFd(-1L);
        }
        // The reply goes to the shared messageCallBack, and the callback stored at the end of this
        // method is how that reply reaches the caller.
        long getVersionFd = BusinessController.getInstance().getHostinfo(getProductId(), messageCallBack);
        if (getVersionFd == -1L) {
            back.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        // startTask must return 0 to count as started, and any other value is reported as a
        // request error.
        if (BusinessController.getInstance().startTask(getVersionFd) != 0L) {
            back.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        // The callback and handle are stored only once the task has started, so an early return
        // leaves no pending callback behind.
        setGetDeviceWgVersionCallBack(back);
        setGetWgVersionFd(getVersionFd);
    }

    @Override
    public void getTakeFrameState(int channelNo, TDSDKListener.TDGetTakeFrameCallBack back) {

    }

    @Override
    public void getTFCardInformation(final TDSDKListener.TDGetTFCardInformationCallBack callBack) {
        // Returns with no notice when the callback is null, since there is nothing to report to.
        if (callBack == null) {
            return;
        }
        // Same online check as the other queries: online flag 1 and a live login handle.
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // The DiskConfig passed here only describes the request, and the result is rebuilt from
        // the JSON reply in the listener.
        DiskConfig tdDiskConfig = new DiskConfig();
        long diskInfoTaskFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 58, tdDiskConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int len, int msgtype) {
                // The task is stopped first on every reply, so the rest of the listener only has
                // to handle the data.
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || "".equals(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject diskInfoJsonObject = new JSONObject(buf);
                    // A reply with no "ret", or a "ret" other than 0, is reported as a data error
                    // and not as a device error code.
                    if (diskInfoJsonObject.has("ret")) {
                        if (diskInfoJsonObject.getInt("ret") == 0) {
                            JSONObject jsons = diskInfoJsonObject.getJSONObject("content");
                            if (jsons == null) {
                                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            } else {
                                ArrayList<DiskInfo> diskList = new ArrayList<DiskInfo>();
                                DiskConfig diskConfig = new DiskConfig();
                                diskConfig.setDiskcnt(jsons.getInt("diskcnt"));
                                // A diskcnt of 0 or less skips the array, so the caller gets an
                                // empty list as success, not an error.
                                if (jsons.getInt("diskcnt") > 0) {
                                    JSONArray arr = jsons.optJSONArray("disk_info");
                                    diskList.clear();
                                    for (int i = 0; i < arr.length(); i++) {
                                        DiskInfo tdDiskInfo = new DiskInfo();
                                        tdDiskInfo.setDisk_id(arr.getJSONObject(i).getInt("disk_id"));
                                        tdDiskInfo.setDiskfree(arr.getJSONObject(i).getInt("disk_free"));
                                        tdDiskInfo.setDiskname(arr.getJSONObject(i).getString("diskname"));
                                        tdDiskInfo.setDiskused(arr.getJSONObject(i).getInt("disk_used"));
                                        tdDiskInfo.setDisksize(arr.getJSONObject(i).getInt("disk_size"));
                                        tdDiskInfo.setSubareacnt(arr.getJSONObject(i).getInt("subareacnt"));
                                        tdDiskInfo.setUseforbackup(arr.getJSONObject(i).getInt("useforbackup"));
                                        tdDiskInfo.setFormatstate(arr.getJSONObject(i).getInt("formatstate"));
                                        tdDiskInfo.setSleepstate(arr.getJSONObject(i).getInt("sleepstate"));
                                        diskList.add(tdDiskInfo);
                                    }
                                }
                                // Only the per-disk list is passed on, and the diskcnt value read
                                // above does not reach the caller.
                                callBack.onSuccess(diskList);
                            }
                        } else {
                            callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException jsone) {
                    // Any missing or wrongly typed field inside disk_info throws here, so a single
                    // bad disk entry fails the whole call.
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    jsone.printStackTrace();
                }
            }
        }));
        // Both a -1 handle and a failed start are reported as the default error, which is
        // different from the data-error codes used for bad replies.
        if (diskInfoTaskFd != -1L) {
            if (BusinessController.getInstance().startTask(diskInfoTaskFd) != 0L) {
                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }

    @Override
    public void getUsersManage(final TDSDKListener.TDGetUserManegeCallBack callBack) {
        // The callback is used without a null check, so callers must always pass one.
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // Any user-management request still running is stopped before a new one starts, so only
        // the newest reply is awaited.
        if (getGetUserMangeFd() != -1L) {
            BusinessController.getInstance().stopTaskEx(getGetUserMangeFd());
            setGetUserMangeFd(-1L);
        }
        // The request carries a single-element array and the constant 3, and the reply itself
        // comes back through messageCallBack.
        UserManagementParam[] users = new UserManagementParam[1];
        ConfigUserManagement usersManage = new ConfigUserManagement(3, users);
        long fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 36, usersManage, messageCallBack);
        // The handle is stored before it is started, so even if the start fails a later call still
        // finds it and stops it.
        setGetUserMangeFd(fd);
        if (getGetUserMangeFd() == -1L || BusinessController.getInstance().startTask(getGetUserMangeFd()) != 0L) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        // The callback is stored only after a successful start, and this stored callback is how
        // the reply reaches the caller.
        setGetUserManegeCallBack(callBack);
    }

    @Override
    public void getTFCardInfo(int id, TDSDKListener.TDGetTFCardInfoCallBack callBack) {

    }

    @Override
    public void getSummerTimeInfo(TDSDKListener.TDGetSummerTimeInfoCallBack callBack) {

    }

    @Override
    public void getVideoEncodeStateWithChannelNo(int id, TDSDKListener.TDGetVideoEncodeStateCallBack callBack) {

    }

    @Override
    public void getVideoBlockingTimeInfoWithChannelNo(int id, TDSDKListener.TDGetVideoBlockingTimeCallback callBack) {

    }

    @Override
    public String getStrAddress() {
        return null;
    }

    @Override
    public void getWiperEnable(TDSDKListener.TDGetAbilityObjectCallBack callBack) {

    }

    @Override
    public void getWifiLightStatus(int id, TDSDKListener.TDWifiLightEnableCallBack callBack) {

    }

    @Override
    public void getWifiInfo(int id, TDSDKListener.TDGetWifiInfoCallback callBack) {

    }

    @Override
    public void getWifiInfoAbility(int id, TDSDKListener.TDGetAbilityObjectCallBack callBack) {

    }

    @Override
    public void getVideoBlockEnable(TDSDKListener.TDGetAbilityObjectCallBack callBack) {

    }

    @Override
    public void getVideoBlockState(TDSDKListener.TDGetVideoBlockCallBack callBack) {

    }

    @Override
    public void getSpeechList(final int channel, final TDSDKListener.TDGetSpeechListCallBack callBack) {
        // Null callback: logs and returns without making a request.
        if (callBack == null) {
            BCLLog.e("getSpeechListCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // The caller's channel is reduced by one before it is sent, so channel 1 is requested as
        // 0.
        long speechListTaskFd = BusinessController.getInstance().sdkGetAudioRecordingListEx(getLogonFd(), channel - 1, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int len, int msgtype) {
                // Stopping the task here means each request produces at most one reply.
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || "".equals(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    // A missing "ret" gives the default error, while a "ret" other than 0 gives
                    // the SDK's last error code further down.
                    if (!jsonObject.has("ret")) {
                        callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        return;
                    }
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) {
                        Speech speech = new Speech();
                        JSONObject data = jsonObject.getJSONObject("content");
                        JSONArray array = data.getJSONArray("audio_name");
                        // The channel number is read into a Speech object that is not added to the
                        // list passed to the caller.
                        speech.setChannelNum(Integer.valueOf(data.optInt("channel")));
                        List<Speech> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            Speech speech2 = new Speech();
                            // Each array entry becomes a Speech that has only its name set.
                            speech2.setName((String) array.opt(i));
                            list.add(speech2);
                        }
                        // The list keeps the device's order, and the second argument is always
                        // null.
                        callBack.onSuccess(list, null);
                    } else {
                        // Non-zero ret: the error code comes from the controller's last error, not
                        // from the reply itself.
                        callBack.onError(BusinessController.getInstance().getLastErrorCode());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        // Reports a default error when the task could not be created or did not start.
        if (speechListTaskFd != -1L) {
            if (BusinessController.getInstance().startTask(speechListTaskFd) != 0L) {
                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getVideoParam(final int channel, final TDSDKListener.TDGetVideoParamCallBack callBack) {
        // Null callback: logs and returns, and no task is created.
        if (callBack == null) {
            BCLLog.e("setVideoParamCallBack == null");
            return;
        }
        // Same online check as the other queries.
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // Passing channel unchanged here differs from getSpeechList, which subtracts one from it.
        VideoParam videoParam = new VideoParam();
        // 获取视频参数
        long videoParamSettingFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 48, videoParam, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int len, int msgtype) {
                // The task is stopped first, even when the reply turns out to be empty or
                // malformed.
                BusinessController.getInstance().stopTaskEx(fd);
                try {
                    if (buf == null || "".equals(buf)) {
                        BCLLog.e("MessageNotify buf == null");
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    JSONObject videoParamsJsonObject = new JSONObject(buf);
                    // "ret" is read with getInt, so a reply without it throws and ends up as a
                    // data error, not as the last error code.
                    if (videoParamsJsonObject.getInt("ret") == 0) {
                        VideoParam params = new VideoParam();
                        JSONObject paramobjects = videoParamsJsonObject.getJSONObject("content");
                        if (paramobjects == null) {
                            callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        // Each of the four image values must be present as an int, or the whole
                        // call fails with a data error.
                        params.setiVideoBrightness(paramobjects.getInt("brightness"));
                        params.setiVideoChroma(paramobjects.getInt("chroma"));
                        params.setiVideoConrtas(paramobjects.getInt("contrast"));
                        params.setiVideoSaturability(paramobjects.getInt("saturability"));
                        callBack.onSuccess(params);
                    } else {
                        // Non-zero ret is reported with the controller's last error code.
                        callBack.onError(BusinessController.getInstance().getLastErrorCode());
                    }
                } catch (JSONException jex) {
                    BCLLog.d("JSONException e error ");
                    jex.printStackTrace();
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        // Handle creation failure and start failure both give the default error, each with its own
        // log line.
        if (videoParamSettingFd != -1L) {
            if (BusinessController.getInstance().startTask(videoParamSettingFd) != 0L) {
                BCLLog.e("!startTask");
                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            BCLLog.e("videoParamSettingFd == -1");
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getSmtAlarmArea(int channel, TDSDKListener.TDGetSmtAlarmAreaCallBack callBack) {

    }

    @Override
    public void getSmartMuteEnable(TDSDKListener.TDGetAbilityObjectCallBack callBack) {

    }

    @Override
    public void getVideoBlockByTimeEnable(TDSDKListener.TDGetAbilityObjectCallBack callBack) {

    }

    @Override
    public void getVideoDelayTime(int channel, TDSDKListener.TDGetDelayTimeCallBack callBack) {

    }

    @Override
    public void getSupportTimeZoneAndSummerTime(TDSDKListener.TDGetAbilityObjectCallBack callBack) {

    }

    @Override
    public void getVideoAlertLinePoint(final int channel, final int alertType, final TDSDKListener.TDGetVideoAlertLinePointCallBack callBack) {
        // Null callback: logs and returns, and no request is made.
        if (callBack == null) {
            BCLLog.e("getVideoAlertLinePointCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // The alert type and channel given by the caller are sent inside the request object.
        VideoAlertLineConfig videoAlertLineConfig = new VideoAlertLineConfig();
        videoAlertLineConfig.setAlertType(alertType);
        videoAlertLineConfig.setChannel(channel);
        // 视频报警点位和线条
        long getVideoAlertLineFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 73, videoAlertLineConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int len, int msgtype) {
                // Stop first so the task handle is released whatever the reply holds.
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || "".equals(buf)) {
                    callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    // optInt returns 0 when "ret" is missing, so a reply without "ret" is treated
                    // as success here.
                    if (jsonObject.optInt("ret") != 0) {
                        BCLLog.e("ret != 0");
                        callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        return;
                    }

                    // Every failure on this path, including a missing content object, gives the
                    // default error and not a data error.
                    JSONObject contentJson  = jsonObject.optJSONObject("content");
                    if (contentJson == null) {
                        BCLLog.e("contentJson == null");
                        callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        return;
                    }
                    contentJson.optInt("alert_type");
                    JSONArray pointsJsonArray = contentJson.optJSONArray("point_info");

                    // A missing or empty point list counts as an error, so onSuccess always gets
                    // at least one entry.
                    if (pointsJsonArray == null || pointsJsonArray.length() <= 0) {
                        BCLLog.e("pointsJsonArray == null || pointsJsonArray.length() <= 0");
                        callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        return;
                    }
                    // The raw point_info array is passed on unparsed, so the caller must read its
                    // entries.
                    callBack.onSuccess(pointsJsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        }));
        // Early return on a -1 handle; if the start fails afterwards, the caller gets the default
        // error.
        if (getVideoAlertLineFd == -1L) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(getVideoAlertLineFd) != 0L) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getVideoAlertType(final int channel, final TDSDKListener.TDGetVideoAlertTypeCallBack callBack) {
        // Null callback: logs and returns.
        if (callBack == null) {
            BCLLog.e("getVideoAlertTypeCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // Only the channel is set on the request object, and the same channel is also passed as a
        // direct argument.
        VideoAlertTypeList videoAlertTypeList = new VideoAlertTypeList();
        videoAlertTypeList.setChannel(channel);
        long getVidoeAlertTypeFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 72, videoAlertTypeList, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int len, int msgtype) {
                // The task is stopped before the reply is parsed.
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || "".equals(buf)) {
                    callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    // A missing "ret" reads as 0 and passes, while a non-zero value is reported
                    // with the controller's last error code.
                    if (jsonObject.optInt("ret") != 0) {
                        int messageRet = BusinessController.getInstance().getLastErrorCode();
                        callBack.onError(messageRet);
                        return;
                    }
                    JSONObject contentJson  = jsonObject.optJSONObject("content");
                    if (contentJson == null) {
                        BCLLog.e("contentJson == null");
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    // An empty or missing select_type_list is a data error, even though the result
                    // would otherwise just default to 0.
                    JSONArray alertList = contentJson.optJSONArray("select_type_list");
                    if (alertList == null || alertList.length() <= 0) {
                        BCLLog.e("alertList == null");
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }

                    // A type is returned only when exactly one is selected. For example, count 1
                    // with list [5] gives 5, and count 2 with list [5, 7] gives 0.
                    int currentAlertType = 0;
                    if (contentJson.optInt("select_type_count") == 1) {
                        if (alertList.length() > 0) {
                             currentAlertType = alertList.getInt(0);
                        }
                    }
                    // 0 here can mean either that several types are selected or that the single
                    // selected entry is itself 0.
                    callBack.onSuccess(currentAlertType);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        // Creation or start failure gives the default error, as in the other queries.
        if (getVidoeAlertTypeFd != -1L) {
            if (BusinessController.getInstance().startTask(getVidoeAlertTypeFd) != 0L) {
                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }
}
