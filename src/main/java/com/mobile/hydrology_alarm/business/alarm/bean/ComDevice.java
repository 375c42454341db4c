/*
 * Holds one node of an organization-and-device tree together with the paging and filter values
 * that go with a tree query. It is a mutable bean whose only logic is getters, setters and
 * toString. Each setter stores its argument unchanged and each getter returns it, so nothing
 * checks ids, ranges or nulls, and no field ever updates another. Nodes nest through the children
 * list, so a whole tree can be built from these objects. Implementing Serializable lets Java
 * serialization write a node, but only if every value reachable from the Object-typed fields and
 * from children is serializable as well.
 */
package com.mobile.hydrology_alarm.business.alarm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备组织结构关系
 */
public class ComDevice implements Serializable {
    private String sName;//组织机构树 名字
    /**
     * Kept as a String, not a boolean, so its meaning rests on whatever text the caller stores;
     * the class never reads or interprets it.
     */
    private String iDisable; //是否禁用
    private String label;
    private String sTag; //机构Id 请求
    private String sValue;
    private String value;
    /**
     * Defaults to false, so a node counts as permitted until setNoPermission(true) is called.
     */
    private boolean noPermission; //没有权限 判断

    private String typeName; //设备类型名
    private String caption; //设备名
    /**
     * pageSize, start, end and currentPage all start at 0 and are independent of one another:
     * setting currentPage, for instance, leaves start and end exactly as they were, so callers
     * must keep the four consistent themselves.
     */
    private int pageSize; //每页数量
    private String sParentExtendInfo;
    private String deviceId;
    private String deviceName; // 设备名称
    /**
     * orgId, parentId and parentName are plain values; nothing links a node in children back to
     * the node that holds it, so these must be filled in by the caller if they are needed.
     */
    private String orgId;//设备所关联的组织结构节点

    /**
     * The Object-typed fields accept any value and are never cast here; toString prints each
     * through its own toString, or as null when unset.
     */
    private Object parentDeviceTypeList;
    private Object parentExtendList;
    private String sDomainType; //配置域类别
    private int end; //查询条目结束数
    private String id; //唯一标识
    private Object extendList;
    private Object deviceTypeList; // 设备类型
    private int order; //排序字段
    private Object childDeviceTypeList;
    private int deviceType;
    private Object rootCodes;
    private boolean needDetail;
    private int start; // 查询条目开始数
    private String sExtendInfo; //扩展信息
    private String userId; //用户Id
    private String parentId; //父节点Id
    private String sId;//组织节点唯一标识符
    private String parentName;
    private String sCode; // 设备编号
    private String typeId; //机构类型Id
    private String sIcon;
    private int currentPage;
    /**
     * An independent flag: the class does not derive it from deviceId, deviceType or whether
     * children is empty.
     */
    private boolean device; //是否单设备
    /**
     * The wildcard type lets a caller read elements only as Object. The setter keeps the given
     * list itself, not a copy, so the caller and this node share one list and later changes made
     * through either show up in both.
     */
    private List<?> children; //子节点


    /**
     * Separate from status below: setSelect never touches status and setStatus never touches
     * select, so code that tracks selection must update whichever of the two it later reads.
     */
    private boolean select;//是否被选择上了

    /**
     * The three counts start at -1 rather than 0, so until a setter runs a reader gets -1, a value
     * no real device count can take, and can tell a missing count from a genuine zero.
     */
    private int devOffLineCount=-1;//离线
    private int devOnLineCount=-1;//上线
    private int devSumCount=-1;//摄像机总数
    /**
     * The setter accepts any int; only the starting value of 0 is fixed here, and nothing limits
     * the field to 0 or 1.
     */
    private int status = 0; //状态0 未选中 1选中  默认未选中

    /**
     * A lowercase letter right after get, as in getsName, is what JavaBeans introspection maps to
     * the property sName, matching the field; renaming this to getSName would make that property
     * SName instead, since both leading letters would then be capitals.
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
     * Returns the stored list itself, so changes made through the returned list alter this node's
     * children.
     */
    public List<?> getChildren() {
        return children;
    }

    public void setChildren(List<?> children) {
        this.children = children;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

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

    @Override
    public String toString() {
        // Lists most fields for logging but leaves out sName, select, status and the three device
        // counts, so those never show in this text. children is printed through the list's own
        // toString, so nested nodes print in turn and a deep tree gives long output.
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
