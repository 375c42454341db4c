/*
 * Holds the MQ query parameters (platform IP, user id and a string array of types), each with a
 * plain getter and setter.
 */
package com.mobile.hydrology_main.business.main.bean;

/**
 * 查询数据总线资源（MQ）的请求参数
 */
public class MqInfoRequestBean {

    private String platformIp;
    private String userId;
    private String[] types;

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

    public String[] getTypes() {
        return types;
    }

    /**
     * The array reference is stored as given, not copied.
     */
    public void setTypes(String[] types) {
        this.types = types;
    }
}
