/*
 * Holds one node of a device listing as a Serializable bean: plain getters and setters over
 * string, int, boolean, Object and List fields, with no logic between them. The only behavior is
 * ordering. compareTo puts every item whose deviceType is 5 ahead of all others, and because
 * compareWith returns 0 it treats items inside each group as equal. Sorting with the stable
 * List.sort therefore yields the type-5 items first and the rest after, each group in its incoming
 * order. toString prints most fields for logging.
 */
package com.mobile.hydrology_albums.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if children and every Object-typed field hold
 * serializable values or null; otherwise writeObject throws NotSerializableException.
 */
public class ComDevice implements Serializable ,Comparable<ComDevice>{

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
     * Declared as List<?>, so code reading through getChildren gets elements typed as Object and
     * cannot add anything but null.
     */
    private List<?> children;
    /**
     * Defaults to false and is not part of toString output.
     */
    private boolean select;

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    /**
     * Declared after its accessors, which Java allows; unlike most fields it does not appear in
     * toString.
     */
    private String sName;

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
     * The paging values start, end, pageSize and currentPage are plain ints stored without any
     * range or consistency check, so a caller may set end below start or a negative page.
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
     * Object-typed accessors pass the value through unchanged, so callers must cast to the
     * concrete type they expect and handle null.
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
     * compareTo reads this value directly: 5 sorts ahead of every other value, and all other
     * values rank equally with each other.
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
     * Returns the stored reference itself, so changes made through the returned list are visible
     * in this object.
     */
    public List<?> getChildren() {
        return children;
    }

    /**
     * Keeps the caller's list reference; later edits to that list change this object's children
     * too.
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
     * Returns -1 until setDevOffLineCount runs, which separates a count that was never set from a
     * reported 0.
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
     * Stores the total independently; nothing here checks that it equals the online plus offline
     * counts.
     */
    public void setDevSumCount(int devSumCount) {
        this.devSumCount = devSumCount;
    }

    /**
     * These fields sit after the methods but behave like the ones above; all start at Java
     * defaults (0, false or null).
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
     * Orders by group only, so distinct objects can compare as 0 even though equals is not
     * overridden. In a TreeSet or TreeMap, two different non-5 items count as the same key, and
     * only the first one added is kept. Example: deviceTypes [3, 5, 1, 5] sorted with List.sort
     * become [5, 5, 3, 1], each group in its original order.
     */
    @Override
    public int compareTo(ComDevice device) {
        // A null argument ranks below this object, so this method itself does not throw on null.
        if (device == null) {
            return 1;
        }

        // 判断是否为同一个对象
        if (device == this) {
            // Short-circuits for the same instance; the branches below would also give 0 here,
            // since both sides share one deviceType and compareWith returns 0.
            return 0;
        }
        // There are four cases, split by whether each side has deviceType 5. If both or neither
        // do, the result comes from compareWith; otherwise the type-5 side comes first.
        if (device.deviceType == 5) {
            if (this.deviceType == 5) {
                return compareWith(this.caption, device.caption);
            } else {
                // The other item is 5 and this one is not, so a positive result places this after
                // it; this type 3 against other type 5 gives 1.
                return 1;
            }
        } else {
            if (this.deviceType == 5) {
                // This item is 5 and the other is not, so a negative result places this first.
                return -1;
            } else {
                return compareWith(this.caption, device.caption);
            }
        }
    }

    /**
     * Prints almost every field for logging, but sName, select, status and the three count fields
     * are left out, so instances differing only there print the same. Null strings appear as
     * 'null' inside quotes.
     */
    @Override
    public String toString() {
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

    /**
     * These six string fields default to null and are only read and written through their
     * accessors and toString.
     */
    private String parentId;
    private String sId;
    private String parentName;
    private String sCode;
    private String typeId;
    private String sIcon;

    /**
     * Explicitly 0, which matches the int default; neither compareTo nor toString reads it.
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
        // Because this returns 0 for any pair, null captions included, compareTo never
        // dereferences a caption and cannot throw when one is null.
        return 0;
    }
}
