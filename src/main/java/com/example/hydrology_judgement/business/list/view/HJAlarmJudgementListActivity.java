/*
 * Shows a paged list of alarm judgements that the user narrows by alarm type, judgement status and
 * a time range, each chosen in its own popup anchored under the top filter bar. Every filter
 * change and every pull-to-refresh goes through reQueryJudgementList, which resets currentPage and
 * clears alarmJudgements before getJudgementList advances the page and asks the presenter. The
 * presenter answers through onGetJudgementListSuccess, which appends to the same list the adapter
 * shows, or through onGetJudgementListFailed, which steps the page back. The three filter tabs
 * switch between an open and a closed look through setViewState as their popups show and dismiss.
 * The activity registers on the default EventBus in bindViews, unregisters in onDestroy, and
 * finishes itself when a close message arrives.
 */
package com.example.hydrology_judgement.business.list.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.hydrology_judgement.R;
import com.example.hydrology_judgement.business.bean.HJAlarmJudgement;
import com.example.hydrology_judgement.business.bean.HJJudgeEventCloseMessage;
import com.example.hydrology_judgement.business.detail.view.HJAlarmJudgementDetailActivity;
import com.example.hydrology_judgement.business.enmu.HJJudgementStatusEnum;
import com.example.hydrology_judgement.business.list.adapter.HJAlarmJudgementListAdapter;
import com.example.hydrology_judgement.business.list.contract.HJAlarmJudgementListContract;
import com.example.hydrology_judgement.business.list.presenter.HJAlarmJudgementListPresenter;
import com.example.hydrology_judgement.weiget.HJSelectPopWidow;
import com.example.hydrology_judgement.weiget.HJSelectPopWindowBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.util.DateUtils;
import com.mobile.router_manager.bean.alarm.ResponseAlarmType;
import com.mobile.wheel_view.time.AlarmTimeWidows;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter resolves this path to the activity, so the screen can be opened by path without a
 * reference to the class.
 */
@Route(path = "/JUDGEMENT/HJAlarmJudgementListActivity")
public class HJAlarmJudgementListActivity extends HCBaseActivity<HJAlarmJudgementListPresenter> implements HJAlarmJudgementListContract.View, View.OnClickListener, AlarmTimeWidows.TimePopWindowsDelegate, OnRefreshLoadMoreListener {

    /**
     * Scrollable bar holding the three filter tabs; every filter popup is anchored to it through
     * atView.
     */
    private HorizontalScrollView scHJTop;
    // 告警类型布局
    private LinearLayout llAlarmType;
    // 时间选择布局
    private LinearLayout llSelectTime;
    // 判定类型的布局
    private LinearLayout llJudgementType;
    // 告警类型图标
    private ImageView ivAlarmType;
    // 时间选择图标
    private ImageView ivSelectTime;
    // 判定类型图标
    private ImageView ivJudgementType;
    // 告警类型文字
    private TextView tvAlarmType;
    // 时间选择文字
    private TextView tvSelectTime;
    // 判定类型文字
    private TextView tvJudgementType;

    private TextView tvTitle;
    private ImageView ivGoBack;

    /**
     * Drives pull-to-refresh and load-more; this activity is its listener, see onRefresh and
     * onLoadMore.
     */
    private SmartRefreshLayout srlList;
    private RecyclerView rvList;
    private HJAlarmJudgementListAdapter listAdapter;

    /**
     * Each popup is built on first use and then reused, so the same instance is shown on every
     * later opening.
     */
    private AlarmTimeWidows alarmTimeWidows;
    private HJSelectPopWidow hJAlarmTypeWidows;
    private HJSelectPopWidow hJJudgementTypeWidows;

    /**
     * Delegates are cached so each popup is handed a single listener instance.
     */
    private HJSelectPopWidow.Delegate alarmTypeListener;
    private HJSelectPopWidow.Delegate judgementTypeListener;

