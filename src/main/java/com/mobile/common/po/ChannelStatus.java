package com.mobile.common.po;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class ChannelStatus implements java.io.Serializable {
    private int[] chnState;
    private int channel;
    private int streamType;

    public int[] getChnState() {
        return chnState;
    }

    public void setChnState(int[] chnState) {
        this.chnState = chnState;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
