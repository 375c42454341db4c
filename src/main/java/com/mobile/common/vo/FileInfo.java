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

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public int getCh() {
        return ch;
    }

    public void setCh(int ch) {
        this.ch = ch;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public Client_DVR_TIME getEndTime() {
        return endTime;
    }

    public void setEndTime(Client_DVR_TIME endTime) {
        this.endTime = endTime;
    }

    public int getFileLocation() {
        return fileLocation;
    }

    public void setFileLocation(int fileLocation) {
        this.fileLocation = fileLocation;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Client_DVR_TIME getStartTime() {
        return startTime;
    }

    public void setStartTime(Client_DVR_TIME startTime) {
        this.startTime = startTime;
    }
}
