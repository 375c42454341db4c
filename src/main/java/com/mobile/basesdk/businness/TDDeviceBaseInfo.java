/*
 * Holds the shared state and contract for one device: its identity, logon credentials, channel and
 * alarm port counts, cached ability flags, and a long run of abstract operations that subclasses
 * carry out and report through TDSDKListener callbacks. Many operations are backed by a pair of
 * fields, a callback and a numeric handle (most handles start at -1), reached through plain
 * getters and setters. Cached flags and version strings sit beside abstract methods that ask the
 * device for the same facts, so the plain getters only return what was last stored. The base class
 * itself does little beyond storing values: getIsOnline masks the online state while activation is
 * pending, and the two channel-permission getters look up entries and raise permissions in place
 * for an admin account.
 */
package com.mobile.basesdk.businness;

import android.content.Context;

import com.mobile.basesdk.bean.AlarmRule;
import com.mobile.basesdk.bean.AlertConfig;
import com.mobile.basesdk.bean.AlertPlanChannelsStatus;
import com.mobile.basesdk.bean.AliAbilityBean;
import com.mobile.basesdk.bean.CGIDeviceAbilityBean;
import com.mobile.basesdk.bean.CGITimeRequestBean;
import com.mobile.basesdk.bean.ChannelProtectEnable;
import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.basesdk.bean.CloudAccount;
import com.mobile.basesdk.bean.ConfigAlarmLink;
import com.mobile.basesdk.bean.ConfigBlackwhite;
import com.mobile.basesdk.bean.ConfigCommonPara;
import com.mobile.basesdk.bean.ConfigDevTime;
import com.mobile.basesdk.bean.DeploymentInfo;
import com.mobile.basesdk.bean.DeviceVersion;
import com.mobile.basesdk.bean.FaceLibraryInfo;
import com.mobile.basesdk.bean.FormatDiskConfig;
import com.mobile.basesdk.bean.LightStatus;
import com.mobile.basesdk.bean.LocationPoint;
import com.mobile.basesdk.bean.RecordingAudioEx;
import com.mobile.basesdk.bean.ServerTimeRecordEnable;
import com.mobile.basesdk.bean.SetManualRecord;
import com.mobile.basesdk.bean.SmartAlarmEnable;
import com.mobile.basesdk.bean.SmartMute;
import com.mobile.basesdk.bean.SmtAlarmArea;
import com.mobile.basesdk.bean.TDChannel;
import com.mobile.basesdk.bean.TDChannelAuth;
import com.mobile.basesdk.bean.TDCommonDataParam;
import com.mobile.basesdk.bean.TDDeviceAuth;
import com.mobile.basesdk.bean.UserManagementParam;
import com.mobile.basesdk.bean.VideoAlertLineConfig;
import com.mobile.basesdk.bean.VideoBlockingParam;
import com.mobile.basesdk.bean.VideoParam;
import com.mobile.basesdk.bean.WLANInfo;
import com.mobile.basesdk.bean.WifiState;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base that every concrete device type extends; it implements Serializable, so its field
 * set is part of any serialized form, and subclasses must supply all the abstract device
 * operations plus address and port storage, which this class declares but does not hold.
 */
public abstract class TDDeviceBaseInfo implements Serializable
{
    /**
     * Android context for the device; starts null and is only assigned through setContext, so
     * anything reading it before that sees null.
     */
    public Context context = null;

    /**
     * Device identifier; no initializer beyond null, so getDeviceId returns null until setDeviceId
     * is called.
     */
    public String deviceId = null;

    /**
     * Per-channel permission list, null until setChannelAuthList runs; both channel-permission
     * getters treat null and an empty list the same way and return null, and for an admin account
     * they overwrite three permission flags on the stored entries themselves.
     */
    public List<TDChannelAuth> channelAuthList;//用户通道权限

    /**
     * Created eagerly so that getChannelAuthList and getChannelAuth can call isAdminAuth on it
     * without a null check; setDeviceAuth replaces this object, and whatever it is replaced with
     * is what those getters consult.
     */
    public TDDeviceAuth deviceAuth = new TDDeviceAuth();

    /**
     * Device logon user name with a preset default; setUsername overwrites it and nothing in this
     * class sends it to the device.
     */
    public String username = "Admin";

    /**
     * Device logon password with a preset default, paired with username above; setPassword only
     * assigns the field.
     */
    public String password = "1111";

    /**
     * Account name kept separately from the device logon pair above; the two pairs have their own
     * setters and never read each other.
     */
    public String accountUsername = "QQ";

    public String accountPassword = "QQQQ";

    /**
     * Logon handle stored as an int, unlike the long request handles further down; it starts at -1
     * and only changes through setLogonFd.
     */
    public int logonFd = -1;

    /**
     * Starts at -1, a value distinct from any type a caller stores through setSmartIpcType, so an
     * unset state can be told apart.
     */
    public int smartIpcType = -1;

    /**
     * Channel count as stored by setiChannelCount; it starts at 0 and is kept apart from
     * realChannelCount, which this class never derives from it.
     */
    public int iChannelCount = 0;

    /**
     * Alarm input and output counts both start at 0 and only change through their setters.
     */
    public int iAlarmInCount = 0;

    public int iAlarmOutCount = 0;

    /**
     * This field and the two after it have no initializer, so they read 0 until their setters run.
     */
    public int iAddType;

    public int iDevTypeId;

    public int iSubConnType;

    public String productId;

    public String serverId;

    /**
     * Raw online status as last stored; callers should read it through getIsOnline, which can
     * report a different value while isNeedActive is true.
     */
    public int isOnline;

    /**
     * Second channel count, set only through setRealChannelCount and never synchronized with
     * iChannelCount.
     */
    public int realChannelCount = 0;

    /**
     * From here on many device requests are kept as a callback field plus a long handle field,
     * each pair exposed through its own getter and setter, with the matching request declared as
     * an abstract method further down.
     */
    public TDSDKListener.TDGetDeviceWgVersionCallBack getDeviceWgVersionCallBack;

    /**
     * Handle for the external version request; -1 is its initial value.
     */
    public long getWgVersionFd = -1;

    /**
     * Cached external version string; the no-argument getWgVersion returns this stored value,
     * while the overload that takes a callback is the abstract request to the device.
     */
    public String wgVersion;//外网版本号


    //获取软件版本
    public TDSDKListener.TDGetDeviceKernelVersionCallBack getDeviceKernelVersionCallBack;

    /**
     * Handle for the kernel version request; starts at -1 like most handles here.
     */
    public long getKernelVersionFd = -1;

    /**
     * Cached kernel version string, returned by getStrKernelVersion; getKernelVersion with a
     * callback is the separate abstract request.
     */
    public String strKernelVersion;//内网版本号

    //获取报警通道
    public TDSDKListener.TDGetAlarmOutCallback getAlarmOutCallback;

    /**
     * Handle for reading alarm outputs; the capability handle declared just after it has no
     * callback field of its own.
     */
    public long getAlarmOutFd = -1;

    //获取报警通道可用能力
    public long getAlarmOutEnableFd = -1;

    //设置报警输出
    public TDSDKListener.TDSetAlarmOutCallback setAlarmOutCallback;

    /**
     * Handle for setting alarm outputs, paired with setAlarmOutCallback above.
     */
    public long setAlarmOutFd = -1;

    //通道数量回调
    public TDSDKListener.TDGetChannelNumCallback getChannelNumCallback;

    /**
     * Handle for the channel count request; starts at -1.
     */
    public long getChannelNumFd = -1;

    //设备信息
    public TDSDKListener.TDGetDeviceInfoCallBack getDeviceInfoCallBack;

    /**
     * Handle for the device information request; starts at -1.
     */
    public long getDeviceInfoFd = -1;

    //3D定位回调
    public TDSDKListener.TDSet3DPointCallBack set3DPointCallBack;

    /**
     * Handle for the 3D positioning request, paired with set3DPointCallBack.
     */
    public long set3DPointFd = -1;

    //云台回调
    public TDSDKListener.TDSetCruiseCallBack setCruiseCallBack;

    /**
     * Handle for the cruise request, paired with setCruiseCallBack.
     */
    public long setCruiseFd = -1;

    //图片下载回调
    public TDSDKListener.TDDownloadCallBack downloadCallBack;

    /**
     * Handle for image downloads, paired with downloadCallBack.
     */
    public long imageDownloadFd = -1;

    //设备自检回调
    public TDSDKListener.TDSelfTestOrRestartCallBack selfTestOrRestartCallBack;

    /**
     * Handle for the self-test request, paired with selfTestOrRestartCallBack.
     */
    public long selfTestFd = -1;

    //同步时间和时区
    public TDSDKListener.TDSynchronizeTimeAndZoneCallBack timeAndZoneCallBack;

    /**
     * Handle for time and time zone synchronization, paired with timeAndZoneCallBack.
     */
    public long synchronizeFd = -1;

    //获取用户权限回调 userManegeCallBack
    public TDSDKListener.TDGetUserManegeCallBack getUserManegeCallBack;

    /**
     * Handle for reading user permissions; the name is spelled Mange while its callback is spelled
     * Manege, and the accessors follow each spelling.
     */
    public long getUserMangeFd = -1;                                       //操作权限用

    //操作用户权限回调
    public TDSDKListener.TDSetUserManegeCallBack setUserManegeCallBack;

    /**
     * Handle for changing user permissions, paired with setUserManegeCallBack.
     */
    public long setUserMangeFd = -1;

    //用户信息操作类型
    public TDConstants.UserManageCMD userManageCMD;


    //获取人脸库权限回调
    public TDSDKListener.TDGetFaceLibListCallBack getFaceLibListCallBack;

    /**
     * Handle for the face library list request; starts at -1.
     */
    public long getFaceLibAndEnableFd = -1;

    /**
     * Starts as an empty list rather than null, so callers can iterate it before any face library
     * data is stored; setFaceLibraryInfoList swaps in the caller's list by reference.
     */
    public List<FaceLibraryInfo> faceLibraryInfoList = new ArrayList<>();

    /**
     * Index into the face library data; starts at 0 and only changes through setFaceLibIndex, with
     * no bounds check against faceLibraryInfoList here.
     */
    public int faceLibIndex = 0;

    //添加人脸库回调
    public TDSDKListener.TDAddFaceLibListCallBack addFaceLibListCallBack;

    /**
     * Handle for adding a face library; starts at -1.
     */
    public long addFaceLibFd = -1;

    //上传图片回调
    public TDSDKListener.TDStartUploadFacePicCallBack startUploadFacePicCallBack;

    //结束上传图片回调
    public TDSDKListener.TDStopUploadFacePicCallBack stopUploadFacePicCallBack;

    //开启语音播放
    public TDSDKListener.TDStartAudioAMRPlayCallBack startAudioAMRPlayCallBack;

    //开启录音播放
    public TDSDKListener.TDStartAudioRecordingPlayCallBack startAudioRecordingPlayCallBack;

    /**
     * Callback for disk formatting; unlike most callbacks here it has no handle field.
     */
    public TDSDKListener.TDFormatDiskCallBack formatDiskCallBack;

    /**
     * Callback and handle for the alarm input count request; the handle starts at -1.
     */
    public TDSDKListener.TDGetP2PAlarmInCountCallback getP2PAlarmInCountCallback;

    /**
     * Handle read and written through getGetAlarmInCountFd and setGetAlarmInCountFd.
     */
    public long getAlarmInCountFd = -1;

    //推送报警
    public TDSDKListener.TDGetP2PAlarmPushEnableCallBack getP2PAlarmPushEnableCallBack;

    /**
     * Handle for reading alarm push state; starts at -1.
     */
    public long getAlarmPushEnableFd = -1;

    /**
     * Callback for changing alarm push state, with its handle on the next field.
     */
    public TDSDKListener.TDSetP2PAlarmPushEnableCallBack setP2PAlarmPushEnableCallBack;

    /**
     * Handle for changing alarm push state; starts at -1.
     */
    public long setAlarmPushEnableFd = -1;

    //离线报警
    public TDSDKListener.TDGetP2POffLineAlarmEnableCallBack getP2POffLineAlarmEnableCallBack;

