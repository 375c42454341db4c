package com.mobile.common.po;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class ChannelCaption implements java.io.Serializable {
    private byte[] captionByte;

    public byte[] getCaptionByte() {
        return captionByte;
    }
}
