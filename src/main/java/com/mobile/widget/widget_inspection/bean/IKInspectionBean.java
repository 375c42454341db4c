/*
 * Pairs one IKInspectionDetailBean.InspectionBean with a list of ResourceBean file entries, both
 * held by reference behind plain accessors. The list set through setResourceList is the same
 * object getResourceList returns, so adding files after setting it changes this bean's list;
 * before any set, both fields are null.
 */
package com.mobile.widget.widget_inspection.bean;

import java.util.ArrayList;

/**
 * A new or re-applied inspection report: the record's fields and the files attached to it.
 */
public class IKInspectionBean {

    private IKInspectionDetailBean.InspectionBean inspection;
    private ArrayList<ResourceBean> resourceList;

    public IKInspectionDetailBean.InspectionBean getInspection() {
        return inspection;
    }

    public void setInspection(IKInspectionDetailBean.InspectionBean inspection) {
        this.inspection = inspection;
    }

    public ArrayList<ResourceBean> getResourceList() {
        return resourceList;
    }

    public void setResourceList(ArrayList<ResourceBean> resourceList) {
        this.resourceList = resourceList;
    }

    /**
     * One attached file. sType "0" is a photo, "1" a video.
     */
    public static class ResourceBean {
        private String sResourceUrl;
        /**
         * A String, so values such as "0" and "1" need equals for comparison, and an unset field
         * is null.
         */
        private String sType;
        /**
         * An int, so it reads 0 when never set, unlike the String fields, which stay null.
         */
        private int iNodeType;
        private String sName;
        private String sCreateUser;

        public String getsResourceUrl() {
            return sResourceUrl;
        }

        public void setsResourceUrl(String sResourceUrl) {
            this.sResourceUrl = sResourceUrl;
        }

        public String getsType() {
            return sType;
        }

        public void setsType(String sType) {
            this.sType = sType;
        }

        public int getiNodeType() {
            return iNodeType;
        }

        public void setiNodeType(int iNodeType) {
            this.iNodeType = iNodeType;
        }

        public String getsName() {
            return sName;
        }

        public void setsName(String sName) {
            this.sName = sName;
        }

        public String getsCreateUser() {
            return sCreateUser;
        }

        public void setsCreateUser(String sCreateUser) {
            this.sCreateUser = sCreateUser;
        }
    }
}
