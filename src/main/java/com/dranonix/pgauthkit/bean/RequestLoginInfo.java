/*
 * Holds the three values of a platform login, sysId, userName and password, each set and read
 * through plain accessors with no checks.
 */
package com.dranonix.pgauthkit.bean;

/**
 * 平台登录请求（/pangu/appmanage/login 的请求体）
 */
public class RequestLoginInfo {

    /**
     * sysId is filled from the sysFlag of ResponseSystemInfo's content.
     */
    private String sysId;
    private String userName;
    private String password;

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
