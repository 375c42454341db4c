/*
 * Holds a type name with a select flag; the flag is a primitive boolean, false until set, and
 * nothing here limits how many rows are selected.
 */
package com.mobile.hydrology_site.bean;

/** A row of the water-quality type dialog. */
public class WaterQualityType {
    private String typeName;
    private boolean select;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
