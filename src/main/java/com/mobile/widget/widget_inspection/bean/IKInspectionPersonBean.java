package com.mobile.widget.widget_inspection.bean;

import java.io.Serializable;

/**
 * A user who can handle work orders, as listed by the person picker; handlePhone is filled in on
 * the dispatch form.
 */
public class IKInspectionPersonBean implements Serializable {

    private String userId;
    private String userName;
    private String handlePhone;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHandlePhone() {
        return handlePhone;
    }

    public void setHandlePhone(String handlePhone) {
        this.handlePhone = handlePhone;
    }
}
