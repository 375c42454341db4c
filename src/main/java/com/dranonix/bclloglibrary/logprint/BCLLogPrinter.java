package com.dranonix.bclloglibrary.logprint;

import android.util.Log;

import com.dranonix.bclloglibrary.core.BCLLogPrintConfig;
import com.dranonix.bclloglibrary.core.BCLLogReal;

/**
 * Prints one log line: to logcat when console output is on (or while a log session is started),
 * at or above the print level, and to the day's log file when the config's file switch is on or
 * the started session asked for files. Without a tag the calling class's simple name is used.
 */
public class BCLLogPrinter {

    private static final BCLLogPrintConfig CONFIG = new BCLLogPrintConfig();
    private static volatile boolean log2Console = true;
    private static volatile int levelToPrint = Log.VERBOSE;
    private static volatile boolean debugFlag;
    private static volatile boolean savedDebugFlag;

    public static BCLLogPrintConfig getConfig() {
        return CONFIG;
    }

    public static void setLog2Console(boolean toConsole) {
        log2Console = toConsole;
    }

    public static void setLevelToPrint(int level) {
        levelToPrint = level;
    }

    public static void setDebugFlag(boolean flag) {
        savedDebugFlag = debugFlag;
        debugFlag = flag;
    }

    public static void restoreDebugFlag() {
        debugFlag = savedDebugFlag;
    }

    public static void v(String msg) {
        print(Log.VERBOSE, null, msg);
    }

    public static void v(String tag, String msg) {
        print(Log.VERBOSE, tag, msg);
    }

    public static void i(String msg) {
        print(Log.INFO, null, msg);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void d(String msg) {
        print(Log.DEBUG, null, msg);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void w(String msg) {
        print(Log.WARN, null, msg);
    }

    public static void w(String tag, String msg) {
        print(Log.WARN, tag, msg);
    }

    public static void e(String msg) {
        print(Log.ERROR, null, msg);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void wtf(String msg) {
        print(Log.ASSERT, null, msg);
    }

    public static void wtf(String tag, String msg) {
        print(Log.ASSERT, tag, msg);
    }

    /** Formatted text (JSON, XML ...): always goes to the log file, and to logcat at debug level. */
    public static void file(String msg) {
        file(null, msg);
    }

    public static void file(String tag, String msg) {
        String t = tag == null ? callerTag() : tag;
        String m = String.valueOf(msg);
        if ((log2Console || debugFlag) && Log.DEBUG >= levelToPrint) {
            Log.println(Log.DEBUG, t, m);
        }
        BCLLogReal.getInstance().writeToFile(Log.DEBUG, t, m);
    }

    private static void print(int level, String tag, String msg) {
        if (level < levelToPrint) {
            return;
        }
        String t = tag == null ? callerTag() : tag;
        String m = String.valueOf(msg);
        if (log2Console || debugFlag) {
            Log.println(level, t, m);
        }
        BCLLogReal real = BCLLogReal.getInstance();
        if (CONFIG.isLog2FileSwitch() || real.isLog2FileBySession()) {
            real.writeToFile(level, t, m);
        }
    }

    /** Simple name of the first class on the stack outside the log kit. */
    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement element : trace) {
            String cls = element.getClassName();
            if (!cls.startsWith("com.dranonix.bclloglibrary.")) {
                int dot = cls.lastIndexOf('.');
                String simple = dot < 0 ? cls : cls.substring(dot + 1);
                int inner = simple.indexOf('$');
                return inner > 0 ? simple.substring(0, inner) : simple;
            }
        }
        return "BCLLog";
    }
}
