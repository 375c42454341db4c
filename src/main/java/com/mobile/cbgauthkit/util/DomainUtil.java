package com.mobile.cbgauthkit.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 平台地址校验：IP 或域名，可带 http:// 或 https:// 前缀
 */
public class DomainUtil {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    private static final Pattern DOMAIN = Pattern.compile(
            "^([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)*[a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?$");

    public static boolean isValidDomainName(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        String host = address.trim();
        if (host.startsWith("http://")) {
            host = host.substring(7);
        } else if (host.startsWith("https://")) {
            host = host.substring(8);
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        if (TextUtils.isEmpty(host) || host.length() > 253) {
            return false;
        }
        if (host.matches("[0-9.]+")) {
            return IPV4.matcher(host).matches();
        }
        return DOMAIN.matcher(host).matches();
    }
}
