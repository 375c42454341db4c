/*
 * Declares the result callbacks of the device SDK layer as nested interfaces, one per request
 * kind. Most pair onError(int errorCode) with an onSuccess whose parameters carry the result:
 * nothing, an int, typed beans, org.json objects or arrays, or lists. A few use their own method
 * names or add extra steps, and many declare no methods. Nested interfaces of an interface are
 * implicitly public and static and their methods public and abstract, so each is named
 * TDSDKListener.X and every declared method must be implemented.
 */
package com.mobile.basesdk.callback;

import com.mobile.basesdk.bean.*;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.CloudVod;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback interfaces of the device SDK layer, one nested interface per request kind. Written from
 * the calls that the layer and its callers make: each holds the methods that are invoked or
 * implemented somewhere in the app.
 */
public interface TDSDKListener {

    /**
     * The only callback here whose onError takes a String text instead of an int errorCode, so
     * error handling written for the int form cannot be reused; onSuccess carries no value, and
     * the call itself is the whole success signal.
     */
    interface TDALIShareChannelToUserCallBack {
        void onError(String text);
        void onSuccess();
    }

    /**
     * A typical two-method pair: with two abstract methods it is not a functional interface, so it
     * is implemented by an anonymous or named class, and each implementation must supply both
     * onError and onSuccess even when one is left empty; the meaning of value is not defined here.
     */
    interface TDAddAudioRecordCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDAddFaceLibListCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    /**
     * Empty interfaces like this one declare nothing: implementing them needs no methods, a lambda
     * cannot target them because there is no abstract method, and adding a method later breaks
     * every implementing class until it is updated.
     */
    interface TDAliSNCallBack {
    }

    interface TDAliTokenStatusListener {
    }

    /**
     * Success here takes no arguments, so an implementation learns nothing beyond the fact of
     * success; failures still arrive with an int code.
     */
    interface TDCannelChannelCallBack {
        void onError(int errorCode);
        void onSuccess();
    }

    interface TDChangeLogonHostInfoCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    /**
     * One abstract method only, so this is a functional interface and a lambda such as text ->
     * show(text) can implement it; it declares no error method, so there is no failure call to
     * handle.
     */
    interface TDChannelSNCallback {
        void onSuccess(String text);
    }

    interface TDConnectProgressCallBack {
    }

    interface TDCustomAlertRealNameListener {
    }

    interface TDDeleteAudioRecordingCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDDevSupportCallback {
    }

    interface TDDeviceWifiStateCallBack {
    }

    /**
     * Success carries an int and two strings by position; an implementation must keep the order
     * int, String, String, and nothing here tells which string is which.
     */
    interface TDDownloadCallBack {
        void onError(int errorCode);
        void onSuccess(int value, String text, String text2);
    }

    interface TDDownloadVideoCallback {
    }

    /**
     * The list holds TDHardPlayFile items and comes with a separate int; TDGetPTSDKFileCallBack's
     * list holds HardPlayFile, a different type, so a list handler written for one does not accept
     * the other.
     */
    interface TDFindPlaybackFileListCallback {
        void onError(int errorCode);
        void onSuccess(List<TDHardPlayFile> list, int value);
    }

    /**
     * Four abstract methods: besides onError and onSuccess(int) it has onMainCallBackFormating and
     * onMainCallBackFormatSuccess, each with a String; an implementation must provide all four,
     * and nothing in this interface fixes the order in which they are called.
     */
    interface TDFormatDiskCallBack {
        void onError(int errorCode);
        void onMainCallBackFormatSuccess(String text);
        void onMainCallBackFormating(String text);
        void onSuccess(int value);
    }

    /**
     * onSuccess pairs an int with an int[]; this interface fixes no array length, so read
     * ints.length rather than assume a size.
     */
    interface TDGet3DPresetCruiseAuthorityListener {
        void onError(int errorCode);
        void onSuccess(int value, int[] ints);
    }

