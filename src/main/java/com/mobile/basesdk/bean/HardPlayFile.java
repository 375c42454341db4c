/*
 * Holds the search conditions and playback settings for one recorded video file as a serializable
 * bean: channel, channel type, image size, file type, start and stop date and time strings, file
 * name, a window handle and a decode type. Every field is public and also has a getter and setter
 * that only read or assign it, so either path gives the same result. toString is the only method
 * with logic, and it builds a one-line summary for logging.
 */
package com.mobile.basesdk.bean;

import com.mobile.basesdk.strings.StringBuilderUtil;

import java.io.Serializable;

public class HardPlayFile  implements Serializable {
    /**
     * Fixed serial version: instances serialized with this class layout can still be read back
     * after compatible edits, and changing the value makes older serialized objects fail to
     * deserialize.
     */
    public static final long serialVersionUID = 1L;

    public String dataIcon;     //缩列图

    public int m_iChannel;     //通道
    public int m_iType;       //通道类型
    public int m_iSize;       //图象尺寸
    /**
     * Has no inline description. It is reached only through its accessors and, with id, is one of
     * the two fields that toString does not print.
     */
    public int m_iFileType;
    public String id;
    public String m_strStartDate;   //条件:开始的年月日
    public String m_strStartTime;    //条件:开始的时分秒
    public String m_strStopDate;     //停止日期 YYYYMMDD
    public String m_strStopTime;     //停止时间 HHMMSS+0
    public String m_strfilename;
    public long m_lHwnd;          //窗口句柄
    public int m_iDecodeType;    //视频文件解码方式


    public String getDataIcon() {
        return dataIcon;
    }

    public String getId() {
        return id;
    }

    public int getM_iChannel() {
        return m_iChannel;
    }

    public int getM_iDecodeType() {
        return m_iDecodeType;
    }

    public int getM_iFileType() {
        return m_iFileType;
    }

    public int getM_iSize() {
        return m_iSize;
    }

    public int getM_iType() {
        return m_iType;
    }

    public long getM_lHwnd() {
        return m_lHwnd;
    }

    public String getM_strStartDate() {
        return m_strStartDate;
    }

    public String getM_strStartTime() {
        return m_strStartTime;
    }

    public String getM_strStopDate() {
        return m_strStopDate;
    }

    public String getM_strStopTime() {
        return m_strStopTime;
    }

    public String getM_strfilename() {
        return m_strfilename;
    }

    public void setDataIcon(String dataIcon) {
        this.dataIcon = dataIcon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setM_iChannel(int m_iChannel) {
        this.m_iChannel = m_iChannel;
    }

    public void setM_iDecodeType(int m_iDecodeType) {
        this.m_iDecodeType = m_iDecodeType;
    }

    public void setM_iFileType(int m_iFileType) {
        this.m_iFileType = m_iFileType;
    }

    public void setM_iSize(int m_iSize) {
        this.m_iSize = m_iSize;
    }

    public void setM_iType(int m_iType) {
        this.m_iType = m_iType;
    }

    public void setM_lHwnd(long m_lHwnd) {
        this.m_lHwnd = m_lHwnd;
    }

    public void setM_strStartDate(String m_strStartDate) {
        this.m_strStartDate = m_strStartDate;
    }

    public void setM_strStartTime(String m_strStartTime) {
        this.m_strStartTime = m_strStartTime;
    }

    public void setM_strStopDate(String m_strStopDate) {
        this.m_strStopDate = m_strStopDate;
    }

    public void setM_strStopTime(String m_strStopTime) {
        this.m_strStopTime = m_strStopTime;
    }

    public void setM_strfilename(String m_strfilename) {
        this.m_strfilename = m_strfilename;
    }

    @Override
    public String toString() {
        // The text starts with the "Video [" seed passed to StringBuilderUtil.createBuilder. It
        // prints the stop date and time before the start date and time, and leaves out id and
        // m_iFileType.
        return StringBuilderUtil.createBuilder("Video [dataIcon=")
                .append(dataIcon).append(",m_iChannel=")
                .append(m_iChannel).append(",m_iType=").append(m_iType)
                .append(",m_iSize=").append(m_iSize).append(",m_strStopDate=")
                .append(m_strStopDate).append(",m_strStoptime=")
                .append(m_strStopTime).append(",m_strStartDate=")
                .append(m_strStartDate).append(",m_strStarttime=")
                .append(m_strStartTime).append(",m_strfilename=").append(m_strfilename)
                .append(",m_lHwnd=").append(m_lHwnd).
                        append(",m_iDecodeType=").append(m_iDecodeType).append("]").toString();
    }
}
