/*
 * Blank activity whose alarmId and alarmType fields are filled from intent extras by ARouter
 * injection.
 */
package com.mobile.hydrology_alarm.business.alarm.business.alarm.view;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

// 参数由 ARouter 注入
public class AlarmDetailDelegation extends Activity {
    public String alarmId;
    public String alarmType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields hold their extras only after this call.
        ARouter.getInstance().inject(this);
    }
}