    interface TDGetAbilityArrayCallBack {
    }

    interface TDGetAbilityObjectCallBack {
    }

    interface TDGetAlarmOutCallback {
        void onError(int errorCode);
        void onSuccess(List<TDAlarmOutStatus> list);
    }

    interface TDGetAlarmRecordEnableCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDGetAlertAlarmDetailCallBack {
        void onError(int errorCode);
        void onSuccess(ExtDevAlarmConfig extDevAlarmConfig);
    }

    /**
     * Success carries two ints by position, value then value2; the same two-int shape recurs in
     * several callbacks here, so keep the order when forwarding them.
     */
    interface TDGetAlertAndPresetAbilityCallBack {
        void onError(int errorCode);
        void onSuccess(int value, int value2);
    }

    interface TDGetAlertPlanChannelCallBack {
        void onError(int errorCode);
        void onSuccess(List<TDChannelAuth> list);
    }

    /**
     * JSONObject and JSONArray in these signatures are org.json types; their get methods throw the
     * checked JSONException when a key or index is absent, so implementations must catch it or use
     * the opt methods, which return a default such as 0 or an empty string.
     */
    interface TDGetAlertPlanListCallBack {
        void onError(int errorCode);
        void onSuccess(int value, JSONObject jSONObject);
    }

    interface TDGetAlertPlanStateCallBack {
        void onError(int errorCode);
        void onSuccess(JSONObject jSONObject);
    }

    interface TDGetAlertSoundAbilityListener {
    }

    interface TDGetAlterEnableStateCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDGetAudioChannelDetailsCallBack {
        void onError(int errorCode);
        void onSuccess(List<TDChannelAuth> list);
    }

    interface TDGetAudioSampleRateWithChannelNoCallBack {
    }

    interface TDGetCGIAbilityCallBack {
    }

    interface TDGetChanelAlertPlanStatusCallBack {
        void onError(int errorCode);
        void onSuccess(JSONArray jSONArray);
    }

    interface TDGetChannelAuthListCallBack {
        void onError(int errorCode);
        void onSuccess(List<TDChannelAuth> list);
    }

    interface TDGetChannelNumCallback {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDGetChannelsNameCallback {
        void onError(int errorCode);
        void onSuccess(String text);
    }

    interface TDGetChannelsNamesCallback {
    }

    interface TDGetChannelsStatusCallback {
        void onError(int errorCode);
        void onSuccess(List<TDChannelStatus> list);
    }

    interface TDGetCloudManualUpgradeVersionInfoCallback {
    }

    interface TDGetCloudUpdateDetectCallback {
    }

    interface TDGetCloudUpdateEnableCallBack {
        void onError(int errorCode);
        void onSuccess(int value, int value2);
    }

    interface TDGetDelayTimeCallBack {
    }

    /**
     * Three methods: the two outcomes, with two JSONArrays on success, plus
     * getDevAbilityEnableFinish with no arguments; an implementation must supply all three, and
     * this interface does not say whether the finish call follows an error as well as a success.
     */
    interface TDGetDevAbilityEnableCallBack {
        void getDevAbilityEnableFinish();
        void onError(int errorCode);
        void onSuccess(JSONArray jSONArray, JSONArray jSONArray2);
    }

    interface TDGetDevCloudupdateGetStatCallBack {
        void onError(int errorCode);
        void onSuccess(CloudUpdateStat cloudUpdateStat);
    }

    /**
     * Success hands a CloudVersionInfo, whose getters return the getStrDate, getStrReserv,
     * getStrVer and getiChn arrays; its count and type have setters only.
     */
    interface TDGetDevCloudupdateGetVersionInfoCallBack {
        void onError(int errorCode);
        void onSuccess(CloudVersionInfo cloudVersionInfo);
    }

