/*
 * Keeps one channel's data as private fields behind getters and setters, with a shallow clone as
 * its only logic. Setters store the reference they are given, so lists and objects passed in stay
 * shared with the caller. A channel refers to its Host through host while Host keeps its channels
 * in a list, so the two objects point at each other; Java serialization follows such cycles, but
 * any hand-written deep copy or traversal has to stop at the back reference.
 */
package com.mobile.tddatasdk.bean;

import com.mobile.basesdk.bean.Client_DVR_TIME;

import java.util.List;

/**
 * A channel of a host: one row of the local database's channel table, plus the platform logon
 * details and play state that the video screens keep on it.
 */
public class Channel implements java.io.Serializable, Cloneable {
    /**
     * Kept by reference: setAuthority and getAuthority hand the same list in and out, and a clone
     * shares it too, so a change made through any holder shows in all of them.
     */
    private List<Integer> authority;
    private String clientSupId;
    private String clientSupIp;
    private int clientSupPort;
    private int devClientType;
    private String devSupId;
    /**
     * Back reference to the owning host; with Host.channels it forms a cycle, and clone copies
     * only the reference, so a cloned channel still points at the same Host object.
     */
    private Host host;
    private String hostSubType;
    private String imagePath;
    private int index;
    private String nvrId;
    private String recordFileName;
    /**
     * Kept by reference, so an original channel and its clone hold the same time object; replacing
     * it through setRecordStartTime on one leaves the other's reference unchanged.
     */
    private Client_DVR_TIME recordStartTime;
    private String smartClientSupId;
    private String smartClientSupIp;
    private int smartClientSupPort;
    private int smartPlatformPort;
    /**
     * Boxed, unlike the other numbers, so it is null until set; unboxing getStatus() into an int
     * before a value is set throws a NullPointerException.
     */
    private Integer status;
    private String strCaption;
    private String strId;
    private int iNum;
    private boolean select;
    private String hostId;

    public List<Integer> getAuthority() {
        return authority;
    }

    public void setAuthority(List<Integer> authority) {
        this.authority = authority;
    }

    public String getClientSupId() {
        return clientSupId;
    }

    public void setClientSupId(String clientSupId) {
        this.clientSupId = clientSupId;
    }

    public String getClientSupIp() {
        return clientSupIp;
    }

    public void setClientSupIp(String clientSupIp) {
        this.clientSupIp = clientSupIp;
    }

    public int getClientSupPort() {
        return clientSupPort;
    }

    public void setClientSupPort(int clientSupPort) {
        this.clientSupPort = clientSupPort;
    }

    /**
     * There is no matching setter in this class, so code going through the accessors reads the
     * default 0 unless the field was filled without a setter, such as by deserialization.
     */
    public int getDevClientType() {
        return devClientType;
    }

    public String getDevSupId() {
        return devSupId;
    }

    public void setDevSupId(String devSupId) {
        this.devSupId = devSupId;
    }

    public Host getHost() {
        return host;
    }

    public void setHost(Host host) {
        this.host = host;
    }

    public String getHostSubType() {
        return hostSubType;
    }

    public void setHostSubType(String hostSubType) {
        this.hostSubType = hostSubType;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getNvrId() {
        return nvrId;
    }

    public void setNvrId(String nvrId) {
        this.nvrId = nvrId;
    }

    public String getRecordFileName() {
        return recordFileName;
    }

    public void setRecordFileName(String recordFileName) {
        this.recordFileName = recordFileName;
    }

    public Client_DVR_TIME getRecordStartTime() {
        return recordStartTime;
    }

    public void setRecordStartTime(Client_DVR_TIME recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public String getSmartClientSupId() {
        return smartClientSupId;
    }

    public void setSmartClientSupId(String smartClientSupId) {
        this.smartClientSupId = smartClientSupId;
    }

    public String getSmartClientSupIp() {
        return smartClientSupIp;
    }

    public void setSmartClientSupIp(String smartClientSupIp) {
        this.smartClientSupIp = smartClientSupIp;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStrCaption() {
        return strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public String getStrId() {
        return strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public int getiNum() {
        return iNum;
    }

    public void setiNum(int iNum) {
        this.iNum = iNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    @Override
    public Channel clone() {
        try {
            return (Channel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
