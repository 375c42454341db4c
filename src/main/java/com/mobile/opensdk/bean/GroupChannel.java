/*
 * Plain serializable holder of one channel within a group: its channel number, the host id it
 * belongs to, a position index and a display name, all read and written only through the
 * accessors.
 */
package com.mobile.opensdk.bean;

/**
 * Bean of the data SDK.
 */
public class GroupChannel implements java.io.Serializable {
    private int channel_no;
    private String host_id;
    private int index;
    private String name;

    public int getChannel_no() {
        return channel_no;
    }

    public void setChannel_no(int channel_no) {
        this.channel_no = channel_no;
    }

    public String getHost_id() {
        return host_id;
    }

    public void setHost_id(String host_id) {
        this.host_id = host_id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
