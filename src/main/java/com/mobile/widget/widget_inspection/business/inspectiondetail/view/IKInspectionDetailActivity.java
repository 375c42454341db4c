/*
 * Shows one inspection report and its circulation history, and lets the user phone the report's
 * contact or a handler. initViews reads the "inspectionId" extra and asks the presenter for the
 * detail. Results come back through the contract's view callbacks. getInspectionDetailSuccess
 * fills the report fields and media lists. getCirculationHistorySuccess builds a timeline adapter
 * whose rows parse each record's first comment as JSON to choose a status panel. Tapping a row
 * flips the record's extend flag and redraws the list. All phone taps share one callDialog, which
 * is rebuilt only when the number differs from lastCallNum.
 */
package com.mobile.widget.widget_inspection.business.inspectiondetail.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.bcwprivacy.BCWPrivacy;
import com.mobile.bcwprivacy.enumeration.BCWPermission;
import com.mobile.bcwprivacy.interfaces.PermissionDialogCallback;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.view.AssAlertDialog;
import com.mobile.widget.widget_inspection.R;
import com.mobile.widget.widget_inspection.bean.IKCirculationHistoryBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionDetailBean;
import com.mobile.widget.widget_inspection.business.inspectiondetail.contract.IKInspectionDetailContract;
import com.mobile.widget.widget_inspection.business.inspectiondetail.presenter.IKInspectionDetailPresenter;
import com.mobile.widget.widget_inspection.common.InspectionEnum;
import com.mobile.widget.widget_inspection.widget.RatingBar;
import com.dranonix.bclphoto.BCLPhoto;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 巡查上报详情
 */
