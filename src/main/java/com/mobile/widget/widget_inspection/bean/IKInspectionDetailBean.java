/*
 * Models one inspection detail as a record of the inspection itself, a list of attached resources,
 * and two lists of photo and video Uris. The nested InspectionBean and InspectionResource are
 * plain value holders. The only logic is InspectionResource.getsResourceUrl, which rebuilds the
 * stored resource address against AKAuthManager's base URL each time it is read, but only when
 * user info is present. Every setter stores the reference it is given, so a list passed in or
 * returned stays shared with the caller.
 */
package com.mobile.widget.widget_inspection.bean;

import android.net.Uri;

import com.mobile.cbgauthkit.authkit.AKAuthManager;

import java.util.ArrayList;

/**
 * description:巡检详情 基础bean
 */
public class IKInspectionDetailBean {

    /**
     * Null until setInspection is called, and toString then prints inspection=null.
     */
    private InspectionBean inspection;
    /**
     * The getter returns this same ArrayList, so adding to it changes the bean's content without
     * any setter call.
     */
    private ArrayList<InspectionResource> resourceList;
    /**
     * photoUris and videoUris are kept apart from resourceList. Nothing here links a Uri to a
     * resource entry or compares the list sizes.
     */
    private ArrayList<Uri> photoUris;
    private ArrayList<Uri> videoUris;

    public InspectionBean getInspection() {
        return inspection;
    }

    public void setInspection(InspectionBean inspection) {
        this.inspection = inspection;
    }

    public ArrayList<InspectionResource> getResourceList() {
        return resourceList;
    }

    public void setResourceList(ArrayList<InspectionResource> resourceList) {
        this.resourceList = resourceList;
    }

    public ArrayList<Uri> getPhotoUris() {
        return photoUris;
    }

    public void setPhotoUris(ArrayList<Uri> photoUris) {
        this.photoUris = photoUris;
    }

    public ArrayList<Uri> getVideoUris() {
        return videoUris;
    }

    public void setVideoUris(ArrayList<Uri> videoUris) {
        this.videoUris = videoUris;
    }

    /**
     * Nested beans print through their own toString, and each list prints its elements the same
     * way, so one call dumps the whole tree. Resources show the raw sResourceUrl field, not the
     * joined address the getter returns.
     */
    @Override
    public String toString() {
        return "IKInspectionDetailBean{" +
                "inspection=" + inspection +
                ", resourceList=" + resourceList +
                ", photoUris=" + photoUris +
                ", videoUris=" + videoUris +
                '}';
    }

    /**
     * Holds twenty-one fields. Only iStatus is numeric; times, phone numbers and coordinates are
     * all kept as Strings with no parsing or checks.
     */
    public static class InspectionBean {

        private String appraiseResult;
        private String code;
        private String contact;
        private String contactPhone;
        private String description;
        /**
         * dtTime and handleTime are raw Strings, so any date format comes from whoever sets them.
         */
        private String dtTime;
        private String handlePerson;
        private String handlePersonId;
        private String handlePhone;
        private String handleResult;
        private String handleTime;
        /**
         * iStatus is an int, so an unset status reads 0 and cannot be told apart from a status
         * that was set to 0.
         */
        private int iStatus;
        /**
         * lat and lnt are Strings, so a caller that needs numbers must parse them and handle null
         * or non-numeric text itself.
         */
        private String lat;
        private String lnt;
        private String sExtendInfo;
        private String sId;
        private String sUploadPersonId;
        private String uploadPerson;
        private String uploadPosition;
        private String uploadType;
        private String uploadTypeName;

        public String getAppraiseResult() {
            return appraiseResult;
        }

