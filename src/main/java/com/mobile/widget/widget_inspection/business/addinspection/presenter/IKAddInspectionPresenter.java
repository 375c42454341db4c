/*
 * Runs the add-inspection screen and its replay variant. It loads the configured minimum photo and
 * video counts and the list of inspection types. It then checks the filled-in report, uploads the
 * selected photos and then the videos, adds each uploaded file as a resource on the report, and
 * submits it as a new report or as a replay of an existing task. Replay loading runs three chained
 * requests: config, then types, then the task detail. The detail step keeps only the resources of
 * the last record, and commit later reads those fields to reuse files already on the server
 * instead of uploading them again. The config and type queries should finish, and a type should be
 * chosen, before onClickCommit runs; otherwise the count limits are skipped or commit stops with a
 * toast.
 */
package com.mobile.widget.widget_inspection.business.addinspection.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.hydrology_common.web.CMWebMacro;
import com.mobile.widget.widget_inspection.R;
import com.mobile.widget.widget_inspection.bean.IKDictValueBean;
import com.mobile.widget.widget_inspection.bean.IKEventInspectionMessage;
import com.mobile.widget.widget_inspection.bean.IKFileResultBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionConfigBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionDetailBean;
import com.mobile.widget.widget_inspection.business.addinspection.contract.IKAddInspectionContract;
import com.mobile.widget.widget_inspection.business.addinspection.model.IKAddInspectionModel;
import com.mobile.widget.widget_inspection.common.InspectionEnum;
import com.mobile.widget.widget_inspection.util.StringCheckUtil;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view call re-reads getView() and checks it for null, because each result arrives later in
 * a network callback.
 */
public class IKAddInspectionPresenter extends MvpBasePersenter<IKAddInspectionContract.IKAddInspectionView> implements IKAddInspectionContract.IKAddInspectionPresenter {

    /**
     * Created once in the constructor; every network request in this presenter goes through it,
     * always with the current user's token, platform IP and port.
     */
    private IKAddInspectionContract.IKAddInspectionModel model;

    /**
     * Stays null until a config query succeeds while the view is attached; while it is null,
     * onClickCommit skips the minimum photo and video count checks.
     */
    private IKInspectionConfigBean inspectionConfigBean;

    /**
     * getDictValuesByTag serves this list without a network call while it is non-empty, and
     * queryReportType always overwrites it; its order matches the display names, so a list
     * position from the view indexes it directly.
     */
    private ArrayList<IKDictValueBean> ikDictValueBeans;   //巡检类型列表

    /**
     * Set either by getDictValueName when the user picks a position, or by queryReplayDetail when
     * a type code matches the loaded record; onClickCommit refuses to submit while it is null.
     */
    private IKDictValueBean selectIKDictValueBean;         //选择的巡检类型

    /**
     * Both lists are reassigned in onClickCommit, and in replay mode they are narrowed to files
     * the last record lacks; the upload callback reads uploadVideos after the photos finish to
     * decide whether a video upload follows.
     */
    private List<String> uploadPhotos;                    //上传的图片地址
    private List<String> uploadVideos;                    //上传的视频地址

    /**
     * The report being submitted; the replay reuse loop and both upload callbacks add resource
     * entries to its resource list, so it reaches addInspectionInfo carrying every file.
     */
    private IKInspectionBean uploadInspectionBean;

    /**回播时所有资源集合*/
    private ArrayList<IKInspectionDetailBean.InspectionResource> allResourceList;

    /**
     * Rebuilt on each detail load; onClickCommit matches their URLs against the user's current
     * selection to find resources that can be reused without uploading.
     */
    private ArrayList<IKInspectionDetailBean.InspectionResource> rePlayPhotoBeans;         //回播时最后一条记录的图片集合
    private ArrayList<IKInspectionDetailBean.InspectionResource> rePlayVideoBeans;         //回播时最后一条记录的视频集合

