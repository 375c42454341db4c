/*
 * Holds the settings for one playback request: type, time range, device, file name, location, file
 * type and password. Each constructor fills only a subset and leaves the rest at their defaults:
 * time-based type, null times, empty strings, location 0 and file type 1.
 */
package com.mobile.basesdk.bean;

import com.mobile.basesdk.config.TDConstants;

import java.util.Calendar;

/**
 * 设置录播参数
 */
public class TDPlaybackParam {

    /**
     * 回放类型：时间回放或事件回放
     */
    public int playbackType = TDConstants.TDPlayBackType.TDPlaybackTypeTime.getValue();
    /**
     * 开始时间
     */
    public Calendar startTime = null;
    /**
     * 结束时间
     */
    public Calendar endTime = null;
    /**
     * 设备Id
     */
    public String devId = "";
    /**
     * 文件名
     */
    public String fileName = "";
    /**
     * 文件位置
     */
    public int fileLocation = 0;
    /**
     * 录像密码
     */
    public String password = "";

    /**
     * 根据文件回放时，文件类型
     */
    public int fileType = 1;

    /**
     * Every field keeps its default, so both times are null until set.
     */
    public TDPlaybackParam() {
    }

    /**
     * @param playbackType 时间回放：{@link com.mobile.basesdk.config.TDConstants.TDPlayBackType#TDPlaybackTypeTime}
     * @param startTime    开始时间
     * @param endTime      结束时间
     */
    public TDPlaybackParam(int playbackType, Calendar startTime, Calendar endTime) {
        // Device, file name and password stay empty, location stays 0 and file type stays 1.
        this.startTime = startTime;
        this.endTime = endTime;
        this.playbackType = playbackType;
    }

    /**
     * @param playbackType 时间回放是 {@link com.mobile.basesdk.config.TDConstants.TDPlayBackType#TDPlaybackTypeTime}
     * @param startTime    开始时间
     * @param endTime      结束时间
     * @param password     录像密码
     */
    public TDPlaybackParam(int playbackType, Calendar startTime, Calendar endTime, String password) {
        this.startTime = startTime;
        this.endTime = endTime;
        // Adds only the password; the device and file fields keep their defaults.
        this.password = password;
        this.playbackType = playbackType;
    }

    /**
     * @param playbackType 时间回放是 {@link com.mobile.basesdk.config.TDConstants.TDPlayBackType#TDPlaybackTypeTime}
     * @param startTime    开始时间
     * @param endTime      结束时间
     * @param devId        设备Id
     * @param fileLocation 文件位置
     */
    public TDPlaybackParam(int playbackType, Calendar startTime, Calendar endTime, String devId, int fileLocation) {
        this.playbackType = playbackType;
        this.startTime = startTime;
        this.endTime = endTime;
        // The file name and password stay empty and fileType stays 1.
        this.devId = devId;
        this.fileLocation = fileLocation;
    }

    /**
     * @param playbackType 时间回放是 {@link com.mobile.basesdk.config.TDConstants.TDPlayBackType#TDPlaybackTypeTime}
     * @param startTime    开始时间
     * @param endTime      结束时间
     * @param devId        设备Id
     * @param fileName     文件名
     * @param fileLocation 文件位置
     * @param fileType     根据文件回放时，文件类型
     */
    public TDPlaybackParam(int playbackType, Calendar startTime, Calendar endTime, String devId, String fileName, int fileLocation, int fileType) {
        this.playbackType = playbackType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.devId = devId;
        // Only this constructor sets fileName and fileType; the password still stays empty.
        this.fileName = fileName;
        this.fileLocation = fileLocation;
        this.fileType = fileType;
    }

    public String getDevId() {
        return devId;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public int getFileLocation() {
        return fileLocation;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public String getPassword() {
        return password;
    }

    /**
     * @return 回放类型
     */
    public int getPlaybackType() {
        return playbackType;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }

    public void setFileLocation(int fileLocation) {
        this.fileLocation = fileLocation;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlaybackType(int playbackType) {
        this.playbackType = playbackType;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Every field is printed, the password included. The Calendar values use
        // Calendar.toString, or print null when unset.
        return "TDPlaybackParam{" +
                "playbackType=" + playbackType +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", devId='" + devId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileLocation=" + fileLocation +
                ", password='" + password + '\'' +
                ", fileType=" + fileType +
                '}';
    }
}
