/*
 * Holds one disk-format request and its outcome: a disk number, a disk type and an int result
 * code, all plain public fields with getters and setters.
 */
package com.mobile.basesdk.bean;

/**
 * 硬盘格式化
 */
public class FormatDiskConfig {
    public int diskno;
    public int diskType;
    public int result;

    public int getDiskno() {
        return diskno;
    }

    public void setDiskno(int diskno) {
        this.diskno = diskno;
    }

    public int getDiskType() {
        return diskType;
    }

    public void setDiskType(int diskType) {
        this.diskType = diskType;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
