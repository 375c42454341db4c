/*
 * Declares the video-play server calls for alarm types, pushing an alarm, channel detail and the
 * sleep/wake setting. Every method takes a request, a response object and a header map and returns
 * nothing, so no result comes back through the return value.
 */
package com.dranonix.hydrology_video.web_manager;

import com.dranonix.hydrology_video.bean.RequestSetDormancyWake;
import com.dranonix.hydrology_video.bean.ResponseSetDormancyWake;
import com.dranonix.hydrology_video.business.amplayback.bean.PlayBackResponseBean;
import com.dranonix.hydrology_video.business.videoplay.model.RequestPushAlarm;
import com.dranonix.hydrology_video.business.videoplay.model.RequestPushAlarmList;
import com.dranonix.hydrology_video.business.videoplay.model.ResponsePushAlarm;
import com.dranonix.hydrology_video.business.videoplay.model.ResponsePushAlarmType;

import java.util.HashMap;

/**
 * The static methods of VideoWebManagerImpl cover the same four calls but take a Context, base URL
 * and listener in place of the response object.
 */
public interface VideoWebManager {
    /**
     * 获取告警类型
     */
    void getPushAlarmList(RequestPushAlarmList request,
                          ResponsePushAlarmType alarmType,
                          HashMap<String, String> headerMap);

    /**
     * 推送告警
     */
    void pushAlarm(RequestPushAlarm request,
                          ResponsePushAlarm response,
                          HashMap<String, String> headerMap);

    /**
     * 获取通道更多信息
     */
    void getDevDetailInfo(String request,
                          PlayBackResponseBean response,
                          HashMap<String, String> headerMap);

    /**
     * 设置休眠和唤醒
     */
    void setDormancyWake(RequestSetDormancyWake request,
                          ResponseSetDormancyWake response,
                          HashMap<String, String> headerMap);
}