    /**
     * The applied alarm-type filter; null means no filter, and getJudgementList then sends an
     * empty id.
     */
    private HJSelectPopWindowBean selectAlarmType;
    /**
     * The applied judgement-status filter; null means no filter, and an empty status is sent.
     */
    private HJSelectPopWindowBean selectJudgementType;

    /**
     * Options built from every HJJudgementStatusEnum constant in initViews, before any popup
     * exists; the judgement popup is constructed with this same list.
     */
    private List<HJSelectPopWindowBean> mJudgementTypeSelectedData;

    /**
     * 计算时间的时候临时标志
     */
    private String tempStartTime = "";
    /**
     * The temp pair is the range in the time popup's form: initShowTime appends seconds, so a
     * start of yyyy-MM-dd 00:00 is stored as yyyy-MM-dd 00:00:00, and the popup's onShow hands
     * both values back to it.
     */
    public String tempEndTime = "";
    /**
     * 开始查询的时间
     */
    public String startTime = "";
    /**
     * 结束查询的时间
     */
    public String endTime = "";
    /**
     * 开始时距离今天几天前默认值
     */
    private int startDaysAgo = 0;
    /**
     * 当前的页码
     */
    private int currentPage;

    /**
     * The one list of loaded rows. The adapter is given this same reference, so item clicks can
     * index it directly and clearing it empties the screen.
     */
    public List<HJAlarmJudgement> alarmJudgements;
    /**
     * Starts empty so the alarm-type popup can be built before any types arrive;
     * onGetAlarmTypesSuccess replaces it.
     */
    private List<HJSelectPopWindowBean> mAlarmSelectedData = new ArrayList<>();

    @Override
    protected HJAlarmJudgementListPresenter createPresenter(Bundle savedInstanceState) {
        // getJudgementList reaches this presenter through mPresenter and sends nothing while that
        // is null.
        return new HJAlarmJudgementListPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.hj_activity_alarm_judgement_list;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception; registering this early lets the sticky close message arrive as soon as the
        // screen starts.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        llSelectTime = findViewById(R.id.ll_select_time);
        tvSelectTime = findViewById(R.id.tv_select_time);
        ivSelectTime = findViewById(R.id.iv_select_time);

        llAlarmType = findViewById(R.id.ll_alarm_type);
        tvAlarmType = findViewById(R.id.tv_alarm_type);
        ivAlarmType = findViewById(R.id.iv_alarm_type);

        llJudgementType = findViewById(R.id.ll_judgement_type);
        tvJudgementType = findViewById(R.id.tv_judgement_type);
        ivJudgementType = findViewById(R.id.iv_judgement_type);

        scHJTop = findViewById(R.id.sc_hj_top);

        tvTitle = findViewById(R.id.txt_title);
        ivGoBack = findViewById(R.id.img_go_back);

        srlList = findViewById(R.id.srl_list);
        rvList = findViewById(R.id.rv_list);

    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // The back button gets its listener in initViews instead; all four clicks are handled in
        // onClick.
        llSelectTime.setOnClickListener(this);
        llAlarmType.setOnClickListener(this);
        llJudgementType.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);

