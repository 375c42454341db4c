package com.mobile.common.vo;

import com.mobile.basesdk.bean.Client_DVR_TIME;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class FileInfo implements java.io.Serializable {
    public String cardNum;
    public int ch;
    public int dataType;
    public String devId;
    public Client_DVR_TIME endTime;
    public int fileLocation;
    public String fileName;
    public int fileType;
    public int size;
    public Client_DVR_TIME startTime;
}
