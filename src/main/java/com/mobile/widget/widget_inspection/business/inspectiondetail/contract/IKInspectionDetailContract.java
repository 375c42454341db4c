/*
 * Declares the roles of the inspection detail screen. The presenter loads a detail by inspection
 * code and returns photo and video URI lists for a task id. The model fetches the detail, the
 * circulation history and dictionary values through callbacks, and the view receives the results
 * or a toast.
 */
package com.mobile.widget.widget_inspection.business.inspectiondetail.contract;

import android.net.Uri;

import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.widget.widget_inspection.bean.IKCirculationHistoryBean;
import com.mobile.widget.widget_inspection.bean.IKDictValueBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionDetailBean;
import com.dranonix.baselibrary.basemvp.IBaseView;

import java.util.ArrayList;

public interface IKInspectionDetailContract {
    interface IKInspectionDetailView extends IBaseView {
        void showToast(String msg);
        void showToast(int resId);
        void hiddenProgressDialog();

        void getInspectionDetailSuccess(IKInspectionDetailBean ikInspectionDetailBean);
        void getCirculationHistorySuccess(ArrayList<IKCirculationHistoryBean> historyList);
    }

    /**
     * Unlike getInspectionDetail, the photo and video lookups return their lists directly instead
     * of reporting through the view.
     */
    interface IKInspectionDetailPresenter {
        void getInspectionDetail(String inspectionCode);
        ArrayList<Uri> getPhotosByTaskId(String taskId);
        ArrayList<Uri> getVideosByTaskId(String taskId);
    }

    interface IKInspectionDetailModel {
        /**
         * Only this call and the history query take a token, while the dictionary lookup takes
         * just a tag.
         */
        void getDetailByInspectionId(String token,String inspectionId, NetCallback<BaseBean<IKInspectionDetailBean>> callback);
        //通过处理过程id，任务Id，查询流转历史
        void queryHisTaskByProcessId(String token, String userId, String processId, NetCallback<BaseBean<ArrayList<IKCirculationHistoryBean>>> onResponse);
        //按tag查询字典
        void getDictValuesByTag(String tag, NetCallback<BaseBean<ArrayList<IKDictValueBean>>> callback);
    }
}
