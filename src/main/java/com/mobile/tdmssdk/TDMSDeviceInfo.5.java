/*
 * Issues alarm-plan, alarm-state, audio-channel, channel-name and channel-count queries against a
 * logged-in device through the BusinessController singleton, and turns its JSON replies into
 * callbacks. Most queries share one asynchronous shape: check the callback and the online state,
 * create a task bound to a per-call MessageCallBackController, then start it. The reply listener
 * stops that task and then parses the text. Error codes come from the creation or start step, or
 * from the parsed reply. Channel auth details and channel count are held in state inherited from
 * TDDeviceBaseInfo, so later calls reuse values that earlier replies filled in.
 */
package com.mobile.tdmssdk;

import com.mobile.basesdk.bean.AlertConfig;
import com.mobile.basesdk.bean.AlertPlanChannelsStatus;
import com.mobile.basesdk.bean.TDChannel;
import com.mobile.basesdk.bean.TDChannelAuth;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.ChannelCaption;
import com.mobile.common.po.CommonSwitch;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.CommonUtil;
import com.dranonix.bclloglibrary.core.BCLLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener {

    /**
     * Shared reply controller, created once per instance and used only by getChannelNum's
     * host-info task; every other query builds its own controller so replies never cross between
     * requests.
     */
    public MessageCallBackController messageCallBack = new MessageCallBackController();

    /**
     * get alert plan list
     *
     * @param channelNo channel number, starting from 1
     * @param selectType select type
     * @param getAlertPlanListCallBack AlertPlanList CallBack
     */
    @Override
    public void getAlertPlanList(int channelNo, int selectType, TDSDKListener.TDGetAlertPlanListCallBack getAlertPlanListCallBack) {

        // A null callback leaves nowhere to report to, so the call logs and returns without
        // starting a task.
        if (getAlertPlanListCallBack == null) {
            BCLLog.e("getAlertPlanListCallBack == null");
            return;
        }

        // The device counts as reachable only when the online flag is exactly 1 and a logon handle
        // exists; any other combination fails fast with the not-online code before a task is
        // created.
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getAlertPlanListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        AlertConfig alertConfig = new AlertConfig();
        // Callers pass channels numbered from 1, but the device request uses 0-based indices, so
        // channel 1 becomes index 0 here and in the sdkGetConfigEx argument.
        alertConfig.setChanNo(channelNo - 1);
        alertConfig.setSelectType(selectType);
        // sdkGetConfigEx returns a task handle, or -1 if the task could not be created; no request
        // is sent until startTask is called below, and the reply later arrives in MessageNotify.
        long fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo - 1, 52, alertConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String context, int what, int size) {

                // The task is stopped before any parsing, so its handle is released on every
                // outcome, including empty text and JSON errors.
                BusinessController.getInstance().stopTaskEx(fd);
                if (context == null || "".equals(context)) {
                    getAlertPlanListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }

                try {

                    JSONObject jsonObject = new JSONObject(context);

                    // A missing "ret" reads as 0 with optInt, so only an explicit nonzero value
                    // counts as failure; the reported code is then BusinessController's last error
                    // code, not a fixed SDK code.
                    if (jsonObject.optInt("ret") != 0) {
                        int code = BusinessController.getInstance().getLastErrorCode();
                        getAlertPlanListCallBack.onError(code);
                        return;
                    }

                    jsonObject = jsonObject.getJSONObject("content");

                    if (jsonObject == null) {
                        getAlertPlanListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }

                    // The first onSuccess argument depends on the plan type: for the old plan type
                    // it is the "enable" integer from the content, and otherwise it is the
                    // selectType the caller passed in. A reply without "enable" in the old type
                    // throws and is reported as a data error.
                    if (selectType == TDConstants.AlertType.PLAN_TYPE_OLD.getValue()) {
                        int enable = jsonObject.getInt("enable");
                        getAlertPlanListCallBack.onSuccess(enable, jsonObject);
                    } else {
                        getAlertPlanListCallBack.onSuccess(selectType, jsonObject);
                    }
                } catch (JSONException e) {
                    BCLLog.e("e " + e.getMessage());
                    getAlertPlanListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        // Creation failure (-1) and a nonzero startTask result both report the default error; on
        // success the callback fires only later, from MessageNotify.
        if (fd == -1) {
            getAlertPlanListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            long lt = BusinessController.getInstance().startTask(fd);
            if (lt != 0) {
                getAlertPlanListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
    }

    /**
     * get alert plan state
     *
     * @param channelNo channel number, starting from 1
     * @param getAlertPlanStateCallBack getAlertPlanStateCallBack
     */
    @Override
    public void getAlertPlanState(int channelNo, TDSDKListener.TDGetAlertPlanStateCallBack getAlertPlanStateCallBack) {

        // Unlike getAlertPlanList, a null callback returns here without logging.
        if (getAlertPlanStateCallBack == null) {
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // The channel is converted from 1-based to 0-based the same way as in getAlertPlanList,
        // and the returned value is the task handle, later passed to startTask.
        long lt = BusinessController.getInstance().sdkGetAlertChannelConfig(getLogonFd(), channelNo - 1, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String context, int what, int size) {

                BusinessController.getInstance().stopTaskEx(fd);
                if (context == null || "".equals(context)) {
                    BCLLog.e("MessageNotify buf == null");
                    getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(context);
                    // A reply without "ret" is treated as malformed rather than as success, which
                    // is stricter than the optInt check in getAlertPlanList.
                    if (!jsonObject.has("ret")) {
                        getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    // Any nonzero result maps to the fixed data-error code, not to
                    // getLastErrorCode, and success hands over only the "content" object.
                    if (jsonObject.getInt("ret") == 0) {
                        jsonObject = jsonObject.getJSONObject("content");
                        getAlertPlanStateCallBack.onSuccess(jsonObject);
                    } else {
                        getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        if (lt == -1) {
            getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            long lt1 = BusinessController.getInstance().startTask(lt);
            if (lt1 != 0) {
                getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
    }

    /**
     * 获取报警通道配置
     */
    @Override
    public void getChanelAlertPlanStatus(AlertPlanChannelsStatus alertPlanChannelsStatus, TDSDKListener.TDGetChanelAlertPlanStatusCallBack getChanelAlertPlanStatusCallBack) {

        // Both the callback and the request object are required; if either is null, the call
        // returns without reporting anything.
        if (getChanelAlertPlanStatusCallBack == null || alertPlanChannelsStatus == null) {
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // The caller's AlertPlanChannelsStatus object is sent as the request, and the channel
        // argument is fixed at 0, so the channels queried are whatever that object describes.
        long fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 63, alertPlanChannelsStatus, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String context, int what, int size) {

                BusinessController.getInstance().stopTaskEx(fd);
                if (context == null || "".equals(context)) {
                    BCLLog.e("MessageNotify buf == null");
                    getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }

                try {

                    JSONObject jsonObject = new JSONObject(context);

                    if (!jsonObject.has("ret")) {
                        getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }

                    // On success, only the "statelist" array inside "content" reaches the caller;
                    // if that key is missing, getJSONArray throws and the catch below reports a
                    // data error.
                    if (jsonObject.optInt("ret") == 0) {
                        jsonObject = jsonObject.getJSONObject("content");

                        if (jsonObject == null) {
                            getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }

                        JSONArray jsonArray = jsonObject.getJSONArray("statelist");

                        getChanelAlertPlanStatusCallBack.onSuccess(jsonArray);
                    } else {
                        getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }

            }
        }));

        if (fd == -1) {
            getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {

            long lt = BusinessController.getInstance().startTask(fd);

            if (lt != 0) {
                getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
    }

    /**
     * 获取报警使能状态
     *
     * @param chnNum 通道号默认从0开始
     * @param getAlterEnableStateCallBack CommonEnable callback
     */
    @Override
    public void getAlterEnableState(int chnNum, TDSDKListener.TDGetAlterEnableStateCallBack getAlterEnableStateCallBack) {

        if (getAlterEnableStateCallBack == null) {
            BCLLog.e("getAlterEnableStateCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // The channel number is passed through unchanged, since this method takes 0-based numbers,
        // and a count of 1 asks for the state of this single channel.
        CommonSwitch commonSwitch = new CommonSwitch();
        commonSwitch.setChnNum(chnNum);
        commonSwitch.setCmd(4); //4为查询
        commonSwitch.setCount(1);
        // The reply goes to a controller created for this call, and the same flow follows: create
        // the task, start it below, stop it first thing in MessageNotify.
        long fd = BusinessController.getInstance().sdkGetConfigEx(
                getLogonFd(), chnNum, 70, commonSwitch,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long fd, String context, int what, int size) {

                        BusinessController.getInstance().stopTaskEx(fd);

                        if (context == null || "".equals(context)) {
                            getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }

                        try {

                            JSONObject jsonObject = new JSONObject(context);

                            // A nonzero "ret" reports a data error; a missing "ret" reads as 0 and
                            // continues to the content.
                            if (jsonObject.optInt("ret") != 0) {
                                getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }

                            jsonObject = jsonObject.optJSONObject("content");
                            JSONArray jsonArray = jsonObject.optJSONArray("state");

                            // An absent or empty "state" array is a data error, so the read of
                            // index 0 below always has an element to read.
                            if (jsonArray == null || jsonArray.length() <= 0) {
                                BCLLog.e("jsonArray == null || jsonArray.length() <= 0");
                                getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }

                            // Only the first entry of "state" is returned, which matches the
                            // single-channel request with count 1 built above.
                            int enable = (int) jsonArray.get(0);
                            getAlterEnableStateCallBack.onSuccess(enable);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));

        if (fd == -1) {
            getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            long lt = BusinessController.getInstance().startTask(fd);
            if (lt != 0) {
                getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
    }

    /**
     * Get all audio channel detailed information of device
     *
     * return：onSuccess  getVoicePackageFormat getVoiceType
     */
    @Override
    public void getAudioChannelDetails(int channelNo, final TDSDKListener.TDGetAudioChannelDetailsCallBack getAudioChannelDetailsCallBack) {

        // The channelNo argument plays no part in the request; the device reports every audio
        // channel at once.
        if (getAudioChannelDetailsCallBack == null) {
            BCLLog.e("getAudioChannelDetailsCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // The reply fills in the inherited channel auth list rather than building a new one, so
        // getChannelAuthList and getChannelAuthList(callback) will later return these audio
        // fields.
        long fd = BusinessController.getInstance().sdkGetAudioChannelListEx(getLogonFd(), new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String context, int what, int size) {

                BusinessController.getInstance().stopTaskEx(fd);
                if (context == null || "".equals(context)) {
                    BCLLog.e("MessageNotify buf == null");
                    getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }

                try {

                    JSONObject jsonObject = new JSONObject(context);

                    // A missing "ret" reports the default error here, not the data error used by
                    // the alarm queries.
                    if (!jsonObject.has("ret")) {
                        getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        return;
                    }

                    int ret = jsonObject.optInt("ret");
                    switch (ret) {
                        case 0:
                            jsonObject = jsonObject.getJSONObject("content");
                            JSONArray voiceUploadArray = jsonObject.getJSONArray("voice_upload");
                            JSONArray audioFormatArray = jsonObject.getJSONArray("audio_format");
                            JSONArray packageFormatArray = jsonObject.getJSONArray("package_format");

                            // If no auth list exists yet, an empty one is installed; every copy
                            // loop then runs zero times, and onSuccess receives an empty list.
                            if (getChannelAuthList() == null) {
                                BCLLog.e("SDK getChannelAuthList() == null");
                                setChannelAuthList(new ArrayList<TDChannelAuth>());
                            }

                            // Each of the three arrays is copied index by index into the existing
                            // entries, up to the shorter of list size and array length. With 4
                            // entries and 2 values, only entries 0 and 1 change; with 2 entries
                            // and 4 values, the extra values are dropped.
                            if (getChannelAuthList().size() < voiceUploadArray.length()) {
                                for (int i = 0; i < getChannelAuthList().size(); i++) {
                                    getChannelAuthList().get(i).setVoiceUploadEnable((int) voiceUploadArray.opt(i));
                                }
                            } else {
                                for (int i = 0; i < voiceUploadArray.length(); i++) {
                                    getChannelAuthList().get(i).setVoiceUploadEnable((int) voiceUploadArray.opt(i));
                                }
                            }

                            if (getChannelAuthList().size() < audioFormatArray.length()) {
                                for (int i = 0; i < getChannelAuthList().size(); i++) {
                                    getChannelAuthList().get(i).setVoiceType((int) audioFormatArray.opt(i));
                                }
                            } else {
                                for (int i = 0; i < audioFormatArray.length(); i++) {
                                    getChannelAuthList().get(i).setVoiceType((int) audioFormatArray.opt(i));
                                }
                            }

                            if (getChannelAuthList().size() < packageFormatArray.length()) {
                                for (int i = 0; i < getChannelAuthList().size(); i++) {
                                    getChannelAuthList().get(i).setBoxPackage((int) packageFormatArray.opt(i));
                                }
                            } else {
                                for (int i = 0; i < packageFormatArray.length(); i++) {
                                    getChannelAuthList().get(i).setBoxPackage((int) packageFormatArray.opt(i));
                                }
                            }

                            // The same inherited list object is handed out, not a copy, so later
                            // changes to it are visible to the caller and the other way round.
                            List<TDChannelAuth> channelAudioList = getChannelAuthList();
                            getAudioChannelDetailsCallBack.onSuccess(channelAudioList);

                            break;
                        // A result of -2 and any other nonzero result end the same way, with the
                        // default error.
                        case -2:
                            getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            break;
                        default:
                            getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        if (fd == -1) {
            getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            long lt = BusinessController.getInstance().startTask(fd);
            if (lt != 0) {
                getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
    }

    /**
     * GET audio channel alarm sound ability (not supported here)
     */
    @Override
    public void getAlertSoundAbility(int position, int type, TDSDKListener.TDGetAlertSoundAbilityListener getAlertSoundAbilityListener) {

    }

    @Override
    public void getAliAlarmPicNameWithChannelNo(int channelNo, long startTime, long endTime, int type, TDSDKListener.TDDownloadCallBack downloadCallBack) {

    }

    /**
     * GET  ali sn
     */
    @Override
    public void getAliSn(TDSDKListener.TDAliSNCallBack getAliSnCallBack) {

    }

    /**
     * 是否阿里云设备的状态灯开关能力
     *
     * @param channelNo                 通道号
     * @param tdGetAbilityObjectCallBack 回调
     */
    @Override
    public void getAliWifiLightEnable(int channelNo, TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {

    }

    /**
     * 获取音频采样率
     */
    @Override
    public void getAudioSampleRateWithChannelNo(int channelNo, final TDSDKListener.TDGetAudioSampleRateWithChannelNoCallBack getAudioSampleRateWithChannelNoCallBack) {

    }

    @Override
    public void getCGIDeviceAbility(final TDSDKListener.TDGetCGIAbilityCallBack tdGetCGIAbilityCallBack) {

    }

    /**
     * get Channel Auth infomation on a new thread
     */
    @Override
    public void getChannelAuth() {

        // Returns at once; getChannelAuthTask runs on a fresh thread from Schedulers.newThread.
        // The emitted completion has no observer, so callers that need the result should go
        // through getChannelAuthList(callback).
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) {
                getChannelAuthTask();
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).subscribe();
    }

    /**
     * get Channel Authlist
     *
     * param getChannelAuthListCallBack   channel Auth info callback
     */
    @Override
    public void getChannelAuthList(final TDSDKListener.TDGetChannelAuthListCallBack getChannelAuthListCallBack) {
        // A non-empty cached list answers at once and sends no request; a null or empty list falls
        // through to a device query.
        List<TDChannelAuth> channelAuthList = getChannelAuthList();
        if (channelAuthList != null && channelAuthList.size() > 0) {
            if (getChannelAuthListCallBack != null) {
                getChannelAuthListCallBack.onSuccess(channelAuthList);
            }
            return;
        }
        // The callback is passed on even when it is null, because this path also fills the cached
        // list for later calls.
        getHostChannelIntelAlarm(getChannelAuthListCallBack);
    }

    /**
     * get channel information (not supported here, returns null)
     */
    @Override
    public Map<Integer, TDChannel> getChannelInfos() {
        return null;
    }

    /**
     * 获取通道号码绑定
     */
    @Override
    public String getChannelIotIdByNum(int chnNo) {

        return null;
    }

    /**
     * 获取通道名字
     *
     * @param chnNo 通道号
     * @param getChannelsNameCallback CommonEnable callback
     */
    @Override
    public void getChannelName(int chnNo, TDSDKListener.TDGetChannelsNameCallback getChannelsNameCallback) {

        if (getChannelsNameCallback == null) {
            BCLLog.e("getChannelsNameCallback == null");
            return;
        }

        // A negative channel number is reported with the same not-online code as an offline
        // device, so callers cannot tell those two cases apart by the code alone.
        if (chnNo < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
            BCLLog.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE || getLogonFd() == -1");
            getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        ChannelCaption channelCaption = new ChannelCaption();
        // Unlike the other queries, this is a synchronous read, so the callback fires on the
        // calling thread before this method returns, and no task is started or stopped.
        int iRet = BusinessController.getInstance().sdkGetConfig(getLogonFd(), chnNo, 9, channelCaption);
        if (iRet == 0 && channelCaption.getCaptionByte() != null) {
            String channelName = "";
            try {
                // Caption bytes that pass CommonUtil.isUTF8 are decoded as UTF-8 and all others as
                // GB2312; trim then strips surrounding whitespace from the decoded name.
                if (CommonUtil.isUTF8(channelCaption.getCaptionByte())) {
                    channelName = new String(channelCaption.getCaptionByte(), "UTF-8");
                } else {
                    channelName = new String(channelCaption.getCaptionByte(), "GB2312");
                }
                getChannelsNameCallback.onSuccess(channelName.trim());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        } else if (iRet == -2) {
            getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        } else if (iRet == -3) {
            getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
        } else {
            getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
        }
    }

    /**
     * 获取通道数量
     */
    @Override
    public void getChannelNum(final TDSDKListener.TDGetChannelNumCallback getChannelNumCallback) {

        if (getChannelNumCallback == null) {
            BCLLog.e("getChannelNumCallback == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // The callback is stored before the cache check, so the most recent caller is the one
        // recorded even when the answer comes from the cache.
        setGetChannelNumCallback(getChannelNumCallback);

        // A positive cached count answers at once; a count of 0 or less is treated as unknown and
        // triggers a host-info request.
        if (getiChannelCount() > 0) {
            getChannelNumCallback.onSuccess(getiChannelCount());
            return;
        }

        // Any host-info task still in flight is stopped and its handle cleared, so at most one
        // channel-count request is outstanding at a time.
        if (getGetChannelNumFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetChannelNumFd());
            setGetChannelNumFd(-1L);
        }

        // The request uses the product id and the shared messageCallBack field instead of a
        // per-call controller, so its reply arrives through that field rather than through an
        // anonymous listener.
        long fd = BusinessController.getInstance().getHostinfo(getProductId(), messageCallBack);
        if (fd == -1) {
            getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        long lt = BusinessController.getInstance().startTask(fd);
        if (lt != 0) {
            getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        // The handle is recorded only after startTask succeeds, so a failed start leaves the
        // stored handle at -1 and the next call has nothing to stop.
        setGetChannelNumFd(fd);
    }

    /**
     * 获取通道SN
     *
     * @param channelNo 通道号
     * @param getChannelSNCallback getDeviceSNCallback
     */
    @Override
    public void getChannelSN(int channelNo, final TDSDKListener.TDChannelSNCallback getChannelSNCallback) {

        if (getChannelSNCallback == null) {
            return;
        }

        getChannelSNCallback.onSuccess("");
    }

    /**
     * 获取通道版本号
     *
     * @param channelNo   通道号
     * @param getDeviceKernelVersionCallBack DeviceKernelVersion  callback
     */
    @Override
    public void getChannelVersion(int channelNo, final TDSDKListener.TDGetDeviceKernelVersionCallBack getDeviceKernelVersionCallBack) {

    }
}
