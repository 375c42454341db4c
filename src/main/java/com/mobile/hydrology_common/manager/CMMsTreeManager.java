/*
 * Keeps a cache of media-server (ms) entries keyed by ms id, persisted per platform in
 * SharedPreferences, and uses it to choose which ms to use for a device. initMsTree loads the
 * stored map, then requests the current list over HTTP with the user's token. A successful reply
 * is merged into the cache, keeping known logon states. A successful reply or a failed request
 * then leads to startLogonMsTree, which tears down earlier SDK devices and the receiver before
 * creating one device per entry. LogonReceiver writes each device's online state back into the
 * shared cache, which getAvailableMsInfo reads.
 */
package com.mobile.hydrology_common.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.easysdk.sdk.TDEasyDevice;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.hydrology_common.bean.CMMsInfo;
import com.mobile.hydrology_common.bean.ResponseMsInfo;
import com.mobile.hydrology_common.web.CMWebMacro;
import com.mobile.hydrology_common.web.CMWebManagerImpl;
import com.mobile.hydrology_common.web.RequestInterceptListener;
import com.mobile.opensdk.bean.TDDevConnInfo;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CMMsTreeManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile CMMsTreeManager akMsTreeManager;
    private Context context;
    /**
     * Shared by the HTTP callback, LogonReceiver and the lookup methods; keys are ms ids and each
     * value's logon state is 1 for online and -1 for any other reported event.
     */
    private Map<String, CMMsInfo> msCacheInfos;
    private List<TDEasyDevice> loginTDEasyDevices;
    private LogonReceiver logonReceiver;
    /**
     * Suffix appended to each ms id to form the SDK host id, so the receiver can tell these
     * devices apart from others and recover the ms id.
     */
    private final String LOGON_DEVICE_TAG = "mstree";
    /**
     * Used both as the SharedPreferences file name and as the prefix of the stored key.
     */
    private final String MS_INFO_KEY = "PT_MS_KEY";

    private CMMsTreeManager() {
        // The application context keeps the singleton from holding on to an Activity.
        context = Utils.getApp().getApplicationContext();
        loginTDEasyDevices = new ArrayList<>();
    }

    public static CMMsTreeManager getInstance() {
        if (akMsTreeManager == null) {
            synchronized (CMMsTreeManager.class) {
                if (akMsTreeManager == null) {
                    akMsTreeManager = new CMMsTreeManager();
                }
            }
        }
        return akMsTreeManager;
    }

    public void initMsTree() {
        if (context == null) {
            LogUtils.e("context == null");
            return;
        }
        // The stored map is loaded first so lookups work before the HTTP reply arrives, or if it
        // never succeeds.
        setMsCacheInfos(getMsInfos());
        httpGetMsTreeInfo();
    }

    public void destroyMsTree() {
        try {
            // Any exception is caught and printed; if unregistering throws, destroying the devices
            // is skipped.
            unregisterLogonReceiver();
            destroyLogonDevices();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to the user's central ms when no cached entry in the device's parent chain is
     * online. For example, with a cache of A (state -1, parent B) and B (state 1), a deviceId of A
     * returns B. With no user, it returns an empty id and ip with port 8000.
     */
    public CMMsInfo getAvailableMsInfo(String deviceId) {
        if (msCacheInfos == null || msCacheInfos.isEmpty()) {
            setMsCacheInfos(getMsInfos());
        }
        CMMsInfo akUser = new CMMsInfo();
        AKUser akUser1 = AKUserUtils.getUserInfo(context);
        if (akUser1 == null) {
            akUser.setMs_id("");
            akUser.setMs_ip("");
            akUser.setMs_port(8000);
            return akUser;
        }
        akUser.setMs_id(akUser1.getCmsId());
        akUser.setMs_ip(akUser1.getCmsIP());
        akUser.setMs_port(akUser1.getCmsPort());
        if (msCacheInfos == null || msCacheInfos.isEmpty()) {
            return akUser;
        }
        // A null result means the chain ended or held no online entry, so the central ms is used.
        CMMsInfo availableValue = getAvailableValue(deviceId, msCacheInfos);
        if (availableValue == null) {
            availableValue = akUser;
        }
        LogUtils.e("Available MsInfo：" + availableValue.getMs_ip());
        LogUtils.e("Total Control MsInfo：" + akUser.getMs_ip());
        return availableValue;

    }

    /**
     * Returns the live cache map when it has entries, so callers see later state changes.
     * Otherwise it returns a freshly read stored map, without filling the cache.
     */
    public Map<String, CMMsInfo> getCMMsInfoMap() {
        if (msCacheInfos != null && !msCacheInfos.isEmpty()) {
            return msCacheInfos;
        }
        Map<String, CMMsInfo> msInfos = getMsInfos();
        if (msInfos != null && !msInfos.isEmpty()) {
            return msInfos;
        }
        return new HashMap<>();
    }


    private void unregisterLogonReceiver() {
        if (logonReceiver != null) {
            context.unregisterReceiver(logonReceiver);
        }
    }

    private void destroyLogonDevices() {
        if (loginTDEasyDevices == null || loginTDEasyDevices.isEmpty()) {
            return;
        }
        for (int i = 0; i < loginTDEasyDevices.size(); i++) {
            TDEasyDevice easyDevice = loginTDEasyDevices.get(i);
            if (easyDevice == null) {
                continue;
            }
            TDEasySDK.getInstance().destroyEasyDevice(easyDevice);
        }
    }

    /**
     * Only runs with a logged-in user; the base URL comes from the auth manager.
     */
    private void httpGetMsTreeInfo() {
        AKUser userInfo = AKUserUtils.getUserInfo(context);
        if (userInfo == null) {
            LogUtils.e("userInfo == null");
            return;
        }
        String host = AKAuthManager.getInstance().getBaseUrl();
        String url = host + "/pangu/device/external/queryMsInfoForVideoPlay";
        Map<String, String> mapHeader = new HashMap<>();
        if (!TextUtils.isEmpty(userInfo.getToken())) {
            // Line breaks are removed because an HTTP header value cannot contain them.
            mapHeader.put("token", userInfo.getToken().replace("\n", ""));
        }
        CMWebManagerImpl
                .getMsInfoForVideoPlay(context, url, new RequestInterceptListener<ResponseMsInfo>() {
                    @Override
                    public void onRealSuccess(int responseCode, ResponseMsInfo entity) {
                        if (entity == null) {
                            return;
                        }
                        String statusCode = entity.getStatusCode();
                        ArrayList<CMMsInfo> content = entity.getContent();
                        // A reply without the OK status code or without content returns without
                        // any logon, unlike a transport failure, which logs on with the cached
                        // list.
                        if (TextUtils.isEmpty(statusCode) || !statusCode.equals(CMWebMacro.API_COMMON_INF_OK) || content == null) {
                            return;
                        }
                        updateLoginMsTrees(content);
                        startLogonMsTree();
                    }

                    @Override
                    public void onRealFailure(Throwable error) {
                        startLogonMsTree();
                    }
                }, mapHeader);
    }

    /**
     * 设置当前的ms缓存
     *
     * @param msInfos msInfos
     */
    private void setMsCacheInfos(Map<String, CMMsInfo> msInfos) {
        // The first call adopts the given map itself; later calls copy into the existing map, so
        // references handed out by getCMMsInfoMap stay current.
        if (msCacheInfos == null) {
            msCacheInfos = msInfos;
        } else {
            msCacheInfos.clear();
            msCacheInfos.putAll(msInfos);
        }
    }

    /**
     * 更新缓存列表
     */
    private void updateLoginMsTrees(List<CMMsInfo> msList) {
        if (context == null || msList == null) {
            LogUtils.e("context == null || msInfos == null");
            return;
        }
        Map<String, CMMsInfo> msInfos = new HashMap<>();
        for (int i = 0; i < msList.size(); i++) {
            CMMsInfo msInfo = msList.get(i);
            if (msInfo == null) {
                continue;
            }
            if (TextUtils.isEmpty(msInfo.getMs_id())) {
                continue;
            }
            msInfos.put(msInfo.getMs_id(), msInfo);
        }

        Set<String> msKeys = msInfos.keySet();
        // 将原有状态更新到新的列表中
        if(msKeys==null){
            LogUtils.e("msKeys == null");
            return;
        }
        for (String keyName : msKeys) {
            if (msCacheInfos == null) {
                continue;
            }
            if (!msCacheInfos.containsKey(keyName)) {
                continue;
            }
            CMMsInfo msInfoDB = msCacheInfos.get(keyName);
            if (msInfos.get(keyName) == null || msInfoDB == null) {
                continue;
            }
            msInfos.get(keyName).setLogonState(msInfoDB.getLogonState());
        }
        setMsCacheInfos(msInfos);
        saveMsInfos(msInfos);
    }

    /**
     * Sets the state on the first cached entry whose ms id matches and persists only when one
     * matched; unknown ids change nothing.
     */
    private void updateMsLoginState(String msId, int state) {
        if (context == null || TextUtils.isEmpty(msId)) {
            LogUtils.e("context == null || TextUtils.isEmpty(msId)");
            return;
        }
        if (msCacheInfos == null || msCacheInfos.isEmpty()) {
            return;
        }
        boolean isEmpty = true;
        Set<String> msKeys = msCacheInfos.keySet();
        if(msKeys==null){
            LogUtils.e("msKeys == null");
            return;
        }
        for (String keyName : msKeys) {
            if (TextUtils.isEmpty(keyName)) {
                continue;
            }
            CMMsInfo msInfo = msCacheInfos.get(keyName);
            if (msInfo == null) {
                continue;
            }
            if (TextUtils.isEmpty(msInfo.getMs_id())) {
                continue;
            }
            if (!msInfo.getMs_id().equals(msId)) {
                continue;
            }
            msInfo.setLogonState(state);
            isEmpty = false;
            break;
        }
        if (!isEmpty) {
            saveMsInfos(msCacheInfos);
        }

    }

    /**
     * 通过得到的数据开始建立ms树的登录
     */
    private void startLogonMsTree() {
        // Each step depends on the one before: destroyMsTree releases the previous receiver and
        // devices, so repeated refreshes don't stack duplicates. The receiver is registered before
        // devices are created so their first events are not missed.
        if (context == null) {
            LogUtils.e("context == null");
            return;
        }

        if (msCacheInfos == null || msCacheInfos.isEmpty()) {
            LogUtils.e("msCacheInfos == null || msCacheInfos.isEmpty()");
            return;
        }
        destroyMsTree();
        setLogonReceiver();
        createDeviceAndLogon();
    }

    private void setLogonReceiver() {
        if (context == null) {
            LogUtils.e("context == null");
            return;
        }
        logonReceiver = new LogonReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("dranonix.intent.action.DEVICE_MESSAGE");
        // From Android 13 an export flag can be passed; apps targeting Android 14 must pass one
        // for such receivers or registration throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(logonReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(logonReceiver, intentFilter);
        }
    }

    /**
     * Creates one SDK device per cached entry and keeps each in loginTDEasyDevices so
     * destroyLogonDevices can release it. The host id is the ms id plus the tag: ms id 7 becomes
     * 7mstree. Entries for which the SDK returns no connection info or no device are skipped.
     */
    private void createDeviceAndLogon() {
        if (msCacheInfos == null || msCacheInfos.isEmpty()) {
            LogUtils.e("msCacheInfos == null || msCacheInfos.isEmpty()");
            return;
        }
        // Clearing drops references to devices already destroyed by destroyMsTree.
        if (loginTDEasyDevices == null) {
            loginTDEasyDevices = new ArrayList<>();
        } else {
            loginTDEasyDevices.clear();
        }

        Set<String> msKeys = msCacheInfos.keySet();
        if(msKeys==null){
            LogUtils.e("msKeys == null");
            return;
        }
        for (String keyName : msKeys) {
            if (TextUtils.isEmpty(keyName)) {
                continue;
            }
            CMMsInfo msInfo = msCacheInfos.get(keyName);
            if (msInfo == null) {
                continue;
            }
            String msId = msInfo.getMs_id();
            TDDevConnInfo tdDevConnInfo = TDDevConnInfo.getMSDeviceInfo(msId, msId, msId, msInfo.getMs_ip(), msInfo.getMs_port(), 135);
            if (tdDevConnInfo == null) {
                continue;
            }
            tdDevConnInfo.setResType(32777);
            BCLLog.d("ptSdkFindFileEx:createEasyDevice:"
                    + "\n---hostId:" + String.format("%s%s", msId, LOGON_DEVICE_TAG)
                    + "\n---connType:" + TDEnumeration.ConnType.MS.getValue()
                    + "\n---msDeviceInfo:" + GsonUtils.toJson(tdDevConnInfo));
            TDEasyDevice easyDevice = TDEasySDK.getInstance().createEasyDevice(String.format("%s%s", msId, LOGON_DEVICE_TAG), TDEnumeration.ConnType.MS.getValue(), tdDevConnInfo);
            if (easyDevice == null) {
                continue;
            }
            loginTDEasyDevices.add(easyDevice);
        }
    }

    /**
     * 判断设备是不是该登录的设备
     */
    private boolean checkIsLogonMsId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        // Matching only the suffix means ids such as 7mstree pass and plain device ids are
        // ignored.
        if (deviceId.endsWith(LOGON_DEVICE_TAG)) {
            return true;
        }
        return false;
    }

    /**
     * 得到没有标识的真正ms id
     */
    private String getRealMsIdNoTag(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }
        if (deviceId.indexOf(LOGON_DEVICE_TAG) > 0) {
            return deviceId.substring(0, deviceId.indexOf(LOGON_DEVICE_TAG));
        }
        return "";
    }

    // Walks up the parent chain until an ms that is logged on is found
    private CMMsInfo getAvailableValue(String cmsId, Map<String, CMMsInfo> ptMsInfos) {
        if (TextUtils.isEmpty(cmsId) || ptMsInfos == null) {
            LogUtils.e("TextUtils.isEmpty(cmsId) || ptMsInfos == null");
            return null;
        }

        if (ptMsInfos.containsKey(cmsId)) {
            CMMsInfo msInfo = ptMsInfos.get(cmsId);
            if (msInfo == null) {
                return null;
            }
            if (msInfo.getLogonState() == 1) {
                return msInfo;
            }
        }
        String parentId = getParentMsId(cmsId, ptMsInfos);
        if (TextUtils.isEmpty(parentId)) {
            return null;
        }
        return getAvailableValue(parentId, ptMsInfos);
    }

    private String getParentMsId(String cmsId, Map<String, CMMsInfo> ptMsInfos) {
        if (TextUtils.isEmpty(cmsId) || ptMsInfos == null) {
            LogUtils.e("TextUtils.isEmpty(cmsId) || ptMsInfos == null");
            return "";
        }

        if (ptMsInfos.containsKey(cmsId)) {
            CMMsInfo msInfo = ptMsInfos.get(cmsId);
            if (msInfo == null) {
                return "";
            }
            return msInfo.getMs_parent_id();
        } else {
            return "";
        }
    }

    /**
     * Stores the whole map as JSON under the platform-specific key; apply() writes in the
     * background.
     */
    private void saveMsInfos(Map<String, CMMsInfo> msInfos) {
        if (context == null || msInfos == null) {
            LogUtils.e("context == null || msInfos == null");
            return;
        }
        Gson gs = new Gson();
        String strJson = gs.toJson(msInfos);
        if (TextUtils.isEmpty(strJson)) {
            LogUtils.e("TextUtils.isEmpty(strJson)");
            return;
        }
        SharedPreferences share = context.getSharedPreferences(MS_INFO_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString(getMsKeyName(), strJson);
        edit.apply();
    }


    /**
     * 得到本地的ms列表信息
     */
    private Map<String, CMMsInfo> getMsInfos() {
        // A missing value or JSON that fails to parse both yield an empty map, so callers never
        // receive null.
        SharedPreferences share = context.getSharedPreferences(MS_INFO_KEY, Context.MODE_PRIVATE);
        String strMsInfos = share.getString(getMsKeyName(), "");
        if (TextUtils.isEmpty(strMsInfos)) {
            return new HashMap<>();
        }

        Map<String, CMMsInfo> ptMsInfos = null;
        try {
            ptMsInfos = GsonUtils.fromJson(strMsInfos, new TypeToken<Map<String, CMMsInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ptMsInfos == null) {
            return new HashMap<>();
        }
        return ptMsInfos;
    }

    /**
     * Scopes stored lists per platform as PT_MS_KEY_<platformIP>_<platformPort>; without a user,
     * the bare prefix is used.
     */
    private String getMsKeyName() {
        AKUser akUser = AKUserUtils.getUserInfo(context);
        if (akUser == null) {
            LogUtils.e("userInfo == null");
            return MS_INFO_KEY;
        }
        String platformIP = akUser.getPlatformIP();
        int platformPort = akUser.getPlatformPort();
        return String.format("%s_%s_%d", MS_INFO_KEY, platformIP, platformPort);
    }

    /**
     * An inner class so it can update the enclosing manager's cache directly.
     */
    public class LogonReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                LogUtils.e("intent == null || TextUtils.isEmpty(intent.getAction())");
                return;
            }
            if (TextUtils.equals(intent.getAction(), "dranonix.intent.action.DEVICE_MESSAGE")) {
                // A missing event extra defaults to -1, which is treated like any non-online
                // event.
                int resultCode = intent.getIntExtra("event", -1);
                String deviceId = intent.getStringExtra("deviceId");
                if (TextUtils.isEmpty(deviceId)) {
                    LogUtils.e("TextUtils.isEmpty(deviceId)");
                    return;
                }
                if (!checkIsLogonMsId(deviceId)) { //如果不是设备，则跳过
                    return;
                }
                String msId = getRealMsIdNoTag(deviceId);
                if (TextUtils.isEmpty(msId)) {
                    LogUtils.e("TextUtils.isEmpty(devId)");
                    return;
                }
                // Only the online status marks the ms as usable (1); every other event marks it
                // -1, so getAvailableValue passes over it.
                if (resultCode == TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline.getValue()) {
                    updateMsLoginState(msId, 1);
                } else {
                    updateMsLoginState(msId, -1);
                }
            }
        }
    }
}
