/*
 * Declares the MVP roles for the judgement list screen. The View receives loading, toast and
 * result callbacks. The Presenter starts the alarm type load, and the Model fetches alarm types
 * through a response listener. The judgement list request itself is not declared here; only its
 * View callbacks are.
 */
package com.example.hydrology_judgement.business.list.contract;

import android.content.Context;

import com.example.hydrology_judgement.business.bean.HJAlarmJudgement;
import com.mobile.router_manager.bean.alarm.ResponseAlarmType;
import com.mobile.router_manager.response_listener.HCBaseResponseListener;
import com.dranonix.baselibrary.basemvp.IBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 研判列表
 */
public interface HJAlarmJudgementListContract {

    /**
     * isHaveMore in onGetJudgementListSuccess tells the screen whether another page can be
     * requested.
     */
    interface View extends IBaseView{

        void showLoading();
        void hideLoading();
        void showToast(int msgId);

        /**
         * 获取研判列表结果回调
         * @param list 列表数据
         */
        void onGetJudgementListSuccess(ArrayList<HJAlarmJudgement> list, boolean isHaveMore);

        /**
         * 	获取研判列表失败
         */
        void onGetJudgementListFailed();

        /**
         * 获取报警类型结果回调
         * @param list 报警类型数据
         */
        void onGetAlarmTypesSuccess(List<ResponseAlarmType.ContentBean> list);
    }


    /**
     * Implemented by HJAlarmJudgementListPresenter, which also calls getAlarmTypes itself when the
     * view is created.
     */
    interface Presenter {
        /**
         * 获取报警类型
         */
        void getAlarmTypes(Context context);
    }

    /**
     * Results come back only through the listener, on its success or failure method.
     */
    interface Model {
        /**
         * 获取报警类型
         */
        void getAlarmTypes(Context context, HCBaseResponseListener<ResponseAlarmType> listener);
    }

}
