/*
 * Carries the host id and user account that pick which group channels to delete; setters only.
 */
package com.mobile.tddatasdk.bean;

/**
 * Bean of the data SDK.
 */
public class GroupChannelForDelete implements java.io.Serializable {
    private String hostId;
    private String userAccount;

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