    /**
     * Uses its own method names, getGetDevTimeEnableFailed(int) and
     * getGetDevTimeEnableSuccess(boolean), instead of onError and onSuccess, so a helper written
     * against the common onError/onSuccess shape does not fit it.
     */
    interface TDGetDevTimeEnable {
        void getGetDevTimeEnableFailed(int errorCode);
        void getGetDevTimeEnableSuccess(boolean enable);
    }

    interface TDGetDeviceInfoCallBack {
        void onError(int errorCode);
        void onSuccess(String text);
    }

    interface TDGetDeviceKernelVersionCallBack {
        void onError(int errorCode);
        void onSuccess(String text);
    }

    interface TDGetDeviceMaintainCallBack {
    }

    interface TDGetDeviceNoticeCallback {
    }

    interface TDGetDeviceTalkAbilityListener {
    }

    /**
     * A single success method with an int, so a lambda can implement it; there is no error method
     * to handle.
     */
    interface TDGetDeviceTypeCallBack {
        void onSuccess(int value);
    }

    interface TDGetDeviceVersionInfoCallBack {
        void onError(int errorCode);
        void onSuccess(DeviceVersion deviceVersion);
    }

    interface TDGetDeviceWgVersionCallBack {
        void onError(int errorCode);
        void onSuccess(String text);
    }

    interface TDGetDownLoadProgressCallBack {
    }

    interface TDGetFaceLibListCallBack {
        void onError(int errorCode);
        void onSuccess(List<FaceLibraryInfo> list);
    }

    interface TDGetFacetAbilityAssembleCallBack {
        void onError(int errorCode);
        void onSuccess(int value, FaceConfigEnable faceConfigEnable);
    }

    /**
     * Like TDGetDevAbilityEnableCallBack it adds a no-argument finish method,
     * getFlashOrLasterFinish, next to the two outcomes, so implementations need all three.
     */
    interface TDGetFlashOrLasterCallBack {
        void getFlashOrLasterFinish();
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDGetFrameExtractSupportCallBack {
    }

    interface TDGetHDTemplateAbilityWithChannelNo {
    }

    interface TDGetHostNewVigilanceEnableCallBack {
        void onError(int errorCode);
        void onSuccess(int value, int value2);
    }

    interface TDGetInfraredLamStatusCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDGetLightStatusCallBack {
        void onError(int errorCode);
        void onSuccess(LightStatus lightStatus);
    }

    interface TDGetLightSupportAbilityWithChannelNoCallBack {
    }

    interface TDGetManualRecordCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDGetMuteObjectCallBack {
    }

    /**
     * Failure gets an int code and success a ConfigBlackwhite, under names that start with
     * getNetworkWhiteBlackList; TDSetNetworkWhiteBlackList reuses the same names with no
     * parameters.
     */
    interface TDGetNetworkWhiteBlackList {
        void getNetworkWhiteBlackListFailed(int errorCode);
        void getNetworkWhiteBlackListSuccess(ConfigBlackwhite configBlackwhite);
    }

    interface TDGetOldAlertChannelsCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDGetOrSetDayNightLightValueWithChannelNoCallBack {
    }

    interface TDGetOrSetFillLightModelWithChannelNoCallBack {
    }

    interface TDGetOrSetHDTemplatesWithChannelNo {
    }

    interface TDGetOrSetImageStyleListener {
    }

    interface TDGetOrSetRedLightWithChannelNoCallBack {
    }

    interface TDGetOrSetWhiteLightWithChannelNoCallBack {
    }

    interface TDGetP2PAlarmInCountCallback {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    /**
     * Success reports a single boolean here, so the enabled state arrives as true or false rather
     * than as an int.
     */
    interface TDGetP2PAlarmPushEnableCallBack {
        void onError(int errorCode);
        void onSuccess(boolean enable);
    }

    interface TDGetP2PChannelEnableConfigCallBack {
        void onError(int errorCode);
        void onSuccess(JSONArray jSONArray);
    }

