package com.mobile.basesdk.bean;

import java.io.Serializable;

/**
 * A PTZ command for the device SDK: command code, speed, parameter (e.g. preset number) and
 * optional user data.
 */
public class Client_PTZ_Command implements Serializable {
    public int cmd;
    public int speed;
    public int param;
    public String userData;
}
