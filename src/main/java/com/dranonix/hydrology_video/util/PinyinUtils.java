/*
 * Converts strings to pinyin with pinyin4j, either as the first letter of each character's reading
 * or as the full reading, both lowercase and without tones. Characters with a code above 128 are
 * looked up, and those without a pinyin reading are dropped. Other characters are copied as they
 * are. For characters with several readings, only the first reading returned is used.
 */
package com.dranonix.hydrology_video.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * 获取字符串首字母（去除非字母数字字符）
     */
    public static String getFirstSpell(String chinese) {
        StringBuffer pybf = new StringBuffer();
        // A null argument fails here with a NullPointerException, and an empty string gives an
        // empty result.
        char[] arr = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < arr.length; i++) {
            // Code 128 itself and every lower code is copied unchanged; only higher codes are
            // looked up.
            if (arr[i] > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(
                            arr[i], defaultFormat);
                    if (temp != null) {
                        // Takes the first letter of the first reading, so "水文" gives "sw".
                        pybf.append(temp[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pybf.append(arr[i]);
            }
        }
        // \W removes every character other than ASCII letters, digits and underscore, so "水文-A1"
        // becomes "swA1", and spaces and punctuation disappear as well.
        return pybf.toString().replaceAll("\\W", "").trim();
    }

    /**
     * 获取字符串全拼
     */
    public static String getFullSpell(String chinese) {
        StringBuffer pybf = new StringBuffer();
        char[] arr = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] > 128) {
                try {
                    // A null result means the character has no reading and is silently left out.
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat);
                    // 非汉字字符没有拼音
                    if (temp != null) {
                        // Readings are joined without separators, and non-Chinese characters are
                        // kept, so "水文 A" gives "shuiwen A", with nothing stripped as in
                        // getFirstSpell.
                        pybf.append(temp[0]);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pybf.append(arr[i]);
            }
        }
        return pybf.toString();
    }
}
