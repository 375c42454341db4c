/*
 * Asks a logged-in device for its state and capabilities through BusinessController tasks and
 * reports each result to a TDSDKListener callback. Most requests follow the same sequence. The
 * method checks the callback and checks that the device is online, meaning getIsOnline() is 1 and
 * the logon handle is not -1. It then creates a task bound to a listener, rejects a handle of -1,
 * and starts the task. Later, MessageNotify stops the task, reads the JSON reply's "ret" and
 * "content", and answers the callback. getDeviceInfo and getDevTimeEnable instead keep their task
 * handle in base-class state, and one request runs synchronously on its own thread.
 */
package com.mobile.tdmssdk;
import com.mobile.basesdk.bean.CloudUpdateStat;
import com.mobile.basesdk.bean.CloudVersionInfo;
import com.mobile.basesdk.bean.ConfigDevTime;
import com.mobile.basesdk.bean.TDChannelStatus;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.ChannelStatus;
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
 * Device-info implementation whose requests all share the base class's logon handle and online
 * flag, so every request needs a successful logon first.
 */
public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener {
    /**
     * One controller instance is shared by every getDeviceInfo call and handed to getHostinfo, so
     * host-info replies for this object all arrive through the same listener.
     */
    public MessageCallBackController messageCallBack = new MessageCallBackController();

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
}
