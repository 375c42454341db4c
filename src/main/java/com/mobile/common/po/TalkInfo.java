package com.mobile.common.po;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class TalkInfo implements java.io.Serializable {
    public int bit_per_sample;
    public int channels;
    public int factory_index;
    public int m_blCapture;
    public int m_blPlay;
    public int samples_per_sec;
}
