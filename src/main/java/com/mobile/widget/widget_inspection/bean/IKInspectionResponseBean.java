/*
 * Carries one inspection record as flat fields. Most are named in upper case with underscores and
 * four in camelCase. There is no logic: each getter returns its field, each setter stores its
 * argument, and toString prints all twenty-nine fields. The values overlap those of
 * IKInspectionDetailBean.InspectionBean, but some types differ; for example, STATUS is a String
 * here while iStatus is an int there, so copying between them needs explicit conversion.
 */
package com.mobile.widget.widget_inspection.bean;

public class IKInspectionResponseBean {

    /**
     * Accessor names copy the field names exactly, e.g. getS_ID and getI_DEL_FLG, so renaming a
     * field and its accessors changes the methods that callers use.
     */
    private String S_ID;
    private String UPLOADTYPE;
    private String CONTACT;
    /**
     * I_DEL_FLG is the only primitive field. It reads 0 when never set, which looks the same as an
     * explicit 0.
     */
    private int I_DEL_FLG;
    private String HANDLEPHONE;
    private String S_UPDATE_USER;
    /**
     * DT_UPDATE_TIME, DTTIME, HANDLETIME and DT_CREATE_TIME are all Strings, so no date parsing or
     * format check happens here.
     */
    private String DT_UPDATE_TIME;
    private String APPRAISERESULT;
    private String DTTIME;
    private String HANDLEPERSON;
    private String S_CREATE_USER;
    /**
     * STATUS, HANDLE_FLAG and DISPATCH_FLAG are Strings, so any test on them must be a string
     * comparison that allows for null.
     */
    private String STATUS;
    /**
     * LNT and LAT are kept as text. Converting them to numbers, and handling null or malformed
     * text, is left to callers.
     */
    private String LNT;
    private String DESCRIPTION;
    private String HANDLE_FLAG;
    private String HANDLERESULT;
    private String CONTACTPHONE;
    private String HANDLETIME;
    private String UPLOADPOSITION;
    private String UPLOADPERSON;
    private String DISPATCH_FLAG;
    /**
     * S_TASK_NAME is returned and printed as stored; nothing here derives it from taskId.
     */
    private String S_TASK_NAME;
    private String DT_CREATE_TIME;
    private String LAT;
    private String CODE;
    /**
     * processId, taskId, proInsId and applyUserId break the upper-case pattern, and their
     * accessors are ordinary camelCase names such as getProInsId.
     */
    private String processId;
    private String taskId;
    private String proInsId;
    private String applyUserId;

    public String getS_ID() {
        return S_ID;
    }

    /**
     * Setters overwrite without checks, so null or empty strings are stored as given.
     */
    public void setS_ID(String S_ID) {
        this.S_ID = S_ID;
    }

    public String getUPLOADTYPE() {
        return UPLOADTYPE;
    }

    public void setUPLOADTYPE(String UPLOADTYPE) {
        this.UPLOADTYPE = UPLOADTYPE;
    }

    public String getCONTACT() {
        return CONTACT;
    }

    public void setCONTACT(String CONTACT) {
        this.CONTACT = CONTACT;
    }

    public int getI_DEL_FLG() {
        return I_DEL_FLG;
    }

    public void setI_DEL_FLG(int I_DEL_FLG) {
        this.I_DEL_FLG = I_DEL_FLG;
    }

    public String getHANDLEPHONE() {
        return HANDLEPHONE;
    }

    public void setHANDLEPHONE(String HANDLEPHONE) {
        this.HANDLEPHONE = HANDLEPHONE;
    }

    public String getS_UPDATE_USER() {
        return S_UPDATE_USER;
    }

    public void setS_UPDATE_USER(String S_UPDATE_USER) {
        this.S_UPDATE_USER = S_UPDATE_USER;
    }

    public String getDT_UPDATE_TIME() {
        return DT_UPDATE_TIME;
    }

    public void setDT_UPDATE_TIME(String DT_UPDATE_TIME) {
        this.DT_UPDATE_TIME = DT_UPDATE_TIME;
    }

    public String getAPPRAISERESULT() {
        return APPRAISERESULT;
    }

    public void setAPPRAISERESULT(String APPRAISERESULT) {
        this.APPRAISERESULT = APPRAISERESULT;
    }

    public String getDTTIME() {
        return DTTIME;
    }

    public void setDTTIME(String DTTIME) {
        this.DTTIME = DTTIME;
    }

    public String getHANDLEPERSON() {
        return HANDLEPERSON;
    }

    public void setHANDLEPERSON(String HANDLEPERSON) {
        this.HANDLEPERSON = HANDLEPERSON;
    }

    public String getS_CREATE_USER() {
        return S_CREATE_USER;
    }

