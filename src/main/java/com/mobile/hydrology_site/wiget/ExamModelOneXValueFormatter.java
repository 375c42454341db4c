/*
 * Chart axis formatter that maps an x value to a label from the given list, clamping the truncated
 * index into the list's range.
 */
package com.mobile.hydrology_site.wiget;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class ExamModelOneXValueFormatter implements IAxisValueFormatter {

    private List<String> list;

    public ExamModelOneXValueFormatter(List<String> list) {
        this.list = list;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int i = (int) value;
        if(i<0){
            i=0;
        }
        if(i>=list.size()){
            i=list.size()-1;
        }
        // Only even indices get labels; for example, 3.7 becomes 3 and shows nothing.
        if(i%2==0){
            return list.get(i);
        }
        return "";
    }


}
