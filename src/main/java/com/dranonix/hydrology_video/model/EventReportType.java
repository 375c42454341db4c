/*
 * A plain holder for an event report type: an id, a caption, and a selection flag for list UIs.
 */
package com.dranonix.hydrology_video.model;

public class EventReportType {

    private int id ;
    private String sCaption ;
    private boolean isChoose ;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getsCaption() {
        return sCaption;
    }

    public void setsCaption(String sCaption) {
        this.sCaption = sCaption;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    /**
     * Leaves isChoose at its default false, so the type starts unselected.
     */
    public EventReportType(int id, String sCaption) {
        this.id = id;
        this.sCaption = sCaption;
    }

    public EventReportType(int id, String sCaption, boolean isChoose) {
        this.id = id;
        this.sCaption = sCaption;
        this.isChoose = isChoose;
    }

    /**
     * A no-argument constructor; all fields keep their defaults, zero, null and false.
     */
    public EventReportType() {
    }


}
