/*
 * Describes one audio clip for playback or upload: its kind, progress, id, names, source URL, FTP
 * user name and password, file size, the channels it applies to, and a UI selection flag. Fields
 * are public and mirrored by getters and setters that do no checking. toString lists every field
 * in declaration order for logging.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;
import java.util.Arrays;

public class RecordingAudioEx implements Serializable {

    public int recordingType;// 1-代表独特音频播放，2-代表通道音频播放
    public int progress; //如果是通道音频,则此函数作为进度0-100初始化进度条
    public int audioId;//对应音频ID
    public String audioName;
    public String audioUrl;
    public String newName;
    public String ftpUname;
    public String ftpPwd;
    public int fileSize;
    /**
     * chanNum is kept apart from channels. No code here keeps it equal to channels.length.
     */
    public int chanNum;
    /**
     * The setter stores the caller's array reference, so later changes to that array show through
     * getChannels.
     */
    public int [] channels;
    /**
     * The isSelect()/setSelect() pair follows the boolean bean pattern, so bean-based tools see
     * this as a property named select.
     */
    public boolean isSelect;


    public int getAudioId() {
        return audioId;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getChanNum() {
        return chanNum;
    }

    public int[] getChannels() {
        return channels;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getFtpPwd() {
        return ftpPwd;
    }

    public String getFtpUname() {
        return ftpUname;
    }

    public String getNewName() {
        return newName;
    }

    public int getProgress() {
        return progress;
    }

    public int getRecordingType() {
        return recordingType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setChanNum(int chanNum) {
        this.chanNum = chanNum;
    }

    public void setChannels(int[] channels) {
        this.channels = channels;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFtpPwd(String ftpPwd) {
        this.ftpPwd = ftpPwd;
    }

    public void setFtpUname(String ftpUname) {
        this.ftpUname = ftpUname;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRecordingType(int recordingType) {
        this.recordingType = recordingType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and a null string prints as 'null'. The ints,
        // the array and the boolean print bare.
        return "RecordingAudioEx{" + "recordingType=" +
                recordingType + ", progress=" + progress + ", audioId=" +
                audioId + ", audioName='" + audioName + '\'' + ", audioUrl=" +
                "'" + audioUrl + '\'' + ", newName='" + newName + '\'' +
                ", ftpUname='" + ftpUname + '\'' + ", ftpPwd='" + ftpPwd + '\'' +
                ", fileSize=" + fileSize + ", chanNum=" + chanNum + ", channels=" +
                Arrays.toString(channels) + ", isSelect=" + isSelect + '}';
    }
}
