/*
 * Read-only bean: all thirteen fields are private strings with getters and no setters, so values
 * arrive only through reflective filling such as Gson, and callers cannot change them through this
 * class.
 */
package com.example.hydrology_judgement.business.bean;

/**
 * One alarm mission to judge, as the judgement list and detail queries return it (Gson).
 */
public class HJAlarmJudgement {

    private String id;
    /** The status code as text, compared with HJJudgementStatusEnum values. */
    private String alarmMissionStatus;
    /**
     * Display text for the status; comparisons go by alarmMissionStatus instead, e.g. "2" equals
     * String.valueOf(HJJudgementStatusEnum.HANDLED.getValue()).
     */
    private String alarmMissionStatusCaption;
    private String alarmJudgeDescription;
    private String alarmRename;
    private String alarmRemark;
    private String stationName;
    private String stationAlarmTypeCaption;
    private String description;
    /**
     * lgtd and lttd are text, not numbers; a caller needing numbers must parse them and handle
     * null.
     */
    private String lgtd;
    private String lttd;
    private String pictureUrl;
    /**
     * alarmTime is kept as the text received; no date parsing happens in this class.
     */
    private String alarmTime;

    public String getId() {
        return id;
    }

    public String getAlarmMissionStatus() {
        return alarmMissionStatus;
    }

    public String getAlarmMissionStatusCaption() {
        return alarmMissionStatusCaption;
    }

    public String getAlarmJudgeDescription() {
        return alarmJudgeDescription;
    }

    public String getAlarmRename() {
        return alarmRename;
    }

    public String getAlarmRemark() {
        return alarmRemark;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStationAlarmTypeCaption() {
        return stationAlarmTypeCaption;
    }

    public String getDescription() {
        return description;
    }

    public String getLgtd() {
        return lgtd;
    }

    public String getLttd() {
        return lttd;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getAlarmTime() {
        return alarmTime;
    }
}
