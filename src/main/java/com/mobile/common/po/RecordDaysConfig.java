package com.mobile.common.po;

import com.mobile.basesdk.bean.RecordDaysInfo;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class RecordDaysConfig implements java.io.Serializable {
    public int chan_type;
    public int channel;
    public int count;
    public int file_type;
    public int record_type;
    public RecordDaysInfo[] recordDaysInfos;

    public void setChan_type(int chan_type) {
        this.chan_type = chan_type;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }
}
