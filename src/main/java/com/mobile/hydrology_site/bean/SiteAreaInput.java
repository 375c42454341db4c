/*
 * Mutable holder for six request values: three identifiers, the text value t and two integer
 * kinds. Each is set and read through its own plain accessor, with no checks.
 */
package com.mobile.hydrology_site.bean;

public class SiteAreaInput {
    private String currentUserId;
    /**
     * This is a primitive int, so an instance never given a type reads back as 0 rather than null.
     * The same holds for childType.
     */
    private int type;
    /**
     * rootId and parentId are separate strings, and nothing in this class ties one to the other.
     */
    private String rootId;
    private String t;
    private int childType;
    private String parentId;

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRootId() {
        return rootId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public int getChildType() {
        return childType;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
