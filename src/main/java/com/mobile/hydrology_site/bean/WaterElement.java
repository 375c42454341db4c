/*
 * Describes one data element: its type and name, unit, multiplier, alarm limits, receive interval,
 * group, source, latest value and an out-of-range marker. Text is kept as strings, and limits and
 * flags use boxed types so a missing value stays null instead of a default. Every field type is
 * serializable, so the whole object can be written with Java serialization.
 */
package com.mobile.hydrology_site.bean;

import java.io.Serializable;

public class WaterElement implements Serializable {


    private String id;
    private String dataType;
    private String dataTypeName;
    private String dataUnit;
    /**
     * The multiplier is kept as a string; nothing here parses it or applies it to dataValue.
     */
    private String multiplier;
    /**
     * Double rather than double, so an absent limit stays null; getOverThresholdIdentification
     * depends on that.
     */
    private Double lowerLimit;
    private Double upperLimit;
    private Boolean triggerAlarm;
    private String receiveInterval;
    private String dataGroup;
    private String sourceType;

    /**
     * The value is held as text and is not converted or checked against the limits in this class.
     */
    private String dataValue;

    /**
     * Integer, so it is null until set; this class never derives it from dataValue.
     */
    private Integer outRange;

    public Integer getOutRange() {
        return outRange;
    }

    public void setOutRange(Integer outRange) {
        this.outRange = outRange;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataTypeName() {
        return dataTypeName;
    }

    public void setDataTypeName(String dataTypeName) {
        this.dataTypeName = dataTypeName;
    }

    public String getDataUnit() {
        return dataUnit;
    }

    public void setDataUnit(String dataUnit) {
        this.dataUnit = dataUnit;
    }

    public String getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(String multiplier) {
        this.multiplier = multiplier;
    }

    public Double getLowerLimit() {
        return lowerLimit;
    }

    public void setLowerLimit(Double lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public Double getUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(Double upperLimit) {
        this.upperLimit = upperLimit;
    }

    public Boolean getTriggerAlarm() {
        return triggerAlarm;
    }

    public void setTriggerAlarm(Boolean triggerAlarm) {
        this.triggerAlarm = triggerAlarm;
    }

    public String getReceiveInterval() {
        return receiveInterval;
    }

    public void setReceiveInterval(String receiveInterval) {
        this.receiveInterval = receiveInterval;
    }

    public String getDataGroup() {
        return dataGroup;
    }

    public void setDataGroup(String dataGroup) {
        this.dataGroup = dataGroup;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getDataValue() {
        return dataValue;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    private Boolean overThresholdIdentification;

    /**
     * Computed from the limits on each call, and true only when both lowerLimit and upperLimit are
     * non-null. For example, lower 0.5 with upper 2.0 gives true, and lower 0.5 with upper null
     * gives false. The value passed to the setter does not change this result.
     */
    public Boolean getOverThresholdIdentification() {
        if(lowerLimit!=null&&upperLimit!=null){
            return true;
        }else {
            return false;
        }
    }

    public void setOverThresholdIdentification(Boolean overThresholdIdentification) {
        this.overThresholdIdentification = overThresholdIdentification;
    }
}
