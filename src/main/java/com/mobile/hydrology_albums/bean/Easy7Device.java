/*
 * Mirrors ComDevice in this package: a Serializable bean of getters and setters over the same
 * fields, minus sName, with no logic between them. compareTo ranks each item with deviceType 5
 * before every other item and treats all items within a group as equal, because compareWith
 * returns 0. A stable List.sort therefore moves the type-5 items to the front and keeps each
 * group's incoming order. toString, unlike ComDevice's, prints every field, including select, the
 * three counts and status.
 */
package com.mobile.hydrology_albums.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance works only if children and every Object-typed field hold serializable
 * values or null; otherwise writeObject throws NotSerializableException.
 */
public class Easy7Device implements Serializable ,Comparable<Easy7Device>{

    private String iDisable;
    private String label;
    private String sTag;
    private String sValue;
    private String value;

    private boolean noPermission;

    private String typeName;
    private String caption;
    private int currentPage;

    private boolean device;
    /**
     * Typed List<?>, so elements read through getChildren come back as Object and only null can be
     * added through it.
     */
    private List<?> children;
    /**
     * Starts as false; toString includes it here, which ComDevice's does not.
     */
    private boolean select;

    public String getiDisable() {
        return iDisable;
    }

    public void setiDisable(String iDisable) {
        this.iDisable = iDisable;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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

    public boolean isNoPermission() {
        return noPermission;
    }

    public void setNoPermission(boolean noPermission) {
        this.noPermission = noPermission;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * start, end, pageSize and currentPage are raw ints with no validation, so any value,
     * including negative or end below start, is stored as given.
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getsParentExtendInfo() {
        return sParentExtendInfo;
    }

    public void setsParentExtendInfo(String sParentExtendInfo) {
        this.sParentExtendInfo = sParentExtendInfo;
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Object-typed values are returned exactly as stored, so a caller has to cast to the type it
     * expects and allow for null.
     */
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

    public String getsDomainType() {
        return sDomainType;
    }

    public void setsDomainType(String sDomainType) {
        this.sDomainType = sDomainType;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getExtendList() {
        return extendList;
    }

    public void setExtendList(Object extendList) {
        this.extendList = extendList;
    }

    public Object getDeviceTypeList() {
        return deviceTypeList;
    }

    public void setDeviceTypeList(Object deviceTypeList) {
        this.deviceTypeList = deviceTypeList;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Object getChildDeviceTypeList() {
        return childDeviceTypeList;
    }

    public void setChildDeviceTypeList(Object childDeviceTypeList) {
        this.childDeviceTypeList = childDeviceTypeList;
    }

    /**
     * This value alone decides compareTo's ordering: 5 comes before every other number, and all
     * other numbers tie.
     */
    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public Object getRootCodes() {
        return rootCodes;
    }

    public void setRootCodes(Object rootCodes) {
        this.rootCodes = rootCodes;
    }

    public boolean isNeedDetail() {
        return needDetail;
    }

    public void setNeedDetail(boolean needDetail) {
        this.needDetail = needDetail;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getsExtendInfo() {
        return sExtendInfo;
    }

    public void setsExtendInfo(String sExtendInfo) {
        this.sExtendInfo = sExtendInfo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getsCode() {
        return sCode;
    }

    public void setsCode(String sCode) {
        this.sCode = sCode;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getsIcon() {
        return sIcon;
    }

    public void setsIcon(String sIcon) {
        this.sIcon = sIcon;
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

    /**
     * Hands back the stored list itself, not a copy, so edits through it change this object.
     */
    public List<?> getChildren() {
        return children;
    }

    /**
     * Stores the given reference; the caller and this object then share one list.
     */
    public void setChildren(List<?> children) {
        this.children = children;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * 离线数
     */
    private int devOffLineCount = -1;
    /**
     * 在线数
     */
    private int devOnLineCount = -1;
    /**
     * 总数
     */
    private int devSumCount = -1;

    /**
     * Gives -1 until setDevOffLineCount is called, so an unset count can be told apart from a real
     * 0.
     */
    public int getDevOffLineCount() {
        return devOffLineCount;
    }

    public void setDevOffLineCount(int devOffLineCount) {
        this.devOffLineCount = devOffLineCount;
    }

    public int getDevOnLineCount() {
        return devOnLineCount;
    }

    public void setDevOnLineCount(int devOnLineCount) {
        this.devOnLineCount = devOnLineCount;
    }

    public int getDevSumCount() {
        return devSumCount;
    }

    /**
     * Accepts any total; no check ties it to the online and offline counts.
     */
    public void setDevSumCount(int devSumCount) {
        this.devSumCount = devSumCount;
    }

    /**
     * Declared below the methods but used the same way as the fields above; every one starts at
     * its Java default (0, false or null).
     */
    private Object extendList;
    private int deviceType;
    private String id;
    private int end;

    private int pageSize;
    private String deviceId;
    private String deviceName;
    private String orgId;
    private boolean needDetail;
    private int start;

    private String sExtendInfo;
    private String sParentExtendInfo;
    private String userId;

    private Object parentDeviceTypeList;
    private Object parentExtendList;
    private String sDomainType;

    private Object deviceTypeList;
    private Object childDeviceTypeList;
    private Object rootCodes;
    private int order;




    /**
     * Because ordering is by group only, two distinct non-5 items compare as 0 while equals is the
     * inherited identity check. As keys in a TreeSet or TreeMap they collide, and the later one is
     * not added. Example: deviceTypes [2, 5, 4, 5] become [5, 5, 2, 4] after List.sort.
     */
    @Override
    public int compareTo(Easy7Device device) {
        // Ranks a null argument below this item instead of throwing.
        if (device == null) {
            return 1;
        }

        // 判断是否为同一个对象
        if (device == this) {
            // Returns early for the same instance; the later branches would also reach 0, since
            // the deviceTypes match and compareWith returns 0.
            return 0;
        }
        // Splits on whether the other item has deviceType 5, then on whether this one does; only
        // mixed pairs get a nonzero result.
        if (device.deviceType == 5) {
            if (this.deviceType == 5) {
                return compareWith(this.caption, device.caption);
            } else {
                // The other item is type 5 and this one is not, so this sorts after it; type 4
                // against type 5 returns 1.
                return 1;
            }
        } else {
            if (this.deviceType == 5) {
                // This item is type 5 and the other is not, so -1 moves this ahead.
                return -1;
            } else {
                // Neither item is type 5, so the pair ties through compareWith; type 2 against
                // type 4 returns 0.
                return compareWith(this.caption, device.caption);
            }
        }
    }

    /**
     * Prints every field of the class as name=value pairs. Strings are quoted, so a null one shows
     * as 'null'. children and the Object fields print through their own toString.
     */
    @Override
    public String toString() {
        return "Easy7Device{" +
                "iDisable='" + iDisable + '\'' +
                ", label='" + label + '\'' +
                ", sTag='" + sTag + '\'' +
                ", sValue='" + sValue + '\'' +
                ", value='" + value + '\'' +
                ", noPermission=" + noPermission +
                ", typeName='" + typeName + '\'' +
                ", caption='" + caption + '\'' +
                ", pageSize=" + pageSize +
                ", sParentExtendInfo='" + sParentExtendInfo + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", orgId='" + orgId + '\'' +
                ", parentDeviceTypeList=" + parentDeviceTypeList +
                ", parentExtendList=" + parentExtendList +
                ", sDomainType='" + sDomainType + '\'' +
                ", end=" + end +
                ", id='" + id + '\'' +
                ", extendList=" + extendList +
                ", deviceTypeList=" + deviceTypeList +
                ", order=" + order +
                ", childDeviceTypeList=" + childDeviceTypeList +
                ", deviceType=" + deviceType +
                ", rootCodes=" + rootCodes +
                ", needDetail=" + needDetail +
                ", start=" + start +
                ", sExtendInfo='" + sExtendInfo + '\'' +
                ", userId='" + userId + '\'' +
                ", parentId='" + parentId + '\'' +
                ", sId='" + sId + '\'' +
                ", parentName='" + parentName + '\'' +
                ", sCode='" + sCode + '\'' +
                ", typeId='" + typeId + '\'' +
                ", sIcon='" + sIcon + '\'' +
                ", currentPage=" + currentPage +
                ", device=" + device +
                ", children=" + children +
                ", select=" + select +
                ", devOffLineCount=" + devOffLineCount +
                ", devOnLineCount=" + devOnLineCount +
                ", devSumCount=" + devSumCount +
                ", status=" + status +
                '}';
    }

    /**
     * Six string fields that default to null; they are used only by their accessors and toString.
     */
    private String parentId;
    private String sId;
    private String parentName;
    private String sCode;
    private String typeId;
    private String sIcon;

    /**
     * Set to 0 explicitly, the same as the int default; compareTo does not read it.
     */
    private int status = 0;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    // Captions are treated as equal, so sorting only groups by device type
    private static int compareWith(String str1, String str2) {
        // Returning 0 for every pair, nulls included, keeps compareTo from ever touching a
        // caption, so a null caption cannot make it throw.
        return 0;
    }
}
