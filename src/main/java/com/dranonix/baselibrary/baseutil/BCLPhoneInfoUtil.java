/*
 * Supplies a per-install device ID as a 32-character lowercase MD5 hex string, cached in the
 * "sipId" preferences under "id". getPhoneUUID returns the cached value when present. Otherwise it
 * derives one from ANDROID_ID (API above 28), the telephony device ID, or a random UUID. It then
 * hashes the result with md5Hex and stores it.
 */
package com.dranonix.baselibrary.baseutil;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.UUID;

public class BCLPhoneInfoUtil {
    public static String getPhoneUUID(Context context) {
        String appId = getLocalPhoneUUID(context);
        if(TextUtils.isEmpty(appId)) {
            if(android.os.Build.VERSION.SDK_INT > 28)
                appId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            else {
                try {
                    TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if(TelephonyMgr != null) {
                        if(TelephonyMgr.getDeviceId() != null) {
                            // Drops the "IMEI:" text so only the identifier itself is hashed.
                            if(TelephonyMgr.getDeviceId().contains("IMEI:"))
                                appId = TelephonyMgr.getDeviceId().replace("IMEI:", "");
                            else
                                appId = TelephonyMgr.getDeviceId();
                        } else
                            appId = getRandomUUID().replace("-", "");
                    } else {
                        appId = getRandomUUID().replace("-", "");
                    }
                } catch (Exception e) {
                    appId = getRandomUUID().replace("-", "");
                }
            }
            // Whichever source was chosen, the stored ID takes the same hashed form.
            appId = md5Hex(appId);
            setLocalPhoneUUID(context, appId);
        }

        return appId;
    }

    private static String getLocalPhoneUUID(Context context) {
        // The empty default makes a first call look uncached, so getPhoneUUID derives a new ID.
        return context.getSharedPreferences("sipId", Context.MODE_PRIVATE).getString("id", "");
    }

    private static void setLocalPhoneUUID(Context context, String id) {
        context.getSharedPreferences("sipId", Context.MODE_PRIVATE).edit().putString("id", id).apply();
    }

    public static String getRandomUUID() {
        UUID uuid = UUID.randomUUID();
        // Returns the 36-character hyphenated form; callers here strip hyphens to 32 hex digits.
        return uuid.toString().trim();
    }

    private static String md5Hex(String plainText) {
        String reValue = new String();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plainText.getBytes());
            byte b[] = md.digest();

            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, so adding 256 maps -1 to 255, printed as "ff".
                if (i < 0)
                    i += 256;
                // Pads single-digit values, e.g. 10 becomes "0a", so each byte gives two
                // characters.
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            //32位加密
            reValue = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reValue;
    }
}
