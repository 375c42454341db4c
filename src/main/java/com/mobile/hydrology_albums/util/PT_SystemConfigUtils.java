/*
 * Reads and writes the incognito flag in the private "systemConfig" preferences under
 * "device_list_incognito", with false as the default.
 */
package com.mobile.hydrology_albums.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Description：系统基础配置
 */
public class PT_SystemConfigUtils {
    public static PT_SystemConfigUtils uniqueInstance;

    /**
     * Description：是否是隐身模式
     */
    public static boolean getIncognito(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("systemConfig", Context.MODE_PRIVATE);
        boolean is_incognito_model = sharedPreferences.getBoolean("device_list_incognito", false);
        return is_incognito_model;
    }

    public static void setIncognito(Context context, boolean isIncognito) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("systemConfig", Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread, unlike apply, so the value is stored
        // by the time this method returns.
        sharedPreferences.edit().putBoolean("device_list_incognito", isIncognito).commit();
    }
}
