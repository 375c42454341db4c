package com.mobile.widget.widget_inspection.business.addevaluation.contract;

import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.dranonix.baselibrary.basemvp.IBaseView;

/**
 * @Description: 新增巡检评论
 */
public interface IKEvaluationContract {

    /**
     * Model side of the evaluation screen. It only sends the request, and every outcome comes back
     * through the callback.
     */
    interface IKEvaluationModel {
        /**
         * 提交评论
         * @param token token
         * @param userId 用户标识
         * @param processId 流程ID
         * @param inspectionId 巡检ID
         * @param summary 评论内容
         * @param rate 评论星级
         * @param callback 回调
         */
        void commitEvaluation(String token, String userId, String processId, String inspectionId, String summary, int rate,
                              NetCallback<BaseBean<String>> callback);
    }

    /**
     * Calls can arrive after the screen has closed, so the presenter checks for a null view before
     * each one.
     */
    interface IKEvaluationView extends IBaseView{
        /**
         * 显示加载框
         */
        void showMyProgressDialog();
        /**
         * 隐藏加载框
         */
        void hiddenProgressDialog();

        /**
         * 显示toast
         * @param msg 内容信息
         */
        void showToast(String msg);

        /**
         * 显示toast
         * @param strId 信息id
         */
        void showToast(int strId);

        /**
         * 评论成功
         */
        void onEvaluationSuccess();
    }

    /**
     * Only the task fields are passed in. The token and user id come from the logged-in session.
     */
    interface IKEvaluationPresenter{
        /**
         * 提交评论
         * @param processId 流程ID
         * @param inspectionId 巡检ID
         * @param summary 评论内容
         * @param rate 评论星级
         */
        void commitEvaluationOperation(String processId, String inspectionId, String summary, int rate);
    }

}
