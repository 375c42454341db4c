/*
 * Holds one chart point with flow, speed and time, all as strings kept as set, so plotting them
 * needs parsing that allows for null or non-numeric text.
 */
package com.mobile.hydrology_site.bean;

/** One point of the flow/speed chart. */
public class WaterSpeeds {
    private String flow;
    private String speed;
    private String time;

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
