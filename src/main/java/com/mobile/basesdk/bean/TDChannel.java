/*
 * Serializable channel entry with a parent id, its own string id, a caption, a number and an
 * online status. Status 0 means offline per the field comment, and ints default to 0, so a new
 * channel reads as offline until setStatus is called.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class TDChannel implements Serializable{

    public String parentId;

    public String strid;

    public String strCaption;

    public int iNum;

    public int status;     //0--离线

    public String getParentId() {
        return parentId;
    }

    public int getStatus() {
        return status;
    }

    public String getStrCaption() {
        return strCaption;
    }

    public String getStrid() {
        return strid;
    }

    public int getiNum() {
        return iNum;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public void setStrid(String strid) {
        this.strid = strid;
    }

    public void setiNum(int iNum) {
        this.iNum = iNum;
    }
}