    /**
     * Handle for reading offline alarm state; starts at -1.
     */
    public long getOfflineAlarmEnableFd = -1;

    /**
     * Callback for changing offline alarm state.
     */
    public TDSDKListener.TDSetP2POffLineAlarmEnableCallBack setP2POffLineAlarmEnableCallBack;

    /**
     * Handle for changing offline alarm state; starts at -1.
     */
    public long setOfflineAlarmEnableFd = -1;

    //获取人脸报警
    public TDSDKListener.TDGetP2PFaceAlarmEnableCallBack getP2PFaceAlarmEnableCallBack;

    /**
     * Handle for reading face alarm state; starts at -1.
     */
    public long getfaceAlarmEnableFd = -1;

    /**
     * Callback for the per-channel face alarm visibility request.
     */
    public TDSDKListener.TDGetP2PFaceAlarmEnableIsShowCallBack getP2PFaceAlarmEnableIsShowCallBack;

    /**
     * Handle for the visibility request; starts at -1.
     */
    public long getfaceAlarmEnableIsShowFd = -1;

    /**
     * Callback for changing face alarm state; two separate handle fields follow for the same
     * operation.
     */
    public TDSDKListener.TDSetP2PFaceAlarmEnableCallBack setP2PFaceAlarmEnableCallBack;

    /**
     * Has no initializer, so it starts at 0, not -1 like setfaceAlarmEnableFd below; a check
     * against -1 will not treat this field as unset.
     */
    public long setP2PFaceAlarmEnableFd;

    /**
     * Second handle for changing face alarm state, with its own accessors; starts at -1 and is
     * never linked to the field above.
     */
    public long setfaceAlarmEnableFd = -1;

    //获取通道配置能力
    public TDSDKListener.TDGetP2PChannelEnableConfigCallBack getP2PChannelEnableConfigCallBack;

    /**
     * Handle for the channel configuration capability request; starts at -1.
     */
    public long getChannelEnableConfigFd = -1;

    //获取回显权限
    public TDSDKListener.TDGetChannelAuthListCallBack getChannelAuthListCallBack;

    /**
     * Callback for the host capability request; no handle field accompanies it.
     */
    public TDSDKListener.TDGetP2PHostEnableAbilityCallBack getP2PHostEnableAbilityCallBack;

    /**
     * Starts true, the only boolean flag here with a true default.
     */
    public boolean isNeedTiming = true;

    /**
     * Starts false; while true, getIsOnline returns the not-activated status instead of isOnline.
     */
    public boolean isNeedActive = false;

    /**
     * Stored as an int although its getter is named isVideoEncodeEnable; starts at 0.
     */
    public int videoEncodeEnable = 0;

    /**
     * Starts at 0, unlike the flags below, which start at -1.
     */
    public int manualCloudUpgradeEnable = 0;

    /**
     * This flag and the ones through smartMuteEnable start at -1, a value distinct from 0 and 1,
     * so a flag never stored can be told apart from a stored one; recordEnable is the exception.
     */
    public int hourlyChimeEnable = -1;

    public int alertSetEnable = -1;

    public int alertPlanEnable = -1;

    public int speechUploadEnable = -1;

    public int alarmOutEnable = -1;

    public int wifiLightEnable = -1;

    /**
     * Starts at 1, unlike the neighbouring flags that start at -1.
     */
    public int recordEnable = 1;

    public int talkParamEnable = -1;

    public int smartMuteEnable = -1;

    /**
     * Audio sample settings, all starting at 0 and only changed through their setters; no
     * computation here links them.
     */
    public int channelAudioSample = 0;

    public int samples_per_sec = 0;

    public int bit_per_sample = 0;

    /**
     * Maps an integer key to a name-to-value map; starts empty, getChannelAbility returns this
     * live map, and setChannelAbility replaces it by reference.
     */
    public Map<Integer,Map<String,Integer>> channelAbility = new HashMap<>();

    /**
     * Handle for the alarm enable request; starts at -1.
     */
    public long setP2PAlarmEnableFd = -1;

    /**
     * Callback for the alarm enable request, stored by setSetP2PAlarmEnableCallBack.
     */
    public TDSDKListener.TDSetP2PAlarmEnableCallBack setP2PAlarmEnableCallBack;

    /**
     * Handle for the audio sample rate request; starts at -1.
     */
    public long getAudioSampleRatefd = -1;

    /**
     * Two counters for the sample rate request, both starting at 0; this class only stores them
     * and never compares or increments them.
     */
    public int getAudioSampleRateCounts = 0;

    public int getAudioSampleRateCurCounts = 0;

    /**
     * Handle for the device capability request; starts at -1.
     */
    public long getDevAbilityEnableFd = -1;

    /**
     * The field name is spelled CallBaclk; two getter and setter pairs exist, one with each
     * spelling, and both reach this same field.
     */
    public long getP2PDevAbilityEnableCallBaclkFd = -1;

    /**
     * Handle for the channel intelligent alarm request; starts at -1.
     */
    public long getChannelIntelAlarmFd = -1;

    /**
     * Handle for the device information request of the easy kind; starts at -1.
     */
    public long getEasyDeviceInfoFd = -1;

    /**
     * Defaults to false and only changes through setSupportCGI.
     */
    public boolean supportCGI;

    /**
     * Null until setCgiDeviceAbilityBean stores a bean.
     */
    public CGIDeviceAbilityBean cgiDeviceAbilityBean;

    /**
     * Starts at -1 and only changes through setLogonFailedReason.
     */
    public int logonFailedReason = -1;

    public boolean volumeCtrEnable;

    /**
     * Shared callback type used by many capability requests below; this field holds one instance
     * reachable through getTdGetAbilityObjectCallBack and setTdGetAbilityObjectCallBack.
     */
    public TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack;

    /**
     * Plain long values despite the list-like names; both start at 0, not -1.
     */
    public long tdGetNetworkWhiteBlackList;

    public long tdSetNetworkWhiteBlackList;

    /**
     * This flag and the boolean flags after it default to false and are only changed by their
     * setters.
     */
    public boolean blNotifyEnable;

    public boolean getLightConfigEnable;

    public boolean playbackDownloadEnable;

    public boolean getAutoRebootEnable;

    public boolean getAlertTimeConfigEnable;

    public boolean switchingDelayEnable;

    public boolean playBackByFileEnable;

    public boolean intellectLink;

    /**
     * Starts at 0, not -1, unlike most handles.
     */
    public long aliSNFd;

    public boolean limitreportEnable;

    /**
     * Both time-enable handles start at 0, not -1.
     */
    public long setDvrTimeEnabledfd;

    public long getDvrTimeEnabledfd;

    public boolean snapEnable;

    /**
     * Its setter, setTdGetAbilityObjectCallBack, is declared much further down.
     */
    public TDSDKListener.TDGetAbilityObjectCallBack getTdGetAbilityObjectCallBack() {
        return tdGetAbilityObjectCallBack;
    }

    /**
     * Only assigns the field; no request reaches the device from here.
     */
    public void setPassword(String password){
        this.password = password;
    }

    public void setUsername(String username){
        this.username = username;
    }

    /**
     * Only assigns the field; no validation of the identifier.
     */
    public void setDeviceId(String deviceId){this.deviceId = deviceId;}

    public void setSmartIpcType(int iIpcType){this.smartIpcType = iIpcType;}

    /**
     * Does not touch realChannelCount, which stays independent.
     */
    public void setiChannelCount(int iChannelCount){
        this.iChannelCount = iChannelCount;
    }

    public void setiAlarmInCount(int iAlarmInCount) {
        this.iAlarmInCount = iAlarmInCount;
    }

    public void setiAlarmOutCount(int iAlarmOutCount) {
        this.iAlarmOutCount = iAlarmOutCount;
    }

    public int getiAddType() {
        return iAddType;
    }

    public void setiAddType(int iAddType) {
        this.iAddType = iAddType;
    }

    public int getiDevTypeId() {
        return iDevTypeId;
    }

    public void setiDevTypeId(int iDevTypeId) {
        this.iDevTypeId = iDevTypeId;
    }

    public int getiSubConnType() {
        return iSubConnType;
    }

    public void setiSubConnType(int iSubConnType) {
        this.iSubConnType = iSubConnType;
    }


    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * No address field exists in this class, so each subclass decides where the address lives.
     */
    public abstract String getStrAddress();

    public abstract void setStrAddress(String strAddress);



    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns the int logon handle set by setLogonFd, -1 before that.
     */
    public int getLogonFd() {
        return logonFd;
    }

    public void setLogonFd(int logonFd) {
        this.logonFd = logonFd;
    }

    public int getSmartIpcType() {
        return smartIpcType;
    }

    public int getiChannelCount() {
        return iChannelCount;
    }

    public int getRealChannelCount() {
        return realChannelCount;
    }

    public void setRealChannelCount(int realChannelCount) {
        this.realChannelCount = realChannelCount;
    }

    public int getiAlarmInCount() {
        return iAlarmInCount;
    }

    public int getiAlarmOutCount() {
        return iAlarmOutCount;
    }

    public int getIsOnline() {
        // Activation overrides the stored status: with isNeedActive true and isOnline 1, this
        // returns the not-activated value; with isNeedActive false it returns isOnline unchanged,
        // whatever it holds.
        return isNeedActive ? TDConstants.TDDeviceLogonStatus.TDDeviceNotActivation.getValue() : isOnline;
    }

    /**
     * Stores the raw status even while isNeedActive is true; the stored value reappears through
     * getIsOnline once setNeedActive(false) is called.
     */
    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    /**
     * Returns the cached string only; it sends no request and is null until setWgVersion runs.
     */
    public String getWgVersion() {
        return wgVersion;
    }

    public void setWgVersion(String wgVersion) {
        this.wgVersion = wgVersion;
    }

    /**
     * Overload of getWgVersion that asks the device; the subclass decides whether the result is
     * written back through setWgVersion.
     */
    public abstract void getWgVersion(TDSDKListener.TDGetDeviceWgVersionCallBack callBack);

    public String getStrKernelVersion() {
        return strKernelVersion;
    }

    public void setStrKernelVersion(String strKernelVersion) {
        this.strKernelVersion = strKernelVersion;
    }

    /**
     * Asynchronous counterpart of getStrKernelVersion, delivering its result through the given
     * callback.
     */
    public abstract void getKernelVersion(TDSDKListener.TDGetDeviceKernelVersionCallBack callBack);

    /**
     * Returns the live object, so changes made to it are seen by the channel-permission getters.
     */
    public TDDeviceAuth getDeviceAuth() {
        return deviceAuth;
    }

    public void setDeviceAuth(TDDeviceAuth deviceAuth) {
        this.deviceAuth = deviceAuth;
    }

    /**
     * A subclass answer that is separate from getDeviceAuth().isAdminAuth(); the
     * channel-permission getters in this class use the latter, not this method.
     */
    public abstract boolean isAdminAuth();

    /**
     * This and setAdminAuthChange are abstract, so the flag's storage belongs to the subclass.
     */
    public abstract boolean isAdminAuthChange();

    public abstract void setAdminAuthChange(boolean adminAuthChange);

    public TDSDKListener.TDGetDeviceWgVersionCallBack getGetDeviceWgVersionCallBack() {
        return getDeviceWgVersionCallBack;
    }

    public void setGetDeviceWgVersionCallBack(TDSDKListener.TDGetDeviceWgVersionCallBack getDeviceWgVersionCallBack) {
        this.getDeviceWgVersionCallBack = getDeviceWgVersionCallBack;
    }

    public long getGetWgVersionFd() {
        return getWgVersionFd;
    }

    public void setGetWgVersionFd(long getWgVersionFd) {
        this.getWgVersionFd = getWgVersionFd;
    }

    public TDSDKListener.TDGetDeviceKernelVersionCallBack getGetDeviceKernelVersionCallBack() {
        return getDeviceKernelVersionCallBack;
    }

    public void setGetDeviceKernelVersionCallBack(TDSDKListener.TDGetDeviceKernelVersionCallBack getDeviceKernelVersionCallBack) {
        this.getDeviceKernelVersionCallBack = getDeviceKernelVersionCallBack;
    }

    public long getGetKernelVersionFd() {
        return getKernelVersionFd;
    }

