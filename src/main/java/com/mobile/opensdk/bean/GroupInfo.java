/*
 * Serializable holder of one channel group: its id and name, the add time, a use count and owning
 * user id, and the list of GroupChannel entries. use_count and user_id have setters only, so the
 * shown code can write them but never read them back.
 */
package com.mobile.opensdk.bean;

import java.util.ArrayList;

/**
 * Bean of the data SDK.
 */
public class GroupInfo implements java.io.Serializable {
    private int add_time;
    /**
     * Null until set; code iterating the channels must check first.
     */
    private ArrayList<GroupChannel> group_channels;
    private String group_id;
    private String group_name;
    private int use_count;
    private String user_id;

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public ArrayList<GroupChannel> getGroup_channels() {
        return group_channels;
    }

    public void setGroup_channels(ArrayList<GroupChannel> group_channels) {
        this.group_channels = group_channels;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setUse_count(int use_count) {
        this.use_count = use_count;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
