package com.mobile.common.po;

import com.mobile.basesdk.bean.Client_DVR_TIME;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class HardPlayInfo implements java.io.Serializable {
    public String deviceId;
    public int factory_index;
    public String filename;
    public int iFileLocation;
    public int m_iAlarmType;
    public int m_iChannel;
    public int m_iDecodeType;
    public int m_iRetransmit;
    public Client_DVR_TIME m_iStarttime;
    public Client_DVR_TIME m_iStoptime;
    public int m_iStreamType;
    public int m_iType;
    public int m_iVideoQuality;
}
