/*
 * Matches a trimmed string against four dot-separated numbers from 0 to 255 with no leading zeros;
 * null or empty gives false.
 */
package com.mobile.hydrology_login.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 登录输入校验
 */
public class CheckInput {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /**
     * 是否为 IPv4 地址（否则按域名解析）
     */
    public static boolean CheckIP(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        return IPV4.matcher(ip.trim()).matches();
    }
}
