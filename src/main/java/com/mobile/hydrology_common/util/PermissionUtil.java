/*
 * Runtime permission helpers meant to be used in order: checkFirst filters out permissions already
 * granted, request asks for the rest under a fresh request code, and dealResult turns the
 * activity's permission-result callback into the refused list plus a flag for denial without
 * asking again. The request code is a static counter shared by all callers.
 */
package com.mobile.hydrology_common.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;


public class PermissionUtil {

    private static int requestCode;

    /**
     * Below API 23 permissions are granted at install time, so nothing is reported missing.
     */
    public static String[] checkFirst(Activity activity, String[] permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return new String[0];
        }
        List<String> res = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                res.add(permission);
            }
        }
        return res.toArray(new String[0]);
    }

    public static int request(Activity activity, String[] permissions) {
        // Each call gets a new code (1, 2, 3 …), so a caller can match its own
        // onRequestPermissionsResult; the counter is not reset and is not synchronized.
        requestCode += 1;
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
        return requestCode;
    }

    /**
     * permissions and grantResults are parallel arrays from the result callback. With [CAMERA,
     * LOCATION] and [GRANTED, DENIED] the result holds [LOCATION]. An empty grantResults, such as
     * an interrupted request, gives an empty list and notAskAgain false.
     */
    public static PermissionUtil.Result dealResult(Activity activity, String[] permissions,
                                                   int[] grantResults) {
        PermissionUtil.Result result = new PermissionUtil.Result();

        List<String> refusedPermissions = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refusedPermissions.add(permissions[i]);
                //被拒绝的权限，同时是用户点了禁止后不再询问
                if (Build.VERSION.SDK_INT >= 23) {
                    // After a denial, no rationale to show means the user chose not to be asked
                    // again; one such permission sets the flag for the whole result.
                    if (!activity.shouldShowRequestPermissionRationale(permissions[i])) {
                        result.notAskAgain = true;
                    }
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        result.notAskAgain = true;
                    }
                }
            }
        }
        result.permissions = refusedPermissions.toArray(new String[0]);

        return result;
    }

    public static class Result {
        /**
         * True when at least one refused permission can no longer be requested through a dialog.
         */
        public boolean notAskAgain;
        /**
         * Only the refused permissions, in request order.
         */
        public String[] permissions;
    }
}