    interface TDGetP2PDeviceUpdateVersionInfoCallBack {
        void onError(int errorCode);
        void onSuccess(DeviceVersion deviceVersion);
    }

    interface TDGetP2PDeviceVersionInfoCallBack {
        void onError(int errorCode);
        void onSuccess(DeviceVersion deviceVersion);
    }

    interface TDGetP2PFaceAlarmEnableCallBack {
        void onError(int errorCode);
        void onSuccess(JSONArray jSONArray);
    }

    interface TDGetP2PFaceAlarmEnableIsShowCallBack {
        void onError(int errorCode);
        void onSuccess(boolean enable);
    }

    /**
     * Only onFinish, with no arguments and no separate error path, so it is a functional interface
     * that a lambda or method reference can implement, in the same way as Runnable.
     */
    interface TDGetP2PHostEnableAbilityCallBack {
        void onFinish();
    }

    interface TDGetP2POffLineAlarmEnableCallBack {
        void onError(int errorCode);
        void onSuccess(boolean enable);
    }

    interface TDGetP2PPortAlarmAbilityCallBack {
    }

    interface TDGetP2PUpdateStatusCallBack {
        void onError(int errorCode);
        void onSuccess(int value, int value2);
    }

    interface TDGetPTSDKFileCallBack {
        void onError(int errorCode);
        void onSuccess(List<HardPlayFile> list);
    }

    interface TDGetPTZPathResetCallback {
    }

    interface TDGetPicStreamCallBack {
    }

    interface TDGetPlayBackSessonIdCallBack {
    }

    interface TDGetPreRecordListCallBack {
    }

    interface TDGetProgressNumCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDGetRecordDaysCallBack {
        void onError(int errorCode);
        void onSuccess(List<RecordDaysInfo> list);
    }

    interface TDGetRecordModeInfoCallBack {
        void onError(int errorCode);
        void onSuccess(ServerTimeRecordEnable serverTimeRecordEnable);
    }

    interface TDGetRedFullSupportAbilityWithChannelNoCallBack {
    }

    interface TDGetRedLightManualOrAutomaticCallback {
    }

    interface TDGetSDDiskCallBack {
    }

    interface TDGetSPlusBlockCallBack {
    }

    interface TDGetSettingAlarmParamCallBack {
        void onError(int errorCode);
        void onSuccess(AlarmRule alarmRule);
    }

    interface TDGetShareChannelsUserCallBack {
        void onError(int errorCode);
        void onSuccess(JSONArray jSONArray);
    }

    interface TDGetSmartAlarmEnableCallBack {
    }

    interface TDGetSmartAudiosCallBack {
        void onError(int errorCode);
        void onSuccess(List<RecordingAudioEx> list);
    }

    interface TDGetSmtAlarmAreaCallBack {
    }

    /**
     * onSuccess pairs the Speech list with an untyped Object; an implementation must cast it to
     * the type it expects, and a wrong cast throws ClassCastException at run time.
     */
    interface TDGetSpeechListCallBack {
        void onError(int errorCode);
        void onSuccess(List<Speech> list, Object object);
    }

    interface TDGetSummerTimeInfoCallBack {
    }

    interface TDGetTFCardInfoCallBack {
    }

    /**
     * The success parameter is declared as ArrayList, not List, so an implementation must declare
     * onSuccess(ArrayList<DiskInfo> list) exactly; writing onSuccess(List<DiskInfo>) adds an
     * overload instead, leaving the abstract method unimplemented and the class failing to
     * compile.
     */
    interface TDGetTFCardInformationCallBack {
        void onError(int errorCode);
        void onSuccess(ArrayList<DiskInfo> list);
    }

    interface TDGetTakeFrameCallBack {
    }

    /**
     * Success carries five strings by position; nothing here names them, so an implementation must
     * keep the order and treat each one by its place.
     */
    interface TDGetUserInfoByContactCallBack {
        void onError(int errorCode);
        void onSuccess(String text, String text2, String text3, String text4, String text5);
    }

