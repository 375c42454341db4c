package com.mobile.common.po;

/**
 * Request of the device SDK's local file player: the id of the surface to draw on.
 */
public class PlayInfo implements java.io.Serializable {
    public int Hwnd;
}