    public void setGetKernelVersionFd(long getKernelVersionFd) {
        this.getKernelVersionFd = getKernelVersionFd;
    }

    //获取报警输出
    public TDSDKListener.TDGetAlarmOutCallback getGetAlarmOutCallback() {
        return getAlarmOutCallback;
    }

    public void setGetAlarmOutCallback(TDSDKListener.TDGetAlarmOutCallback getAlarmOutCallback) {
        this.getAlarmOutCallback = getAlarmOutCallback;
    }

    public long getGetAlarmOutFd() {
        return getAlarmOutFd;
    }

    public void setGetAlarmOutFd(long getAlarmOutFd) {
        this.getAlarmOutFd = getAlarmOutFd;
    }

    public long getGetAlarmOutEnableFd() {
        return getAlarmOutEnableFd;
    }

    public void setGetAlarmOutEnableFd(long getAlarmOutEnableFd) {
        this.getAlarmOutEnableFd = getAlarmOutEnableFd;
    }

    /**
     * Requests alarm output state for one channel; the callback is passed directly, separate from
     * the getAlarmOutCallback field.
     */
    public abstract void getAlarmOut(int channelNo, TDSDKListener.TDGetAlarmOutCallback callBack);

    //设置报警输出
    public TDSDKListener.TDSetAlarmOutCallback getSetAlarmOutCallback() {
        return setAlarmOutCallback;
    }

    public void setSetAlarmOutCallback(TDSDKListener.TDSetAlarmOutCallback setAlarmOutCallback) {
        this.setAlarmOutCallback = setAlarmOutCallback;
    }

    public long getSetAlarmOutFd() {
        return setAlarmOutFd;
    }

    public void setSetAlarmOutFd(long setAlarmOutFd) {
        this.setAlarmOutFd = setAlarmOutFd;
    }

    /**
     * Sets one alarm output on a channel; enable is passed as an int, not a boolean.
     */
    public abstract void setAlarmOut(int channelNo, int alarmOutNo, int enable, TDSDKListener.TDSetAlarmOutCallback callBack);

    //通道数量回调
    public TDSDKListener.TDGetChannelNumCallback getGetChannelNumCallback() {
        return getChannelNumCallback;
    }

    public void setGetChannelNumCallback(TDSDKListener.TDGetChannelNumCallback getChannelNumCallback) {
        this.getChannelNumCallback = getChannelNumCallback;
    }

    public long getGetChannelNumFd() {
        return getChannelNumFd;
    }

    public void setGetChannelNumFd(long getChannelNumFd) {
        this.getChannelNumFd = getChannelNumFd;
    }

    /**
     * Requests the channel count; nothing in this class writes the result into iChannelCount.
     */
    public abstract void getChannelNum(TDSDKListener.TDGetChannelNumCallback callback);

    //设备信息
    public TDSDKListener.TDGetDeviceInfoCallBack getGetDeviceInfoCallBack() {
        return getDeviceInfoCallBack;
    }

    public void setGetDeviceInfoCallBack(TDSDKListener.TDGetDeviceInfoCallBack getDeviceInfoCallBack) {
        this.getDeviceInfoCallBack = getDeviceInfoCallBack;
    }

    public long getGetDeviceInfoFd() {
        return getDeviceInfoFd;
    }

    public void setGetDeviceInfoFd(long getDeviceInfoFd) {
        this.getDeviceInfoFd = getDeviceInfoFd;
    }

    /**
     * Requests device information through the given callback.
     */
    public abstract void getDeviceInfo(TDSDKListener.TDGetDeviceInfoCallBack callBack);

    //3D定位回调
    public TDSDKListener.TDSet3DPointCallBack getSet3DPointCallBack() {
        return set3DPointCallBack;
    }

    public void setSet3DPointCallBack(TDSDKListener.TDSet3DPointCallBack set3DPointCallBack) {
        this.set3DPointCallBack = set3DPointCallBack;
    }

    public long getSet3DPointFd() {
        return set3DPointFd;
    }

    public void setSet3DPointFd(long set3DPointFd) {
        this.set3DPointFd = set3DPointFd;
    }

    /**
     * The point count is passed beside the array rather than taken from its length.
     */
    public abstract void set3DPoint(int channelNo, int pointCount, LocationPoint[] points, TDSDKListener.TDSet3DPointCallBack callBack);

    //云台回调
    public TDSDKListener.TDSetCruiseCallBack getSetCruiseCallBack() {
        return setCruiseCallBack;
    }

    public void setSetCruiseCallBack(TDSDKListener.TDSetCruiseCallBack setCruiseCallBack) {
        this.setCruiseCallBack = setCruiseCallBack;
    }

    public long getSetCruiseFd() {
        return setCruiseFd;
    }

    public void setSetCruiseFd(long setCruiseFd) {
        this.setCruiseFd = setCruiseFd;
    }

    /**
     * Starts or stops a cruise on a channel according to the boolean.
     */
    public abstract void setP2PCruise(int channelNo, int cruiseNo, boolean enable, TDSDKListener.TDSetCruiseCallBack callBack);

    //图片下载回调
    public TDSDKListener.TDDownloadCallBack getDownloadCallBack() {
        return downloadCallBack;
    }

    /**
     * Only assigns the field; no request is started.
     */
    public void setDownloadCallBack(TDSDKListener.TDDownloadCallBack downloadCallBack){
        this.downloadCallBack = downloadCallBack;
    }

    public long getImageDownloadFd() {
        return imageDownloadFd;
    }

    public void setImageDownloadFd(long imageDownloadFd) {
        this.imageDownloadFd = imageDownloadFd;
    }

    //设备自检回调
    public TDSDKListener.TDSelfTestOrRestartCallBack getSelfTestOrRestartCallBack() {
        return selfTestOrRestartCallBack;
    }

    public void setSelfTestOrRestartCallBack(TDSDKListener.TDSelfTestOrRestartCallBack selfTestOrRestartCallBack) {
        this.selfTestOrRestartCallBack = selfTestOrRestartCallBack;
    }

    public long getSelfTestFd() {
        return selfTestFd;
    }

    public void setSelfTestFd(long selfTestFd) {
        this.selfTestFd = selfTestFd;
    }

    //同步时间和时区回调
    public TDSDKListener.TDSynchronizeTimeAndZoneCallBack getTimeAndZoneCallBack() {
        return timeAndZoneCallBack;
    }

    public void setTimeAndZoneCallBack(TDSDKListener.TDSynchronizeTimeAndZoneCallBack timeAndZoneCallBack) {
        this.timeAndZoneCallBack = timeAndZoneCallBack;
    }

    /**
     * Returns the synchronization handle, -1 before any is stored.
     */
    public long getSynchronizeFd() {
        return synchronizeFd;
    }

    public void setSynchronizeFd(long synchronizeFd) {
        this.synchronizeFd = synchronizeFd;
    }

    /**
     * Cached user management command; savUusersManage takes its own command argument and does not
     * read this field here.
     */
    public TDConstants.UserManageCMD getUserManageCMD() {
        return userManageCMD;
    }

    public void setUserManageCMD(TDConstants.UserManageCMD userManageCMD) {
        this.userManageCMD = userManageCMD;
    }

    //获取用户权限回调
    public TDSDKListener.TDGetUserManegeCallBack getGetUserManegeCallBack() {
        return getUserManegeCallBack;
    }

    public void setGetUserManegeCallBack(TDSDKListener.TDGetUserManegeCallBack getUserManegeCallBack) {
        this.getUserManegeCallBack = getUserManegeCallBack;
    }

    public long getGetUserMangeFd() {
        return getUserMangeFd;
    }

    public void setGetUserMangeFd(long getUserMangeFd) {
        this.getUserMangeFd = getUserMangeFd;
    }


    //操作用户权限回调
    public TDSDKListener.TDSetUserManegeCallBack getSetUserManegeCallBack() {
        return setUserManegeCallBack;
    }

    public void setSetUserManegeCallBack(TDSDKListener.TDSetUserManegeCallBack setUserManegeCallBack) {
        this.setUserManegeCallBack = setUserManegeCallBack;
    }

    public long getSetUserMangeFd() {
        return setUserMangeFd;
    }

    public void setSetUserMangeFd(long setUserMangeFd) {
        this.setUserMangeFd = setUserMangeFd;
    }

    //获取人脸库权限回调
    public TDSDKListener.TDGetFaceLibListCallBack getGetFaceLibListCallBack() {
        return getFaceLibListCallBack;
    }

    public void setGetFaceLibListCallBack(TDSDKListener.TDGetFaceLibListCallBack getFaceLibListCallBack) {
        this.getFaceLibListCallBack = getFaceLibListCallBack;
    }

    public long getGetFaceLibAndEnableFd() {
        return getFaceLibAndEnableFd;
    }

    public void setGetFaceLibAndEnableFd(long getFaceLibAndEnableFd) {
        this.getFaceLibAndEnableFd = getFaceLibAndEnableFd;
    }

    /**
     * Returns the live list, so changes through it affect this object.
     */
    public List<FaceLibraryInfo> getFaceLibraryInfoList() {
        return faceLibraryInfoList;
    }

    public void setFaceLibraryInfoList(List<FaceLibraryInfo> faceLibraryInfoList) {
        this.faceLibraryInfoList = faceLibraryInfoList;
    }

    /**
     * Plain accessor for the face library index; no range check.
     */
    public int getFaceLibIndex() {
        return faceLibIndex;
    }

    public void setFaceLibIndex(int faceLibIndex) {
        this.faceLibIndex = faceLibIndex;
    }

    //添加人脸库回调
    public TDSDKListener.TDAddFaceLibListCallBack getAddFaceLibListCallBack() {
        return addFaceLibListCallBack;
    }

    public void setAddFaceLibListCallBack(TDSDKListener.TDAddFaceLibListCallBack addFaceLibListCallBack) {
        this.addFaceLibListCallBack = addFaceLibListCallBack;
    }

    public long getAddFaceLibFd() {
        return addFaceLibFd;
    }

    public void setAddFaceLibFd(long addFaceLibFd) {
        this.addFaceLibFd = addFaceLibFd;
    }

    //上传图片回调
    public TDSDKListener.TDStartUploadFacePicCallBack getStartUploadFacePicCallBack() {
        return startUploadFacePicCallBack;
    }

    public void setStartUploadFacePicCallBack(TDSDKListener.TDStartUploadFacePicCallBack startUploadFacePicCallBack) {
        this.startUploadFacePicCallBack = startUploadFacePicCallBack;
    }

    //结束上传图片回调
    public TDSDKListener.TDStopUploadFacePicCallBack getStopUploadFacePicCallBack() {
        return stopUploadFacePicCallBack;
    }

    public void setStopUploadFacePicCallBack(TDSDKListener.TDStopUploadFacePicCallBack stopUploadFacePicCallBack) {
        this.stopUploadFacePicCallBack = stopUploadFacePicCallBack;
    }

    //开启语音播放
    public TDSDKListener.TDStartAudioAMRPlayCallBack getStartAudioAMRPlayCallBack() {
        return startAudioAMRPlayCallBack;
    }

    public void setStartAudioAMRPlayCallBack(TDSDKListener.TDStartAudioAMRPlayCallBack startAudioAMRPlayCallBack) {
        this.startAudioAMRPlayCallBack = startAudioAMRPlayCallBack;
    }

    //开启录音播放
    public TDSDKListener.TDStartAudioRecordingPlayCallBack getStartAudioRecordingPlayCallBack() {
        return startAudioRecordingPlayCallBack;
    }

    public void setStartAudioRecordingPlayCallBack(TDSDKListener.TDStartAudioRecordingPlayCallBack startAudioRecordingPlayCallBack) {
        this.startAudioRecordingPlayCallBack = startAudioRecordingPlayCallBack;
    }

    //格式化磁盘回调
    public TDSDKListener.TDFormatDiskCallBack getFormatDiskCallBack() {
        return formatDiskCallBack;
    }

    public void setFormatDiskCallBack(TDSDKListener.TDFormatDiskCallBack formatDiskCallBack) {
        this.formatDiskCallBack = formatDiskCallBack;
    }

