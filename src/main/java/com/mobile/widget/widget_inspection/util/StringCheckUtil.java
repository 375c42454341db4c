package com.mobile.widget.widget_inspection.util;

import java.util.regex.Pattern;

/**
 * Checks of the phone numbers typed on the report and dispatch forms.
 */
public class StringCheckUtil {

    /** Area code (0 and 2 or 3 digits, optional dash), 7 or 8 digits, optional dash and extension. */
    private static final Pattern LAND_LINE = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?$");
    /** Mainland mobile number: 11 digits starting 13..19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private StringCheckUtil() {
    }

    public static boolean checkLandLinePhoneNum(String phone) {
        return phone != null && LAND_LINE.matcher(phone).matches();
    }

    public static boolean checkMobilePhoneNum(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
