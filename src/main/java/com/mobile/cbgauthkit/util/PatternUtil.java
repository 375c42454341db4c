/*
 * Checks whether a string is a dotted IPv4 address whose four parts each lie between 0 and 255.
 */
package com.mobile.cbgauthkit.util;

import java.util.regex.Pattern;

public class PatternUtil {

    public static String PATTERN_IP = "((25[0-5]|2[0-4]\\d|[01]?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|[01]?\\d?\\d)";
    /**
     * 验证IP合法性
     * @param value 待验证的字符串
     * @return 是否匹配IP格式
     */
    public static boolean isIP(String value) {
        boolean result = false;
        try {
            Pattern mPattern = Pattern.compile(PATTERN_IP);
            result = mPattern.matcher(value).matches();
        }catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
