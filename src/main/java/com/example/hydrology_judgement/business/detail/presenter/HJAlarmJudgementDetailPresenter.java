/*
 * Drives the alarm judgement detail screen. Each public method checks its preconditions, asks the
 * model for one request, and turns the outcome into a view call or a toast. Success is decided
 * here, not in the model: a bean counts only when its status code equals the common OK constant
 * and, for the two reads, its content is non-null. Otherwise the server's status message or a
 * fixed string resource is shown. Loading is shown before each of the two reads, and every result
 * handler that still finds a view hides it.
 */
package com.example.hydrology_judgement.business.detail.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.example.hydrology_judgement.R;
import com.example.hydrology_judgement.business.bean.HJAlarmJudgement;
import com.example.hydrology_judgement.business.bean.HJAlarmMissionLevel;
import com.example.hydrology_judgement.business.detail.contract.HJAlarmJudgementDetailContract;
import com.example.hydrology_judgement.business.detail.model.HJAlarmJudgementDetailModel;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.hydrology_common.web.CMWebMacro;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.ArrayList;

/**
 * 报警研判详情Presenter
 */
public class HJAlarmJudgementDetailPresenter extends MvpBasePersenter<HJAlarmJudgementDetailContract.View> implements HJAlarmJudgementDetailContract.Presenter {


    /**
     * Created once with the presenter and reused by all three requests.
     */
    private HJAlarmJudgementDetailModel hJAlarmJudgementDetailModel = new HJAlarmJudgementDetailModel();

    /**
     * 获取报警研判详情
     *
     * @param alarmMissionId 任务Id
     */
    @Override
    public void getJudgementDetail(String alarmMissionId) {
        if (hJAlarmJudgementDetailModel == null) {
            return;
        }
        // Checked before anything is sent, so a screen that is already gone triggers neither a
        // request nor a loading indicator.
        final HJAlarmJudgementDetailContract.View view = getView();
        if (view == null) {
            return;
        }
        view.showLoading();
        hJAlarmJudgementDetailModel.getJudgementDetail(getContext(), alarmMissionId, new NetCallback<BaseBean<HJAlarmJudgement>>() {
            @Override
            public void onSuccessed(BaseBean<HJAlarmJudgement> hJAlarmJudgementBaseBean) {
                // The view is looked up again rather than reusing the captured one, so a screen
                // that detached while the request ran gets no calls.
                HJAlarmJudgementDetailContract.View currentView = getView();
                if (currentView != null) {
                    currentView.hideLoading();
                    if (hJAlarmJudgementBaseBean == null) {
                        currentView.showToast(R.string.hj_get_judgement_detail_failed);
                        return;
                    }
                    // The constant is the receiver of equals, so a null status code fails the
                    // check and falls into the else branch instead of throwing.
                    if (CMWebMacro.API_COMMON_INF_OK.equals(hJAlarmJudgementBaseBean.getStatusCode())) {
                        HJAlarmJudgement hJAlarmJudgement = hJAlarmJudgementBaseBean.getContent();
                        if (hJAlarmJudgement == null) {
                            currentView.showToast(R.string.hj_get_judgement_detail_failed);
                            return;
                        }
                        // Only here does the view receive data. Every other path ends in a toast.
                        currentView.onGetJudgementDetailSuccess(hJAlarmJudgement);
                    } else {
                        // On a non-OK status the server's own message is shown instead of the
                        // local failure string.
                        String msgTemp = hJAlarmJudgementBaseBean.getStatusMessage();
                        ToastUtils.showShort(msgTemp);
                    }
                }
            }

            @Override
            public void onFailed(int i) {
                // Unlike onSuccessed, this handler uses the view captured before the request
                // rather than a fresh getView() result.
                if (view != null) {
                    view.hideLoading();
                    view.showToast(R.string.hj_get_judgement_detail_failed);
                }
            }
        });
    }

