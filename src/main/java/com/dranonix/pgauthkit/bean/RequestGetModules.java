/*
 * Plain bean with four fields, a method number, a list of module ids, the platform address and the
 * user id; any field left unset stays 0 or null.
 */
package com.dranonix.pgauthkit.bean;

import java.util.List;

/**
 * 当前登录信息请求（/pangu/appmanage/getCurrentLoginInfo 的请求体）
 */
public class RequestGetModules {

    private int method;
    /**
     * The list is stored and returned as passed in, not copied, so later changes to the caller's
     * list show in this request.
     */
    private List<String> moudleIds;
    private String platformIp;
    private String userId;

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public List<String> getMoudleIds() {
        return moudleIds;
    }

    public void setMoudleIds(List<String> moudleIds) {
        this.moudleIds = moudleIds;
    }

    public String getPlatformIp() {
        return platformIp;
    }

    public void setPlatformIp(String platformIp) {
        this.platformIp = platformIp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
