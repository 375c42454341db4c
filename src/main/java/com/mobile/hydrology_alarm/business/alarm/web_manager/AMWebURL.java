/*
 * Relative endpoint paths for the alarm module's requests, shared as string constants.
 */
package com.mobile.hydrology_alarm.business.alarm.web_manager;

public class AMWebURL {
    /**
     * 告警列表url
     */
    public static final String GET_ALARM_LIST = "/pangu/sl/alarmMoudle/listAlarmInfo";
    /**
     * 构元接口 获取组织区域列表 url
     */
    public static final String GET_AREA_LIST = "/pangu/device/queryDeviceOrgTree";
    /**
     * 告警设备，视频地址等信息
     */
    public static final String GET_ALARM_DEVICE_INFO = "/pangu/sl/alarmMoudle/queryDeviceInfoForVideoPlay";
    /**
     * 告警类型列表
     */
    public static final String ALARM_TYPE = "/pangu/sl/alarmMoudle/listAlarmTypeInfo";

    /**
     * Unlike the other paths this field is not final, so any code can reassign it at runtime.
     */
    public static String QUERY_PUSHALARM_DETAIL = "/pangu/appmanage/getAlarmParticulars"; // 查询报警详情
}
