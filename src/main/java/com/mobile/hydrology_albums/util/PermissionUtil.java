/*
 * Runtime permission helpers. checkFirst filters a list down to the permissions not yet granted,
 * and request asks for permissions under a fresh request code. dealResult turns the grant results
 * delivered to the activity into the names still denied, plus a flag for denials the system will
 * no longer prompt for. Below Android 6.0, checkFirst reports nothing missing, because permissions
 * are granted at install.
 */
package com.mobile.hydrology_albums.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    /**
     * Shared counter starting at 0, so the first request uses code 1 and each later call uses the
     * next number. It is not synchronized.
     */
    private static int requestCode = 0;

    public static class Result {
        public String[] permissions;
        public boolean notAskAgain;
    }
    /**
     * 返回所有未授权的权限
     */
    public static String[] checkFirst(Activity context, String[] permissions){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new String[0];
        }
        List<String> notGrantedPermissions = new ArrayList<>();
        for(String permission: permissions){
            if(context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED){
                notGrantedPermissions.add(permission);
            }
        }
        String[] result = notGrantedPermissions.toArray(new String[0]);
        return result;
    }

    public static int request(Activity activity, String[] permissions){
        requestCode++;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
        return requestCode;
    }

    public static Result dealResult(Activity activity, String[] permissions, int[] grantResults) {
        Result result = new Result();
        List<String> notGrantedPermissions = new ArrayList<>();
        // permissions and grantResults are parallel arrays, so index i in one matches index i in
        // the other.
        for(int i=0; i<grantResults.length; i++){
            if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
                notGrantedPermissions.add(permissions[i]);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // After a denial, a false rationale answer means the user chose not to be
                    // asked again or a policy forbids the prompt. Any one such permission sets
                    // notAskAgain for the whole result.
                    if(!activity.shouldShowRequestPermissionRationale(permissions[i])){
                        result.notAskAgain = true;
                    }
                }else if(!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])){
                    result.notAskAgain = true;
                }
            }
        }
        result.permissions = notGrantedPermissions.toArray(new String[0]);
        return result;
    }
}
