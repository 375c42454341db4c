/*
 * Defines the cloud API surface the SDK calls for login, device binding and sharing, event and
 * alarm queries, cloud storage and network checks. getInstance uses double-checked locking on a
 * volatile field to create the single instance once. It prefers the Ali client subclass loaded by
 * reflection and falls back to this base class when loading or instantiation throws. In the base
 * class every operation is empty and every boolean query returns false, so callbacks passed in are
 * never invoked and a subclass must override whatever it supports.
 */
package com.mobile.basesdk.callback;

import com.mobile.wiget.callback.TDLoginCallback;
import com.mobile.wiget.callback.TDLogoutCallback;
import com.mobile.wiget.callback.TDWebCallback;

import java.util.List;

public class TDAPIClientBase {
    /**
     * Key names exposed as public constants; no method of this class reads them.
     */
    public static final String MESSAGE_KEY = "message";
    public static final String IOT_ID_KEY = "iotId";
    public static final String CODE_KEY = "code";
    public static final String DATA_KEY = "data";
    public static final String LOCALIZED_MSG_KEY = "LocalizedMsg";

    /**
     * Volatile so that a thread seeing a non-null value also sees the fully constructed object
     * under the double-checked locking in getInstance.
     */
    public volatile static TDAPIClientBase instance;

    /**
     * Any exception from Class.forName or newInstance, such as the Ali module being absent from
     * the classpath, is printed and replaced with a plain base instance, so this method does not
     * return null.
     */
    public static TDAPIClientBase getInstance() {
        if (instance == null) {
            synchronized (TDAPIClientBase.class) {
                if (instance == null) {
                    try {
                        Class<?> aClass = Class.forName("com.mobile.tdalisdk.TDAliAPIClient");
                        if (aClass != null) {
                            instance = (TDAPIClientBase) aClass.newInstance();
                        } else {
                            instance = new TDAPIClientBase();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        instance = new TDAPIClientBase();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * The default is a no-op: the callback is never called, so a caller waiting on it gets no
     * response unless a subclass overrides this.
     */
    public void userLogout(TDLogoutCallback tdLogoutCallback) {

    }

    public void bindMobileChannelAcoount() {

    }

    public void bindAliPushUser() {

    }

    public void unbindAliPushUser() {

    }

    public void loginWithAuthCode(String authCode, TDLoginCallback tdLoginCallback) {

    }

    /**
     * Takes the TDDataSDKLisenter.listener callback, unlike the TDWebCallback variant below; both
     * are empty here.
     */
    public void loadEventListWithDeviceIdArrayInThread(int channelNo, int firstEid, String columns, long startTime, long endTime,
                                                       int pageIndex, String deviceid, String userId, List<String> deviceids, long firstSequnce, int mgeType, int nPageCount, TDDataSDKLisenter.listener listener) {
    }

    public void loadEventListWithDeviceIdArray(int channelNo, int firstEid, String columns, long startTime,
                                               long endTime, int pageIndex, String deviceid, String userId,
                                               List<String> deviceids, long firstSequnce,
                                               int mgeType, int nPageCount,
                                               final TDWebCallback tdCallback) {
    }

    public void downloadAlarmPicWithIotId(String iotId, String alarmDate, int imageLevel, TDWebCallback webCallback) {

    }

    public void downloadVideoWithIotId(String iotId, String videoId, TDWebCallback tdCallback) {

    }

    public void unbindDeviceByDeviceId(String agileDeviceId, TDWebCallback tdCallback) {

    }

    public void updateHostNameByDeviceId(String agileDeviceId, String hostNameStr, TDWebCallback tdCallback) {

    }

    public void getDeviceList(TDWebCallback tdCallback) {

    }

    public void getSubDeviceList(String deviceid, TDWebCallback tdCallback) {

    }

    public void bindDevice(String deviceName, String productKey, TDWebCallback webCallback) {

    }

    public void findCloudbackFileList(String deviceid, int startTime, int endTime, int channelNo, int infoFd,
                                      int videoType, TDWebCallback downloadVoiceTime) {

    }

    public void getRecordDaysWithChannelNo(String deviceid, String date, TDWebCallback tdCallback) {
    }

    public void modifyAlarmReadStatus(String typeConfig, TDWebCallback tdCallback) {

    }

    public void userLoginWithUserName(String username, String password, TDLoginCallback tdLoginCallback) {

    }

    /**
     * Base answer is false, so without an override no token is ever reported valid.
     */
    public boolean checkTokenValid() {
        return false;
    }

    public void getEventInfoByIotIds(String iotId, List<String> iotIds, boolean eventInfo, boolean onlyImage, TDWebCallback tdCallback) {

    }

    /**
     * False here, so code checking for an Ali login treats the base client as logged out.
     */
    public boolean isALiLogin() {
        return false;
    }

    /**
     * Empty by default; neither method of the callback is invoked.
     */
    public void asyncRefreshIoTCredential(final AsyncRefreshIoTCredentialCallback callback) {
    }

    /**
     * Outcome callback for asyncRefreshIoTCredential, with separate success and failure methods
     * and no payload.
     */
    public interface AsyncRefreshIoTCredentialCallback {
        void onRefreshIoTCredentialSuccess();

        void onRefreshIoTCredentialFailed();
    }

    /**
     * False here, so without an override callers never see the token as near expiry.
     */
    public boolean isIotTokenNearExpire() {
        return false;
    }

    /**
     * Reports the network as offline by default.
     */
    public boolean isNetWorkOnLine() {
        return false;
    }

    public void getVodFileNameByiotId(String deviceId, String timeStr, TDWebCallback tdCallback) {
    }

    public void getDeviceNetCheckAbilityWithIotId(String deviceId, TDWebCallback tdCallback) {

    }

    public void createDeviceCheckNetTask(String deviceId, int checkType, TDWebCallback tdCallback) {

    }

    public void getDeviceCheckResult(String deviceId, int checkType, String taskId, TDWebCallback tdCallback) {
    }

    public void getSpeechUrlUrl(String deviceid, String text, int spearkType, String playType, TDWebCallback tdCallback) {

    }

    public void setCloudStorageStatus(String productKey, boolean cloudStatus, TDWebCallback tdCallback) {
    }

    public void getCloudStorageStatus(String deviceId, TDWebCallback tdCallback) {
    }

    public void shareDeviceWithIotId(List<String> accountList, String deviceid, TDWebCallback tdCallback) {

    }

    public void setShareDeviceName(String accountName, String deviceid, String userid, TDWebCallback tdCallback) {
    }

    public void getShareDeviceName(String accountName, String deviceid, TDWebCallback tdCallback) {
    }

    public void getListBindingWithIotId(String iotId, TDWebCallback tdCallback) {
    }

    public void unBindByManagerWithUserId(String userId, List<String> iotIds, TDWebCallback tdCallback) {
    }

    public void kickoff(String audit, String agileDeviceId, String clientId, final TDWebCallback tdCallback) {
    }

    public void regcheck(String agileDeviceId, final TDWebCallback tdCallback) {
    }
}