    /**
     * 获取报警任务级别
     */
    @Override
    public void getJudgementAlarmMissionLevel() {
        if (hJAlarmJudgementDetailModel == null) {
            BCLLog.e("listModel == null");
            return;
        }
        final HJAlarmJudgementDetailContract.View view = getView();
        if (view == null) {
            BCLLog.e("view == null");
            return;
        }

        view.showLoading();
        hJAlarmJudgementDetailModel.getJudgementAlarmMissionLevel(getContext(), new NetCallback<BaseBean<ArrayList<HJAlarmMissionLevel>>>() {
            @Override
            public void onSuccessed(BaseBean<ArrayList<HJAlarmMissionLevel>> arrayListBaseBean) {
                HJAlarmJudgementDetailContract.View currentView = getView();
                if (currentView != null) {
                    currentView.hideLoading();
                    if (arrayListBaseBean == null) {
                        currentView.showToast(R.string.hj_get_judgement_alarm_mission_level_failed);
                        return;
                    }
                    // The same OK-status check as for the detail request, with the same null-safe
                    // ordering.
                    if (CMWebMacro.API_COMMON_INF_OK.equals(arrayListBaseBean.getStatusCode())) {
                        // Only null content is rejected. An empty list of zero levels still
                        // reaches onGetJudgementAlarmMissionLevelSuccess, and the view must cope
                        // with it.
                        ArrayList<HJAlarmMissionLevel> kvs = arrayListBaseBean.getContent();
                        if (kvs == null) {
                            currentView.showToast(R.string.hj_get_judgement_alarm_mission_level_failed);
                            return;
                        }
                        currentView.onGetJudgementAlarmMissionLevelSuccess(kvs);
                    } else {
                        String msgTemp = arrayListBaseBean.getStatusMessage();
                        ToastUtils.showShort(msgTemp);
                    }
                }
            }

            @Override
            public void onFailed(int i) {
                // This handler also uses the view captured before the request, not a fresh lookup.
                if (view != null) {
                    view.hideLoading();
                    view.showToast(R.string.hj_get_judgement_alarm_mission_level_failed);
                }
            }
        });
    }

    /**
     * 研判
     *
     * @param id          报警任务列表id
     * @param type        研判结果
     * @param reMark      现场情况
     * @param reName      响应措施
     * @param description 研判意见
     */
    @Override
    public void judgement(String id, int type, String reMark, String reName, String description) {
        // An empty id, a type of 0 or an empty description stops the call with only a log line, so
        // the user sees no toast. For example, id "12" with type 0 and a filled description
        // returns here. reMark and reName may be empty.
        if (TextUtils.isEmpty(id) || type == 0 || TextUtils.isEmpty(description)) {
            BCLLog.e("judgement  error param");
            return;
        }
        if (hJAlarmJudgementDetailModel == null) {
            BCLLog.e("hJAlarmJudgementDetailModel == null");
            return;
        }
        // The view must exist when the request starts, but the handlers below look it up again
        // because it may detach before the response arrives.
        if (getView() == null) {
            BCLLog.e("view == null");
            return;
        }
        hJAlarmJudgementDetailModel.judgement(getContext(), id, type, reMark, reName, description, new NetCallback<BaseBean>() {
            @Override
            public void onSuccessed(BaseBean baseBean) {
                HJAlarmJudgementDetailContract.View view = getView();
                if (view != null) {
                    view.hideLoading();
                    if (baseBean == null) {
                        view.showToast(R.string.hj_judgement_failed);
                        return;
                    }
                    // Success needs only the OK status code. Any content in the bean is ignored,
                    // and the view only gets onJudgementSuccess.
                    if (CMWebMacro.API_COMMON_INF_OK.equals(baseBean.getStatusCode())) {
                        view.onJudgementSuccess();
                    } else {
                        // A non-OK status shows the server's message, while a null bean or a
                        // transport failure shows the fixed judgement-failed string.
                        String msgTemp = baseBean.getStatusMessage();
                        ToastUtils.showShort(msgTemp);
                    }
                }
            }

            @Override
            public void onFailed(int i) {
                // This handler looks the view up again, so a screen that detached during the
                // request gets no toast.
                HJAlarmJudgementDetailContract.View view = getView();
                if (view != null) {
                    view.hideLoading();
                    view.showToast(R.string.hj_judgement_failed);
                }
            }
        });

    }

}
