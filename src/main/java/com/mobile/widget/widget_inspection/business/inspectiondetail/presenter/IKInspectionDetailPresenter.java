/*
 * Loads an inspection's detail for the view through a fixed chain of three requests: the
 * upload-type dictionary, then the inspection detail, then its circulation history. Each request
 * starts only from the previous one's successful callback. The dictionary and the detail's
 * resource list are kept in fields so that later steps can turn the upload type code into a
 * display name and select the photo and video URLs tied to the last task named in the detail's
 * extend info. The progress dialog is hidden when any step fails or when the history step returns.
 * getView() is checked for null before each use, so a detached view receives nothing.
 */
package com.mobile.widget.widget_inspection.business.inspectiondetail.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.hydrology_common.web.CMWebMacro;
import com.mobile.widget.widget_inspection.R;
import com.mobile.widget.widget_inspection.bean.IKCirculationHistoryBean;
import com.mobile.widget.widget_inspection.bean.IKDictValueBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionDetailBean;
import com.mobile.widget.widget_inspection.business.inspectiondetail.contract.IKInspectionDetailContract;
import com.mobile.widget.widget_inspection.business.inspectiondetail.model.IKInspectionDetailModel;
import com.mobile.widget.widget_inspection.common.InspectionEnum;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class IKInspectionDetailPresenter extends MvpBasePersenter<IKInspectionDetailContract.IKInspectionDetailView> implements IKInspectionDetailContract.IKInspectionDetailPresenter {

    private IKInspectionDetailContract.IKInspectionDetailModel model;

    /**
     * Holds the dictionary from the first request. getDetailInfo reads it to map the inspection's
     * upload type code to a name.
     */
    private ArrayList<IKDictValueBean> ikDictValueBeans;
    /**
     * Holds the resource list of the most recently loaded detail. Both URI filters read it, so
     * they return empty lists until a detail has loaded, and each new load replaces it.
     */
    private ArrayList<IKInspectionDetailBean.InspectionResource> allResourceList;

    public IKInspectionDetailPresenter() {
        model = new IKInspectionDetailModel();
    }

    @Override
    public void getInspectionDetail(String inspectionId) {
        AKUser akUser = AKAuthManager.getInstance().getUserInfo();
        if (akUser == null) {
            return;
        }
        model.getDictValuesByTag(akUser.getToken(), new NetCallback<BaseBean<ArrayList<IKDictValueBean>>>() {
            @Override
            public void onSuccessed(BaseBean<ArrayList<IKDictValueBean>> baseBean) {
                // Only the common OK status continues the chain. Any other status hides the dialog
                // and shows the server's own message.
                if (baseBean.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                    ikDictValueBeans = baseBean.getContent();
                    // A null list stops the chain. An empty list still proceeds, but then no
                    // upload type name is set.
                    if (ikDictValueBeans == null) {
                        if (getView() != null) {
                            getView().hiddenProgressDialog();
                            getView().showToast(R.string.ik_add_inspection_get_type_fail);
                        }
                    } else {
                        // The detail request starts only after the dictionary is stored, so the
                        // name lookup in getDetailInfo has data to search.
                        getDetailInfo(inspectionId);
                    }
                } else {
                    if (getView() != null) {
                        getView().hiddenProgressDialog();
                        getView().showToast(baseBean.getStatusMessage());
                    }
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (getView() != null) {
                    getView().hiddenProgressDialog();
                    getView().showToast(R.string.ik_add_inspection_get_type_fail);
                }
            }
        });
    }

    private void getDetailInfo(String inspectionId) {
        // 先根据id获取详情，然后根据详情获取流转明细，请求接口先后顺序，应该在详情之后。
        AKUser akUser = AKAuthManager.getInstance().getUserInfo();
        if (akUser == null) {
            return;
        }
        model.getDetailByInspectionId(akUser.getToken(), inspectionId, new NetCallback<BaseBean<IKInspectionDetailBean>>() {
            @Override
            public void onSuccessed(BaseBean<IKInspectionDetailBean> baseBean) {
                if (baseBean.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                    IKInspectionDetailBean dataBean = baseBean.getContent();
                    // A missing detail or a missing inspection inside it ends the chain here, so
                    // the history request is never sent.
                    if (dataBean == null || dataBean.getInspection() == null) {
                        if (getView() != null) {
                            getView().hiddenProgressDialog();
                            getView().showToast(R.string.ik_inspection_detail_get_fail);
                        }
                        return;
                    }
                    if (ikDictValueBeans != null) {
                        // Every dictionary entry whose code equals the upload type writes the
                        // name, so with duplicate codes the last match wins. With no match, the
                        // name stays as the server sent it.
                        for (int i = 0; i < ikDictValueBeans.size(); i++) {
                            IKDictValueBean bean = ikDictValueBeans.get(i);
                            if (bean.getsCode().equals(dataBean.getInspection().getUploadType())) {
                                dataBean.getInspection().setUploadTypeName(bean.getsValue());
                            }
                        }
                    }

                    // This must be assigned before the two filter calls below, because they read
                    // the field rather than taking the list as an argument.
                    allResourceList = dataBean.getResourceList();
                    ArrayList<Uri> lastPhotoUris = null;
                    ArrayList<Uri> lastVideoUris = null;
                    String sExtendInfo = dataBean.getInspection().getsExtendInfo();
                    // Without extend info the task id is "", which matches only resources whose
                    // task id is exactly "". Resources with a null task id never match.
                    if (TextUtils.isEmpty(sExtendInfo)) {
                        lastPhotoUris = getPhotosByTaskId("");
                        lastVideoUris = getVideosByTaskId("");
                    } else {
                        try {
                            JSONObject information = new JSONObject(sExtendInfo);
                            // optString returns "" when "lastTaskId" is absent. For example,
                            // {"lastTaskId":"t9"} selects only resources with task id "t9", while
                            // {} behaves like the empty case.
                            lastPhotoUris = getPhotosByTaskId(information.optString("lastTaskId"));
                            lastVideoUris = getVideosByTaskId(information.optString("lastTaskId"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed extend info falls back to the same "" task id instead of
                            // aborting the load.
                            lastPhotoUris = getPhotosByTaskId("");
                            lastVideoUris = getVideosByTaskId("");
                        }
                    }
                    dataBean.setPhotoUris(lastPhotoUris);
                    dataBean.setVideoUris(lastVideoUris);

                    if (getView() != null) {
                        // The view gets the detail before the history is requested, and the
                        // progress dialog stays open until the history step returns.
                        getView().getInspectionDetailSuccess(dataBean);
                    }
                    // The inspection id is passed as the workflow process id for the history
                    // query.
                    getCirculationHistory(inspectionId);
                } else {
                    if (getView() != null) {
                        getView().hiddenProgressDialog();
                        getView().showToast(baseBean.getStatusMessage());
                    }
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (getView() != null) {
                    getView().hiddenProgressDialog();
                    getView().showToast(R.string.ik_inspection_detail_get_fail);
                }
            }
        });
    }

    // 获取图片列表
    @Override
    public ArrayList<Uri> getPhotosByTaskId(String lastTaskId) {
        // Returns a new list that is never null, holding the URLs in resource-list order.
        // lastTaskId must not be null, because equals is called on it for each resource.
        ArrayList<Uri> photoUris = new ArrayList<>();
        if (allResourceList != null) {
            for (int i = 0; i < allResourceList.size(); i++) {
                IKInspectionDetailBean.InspectionResource resource = allResourceList.get(i);
                String fileType = resource.getsType();
                String resourceUrl = resource.getsResourceUrl();
                String taskId = resource.getsTaskId();
                // Calling equals on the constant means a resource with a null type simply does not
                // match and does not throw.
                if (InspectionEnum.FileTypeFlag.PhotoType.getQueryFlagValue().equals(fileType)
                        && lastTaskId.equals(taskId)) {
                    photoUris.add(Uri.parse(resourceUrl));
                }
            }
        }
        return photoUris;
    }

    // 获取视频列表
    @Override
    public ArrayList<Uri> getVideosByTaskId(String lastTaskId) {
        // Works like the photo filter but selects the video type flag, with the same non-null
        // lastTaskId requirement and ordering.
        ArrayList<Uri> videoUris = new ArrayList<>();
        if (allResourceList != null) {
            for (int i = 0; i < allResourceList.size(); i++) {
                IKInspectionDetailBean.InspectionResource resource = allResourceList.get(i);
                String fileType = resource.getsType();
                String resourceUrl = resource.getsResourceUrl();
                String taskId = resource.getsTaskId();
                if (InspectionEnum.FileTypeFlag.VideoType.getQueryFlagValue().equals(fileType)
                        && lastTaskId.equals(taskId)) {
                    videoUris.add(Uri.parse(resourceUrl));
                }
            }
        }
        return videoUris;
    }

    private void getCirculationHistory(String inspectionId) {
        AKUser akUser = AKAuthManager.getInstance().getUserInfo();
        if (akUser == null) {
            return;
        }
        model.queryHisTaskByProcessId(akUser.getToken(), akUser.getUserId(), inspectionId, new NetCallback<BaseBean<ArrayList<IKCirculationHistoryBean>>>() {
            @Override
            public void onSuccessed(BaseBean<ArrayList<IKCirculationHistoryBean>> baseBean) {
                if (getView() != null) {
                    // This is the last step of the chain, so the dialog is hidden first, whatever
                    // the outcome.
                    getView().hiddenProgressDialog();
                }
                if (baseBean.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                    ArrayList<IKCirculationHistoryBean> dataBeans = baseBean.getContent();
                    // A null list only shows a toast. An empty list is passed to the view as an
                    // empty history.
                    if (dataBeans == null) {
                        if (getView() != null) {
                            getView().showToast(R.string.ik_inspection_detail_get_his_task_fail);
                        }
                    } else {
                        // The iterator's remove deletes entries in place while looping, which a
                        // plain indexed loop with remove would not do without skipping elements.
                        Iterator<IKCirculationHistoryBean> it = dataBeans.iterator();
                        while (it.hasNext()) {
                            IKCirculationHistoryBean dataBean = it.next();
                            // Entries with null or empty comments are dropped entirely, so the
                            // view only receives steps that have comments.
                            if (dataBean.getComments() == null || dataBean.getComments().size() == 0) {
                                it.remove();
                            } else {
                                String taskKey = dataBean.getTaskKey();
                                // Only the DISPATCH, HANDLE and CHECK task keys are marked as
                                // having a detail. Any other key, including null, is marked false.
                                if (InspectionEnum.InspectionTaskFlag.DISPATCH.getQueryFlagValue().equals(taskKey)
                                        || InspectionEnum.InspectionTaskFlag.HANDLE.getQueryFlagValue().equals(taskKey)
                                        || InspectionEnum.InspectionTaskFlag.CHECK.getQueryFlagValue().equals(taskKey)) {
                                    dataBean.setHaveDetail(true);
                                } else {
                                    dataBean.setHaveDetail(false);
                                }
                                // Every kept entry starts collapsed.
                                dataBean.setExtend(false);
                            }
                        }
                        if (getView() != null) {
                            getView().getCirculationHistorySuccess(dataBeans);
                        }
                    }
                } else {
                    if (getView() != null) {
                        getView().showToast(baseBean.getStatusMessage());
                    }
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (getView() != null) {
                    getView().hiddenProgressDialog();
                    getView().showToast(R.string.ik_inspection_detail_get_his_task_fail);
                }
            }
        });
    }
}
