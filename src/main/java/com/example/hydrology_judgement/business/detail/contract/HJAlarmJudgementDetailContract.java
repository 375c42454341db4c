/*
 * Groups the view, model and presenter interfaces for the alarm judgement detail screen. Presenter
 * methods take plain ids and strings. The matching Model methods also take a Context and answer
 * through a NetCallback that wraps a BaseBean. The View has a success method for each of the three
 * requests, plus loading and toast hooks.
 */
package com.example.hydrology_judgement.business.detail.contract;

import android.content.Context;

import com.example.hydrology_judgement.business.bean.HJAlarmJudgement;
import com.example.hydrology_judgement.business.bean.HJAlarmMissionLevel;
import com.dranonix.baselibrary.basemvp.IBaseView;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;

import java.util.ArrayList;

public interface HJAlarmJudgementDetailContract {

    interface View extends IBaseView {

        void showLoading();

        void hideLoading();

        /**
         * Takes a string resource id, not the text itself.
         */
        void showToast(int resId);

        /**
         * 获取报警判定详情成功
         * @param hjAlarmJudgement
         */
        void onGetJudgementDetailSuccess(HJAlarmJudgement hjAlarmJudgement);

        /**
         * 执行判定提交成功
         */
        void onJudgementSuccess();

        /**
         * 获取判定任务等级成功
         * @param missionLevels
         */
        void onGetJudgementAlarmMissionLevelSuccess(ArrayList<HJAlarmMissionLevel> missionLevels);
    }

    /**
     * The data calls the presenter makes; each answers through its callback.
     */
    interface Model {

        /**
         * The payload is a single judgement, fetched by its mission id.
         */
        void getJudgementDetail(Context context, String alarmMissionId, NetCallback<BaseBean<HJAlarmJudgement>> callback);

        /**
         * Takes no id, so it fetches the whole level list.
         */
        void getJudgementAlarmMissionLevel(Context context, NetCallback<BaseBean<ArrayList<HJAlarmMissionLevel>>> callback);

        /**
         * The parameters differ from the presenter's judgement: type against state, reMark and
         * reName, plus an extra description. Keep both signatures in mind when changing either
         * one.
         */
        void judgement(Context context, String id, int type, String reMark, String reName, String description, NetCallback<BaseBean> callback);
    }

    /**
     * Each method starts one request, and the result arrives through the View.
     */
    interface Presenter {

        /**
         * 获取报警判定详情
         * @param judgementId
         */
        void getJudgementDetail(String judgementId);

        /**
         * 执行报警判定
         * @param id
         * @param state
         * @param message
         * @param userId
         * @param userName
         */
        void judgement(String id, int state, String message, String userId, String userName);

        /**
         * 获取判定任务等级
         */
        void getJudgementAlarmMissionLevel();

    }
}
