/*
 * Carries a single iotId string set at construction; there is no setter to change it afterwards.
 */
package com.mobile.wiget.eventbus;

public class ChannelChangeMessage {

    private String iotId;

    public ChannelChangeMessage(String iotId) {
        this.iotId = iotId;
    }

    public String getIotId() {
        return iotId;
    }
}
