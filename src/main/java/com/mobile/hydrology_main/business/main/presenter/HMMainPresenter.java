/*
 * Starts push and message-queue services for the main screen. On creation it registers the queue
 * push, refreshes the token expiry and runs a chain of two web calls. The push configuration call
 * saves the alias and network mode and then leads to the MQ info call. That second call's result
 * is stored before the queue connection and heartbeat start, and alarm push is then switched on or
 * off from the system config. Each resume applies platform abilities through a routed provider,
 * and destruction unregisters the queue push.
 */
package com.mobile.hydrology_main.business.main.presenter;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.common.vo.SystemConfig;
import com.mobile.hydrology_alarm.business.push.rabbitmq.PT_PushUtils;
import com.mobile.hydrology_alarm.business.push.rabbitmq.RabbitMQThread;
import com.mobile.hydrology_common.web.RequestInterceptListener;
import com.mobile.hydrology_main.business.main.bean.MqInfoRequestBean;
import com.mobile.hydrology_main.business.main.bean.MqInfoResponseBean;
import com.mobile.hydrology_main.business.main.bean.PushConfigRequestBean;
import com.mobile.hydrology_main.business.main.bean.PushConfigResponseBean;
import com.mobile.hydrology_main.business.main.contract.HMMainContract;
import com.mobile.hydrology_main.business.main.web.HomeWebImpl;
import com.mobile.router_manager.arouterservice.IAlarmService;
import com.mobile.router_manager.provider.IDealPlatformVersion;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.bclloglibrary.core.BCLLog;

/**
 * MvpBasePersenter lifecycle callbacks drive all work here. Replies from the web calls arrive
 * asynchronously, so each step checks getContext first and stops when it is null.
 */
public class HMMainPresenter extends MvpBasePersenter<HMMainContract.HMMainView> implements HMMainContract.HMMainPresenter {


    @Override
    protected void onExtras(Bundle extras) {
        super.onExtras(extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The queue push is registered before the configuration chain starts; onDestroy
        // unregisters it.
        PT_PushUtils.registRabbitMQPush(getContext());
        checkPush();
        //刷新过期时间
        AKAuthManager.getInstance().refreshTokenExpiredTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //根据平台版本设置平台能力
        IDealPlatformVersion dealPlatformVersion = (IDealPlatformVersion) ARouter.getInstance()
                .build("/hydrology_site/provider/DealPlatformVersion")
                .navigation();
        // ARouter gives null when no provider is registered at this path. Then an error is logged
        // and platform abilities are not applied on this resume.
        if(dealPlatformVersion == null){
            BCLLog.e("根据平台版本设置能力及失败........dealPlatformVersion == null");
            return;
        }
        dealPlatformVersion.initPlatformAbility();
    }

    /**
     * 获取推送配置
     */
    private void checkPush() {
        // Without a context neither the dynamic header nor the push state can be built, so no
        // request is sent.
        if(getContext() == null){
            return;
        }

        HomeWebImpl.getPushConfig(getContext(),
                AKAuthManager.getInstance().getInstance().getBaseUrl() + "/pangu/appmanage/getJPushConfig",//地址
                new PushConfigRequestBean().getParam(),//参数
                new RequestInterceptListener<PushConfigResponseBean>() {
                    @Override
                    public void onRealSuccess(int i, PushConfigResponseBean response) {
                        // Only a response with non-null content saves the alias and pushNetMode
                        // and goes on to getMQInfo. A null response or null content ends the chain
                        // here, while onRealFailure below still continues it.
                        if (response != null) {
                            if (response.getContent() != null) {
                                int pushNetMode = response.getContent().getPushNetMode();
                                PT_PushUtils.saveAlias(response.getContent().getJpushAlias());
                                PT_PushUtils.setPushLocalStatus(getContext(), pushNetMode);
                                getMQInfo();
                            }
                        }

                    }

                    // A failed configuration request still leads to getMQInfo, so the queue
                    // connection is attempted either way.
                    @Override
                    public void onRealFailure(Throwable ex) {
                        //初始化RabbitMQ
                        getMQInfo();
                    }
                }, AKUserUtils.getDynamicHeader(getContext()));

    }

    /**
     * 获取MQ配置信息
     */
    private void getMQInfo() {
        if(getContext() == null){
            return;
        }

        // The request is filled from the stored user, which getUserInfo must return since its
        // fields are read directly. It asks for the two resource types listed below in one call.
        MqInfoRequestBean mqInfoRequestBean = new MqInfoRequestBean();
        AKUser userInfo = AKUserUtils.getUserInfo(getContext());
        mqInfoRequestBean.setPlatformIp(userInfo.getPlatformIP());
        mqInfoRequestBean.setUserId(userInfo.getUserId());
        mqInfoRequestBean.setTypes(new String[]{"easy7AppAlarmInfo", "easy7AppLogin"});
        HomeWebImpl.getMQInfo(getContext(), AKAuthManager.getInstance().getInstance().getBaseUrl() + "/pangu/appmanage/queryDataBusResourceByType",
                mqInfoRequestBean, new RequestInterceptListener<MqInfoResponseBean>() {
                    @Override
                    public void onRealSuccess(int i, MqInfoResponseBean mqInfoResponseBean) {
                        // A null body returns before the queue is started, unlike onRealFailure,
                        // which starts it anyway.
                        if(mqInfoResponseBean == null){
                            return;
                        }

                        if(getContext() == null){
                            return;
                        }

                        // The returned MQ info is stored before startInitMQ, so the connection
                        // starts only after the fresh content is saved. The heartbeat starts right
                        // after.
                        PT_PushUtils.saveMQInfo(getContext(), mqInfoResponseBean.getContent());
                        //初始化去连接MQ
                        RabbitMQThread.getInstance().startInitMQ();
                        RabbitMQThread.getInstance().startHeartSend();

                        SystemConfig config = TDDataSDK.getInstance().getSystemConfig();
                        IAlarmService alarmService = (IAlarmService) ARouter.getInstance().build("/hydrology_alarm/AlarmServiceImpl").navigation();

                        // Example: alarm_push 1 turns alarm push on; a null config or alarm_push 0
                        // turns it off.
                        if (config != null && config.getAlarm_push() != 0) { // 报警推送  开启
                            alarmService.turnOnPush();
                        } else {
                            alarmService.turnOffPush();
                        }
                    }

                    // Does the same as the success path except that no MQ info is saved. The queue
                    // is started and the alarm push switch is applied from the system config
                    // either way.
                    @Override
                    public void onRealFailure(Throwable ex) {
                        if(getContext() == null){
                            return;
                        }

                        //初始化去连接MQ
                        RabbitMQThread.getInstance().startInitMQ();
                        RabbitMQThread.getInstance().startHeartSend();

                        SystemConfig config = TDDataSDK.getInstance().getSystemConfig();
                        IAlarmService alarmService = (IAlarmService) ARouter.getInstance().build("/hydrology_alarm/AlarmServiceImpl").navigation();

                        if (config != null && config.getAlarm_push() != 0) { // 报警推送  开启
                            alarmService.turnOnPush();
                        } else {
                            alarmService.turnOffPush();
                        }
                    }
                }, AKUserUtils.getDynamicHeader(getContext()));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the queue push that onCreate registered.
        PT_PushUtils.unRegistRabbitMQPush();
    }
}
