/*
 * Plain data holder for an alarm-publishing request: current user id, event subjects, site ids and
 * event type. It has package-private fields with matching getters and setters and does no
 * validation.
 */
package com.dranonix.hydrology_video.business.videoplay.model;

public class publishAlarmRequest {
    String currentUserId;
    String eventSubs;
    String siteIds;
    /**
     * Defaults to 0 until setEventType is called.
     */
    int eventType;

    public String getSiteIds() {
        return siteIds;
    }

    public void setSiteIds(String siteIds) {
        this.siteIds = siteIds;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getEventSubs() {
        return eventSubs;
    }

    public void setEventSubs(String eventSubs) {
        this.eventSubs = eventSubs;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
