/*
 * Defines the contract for the inspection list fragment: the presenter interface exposes
 * dictionary loading and paged list queries, the model interface declares the matching network
 * calls that report through NetCallback with BaseBean results, and the view interface receives the
 * resulting data, toast messages, progress-dialog toggles and the refresh-or-load finish signal.
 */
package com.mobile.widget.widget_inspection.business.inspectionlist.contract;

import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.widget.widget_inspection.bean.IKDictValueBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionRequestBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionResponseBean;
import com.dranonix.baselibrary.basemvp.IBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 巡检Fragment
 *
 */
public interface IKInspectionListFragmentContract {
    interface IKInspectionListFragmentView extends IBaseView {

        void showToast(String message);

        void showToast(int message);

        void onGetDictValuesSuccess(List<IKDictValueBean> dictList);

        //刷新查询的数据，包含待办/已办
        void onQueryInspectionSuccess(boolean isLoadMore, ArrayList<IKInspectionResponseBean> inspectList);

        /**
         * 根据状态进行刷新或加载数据后的处理
         * @param status
         */
        void finishRefreshOrLoad(boolean status);

        void showMyProgressDialog();

        void hiddenProgressDialog();
    }

    interface IKInspectionListFragmentPresenter {
        void getDictValuesByTag();

        /**
         * The model's list queries branch on moduleKey, where 2 selects a separate started-task
         * endpoint for both pending and finished lists.
         */
        void queryInspectionList(boolean isDonePage, boolean isLoadMore, String startTime, String endTime, String uploadType, int moduleKey);
    }

    interface IKInspectionListFragmentModel {
        /**
         * Unlike the list queries, which read the user from the auth manager, this takes the token
         * and platform address as arguments.
         */
        void getDictValuesByTag(String token, String platformIp,int platformPort, NetCallback<BaseBean<ArrayList<IKDictValueBean>>> callback);

        /**
         * 通过moduleKey区分不同的业务，对接不同的接口
         * @param requestBean
         * @param callback
         */
        void queryWaitTask(IKInspectionRequestBean requestBean, NetCallback<BaseBean<ArrayList<ArrayList<IKInspectionResponseBean>>>> callback);

        void queryMyDoneTask(IKInspectionRequestBean requestBean, NetCallback<BaseBean<ArrayList<ArrayList<IKInspectionResponseBean>>>> callback);
    }
}
