/*
 * Carries the values for one process step as plain fields. It implements Serializable so it can
 * travel through Java serialization, such as in an Android Bundle.
 */
package com.mobile.widget.widget_inspection.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that id, and data written under the old shape can then no longer be
 * read.
 */
public class InspectionProcessParam implements Serializable {

    private String nodeId;
    private String sComment;
    private String sTaskId;
    private String sId;
    private String sInstanceId;
    private String status;
    private String code;
    /**
     * resultState is a primitive boolean and reads false until setResultState is called; every
     * other field is a String that stays null until set.
     */
    private boolean resultState;
    private String applyUserId;

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getsComment() {
        return sComment;
    }

    public void setsComment(String sComment) {
        this.sComment = sComment;
    }

    public String getsTaskId() {
        return sTaskId;
    }

    public void setsTaskId(String sTaskId) {
        this.sTaskId = sTaskId;
    }

    public String getsInstanceId() {
        return sInstanceId;
    }

    public void setsInstanceId(String sInstanceId) {
        this.sInstanceId = sInstanceId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isResultState() {
        return resultState;
    }

    public void setResultState(boolean resultState) {
        this.resultState = resultState;
    }

    public String getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }
}
