/*
 * Backs both dispatch screens: it validates and sends an inspection dispatch, loads the paged list
 * of handlers, and fetches the phone number of a chosen handler. Each request first reads the
 * logged-in user from AKAuthManager and returns silently when there is none, then passes its token
 * to the model. Model callbacks drive the view through the contract: show or hide the progress
 * dialog, show a message, or deliver data. The only state kept between calls is the page counter
 * used by refresh and load-more.
 */
package com.mobile.widget.widget_inspection.business.reportdispatch.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.hydrology_common.web.CMWebMacro;
import com.mobile.widget.widget_inspection.R;
import com.mobile.widget.widget_inspection.bean.IKInspectionPersonBean;
import com.mobile.widget.widget_inspection.bean.IKPersonInfoBean;
import com.mobile.widget.widget_inspection.bean.InspectionProcessParam;
import com.mobile.widget.widget_inspection.business.reportdispatch.contract.IKInspectionProcessContract;
import com.mobile.widget.widget_inspection.business.reportdispatch.model.IKInspectionProgressModel;
import com.mobile.widget.widget_inspection.util.StringCheckUtil;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

import java.util.List;

public class IKInspectionProcessPresent extends MvpBasePersenter<IKInspectionProcessContract.IKInspectionProcessView> implements IKInspectionProcessContract.IKInspectionProcessPresenter{

    /**
     * Page most recently requested. It is reset to 1 on refresh, raised before a load-more
     * request, and lowered again when that load fails. Example: pages 1 and 2 are loaded, so the
     * value is 2; load-more raises it to 3; if that fails it drops back to 2, and the next
     * load-more asks for page 3 again.
     */
    private int currentPage = 1;

    /**
     * Built in the constructor and used for all three network requests.
     */
    private IKInspectionProcessContract.IKInspectionProcessModel model;


    public IKInspectionProcessPresent() {
        super();
        model = new IKInspectionProgressModel();
    }

    /**
     * The checks run in order: no user or no param returns without feedback; no selected person,
     * an empty phone, or a phone that passes neither the landline nor the mobile check shows a
     * message and stops. The request is only sent after all of them pass.
     */
    @Override
    public void inspectionSend(InspectionProcessParam inspectionProcessParam, IKInspectionPersonBean selectPerson, String phoneNum) {
        AKUser userInfo = AKAuthManager.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }

        if (inspectionProcessParam == null ){
            return;
        }

        if (selectPerson == null ){
            getView().showMessage(StringUtils.getString(R.string.ik_please_select_person));
            return;
        }

        if (TextUtils.isEmpty(phoneNum)){
            getView().showMessage(StringUtils.getString(R.string.ik_add_inspection_please_input_phone));
            return;
        }
        if (!StringCheckUtil.checkLandLinePhoneNum(phoneNum) && !StringCheckUtil.checkMobilePhoneNum(phoneNum)) {
            getView().showMessage(StringUtils.getString(R.string.IK_contactPhone_error));
            return;
        }
        // The number actually typed is written onto the selected person, so the model sends it
        // inside selectPerson. This replaces any number filled in earlier by queryPhoneNum.
        selectPerson.setHandlePhone(phoneNum);

        if (getView() != null) {
            getView().showMyProgressDialog();
        }


        model.inspectionSend(userInfo.getToken(), userInfo.getUserId(), inspectionProcessParam, selectPerson, new NetCallback<BaseBean<Object>>() {
            @Override
            public void onSuccessed(BaseBean<Object> baseBean) {
                getView().hiddenProgressDialog();
                if (baseBean == null){
                    getView().showMessage(StringUtils.getString(R.string.ik_add_dispatch_failed));
                    return;
                }
                // Only this exact status code counts as success and lets the view close itself
                // through processSuccess; any other code shows the server's own status message.
                if (baseBean.getStatusCode().equals("API-COMMON-INF-OK")){
                    getView().processSuccess();
                }else{
                    getView().showMessage(baseBean.getStatusMessage());
                }
            }

            @Override
            public void onFailed(int i) {
                getView().hiddenProgressDialog();
                getView().showMessage(StringUtils.getString(R.string.ik_add_dispatch_failed));
            }
        });
    }

    /**
     * Refresh (isLoadMore false) requests page 1 and replaces the list; load-more requests the
     * next page and appends to it. The view is told how the load ended through finishRefreshOrLoad
     * in every outcome, including failure.
     */
    @Override
    public void queryPersonList(boolean isLoadMore) {
        AKUser userInfo = AKAuthManager.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }

        if (!isLoadMore){
            currentPage = 1;
        }else{
            currentPage++;
        }

        // The progress dialog is shown only for a refresh, not for load-more.
        if (!isLoadMore && getView() != null){
            getView().showMyProgressDialog();
        }

        model.queryPersonList(userInfo.getToken(), currentPage, new NetCallback<BaseBean<List<IKInspectionPersonBean>>>() {
            @Override
            public void onSuccessed(BaseBean<List<IKInspectionPersonBean>> baseBean) {
                if (getView() != null){
                    getView().hiddenProgressDialog();
                }

                if (baseBean.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                    List<IKInspectionPersonBean> data = baseBean.getContent();
                    if (getView() != null){
                        getView().finishRefreshOrLoad(true);
                        getView().showPersonList(isLoadMore, data);
                    }

                }else{
                    // Undo the increment made before the request, so a failed page can be
                    // requested again.
                    if (isLoadMore){
                        currentPage--;
                    }
                    if (getView() != null){
                        getView().finishRefreshOrLoad(false);
                        getView().showMessage(baseBean.getStatusMessage());
                    }
                }
            }

            @Override
            public void onFailed(int i) {
                // Same rollback as above, for a network failure.
                if (isLoadMore){
                    currentPage--;
                }
                getView().hiddenProgressDialog();
                getView().finishRefreshOrLoad(false);
                getView().showMessage(StringUtils.getString(R.string.ik_add_dispatch_failed));
            }
        });
    }

    /**
     * Looks up the phone number by the selected person's user id. On the success code, the
     * content's extendValue is passed to refreshPhoneNum, or an empty string when it is missing.
     * This means the view's phone field is cleared when no number is on record.
     */
    @Override
    public void queryPhoneNum(IKInspectionPersonBean selectPerson) {
        if (selectPerson == null){
            return;
        }
        AKUser userInfo = AKAuthManager.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (getView() != null){
            getView().showMyProgressDialog();
        }

        model.queryPhoneNumByPersonId(userInfo.getToken(), selectPerson.getUserId(), new NetCallback<BaseBean<IKPersonInfoBean>>() {
            @Override
            public void onSuccessed(BaseBean<IKPersonInfoBean> baseBean) {
                getView().hiddenProgressDialog();
                if (baseBean == null){
                    getView().showMessage(StringUtils.getString(R.string.ik_add_dispatch_get_phone_failed));
                    return;
                }
                if (baseBean.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)){
                    if (baseBean.getContent() != null && !TextUtils.isEmpty(baseBean.getContent().getExtendValue())){
                        getView().refreshPhoneNum(baseBean.getContent().getExtendValue());
                    }else{
                        getView().refreshPhoneNum("");
                    }

                }else{
                    getView().showMessage(baseBean.getStatusMessage());
                }
            }

            @Override
            public void onFailed(int i) {
                getView().hiddenProgressDialog();
                getView().showMessage(StringUtils.getString(R.string.ik_add_dispatch_get_phone_failed));
            }
        });
    }
}
