/*
 * Static helpers that read package info, build and cache a per-device SIP user id, clear
 * notifications through a routed service, and map the device locale to a language tag.
 * getSipUserId is the only compound path: it reads the cached id with getSipId, and on a miss
 * derives a raw device id, hashes it with encryption and stores it with setSipId. All other
 * methods stand alone.
 */
package com.mobile.hydrology_common.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mobile.router_manager.arouterservice.INotificationManager;

import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;


/**
 * Holds only static methods; the private constructor throws so that even reflective instantiation
 * fails.
 */
public class AppUtils {
    private AppUtils() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取应用程序名称
     */
    @SuppressWarnings("unused")
    public static String getAppName(Context context) {
        try {
            // labelRes is the resource id of the manifest label, so the name is resolved in the
            // current locale.
            int labelRId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            return context.getResources().getString(labelRId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The lookup is for this app's own package, so null here means the package manager
            // could not resolve it.
            return null;
        }

    }

    /**
     * 获取版本名
     *
     * @return 返回适配的版本名
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * [获取应用程序包名]
     *
     * @param context
     * @return 当前应用的包名
     */
    public static synchronized String getPackageName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 判断是否安装相应应用程序
     *
     * @param context
     * @param pkgName
     * @return
     */
    public static boolean isAvilible(Context context, String pkgName) {
        // Each call lists every installed package and scans it in full, so the cost grows with the
        // number of installed apps.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        for (int i = 0; i < pinfo.size(); i++) {
            // The comparison ignores case, so "com.Example" matches an installed "com.example".
            if (pinfo.get(i).packageName.equalsIgnoreCase(pkgName))
                return true;
        }
        return false;

    }


    public static void startKeepAliveServer(Context context) {
    }

    /**
     * 返回阿里云获取sipUserId
     *
     * @param context 上下文
     * @return
     */
    public static String getSipUserId(Context context) {

        // Result is cached: after the first call it is read back from SharedPreferences, so the
        // same device keeps the same id across launches until app data is cleared.
        String androidId;
        //返回获取Sp中获取Sip_id,有值则直接取出
        String sip_id = getSipId(context);
        // An empty string is treated as not cached, which is also what getSipId returns when
        // nothing has been saved yet.
        if (sip_id == null || "".equals(sip_id)) {
            //如果是android9 的手机,获取imei 权限已经不能使用,所以采用android_id
            if (Build.VERSION.SDK_INT > 28) {

                androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            } else {
                // On Android 9 and earlier the IMEI is used only when READ_PHONE_STATE has been
                // granted, and ANDROID_ID is used otherwise.
                boolean hasPermission = (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE));
                //如果没有获取到手机信息权限，就采用Android_id生成
                if (hasPermission) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    String imei, deviceId;
                    if (tm != null && tm.getDeviceId() != null) {
                        imei = tm.getDeviceId();
                        // Strips an "IMEI:" prefix so that "IMEI:123" and "123" hash to the same
                        // id.
                        if (imei.contains("IMEI:")) {
                            deviceId = imei.replace("IMEI:", "");
                        } else {
                            deviceId = tm.getDeviceId();
                        }
                    } else {
                        // With no device id available a random UUID is used, with dashes removed;
                        // only the cache keeps the result stable on later calls.
                        deviceId = CommonUtil.getUUID().replace("-", "");
                    }
                    androidId = deviceId;

                } else {
                    androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }

            // The raw id is never stored; only its 32-character hex MD5 is saved and returned.
            sip_id = encryption(androidId);

            setSipId(context,sip_id);

        }

        return sip_id;


    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset. It
     * returns an empty string if hashing fails, including when plainText is null, since that
     * throws inside the try.
     */
    public static String encryption(String plainText) {
        String re_md5 = new String();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plainText.getBytes());
            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, so adding 256 maps -1 to 255, which later prints as "ff".
                if (i < 0)
                    i += 256;
                // Pads single hex digits so every byte takes two characters: byte 5 becomes "05",
                // not "5".
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            re_md5 = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re_md5;
    }

    /**
     * 获取sip_id
     *
     * @param context 上下文
     * @return
     */
    public static String getSipId(Context context) {
        // Shares the "sipId" preferences file and "id" key with setSipId; the default "" signals
        // that no id is cached.
        SharedPreferences sharedPreferences = context.getSharedPreferences("sipId", Context.MODE_PRIVATE);
        return sharedPreferences.getString("id", "");
    }

    /**
     * @param name 设备ID
     */
    public static void setSipId(Context context, String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sipId", Context.MODE_PRIVATE);
        // apply writes asynchronously, but the in-memory value is visible to an immediate
        // getSipId.
        sharedPreferences.edit().putString("id", name).apply();
    }

    /**
     * 清空消息
     */
    public static void clearNotifications() {
        // The routed provider may be absent, in which case navigation yields null and nothing is
        // cleared.
        INotificationManager iNotificationManager = (INotificationManager) ARouter.getInstance().build("/app/AppNotificationManager").navigation();
        if (iNotificationManager != null) {
            iNotificationManager.clearNotifications();
        }
    }

    /**
     * 获取手机语言环境
     *
     * @param context 上下文
     * @return zh-CN/zh-TW/""，低于21时为 语言-地区
     */
    public static String getLanguageEnv(Context context) {
        // Returns "zh-CN" or "zh-TW" for Chinese and "" for any other language on API 21 and
        // above. Below 21 it returns language-country, for example "en-US".
        String language = "";
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = configuration.locale;
        //Android中，使用Locale封装本地语言（我所在地区）。
        //使用getResources().getConfiguration().locale获得当前设备的语言环境
        //使用Locale.getLanguage()获得的是语言， 使用Locale.getCountry()获得地区。
        if (Build.VERSION.SDK_INT >= 21) {
            if (locale.getLanguage().equals("zh")) {
                //21 以上，可以精确的判断中文简体和繁体
                if (locale.toLanguageTag().contains("zh-Hans")) {
                    language = "zh-CN";
                } else if (locale.toLanguageTag().contains("zh-Hant")) {
                    language = "zh-TW";
                } else {
                    // Without a script subtag only region CN maps to zh-CN; "zh-HK", "zh-SG" or a
                    // bare "zh" all fall to zh-TW.
                    switch (locale.getCountry()) {
                        case "CN":
                            language = "zh-CN";
                            break;
                        default:
                            language = "zh-TW";
                            break;
                    }
                }
            } else {
                language = "";
            }
        } else {
            // With an empty country the result ends in a hyphen, for example "en-".
            language = locale.getLanguage() + "-" + locale.getCountry();

        }
        return language;
    }
}
