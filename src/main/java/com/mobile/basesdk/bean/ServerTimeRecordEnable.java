/*
 * Server-side timed recording settings: a task enable flag, a storage time, a type that picks
 * continuous or scheduled recording, and an array of TaskSchedule entries. Nothing ties
 * time_record to type, so the array may be set or null whatever the type.
 */
package com.mobile.basesdk.bean;

public class ServerTimeRecordEnable {

    public int task_enable;
    public int storage_time;
    public int type;           /*0-continuous, 1-schedule*/
    public TaskSchedule[] time_record;

    public int getStorage_time() {
        return storage_time;
    }

    public int getTask_enable() {
        return task_enable;
    }

    public TaskSchedule[] getTime_record() {
        return time_record;
    }

    public int getType() {
        return type;
    }

    public void setStorage_time(int storage_time) {
        this.storage_time = storage_time;
    }

    public void setTask_enable(int task_enable) {
        this.task_enable = task_enable;
    }

    public void setTime_record(TaskSchedule[] time_record) {
        this.time_record = time_record;
    }

    public void setType(int type) {
        this.type = type;
    }
}
