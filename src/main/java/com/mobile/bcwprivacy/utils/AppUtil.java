/*
 * Keeps the user's consent flag and per-policy-type version numbers in SharedPreferences: a
 * boolean in the "auth_data" file and one int per type in the "policy_version" file.
 * updatePrivacyVersionByUrlType picks the fetched entry for a type by position, reads the stored
 * version, overwrites it and reports whether the fetched one is higher. A null Context makes each
 * method return false or 0, or do nothing.
 */
package com.mobile.bcwprivacy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.bcwprivacy.enumeration.BCWPrivacyUrlType;
import com.mobile.bcwprivacy.network.bean.BCWPrivacyInfo;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.ArrayList;

public class AppUtil {

    private static String SP_POLICY_VERSION = "policy_version";
    /**
     * Builds the per-type key from the file name and the type code, so code 2 gives
     * "policy_version_2".
     */
    private static String FORMAT_KEY_PRIVACY_VERSION = "%s_%d";
    private static String PERMISSION_KEY = "BCWPermission_";

    /**
     * 弹框隐私政策是否已经同意
     */
    public static boolean isAuth(Context context) {
        if (context == null) return false;
        SharedPreferences sp = context.getSharedPreferences("auth_data", Context.MODE_PRIVATE);
        return sp.getBoolean("auth_tag", false);
    }

    /**
     * 保存弹框隐私政策是否已经同意
     */
    public static void saveAuth(Context context, boolean tag) {
        if (context == null) return;
        SharedPreferences sp = context.getSharedPreferences("auth_data", Context.MODE_PRIVATE);
        sp.edit().putBoolean("auth_tag", tag).apply();
    }

    /**
     * 根据政策类型保存版本号
     */
    public static void savePolicyVersionByType(Context context, BCWPrivacyUrlType urlType, int version) {
        if (context == null) {
            BCLLog.e("context == null");
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_POLICY_VERSION, Context.MODE_PRIVATE);
        String key = String.format(FORMAT_KEY_PRIVACY_VERSION, SP_POLICY_VERSION, urlType.getCode());
        sp.edit().putInt(key, version).apply();
    }

    /**
     * 根据政策类型获取版本号
     */
    public static int getPrivateVersionByType(Context context, BCWPrivacyUrlType urlType) {
        if (context == null || urlType == null) return 0;
        SharedPreferences sp = context.getSharedPreferences(SP_POLICY_VERSION, Context.MODE_PRIVATE);
        String key = String.format(FORMAT_KEY_PRIVACY_VERSION, SP_POLICY_VERSION, urlType.getCode());
        // A type never saved reads -1, so a first fetched version of 0 or more counts as newer;
        // the null guard above returns 0 instead.
        int result = sp.getInt(key, -1);
        return result;
    }

    /**
     * 根据政策类型保存版本号，版本号比之前保存的高时返回true
     */
    public static boolean updatePrivacyVersionByUrlType(Context context, BCWPrivacyUrlType urlType, ArrayList<BCWPrivacyInfo> result) {
        if (context == null || urlType == null || result == null) return false;
        int resultSize = result.size();
        int urlTypeCode = urlType.getCode();
        // The list is positional: type code n reads element n - 1, so code 1 uses index 0; a code
        // outside the list returns false and saves nothing.
        if (urlTypeCode - 1 < 0 || urlTypeCode - 1 >= resultSize) {
            return false;
        }
        BCWPrivacyInfo dataBean = result.get(urlTypeCode - 1);
        if (dataBean == null) {
            return false;
        }
        // The old value is read before the save below overwrites it; the new version is stored
        // even when lower or equal, so repeating the call with the same list returns false.
        int oldVersion = getPrivateVersionByType(context, urlType);
        savePolicyVersionByType(context, urlType, dataBean.getVersionCode());
        if (oldVersion < dataBean.getVersionCode()) {
            return true;
        }
        return false;

    }
}
