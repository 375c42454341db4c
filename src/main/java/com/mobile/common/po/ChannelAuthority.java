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

    public void setRmtHardplayAuth(int[] rmtHardplayAuth) {
        this.rmtHardplayAuth = rmtHardplayAuth;
    }

    public int[] getRmtPtzcontrolAuth() {
        return rmtPtzcontrolAuth;
    }

    public void setRmtPtzcontrolAuth(int[] rmtPtzcontrolAuth) {
        this.rmtPtzcontrolAuth = rmtPtzcontrolAuth;
    }

    public int[] getRmtRealplayAuth() {
        return rmtRealplayAuth;
    }

    public void setRmtRealplayAuth(int[] rmtRealplayAuth) {
        this.rmtRealplayAuth = rmtRealplayAuth;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
