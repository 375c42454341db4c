package com.mobile.widget.widget_inspection.business.addinspection.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dranonix.bclphoto.BCLPhoto;
import com.mobile.bcwprivacy.BCWPrivacy;
import com.mobile.bcwprivacy.enumeration.BCWPermission;
import com.mobile.bcwprivacy.interfaces.PermissionDialogCallback;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.util.CheckInput;
import com.mobile.widget.widget_inspection.R;
import com.mobile.widget.widget_inspection.bean.IKInspectionBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionConfigBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionDetailBean;
import com.mobile.widget.widget_inspection.business.addinspection.contract.IKAddInspectionContract;
import com.mobile.widget.widget_inspection.business.addinspection.presenter.IKAddInspectionPresenter;
import com.mobile.widget.widget_inspection.business.addinspection.utils.SoftHideKeyBoardUtil;
import com.mobile.widget.widget_inspection.business.reportsuccess.view.IKEventCommitSuccessActivity;
import com.mobile.widget.widget_inspection.common.InspectionEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检上报: files a new inspection report, or re-applies a returned one (extras isReplay,
 * processId, inspectionId, from the list's "re-apply"). The form holds report type, location,
 * contact, phone, description, photos and videos; the presenter checks and uploads them, then the
 * commit-success screen opens.
 */
@Route(path = "/inspection/view/IKAddInspectionActivity")
public class IKAddInspectionActivity extends HCBaseActivity<IKAddInspectionPresenter>
        implements IKAddInspectionContract.IKAddInspectionView, View.OnClickListener {

    private RelativeLayout rlBack;
    private LinearLayout llReportType;
    private TextView tvReportType;
    private EditText etReportLocation;
    private EditText etContact;
    private EditText etContactPhone;
    private EditText etDescription;
    private TextView tvDescriptionHint;
    private BCLPhoto bclTakePhoto;
    private BCLPhoto bclTakeVideo;
    private TextView tvCommit;

    /**
     * Re-apply: the returned record's process instance and record id.
     */
    private boolean isReplay;
    private String processId = "";
    private String inspectionId = "";
    /**
     * The returned record's fields, kept on re-apply for the coordinates the form does not show.
     */
    private IKInspectionDetailBean.InspectionBean replayInspection;
    /**
     * The returned record's last photos and videos (server addresses), shown in the pickers and
     * committed again with the newly picked files.
     */
    private final List<String> replayPhotos = new ArrayList<>();
    private final List<String> replayVideos = new ArrayList<>();

    @Override
    protected IKAddInspectionPresenter createPresenter(Bundle savedInstanceState) {
        return new IKAddInspectionPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.ik_activity_add_inspection;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        SoftHideKeyBoardUtil.assistActivity(this);
        rlBack = findViewById(R.id.rl_back);
        llReportType = findViewById(R.id.ll_report_type);
        tvReportType = findViewById(R.id.tv_report_type);
        etReportLocation = findViewById(R.id.et_report_location);
        etContact = findViewById(R.id.et_contact);
        etContactPhone = findViewById(R.id.et_contact_phone);
        etDescription = findViewById(R.id.et_description);
        tvDescriptionHint = findViewById(R.id.tv_description_hint);
        bclTakePhoto = findViewById(R.id.bcl_take_photo);
        bclTakeVideo = findViewById(R.id.bcl_take_video);
        tvCommit = findViewById(R.id.tv_commit);

        // As on the other forms: text flagged by the emoji check is dropped, and the description
        // is capped at 50 characters (the counter below), the phone at 20.
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (CheckInput.limitInputemojiFilter(source.toString())) {
                    return "";
                }
                return null;
            }
        };
        etDescription.setFilters(new InputFilter[]{emojiFilter, new CheckInput.LimitCharLengthFilter(50)});
        etReportLocation.setFilters(new InputFilter[]{emojiFilter, new CheckInput.LimitCharLengthFilter(50)});
        etContact.setFilters(new InputFilter[]{emojiFilter, new CheckInput.LimitCharLengthFilter(20)});
        etContactPhone.setFilters(new InputFilter[]{emojiFilter, new CheckInput.LimitCharLengthFilter(20)});
        etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvDescriptionHint.setText(String.format("%d/50", etDescription.getText().toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
        llReportType.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        initVariables();
        ClickUtils.applyPressedBgDark(rlBack);
        getLifecycle().addObserver(bclTakePhoto);
        getLifecycle().addObserver(bclTakeVideo);
        // The photo and video pickers need the camera; without it the screen closes.
        BCWPrivacy.getInstance().showPermissionDialog(this, BCWPermission.Camera, new PermissionDialogCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
                finish();
            }
        });
        bclTakePhoto.setAlbumMimeTypes(InspectionEnum.supportPhotoTypes);
        if (mPresenter == null) {
            return;
        }
        // A re-apply loads the config, the types and the returned record; a new report only the
        // config (the types are fetched when the type row is tapped).
        if (isReplay) {
            mPresenter.queryReplayInfo(inspectionId);
        } else {
            mPresenter.queryInspectionInfo();
        }
    }

    private void initVariables() {
        Intent intent = getIntent();
        isReplay = intent.getBooleanExtra("isReplay", false);
        processId = intent.getStringExtra("processId");
        inspectionId = intent.getStringExtra("inspectionId");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.ll_report_type) {
            // The list opens in onGetDictValuesSuccess.
            if (mPresenter != null) {
                mPresenter.getDictValuesByTag();
            }
        } else if (id == R.id.tv_commit) {
            if (mPresenter == null) {
                return;
            }
            // Every commit builds a fresh bean with an empty resource list; the presenter adds
            // the uploaded (and, on re-apply, the kept) files to it.
            IKInspectionDetailBean.InspectionBean inspection = new IKInspectionDetailBean.InspectionBean();
            inspection.setUploadPosition(etReportLocation.getText().toString().trim());
            inspection.setDescription(etDescription.getText().toString().trim());
            inspection.setContact(etContact.getText().toString().trim());
            inspection.setContactPhone(etContactPhone.getText().toString().trim());
            if (replayInspection != null) {
                inspection.setLnt(replayInspection.getLnt());
                inspection.setLat(replayInspection.getLat());
            }
            IKInspectionBean bean = new IKInspectionBean();
            bean.setInspection(inspection);
            bean.setResourceList(new ArrayList<IKInspectionBean.ResourceBean>());
            mPresenter.onClickCommit(isReplay, processId, inspectionId, bean);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showToast(int strId) {
        ToastUtils.showShort(strId);
    }

    @Override
    public void onQueryInspectionSuccess(IKInspectionConfigBean bean) {
        // The maximum counts, video length and size go to the pickers; the minimum counts are
        // checked by the presenter on commit.
        bclTakePhoto.setMaxCount(bean.getImgMax());
        bclTakeVideo.setVideoTime(bean.getvMaxLength());
        bclTakeVideo.setMaxCount(bean.getvMaxNum());
        bclTakeVideo.setVideoFileMaxSize(bean.getvMaxSize());
    }

    @Override
    public void onCommitSuccess(String msg) {
        // A new report answers with the new record's id; a re-apply keeps its record.
        Intent intent = new Intent(this, IKEventCommitSuccessActivity.class);
        intent.putExtra("workOrderId", isReplay || msg == null || msg.isEmpty() ? inspectionId : msg);
        startActivity(intent);
        finish();
    }

    @Override
    public void onGetDictValuesSuccess(List<String> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setItems(list.toArray(new String[0]), (dialog, which) -> {
                    // getDictValueName also makes the chosen type the one committed.
                    tvReportType.setText(mPresenter.getDictValueName(which));
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void getInspectionDetailSuccess(IKInspectionDetailBean bean) {
        replayInspection = bean.getInspection();
        tvReportType.setText(replayInspection.getUploadTypeName());
        etReportLocation.setText(replayInspection.getUploadPosition());
        etContact.setText(replayInspection.getContact());
        etContactPhone.setText(replayInspection.getContactPhone());
        etDescription.setText(replayInspection.getDescription());
        // The returned record's last files are shown and committed again; the presenter finds
        // them by address and does not upload them a second time.
        if (bean.getPhotoUris() != null && !bean.getPhotoUris().isEmpty()) {
            bclTakePhoto.setDataSource(bean.getPhotoUris());
            for (Uri uri : bean.getPhotoUris()) {
                replayPhotos.add(uri.toString());
            }
        }
        if (bean.getVideoUris() != null && !bean.getVideoUris().isEmpty()) {
            bclTakeVideo.setDataSource(bean.getVideoUris());
            for (Uri uri : bean.getVideoUris()) {
                replayVideos.add(uri.toString());
            }
        }
    }

    @Override
    public List<String> getSelectPhotos() {
        List<String> photos = new ArrayList<>(replayPhotos);
        photos.addAll(bclTakePhoto.getDataResult());
        return photos;
    }

    @Override
    public List<String> getSelectVideos() {
        List<String> videos = new ArrayList<>(replayVideos);
        videos.addAll(bclTakeVideo.getDataResult());
        return videos;
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
