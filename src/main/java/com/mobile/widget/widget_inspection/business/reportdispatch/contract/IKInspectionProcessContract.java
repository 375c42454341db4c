/*
 * Groups the model, view and presenter interfaces used to send an inspection to a chosen handler.
 * The model makes token-carrying requests and reports through NetCallback. The presenter exposes
 * the same operations to the UI without a token. The view receives progress, person-list,
 * phone-number and success updates.
 */
package com.mobile.widget.widget_inspection.business.reportdispatch.contract;

import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.widget.widget_inspection.bean.IKInspectionPersonBean;
import com.mobile.widget.widget_inspection.bean.IKPersonInfoBean;
import com.mobile.widget.widget_inspection.bean.InspectionProcessParam;
import com.dranonix.baselibrary.basemvp.IBaseView;

import java.util.List;

public interface IKInspectionProcessContract {

    interface IKInspectionProcessModel{

        /**
         * pageNum becomes currentPage in the request; the implementation asks for 20 users per
         * page.
         */
        void queryPersonList(String token, int pageNum, NetCallback<BaseBean<List<IKInspectionPersonBean>>> callback);

        void queryPhoneNumByPersonId(String token,String personId,NetCallback<BaseBean<IKPersonInfoBean>> callback);

        /**
         * personBean supplies the handler id, name and phone that are written into the request
         * body.
         */
        void inspectionSend(String token, String userId, InspectionProcessParam inspectionProcessParam, IKInspectionPersonBean personBean, NetCallback<BaseBean<Object>> callback);
    }

    interface IKInspectionProcessView extends IBaseView{
        void showMyProgressDialog();

        void hiddenProgressDialog();

        /**
         * isSuccess tells the view whether the refresh or load succeeded.
         */
        void finishRefreshOrLoad(boolean isSuccess);

        void showMessage(String message);

        void showPersonList(boolean isLoadMore, List<IKInspectionPersonBean> personList);

        void refreshPhoneNum(String phoneNum);

        void processSuccess();
    }

    interface IKInspectionProcessPresenter{

        void queryPersonList(boolean isLoadMore);

        void queryPhoneNum(IKInspectionPersonBean personBean);

        void inspectionSend(InspectionProcessParam inspectionProcessParam, IKInspectionPersonBean personBean, String userId);

    }
}
