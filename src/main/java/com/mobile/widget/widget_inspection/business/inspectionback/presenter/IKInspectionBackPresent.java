/*
 * Validates a send-back request, resolves the signed-in user and forwards the call to the model,
 * then turns the callback into view updates. The progress dialog opens only after both checks
 * pass. It is hidden on every callback before any message or success is shown.
 */
package com.mobile.widget.widget_inspection.business.inspectionback.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.widget.widget_inspection.R;
import com.mobile.widget.widget_inspection.bean.InspectionProcessParam;
import com.mobile.widget.widget_inspection.business.inspectionback.contract.IKInspectionBackContract;
import com.mobile.widget.widget_inspection.business.inspectionback.model.IKInspectionBackModel;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

public class IKInspectionBackPresent extends MvpBasePersenter<IKInspectionBackContract.IKInspectionBackView>
        implements IKInspectionBackContract.IKInspectionBackPresenter {

    /**
     * Created once in the constructor, so each presenter owns its own model.
     */
    private IKInspectionBackContract.IKInspectionBackModel model;

    public IKInspectionBackPresent() {
        model = new IKInspectionBackModel();
    }

    @Override
    public void inspectionSend(InspectionProcessParam inspectionProcessParam, int fromType) {
        // An empty comment stops the request before any dialog opens, so nothing needs hiding on
        // this path.
        if (TextUtils.isEmpty(inspectionProcessParam.getsComment())) {
            if (getView() != null) {
                getView().showMessage(StringUtils.getString(R.string.ik_inspection_please_add_comment));
            }
            return;
        }
        AKUser currentUser = AKAuthManager.getInstance().getUserInfo();
        // With no signed-in user the call ends silently, with no message and no dialog.
        if (currentUser == null) {
            return;
        }
        if(getView() != null){
            getView().showMyProgressDialog();
        }

        model.inspectionSend(currentUser.getToken(),inspectionProcessParam,currentUser.getUserId(), fromType, new NetCallback<BaseBean<String>>() {
            @Override
            public void onSuccessed(BaseBean<String> stringBaseBean) {
                if(getView() != null){
                    getView().hiddenProgressDialog();
                }
                if(getView() == null){
                    return;
                }
                if(stringBaseBean == null){
                    getView().showMessage(StringUtils.getString(R.string.ik_inspection_back_failed));
                }else if(stringBaseBean.getStatusCode().equals("API-COMMON-INF-OK")){
                    getView().processSuccess();
                }else{
                    getView().showMessage(stringBaseBean.getStatusMessage());
                }
            }

            @Override
            public void onFailed(int code) {
                // Every model failure shows the same generic failed message, whatever code it
                // carries.
                if(getView() != null){
                    getView().hiddenProgressDialog();
                    getView().showMessage(StringUtils.getString(R.string.ik_inspection_back_failed));
                }
            }
        });

    }
}
