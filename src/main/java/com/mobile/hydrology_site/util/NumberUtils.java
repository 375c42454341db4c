/*
 * Turns numbers or numeric strings into display text with the default locale's NumberFormat,
 * returning an empty string for empty, null or unparsable input.
 */
package com.mobile.hydrology_site.util;

import com.blankj.utilcode.util.StringUtils;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.text.NumberFormat;

public class NumberUtils {

    /**
     * 科学计数浮点数或者整型字符串
     *
     * @param sciNotation 科学计数
     * @return String
     */
    public static String formatNumRemoveUseless0(String sciNotation) {
        if (StringUtils.isEmpty(sciNotation)) return "";
        try {
            // Scientific notation parses too: "1.50E3" becomes 1500.0, then "1,500" under an
            // English locale.
            return formatNumRemoveUseless0(Double.valueOf(Double.parseDouble(sciNotation)));
        } catch (Exception e) {
            BCLLog.e(e.getMessage());
            return "";
        }
    }

    /**
     * 科学计数浮点数或者整型 去除尾部的零
     *
     * @param num 待转换的整型或者浮点类型
     * @return String
     */
    public static String formatNumRemoveUseless0(Object num) {
        if (num == null) return "";
        try {
            // The default instance groups thousands and keeps at most three fraction digits, so
            // 2.500 gives "2.5"; a non-Number argument throws and yields "".
            return NumberFormat.getInstance().format(num);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 保留小数点后几位
     *
     * @param o                      o
     * @param maximumFractionDigits 最多保留的小数位
     * @return String
     */
    public static String formatNum(Number o, int maximumFractionDigits) {
        if (o == null) return "";
        NumberFormat nt = NumberFormat.getNumberInstance();
        // For example, 3.14159 with 2 gives "3.14", rounded half-even by default.
        nt.setMaximumFractionDigits(maximumFractionDigits);
        return nt.format(o);
    }

}
