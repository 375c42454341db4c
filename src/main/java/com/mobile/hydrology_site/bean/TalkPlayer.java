/*
 * Groups a Channel, a TDPlayer and the string stcd into one mutable object so the three can be
 * passed around together. The setters accept any value, null included.
 */
package com.mobile.hydrology_site.bean;

import com.mobile.opensdk.sdk.TDPlayer;
import com.mobile.tddatasdk.bean.Channel;

public class TalkPlayer {
    private Channel channel;
    private TDPlayer tdPlayer;
    private String stcd;

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public TDPlayer getTdPlayer() {
        return tdPlayer;
    }

    public void setTdPlayer(TDPlayer tdPlayer) {
        this.tdPlayer = tdPlayer;
    }

    public String getStcd() {
        return stcd;
    }

    public void setStcd(String stcd) {
        this.stcd = stcd;
    }

    @Override
    public String toString() {
        // The output depends on the toString of Channel and TDPlayer. An unset field prints as
        // null, e.g. stcd='null'.
        return "TalkPlayer{" +
                "channel=" + channel +
                ", tdPlayer=" + tdPlayer +
                ", stcd='" + stcd + '\'' +
                '}';
    }
}
