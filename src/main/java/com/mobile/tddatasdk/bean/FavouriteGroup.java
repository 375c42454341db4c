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

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
