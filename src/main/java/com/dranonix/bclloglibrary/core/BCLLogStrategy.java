package com.dranonix.bclloglibrary.core;

import android.util.Log;

/**
 * How the log kit prints and stores: the lowest level printed, how log files are split, the most
 * bytes one file holds, the folder of the files (null: the app's own log folder) and how many
 * lines the log page shows.
 */
public class BCLLogStrategy {

    /** How log files are split: one file a day, or a new file each time one reaches the max length. */
    public enum LogFileSplitType {
        BY_DAY,
        BY_SIZE
    }

    private int logLevelToPrint = Log.VERBOSE;
    private LogFileSplitType logFileSplitType = LogFileSplitType.BY_DAY;
    private long logFileMaxLength = 5 * 1024 * 1024;
    private String logFileDir;
    private int maxLinesToShow = 1000;

    public int getLogLevelToPrint() {
        return logLevelToPrint;
    }

    public void setLogLevelToPrint(int logLevelToPrint) {
        this.logLevelToPrint = logLevelToPrint;
    }

    public LogFileSplitType getLogFileSplitType() {
        return logFileSplitType;
    }

    public void setLogFileSplitType(LogFileSplitType logFileSplitType) {
        this.logFileSplitType = logFileSplitType;
    }

    public long getLogFileMaxLength() {
        return logFileMaxLength;
    }

    public void setLogFileMaxLength(long logFileMaxLength) {
        this.logFileMaxLength = logFileMaxLength;
    }

    public String getLogFileDir() {
        return logFileDir;
    }

    public void setLogFileDir(String logFileDir) {
        this.logFileDir = logFileDir;
    }

    public int getMaxLinesToShow() {
        return maxLinesToShow;
    }

    public void setMaxLinesToShow(int maxLinesToShow) {
        this.maxLinesToShow = maxLinesToShow;
    }
}
