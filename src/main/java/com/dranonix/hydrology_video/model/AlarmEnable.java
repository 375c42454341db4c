/*
 * A serializable value object for an alarm type name with numeric type and enable fields. Two
 * instances are equal when all three fields match, and hashCode uses the same fields, so instances
 * work as keys in hash maps and hash sets.
 */
package com.dranonix.hydrology_video.model;

import java.io.Serializable;
import java.util.Objects;

public class AlarmEnable implements Serializable {

    private static final long serialVersionUID = 1L;

    public AlarmEnable() {
    }

    private String alarmType;
    private long type;
    private long enable;

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public long getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getEnable() {
        return enable;
    }

    public void setEnable(long enable) {
        this.enable = enable;
    }

    @Override
    public boolean equals(Object o) {
        // Uses instanceof, so a subclass instance can compare equal; Objects.equals also treats
        // two null alarmType values as equal.
        if (this == o) return true;
        if (!(o instanceof AlarmEnable)) return false;
        AlarmEnable that = (AlarmEnable) o;
        return getType() == that.getType() &&
                getEnable() == that.getEnable() &&
                Objects.equals(getAlarmType(), that.getAlarmType());
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects always get the same
        // hash.
        return Objects.hash(getAlarmType(), getType(), getEnable());
    }
}
