/*
 * Shows a paged list of inspection records as an Android fragment, filtered by a time range, an
 * optional report type, a status tab and a list kind, all taken from fragment arguments or filter
 * popups. getInstance stores the tab and list kind as arguments, initViews reads them and builds
 * the adapter and refresh listeners, and every reload goes through getInspectionList, which passes
 * the current filter fields to the presenter. The presenter answers through
 * onQueryInspectionSuccess and finishRefreshOrLoad. The time popup, the report-type popup,
 * onResume and a sticky EventBus message each change filter state or simply call getInspectionList
 * again with isLoadMore set to false.
 */
package com.mobile.widget.widget_inspection.business.inspectionlist.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.mobile.cbgauthkit.bean.ProjectControlInfo;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology_common.util.DateUtils;
import com.mobile.wheel_view.time.AlarmTimeWidows;
import com.mobile.widget.widget_inspection.R;
import com.mobile.widget.widget_inspection.bean.IKDictValueBean;
import com.mobile.widget.widget_inspection.bean.IKEventInspectionMessage;
import com.mobile.widget.widget_inspection.bean.IKInspectionResponseBean;
import com.mobile.widget.widget_inspection.bean.InspectionProcessParam;
import com.mobile.widget.widget_inspection.business.addevaluation.view.IKEvaluationActivity;
import com.mobile.widget.widget_inspection.business.addinspection.view.IKAddInspectionActivity;
import com.mobile.widget.widget_inspection.business.inspectionback.view.IKInspectionBackController;
import com.mobile.widget.widget_inspection.business.inspectiondetail.view.IKInspectionDetailActivity;
import com.mobile.widget.widget_inspection.business.inspectionlist.contract.IKInspectionListFragmentContract;
import com.mobile.widget.widget_inspection.business.inspectionlist.presenter.IKInspectionListFragmentPresenter;
import com.mobile.widget.widget_inspection.business.inspectionlist.widget.IKReportTypeWidows;
import com.mobile.widget.widget_inspection.business.reportdispatch.view.IKInspectionProcessController;
import com.mobile.widget.widget_inspection.business.resultentry.view.IKHandleResultEntryController;
import com.mobile.widget.widget_inspection.common.IKMacro;
import com.mobile.widget.widget_inspection.common.InspectionEnum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dranonix.baselibrary.basemvp.MvpBaseFragment;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 记录清单
 */
