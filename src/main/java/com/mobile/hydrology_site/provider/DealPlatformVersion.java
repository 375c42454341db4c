/*
 * Registered as an ARouter provider under its path, it asks the platform server for the versions
 * of its service modules and turns the version of one named service into ability flags. init must
 * run first to create the site-info model. initPlatformAbility then reads the logged-in user,
 * builds the request address from the user's platform IP and port, and sends the user's token as a
 * header. The asynchronous response is searched for the service named TdServerSLBaseInfo, whose
 * version goes to CheckVersionAbilityUtil; hasAbility later answers from whatever that utility
 * holds.
 */
package com.mobile.hydrology_site.provider;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology_site.bean.ResponsePlatInfoVersion;
import com.mobile.hydrology_site.business.siteinfo.model.HSSiteInfoModel;
import com.mobile.hydrology_site.util.CheckVersionAbilityUtil;
import com.mobile.router_manager.provider.IDealPlatformVersion;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/hydrology_site/provider/DealPlatformVersion")
public class DealPlatformVersion implements IDealPlatformVersion {

    private HSSiteInfoModel hsSiteInfoModel;
    private final String TAG = "DealPlatformVersion";

    private AKUser akUser;

    @Override
    public void initPlatformAbility() {
        // The user is read again on every call, so a changed login uses its own platform address
        // and token.
        akUser = AKUserUtils.getUserInfo(Utils.getApp());
        // Without a prior init the model is null, and the request is skipped with only a log
        // entry.
        if (null == akUser || hsSiteInfoModel == null) {
            BCLLog.file(TAG, "获取平台版本信息失败.........akUser == null || hsSiteInfoModel == null");
            return;
        }
        // 获取版本信息
        String url = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort() + "/pangu/systemManager/listModuleInfoAutoUpgrade";
        String token = akUser.getToken();
        if (TextUtils.isEmpty(token)) {
            BCLLog.file(TAG, "获取平台版本信息失败.........TextUtils.isEmpty(token)");
            return;
        }
        Map<String, String> header = new HashMap<>();
        header.put("token", token);
        // The callback runs later, and abilities stay unchanged until a success response contains
        // the matching service.
        hsSiteInfoModel.getPlatformVersion(url, header, new RequestSateListener<ResponsePlatInfoVersion>() {

            @Override
            public void onSuccess(int code, ResponsePlatInfoVersion responsePlatInfoVersion) {
                if (responsePlatInfoVersion == null) {
                    BCLLog.e(TAG, "获取版本信息失败，无法设置能力及......responsePlatInfoVersion == null");
                    return;
                }
                ResponsePlatInfoVersion.VersionInfo platVersion = responsePlatInfoVersion.getContent();
                if (platVersion == null) {
                    BCLLog.e(TAG, "获取版本信息失败，无法设置能力及......platVersion == null");
                    return;
                }
                List<ResponsePlatInfoVersion.VersionInfo.VersionDetail> services = platVersion.getServices();
                if (services == null || services.isEmpty()) {
                    BCLLog.e(TAG, "获取版本信息失败，无法设置能力及......services == null || services.isEmpty()");
                    return;
                }

                // Null entries, unnamed entries and other service names are skipped. The first
                // entry with the matching name ends the search either way: an empty version
                // aborts, and a non-empty one sets both ability sets and breaks.
                for (ResponsePlatInfoVersion.VersionInfo.VersionDetail vd : services) {
                    if (vd == null) {
                        continue;
                    }
                    if (StringUtils.isEmpty(vd.getName())) {
                        continue;
                    }
                    if (!StringUtils.equals(vd.getName(), "TdServerSLBaseInfo")) {
                        continue;
                    }
                    String version = vd.getVersion();
                    if (TextUtils.isEmpty(version)) {
                        BCLLog.e(TAG, "获取版本信息失败，无法设置能力及......TextUtils.isEmpty(version)");
                        return;
                    }
                    CheckVersionAbilityUtil.setAbilityByVersion(version);
                    CheckVersionAbilityUtil.setNewAbilityByVersion(version);
                    BCLLog.e(TAG, "获取版本信息成功，设置能力及完成......version" + version);
                    break;
                }

            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failure is only logged, so abilities keep their previous state.
                BCLLog.e(TAG, "获取版本信息失败，无法设置能力及......" + throwable);
            }

        });
    }

    @Override
    public boolean hasAbility(String ability) {
        // A null or empty name never counts as supported.
        if (StringUtils.isEmpty(ability)) {
            return false;
        }
        return CheckVersionAbilityUtil.isSupportAbility(ability);
    }

    @Override
    public void init(Context context) {
        // Creates the model once; repeated init calls keep the existing instance.
        if (hsSiteInfoModel == null) {
            hsSiteInfoModel = new HSSiteInfoModel();
        }
    }
}
