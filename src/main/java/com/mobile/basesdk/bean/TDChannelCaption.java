/*
 * Simple holder that pairs a channel number with its caption text, readable as public fields or
 * through getters and setters with no validation.
 */
package com.mobile.basesdk.bean;

public class TDChannelCaption {
    public String channelCaption;

    public int channelNo;

    public String getChannelCaption() {
        return channelCaption;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelCaption(String channelCaption) {
        this.channelCaption = channelCaption;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }
}
