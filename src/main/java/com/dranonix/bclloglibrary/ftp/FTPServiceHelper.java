package com.dranonix.bclloglibrary.ftp;

import android.content.Context;
import android.util.Log;

/**
 * The log kit's embedded FTP service, which served the log folder to a desktop. This build has
 * no FTP server; starting it only says so in the log (BCLLog.startFTP has no caller in the app).
 */
public class FTPServiceHelper {

    public static void startFTPService(Context context) {
        Log.w("BCLLog", "embedded FTP service is not part of this build; log files stay in the app's BCLLog folder");
    }

    public static void stopFTPService(Context context) {
    }
}