    public void setS_CREATE_USER(String S_CREATE_USER) {
        this.S_CREATE_USER = S_CREATE_USER;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getLNT() {
        return LNT;
    }

    public void setLNT(String LNT) {
        this.LNT = LNT;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getHANDLE_FLAG() {
        return HANDLE_FLAG;
    }

    public void setHANDLE_FLAG(String HANDLE_FLAG) {
        this.HANDLE_FLAG = HANDLE_FLAG;
    }

    public String getHANDLERESULT() {
        return HANDLERESULT;
    }

    public void setHANDLERESULT(String HANDLERESULT) {
        this.HANDLERESULT = HANDLERESULT;
    }

    public String getCONTACTPHONE() {
        return CONTACTPHONE;
    }

    public void setCONTACTPHONE(String CONTACTPHONE) {
        this.CONTACTPHONE = CONTACTPHONE;
    }

    public String getHANDLETIME() {
        return HANDLETIME;
    }

    public void setHANDLETIME(String HANDLETIME) {
        this.HANDLETIME = HANDLETIME;
    }

    public String getUPLOADPOSITION() {
        return UPLOADPOSITION;
    }

    public void setUPLOADPOSITION(String UPLOADPOSITION) {
        this.UPLOADPOSITION = UPLOADPOSITION;
    }

    public String getUPLOADPERSON() {
        return UPLOADPERSON;
    }

    public void setUPLOADPERSON(String UPLOADPERSON) {
        this.UPLOADPERSON = UPLOADPERSON;
    }

    public String getDISPATCH_FLAG() {
        return DISPATCH_FLAG;
    }

    public void setDISPATCH_FLAG(String DISPATCH_FLAG) {
        this.DISPATCH_FLAG = DISPATCH_FLAG;
    }

    public String getS_TASK_NAME() {
        return S_TASK_NAME;
    }

    public void setS_TASK_NAME(String S_TASK_NAME) {
        this.S_TASK_NAME = S_TASK_NAME;
    }

    public String getDT_CREATE_TIME() {
        return DT_CREATE_TIME;
    }

    public void setDT_CREATE_TIME(String DT_CREATE_TIME) {
        this.DT_CREATE_TIME = DT_CREATE_TIME;
    }

    public String getLAT() {
        return LAT;
    }

    public void setLAT(String LAT) {
        this.LAT = LAT;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getProInsId() {
        return proInsId;
    }

    public void setProInsId(String proInsId) {
        this.proInsId = proInsId;
    }

    /**
     * getCODE sits after the camelCase accessors, but toString still prints CODE before processId,
     * following declaration order.
     */
    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }

    /**
     * Lists fields in declaration order and quotes Strings, so an unset CODE prints as CODE='null'
     * while I_DEL_FLG prints unquoted, e.g. I_DEL_FLG=0.
     */
    @Override
    public String toString() {
        return "IKInspectionResponseBean{" +
                "S_ID='" + S_ID + '\'' +
                ", UPLOADTYPE='" + UPLOADTYPE + '\'' +
                ", CONTACT='" + CONTACT + '\'' +
                ", I_DEL_FLG=" + I_DEL_FLG +
                ", HANDLEPHONE='" + HANDLEPHONE + '\'' +
                ", S_UPDATE_USER='" + S_UPDATE_USER + '\'' +
                ", DT_UPDATE_TIME='" + DT_UPDATE_TIME + '\'' +
                ", APPRAISERESULT='" + APPRAISERESULT + '\'' +
                ", DTTIME='" + DTTIME + '\'' +
                ", HANDLEPERSON='" + HANDLEPERSON + '\'' +
                ", S_CREATE_USER='" + S_CREATE_USER + '\'' +
                ", STATUS='" + STATUS + '\'' +
                ", LNT='" + LNT + '\'' +
                ", DESCRIPTION='" + DESCRIPTION + '\'' +
                ", HANDLE_FLAG='" + HANDLE_FLAG + '\'' +
                ", HANDLERESULT='" + HANDLERESULT + '\'' +
                ", CONTACTPHONE='" + CONTACTPHONE + '\'' +
                ", HANDLETIME='" + HANDLETIME + '\'' +
                ", UPLOADPOSITION='" + UPLOADPOSITION + '\'' +
                ", UPLOADPERSON='" + UPLOADPERSON + '\'' +
                ", DISPATCH_FLAG='" + DISPATCH_FLAG + '\'' +
                ", S_TASK_NAME='" + S_TASK_NAME + '\'' +
                ", DT_CREATE_TIME='" + DT_CREATE_TIME + '\'' +
                ", LAT='" + LAT + '\'' +
                ", CODE='" + CODE + '\'' +
                ", processId='" + processId + '\'' +
                ", taskId='" + taskId + '\'' +
                ", proInsId='" + proInsId + '\'' +
                ", applyUserId='" + applyUserId + '\'' +
                '}';
    }
}
