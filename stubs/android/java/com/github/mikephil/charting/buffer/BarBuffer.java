/*
 * STAND-IN for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): only the members the
 * app calls. Charts keep their data sets and draw them as plain lines and bars.
 */
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** The bars of one data set as left, top, right, bottom in value coordinates. */
public class BarBuffer {
    public float[] buffer;
    private int index;
    private float phaseX = 1f;
    private float phaseY = 1f;
    private float barWidth = 1f;
    private boolean inverted;

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) {
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public int size() {
        return index;
    }

    public void feed(IBarDataSet data) {
        index = 0;
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        for (int i = 0; i < count && index + 4 <= buffer.length; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float y = e.getY() * phaseY;
            float top = y >= 0 ? y : 0;
            float bottom = y <= 0 ? y : 0;
            buffer[index++] = e.getX() - barWidth / 2f;
            buffer[index++] = inverted ? bottom : top;
            buffer[index++] = e.getX() + barWidth / 2f;
            buffer[index++] = inverted ? top : bottom;
        }
    }
}
