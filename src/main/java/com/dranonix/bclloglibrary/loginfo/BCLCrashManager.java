package com.dranonix.bclloglibrary.loginfo;

import android.os.Build;
import android.util.Log;

import com.dranonix.bclloglibrary.core.BCLLogReal;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes a caught exception, with the device and time, to its own file in the crash folder
 * ("crash_yyyy-MM-dd_HHmmss.log"); the files are kept as long as the log files.
 */
public class BCLCrashManager {

    private static final BCLCrashManager INSTANCE = new BCLCrashManager();

    public static BCLCrashManager getInstance() {
        return INSTANCE;
    }

    /** Returns the file written, or null before the log kit's init or on a write error. */
    public File saveCrashInfo2File(Throwable throwable) {
        File dir = BCLLogReal.getInstance().getCrashDir();
        if (dir == null || throwable == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        Date now = new Date();
        File file = new File(dir, "crash_" + new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.US).format(now) + ".log");
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            writer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                    + " (SDK " + Build.VERSION.SDK_INT + ")");
            throwable.printStackTrace(writer);
            return file;
        } catch (IOException e) {
            Log.w("BCLLog", "cannot write crash file " + file + ": " + e);
            return null;
        }
    }
}
