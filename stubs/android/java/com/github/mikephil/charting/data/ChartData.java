/*
 * STAND-IN for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): only the members the
 * app calls. Charts keep their data sets and draw them as plain lines and bars.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data sets a chart shows. */
public class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    /** Call after changing the entries of a data set. */
    public void notifyDataChanged() {
        for (T set : mDataSets) {
            set.calcMinMax();
        }
    }

    public int getEntryCount() {
        int n = 0;
        for (T set : mDataSets) {
            n += set.getEntryCount();
        }
        return n;
    }

    public void setValueFormatter(IValueFormatter f) {
        for (T set : mDataSets) {
            set.setValueFormatter(f);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) {
            set.setValueTextSize(size);
        }
    }
}
