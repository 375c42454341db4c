/*
 * Switches alarm delivery between a RabbitMQ socket and Alibaba Cloud push, opens the alarm detail
 * page for a pushed alarm, and fetches the list of alarm types. It is registered with ARouter
 * under the path below, and init must run before the other methods because it stores the Context
 * they pass on. turnOnPush reads a locally saved status: with 1 it starts the socket and takes the
 * cloud push binding apart, and with any other value it stops the socket and, if an alias exists,
 * rebinds cloud push. turnOffPush stops the socket and the cloud channel together.
 * goAlarmDetailActivity asks the server for one alarm, copies the first result into a list bean
 * and starts the detail activity with it.
 */
package com.mobile.hydrology_alarm.business.alarm;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology_alarm.R;
import com.mobile.hydrology_alarm.business.alarm.bean.AlarmDetailRequest;
import com.mobile.hydrology_alarm.business.alarm.bean.AlarmDetailResponse;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.model.HAAlarmModel;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.view.AlarmDetailActivity;
import com.mobile.hydrology_alarm.business.alarm.web_manager.AMWebManagerImpl;
import com.mobile.hydrology_alarm.business.alarm.web_manager.AMWebURL;
import com.mobile.hydrology_alarm.business.push.rabbitmq.PT_PushUtils;
import com.mobile.hydrology_alarm.business.push.rabbitmq.RabbitMQThread;
import com.mobile.hydrology_common.web.RequestInterceptListener;
import com.mobile.router_manager.arouterservice.IAlarmService;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;
import com.mobile.router_manager.bean.alarm.ResponseAlarmType;
import com.mobile.router_manager.response_listener.HCBaseResponseListener;

/**
 * @desc 外部接口实现
 */

@Route(path = "/hydrology_alarm/AlarmServiceImpl")
public class AlarmServiceImpl implements IAlarmService {
    /**
     * Stays null until init is called; turnOnPush and goAlarmDetailActivity hand it on as is.
     */
    private Context context;

    @Override
    public void turnOnPush() {
        LogUtils.d();
        // Only the value 1 selects the socket path; every other value, whatever it means, falls
        // into the else branch.
        int pushLocalStatus = PT_PushUtils.getPushLocalStatus(context);
        if (pushLocalStatus == 1) {// 开启
            LogUtils.d();
            // 初始化socket
            RabbitMQThread.getInstance().startRmqAlarm();
            //同步阿里云推送
            CloudPushService pushService = PushServiceFactory.getCloudPushService();
            // With the socket started, the cloud binding is removed in three asynchronous calls
            // (account, alias, channel). Their callbacks only log, so a failed call leaves that
            // part bound and nothing retries it.
            pushService.unbindAccount(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    LogUtils.d(s);
                }

                @Override
                public void onFailed(String s, String s1) {
                    LogUtils.d(s, s1);
                }
            });
            // The alias is read again here at call time rather than reused from any earlier call.
            pushService.removeAlias(PT_PushUtils.getAlias(), new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    LogUtils.d(s);
                }