    /**
     * Only stores the callback; getP2PAlarmInCount receives its callback as an argument.
     */
    public void setGetP2PAlarmInCountCallback(TDSDKListener.TDGetP2PAlarmInCountCallback getP2PAlarmInCountCallback){
        this.getP2PAlarmInCountCallback = getP2PAlarmInCountCallback;
    }

    public TDSDKListener.TDGetP2PAlarmInCountCallback getGetP2PAlarmInCountCallback() {
        return getP2PAlarmInCountCallback;
    }

    public long getGetAlarmInCountFd() {
        return getAlarmInCountFd;
    }

    public void setGetAlarmInCountFd(long getAlarmInCountFd) {
        this.getAlarmInCountFd = getAlarmInCountFd;
    }

    /**
     * Requests the alarm input count; nothing here writes the result into iAlarmInCount.
     */
    public abstract void getP2PAlarmInCount(TDSDKListener.TDGetP2PAlarmInCountCallback callback);

    public void setGetP2PAlarmPushEnableCallBack(TDSDKListener.TDGetP2PAlarmPushEnableCallBack getP2PAlarmPushEnableCallBack){
        this.getP2PAlarmPushEnableCallBack = getP2PAlarmPushEnableCallBack;
    }

    public TDSDKListener.TDGetP2PAlarmPushEnableCallBack getGetP2PAlarmPushEnableCallBack() {
        return getP2PAlarmPushEnableCallBack;
    }

    public long getGetAlarmPushEnableFd() {
        return getAlarmPushEnableFd;
    }

    public void setGetAlarmPushEnableFd(long getAlarmPushEnableFd) {
        this.getAlarmPushEnableFd = getAlarmPushEnableFd;
    }

    /**
     * Reads push state for one channel and type.
     */
    public abstract void getP2PAlarmPushEnable(int channelNo, int type, TDSDKListener.TDGetP2PAlarmPushEnableCallBack callBack);

    public void setSetP2PAlarmPushEnableCallBack(TDSDKListener.TDSetP2PAlarmPushEnableCallBack setP2PAlarmPushEnableCallBack){
        this.setP2PAlarmPushEnableCallBack = setP2PAlarmPushEnableCallBack;
    }

    public TDSDKListener.TDSetP2PAlarmPushEnableCallBack getSetP2PAlarmPushEnableCallBack() {
        return setP2PAlarmPushEnableCallBack;
    }

    public long getSetAlarmPushEnableFd() {
        return setAlarmPushEnableFd;
    }

    public void setSetAlarmPushEnableFd(long setAlarmPushEnableFd) {
        this.setAlarmPushEnableFd = setAlarmPushEnableFd;
    }

    /**
     * Changes push state for one channel and type, with enable passed as an int.
     */
    public abstract void setP2PAlarmPushEnable(int channelNo, int type, int enable, TDSDKListener.TDSetP2PAlarmPushEnableCallBack callBack);

    public long getGetOfflineAlarmEnableFd() {
        return getOfflineAlarmEnableFd;
    }

    public void setGetOfflineAlarmEnableFd(long getOfflineAlarmEnableFd) {
        this.getOfflineAlarmEnableFd = getOfflineAlarmEnableFd;
    }

    public long getSetOfflineAlarmEnableFd() {
        return setOfflineAlarmEnableFd;
    }

    public void setSetOfflineAlarmEnableFd(long setOfflineAlarmEnableFd) {
        this.setOfflineAlarmEnableFd = setOfflineAlarmEnableFd;
    }

    public void setGetP2POffLineAlarmEnableCallBack(TDSDKListener.TDGetP2POffLineAlarmEnableCallBack getP2POffLineAlarmEnableCallBack){
        this.getP2POffLineAlarmEnableCallBack = getP2POffLineAlarmEnableCallBack;
    }

    public TDSDKListener.TDGetP2POffLineAlarmEnableCallBack getGetP2POffLineAlarmEnableCallBack() {
        return getP2POffLineAlarmEnableCallBack;
    }

    public void setSetP2POffLineAlarmEnableCallBack(TDSDKListener.TDSetP2POffLineAlarmEnableCallBack setP2POffLineAlarmEnableCallBack){
        this.setP2POffLineAlarmEnableCallBack = setP2POffLineAlarmEnableCallBack;
    }

    public TDSDKListener.TDSetP2POffLineAlarmEnableCallBack getSetP2POffLineAlarmEnableCallBack() {
        return setP2POffLineAlarmEnableCallBack;
    }

    /**
     * Read and write of offline alarm state take no channel number, unlike most requests here.
     */
    public abstract void getP2POffLineAlarmEnable(TDSDKListener.TDGetP2POffLineAlarmEnableCallBack callBack);

    public abstract void setP2POffLineAlarmEnable(int enable, TDSDKListener.TDSetP2POffLineAlarmEnableCallBack callBack);

    public void setGetP2PFaceAlarmEnableCallBack(TDSDKListener.TDGetP2PFaceAlarmEnableCallBack getP2PFaceAlarmEnableCallBack){
        this.getP2PFaceAlarmEnableCallBack = getP2PFaceAlarmEnableCallBack;
    }

    public TDSDKListener.TDGetP2PFaceAlarmEnableCallBack getGetP2PFaceAlarmEnableCallBack() {
        return getP2PFaceAlarmEnableCallBack;
    }

    public void setGetP2PFaceAlarmEnableIsShowCallBack(TDSDKListener.TDGetP2PFaceAlarmEnableIsShowCallBack getP2PFaceAlarmEnableIsShowCallBack){
        this.getP2PFaceAlarmEnableIsShowCallBack = getP2PFaceAlarmEnableIsShowCallBack;
    }

    public TDSDKListener.TDGetP2PFaceAlarmEnableIsShowCallBack getGetP2PFaceAlarmEnableIsShowCallBack() {
        return getP2PFaceAlarmEnableIsShowCallBack;
    }

    public void setSetP2PFaceAlarmEnableCallBack(TDSDKListener.TDSetP2PFaceAlarmEnableCallBack setP2PFaceAlarmEnableCallBack){
        this.setP2PFaceAlarmEnableCallBack = setP2PFaceAlarmEnableCallBack;
    }

    public TDSDKListener.TDSetP2PFaceAlarmEnableCallBack getSetP2PFaceAlarmEnableCallBack() {
        return setP2PFaceAlarmEnableCallBack;
    }

    /**
     * Reads the handle that starts at 0; setfaceAlarmEnableFd has its own accessors further down.
     */
    public long getSetP2PFaceAlarmEnableFd() {
        return setP2PFaceAlarmEnableFd;
    }

    public void setSetP2PFaceAlarmEnableFd(long setP2PFaceAlarmEnableFd) {
        this.setP2PFaceAlarmEnableFd = setP2PFaceAlarmEnableFd;
    }

    public long getGetfaceAlarmEnableFd() {
        return getfaceAlarmEnableFd;
    }

    public void setGetfaceAlarmEnableFd(long getfaceAlarmEnableFd) {
        this.getfaceAlarmEnableFd = getfaceAlarmEnableFd;
    }

    public long getGetfaceAlarmEnableIsShowFd() {
        return getfaceAlarmEnableIsShowFd;
    }

    public void setGetfaceAlarmEnableIsShowFd(long getfaceAlarmEnableIsShowFd) {
        this.getfaceAlarmEnableIsShowFd = getfaceAlarmEnableIsShowFd;
    }

    public long getSetfaceAlarmEnableFd() {
        return setfaceAlarmEnableFd;
    }

    public void setSetfaceAlarmEnableFd(long setfaceAlarmEnableFd) {
        this.setfaceAlarmEnableFd = setfaceAlarmEnableFd;
    }

    /**
     * Read and write of face alarm state take no channel, while the visibility check below does.
     */
    public abstract void getP2PFaceAlarmEnable(TDSDKListener.TDGetP2PFaceAlarmEnableCallBack callBack);

    public abstract void getP2PFaceAlarmEnableIsShow(int channelNo, TDSDKListener.TDGetP2PFaceAlarmEnableIsShowCallBack callBack);

    public abstract void setP2PFaceAlarmEnable(int enable, TDSDKListener.TDSetP2PFaceAlarmEnableCallBack callBack);

    public void setGetChannelEnableConfigFd(long getChannelEnableConfigFd) {
        this.getChannelEnableConfigFd = getChannelEnableConfigFd;
    }

    public void setGetP2PChannelEnableConfigCallBack(TDSDKListener.TDGetP2PChannelEnableConfigCallBack getP2PChannelEnableConfigCallBack) {
        this.getP2PChannelEnableConfigCallBack = getP2PChannelEnableConfigCallBack;
    }

    public TDSDKListener.TDGetP2PChannelEnableConfigCallBack getGetP2PChannelEnableConfigCallBack() {
        return getP2PChannelEnableConfigCallBack;
    }

    public long getGetChannelEnableConfigFd() {
        return getChannelEnableConfigFd;
    }

    /**
     * Requests channel configuration capability for one channel.
     */
    public abstract void getP2PChannelEnableConfig(int channelNo, TDSDKListener.TDGetP2PChannelEnableConfigCallBack callBack);

    public void setGetP2PHostEnableAbilityCallBack(TDSDKListener.TDGetP2PHostEnableAbilityCallBack getP2PHostEnableAbilityCallBack) {
        this.getP2PHostEnableAbilityCallBack = getP2PHostEnableAbilityCallBack;
    }

    public TDSDKListener.TDGetP2PHostEnableAbilityCallBack getGetP2PHostEnableAbilityCallBack() {
        return getP2PHostEnableAbilityCallBack;
    }

    /**
     * These three host-level requests take only a callback, with no channel argument.
     */
    public abstract void getHostEnableAbility(TDSDKListener.TDGetP2PHostEnableAbilityCallBack callBack);

    public abstract void getHostNewVigilanceEnable(TDSDKListener.TDGetHostNewVigilanceEnableCallBack callBack);

    public abstract void getP2PPortAlarmAbility(TDSDKListener.TDGetP2PPortAlarmAbilityCallBack callBack);

    /**
     * Returns the int field despite the is prefix; callers compare it as a number.
     */
    public int isVideoEncodeEnable() {
        return videoEncodeEnable;
    }

    public void setVideoEncodeEnable(int videoEncodeEnable) {
        this.videoEncodeEnable = videoEncodeEnable;
    }

    /**
     * Accessors for the two activation flags; setNeedActive changes what getIsOnline reports.
     */
    public boolean isNeedTiming() {
        return isNeedTiming;
    }

    public void setNeedTiming(boolean needTiming) {
        isNeedTiming = needTiming;
    }

    public boolean isNeedActive() {
        return isNeedActive;
    }

    public void setNeedActive(boolean needActive) {
        isNeedActive = needActive;
    }

    public int getManualCloudUpgradeEnable() {
        return manualCloudUpgradeEnable;
    }

    public void setManualCloudUpgradeEnable(int manualCloudUpgradeEnable) {
        this.manualCloudUpgradeEnable = manualCloudUpgradeEnable;
    }

    /**
     * Requests the cloud upgrade capability; nothing here writes manualCloudUpgradeEnable.
     */
    public abstract void getCloudUpdateEnable(TDSDKListener.TDGetCloudUpdateEnableCallBack callBack);

    /**
     * One-argument overload that only stores the cached flag; the three-argument overload below is
     * the device request.
     */
    public void setHourlyChimeEnable(int hourlyChimeEnable) {
        this.hourlyChimeEnable = hourlyChimeEnable;
    }

    public int getHourlyChimeEnable() {
        return hourlyChimeEnable;
    }

    /**
     * Device request that sets chime state for one channel; it shares its name with the
     * cached-flag setter above.
     */
    public abstract void setHourlyChimeEnable(int channelNo, boolean enable, TDSDKListener.TDHourlyChimeEnableCallBack callback);

    public abstract void getHourlyChimeEnable(int channelNo, TDSDKListener.TDHourlyChimeEnableCallBack callback);

    public abstract void getHourlyChimeFunction(int channelNo, TDSDKListener.TDHourlyChimeFunctionCallBack callback);

    /**
     * Only stores the callback; getChannelAuthList with a callback is the abstract request.
     */
    public void setGetChannelAuthListCallBack(TDSDKListener.TDGetChannelAuthListCallBack getChannelAuthListCallBack) {
        this.getChannelAuthListCallBack = getChannelAuthListCallBack;
    }

