/*
 * Smart mute settings: an on/off flag, a continuity period and a mute duration. The units differ,
 * so 2 s of continuity with 500 ms of muting is stored as continuity=2 and mutetime=500.
 */
package com.mobile.basesdk.bean;

/**
 * desc   : 智能静音
 */
public class SmartMute  {

    public boolean enable;
    /**
     * 单位：s
     */
    public int continuity;
    /**
     * 单位：ms
     */
    public int mutetime;

    public int getContinuity() {
        return continuity;
    }

    public int getMutetime() {
        return mutetime;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setContinuity(int continuity) {
        this.continuity = continuity;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setMutetime(int mutetime) {
        this.mutetime = mutetime;
    }
}
