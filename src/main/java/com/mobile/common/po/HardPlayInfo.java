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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getFactory_index() {
        return factory_index;
    }

    public void setFactory_index(int factory_index) {
        this.factory_index = factory_index;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getiFileLocation() {
        return iFileLocation;
    }

    public void setiFileLocation(int iFileLocation) {
        this.iFileLocation = iFileLocation;
    }

    public int getM_iAlarmType() {
        return m_iAlarmType;
    }

    public void setM_iAlarmType(int m_iAlarmType) {
        this.m_iAlarmType = m_iAlarmType;
    }

    public int getM_iChannel() {
        return m_iChannel;
    }

    public void setM_iChannel(int m_iChannel) {
        this.m_iChannel = m_iChannel;
    }

    public int getM_iDecodeType() {
        return m_iDecodeType;
    }

    public void setM_iDecodeType(int m_iDecodeType) {
        this.m_iDecodeType = m_iDecodeType;
    }

    public int getM_iRetransmit() {
        return m_iRetransmit;
    }

    public void setM_iRetransmit(int m_iRetransmit) {
        this.m_iRetransmit = m_iRetransmit;
    }

    public Client_DVR_TIME getM_iStarttime() {
        return m_iStarttime;
    }

    public void setM_iStarttime(Client_DVR_TIME m_iStarttime) {
        this.m_iStarttime = m_iStarttime;
    }

    public Client_DVR_TIME getM_iStoptime() {
        return m_iStoptime;
    }

    public void setM_iStoptime(Client_DVR_TIME m_iStoptime) {
        this.m_iStoptime = m_iStoptime;
    }

    public int getM_iStreamType() {
        return m_iStreamType;
    }

    public void setM_iStreamType(int m_iStreamType) {
        this.m_iStreamType = m_iStreamType;
    }

    public int getM_iType() {
        return m_iType;
    }

    public void setM_iType(int m_iType) {
        this.m_iType = m_iType;
    }

    public int getM_iVideoQuality() {
        return m_iVideoQuality;
    }

    public void setM_iVideoQuality(int m_iVideoQuality) {
        this.m_iVideoQuality = m_iVideoQuality;
    }
}
