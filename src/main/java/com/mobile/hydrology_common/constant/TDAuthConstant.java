/*
 * Collects permission key strings for the shore station management and alarm judgement features,
 * together with the page id of the alarm judgement screen. Each key has the form module:action, so
 * checks must match these strings exactly, including case and the colon.
 */
package com.mobile.hydrology_common.constant;

public class TDAuthConstant {

    /**
     * 岸边站管理
     */
    //权限Key
    public static final String AUTH_KEY_VIEW ="hydrometricStation:view";//挂接主机查看
    /**
     * Every station key shares the hydrometricStation prefix; only the action after the colon
     * differs.
     */
    public static final String AUTH_KEY_ADD ="hydrometricStation:add";//添加
    public static final String AUTH_KEY_EDIT ="hydrometricStation:edit";//编辑
    public static final String AUTH_KEY_DEL ="hydrometricStation:del";//删除
    public static final String AUTH_KEY_IMPORT ="hydrometricStation:import";//允许导入
    public static final String AUTH_KEY_EXPORT ="hydrometricStation:export";//允许导出
    public static final String AUTH_KEY_ALLOT ="hydrometricStation:allot";//允许分配
    public static final String AUTH_KEY_CANCEL_ALLOT ="hydrometricStation:cancelAllot";//允许取消分配
    public static final String AUTH_KEY_PUBLISH_ALARM ="hydrometricStation:publishAlarm";//允许发布告警

    /**
     * 警情研判
     */
    //页面Id
    public static final String TDMenuID_ALARM_JUDGEMENT ="alarm_investigation";//点击 警情研判页面id

    //权限Key
    public static final String TDAuthKey_ALARM_JUDGEMENT_View ="slStationAlarmJudge:view";
    /**
     * Uses the same slStationAlarmJudge module as the view key, with the handle action.
     */
    public static final String TDAuthKey_ALARM_JUDGEMENT_Handle ="slStationAlarmJudge:handle";
}