    public TDSDKListener.TDGetChannelAuthListCallBack getGetChannelAuthListCallBack() {
        return getChannelAuthListCallBack;
    }

    /**
     * Callback overload that asks the device; the no-argument getChannelAuthList further down
     * returns the stored list instead.
     */
    public abstract void getChannelAuthList(TDSDKListener.TDGetChannelAuthListCallBack callBack);

    public void setAlertSetEnable(int alertSetEnable) {
        this.alertSetEnable = alertSetEnable;
    }

    public int getAlertSetEnable() {
        return alertSetEnable;
    }

    public void setAlertPlanEnable(int alertPlanEnable) {
        this.alertPlanEnable = alertPlanEnable;
    }

    public int getAlertPlanEnable() {
        return alertPlanEnable;
    }

    public void setSpeechUploadEnable(int speechUploadEnable) {
        this.speechUploadEnable = speechUploadEnable;
    }

    public int getSpeechUploadEnable() {
        return speechUploadEnable;
    }

    /**
     * Capability request answered through the shared ability callback type.
     */
    public abstract void getDeviceSpeechAbility(TDSDKListener.TDGetAbilityObjectCallBack callBack);

    /**
     * Receives a logon status from outside; each subclass decides what to do with it.
     */
    public abstract void notifyDeviceLogonStatus(int status);

    public abstract void setSummTimeInfo(CGITimeRequestBean timeInfo, TDSDKListener.TDSetSummerTimeInfoCallBack callBack);

    /**
     * Returns synchronously instead of through a callback, unlike most requests here.
     */
    public abstract CloudAccount getHostCloudInfo(String account);

    public abstract void synchronizeDeviceTimeAndZone(TDConstants.SynchronizeTimeAndZone type, String str, String time, TDSDKListener.TDSynchronizeTimeAndZoneCallBack callBack);

    /**
     * Takes a time configuration and a callback; getDevTimeEnable further down has the same
     * parameter types.
     */
    public abstract void setDevTimeEnable(ConfigDevTime configDevTimeEnable, final TDSDKListener.TDGetDevTimeEnable tdGetDevTimeEnable);

    public abstract void getLightStatus(TDSDKListener.TDGetLightStatusCallBack callBack);

    public abstract void setLightStatus(LightStatus status, TDSDKListener.TDSetLightStatusCallBack callBack);

    public abstract void setInfraredLamStatus(ConfigCommonPara configCommonPara, TDSDKListener.TDSetInfraredLamStatusCallBack callBack);

    public abstract void getInfraredLamStatus(TDSDKListener.TDGetInfraredLamStatusCallBack callBack);
    //跳转热点
    public abstract void changeDeviceWifiWorkMode(TDSDKListener.TDWifiSTACallBack cb);

    /**
     * Requests a flip for the given channel.
     */
    public abstract void setChannelFilp(int channel, TDSDKListener.TDSetChannelFilpCallBack callBack);

    /**
     * Subclass-defined message dispatch; this class never calls it.
     */
    public abstract void sendMainMessage(int what, String str, int i);

    public abstract void activationDevice(String mac, String str, TDSDKListener.TDWifiActivationCallBack callBack);

    /**
     * No-argument request; the concrete getChannelAuth(int) further down reads the stored list
     * instead.
     */
    public abstract void getChannelAuth();

    /**
     * 设备激活状态
     */
    public abstract void getDevctivationStatus(TDSDKListener.TDWifiActivationStatusCallBack cb);

    /**
     * 获取厂商信息
     */
    public abstract void getDevisCN(TDSDKListener.TDWifiGetDevisCNCallBack cb);

    /**
     * 获取设备厂商ID
     */
    public abstract void getDeviceFactoryID(TDSDKListener.TDWifiGetDeviceFactoryIDCallBack cb);

    //给设备激活并配置P2P服务器
    public abstract void activateDeviceP2PConfig(TDSDKListener.TDWifiDeviceConfigCallBack cb);

    //修改设备连接宿主机的账号密码
    public abstract void changeLogonHostInfo(String username, String pwd, TDSDKListener.TDChangeLogonHostInfoCallBack cb);

    /**
     * Looks up host information by a factory identifier string.
     */
    public abstract void getHostInfoByFactoryId(String factoryId, TDSDKListener.TDWifiGetHostInfoByFactoryIdIDCallBack cb);

    public abstract void notifyCameraUpdateAudio(RecordingAudioEx audioEx, TDSDKListener.TDNotifyCameraUpdateAudioCallBack cb);
    /**
     * 设置设备的wifi
     */
    public abstract void setDeviceWifiState(WifiState states, TDSDKListener.TDDeviceWifiStateCallBack cb);

    /**
     * Two-argument form; a three-argument overload with a stream type appears further down, both
     * returning an int.
     */
    public abstract int startRecorder(int localChannel, String path);

    /**
     * Takes an int record id and a local channel.
     */
    public abstract int stopRecorder(int recordId, int localChannel);

    /**
     * Sends a byte array under an int handle and returns an int status from the subclass.
     */
    public abstract int uploadFacePicFile(int fd, byte[] uploadData);

    /**
     * Downloads an image to a path for the given device, channel and time, reporting through the
     * callback passed here.
     */
    public abstract void downLoadPic(boolean blPlayer, String deviceID, String path, int type, int channel, Client_DVR_TIME client_dvr_time, TDSDKListener.TDDownloadCallBack dc);

    /**
     * Reads progress for one channel and type.
     */
    public abstract void getDownLoadProgress(int channel, int type, TDSDKListener.TDGetDownLoadProgressCallBack cb);

    /**
     * Base version ignores both arguments and returns -1; a subclass must override it for any
     * other result.
     */
    public int sdkSendComData(byte[] comId, int thread) {
        return -1;
    }

    /**
     * Sends a string to the device through the subclass, answering via callback.
     */
    public abstract void modifyPwdToActiveDevice(String str, TDSDKListener.TDWifiModifyPwdCallBack cb);

    /**
     * Takes the user parameter, the command and a whole list together, so the command travels with
     * the call rather than through userManageCMD.
     */
    public abstract void savUusersManage(UserManagementParam param, TDConstants.UserManageCMD cmd, List<UserManagementParam> list, String add, TDSDKListener.TDSetUserManegeCallBack cb);

    /**
     * Requests recorded days for a channel and type.
     */
    public abstract void getRecordDaysWithChannelNo(int channel, int i, int i2, int type, TDSDKListener.TDGetRecordDaysCallBack cb);

    /**
     * Video encode requests for one channel: set password, set state, read state.
     */
    public abstract void setVideoEncodePwdWithChannelNo(int channel, String str, TDSDKListener.TDSetVideoEncodePwdCallBack cb);

    public abstract void setVideoEncodeStateWithChannelNo(int channel, boolean bl, TDSDKListener.TDSetVideoEncodeStateCallBack cb);

    public abstract void getVideoEncodeStateWithChannelNo(int channel, TDSDKListener.TDGetVideoEncodeStateCallBack cb);

    /**
     * Visibility request answered through a listener instead of a callback.
     */
    public abstract void getGuiVcaSmartAreaMultiLineEnable(TDSDKListener.TDGuiVcaSmartAreaMultiLineVisibleListener listener);

    public abstract void getAlertAndPresetAbility(int channel, TDSDKListener.TDGetAlertAndPresetAbilityCallBack cb);

    public abstract void get3DPresetCruiseEnable(int channel, TDSDKListener.TDGet3DPresetCruiseAuthorityListener listener);

    public abstract void getProgressNum(TDSDKListener.TDGetProgressNumCallBack cb);

    /**
     * Combined get-or-set request for one channel; the three int arguments pass straight to the
     * subclass.
     */
    public abstract void getOrSetDayNightLightValueWithChannelNo(int channel, int i, int i2, int i3, TDSDKListener.TDGetOrSetDayNightLightValueWithChannelNoCallBack cb);

    public abstract void getLightSupportAbilityWithChannelNo(int channel, TDSDKListener.TDGetLightSupportAbilityWithChannelNoCallBack cb);

    /**
     * Accessors for the separate account name and password pair.
     */
    public String getAccountUsername() {
        return accountUsername;
    }

    public void setAccountUsername(String accountUsername) {
        this.accountUsername = accountUsername;
    }

    public String getAccountPassword() {
        return accountPassword;
    }

    public void setAccountPassword(String accountPassword) {
        this.accountPassword = accountPassword;
    }

    /**
     * Plain accessors for the product and server identifiers, both null until set.
     */
    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    /**
     * Another combined get-or-set request for one channel.
     */
    public abstract void getOrSetFillLightModelWithChannelNo(int channel, int i, int i2, TDSDKListener.TDGetOrSetFillLightModelWithChannelNoCallBack cb);

    public abstract void getFillLigthConfigEnable(int channel, TDSDKListener.TDGetAbilityObjectCallBack cb);

    /**
     * Writes flash or laser state for one channel; reads are split into getFlashState and
     * getLasterState.
     */
    public abstract void setFlashOrLasterState(int channel, boolean bl, int i, TDSDKListener.TDSetFlashOrLasterCallBack cb);

    public abstract void getFlashState(int channel, TDSDKListener.TDGetFlashOrLasterCallBack cb);

    public abstract void getLasterState(int channel, TDSDKListener.TDGetFlashOrLasterCallBack cb);

    public abstract void getTakeFrameState(int channel, TDSDKListener.TDGetTakeFrameCallBack cb);

    public abstract void setTakeFrameState(int channel, boolean bl, TDSDKListener.TDSetTakeFrameCallBack cb);

    /**
     * Per-channel alert plan write; the older variant below takes no channel.
     */
    public abstract void setAlertPlanState(int channel, AlertConfig config, TDSDKListener.TDSetAlertPlanStateCallBack cb);

    public abstract void setOldAlertPlanState(AlertConfig config, TDSDKListener.TDSetOldAlertPlanStateCallBack cb);

    public abstract void getAlertAlarmDetail(TDSDKListener.TDGetAlertAlarmDetailCallBack cb);

    /**
     * Alarm recording enable read and write for one channel.
     */
    public abstract void getAlarmRecordEnable(int channel, TDSDKListener.TDGetAlarmRecordEnableCallBack cb);

    public abstract void setAlarmRecordEnable(int channel, int i, TDSDKListener.TDSetAlarmRecordEnableCallBack cb);

    public abstract void getAlertPlanState(int channel, TDSDKListener.TDGetAlertPlanStateCallBack cb);

    public abstract void getAlertPlanChannel(int channel, TDSDKListener.TDGetAlertPlanChannelCallBack cb);

    public abstract void getAlterEnableState(int channel, TDSDKListener.TDGetAlterEnableStateCallBack cb);

    public abstract void setAlterEnableState(int channel, boolean enable, TDSDKListener.TDSetAlterEnableStateCallBack cb);

    public abstract void getAlertSoundAbility(int channel, int type, TDSDKListener.TDGetAlertSoundAbilityListener listener);

    public abstract void getOldAlertChannels(int channel, TDSDKListener.TDGetOldAlertChannelsCallBack cb);

    public abstract void getVideoAlertType(int channel, TDSDKListener.TDGetVideoAlertTypeCallBack cb);

    /**
     * Saves an alert line configuration for one channel.
     */
    public abstract void saveAlertPointList(int channel, VideoAlertLineConfig videoAlertLineConfig, TDSDKListener.TDSaveAlertPointListCallBack cb);

    public abstract void getVideoAlertLinePoint(int channel, int i, TDSDKListener.TDGetVideoAlertLinePointCallBack cb);

    public abstract void setVideoAlertPause(int channel, int i, TDSDKListener.TDSetVideoAlertPauseCallBack cb);

    /**
     * Get-or-set requests for white light, red light and image style on one channel.
     */
    public abstract void getOrSetWhiteLightWithChannelNo(int channel, int i, int i2, TDSDKListener.TDGetOrSetWhiteLightWithChannelNoCallBack cb);

    public abstract void getOrSetRedLightWithChannelNo(int channel, int i, int i2, TDSDKListener.TDGetOrSetRedLightWithChannelNoCallBack cb);

