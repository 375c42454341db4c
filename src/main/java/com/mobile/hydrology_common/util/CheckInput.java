package com.mobile.hydrology_common.util;

import android.text.InputFilter;

/**
 * Input checks for the report and remark fields: no emoji or other symbols outside the Basic
 * Multilingual Plane's text, and a cap on the number of characters.
 */
public class CheckInput {

    /** True when the text holds an emoji (or another character the fields do not take). */
    public static boolean limitInputemojiFilter(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (isEmoji(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    private static boolean isEmoji(int cp) {
        return Character.isSupplementaryCodePoint(cp)          // emoji faces, pictographs ...
                || (cp >= 0x2600 && cp <= 0x27BF)              // misc symbols, dingbats
                || (cp >= 0x2B00 && cp <= 0x2BFF)              // arrows, stars
                || (cp >= 0xFE00 && cp <= 0xFE0F)              // variation selectors
                || cp == 0x200D || cp == 0x20E3                // joiner, keycap
                || Character.getType(cp) == Character.SURROGATE
                || Character.getType(cp) == Character.PRIVATE_USE;
    }

    /** Keeps a field to at most max characters. */
    public static class LimitCharLengthFilter extends InputFilter.LengthFilter {
        public LimitCharLengthFilter(int max) {
            super(max);
        }
    }
}
