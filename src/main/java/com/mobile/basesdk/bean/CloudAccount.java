package com.mobile.basesdk.bean;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class CloudAccount implements java.io.Serializable {
    private String cloudId;
    private int cloudType;
    private String hostId;
    private String password;
    private String username;

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
