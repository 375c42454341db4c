package com.mobile.common.po;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class ConfigOsdInfo implements java.io.Serializable {
    public byte[] caption_byte;
}
