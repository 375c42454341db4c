package com.dranonix.bclloglibrary.core;

/**
 * Print settings read by every log call: whether lines are also written to the log files, and
 * how many days log files are kept.
 */
public class BCLLogPrintConfig {

    private boolean log2FileSwitch;
    private int saveDays = 7;

    public boolean isLog2FileSwitch() {
        return log2FileSwitch;
    }

    public void setLog2FileSwitch(boolean log2FileSwitch) {
        this.log2FileSwitch = log2FileSwitch;
    }

    public int getSaveDays() {
        return saveDays;
    }

    public void setSaveDays(int saveDays) {
        this.saveDays = saveDays;
    }
}
