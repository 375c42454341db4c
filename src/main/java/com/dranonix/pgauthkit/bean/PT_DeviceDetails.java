/*
 * Carries the details of one device node as a serializable bean with four groups of data. These
 * are the node itself (ids, caption, level, channel, camera type and rights), its host (caption,
 * ids, address, login, port, type, site type and subtype), a sub-level record with its own ids,
 * address, port and type, and the ClientSup endpoint plus a platform port. The class only stores
 * and returns values. It neither checks them nor links the groups, so a host_Id need not match
 * parentId unless the code that fills the object makes it so.
 */
package com.dranonix.pgauthkit.bean;

import java.io.Serializable;
import java.util.List;

public class PT_DeviceDetails implements Serializable {

    /**
     * Ids are Strings, while typeId and the other type fields are ints. No equals or hashCode is
     * defined, so two instances with the same id are still distinct in sets and maps.
     */
    private String id;
    private String parentId;
    private String caption;
    private String strId;
    private int typeId; // 设备层级

    private int comPort;
    private int cameraType;
    private int ch;   // 通道号
    private int chType;  // 通道类型
    /**
     * Rights are a list of Integer codes kept by reference. setAuthority stores the caller's list
     * and getAuthority returns that same object, so changes made through either side are shared.
     * Null is accepted and returned as-is. For serialization to succeed, the list object actually
     * stored must itself be serializable.
     */
    private List<Integer> authority;


    /**
     * Host fields repeat the node's id, caption, ip and parent layout with a host_ prefix. The
     * underscore names carry through to the accessors, as in getHost_Ip.
     */
    private String host_Caption;
    private String host_Id;
    private String host_Ip;
    private String host_ParentId;

    private String host_Username;
    private String host_Password;
    /**
     * Port values take any int with no range check, and 0 is what an unset port reads as.
     */
    private int host_Port;
    private int host_TypeId;
    /**
     * siteType sits with the host group but has no host_ prefix, and its accessors are
     * getSiteType/setSiteType.
     */
    private int siteType;
    private String hostSubType;  // 视频主机子类型


    /**
     * Sub fields mirror the host group minus login data: there is no username, password or
     * subtype.
     */
    private String sub_Caption;
    private String sub_Id;
    private String sub_Ip;
    private String sub_ParentId;
    private int sub_Port;
    private int sub_TypeId;

    /**
     * Both ClientSup addresses share the single smartClientSupPort and smartClientSupId below, and
     * nothing here picks which address to use.
     */
    private String smartClientSupIp;   /** 设备STNClientSup地址 ==> 内网 **/
    private String smartOutClientSupIp;   /** 设备STNClientSup外网地址 ==> 外网 **/
    private String smartClientSupId;   /** 设备STNClientSupID **/
    private int smartClientSupPort;   /** 设备STNClientSup端口 **/
    /**
     * The platform port is stored next to the ClientSup fields but separately from
     * smartClientSupPort, and both default to 0.
     */
    private int smartPlatformPort;



    public List<Integer> getAuthority() {
        return authority;
    }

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
}
