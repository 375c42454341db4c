/*
 * Receives push callbacks from the Aliyun push SDK. Most callbacks only log. An arriving
 * notification posts a Boolean on EventBus. An opened notification, when a user is logged in, has
 * its extras parsed with Gson into an alarm ContentBean and opens AlarmDetailActivity with that
 * alarm's sid and type.
 */
package com.mobile.hydrology_alarm.business.push;

import android.content.Context;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology_alarm.R;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.view.AlarmDetailActivity;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyMessageIntentService extends AliyunMessageIntentService {
    private static final String TAG = "MyMessageIntentService";

    @Override
    protected void onNotification(Context context, String title, String summary,
                                  Map<String, String> extraMap) {
        // 处理推送通知
        LogUtils.i("收到一条推送通知 ： " + title + ", summary:" + summary);
        // The autoboxed Boolean true is posted as a plain, non-sticky event, so only subscribers
        // to Boolean that are registered at this moment receive it.
        EventBus.getDefault().post(true);
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        // 处理推送消息
        LogUtils.i("收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // 处理点击通知
        LogUtils.i("onNotificationOpened ：  : " + title + " : " + summary + " : " + extraMap);
        // The user lookup runs again in the next branch; a null user and a logged-out user both
        // get the same toast and open nothing.
        if (AKUserUtils.getUserInfo(context) == null) {
            ToastUtils.showShort(R.string.alarm_platform_login_status);
        } else if (AKUserUtils.getUserInfo(context).isLogOut()) {
            ToastUtils.showShort(R.string.alarm_platform_login_status);
        } else {
            AlarmListResponseBean.ContentBean contentBean = null;
            try {
                // Malformed extras make Gson throw a RuntimeException, which is logged here;
                // contentBean then stays null and no screen opens.
                contentBean = GsonUtils.fromJson(extraMap, AlarmListResponseBean.ContentBean.class);
            } catch (RuntimeException e) {
                LogUtils.e(TAG, e);
            }
            if (contentBean != null) {
                // The sid and alarm type from the parsed extras pick which alarm the detail screen
                // shows.
                AlarmDetailActivity.startAlarmDetailActivity(context, contentBean.getSid(), contentBean.getAlarmType(), false);
            }
        }
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {
        // A notification with no configured action is only logged; nothing is opened.
        LogUtils.i("onNotificationClickedWithNoAction ：  : " + s + " : " + s1 + " : " + s2);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        LogUtils.i("onNotificationRemoved ： " + messageId);
    }

    /**
     * 处理推送通知到达App时的回调
     *
     * @param context
     * @param title   通知标题
     * @param summary 通知内容
     * @param extras  通知额外扩展
     * @param openType 打开方式
     * @param openActivity  打开的notification对应的activity
     * @param openUrl  打开的url
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extras, int openType, String openActivity, String openUrl) {
        // Notifications received while the app is in the foreground are only logged here; no
        // EventBus post happens on this path, unlike onNotification.
        LogUtils.i("onNotificationReceivedInApp ：  : " + title + " : " + summary + "  " + extras + " : " + openType + " : " + openActivity + " : " + openUrl);

    }
}
