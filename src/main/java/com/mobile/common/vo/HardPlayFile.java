/*
 * Serializable record of one recorded file: channel, type and file-type codes, size, separate
 * start and stop date and time strings, a file name, a long handle and a decode type. Most fields
 * are public and also have getters and setters, so callers can write either way and both reach the
 * same storage. No setter checks its input. toString gathers most fields into one "Video [...]"
 * line for logging; id, needUnfreeze and m_iFileType are not part of it.
 */
package com.mobile.common.vo;

import java.io.Serializable;

public class HardPlayFile implements Serializable{
    /**
     * Fixed at 1, so adding or removing fields does not by itself make earlier serialized
     * instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String dataIcon;
    /**
     * A boxed Boolean starts as null rather than false, so getNeedUnfreeze can return null and
     * unboxing it unchecked throws NullPointerException.
     */
    private Boolean needUnfreeze;
    public int m_iChannel;
    public int m_iType;
    public int m_iFileType;
    public int m_iSize;
    /**
     * Dates and times are kept as separate strings, and no format is checked anywhere in this
     * class.
     */
    public String m_strStopDate;
    public String m_strStopTime;
    public String m_strStartDate;
    public String m_strStartTime;
    public String m_strfilename;
    public long m_lHwnd;
    public int m_iDecodeType;
    
    public String getM_strfilename() {
        return m_strfilename;
    }

    public void setM_strfilename(String m_strfilename) {
        this.m_strfilename = m_strfilename;
    }

    public String getM_strStartDate() {
        return m_strStartDate;
    }

    public void setM_strStartDate(String m_strStartDate) {
        this.m_strStartDate = m_strStartDate;
    }

    public String getM_strStopDate() {
        return m_strStopDate;
    }

    public void setM_strStopDate(String m_strStopDate) {
        this.m_strStopDate = m_strStopDate;
    }

    public String getM_strStartTime() {
        return m_strStartTime;
    }

    public void setM_strStartTime(String m_strStartTime) {
        this.m_strStartTime = m_strStartTime;
    }

    public String getM_strStopTime() {
        return m_strStopTime;
    }

    public void setM_strStopTime(String m_strStopTime) {
        this.m_strStopTime = m_strStopTime;
    }

    public int getM_iSize() {
        return m_iSize;
    }

    public void setM_iSize(int m_iSize) {
        this.m_iSize = m_iSize;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDataIcon() {
        return dataIcon;
    }

    public Boolean getNeedUnfreeze() {
        return needUnfreeze;
    }
    
    public void setNeedUnfreeze(Boolean needUnfreeze) {
        this.needUnfreeze = needUnfreeze;
    }

    public void setDataIcon(String dataIcon) {
        this.dataIcon = dataIcon;
    }
    
    

    public int getM_iChannel() {
        return m_iChannel;
    }

    public void setM_iChannel(int m_iChannel) {
        this.m_iChannel = m_iChannel;
    }

    public int getM_iType() {
        return m_iType;
    }

    /**
     * m_iFileType is set and read only here; toString leaves it out.
     */
    public void setM_iFileType(int m_iFileType){
    	this.m_iFileType = m_iFileType;
    }
    public int getM_iFileType(){
    	return this.m_iFileType;
    }
    
    public void setM_iType(int m_iType) {
        this.m_iType = m_iType;
    }

    public long getM_lHwnd() {
        return m_lHwnd;
    }

    public void setM_lHwnd(long m_lHwnd) {
        this.m_lHwnd = m_lHwnd;
    }

    public int getM_iDecodeType() {
        return m_iDecodeType;
    }

    public void setM_iDecodeType(int m_iDecodeType) {
        this.m_iDecodeType = m_iDecodeType;
    }

    /**
     * Null strings print as "null", and the int and long fields print their numbers, including the
     * default 0.
     */
    @Override
    public String toString() {
        return "Video [dataIcon=" + dataIcon
                + ",m_iChannel=" + m_iChannel 
                + ",m_iType=" + m_iType 
                + ",m_iSize=" + m_iSize 
                + ",m_strStopDate=" + m_strStopDate 
                + ",m_strStoptime=" + m_strStopTime 
                + ",m_strStartDate=" + m_strStartDate 
                + ",m_strStarttime=" + m_strStartTime 
                + ",m_strfilename=" +m_strfilename
                + ",m_lHwnd=" +m_lHwnd
                + ",m_iDecodeType=" +m_iDecodeType
                + "]";
    }
    
    
}
