/*
 * Validates and submits the result of handling an inspection item. onClickCommit checks the
 * comment and, once queryInspectionInfo has cached the server config, the minimum photo and video
 * counts. It then uploads photos first, videos second, and finally posts the report. Each
 * successful upload appends ResourceBean entries to the resource list of the shared
 * ikReportProcessBean, so the report sent by onReportProcess carries the uploaded file paths. A
 * progress dialog is shown before each network call. Every callback checks getView() for null
 * because the view may have detached.
 */
package com.mobile.widget.widget_inspection.business.resultentry.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.hydrology_common.web.CMWebMacro;
import com.mobile.widget.widget_inspection.R;
import com.mobile.widget.widget_inspection.bean.IKFileResultBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionConfigBean;
import com.mobile.widget.widget_inspection.bean.IKReportProcessBean;
import com.mobile.widget.widget_inspection.business.resultentry.contract.IKHandleResultEntryContract;
import com.mobile.widget.widget_inspection.business.resultentry.model.IKHandleResultEntryModel;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

import java.util.ArrayList;
import java.util.List;

public class IKHandleResultEntryPresent extends MvpBasePersenter<IKHandleResultEntryContract.IKHandleResultEntryView> implements IKHandleResultEntryContract.IKHandleResultEntryPresenter {
    private IKHandleResultEntryContract.IKHandleResultEntryModel model;
    /**
     * Set only by a successful queryInspectionInfo while a view is attached; while it is null,
     * onClickCommit skips every minimum-count check.
     */
    private IKInspectionConfigBean inspectionConfigBean;
    private List<String> uploadPhotos;//要上传的图片
    private List<String> uploadVideos;//要上传的视频
    /**
     * Request being built for the current commit. The upload callbacks add resources to it, so
     * onClickCommit stores it before any upload can start.
     */
    private IKReportProcessBean ikReportProcessBean;

    public IKHandleResultEntryPresent() {
        model = new IKHandleResultEntryModel();
    }

    @Override
    public void onClickCommit(IKReportProcessBean ikReportProcessBean) {
        if (getView() == null) {
            return;
        }
        this.ikReportProcessBean = ikReportProcessBean;
        // An empty comment stops the commit before any selected file is read or uploaded.
        if (TextUtils.isEmpty(ikReportProcessBean.getInspectionProcessParam().getsComment())) {
            getView().showMessage(R.string.ik_add_inspection_please_input_description);
            return;
        }
        uploadPhotos = getView().getSelectPhotos();
        uploadVideos = getView().getSelectVideos();
        // Example: with getImgMin() of 2 and one selected photo, the toast shows the limit 2 and
        // nothing is uploaded. A null list fails the check even when the minimum is 0.
        if (inspectionConfigBean != null) {
            if (uploadPhotos == null || uploadPhotos.size() < inspectionConfigBean.getImgMin()) {
                getView().showMessage(StringUtils.getString(R.string.ik_add_inspection_photo_min_limit, inspectionConfigBean.getImgMin()));
                return;
            }
            if (uploadVideos == null || uploadVideos.size() < inspectionConfigBean.getvMinNum()) {
                getView().showMessage(StringUtils.getString(R.string.ik_add_inspection_video_min_limit, inspectionConfigBean.getvMinNum()));
                return;
            }
        }

        // Photos go first and their success callback starts the video upload, so videos are
        // uploaded from here only when no photo was chosen. With neither, the report is posted at
        // once.
        if (uploadPhotos != null && uploadPhotos.size() > 0) {
            uploadInspectionFiles(true, uploadPhotos);
        } else if (uploadVideos != null && uploadVideos.size() > 0) {
            uploadInspectionFiles(false, uploadVideos);
        } else {
            onReportProcess(ikReportProcessBean);
        }
    }

