/*
 * Holds a favourite group's id, name, channel list and channel count through setters only;
 * channelCount is stored apart from channels, so nothing here keeps it equal to the list's size.
 */
package com.mobile.tddatasdk.bean;

import java.util.List;

/**
 * Bean of the data SDK.
 */
public class FavouriteGroup implements java.io.Serializable {
    private int channelCount;
    private List<Channel> channels;
    private String groupId;
    private String groupName;

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
