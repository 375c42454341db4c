package com.mobile.common.po;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class ChannelAuthority implements java.io.Serializable {
    private int[] rmtHardplayAuth;
    private int[] rmtPtzcontrolAuth;
    private int[] rmtRealplayAuth;
    private String userName;

    public int[] getRmtHardplayAuth() {
        return rmtHardplayAuth;
    }

    public int[] getRmtPtzcontrolAuth() {
        return rmtPtzcontrolAuth;
    }

    public int[] getRmtRealplayAuth() {
        return rmtRealplayAuth;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
