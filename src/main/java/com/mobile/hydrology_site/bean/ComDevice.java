/*
 * Holds the attributes of one entry that may have children as a Serializable value object, with no
 * logic beyond accessors and toString. Display values (label, caption, typeName, select), links
 * (id, parentId, parentName, children), paging values (pageSize, currentPage, start, end) and
 * three device counts sit side by side in one flat class. Each field is read and written on its
 * own, and nothing keeps related fields in step: setting parentId leaves parentName as it was, and
 * the three counts are never checked against each other.
 */
package com.mobile.hydrology_site.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape;
 * adding, removing or retyping a field changes it, and bytes written before such a change can no
 * longer be read back.
 */
public class ComDevice implements Serializable {

    /**
     * Every String and Object field starts as null and every int as 0 until a setter runs, except
     * the three counts below.
     */
    private String iDisable;
    private String id;
    private String label;
    private String sTag;
    private String sValue;
    private String value;
    /**
     * Both flags start false; select and needDetail are plain values, set and read by callers,
     * with no effect on any other field.
     */
    private boolean select;
    private boolean needDetail;
    private int status;
    private String typeName;
    private String caption;
    private boolean noPermission;
    /**
     * The three counts start at -1 rather than 0, so a count that was never set can be told apart
     * from a real zero; for example getDevSumCount() returns -1 on a fresh object and 0 only after
     * setDevSumCount(0).
     */
    private int devOffLineCount = -1;
    private int devOnLineCount = -1;
    private int devSumCount = -1;
    private String sName;

    /**
     * Accessor names keep the field's lowercase first letter (getsName, not getSName); renaming
     * one changes the property name that bean introspection derives from it, for example sName
     * becomes SName.
     */
    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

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
     * A second block of fields declared in the middle of the class; its accessors follow it and
     * use the same naming pattern as those above.
     */
    private int pageSize;
    private String sParentExtendInfo;
    private String deviceId;
    private String deviceName;
    private String orgId;
    /**
     * The list-like fields here are typed Object, so they accept a value of any type; readers must
     * check the runtime type before casting, and toString prints them through their own toString.
     */
    private Object parentDeviceTypeList;
    private Object parentExtendList;
    private String sDomainType;
    /**
     * start and end are plain ints with no check that start is at most end or that either fits
     * pageSize.
     */
    private int end;
    private Object extendList;
    private Object deviceTypeList;
    private int order;
    private Object childDeviceTypeList;
    private int deviceType;
    private Object rootCodes;
    private int start;
    private String sExtendInfo;
    private String userId;
    private String parentId;
    private String sId;
    private String parentName;
    private String sCode;
    private String typeId;
    private String sIcon;
    private int currentPage;
    private boolean device;
    /**
     * The wildcard type lets any list be stored, but through this reference nothing except null
     * can be added; elements come back as Object and need a cast.
     */
    private List<?> children;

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
     * Returns the stored list itself, not a copy, so changes made through it also change this
     * object's children.
     */
    public List<?> getChildren() {
        return children;
    }

    /**
     * Keeps the caller's list reference as given; a later change to that list shows up here too.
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
     * Returns -1 until setDevOffLineCount is called, per the field initialiser above.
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

    public void setDevSumCount(int devSumCount) {
        this.devSumCount = devSumCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The text covers most fields but leaves out select, status, sName and the three device
     * counts, so those never appear when this object is logged.
     */
    @Override
    public String toString() {
        // Null String fields print as 'null' inside the quotes, for example label='null'; children
        // is printed through the list's toString, which in turn calls toString on each element.
        return "ComDevice{" +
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
                '}';
    }
}
