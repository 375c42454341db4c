/*
 * Holds ms_parent_id, ms_id, ms_ip, ms_port, ms_caption, i_project_control, logonState and
 * isHaveChild as plain mutable fields. Every setter stores its argument unchanged with no checks,
 * so strings may be null and ints may be any value.
 */
package com.mobile.hydrology_common.bean;

/**
 * It does not implement Serializable, so passing an instance to ObjectOutputStream.writeObject
 * throws NotSerializableException.
 */
public class CMMsInfo {

    private String ms_parent_id;
    private String ms_id;
    private String ms_ip;
    private int i_project_control;
    private int ms_port;
    private String ms_caption;

    public String getMs_parent_id() {
        return ms_parent_id;
    }

    public void setMs_parent_id(String ms_parent_id) {
        this.ms_parent_id = ms_parent_id;
    }

    public String getMs_id() {
        return ms_id;
    }

    public void setMs_id(String ms_id) {
        this.ms_id = ms_id;
    }

    public String getMs_ip() {
        return ms_ip;
    }

    public void setMs_ip(String ms_ip) {
        this.ms_ip = ms_ip;
    }

    public int getI_project_control() {
        return i_project_control;
    }

    public void setI_project_control(int i_project_control) {
        this.i_project_control = i_project_control;
    }

    public int getMs_port() {
        return ms_port;
    }

    public void setMs_port(int ms_port) {
        this.ms_port = ms_port;
    }

    public String getMs_caption() {
        return ms_caption;
    }

    public void setMs_caption(String ms_caption) {
        this.ms_caption = ms_caption;
    }

    /**
     * Declared after the accessors above, which Java allows; a new instance starts with logonState
     * 0 and isHaveChild false until the setters run.
     */
    private int logonState;

    private boolean isHaveChild;

    public int getLogonState() {
        return logonState;
    }

    public void setLogonState(int logonState) {
        this.logonState = logonState;
    }

    public boolean isHaveChild() {
        return isHaveChild;
    }

    /**
     * Together with isHaveChild, this setter makes JavaBeans introspection name the boolean
     * property haveChild rather than isHaveChild.
     */
    public void setHaveChild(boolean haveChild) {
        isHaveChild = haveChild;
    }

    @Override
    public String toString() {
        // Concatenates all eight fields; a null string prints as the text null inside its quotes,
        // for example ms_id='null'.
        return "AkMsInfo{" +
                "ms_parent_id='" + ms_parent_id + '\'' +
                ", ms_id='" + ms_id + '\'' +
                ", ms_ip='" + ms_ip + '\'' +
                ", i_project_control=" + i_project_control +
                ", ms_port=" + ms_port +
                ", ms_caption='" + ms_caption + '\'' +
                ", logonState=" + logonState +
                ", isHaveChild=" + isHaveChild +
                '}';
    }
}
