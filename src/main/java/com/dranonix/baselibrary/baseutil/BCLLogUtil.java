package com.dranonix.baselibrary.baseutil;

/**
 * Switch for the library's own debug output (LogUtil): nothing is printed while it is off.
 */
public class BCLLogUtil {
    public static boolean LOG_SWITCH = false;
}
