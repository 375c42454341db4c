/*
 * Carries the details of one device as a flat, serializable bean: top-level device fields,
 * host_-prefixed and sub_-prefixed groups, and smart-prefixed addresses and ports. Every accessor
 * reads or writes exactly one field directly, so fields never influence each other and nothing is
 * validated. Fields declared as int default to 0. devType, devStatus, deviceType and parentType
 * are Integer and stay null until set. The two List fields are stored and returned by reference,
 * so the bean and its callers share the same list objects.
 */
package com.mobile.hydrology_common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 实求设备详情详细信息实体类
 */
public class PT_DeviceDetails implements Serializable{

    /**
     * The list object itself is held, so its implementation must also be Serializable (ArrayList
     * is) or serializing this bean throws NotSerializableException; a null list is serialized as
     * null.
     */
    private List<Integer> authority;
    private int cameraType;
    private String caption;
    /**
     * ch and chType are independent ints, both 0 until set; neither setter touches the other.
     */
    private int ch;
    private int comPort;
    private String id;
    private String parentId;
    private int typeId;
    /**
     * Kept separately from caption, host_Caption and sub_Caption; setting one leaves the others
     * unchanged.
     */
    private String devCaption;
    /**
     * Integer rather than int, so null means unset; assigning getDevType() to an int while it is
     * null throws NullPointerException during unboxing.
     */
    private Integer devType;

    private String host_Caption;
    private String host_Id;
    private String host_Ip;
    private String host_ParentId;
    private String host_Username;
    private String host_Password;
    /**
     * Ports are ints with no range check; a value outside 0..65535 is stored as given, and a port
     * that was never set reads 0.
     */
    private int host_Port;
    private int host_TypeId;

    private String sub_Caption;
    private String sub_Id;
    private String sub_Ip;
    private String sub_ParentId;
    private int sub_Port;
    private int sub_TypeId;

    /**
     * strId is a String that sits alongside the String id; the two are independent, and neither is
     * derived from the other.
     */
    private String strId;
    private int siteType;

    private String hostSubType;
    /**
     * smartClientSupIp and smartOutClientSupIp are two separate addresses, and smartClientSupPort
     * and smartPlatformPort are likewise separate ints defaulting to 0.
     */
    private String smartClientSupIp;
    private String smartOutClientSupIp;
    private String smartClientSupId;
    private int smartClientSupPort;
    private int smartPlatformPort;


    private int chType;
    private String stcd;

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this bean's authority list.
     */
    public List<Integer> getAuthority() {
        return authority;
    }

