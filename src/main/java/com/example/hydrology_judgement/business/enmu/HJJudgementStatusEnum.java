package com.example.hydrology_judgement.business.enmu;

/**
 * Judgement status of an alarm mission. The value is the server's code (alarmMissionStatus, and
 * the type posted with a judgement); the name is the label of the status filter. The declaration
 * order is the order of that filter. 0 is no valid judgement, so none of the results is 0.
 */
public enum HJJudgementStatusEnum {
    UNHANDLED(1, "未研判"),
    HANDLED(2, "已研判"),
    FALSE_ALARM(3, "误报"),
    IGNORE(4, "忽略");

    private final int value;
    private final String name;

    HJJudgementStatusEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
