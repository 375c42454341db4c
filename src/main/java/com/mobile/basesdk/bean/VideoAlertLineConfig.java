/*
 * Holds one alert-line setting for a video channel: op and result values, alert type, channel, and
 * the line's points.
 */
package com.mobile.basesdk.bean;

import java.util.Arrays;

public class VideoAlertLineConfig {

    public int op;
    public int result;
    public int alertType;
    public int channel;
    /**
     * Kept apart from linePoint; nothing here keeps it equal to the array length.
     */
    public int pointCount;
    public LocationPoint[] linePoint;

    public int getAlertType() {
        return alertType;
    }

    public int getChannel() {
        return channel;
    }

    public LocationPoint[] getLinePoint() {
        return linePoint;
    }

    public int getOp() {
        return op;
    }

    public int getPointCount() {
        return pointCount;
    }

    public int getResult() {
        return result;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setLinePoint(LocationPoint[] linePoint) {
        this.linePoint = linePoint;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public void setResult(int result) {
        this.result = result;
    }


    @Override
    public String toString() {
        // Arrays.toString prints each point through its own toString, or prints "null" when the
        // array is unset.
        return "VideoAlertLineConfig{" +
                "op=" + op +
                ", result=" + result +
                ", alertType=" + alertType +
                ", channel=" + channel +
                ", pointCount=" + pointCount +
                ", linePoint=" + Arrays.toString(linePoint) +
                '}';
    }
}
