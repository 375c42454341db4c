/*
 * STAND-IN for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): only the members the
 * app calls. Charts keep their data sets and draw them as plain lines and bars.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    List<T> getEntriesForXValue(float xValue);

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    int getColor();

    int getColor(int index);

    List<Integer> getColors();

    YAxis.AxisDependency getAxisDependency();

    void setValueFormatter(IValueFormatter formatter);

    void setValueTextColor(int color);

    void setValueTextSize(float size);

    void calcMinMax();
}
