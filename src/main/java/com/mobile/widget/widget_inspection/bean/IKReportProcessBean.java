/*
 * Groups the parameters for one report step: an id string, a list of resource entries, and an
 * InspectionProcessParam. Each setter stores the reference it is given. The outer class has no
 * toString of its own, so printing it shows only Object's default class name and hash.
 */
package com.mobile.widget.widget_inspection.bean;

import java.util.ArrayList;

/**
 * description:上报过程中所需的参数
 */

public class IKReportProcessBean {

    private String sysId;
    /**
     * Null until set. The getter hands back the same list, so callers can append entries in place.
     */
    private ArrayList<ResourceBean> resourceList;
    private InspectionProcessParam inspectionProcessParam;

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public ArrayList<ResourceBean> getResourceList() {
        return resourceList;
    }

    public void setResourceList(ArrayList<ResourceBean> resourceList) {
        this.resourceList = resourceList;
    }

    public InspectionProcessParam getInspectionProcessParam() {
        return inspectionProcessParam;
    }

    public void setInspectionProcessParam(InspectionProcessParam inspectionProcessParam) {
        this.inspectionProcessParam = inspectionProcessParam;
    }

    /**
     * Unlike InspectionResource.getsResourceUrl, the getter here returns sResourceUrl exactly as
     * set, so copying that other getter's result in stores the base-joined address.
     */
    public static class ResourceBean {

        private String sResourceUrl;
        private String sType;
        /**
         * iNodeType is an int and reads 0 until set.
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

        /**
         * Prints the five fields in declaration order with Strings quoted.
         */
        @Override
        public String toString() {
            return "ResourceBean{" +
                    "sResourceUrl='" + sResourceUrl + '\'' +
                    ", sType='" + sType + '\'' +
                    ", iNodeType=" + iNodeType +
                    ", sName='" + sName + '\'' +
                    ", sCreateUser='" + sCreateUser + '\'' +
                    '}';
        }
    }
}