    interface TDGetUserManegeCallBack {
        void onError(int errorCode);
        void onSuccess(List<UserManagementParam> list);
    }

    interface TDGetVideoAlertLinePointCallBack {
        void onError(int errorCode);
        void onSuccess(JSONArray jSONArray);
    }

    interface TDGetVideoAlertTypeCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDGetVideoBlockCallBack {
    }

    interface TDGetVideoBlockingTimeCallback {
    }

    interface TDGetVideoEncodeStateCallBack {
    }

    interface TDGetVideoParamCallBack {
        void onError(int errorCode);
        void onSuccess(VideoParam videoParam);
    }

    /**
     * The list elements are CloudVod from com.mobile.common.po, not a type of the SDK bean
     * package.
     */
    interface TDGetVodFileNameCallBack {
        void onError(int errorCode);
        void onSuccess(List<CloudVod> list);
    }

    interface TDGetVolumeCtrCallBack {
    }

    interface TDGetVolumeSupportCallBack {
    }

    interface TDGetWifiInfoCallback {
    }

    interface TDGuiVcaSmartAreaMultiLineVisibleListener {
    }

    interface TDHourlyChimeEnableCallBack {
    }

    interface TDHourlyChimeFunctionCallBack {
    }

    interface TDModifyAudioRecordingCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDModifyChannelNameCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDModifyDeviceVersionCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDNotifyCameraUpdateAudioCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDOpenTalkCallback {
        void onError(int errorCode);
        void onSuccess();
    }

    interface TDPlaySmartAudioCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDPlaySpeechCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    /**
     * Only onSuccess(boolean) is declared, so this is a functional interface, and failure has no
     * callback of its own.
     */
    interface TDRealPlayDecryptCallBack {
        void onSuccess(boolean enable);
    }

    interface TDRedLightIsSupportAutomaticCallback {
    }

    interface TDSDDiskEnableCallBack {
    }

    interface TDSaveAlertPointListCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSaveRecordModeCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSelectCountryCallback {
    }

    interface TDSelfTestOrRestartCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    /**
     * Three methods: onStart with no arguments next to onError and onSuccess, and success carries
     * no result; implementations must supply onStart even if it is empty.
     */
    interface TDSet3DCallBack {
        void onError(int errorCode);
        void onStart();
        void onSuccess();
    }

    interface TDSet3DPointCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetAlarmOutCallback {
        void onError(int errorCode);
        void onSuccess();
    }

    interface TDSetAlarmRecordEnableCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetAlertPlanStateCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetAlterEnableStateCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetChangeSvrIPCallBack {
    }

    interface TDSetChannelFilpCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetChannelsAlertPlanEnableCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetCruiseCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetCustomAlertRealNameListener {
    }

    interface TDSetDHCPCallBack {
    }

    interface TDSetDelayTimeCallBack {
    }

    interface TDSetDeviceMaintainCallBack {
    }

    interface TDSetDeviceNoticeCallback {
    }

    interface TDSetFlashOrLasterCallBack {
        void onError(int errorCode);
        void onSuccess();
    }

    interface TDSetInfraredLamStatusCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetLightStatusCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetManualRecordCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetMuteObjectCallBack {
    }

    /**
     * Its two methods reuse the names of TDGetNetworkWhiteBlackList with empty parameter lists,
     * and failure carries no error code. A class implementing both interfaces therefore has two
     * overloads of each name, one with parameters and one without, and must implement all four.
     */
    interface TDSetNetworkWhiteBlackList {
        void getNetworkWhiteBlackListFailed();
        void getNetworkWhiteBlackListSuccess();
    }

    interface TDSetOldAlertPlanStateCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetP2PAlarmEnableCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetP2PAlarmPushEnableCallBack {
        void onError(int errorCode);
        void onSuccess();
    }