    public abstract void getOrSetImageStyle(int channel, int i, int i2, TDSDKListener.TDGetOrSetImageStyleListener listener);

    public abstract void getAliWifiLightEnable(int channelNo, TDSDKListener.TDGetAbilityObjectCallBack cb);

    /**
     * Device request; the one-argument setWifiLightEnable further down only stores the cached
     * flag.
     */
    public abstract void setWifiLightEnable(int channelNo, boolean enable, TDSDKListener.TDWifiLightEnableCallBack cb);

    public abstract void getWifiLightStatus(int channelNo, TDSDKListener.TDWifiLightEnableCallBack cb);

    /**
     * Update flow requests, each passing a version object to the subclass.
     */
    public abstract void startP2PDeviceUpdate(DeviceVersion deviceVersion, TDSDKListener.TDStartP2PDeviceUpdateCallBack cb);

    public abstract void getP2PUpdateStatus(DeviceVersion deviceVersion, TDSDKListener.TDGetP2PUpdateStatusCallBack cb);

    public abstract void getP2PDeviceVersionInfo(TDSDKListener.TDGetP2PDeviceVersionInfoCallBack cb);

    public abstract void getP2PDeviceUpdateVersionInfo(DeviceVersion deviceVersion, TDSDKListener.TDGetP2PDeviceUpdateVersionInfoCallBack cb);

    public abstract void getDeviceVersionInfo(TDSDKListener.TDGetDeviceVersionInfoCallBack cb);

    public abstract void getDeviceType(TDSDKListener.TDGetDeviceTypeCallBack cb);

    public abstract void getCloudUpdateDetect(int channelNo, TDSDKListener.TDGetCloudUpdateDetectCallback cb);

    public abstract void getCloudManualUpgradeVersionInfo(int channelNo, TDSDKListener.TDGetCloudManualUpgradeVersionInfoCallback cb);

    /**
     * Requests a channel name by index.
     */
    public abstract void getChannelName(int i, TDSDKListener.TDGetChannelsNameCallback cc);

    /**
     * Record mode write and read for one channel.
     */
    public abstract void saveRecordMode(int channelNo, ServerTimeRecordEnable recordingEnable, TDSDKListener.TDSaveRecordModeCallBack cb);

    public abstract void getRecordModeInfo(int channelNo, TDSDKListener.TDGetRecordModeInfoCallBack cb);

    public abstract void setTalkParam(TDSDKListener.TDSetTalkParamCallBack cb);

    public abstract void getIsSupportSettingTalkParam(TDSDKListener.TDGetAbilityObjectCallBack cb);

    /**
     * Only stores the flag; isSupportCGI reads it back.
     */
    public void setSupportCGI(boolean blSupport) {
        this.supportCGI = blSupport;
    }

    public boolean isSupportCGI() {
        return supportCGI;
    }

    /**
     * Logon lifecycle hooks, each implemented by the subclass.
     */
    public abstract void logoffDevice();

    public abstract void logonDevice();

    public abstract void destroy();

    /**
     * Returns the stored bean, null until set.
     */
    public CGIDeviceAbilityBean getCgiDeviceAbilityBean() {
        return cgiDeviceAbilityBean;
    }

    public void setCgiDeviceAbilityBean(CGIDeviceAbilityBean bean) {
        this.cgiDeviceAbilityBean = bean;
    }

    /**
     * Write and read of per-channel state with callbacks.
     */
    public abstract void setSPlusState(int channelNo,boolean enable, TDSDKListener.TDSetSPlusBlockCallBack cb);

    public abstract void getSPlusState(int channelNo, TDSDKListener.TDGetSPlusBlockCallBack cb);

    /**
     * Serial number requests, device-level and per channel.
     */
    public abstract void getAliSn(TDSDKListener.TDAliSNCallBack cb);

    public abstract void getChannelSN(int channelNo, TDSDKListener.TDChannelSNCallback cb);

    public abstract void startAliUploadFacePic(DeploymentInfo info, TDSDKListener.TDStartAliUploadFacePicCallBack cb);

    /**
     * Port has no field here; getPort and setPort are both left to the subclass.
     */
    public abstract int getPort();

    /**
     * Returns the stored failure reason, -1 until set.
     */
    public int getLogonFailedReason() {
        return logonFailedReason;
    }

    public void setLogonFailedReason(int logonFailedReason) {
        this.logonFailedReason = logonFailedReason;
    }

    public abstract void setChangeSvrIP(TDSDKListener.TDSetChangeSvrIPCallBack cc);

    public abstract void setPort(int port);

    /**
     * Reads the light configuration flag; its setter is declared further down.
     */
    public boolean isGetLightConfigEnable() {
        return getLightConfigEnable;
    }

    /**
     * Plain accessors for the playback download flag.
     */
    public boolean isPlaybackDownloadEnable() {
        return playbackDownloadEnable;
    }

    public void setPlaybackDownloadEnable(boolean playbackDownloadEnable) {
        this.playbackDownloadEnable = playbackDownloadEnable;
    }

    /**
     * Network and mute configuration requests.
     */
    public abstract void setDeviceDHCP(TDSDKListener.TDSetDHCPCallBack cc);

    public abstract void getMuteInfo(TDSDKListener.TDGetMuteObjectCallBack cb);

    public abstract void setMuteInfo(SmartMute smartMute, TDSDKListener.TDSetMuteObjectCallBack cg);

    /**
     * Plain accessors for the notify flag.
     */
    public boolean isBlNotifyEnable() {
        return blNotifyEnable;
    }

    public void setBlNotifyEnable(boolean blNotifyEnable) {
        this.blNotifyEnable = blNotifyEnable;
    }

    public void setGetLightConfigEnable(boolean getLightConfigEnable) {
        this.getLightConfigEnable = getLightConfigEnable;
    }

    /**
     * Plain accessors for the auto reboot and alert time flags.
     */
    public boolean isGetAutoRebootEnable() {
        return getAutoRebootEnable;
    }

    public void setGetAutoRebootEnable(boolean getAutoRebootEnable) {
        this.getAutoRebootEnable = getAutoRebootEnable;
    }

    public boolean isGetAlertTimeConfigEnable() {
        return getAlertTimeConfigEnable;
    }

    public void setGetAlertTimeConfigEnable(boolean getAlertTimeConfigEnable) {
        this.getAlertTimeConfigEnable = getAlertTimeConfigEnable;
    }

    /**
     * Video parameter read, write and reset for one channel.
     */
    public abstract void getVideoParam(int channelNo, TDSDKListener.TDGetVideoParamCallBack cb);

    public abstract void setVideoParam(int channelNo, VideoParam videoParam, TDSDKListener.TDSetVideoParamCallBack cb);

    public abstract void setVideoParamDefaultWithChannelNo(int channelNo, TDSDKListener.TDSetVideoParamDefaultWithChannelNo cb);

    /**
     * Delay time write and read for one channel.
     */
    public abstract void setVideoDelayTime(int channelNo, int delayTimeType, int channelStrategy, TDSDKListener.TDSetDelayTimeCallBack cb);

    public abstract void getVideoDelayTime(int channelNo, TDSDKListener.TDGetDelayTimeCallBack cb);

    /**
     * Synchronous per-channel check; the cached isIntellectLink flag below is a separate value.
     */
    public abstract boolean isSupportIntellectLink(int channelNo, int linkType);

    /**
     * Output volume requests; input volume requests follow with the same shape.
     */
    public abstract void setOutVolCtr(int channelNo, int trackNo, int vol, TDSDKListener.TDSetVolumeCtrCallBack cb);

    public abstract void getOutVolCtr(int channelNo, TDSDKListener.TDGetVolumeCtrCallBack cb);

    public abstract void getOutVolCtrSupportAbiliity(int channelNo, TDSDKListener.TDGetVolumeSupportCallBack cb);

    public abstract void setInVolCtr(int channelNo, int trackNo, int vol, TDSDKListener.TDSetVolumeCtrCallBack cb);

    public abstract void getInVolCtr(int channelNo, TDSDKListener.TDGetVolumeCtrCallBack cb);

    public abstract void getInVolCtrSupportAbiliity(int channelNo, TDSDKListener.TDGetVolumeSupportCallBack cb);

    /**
     * Plain accessors for the switching delay flag.
     */
    public boolean isSwitchingDelayEnable() {
        return switchingDelayEnable;
    }

    public void setSwitchingDelayEnable(boolean switchingDelayEnable) {
        this.switchingDelayEnable = switchingDelayEnable;
    }

    /**
     * Returns the cached flag only; isSupportIntellectLink asks per channel and link type.
     */
    public boolean isIntellectLink() {
        return intellectLink;
    }

    public void setIntellectLink(boolean intellectLink) {
        this.intellectLink = intellectLink;
    }

    /**
     * Time requests handled by the subclass.
     */
    public abstract void getSummerTimeInfo(TDSDKListener.TDGetSummerTimeInfoCallBack cb);

    /**
     * Asks for alarm picture names in a time range for one channel.
     */
    public abstract void getAliAlarmPicNameWithChannelNo(int channelNo, long start_time, long end_time, int event_type, TDSDKListener.TDDownloadCallBack cb);

    /**
     * Returns a handle that starts at 0.
     */
    public long getAliSNFd() {
        return aliSNFd;
    }

    public void setAliSNFd(long aliSNFd) {
        this.aliSNFd = aliSNFd;
    }

    /**
     * Two getters with different capitalization read the same field.
     */
    public boolean isLimitreportEnable() {
        return limitreportEnable;
    }

    public boolean isLimitReportEnable() {
        return limitreportEnable;
    }

    /**
     * Two setters with different capitalization write the same field.
     */
    public void setLimitreportEnable(boolean limitreportEnable) {
        this.limitreportEnable = limitreportEnable;
    }

    public void setLimitReportEnable(boolean limitreportEnable) {
        this.limitreportEnable = limitreportEnable;
    }

    //获取能力集
    public abstract void getAbilityArray(TDSDKListener.TDGetAbilityArrayCallBack callBack);

    /**
     * Plain accessors for the playback-by-file flag.
     */
    public boolean isPlayBackByFileEnable() {
        return playBackByFileEnable;
    }

    public void setPlayBackByFileEnable(boolean playBackByFileEnable) {
        this.playBackByFileEnable = playBackByFileEnable;
    }

