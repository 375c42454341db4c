/*
 * Describes one storage server in the list that RemotePlayModel parses with Gson and hands to the
 * presenter, plus a selection flag isChoose that starts as false. Gson fills the fields by name,
 * so sId, typeId, sName and sDeviceId must match the JSON keys.
 */
package com.dranonix.hydrology_video.business.remoteplay.model;

/**
 *存储服务器列表
 */
public class StorageServerInfo {

    /**
     * 是否被选择
     */
    private boolean isChoose;

    /**
     * 存储服务器id
     */
    private String                sId;

    /**
     * 存储类型
     */
    private String typeId;

    /**
     * 存储服务器名称
     */
    private String                sName;

    /**
     * 存储服务器Id
     */
    private String                sDeviceId;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    /**
     * Reads sId. This accessor drops the s prefix that getsName and getsDeviceId keep.
     */
    public String getId() {
        return sId;
    }

    public void setId(String sId) {
        this.sId = sId;
    }


    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsDeviceId() {
        return sDeviceId;
    }

    public void setsDeviceId(String sDeviceId) {
        this.sDeviceId = sDeviceId;
    }
}
