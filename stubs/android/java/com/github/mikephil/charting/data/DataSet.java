/*
 * STAND-IN for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): only the members the
 * app calls. Charts keep their data sets and draw them as plain lines and bars.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** A labelled list of entries with its colours and the axis it belongs to. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mValues;
    private final String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private IValueFormatter mValueFormatter;
    private int mValueTextColor = Color.BLACK;
    private float mValueTextSize = 10f;
    private float mYMin;
    private float mYMax;
    private float mXMin;
    private float mXMax;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<>() : values;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        // An empty list leaves these at plus or minus Float.MAX_VALUE here; the library returns
        // early and keeps the earlier bounds.
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        for (T e : mValues) {
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
        }
    }

    public void setValues(List<T> values) {
        mValues = values == null ? new ArrayList<>() : values;
        calcMinMax();
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public List<T> getEntriesForXValue(float xValue) {
        // Scans every entry, so unsorted lists work; the library binary-searches and expects
        // entries sorted by x.
        List<T> out = new ArrayList<>();
        for (T e : mValues) {
            if (e.getX() == xValue) {
                out.add(e);
            }
        }
        return out;
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public float getXMin() {
        return mXMin;
    }

    @Override
    public float getXMax() {
        return mXMax;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    @Override
    public int getColor() {
        return mColors.get(0);
    }

    /** The colour of the index-th value; colours repeat when there are fewer than values. */
    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    @Override
    public List<Integer> getColors() {
        return mColors;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    @Override
    public void setValueFormatter(IValueFormatter f) {
        // A null formatter is stored here, while the library ignores null.
        mValueFormatter = f;
    }

    @Override
    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    @Override
    public void setValueTextSize(float size) {
        // Stored as given; the library converts the size from dp to pixels.
        mValueTextSize = size;
    }

    public void setDrawIcons(boolean enabled) {
    }

    public void setFormLineWidth(float width) {
    }

    public void setFormSize(float size) {
    }
}
