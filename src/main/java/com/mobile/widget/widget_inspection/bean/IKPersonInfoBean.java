/*
 * Holds a single String, extendValue, through a plain getter and setter; it is null until set.
 */
package com.mobile.widget.widget_inspection.bean;

public class IKPersonInfoBean {

    private String extendValue;

    public String getExtendValue() {
        return extendValue;
    }

    public void setExtendValue(String extendValue) {
        this.extendValue = extendValue;
    }
}
