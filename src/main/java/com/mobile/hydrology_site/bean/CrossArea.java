package com.mobile.hydrology_site.bean;

/** An area entry of the area-select list: its caption and type (100 = a leaf area). */
public class CrossArea {
    private String caption;
    private int typeId;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
