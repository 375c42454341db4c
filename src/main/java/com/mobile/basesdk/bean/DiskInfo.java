/*
 * Mutable mirror of the native NET_DISKINFO disk record: capacity figures, a name, sleep, format
 * and backup states, and a disk number and type. The accessors only read and write the public
 * fields.
 */
package com.mobile.basesdk.bean;

/**
 * @数据映射 NET_DISKINFO
 * @功能描述 硬盘信息
 */
public class DiskInfo {
    /**
     * Sizes are int megabytes, so the largest storable value is 2147483647 MB, roughly 2 PB.
     */
    public int disksize;//硬盘容量(MB)
    public int diskused;//已用硬盘容量(MB)
    /**
     * Stored on its own, not derived: with disksize 1000 and diskused 400, diskfree stays whatever
     * was set rather than becoming 600.
     */
    public int diskfree;//未使用硬盘容量(MB)
    public String diskname;//硬盘名称
    public int sleepstate;//硬盘休眠状态
    public int subareacnt;//已划分的子区域数目
    /**
     * A count held inside a single disk's record; nothing here checks it against how many records
     * exist.
     */
    public int diskcnt;//硬盘个数
    /**
     * A value other than 0, 1 or 2 is stored unchanged; no enum or check limits it.
     */
    public int formatstate;//硬盘格式化状态   0-未格式化 1-正在格式化 2-正常
    public int useforbackup;//永久回放使用的硬盘 1：是 0：否
    public int disk_id;//配备的硬盘号  0：本地盘
    public int disk_type;//配备的硬盘类型

    public int getDisksize() {
        return disksize;
    }

    public void setDisksize(int disksize) {
        this.disksize = disksize;
    }

    public int getDiskused() {
        return diskused;
    }

    public void setDiskused(int diskused) {
        this.diskused = diskused;
    }

    public int getDiskfree() {
        return diskfree;
    }

    public void setDiskfree(int diskfree) {
        this.diskfree = diskfree;
    }

    public String getDiskname() {
        return diskname;
    }

    public void setDiskname(String diskname) {
        this.diskname = diskname;
    }

    public int getSleepstate() {
        return sleepstate;
    }

    public void setSleepstate(int sleepstate) {
        this.sleepstate = sleepstate;
    }

    public int getSubareacnt() {
        return subareacnt;
    }

    public void setSubareacnt(int subareacnt) {
        this.subareacnt = subareacnt;
    }

    public int getDiskcnt() {
        return diskcnt;
    }

    public void setDiskcnt(int diskcnt) {
        this.diskcnt = diskcnt;
    }

    public int getFormatstate() {
        return formatstate;
    }

    public void setFormatstate(int formatstate) {
        this.formatstate = formatstate;
    }

    public int getUseforbackup() {
        return useforbackup;
    }

    public void setUseforbackup(int useforbackup) {
        this.useforbackup = useforbackup;
    }

    public int getDisk_id() {
        return disk_id;
    }

    public void setDisk_id(int disk_id) {
        this.disk_id = disk_id;
    }

    public int getDisk_type() {
        return disk_type;
    }

    public void setDisk_type(int disk_type) {
        this.disk_type = disk_type;
    }
}
