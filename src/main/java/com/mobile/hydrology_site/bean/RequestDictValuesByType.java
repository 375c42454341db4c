/*
 * Holds a single sTag string; unlike ComDevice, its accessors are named getSTag and setSTag.
 */
package com.mobile.hydrology_site.bean;

public class RequestDictValuesByType {
    private String sTag;

    public String getSTag() {
        return sTag;
    }

    public void setSTag(String sTag) {
        this.sTag = sTag;
    }
}
