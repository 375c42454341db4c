/*
 * Holds the identifiers of one device and runs a set of asynchronous queries against it through
 * the BusinessController singleton. Most query methods first stop the task they started last time,
 * then create a new request bound to a MessageCallBackController and start it. They store the
 * returned handle so the next call can cancel it, and a handle of -1 means no task is pending.
 * Replies for most queries go to the shared messageCallBack, which the constructor points at this
 * object; the user-list query uses its own one-off listener. Host information parsed by
 * saveHostInfo rebuilds the channel authority list and the ability string, which
 * getChannelAuthTask reads position by position.
 */
package com.mobile.tdmssdk;

import android.content.Intent;
import com.mobile.basesdk.bean.ConfigUserManagement;
import com.mobile.basesdk.bean.TDChannelAuth;
import com.mobile.basesdk.bean.TDDeviceAuth;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.basesdk.bean.UserManagementParam;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.AdecConfig;
import com.mobile.common.po.AlarmOutMsg;
import com.mobile.common.po.ChannelAuthority;
import com.mobile.common.po.CommonSwitch;
import com.mobile.common.po.DeviceAbility;
import com.mobile.opensdk.common.TDCommon;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.mobile.basesdk.bean.FaceLibraryInfo;
import com.mobile.basesdk.config.TDConstants.TDMessageCode;
import java.util.Iterator;
import android.text.TextUtils;
import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.basesdk.bean.FormatDiskConfig;
import com.mobile.basesdk.bean.RecordingAudioEx;
import com.mobile.basesdk.bean.AlarmTimeSegment;
import com.mobile.basesdk.bean.AliAbilityBean;
import com.mobile.basesdk.bean.ExtDevAlarmConfig;
import com.mobile.basesdk.bean.FaceConfigEnable;
import com.mobile.basesdk.bean.LinkInfo;
import com.mobile.basesdk.bean.TDAlarmOutStatus;
import com.mobile.basesdk.callback.TDSDKListener.TDGetAbilityObjectCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGetAlarmOutCallback;
import com.mobile.basesdk.callback.TDSDKListener.TDGetAlarmRecordEnableCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGetAlertAlarmDetailCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGetAlertAndPresetAbilityCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGetAlertPlanChannelCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGetFacetAbilityAssembleCallBack;
import com.mobile.common.po.AbilityAssemble;
import com.mobile.common.po.AlarmOutPort;
import com.mobile.common.po.ConfigAlarmRecordEnable;
import com.mobile.basesdk.bean.AlertConfig;
import com.mobile.basesdk.bean.AlertPlanChannelsStatus;
import com.mobile.basesdk.bean.TDChannel;
import com.mobile.common.po.ChannelCaption;
import com.mobile.wiget.util.CommonUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import com.mobile.basesdk.bean.CloudUpdateStat;
import com.mobile.basesdk.bean.CloudVersionInfo;
import com.mobile.basesdk.bean.ConfigDevTime;
import com.mobile.basesdk.bean.TDChannelStatus;
import com.mobile.common.po.ChannelStatus;
import static com.mobile.basesdk.config.TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
import static com.mobile.basesdk.config.TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR;
import static com.mobile.basesdk.config.TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR;
import static com.mobile.basesdk.config.TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
import com.mobile.basesdk.bean.CloudAccount;
import com.mobile.basesdk.bean.ConfigCommonPara;
import com.mobile.basesdk.bean.DeviceVersion;
import com.mobile.basesdk.callback.TDSDKListener.TDGetDeviceKernelVersionCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGetDeviceVersionInfoCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGetDownLoadProgressCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGetFaceLibListCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGetFlashOrLasterCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGetFrameExtractSupportCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGetHDTemplateAbilityWithChannelNo;
import com.mobile.basesdk.callback.TDSDKListener.TDGetHostNewVigilanceEnableCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGetInfraredLamStatusCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGetP2PHostEnableAbilityCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGetVolumeCtrCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGetVolumeSupportCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDGuiVcaSmartAreaMultiLineVisibleListener;
import com.mobile.basesdk.callback.TDSDKListener.TDHourlyChimeEnableCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDHourlyChimeFunctionCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDWifiGetDevisCNCallBack;
import com.mobile.basesdk.callback.TDSDKListener.TDWifiGetHostInfoByFactoryIdIDCallBack;
import com.mobile.wiget.TDEasyBusinessController;
import com.mobile.basesdk.bean.ConfigBlackwhite;
import com.mobile.basesdk.bean.LightStatus;
import com.mobile.basesdk.bean.SetManualRecord;
import com.mobile.opensdk.bean.AlarmChannelInfo;
import com.mobile.opensdk.bean.AlertStatus;
import com.mobile.opensdk.bean.ConfigAlarmEnable;
import com.mobile.basesdk.bean.AlarmRule;
import com.mobile.basesdk.bean.RecRule;
import com.mobile.basesdk.bean.RecordDaysInfo;
import com.mobile.basesdk.bean.ServerTimeRecordEnable;
import com.mobile.basesdk.bean.TaskSchedule;
import com.mobile.common.po.RecordDaysConfig;
import com.mobile.basesdk.bean.DiskInfo;
import com.mobile.common.po.LogonHostInfo;
import com.mobile.basesdk.bean.Speech;
import com.mobile.basesdk.bean.VideoAlertLineConfig;
import com.mobile.basesdk.bean.VideoParam;
import com.mobile.common.po.DiskConfig;
import com.mobile.opensdk.bean.VideoAlertTypeList;
import java.util.Timer;
import java.util.TimerTask;
import com.mobile.basesdk.bean.PackageFilePath;
import com.mobile.basesdk.bean.PackageIPC;
import com.mobile.common.po.ConfigOsdInfo;
import com.mobile.basesdk.bean.ChannelProtectEnable;
import com.mobile.basesdk.bean.LocationConfig;
import com.mobile.basesdk.bean.LocationPoint;
import com.mobile.opensdk.bean.ConfigDeviceState;
import com.mobile.opensdk.bean.ConfigVideoFlip;
import com.mobile.basesdk.bean.SmartMute;
import com.mobile.basesdk.bean.TDCommonDataParam;
import com.mobile.basesdk.bean.WifiState;
import com.mobile.opensdk.bean.PresetConfig;
import com.mobile.basesdk.bean.CGITimeRequestBean;
import com.mobile.basesdk.bean.CloudUpdate;
import com.mobile.basesdk.bean.ConfigAlarmLink;
import com.mobile.basesdk.bean.DeploymentInfo;
import com.mobile.basesdk.bean.SmartAlarmEnable;
import com.mobile.basesdk.bean.SmtAlarmArea;
import com.mobile.basesdk.bean.VideoBlockingParam;
import com.mobile.basesdk.bean.WLANInfo;
import com.mobile.common.po.ConfigUpdate;

