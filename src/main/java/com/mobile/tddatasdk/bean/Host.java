/*
 * Holds one device's identity, captions, type and connection codes, owner and share data, and the
 * list of its Channel objects, as fields behind plain accessors with no checks. Setters keep the
 * references they are given, so the channels list passed in stays shared with the caller. Each
 * Channel can point back here through its host field, making a cycle that Java serialization
 * follows but any hand-written deep copy or traversal must stop at.
 */
package com.mobile.tddatasdk.bean;

import java.util.List;

/**
 * A device (host) of the local device list: one row of the local database's host table, with its
 * channels.
 */
public class Host implements java.io.Serializable {
    /**
     * Getter without a setter: the list is only filled without the accessors, such as by
     * deserialization, and is null otherwise.
     */
    private List<Integer> authority;
    private int bindStatus;
    /**
     * Null until setChannels is called; the list is kept by reference, so callers that add or
     * remove channels change this host's list directly.
     */
    private List<Channel> channels;
    /**
     * Stored as given; this class does not read the clock, so it stays 0 unless a caller sets it.
     */
    private long createTime;
    private String deviceName;
    private String productKey;
    private String strCaption;
    private String strId;
    private int iConnType;
    private int iDevTypeId;
    private int iSubConnType;
    private boolean share;
    /**
     * Plain counter with no increment method here; any change has to go through setUseCount.
     */
    private int useCount;
    private String ownerCaption;
    private String strAddress;
    private String strDevTypeCaption;
    private String strOwnerId;
    private String strProductId;

    public List<Integer> getAuthority() {
        return authority;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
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

    public int getiConnType() {
        return iConnType;
    }

    public void setiConnType(int iConnType) {
        this.iConnType = iConnType;
    }

    public int getiDevTypeId() {
        return iDevTypeId;
    }

    public void setiDevTypeId(int iDevTypeId) {
        this.iDevTypeId = iDevTypeId;
    }

    public int getiSubConnType() {
        return iSubConnType;
    }

    public void setiSubConnType(int iSubConnType) {
        this.iSubConnType = iSubConnType;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public String getOwnerCaption() {
        return ownerCaption;
    }

    public void setOwnerCaption(String ownerCaption) {
        this.ownerCaption = ownerCaption;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public void setStrAddress(String strAddress) {
        this.strAddress = strAddress;
    }

    public String getStrDevTypeCaption() {
        return strDevTypeCaption;
    }

    public void setStrDevTypeCaption(String strDevTypeCaption) {
        this.strDevTypeCaption = strDevTypeCaption;
    }

    public String getStrOwnerId() {
        return strOwnerId;
    }

    public void setStrOwnerId(String strOwnerId) {
        this.strOwnerId = strOwnerId;
    }

    public String getStrProductId() {
        return strProductId;
    }

    public void setStrProductId(String strProductId) {
        this.strProductId = strProductId;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }
}
