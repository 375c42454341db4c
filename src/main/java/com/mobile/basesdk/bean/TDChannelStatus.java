/*
 * Serializable record of one channel's number, status code and host id, with plain accessors and
 * no validation.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class TDChannelStatus implements Serializable {

    /**
     * 通道号
     */
    public int channelNo;

    /**
     * 通道状态
     */
    public int status;

    public String hostId;

    public int getChannelNo() {
        return channelNo;
    }

    public String getHostId() {
        return hostId;
    }

    public int getStatus() {
        return status;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Only channelNo and status are printed and hostId is left out, so statuses for the same
        // channel on different hosts log identically.
        final StringBuilder sb = new StringBuilder("TDChannelStatus{");
        sb.append("channelNo=").append(channelNo);
        sb.append(", status=").append(status);
        sb.append('}');
        return sb.toString();
    }
}
