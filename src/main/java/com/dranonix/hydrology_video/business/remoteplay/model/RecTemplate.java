/*
 * Holds one recording segment from the record-template request: the camera, a data type, and the
 * storage server that holds it, given by ID, IP, port and SID. RemotePlayModel fills it through
 * Gson as the list inside a BaseBean. Gson matches the private field names against the JSON keys,
 * so a renamed field silently keeps its default value. The template details stay a single unparsed
 * String.
 */
package com.dranonix.hydrology_video.business.remoteplay.model;

/**
 * 录像片段
 */
public class RecTemplate {

    /**相机ID*/
    private String cameraId;

    /**数据类型*/
    private int dataType;

    /**录像模板信息*/
    private String recDownFileTemplateVos;

    /**存储服务器ID*/
    private String storageServerId;

    /**存储服务器IP*/
    private String storageServerIp;

    /**存储服务器端口号*/
    private int storageServerPort;

    /**存储服务器SID*/
    private String storageServerSid;


    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Returns the raw String as Gson read it; nothing in this class parses it further.
     */
    public String getRecDownFileTemplateVos() {
        return recDownFileTemplateVos;
    }

    public void setRecDownFileTemplateVos(String recDownFileTemplateVos) {
        this.recDownFileTemplateVos = recDownFileTemplateVos;
    }

    public String getStorageServerId() {
        return storageServerId;
    }

    public void setStorageServerId(String storageServerId) {
        this.storageServerId = storageServerId;
    }

    public String getStorageServerIp() {
        return storageServerIp;
    }

    public void setStorageServerIp(String storageServerIp) {
        this.storageServerIp = storageServerIp;
    }

    /**
     * Stays 0 when the response has no port key, because the field is a primitive int.
     */
    public int getStorageServerPort() {
        return storageServerPort;
    }

    public void setStorageServerPort(int storageServerPort) {
        this.storageServerPort = storageServerPort;
    }

    public String getStorageServerSid() {
        return storageServerSid;
    }

    public void setStorageServerSid(String storageServerSid) {
        this.storageServerSid = storageServerSid;
    }

    /**
     * String fields are wrapped in quotes, so a null field prints as 'null' and cannot be told
     * apart from the text "null".
     */
    @Override
    public String toString() {
        return "RecTemplate{" +
                "cameraId='" + cameraId + '\'' +
                ", dataType=" + dataType +
                ", recDownFileTemplateVos='" + recDownFileTemplateVos + '\'' +
                ", storageServerId='" + storageServerId + '\'' +
                ", storageServerIp='" + storageServerIp + '\'' +
                ", storageServerPort=" + storageServerPort +
                ", storageServerSid='" + storageServerSid + '\'' +
                '}';
    }
}
