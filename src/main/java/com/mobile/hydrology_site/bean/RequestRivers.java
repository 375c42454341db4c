/*
 * Holds four values, currentUserId, rootId, parentId and ts, each with a plain getter and setter
 * and no check on any of them.
 */
package com.mobile.hydrology_site.bean;

public class RequestRivers {

    private String currentUserId;
    private String rootId;
    /**
     * ts is a primitive long, so it reads 0 until set and can never be null, unlike the three
     * String fields.
     */
    private long ts;
    private String parentId;

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getRootId() {
        return rootId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
