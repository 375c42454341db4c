/*
 * Contract for an alarm module reached through the router: it opens pushed alarm lists or details,
 * and reports whether some activity has been launched.
 */
package com.mobile.hydrology_common.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;

public interface IAlarmInterface extends IProvider {

    void queryPushAlarmListARouter(AlarmListResponseBean.ContentBean data);

    void queryPushAlarmDetailByARouter(String alarmId, String alarmType);

    boolean isLaunchedActivity();
}
