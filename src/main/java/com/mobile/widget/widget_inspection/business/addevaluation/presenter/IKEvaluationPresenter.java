/*
 * Submits an evaluation. It reads the signed-in user from the auth manager, shows the progress
 * dialog, and hands the user's token and ID to the model together with the form values. It then
 * turns the model's outcome into view calls. With no user it returns silently, with no dialog and
 * no toast. Each view access is null-checked because the callback can run after the view is gone.
 */
package com.mobile.widget.widget_inspection.business.addevaluation.presenter;

import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.hydrology_common.web.CMWebMacro;
import com.mobile.widget.widget_inspection.R;
import com.mobile.widget.widget_inspection.business.addevaluation.contract.IKEvaluationContract;
import com.mobile.widget.widget_inspection.business.addevaluation.model.IKEvaluationModel;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

public class IKEvaluationPresenter extends MvpBasePersenter<IKEvaluationContract.IKEvaluationView> implements
        IKEvaluationContract.IKEvaluationPresenter {
    private IKEvaluationContract.IKEvaluationModel model;

    public IKEvaluationPresenter() {
        // Each presenter builds its own model; nothing is shared between screens.
        model = new IKEvaluationModel();
    }


    @Override
    public void commitEvaluationOperation(String processId, String inspectionId, String summary, int rate) {
        AKUser user = AKAuthManager.getInstance().getUserInfo();
        if (user == null){
            return;
        }
        if (getView() != null) {
            getView().showMyProgressDialog();
        }
        model.commitEvaluation(user.getToken(), user.getUserId(), processId,inspectionId, summary, rate, new NetCallback<BaseBean<String>>() {
            @Override
            public void onSuccessed(BaseBean<String> result) {
                // The dialog is hidden before branching, so it closes on both the accepted and the
                // rejected path.
                if (getView() != null) {
                    getView().hiddenProgressDialog();
                }
                // Only a status code equal to CMWebMacro.API_COMMON_INF_OK counts as success; any
                // other code shows the server's own message.
                if (result.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                    if (getView() != null) {
                        getView().onEvaluationSuccess();
                    }
                } else {
                    if (getView() != null) {
                        getView().showToast(result.getStatusMessage());
                    }
                }
            }

            @Override
            public void onFailed(int errorCode) {
                // The error code is ignored, and every failure shows the same fixed string
                // resource.
                if (getView() != null) {
                    getView().hiddenProgressDialog();
                    getView().showToast(R.string.ik_evaluation_comment_fail);
                }
            }
        });
    }

}
