/*
 * Defines the push-alarm feature as four cooperating interfaces: a view the screen implements, a
 * presenter that handles its clicks, a model that sends the network requests, and a listener the
 * model calls back with each result. Every model method takes the listener as its last argument
 * and answers through a matching success or failure method, so results arrive asynchronously
 * rather than as return values. The view methods are what a presenter can drive: lists, progress,
 * toasts, the confirm dialog and the talk button state.
 */
package com.mobile.hydrology_site.business.pushAlarm.contract;

import android.content.Context;

import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_site.bean.RequestPushAlarm;
import com.mobile.hydrology_site.bean.RequestStationDev;
import com.mobile.hydrology_site.bean.RequestVideoPlay;
import com.mobile.hydrology_site.bean.ResponsePushAlarmType;
import com.mobile.hydrology_site.bean.ResponseStationDev;
import com.mobile.hydrology_site.bean.ResponseVideoPlay;
import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 推送告警的协议类
 */

public interface HSPushAlarmContract {
    /**
     * Implemented by the screen; showToast takes an int, the same kind of value the listener's
     * getAlarmListFail receives, which the model fills with a string resource id.
     */
    interface HSPushAlarmView extends IBaseView {
        /**
         * 设置告警类型列表
         */
        void setTypeList(List<ResponsePushAlarmType.ContentBean> contentBeanList);

        /**
         * 显示进度
         */
        void showProgressBar();

        /**
         * 隐藏进度
         */
        void hideProgressBar();

        /**
         * 显示推送告警的对话框
         */
        void showPushConformDialog();

        /**
         * 根据msg显示toast
         */
        void showToast(int msg);

        /**
         * 更新发送请求的点列表
         */
        void updateSiteList();

        /**
         * 改变点流视图的状态
         */
        void changeTalkViewState(boolean talkState);
    }

    /**
     * Entry points for user actions; onClickPushConform takes the chosen alarm type together with
     * the sites to send it to, and getStationDevList takes the sites whose devices are wanted.
     */
    interface HSAlarmListPresenter extends IBasePresenter {
        /**
         * 处理点击推送告警的事件
         */
        void onClickPushAlarm(ResponsePushAlarmType.ContentBean contentBean);

        /**
         * 获取告警的点列表
         */
        void getAlarmSiteList();

        /**
         * 处理点击确定的事件
         */
        void onClickPushConform(ResponsePushAlarmType.ContentBean contentBean, ArrayList<WaterSite> waterSiteLists);

        /**
         * 处理获取设备列表的请求
         *
         * @param locValue 请求设备的站点列表
         */
        void getStationDevList(ArrayList<WaterSite> locValue);

        /**
         * 处理点击点流的按钮
         */
        void onClickTalk(boolean sitesLocation, ArrayList<WaterSite> ps);

        /**
         * 停止点流
         */
        void stopAllTalk();
    }

    /**
     * Results come in success and failure pairs for each request kind; the failure methods of the
     * device, push and video calls carry no reason, and only the type-list failure carries a
     * message id.
     */
    interface HSAlarmListListener {
        /**
         * 获取告警类型列表成功
         */
        void getAlarmListSuccess(List<ResponsePushAlarmType.ContentBean> contentBeanList);

        /**
         * 获取告警类型列表失败
         */
        void getAlarmListFail(int msgID);

        /**
         * 推送告警成功
         */
        void pushAlarmSuccess();

        /**
         * 推送告警失败
         */
        void pushAlarmFail();

        /**
         * 获取设备列表成功
         */
        void getStationDevSuccess(List<ResponseStationDev.ContentBean> contentBeanList);

        /**
         * 获取设备列表失败
         */
        void getStationDevFail();

        /**
         * 获取点流的播放信息成功
         *
         * @param contentBean         当前点流的站点设备
         * @param contentBeanResponse 点流的播放信息
         */
        void getVideoPlaySuccess(ResponseStationDev.ContentBean contentBean, ResponseVideoPlay.ContentBean contentBeanResponse);

        /**
         * 获取点流的播放信息失败
         */
        void getVideoPlayFail();

    }

    /**
     * getVideoPlay takes the station device separately from the request so it can be returned
     * unchanged in getVideoPlaySuccess, letting the receiver tell which device an answer belongs
     * to when several requests are in flight.
     */
    interface HSAlarmListModel {

        /**
         * 获取告警类型列表
         */
        void getAlarmType(Context context, String url, Map<String, String> headers, HSAlarmListListener listener);

        /**
         * 推送告警信息
         */
        void pushAlarm(Context context, String url, RequestPushAlarm requestPushAlarm, Map<String, String> headers, HSAlarmListListener listener);

        /**
         * 获取告警点设备列表
         */
        void getStationDev(Context context, String url, RequestStationDev request, Map<String, String> headers, HSAlarmListListener listener);

        /**
         * 获取点流的播放信息
         * @param stcd 当前点流的站点设备
         * @param url  点流的接口地址
         * @param request 点流的请求
         * @param headers 请求头
         * @param listener 回调
         */
        void getVideoPlay(Context context, ResponseStationDev.ContentBean stcd, String url, RequestVideoPlay request, Map<String, String> headers, HSAlarmListListener listener);

    }
}
