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
package com.mobile.tdmssdk;

import static com.mobile.basesdk.config.TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
import static com.mobile.basesdk.config.TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR;
import static com.mobile.basesdk.config.TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR;
import static com.mobile.basesdk.config.TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;

import com.mobile.basesdk.bean.CloudAccount;
import com.mobile.basesdk.bean.ConfigCommonPara;
import com.mobile.basesdk.bean.DeviceVersion;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.callback.TDSDKListener.TDGetAbilityObjectCallBack;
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
import com.mobile.basesdk.config.TDConstants.TDMessageCode;
import com.mobile.common.po.CommonSwitch;
import com.mobile.common.po.DeviceAbility;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.TDEasyBusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能: 设备管理类
 */
public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener {
    /**
     * Static, so one value is shared by every instance; while it is true, getHostEnableAbility
     * calls onFinish at once and sends no request.
     */
    public static boolean isGetRecordEnable;
    /**
     * Shared controller used only by the getHostEnableAbility and getKernelVersion requests; the
     * other queries each create their own controller with an anonymous listener, so their replies
     * never pass through this one.
     */
    public MessageCallBackController messageCallBack = new MessageCallBackController();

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

}
