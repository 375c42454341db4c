/*
 * Declares the view, presenter and model interfaces for entering and committing the disposal
 * result of an inspection task. The presenter exposes a commit action and a detail query. The
 * model offers the matching network calls, which take the token, user and ids as explicit
 * arguments, plus a file upload. The view reports back through its progress, message,
 * processSuccess and onQueryInspectionSuccess callbacks.
 */
package com.mobile.widget.widget_inspection.business.resultentry.contract;

import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.widget.widget_inspection.bean.IKFileResultBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionConfigBean;
import com.mobile.widget.widget_inspection.bean.IKReportProcessBean;
import com.dranonix.baselibrary.basemvp.IBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务流程处置提交结果
 */
public interface IKHandleResultEntryContract
{
    interface IKHandleResultEntryView extends IBaseView
    {
        void showMyProgressDialog(); //显示处理中

        List<String> getSelectPhotos(); //用户选择的照片

        List<String> getSelectVideos(); //用户选择的视频

        void hiddenProgressDialog(); //隐藏处理中

        void showMessage(int message); //用户提示
        void showMessage(String message); //用户提示

        void processSuccess(); //提交成功

        void onQueryInspectionSuccess(IKInspectionConfigBean mConfigBean);//获取详情成功
    }

    interface IKHandleResultEntryPresenter
    {
        void onClickCommit(IKReportProcessBean apiReportRequest); //点击提交

        void queryInspectionInfo();//获取详情
    }

    interface IKHandleResultEntryModel
    {
        void onClickCommit(String token, String userId, IKReportProcessBean processBean, final NetCallback<BaseBean<Object>> callback);

        void queryInspectionInfo(String token, String id, int version, final NetCallback<BaseBean<IKInspectionConfigBean>> callback);//获取详情接口

        /**
         * isPicture picks the storage target for the given file paths; each uploaded file comes
         * back as an IKFileResultBean in the list.
         */
        void uploadInspectionFiles(AKUser user, boolean isPicture, List<String> mList, final NetCallback<BaseBean<ArrayList<IKFileResultBean>>> callback);
    }
}
