package com.mobile.tddatasdk.business;

import static com.mobile.basesdk.config.TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER;
import static com.mobile.basesdk.config.TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_FIND;
import static com.mobile.basesdk.config.TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_IN_WINDOWS;
import static com.mobile.basesdk.config.TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
import static com.mobile.basesdk.config.TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.mobile.basesdk.callback.TDAPIClientBase;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.basesdk.callback.TDWebCallback;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.DownloadRecordInfo;
import com.mobile.tddatasdk.bean.RemoteConfigInfo;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Device, cloud storage, download record, network check and remote config calls,
 * which forward to the API client or the business controller and report results to listeners.
 */
public class TDDataSDKManager {

    public void getOwnerByDn(String dev_dn, String dev_pk, String area_code) {

    }

    /**
     * 轮询网络检测结果
     */
    public void getDeviceCheckResult(String iot_id, int type, final String task_id, final TDDataSDKLisenter.GetCheckResultListener getCheckResultListener) {
        // Returning here means no request is sent without a listener; the same guard opens each
        // async method that takes one.
        if (getCheckResultListener == null) {
            BCLLog.e("getCheckResultListener ==null");
            return;
        }
        TDAPIClientBase.getInstance().getDeviceCheckResult(iot_id, type, task_id, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception exception) {
                if (getCheckResultListener == null) {
                    BCLLog.e("createNetTaskListener ==null");
                    return;
                }
                // Listener callbacks are posted to the main thread because the web callback may
                // run on a worker thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getCheckResultListener.onFailed(TD_DEFAULT_ERROR.getValue());
                    }
                });
            }

            @Override
            public void onResponse(final Map<String, Object> map) {
                if (getCheckResultListener == null) {
                    BCLLog.e("createNetTaskListener ==null");
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty response map is reported as a failure, not ignored.
                        if (map == null || map.isEmpty()) {
                            getCheckResultListener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        } else {
                            if (map.containsKey("code")) {
                                // The "code" entry must hold an Integer; the unboxing cast throws
                                // on any other type.
                                int code = (int) map.get("code");
                                if (code == 200) {
                                    try {
                                        // "data" must be a JSON object string; a non-String value
                                        // or malformed JSON ends in the catch and is reported as
                                        // failure.
                                        String strDataInfo = (String) map.get("data");
                                        JSONObject jsonObject = new JSONObject(strDataInfo);
                                        String status = jsonObject.optString("status");
                                        BCLLog.e("tyd---getDeviceCheckResult:" + jsonObject.toString());
                                        // optString yields "" for a missing key, so equals is
                                        // never called on null; any status other than "FAIL" or
                                        // "SUCCESS" invokes neither callback, which leaves the
                                        // caller to poll again.
                                        if (status.equals("FAIL")) {
                                            getCheckResultListener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                        } else if (status.equals("SUCCESS")) {
                                            getCheckResultListener.onSuccess(jsonObject);
                                        }
                                    } catch (Exception e) {
                                        getCheckResultListener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                    }
                                } else {
                                    getCheckResultListener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                }
                            } else {
                                getCheckResultListener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }

                        }

                    }
                });
            }
        });
    }

    public void getDeviceNetCheckAbilityWithIotId(String iot_id, final TDDataSDKLisenter.GetNetCheckAbility getNetCheckAbility) {
        if (getNetCheckAbility == null) {
            BCLLog.e("getNetCheckAbility ==null");
            return;
        }

        TDAPIClientBase.getInstance().getDeviceNetCheckAbilityWithIotId(iot_id, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception exception) {
                if (getNetCheckAbility == null) {
                    BCLLog.e("listener ==null");
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getNetCheckAbility.onFailed(TD_DEFAULT_ERROR.getValue());
                    }
                });
            }

            @Override
            public void onResponse(final Map<String, Object> map) {
                if (getNetCheckAbility == null) {
                    BCLLog.e("listener ==null");
                    return;
                }
                // A null or empty response ends here without calling either listener method.
                if (map == null || map.isEmpty()) {
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (map.containsKey("code")) {
                            int code = (int) map.get("code");
                            if (code == 200) {
                                try {
                                    String strDataInfo = (String) map.get("data");
                                    JSONObject jsonObject = new JSONObject(strDataInfo);
                                    // optBoolean gives false when "networkDetectSupport" is
                                    // absent, so a reply without the flag also reads as
                                    // unsupported.
                                    boolean networkDetectSupport = jsonObject.optBoolean("networkDetectSupport");
                                    getNetCheckAbility.onSuccess(networkDetectSupport);
                                } catch (Exception e) {
                                    // A reply that cannot be parsed counts as "detection not
                                    // supported" rather than as a failure, so callers see
                                    // onSuccess(false) instead of onFailed.
                                    getNetCheckAbility.onSuccess(false);
                                }
                            } else {
                                getNetCheckAbility.onFailed(TD_DEFAULT_ERROR.getValue());
                            }
                        } else {
                            getNetCheckAbility.onFailed(TD_DEFAULT_ERROR.getValue());

                        }
                    }
                });
            }
        });
    }

    /**
     * 获取网络检测任务ID
     */
    public void createDeviceCheckNetTask(String iot_id, final int type, final TDDataSDKLisenter.CreateNetTaskListener createNetTaskListener) {
        if (createNetTaskListener == null) {
            BCLLog.e("createNetTaskListener ==null");
            return;
        }
        TDAPIClientBase.getInstance().createDeviceCheckNetTask(iot_id, type, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception exception) {
                if (createNetTaskListener == null) {
                    BCLLog.e("createNetTaskListener ==null");
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createNetTaskListener.onFailed(TD_DEFAULT_ERROR.getValue());
                    }
                });
            }

            @Override
            public void onResponse(final Map<String, Object> map) {
                if (createNetTaskListener == null) {
                    BCLLog.e("createNetTaskListener ==null");
                    return;
                }
                // Every outcome, including an empty map or a missing code, reaches the listener on
                // the main thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (map == null || map.isEmpty()) {
                            createNetTaskListener.onFailed(TD_DEFAULT_ERROR.getValue());
                        } else {
                            if (map.containsKey("code")) {
                                int code = (int) map.get("code");
                                if (code == 200) {
                                    try {
                                        String strDataInfo = (String) map.get("data");
                                        JSONObject jsonObject = new JSONObject(strDataInfo);
                                        // optString returns "" when "networkDetectTaskId" is
                                        // absent, so onSuccess can receive an empty task id for a
                                        // 200 reply.
                                        String task_id = jsonObject.optString("networkDetectTaskId");
                                        createNetTaskListener.onSuccess(task_id);
                                    } catch (Exception e) {
                                        createNetTaskListener.onFailed(TD_DEFAULT_ERROR.getValue());
                                    }
                                } else {
                                    createNetTaskListener.onFailed(TD_DEFAULT_ERROR.getValue());
                                }
                            } else {
                                createNetTaskListener.onFailed(TD_DEFAULT_ERROR.getValue());
                            }
                        }
                    }
                });
            }
        });
    }

    public void setCloudStorageStatus(String iot_id, boolean switchOn, final TDDataSDKLisenter.SetCloudStorageStatus listener) {
        if (listener == null) {
            BCLLog.e("listener ==null");
            return;
        }
        TDAPIClientBase.getInstance().setCloudStorageStatus(iot_id, switchOn, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception exception) {
                if (listener == null) {
                    BCLLog.e("listener ==null");
                    return;
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This method and getCloudStorageStatus pass TD_DEFAULT_ERROR.getName() to
                        // onFailed, while the other methods pass getValue().
                        listener.onFailed(TD_DEFAULT_ERROR.getName());
                    }
                });
            }

            @Override
            public void onResponse(final Map<String, Object> map) {
                if (listener == null) {
                    BCLLog.e("listener ==null");
                    return;
                }
                if (map == null || map.isEmpty()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(TD_DEFAULT_ERROR.getName());
                        }
                    });
                    return;
                }

                // Success needs an Integer "code" of exactly 200; a missing key or any other code
                // falls through to the failure posted below.
                if (map.containsKey("code")) {
                    int code = (int) map.get("code");
                    if (code == 200) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess();
                            }
                        });
                        return;
                    }
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailed(TD_DEFAULT_ERROR.getName());
                    }
                });
            }
        });
    }

    public void getCloudStorageStatus(String iot_id, final TDDataSDKLisenter.GetCloudStorageStatus listener) {
        if (listener == null) {
            BCLLog.e("listener ==null");
            return;
        }
        TDAPIClientBase.getInstance().getCloudStorageStatus(iot_id, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception exception) {
                if (listener == null) {
                    BCLLog.e("listener ==null");
                    return;
                }

                // This failure is delivered on the thread that runs the client callback, without
                // the UI-thread hop the success path uses, and it carries the exception message
                // rather than an error code.
                listener.onFailed(exception.getMessage());
            }

            @Override
            public void onResponse(final Map<String, Object> map) {
                if (listener == null) {
                    BCLLog.e("listener ==null");
                    return;
                }

                if (map == null || map.isEmpty()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(TD_DEFAULT_ERROR.getName());
                        }
                    });
                    return;
                }

                if (map.containsKey("code")) {
                    int code = (int) map.get("code");
                    if (code == 200) {
                        try {
                            String strDataInfo = (String) map.get("data");
                            JSONObject jsonObject = new JSONObject(strDataInfo);
                            // Declared final so the Runnable below can capture it; optBoolean
                            // reads a missing "switchOn" as false.
                            final boolean switchOn = jsonObject.optBoolean("switchOn");

                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(switchOn);
                                }
                            });
                        } catch (Exception e) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFailed(TD_DEFAULT_ERROR.getName());
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    public void downloadVideoWithIotId(String iot_id, String url, final TDDataSDKLisenter.DownloadVideoListener listener) {
        TDAPIClientBase.getInstance().downloadVideoWithIotId(iot_id, url, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception exception) {
                listener.onFailed(TD_DEFAULT_ERROR.getValue());
            }

            @Override
            public void onResponse(Map<String, Object> map) {
                // The null check must come first because the && short-circuits before the unboxing
                // cast; "code" must hold an Integer.
                if (map != null && (int) map.get("code") == 200 && map.get("data") != null) {
                    JSONObject jsonData = null;
                    Object objbData = map.get("data");
                    // Only String data is parsed; any other type leaves jsonData null and is
                    // reported as failure below.
                    if (objbData instanceof String) {
                        try {
                            jsonData = new JSONObject((String) objbData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (jsonData != null) {
                        int status = jsonData.optInt("status");
                        int progress = jsonData.optInt("progress");
                        String videoUrl = jsonData.optString("url");
                        // Status 0 delivers the finished url, 1 reports progress, and 2 or any
                        // other value is a failure. Each response reports one state, so onLoading
                        // can arrive many times before onSuccess.
                        if (status == 0) {
                            listener.onSuccess(videoUrl);
                        } else if (status == 1) {
                            listener.onLoading(progress);
                        } else if (status == 2) {
                            listener.onFailed(TD_DEFAULT_ERROR.getValue());
                        } else {
                            listener.onFailed(TD_DEFAULT_ERROR.getValue());
                        }
                    } else {
                        listener.onFailed(TD_DEFAULT_ERROR.getValue());
                    }
                } else {
                    listener.onFailed(TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }

    public void bindSubDeviceByPK(String product_key, final String dn, final TDDataSDKLisenter.ListenerEx listenerEx) {
        TDAPIClientBase.getInstance().bindDevice(product_key, dn, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception exception) {
                BCLLog.e("loginFd == -1");
                if (listenerEx != null) {
                    listenerEx.onFailed(TD_DEFAULT_ERROR.getValue(), dn);
                }
            }

            @Override
            public void onResponse(Map<String, Object> map) {
                // Any reply whose code is not 200 ends up in onFailed; three known bind errors are
                // reported with their own value and name.
                if (map == null || (int) map.get("code") != 200) {
                    BCLLog.e("ioTResponse == null || code != 200");
                    if (map != null) {
                        if ((int) map.get("code") == TD_ALI_DEVICE_NOT_IN_WINDOWS.getValue()) {
                            listenerEx.onFailed(TD_ALI_DEVICE_NOT_IN_WINDOWS.getValue(), TD_ALI_DEVICE_NOT_IN_WINDOWS.getName());
                        } else if ((int) map.get("code") == TD_ALI_DEVICE_BIND_BY_OTHER.getValue()) {
                            listenerEx.onFailed(TD_ALI_DEVICE_BIND_BY_OTHER.getValue(), TD_ALI_DEVICE_BIND_BY_OTHER.getName());
                        } else if ((int) map.get("code") == TD_ALI_DEVICE_NOT_FIND.getValue()) {
                            listenerEx.onFailed(TD_ALI_DEVICE_NOT_FIND.getValue(), TD_ALI_DEVICE_NOT_FIND.getName());
                        } else {
                            // For other codes the raw server code is passed with the dn as the
                            // second argument, where the known codes pass a name.
                            listenerEx.onFailed((int) map.get("code"), dn);
                        }
                    }
                } else {
                    if (listenerEx != null) {
                        listenerEx.onSuccess(dn);
                    }
                }

            }
        });
    }

    /**
     * Download records are kept by TDDataBusinessController; this and the following methods only
     * forward to it and return its results.
     */
    public ArrayList<DownloadRecordInfo> getDownRecordById(String iot_id, int record_type) {
        return TDDataBusinessController.getInstance().getDownRecordById(iot_id, record_type);
    }

    public ArrayList<DownloadRecordInfo> getDownRecordByFileName(String fileName) {
        return TDDataBusinessController.getInstance().getDownRecordByFileName(fileName);
    }

    public int updateDownRecordCfg(DownloadRecordInfo recordInfo) {
        return TDDataBusinessController.getInstance().updateDownRecordCfg(recordInfo);
    }

    public int deleteDownRecordById(String id) {
        return TDDataBusinessController.getInstance().deleteDownRecordById(id);
    }

    public int clearDownRecordCfg(String iot_id, int record_type) {
        return TDDataBusinessController.getInstance().clearDownRecordCfg(iot_id, record_type);
    }

    public String getShareAuthSingle(String shareID) {
        return TDDataBusinessController.getInstance().getShareAuthSingle(shareID);
    }

    public int setShateAuth(String shareAuth) {
        return TDDataBusinessController.getInstance().setShareAuth(shareAuth);
    }

    public void bindAliPushUser() {
        TDAPIClientBase.getInstance().bindAliPushUser();
    }

    public void unbindAliPushUser() {
        TDAPIClientBase.getInstance().unbindAliPushUser();
    }

    public String getAesEncrypt(String text) {
        return TDDataBusinessController.getInstance().getAesEncrypt(text);
    }

    // Handles the delayed Ali login request (message 1001) with the phone number and password from the bundle
    private static class TDDataSDKHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1001 is handled. loginAli gets a null listener, so the outcome of this
            // login is not reported back to anyone.
            if (msg.what == 1001) {
                Bundle data = msg.getData();
                if (data == null) {
                    return;
                }
                String phoneNum = data.getString("phoneNum");
                String password = data.getString("password");
                TDDataSDKManager.getInstance().loginAli(phoneNum, password, null);
            }
        }
    }

    /**
     * 上传阿里的绑定状态
     */
    public void uploadBindAliSuccessDevice(final String iot_id, String pk, String dn, String product_id, final TDDataSDKLisenter.listener listener) {
        if (listener == null) {
            BCLLog.e("listener == null");
            return;
        }

        // When any id is empty this returns without calling the listener, so the caller gets no
        // result at all.
        if (TextUtils.isEmpty(iot_id) || TextUtils.isEmpty(pk) || TextUtils.isEmpty(dn) || TextUtils.isEmpty(product_id)) {
            BCLLog.e("TextUtils.isEmpty(iot_id) || TextUtils.isEmpty(pk) || TextUtils.isEmpty(dn) || TextUtils.isEmpty(product_id)");
            return;
        }

        long loginFd = TDDataBusinessController.getInstance().uploadBindAliSuccessDevice(iot_id, pk, dn, product_id, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(final long task_fb, String buf, final int client_fb, final int http_code) {
                // The task is stopped before returning so that every path through this callback
                // releases task_fb exactly once.
                if (buf == null || "".equals(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    listener.onFailed(TD_HTTPS_DATA_ERROR.getValue());
                    stopTask(task_fb);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    // Unlike getOwnerByDn, getInt throws when "ret" is missing or not numeric, so
                    // such a reply is reported as TD_HTTPS_DATA_ERROR through the catch.
                    int ret = jsonObject.getInt("ret");

                    if (ret == 0) {
                        listener.onSuccess(String.valueOf(ret));
                    } else {
                        listener.onFailed(TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailed(TD_HTTPS_DATA_ERROR.getValue());
                }
                // Reached after both the success and the failure branch, so the task is stopped
                // whatever "ret" was.
                stopTask(task_fb);
            }
        }));
        // -1 means the request could not be created; startTask is skipped and the listener gets
        // TD_DEFAULT_ERROR.
        if (loginFd == -1) {
            BCLLog.e("loginFd == -1");
            listener.onFailed(TD_DEFAULT_ERROR.getValue());
            return;
        }

        // startTask returns 0 when the task starts; any other value is reported as
        // TD_DEFAULT_ERROR, and the MessageNotify callback then reports the server reply
        // separately.
        long start_task = TDDataBusinessController.getInstance().startTask(loginFd);
        if (start_task != 0l) {
            listener.onFailed(TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 根据DN获取归属
     */
    public void getOwnerByDn(String dev_dn, String dev_pk, String area_code, final TDDataSDKLisenter.listener listener) {
        if (listener == null) {
            BCLLog.e("listener == null");
            return;
        }

        // When any argument is empty this returns without calling the listener.
        if (TextUtils.isEmpty(dev_dn) || TextUtils.isEmpty(dev_pk) || TextUtils.isEmpty(area_code)) {
            BCLLog.e("TextUtils.isEmpty(dev_dn) || TextUtils.isEmpty(dev_pk) || TextUtils.isEmpty(area_code)");
            return;
        }

        long loginFd = TDDataBusinessController.getInstance().getOwnerByDn(dev_dn, dev_pk, area_code, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(final long task_fb, String buf, final int client_fb, final int http_code) {
                // TextUtils.isEmpty covers both null and "", the same check
                // uploadBindAliSuccessDevice spells out by hand.
                if (TextUtils.isEmpty(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    listener.onFailed(TD_HTTPS_DATA_ERROR.getValue());
                    stopTask(task_fb);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    // optInt turns a missing or non-numeric "ret" into 0, so such a reply counts
                    // as success and passes optString's "" as content; only unparseable JSON
                    // reaches the catch.
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) {
                        String content = jsonObject.optString("content");
                        listener.onSuccess(content);
                    } else {
                        listener.onFailed(TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailed(TD_HTTPS_DATA_ERROR.getValue());
                }
                stopTask(task_fb);
            }
        }));
        if (loginFd == -1) {
            BCLLog.e("loginFd == -1");
            listener.onFailed(TD_DEFAULT_ERROR.getValue());
            return;
        }

        long start_task = TDDataBusinessController.getInstance().startTask(loginFd);
        if (start_task != 0l) {
            listener.onFailed(TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 添加远程配置
     */
    public int addRemoteConfig(RemoteConfigInfo info) {
        return TDDataBusinessController.getInstance().addRemoteConfig(info);
    }

    /**
     * 删除远程配置
     */
    public int deleteRemoteConfigByDevId(String iotDevId) {
        return TDDataBusinessController.getInstance().deleteRemoteConfigByDevId(iotDevId);
    }

    /**
     * 更新远程配置
     */
    public int updateRemoteConfig(RemoteConfigInfo info) {
        return TDDataBusinessController.getInstance().updateRemoteConfig(info);
    }

    /**
     * 获取远程配置
     */
    public List<RemoteConfigInfo> getRemoteConfigsByDevId(String iotDevId) {
        return TDDataBusinessController.getInstance().getRemoteConfigsByDevId(iotDevId);
    }

    /**
     * 测试服务存活
     */
    public void testOnline(final TDDataSDKLisenter.TestOnlineResultListener testOnlineResultListener) {
        // Here the listener is handed over directly rather than wrapped in
        // MessageCallBackController as in the other task-based calls.
        long start_fb = TDDataBusinessController.getInstance().testOnline(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(final long task_fb, final String buf, int client_fb, int http_code) {
                // The task is stopped before buf is checked, so it is released even when the reply
                // is empty.
                BusinessController.getInstance().stopTaskEx(task_fb);

                // An empty reply is only logged; testOnlineResultListener gets no callback in that
                // case.
                if (buf == null || buf.equals("")) {
                    BCLLog.e("buf == null || buf.equals('')");
                    return;
                }
                testOnlineResultListener.onSuccess(buf);
            }
        });

        if (start_fb == -1) {
            testOnlineResultListener.onFailed(TD_DEFAULT_ERROR.getValue());
        }

        long loginFd = TDDataBusinessController.getInstance().startTask(start_fb);

        // A non-zero result from startTask means the task did not start and is reported as
        // TD_DEFAULT_ERROR.
        if (loginFd != 0) {
            testOnlineResultListener.onFailed(TD_DEFAULT_ERROR.getValue());
        }
    }

    public int unpackageFile(String sourcePath, String outPutPath, int fileType) {
        return TDDataBusinessController.getInstance().unpackageFile(sourcePath, outPutPath, fileType);
    }

}
