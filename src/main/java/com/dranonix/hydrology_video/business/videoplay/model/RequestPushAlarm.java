/*
 * Carries the eventId, time, stcd and description of a station alarm to publish, through getters
 * and setters only. time is held as a Date, so the wire format of that time depends on the
 * serializer that sends the body.
 */
package com.dranonix.hydrology_video.business.videoplay.model;

import java.util.Date;

/** Body of publishStationAlarm. */
public class RequestPushAlarm {
    private String eventId;
    private Date time;
    private String stcd;
    private String description;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getStcd() {
        return stcd;
    }

    public void setStcd(String stcd) {
        this.stcd = stcd;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
