package com.mobile.hydrology_site;

import com.mobile.hydrology_site.util.CommonUtil;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The number checks the history charts rest on: which readings are drawn, and which axis labels read 0.0. */
public class SiteNumberRulesTest {

    @Test
    public void onlyPlainDecimalReadingsCountAsNumbers() {
        assertTrue(CommonUtil.isNumeric("12.30"));
        assertTrue(CommonUtil.isNumeric("-0.5")); // a level below the datum is a reading
        assertTrue(CommonUtil.isNumeric("7"));
        assertFalse(CommonUtil.isNumeric("--"));
        assertFalse(CommonUtil.isNumeric(""));
        assertFalse(CommonUtil.isNumeric(null));
        assertFalse(CommonUtil.isNumeric("1.2.3"));
        assertFalse(CommonUtil.isNumeric("NaN"));
    }

    @Test
    public void axisValuesEqualWholeNumbersByValue() {
        assertTrue(CommonUtil.equalsBigDecimal(0f, 0));
        assertTrue(CommonUtil.equalsBigDecimal(-0f, 0));
        assertTrue(CommonUtil.equalsBigDecimal(3.0f, 3));
        assertFalse(CommonUtil.equalsBigDecimal(0.1f, 0));
        assertFalse(CommonUtil.equalsBigDecimal(Float.NaN, 0));
    }
}
