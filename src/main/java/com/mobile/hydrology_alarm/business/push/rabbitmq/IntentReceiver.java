package com.mobile.hydrology_alarm.business.push.rabbitmq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology_alarm.R;
import com.mobile.hydrology_common.util.JumpToWelcomeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the tap on a RabbitMQ alarm notification. Extra "message" holds the raw MQ message
 * (JSON with alarmId, alarmType, alarmContent); like the other push entries it opens the alarm
 * detail for a logged-in user.
 */
public class IntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("message");
        LogUtils.i("IntentReceiver", message);
        AKUser userInfo = AKUserUtils.getUserInfo(context);
        if (userInfo == null || userInfo.isLogOut()) {
            ToastUtils.showShort(R.string.alarm_platform_login_status);
            return;
        }
        try {
            JumpToWelcomeUtil.jump2AlarmDetailFromPush(new JSONObject(message));
        } catch (JSONException | NullPointerException e) {
            LogUtils.e(e);
        }
    }
}
