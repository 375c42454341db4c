/*
 * Declares the three roles for sending an inspection back. The presenter takes the parameter
 * object and a fromType. The model posts them with the caller's token and user id. The view shows
 * progress, messages and success.
 */
package com.mobile.widget.widget_inspection.business.inspectionback.contract;

import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.widget.widget_inspection.bean.InspectionProcessParam;
import com.dranonix.baselibrary.basemvp.IBaseView;

public interface IKInspectionBackContract {
    interface IKInspectionBackView extends IBaseView {
        void showMessage(String msg);

        void processSuccess();

        void showMyProgressDialog();
        void hiddenProgressDialog();
    }

    interface IKInspectionBackPresenter {
        void inspectionSend(InspectionProcessParam inspectionProcessParam, int fromType);
    }

    interface IKInspectionBackModel {
        void inspectionSend(
                String token,
                InspectionProcessParam inspectionProcessParam,
                String userId,
                int fromType,
                NetCallback<BaseBean<String>> netCallback);
    }
}