        // Order matters: the time range and the judgement options are set, and the adapter exists,
        // before the first query runs and its response reaches listAdapter.
        initShowTime();
        tvTitle.setText(R.string.hj_title_alarm_judgement_list);
        ivGoBack.setOnClickListener(this);
        initJudgementTypeSelectedData();
        initRecycleView();
        // First load: page 1 with the default range and no type filters.
        reQueryJudgementList();
    }

    private void initRecycleView() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new HJAlarmJudgementListAdapter();
        rvList.setAdapter(listAdapter);
        // A row click opens the detail screen for that row's judgement, passing its id under the
        // "id" extra.
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (alarmJudgements == null) {
                    return;
                }
                // These guards drop clicks whose position no longer matches a loaded row, for
                // example one made just after reQueryJudgementList cleared the list.
                if (position < 0 || position >= alarmJudgements.size()) {
                    return;
                }
                HJAlarmJudgement judgement = alarmJudgements.get(position);
                if (judgement == null) {
                    return;
                }
                String id = judgement.getId();

                Intent intent = new Intent(HJAlarmJudgementListActivity.this, HJAlarmJudgementDetailActivity.class);
                intent.putExtra("id", id);

                startActivity(intent);

            }
        });
        // The adapter shows this layout while the list is empty, such as after a query that
        // returned no rows.
        listAdapter.setEmptyView(R.layout.hj_empty_view);
        rvList.setAdapter(listAdapter);
        srlList.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 组装所有的判定类型筛选数据
     */
    private void initJudgementTypeSelectedData() {
        // One option per enum constant, in declaration order. The id is the numeric value as text,
        // so a value of 2 gives the id "2", which getJudgementList sends as judgementStatus; the
        // enum constant is kept as the bean's object.
        List<HJSelectPopWindowBean> temp = new ArrayList<>();
        for (HJJudgementStatusEnum judgement : HJJudgementStatusEnum.values()) {
            temp.add(new HJSelectPopWindowBean(judgement.getValue() + "", judgement.getName(), judgement));
        }
        this.mJudgementTypeSelectedData = temp;
    }

    private void initShowTime() {
        // With startDaysAgo at 0 both dates are today, so the default range runs from today 00:00
        // to today 23:59; a value of 3 would move the start three days back, still at 00:00.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -startDaysAgo);

        String nowY_M_D = DateUtils.format(new Date(), "yyyy-MM-dd");
        String oldY_M_D = DateUtils.format(c.getTime(), "yyyy-MM-dd");
        startTime = oldY_M_D + " 00:00";
        endTime = nowY_M_D + " 23:59";

        // The query fields keep minute precision, while the temp copies get ":00" added for the
        // time popup.
        showTime(startTime, endTime);
        tempStartTime = startTime + ":00";
        tempEndTime = endTime + ":00";
    }

    private void showTime(String startTime, String endTime) {
        // Reformats the minute-precision range for the tab label: a start of yyyy-MM-dd 08:30 is
        // shown as MM-dd 08:30, with the year dropped and the two ends joined by the divider
        // string.
        SimpleDateFormat inSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat outSDF = new SimpleDateFormat("MM-dd HH:mm");
        try {
            String startStrTime = outSDF.format(inSDF.parse(startTime));
            String endStrTime = outSDF.format(inSDF.parse(endTime));
            tvSelectTime.setText(startStrTime + getResources().getString(R.string.hc_inspection_list_time_divide) + endStrTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        showMyProgressDialog();
    }

    @Override
    public void hideLoading() {
        hiddenProgressDialog();
    }

    @Override
    public void showToast(int resourceId) {
        ToastUtils.showShort(StringUtils.getString(resourceId));
    }

    @Override
    public void onGetAlarmTypesSuccess(List<ResponseAlarmType.ContentBean> datas) {
        // getAlarmTypeSelectWindow builds the popup if needed, so the type options can arrive
        // before the user first opens it.
        mAlarmSelectedData = getAlarmDataSelectedData(datas);
        getAlarmTypeSelectWindow().update(mAlarmSelectedData);
    }

    @Override
    public void onGetJudgementListSuccess(ArrayList<HJAlarmJudgement> list, boolean isHaveMore) {
        // The rows are appended, not replaced: reQueryJudgementList has already cleared the list
        // before page 1, so each later page adds to what is shown.
        if (alarmJudgements == null) {
            alarmJudgements = new ArrayList<>();
        }
        if (list != null) {
            alarmJudgements.addAll(list);
        }

        // 关闭下拉刷新或者上拉加载的动画
        finishRefreshAndLoading();

        // When the presenter reports no further pages, load-more is switched off until a later
        // response reports more.
        srlList.setNoMoreData(!isHaveMore);
        // Passing the same list keeps the adapter's rows and alarmJudgements in step for item
        // clicks.
        listAdapter.setNewInstance(alarmJudgements);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Ends only the animation that is running, so the same call serves refresh, load-more and the
     * first load, where neither animation is active.
     */
    private void finishRefreshAndLoading() {
        if (srlList.isRefreshing()) {
            srlList.finishRefresh();
        }
        if (srlList.isLoading()) {
            srlList.finishLoadMore();
        }
    }

    @Override
    public void onGetJudgementListFailed() {
        // If page 1 fails, the counter goes from 1 back to 0, so the next load-more asks for page
        // 1 again; the check keeps the counter from going below 0.
        if (currentPage > 0) {
            currentPage--;
        }
        finishRefreshAndLoading();
    }

    /**
     * 获取告警类型的筛选窗口
     */
    private HJSelectPopWidow getAlarmTypeSelectWindow() {
        // Built once and returned on every later call. It is constructed with the
        // mAlarmSelectedData list held at build time, and later type lists reach it through
        // update.
        if (hJAlarmTypeWidows == null) {
            hJAlarmTypeWidows = (HJSelectPopWidow) new XPopup.Builder(this)
                    .atView(scHJTop)
                    .maxHeight(SizeUtils.dp2px(350))
                    .autoDismiss(true)
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                            // On each opening, the option whose id matches the applied filter is
                            // marked selected and the popup is refreshed; with no filter applied
                            // nothing is marked.
                            if (selectAlarmType == null) {
                                return;
                            }

                            if (mAlarmSelectedData == null || mAlarmSelectedData.size() <= 0) {
                                return;
                            }
                            for (HJSelectPopWindowBean bean : mAlarmSelectedData) {
                                if (bean == null) {
                                    continue;
                                }
                                if (selectAlarmType.getId().equals(bean.getId())) {
                                    bean.setSelected(true);
                                }
                            }
                            hJAlarmTypeWidows.update(mAlarmSelectedData);
                        }

                        @Override
                        public void onDismiss() {
                            // The tab returns to its closed look however the popup closes,
                            // including autoDismiss on a tap outside it.
                            setViewState(false, ivAlarmType, llAlarmType, tvAlarmType);
                        }
                    })
                    .asCustom(new HJSelectPopWidow(this, mAlarmSelectedData, HJSelectPopWidow.CI_XPOPUP_SHOW_DIRECTION_TOP));
            // The delegate is attached after asCustom, which is where the popup instance first
            // becomes available.
            hJAlarmTypeWidows.setDelegate(getAlarmTypeWindowListener());
        }
        return hJAlarmTypeWidows;
    }

    /**
     * 获取筛选的监听
     */
    private HJSelectPopWidow.Delegate getAlarmTypeWindowListener() {
        if (alarmTypeListener == null) {
            alarmTypeListener = new HJSelectPopWidow.Delegate() {
                @Override
                public void onConfirm(HJSelectPopWindowBean curCheckbean) {
                    // Confirm applies the picked option and its label, closes the popup and
                    // restarts the query from page 1.
                    setSelectAlarmType(curCheckbean);
                    hJAlarmTypeWidows.dismiss();
                    // 重新发起请求判断结果
                    reQueryJudgementList();
                }

                @Override
                public void onReset() {
                    // Reset clears the filter, so the next request sends an empty alarm id, and
                    // restores the default tab text.
                    selectAlarmType = null;
                    hJAlarmTypeWidows.dismiss();
                    // 重新发起请求判断结果
                    reQueryJudgementList();
                    tvAlarmType.setText(StringUtils.getString(R.string.hj_alarm_type));
                }
            };
        }

        return alarmTypeListener;
    }

    /**
     * 重新发起查询判定结果列表接口
     */
    private void reQueryJudgementList() {
        // The page is set to 0 here and getJudgementList raises it to 1, so a new query always
        // starts at page 1.
        currentPage = 0;
        // Null only until the first successful response; after that this is the adapter's own
        // list, so notifying empties the screen at once.
        if (alarmJudgements != null) {
            alarmJudgements.clear();
            listAdapter.notifyDataSetChanged();
        }
        getJudgementList();

    }

    private void getJudgementList() {
        // The page counter moves forward before the request is sent; a failed request steps it
        // back, so a later load-more asks for that page again.
        currentPage++;
        // Without a presenter no request is sent, but currentPage has still been advanced.
        if (mPresenter != null) {
            // Unset filters reach the presenter as empty strings, while the time range is always
            // sent.
            String alarmId = "";
            if(selectAlarmType != null){
                alarmId = selectAlarmType.getId();
            }

            String judgementStatus = "";
            if(selectJudgementType != null){
                judgementStatus = selectJudgementType.getId();
            }
            mPresenter.getJudgementList(alarmId, judgementStatus, startTime, endTime, currentPage);
        }
    }

    /**
     * 获取筛选的监听
     */
    private HJSelectPopWidow.Delegate getJudgementTypeWindowListener() {
        // Same pattern as the alarm-type listener, applied to the judgement-status filter and its
        // tab.
        if (judgementTypeListener == null) {
            judgementTypeListener = new HJSelectPopWidow.Delegate() {
                @Override
                public void onConfirm(HJSelectPopWindowBean curCheckbean) {
                    setSelectJudgementType(curCheckbean);
                    hJJudgementTypeWidows.dismiss();
                    // 重新发起请求判断结果
                    reQueryJudgementList();
                }

                @Override
                public void onReset() {
                    selectJudgementType = null;
                    hJJudgementTypeWidows.dismiss();
                    // 重新发起请求判断结果
                    reQueryJudgementList();
                    tvJudgementType.setText(StringUtils.getString(R.string.hj_judgement_type));

                }
            };
        }

        return judgementTypeListener;
    }

    /**
     * 组装所有的筛选数据
     */
    private List<HJSelectPopWindowBean> getAlarmDataSelectedData(List<ResponseAlarmType.ContentBean> dataBeans) {
        // A null response gives an empty list, which leaves the popup with no options, and null
        // entries are skipped. Each option takes the station alarm type id as its id and the
        // caption as its display text, with the raw bean kept as its object.
        List<HJSelectPopWindowBean> temp = new ArrayList<>();
        if (dataBeans == null) {
            return temp;
        }
        for (ResponseAlarmType.ContentBean bean : dataBeans) {
            if (bean == null) {
                continue;
            }
            HJSelectPopWindowBean item = new HJSelectPopWindowBean();
            item.setId(bean.getStationAlarmTypeId());
            item.setValue(bean.getStationAlarmTypeCaption());
            item.setObj(bean);
            temp.add(item);
        }
        return temp;
    }


    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id across the three filter tabs and the back button.
        int id = v.getId();
        if (id == R.id.ll_select_time) {
            // 筛选日期的时间
            showOrHideSelectTimeDialog();

        } else if (id == R.id.ll_alarm_type) {
            // 筛选告警类型
            showOrHideSelectAlarmTypeDialog();

        } else if (id == R.id.ll_judgement_type) {
            // 筛选判定类型
            showOrHideSelectJudgementType();

        } else if (id == R.id.img_go_back) {
            // 返回
            this.finish();
        }
    }

    /**
     * 显示或者隐藏判定类型筛选框
     */
    private void showOrHideSelectJudgementType() {
        // Tapping the tab while its popup is open closes it; otherwise the tab takes its open look
        // and the popup is shown.
        HJSelectPopWidow judgementTypeSelectWindow = getJudgementTypeSelectWindow();
        if (judgementTypeSelectWindow == null) {
            return;
        }
        if (judgementTypeSelectWindow.isShow()) {
            judgementTypeSelectWindow.dismiss();
        } else {
            setViewState(true, ivJudgementType, llJudgementType, tvJudgementType);
            judgementTypeSelectWindow.show();
        }
    }


    private HJSelectPopWidow getJudgementTypeSelectWindow() {
        // Built the same way as the alarm-type popup, but backed by the fixed options from
        // initJudgementTypeSelectedData.
        if (hJJudgementTypeWidows == null) {
            hJJudgementTypeWidows = (HJSelectPopWidow) new XPopup.Builder(this)
                    .atView(scHJTop)
                    .maxHeight(SizeUtils.dp2px(350))
                    .autoDismiss(true)
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                            // On opening, the option matching the applied status is marked
                            // selected; with no status applied nothing is marked.
                            if (selectJudgementType == null) {
                                return;
                            }

                            if (mJudgementTypeSelectedData == null || mJudgementTypeSelectedData.size() <= 0) {
                                return;
                            }
                            for (HJSelectPopWindowBean bean : mJudgementTypeSelectedData) {
                                if (bean == null) {
                                    continue;
                                }
                                if (selectJudgementType.getId().equals(bean.getId())) {
                                    bean.setSelected(true);
                                }
                            }
                            hJJudgementTypeWidows.update(mJudgementTypeSelectedData);
                        }

                        @Override
                        public void onDismiss() {
                            setViewState(false, ivJudgementType, llJudgementType, tvJudgementType);
                        }
                    })
                    .asCustom(new HJSelectPopWidow(this, mJudgementTypeSelectedData, HJSelectPopWidow.CI_XPOPUP_SHOW_DIRECTION_TOP));
            hJJudgementTypeWidows.setDelegate(getJudgementTypeWindowListener());
        }
        return hJJudgementTypeWidows;
    }

    /**
     * 显示或者隐藏筛选告警类型的弹窗
     */
    private void showOrHideSelectAlarmTypeDialog() {
        HJSelectPopWidow alarmTypeSelectWindow = getAlarmTypeSelectWindow();
        if (alarmTypeSelectWindow == null) {
            return;
        }
        if (alarmTypeSelectWindow.isShow()) {
            alarmTypeSelectWindow.dismiss();
        } else {
            setViewState(true, ivAlarmType, llAlarmType, tvAlarmType);
            alarmTypeSelectWindow.show();
        }
    }

    /**
     * 显示或者隐藏筛选时间的弹窗
     */
    private void showOrHideSelectTimeDialog() {
        // Opening the time popup highlights its own tab and forces the other two tabs into their
        // closed look.
        setViewState(true, ivSelectTime, llSelectTime, tvSelectTime);
        setViewState(false, ivAlarmType, llAlarmType, tvAlarmType);
        setViewState(false, ivJudgementType, llJudgementType, tvJudgementType);
        // The first tap builds the popup with the same startDaysAgo used for the default range and
        // shows it at once; later taps toggle it open or closed.
        if (alarmTimeWidows == null) {
            (alarmTimeWidows = (AlarmTimeWidows) new XPopup.Builder(this)
                    .atView(scHJTop)
                    .autoDismiss(true)
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                            // 弹窗显示之后
                            if (TextUtils.isEmpty(tempEndTime) || TextUtils.isEmpty(tempStartTime)) {
                                return;
                            }
                            alarmTimeWidows.setmTime(tempStartTime, tempEndTime);
                        }

                        @Override
                        public void onDismiss() {
                            // 弹窗关闭之后
                            setViewState(false, ivSelectTime, llSelectTime, tvSelectTime);
                        }
                    })
                    .asCustom(new AlarmTimeWidows(this)))
                    .setStartDaysAgo(startDaysAgo);
            alarmTimeWidows.setDelegate(this);
            alarmTimeWidows.show();
        } else {
            if (alarmTimeWidows.isShow()) {
                alarmTimeWidows.dismiss();
                setViewState(false, ivSelectTime, llSelectTime, tvSelectTime);
            } else {
                // The delegate is set again on every opening; it routes the confirmed range to
                // onClickFilterConfirm.
                alarmTimeWidows.setDelegate(this);
                alarmTimeWidows.show();
            }
        }
    }

    /**
     * 设置view的icon的展开合起的状态
     *
     * @param isOpen true,icon是向上的，展开的状态
     */
    private void setViewState(boolean isOpen, ImageView imageView, LinearLayout linearLayout, TextView textView) {
        try {
            // The cast to LinearLayout.LayoutParams expects the tab to sit inside a LinearLayout.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            // Open look: arrow up, a bottom margin of 0 and the open background. Closed look:
            // arrow down and a 9dp bottom margin. Both keep an 8dp left margin, a 9dp top margin
            // and 8dp horizontal padding.
            if (isOpen) {
                imageView.setImageResource(R.mipmap.hc_arrow_up);
                linearParams.setMargins(SizeUtils.dp2px(8), SizeUtils.dp2px(9), 0, SizeUtils.dp2px(0));
                linearLayout.setPadding(SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8), 0);
                linearLayout.setBackgroundResource(R.drawable.bg_common_label_open_dialog);
                textView.setTextColor(getResources().getColor(R.color.hc_pop_select_color));
            } else {
                imageView.setImageResource(R.mipmap.hc_arrow_down);
                linearParams.setMargins(SizeUtils.dp2px(8), SizeUtils.dp2px(9), 0, SizeUtils.dp2px(9));
                linearLayout.setPadding(SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8), 0);
                linearLayout.setBackgroundResource(R.drawable.bg_common_label_close_dialog);
                textView.setTextColor(getResources().getColor(R.color.hc_pop_normal_color));
            }
            // The params are set back on the view so the new margins take effect in the next
            // layout.
            linearLayout.setLayoutParams(linearParams);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            Log.e("setViewState", "" + e);
        }
    }


    @Override
    public void onClickFilterConfirm(String startTime, String endTime) {
        // The confirmed range becomes both the query range and the range the popup is seeded with
        // when it next opens.
        this.startTime = startTime;
        this.endTime = endTime;

        this.tempStartTime = startTime;
        this.tempEndTime = endTime;

        showTime(startTime, endTime);

        // 重新发起请求判断结果
        reQueryJudgementList();

        // The popup is dismissed after the query starts, and its onDismiss then returns the tab to
        // its closed look.
        alarmTimeWidows.dismiss();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page with the current filters; onGetJudgementListSuccess appends the
        // results.
        getJudgementList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 重新发起请求判断结果
        reQueryJudgementList();
    }


    /**
     * Null restores the default label; otherwise the option's display value is shown. Callers
     * start the new query themselves.
     */
    public void setSelectAlarmType(HJSelectPopWindowBean selectAlarmType) {
        this.selectAlarmType = selectAlarmType;
        if(selectAlarmType == null){
            tvAlarmType.setText(StringUtils.getString(R.string.hj_alarm_type));
        }else {
            tvAlarmType.setText(selectAlarmType.getValue());
        }
    }

    /**
     * Same as setSelectAlarmType, for the judgement-status filter and its label.
     */
    public void setSelectJudgementType(HJSelectPopWindowBean selectJudgementType) {
        this.selectJudgementType = selectJudgementType;
        if(selectJudgementType == null){
            tvJudgementType.setText(StringUtils.getString(R.string.hj_judgement_type));
        }else {
            tvJudgementType.setText(selectJudgementType.getValue());
        }
    }

    /**
     * Because the subscription is sticky, a close message posted before this activity registered
     * is still delivered when it registers, which finishes the screen straight away. The handler
     * runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void CloseEvent(HJJudgeEventCloseMessage message) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps EventBus from holding or calling the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public Context getViewContext() {
        // Gives the presenter the activity as its Context.
        return this;
    }

}
