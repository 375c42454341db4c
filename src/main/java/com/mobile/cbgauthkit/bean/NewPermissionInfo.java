/*
 * Wraps the auth-list response: a status code and message, plus a nested content that holds two
 * string lists, the user's roles and their permission strings.
 */
package com.mobile.cbgauthkit.bean;

import java.util.ArrayList;

/**
 * 用户角色与权限（/pangu/auth/authCtrl/getAuthList 的返回）
 */
public class NewPermissionInfo {

    private String statusCode;
    private String statusMessage;
    /**
     * Null until set, so reading roles or permissions means checking this content first and then
     * each list.
     */
    private ContentBean content;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private ArrayList<String> roles;
        /**
         * Declared as ArrayList rather than List, so any value assigned to either list field must
         * be that concrete type.
         */
        private ArrayList<String> stringPermissions;

        public ArrayList<String> getRoles() {
            return roles;
        }

        public void setRoles(ArrayList<String> roles) {
            this.roles = roles;
        }

        public ArrayList<String> getStringPermissions() {
            return stringPermissions;
        }

        public void setStringPermissions(ArrayList<String> stringPermissions) {
            this.stringPermissions = stringPermissions;
        }
    }
}
