/*
 * Server paths for the judgement module's requests. Each starts with a slash and carries no host.
 */
package com.example.hydrology_judgement.business.common;

public class HJMacro {

    /**
     * Looks up dictionary values by type.
     */
    public static final String URL_QUERY_DICT_VALUES_BY_TYPE = "/pangu/setting/dictController/getDictValuesByType";

    /**
     * Returns the count of unhandled judgements, beside the paged list path.
     */
    public static final String URL_QUERY_ALARM_JUDGEMENT_UNHANDLED_COUNT = "/pangu/sl/alarmMission/v4.5.1/mission/queryCountByPage";

    /**
     * 查询报警判定列表
     */
    public static final String URL_QUERY_JUDGEMENT_LIST = "/pangu/sl/alarmMission/v4.5.1/mission/queryByPage";

    /**
     * 查询报警判定详情
     */
    public static final String URL_QUERY_JUDGEMENT_DETAIL = "/pangu/sl/alarmMission/v4.5.1/mission/queryStationJudgeById";

    /**
     * 报警判定
     */
    public static final String URL_JUDGEMENT_ALARM = "/pangu/sl/alarmMission/v4.5.1/mission/updateStatus";
}
