/*
 * Holds the reply to the area-tree request made in HAAlarmModel.getSiteAreaList: a status code
 * that is checked against the success constant, and a list of ContentBean nodes. The model turns
 * each node into a ComDevice by copying a few of its fields, and the rest are carried along
 * unread. It is plain getters and setters with no validation, so any field never set keeps Java's
 * default: null, 0 or false.
 */
package com.mobile.hydrology_alarm.business.alarm.bean;

import java.util.List;

/**
 * Top-level reply. HAAlarmModel reads only statusCode and content from it, so count and
 * statusMessage are kept only for code that reads this bean directly.
 */
public class ResponseSiteArea {

    /**
     * Not read by the model and not derived from content here, so it need not match
     * content.size().
     */
    private int count;
    /**
     * The model calls equals on this value, so a non-null reply is expected to carry a non-null
     * code. Any value other than AKConstant.API_COMMON_INF_OK sends the area request to getFaild.
     */
    private String statusCode;
    private String statusMessage;
    /**
     * Outcomes in the model: null means getFaild. For a root request, any list, even an empty one,
     * goes to getDeviceRootSuccess. For a sub request, an empty list means getDeviceNodata and
     * alarmOrd 1, and a non-empty one means getDeviceSubSuccess and alarmOrd 2.
     */
    private List<ContentBean> content;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * One node of the area tree. The model copies only orgId, deviceType, caption, deviceId and
     * the device flag into ComDevice, and every other field is kept only for code that reads this
     * bean directly.
     */
    public static class ContentBean {

        private String caption;
        /**
         * Fields typed Object, such as this one, hold whatever value the reply parser assigns.
         * Callers must check the runtime type before casting, and the model never reads them.
         */
        private Object childDeviceTypeList;
        /**
         * The paging values currentPage, start, end and pageSize are stored as plain ints, with no
         * check that start is below end or that pageSize is positive.
         */
        private int currentPage;
        /**
         * Copied to ComDevice.setDevice. It defaults to false when never set, and that false is
         * what the model copies.
         */
        private boolean device;
        private String deviceId;
        private String deviceName;
        /**
         * This is a primitive int, so an absent value reads as 0 rather than null once it is
         * copied to ComDevice.
         */
        private int deviceType;
        private Object deviceTypeList;
        private int end;
        private Object extendList;
        private Object havePermissionDeviceIds;
        private String id;
        private boolean needDetail;
        private boolean noPermission;
        private Object noPermissionDeviceIds;
        private int order;
        private String orgId;
        private boolean orgTree;
        private boolean ownDomain;
        private int pageSize;
        private Object parentDeviceTypeList;
        private Object parentExtendList;
        private String parentId;
        private String parentName;
        private Object rootCodes;
        /**
         * For sCode and the other s-prefixed fields, the accessors are named getSCode, setSCode
         * and so on. JavaBeans introspection turns getSCode into the property name SCode, not
         * sCode, so a mapper that works through accessors and one that works through fields can
         * expect different JSON keys.
         */
        private String sCode;
        private String sDomainType;
        private String sExtendInfo;
        private String sIcon;
        private String sId;
        private String sParentExtendInfo;
        private String sPermissionStr;
        private int start;
        private String typeId;
        private String typeName;
        private String userId;
        /**
         * The element type is left open as List<?>, so items can be read only as Object. The model
         * ignores this list, so nested nodes are not turned into ComDevice.
         */
        private List<?> children;

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public Object getChildDeviceTypeList() {
            return childDeviceTypeList;
        }

        public void setChildDeviceTypeList(Object childDeviceTypeList) {
            this.childDeviceTypeList = childDeviceTypeList;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public boolean isDevice() {
            return device;
        }

        public void setDevice(boolean device) {
            this.device = device;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public Object getDeviceTypeList() {
            return deviceTypeList;
        }

        public void setDeviceTypeList(Object deviceTypeList) {
            this.deviceTypeList = deviceTypeList;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public Object getExtendList() {
            return extendList;
        }

        public void setExtendList(Object extendList) {
            this.extendList = extendList;
        }

        public Object getHavePermissionDeviceIds() {
            return havePermissionDeviceIds;
        }

        public void setHavePermissionDeviceIds(Object havePermissionDeviceIds) {
            this.havePermissionDeviceIds = havePermissionDeviceIds;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isNeedDetail() {
            return needDetail;
        }

        public void setNeedDetail(boolean needDetail) {
            this.needDetail = needDetail;
        }

        public boolean isNoPermission() {
            return noPermission;
        }

        public void setNoPermission(boolean noPermission) {
            this.noPermission = noPermission;
        }

        public Object getNoPermissionDeviceIds() {
            return noPermissionDeviceIds;
        }

        public void setNoPermissionDeviceIds(Object noPermissionDeviceIds) {
            this.noPermissionDeviceIds = noPermissionDeviceIds;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public boolean isOrgTree() {
            return orgTree;
        }

        public void setOrgTree(boolean orgTree) {
            this.orgTree = orgTree;
        }

        public boolean isOwnDomain() {
            return ownDomain;
        }

        public void setOwnDomain(boolean ownDomain) {
            this.ownDomain = ownDomain;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public Object getParentDeviceTypeList() {
            return parentDeviceTypeList;
        }

        public void setParentDeviceTypeList(Object parentDeviceTypeList) {
            this.parentDeviceTypeList = parentDeviceTypeList;
        }

        public Object getParentExtendList() {
            return parentExtendList;
        }

        public void setParentExtendList(Object parentExtendList) {
            this.parentExtendList = parentExtendList;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public Object getRootCodes() {
            return rootCodes;
        }

        public void setRootCodes(Object rootCodes) {
            this.rootCodes = rootCodes;
        }

        public String getSCode() {
            return sCode;
        }

        public void setSCode(String sCode) {
            this.sCode = sCode;
        }

        public String getSDomainType() {
            return sDomainType;
        }

        public void setSDomainType(String sDomainType) {
            this.sDomainType = sDomainType;
        }

        public String getSExtendInfo() {
            return sExtendInfo;
        }

        public void setSExtendInfo(String sExtendInfo) {
            this.sExtendInfo = sExtendInfo;
        }

        public String getSIcon() {
            return sIcon;
        }

        public void setSIcon(String sIcon) {
            this.sIcon = sIcon;
        }

        public String getSId() {
            return sId;
        }

        public void setSId(String sId) {
            this.sId = sId;
        }

        public String getSParentExtendInfo() {
            return sParentExtendInfo;
        }

        public void setSParentExtendInfo(String sParentExtendInfo) {
            this.sParentExtendInfo = sParentExtendInfo;
        }

        public String getSPermissionStr() {
            return sPermissionStr;
        }

        public void setSPermissionStr(String sPermissionStr) {
            this.sPermissionStr = sPermissionStr;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public List<?> getChildren() {
            return children;
        }

        public void setChildren(List<?> children) {
            this.children = children;
        }
    }
}
