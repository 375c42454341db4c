/*
 * Compares two dot-separated numeric version strings segment by segment, returning a negative,
 * zero or positive result.
 */
package com.mobile.cbgauthkit.util;

import android.text.TextUtils;

import com.dranonix.bclloglibrary.core.BCLLog;

public class VersionUtils {


    public static int compareVersion(String newVersion, String currentVersion) {
        int res = 0;
        if(TextUtils.isEmpty(newVersion)||TextUtils.isEmpty(currentVersion)) {
            return res;
        }

        try {
            String[] newVersionArr = newVersion.split("\\.");
            String[] currentVersionArr =currentVersion.split("\\.");
            int minLen = Math.min(newVersionArr.length, currentVersionArr.length);
            int diff = 0;
            // Only the first minLen segments count, so "2.10" against "2.9" gives 1 at the second
            // segment, while "1.0" against "1.0.1" gives 0.
            for (int i = 0; i < minLen; i++) {
                diff = Integer.valueOf(Integer.parseInt(newVersionArr[i])).compareTo(
                        Integer.valueOf(Integer.parseInt(currentVersionArr[i])));
                if (diff != 0) {
                    return diff;
                }

            }
        } catch (Exception e) {
            // A non-numeric segment is logged and the method falls back to 0, as it does for empty
            // input.
            BCLLog.e(e.getMessage());
        }

        return res;
    }
}
