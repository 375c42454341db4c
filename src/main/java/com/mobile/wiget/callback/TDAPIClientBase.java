/*
 * Declares a client whose methods take device ids, account data, paging and time values and report
 * through callback interfaces. In this class the two boolean queries return false and every other
 * instance method has an empty body, so no callback is ever invoked; any other behaviour comes
 * only from a subclass. getInstance picks the implementation once: it reflectively loads a named
 * subclass if it is present and otherwise falls back to this class. It caches the result in a
 * shared static field that all later callers receive.
 */
package com.mobile.wiget.callback;

import java.util.List;

public class TDAPIClientBase {
    public static final String ResponseKeyCode = "code";

    public static final String ResponseKeyData = "data";

    public static final String ResponseIotId = "iotId";

    public static final String ResponseKeyLocalizedMsg = "LocalizedMsg";

    /**
     * Volatile so that the unlocked read in getInstance sees a fully constructed object published
     * by another thread. Without it, a thread could observe a non-null but only partly initialised
     * reference.
     */
    private static volatile TDAPIClientBase instance = null;

    /**
     * Protected so subclasses, including the one getInstance loads by reflection, can call it,
     * while code in other packages obtains the object through getInstance.
     */
    protected TDAPIClientBase() {
    }

    //是否是阿里账号登陆
    public boolean isALiLogin() {
        // The base answer is always false; only an overriding class can report true.
        return false;
    }

    // 网络连接
    public boolean isNetWorkOnLine() {
        // Returns false unconditionally here, so code that gets the base instance treats the
        // network as offline.
        return false;
    }

    // 绑定Push的设备
    public void bindAliPushUser() {
    }

    // 取消绑定Push的设备
    public void unbindAliPushUser() {
    }

    /**
     * Empty in the base class: the callback is never called, so a caller waiting on it gets no
     * response unless a subclass overrides the method. The same holds for each void method below.
     */
    public void regcheck(String phoneNum, TDWebCallback callback) {
    }

    //阿里登陆接口
    public void userLoginWithUserName(String phoneNum, String pwd, TDLoginCallback loginCallback) {
    }

    //阿里登出接口
    public void userLogout(TDLogoutCallback logoutCallback) {
    }

    public void getDeviceList(TDWebCallback calback) {
    }

    public void getSubDeviceList(String iotId, TDWebCallback calback) {
    }

    // 下载录像
    public void downloadVideoWithIotId(String iotId, String fileName, TDWebCallback callback) {
    }

    public void findCloudbackFileList(String iotId, int beginTime, int endTime, int channelNo,
                                      int pageNo, int pageSize, TDWebCallback callback) {
    }

    // 下载图片
    public void downloadAlarmPicWithIotId(String iotId, String fileName, int channelNo,
                                          TDWebCallback callback) {
    }

    // 有报警信息的回放录像
    public void getVodFileNameByiotId(String iotId, String timeStamp, TDWebCallback dataCallBack) {
    }

    // 云存储开关
    public void setCloudStorageStatus(String iotId, boolean isOpen, TDWebCallback dataCallCack) {
    }

    public void getCloudStorageStatus(String iotId, TDWebCallback dataCallBack) {
    }

    public void loadEventListWithDeviceIdArray(int pageNum, int page, String iotId, long startTime,
                                               long endTime, int channelId, String processType, String eventType, List<String> devicesId,
                                               long timeStamp, int messageLevel, int type, final TDWebCallback callback) {
    }

    /**
     * Takes the same parameters as loadEventListWithDeviceIdArray but reports through
     * TDDataSDKLisenter.listener, whose onSuccess receives a String and whose onFailed receives an
     * int code, instead of a TDWebCallback map.
     */
    public void loadEventListWithDeviceIdArrayInThread(int pageNum, int page, String iotId, long startTime,
                                                       long endTime, int channelId, String processType, String eventType, List<String> devicesId,
                                                       long timeStamp, int messageLevel, int type, TDDataSDKLisenter.listener callback) {
    }

    public void modifyAlarmReadStatus(String alarmId, TDWebCallback callBack) {
    }

    public void unbindDeviceByDeviceId(String iotId, final TDWebCallback callback) {
    }

    public void updateHostNameByDeviceId(String iotId, String hostName,
                                         final TDWebCallback callback) {
    }

    public void setShareDeviceName(String iotId, String userid, String nickName,
                                   final TDWebCallback callback) {
    }

    public void unBindByManagerWithUserId(String userid, List<String> iotId,
                                          final TDWebCallback callback) {
    }

    public void shareDeviceWithIotId(List<String> iotId, String shareAccount,
                                     final TDWebCallback callback) {
    }

    public void getShareDeviceName(String iotId, String remark, final TDWebCallback callback) {
    }

    public void getListBindingWithIotId(String iotId, final TDWebCallback callback) {
    }

    /**
     * 绑定设备
     */
    public void bindDevice(String bindCode, String iotId, final TDWebCallback callback) {
    }

    public void kickoff(String UserGuild, String OldAppKlc, String AppKey, TDWebCallback callback) {
    }

    public void getEventInfoByIotIds(String devGrpId, List<String> alarmEventIds, boolean isMark,
                                     boolean isDelete, final TDWebCallback callback) {
    }

    /**
     * 获取可以回放的录像的天数
     */
    public void getRecordDaysWithChannelNo(String iotId, String timeStamp,
                                           final TDWebCallback callback) {
    }

    public void getSpeechUrlUrl(String iotId, String timeStamp, int type, String speechText,
                                final TDWebCallback callback) {
    }

    /**
     * Lazily creates the shared instance with double-checked locking. The first null test avoids
     * taking the lock once the field is set, and the second, inside the synchronized block, stops
     * two threads that both saw null from each creating an instance. The chosen object is kept for
     * the life of the class.
     */
    public static TDAPIClientBase getInstance() {
        if (null == instance) {
            synchronized (TDAPIClientBase.class) {
                if (null == instance) {
                    //区分阿里版本和默认版本
                    try {
                        // Class.forName throws ClassNotFoundException when the subclass is absent,
                        // which lands in the catch below and selects the base class.
                        Class<?> clazz = Class.forName("com.mobile.tdalisdk.TDAliAPIClient");
                        if (null != clazz) {
                            // newInstance needs an accessible no-argument constructor. A failure
                            // there, or a ClassCastException if the loaded class does not extend
                            // TDAPIClientBase, is also caught and leads to the base class.
                            instance = (TDAPIClientBase) clazz.newInstance();
                        } else {
                            instance = new TDAPIClientBase();
                        }
                    } catch (Exception e) {
                        // The stack trace is printed even in the ordinary case where the subclass
                        // is simply not on the classpath.
                        e.printStackTrace();
                        instance = new TDAPIClientBase();
                    }
                }
            }
        }
        return instance;
    }
}