    /**
     * Keeps a reference to the caller's list, so later changes the caller makes to that list show
     * up here too.
     */
    public void setAuthority(List<Integer> authority) {
        this.authority = authority;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getCh() {
        return ch;
    }

    public void setCh(int ch) {
        this.ch = ch;
    }

    public int getComPort() {
        return comPort;
    }

    public void setComPort(int comPort) {
        this.comPort = comPort;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }


    public String getHost_Caption() {
        return host_Caption;
    }

    public void setHost_Caption(String host_Caption) {
        this.host_Caption = host_Caption;
    }

    public String getHost_Id() {
        return host_Id;
    }

    public void setHost_Id(String host_Id) {
        this.host_Id = host_Id;
    }

    public String getHost_Ip() {
        return host_Ip;
    }

    public void setHost_Ip(String host_Ip) {
        this.host_Ip = host_Ip;
    }

    public String getHost_ParentId() {
        return host_ParentId;
    }

    public void setHost_ParentId(String host_ParentId) {
        this.host_ParentId = host_ParentId;
    }

    public String getHost_Username() {
        return host_Username;
    }

    public void setHost_Username(String host_Username) {
        this.host_Username = host_Username;
    }

    public String getHost_Password() {
        return host_Password;
    }

    public void setHost_Password(String host_Password) {
        this.host_Password = host_Password;
    }

    public int getHost_Port() {
        return host_Port;
    }

    public void setHost_Port(int host_Port) {
        this.host_Port = host_Port;
    }

    public int getHost_TypeId() {
        return host_TypeId;
    }

    public void setHost_TypeId(int host_TypeId) {
        this.host_TypeId = host_TypeId;
    }

    public String getSub_Caption() {
        return sub_Caption;
    }

    public void setSub_Caption(String sub_Caption) {
        this.sub_Caption = sub_Caption;
    }

    public String getSub_Id() {
        return sub_Id;
    }

    public void setSub_Id(String sub_Id) {
        this.sub_Id = sub_Id;
    }

    public String getSub_Ip() {
        return sub_Ip;
    }

    public void setSub_Ip(String sub_Ip) {
        this.sub_Ip = sub_Ip;
    }

    public String getSub_ParentId() {
        return sub_ParentId;
    }

    public void setSub_ParentId(String sub_ParentId) {
        this.sub_ParentId = sub_ParentId;
    }

    public int getSub_Port() {
        return sub_Port;
    }

    public void setSub_Port(int sub_Port) {
        this.sub_Port = sub_Port;
    }

    public int getSub_TypeId() {
        return sub_TypeId;
    }

    public void setSub_TypeId(int sub_TypeId) {
        this.sub_TypeId = sub_TypeId;
    }

    public int getSiteType() {
        return siteType;
    }

    public void setSiteType(int siteType) {
        this.siteType = siteType;
    }

    public String getStrId() {
        return strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public String getHostSubType() {
        return hostSubType;
    }

    public void setHostSubType(String hostSubType) {
        this.hostSubType = hostSubType;
    }

    public String getSmartClientSupIp() {
        return smartClientSupIp;
    }

    public void setSmartClientSupIp(String smartClientSupIp) {
        this.smartClientSupIp = smartClientSupIp;
    }

    public String getSmartOutClientSupIp() {
        return smartOutClientSupIp;
    }

    public void setSmartOutClientSupIp(String smartOutClientSupIp) {
        this.smartOutClientSupIp = smartOutClientSupIp;
    }

    public String getSmartClientSupId() {
        return smartClientSupId;
    }

    public void setSmartClientSupId(String smartClientSupId) {
        this.smartClientSupId = smartClientSupId;
    }

    public int getSmartClientSupPort() {
        return smartClientSupPort;
    }

    public void setSmartClientSupPort(int smartClientSupPort) {
        this.smartClientSupPort = smartClientSupPort;
    }

    public int getSmartPlatformPort() {
        return smartPlatformPort;
    }

    public void setSmartPlatformPort(int smartPlatformPort) {
        this.smartPlatformPort = smartPlatformPort;
    }

    public int getChType() {
        return chType;
    }

    public void setChType(int chType) {
        this.chType = chType;
    }

    public String getStcd() {
        return stcd;
    }

    public void setStcd(String stcd) {
        this.stcd = stcd;
    }

    public String getDevCaption() {
        return devCaption;
    }

    public void setDevCaption(String devCaption) {
        this.devCaption = devCaption;
    }

    public Integer getDevType() {
        return devType;
    }

    public void setDevType(Integer devType) {
        this.devType = devType;
    }

    public Integer getDevStatus() {
        return devStatus;
    }

    public void setDevStatus(Integer devStatus) {
        this.devStatus = devStatus;
    }

    /**
     * Like getAuthority, this hands back the stored list itself, so a caller's edits are edits to
     * this bean.
     */
    public List<Integer> getDevResponsibilityList() {
        return devResponsibilityList;
    }

    public void setDevResponsibilityList(List<Integer> devResponsibilityList) {
        this.devResponsibilityList = devResponsibilityList;
    }

    /**
     * Declared after its accessors, which Java allows; it is null until setDevStatus is called.
     */
    private Integer devStatus;

    private List<Integer> devResponsibilityList;


    /**
     * deviceType is a field separate from devType; setting one does not change the other, so
     * callers must set the one they later read.
     */
    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Integer, so this is null until setParentType runs; parentId, host_ParentId and sub_ParentId
     * are separate String fields and are unaffected by it.
     */
    public Integer getParentType() {
        return parentType;
    }

    public void setParentType(Integer parentType) {
        this.parentType = parentType;
    }

    private Integer deviceType;
    private Integer parentType;

}