public class IKInspectionListFragment extends MvpBaseFragment<IKInspectionListFragmentPresenter>
        implements IKInspectionListFragmentContract.IKInspectionListFragmentView,
        View.OnClickListener, IKReportTypeWidows.ReportTypeDelegate, AlarmTimeWidows.TimePopWindowsDelegate {

    /**
     * Values of the "status" argument. getInspectionList maps TYPE_UN_FINISHED to isFinishedList
     * false and any other value to true. convert also compares queryIKListType against
     * TYPE_FINISHED, so the value 2 has a meaning for both fields.
     */
    public static final int TYPE_UN_FINISHED = 1;
    public static final int TYPE_FINISHED = 2;
    /**
     * Bundle key for the tab argument. initVariables only overrides currSearchType when this key
     * is present, so a fragment built without it keeps TYPE_UN_FINISHED.
     */
    private static final String TYPE_KEY = "status";

    /**
     * Anchor view for both filter popups (atView), so each popup opens relative to the top filter
     * bar.
     */
    private LinearLayout llIkTop;
    /**
     * 筛选栏
     */
    private TextView tvSelectTime, tvReportType;
    /**
     * Arrow icons of the two filter labels; setViewState swaps them between the up and down
     * images.
     */
    private ImageView ivSelectTime, ivReportType;
    /**
     * Clickable containers of the two filters; onClick tells them apart by id, and setViewState
     * restyles them.
     */
    private LinearLayout llSelectTime, llReportType;

    /**
     * 弹窗
     */
    private IKReportTypeWidows ikReportTypeWidows;
    /**
     * Created on the first tap of the time filter and reused after that; later taps toggle it
     * between shown and dismissed.
     */
    private AlarmTimeWidows alarmTimeWidows;

    /**
     * 下拉刷新
     */
    private SmartRefreshLayout mSmartRefreshLayout;

    /**
     * 列表
     */
    private RecyclerView rvInspection;
    /**
     * Row data is replaced on a refresh and appended on a load-more. Both click listeners look up
     * the tapped row with getData().get(position), so positions must match this list.
     */
    private BaseQuickAdapter<IKInspectionResponseBean, BaseViewHolder> mAdapter;
    /**
     * Last report-type list from the presenter. The popup's onShow walks this list to mark the
     * currently chosen entry.
     */
    private List<IKDictValueBean> mIkDictValues;

    /**
     * 排查类型，(1:待处理 2:已完成)
     */
    private int currSearchType = TYPE_UN_FINISHED;
    /**
     * Display-form range "yyyy-MM-dd HH:mm", written only by initShowTime. onClickFilterConfirm
     * receives its own parameters of the same names and does not update these fields.
     */
    public String startTime = "";
    public String endTime = "";
    /**
     * 服务端需要的开始时间和结束时间
     */
    private String tempStartTime = "";
    /**
     * Both temp values are the display form plus ":00", giving "yyyy-MM-dd HH:mm:ss" with zero
     * seconds. These are the values sent to the presenter and preset into the time picker when it
     * opens.
     */
    public String tempEndTime = "";

    /**
     * Null means no type filter, and getInspectionList then sends an empty code.
     * onReportTypeConfirm sets it and onReportTypeReset clears it.
     */
    private IKDictValueBean selectDictValueBean;
    /**
     * Set just before each query and forwarded to the presenter, which hands it back to
     * onQueryInspectionSuccess to choose between replacing and appending rows.
     */
    private boolean isLoadMore = false;
    /**
     * 查询时间段的开始时间距今天的天数，默认 0，即今天 00:00 到 23:59
     */
    private int startDaysAgo = 0;
    /**
     *排查类型
     */
    private int queryIKListType;

    /**
     * The tab type goes under TYPE_KEY and the list kind under "queryIKListType". Both are read
     * back only in initVariables at the start of initViews, so the arguments must be set before
     * the view is created.
     */
    public static IKInspectionListFragment getInstance(int type,int queryIKListType) {
        IKInspectionListFragment inspectionFragment = new IKInspectionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        bundle.putInt("queryIKListType", queryIKListType);
        inspectionFragment.setArguments(bundle);
        return inspectionFragment;
    }

    @Override
    protected IKInspectionListFragmentPresenter createPresenter(Bundle savedInstanceState) {
        return new IKInspectionListFragmentPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.ik_fragment_inspection_list;
    }

    /**
     * Resolves the filter bar, refresh layout and list views, and registers this fragment on the
     * default EventBus so RefreshEvent can receive messages.
     */
    @Override
    protected void bindViews(Bundle savedInstanceState) {
        llIkTop = (LinearLayout) findViewById(R.id.ll_ik_top);
        llSelectTime = (LinearLayout) findViewById(R.id.ll_select_time);
        tvSelectTime = (TextView) findViewById(R.id.tv_select_time);
        ivSelectTime = (ImageView) findViewById(R.id.iv_select_time);
        llReportType = (LinearLayout) findViewById(R.id.ll_report_type);
        tvReportType = (TextView) findViewById(R.id.tv_report_type);
        ivReportType = (ImageView) findViewById(R.id.iv_report_type);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rvInspection = (RecyclerView) findViewById(R.id.rv_inspection);
        // The guard prevents a second register call, which EventBus rejects with an exception, if
        // bindViews runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        llSelectTime.setOnClickListener(this);
        llReportType.setOnClickListener(this);
    }

    /**
     * Order matters here. initVariables must run before any row is bound, because convert reads
     * queryIKListType and currSearchType. initShowTime must fill the temp times before autoRefresh
     * triggers the first query.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initVariables();

        initShowTime();

        rvInspection.setLayoutManager(new LinearLayoutManager(getContext()));
        (mAdapter = new BaseQuickAdapter<IKInspectionResponseBean, BaseViewHolder>(R.layout.ik_item_inspection) {
            // Binds description, time and location, then hides the four optional controls before
            // choosing the status label. Rows are recycled, so a control shown for one record
            // would otherwise stay visible for the next. The label text, its colour and which
            // controls reappear depend on queryIKListType, currSearchType and the record's STATUS
            // string.
            @Override
            protected void convert(BaseViewHolder holder, IKInspectionResponseBean item) {
                if (item == null) {
                    BCLLog.e("item == null");
                    return;
                }
                // The map is fetched on every bind. Key presence decides button visibility; when
                // the map is null, the visibility-by-permission steps below are skipped and the
                // buttons keep their current state.
                Map<String, ProjectControlInfo.ContentBean.MoudleListBean> btnMap =
                        AKUserUtils.getHashMapData(getContext(), ProjectControlInfo.ContentBean.MoudleListBean.class);

                holder.setText(R.id.tv_record_desc, item.getDESCRIPTION());
                // A null or empty time is shown as an empty string rather than passed through.
                holder.setText(R.id.tv_record_time, TextUtils.isEmpty(item.getDTTIME()) ?
                        "" : item.getDTTIME());
                holder.setText(R.id.tv_record_location, item.getUPLOADPOSITION());

                // These four are reset on every bind. The branches below re-enable only the
                // controls that apply to the record's status.
                holder.setGone(R.id.tv_evaluation, true);
                holder.setGone(R.id.tv_reapply, true);
                holder.setGone(R.id.ll_dispatch, true);
                holder.setGone(R.id.ll_processlist, true);

                String recordState = item.getSTATUS();
                TextView tvRecordState = holder.getView(R.id.tv_record_state);
                // A row with no status shows an empty state label, with all four optional
                // controls hidden.
                if(TextUtils.isEmpty(recordState)){
                    tvRecordState.setText("");
                    return;
                }

                // List kind equal to TYPE_FINISHED (2): the label follows the status alone and
                // ignores currSearchType. Only a wait-evaluate row can show the evaluation button,
                // and only a returned row shows the reapply button.
                if(queryIKListType==TYPE_FINISHED){
                    if(!TextUtils.isEmpty(recordState) && recordState.equals(
                            InspectionEnum.InspectionFlag.TodoQuery.getQueryFlagValue())) {

                        tvRecordState.setText(R.string.ik_inspection_need_dispatch);
                        tvRecordState.setTextColor(getResources().getColor(R.color.ik_need_dispatch_color));
                    }else {
                        if (recordState.equals(InspectionEnum.InspectionFlag.WaitDealQuiry.getQueryFlagValue())) {
                            // 待处理
                            tvRecordState.setText(R.string.ik_inspection_wait_deal);
                            tvRecordState.setTextColor(getResources().getColor(R.color.ik_wait_deal_color));
                        } else if (recordState.equals(InspectionEnum.InspectionFlag.WaitEvaluateQuiry.getQueryFlagValue())) {
                            // 待评价
                            tvRecordState.setText(R.string.ik_inspection_wait_evaluate);
                            tvRecordState.setTextColor(getResources().getColor(R.color.ik_wait_evaluate_color));
                            // 评价
                            holder.setGone(R.id.tv_evaluation, false);
                            // The evaluation button was made visible just above. When the map is
                            // null it stays visible; otherwise it shows only if the appraise key
                            // is present.
                            if (btnMap != null) {
                                if (btnMap.containsKey("inspection_process:appraise")) {
                                    holder.getView(R.id.tv_evaluation).setVisibility(View.VISIBLE);
                                } else {
                                    holder.getView(R.id.tv_evaluation).setVisibility(View.GONE);
                                }
                            }
                        } else if (recordState.equals(InspectionEnum.InspectionFlag.ReturnedQuiry.getQueryFlagValue())) {
                            // 被退回
                            tvRecordState.setText(R.string.ik_inspection_wait_returned);
                            tvRecordState.setTextColor(getResources().getColor(R.color.ik_returned_color));
                            // The reapply button is shown for returned rows without any permission
                            // check.
                            holder.setGone(R.id.tv_reapply, false);
                        } else if (recordState.equals(InspectionEnum.InspectionFlag.ObsoleteQuiry.getQueryFlagValue())) {
                            // 作废
                            tvRecordState.setText(R.string.ik_inspection_obsoleted);
                            tvRecordState.setTextColor(getResources().getColor(R.color.ik_common_txt_black));
                        } else if (recordState.equals(InspectionEnum.InspectionFlag.FinishQuiry.getQueryFlagValue())) {
                            // 完成
                            tvRecordState.setText(R.string.ik_inspection_finished);
                            tvRecordState.setTextColor(getResources().getColor(R.color.ik_finished_color));
                        }
                    }
                }else if(queryIKListType==0){

                    //全部
                    if(currSearchType==TYPE_UN_FINISHED){
                        if(!TextUtils.isEmpty(recordState) && recordState.equals(
                                InspectionEnum.InspectionFlag.TodoQuery.getQueryFlagValue())){
                            holder.setGone(R.id.ll_dispatch, false);
                            tvRecordState.setText(R.string.ik_inspection_need_dispatch);
                            tvRecordState.setTextColor(getResources().getColor(R.color.ik_need_dispatch_color));
                            // 退回按钮按权限显示
                            if (btnMap != null) {
                                if (btnMap.containsKey("inspection_process:processBack")) {
                                    holder.getView(R.id.tv_back).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.tv_process_back).setVisibility(View.VISIBLE);

                                } else {
                                    holder.getView(R.id.tv_back).setVisibility(View.GONE);
                                    holder.getView(R.id.tv_process_back).setVisibility(View.GONE);
                                }
                            }
                        }else{
                            if (recordState.equals(InspectionEnum.InspectionFlag.WaitDealQuiry.getQueryFlagValue())) {
                                // 待处理
                                tvRecordState.setText(R.string.ik_inspection_wait_deal);
                                tvRecordState.setTextColor(getResources().getColor(R.color.ik_wait_deal_color));
                                // 退回按钮按权限显示
                                if (btnMap != null) {
                                    if (btnMap.containsKey("inspection_process:processBack")) {
                                        holder.getView(R.id.tv_back).setVisibility(View.VISIBLE);
                                        holder.getView(R.id.tv_process_back).setVisibility(View.VISIBLE);

                                    } else {
                                        holder.getView(R.id.tv_back).setVisibility(View.GONE);
                                        holder.getView(R.id.tv_process_back).setVisibility(View.GONE);
                                    }
                                }
                            } else if (recordState.equals(InspectionEnum.InspectionFlag.WaitEvaluateQuiry.getQueryFlagValue())) {
                                // 待评价
                                tvRecordState.setText(R.string.ik_inspection_wait_evaluate);
                                tvRecordState.setTextColor(getResources().getColor(R.color.ik_wait_evaluate_color));
                            } else if (recordState.equals(InspectionEnum.InspectionFlag.ReturnedQuiry.getQueryFlagValue())) {
                                // 被退回
                                tvRecordState.setText(R.string.ik_inspection_wait_returned);
                                tvRecordState.setTextColor(getResources().getColor(R.color.ik_returned_color));
                            } else if (recordState.equals(InspectionEnum.InspectionFlag.ObsoleteQuiry.getQueryFlagValue())) {
                                // 作废
                                tvRecordState.setText(R.string.ik_inspection_obsoleted);
                                tvRecordState.setTextColor(getResources().getColor(R.color.ik_common_txt_black));
                            } else if (recordState.equals(InspectionEnum.InspectionFlag.FinishQuiry.getQueryFlagValue())) {
                                // 完成
                                tvRecordState.setText(R.string.ik_inspection_finished);
                                tvRecordState.setTextColor(getResources().getColor(R.color.ik_finished_color));
                            }
                        }
                    }else {
                        // Finished tab: the record's own status is not shown, only the fixed
                        // have-done label.
                        tvRecordState.setText(R.string.ik_inspection_list_have_done);
                        tvRecordState.setTextColor(getResources().getColor(R.color.ik_finished_color));
                    }

                }else if(queryIKListType==1){
                     //待办，待处理

                    if (currSearchType==TYPE_UN_FINISHED){
                        if(!TextUtils.isEmpty(recordState) && recordState.equals(
                                InspectionEnum.InspectionFlag.TodoQuery.getQueryFlagValue())){
                            tvRecordState.setText(R.string.ik_inspection_need_dispatch);
                            tvRecordState.setTextColor(getResources().getColor(R.color.ik_need_dispatch_color));
                            // 退回按钮按权限显示
                            if (btnMap != null) {
                                if (btnMap.containsKey("inspection_process:processBack")) {
                                    holder.getView(R.id.tv_back).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.tv_process_back).setVisibility(View.VISIBLE);

                                } else {
                                    holder.getView(R.id.tv_back).setVisibility(View.GONE);
                                    holder.getView(R.id.tv_process_back).setVisibility(View.GONE);
                                }
                            }
                        }else {
                            if (recordState.equals(InspectionEnum.InspectionFlag.WaitDealQuiry.getQueryFlagValue())) {

                                // 待处理
                                holder.setGone(R.id.ll_processlist, false);
                                tvRecordState.setText(R.string.ik_inspection_wait_deal);
                                tvRecordState.setTextColor(getResources().getColor(R.color.ik_wait_deal_color));
                                // 退回按钮按权限显示
                                if (btnMap != null) {
                                    if (btnMap.containsKey("inspection_process:processBack")) {
                                        holder.getView(R.id.tv_back).setVisibility(View.VISIBLE);
                                        holder.getView(R.id.tv_process_back).setVisibility(View.VISIBLE);

                                    } else {
                                        holder.getView(R.id.tv_back).setVisibility(View.GONE);
                                        holder.getView(R.id.tv_process_back).setVisibility(View.GONE);
                                    }
                                }
                            } else if (recordState.equals(InspectionEnum.InspectionFlag.WaitEvaluateQuiry.getQueryFlagValue())) {
                                // 待评价
                                tvRecordState.setText(R.string.ik_inspection_wait_evaluate);
                                tvRecordState.setTextColor(getResources().getColor(R.color.ik_wait_evaluate_color));
                            } else if (recordState.equals(InspectionEnum.InspectionFlag.ReturnedQuiry.getQueryFlagValue())) {
                                // 被退回
                                tvRecordState.setText(R.string.ik_inspection_wait_returned);
                                tvRecordState.setTextColor(getResources().getColor(R.color.ik_returned_color));
                            } else if (recordState.equals(InspectionEnum.InspectionFlag.ObsoleteQuiry.getQueryFlagValue())) {
                                // 作废
                                tvRecordState.setText(R.string.ik_inspection_obsoleted);
                                tvRecordState.setTextColor(getResources().getColor(R.color.ik_common_txt_black));
                            } else if (recordState.equals(InspectionEnum.InspectionFlag.FinishQuiry.getQueryFlagValue())) {
                                // 完成
                                tvRecordState.setText(R.string.ik_inspection_finished);
                                tvRecordState.setTextColor(getResources().getColor(R.color.ik_finished_color));
                            }
                        }
                    }else {
                        // The finished tab in list kind 1 uses the same fixed label as list kind
                        // 0.
                        tvRecordState.setText(R.string.ik_inspection_list_have_done);
                        tvRecordState.setTextColor(getResources().getColor(R.color.ik_finished_color));
                    }

                }

            }
        }).onAttachedToRecyclerView(rvInspection);
        // The empty layout is the default. finishRefreshOrLoad swaps it for the load-error layout
        // after a failed query and back after a successful one.
        mAdapter.setEmptyView(R.layout.ik_layout_empty);
        rvInspection.setAdapter(mAdapter);

        // Only views registered here reach onItemChildClick; a new row button needs its id added
        // to this list as well as a branch below.
        mAdapter.addChildClickViewIds(R.id.tv_evaluation, R.id.tv_reapply, R.id.tv_back, R.id.tv_dispatch, R.id.tv_process_back, R.id.tv_result_entry);

        // Tapping anywhere else on a row opens the detail screen, keyed by the record's S_ID as
        // "inspectionId".
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 进入详情
                Intent intent = new Intent(getActivity(), IKInspectionDetailActivity.class);
                intent.putExtra("inspectionId", mAdapter.getData().get(position).getS_ID());
                startActivity(intent);
            }
        });

        // Each button builds its own intent from the tapped row. tv_back and tv_process_back open
        // the same back screen and differ only by fromType, 1 or 2. Dispatch and result entry also
        // carry the record CODE, and result entry additionally carries the apply user id.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.tv_evaluation) {
                    // 评价
                    Intent intent = new Intent(getActivity(), IKEvaluationActivity.class);
                    // Evaluation passes the record's ProInsId as "processId" together with S_ID,
                    // without an InspectionProcessParam.
                    intent.putExtra("processId", mAdapter.getData().get(position).getProInsId());
                    intent.putExtra("inspectionId", mAdapter.getData().get(position).getS_ID());
                    startActivity(intent);
                } else if (viewId == R.id.tv_reapply) {
                    Intent intent = new Intent(getActivity(), IKAddInspectionActivity.class);
                    // Reapply reuses the add-inspection screen, flagged by "isReplay" true and
                    // given the existing process and record ids.
                    intent.putExtra("isReplay", true);
                    intent.putExtra("processId", mAdapter.getData().get(position).getProInsId());
                    intent.putExtra("inspectionId", mAdapter.getData().get(position).getS_ID());
                    startActivity(intent);
                } else if (viewId == R.id.tv_back) {
                    // 退回
                    InspectionProcessParam param = new InspectionProcessParam();
                    // The param's node id is filled from S_TASK_NAME and its instance id from
                    // ProcessId. The other process screens below use the same mapping.
                    param.setsId(mAdapter.getData().get(position).getS_ID());
                    param.setsTaskId(mAdapter.getData().get(position).getTaskId());
                    param.setNodeId(mAdapter.getData().get(position).getS_TASK_NAME());
                    param.setsInstanceId(mAdapter.getData().get(position).getProcessId());
                    param.setApplyUserId(mAdapter.getData().get(position).getApplyUserId());
                    Intent intent = new Intent(getActivity(), IKInspectionBackController.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("fromType", 1);
                    bundle.putSerializable("inspectionProcessParam", param);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (viewId == R.id.tv_dispatch) {
                    // 派发
                    InspectionProcessParam dispatchParam = new InspectionProcessParam();
                    dispatchParam.setsId(mAdapter.getData().get(position).getS_ID());
                    dispatchParam.setsTaskId(mAdapter.getData().get(position).getTaskId());
                    dispatchParam.setNodeId(mAdapter.getData().get(position).getS_TASK_NAME());
                    dispatchParam.setsInstanceId(mAdapter.getData().get(position).getProcessId());
                    dispatchParam.setCode(mAdapter.getData().get(position).getCODE());

                    Intent dispatchIntent = new Intent(getActivity(), IKInspectionProcessController.class);
                    Bundle dispatchBundle = new Bundle();
                    dispatchBundle.putSerializable("inspectionProcessParam", dispatchParam);
                    dispatchIntent.putExtras(dispatchBundle);
                    startActivity(dispatchIntent);
                } else if (viewId == R.id.tv_process_back) {
                    // 退回
                    InspectionProcessParam backProcessParam = new InspectionProcessParam();
                    backProcessParam.setsId(mAdapter.getData().get(position).getS_ID());
                    backProcessParam.setsTaskId(mAdapter.getData().get(position).getTaskId());
                    backProcessParam.setNodeId(mAdapter.getData().get(position).getS_TASK_NAME());
                    backProcessParam.setsInstanceId(mAdapter.getData().get(position).getProcessId());
                    backProcessParam.setApplyUserId(mAdapter.getData().get(position).getApplyUserId());
                    Intent processBackIntent = new Intent(getActivity(), IKInspectionBackController.class);
                    Bundle processBackBundle = new Bundle();
                    processBackBundle.putInt("fromType", 2);
                    processBackBundle.putSerializable("inspectionProcessParam", backProcessParam);
                    processBackIntent.putExtras(processBackBundle);
                    startActivity(processBackIntent);
                } else if (viewId == R.id.tv_result_entry) {
                    // 结果录入
                    InspectionProcessParam inputParam = new InspectionProcessParam();
                    inputParam.setsId(mAdapter.getData().get(position).getS_ID());
                    inputParam.setsTaskId(mAdapter.getData().get(position).getTaskId());
                    inputParam.setNodeId(mAdapter.getData().get(position).getS_TASK_NAME());
                    inputParam.setsInstanceId(mAdapter.getData().get(position).getProcessId());
                    inputParam.setCode(mAdapter.getData().get(position).getCODE());
                    inputParam.setApplyUserId(mAdapter.getData().get(position).getApplyUserId());

                    Intent inputIntent = new Intent(getActivity(), IKHandleResultEntryController.class);
                    Bundle inputBundle = new Bundle();
                    inputBundle.putSerializable("inspectionProcessParam", inputParam);
                    inputIntent.putExtras(inputBundle);
                    startActivity(inputIntent);
                }
            }
        });

        // A pull-down sets isLoadMore to false, so the presenter fetches from the start and
        // onQueryInspectionSuccess replaces the rows.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                isLoadMore = false;
                getInspectionList(isLoadMore);
            }
        });

        // A pull-up sets isLoadMore to true, so the result is appended to the existing rows.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                isLoadMore = true;
                getInspectionList(isLoadMore);
            }
        });

        // Starts the refresh animation and fires the onRefresh listener above, which issues the
        // first query with the filters set by initShowTime.
        mSmartRefreshLayout.autoRefresh();
        // 内容不满一屏时禁止上拉加载
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    /**
     * 初始化变量
     */
    private void initVariables() {
        // queryIKListType is read without a containsKey check, and Bundle.getInt returns 0 for a
        // missing key, so such a fragment takes the list-kind-0 branch in convert.
        Bundle arg = getArguments();
        if (arg != null) {
            if (arg.containsKey(TYPE_KEY)) {
                currSearchType = arg.getInt(TYPE_KEY);
            }
            queryIKListType=arg.getInt("queryIKListType");
        }
    }

    /**
     * Reloads from the first page every time the fragment resumes, for example when returning from
     * a detail, evaluation or process screen, so rows reflect any change made there.
     */
    @Override
    public void onResume() {
        super.onResume();
        isLoadMore = false;
        getInspectionList(isLoadMore);
    }

    /**
     * Builds the default range from startDaysAgo. With 0, the range runs from today 00:00 to today
     * 23:59. With 3, it starts at 00:00 three days back while still ending today at 23:59. The
     * temp copies add ":00" seconds for the server form.
     */
    private void initShowTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -startDaysAgo);
        Date startDate = calendar.getTime();
        startTime = DateUtils.format(startDate, "yyyy-MM-dd") + " 00:00";
        endTime = DateUtils.format(new Date(), "yyyy-MM-dd") + " 23:59";
        showTime(startTime, endTime);
        tempStartTime = startTime + ":00";
        tempEndTime = endTime + ":00";
    }

    /**
     * 获取排查记录
     *
     * @param isLoadMore 是否是加载更多
     */
    private void getInspectionList(boolean isLoadMore) {
        // Without staff info, no query is sent. A toast is shown and both refresh gestures end as
        // failed, which also switches the empty view to the load-error layout.
        if (AKUserUtils.getStaffInfos(getActivity()) == null) {
            showToast(R.string.ik_add_inspection_get_staff_fail);
            hiddenProgressDialog();
            finishRefreshOrLoad(false);
            return;
        }
        // A null presenter skips the query silently, and no finish call is made for a refresh
        // already in progress.
        if (mPresenter != null) {
            boolean isFinishedList;
            if (currSearchType == TYPE_UN_FINISHED) {
                isFinishedList = false;
            } else {
                isFinishedList = true;
            }
            // The selected type's code filters the query, and an empty string means all types. The
            // current tab and list kind are sent with it.
            if (selectDictValueBean != null) {
                mPresenter.queryInspectionList(isFinishedList, isLoadMore, tempStartTime, tempEndTime, selectDictValueBean.getsCode(),queryIKListType);
            } else {
                mPresenter.queryInspectionList(isFinishedList, isLoadMore, tempStartTime, tempEndTime, "",queryIKListType);
            }
        }
    }

    /**
     * removeAllStickyEvents clears every sticky event on the default bus, not only
     * IKEventInspectionMessage. After this, a later instance will not receive an old refresh
     * message when it registers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().removeAllStickyEvents();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 显示时间区间
     */
    private void showTime(String beginTime, String endTime) {
        // Reformats both "yyyy-MM-dd HH:mm" values to "MM-dd HH:mm" and joins them with the
        // divider string; for example, "yyyy-MM-dd 00:00" becomes "MM-dd 00:00". If either value
        // fails to parse, the label keeps its previous text.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        DateFormat dateFormat1 = new SimpleDateFormat("MM-dd HH:mm");
        try {
            String beginTimeStr = dateFormat1.format(dateFormat.parse(beginTime));
            String endTimeStr = dateFormat1.format(dateFormat.parse(endTime));
            tvSelectTime.setText(beginTimeStr + getResources().getString(R.string.hc_inspection_list_time_divide) + endTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改 UI
     *
     * @param isOpen    是否展开
     * @param ivArrow   下拉箭头
     * @param layout    要改变的布局
     * @param labelText 标签文字
     */
    private void setViewState(boolean isOpen, ImageView ivArrow, LinearLayout layout, TextView labelText) {
        // Open styling uses the up arrow, a zero bottom margin, the open background and the
        // selected colour. Closed styling uses the down arrow, a 9dp bottom margin, the closed
        // background and the normal colour. The cast needs the layout's params to be
        // LinearLayout.LayoutParams.
        try {
            LinearLayout.LayoutParams labelLayoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
            if (isOpen) {
                ivArrow.setImageResource(R.mipmap.hc_arrow_up);
                labelLayoutParams.setMargins(SizeUtils.dp2px(8), SizeUtils.dp2px(9), 0, SizeUtils.dp2px(0));
                layout.setPadding(SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8), 0);
                layout.setBackgroundResource(R.drawable.bg_common_label_open_dialog);
                labelText.setTextColor(getResources().getColor(R.color.hc_pop_select_color));
            } else {
                ivArrow.setImageResource(R.mipmap.hc_arrow_down);
                labelLayoutParams.setMargins(SizeUtils.dp2px(8), SizeUtils.dp2px(9), 0, SizeUtils.dp2px(9));
                layout.setPadding(SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8), 0);
                layout.setBackgroundResource(R.drawable.bg_common_label_close_dialog);
                labelText.setTextColor(getResources().getColor(R.color.ik_pop_normal_color));
            }
            layout.setLayoutParams(labelLayoutParams);
        } catch (Resources.NotFoundException ef) {
            ef.printStackTrace();
        } catch (IllegalStateException e) {
            Log.e("setViewState", "" + e);

        }
    }

    /**
     * Left empty, so progress show and hide requests have no visible effect in this fragment.
     */
    @Override
    public void hiddenProgressDialog() {

    }

    @Override
    public void showMyProgressDialog() {

    }

    /**
     * Runs after a tap on the report-type filter. It styles the type label open and the time label
     * closed so only one looks active, then creates, shows or toggles the type popup. On later
     * taps the existing popup is reused, and it receives the new list only through update in
     * onShow.
     */
    @Override
    public void onGetDictValuesSuccess(List<IKDictValueBean> dictValues) {
        mIkDictValues = dictValues;
        // 只单开一个，做出互斥的选框
        setViewState(true, ivReportType, llReportType, tvReportType);
        setViewState(false, ivSelectTime, llSelectTime, tvSelectTime);

        if (ikReportTypeWidows == null) {
            ikReportTypeWidows = (IKReportTypeWidows) new XPopup.Builder(getContext())
                    .atView(llIkTop).maxHeight(SizeUtils.dp2px(350))
                    .autoDismiss(true).autoOpenSoftInput(true).setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                            // When nothing is selected, the popup shows its list as given.
                            // Otherwise, every entry whose sId equals the selection is marked
                            // selected, and the list is pushed into the popup. No entry is set
                            // back to unselected here.
                            if (selectDictValueBean == null) {
                                return;
                            }
                            if (mIkDictValues != null && mIkDictValues.size() > 0) {
                                for (IKDictValueBean valueBean : mIkDictValues) {
                                    if (valueBean == null) {
                                        continue;
                                    }
                                    // The selection's sId is the receiver of equals, so a null sId
                                    // on the selection would throw, while null entries in the list
                                    // are skipped above.
                                    if (selectDictValueBean.getsId().equals(valueBean.getsId())) {
                                        valueBean.setSelected(true);
                                    }
                                }
                                ikReportTypeWidows.update(mIkDictValues);
                            }
                        }

                        @Override
                        public void onDismiss() {
                            // Restores the closed look however the popup was dismissed, including
                            // autoDismiss on an outside tap.
                            setViewState(false, ivReportType, llReportType, tvReportType);
                        }
                    }).asCustom(new IKReportTypeWidows(getContext(), mIkDictValues, IKMacro.CI_XPOPUP_SHOW_DIRECTION_TOP));
            ikReportTypeWidows.setReportTypeDelegate(this);
            ikReportTypeWidows.show();

        } else {
            // A second tap while the popup is open closes it instead of reopening it. The delegate
            // is set again before each reshow.
            if (ikReportTypeWidows.isShow()) {
                ikReportTypeWidows.dismiss();
                setViewState(false, ivReportType, llReportType, tvReportType);
            } else {
                ikReportTypeWidows.setReportTypeDelegate(this);
                ikReportTypeWidows.show();
            }
        }
    }

    /**
     * isLoadMore is the value passed to the presenter for this query. False replaces all rows,
     * true appends the page after the current rows.
     */
    @Override
    public void onQueryInspectionSuccess(boolean isLoadMore, ArrayList<IKInspectionResponseBean> data) {
        if (!isLoadMore) {
            mAdapter.setNewData(data);
        } else {
            mAdapter.addData(data);
        }
    }

    @Override
    public void finishRefreshOrLoad(boolean isSuccess) {
        // One callback ends both gestures, since the presenter does not say which one ran. On
        // failure the empty view becomes the load-error layout, on success the empty layout.
        mSmartRefreshLayout.finishLoadMore(isSuccess);
        mSmartRefreshLayout.finishRefresh(isSuccess);
        if (!isSuccess) {
            mAdapter.setEmptyView(R.layout.ik_layout_load_error);
        } else {
            mAdapter.setEmptyView(R.layout.ik_layout_empty);
        }
    }

    /**
     * Closes the popup if it is showing, then stores the chosen type, shows its value on the label
     * and reloads from the first page. A null choice changes no filter and sends no query.
     */
    @Override
    public void onReportTypeConfirm(IKDictValueBean data) {
        if (ikReportTypeWidows != null && ikReportTypeWidows.isShow()) {
            ikReportTypeWidows.dismiss();
            setViewState(false, ivReportType, llReportType, tvReportType);
        }

        if (data != null && tvReportType != null) {
            selectDictValueBean = data;
            tvReportType.setText(selectDictValueBean.getsValue());
            // 重新获取数据
            isLoadMore = false;
            getInspectionList(isLoadMore);
        }
    }

    /**
     * The selection is cleared before the label null check, so the type filter is dropped even
     * when the label cannot be reset. The reload happens only when the label exists.
     */
    @Override
    public void onReportTypeReset() {
        if (ikReportTypeWidows != null && ikReportTypeWidows.isShow()) {
            ikReportTypeWidows.dismiss();
            setViewState(false, ivReportType, llReportType, tvReportType);
        }

        selectDictValueBean = null;
        if (tvReportType == null) {
            return;
        }
        tvReportType.setText(R.string.ik_add_inspection_add_type);

        // 重新获取数据
        isLoadMore = false;
        getInspectionList(isLoadMore);
    }

    /**
     * The parameters are "yyyy-MM-dd HH:mm" strings from the picker. An inverted range shows a
     * toast, leaves the popup open and keeps the old filter. Otherwise, the temp times take the
     * new range plus ":00", the label is updated, the popup closes and the list reloads from the
     * first page.
     */
    @Override
    public void onClickFilterConfirm(String startTime, String endTime) {

        if (checkTimeRange(startTime, endTime)) {
            ToastUtils.showShort(R.string.ik_inspection_list_check_time);
            return;
        }

        tempStartTime = startTime + ":00";
        tempEndTime = endTime + ":00";

        showTime(startTime, endTime);

        if (alarmTimeWidows != null && alarmTimeWidows.isShow()) {
            alarmTimeWidows.dismiss();
            setViewState(false, ivSelectTime, llSelectTime, tvSelectTime);
        }
        // 重新获取数据
        isLoadMore = false;
        getInspectionList(isLoadMore);
    }

    /**
     * Returns true only when the start is strictly later than the end, so an equal start and end
     * passes. A parse failure falls through to false, so an unparseable value is accepted.
     */
    private boolean checkTimeRange(String startTime, String endTime) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date startDate;
        Date endDate;
        try {
            startDate = format.parse(startTime);
            endDate = format.parse(endTime);
            long startMillis = startDate.getTime();
            long endMillis = endDate.getTime();
            if (startMillis > endMillis) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void showToast(int messageId) {
        ToastUtils.showShort(messageId);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * The time filter styles itself open and the type filter closed, then opens or toggles the
     * time popup locally. The type filter only asks the presenter for dictionary values, and its
     * popup opens later in onGetDictValuesSuccess.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_select_time) {     // 自定义时间
            setViewState(true, ivSelectTime, llSelectTime, tvSelectTime);
            setViewState(false, ivReportType, llReportType, tvReportType);
            // Created once with startDaysAgo, matching the default range built in initShowTime.
            // onShow presets the picker with the current temp times, so the range last confirmed
            // is what the picker shows when reopened.
            if (alarmTimeWidows == null) {
                (alarmTimeWidows = (AlarmTimeWidows) new XPopup.Builder(getContext())
                        .atView(llIkTop)
                        .autoDismiss(true).autoOpenSoftInput(true).setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onShow() {
                                if (!TextUtils.isEmpty(tempEndTime) && !TextUtils.isEmpty(tempStartTime)) {
                                    alarmTimeWidows.setmTime(tempStartTime, tempEndTime);
                                }
                            }

                            @Override
                            public void onDismiss() {
                                setViewState(false, ivSelectTime, llSelectTime, tvSelectTime);
                            }
                        }).asCustom(new AlarmTimeWidows(getContext()))).setStartDaysAgo(startDaysAgo);
                alarmTimeWidows.setDelegate(this);
                alarmTimeWidows.show();
            } else {
                // Tapping while the popup is open dismisses it and restores the closed look.
                // Otherwise, it is shown again with the delegate reattached.
                if (alarmTimeWidows.isShow()) {
                    alarmTimeWidows.dismiss();
                    setViewState(false, ivSelectTime, llSelectTime, tvSelectTime);
                } else {
                    alarmTimeWidows.setDelegate(this);
                    alarmTimeWidows.show();
                }
            }
        } else if (v.getId() == R.id.ll_report_type) {     // 报送类型
            // The dictionary request goes through the presenter, and the popup appears only when
            // onGetDictValuesSuccess is called back.
            if (mPresenter != null) {
                mPresenter.getDictValuesByTag();
            }
        }
    }


    /**
     * 收到排查事件后刷新列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RefreshEvent(IKEventInspectionMessage event) {
        // Because the subscription is sticky, a message posted before this fragment registers in
        // bindViews is delivered on registration. The message is not removed here and stays on the
        // bus until onDestroy clears all sticky events. The list reloads from the first page on
        // the main thread.
        isLoadMore = false;
        getInspectionList(isLoadMore);
    }
}
