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
package com.mobile.tdmssdk;
import com.mobile.basesdk.bean.ConfigUserManagement;
import com.mobile.basesdk.bean.DeviceVersion;
import com.mobile.basesdk.bean.PackageFilePath;
import com.mobile.basesdk.bean.PackageIPC;
import com.mobile.basesdk.bean.RecordingAudioEx;
import com.mobile.basesdk.bean.TDChannelAuth;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.bean.UserManagementParam;
import com.mobile.basesdk.bean.VideoAlertLineConfig;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.ConfigOsdInfo;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.UnsupportedEncodingException;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener
{
    /**
     * Shared listener wrapper passed only to the user-management task in savUusersManage; the
     * other operations build a fresh controller per request, while every user-management request
     * reuses this one instance, so no anonymous listener in this class handles that reply.
     */
    public MessageCallBackController messageCallBack = new MessageCallBackController();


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
}
