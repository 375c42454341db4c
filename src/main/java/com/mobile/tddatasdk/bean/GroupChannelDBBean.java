/*
 * Exposes a group-to-channel record through getters only; with no setters or constructor
 * arguments, every field keeps its default (0 or null) unless filled without accessors, such as by
 * deserialization.
 */
package com.mobile.tddatasdk.bean;

/**
 * Bean of the data SDK.
 */
public class GroupChannelDBBean implements java.io.Serializable {
    private int channelNo;
    private String groupId;
    private String groupName;
    private String hostId;
    private int index;
    private int useCount;

    public int getChannelNo() {
        return channelNo;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getHostId() {
        return hostId;
    }

    public int getIndex() {
        return index;
    }

    public int getUseCount() {
        return useCount;
    }
}
