/*
 * Implements device operations on the platform side by driving BusinessController tasks. Each
 * request creates a native task handle (fd), starts it with startTask, and sends the reply either
 * through the shared messageCallBack, with the caller's listener kept on the base class through a
 * setter, or through a per-call MessageCallBackController whose listener parses the JSON reply
 * itself. Handles are kept through base-class getters and setters, with -1 meaning no task, and
 * destroy stops every live one before logging off. Nearly every request requires getIsOnline() to
 * be 1 and a logon fd other than -1; otherwise the caller gets TD_SDK_DEVICE_NOT_ONLINE.
 */
package com.mobile.tdmssdk;

import android.text.TextUtils;

import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.basesdk.bean.FormatDiskConfig;
import com.mobile.basesdk.bean.RecordingAudioEx;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.DeviceAbility;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 平台接口
 **/
public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener {
    /**
     * Static, so one value is shared by every instance; destroy on any device resets it to false
     * for all of them.
     */
    public static boolean isGetRecordEnable;


    /**
     * One controller per device object, passed when downLoadPic and addFaceLib create their tasks,
     * so the replies of those tasks all arrive through this same object.
     */
    public MessageCallBackController messageCallBack = new MessageCallBackController();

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
}