                @Override
                public void onFailed(String s, String s1) {
                    LogUtils.d(s, s1);
                }
            });

            pushService.turnOffPushChannel(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    LogUtils.d("turnOffPushChannel", s);
                }

                @Override
                public void onFailed(String s, String s1) {
                    LogUtils.d(s, s1, "turnOffPushChannel");
                }
            });
        } else {
            // Reached for every status other than 1: the socket is cancelled before cloud push is
            // reopened.
            LogUtils.d();
            // 停止socket
            RabbitMQThread.getInstance().cancelAlarm();
            // 开启阿里云推送
            CloudPushService pushService = PushServiceFactory.getCloudPushService();
            // A null or empty alias skips all three re-enable calls, so the socket is stopped
            // while the cloud channel stays in whatever state it was.
            String alias = PT_PushUtils.getAlias();
            if (!TextUtils.isEmpty(alias)) {
                pushService.turnOnPushChannel(new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.d(s);
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        LogUtils.d(s, s1);
                    }
                });
                // The same alias string serves both as the push alias and, below, as the bound
                // account.
                pushService.addAlias(alias, new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.d(s);
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        LogUtils.d(s, s1);
                    }
                });
                pushService.bindAccount(alias, new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.d(s);
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        LogUtils.d(s, s1);
                    }
                });
            }
        }
    }

    @Override
    public void turnOffPush() {
        // 停止socket
        RabbitMQThread.getInstance().cancelAlarm();
        // Unlike turnOnPush this does not remove the alias; it only unbinds the account and closes
        // the channel. The unbind callbacks are empty, so that result is dropped.
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailed(String s, String s1) {
            }
        });
        pushService.turnOffPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils.d(s);
            }

            @Override
            public void onFailed(String s, String s1) {
                LogUtils.d(s, s1);
            }
        });
    }

    /**
     * 推送跳转详情页面统一方法
     */
    @Override
    public void goAlarmDetailActivity(String alarmId, String alarmHdType, final boolean isFromList) {
        AlarmDetailRequest request = new AlarmDetailRequest(alarmId, alarmHdType);
        // The endpoint is the auth manager's base URL joined directly with the path constant, and
        // the dynamic header from the stored context goes with the request.
        AMWebManagerImpl.getAlarmDetail(context, AKAuthManager.getInstance().getBaseUrl() + AMWebURL.QUERY_PUSHALARM_DETAIL, request, new RequestInterceptListener<AlarmDetailResponse>() {
            @Override
            public void onRealSuccess(int id, AlarmDetailResponse response) {
                LogUtils.d(response);
                // A null response, a null list or an empty list all end in the toast. With three
                // items, only index 0 is shown.
                if (response != null && response.getContent() != null && response.getContent().size() > 0) {
                    AlarmDetailResponse.ContentBean contentBean = response.getContent().get(0);
                    // Six fields are copied across under new names: sAlarmEventName becomes the
                    // station alarm type name, sDescribe the description, and sDeviceName the
                    // station name. Every other response field is dropped.
                    AlarmListResponseBean.ContentBean alarmListBean = new AlarmListResponseBean.ContentBean();
                    alarmListBean.setsDeviceId(contentBean.getSDeviceId());
                    alarmListBean.setStationAlarmTypeName(contentBean.getSAlarmEventName());
                    alarmListBean.setDescription(contentBean.getSDescribe());
                    alarmListBean.setAlarmLevelName(contentBean.getSAlarmLevelName());
                    alarmListBean.setAlarmTime(contentBean.getDtTime());
                    alarmListBean.setStationName(contentBean.getSDeviceName());
                    // isFromList passes straight through, so the activity sees the caller's choice
                    // unchanged.
                    AlarmDetailActivity.startAlarmDetailActivity(context, alarmListBean, isFromList);
                } else {
                    ToastUtils.showShort("获取报警详情为空");
                }
            }

            @Override
            public void onRealFailure(Throwable error) {
                // Any request failure shows the same string resource, and the error itself is not
                // logged.
                ToastUtils.showShort(R.string.alarm_get_fail_worn);
            }
        }, AKUserUtils.getDynamicHeader(context));
    }

    /**
     * 获取所有警情类型
     */
    @Override
    public void getAlarmType(Context context, HCBaseResponseListener<ResponseAlarmType> listener) {
        // A new model is made on each call, and the result reaches the caller only through
        // listener. It uses the context argument rather than the field, so it does not depend on
        // init.
        HAAlarmModel alarmModel = new HAAlarmModel();
        alarmModel.getAlarmType(context, listener);
    }


    @Override
    public void init(Context context) {
        // Each call replaces the stored context, and later calls to the other methods use the
        // newest one.
        this.context = context;
    }


}