    interface TDSetP2PFaceAlarmEnableCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetP2POffLineAlarmEnableCallBack {
        void onError(int errorCode);
        void onSuccess();
    }

    interface TDSetPTZPathResetCallback {
    }

    interface TDSetRedLightManualOrAutomaticCallback {
    }

    interface TDSetSDDiskFormatCallBack {
    }

    interface TDSetSPlusBlockCallBack {
    }

    interface TDSetSettingAlarmParamCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetShareAlarmEnabledCallback {
    }

    interface TDSetSmartAlarmEnableCallBack {
    }

    interface TDSetSmartAlarmLinkCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetSmtAlarmAreaCallBack {
    }

    interface TDSetSummerTimeInfoCallBack {
    }

    interface TDSetTakeFrameCallBack {
    }

    interface TDSetTalkParamCallBack {
    }

    /**
     * Both outcomes hand back the TDConstants.UserManageCMD they belong to, so one implementation
     * can branch on the command to tell which user operation succeeded or failed.
     */
    interface TDSetUserManegeCallBack {
        void onError(TDConstants.UserManageCMD userManageCMD, int errorCode);
        void onSuccess(TDConstants.UserManageCMD userManageCMD);
    }

    interface TDSetVideoAlertPauseCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetVideoBlockCallBack {
    }

    interface TDSetVideoBlockingTimeCallback {
    }

    interface TDSetVideoEncodePwdCallBack {
    }

    interface TDSetVideoEncodeStateCallBack {
    }

    interface TDSetVideoParamCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetVideoParamDefaultWithChannelNo {
    }

    interface TDSetVolumeCtrCallBack {
    }

    interface TDShareChannelToUserCallBack {
        void onError(int errorCode);
        void onSuccess();
    }

    interface TDStartAliUploadFacePicCallBack {
    }

    /**
     * A single no-argument method, the same shape as Runnable's run, so a lambda () -> ... can
     * implement it; TDStartAudioRecordingPlayCallBack below has the identical shape.
     */
    interface TDStartAudioAMRPlayCallBack {
        void onMainCallBack();
    }

    interface TDStartAudioRecordingPlayCallBack {
        void onMainCallBack();
    }

    /**
     * Success hands a CloudUpdate, whose only getter is getiResult; CloudUpdateStat, handed by
     * TDGetDevCloudupdateGetStatCallBack, likewise exposes getiResult as its only getter.
     */
    interface TDStartDevCloudupdateBeginUpdateCallBack {
        void onError(int errorCode);
        void onSuccess(CloudUpdate cloudUpdate);
    }

    interface TDStartP2PDeviceUpdateCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    /**
     * This and TDStopUploadFacePicCallBack declare the same onMainCallBack(int, String, String),
     * so one class may implement both and a single method body then serves both interfaces; the
     * signature alone cannot tell it which request it answers.
     */
    interface TDStartUploadFacePicCallBack {
        void onMainCallBack(int value, String text, String text2);
    }

    interface TDStopUploadFacePicCallBack {
        void onMainCallBack(int value, String text, String text2);
    }

    interface TDSynchronizeTimeAndZoneCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    /**
     * Every Wifi callback from here to the end of the interface declares no methods, so any class
     * can implement them without code and none can be a lambda target.
     */
    interface TDWifiActivationCallBack {
    }

    interface TDWifiActivationStatusCallBack {
    }

    interface TDWifiDeviceConfigCallBack {
    }

    interface TDWifiGetDeviceFactoryIDCallBack {
    }

    interface TDWifiGetDevisCNCallBack {
    }

    interface TDWifiGetHostInfoByFactoryIdIDCallBack {
    }

    interface TDWifiIPConfigCallBack {
    }

    interface TDWifiLightEnableCallBack {
    }

    interface TDWifiModifyPwdCallBack {
    }

    interface TDWifiSTACallBack {
    }
}
