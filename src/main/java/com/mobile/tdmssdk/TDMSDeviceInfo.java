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
import com.mobile.basesdk.bean.TDEnumeration;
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


}
