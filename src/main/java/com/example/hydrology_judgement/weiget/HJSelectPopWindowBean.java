/*
 * Row model for a selection popup: the three-argument constructor fills id, value and obj, while
 * isSelected starts false and changes only through setSelected.
 */
package com.example.hydrology_judgement.weiget;

/**
 * One row of HJSelectPopWidow: id sent as the filter, value shown, obj the source item.
 */
public class HJSelectPopWindowBean {

    private String id;
    private String value;
    /**
     * obj is an untyped Object, so readers must cast it back to the source item's type; a wrong
     * cast throws ClassCastException.
     */
    private Object obj;
    private boolean isSelected;

    public HJSelectPopWindowBean() {
    }

    public HJSelectPopWindowBean(String id, String value, Object obj) {
        this.id = id;
        this.value = value;
        this.obj = obj;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