    /**
     * Setter matching getTdGetAbilityObjectCallBack declared near the top.
     */
    public void setTdGetAbilityObjectCallBack(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {
        this.tdGetAbilityObjectCallBack = tdGetAbilityObjectCallBack;
    }

    /**
     * Ability requests answered through the shared ability callback type.
     */
    public abstract void getAbilityObject(AliAbilityBean bean, TDSDKListener.TDGetAbilityObjectCallBack callBack);

    public abstract void getSPlusAbility(TDSDKListener.TDGetAbilityObjectCallBack callBack);

    public abstract void getDeviceMaintainAbility(TDSDKListener.TDGetAbilityObjectCallBack callBack);

    public abstract void setDeviceMaintainSetting(int channel, TDCommonDataParam param, TDSDKListener.TDSetDeviceMaintainCallBack callBack);

    public abstract void getDeviceMaintainCallBack(TDSDKListener.TDGetDeviceMaintainCallBack callBack);

    public abstract void getSmartAudios(TDSDKListener.TDGetSmartAudiosCallBack callBack);

    public abstract void playSmartAudio(String id, TDSDKListener.TDPlaySmartAudioCallBack callBack);

    /**
     * Disk and card requests; force is passed straight to the subclass.
     */
    public abstract void getSDDiskInfo(boolean force, TDSDKListener.TDGetSDDiskCallBack callBack);

    public abstract void getTFCardInfo(int diskNo, TDSDKListener.TDGetTFCardInfoCallBack callBack);

    public abstract void setSDDiskFormat(int sdDiskFormat, TDSDKListener.TDSetSDDiskFormatCallBack callBack);

    public abstract void getSDDiskEnable(TDSDKListener.TDSDDiskEnableCallBack callBack);

    /**
     * Returns CGI ability through a callback; nothing here stores it into cgiDeviceAbilityBean.
     */
    public abstract void getCGIDeviceAbility(TDSDKListener.TDGetCGIAbilityCallBack callBack);

    public abstract void getChannelVersion(int channelNo, TDSDKListener.TDGetDeviceKernelVersionCallBack callBack);

    /**
     * Wifi requests for one channel or with configuration.
     */
    public abstract void getWifiInfoAbility(int channelNo, TDSDKListener.TDGetAbilityObjectCallBack callBack);

    public abstract void getWifiInfo(int channelNo, TDSDKListener.TDGetWifiInfoCallback callBack);

    public abstract void setWifiIPCConfig(WLANInfo wlanInfo, TDSDKListener.TDWifiIPConfigCallBack callBack);

    /**
     * Smart alarm area write and per-channel read.
     */
    public abstract void setSmtAlarmArea(SmtAlarmArea smtAlarmArea, TDSDKListener.TDSetSmtAlarmAreaCallBack callBack);

    public abstract void getSmtAlarmArea(int channelNo, TDSDKListener.TDGetSmtAlarmAreaCallBack callBack);

    /**
     * Alarm output capability for one channel through the shared ability callback.
     */
    public abstract void getAlarmOutEx(int channelNo,TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack);

    /**
     * Alarm rule write and read for one channel.
     */
    public abstract void setSettingAlarmParam(int channelNo, AlarmRule alarmRule, TDSDKListener.TDSetSettingAlarmParamCallBack callBack);

    public abstract void getSettingAlarmParam(int channelNo, TDSDKListener.TDGetSettingAlarmParamCallBack callBack);

    /**
     * Synchronous call returning an int result from the subclass.
     */
    public abstract int rejectCall(int i);

    /**
     * Setter for alarmOutEnable; its getter appears further down.
     */
    public void setAlarmOutEnable(int alarmOutEnable) {
        this.alarmOutEnable = alarmOutEnable;
    }

    /**
     * Pre-recording list for one channel, starting at the given index.
     */
    public abstract void getPreRecordList(int channelNo, int startIndex, TDSDKListener.TDGetPreRecordListCallBack callBack);

    /**
     * Red light mode write, read and capability check for one channel.
     */
    public abstract void setRedLightManualOrAutomatic(int channelNo,boolean isManual, TDSDKListener.TDSetRedLightManualOrAutomaticCallback callBack);

    public abstract void getRedLightManualOrAutomatic(int channelNo, TDSDKListener.TDGetRedLightManualOrAutomaticCallback callBack);

    public abstract void getRedLightIsSupportAutomatic(int channelNo, TDSDKListener.TDRedLightIsSupportAutomaticCallback callBack);

    /**
     * Returns the cached flag, -1 until set.
     */
    public int getAlarmOutEnable() {
        return alarmOutEnable;
    }

    /**
     * Cached flag accessors; the device request with the same setter name takes a channel, a
     * boolean and a callback.
     */
    public int getWifiLightEnable() {
        return wifiLightEnable;
    }

    public void setWifiLightEnable(int wifiLightEnable) {
        this.wifiLightEnable = wifiLightEnable;
    }

    /**
     * Self-test or restart request chosen by the enum argument.
     */
    public abstract void selfTestOrRestart(TDConstants.DeviceTestOrRestart restart, TDSDKListener.TDSelfTestOrRestartCallBack callBack);

    /**
     * Plain accessors for the record flag, which starts at 1.
     */
    public int getRecordEnable() {
        return recordEnable;
    }

    public void setRecordEnable(int recordEnable) {
        this.recordEnable = recordEnable;
    }

    /**
     * Smart alarm enable write and read for one channel and alarm type.
     */
    public abstract void setSmartAlarmEnable(int channelNo, int alarmType, SmartAlarmEnable smartAlarmEnable, TDSDKListener.TDSetSmartAlarmEnableCallBack callBack);

    public abstract void getSmartAlarmEnable(int channelNo, int alarmType, TDSDKListener.TDGetSmartAlarmEnableCallBack callBack);

    /**
     * Three-argument overload of startRecorder with a stream type.
     */
    public abstract int startRecorder(int channelNo,int streamType,String path);

    public abstract void setSmartAlarmLink(ConfigAlarmLink configAlarmLink,TDSDKListener.TDSetSmartAlarmLinkCallBack setSmartAlarmLinkCallBack);

    /**
     * Plain accessors for the talk parameter flag.
     */
    public int getTalkParamEnable() {
        return talkParamEnable;
    }

    public void setTalkParamEnable(int talkParamEnable) {
        this.talkParamEnable = talkParamEnable;
    }

    /**
     * Synchronous int result from the subclass.
     */
    public abstract int getSipLoginState();

    /**
     * Returns the cached flag; the overload taking a callback asks the device.
     */
    public int getSmartMuteEnable() {
        return smartMuteEnable;
    }

    public void setSmartMuteEnable(int smartMuteEnable) {
        this.smartMuteEnable = smartMuteEnable;
    }

    public abstract void getSmartMuteEnable(TDSDKListener.TDGetAbilityObjectCallBack callBack);

    /**
     * White and black list requests; the long fields with similar names are not set here.
     */
    public abstract void getNetworkWhiteBlackList(TDSDKListener.TDGetNetworkWhiteBlackList callBack);

    public abstract void setNetworkWhiteBlackList(ConfigBlackwhite configBlackwhite,TDSDKListener.TDSetNetworkWhiteBlackList callBack);

    /**
     * Speech list and playback for one channel.
     */
    public abstract void getSpeechList(int channelNo,TDSDKListener.TDGetSpeechListCallBack callBack);

    public abstract void playSpeech(int channelNo,String id,TDSDKListener.TDPlaySpeechCallBack  callBack);

    public abstract void modifyChannelName(int channelNo,String newName,TDSDKListener.TDModifyChannelNameCallBack callBack);

    /**
     * Plain accessors for the audio sample fields.
     */
    public int getChannelAudioSample() {
        return channelAudioSample;
    }

    public void setChannelAudioSample(int channelAudioSample) {
        this.channelAudioSample = channelAudioSample;
    }

    public int getSamples_per_sec() {
        return samples_per_sec;
    }

    public void setSamples_per_sec(int samples_per_sec) {
        this.samples_per_sec = samples_per_sec;
    }

    public int getBit_per_sample() {
        return bit_per_sample;
    }

    public void setBit_per_sample(int bit_per_sample) {
        this.bit_per_sample = bit_per_sample;
    }

    /**
     * Returns the live map, so changes through it stay on this object.
     */
    public Map<Integer, Map<String, Integer>> getChannelAbility() {
        return channelAbility;
    }

    /**
     * Channel details keyed by integer, supplied by the subclass.
     */
    public abstract Map<Integer, TDChannel> getChannelInfos();

    public void setChannelAbility(Map<Integer, Map<String, Integer>> channelAbility) {
        this.channelAbility = channelAbility;
    }

    /**
     * Synchronous int result from the subclass.
     */
    public abstract int packageSpeech(int channelNo,String path,String name,String pwd);

    public abstract void deleteAudioRecording(String pwd,TDSDKListener.TDDeleteAudioRecordingCallBack callBack);

    public abstract String getChannelIotIdByNum(int channelNo);

    public abstract void getDeviceTalkAbility(int channelNo,TDSDKListener.TDGetDeviceTalkAbilityListener listener);

    //语音消息
    public abstract void getAudioSampleRateWithChannelNo(int channelNo,TDSDKListener.TDGetAudioSampleRateWithChannelNoCallBack callback);

    /**
     * Accessors for the sample rate handle and its two counters, with no logic between them.
     */
    public long getGetAudioSampleRatefd() {
        return getAudioSampleRatefd;
    }

    public void setGetAudioSampleRatefd(long getAudioSampleRatefd) {
        this.getAudioSampleRatefd = getAudioSampleRatefd;
    }

    public int getGetAudioSampleRateCounts() {
        return getAudioSampleRateCounts;
    }

    public void setGetAudioSampleRateCounts(int getAudioSampleRateCounts) {
        this.getAudioSampleRateCounts = getAudioSampleRateCounts;
    }

    public int getGetAudioSampleRateCurCounts() {
        return getAudioSampleRateCurCounts;
    }

    public void setGetAudioSampleRateCurCounts(int getAudioSampleRateCurCounts) {
        this.getAudioSampleRateCurCounts = getAudioSampleRateCurCounts;
    }

    /**
     * Audio channel details for one channel.
     */
    public abstract void getAudioChannelDetails(int channelNo,TDSDKListener.TDGetAudioChannelDetailsCallBack callBack);


    /**
     * Accessors for the device capability handle.
     */
    public long getGetDevAbilityEnableFd() {
        return getDevAbilityEnableFd;
    }

    public void setGetDevAbilityEnableFd(long getDevAbilityEnableFd) {
        this.getDevAbilityEnableFd = getDevAbilityEnableFd;
    }

    /**
     * Capability read and alarm enable write for one channel.
     */
    public abstract void getDevAbilityEnable(int channelNo,TDSDKListener.TDGetDevAbilityEnableCallBack callback);

    public abstract void setP2PAlarmEnable(int channelNo, int type, int enable, TDSDKListener.TDSetP2PAlarmEnableCallBack callBack);

    /**
     * Both getters return the same field; one is spelled CallBaclk.
     */
    public long getGetP2PDevAbilityEnableCallBackFd() {
        return getP2PDevAbilityEnableCallBaclkFd;
    }

    public long getGetP2PDevAbilityEnableCallBaclkFd() {
        return getP2PDevAbilityEnableCallBaclkFd;
    }

    /**
     * Only stores the callback; setP2PAlarmEnable takes its own.
     */
    public void setSetP2PAlarmEnableCallBack(TDSDKListener.TDSetP2PAlarmEnableCallBack callBack) {
        this.setP2PAlarmEnableCallBack = callBack;
    }

    /**
     * Both setters write the same field under different spellings.
     */
    public void setGetP2PDevAbilityEnableCallBackFd(long getP2PDevAbilityEnableCallBaclkFd) {
        this.getP2PDevAbilityEnableCallBaclkFd = getP2PDevAbilityEnableCallBaclkFd;
    }

    public void setGetP2PDevAbilityEnableCallBaclkFd(long getP2PDevAbilityEnableCallBaclkFd) {
        this.getP2PDevAbilityEnableCallBaclkFd = getP2PDevAbilityEnableCallBaclkFd;
    }

    /**
     * Accessors for the alarm enable handle, which starts at -1.
     */
    public void setSetP2PAlarmEnableFd(long setP2PAlarmEnableFd) {
        this.setP2PAlarmEnableFd = setP2PAlarmEnableFd;
    }

    public TDSDKListener.TDSetP2PAlarmEnableCallBack getSetP2PAlarmEnableCallBack() {
        return setP2PAlarmEnableCallBack;
    }

    public long getSetP2PAlarmEnableFd() {
        return setP2PAlarmEnableFd;
    }

    /**
     * Empty in this class, so a call has no effect unless a subclass overrides it.
     */
    public void getIntelAlarmChannelAuth() {
    }

    /**
     * Accessors for the intelligent alarm handle, starting at -1.
     */
    public long getGetChannelIntelAlarmFd() {
        return getChannelIntelAlarmFd;
    }

    public void setGetChannelIntelAlarmFd(long getChannelIntelAlarmFd) {
        this.getChannelIntelAlarmFd = getChannelIntelAlarmFd;
    }

    /**
     * Accessors for the two time-enable handles, both starting at 0.
     */
    public void setGetDvrTimeEnabledfd(long getDvrTimeEnabledfd) {
        this.getDvrTimeEnabledfd = getDvrTimeEnabledfd;
    }

    public long getGetDvrTimeEnabledfd() {
        return getDvrTimeEnabledfd;
    }

    public void setSetDvrTimeEnabledfd(long setDvrTimeEnabledfd) {
        this.setDvrTimeEnabledfd = setDvrTimeEnabledfd;
    }

    public long getSetDvrTimeEnabledfd() {
        return setDvrTimeEnabledfd;
    }

    /**
     * Accessors for the easy device info handle, starting at -1.
     */
    public long getGetEasyDeviceInfoFd() {
        return getEasyDeviceInfoFd;
    }

    public void setGetEasyDeviceInfoFd(long getEasyDeviceInfoFd) {
        this.getEasyDeviceInfoFd = getEasyDeviceInfoFd;
    }

    /**
     * Plain accessors for the volume control flag.
     */
    public boolean isVolumeCtrEnable() {
        return volumeCtrEnable;
    }

    public void setVolumeCtrEnable(boolean volumeCtrEnable) {
        this.volumeCtrEnable = volumeCtrEnable;
    }

    /**
     * Returns the stored list itself, not a copy, and changes it for an admin account.
     */
    public List<TDChannelAuth> getChannelAuthList() {
        // Null and empty both yield null, so callers must check for null rather than for an empty
        // list.
        if (channelAuthList == null || channelAuthList.size() == 0) {
            return null;
        }

        // Uses the admin answer of deviceAuth, not this class's abstract isAdminAuth, to decide
        // whether to raise permissions.
        if (getDeviceAuth().isAdminAuth()) {
            // Every entry gets the three permission flags set to 1, and the change stays on the
            // stored objects after this call returns.
            for (TDChannelAuth channelAuth : channelAuthList) {
                channelAuth.setRmtRealplayAuth(1);
                channelAuth.setRmtHardplayAuth(1);
                channelAuth.setRmtPtzcontrolAuth(1);
            }
        }

        return channelAuthList;
    }

    /**
     * Channel numbers are 1-based; returns null when the list is null or empty, or when no entry
     * matches.
     */
    public TDChannelAuth getChannelAuth(int channel) {
        if (channelAuthList == null || channelAuthList.size() == 0)
            return null;

        // Match when channel equals index plus one: with four entries, channel 3 returns index 2,
        // while channel 0 or 5 finds nothing and falls through to null.
        for (int i = 0; i < channelAuthList.size(); i++) {
            if (channel == i + 1) {
                TDChannelAuth channelAuth = channelAuthList.get(i);
                // Only the returned entry has its three permission flags raised for an admin
                // account; others stay untouched.
                if (getDeviceAuth().isAdminAuth()) {
                    channelAuth.setRmtRealplayAuth(1);
                    channelAuth.setRmtHardplayAuth(1);
                    channelAuth.setRmtPtzcontrolAuth(1);
                }
                return channelAuth;
            }
        }
        return null;
    }

    /**
     * Replaces the list by reference; later admin changes from the getters apply to the caller's
     * objects.
     */
    public void setChannelAuthList(List<TDChannelAuth> list) {
        this.channelAuthList = list;
    }

    /**
     * Alert plan enable for several channels at once through one parameter object.
     */
    public abstract void setChannelsAlertPlanEnable(ChannelProtectEnable protectEnable, TDSDKListener.TDSetChannelsAlertPlanEnableCallBack cb);

    /**
     * Path reset capability, read and write for one channel.
     */
    public abstract void getPTZPathResetEnable(int channelNo,TDSDKListener.TDGetAbilityObjectCallBack callBack);

    public abstract void getPTZPathReset(int channelNo, TDSDKListener.TDGetPTZPathResetCallback callback);

    public abstract void setPTZPathReset(int channelNo, TDSDKListener.TDSetPTZPathResetCallback callback);

    /**
     * Status for all channels through one callback.
     */
    public abstract void getChannelsStatus(TDSDKListener.TDGetChannelsStatusCallback cb);

    /**
     * Empty in this class, so the callback is never invoked unless a subclass overrides it.
     */
    public void getChannelsName(TDSDKListener.TDGetChannelsNamesCallback cb) {

    }

    /**
     * Custom alert name write and read keyed by channel, alert id and type.
     */
    public abstract void setCustomAlertRealName(int iChannelNo,int iAlertId,int iAlertType,String strIndex, TDSDKListener.TDSetCustomAlertRealNameListener listener);

    public abstract void getCustomAlertRealName(int iChannelNo,int iAlertId, int iAlertType, TDSDKListener.TDCustomAlertRealNameListener listener);

    public abstract void getCustomAlertToneEnable(TDSDKListener.TDGetAbilityObjectCallBack callBack);

    /**
     * Requests keyed by a uuid string, each with its own callback.
     */
    public abstract void checkDevNetDetectSupport(String uuid,TDSDKListener.TDDevSupportCallback callback);

    public abstract void getDeviceNoticeList(String uuid, TDSDKListener.TDGetDeviceNoticeCallback callback);

    public abstract void setDeviceNoticeEnabled(String uuid, String noticeType, boolean enable, TDSDKListener.TDSetDeviceNoticeCallback callback);

    public abstract void setShareAlarmEnabled(String uuid, String account, boolean enable, TDSDKListener.TDSetShareAlarmEnabledCallback callback);

    /**
     * Disk format request; the formatDiskCallBack field is not written here.
     */
    public abstract void formatDisk(FormatDiskConfig formatDiskConfig, TDSDKListener.TDFormatDiskCallBack tdFormatDiskCallBack);

    /**
     * The product type array and its count are passed as separate arguments.
     */
    public abstract void getDevCloudupdateGetVersionInfo(int iChannelNo,int[] iDevProductTypeList,int iDevProductTypeCount,TDSDKListener.TDGetDevCloudupdateGetVersionInfoCallBack callBack);

    /**
     * Cloud update status and start for one channel.
     */
    public abstract void getDevCloudupdateGetStat(int iChannel,int iDevProductType,TDSDKListener.TDGetDevCloudupdateGetStatCallBack callBack);

    public abstract void startDevCloudupdateBeginUpdate(int iChannel,TDSDKListener.TDStartDevCloudupdateBeginUpdateCallBack callBack);

    /**
     * Alert plan status using a status object.
     */
    public  abstract void getChanelAlertPlanStatus(AlertPlanChannelsStatus status, TDSDKListener.TDGetChanelAlertPlanStatusCallBack cb);

    /////录音///////
    //打开音频录制
    public abstract int startRecordAMR(String path);

    //停止音频录制
    public abstract int stopRecordAMR(int retInt);

    public abstract void addAudioRecord(RecordingAudioEx recordingAudioEx, TDSDKListener.TDAddAudioRecordCallBack cb);

    /**
     * Returns a long, the same type as the parameter of stopAudioAMRPlay.
     */
    public abstract long startAudioAMRPlay(String audioRecordNo, TDSDKListener.TDStartAudioAMRPlayCallBack cb);

    public abstract int stopAudioAMRPlay(long imageId);

    /**
     * Audio recording edit and alert plan list requests.
     */
    public abstract void modifyAudioRecording(RecordingAudioEx recordingAudioEx, TDSDKListener.TDModifyAudioRecordingCallBack cb);

    public abstract void getAlertPlanList(int channelNo, int type, TDSDKListener.TDGetAlertPlanListCallBack cb);

    /**
     * Returns an int, the same type as the id stopUploadFacePic takes.
     */
    public abstract int startUploadFacePic(DeploymentInfo deploymentInfo, TDSDKListener.TDStartUploadFacePicCallBack startUploadFacePicCallBack);

    public abstract int stopUploadFacePic(int picID, TDSDKListener.TDStopUploadFacePicCallBack stopUploadFacePicCallBack);


    /**
     * Sends a version object to the subclass.
     */
    public abstract void modifyDeviceVersion(DeviceVersion deviceVersion, TDSDKListener.TDModifyDeviceVersionCallBack cb);

    //添加人脸库
    public abstract void addFaceLib(String strLibName, String strLibDesc, TDSDKListener.TDAddFaceLibListCallBack callBack);

    //获取人脸库权限
    public abstract void getFaceLibList(TDSDKListener.TDGetFaceLibListCallBack callBack);

    /**
     * Card information through its own callback type.
     */
    public abstract void getTFCardInformation(TDSDKListener.TDGetTFCardInformationCallBack cb);

    /**
     * Video block capability, state and timing requests.
     */
    public abstract void getVideoBlockByTimeEnable(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack);

    public abstract void getVideoBlockState(TDSDKListener.TDGetVideoBlockCallBack tdGetVideoBlockCallBack);

    public abstract void setVideoBlockState(int channelNo,boolean enable,TDSDKListener.TDSetVideoBlockCallBack tdSetVideoBlockCallBack);

    /**
     * Takes an ArrayList of blocking parameters for one channel.
     */
    public abstract void setVideoBlockingTimeInfoWithChannelNo(int channelNo,ArrayList<VideoBlockingParam> _pParam,TDSDKListener.TDSetVideoBlockingTimeCallback tdSetVideoBlockingTimeCallback);

    public abstract void getVideoBlockingTimeInfoWithChannelNo(int channelNo,TDSDKListener.TDGetVideoBlockingTimeCallback tdGetVideoBlockingTimeCallback);

    public abstract void getVideoBlockEnable(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack);

    /**
     * Capability requests answered through the shared ability callback type.
     */
    public abstract void getPreRecordListAbility(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack);

    public abstract void getWiperEnable(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack);

    public abstract void getFocusingEnable( TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack);

    public abstract void getRecordTotalTimeEnable( TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack);

    public abstract void getSupportTimeZoneAndSummerTime( TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack);

    /**
     * Same parameter types as setDevTimeEnable; each subclass decides how they differ.
     */
    public abstract void getDevTimeEnable(ConfigDevTime configDevTime, TDSDKListener.TDGetDevTimeEnable tdGetDevTimeEnable);

    /**
     * User list request; getUserManegeCallBack and getUserMangeFd above are separate stored
     * fields.
     */
    public abstract void getUsersManage(TDSDKListener.TDGetUserManegeCallBack cb);

    /**
     * Accessors for the two list-named long fields, both starting at 0.
     */
    public long getTdGetNetworkWhiteBlackList() {
        return tdGetNetworkWhiteBlackList;
    }

    public void setTdGetNetworkWhiteBlackList(long tdGetNetworkWhiteBlackList) {
        this.tdGetNetworkWhiteBlackList = tdGetNetworkWhiteBlackList;
    }

    public long getTdSetNetworkWhiteBlackList() {
        return tdSetNetworkWhiteBlackList;
    }

    public void setTdSetNetworkWhiteBlackList(long tdSetNetworkWhiteBlackList) {
        this.tdSetNetworkWhiteBlackList = tdSetNetworkWhiteBlackList;
    }

    /**
     * Plain accessors for the snap flag.
     */
    public boolean isSnapEnable() {
        return snapEnable;
    }

    public void setSnapEnable(boolean snapEnable) {
        this.snapEnable = snapEnable;
    }

    /**
     * Face alarm configuration ability through its own callback type.
     */
    public abstract void getAbilityAssembleForFaceAlarmConfig(TDSDKListener.TDGetFacetAbilityAssembleCallBack tdGetFacetAbilityAssembleCallBack);

    /**
     * Template capability read and a combined get-or-set for one channel.
     */
    public abstract void getHDTemplateAbilityWithChannelNo( int iChannelNo, TDSDKListener.TDGetHDTemplateAbilityWithChannelNo tdGetHDTemplateAbilityWithChannelNo);

    public abstract void getOrSetHDTemplatesWithChannelNo( int iChannelNo, int setType, int value, int type,  TDSDKListener.TDGetOrSetHDTemplatesWithChannelNo tdGetOrSetHDTemplatesWithChannelNo);

    /**
     * Color model capability for one channel.
     */
    public abstract void getColorModelEnableWithChannelNo( int iChannelNo, TDSDKListener.TDGetRedFullSupportAbilityWithChannelNoCallBack tdGet_Red_Full_Support_Ability_With_ChannelNoCallBack);

    /**
     * Record configuration and frame extraction capability requests.
     */
    public abstract void getRecordConfigEnable( TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack);

    public abstract void getFrameExtractSupportAbiliityWithChannelNo( int iChannelNo,TDSDKListener.TDGetFrameExtractSupportCallBack tdFrameExtractSupportCallBack);

    /**
     * Manual recording read and write for one channel, both taking a parameter object.
     */
    public abstract void getManualRecord(int chn,SetManualRecord setManualRecord, TDSDKListener.TDGetManualRecordCallBack cb);

    public abstract void setManualRecord(int chn,SetManualRecord setManualRecord, TDSDKListener.TDSetManualRecordCallBack cb);
}
