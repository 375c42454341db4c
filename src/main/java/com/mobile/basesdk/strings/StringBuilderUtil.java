/*
 * Small helpers that start a StringBuilder from a string and chain appends onto a builder the
 * caller already holds.
 */
package com.mobile.basesdk.strings;

/**
 * @function: 封装StringBuilder
 */

public class StringBuilderUtil {

    /**
     * A null baseStr is appended as the text null, not skipped.
     */
    public static StringBuilder createBuilder(String baseStr) {
        return new StringBuilder().append(baseStr);
    }

    /**
     * 依次追加 category、token、drawableImageName，返回同一个 StringBuilder
     */
    public static StringBuilder appendParts(StringBuilder sbSrc, String category, char token, String drawableImageName) {
        // Appends in place, so the result is sbSrc itself: with category a, token '/' and name b,
        // sbSrc gains a/b.
        StringBuilder stringBuilder = sbSrc.append(category).append(token).append(drawableImageName);
        return stringBuilder;
    }

}
