/*
 * Declares the alarm module's four remote queries (alarm list, alarm detail, area tree and alarm
 * types), each taking the caller's header map alongside its request and response beans.
 */
package com.mobile.hydrology_alarm.business.alarm.web_manager;

import com.mobile.hydrology_alarm.business.alarm.bean.AlarmDetailRequest;
import com.mobile.hydrology_alarm.business.alarm.bean.AlarmDetailResponse;
import com.mobile.hydrology_alarm.business.alarm.bean.AlarmListRequestBean;
import com.mobile.hydrology_alarm.business.alarm.bean.RequestSiteArea;
import com.mobile.hydrology_alarm.business.alarm.bean.ResponseSiteArea;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;
import com.mobile.router_manager.bean.alarm.ResponseAlarmType;

import java.util.HashMap;

/**
 * Every method returns void, so any result can only reach the caller through the response object
 * passed in.
 */
public interface AMWebManager {
    /**
     * 获取告警列表
     *
     * @param request
     * @param response
     */
    void getAlarmList(AlarmListRequestBean request, AlarmListResponseBean response, HashMap<String, String> headers);

    /**
     * 获取告警详情
     *
     * @param request
     * @param response
     */
    void getAlarmDetail(AlarmDetailRequest request, AlarmDetailResponse response, HashMap<String, String> headers);

    void getAreaTreeInfo(RequestSiteArea requestSiteInfo, ResponseSiteArea response, HashMap<String, String> headers);

    /**
     * 获取告警类型
     *
     * @param response
     */
    void getAlarmType(ResponseAlarmType response, HashMap<String, String> headers);
}