    /**
     * The same URLs as plain strings for contains() checks; while null (no detail loaded yet),
     * getReplayAddPhotos and getReplayAddVideos return the whole local selection.
     */
    private ArrayList<String> rePlayPhotoFiles;         //回播时最后一条记录图片列表
    private ArrayList<String> rePlayVideoFiles;         //回播时最后一条记录视频列表

    /**
     * Computed in onClickCommit during replay; getReplayNotUploadPhotos returns an unmodifiable
     * empty list when nothing was loaded, so these lists are only read, never modified.
     */
    private List<IKInspectionDetailBean.InspectionResource> notNeedUploadPhotos;         //回播不需要重新上传的照片集合
    private List<IKInspectionDetailBean.InspectionResource> notNeedUploadVideos;         //回播不需要重新上传的视频集合

    public IKAddInspectionPresenter() {
        model = new IKAddInspectionModel();
    }

    @Override
    public void queryInspectionInfo() {
        AKUser akUser = AKAuthManager.getInstance().getUserInfo();
        if (akUser == null) return;

        if (getView() != null) {
            getView().showMyProgressDialog();
        }
        model.queryInspectionInfo(akUser.getToken(), akUser.getPlatformIP(),
                akUser.getPlatformPort(), new NetCallback<BaseBean<IKInspectionConfigBean>>() {
                    @Override
                    public void onSuccessed(BaseBean<IKInspectionConfigBean> result) {
                        if (getView() != null) {
                            getView().hiddenProgressDialog();
                        }
                        // Only a status code equal to the common OK code counts as success; any
                        // other code shows the server's status message as the toast.
                        if (result.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                            IKInspectionConfigBean configBean = result.getContent();
                            if (configBean == null) {
                                //返回数据为null,提示获取数据失败
                                if (getView() != null) {
                                    getView().showToast(R.string.ik_add_inspection_get_config_fail);
                                }
                                return;
                            }

                            // The config is cached only inside the attached-view branch, so a
                            // result that arrives with no view leaves the previous value in place.
                            if (getView() != null) {
                                inspectionConfigBean = configBean;
                                getView().onQueryInspectionSuccess(configBean);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showToast(result.getStatusMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (getView() != null) {
                            getView().hiddenProgressDialog();
                            getView().showToast(R.string.ik_add_inspection_get_config_fail);
                        }
                    }
                });
    }

    @Override
    public void getDictValuesByTag() {
        // The cache counts only when the list is non-empty, so an empty list from the server
        // triggers a new request on the next call.
        if (ikDictValueBeans != null && ikDictValueBeans.size() > 0) {
            List<String> dictValueData = getBottomDictValueData(ikDictValueBeans);
            if (getView() != null) {
                getView().onGetDictValuesSuccess(dictValueData);
            }
            return;
        }

        AKUser akUser = AKAuthManager.getInstance().getUserInfo();
        if (akUser == null) return;

        if (getView() != null) {
            getView().showMyProgressDialog();
        }
        model.getDictValuesByTag(akUser.getToken(), akUser.getPlatformIP(),
                akUser.getPlatformPort(), new NetCallback<BaseBean<ArrayList<IKDictValueBean>>>() {
                    @Override
                    public void onSuccessed(BaseBean<ArrayList<IKDictValueBean>> result) {
                        if (getView() != null) {
                            getView().hiddenProgressDialog();
                        }
                        if (result.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                            // Assigned before the null check, so a null content leaves the cache
                            // null and the next call queries again.
                            ikDictValueBeans = result.getContent();
                            if (ikDictValueBeans == null) {
                                //返回数据为null,提示获取数据失败
                                if (getView() != null) {
                                    getView().showToast(R.string.ik_add_inspection_get_type_fail);
                                }
                                return;
                            }

                            if (getView() != null) {
                                // Converts the beans to display names in the same order, which
                                // keeps a position picked in the view aligned with
                                // getDictValueName.
                                List<String> dictValueData = getBottomDictValueData(ikDictValueBeans);
                                if (getView() != null) {
                                    getView().onGetDictValuesSuccess(dictValueData);
                                }
                            }
                        } else {
                            if (getView() != null) {
                                getView().showToast(result.getStatusMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (getView() != null) {
                            getView().hiddenProgressDialog();
                            getView().showToast(R.string.ik_add_inspection_get_type_fail);
                        }
                    }
                });
    }

    @Override
    public void onClickCommit(boolean rePlayInspection, String inspectionId, String inspectionTaskId,
                              IKInspectionBean iKInspectBean) {
        // Returns silently with no view, because every failed check below reports through a toast.
        if (getView() == null) return;

        // Stored before validation, because the upload callbacks read the field later instead of
        // taking the bean as a parameter.
        uploadInspectionBean = iKInspectBean;

        // The checks run in a fixed order (type, position, description, contact, phone, phone
        // format, counts), and the first one that fails shows its toast and stops the commit.
        if (selectIKDictValueBean == null) {
            getView().showToast(R.string.ik_add_inspection_please_select_type);
            return;
        } else {
            // Writes the chosen type's code into the report, so the server receives the code
            // rather than the display name.
            uploadInspectionBean.getInspection().setUploadType(selectIKDictValueBean.getsCode());
        }

        if (TextUtils.isEmpty(uploadInspectionBean.getInspection().getUploadPosition())) {
            //未选择上报位置
            getView().showToast(R.string.ik_add_inspection_please_select_position);
            return;
        }

        if (TextUtils.isEmpty(uploadInspectionBean.getInspection().getDescription())) {
            //未填写上报说明
            getView().showToast(R.string.ik_add_inspection_please_input_description);
            return;
        }

        if (TextUtils.isEmpty(uploadInspectionBean.getInspection().getContact())) {
            //未填写联系人
            getView().showToast(R.string.ik_add_inspection_please_input_contact);
            return;
        }

        String phone = uploadInspectionBean.getInspection().getContactPhone();
        if (TextUtils.isEmpty(phone)) {
            //未填写联系方式
            getView().showToast(R.string.ik_add_inspection_please_input_phone);
            return;
        }

        // The phone passes if it matches either the landline or the mobile format; it fails only
        // when it matches neither.
        if (!StringCheckUtil.checkLandLinePhoneNum(phone) && !StringCheckUtil.checkMobilePhoneNum(phone)){
            //手机号格式错误
            getView().showToast(StringUtils.getString(R.string.IK_contactPhone_error));
            return;
        }

        //首先验证照片或者视屏的数量是否达到配置规定
        uploadPhotos = getView().getSelectPhotos();
        uploadVideos = getView().getSelectVideos();

        if (inspectionConfigBean != null) {
            //检测照片的数量是否大于规定的
            if (uploadPhotos.size() < inspectionConfigBean.getImgMin()) {
                getView().showToast(StringUtils.getString(R.string.ik_add_inspection_photo_min_limit,
                        inspectionConfigBean.getImgMin()));
                return;
            }

            if (uploadVideos.size() < inspectionConfigBean.getvMinNum()) {
                getView().showToast(StringUtils.getString(R.string.ik_add_inspection_video_min_limit,
                        inspectionConfigBean.getvMinNum()));
                return;
            }
        }

        // Replay reuse: a selected entry equal to the URL of one of the last record's resources is
        // sent as that existing resource. Example: last record photos A and B, selection [A, local
        // x.jpg]: A is added to the report as type "0", and only x.jpg is left to upload.
        if (rePlayInspection) {
            //本地选中的照片和视频
            List<String> localPhotos = uploadPhotos;
            List<String> localVideos = uploadVideos;

            //本地不需要上传的照片和视频
            notNeedUploadPhotos = getReplayNotUploadPhotos(localPhotos);
            notNeedUploadVideos = getReplayNotUploadVideos(localVideos);

            // The user may be null here; the reused resources are then added without a creator id,
            // because this branch does not stop the commit.
            AKUser akUser = AKAuthManager.getInstance().getUserInfo();
            ArrayList<IKInspectionBean.ResourceBean> serviceBeanList = uploadInspectionBean.getResourceList();

            if (notNeedUploadPhotos != null && notNeedUploadPhotos.size() > 0) {
                for (int i = 0; i < notNeedUploadPhotos.size(); i++) {
                    IKInspectionBean.ResourceBean serviceBean = new IKInspectionBean.ResourceBean();
                    serviceBean.setsResourceUrl(notNeedUploadPhotos.get(i).getsResourceUrl());
                    // Type "0" marks a photo and "1" a video, the same codes the upload callback
                    // uses for new files.
                    serviceBean.setsType("0");
                    serviceBean.setiNodeType(0);
                    serviceBean.setsName(notNeedUploadPhotos.get(i).getsName());
                    if (akUser != null) {
                        serviceBean.setsCreateUser(akUser.getUserId());
                    }
                    serviceBeanList.add(serviceBean);
                }
            }

            if (notNeedUploadVideos != null && notNeedUploadVideos.size() > 0) {
                for (int i = 0; i < notNeedUploadVideos.size(); i++) {
                    IKInspectionBean.ResourceBean serviceBean = new IKInspectionBean.ResourceBean();
                    serviceBean.setsResourceUrl(notNeedUploadVideos.get(i).getsResourceUrl());
                    serviceBean.setsType("1");
                    serviceBean.setiNodeType(0);
                    serviceBean.setsName(notNeedUploadVideos.get(i).getsName());
                    if (akUser != null) {
                        serviceBean.setsCreateUser(akUser.getUserId());
                    }
                    serviceBeanList.add(serviceBean);
                }
            }

            //本地照片和视频里面不在最后一个记录的有哪些
            uploadPhotos = getReplayAddPhotos(localPhotos);
            uploadVideos = getReplayAddVideos(localVideos);
        }

        // Photos are uploaded first and their success callback starts the video upload; videos go
        // directly only when there are no photos, and with no files the report is submitted
        // straight away.
        if (uploadPhotos.size() > 0) {
            //继续上报接口逻辑处理
            uploadInspectionFiles(rePlayInspection, inspectionId, inspectionTaskId, true, uploadPhotos);
        } else {
            if (uploadVideos.size() > 0) {
                uploadInspectionFiles(rePlayInspection, inspectionId, inspectionTaskId, false, uploadVideos);
            } else {
                AKUser akUser = AKAuthManager.getInstance().getUserInfo();
                if (akUser == null) return;

                //上传除文件的其他字段
                addInspectionInfo(rePlayInspection, inspectionId, inspectionTaskId, uploadInspectionBean);
            }
        }
    }

    //获取回播时本地不需要上传的照片
    private List<IKInspectionDetailBean.InspectionResource> getReplayNotUploadPhotos(List<String> localPhotos) {
        List<IKInspectionDetailBean.InspectionResource> notNeedUploadPhotos = new ArrayList<>();
        if (rePlayPhotoBeans != null) {
            for (int i = 0; i < rePlayPhotoBeans.size(); i++) {
                for (int j = 0; j < localPhotos.size(); j++) {
                    if (localPhotos.get(j).equals(rePlayPhotoBeans.get(i).getsResourceUrl())) {
                        notNeedUploadPhotos.add(rePlayPhotoBeans.get(i));
                    }
                }
            }
            return notNeedUploadPhotos;
        } else {
            return Collections.emptyList();
        }
    }

    //获取回播时本地不需要上传的视频
    private List<IKInspectionDetailBean.InspectionResource> getReplayNotUploadVideos(List<String> localVideos) {
        List<IKInspectionDetailBean.InspectionResource> notNeedUploadVideos = new ArrayList<>();
        if (rePlayVideoBeans != null) {
            for (int i = 0; i < rePlayVideoBeans.size(); i++) {
                for (int j = 0; j < localVideos.size(); j++) {
                    if (localVideos.get(j).equals(rePlayVideoBeans.get(i).getsResourceUrl())) {
                        notNeedUploadVideos.add(rePlayVideoBeans.get(i));
                    }
                }
            }
            return notNeedUploadVideos;
        } else {
            return Collections.emptyList();
        }
    }

    //回播时需要上传的照片
    private List<String> getReplayAddPhotos(List<String> localPhotos) {
        List<String> addPhotos = new ArrayList<>();
        if (rePlayPhotoFiles != null) {
            for (int i = 0; i < localPhotos.size(); i++) {
                String file = localPhotos.get(i);
                if (!rePlayPhotoFiles.contains(file)) {
                    addPhotos.add(file);
                }
            }
            return addPhotos;
        } else {
            return localPhotos;
        }
    }

    //回播时需要上传的视频
    private List<String> getReplayAddVideos(List<String> localVideos) {
        List<String> addVideos = new ArrayList<>();
        if (rePlayVideoFiles != null) {
            for (int i = 0; i < localVideos.size(); i++) {
                String file = localVideos.get(i);
                if (!rePlayVideoFiles.contains(file)) {
                    addVideos.add(file);
                }
            }
            return addVideos;
        } else {
            return localVideos;
        }
    }

    //上传巡检相关的文件
    private void uploadInspectionFiles(boolean rePlayInspection, String inspectionId, String inspectionTaskId,
                                       boolean isUploadPhoto, List<String> uploadFiles) {
        AKUser akUser = AKAuthManager.getInstance().getUserInfo();
        if (akUser == null || uploadFiles == null) return;

        if (getView() !=null){
            getView().showMyProgressDialog();
        }
        BCLLog.d("上传文件 isUploadPhoto = " + isUploadPhoto + "，uploadFiles.size = " + uploadFiles.size());
        model.uploadInspectionFiles(akUser, isUploadPhoto, uploadFiles, new NetCallback<BaseBean<ArrayList<IKFileResultBean>>>() {
            @Override
            public void onSuccessed(BaseBean<ArrayList<IKFileResultBean>> result) {
                // The progress dialog stays up on the success path, because the next upload or the
                // submit call shows it again and hides it in its own callback.
                if (result.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                    ArrayList<IKFileResultBean> fileResultBeans = result.getContent();
                    // Null content counts as a failed upload even with an OK status, so the report
                    // is not submitted without its files.
                    if (fileResultBeans == null){
                        //返回数据为null,提示上传数据失败
                        if (getView() !=null){
                            getView().hiddenProgressDialog();
                            getView().showToast(R.string.ik_add_inspection_upload_file_fail);
                            BCLLog.d("上传文件失败 resultBeans == null");
                        }
                        return;
                    }

                    ArrayList<IKInspectionBean.ResourceBean> serviceBeanList = uploadInspectionBean.getResourceList();
                    if (isUploadPhoto) {
                        for (int i = 0; i < fileResultBeans.size(); i++) {
                            IKInspectionBean.ResourceBean serviceBean = new IKInspectionBean.ResourceBean();
                            serviceBean.setsResourceUrl(fileResultBeans.get(i).getHttpPath());
                            serviceBean.setsType("0");
                            serviceBean.setiNodeType(0);
                            serviceBean.setsName(fileResultBeans.get(i).getFileName());
                            // The user captured when the upload started becomes the creator of
                            // each new resource.
                            serviceBean.setsCreateUser(akUser.getUserId());
                            serviceBeanList.add(serviceBean);
                        }

                        // Reads the field set by onClickCommit (already filtered in replay), so
                        // videos follow photos within one commit.
                        if (uploadVideos != null && uploadVideos.size() > 0) {
                            //继续上传视频文件
                            uploadInspectionFiles(rePlayInspection, inspectionId, inspectionTaskId, false, uploadVideos);
                            return;
                        }
                    } else {
                        for (int i = 0; i < fileResultBeans.size(); i++) {
                            IKInspectionBean.ResourceBean serviceBean = new IKInspectionBean.ResourceBean();
                            serviceBean.setsResourceUrl(fileResultBeans.get(i).getHttpPath());
                            serviceBean.setsType("1");
                            serviceBean.setiNodeType(0);
                            serviceBean.setsName(fileResultBeans.get(i).getFileName());
                            serviceBean.setsCreateUser(akUser.getUserId());
                            serviceBeanList.add(serviceBean);
                        }
                    }

                    // Reached after the videos are added, or after the photos when there are no
                    // videos, so the submit always carries every resource added so far.
                    addInspectionInfo(rePlayInspection, inspectionId, inspectionTaskId, uploadInspectionBean);
                } else {
                    if (getView() != null) {
                        getView().hiddenProgressDialog();
                        getView().showToast(result.getStatusMessage());
                    }
                }
            }

            @Override
            public void onFailed(int code) {
                if (getView() != null) {
                    getView().hiddenProgressDialog();
                    getView().showToast(R.string.ik_add_inspection_upload_file_fail);
                }
            }
        });
    }

    //提交巡检和回播
    private void addInspectionInfo(boolean rePlayInspection, String inspectionId, String inspectionTaskId, IKInspectionBean iKInspectionBean) {
        AKUser akUser = AKAuthManager.getInstance().getUserInfo();
        if (akUser == null) return;

        if (getView() != null) {
            getView().showMyProgressDialog();
        }

        if (!rePlayInspection) {
            model.addInspectionInfo(akUser, iKInspectionBean, new NetCallback<BaseBean<String>>() {
                @Override
                public void onSuccessed(BaseBean<String> result) {
                    if (getView() != null) {
                        getView().hiddenProgressDialog();
                    }
                    if (result.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                        if (getView() != null) {
                            getView().onCommitSuccess(result.getContent());
                        }
                    } else {
                        if (getView() != null) {
                            getView().showToast(result.getStatusMessage());
                        }
                    }
                }

                @Override
                public void onFailed(int code) {
                    if (getView() != null) {
                        getView().hiddenProgressDialog();
                        getView().showToast(R.string.ik_add_inspection_report_fail);
                    }
                }
            });
        } else {
            model.replayInspection(akUser, inspectionId, inspectionTaskId, iKInspectionBean, new NetCallback<BaseBean<String>>() {
                @Override
                public void onSuccessed(BaseBean<String> result) {
                    if (getView() != null) {
                        getView().hiddenProgressDialog();
                    }
                    if (result.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                        //巡检回播成功, 发送event通知
                        EventBus.getDefault().postSticky(new IKEventInspectionMessage());
                        if (getView() != null) {
                            getView().onCommitSuccess(result.getContent());
                        }
                    } else {
                        if (getView() != null) {
                            getView().showToast(result.getStatusMessage());
                        }
                    }
                }

                @Override
                public void onFailed(int code) {
                    if (getView() != null) {
                        getView().hiddenProgressDialog();
                        getView().showToast(R.string.ik_add_inspection_report_fail);
                    }
                }
            });
        }
    }

    @Override
    public String getDictValueName(int position) {
        String dictValueName = "";
        if (ikDictValueBeans != null && ikDictValueBeans.size() > position) {
            selectIKDictValueBean = ikDictValueBeans.get(position);
            dictValueName = selectIKDictValueBean.getsValue();
        }
        return dictValueName;
    }

    @Override
    public void queryReplayInfo(String inspectionTaskId) {
        AKUser akUser = AKAuthManager.getInstance().getUserInfo();
        if (akUser == null) return;
        if (getView() != null) {
            getView().showMyProgressDialog();
        }

        model.queryInspectionInfo(akUser.getToken(), akUser.getPlatformIP(),
                akUser.getPlatformPort(), new NetCallback<BaseBean<IKInspectionConfigBean>>() {
                    @Override
                    public void onSuccessed(BaseBean<IKInspectionConfigBean> result) {
                        if (result.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                            IKInspectionConfigBean configBean = result.getContent();
                            if (configBean == null) {
                                //返回数据为null,提示获取数据失败
                                if (getView() != null) {
                                    getView().hiddenProgressDialog();
                                    getView().showToast(R.string.ik_add_inspection_get_config_fail);
                                }
                                return;
                            }

                            // The chain continues to the type query even with no view attached,
                            // while the config is cached only when the view is attached.
                            if (getView() != null) {
                                inspectionConfigBean = configBean;
                                getView().onQueryInspectionSuccess(configBean);
                            }
                            queryReportType(inspectionTaskId);
                        } else {
                            if (getView() != null) {
                                getView().hiddenProgressDialog();
                                getView().showToast(result.getStatusMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (getView() != null) {
                            getView().hiddenProgressDialog();
                            getView().showToast(R.string.ik_add_inspection_get_config_fail);
                        }
                    }
                });
    }

    private void queryReportType(String inspectionTaskId) {
        // Always requests the types instead of using the cache, so the type codes are there when
        // the detail's upload type is matched.
        AKUser akUser = AKAuthManager.getInstance().getUserInfo();
        if (akUser == null) return;
        model.getDictValuesByTag(akUser.getToken(), akUser.getPlatformIP(),
                akUser.getPlatformPort(),
                new NetCallback<BaseBean<ArrayList<IKDictValueBean>>>() {
                    @Override
                    public void onSuccessed(BaseBean<ArrayList<IKDictValueBean>> result) {
                        if (result.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                            ikDictValueBeans = result.getContent();
                            if (ikDictValueBeans == null) {
                                //返回数据为null,提示获取数据失败
                                if (getView() != null) {
                                    getView().hiddenProgressDialog();
                                    getView().showToast(R.string.ik_add_inspection_get_type_fail);
                                }
                                return;
                            }

                            queryReplayDetail(inspectionTaskId);
                        } else {
                            if (getView() != null) {
                                getView().hiddenProgressDialog();
                                getView().showToast(result.getStatusMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (getView() != null) {
                            getView().hiddenProgressDialog();
                            getView().showToast(R.string.ik_add_inspection_get_type_fail);
                        }
                    }
                });
    }

    private void queryReplayDetail(String inspectionTaskId) {
        // Loads the record for the task id, names its upload type, and picks out the last record's
        // photos and videos for the view.
        AKUser akUser = AKAuthManager.getInstance().getUserInfo();
        if (akUser == null) return;

        model.getDetailByInspectionId(akUser.getToken(), akUser.getPlatformIP(),
                akUser.getPlatformPort(), inspectionTaskId,
                new NetCallback<BaseBean<IKInspectionDetailBean>>() {
                    @Override
                    public void onSuccessed(BaseBean<IKInspectionDetailBean> result) {
                        if (getView() != null) {
                            getView().hiddenProgressDialog();
                        }
                        if (result.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                            IKInspectionDetailBean detailBean = result.getContent();
                            if (detailBean == null || detailBean.getInspection() == null) {
                                //巡检详情为null,提示信息
                                if (getView() != null) {
                                    getView().showToast(R.string.ik_inspection_detail_get_fail);
                                }
                                return;
                            }

                            //获取巡检类型名字
                            if (ikDictValueBeans != null) {
                                // Every entry is checked without stopping at the first match, so
                                // if two entries share a code the later one becomes the selection;
                                // the match also fills the record's type name for display.
                                for (int index = 0; index < ikDictValueBeans.size(); index++) {
                                    IKDictValueBean dictValueBean = ikDictValueBeans.get(index);
                                    if (dictValueBean.getsCode().equals(detailBean.getInspection().getUploadType())) {
                                        selectIKDictValueBean = dictValueBean;
                                        detailBean.getInspection().setUploadTypeName(selectIKDictValueBean.getsValue());
                                    }
                                }
                            }

                            allResourceList = detailBean.getResourceList();
                            ArrayList<Uri> photoUris;
                            ArrayList<Uri> videoUris;
                            // The last record is named by the lastTaskId key of this JSON text,
                            // and optString gives an empty id when the key is missing. Empty or
                            // unparsable text also falls back to an empty task id.
                            String sExtendInfo = detailBean.getInspection().getsExtendInfo();
                            if (TextUtils.isEmpty(sExtendInfo)) {
                                photoUris = getPhotosByTaskId("");
                                videoUris = getVideosByTaskId("");
                            } else {
                                try {
                                    JSONObject os = new JSONObject(sExtendInfo);
                                    String lastTaskId = os.optString("lastTaskId");
                                    photoUris = getPhotosByTaskId(lastTaskId);
                                    videoUris = getVideosByTaskId(lastTaskId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    photoUris = getPhotosByTaskId("");
                                    videoUris = getVideosByTaskId("");
                                }
                            }

                            // These URIs let the view show the existing media; the fields filled
                            // alongside them feed the reuse logic in onClickCommit.
                            detailBean.setPhotoUris(photoUris);
                            detailBean.setVideoUris(videoUris);

                            if (getView() != null) {
                                getView().getInspectionDetailSuccess(detailBean);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showToast(result.getStatusMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (getView() != null) {
                            getView().hiddenProgressDialog();
                            getView().showToast(R.string.ik_add_inspection_get_replay_fail);
                        }
                    }
                });
    }

    /**
     * Resets the three photo replay fields on each call, then keeps only resources whose type
     * equals the photo flag and whose task id equals lastTaskId. Example: entries (photo, T1, u1),
     * (video, T1, u2), (photo, T0, u3) with lastTaskId T1 give [u1].
     */
    private ArrayList<Uri> getPhotosByTaskId(String lastTaskId) {
        rePlayPhotoBeans = new ArrayList<>();
        rePlayPhotoFiles = new ArrayList<>();
        ArrayList<Uri> photoUris = new ArrayList<>();
        if (allResourceList != null) {
            for (int i = 0; i < allResourceList.size(); i++) {
                IKInspectionDetailBean.InspectionResource bean = allResourceList.get(i);
                String type = bean.getsType();
                String resourceUrl = bean.getsResourceUrl();
                String taskId = bean.getsTaskId();

                //筛选出最后一个巡检记录的所有图片资源
                if (InspectionEnum.FileTypeFlag.PhotoType.getQueryFlagValue().equals(type)) {
                    // Called on lastTaskId, which the caller never passes as null, so a resource
                    // with a null task id simply does not match.
                    if (lastTaskId.equals(taskId)) {
                        rePlayPhotoBeans.add(bean);
                        rePlayPhotoFiles.add(resourceUrl);
                        photoUris.add(Uri.parse(resourceUrl));
                    }
                }
            }
        }
        return photoUris;
    }

    /**
     * Mirrors getPhotosByTaskId but filters on the video flag and resets the video replay fields;
     * both must run before onClickCommit so the reuse lists match the record just loaded.
     */
    private ArrayList<Uri> getVideosByTaskId(String lastTaskId) {
        rePlayVideoBeans = new ArrayList<>();
        rePlayVideoFiles = new ArrayList<>();
        ArrayList<Uri> videoUris = new ArrayList<>();
        if (allResourceList != null) {
            for (int i = 0; i < allResourceList.size(); i++) {
                IKInspectionDetailBean.InspectionResource bean = allResourceList.get(i);
                String type = bean.getsType();
                String resourceUrl = bean.getsResourceUrl();
                String taskId = bean.getsTaskId();

                //筛选出最后一个巡检记录的所有视频资源
                if (InspectionEnum.FileTypeFlag.VideoType.getQueryFlagValue().equals(type)) {
                    if (lastTaskId.equals(taskId)) {
                        rePlayVideoBeans.add(bean);
                        rePlayVideoFiles.add(resourceUrl);
                        videoUris.add(Uri.parse(resourceUrl));
                    }
                }
            }
        }
        return videoUris;
    }

    /**
     * Maps each type to its display name in list order; a null or empty input gives a new empty
     * list, so the view always receives a list.
     */
    private List<String> getBottomDictValueData(ArrayList<IKDictValueBean> ikDictValueBeans) {
        if (ikDictValueBeans == null || ikDictValueBeans.size() == 0) {
            return new ArrayList<>();
        }

        List<String> dictValueData = new ArrayList<>();
        for (IKDictValueBean dictValueBean : ikDictValueBeans) {
            dictValueData.add(dictValueBean.getsValue());
        }
        return dictValueData;
    }


}