public class IKInspectionDetailActivity extends HCBaseActivity<IKInspectionDetailPresenter>
        implements IKInspectionDetailContract.IKInspectionDetailView, View.OnClickListener {

    /**
     * 返回
     */
    private ImageView imgBack;
    /**
     * 上报信息
     */
    private LinearLayout llReportInfo;
    /**
     * 巡查类型
     */
    private TextView tvReportType;
    /**
     * 上报位置
     */
    private TextView tvReportLocation;
    /**
     * 上报人员
     */
    private TextView tvReportPerson;
    /**
     * 联系人
     */
    private TextView tvReportContract;
    /**
     * 联系人电话
     */
    private TextView tvReportContractPhone;
    /**
     * 联系人电话布局
     */
    private LinearLayout llReportContractMobile;
    /**
     * 上报描述
     */
    private TextView tvReportDesc;
    /**
     * 图片列表
     */
    private BCLPhoto bclReportPhoto;
    /**
     * 视频列表
     */
    private BCLPhoto bclReportVideo;
    /**
     * 流转历程
     */
    private LinearLayout llCirculationHistory;
    /**
     * 流转历程RecyclerView
     */
    private RecyclerView rvCirculationProcess;
    /**
     * RecyclerView的适配器
     */
    private BaseQuickAdapter<IKCirculationHistoryBean, BaseViewHolder> mBaseQuickAdapter;
    /**
     * 上传视频的父布局
     */
    private LinearLayout videoLL;
    /**
     * 上传图片的父布局
     */
    private LinearLayout pictureLL;
    /**
     * 拨打电话弹窗
     */
    private AssAlertDialog callDialog;
    /**
     * 上一次拨打的电话号码
     */
    private String lastCallNum = "";

    /**
     * Starts as "" but initVariables replaces it with the intent extra, which is null if the extra
     * is absent. The presenter receives whichever value is held when initViews runs.
     */
    private String inspectionId = "";
    @Override
    protected IKInspectionDetailPresenter createPresenter(Bundle bundle) {
        return new IKInspectionDetailPresenter();
    }

    @Override
    protected int createContentView(Bundle bundle) {
        return R.layout.ik_activity_inspection_detail;
    }

    @Override
    protected void bindViews(Bundle bundle) {
        //返回
        imgBack = findViewById(R.id.img_back);
        //上报信息
        llReportInfo = findViewById(R.id.ll_report_info);
        //巡查类型
        tvReportType = findViewById(R.id.tv_report_type);
        //上报位置
        tvReportLocation = findViewById(R.id.tv_report_location);
        //上报人员
        tvReportPerson = findViewById(R.id.tv_report_person);
        //联系人
        tvReportContract = findViewById(R.id.tv_report_contract);
        //联系人电话
        tvReportContractPhone = findViewById(R.id.tv_report_contract_phone);
        //联系人电话布局
        llReportContractMobile = findViewById(R.id.ll_report_contract_mobile);
        //上报描述
        tvReportDesc = findViewById(R.id.tv_report_desc);
        //图片列表
        bclReportPhoto = findViewById(R.id.bcl_report_photo);
        //视频列表
        bclReportVideo = findViewById(R.id.bcl_report_video);
        //流转历程
        llCirculationHistory = findViewById(R.id.ll_circulation_history);
        //流转历程列表
        rvCirculationProcess = findViewById(R.id.rv_circulation_process);
        //视频的父布局
        videoLL = findViewById(R.id.inspection_detail_ll_report_video);
        //图片的父布局
        pictureLL = findViewById(R.id.inspection_detail_ll_report_picture);

        // Registering the report's video list as a lifecycle observer lets it react to this
        // activity's lifecycle events. The deal-video lists in the history rows are registered the
        // same way.
        getLifecycle().addObserver(bclReportVideo);
    }

    @Override
    protected void bindListeners(Bundle bundle) {
        imgBack.setOnClickListener(this);
        // These are the only two views that use this activity as click listener; onClick tells
        // them apart by view id.
        llReportContractMobile.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle bundle) {
        // 沉浸式标题栏
        BarUtils.transparentStatusBar(this);
        // Must run before the request below, otherwise getInspectionDetail would receive the
        // initial "" instead of the passed id.
        initVariables();
        // With no presenter, no request is made and the screen keeps its layout defaults.
        if (mPresenter!=null){
            mPresenter.getInspectionDetail(inspectionId);
        }
    }

    /**
     * 初始化变量
     */
    private void initVariables() {
        Intent intent = getIntent();
        //巡查上报id
        inspectionId = intent.getStringExtra("inspectionId");


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the call dialog's window from staying attached after the activity
        // is gone. It is a no-op when no dialog was ever created.
        dismissCallDialog();
    }

    /**
     * 拨打电话
     *
     * @param mobileNum 电话号码
     */
    private void showCallDialog(String mobileNum) {
        // The dialog's message and the number dialed in onOk are both fixed when the dialog is
        // built. So a new one is made whenever the number changes. Example: tapping the contact
        // "123" builds a dialog. Tapping a handler's "456" builds another. Tapping "456" again
        // only re-shows the existing one.
        if (callDialog == null || !lastCallNum.equals(mobileNum)) {
            callDialog = new AssAlertDialog(this, new AssAlertDialog.DialogListener() {
                @Override
                public void onOk() {
                    // Confirming does not dial right away: the CALL_PHONE permission dialog runs
                    // first. The call starts only in onSuccess, and onFailed leaves the user on
                    // this screen without dialing.
                    BCWPrivacy.getInstance().showPermissionDialog(IKInspectionDetailActivity.this, BCWPermission.CALL_PHONE, new PermissionDialogCallback() {
                        @Override
                        public void onSuccess() {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            // ACTION_CALL with a "tel:" URI places the call directly instead of
                            // opening the dialer with the number filled in.
                            Uri data = Uri.parse("tel:" + mobileNum);
                            intent.setData(data);
                            startActivity(intent);
                        }

                        @Override
                        public void onFailed() {
                        }
                    });
                }

                @Override
                public void onCancel() {
                    callDialog.dismiss();
                }
            }, "", StringUtils.getString(R.string.ik_inspection_detail_dialog_call_worn, mobileNum),
                    StringUtils.getString(R.string.ik_public_cancel), StringUtils.getString(R.string.ik_public_sure));
            callDialog.show();

        } else {
            callDialog.show();
        }
        // Recorded after showing so the next tap can compare against the number this dialog was
        // built for.
        lastCallNum = mobileNum;
    }

    /**
     * 销毁弹窗
     */
    private void dismissCallDialog() {
        if (callDialog != null) {
            callDialog.dismiss();
        }
    }

    /**
     * 点击事件
     *
     * @param view view
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.ll_report_contract_mobile) {
            // The number is read from the displayed text, which getInspectionDetailSuccess fills
            // from the contact phone. Before that result arrives, it is whatever text the layout
            // defines.
            showCallDialog(tvReportContractPhone.getText().toString());
        }

    }

    @Override
    public void getInspectionDetailSuccess(IKInspectionDetailBean inspectionDetailBean) {

        // Every text field comes from the nested inspection object of the detail bean.
        tvReportType.setText(inspectionDetailBean.getInspection().getUploadTypeName());
        tvReportLocation.setText(inspectionDetailBean.getInspection().getUploadPosition());
        tvReportPerson.setText(inspectionDetailBean.getInspection().getUploadPerson());
        tvReportContract.setText(inspectionDetailBean.getInspection().getContact());
        tvReportContractPhone.setText(inspectionDetailBean.getInspection().getContactPhone());
        tvReportDesc.setText(inspectionDetailBean.getInspection().getDescription());
        ArrayList<Uri> photoUris = inspectionDetailBean.getPhotoUris();
        ArrayList<Uri> videoUris = inspectionDetailBean.getVideoUris();
        // A null or empty list hides the whole parent layout, not just the list. Nothing in this
        // class makes pictureLL or videoLL visible again.
        if (photoUris != null && photoUris.size() > 0) {
            bclReportPhoto.setDataSource(photoUris);
        } else {
            pictureLL.setVisibility(View.GONE);
        }
        if (videoUris != null && videoUris.size() > 0) {
            bclReportVideo.setDataSource(videoUris);
        } else {
            videoLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCirculationHistorySuccess(ArrayList<IKCirculationHistoryBean> data) {
        // Only null hides the section. A non-null empty list still shows the section, with no
        // rows.
        if (data!=null){
            llCirculationHistory.setVisibility(View.VISIBLE);
            // Each call creates a fresh adapter and replaces the previous one on the RecyclerView.
            mBaseQuickAdapter = new BaseQuickAdapter<IKCirculationHistoryBean, BaseViewHolder>(R.layout.ik_item_circulation_history) {
                @Override
                protected void convert(BaseViewHolder holder, IKCirculationHistoryBean item) {
                    if (mBaseQuickAdapter == null || mBaseQuickAdapter.getData() == null) {
                        return;
                    }
                    // The row's index decides the timeline connectors. The first row hides its top
                    // line and uses a distinct point image; the last row hides its bottom line.
                    // With three records, row 0 hides view_top, row 2 hides view_bottom, and row 1
                    // shows both. A single record hides both.
                    int position = mBaseQuickAdapter.getItemPosition(item);
                    if (position == 0) {
                        holder.setGone(R.id.view_top, true);
                        ImageView ivPoint = holder.getView(R.id.iv_point);
                        ivPoint.setImageResource(R.drawable.ik_circulation_history_bg);
                    } else {
                        holder.setGone(R.id.view_top, false);
                        holder.setImageResource(R.id.iv_point, R.drawable.ik_circulation_point);
                    }
                    if (position == mBaseQuickAdapter.getData().size() - 1) {
                        holder.setGone(R.id.view_bottom, true);
                    } else {
                        holder.setGone(R.id.view_bottom, false);
                    }

                    // The expand arrow appears only for records with detail. Its image shows up
                    // when the record is extended and down when collapsed.
                    if (item.isHaveDetail()) {
                        holder.setGone(R.id.iv_scaling, false);
                    } else {
                        holder.setGone(R.id.iv_scaling, true);
                    }

                    ImageView ivScaling = holder.getView(R.id.iv_scaling);
                    if (item.isExtend()) {
                        ivScaling.setImageResource(R.mipmap.ik_circulation_up);
                    } else {
                        ivScaling.setImageResource(R.mipmap.ik_circulation_down);
                    }

                    // Rows are filled only when the record has at least one comment. The first
                    // comment's fullMessage is expected to be a JSON object whose "status" picks
                    // the panel.
                    if (item.getComments().size() > 0) {
                        String fullMessage = item.getComments().get(0).getFullMessage();
                        JSONObject jsonObject = null;
                        // If fullMessage is not valid JSON, jsonObject stays null and status stays
                        // -1. Every JSON read below is then skipped. A valid object without
                        // "status" yields 0 from optInt.
                        try {
                            jsonObject = new JSONObject(fullMessage);
                        } catch (JSONException e) {
                        }
                        int status = -1;
                        if (jsonObject != null) {
                            status = jsonObject.optInt("status");
                        }
                        // All five panels are hidden first so a recycled holder from a row with
                        // another status never keeps its old panel. The matching branch then
                        // reveals only its own panel, and only when the record is extended.
                        holder.setGone(R.id.ll_handle_info, true);
                        holder.setGone(R.id.ll_deal_info, true);
                        holder.setGone(R.id.ll_evaluation_info, true);
                        holder.setGone(R.id.ll_back_info, true);
                        holder.setGone(R.id.ll_discard_info, true);
                        // Each branch writes a task name into the record itself. The title line
                        // further down is built from that name.
                        if (status == InspectionEnum.InspectionProcessFlag.DISPATCH.getQueryFlagValue()) {
                            item.setTaskName(
                                    StringUtils.getString(R.string.ik_inspection_dispatch));
                            if (item.isExtend()) {
                                holder.setGone(R.id.ll_handle_info, false);
                                if (jsonObject != null) {
                                    holder.setText(R.id.tv_handle_contract, jsonObject.optString("handlePerson"));
                                    // optString gives "" when "handlePhone" is missing, so the
                                    // dial listener below always receives a non-null number.
                                    String handlePhone = jsonObject.optString("handlePhone");
                                    holder.setText(R.id.tv_handle_phone, handlePhone);
                                    LinearLayout llHandleContractMobile = holder.getView(R.id.ll_handle_contract_mobile);
                                    // The listener captures this row's number. Tapping it goes
                                    // through showCallDialog, which builds a new dialog whenever
                                    // this number differs from the last one dialed.
                                    llHandleContractMobile.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showCallDialog(handlePhone);
                                        }
                                    });
                                    holder.setText(R.id.tv_handle_desc, jsonObject.optString("comment"));
                                }
                            } else {
                                holder.setGone(R.id.ll_handle_info, true);
                            }
                        } else if (status == InspectionEnum.InspectionProcessFlag.DEAL.getQueryFlagValue()) {
                            item.setTaskName(
                                    StringUtils.getString(R.string.ik_inspection_deal));
                            if (item.isExtend()) {
                                holder.setGone(R.id.ll_deal_info, false);
                                if (jsonObject != null) {
                                    // A result of 0, including a missing key, shows "not dealt"
                                    // and 1 shows "dealt". Any other value leaves tv_deal_state
                                    // with whatever text the holder already had.
                                    int handleResult = jsonObject.optInt("handleResult");
                                    if (handleResult == 0) {
                                        holder.setText(R.id.tv_deal_state, R.string.ik_inspection_detail_not_deal);
                                    } else if (handleResult == 1) {
                                        holder.setText(R.id.tv_deal_state, R.string.ik_inspection_detail_deal);
                                    }
                                    holder.setText(R.id.tv_deal_desc, jsonObject.optString("comment"));
                                }
                                BCLPhoto bclDealPhoto = holder.getView(R.id.bcl_deal_photo);
                                BCLPhoto bclDealVideo = holder.getView(R.id.bcl_deal_video);
                                // The media for the deal step is looked up by the first comment's
                                // task id. Without a presenter, both lists stay empty and are
                                // still set as data sources.
                                String taskId = item.getComments().get(0).getTaskId();

                                ArrayList<Uri> photoUris = new ArrayList<>();
                                ArrayList<Uri> videoUris = new ArrayList<>();
                                getLifecycle().addObserver(bclDealVideo);
                                if (mPresenter!=null){
                                    photoUris = mPresenter.getPhotosByTaskId(taskId);
                                    videoUris = mPresenter.getVideosByTaskId(taskId);
                                }
                                bclDealPhoto.setDataSource(photoUris);
                                bclDealVideo.setDataSource(videoUris);
                            } else {
                                holder.setGone(R.id.ll_deal_info, true);
                            }
                        } else if (status == InspectionEnum.InspectionProcessFlag.EVALUATION.getQueryFlagValue()) {
                            item.setTaskName(
                                    StringUtils.getString(R.string.ik_inspection_list_evaluate));
                            if (item.isExtend()) {
                                holder.setGone(R.id.ll_evaluation_info, false);
                                if (jsonObject != null) {
                                    RatingBar ratingBar = holder.getView(R.id.rb_star);
                                    // The same number drives both the selected star count and the
                                    // formatted text. For example, 4 selects four stars and is
                                    // formatted into ik_evaluation_comment_star.
                                    int appraiseResult = jsonObject.optInt("appraiseResult");
                                    ratingBar.setSelectedNumber(appraiseResult);
                                    holder.setText(R.id.tv_star_value, StringUtils.getString(R.string.ik_evaluation_comment_star, appraiseResult));
                                    holder.setText(R.id.tv_star_desc, jsonObject.optString("comment"));
                                }
                            } else {
                                holder.setGone(R.id.ll_evaluation_info, true);
                            }
                        } else if (status == InspectionEnum.InspectionProcessFlag.BACK.getQueryFlagValue()) {
                            item.setTaskName(
                                    StringUtils.getString(R.string.ik_inspection_back));
                            if (item.isExtend()) {
                                holder.setGone(R.id.ll_back_info, false);
                                if (jsonObject != null) {
                                    holder.setText(R.id.tv_back_desc, jsonObject.optString("comment"));
                                }
                            } else {
                                holder.setGone(R.id.ll_back_info, true);
                            }
                        } else if (status == InspectionEnum.InspectionProcessFlag.OBSOLETE.getQueryFlagValue()) {
                            item.setTaskName(
                                    StringUtils.getString(R.string.ik_inspection_state_obsoleted));
                            if (item.isExtend()) {
                                holder.setGone(R.id.ll_discard_info, false);
                                if (jsonObject != null) {
                                    holder.setText(R.id.tv_discard_desc, jsonObject.optString("comment"));
                                }
                            } else {
                                holder.setGone(R.id.ll_discard_info, true);
                            }
                        } else {
                            // Statuses matching none of the flags, including the -1 from
                            // unparsable JSON, are labelled as the report upload. The expand arrow
                            // is hidden because there is no panel to show.
                            item.setTaskName(
                                    StringUtils.getString(R.string.ik_add_inspection_report));

                            holder.setGone(R.id.iv_scaling, true);
                        }

                        // Without an assignee, the title uses the single-argument format with the
                        // task name only. Otherwise it uses the two-argument format with task name
                        // and assignee.
                        if (TextUtils.isEmpty(item.getAssigneeName())) {
                            holder.setText(R.id.tv_upload_info, StringUtils.getString(R.string.ik_inspection_detail_circulation_title1, item.getTaskName()));
                        } else {
                            holder.setText(R.id.tv_upload_info, StringUtils.getString(R.string.ik_inspection_detail_circulation_title, item.getTaskName(), item.getAssigneeName()));
                        }

                        // "nodeCompleteTime" from the JSON is preferred. The comment's own time is
                        // used when the JSON is absent or the field is missing or empty (optString
                        // returns "" for a missing key).
                        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("nodeCompleteTime"))) {
                            holder.setText(R.id.tv_upload_time, jsonObject.optString("nodeCompleteTime"));
                        } else {
                            holder.setText(R.id.tv_upload_time, item.getComments().get(0).getTime());
                        }
                        LinearLayout llEvent = holder.getView(R.id.ll_event);
                        // A tap flips the extend flag only for records with detail.
                        // notifyDataSetChanged then re-runs convert on the visible rows, so the
                        // panel and arrow above follow the new flag.
                        llEvent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.isHaveDetail()) {
                                    item.setExtend(!item.isExtend());
                                    mBaseQuickAdapter.notifyDataSetChanged();
                                }
                            }
                        });

                    }
                }
            };
            // A vertical LinearLayoutManager lays the history out as a single column.
            rvCirculationProcess.setLayoutManager(new LinearLayoutManager(this));
            mBaseQuickAdapter.onAttachedToRecyclerView(rvCirculationProcess);
            rvCirculationProcess.setAdapter(mBaseQuickAdapter);
            // The passed list becomes the adapter's data. So getItemPosition and getData().size()
            // inside convert are measured against these records.
            mBaseQuickAdapter.setNewInstance(data);
        }else {
            llCirculationHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(int resId) {
        // Short toast from a string resource id.
        ToastUtils.showShort(resId);
    }

    @Override
    public void showToast(String message) {
        // Short toast with a ready-made message.
        ToastUtils.showShort(message);
    }

    @Override
    public Context getViewContext() {
        return null;
    }
}
