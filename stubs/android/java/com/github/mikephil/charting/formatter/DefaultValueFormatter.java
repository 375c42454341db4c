/*
 * STAND-IN for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): only the members the
 * app calls. Charts keep their data sets and draw them as plain lines and bars.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/** Writes values with the given number of decimals. */
public class DefaultValueFormatter implements IValueFormatter {
    private final DecimalFormat format;

    public DefaultValueFormatter(int digits) {
        StringBuilder b = new StringBuilder("0");
        for (int i = 0; i < digits; i++) {
            b.append(i == 0 ? ".0" : "0");
        }
        format = new DecimalFormat(b.toString());
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(value);
    }
}
