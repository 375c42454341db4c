/*
 * Contract that other modules call through the router to switch alarm push on or off, open one
 * alarm's detail screen, and fetch the alarm type list. The type list result arrives through the
 * listener as a ResponseAlarmType.
 */
package com.mobile.router_manager.arouterservice;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mobile.router_manager.bean.alarm.ResponseAlarmType;
import com.mobile.router_manager.response_listener.HCBaseResponseListener;

/**
 * The alarm module's service, looked up at /hydrology_alarm/AlarmServiceImpl.
 */
public interface IAlarmService extends IProvider {
    void turnOnPush();

    void turnOffPush();

    void goAlarmDetailActivity(String alarmId, String alarmHdType, boolean isFromList);

    void getAlarmType(Context context, HCBaseResponseListener<ResponseAlarmType> listener);
}
