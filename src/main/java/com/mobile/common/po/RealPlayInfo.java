package com.mobile.common.po;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class RealPlayInfo implements java.io.Serializable {
    public int factory_index;
    public int m_count;
    public int m_iChannel;
    public int m_iDecode_type;
    public int m_iStream_type;
    public int m_lHwnd;
}
