/*
 * Holds one response made of a count, a status code and message, and a list of ContentBean
 * entries, each a flat record of strings, numbers, flags and loosely typed Object fields. Every
 * member is a plain field behind a getter and setter pair, with no checks, conversion or derived
 * values, so each object carries exactly what was last set. Nothing here fills the fields: until a
 * setter runs, ints read 0, booleans false and references null. Entries can hold further items
 * through children, and parentId and parentName are ordinary strings with no link to any other
 * entry checked.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

public class ResponseSiteArea {
    /**
     * Kept as its own int, separate from content: nothing compares it with content.size(), so a
     * count of 5 alongside a list of 2 entries is stored as given, and an unset count reads 0.
     */
    private int count;
    /**
     * Stored as a String rather than a number, so any check against it compares text; it is null
     * until setStatusCode runs.
     */
    private String statusCode;
    private String statusMessage;
    /**
     * Null until set, and setContent keeps the caller's list reference itself, so later changes to
     * that list show through getContent; readers must handle null as well as an empty list.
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
     * Static nested, so entries are created without an enclosing ResponseSiteArea instance. Fields
     * typed as Object accept any value and give callers no type to rely on, so reading them needs
     * an instanceof check or a cast.
     */
    public static class ContentBean {
        private String caption;
        /**
         * Typed as Object, like the other list-named and id-named fields below; casting the result
         * of its getter to List throws ClassCastException if something else was stored.
         */
        private Object childDeviceTypeList;
        /**
         * currentPage, start, end and pageSize are independent ints: no rule keeps start at or
         * below end or ties either to pageSize, and each reads 0 when unset.
         */
        private int currentPage;
        private boolean device;
        private String deviceId;
        private String deviceName;
        private int deviceType;
        private Object deviceTypeList;
        private int end;
        private Object extendList;
        private Object havePermissionDeviceIds;
        private String id;
        /**
         * Like every boolean flag in this class, it reads false both when set to false and when
         * never set, so the two cases cannot be told apart.
         */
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
         * Declared with a wildcard, so elements read back as Object and only null can be added
         * through this reference; setChildren accepts a List of any element type, for example a
         * List of ContentBean or a List of String.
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

        /**
         * Boolean getters in this class use the is prefix, which the JavaBeans Introspector
         * accepts for primitive boolean properties, so this one yields the property device.
         */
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

        /**
         * JavaBeans property naming keeps a name as is when its first two letters are capitals, so
         * the Introspector names this property SCode, not sCode; the same holds for the other
         * getters of s-prefixed fields below.
         */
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

        /**
         * Returns the stored reference unchanged, null unless setChildren ran; callers must cast
         * each element to whatever type was put in.
         */
        public List<?> getChildren() {
            return children;
        }

        public void setChildren(List<?> children) {
            this.children = children;
        }
    }
}
