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

    public int getFactory_index() {
        return factory_index;
    }

    public void setFactory_index(int factory_index) {
        this.factory_index = factory_index;
    }

    public int getM_count() {
        return m_count;
    }

    public void setM_count(int m_count) {
        this.m_count = m_count;
    }

    public int getM_iChannel() {
        return m_iChannel;
    }

    public void setM_iChannel(int m_iChannel) {
        this.m_iChannel = m_iChannel;
    }

    public int getM_iDecode_type() {
        return m_iDecode_type;
    }

    public void setM_iDecode_type(int m_iDecode_type) {
        this.m_iDecode_type = m_iDecode_type;
    }

    public int getM_iStream_type() {
        return m_iStream_type;
    }

    public void setM_iStream_type(int m_iStream_type) {
        this.m_iStream_type = m_iStream_type;
    }

    public int getM_lHwnd() {
        return m_lHwnd;
    }

    public void setM_lHwnd(int m_lHwnd) {
        this.m_lHwnd = m_lHwnd;
    }
}