    /**
     * isUploadPhoto sets the resource type written for each returned file ("0" for photos, "1" for
     * videos) and whether a video upload follows. With no logged-in user it returns without
     * calling the view.
     */
    private void uploadInspectionFiles(boolean isUploadPhoto, List<String> imgUrls) {
        AKUser akUser = AKAuthManager.getInstance().getUserInfo();
        if (akUser == null) {
            return;
        }
        if (getView() != null) {
            getView().showMyProgressDialog();
        }
        model.uploadInspectionFiles(akUser, isUploadPhoto, imgUrls, new NetCallback<BaseBean<ArrayList<IKFileResultBean>>>() {
            @Override
            public void onSuccessed(BaseBean<ArrayList<IKFileResultBean>> result) {
                if (result.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                    ArrayList<IKFileResultBean> tempList = result.getContent();
                    // A success status without content counts as a failed upload; the dialog is
                    // hidden and the chain stops before the report.
                    if (tempList == null) {
                        if (getView() != null) {
                            getView().hiddenProgressDialog();
                            getView().showMessage(R.string.ik_add_inspection_upload_file_fail);
                        }
                        return;
                    }

                    // This list was created empty by the view at commit, and entries from the
                    // photo and video callbacks accumulate in it.
                    ArrayList<IKReportProcessBean.ResourceBean> resourceList = ikReportProcessBean.getResourceList();
                    if (isUploadPhoto) {
                        for (int i = 0; i < tempList.size(); i++) {
                            IKReportProcessBean.ResourceBean resourceBean1 = new IKReportProcessBean.ResourceBean();
                            resourceBean1.setsResourceUrl(tempList.get(i).getHttpPath());
                            resourceBean1.setsType("0");
                            resourceBean1.setiNodeType(0);
                            resourceBean1.setsName(tempList.get(i).getFileName());
                            resourceBean1.setsCreateUser(akUser.getUserId());
                            resourceList.add(resourceBean1);
                        }
                        // Chains the video upload using the uploadVideos list captured in
                        // onClickCommit; that call shows the progress dialog again.
                        if (uploadVideos != null && uploadVideos.size() > 0) {
                            uploadInspectionFiles(false, uploadVideos);
                        } else {
                            onReportProcess(ikReportProcessBean);
                        }
                    } else {
                        for (int i = 0; i < tempList.size(); i++) {
                            IKReportProcessBean.ResourceBean resourceBean1 = new IKReportProcessBean.ResourceBean();
                            resourceBean1.setsResourceUrl(tempList.get(i).getHttpPath());
                            resourceBean1.setsType("1");
                            resourceBean1.setiNodeType(0);
                            resourceBean1.setsName(tempList.get(i).getFileName());
                            resourceBean1.setsCreateUser(akUser.getUserId());
                            resourceList.add(resourceBean1);
                        }
                        // Videos are always the last upload, so the report follows directly.
                        onReportProcess(ikReportProcessBean);
                    }
                } else {
                    if (getView() != null) {
                        getView().hiddenProgressDialog();
                        getView().showMessage(result.getStatusMessage());
                    }
                }
            }

            @Override
            public void onFailed(int i) {
                if (getView() != null) {
                    getView().hiddenProgressDialog();
                    getView().showMessage(R.string.ik_add_inspection_upload_file_fail);
                }
            }
        });
    }

    @Override
    public void queryInspectionInfo() {
        AKUser akUser = AKAuthManager.getInstance().getUserInfo();
        if (akUser == null) {
            return;
        }
        if (getView() != null) {
            getView().showMyProgressDialog();
        }
        model.queryInspectionInfo(akUser.getToken(), akUser.getPlatformIP(), akUser.getPlatformPort(), new NetCallback<BaseBean<IKInspectionConfigBean>>() {
            @Override
            public void onSuccessed(BaseBean<IKInspectionConfigBean> result) {
                if (getView() != null) {
                    getView().hiddenProgressDialog();
                }
                if (result.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                    IKInspectionConfigBean resultBean = result.getContent();
                    if (resultBean == null) {
                        if (getView() != null) {
                            getView().showMessage(StringUtils.getString(R.string.ik_add_inspection_get_config_fail));
                        }
                        return;
                    }
                    // The config is cached only while a view is attached, so a response arriving
                    // after detach leaves the minimum checks disabled.
                    if (getView() != null) {
                        inspectionConfigBean = resultBean;
                        getView().onQueryInspectionSuccess(resultBean);
                    }
                } else {
                    if (getView() != null) {
                        getView().showMessage(result.getStatusMessage());
                    }
                }
            }

            @Override
            public void onFailed(int i) {
                if (getView() != null) {
                    getView().hiddenProgressDialog();
                    getView().showMessage(StringUtils.getString(R.string.ik_add_inspection_get_config_fail));
                }
            }
        });
    }

    /**
     * Final step of the commit chain. On a success status the view's processSuccess closes the
     * screen; otherwise the server message or a generic failure string is shown.
     */
    private void onReportProcess(IKReportProcessBean ikReportProcessBean) {
        AKUser akUser = AKAuthManager.getInstance().getUserInfo();
        if (akUser == null) {
            return;
        }
        if (getView() != null) {
            getView().showMyProgressDialog();
        }
        model.onClickCommit(akUser.getToken(), akUser.getUserId(), ikReportProcessBean, new NetCallback<BaseBean<Object>>() {
            @Override
            public void onSuccessed(BaseBean<Object> result) {
                // With no view attached, the whole result is ignored, including hiding the dialog.
                if (getView() == null) {
                    return;
                }
                getView().hiddenProgressDialog();
                if (result == null) {
                    getView().showMessage(R.string.ik_report_process_failed);
                    return;
                }
                if (result.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                    getView().processSuccess();
                } else {
                    getView().showMessage(result.getStatusMessage());
                }
            }

            @Override
            public void onFailed(int i) {
                if (getView() != null) {
                    getView().hiddenProgressDialog();
                    getView().showMessage(R.string.ik_report_process_failed);
                }
            }
        });
    }
}
