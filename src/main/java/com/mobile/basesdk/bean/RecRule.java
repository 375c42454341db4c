/*
 * Serializable recording rule: an enable flag, a mode bit mask, and start and end times. All are
 * plain ints with no checks.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class RecRule   implements Serializable  {

    public int enable;
    /**
     * Mode is read bit by bit. Schedule alone is 1<<2 = 4, and schedule plus manual is 4 | (1<<5)
     * = 36.
     */
    public int mode;//bit: ex bit2 shedule bit5 manual
    /**
     * Nothing here orders start_time and end_time or limits their range.
     */
    public int start_time;
    public int end_time;

    public int getEnable() {
        return enable;
    }
    public int getEnd_time() {
        return end_time;
    }
    public int getMode() {
        return mode;
    }
    public int getStart_time() {
        return start_time;
    }
    public void setEnable(int enable) {
        this.enable = enable;
    }
    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }
    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }
}
