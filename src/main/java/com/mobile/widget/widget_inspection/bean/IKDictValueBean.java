/*
 * Holds one dictionary entry as plain fields with getters and setters, plus a selection flag that
 * callers can toggle, and prints every field through toString.
 */
package com.mobile.widget.widget_inspection.bean;

public class IKDictValueBean {

    private String iDisable;
    /**
     * iOrder is a primitive int, so it reads 0 until set. Every other field except isSelected is a
     * String that stays null until set.
     */
    private int iOrder;
    private String label;
    private String sCode;
    private String sId;
    private String sTag;
    private String sValue;
    private String value;
    /**
     * isSelected starts false. Its accessors are isSelected and setSelected, not the s- and
     * i-prefixed names the other fields use.
     */
    private boolean isSelected;
    public String getiDisable() {
        return iDisable;
    }

    public void setiDisable(String iDisable) {
        this.iDisable = iDisable;
    }

    public int getiOrder() {
        return iOrder;
    }

    public void setiOrder(int iOrder) {
        this.iOrder = iOrder;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getsCode() {
        return sCode;
    }

    public void setsCode(String sCode) {
        this.sCode = sCode;
    }

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getsTag() {
        return sTag;
    }

    public void setsTag(String sTag) {
        this.sTag = sTag;
    }

    public String getsValue() {
        return sValue;
    }

    public void setsValue(String sValue) {
        this.sValue = sValue;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Prints all nine fields in declaration order with Strings quoted, so an unset label shows as
     * label='null', while iOrder and isSelected print unquoted, e.g. iOrder=0, isSelected=false.
     */
    @Override
    public String toString() {
        return "IKDictValueBean{" +
                "iDisable='" + iDisable + '\'' +
                ", iOrder=" + iOrder +
                ", label='" + label + '\'' +
                ", sCode='" + sCode + '\'' +
                ", sId='" + sId + '\'' +
                ", sTag='" + sTag + '\'' +
                ", sValue='" + sValue + '\'' +
                ", value='" + value + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