public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener {

    public static final int CHECK_USERNAME_PASSWORD = 5;

    public int res_type;
    public int clientSupPort;
    public int module_s;


    //所登陆设备的用户权限
    public int USER_AUTH_ADMIN = 4;
    public String clientSupIp;
    public String devId;
    public String devSupId;
    public String clientSupId;

    /**
     * Static, so this flag is shared by every instance rather than kept per device.
     */
    public static boolean isGetRecordEnable = false;



    /**
     * One controller per instance, passed as the reply target for the audio sample rate, host
     * info, face library, channel intelligent alarm and enable-ability requests.
     */
    public MessageCallBackController messageCallBack = new MessageCallBackController();

    public TDMSDeviceInfo(String deviceId, String devId,String devSupId, String clientSupId, String clientSupIp, int clientSupPort, int module_s, int res_type) {
        this.setDeviceId(deviceId);
        this.devId = devId;
        this.devSupId = devSupId;
        this.clientSupId = clientSupId;
        this.clientSupIp = clientSupIp;
        this.clientSupPort = clientSupPort;
        this.module_s = module_s;
        this.res_type = res_type;
        // Registers this object as the listener, so replies to every request that uses
        // messageCallBack are delivered to this instance.
        this.messageCallBack.setOnRefreshListener(this);

    }

    //解析告警数据
    private List<AlarmOutMsg> analysisAlarmOutputData(JSONObject connect) {

        // Builds one AlarmOutMsg per entry of the "status" array, copying alarmoutchn and stat.
        // Returns null, not an empty list, when the object is null, the array is empty, or a key
        // is missing, so callers must check for null. Example: status [{alarmoutchn:2, stat:1}]
        // gives one message with port channel 2 and stat 1.
        List<AlarmOutMsg> list = new ArrayList<>();

        if (connect == null) {
            BCLLog.e("connect == null");
            return null;
        }

        try {
            JSONArray jsonArray = connect.getJSONArray("status");
            if (jsonArray.length() <= 0) {
                BCLLog.e("jsonArray.length() <= 0");
                return null;
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                AlarmOutMsg alarmOutMsg = new AlarmOutMsg();
                JSONObject ob = (JSONObject) jsonArray.get(i);

                int alarmoutchn = ob.getInt("alarmoutchn");
                int stat = ob.getInt("stat");

                alarmOutMsg.setAlarmPortChn(alarmoutchn);
                alarmOutMsg.setStat(stat);

                list.add(alarmOutMsg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;

        }

        return list;

    }

    //判断当前登录用户是否是超级用户
    private void checkLogonUserAuth() {
        // Needs the device online (status 1) and holding a logon handle; otherwise no request is
        // sent and the admin flag keeps its previous value.
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            BCLLog.e("checkLogonUserAuth TD_SDK_DEVICE_NOT_ONLINE");
            return;
        }

        // A one-element array whose slot is never filled here; it is passed with the value 3 to
        // ConfigUserManagement.
        UserManagementParam[] params = new UserManagementParam[1];

        ConfigUserManagement configUserManagement = new ConfigUserManagement(3,params);

        // A dedicated controller, so the user-list reply is handled by this anonymous listener
        // rather than by messageCallBack.
        MessageCallBackController documentController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long lFd, String message, int lCmd, int iPicType) {

                // Stops the task as soon as a reply arrives, since its handle is not stored in any
                // field.
                BusinessController.getInstance().stopTaskEx(lFd);
                try {
                    if (message == null || "".equals(message)) {
                        BCLLog.e("checkLogonUserAuth MessageNotify buf == null");
                        return;
                    }

                    JSONObject rest = new JSONObject(message);
                    int ret = rest.getInt("ret");
                    if (ret == 0) {

                        JSONObject content = rest.getJSONObject("content");
                        JSONArray jsonArray = content.getJSONArray("UserInfo");

                        List<UserManagementParam> mUserList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            UserManagementParam user = new UserManagementParam();

                            JSONObject ob = (JSONObject) jsonArray.get(i);

                            String userName = ob.getString("name");
                            String password = ob.getString("password");
                            int auth = ob.getInt("auth");
                            user.setUsername(userName);
                            user.setPassword(password);
                            user.setAuth(auth);
                            user.setSelect(false);

                            mUserList.add(user);
                        }

                        // Matches the logged-on user by case-insensitive name and stops at the
                        // first match; if no entry matches, the admin flag is left unchanged.
                        // Example: entry "Admin" with auth 4 and logged-on user "admin" sets admin
                        // to true.
                        for(UserManagementParam item : mUserList){
                            if(item != null &&
                                    item.getUsername().toLowerCase().equals(getUsername().toLowerCase())){
                                // USER_AUTH_ADMIN is a non-final instance field, 4 unless
                                // reassigned.
                                if(item.getAuth() == USER_AUTH_ADMIN){
                                    getDeviceAuth().setAdminAuth(true);

                                }else{
                                    getDeviceAuth().setAdminAuth(false);

                                }
                                break;
                            }
                        }

                    } else {
                        BCLLog.e("checkLogonUserAuth MessageNotify ret != 0");
                    }
                } catch (JSONException e) {

                    BCLLog.e("JSONException e error ");
                    e.printStackTrace();
                    BCLLog.e("checkLogonUserAuth MessageNotify TD_HTTPS_DATA_ERROR");
                }
            }
        });

        // Request on the logon handle with channel 0 and command 36. A -1 handle or a non-zero
        // startTask result makes the method only log and return.
        long lsdkGetConfigEx = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 36, configUserManagement, documentController);
        if (lsdkGetConfigEx == -1) {
            BCLLog.e("checkLogonUserAuth TD_DEFAULT_ERROR");
            return;
        }

        if (BusinessController.getInstance().startTask(lsdkGetConfigEx) != 0) {
            BCLLog.e("checkLogonUserAuth TD_DEFAULT_ERROR");
            return;
        }
    }

    /**
     * Requests audio decode settings in batches of 32 channels, reading the batch counter and
     * handle kept by the inherited getters. If a previous handle is still stored, it is stopped
     * and both counters are zeroed, so the sequence restarts from the first batch. The counter
     * only carries over when the handle was cleared to -1 before the call.
     */
    private void getAudioSampleRate() {
        //先取消上一次留下的任务
        long getAudioSampleRatefd = getGetAudioSampleRatefd();
        if (getAudioSampleRatefd != -1) {
            BusinessController.getInstance().stopTaskEx(getAudioSampleRatefd);
            setGetAudioSampleRatefd(-1);
            setGetAudioSampleRateCounts(0);
            setGetAudioSampleRateCurCounts(0);
        }
        //首次发送时保存需要发送的次数，每次32个通道
        if(getGetAudioSampleRateCurCounts() == 0){
            // Ceiling of channel count / 32, e.g. 70 channels gives 2 with remainder 6, so 3
            // batches.
            int nSendTimes = getiChannelCount() / 32;
            if (getiChannelCount() % 32 > 0) {
                nSendTimes++;
            }
            setGetAudioSampleRateCounts(nSendTimes);
        }

        //ChnNum      本次命令中获取的通道数
        int nCurChnNum = getiChannelCount() - (getGetAudioSampleRateCurCounts() * 32);
        //ChnStart    起始通道，从0开始
        int nChn = 0;
        // Start is 0 for the first batch and counter*32-1 afterwards, e.g. 31 for the second batch
        // and 63 for the third.
        if (getGetAudioSampleRateCurCounts() * 32 > 0) {
            nChn = getGetAudioSampleRateCurCounts() * 32 - 1;
        }

        AdecConfig adecchn = new AdecConfig();
        adecchn.setChnStart(nChn);
        adecchn.setChnNum(nCurChnNum);

        // Uses the start channel and command 64; the reply goes to messageCallBack.
        long lsdkGetadecchn = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), nChn, 64, adecchn, messageCallBack);
        // On failure both counters are zeroed so the next call starts from the first batch; the
        // stored handle is not touched.
        if (lsdkGetadecchn == -1) {
            BCLLog.e("getAudioSampleRatefd == -1");
            setGetAudioSampleRateCounts(0);
            setGetAudioSampleRateCurCounts(0);
            return;
        }

        if (BusinessController.getInstance().startTask(lsdkGetadecchn) != 0) {
            BCLLog.e("BusinessController.getInstance().startTask(getAudioSampleRatefd) != 0");
            setGetAudioSampleRateCounts(0);
            setGetAudioSampleRateCurCounts(0);
            return;
        }
        // Handle and counter advance only after the task has started.
        setGetAudioSampleRatefd(lsdkGetadecchn);
        setGetAudioSampleRateCurCounts(getGetAudioSampleRateCurCounts() + 1);
    }

    /**
     * Applies the device ability string to every channel authority entry. TDCommon.getAblity turns
     * the string into an int array that is read by position. A position is consulted only if the
     * array is long enough, so a short array leaves those rights as they were. The secret type is
     * the exception and is always written. Any exception is caught and logged, which can leave
     * rights partly applied.
     */
    private void getChannelAuthTask() {
        try {
            // A negative count aborts before anything changes.
            if (getiChannelCount() < 0) {
                BCLLog.e("getiChannelCount() < 0");
                return;
            }
            getChannelAuthList();
            // With a count of 0 the loop never runs, so the list is replaced by an empty one.
            if (getiChannelCount() == 0) {
                List<TDChannelAuth> tempChannelAuthList = new ArrayList<>();
                for (int i = 1; i <= getiChannelCount(); i++) {
                    TDChannelAuth auth = new TDChannelAuth();
                    auth.setParentId(getProductId());
                    auth.setiNum(i);
                    tempChannelAuthList.add(auth);
                }
                setChannelAuthList(tempChannelAuthList);
            }
            List<TDChannelAuth> tempChannelAuthList = getChannelAuthList();
            int[] ablity = TDCommon.getAblity(getDeviceAuth().getStrAblity());

            if (ablity.length > 0) {
                if (ablity[0] == 1) {
                    for (TDChannelAuth auth : tempChannelAuthList) {
                        auth.setRmtVCAuth(1);
                    }
                } else {
                    for (TDChannelAuth auth : tempChannelAuthList) {
                        auth.setRmtVCAuth(0);
                    }
                }
            }
            if (ablity.length > 1) {
                if (ablity[1] == 1) {
                    for (TDChannelAuth auth : tempChannelAuthList) {
                        auth.setRmtTalkAuth(1);
                    }
                    // Position 1 also sets the device-wide talk flag, not only the per-channel
                    // right.
                    getDeviceAuth().setTalkEnable(true);
                } else {
                    for (TDChannelAuth auth : tempChannelAuthList) {
                        auth.setRmtTalkAuth(0);
                    }
                    getDeviceAuth().setTalkEnable(false);
                }
            }
            if (ablity.length > 2) {
                if (ablity[2] == 1) {
                    ChannelAuthority ca = new ChannelAuthority();
                    ca.setUserName(getUsername());
                    // Synchronous fetch with command 50 for the logged-on user. Only a return of 0
                    // makes the code use ca's per-channel arrays; any other result grants full
                    // rights.
                    if (BusinessController.getInstance().sdkGetConfig(getLogonFd(), 0, 50, ca) == 0) {
                        int i = 0;
                        // Walks the list alongside ca's arrays by index and stops when the
                        // realplay array runs out. Example: 4 channels and a realplay array of
                        // length 2 means only channels 1 and 2 are updated. Admin users get all
                        // three rights whatever ca holds.
                        for (TDChannelAuth auth : tempChannelAuthList) {
                            if (ca.getRmtRealplayAuth().length <= i) {
                                break;
                            }
                            getUsername().toLowerCase().trim();
                            if (getDeviceAuth().isAdminAuth()) {
                                auth.setRmtRealplayAuth(1);
                                auth.setRmtHardplayAuth(1);
                                auth.setRmtPtzcontrolAuth(1);
                            } else {
                                auth.setRmtRealplayAuth(ca.getRmtRealplayAuth()[i]);
                                auth.setRmtHardplayAuth(ca.getRmtHardplayAuth()[i]);
                                auth.setRmtPtzcontrolAuth(ca.getRmtPtzcontrolAuth()[i]);
                            }
                            i++;
                        }
                    } else {
                        for (TDChannelAuth auth : tempChannelAuthList) {
                            auth.setRmtRealplayAuth(1);
                            auth.setRmtHardplayAuth(1);
                            auth.setRmtPtzcontrolAuth(1);
                        }
                    }
                } else {
                    for (TDChannelAuth auth : tempChannelAuthList) {
                        auth.setRmtRealplayAuth(1);
                        auth.setRmtHardplayAuth(1);
                        auth.setRmtPtzcontrolAuth(1);
                    }
                }
                // Sent only inside the position-2 branch, and only when the user name is not
                // "admin" in any letter case.
                if (!"admin".equals(getUsername().toLowerCase())) {
                    sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceAuthEnd.getValue());
                }
            }
            if (ablity.length > 3) {
                if (ablity[3] == 1) {
                    for (TDChannelAuth auth : tempChannelAuthList) {
                        auth.setRmtFrontTalkAuth(1);
                    }
                } else {
                    for (TDChannelAuth auth : tempChannelAuthList) {
                        auth.setRmtFrontTalkAuth(0);
                    }
                }
            }
            if (ablity.length > 4) {
                if (ablity[4] == 1) {
                    for (TDChannelAuth auth : tempChannelAuthList) {
                        auth.setPlaybackOneHoleAuth(1);
                    }
                } else {
                    for (TDChannelAuth auth : tempChannelAuthList) {
                        auth.setPlaybackOneHoleAuth(0);
                    }
                }
            }

            // Set to 1 only when position 5 exists and equals 1, otherwise 0.
            if (ablity.length > 5 && ablity[5] == 1) {
                getDeviceAuth().setSecretType(1);
            } else {
                getDeviceAuth().setSecretType(0);
            }

            // Position 6 starts the batched audio sample rate query.
            if (ablity.length > 6 && ablity[6] == 1) {
                getAudioSampleRate();
            }
            // Position 7 marks the new protocol and requests the enable abilities, whose reply
            // goes to messageCallBack.
            if (ablity.length > 7 && ablity[7] == 1) {
                getDeviceAuth().setNewWgProtocol(true);
                //get host Enable ability
                getHostEnableAbility();
            }
        } catch (Exception e) {
            BCLLog.d("LogonController>>>getChannelAuth>>>Timer>>>Catch" + e.getMessage());
        }
    }

    private void getDeviceInfo() {

        //先取消上一次留下的任务
        long getDeviceInfofd = getGetDeviceInfoFd();
        // Cancels the previous host-info request first, so at most one is tracked.
        if (getDeviceInfofd != -1) {
            BusinessController.getInstance().stopTaskEx(getDeviceInfofd);
            setGetDeviceInfoFd(-1);
        }

        // Keyed by product id. The handle is stored only after a successful start, so after a
        // failure the stored handle stays -1.
        long lgethostinfo = BusinessController.getInstance().getHostinfo(getProductId(), messageCallBack);
        if (lgethostinfo == -1) {
            BCLLog.e("getDeviceInfoFd == -1");
            return;
        }

        if (BusinessController.getInstance().startTask(lgethostinfo) != 0) {
            BCLLog.e("BusinessController.getInstance().startTask(getDeviceInfoFd) != 0");
            return;
        }
        setGetDeviceInfoFd(lgethostinfo);
    }

    private void getFaceLibListAndEnable(int mode) {

        // Mode 0 empties the cached face library list before asking again; other modes leave
        // existing entries in place.
        if (mode == 0) {
            getFaceLibraryInfoList().clear();
        }
        //先取消上一次留下的任务
        long getFaceLibAndEnableFd = getGetFaceLibAndEnableFd();
        if (getFaceLibAndEnableFd != -1) {
            BusinessController.getInstance().stopTaskEx(getFaceLibAndEnableFd);
            setGetFaceLibAndEnableFd(-1);
        }

        int emPictype = -1;

        long lsdkGetfaceLibConfig = BusinessController.getInstance().sdkGetfaceLibConfig(getLogonFd(), emPictype, mode, messageCallBack);
        // The handle is stored before the result is checked. A -1 handle or a failed start is
        // reported to the face-library list callback as TD_DEFAULT_ERROR.
        setGetFaceLibAndEnableFd(lsdkGetfaceLibConfig);
        if (lsdkGetfaceLibConfig == -1 || BusinessController.getInstance().startTask(lsdkGetfaceLibConfig) != 0) {
            getGetFaceLibListCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    /**
     * Requests a per-channel switch setting for all channels from 0, with cmd 5 and config command
     * 70. A non-null callBack gets TD_HTTPS_REQUEST_ERROR when a previous request was still
     * pending or the start fails, and in both cases the method returns early. With a null
     * callBack, as from setDevEnable, a pending request is replaced and failures are only logged.
     * A -1 from sdkGetConfigEx is not reported, and the callback is still stored.
     */
    private void getHostChannelIntelAlarm(final TDSDKListener.TDGetChannelAuthListCallBack callBack) {

        long getChannelIntelAlarmfd = getGetChannelIntelAlarmFd();
        if (getChannelIntelAlarmfd != -1) {
            BusinessController.getInstance().stopTaskEx(getChannelIntelAlarmfd);
            if (callBack != null) {
                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            setGetChannelIntelAlarmFd(-1);
        }

        CommonSwitch switchInfo = new CommonSwitch();
        switchInfo.setChnNum(0);
        switchInfo.setCount(getiChannelCount());
        switchInfo.setCmd(5);

        long lsdkGetSynopsisMotionEx = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 70, switchInfo, messageCallBack);
        if (lsdkGetSynopsisMotionEx != -1) {
            if (BusinessController.getInstance().startTask(lsdkGetSynopsisMotionEx) != 0) {
                BCLLog.e("getHostChannelIntelAlarm start task failed");
                if (callBack != null) {
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    return;
                }
            } else {
                setGetChannelIntelAlarmFd(lsdkGetSynopsisMotionEx);
            }
        }

        if (callBack != null) {
            setGetChannelAuthListCallBack(callBack);
        }
    }

    private void getHostEnableAbility() {
        //先定义需要取能力集ID列表
        DeviceAbility tdDeviceAbility = new DeviceAbility();

        tdDeviceAbility.setChnNum(0);
        // The count must match the four ids below, the same ids setDevEnable handles.
        tdDeviceAbility.setCount(4);
        int[] ids = new int[]{1, 10, 11, 19};
        tdDeviceAbility.setId_list(ids);

        long abilityFd = getGetDevAbilityEnableFd();
        if (abilityFd != -1) {
            BusinessController.getInstance().stopTaskEx(abilityFd);
            abilityFd = -1;
            setGetDevAbilityEnableFd(abilityFd);
        }
        // After this, the stored handle is -1 on any failure and the live handle after a
        // successful start.
        abilityFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 68, tdDeviceAbility, messageCallBack);
        if (abilityFd == -1) {
            setGetDevAbilityEnableFd(abilityFd);
            return;
        }
        if (BusinessController.getInstance().startTask(abilityFd) != 0) {
            abilityFd = -1;

        }
        setGetDevAbilityEnableFd(abilityFd);
    }


    private void logoffWithOutLogin() {
        // Releases the logon handle if one is held, then marks the device offline whether or not
        // there was a handle.
        if (getLogonFd() != -1) {
            BusinessController.getInstance().sdkLogoffHost(getLogonFd());
            setLogonFd(-1);
        }

        setIsOnline(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());

    }

    private void saveHostInfo(JSONObject jsoninfo) {

        // Copies host information into the inherited fields. Missing keys fall back to the optInt
        // and optString defaults of 0 and empty string, so a reply without channelCount sets the
        // count to 0.
        if (jsoninfo == null) {
            BCLLog.e("savehostinfo jsoninfo == null");
            return;
        }
        setiDevTypeId(jsoninfo.optInt("devTypeId"));

        setStrKernelVersion(jsoninfo.optString("kernelVersion"));

        setWgVersion(jsoninfo.optString("wgVersion"));

        setiAlarmInCount(jsoninfo.optInt("alarmInCount"));

        int tempChannelCount = jsoninfo.optInt("channelCount");
        // Rebuilds the list, numbered 1..n with the product id as parent, when the stored count is
        // 0 or differs from the new one; previous rights are discarded. Example: stored 4 and
        // reply 8 gives eight fresh entries.
        if (getiChannelCount() == 0 || tempChannelCount != getiChannelCount()) {
            List<TDChannelAuth> tempChannelAuthList = new ArrayList<>();
            for (int i = 1; i <= tempChannelCount; i++) {
                TDChannelAuth auth = new TDChannelAuth();
                auth.setParentId(getProductId());
                auth.setiNum(i);
                tempChannelAuthList.add(auth);
            }
            setChannelAuthList(tempChannelAuthList);
        }
        // Written after the comparison above, which needs the old count.
        setiChannelCount(tempChannelCount);
        String tempServerId = jsoninfo.optString("sipServerId");
        // Created on first use so setStrAblity has a target.
        if (getDeviceAuth() == null) {
            setDeviceAuth(new TDDeviceAuth());
        }

        getDeviceAuth().setStrAblity(jsoninfo.optString("ability"), getiAddType(), false);
        // An empty sipServerId leaves the stored id unchanged. Logoff and logon run only when the
        // stored id is non-null and empty and a non-empty id arrives. The id is set before that
        // cycle so the new logon uses it.
        if (!"".equals(tempServerId)) {
            if (getServerId() != null && "".equals(getServerId())) {
                if (!tempServerId.equals(getServerId())) {
                    setServerId(tempServerId);
                    logoffDevice();
                    logonDevice();
                }
            }
            setServerId(tempServerId);
        }
        getChannelAuth();
    }

    private void sendBroadCast(int statusEvent) {
        Intent intent = new Intent();
        // Receivers tell devices apart by the deviceId extra and read the status from the event
        // extra; getContext must not return null.
        intent.putExtra("deviceId", getDeviceId());
        intent.putExtra("event", statusEvent);
        intent.setAction("dranonix.intent.action.DEVICE_MESSAGE");
        getContext().sendBroadcast(intent);
    }


    private void setDevEnable(int abilityId, int enable) {

        // Applies one ability id and its value to device flags. Id 1 applies only to IP cameras,
        // and ids 10 and 11 treat only 1 as enabled. Id 19 treats 0 and -1 as disabled and any
        // other value as enabled. Other ids are ignored.
        switch (abilityId) {
            case 1:
                if (getiDevTypeId() == TDEnumeration.DevType.IpCamera.getValue()) {
                    if (enable == 1)
                        getDeviceAuth().setRecordEnable(true);
                    else
                        getDeviceAuth().setRecordEnable(false);
                }
                break;
            case 10:
                if (enable == 1)
                    getDeviceAuth().setChannelAlarmTypeEnable(true);
                else
                    getDeviceAuth().setChannelAlarmTypeEnable(false);
                break;
            case 11:
                if (enable == 1)
                    getDeviceAuth().setOneHoleEnable(true);
                else
                    getDeviceAuth().setOneHoleEnable(false);
                break;
            case 19:
                if (enable == 0 || enable == -1) {
                    getDeviceAuth().setIntelAlarmEnable(false);
                } else {
                    getDeviceAuth().setIntelAlarmEnable(true);
                    // When enabled, an IP camera marks its first channel directly, if the list is
                    // non-empty. Other device types query per-channel settings with no callback.
                    if (getiDevTypeId() == com.mobile.basesdk.config.Enum.DevType.IpCamera.getValue()) {
                        if(getChannelAuthList() != null && getChannelAuthList().size() > 0){
                            getChannelAuthList().get(0).setEnableIntelAlarm(1);
                        }
                    } else {
                        getHostChannelIntelAlarm(null);
                    }
                }
                break;
        }
    }



    /*
     * Receives completed asynchronous device requests from the message callback controller and turns
     * each JSON reply into a callback result or cached device state. Each request kind stores a
     * pending task handle in the base class; MessageNotify compares the incoming reference against
     * those handles to pick the branch, stops that task through BusinessController, and resets the
     * handle to -1 so it cannot match again. Replies share one shape: a numeric "ret" where 0 means
     * success and a "content" object carrying the payload. Some branches only update inherited state
     * such as channel audio parameters, ability flags or the face library list, and a few re-issue
     * their own request to page or loop through remaining data.
     */
    /**
     * Handles incoming message notifications and routes each response to its
     * matching callback.
     */

	/**
	 * Called with the handle of the finished task and its text reply; bodyMaxLen and myaction are
	 * not read here. Only one branch of the first if/else chain can match a given reference. Most
	 * branches stop the task and clear the handle before any parsing, so the handle is released
	 * even when the reply is empty or malformed.
	 */
	@Override
    public void MessageNotify(long myReference, String response, int bodyMaxLen, int myaction)
    {
		// Pattern used by every branch: the stored handle equals myReference only while that
		// request is pending, because it is set to -1 once its reply has been handled.
		if (getGetChannelNumFd() == myReference)
		{
			BusinessController.getInstance().stopTaskEx(getGetChannelNumFd());
			setGetChannelNumFd(-1);
			// An empty or null reply is treated like a failed request; the callback gets the error
			// code and no parsing is attempted.
			if (response == null || "".equals(response))
			{
				BCLLog.e("buf == null ");
				getGetChannelNumCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				return;
			}
			
			try
			{
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.getInt("ret") == 0)
				{
					// saveHostInfo must run before the callback, because the count passed to
					// onSuccess is read back from state that it fills in from "content".
					saveHostInfo(jsonObject.getJSONObject("content"));
					getGetChannelNumCallback().onSuccess(getiChannelCount());
					return;
				}
				else
                {
					getGetChannelNumCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				getGetChannelNumCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
			}
		}
		else if (getGetWgVersionFd() == myReference)
		{
			BusinessController.getInstance().stopTaskEx(getGetWgVersionFd());
			setGetWgVersionFd(-1);
			if (response == null || "".equals(response))
			{
				BCLLog.e("buf == null ");
				getGetDeviceWgVersionCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				return;
			}
			
			try
			{
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.getInt("ret") == 0)
				{
					// Same order as the channel-count branch: content is cached first, then the
					// version is read back through the getter.
					saveHostInfo(jsonObject.getJSONObject("content"));
					getGetDeviceWgVersionCallBack().onSuccess(getWgVersion());
					return;
				}
				else
				{
					getGetDeviceWgVersionCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				getGetDeviceWgVersionCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
			}
		}
		else if (getGetKernelVersionFd() == myReference)
		{
			BusinessController.getInstance().stopTaskEx(getGetKernelVersionFd());
			setGetKernelVersionFd(-1);
			if (response == null || "".equals(response))
			{
				BCLLog.e("buf == null ");
				getGetDeviceKernelVersionCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				return;
			}
			
			try
			{
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.getInt("ret") == 0)
				{
					// The kernel version string is read from the cached host info after
					// saveHostInfo, so an empty or null value here reflects what the device sent.
					saveHostInfo(jsonObject.getJSONObject("content"));
					getGetDeviceKernelVersionCallBack().onSuccess(getStrKernelVersion());
					return;
				}
				else
                {
					getGetDeviceKernelVersionCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				getGetDeviceKernelVersionCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
			}
		}
		else if (getGetDeviceInfoFd() == myReference)
		{
			// This branch only refreshes cached host info; no callback is invoked on any outcome,
			// so callers that need notice must watch the cached state instead.
			BusinessController.getInstance().stopTaskEx(myReference);
			setGetDeviceInfoFd(-1);
			if (response == null || "".equals(response))
			{
				return;
			}
			
			try
			{
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.getInt("ret") != 0)
				{
					return;
				}
				// "content" is optional here; a success reply without it leaves the cached host
				// info untouched.
				if (jsonObject.has("content"))
				{
					saveHostInfo((JSONObject) jsonObject.get("content"));
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		else if (myReference == getSetAlarmOutFd())
		{
			BusinessController.getInstance().stopTaskEx(myReference);
			setSetAlarmOutFd(-1);
			if (response == null || "".equals(response))
			{
				getSetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				BCLLog.e("buf == null || buf.equals('')");
				return;
			}
			try
			{
				JSONObject jsonObject = new JSONObject(response);
				// A reply without "ret" produces no callback at all; only a present "ret" leads to
				// onSuccess (0) or onError (any other value).
				if (jsonObject.has("ret"))
				{
					int ret=jsonObject.getInt("ret");
					if (ret == 0)
					{
						getSetAlarmOutCallback().onSuccess();
					}
					else
                    {
						getSetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
				getSetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
			}
		}
		else if (myReference == getGetAudioSampleRatefd())
		{
			// Audio sample rate replies arrive one batch at a time; this branch writes the
			// parameters into the device-level fields or the matching channel entries, then
			// decides whether to request again.
			BusinessController.getInstance().stopTaskEx(myReference);
			setGetAudioSampleRatefd(-1);
			if (response == null || "".equals(response))
			{
				BCLLog.e("buf == null ");
				return;
			}
			try
			{
				JSONObject jsonObject = new JSONObject(response);
				int ret=jsonObject.getInt("ret");
				if (ret == 0)
				{
					JSONObject contentJsonObject=jsonObject.getJSONObject("content");
					// Each element of "audiolist" holds ch_no, bits_per_sample, achannels and
					// samples_per_sec for one channel.
					JSONArray audioListArray = contentJsonObject.getJSONArray("audiolist");
					for (int i = 0; i < audioListArray.length(); i++)
					{
						JSONObject audioJsonObject = (JSONObject) audioListArray.get(i);
						int iChannelNo = audioJsonObject.getInt("ch_no");
						// Only the very first element with ch_no 0 goes to the else branch and
						// sets device-wide audio values; every other element is matched to a
						// channel entry.
						if (iChannelNo != 0 || i != 0)
						{
							TDChannelAuth channelAuth;
							// Linear search for the channel whose iNum equals ch_no - 1, skipping
							// null entries; for example ch_no 3 matches the entry with iNum 2. If
							// the iterator runs out, channelAuth ends as null.
							Iterator<TDChannelAuth> it = getChannelAuthList().iterator();
							do {
								if(!it.hasNext())
								{
									channelAuth = null ;
									break;
								}
								channelAuth=it.next();
							}while (channelAuth == null||channelAuth.getiNum() != (iChannelNo - 1));
							
							// Elements naming a channel that is not in the list are skipped
							// without error.
							if (channelAuth == null)
							{
								continue;
							}
							else
                            {
								channelAuth.setBit_per_sample((int) audioJsonObject.getInt("bits_per_sample"));
								channelAuth.setChannelAudioSample((int) audioJsonObject.getInt("achannels"));
								channelAuth.setSamples_per_sec((int) audioJsonObject.getInt("samples_per_sec"));
							}
						}
						else
						{
							setBit_per_sample((int) audioJsonObject.getInt("bits_per_sample"));
							setChannelAudioSample((int) audioJsonObject.getInt("achannels"));
							setSamples_per_sec((int) audioJsonObject.getInt("samples_per_sec"));
							// With a single-element list the device-level values are also copied
							// into the list entry at index iChannelNo, which is 0 on this path, so
							// the first channel gets the same parameters.
							if (audioListArray.length() == 1)
                            {
								getChannelAuthList().get(iChannelNo).setBit_per_sample((int) audioJsonObject.getInt("bits_per_sample"));
								getChannelAuthList().get(iChannelNo).setChannelAudioSample((int) audioJsonObject.getInt("achannels"));
								getChannelAuthList().get(iChannelNo).setSamples_per_sec((int) audioJsonObject.getInt("samples_per_sec"));
							}
						}
					}
				}
				else
                {
					// A nonzero ret resets both counters, which ends the loop below because no
					// further request is issued.
					setGetAudioSampleRateCurCounts(0);
					setGetAudioSampleRateCounts(0);
					return;
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				setGetAudioSampleRateCurCounts(0);
				setGetAudioSampleRateCounts(0);
				return;
			}
			// The current and total counters decide whether another getAudioSampleRate request is
			// sent. When they are equal both are zeroed so the next round starts fresh; otherwise
			// the request is issued again and this branch runs once more on its reply.
			if (getGetAudioSampleRateCurCounts() == getGetAudioSampleRateCounts())
			{
				setGetAudioSampleRateCurCounts(0);
				setGetAudioSampleRateCounts(0);
			}
			else
				getAudioSampleRate();
		}
		else if (myReference == getGetDevAbilityEnableFd())
        {
			BusinessController.getInstance().stopTaskEx(myReference);
			setGetDevAbilityEnableFd(-1);
			if (response == null || "".equals(response))
			{
				BCLLog.e("buf == null ");
				return;
			}
			try
			{
				JSONObject jsonObject = new JSONObject(response);
				int ret=jsonObject.getInt("ret");
				if (ret == 0)
				{
					JSONObject contentJsonObject=jsonObject.getJSONObject("content");
					// value_list and id_list are parallel arrays: element i of id_list names the
					// ability and element i of value_list is its value. The loop length comes from
					// value_list, so id_list must be at least as long or getInt throws and the
					// flag below is not set.
					JSONArray valueArray=contentJsonObject.getJSONArray("value_list"),idArray=contentJsonObject.getJSONArray("id_list");
					for (int i = 0; i < valueArray.length(); i++)
					{
						// optInt yields 0 for a value that is not a number, so such an ability is
						// recorded as 0 instead of aborting the whole reply.
						setDevEnable(idArray.getInt(i),valueArray.optInt(i));
					}
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				return;
			}
            isGetRecordEnable=true;
		}
        else if (myReference == getGetP2PDevAbilityEnableCallBackFd())
        {
            // Same parsing as the branch above, plus an optional onFinish notification. onFinish
            // is sent for an empty reply, a parsed success and a parse failure; when ret is
            // nonzero it is not sent but the flag below is still set.
            BusinessController.getInstance().stopTaskEx(myReference);
            setGetP2PDevAbilityEnableCallBackFd(-1);
            if (response == null || "".equals(response))
            {
                BCLLog.e("buf == null ");
                // The callback may be unset, so each use is guarded by a null check.
                if (null != getGetP2PHostEnableAbilityCallBack())
                {
                    getGetP2PHostEnableAbilityCallBack().onFinish();
                }
                return;
            }
            try
            {
                JSONObject jsonObject = new JSONObject(response);
                int ret=jsonObject.getInt("ret");
                if (ret == 0)
                {
                    JSONObject contentJsonObject=jsonObject.getJSONObject("content");
                    JSONArray valueArray=contentJsonObject.getJSONArray("value_list"),idArray=contentJsonObject.getJSONArray("id_list");
                    for (int i = 0; i < valueArray.length(); i++)
                    {
                        setDevEnable(idArray.getInt(i),valueArray.optInt(i));
                    }
                    if (null != getGetP2PHostEnableAbilityCallBack())
                    {
                        getGetP2PHostEnableAbilityCallBack().onFinish();
                    }
                }
            } catch (JSONException e)
            {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                if (null != getGetP2PHostEnableAbilityCallBack())
                {
                    getGetP2PHostEnableAbilityCallBack().onFinish();
                }
                return;
            }
            isGetRecordEnable=true;
        }
		else if (myReference == getGetChannelIntelAlarmFd())
		{
			BusinessController.getInstance().stopTaskEx(myReference);
			setGetChannelIntelAlarmFd(-1);
			// Every failure path in this branch reports TD_HTTPS_DATA_ERROR to the channel-list
			// callback, guarded against a null callback.
			if (response == null || "".equals(response))
			{
				BCLLog.e("getGetChannelIntelAlarmFd buf == null");
                if (null != getGetChannelAuthListCallBack())
                {
					getGetChannelAuthListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
				return;
			}
			JSONObject jsonObject;
			JSONObject jsonArray;
			JSONArray stateJsonArray;
            TDChannelAuth channelAuth = null;
			try
			{
				jsonObject = new JSONObject(response);
				if (jsonObject.getInt("ret") == 0)
                {
					jsonArray = jsonObject.getJSONObject("content");
					if (null == jsonArray)
					{
						BCLLog.e("getGetChannelIntelAlarmFd content == null");
						return;
					}
					stateJsonArray = jsonArray.getJSONArray("state");
					if (null == stateJsonArray)
					{
						BCLLog.e("getGetChannelIntelAlarmFd stateJsonArray == null");
						return;
					}
					
					// For each channel in the list, the intelligent-alarm flag is taken from
					// "state" at position iNum - 1; for example iNum 1 reads state[0]. Channels
					// with iNum beyond the array length keep their previous flag, and null entries
					// are skipped.
					for (int i = 0; i < getChannelAuthList().size(); i++)
					{
						channelAuth=getChannelAuthList().get(i);
						if (channelAuth == null)
						{
							continue;
						}
						if (channelAuth.getiNum() - 1 < stateJsonArray.length())
						{
							// The element is cast to Integer, so the entries of "state" must be
							// JSON integers.
							channelAuth.setEnableIntelAlarm((Integer)stateJsonArray.get(channelAuth.getiNum() - 1));
						}
					}
					
                    if (null != getGetChannelAuthListCallBack())
                    {
						// The whole channel list is handed back once all entries have been
						// updated.
						getGetChannelAuthListCallBack().onSuccess(getChannelAuthList());
					}
				}
				else
                {
                    if (null != getGetChannelAuthListCallBack())
                    {
						getGetChannelAuthListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
                if (null != getGetChannelAuthListCallBack())
                {
					getGetChannelAuthListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
				e.printStackTrace();
				return;
			}
		}
		else if (myReference == getSet3DPointFd())
        {
			BusinessController.getInstance().stopTaskEx(myReference);
			setSet3DPointFd(-1);
			// Here the empty-reply check sits inside the try, unlike earlier branches, with the
			// same effect: one onError and an early return.
			try
			{
				if (response == null || "".equals(response))
				{
					BCLLog.e("buf == null || buf.equals('')");
					getSet3DPointCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jsonObject = new JSONObject(response);
				// A reply without "ret" yields no callback.
				if (jsonObject.has("ret"))
				{
					int ret =jsonObject.getInt("ret");
					if (ret == 0)
					{
						getSet3DPointCallBack().onSuccess(ret);
					}
					else if (ret ==-1)
					{
						ret = BusinessController.getInstance().getLastErrorCode();
						getSet3DPointCallBack().onError(ret);
					}
					else if (ret ==-2)
					{
						ret =TDMessageCode.TD_DEFAULT_ERROR.getValue();
						getSet3DPointCallBack().onError(ret);
					}
					else
                    {
						ret = BusinessController.getInstance().getLastErrorCode();
						getSet3DPointCallBack().onError(ret);
					}
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				getSet3DPointCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		else if (myReference == getSetCruiseFd())
        {
			BusinessController.getInstance().stopTaskEx(myReference);
			setSetCruiseFd(-1);
			try
			{
				if (response == null || "".equals(response))
				{
					BCLLog.e("buf == null || buf.equals('')");
					getSetCruiseCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jsonObject = new JSONObject(response);
				// Unlike the 3D point branch, a missing "ret" is reported as TD_DEFAULT_ERROR, and
				// every nonzero ret collapses to that same code.
				if (jsonObject.has("ret"))
				{
					int ret =jsonObject.getInt("ret");
					if (ret == 0)
					{
						getSetCruiseCallBack().onSuccess(ret);
					}
					else
					{
						getSetCruiseCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
					}
				}
				else
				{
					getSetCruiseCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				getSetCruiseCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		else if(myReference == getImageDownloadFd())
		{
			BusinessController.getInstance().stopTaskEx(myReference);
			setImageDownloadFd(-1);
			if (response == null || "".equals(response)) {
				BCLLog.e("buf == null || buf.equals('')");
				getDownloadCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(response);
				int ret = jsonObject.getInt("ret");
				// Only the success path reads "content"; pic_path is required, while md5_num comes
				// from optString and so is an empty string when absent.
				if (ret == 0) 
				{
					JSONObject contentJsonObject=jsonObject.getJSONObject("content");
					String strPicPath = contentJsonObject.getString("pic_path");
					String strMd5Num = contentJsonObject.optString("md5_num");
					getDownloadCallBack().onSuccess(ret, strMd5Num, strPicPath);
				} else {
					// A nonzero ret is still delivered through onSuccess, with empty path and
					// checksum, so the receiver must test ret to tell the outcomes apart.
					getDownloadCallBack().onSuccess(ret, "", "");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				getDownloadCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
			}
		}
		else if (myReference == getSelfTestFd())
		{
			BusinessController.getInstance().stopTaskEx(myReference);
			setSelfTestFd(-1);
			try
			{
				if (response == null || "".equals(response))
				{
					BCLLog.e("MessageNotify buf == null");
					getSelfTestOrRestartCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jsonObject = new JSONObject(response);
				int ret = jsonObject.getInt("ret");
				// On success the device is logged off before the callback runs, so the receiver
				// sees the device already logged off.
				if (ret == 0)
				{
					logoffDevice();
					getSelfTestOrRestartCallBack().onSuccess(ret);
				}
				else
				{
					ret =  BusinessController.getInstance().getLastErrorCode();
					getSelfTestOrRestartCallBack().onError(ret);
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				getSelfTestOrRestartCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		else if (myReference == getSynchronizeFd()) {
			BusinessController.getInstance().stopTaskEx(myReference);
			setSynchronizeFd(-1);
			try
			{
				if (response == null || "".equals(response)) {
					BCLLog.e("MessageNotify buf == null");
					getTimeAndZoneCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jsonObject = new JSONObject(response);
				int ret = jsonObject.getInt("ret");
				// The returned ret is 0 on success; any other ret is replaced by
				// BusinessController's last error code before reporting.
				if (ret == 0) {
					getTimeAndZoneCallBack().onSuccess(ret);
				}
				else {
					ret =  BusinessController.getInstance().getLastErrorCode();
					getTimeAndZoneCallBack().onError(ret);
				}
			} catch (JSONException e) {
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				getTimeAndZoneCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		else if (myReference == getGetUserMangeFd())
		{
			BusinessController.getInstance().stopTaskEx(myReference);
			setGetUserMangeFd(-1);
			try
			{
				if (response == null || "".equals(response))
				{
					BCLLog.e("MessageNotify buf == null");
					getGetUserManegeCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.getInt("ret") == 0)
				{
					// A fresh list is built for each reply, so the callback always gets only the
					// users in this response.
					List<UserManagementParam> userManagementParamList=new ArrayList<>();
					JSONObject contentJsonObject = jsonObject.getJSONObject("content");
					JSONArray userJsonArray= contentJsonObject.getJSONArray("UserInfo");
					JSONObject userJsonObject;
					UserManagementParam userManagementParam;
					// Each UserInfo element needs name, password and auth; a missing key throws
					// and the whole reply is reported as a data error. Every entry starts
					// unselected.
					for (int i = 0; i < userJsonArray.length(); i++)
					{
						userManagementParam=new UserManagementParam();
						userJsonObject = (JSONObject) userJsonArray.get(i);
						
						userManagementParam.setUsername(userJsonObject.getString("name"));
						userManagementParam.setPassword(userJsonObject.getString("password"));
						userManagementParam.setAuth(userJsonObject.getInt("auth"));
						userManagementParam.setSelect(false);
						userManagementParamList.add(userManagementParam);
					}
					getGetUserManegeCallBack().onSuccess(userManagementParamList);
				}
				else
                {
					int ret =  BusinessController.getInstance().getLastErrorCode();
					getGetUserManegeCallBack().onError(ret);
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				getGetUserManegeCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		else if (myReference == getSetUserMangeFd())
		{
			BusinessController.getInstance().stopTaskEx(myReference);
			setSetUserMangeFd(-1);
			try
			{
				if (response == null || "".equals(response))
				{
					BCLLog.e("MessageNotify buf == null");
					// Every outcome reports the user-management command that was pending, so the
					// receiver knows which operation finished.
					getSetUserManegeCallBack().onError(getUserManageCMD(), TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}

				JSONObject jsonObject = new JSONObject(response);
				int ret =  jsonObject.getInt("ret");
                if (ret == 0)
				{
					getSetUserManegeCallBack().onSuccess(getUserManageCMD());
				}
				else if (getUserManageCMD()==TDConstants.UserManageCMD.USER_ADD) {
					getSetUserManegeCallBack().onError(TDConstants.UserManageCMD.USER_ADD, TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}
				else
				{
					ret =  BusinessController.getInstance().getLastErrorCode();
					getSetUserManegeCallBack().onError(getUserManageCMD(),ret);
				}
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				getSetUserManegeCallBack().onError(getUserManageCMD(),TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		else if (myReference == getGetFaceLibAndEnableFd())
		{
			BusinessController.getInstance().stopTaskEx(myReference);
			setGetFaceLibAndEnableFd(-1);
			try
			{
				if (response == null || "".equals(response))
				{
					BCLLog.e("buf == null");
					getGetFaceLibListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.getInt("ret") == 0)
				{
					JSONObject jsonObject2 = jsonObject.getJSONObject("content");
					// iResult inside "content" is a second status level; only 0 carries library
					// data, and both -2 and other values report TD_SDK_SETTING_FACE_NOT_SUPPORT.
					int iResult = jsonObject2.getInt("iResult");
					if (iResult == 0) {
						int iCount = jsonObject2.getInt("iCount");
						int iTotal = jsonObject2.getInt("iTotal");
						// The three arrays are parallel and are read up to iCount entries, so each
						// must hold at least iCount elements. The entries must be an integer id
						// and two strings or the casts fail.
						JSONArray libIDJsonArray=jsonObject2.getJSONArray("libIdList");
						JSONArray libNameJsonArray=jsonObject2.getJSONArray("libNameList");
						JSONArray libTextJsonArray=jsonObject2.getJSONArray("libTextList");
						
						FaceLibraryInfo info;
						for (int i = 0; i < iCount; i++)
						{
							info = new FaceLibraryInfo();
							info.setLibId((Integer) libIDJsonArray.get(i));
							info.setLibName((String)libNameJsonArray.get(i));
							info.setLibText((String) libTextJsonArray.get(i));
							// Entries are appended to the inherited list, so pages accumulate
							// across repeated requests in one fetch.
							getFaceLibraryInfoList().add(info);
						}
						// Libraries are fetched in pages of 20; request the next page while more remain
						setFaceLibIndex(getFaceLibIndex()+20);
						// For iTotal 45 the index goes 0 to 20 and page 20 is requested, then 40
						// and page 40 is requested, then 60 which is not below 45 so it resets to
						// 0. Three replies arrive in all. With iTotal at most 20 there is only
						// ever one request.
						if (iTotal > 20 && getFaceLibIndex() < iTotal) {
							getFaceLibListAndEnable(getFaceLibIndex());
						}else {
							setFaceLibIndex(0);
						}
					} else if (iResult == -2) {
						getGetFaceLibListCallBack().onError(TDMessageCode.TD_SDK_SETTING_FACE_NOT_SUPPORT.getValue());
					}else {
						getGetFaceLibListCallBack().onError(TDMessageCode.TD_SDK_SETTING_FACE_NOT_SUPPORT.getValue());
					}
				}
				else
                {
					 int ret =BusinessController.getInstance().getLastErrorCode();
					getGetFaceLibListCallBack().onError(ret);
					return;
				}
				// Reached after each page of a successful reply, so the callback may run several
				// times during one paged fetch, each time with the list accumulated so far.
				getGetFaceLibListCallBack().onSuccess(getFaceLibraryInfoList());
			} catch (JSONException e)
			{
				BCLLog.e("JSONException e error ");
				e.printStackTrace();
				getGetFaceLibListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
        // Starts a separate if chain, so it is tested after the chain above whenever that branch
        // did not return early.
        if (myReference == getAddFaceLibFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setAddFaceLibFd(-1);
            try
            {
                if (response == null || "".equals(response))
                {
                    getAddFaceLibListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("ret") == 0)
                {
                    JSONObject jsonObject2 = jsonObject.getJSONObject("content");
                    int iResult = jsonObject2.getInt("iResult");
                    if (iResult == 0)
                    {
                        getAddFaceLibListCallBack().onSuccess(iResult);
                    }
                    else
                    {
                        int ret = TDMessageCode.TD_SDK_SETTING_FACE_NOT_SUPPORT.getValue();
                        getAddFaceLibListCallBack().onError(ret);
                    }
                }
                else
                {
                    // A nonzero ret reports BusinessController's last error code, while a nonzero
                    // iResult inside a successful reply reports TD_SDK_SETTING_FACE_NOT_SUPPORT.
                    int ret = BusinessController.getInstance().getLastErrorCode();
                    getAddFaceLibListCallBack().onError(ret);
                }
            }catch (JSONException e)
            {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                getAddFaceLibListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            }
        }
        else if (myReference == getGetAlarmInCountFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setGetAlarmInCountFd(-1);
            if (response == null || "".equals(response))
            {
                BCLLog.e("buf == null ");
                getGetP2PAlarmInCountCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            try
            {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("ret") == 0)
                {
                    // As with the channel count, content is cached first so the alarm input count
                    // read through the getter reflects this reply.
                    saveHostInfo(jsonObject.getJSONObject("content"));
                    BusinessController.getInstance().stopTaskEx(getGetAlarmInCountFd());
                    setGetAlarmInCountFd(-1);
                    getGetP2PAlarmInCountCallback().onSuccess(getiAlarmInCount());
                }
                else
                {
                    getGetP2PAlarmInCountCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());

                }
            } catch (JSONException e)
            {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                getGetP2PAlarmInCountCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());

            }
            // Returns explicitly on every path, so nothing after this branch can run for an
            // alarm-input reply.
            return;
        }
        else if (myReference == getGetAlarmPushEnableFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setGetAlarmPushEnableFd(-1);
            // All failures in the alarm push branches, whether from an empty reply, a nonzero ret
            // or a parse error, report the same TD_DEFAULT_ERROR code.
            try
            {
                if (response == null || "".equals(response))
                {
                    getGetP2PAlarmPushEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("ret") == 0)
                {
                    JSONObject content=jsonObject.getJSONObject("content");
                    // Only the integer 1 means enabled; any other value, such as 0 or 2, becomes
                    // false.
                    boolean enableFlag=content.getInt("enabled")==1;
                    getGetP2PAlarmPushEnableCallBack().onSuccess(enableFlag);
                }
                else
                {
                    getGetP2PAlarmPushEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }catch (JSONException e)
            {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                getGetP2PAlarmPushEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        else if (myReference == getSetAlarmPushEnableFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setSetAlarmPushEnableFd(-1);
            try
            {
                if (response == null || "".equals(response))
                {
                    getSetP2PAlarmPushEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("ret") == 0)
                {
                    getSetP2PAlarmPushEnableCallBack().onSuccess();
                }
                else
                {
                    getSetP2PAlarmPushEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }catch (JSONException e)
            {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                getSetP2PAlarmPushEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        else if (myReference == getGetOfflineAlarmEnableFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setGetOfflineAlarmEnableFd(-1);
            try
            {
                if (response == null || "".equals(response))
                {
                    getGetP2POffLineAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("ret") == 0)
                {
                    JSONObject content=jsonObject.getJSONObject("content");
                    // Like push enable, offlineAlarmEnable is treated as on only when it equals 1.
                    boolean enableFlag= content.getInt("offlineAlarmEnable")==1;
                    getGetP2POffLineAlarmEnableCallBack().onSuccess(enableFlag);
                }
                else
                {
                    getGetP2POffLineAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }catch (JSONException e)
            {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                getGetP2POffLineAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        else if (myReference == getSetOfflineAlarmEnableFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setSetOfflineAlarmEnableFd(-1);
            try
            {
                if (response == null || "".equals(response))
                {
                    getSetP2POffLineAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("ret") == 0)
                {
                    getSetP2POffLineAlarmEnableCallBack().onSuccess();
                }
                else
                {
                    getSetP2POffLineAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }catch (JSONException e)
            {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                getSetP2POffLineAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        else if (myReference == getGetfaceAlarmEnableIsShowFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setGetfaceAlarmEnableIsShowFd(-1);
            try
            {
                if (response == null || "".equals(response))
                {
                    getGetP2PFaceAlarmEnableIsShowCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                // Two status levels map to a boolean: ret 0 with iResult 0 gives true; iResult -2,
                // or ret -2 at the outer level, gives false; any other value reports
                // TD_DEFAULT_ERROR.
                int ret =jsonObject.getInt("ret");
                if (ret == 0)
                {
                    JSONObject content=jsonObject.getJSONObject("content");
                    int iResult = content.getInt("iResult");
                    if (iResult == 0) {
                        getGetP2PFaceAlarmEnableIsShowCallBack().onSuccess(true);
                    }
                    else if (iResult ==-2)
                    {
                        getGetP2PFaceAlarmEnableIsShowCallBack().onSuccess(false);
                    }
                    else
					{
						getGetP2PFaceAlarmEnableIsShowCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
					}
                }
                else if (ret ==-2)
                {
                    getGetP2PFaceAlarmEnableIsShowCallBack().onSuccess(false);
                }
                else
                {
                    getGetP2PFaceAlarmEnableIsShowCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }catch (JSONException e)
            {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                getGetP2PFaceAlarmEnableIsShowCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        else if (myReference == getSetP2PAlarmEnableFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setSetP2PAlarmEnableFd(-1);
            if (response == null || "".equals(response))
            {
                getSetP2PAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());;
                return;
            }
            try
            {
                JSONObject jsonObject = new JSONObject(response);
                // ret -2 is passed straight through as the error code, while any other nonzero
                // value is replaced by BusinessController's last error code.
                int ret =  jsonObject.getInt("ret");
                int errorCode;
                if (ret == 0)
                {
                    getSetP2PAlarmEnableCallBack().onSuccess(ret);
                }
                else
                {
                    if(-2 == ret)
                        errorCode = ret;
                    else
                        errorCode = BusinessController.getInstance().getLastErrorCode();
                    getSetP2PAlarmEnableCallBack().onError(errorCode);
                }
            }catch (JSONException e)
            {
                e.printStackTrace();
                getSetP2PAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());;
            }
        }
        else if (myReference == getGetfaceAlarmEnableFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setGetfaceAlarmEnableFd(-1);
            try
            {
                if (response == null || "".equals(response))
                {
                    getGetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("ret") == 0)
                {
                    JSONObject content=jsonObject.getJSONObject("content");
                    // The raw "state" array is handed to the callback unparsed, so the receiver
                    // interprets its elements.
                    if (null == content)
                    {
                        getGetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                    else
                    {
                        JSONArray stateJsonArray=content.getJSONArray("state");
                        getGetP2PFaceAlarmEnableCallBack().onSuccess(stateJsonArray);
                    }
                }
                else
                {
                    getGetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }catch (JSONException e)
            {
                BCLLog.d("JSONException e error ");
                e.printStackTrace();
                getGetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        else if (myReference == getSetfaceAlarmEnableFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setSetfaceAlarmEnableFd(-1);
            try
            {
                if (response == null || "".equals(response))
                {
                    getSetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                // optInt returns 0 when "ret" is missing or not numeric, so such a reply counts as
                // success here, unlike branches that call getInt.
                int ret = jsonObject.optInt("ret");
                if (ret == 0)
                {
                    getSetP2PFaceAlarmEnableCallBack().onSuccess(ret);
                }
                else
                {
                    getSetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());

                }
            } catch (JSONException e)
            {
                BCLLog.d("JSONException e error ");
                e.printStackTrace();
                getSetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());

            }
        }
        else if (myReference == getGetChannelEnableConfigFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setGetChannelEnableConfigFd(-1);
            try
            {
                if (response == null || "".equals(response))
                {
                    getGetP2PChannelEnableConfigCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    getGetP2PChannelEnableConfigCallBack().onError(10086);
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("ret") == 0)
                {
                    JSONObject content=jsonObject.getJSONObject("content");
                    // As with face alarm state, the "alarm_enable" array is passed to the callback
                    // unparsed.
                    JSONArray json=content.getJSONArray("alarm_enable");
                    getGetP2PChannelEnableConfigCallBack().onSuccess(json);
                }
                else
                {
                    getGetP2PChannelEnableConfigCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }catch (JSONException e)
            {
                BCLLog.d("JSONException e error ");
                e.printStackTrace();
                getGetP2PChannelEnableConfigCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        else if (myReference == getSetP2PFaceAlarmEnableFd())
        {
            BusinessController.getInstance().stopTaskEx(myReference);
            setSetP2PFaceAlarmEnableFd(-1);
            try
            {
                if (response == null || "".equals(response))
                {
                    getSetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                // getInt is used here, so a missing "ret" goes to the catch and reports
                // TD_DEFAULT_ERROR; a nonzero ret reports BusinessController's last error code.
                int ret = jsonObject.getInt("ret");
                if (ret == 0)
                {
                    getSetP2PFaceAlarmEnableCallBack().onSuccess(ret);
                }
                else
                {
                    ret =  BusinessController.getInstance().getLastErrorCode();
                    getSetP2PFaceAlarmEnableCallBack().onError(ret);
                }
            } catch (JSONException e)
            {
                BCLLog.d("JSONException e error ");
                e.printStackTrace();
                getSetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        else if (myReference == getGetEasyDeviceInfoFd())
        {
            // This branch gives the caller the raw "content" object as a JSON string instead of
            // caching it through saveHostInfo.
            BusinessController.getInstance().stopTaskEx(getGetEasyDeviceInfoFd());
            setGetEasyDeviceInfoFd(-1);
            if (response == null || "".equals(response))
            {
                getGetDeviceInfoCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());;
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(response);
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    JSONObject contentJsonObject = jsonObject.getJSONObject("content");
                    String strJson = contentJsonObject.toString();
                    getGetDeviceInfoCallBack().onSuccess(strJson);
                }else {
                    // A nonzero ret is forwarded unchanged as the error code, with no mapping to a
                    // TDMessageCode value.
                    getGetDeviceInfoCallBack().onError(ret);
                }
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                getGetDeviceInfoCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());;
            }
        }
    }

    /*
     * Implements device operations on the platform side by driving BusinessController tasks. Each
     * request creates a native task handle (fd), starts it with startTask, and sends the reply either
     * through the shared messageCallBack, with the caller's listener kept on the base class through a
     * setter, or through a per-call MessageCallBackController whose listener parses the JSON reply
     * itself. Handles are kept through base-class getters and setters, with -1 meaning no task, and
     * destroy stops every live one before logging off. Nearly every request requires getIsOnline() to
     * be 1 and a logon fd other than -1; otherwise the caller gets TD_SDK_DEVICE_NOT_ONLINE.
     */
    /**
     * @Description 平台接口
     **/



    /**
     * Every handle below follows the same pattern: stopTaskEx only when the handle is not -1, then
     * reset it to -1 so a second destroy does not stop an already stopped task.
     */
    @Override
    public void destroy() {
        if (getGetWgVersionFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetWgVersionFd());
            setGetWgVersionFd(-1);
        }
        if (getGetChannelNumFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetChannelNumFd());
            setGetChannelNumFd(-1);
        }
        if (getGetKernelVersionFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetKernelVersionFd());
            setGetKernelVersionFd(-1);
        }
        if (getGetAlarmOutFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAlarmOutFd());
            setGetAlarmOutFd(-1);
        }
        if (getSetAlarmOutFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetAlarmOutFd());
            setSetAlarmOutFd(-1);
        }
        if (getGetDeviceInfoFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetDeviceInfoFd());
            setGetDeviceInfoFd(-1);
        }

        if (getSet3DPointFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSet3DPointFd());
            setSet3DPointFd(-1);
        }

        if (getSetCruiseFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetCruiseFd());
            setSetCruiseFd(-1);
        }

        if (getGetAudioSampleRatefd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAudioSampleRatefd());
            setGetAudioSampleRatefd(-1);
        }

        if (getGetDevAbilityEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetDevAbilityEnableFd());
            setGetDevAbilityEnableFd(-1);
        }

        if (getGetChannelIntelAlarmFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetChannelIntelAlarmFd());
            setGetChannelIntelAlarmFd(-1);
        }

        if (getImageDownloadFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getImageDownloadFd());
            setImageDownloadFd(-1);
        }

        if (getSelfTestFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSelfTestFd());
            setSelfTestFd(-1);

        }

        if (getSynchronizeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSynchronizeFd());
            setSynchronizeFd(-1);

        }

        if (getGetUserMangeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetUserMangeFd());
            setGetUserMangeFd(-1);

        }

        if (getSetUserMangeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetUserMangeFd());
            setSetUserMangeFd(-1);

        }

        if (getGetAlarmInCountFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAlarmInCountFd());
            setGetAlarmInCountFd(-1);

        }

        if (getGetAlarmPushEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAlarmPushEnableFd());
            setGetAlarmPushEnableFd(-1);

        }

        if (getSetAlarmPushEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetAlarmPushEnableFd());
            setSetAlarmPushEnableFd(-1);

        }

        if (getGetOfflineAlarmEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetOfflineAlarmEnableFd());
            setGetOfflineAlarmEnableFd(-1);

        }

        if (getSetOfflineAlarmEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetOfflineAlarmEnableFd());
            setSetOfflineAlarmEnableFd(-1);

        }
        if (getGetfaceAlarmEnableIsShowFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetfaceAlarmEnableIsShowFd());
            setGetfaceAlarmEnableIsShowFd(-1);

        }

        if (getGetfaceAlarmEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetfaceAlarmEnableFd());
            setGetfaceAlarmEnableFd(-1);

        }

        if (getSetfaceAlarmEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetfaceAlarmEnableFd());
            setSetfaceAlarmEnableFd(-1);

        }

        if (getGetChannelEnableConfigFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetChannelEnableConfigFd());
            setGetChannelEnableConfigFd(-1);
        }
        if (getSetP2PAlarmEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetP2PAlarmEnableFd());
            setSetP2PAlarmEnableFd(-1);
        }
        if (getGetP2PDevAbilityEnableCallBackFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetP2PDevAbilityEnableCallBackFd());
            setGetP2PDevAbilityEnableCallBackFd(-1);
        }

        // Logoff comes last, after every task bound to the logon has been stopped.
        isGetRecordEnable = false;
        logoffDevice();
    }

    /**
     * Does nothing, so the listener passed here is never called; the same holds for the other
     * empty overrides below.
     */
    @Override
    public void changeDeviceWifiWorkMode(TDSDKListener.TDWifiSTACallBack tdWifiSTACallBack) {

    }

    @Override
    public void downLoadPic(boolean isForce, String picDecodeName, String Url, int channelNum, int type, Client_DVR_TIME downloadTime, TDSDKListener.TDDownloadCallBack callBack) {
        // Both conditions are needed: a device marked online but without a logon fd is still
        // reported as not online.
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            // Only one image download is kept per device; a new request stops and replaces the
            // previous one.
            if (getImageDownloadFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getImageDownloadFd());
                setImageDownloadFd(-1);
            }
            long imageDownloadFd = -1;
            // A task is created only when forced or when one-hole is not enabled. For example,
            // isForce false with isOneHoleEnable() true leaves the fd at -1, and the caller gets
            // TD_HTTPS_REQUEST_ERROR from the else branch below.
            if (isForce || !getDeviceAuth().isOneHoleEnable()) {
                imageDownloadFd = BusinessController.getInstance().sdkGetPicture(picDecodeName, Url, getProductId(), channelNum, type, downloadTime, 20, 0, messageCallBack);
            }

            // The fd is stored even when it is -1, so destroy and the next download see that no
            // task is live.
            setImageDownloadFd(imageDownloadFd);
            if (imageDownloadFd != -1) {
                // The listener is stored only after a successful start; on a failed start the
                // created fd stays stored and is stopped later by destroy or by the next download.
                if (BusinessController.getInstance().startTask(getImageDownloadFd()) == 0) {
                    setDownloadCallBack(callBack);
                } else {
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    BCLLog.e("BusinessController.getInstance().startTask(getImageDownloadfd()) != 0");
                }
            } else {
                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                BCLLog.e("downLoadPic() == -1");
            }
        } else {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }


    }

    @Override
    public void getAbilityArray(TDSDKListener.TDGetAbilityArrayCallBack tdGetAbilityArrayCallBack) {

    }

    @Override
    public void checkDevNetDetectSupport(String s, TDSDKListener.TDDevSupportCallback callback) {

    }

    @Override
    public void activationDevice(String pwd, String usermailOrPhoneNum, TDSDKListener.TDWifiActivationCallBack tdWifiActivationCallBack) {

    }

    @Override
    public void activateDeviceP2PConfig(TDSDKListener.TDWifiDeviceConfigCallBack tdWifiDeviceConfigCallBack) {

    }

    @Override
    public void deleteAudioRecording(String deleteFileName, TDSDKListener.TDDeleteAudioRecordingCallBack callback) {
        // Null or empty input returns without any callback, since there may be no listener to
        // tell.
        if (callback == null || deleteFileName == null || "".equals(deleteFileName)) {
            return;
        }

        int errorReason;
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            // This task gets its own controller and is not stored on the object, so destroy never
            // stops it; the listener stops its own task as soon as the reply arrives.
            long deleteAudioRecordingFd = BusinessController.getInstance().sdkDeleteAudioRecording(getLogonFd(), deleteFileName, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long fd, String buf, int errorCode, int buflen) {
                    BusinessController.getInstance().stopTaskEx(fd);
                    // An empty reply counts as a data error, not as success.
                    if (buf == null || "".equals(buf)) {
                        BCLLog.e("MessageNotify buf == null");
                        callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(buf);
                        // getInt throws JSONException when "ret" is missing, and that lands in the
                        // catch below as TD_HTTPS_DATA_ERROR.
                        int errorCodeRes = jsonObject.getInt("ret");
                        // Only ret 0 is success; any other device code is reported as
                        // TD_HTTPS_DATA_ERROR, so the caller loses the device's own code.
                        if (errorCodeRes == 0) {
                            callback.onSuccess(errorCodeRes);
                        } else {
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            // Both branches return here so the shared onError at the end does not fire a second
            // time after a start failure has already been reported.
            if (deleteAudioRecordingFd != -1) {
                if (BusinessController.getInstance().startTask(deleteAudioRecordingFd) != 0) {
                    callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
                return;
            } else {
                errorReason = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
            }
        } else {
            errorReason = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
        }

        // The single error exit for an offline device or a task that could not be created.
        callback.onError(errorReason);
    }

    @Override
    public void addAudioRecord(RecordingAudioEx recordingAudioEx, TDSDKListener.TDAddAudioRecordCallBack callback) {
        // With no listener or no record there is nobody to report to, so the call is dropped
        // silently.
        if (callback == null || recordingAudioEx == null) {
            return;
        }

        int errorReason;
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            // Like the delete above, the task is unbound from the object and stops itself inside
            // its own reply listener.
            long addAudioRecordingFd = BusinessController.getInstance().sdkManageAudioRecording(getLogonFd(), 0, recordingAudioEx, 0, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long fd, String buf, int errorCode, int buflen) {
                    BusinessController.getInstance().stopTaskEx(fd);
                    if (buf == null || "".equals(buf)) {
                        BCLLog.e("MessageNotify buf == null");
                        callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(buf);
                        int errorCodeRes = jsonObject.getInt("ret");
                        if (errorCodeRes == 0) {
                            callback.onSuccess(errorCodeRes);
                        } else {
                            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (addAudioRecordingFd != -1) {
                if (BusinessController.getInstance().startTask(addAudioRecordingFd) != 0) {
                    callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
                return;
            } else {
                errorReason = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
            }
        } else {
            errorReason = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
        }

        callback.onError(errorReason);
    }

    @Override
    public void addFaceLib(String faceRegLibParam, String faceRegLibFinishParam, TDSDKListener.TDAddFaceLibListCallBack callback) { // 下发添加人脸库
        // There is no null check on callback, so every path below calls onError or stores the
        // listener.
        int errorReason;

        if (getIsOnline() == 1 && getLogonFd() != -1) {
            // Any earlier add-face-lib task is stopped first, so only the newest request can reply
            // through messageCallBack.
            if (getAddFaceLibFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getAddFaceLibFd());
                setAddFaceLibFd(-1);
            }
            setAddFaceLibFd(BusinessController.getInstance().sdkSetfaceLibConfig(getLogonFd(), -1,
                    faceRegLibParam, faceRegLibFinishParam, messageCallBack));
            if (getAddFaceLibFd() != -1) {
                if (BusinessController.getInstance().startTask(getAddFaceLibFd()) == 0) {
                    // The listener is kept on the base class so that the reply, which arrives
                    // through the shared messageCallBack, can reach it.
                    setAddFaceLibListCallBack(callback);
                    return;
                } else {
                    // A failed start leaves the created fd stored; the next addFaceLib call stops
                    // it.
                    errorReason = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
                }
            } else {
                errorReason = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
            }
        } else {
            errorReason = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
        }

        callback.onError(errorReason);
    }

    @Override
    public void formatDisk(FormatDiskConfig formatDiskConfig, TDSDKListener.TDFormatDiskCallBack callback) {
        // Without a listener the format is not even attempted.
        if (callback == null) {
            return;
        }

        int errorReason;
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long setconfigExDesfety = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(),
                    0, 57, formatDiskConfig,
                    new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                        @Override
                        public void MessageNotify(long l, String buf, int errorCode, int buflen) {
                            // The listener stops its own task first, because this handle is never
                            // kept on the object.
                            BusinessController.getInstance().stopTaskEx(l);

                            if (buf == null || "".equals(buf)) {
                                BCLLog.e("MessageNotify buf == null");
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }

                            try {
                                JSONObject jsonObject = new JSONObject(buf);
                                // Any reply that carries "ret" goes to onSuccess with the device's
                                // code, even a non-zero one. For example, {"ret":3} gives
                                // onSuccess(3), so callers must check the code. A reply without
                                // "ret" falls back to getLastErrorCode().
                                if (jsonObject.has("ret")) {
                                    int retCode = jsonObject.getInt("ret");
                                    callback.onSuccess(retCode);
                                } else {
                                    int reason = BusinessController.getInstance().getLastErrorCode();
                                    callback.onError(reason);
                                }
                            } catch (JSONException e) {
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                e.printStackTrace();
                            }
                        }
                    }));
            if (setconfigExDesfety != -1) {
                if (BusinessController.getInstance().startTask(setconfigExDesfety) != 0) {
                    callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }

                // The listener is also stored on the base class through setFormatDiskCallBack,
                // even after a failed start has already been reported with onError.
                setFormatDiskCallBack(callback);
                return;
            } else {
                errorReason = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
            }
        } else {
            errorReason = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
        }

        callback.onError(errorReason);
    }

    @Override
    public void get3DPresetCruiseEnable(int chnID, TDSDKListener.TDGet3DPresetCruiseAuthorityListener callback) {
        int errorMsg;
        // The API check comes first, so a failed check gives TD_HTTPS_ACCESS_TOKEN_INVALID
        // whatever the device state is.
        if (!BusinessController.getInstance().isUseApiEnable()) {
            errorMsg = TDConstants.TDMessageCode.TD_HTTPS_ACCESS_TOKEN_INVALID.getValue();
        } else if (chnID < 0 || getLogonFd() == -1 || getIsOnline() != 1) {
            errorMsg = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
        } else {
            int[] valueArray = new int[1];
            valueArray[0] = 0;
            DeviceAbility deviceAbility = new DeviceAbility();
            //通道号从0开始
            deviceAbility.setChnNum(chnID);
            // The query asks for three ability ids at once. The result array in the reply listener
            // has the same length, three.
            int idArray[] = new int[3];
            idArray[0] = 15;
            idArray[1] = 16;
            idArray[2] = 17;
            deviceAbility.setCount(idArray.length);
            deviceAbility.setValue_list(valueArray);
            deviceAbility.setId_list(idArray);
            deviceAbility.setResult(0);

            // The task gets its own controller and is not stored, so it stops itself when the
            // reply comes.
            long setCruiseFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), chnID, 68, deviceAbility, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long fd, String s, int errorCode, int buflen) {
                    BusinessController.getInstance().stopTaskEx(fd);
                    try {
                        // The values are copied in reply order, and any slot without a returned
                        // value stays 0. For example, value_list [1,0] gives {1,0,0}.
                        int[] callBackValueArray = new int[3];
                        // An empty reply carries no ret, so the SDK's last error code is passed on
                        // instead.
                        if (TextUtils.isEmpty(s)) {
                            int error = BusinessController.getInstance().getLastErrorCode();
                            callback.onError(error);
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(s);
                        //错误码 0成功 其他失败
                        int ret = jsonObject.optInt("ret");
                        if (ret == 0) {
                            JSONObject jsonObjectContent = jsonObject.optJSONObject("content");
                            if (jsonObjectContent != null) {
                                // getJSONArray throws when either list is missing, and the catch
                                // turns that into TD_HTTPS_DATA_ERROR.
                                JSONArray jsonArray = jsonObjectContent.getJSONArray("value_list");
                                JSONArray jsonArrayID = jsonObjectContent.getJSONArray("id_list");
                                // An empty value or id list counts as a data error even when ret
                                // is 0.
                                if (jsonArray.length() < 1 || jsonArrayID.length() < 1) {
                                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                } else {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        int value = jsonArray.optInt(i);
                                        callBackValueArray[i] = value;
                                    }
                                    callback.onSuccess(ret, callBackValueArray);
                                }
                            } else {
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } else {
                            //返回值数组为null
                            callback.onSuccess(ret, null);

                        }
                    } catch (JSONException e) {
                        BCLLog.e("e " + e.getMessage());
                        callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            // A successful start returns at once; start and creation failures fall through to the
            // single onError at the end.
            if (setCruiseFd != -1) {
                if (BusinessController.getInstance().startTask(setCruiseFd) != 0) {
                    BCLLog.e("startTask set3DLocationFd failed");
                    errorMsg = TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue();
                } else {
                    return;
                }
            } else {
                BCLLog.e("setCruisefd == -1");
                errorMsg = TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue();
            }
        }

        callback.onError(errorMsg);
    }

    @Override
    public void changeLogonHostInfo(String ip, String ipPort, TDSDKListener.TDChangeLogonHostInfoCallBack changeLogonHostInfoCallBack) {
        // A null listener only logs, since there is nobody to tell about the outcome.
        if (changeLogonHostInfoCallBack == null) {
            BCLLog.e("changeLogonHostInfoCallBack == null");
            return;
        }

        // Only empty strings are rejected; null passes this check, because "".equals(null) is
        // false.
        if ("".equals(ip) || "".equals(ipPort)) {
            changeLogonHostInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }

        // The ip and port are stored through setUsername and setPassword. Logoff runs before logon
        // so the old session is closed before the new one opens.
        setUsername(ip);
        setPassword(ipPort);
        logoffDevice();
        logonDevice();
        // Success is reported right after logonDevice returns; it does not depend on any result of
        // that call.
        changeLogonHostInfoCallBack.onSuccess(0);
    }

    /**
     * 检测登录状态
     */
    public void checkLoginStatus() {
        // Without a logon fd there is no session to check, so nothing is broadcast.
        if (getLogonFd() == -1) {
            return;
        }

        // Only an explicit offline state sends the broadcast; an online device sends nothing.
        if (getIsOnline() == 0) {
            sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
        }
    }

    /*
     * Queries a logged-in device for alarm-related settings: alarm output port states, per-channel
     * alarm recording enable, the temperature alert alarm detail, alert and preset abilities,
     * per-channel alert plan state, and a face alarm ability bitmask. Every query follows the same
     * order. It checks the callback, the online flag and the logon handle, then builds a request
     * object and creates a task through BusinessController with a listener. Only after that does it
     * call startTask. The device answers later in the listener, which stops the task, parses a JSON
     * reply carrying "ret" and "content", and reports through the callback's onSuccess or onError.
     */
    /**
     * Relies on state kept by TDDeviceBaseInfo: the online flag, the logon handle, the alarm-out task
     * handle and the channel auth list. Each public query is one-shot: it reports at most once, either
     * synchronously when setup fails or later from the task listener.
     */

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


    /*
     * Issues alarm-plan, alarm-state, audio-channel, channel-name and channel-count queries against a
     * logged-in device through the BusinessController singleton, and turns its JSON replies into
     * callbacks. Most queries share one asynchronous shape: check the callback and the online state,
     * create a task bound to a per-call MessageCallBackController, then start it. The reply listener
     * stops that task and then parses the text. Error codes come from the creation or start step, or
     * from the parsed reply. Channel auth details and channel count are held in state inherited from
     * TDDeviceBaseInfo, so later calls reuse values that earlier replies filled in.
     */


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

    /*
     * Asks a logged-in device for its state and capabilities through BusinessController tasks and
     * reports each result to a TDSDKListener callback. Most requests follow the same sequence. The
     * method checks the callback and checks that the device is online, meaning getIsOnline() is 1 and
     * the logon handle is not -1. It then creates a task bound to a listener, rejects a handle of -1,
     * and starts the task. Later, MessageNotify stops the task, reads the JSON reply's "ret" and
     * "content", and answers the callback. getDeviceInfo and getDevTimeEnable instead keep their task
     * handle in base-class state, and one request runs synchronously on its own thread.
     */
    /**
     * Device-info implementation whose requests all share the base class's logon handle and online
     * flag, so every request needs a successful logon first.
     */

    /**
     * Reads cloud-update version entries for iType; the reply is turned into a CloudVersionInfo
     * whose four arrays have exactly iCount entries each.
     */
    @Override
    public void getDevCloudupdateGetVersionInfo(int iChn, int[] iType, int iTypeNum, TDSDKListener.TDGetDevCloudupdateGetVersionInfoCallBack callback) {
        if (callback == null) {
            return;
        }
        //设备在线
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            // The listener runs when the reply arrives, after this method has returned; each of
            // its paths answers the callback exactly once.
            long fd = BusinessController.getInstance().sdkDevCloudupdateGetVersioninfo(getLogonFd(), iChn, iType, iTypeNum, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long lalarmfd, String strresponse, int userID, int ret) {
                    // The task is stopped before parsing, so its handle is released whether the
                    // reply is accepted, rejected or unparsable.
                    BusinessController.getInstance().stopTaskEx(lalarmfd);
                    if (strresponse == null || "".equals(strresponse)) {
                        BCLLog.e("MessageNotify buf == null");
                        callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(strresponse);
                        // A non-zero "ret" means the request itself failed, so the SDK's last
                        // error code is passed on instead of a data error.
                        int ret1 = jsonObject.getInt("ret");
                        if (ret1 == 0) {
                            JSONObject object = jsonObject.getJSONObject("content");
                            int iResult = object.getInt("iResult");
                            // A zero "ret" can still carry a device-side failure in "iResult"; any
                            // non-zero value is reported as a data error.
                            if (iResult == 0) {
                                int iCount = object.getInt("iCount");
                                int iType = object.getInt("iType");
                                JSONArray chn = object.getJSONArray("chn");
                                JSONArray ver = object.getJSONArray("ver");
                                JSONArray date = object.getJSONArray("date");
                                JSONArray reserv = object.getJSONArray("reserv");
                                // Rejects a negative count, which would make new int[iCount] throw
                                // NegativeArraySizeException; that exception is not a
                                // JSONException and would escape the handler. For example, iCount
                                // 3 with a two-entry "ver" is also refused here.
                                if (iCount < 0 || iCount > chn.length() || iCount > ver.length()
                                        || iCount > date.length() || iCount > reserv.length()) {
                                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }
                                CloudVersionInfo dataInfo = new CloudVersionInfo();
                                dataInfo.setiCount(iCount);
                                dataInfo.setiType(iType);
                                dataInfo.setiChn(new int[iCount]);
                                dataInfo.setStrVer(new String[iCount]);
                                dataInfo.setStrDate(new String[iCount]);
                                dataInfo.setStrReserv(new String[iCount]);
                                for (int i = 0; i < iCount; i++) {
                                    // Entries are cast directly, so "chn" elements must be
                                    // integers and the other arrays must hold strings; any other
                                    // type throws ClassCastException.
                                    dataInfo.getiChn()[i] = (Integer) chn.get(i);
                                    dataInfo.getStrVer()[i] = (String) ver.get(i);
                                    dataInfo.getStrDate()[i] = (String) date.get(i);
                                    dataInfo.getStrReserv()[i] = (String) reserv.get(i);
                                }
                                callback.onSuccess(dataInfo);
                            } else {
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } else {
                            int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                            callback.onError(lastErrorCode);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            // A handle of -1 means no task was created, so the listener will never run and the
            // failure is reported here.
            if (fd == -1) {
                callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            // If the task fails to start, the error is reported right away.
            if (BusinessController.getInstance().startTask(fd) != 0) {
                callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
            return;
        }
        callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
    }

    @Override
    public void getCloudUpdateDetect(int iChn, TDSDKListener.TDGetCloudUpdateDetectCallback callback) {

    }

    /**
     * Fetches cloud-update status on a new thread, because sdkDevCloudupdateGetStat returns its
     * result synchronously. Both the success and error callbacks therefore run on that background
     * thread.
     */
    @Override
    public void getDevCloudupdateGetStat(int channel, int type, TDSDKListener.TDGetDevCloudupdateGetStatCallBack callback) {
        if (callback == null) {
            return;
        }
        //设备在线
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            //开启子线程请求数据
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // The type and channel are placed in the object before the call, and the SDK
                    // call fills in the remaining fields of that same object.
                    CloudUpdateStat cloudUpdateStat = new CloudUpdateStat();
                    cloudUpdateStat.setiType(type);
                    cloudUpdateStat.setiChn(channel);
                    int i = BusinessController.getInstance().sdkDevCloudupdateGetStat(getLogonFd(), channel, cloudUpdateStat);
                    // Success needs both a zero return and a zero iResult. For example, a return
                    // of 0 with iResult 1 is reported as a request error.
                    if (i == 0&&cloudUpdateStat.getiResult()==0) {
                        callback.onSuccess(cloudUpdateStat);
                    } else {
                        callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }

                }
            }.start();
        } else {
            // The offline case is answered synchronously on the caller's thread, unlike the
            // threaded path.
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }

    }

    /**
     * Sends the time configuration with sdkSetconfigEx on channel 0 with type 7, and reports the
     * "enabled" flag found in the reply.
     */
    @Override
    public void getDevTimeEnable(ConfigDevTime time, TDSDKListener.TDGetDevTimeEnable getDevTimeEnable) {
        // The offline path reports code 2 instead of the TDMessageCode values that the other
        // methods use.
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getDevTimeEnable.getGetDevTimeEnableFailed(2);

            return;
        }
        // a supplied callback is answered with a failure at once
        if (getDevTimeEnable != null) {
            getDevTimeEnable.getGetDevTimeEnableFailed(-1);
            return;
        }
        if (getGetDvrTimeEnabledfd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetDvrTimeEnabledfd());
        }
        // The raw listener is passed without a MessageCallBackController wrapper, and it never
        // stops its own task. The handle is kept through setSetDvrTimeEnabledfd and stopped at the
        // start of the next call.
        long setDvrTimeEnabledfd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 7, time, new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long l, String s, int i, int i1) {
                if (s == null || "".equals(s)) {
                    BCLLog.e("setDvrTimeEnabledfd", "MessageNotify buf == null");
                    getDevTimeEnable.getGetDevTimeEnableFailed(-1);
                    return;
                }
                try {
                    JSONObject jobj = new JSONObject(s);
                    if (jobj.getInt("ret") == 0) {

                        JSONObject jsonObject = (JSONObject) jobj.get("content");
                        // Only the value 1 counts as enabled; 0 or any other integer is reported
                        // as false.
                        boolean meridiem = jsonObject.getInt("enabled") == 1;
                        getDevTimeEnable.getGetDevTimeEnableSuccess(meridiem);
                    } else {
                        getDevTimeEnable.getGetDevTimeEnableFailed(-1);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getDevTimeEnable.getGetDevTimeEnableFailed(-1);
                }
            }
        });
        // The handle is stored only after the task has started, so a failed start leaves the
        // previously stored handle in place.
        if (BusinessController.getInstance().startTask(setDvrTimeEnabledfd) != 0) {
            getDevTimeEnable.getGetDevTimeEnableFailed(-1);
        } else {
            setSetDvrTimeEnabledfd(setDvrTimeEnabledfd);
        }
    }

    /**
     * Answers synchronously on the caller's thread and never contacts the device.
     */
    @Override
    public void getDeviceType(TDSDKListener.TDGetDeviceTypeCallBack getDeviceTypeCallback) {
        //因为该类之默认为P2P连接方式，所以此处直接返回P2P类型
        getDeviceTypeCallback.onSuccess(TDEnumeration.ConnType.P2P.getValue());
    }

    /**
     * Reads per-channel states with sdkGetConfigEx type 30 and returns one TDChannelStatus per
     * channel, numbered from 1.
     */
    @Override
    public void getChannelsStatus(final TDSDKListener.TDGetChannelsStatusCallback getChannelsStatusCallback) {
        if (getChannelsStatusCallback == null) {
            BCLLog.e("getChannelsStatusCallback == null");
            return;
        }
        //判断当前设备是否在线
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // The same object serves as the request argument and is captured by the listener, which
        // fills it with the reply's channel, stream and state array.
        final ChannelStatus alarmPopupConfig = new ChannelStatus();
        long getChannelStatusFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 30, alarmPopupConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long lnotifyfd, String strresponse, int i1, int j1) {
                // The task is stopped first, so every parse outcome releases the handle.
                BusinessController.getInstance().stopTaskEx(lnotifyfd);

                try {
                    if (strresponse == null || "".equals(strresponse)) {
                        BCLLog.e("MessageNotify buf == null");
                        getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(strresponse);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        // The "stream" field goes to setStreamType and the "channel" field goes to
                        // setChannel.
                        int ichannel = jsonObject.getInt("stream");
                        int ichn = jsonObject.getInt("channel");
                        alarmPopupConfig.setChannel(ichn);
                        alarmPopupConfig.setStreamType(ichannel);
                        JSONArray content = jsonObject.getJSONArray("statenable");
                        if (content == null) {
                            getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        int chnstate[] = new int[content.length()];
                        for (int i = 0; i < content.length(); i++) {
                            chnstate[i] = content.getInt(i);
                        }
                        alarmPopupConfig.setChnState(chnstate);
                        // An empty "statenable" array is reported as a request error, so the
                        // callback never receives an empty list.
                        if (alarmPopupConfig.getChnState().length <= 0) {
                            getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                            return;
                        }
                        List<TDChannelStatus> datalist = new ArrayList<TDChannelStatus>();
                        int channelNumber = alarmPopupConfig.getChnState().length;
                        // Clamps to the device's known channel count when that count is positive
                        // and smaller than the reply. For example, a count of 4 with 8 states
                        // yields 4 entries. A count of 0 or 16 with 8 states yields all 8.
                        if (getiChannelCount() > 0 && getiChannelCount() < channelNumber) {
                            channelNumber = getiChannelCount();
                        }
                        for (int i = 0; i < channelNumber; i++) {
                            TDChannelStatus channelStatus = new TDChannelStatus();
                            // Channel numbers are 1-based, while the state is read from 0-based
                            // index i.
                            channelStatus.setChannelNo(i + 1);
                            channelStatus.setStatus(alarmPopupConfig.getChnState()[i]);
                            datalist.add(channelStatus);
                        }
                        getChannelsStatusCallback.onSuccess(datalist);
                    } else {
                        // A non-zero "ret" passes on the SDK's last error code rather than a fixed
                        // data-error value.
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        getChannelsStatusCallback.onError(errorCode);
                    }
                } catch (JSONException e) {
                    BCLLog.d("JSONException e error ");
                    e.printStackTrace();
                    getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        // A handle of -1 means no task exists and the listener will never fire, so the error is
        // reported here.
        if (getChannelStatusFd == -1) {
            BCLLog.e("getChannelStatusFd == -1");
            getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(getChannelStatusFd) != 0) {
            BCLLog.e("getChannelStatusFd!startTask");
            getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    @Override
    public void getCustomAlertToneEnable(TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {

    }

    @Override
    public void getCustomAlertRealName(int loginID, int chanleID, int alarmType, TDSDKListener.TDCustomAlertRealNameListener tdGetDvrTimeEnabledCallBack) {

    }

    @Override
    public void getDeviceTalkAbility(int iChn, TDSDKListener.TDGetDeviceTalkAbilityListener tdGetDvrTimeEnabledCallBack) {

    }

    @Override
    public void getDeviceMaintainCallBack(TDSDKListener.TDGetDeviceMaintainCallBack getDeviceMaintainCallBack) {

    }

    @Override
    public void getDevctivationStatus(TDSDKListener.TDWifiActivationStatusCallBack tdWifiActivationStatusCallBack) {

    }

    @Override
    public void getDeviceFactoryID(TDSDKListener.TDWifiGetDeviceFactoryIDCallBack getDeviceFactoryCallBack) {

    }

    /**
     * Requests host information for getProductId() through the shared messageCallBack. The result
     * is not delivered by a local listener; it goes through the callback stored in base-class
     * state.
     */
    @Override
    public void getDeviceInfo(final TDSDKListener.TDGetDeviceInfoCallBack getInfoCallback) {
        if (getInfoCallback == null) {
            BCLLog.e("getChannelNumCallback == null");
            return;
        }
        //判断当前设备是否在线
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getInfoCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // The callback is stored before the task starts, so it is already in place when the shared
        // listener receives the reply.
        setGetDeviceInfoCallBack(getInfoCallback);
        long getEasyDeviceInfoFd = getGetEasyDeviceInfoFd();
        // A previous host-info task is stopped and its handle cleared, so only the newest request
        // stays tracked.
        if (getEasyDeviceInfoFd != -1) {
            BusinessController.getInstance().stopTaskEx(getEasyDeviceInfoFd);
            setGetEasyDeviceInfoFd(-1);
        }
        long hostinfo = BusinessController.getInstance().getHostinfo(getProductId(), messageCallBack);
        if (hostinfo == -1) {
            getInfoCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(hostinfo) != 0) {
            getInfoCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        // The handle is recorded only after a successful start; after either failure the stored
        // handle remains -1.
        setGetEasyDeviceInfoFd(hostinfo);
    }

    @Override
    public void getDeviceNoticeList(String alarmIdList, TDSDKListener.TDGetDeviceNoticeCallback getDeviceNoticeCallBack) {

    }

    @Override
    public void getDeviceSpeechAbility(TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {

    }

    @Override
    public void getColorModelEnableWithChannelNo(int iChn, TDSDKListener.TDGetRedFullSupportAbilityWithChannelNoCallBack getRedFullSupportAbilityWithChannelNoCallBack) {

    }

    @Override
    public void getDeviceMaintainAbility(TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {

    }

    /**
     * Queries ability id 20 with sdkGetConfigEx type 68 on channel argument 1, and reports each
     * returned id/value pair separately.
     */
    @Override
    public void getCloudUpdateEnable(TDSDKListener.TDGetCloudUpdateEnableCallBack getCloudUpdateEnableCallBack) {
        if (getCloudUpdateEnableCallBack == null) {
            return;
        }
        //设备在线
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            DeviceAbility deviceAbility = new DeviceAbility();
            // The ability's channel number is set to Integer.MAX_VALUE, while the request itself
            // is sent for channel 1.
            deviceAbility.setChnNum(Integer.MAX_VALUE);
            int[] data = new int[]{20};
            deviceAbility.setCount(data.length);
            deviceAbility.setId_list(data);
            long fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 1, 68, deviceAbility, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

                @Override
                public void MessageNotify(long lnotifyfd, String strresponse, int i1, int j1) {
                    BusinessController.getInstance().stopTaskEx(lnotifyfd);
                    //返回主机的信息
                    if (strresponse == null || "".equals(strresponse)) {
                        BCLLog.e("MessageNotify buf == null");
                        getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    JSONObject object;
                    try {
                        object = new JSONObject(strresponse);

                        // A reply with no "ret" key is reported as a default error, the same as a
                        // non-zero "ret".
                        if (object.has("ret")) {
                            if (object.getInt("ret") != 0) {
                                getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }
                            JSONObject content_json = object.getJSONObject("content");
                            JSONArray iarray = content_json.getJSONArray("value_list");
                            JSONArray iiidlist = content_json.getJSONArray("id_list");
                            // onSuccess fires once per "value_list" entry, so an empty list means
                            // no callback at all. Each id is read from "id_list" at the same
                            // index. optInt gives 0 for a non-numeric value, but getInt throws
                            // when "id_list" is shorter. In that case the handler only prints the
                            // stack trace, so no callback follows.
                            for (int i = 0; i < iarray.length(); i++) {
                                int iid = iiidlist.getInt(i);
                                int value = iarray.optInt(i);
                                getCloudUpdateEnableCallBack.onSuccess(iid, value);
                            }

                        } else {
                            getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        // After a parse failure this path prints the trace and returns without
                        // calling the callback.
                        e.printStackTrace();
                    }
                }
            }));
            if (fd != -1) {
                if (BusinessController.getInstance().startTask(fd) != 0) {
                    getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            } else {
                getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }

        } else {
            getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());

        }
    }

    /**
     * Queries ability ids 13 and 14 for channel iChn with sdkGetConfigEx type 68. The raw
     * "value_list" and "id_list" arrays are passed on unchanged, and the caller matches them by
     * index.
     */
    @Override
    public void getDevAbilityEnable(final int iChn, final TDSDKListener.TDGetDevAbilityEnableCallBack getDevAbilityEnableCallBack) {
        if (getDevAbilityEnableCallBack == null) {
            return;
        }
        //设备在线
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            DeviceAbility deviceAbility = new DeviceAbility();
            deviceAbility.setChnNum(iChn);
            int[] data = new int[]{13, 14};
            deviceAbility.setCount(data.length);
            deviceAbility.setId_list(data);
            // The channel is given both in the ability object and as the request's channel
            // argument.
            long setScheduledNightfd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), iChn, 68, deviceAbility, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long lnotifyfd, String strresponse, int i1, int j1) {
                    BusinessController.getInstance().stopTaskEx(lnotifyfd);

                    //返回主机的信息
                    if (strresponse == null || "".equals(strresponse)) {
                        BCLLog.e("MessageNotify buf == null");
                        getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    JSONObject object;
                    try {
                        object = new JSONObject(strresponse);
                        // A missing "ret" and a non-zero "ret" both produce a default error.
                        if (object.has("ret")) {
                            if (object.getInt("ret") == 0) {
                                JSONObject content_json = object.getJSONObject("content");
                                JSONArray iarray = content_json.getJSONArray("value_list");
                                JSONArray iiidlist = content_json.getJSONArray("id_list");
                                getDevAbilityEnableCallBack.onSuccess(iarray, iiidlist);
                            } else {
                                getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } else {
                            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The finish notification follows every parsed outcome: success, either error,
                    // or a JSONException. It is skipped only on an empty reply, which returns
                    // earlier.
                    getDevAbilityEnableCallBack.getDevAbilityEnableFinish();
                }
            }));
            // A failed start or a -1 handle reports a request error without calling
            // getDevAbilityEnableFinish, because the listener never runs.
            if (setScheduledNightfd != -1) {
                if (BusinessController.getInstance().startTask(setScheduledNightfd) != 0) {
                    BCLLog.e("startTask set3DLocationFd failed");
                    getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                }
            } else {
                BCLLog.e("setCruisefd == -1");
                getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }

        } else {
            // The offline case reports the not-online code and also skips the finish notification.
            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }


    }

    @Override
    public void getCloudManualUpgradeVersionInfo(int iChn, TDSDKListener.TDGetCloudManualUpgradeVersionInfoCallback getCloudManualUpgradeVersionInfoCallback) {

    }

    /*
     * Implements device queries for a logged-in device: firmware version, cloud account, host
     * abilities, infrared lamp, flash and laser state, kernel version, face library and one vigilance
     * ability. Each query first checks that getIsOnline() is 1 and getLogonFd() is not -1. It then
     * builds a request object, creates a task with BusinessController.sdkGetConfigEx or getHostinfo,
     * and starts it with startTask. Most queries give the task a private MessageCallBackController
     * whose listener stops the task, parses the JSON reply and calls the caller's callback. The host
     * ability and kernel version queries instead pass the shared messageCallBack field and store their
     * callback and task handle in base-class state, stopping any earlier task first.
     */
    /**
     * 功能: 设备管理类
     */

    @Override
    public void getDeviceVersionInfo(final TDGetDeviceVersionInfoCallBack back) {
        // Without a callback there is nothing to report to, so no task is created.
        if (back == null) {
            return;
        }

        int retCode;
        // The do-while(false) block lets an early failure break out with retCode set, so the
        // single onError after the loop reports it; a path that reaches the return inside the loop
        // has either started the task or already reported its own error.
        do {
            // Online means getIsOnline() returns exactly 1 and the logon handle is not -1; any
            // other state reports TD_SDK_DEVICE_NOT_ONLINE without touching the SDK.
            if (getIsOnline() != 1 || getLogonFd() == -1) {
                retCode = TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
                break;
            }
            final DeviceVersion devVersion = new DeviceVersion();
            // Config type 12 on channel 0 is requested with devVersion as the request object; the
            // listener reads the reply from the JSON text and builds a fresh DeviceVersion instead
            // of using this one.
            long GetConfigFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),0,12, devVersion,
                    new MessageCallBackController(
                            new MessageCallBackController.MessageCallBackControllerListener() {
                                @Override
                                public void MessageNotify(long taskFd, String buf, int type, int result) {
                                    // The task is stopped first so it is released on every path,
                                    // including the empty-buffer and parse-error returns below.
                                    BusinessController.getInstance().stopTaskEx(taskFd);
                                    // A null or empty reply is reported as TD_HTTPS_DATA_ERROR
                                    // without any parsing.
                                    if (buf == null || "".equals(buf)) {
                                        BCLLog.e("buf == null || buf.equals('')");
                                        back.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                        return;
                                    }

                                    JSONObject jsonObject;
                                    try {
                                        jsonObject = new JSONObject(buf);
                                        // Only a top-level ret of 0 counts as success; any other
                                        // value, or a missing ret or content key (which throws a
                                        // JSONException), ends in TD_HTTPS_DATA_ERROR.
                                        if (jsonObject.getInt("ret") == 0){
                                            DeviceVersion deviceVersion = new DeviceVersion();
                                            JSONObject Content = (JSONObject) jsonObject.get("content");
                                            // A value of -1 in any of ietype, wgtype or uitype
                                            // rejects the whole reply; for example, content with
                                            // ietype 2, wgtype -1 and uitype 3 gives
                                            // onError(TD_HTTPS_DATA_ERROR) and no DeviceVersion.
                                            if ((Content.getInt("ietype")) == -1 ||(Content.getInt("wgtype") == -1) ||(Content.getInt("uitype") == -1)){
                                                back.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                            }else {

                                                // All six keys must be present with the right types;
                                                // a missing version or wg_version throws before
                                                // onSuccess, so the caller gets the data error
                                                // instead.
                                                deviceVersion.setDev_type(Content.getInt("devtype"));
                                                deviceVersion.setIeType(Content.getInt("ietype"));
                                                deviceVersion.setWgType(Content.getInt("wgtype"));
                                                deviceVersion.setUiType(Content.getInt("uitype"));
                                                deviceVersion.setVersion(Content.getString("version"));
                                                deviceVersion.setWgVersion(Content.getString("wg_version"));

                                                back.onSuccess(deviceVersion);
                                            }
                                        }else {
                                            back.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        back.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    }

                                }
                            }));

            // sdkGetConfigEx returns -1 when no task could be created; that case breaks out to
            // report TD_DEFAULT_ERROR.
            if (GetConfigFd == -1) {
                retCode = TDMessageCode.TD_DEFAULT_ERROR.getValue();
                break;
            }else {
                // startTask returns 0 on success; a non-zero value is reported here directly, and
                // the method then returns without reaching the onError after the loop, so the
                // caller gets only one error.
                long startTask =  BusinessController.getInstance().startTask(GetConfigFd);
                if (startTask != 0){
                    back.onError(TD_DEFAULT_ERROR.getValue());
                }
            }

            return;
        }while (false);

        back.onError(retCode);
    }

    @Override
    public CloudAccount getHostCloudInfo(String hostId) {
        // Runs synchronously and reports failure by returning null rather than through a callback:
        // this happens when the device is offline, or when the returned text is not JSON or lacks
        // one of the five keys.
        if ((getIsOnline() == 1) && getLogonFd()!= -1){

            // The hostId argument is passed on to the easy business controller; the host id stored
            // in the result is read back from its reply, not copied from the argument.
            String strVale =  TDEasyBusinessController.getInstance().getHostCloudInfo(hostId);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(strVale);
                CloudAccount cloudAccount = new CloudAccount();

                cloudAccount.setHostId(jsonObject.getString("hostId"));
                cloudAccount.setCloudId(jsonObject.getString("cloudId"));
                cloudAccount.setCloudType(jsonObject.getInt("cloudType"));
                cloudAccount.setUsername(jsonObject.getString("username"));
                cloudAccount.setPassword(jsonObject.getString("password"));
                return cloudAccount;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void getHostEnableAbility(final TDGetP2PHostEnableAbilityCallBack getP2PHostEnableAbilityCallBack) {
        if (getP2PHostEnableAbilityCallBack == null) {
            BCLLog.e("getP2PHostEnableAbilityCallBack == null");
            return;
        }
        int retCode;
        do {
            if (getIsOnline() != 1 || getLogonFd() == -1) {
                retCode = TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
                break;
            }
            if (isGetRecordEnable) {//已获取此信息
                getP2PHostEnableAbilityCallBack.onFinish();
                return;
            }

            // Requests four ability ids, 1, 10, 11 and 19, on channel 0; the count of 4 matches
            // the length of the id array passed to setId_list.
            DeviceAbility deviceAbleList = new DeviceAbility();
            deviceAbleList.setChnNum(0);
            deviceAbleList.setCount(4);
            int[] ablist = new int[]{1, 10, 11, 19};
            deviceAbleList.setId_list(ablist);

            // A previous ability task still held in base-class state is stopped and its handle
            // cleared before a new one is created, so at most one such handle is tracked at a
            // time.
            if (getGetP2PDevAbilityEnableCallBackFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getGetP2PDevAbilityEnableCallBackFd());
                setGetP2PDevAbilityEnableCallBackFd(-1);
            }

            // Config type 68 is sent with the shared messageCallBack, so the reply is not parsed
            // in this method; the caller's callback is stored below instead.
            long GetConfigFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),0,68,
                    deviceAbleList,messageCallBack);

            // When creation fails, the stored handle becomes -1 and onFinish is called right away.
            if (GetConfigFd == -1) {
                getP2PHostEnableAbilityCallBack.onFinish();
                setGetP2PDevAbilityEnableCallBackFd(GetConfigFd);
                return;
            }else{
                // The task handle is kept only when startTask returns 0; any other result stores
                // -1.
                long startTask =  BusinessController.getInstance().startTask(GetConfigFd);
                if (startTask != 0){
                    setGetP2PDevAbilityEnableCallBackFd(-1);
                }else{
                    setGetP2PDevAbilityEnableCallBackFd(GetConfigFd);
                }
            }
            // The callback is stored only on paths that reached startTask; the early exits call
            // onFinish instead and leave the stored callback as it was.
            setGetP2PHostEnableAbilityCallBack(getP2PHostEnableAbilityCallBack);
            return;
        }while (false);
        getP2PHostEnableAbilityCallBack.onFinish();
    }

    @Override
    public void getHostInfoByFactoryId(String factoryId, TDWifiGetHostInfoByFactoryIdIDCallBack getHostInfoByFactoryIdCallBack) {

    }

    @Override
    public void getInVolCtr(int chnNum, TDGetVolumeCtrCallBack getVolumeCtrCallBack) {

    }

    @Override
    public void getInVolCtrSupportAbiliity(int chnNum, TDGetVolumeSupportCallBack getVolumeSupportCallBack) {

    }

    @Override
    public void getFocusingEnable(TDGetAbilityObjectCallBack getAbilityObjectCallBack) {

    }

    @Override
    public void getGuiVcaSmartAreaMultiLineEnable(TDGuiVcaSmartAreaMultiLineVisibleListener visibleListener) {

    }

    @Override
    public void getIsSupportSettingTalkParam(TDGetAbilityObjectCallBack getAbilityObjectCallBack) {

    }

    @Override
    public void getFillLigthConfigEnable(int channelNo, TDGetAbilityObjectCallBack getAbilityObjectCallBack) {

    }

    @Override
    public void getFrameExtractSupportAbiliityWithChannelNo(int chnNum, TDGetFrameExtractSupportCallBack frameExtractSupportCallBack) {

    }

    @Override
    public void getHDTemplateAbilityWithChannelNo(int chnNum, TDGetHDTemplateAbilityWithChannelNo templateAbilityWithChannelNo) {

    }


    @Override
    public void getHourlyChimeFunction(int chnNum, TDHourlyChimeFunctionCallBack hourlyChimeFunctionCallBack) {

    }

    @Override
    public void getHourlyChimeEnable(int chnNum, TDHourlyChimeEnableCallBack hourlyChimeEnableCallBack) {

    }

    @Override
    public void getDevisCN(TDWifiGetDevisCNCallBack getDevisCNCallBack) {

    }

    @Override
    public void getFaceLibList(TDGetFaceLibListCallBack faceLibListCallBack) {
        // Online case: the callback is stored in base-class state first, then
        // getFaceLibListAndEnable is called with 0; this method itself delivers no result.
        if ((getIsOnline() == 1)&&(getLogonFd() != -1)) {
            setGetFaceLibListCallBack(faceLibListCallBack);
            getFaceLibListAndEnable(0);
            return;
        }
        // Offline case: the error is reported synchronously, before this method returns.
        faceLibListCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
    }

    @Override
    public void getDownLoadProgress(int localReqId, int running_id, TDGetDownLoadProgressCallBack downLoadProgressCallBack) {

    }

    @Override
    public void getInfraredLamStatus(final TDGetInfraredLamStatusCallBack infraredLamStatusCallBack) {
        if (infraredLamStatusCallBack == null) {
            return;
        }
        int retCode;
        do
        {
            // Here the online test wraps the request instead of breaking out; falling past it sets
            // the not-online code and leaves the loop for the onError below.
            if ((getIsOnline() == 1) && (getLogonFd() != -1)) {
                // Asks for para_type 7 with enable set to 1, sent as config type 18 on channel 0;
                // the content.enable value of the reply is passed to onSuccess as the lamp status.
                ConfigCommonPara para = new ConfigCommonPara();
                para.setEnable(1);
                para.setPara_type(7);
                long GetConfigFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),0,18,para,
                        new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                            @Override
                            public void MessageNotify(long taskFd, String buf, int type, int result) {
                                BusinessController.getInstance().stopTaskEx(taskFd);
                                // The task has already been stopped above, so an empty reply only
                                // needs reporting as a data error.
                                if (buf == null || "".equals(buf)) {
                                    BCLLog.e("MessageNotify buf == null");
                                    infraredLamStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }
                                try {
                                    JSONObject resMessage = new JSONObject(buf);
                                    if (resMessage.has("ret")) {
                                        if (resMessage.getInt("ret") == 0) {
                                            JSONObject content = resMessage.getJSONObject("content");
                                            int status = (content.getInt("enable"));
                                            infraredLamStatusCallBack.onSuccess(status);
                                        } else {
                                            // For a non-zero ret, the error code comes from
                                            // BusinessController.getLastErrorCode and not from the
                                            // reply, so it is the SDK's last recorded error at the
                                            // moment the reply is handled.
                                            int errorCode = BusinessController.getInstance()
                                                    .getLastErrorCode();
                                            infraredLamStatusCallBack.onError(errorCode);
                                        }

                                    }else{
                                        // A reply without a ret key is treated as malformed data.
                                        infraredLamStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    infraredLamStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            }

                        }));

                // A creation failure reports TD_DEFAULT_ERROR through the common onError after the
                // loop; a start failure is reported directly before the return.
                if (GetConfigFd == -1) {
                    retCode = TDMessageCode.TD_DEFAULT_ERROR.getValue();
                    break;
                }else{
                    long startTask =BusinessController.getInstance().startTask(GetConfigFd);
                    if (startTask != 0){
                        infraredLamStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
                return;
            }
            retCode = TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
        }while (false);
        infraredLamStatusCallBack.onError(retCode);
    }


    @Override
    public void getKernelVersion(TDGetDeviceKernelVersionCallBack deviceKernelVersionCallBack) {
        if (deviceKernelVersionCallBack == null) {
            BCLLog.e("getDeviceKernelVersionCallBack == null");
            return;
        }
        int reason;
        do
        {
            if ((getIsOnline() != 1) || (getLogonFd() == -1)) {
                reason = TD_SDK_DEVICE_NOT_ONLINE.getValue();
                break;
            }

            // A kernel version already held in base-class state is returned synchronously through
            // onSuccess with no request; an empty string counts as not yet known.
            if (getStrKernelVersion() != null && !"".equals(getStrKernelVersion())){
                deviceKernelVersionCallBack.onSuccess(getStrKernelVersion());
                return;
            }
            // Any earlier kernel version task is stopped and its handle cleared, so the old task
            // is not left running once a new handle is stored.
            if (getGetKernelVersionFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getGetKernelVersionFd());
                setGetKernelVersionFd(-1);
            }
            // getHostinfo is keyed by the product id and uses the shared messageCallBack, so the
            // reply is handled outside this method; a return of -1 means the task could not be
            // created.
            long ret = BusinessController.getInstance().getHostinfo(getProductId(),messageCallBack);
            if (ret == -1){
                reason = TD_HTTPS_REQUEST_ERROR.getValue();
                break;
            }
            // Both creation and start failures report TD_HTTPS_REQUEST_ERROR, unlike
            // getDeviceVersionInfo, which uses TD_DEFAULT_ERROR.
            long startTask = BusinessController.getInstance().startTask(ret);
            if (startTask != 0){
                reason = TD_HTTPS_REQUEST_ERROR.getValue();
                break;
            }
            // The callback and handle are stored only after the task has started, so a failed
            // attempt leaves the stored callback unchanged and the stored handle at -1.
            setGetDeviceKernelVersionCallBack(deviceKernelVersionCallBack);
            setGetKernelVersionFd(ret);
            return;
        } while (false);
        deviceKernelVersionCallBack.onError(reason);
    }

    @Override
    public void getFlashState(int chanNo, final TDSDKListener.TDGetFlashOrLasterCallBack flashOrLasterCallBack) {
        if (flashOrLasterCallBack == null) {
            return ;
        }
        int retCode;
        do
        {
            if ((getIsOnline() != 1) || (getLogonFd() == -1)) {
                retCode = TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
                break;
            }

            // Sends cmd 1 with count 1 on the given channel as config type 70; getLasterState
            // sends the same request with cmd 2, and both parse the reply the same way.
            CommonSwitch para = new CommonSwitch();
            para.setChnNum(chanNo);
            para.setCmd(1);
            para.setCount(1);

            // The channel number is passed both as the task channel and inside the request object.
            long GetConfigfd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),chanNo,70,para,new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskFd, String buf, int type, int result) {
                    BusinessController.getInstance().stopTaskEx(taskFd);
                    // The task is stopped before the buffer is checked, so it ends on every path.
                    if (buf == null || "".equals(buf)) {
                        BCLLog.e("buf == null || buf.equals('')");
                        flashOrLasterCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    JSONObject jsonObject ;
                    try {
                        jsonObject = new JSONObject(buf);
                        if (jsonObject.has("ret")){
                            if (jsonObject.getInt("ret") == 0){
                                JSONObject jsonObject1 = jsonObject.getJSONObject("content");
                                // Only the first element of content.state is reported. A missing
                                // state key throws to the outer catch and gives a data error. A
                                // non-integer first element gives a data error from the inner
                                // catch.
                                JSONArray jsonArray = jsonObject1.getJSONArray("state");
                                if (jsonArray != null && jsonArray.length() > 0){
                                    try{
                                        int state = jsonArray.getInt(0);
                                        flashOrLasterCallBack.onSuccess(state);
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                        flashOrLasterCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    }
                                }

                            }else{
                                // For a non-zero ret, the SDK's last error code is reported
                                // instead of a code from the reply.
                                int errorCode = BusinessController.getInstance().getLastErrorCode();
                                flashOrLasterCallBack.onError(errorCode);
                            }
                        }
                      // Reached whenever the reply parses as JSON, whether it was followed by
                      // onSuccess, by onError, or had no ret key at all. It is skipped on an empty
                      // buffer and when a JSONException reaches the outer catch.
                      flashOrLasterCallBack.getFlashOrLasterFinish();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        flashOrLasterCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));

            // Here both failures report TD_HTTPS_REQUEST_ERROR; a creation failure goes through
            // the onError after the loop, while a start failure is reported directly.
            if (GetConfigfd == -1) {
                BCLLog.e("setCruisefd == -1");
                retCode = TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue();
                break;
            }
            long ret = BusinessController.getInstance().startTask(GetConfigfd);
            if (ret != 0){
                BCLLog.e("startTask set3DLocationFd failed");
                flashOrLasterCallBack.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
            return;
        }while(false);

        flashOrLasterCallBack.onError(retCode);

    }

    @Override
    public void getLasterState(int channel, final TDGetFlashOrLasterCallBack lasterCallBack) {
        if (lasterCallBack == null) {
            return;
        }
        int retCode;
        do
        {
            if ((getIsOnline() != 1) || (getLogonFd() == -1)) {
                retCode = TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
                break;
            }

            // Same request as getFlashState except cmd 2; the reply is parsed the same way and
            // also ends with getFlashOrLasterFinish.
            CommonSwitch para = new CommonSwitch();
            para.setChnNum(channel);
            para.setCmd(2);
            para.setCount(1);

            long getConfigfd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),channel,70,para,new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskFd, String buf, int type, int result) {
                    // Stopping the task first releases it before any of the return or error paths
                    // below.
                    BusinessController.getInstance().stopTaskEx(taskFd);
                    if (buf == null || "".equals(buf)) {
                        BCLLog.e("buf == null || buf.equals('')");
                        lasterCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    JSONObject jsonObject ;
                    try {
                        jsonObject = new JSONObject(buf);
                        if (jsonObject.has("ret")){
                            if (jsonObject.getInt("ret") == 0){
                                JSONObject jsonObject1 = jsonObject.getJSONObject("content");
                                JSONArray jsonArray = jsonObject1.getJSONArray("state");
                                if (jsonArray != null && jsonArray.length() > 0){
                                    try{
                                        int state = jsonArray.getInt(0);
                                        lasterCallBack.onSuccess(state);
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                        lasterCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    }
                                }

                            }else{
                                int errorCode = BusinessController.getInstance().getLastErrorCode();
                                lasterCallBack.onError(errorCode);
                            }
                        }
                        lasterCallBack.getFlashOrLasterFinish();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        lasterCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (getConfigfd == -1) {
                BCLLog.e("setCruisefd == -1");
                retCode = TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue();
                break;
            }
            long ret = BusinessController.getInstance().startTask(getConfigfd);
            if (ret != 0){
                BCLLog.e("startTask set3DLocationFd failed");
                lasterCallBack.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
            return;
        }while(false);

        lasterCallBack.onError(retCode);
    }

    @Override
    public void getHostNewVigilanceEnable(final TDGetHostNewVigilanceEnableCallBack vigilanceEnableCallBack) {
        if (vigilanceEnableCallBack == null) {
            return;
        }
        int retCode;
        do
        {
            if ((getIsOnline() != 1) || (getLogonFd() == -1)) {
                retCode = TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
                break;
            }

            // Asks for ability id 18 alone on channel 1, with a count of 1 matching the
            // one-element id list; it uses the same config type 68 as getHostEnableAbility, but
            // this reply is parsed here.
            DeviceAbility deviceAbleList = new DeviceAbility();
            deviceAbleList.setChnNum(1);
            int[] ablist = new int[]{18};
            deviceAbleList.setCount(1);
            deviceAbleList.setId_list(ablist);

            // Channel 1 is used both for the task and inside the request object.
            long GetConfigFd=BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),1,68, deviceAbleList,
                    new MessageCallBackController(
                            new MessageCallBackController.MessageCallBackControllerListener() {
                                @Override
                                public void MessageNotify(long taskFd, String buf, int type, int result) {
                                    // As in the other one-shot queries, the task is stopped before
                                    // any parsing.
                                    BusinessController.getInstance().stopTaskEx(taskFd);
                                    if (buf == null || "".equals(buf)) {
                                        BCLLog.e("MessageNotify buf == null");
                                        vigilanceEnableCallBack.onError(TD_HTTPS_DATA_ERROR.getValue());
                                        return;
                                    }
                                    try {
                                        JSONObject resMessage = new JSONObject(buf);
                                        if (resMessage.has("ret")){
                                            // A non-zero ret and a missing ret key both report
                                            // TD_DEFAULT_ERROR here, rather than a data error or
                                            // the SDK's last error code.
                                            if (resMessage.getInt("ret") ==  0){
                                                JSONObject jsonObjectPlan = resMessage.getJSONObject("content");
                                                JSONArray jsonEnableArray = jsonObjectPlan.getJSONArray("value_list");
                                                JSONArray jsonValuearray = jsonObjectPlan.getJSONArray("id_list");

                                                // Each value_list entry is paired with the id at the
                                                // same index in id_list and reported in its own
                                                // onSuccess call, so id_list [18] with value_list
                                                // [1] yields one onSuccess(18, 1). The loop length
                                                // comes from value_list, and optInt gives 0 for an
                                                // entry that is not a number.
                                                for (int i = 0;i < jsonEnableArray.length();i ++){
                                                    int index = jsonValuearray.getInt(i);
                                                    int enableState = jsonEnableArray.optInt(i);
                                                    vigilanceEnableCallBack.onSuccess(index,enableState);
                                                }
                                            }else {
                                                vigilanceEnableCallBack.onError(TD_DEFAULT_ERROR.getValue());
                                            }
                                        }else {
                                            vigilanceEnableCallBack.onError(TD_DEFAULT_ERROR.getValue());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }));
            // A creation failure breaks out with TD_DEFAULT_ERROR; a start failure reports the
            // same code directly before returning.
            if (GetConfigFd == -1) {
                retCode = TD_DEFAULT_ERROR.getValue();
                break;
            }else{
                long startTask = BusinessController.getInstance().startTask(GetConfigFd);
                if (startTask != 0){
                    vigilanceEnableCallBack.onError(TD_DEFAULT_ERROR.getValue());
                }
            }
            return;
        }while(false);

        vigilanceEnableCallBack.onError(retCode);
    }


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
    /**
     * Relies on base-class state: online flag, logon handle, product id, channel and alarm-input
     * counts, and slots holding pending task ids and callbacks.
     */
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
    /**
     * Inherits connection state from TDDeviceBaseInfo: the online flag, logon handle, product id, and
     * stored task handles and callbacks. A handle value of -1 means no task or no login.
     */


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
    /**
     * Device implementation whose connection state (login handle, online flag, failure reason) lives
     * in TDDeviceBaseInfo and is read and written here only through its getters and setters.
     */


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

    /*
     * Carries out device operations for one logged-in device by turning each request into an
     * asynchronous task on the BusinessController singleton. Most methods follow the same order:
     * reject when the device is offline (online flag not 1 or logon handle -1), create a task with a
     * one-shot MessageCallBackController, treat a -1 task id as a creation failure, then start the
     * task and treat any non-zero start result as failure. The device reply arrives in MessageNotify
     * as a JSON string whose "ret" field is 0 on success, and the handler stops the task before
     * reporting to the caller's callback. User management instead uses the shared messageCallBack
     * field and keeps its task handle, command and callback in base-class state. packageSpeech and
     * rejectCall return their results synchronously.
     */


    @Override
    public void modifyDeviceVersion(DeviceVersion deviceInfo, final TDSDKListener.TDModifyDeviceVersionCallBack back)
    {
        // A null callback ends the call with no task created, since there would be nowhere to
        // report the result.
        if(back == null)
        {
            return;
        }
        // Offline check used across the class: the device must report online state 1 and hold a
        // logon handle; otherwise the caller gets TD_SDK_DEVICE_NOT_ONLINE and nothing is sent.
        if(getIsOnline() != 1 || getLogonFd() == -1)
        {
            back.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // Unlike the other operations, this one addresses the device by its device id rather than
        // the logon handle, and passes the type and version pairs straight from the DeviceVersion
        // bean.
        long task = BusinessController.getInstance().modifyDeviceVersionEx(getDeviceId(),
                                                                            deviceInfo.getDev_type(),
                                                                            deviceInfo.getVersion(),
                                                                            deviceInfo.getIeType(),
                                                                            deviceInfo.getIeVersion(),
                                                                            deviceInfo.getWgType(),
                                                                            deviceInfo.getWgVersion(),
                                                                            deviceInfo.getUiType(),
                                                                            deviceInfo.getUiVersion(),
                                                                            new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener()
                                                                            {
                                                                                @Override
                                                                                public void MessageNotify(long task_id, String buf, int type, int flag)
                                                                                {
                                                                                    // The task is stopped first, so it is released
                                                                                    // whichever branch below reports the result; each
                                                                                    // reply ends its task.
                                                                                    BusinessController.getInstance().stopTaskEx(task_id);
                                                                                    // An empty or missing reply counts as a data error
                                                                                    // rather than a device refusal.
                                                                                    if(buf == null || buf.equals(""))
                                                                                    {
                                                                                        BCLLog.e("buf == null || buf.equals('')");
                                                                                        back.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                                                                        return;
                                                                                    }

                                                                                    try
                                                                                    {
                                                                                        JSONObject jsonObject = new JSONObject(buf);
                                                                                        // getInt throws JSONException when "ret" is absent
                                                                                        // or not numeric, which ends in the data-error
                                                                                        // branch below.
                                                                                        int iRet = jsonObject.getInt("ret");
                                                                                        // Only ret 0 is success; any other value collapses
                                                                                        // into TD_DEFAULT_ERROR, so the device's own code is
                                                                                        // not passed on.
                                                                                        if(iRet == 0)
                                                                                        {
                                                                                            back.onSuccess(iRet);
                                                                                        }
                                                                                        else
                                                                                        {
                                                                                            back.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                                                                        }
                                                                                    }
                                                                                    catch(JSONException e)
                                                                                    {
                                                                                        e.printStackTrace();
                                                                                        back.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                                                                    }
                                                                                }
                                                                            }));
        // A -1 task id means the task could not be created and the listener will never fire, so
        // the error is reported here instead.
        if(task == -1)
        {
            back.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        // A non-zero result from startTask means the request never ran; the error is reported
        // synchronously instead of through MessageNotify.
        if(BusinessController.getInstance().startTask(task) != 0)
        {
            back.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    //暂未使用
    @Override
    public void modifyPwdToActiveDevice(String pwd, TDSDKListener.TDWifiModifyPwdCallBack back)
    {
    }

    @Override
    public void modifyChannelName(int channelNo, String channelName, final TDSDKListener.TDModifyChannelNameCallBack callBack)
    {
        // Returns after logging, with no task created, when there is no callback.
        if(callBack == null)
        {
            BCLLog.e("modifyChannelNameCallBack == null");
            return;
        }

        if(getIsOnline() != 1 || getLogonFd() == -1)
        {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        ConfigOsdInfo tempOsdInfo = new ConfigOsdInfo();
        try
        {
            // Devices added through the DDNS connection type get the caption encoded as GB2312,
            // every other connection type gets UTF-8; a two-character Chinese name is 4 bytes in
            // GB2312 but 6 in UTF-8.
            if(getiAddType() == TDEnumeration.ConnType.DDNS.getValue())
            {
                tempOsdInfo.caption_byte = channelName.getBytes("gb2312");
            }
            else
            {
                tempOsdInfo.caption_byte = channelName.getBytes("UTF-8");
            }
        }
        catch(UnsupportedEncodingException e)
        {
            // An unsupported charset is reported to the callback as a data error.
            e.printStackTrace();
            callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
        }

        // The encoded caption is sent as a set-config request of type 8 on the given channel, with
        // only the caption bytes filled in on the OSD bean here.
        long task = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 8, tempOsdInfo, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener()
        {
            @Override
            public void MessageNotify(long taskId, String buf, int type, int flag)
            {
                BusinessController.getInstance().stopTaskEx(taskId);
                // Same empty-reply rule as the other handlers: null or empty text is a data error.
                if(null == buf || "".equals(buf))
                {
                    BCLLog.e("MessageNotify buf == null");
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }

                try
                {
                    JSONObject json = new JSONObject(buf);
                    // ret is read with getInt, so a missing field throws and ends in the
                    // data-error branch.
                    int iRet = json.getInt("ret");
                    if(iRet == 0)
                    {
                        callBack.onSuccess(iRet);
                    }
                    else
                    {
                        // On a non-zero ret the error reported is the controller's last error
                        // code, not the ret value or a fixed constant.
                        int error = BusinessController.getInstance().getLastErrorCode();
                        callBack.onError(error);
                    }
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if(task == -1)
        {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        // Start failure is reported right away; on success the result only arrives later through
        // MessageNotify.
        long result = BusinessController.getInstance().startTask(task);
        if(result != 0)
        {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    /**
     * 通知摄像机更新音频
     */
    @Override
    public void notifyCameraUpdateAudio(RecordingAudioEx recordingAudio, final TDSDKListener.TDNotifyCameraUpdateAudioCallBack callBack)
    {
        // Returns silently when there is no callback to report to.
        if(callBack == null)
        {
            return;
        }

        if(getIsOnline() != 1 || getLogonFd() == -1)
        {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // The whole RecordingAudioEx is handed to the batch-add call on the logon handle; no
        // channel is passed.
        long task = BusinessController.getInstance().sdkBatchAddAudioRecordingEx(getLogonFd(), recordingAudio, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener()
        {
            @Override
            public void MessageNotify(long taskId, String buf, int type, int flag)
            {
                // Stops the finished task before the reply is examined, as in every handler here.
                BusinessController.getInstance().stopTaskEx(taskId);
                if(null == buf || "".equals(buf))
                {
                    BCLLog.e("MessageNotify buf == null");
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }

                try
                {
                    JSONObject jo = new JSONObject(buf);
                    // A non-zero ret is reported as TD_HTTPS_DATA_ERROR, the same code used for an
                    // empty or unparsable reply, so the callback receives one code for both cases.
                    int result = jo.getInt("ret");
                    //添加成功
                    if(result == 0)
                    {
                        // Reads ret a second time; on this branch it is always 0.
                        callBack.onSuccess(jo.getInt("ret"));
                    }
                    else
                    {
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        // -1 means no task exists and MessageNotify will not be called.
        if(task == -1)
        {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long result = BusinessController.getInstance().startTask(task);
        if(result != 0)
        {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    /**
     * 通知设备登录状态
     * @param staus
     *         状态码
     */
    @Override
    public void notifyDeviceLogonStatus(int staus)
    {
        // Forwards the status code unchanged to the base-class broadcast; no online check is made.
        this.sendBroadCast(staus);
    }

    /**
     * 拒绝设备呼叫
     */
    @Override
    public int rejectCall(int channelId)
    {
        // Only the logon handle is checked, not the online flag; -1 is returned when there is no
        // handle, otherwise the controller's result for rejecting talk on that channel is returned
        // as is.
        if(getLogonFd() == -1)
        {
            return -1;
        }
        return BusinessController.getInstance().sdkRejectTalk(getLogonFd(), channelId);
    }

    /**
     * 设置设备上的用户管理
     *
     */
    @Override
    public void savUusersManage(UserManagementParam param, TDConstants.UserManageCMD CMD, List<UserManagementParam> deleteList, String deviceID, TDSDKListener.TDSetUserManegeCallBack setUserManegeCallBack)
    {

        // Offline is checked before the command, so an offline request with a null CMD reports
        // that null CMD alongside the not-online code.
        if(getIsOnline() != 1 || getLogonFd() == -1)
        {
            setUserManegeCallBack.onError(CMD, TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // A null command is reported with a null command argument and the parameter-error code.
        if(CMD == null)
        {
            setUserManegeCallBack.onError(null, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        UserManagementParam[] managementParams;
        int count = 0;
        // ADD and MODIFY each send exactly one entry, the given param; a null param is a parameter
        // error.
        if(CMD == TDConstants.UserManageCMD.USER_ADD)
        {
            if(null == param)
            {
                setUserManegeCallBack.onError(CMD, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            count = 1;
            managementParams = new UserManagementParam[count];
            managementParams[0] = param;
        }
        else if(CMD == TDConstants.UserManageCMD.USER_MODIFY)
        {
            if(null == param)
            {
                setUserManegeCallBack.onError(CMD, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            count = 1;
            managementParams = new UserManagementParam[count];
            managementParams[0] = param;
        }
        else if(CMD == TDConstants.UserManageCMD.USER_DELETE)
        {
            // Deletion needs at least one entry; count is taken from the list size, so three users
            // to delete produce a three-element array.
            if(null == deleteList || deleteList.size() == 0)
            {
                BCLLog.e("deleteList == null || deleteList.size() == 0");
                setUserManegeCallBack.onError(CMD, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            count = deleteList.size();
            managementParams = new UserManagementParam[count];
            for(int j = 0; j < deleteList.size(); j++)
            {
                // Each entry is rebuilt from only its username, password and auth, so other fields
                // of the caller's objects are not sent.
                UserManagementParam mTempParam = new UserManagementParam();
                String userName = deleteList.get(j).getUsername();
                String userPassword = deleteList.get(j).getPassword();
                int authority = deleteList.get(j).getAuth();
                mTempParam.setUsername(userName);
                mTempParam.setPassword(userPassword);
                mTempParam.setAuth(authority);
                managementParams[j] = mTempParam;
            }
        }
        else
        {
            // Any command other than add, modify or delete is rejected as a parameter error.
            setUserManegeCallBack.onError(CMD, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }

        // The command is stored before the task is created so the error paths below can report it
        // through getUserManageCMD.
        setUserManageCMD(CMD);

        // The command's numeric value and the entry array form the config; count always equals the
        // array length here.
        ConfigUserManagement userManagement = new ConfigUserManagement(CMD.getValue(), managementParams);
        // Only one user-management task handle is kept: a previous one still held is stopped and
        // its handle cleared before a new task replaces it.
        if(getSetUserMangeFd() != -1)
        {
            BusinessController.getInstance().stopTaskEx(getSetUserMangeFd());
            setSetUserMangeFd(-1L);
        }
        // The new task uses channel 0, config type 35 and the shared messageCallBack field rather
        // than a per-call listener; its handle is stored so the next call can stop it.
        setSetUserMangeFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 35, userManagement, messageCallBack));
        if(getSetUserMangeFd() == -1)
        {
            setUserManegeCallBack.onError(getUserManageCMD(), TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        // Starts the stored task; a non-zero result is reported with the stored command.
        long result = BusinessController.getInstance().startTask(getSetUserMangeFd());
        if(result != 0)
        {
            setUserManegeCallBack.onError(getUserManageCMD(), TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        // The caller's callback is stored only after the task started; on the error paths above it
        // is used directly and never stored.
        this.setSetUserManegeCallBack(setUserManegeCallBack);
    }

    @Override
    public void modifyAudioRecording(RecordingAudioEx recordingAudio, final TDSDKListener.TDModifyAudioRecordingCallBack back)
    {
        // A null recordingAudio also returns silently, without reporting anything to the callback.
        if(back == null || recordingAudio == null)
        {
            return;
        }

        if(getIsOnline() != 1 || getLogonFd() == -1)
        {
            back.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Calls the audio-recording management entry on the logon handle with operation 4 and a
        // trailing 0, together with the given recording.
        long task = BusinessController.getInstance().sdkManageAudioRecording(getLogonFd(), 4, recordingAudio, 0, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener()
        {

            @Override
            public void MessageNotify(long task_id, String buf, int type, int flag)
            {

                // The task is released before the reply is parsed.
                BusinessController.getInstance().stopTaskEx(task_id);
                if(null == buf || "".equals(buf))
                {
                    BCLLog.e("MessageNotify buf == null");
                    back.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try
                {
                    JSONObject jo = new JSONObject(buf);
                    int result = jo.getInt("ret");
                    // Any non-zero ret becomes TD_DEFAULT_ERROR.
                    if(result == 0)
                    {
                        back.onSuccess(result);
                    }
                    else
                    {
                        back.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                    back.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if(task == -1)
        {
            back.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long result = BusinessController.getInstance().startTask(task);
        if(result != 0)
        {
            back.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    @Override
    public void saveAlertPointList(int channelNo, VideoAlertLineConfig config, final TDSDKListener.TDSaveAlertPointListCallBack callBack)
    {
        if(callBack == null)
        {
            BCLLog.e("setOldAlertPlanStateCallBack == null");
            return;
        }
        if(getIsOnline() != 1 || getLogonFd() == -1)
        {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // Sends the alert-line configuration as a set-config request of type 74 on the given
        // channel.
        long task11 = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 74, config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener()
        {
            @Override
            public void MessageNotify(long taskId, String buf, int type, int flag)
            {
                BusinessController.getInstance().stopTaskEx(taskId);
                if(null == buf || "".equals(buf))
                {
                    // Unlike most handlers here, an empty reply and a parse failure both map to
                    // TD_DEFAULT_ERROR rather than TD_HTTPS_DATA_ERROR.
                    callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }

                try
                {
                    JSONObject json = new JSONObject(buf);
                    // Checking has("ret") first means a reply without ret gets TD_DEFAULT_ERROR,
                    // while a non-zero ret reports the controller's last error code.
                    if(json.has("ret"))
                    {
                        int result = json.getInt("ret");
                        if(result == 0)
                        {
                            callBack.onSuccess(result);
                        }
                        else
                        {
                            int error = BusinessController.getInstance().getLastErrorCode();
                            callBack.onError(error);
                        }
                    }
                    else
                    {
                        callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                    callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        }));
        // No task was created, so the error is reported here and the listener never fires.
        if(task11 == -1)
        {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long result = BusinessController.getInstance().startTask(task11);
        if(result != 0)
        {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    /**
     * 打包语音文件
     * @param channelNo
     *         选择通道
     * @param speechName
     *         需要播放的语音文件名称
     * @return 打包结果，设备不在线时返回 -1
     */
    @Override
    public int packageSpeech(int channelNo, String speechName, String localFilePath, String savePath)
    {
        // Returns -1 without packaging when the device is offline.
        if(getIsOnline() != 1 || getLogonFd() == -1)
        {
            return -1;
        }
        int userType;
        // The voice type comes from the channel auth list at index channelNo - 1, used only when
        // the list has at least channelNo entries; channelNo 2 with a two-entry list reads index
        // 1, while an absent, empty or shorter list falls back to voice type 1.
        if(null != getChannelAuthList() && getChannelAuthList().size() != 0 && getChannelAuthList().size() >= channelNo)
        {
            userType = ((TDChannelAuth) getChannelAuthList().get(channelNo - 1)).getVoiceType();
        }
        else
        {
            userType = 1;
        }

        // The package header describes a single file (file count 1) with reboot and main
        // verification flags set, and savePath is passed as the package path.
        PackageIPC tempPack = new PackageIPC();
        tempPack.setiPackageType(3);
        tempPack.setiCompany(0);
        // Voice type 1 selects main version 8; any other voice type selects 7.
        tempPack.setiMainVersion(userType == 1 ? 8 : 7);
        tempPack.setiSubVerSion(0xFFFF);
        tempPack.setiIsReboot(1);
        tempPack.setiFileCount(1);
        tempPack.setcPackagePath(savePath);
        tempPack.setiMainVerification(1);
        tempPack.setiChipVersion(1);

        PackageFilePath filePath = new PackageFilePath();
        filePath.setcLocalPath(localFilePath);
        // The local file is mapped to speechName under /nvs/syssound/ on the device; speechName is
        // appended as given.
        filePath.setcTargetlPath("/nvs/syssound/" + speechName);

        // Packaging runs synchronously, and the controller's return value goes back to the caller
        // unchanged.
        return BusinessController.getInstance().sdkPackageFileEx(1, 1, tempPack, filePath);
    }

    /**
     * 发起播放语音对讲的设置
     * @param channelNo
     *         选择通道
     * @param file
     *         需要播放的语音文件名称
     */
    @Override
    public void playSpeech(int channelNo, String file, final TDSDKListener.TDPlaySpeechCallBack callBack)
    {
        if(callBack == null)
        {
            BCLLog.e("playSpeechCallBack == null");
            return;
        }
        if(getIsOnline() != 1 || getLogonFd() == -1)
        {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // The channel is converted to zero-based before sending, so channelNo 1 becomes 0.
        long task = BusinessController.getInstance().sdkPlayAudioRecordingEx(getLogonFd(), channelNo - 1, file, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener()
        {
            @Override
            public void MessageNotify(long taskId, String buf, int type, int flag)
            {
                // Releases the task before the result is examined.
                BusinessController.getInstance().stopTaskEx(taskId);
                if(null == buf || "".equals(buf))
                {
                    BCLLog.e("MessageNotify buf == null");
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }

                try
                {
                    JSONObject json = new JSONObject(buf);
                    // With ret present, 0 is success and any other value is replaced by the
                    // controller's last error code; without ret the last error code is reported as
                    // well.
                    if(json.has("ret"))
                    {
                        int errorCode = json.optInt("ret");
                        if(errorCode == 0)
                        {
                            callBack.onSuccess(errorCode);
                        }
                        else
                        {
                            errorCode = BusinessController.getInstance().getLastErrorCode();
                            callBack.onError(errorCode);
                        }
                    }
                    else
                    {
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        callBack.onError(errorCode);
                    }
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        // A -1 task id is reported synchronously as TD_DEFAULT_ERROR.
        if(task == -1)
        {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long result = BusinessController.getInstance().startTask(task);
        if(result != 0)
        {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    /**
     * 发起播放智能延迟广播录音设置
     * @param audioName
     *         智能延迟广播的录音文件名称
     */
    @Override
    public void playSmartAudio(String audioName, final TDSDKListener.TDPlaySmartAudioCallBack callBack)
    {
        if(null == callBack)
        {
            return;
        }

        if(getIsOnline() != 1 || getLogonFd() == -1)
        {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Plays the named recording on the logon handle with no channel argument, unlike
        // playSpeech.
        long task = BusinessController.getInstance().sdkPlayAudioRecording(getLogonFd(), audioName, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener()
        {
            @Override
            public void MessageNotify(long taskId, String buf, int type, int flag)
            {
                BusinessController.getInstance().stopTaskEx(taskId);
                if(null == buf || "".equals(buf))
                {
                    BCLLog.e("MessageNotify buf == null");
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }

                try
                {
                    JSONObject json = new JSONObject(buf);
                    int result = json.getInt("ret");
                    // A non-zero ret is reported as TD_HTTPS_DATA_ERROR rather than the
                    // controller's last error code.
                    if(result == 0)
                    {
                        callBack.onSuccess(result);
                    }
                    else
                    {
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if(-1 == task)
        {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        // Start failure is reported synchronously; success means the result arrives later through
        // MessageNotify.
        long result = BusinessController.getInstance().startTask(task);
        if(0 != result)
        {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

    }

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
    /**
     * Per-device object whose online flag, logon handle, stored task handles and stored callbacks come
     * from TDDeviceBaseInfo; the methods here override that base class for this SDK.
     */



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

    /*
     * Sends configuration changes for one logged-in device through the BusinessController singleton
     * and reports each outcome through the caller's callback. Every working setter first requires the
     * device to be online (getIsOnline() == 1) and to hold a logon handle (getLogonFd() != -1). One
     * setter makes a synchronous sdkSetConfig call and maps its return code on the spot. The others
     * create a task with a listener, start it with startTask, and learn the result only when
     * MessageNotify later delivers a JSON reply whose "ret" field is 0 on success. Several setters
     * keep their task handle and callback in inherited slots, stopping the previous task of the same
     * kind before creating a new one, and route replies through the shared messageCallBack field.
     */


	@Override
	public void setDeviceDHCP(TDSDKListener.TDSetDHCPCallBack callback) {

	}

	@Override
	public void setPTZPathReset(int channelNo, TDSDKListener.TDSetPTZPathResetCallback callback) {

	}

	@Override
	public void setDeviceMaintainSetting(int type, TDCommonDataParam param, TDSDKListener.TDSetDeviceMaintainCallBack back) {

	}

	@Override
	public void setManualRecord(int channelNo, SetManualRecord record, TDSDKListener.TDSetManualRecordCallBack callback) {
		// With no callback there is no way to report a result, so the request is dropped after
		// logging.
		if (callback == null) {
			BCLLog.e("setManualRecordCallBack == null");
			return;
		}
		// Unlike the other setters, this one also rejects a negative channel number, and reports
		// it with the same not-online code.
		if (channelNo < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
			BCLLog.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE || getLogonFd() == -1");
			callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		// Synchronous call, so the return code is known at once and no task or listener is
		// involved.
		int ret = BusinessController.getInstance().sdkSetConfig(getLogonFd(), channelNo, 78, record);
		// Return codes map as follows: 0 is success and is passed through to onSuccess, -2 means
		// not supported, -3 means no agreement, and any other value, such as -1, gives the default
		// error.
		if (ret == 0) {
			callback.onSuccess(ret);
		} else if (ret == -2) {
			callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
		} else if (ret == -3) {
			callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
		} else {
			callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}

	@Override
	public void setPort(int port) {

	}

	@Override
	public void setInVolCtr(int cmd, int chnNum, int value, TDSDKListener.TDSetVolumeCtrCallBack callback) {

	}

	@Override
	public void setOutVolCtr(int cmd, int chnNum, int value, TDSDKListener.TDSetVolumeCtrCallBack callback) {

	}

	@Override
	public void setDeviceNoticeEnabled(String type, String jgid, boolean enabled, TDSDKListener.TDSetDeviceNoticeCallback callback) {

	}

	@Override
	public void setInfraredLamStatus(ConfigCommonPara para, TDSDKListener.TDSetInfraredLamStatusCallBack callback) {
		if (callback == null) {
			return;
		}
		TDConstants.TDMessageCode errorCode;
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
			callback.onError(errorCode.getValue());
			return;
		}
		// Only creates the task; nothing runs until startTask below. A fresh listener is built for
		// each call and captures this call's callback, so separate calls never share a reply
		// handler. Channel 0 is always used.
		long taskNO = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 17,
				para, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
					@Override
					public void MessageNotify(long loginFd, String json, int id, int param) {
						// The task is stopped before the reply is examined, so it is released even
						// when parsing fails.
						BusinessController.getInstance().stopTaskEx(loginFd);
						if (json != null && !"".equals(json)) {
							try {
								JSONObject jsonObject = new JSONObject(json);
								// A reply without a "ret" key is reported as a data error rather
								// than as a device failure.
								if (jsonObject.has("ret")) {
									int ret = jsonObject.getInt("ret");
									if (ret == 0) {
										callback.onSuccess(ret);
									} else {
										// A non-zero ret carries no detail of its own, so the code
										// reported is whatever the controller's last error code is
										// at this moment.
										int errorCode = BusinessController.getInstance().getLastErrorCode();
										callback.onError(errorCode);
									}
								} else {
									callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								}
							} catch (JSONException e) {
								e.printStackTrace();
								callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							}
						} else {
							BCLLog.e("MessageNotify buf == null");
							callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					}
				}));
		// A taskNO of -1 means the task could not be created, and a non-zero startTask result
		// means it could not start. Both report the default error directly from this call instead
		// of through the listener.
		if (taskNO != -1) {
			long ret = BusinessController.getInstance().startTask(taskNO);
			if (ret != 0) {
				errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
				callback.onError(errorCode.getValue());
			}
		} else {
			errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
			callback.onError(errorCode.getValue());
		}
	}

	@Override
	public void setLightStatus(LightStatus status, TDSDKListener.TDSetLightStatusCallBack callback) {
		if (callback == null) {
			return;
		}
		TDConstants.TDMessageCode errorCode;
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
			callback.onError(errorCode.getValue());
			return;
		}
		// Same flow as setInfraredLamStatus, except the reply is read with getInt directly. A
		// missing "ret" key therefore throws JSONException and ends in TD_HTTPS_DATA_ERROR through
		// the catch.
		long taskNO = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 60,
				status, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
					@Override
					public void MessageNotify(long loginFd, String json, int id, int param) {
						BusinessController.getInstance().stopTaskEx(loginFd);
						if (json != null && !"".equals(json)) {
							try {
								JSONObject jsonObject = new JSONObject(json);
								int ret = jsonObject.getInt("ret");
								if (ret == 0) {
									callback.onSuccess(ret);
								} else {
									int errorCode = BusinessController.getInstance().getLastErrorCode();
									callback.onError(errorCode);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							}
						} else {
							BCLLog.e("MessageNotify buf == null");
							callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					}
				}));
		if (taskNO != -1) {
			long ret = BusinessController.getInstance().startTask(taskNO);
			if (ret != 0) {
				errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
				callback.onError(errorCode.getValue());
			}
		} else {
			errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
			callback.onError(errorCode.getValue());
		}
	}

	@Override
	public void setRedLightManualOrAutomatic(int type, boolean isOpen, TDSDKListener.TDSetRedLightManualOrAutomaticCallback callback) {

	}

	@Override
	public void setMuteInfo(SmartMute smartMute, TDSDKListener.TDSetMuteObjectCallBack callback) {

	}

	@Override
	public void setHourlyChimeEnable(int chn, boolean isOpen, TDSDKListener.TDHourlyChimeEnableCallBack callback) {

	}

	@Override
	public void setDeviceWifiState(WifiState wifiState, TDSDKListener.TDDeviceWifiStateCallBack callback) {

	}

	@Override
	public void setNetworkWhiteBlackList(ConfigBlackwhite NetworkWhiteBlackList, TDSDKListener.TDSetNetworkWhiteBlackList networkWhiteBlackListCallBack) {
		if (getTdGetNetworkWhiteBlackList() != -1) {
			BusinessController.getInstance().stopTaskEx(getTdGetNetworkWhiteBlackList());
			setTdSetNetworkWhiteBlackList(-1);
		}

		// Unlike the other setters, this listener reports through getNetworkWhiteBlackListSuccess
		// and getNetworkWhiteBlackListFailed rather than onSuccess and onError.
		long taskNo = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 38, NetworkWhiteBlackList, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long taskNo, String json, int cmdId, int value) {
				BusinessController.getInstance().stopTaskEx(taskNo);
				if (json != null && !"".equals(json)) {
					try {
						JSONObject jsonObject = new JSONObject(json);
						int ret = jsonObject.getInt("ret");
						if (ret == 0) {
							networkWhiteBlackListCallBack.getNetworkWhiteBlackListSuccess();
						} else {
							networkWhiteBlackListCallBack.getNetworkWhiteBlackListFailed();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						networkWhiteBlackListCallBack.getNetworkWhiteBlackListFailed();
					}
				} else {
					// A null or empty reply only logs, and neither callback method is called.
					BCLLog.e("MessageNotify buf == null");
				}
			}
		}));

		long result = BusinessController.getInstance().startTask(taskNo);

		// Any non-zero startTask result reports failure at once.
		if (result != 0)
			networkWhiteBlackListCallBack.getNetworkWhiteBlackListFailed();

		setTdSetNetworkWhiteBlackList(taskNo);
	}

	@Override
	public void setOldAlertPlanState(AlertConfig config, TDSDKListener.TDSetOldAlertPlanStateCallBack callback) {
		if (callback == null) {
			BCLLog.e("setOldAlertPlanStateCallBack == null");
			return;
		}
		TDConstants.TDMessageCode errorCode;
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
			callback.onError(errorCode.getValue());
			return;
		}
		// Uses the dedicated upload call rather than sdkSetconfigEx, but follows the same create,
		// start and notify flow. An empty reply here maps to TD_DEFAULT_ERROR, not
		// TD_HTTPS_DATA_ERROR.
		long taskNO = BusinessController.getInstance().sdkUploadAlertChannelConfig(getLogonFd(), config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long loginFd, String json, int id, int param) {
				BusinessController.getInstance().stopTaskEx(loginFd);
				if (json != null && !"".equals(json)) {
					try {
						JSONObject jsonObject = new JSONObject(json);
						if (jsonObject.has("ret")) {
							int ret = jsonObject.getInt("ret");
							if (ret == 0) {
								callback.onSuccess(ret);
							} else {
								int errorCode = BusinessController.getInstance().getLastErrorCode();
								callback.onError(errorCode);
							}
						} else {
							callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					} catch (JSONException e) {
						e.printStackTrace();
						callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
				} else {
					callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}
			}
		}));
		// The early return keeps startTask from being called with the -1 handle.
		if (taskNO == -1) {
			errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
			callback.onError(errorCode.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(taskNO) != 0) {
			errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
			callback.onError(errorCode.getValue());
		}
	}

	@Override
	public void setP2PAlarmEnable(int type, int enable, int channelNo, TDSDKListener.TDSetP2PAlarmEnableCallBack callback) {
		TDConstants.TDMessageCode errorCode;
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
			callback.onError(errorCode.getValue());
			return;
		}
		// Only one alarm-enable task is kept at a time. The previous handle is stopped and the
		// slot cleared before a new task is created.
		if (getSetP2PAlarmEnableFd() != -1) {
			BusinessController.getInstance().stopTaskEx(getSetP2PAlarmEnableFd());
			setSetP2PAlarmEnableFd(-1);
		}
		ConfigAlarmEnable configAlarmEnable = new ConfigAlarmEnable();
		configAlarmEnable.setType(type);
		configAlarmEnable.setEnable(enable);
		// The reply goes to the shared messageCallBack rather than to a listener made for this
		// call. The handle is stored in the slot straight away, so a later call can stop it.
		setSetP2PAlarmEnableFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 1, configAlarmEnable, messageCallBack));
		// The || short-circuits, so startTask runs only on a valid handle. On either failure the
		// handle stays in the slot and the callback is not stored.
		if (getSetP2PAlarmEnableFd() == -1 || BusinessController.getInstance().startTask(getSetP2PAlarmEnableFd()) != 0) {
			errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
			callback.onError(errorCode.getValue());
			return;
		}
		// The callback is stored only after the task has started. A failed start therefore reports
		// once, through onError, and leaves any previously stored callback in place.
		setSetP2PAlarmEnableCallBack(callback);
	}

	@Override
	public void setP2PAlarmPushEnable(int type, int channelNo, int enable, TDSDKListener.TDSetP2PAlarmPushEnableCallBack callback) {
		TDConstants.TDMessageCode errorCode;
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
			callback.onError(errorCode.getValue());
			return;
		}
		ConfigAlarmEnable configAlarmEnable = new ConfigAlarmEnable();
		configAlarmEnable.setType(type);
		configAlarmEnable.setEnable(enable);
		if (getSetAlarmPushEnableFd() != -1) {
			BusinessController.getInstance().stopTaskEx(getSetAlarmPushEnableFd());
			setSetAlarmPushEnableFd(-1);
		}
		// Uses the same command id 1 and ConfigAlarmEnable payload as setP2PAlarmEnable, but the
		// handle and callback live in separate push-enable slots. Starting one of the two requests
		// never stops the other.
		setSetAlarmPushEnableFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 1, configAlarmEnable, messageCallBack));
		if (getSetAlarmPushEnableFd() == -1 || BusinessController.getInstance().startTask(getSetAlarmPushEnableFd()) != 0) {
			errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
			callback.onError(errorCode.getValue());
			return;
		}
		setSetP2PAlarmPushEnableCallBack(callback);
	}

	@Override
	public void setP2PCruise(int channelNo, int index, boolean isStart, TDSDKListener.TDSetCruiseCallBack callback) {
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		if (getSetCruiseFd() != -1) {
			BusinessController.getInstance().stopTaskEx(getSetCruiseFd());
			setSetCruiseFd(-1);
		}
		// The payload starts with result 0 and carries the index and channel. The channel is also
		// passed to the controller call.
		PresetConfig presetConfig = new PresetConfig();
		presetConfig.setResult(0);
		presetConfig.setIndex(index);
		presetConfig.setChnNum(channelNo);
		// A cmd type of 1 is sent when isStart is true, and 2 otherwise.
		presetConfig.setCmdType(isStart ? 1 : 2);
		setSetCruiseFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 67, presetConfig, messageCallBack));
		// On a failed create or start, this setter only logs and returns. The callback is neither
		// invoked nor stored.
		if (getSetCruiseFd() == -1) {
			BCLLog.e("getSetCruiseFd() == -1");
			return;
		}
		if (BusinessController.getInstance().startTask(getSetCruiseFd()) != 0) {
			BCLLog.e("BusinessController.getInstance().startTask(getSetCruiseFd()) != 0");
			return;
		}
		setSetCruiseCallBack(callback);
	}

	@Override
	public void setP2PFaceAlarmEnable(int enable, TDSDKListener.TDSetP2PFaceAlarmEnableCallBack callback) {
		TDConstants.TDMessageCode errorCode;
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
			callback.onError(errorCode.getValue());
			return;
		}
		if (getSetP2PFaceAlarmEnableFd() != -1) {
			BusinessController.getInstance().stopTaskEx(getSetP2PFaceAlarmEnableFd());
			setSetP2PFaceAlarmEnableFd(-1);
		}
		// The payload is a one-element switch on channel 0 with cmd 6. The enable value is passed
		// through unchanged as the single status, so enable 1 gives status {1}.
		CommonSwitch commonSwitch = new CommonSwitch();
		commonSwitch.setChnNum(0);
		commonSwitch.setCmd(6);
		commonSwitch.setCount(1);
		commonSwitch.setStatus(new int[]{enable});
		// The handle is also kept in a local variable, so the -1 test below reads the value just
		// returned.
		long faceAlarmEnableFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 69, commonSwitch, messageCallBack);
		setSetP2PFaceAlarmEnableFd(faceAlarmEnableFd);
		if (faceAlarmEnableFd == -1 || BusinessController.getInstance().startTask(getSetP2PFaceAlarmEnableFd()) != 0) {
			errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
			callback.onError(errorCode.getValue());
			return;
		}
		setSetP2PFaceAlarmEnableCallBack(callback);
	}

	@Override
	public void setP2POffLineAlarmEnable(int enable, TDSDKListener.TDSetP2POffLineAlarmEnableCallBack callback) {
		TDConstants.TDMessageCode errorCode;
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
			callback.onError(errorCode.getValue());
			return;
		}
		if (getSetOfflineAlarmEnableFd() != -1) {
			BusinessController.getInstance().stopTaskEx(getSetOfflineAlarmEnableFd());
			setSetOfflineAlarmEnableFd(-1);
		}
		// Goes through a dedicated controller call keyed by the product id rather than by the
		// logon handle or a channel. The handle goes to the offline-alarm slot.
		setSetOfflineAlarmEnableFd(BusinessController.getInstance().setOfflineAlarmEnable(enable, getProductId(), messageCallBack));
		if (getSetOfflineAlarmEnableFd() == -1 || BusinessController.getInstance().startTask(getSetOfflineAlarmEnableFd()) != 0) {
			errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
			callback.onError(errorCode.getValue());
			return;
		}
		setSetP2POffLineAlarmEnableCallBack(callback);
	}

	@Override
	public void setSDDiskFormat(int chn, TDSDKListener.TDSetSDDiskFormatCallBack callback) {

	}

	@Override
	public void setFlashOrLasterState(int chnNum, boolean opentihStatus, int cmd, TDSDKListener.TDSetFlashOrLasterCallBack callback) {
		if (callback == null) {
			return;
		}
		TDConstants.TDMessageCode errorCode;
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
			callback.onError(errorCode.getValue());
			return;
		}
		// The boolean becomes a one-element status array: true gives {1} and false gives {0}.
		int[] status = new int[1];
		if (opentihStatus) {
			status[0] = 1;
		} else {
			status[0] = 0;
		}
		// Unlike the face-alarm setter, both the channel and the switch cmd come from the caller.
		CommonSwitch commonSwitch = new CommonSwitch();
		commonSwitch.setChnNum(chnNum);
		commonSwitch.setCmd(cmd);
		commonSwitch.setCount(1);
		commonSwitch.setStatus(status);

		// Uses the same command id 69 as setP2PFaceAlarmEnable, but with a listener made for this
		// call, so this reply never passes through messageCallBack.
		long setStateFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), chnNum, 69, commonSwitch,
				new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
					@Override
					public void MessageNotify(long SetStateFd, String json, int id, int param) {
						BusinessController.getInstance().stopTaskEx(SetStateFd);
						if (json != null && !"".equals(json)) {
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(json);
								// If the reply parses but has no "ret" key, neither onSuccess nor
								// onError is called.
								if (jsonObject.has("ret")) {
									if (jsonObject.getInt("ret") == 0) {
										callback.onSuccess();
									} else {
										int errorCode = BusinessController.getInstance().getLastErrorCode();
										callback.onError(errorCode);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
								// A parse failure here reports TD_HTTPS_REQUEST_ERROR, while an
								// empty reply reports TD_HTTPS_DATA_ERROR.
								callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
							}
						} else {
							BCLLog.e("buf == null || buf.equals('')");
							callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					}
				}));
		// Both creation and start failures report TD_HTTPS_REQUEST_ERROR, not the default error
		// used by the other setters.
		if (setStateFd != -1) {
			long ret = BusinessController.getInstance().startTask(setStateFd);
			if (ret != 0) {
				BCLLog.e("startTask setFlashOrLasterState failed");
				callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				return;
			}
		} else {
			BCLLog.e("setStateFd == -1");
			errorCode = TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR;
			callback.onError(errorCode.getValue());
			return;
		}
	}

	@Override
	public void setDevTimeEnable(ConfigDevTime devTime, final TDSDKListener.TDGetDevTimeEnable callback) {
		// A device that is not online reports the plain code 2 through the failure method, not a
		// TDMessageCode value.
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			callback.getGetDevTimeEnableFailed(2);
			return;
		}

		if (callback == null)
			return;

		// A time-enable task that is already recorded is stopped before a new one is created.
		if (getSetDvrTimeEnabledfd() != -1)
			BusinessController.getInstance().stopTaskEx(getSetDvrTimeEnabledfd());

		// The listener is passed directly here, not wrapped in a new MessageCallBackController.
		// The task is also not stopped inside MessageNotify.
		long dvrTimeEnabledfd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0,
				6, devTime,
				new MessageCallBackController.MessageCallBackControllerListener() {
					@Override
					public void MessageNotify(long taskFd, String json, int id, int param) {
						if (json == null || "".equals(json)) {
							BCLLog.e("setDvrTimeEnabledfd", "MessageNotify buf == null");
							callback.getGetDevTimeEnableFailed(-1);
							return;
						}
						try {
							JSONObject jsonObject = new JSONObject(json);
							int ret = jsonObject.getInt("ret");
							if (ret == 0) {
								// Success reports true. Every failure path, including empty and
								// unparsable replies, reports -1.
								callback.getGetDevTimeEnableSuccess(true);
							} else {
								callback.getGetDevTimeEnableFailed(-1);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							callback.getGetDevTimeEnableFailed(-1);
						}
					}
				});

		// The handle is stored only when startTask returns 0.
		if (BusinessController.getInstance().startTask(dvrTimeEnabledfd) != 0) {
			callback.getGetDevTimeEnableFailed(-1);
		} else {
			setGetDvrTimeEnabledfd(dvrTimeEnabledfd);
		}
	}

    /*
     * Runs configuration, upgrade, face-upload and audio operations against one logged-in device. Most
     * methods first require getIsOnline() to be exactly 1 and getLogonFd() not to be -1. Config
     * setters then follow a fixed sequence: sdkSetconfigEx builds a task and returns its id, startTask
     * sends it, and the reply reaches a MessageCallBackController listener that stops the task, parses
     * the JSON "ret" and calls the caller's callback. Some operations instead store their callback on
     * the base class through setters (time sync, face upload, AMR playback), and their results are
     * handled outside these methods. Audio recording picks a voice type from the channel auth list.
     */
    /**
     * Implements the controller listener interface, so an instance can be handed to a
     * MessageCallBackController. The messageCallBack field below is the controller this class shares
     * across calls, while most setters create a fresh controller for each request.
     */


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