        public void setAppraiseResult(String appraiseResult) {
            this.appraiseResult = appraiseResult;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDtTime() {
            return dtTime;
        }

        public void setDtTime(String dtTime) {
            this.dtTime = dtTime;
        }

        public String getHandlePerson() {
            return handlePerson;
        }

        public void setHandlePerson(String handlePerson) {
            this.handlePerson = handlePerson;
        }

        public String getHandlePersonId() {
            return handlePersonId;
        }

        public void setHandlePersonId(String handlePersonId) {
            this.handlePersonId = handlePersonId;
        }

        public String getHandlePhone() {
            return handlePhone;
        }

        public void setHandlePhone(String handlePhone) {
            this.handlePhone = handlePhone;
        }

        public String getHandleResult() {
            return handleResult;
        }

        public void setHandleResult(String handleResult) {
            this.handleResult = handleResult;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        public int getiStatus() {
            return iStatus;
        }

        public void setiStatus(int iStatus) {
            this.iStatus = iStatus;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLnt() {
            return lnt;
        }

        public void setLnt(String lnt) {
            this.lnt = lnt;
        }

        public String getsExtendInfo() {
            return sExtendInfo;
        }

        public void setsExtendInfo(String sExtendInfo) {
            this.sExtendInfo = sExtendInfo;
        }

        public String getsId() {
            return sId;
        }

        public void setsId(String sId) {
            this.sId = sId;
        }

        public String getsUploadPersonId() {
            return sUploadPersonId;
        }

        public void setsUploadPersonId(String sUploadPersonId) {
            this.sUploadPersonId = sUploadPersonId;
        }

        public String getUploadPerson() {
            return uploadPerson;
        }

        public void setUploadPerson(String uploadPerson) {
            this.uploadPerson = uploadPerson;
        }

        public String getUploadPosition() {
            return uploadPosition;
        }

        public void setUploadPosition(String uploadPosition) {
            this.uploadPosition = uploadPosition;
        }

        public String getUploadType() {
            return uploadType;
        }

        public void setUploadType(String uploadType) {
            this.uploadType = uploadType;
        }

        public String getUploadTypeName() {
            return uploadTypeName;
        }

        public void setUploadTypeName(String uploadTypeName) {
            this.uploadTypeName = uploadTypeName;
        }

        /**
         * Prints every field in declaration order and quotes Strings, so nulls show as 'null'.
         */
        @Override
        public String toString() {
            return "InspectionBean{" +
                    "appraiseResult='" + appraiseResult + '\'' +
                    ", code='" + code + '\'' +
                    ", contact='" + contact + '\'' +
                    ", contactPhone='" + contactPhone + '\'' +
                    ", description='" + description + '\'' +
                    ", dtTime='" + dtTime + '\'' +
                    ", handlePerson='" + handlePerson + '\'' +
                    ", handlePersonId='" + handlePersonId + '\'' +
                    ", handlePhone='" + handlePhone + '\'' +
                    ", handleResult='" + handleResult + '\'' +
                    ", handleTime='" + handleTime + '\'' +
                    ", iStatus=" + iStatus +
                    ", lat='" + lat + '\'' +
                    ", lnt='" + lnt + '\'' +
                    ", sExtendInfo='" + sExtendInfo + '\'' +
                    ", sId='" + sId + '\'' +
                    ", sUploadPersonId='" + sUploadPersonId + '\'' +
                    ", uploadPerson='" + uploadPerson + '\'' +
                    ", uploadPosition='" + uploadPosition + '\'' +
                    ", uploadType='" + uploadType + '\'' +
                    ", uploadTypeName='" + uploadTypeName + '\'' +
                    '}';
        }
    }

    /**
     * Describes one attached resource with twelve fields, of which iNodeType is the only int.
     * Every accessor except getsResourceUrl returns its field unchanged.
     */
    public static class InspectionResource {

        private int iNodeType;
        private String sCreateUser;
        private String sDescription;
        private String sExtendInfo;
        private String sId;
        private String sInstanceId;
        private String sName;
        /**
         * Holds the address exactly as set, and only the getter rewrites it, so toString and
         * anything reading the field directly see the stored form.
         */
        private String sResourceUrl;
        private String sTaskId;
        private String sType;
        private String sUploadByIds;
        private String sUploadId;

        /**
         * iNodeType is an int, so an unset value reads 0.
         */
        public int getiNodeType() {
            return iNodeType;
        }

        public void setiNodeType(int iNodeType) {
            this.iNodeType = iNodeType;
        }

        public String getsCreateUser() {
            return sCreateUser;
        }

        public void setsCreateUser(String sCreateUser) {
            this.sCreateUser = sCreateUser;
        }

        public String getsDescription() {
            return sDescription;
        }

        public void setsDescription(String sDescription) {
            this.sDescription = sDescription;
        }

        public String getsExtendInfo() {
            return sExtendInfo;
        }

        public void setsExtendInfo(String sExtendInfo) {
            this.sExtendInfo = sExtendInfo;
        }

        public String getsId() {
            return sId;
        }

        public void setsId(String sId) {
            this.sId = sId;
        }

        public String getsInstanceId() {
            return sInstanceId;
        }

        public void setsInstanceId(String sInstanceId) {
            this.sInstanceId = sInstanceId;
        }

        public String getsName() {
            return sName;
        }

        public void setsName(String sName) {
            this.sName = sName;
        }

        /**
         * 登录后将资源地址拼接到当前服务地址之后
         */
        public String getsResourceUrl() {
            // With no logged-in user or no stored value, the stored value is returned unchanged,
            // including null or a full URL.
            if (AKAuthManager.getInstance().getUserInfo() == null || sResourceUrl == null) {
                return sResourceUrl;
            }
            // The result is rebuilt on every call, so it follows the base URL and login state at
            // read time rather than at set time.
            StringBuffer sb = new StringBuffer();
            // The base URL is used as given, keeping whatever trailing character it ends with.
            sb.append(AKAuthManager.getInstance().getBaseUrl());
            // One slash is always added and nothing is trimmed, so a stored value /files/a.jpg
            // with base B gives B//files/a.jpg.
            sb.append("/");
            if (sResourceUrl.startsWith("http://") || sResourceUrl.startsWith("https://")) {
                sb.append(sResourceUrl.substring(sResourceUrl.indexOf("://") + 3));
            } else {
                // A relative stored value such as files/a.jpg is appended as is, giving
                // B/files/a.jpg.
                sb.append(sResourceUrl);
            }
            return sb.toString();
        }

        public void setsResourceUrl(String sResourceUrl) {
            this.sResourceUrl = sResourceUrl;
        }

        public String getsTaskId() {
            return sTaskId;
        }

        public void setsTaskId(String sTaskId) {
            this.sTaskId = sTaskId;
        }

        public String getsType() {
            return sType;
        }

        public void setsType(String sType) {
            this.sType = sType;
        }

        public String getsUploadByIds() {
            return sUploadByIds;
        }

        public void setsUploadByIds(String sUploadByIds) {
            this.sUploadByIds = sUploadByIds;
        }

        public String getsUploadId() {
            return sUploadId;
        }

        public void setsUploadId(String sUploadId) {
            this.sUploadId = sUploadId;
        }

        @Override
        public String toString() {
            return "InspectionResource{" +
                    "iNodeType=" + iNodeType +
                    ", sCreateUser='" + sCreateUser + '\'' +
                    ", sDescription='" + sDescription + '\'' +
                    ", sExtendInfo='" + sExtendInfo + '\'' +
                    ", sId='" + sId + '\'' +
                    ", sInstanceId='" + sInstanceId + '\'' +
                    ", sName='" + sName + '\'' +
                    ", sResourceUrl='" + sResourceUrl + '\'' +
                    ", sTaskId='" + sTaskId + '\'' +
                    ", sType='" + sType + '\'' +
                    ", sUploadByIds='" + sUploadByIds + '\'' +
                    ", sUploadId='" + sUploadId + '\'' +
                    '}';
        }
    }
}
