package com.mobile.opensdk.bean;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class AlarmChannelInfo implements java.io.Serializable {
    public int[] alarmEnabled;
}
