package com.mobile.hydrology_site.util;

import java.math.BigDecimal;

/**
 * Number checks of the site charts.
 */
public class CommonUtil {

    /**
     * True when the text is a plain decimal number ("12", "-0.35", "3.0"); false for null, empty
     * text, "--", exponents or anything else.
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        return str.trim().matches("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");
    }

    /**
     * True when the float equals the whole number by value (0.0f and -0.0f equal 0).
     */
    public static boolean equalsBigDecimal(float value, int number) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return false;
        }
        return new BigDecimal(Float.toString(value)).compareTo(BigDecimal.valueOf(number)) == 0;
    }
}
