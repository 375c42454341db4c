/*
 * Shows a water-monitoring site's history as up to five charts: water level, flow with speed,
 * rainfall, evaporation and one water-quality element. Each chart is shown or hidden by the site's
 * abilities and filled over a time window picked with four buttons. initViews hands the site from
 * the arguments to the presenter and asks for basic info; the changeView callback sets the ability
 * flags, calculateTime turns the selected type into startTime and endTime, and refreshData asks
 * the presenter for each enabled kind of data. The contract's view callbacks turn the results into
 * WaterLevels, WaterSpeeds, WaterRates or chart entries and build or update MPAndroidChart data,
 * with each line-chart reading placed at its number of seconds after startTime. Button clicks and
 * pull-to-refresh cancel pending presenter work before asking again, and onDetach cancels it,
 * empties the handler and drops the presenter.
 */
package com.mobile.hydrology_site.business.siteinfo.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_common.view.AssButtomDialog;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.ResponseChangeDate;
import com.mobile.hydrology_site.bean.ResponseHistorySiteInfo;
import com.mobile.hydrology_site.bean.ResponseRainFallInfo;
import com.mobile.hydrology_site.bean.ResponseRiverFlood;
import com.mobile.hydrology_site.bean.ResponseSiteBasicInfo;
import com.mobile.hydrology_site.bean.ResponseSpeedSiteInfo;
import com.mobile.hydrology_site.bean.ResponseWaterElementDataInfo;
import com.mobile.hydrology_site.bean.WaterAbilityBean;
import com.mobile.hydrology_site.bean.WaterElement;
import com.mobile.hydrology_site.bean.WaterEvaporation;
import com.mobile.hydrology_site.bean.WaterLevels;
import com.mobile.hydrology_site.bean.WaterRates;
import com.mobile.hydrology_site.bean.WaterSpeeds;
import com.mobile.hydrology_site.business.siteinfo.contract.HSSiteInfoContract;
import com.mobile.hydrology_site.business.siteinfo.model.HSRefreshRainStateBean;
import com.mobile.hydrology_site.business.siteinfo.presenter.HSHistorySiteInfoPresenter;
import com.mobile.hydrology_site.util.CheckVersionAbilityUtil;
import com.mobile.hydrology_site.util.CommonUtil;
import com.mobile.hydrology_site.util.CoupleChartTouchListener;
import com.mobile.hydrology_site.util.CoupleChartValueSelectedListener;
import com.mobile.hydrology_site.util.NumberUtils;
import com.mobile.hydrology_site.util.TimeOrStampUtil;
import com.dranonix.tiandyui.view.CircleProgressBarView;
import com.mobile.hydrology_site.wiget.ExamModelOneXValueFormatter;
import com.mobile.hydrology_site.wiget.MyComMarkerView;
import com.mobile.hydrology_site.wiget.MyLvlMarkerView;
import com.mobile.hydrology_site.wiget.MyMarkerView;
import com.mobile.hydrology_site.wiget.WaterElementMarkView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dranonix.baselibrary.basemvp.MvpBaseFragment;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 站点历史信息页面
 */
public class HSHistorySiteInfoFragment extends MvpBaseFragment<HSHistorySiteInfoPresenter> implements View.OnClickListener, HSSiteInfoContract.HSHistorySiteInfoView, OnRefreshLoadMoreListener {

    /**
     * Water-level line chart. Its x values are seconds after startTime, and it is paired with
     * lineFlowChart through the couple listeners set in initWaterLevelChart and setFlowData.
     */
    private LineChart lineWaterChart;

    /**
     * 流量流速图表
     */
    private LineChart lineFlowChart;

    /**
     * 时间区间 2：月，3：一天，4：七天，5：三天
     */
    private int type = 3;

    /**
     * 蒸发量告警标识
     */
    public static int EVAPORATE_WRING = 1;

    /**
     * 水位数据源
     */
    private List<WaterLevels> waterLevels = new ArrayList<>();

    /**
     * 流速流量数据列表
     */
    private List<WaterSpeeds> waterSpeedsList = new ArrayList<>();

    /**
     * 降雨量数据列表
     */
    private List<WaterRates> waterRatesList = new ArrayList<>();

    /**
     * 当前水质选中元素
     */
    private WaterElement nowSelectedWaterElement;

    /**
     * 水位警戒线
     */
    double warningWaterLevels;

    private LinearLayout llOneDay;
    private LinearLayout llThreeDays;
    private LinearLayout llTenDays;
    private LinearLayout llMonth;
    private TextView txtOneDay;
    private TextView txtThreeDays;
    private TextView txtTenDays;
    private TextView txtMonth;
    /**
     * Each no-data view is the opposite of its chart: code that shows one hides the other.
     */
    private LinearLayout tvSpeedNoData;
    private LinearLayout tvWaterLevelNoData;
    private LinearLayout tvRainFallNoData;
    private Typeface mTf;
    /**
     * Set through setSpeedStatus, setWaterLevel and setRainStatus, but applied to views only when
     * setRealDataStatus runs. setFlowData and setWaterLevelData also clear the first two when they
     * have nothing to draw.
     */
    private boolean speedStatus;
    private boolean waterLevelStatus;
    private boolean rainStatus;
    private LinearLayout tvWaterElementNoData;
    private TextView tvWaterElementName;
    private RelativeLayout llHistoryRoot;
    private LinearLayout llWaterSpeedFlowArea;
    private LinearLayout llWaterLevelAres;
    private LinearLayout llWaterRainArea;
    private LinearLayout llEvaporationArea;
    private LinearLayout llAllElement;

    /**
     * 水质历史趋势
     */
    private LineChart waterElementLineChart;

    /**
     * Window bounds as yyyy-MM-dd HH:mm:ss text, written only by calculateTime and null until its
     * first call. Every request, x coordinate and x label is measured from these.
     */
    private String startTime;
    private String endTime;

    /**
     * Main-looper handler created at the end of initViews and nulled in onDetach. While it is
     * null, setWaterLevelData stops before drawing and setWaterRatesChartData enables rain-chart
     * touch at once instead of after a delay.
     */
    private Handler myHandler;
    private LinearLayout llEvaporationNoData;

    /**
     * 蒸发量
     */
    private CombinedChart chartEvaporation;

    /**
     * 滚动布局
     */
    private ScrollView scrollView;


    public HSHistorySiteInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the site under the key currWaterSite, which initViews reads back. A fragment made
     * with the bare constructor has no arguments, so initViews logs and returns without loading
     * anything.
     */
    public static HSHistorySiteInfoFragment getInstance (WaterSite currWaterSite) {
        HSHistorySiteInfoFragment siteInfoFragment = new HSHistorySiteInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("currWaterSite", currWaterSite);
        siteInfoFragment.setArguments(bundle);
        return siteInfoFragment;
    }

    @Override
    public Context getViewContext () {
        return getActivity();
    }

    @Override
    protected HSHistorySiteInfoPresenter createPresenter (Bundle arguments) {
        return new HSHistorySiteInfoPresenter();
    }

    @Override
    protected int createContentView (Bundle arguments) {
        return R.layout.fragment_history_site_info_view;
    }

    @Override
    protected void bindViews (Bundle arguments) {
        // This registration is undone in onDestroy. While registered, refreshRainState receives
        // HSRefreshRainStateBean events on the main thread.
        EventBus.getDefault().register(this);
        llHistoryRoot = findViewById(R.id.ll_history_root);
        llWaterSpeedFlowArea = findViewById(R.id.ll_water_speed_flow_aera);
        llWaterLevelAres = findViewById(R.id.ll_water_level_aera);
        llWaterRainArea = findViewById(R.id.ll_water_rain_aera);
        llEvaporationArea = findViewById(R.id.ll_evaporation_area);

        txtMonth = findViewById(R.id.txt_month);
        txtTenDays = findViewById(R.id.txt_ten_days);
        txtThreeDays = findViewById(R.id.txt_three_days);
        txtOneDay = findViewById(R.id.txt_one_day);
        lineWaterChart = findViewById(R.id.line_water_chart);
        lineFlowChart = findViewById(R.id.line_flow_chart);
        barRainChart = findViewById(R.id.bar_rain_fall_chart);
        chartEvaporation = findViewById(R.id.bar_evaporation_chart);
        waterElementLineChart = findViewById(R.id.water_element_line_chart);
        circleProgressBarView = findViewById(R.id.history_progress);
        llMonth = findViewById(R.id.ll_month);
        // The seven-day layout goes with the text field named txtTenDays; onClick maps this pair
        // to type 4.
        llTenDays = findViewById(R.id.ll_seven_days);
        llThreeDays = findViewById(R.id.ll_three_days);
        llOneDay = findViewById(R.id.ll_one_day);

        tvSpeedNoData = findViewById(R.id.ll_speed_no_data);
        tvWaterLevelNoData = findViewById(R.id.ll_water_level_no_data);
        tvRainFallNoData = findViewById(R.id.ll_rain_fall_no_data);
        tvWaterElementNoData = findViewById(R.id.ll_water_element_no_data);
        llEvaporationNoData = findViewById(R.id.ll_evaporation_no_data);
        tvWaterElementName = findViewById(R.id.tv_water_element_name);
        llAllElement = findViewById(R.id.ll_all_element);
        scrollView = findViewById(R.id.scrollView);
        initRefersh();
    }

    public CircleProgressBarView circleProgressBarView;

    private SmartRefreshLayout bgaRefreshLayout;

    /**
     * Starts false and becomes true only when an HSRefreshRainStateBean arrives. Until then the
     * rainfall chart stays behind its no-data view even when rainStatus is true.
     */
    private boolean isShowRain;

    /**
     * The same listener gets refresh and load-more: onRefresh reloads everything, onLoadMore does
     * nothing, and endRefresh finishes both.
     */
    private void initRefersh () {
        bgaRefreshLayout = findViewById(R.id.refresh_history);
        bgaRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * ll_all_element opens the water-quality element picker; the other four set the time window.
     */
    @Override
    protected void bindListeners(Bundle arguments) {
        llMonth.setOnClickListener(this);
        llTenDays.setOnClickListener(this);
        llThreeDays.setOnClickListener(this);
        llOneDay.setOnClickListener(this);
        llAllElement.setOnClickListener(this);
    }

    @Override
    protected void initViews (Bundle arguments) {
        // mTf stays null when no activity is attached; it is later passed to every axis
        // setTypeface call.
        if (getActivity() != null && getActivity().getAssets() != null) {
            mTf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        }

        // Both early returns leave the presenter without a site and myHandler null, so nothing is
        // requested and setWaterLevelData would later stop before drawing.
        Bundle args = getArguments();
        if (args == null) {
            BCLLog.e(TAG, "initViews_加载数据出错.........args == null");
            return;
        }

        WaterSite currWaterSite = (WaterSite) args.getSerializable("currWaterSite");
        if (mPresenter == null || currWaterSite == null) {
            BCLLog.e(TAG, "initViews_加载数据出错.........mPresenter == null || currWaterSite == null");
            return;
        }

        // The site is handed over before getSiteBasicInfo is requested at the end of this method.
        mPresenter.setCurrWaterSite(currWaterSite);

        // Seeded from the site here, then overwritten by getRiverFlood. changeDate stamps its
        // current value on every level it builds.
        warningWaterLevels = currWaterSite.getWarningWaterLevel();
        baseElevation = currWaterSite.getBaseElevation();

        // The water-level axis floor starts at the base elevation. setWaterLeverlChartData can
        // only lower minValue from here; for example, base 50 and a reading of 48.2 give a floor
        // of 48.2.
        minValue = (float) baseElevation;

        hideChartYAxis();

        mPresenter.getSiteBasicInfo();
        myHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Only the axis lines become transparent; labels, grids and ranges are left to the init
     * methods. Each chart and axis is null-checked before use.
     */
    private void hideChartYAxis () {
        /**
         * 水质元素
         */
        if (waterElementLineChart != null && waterElementLineChart.getAxisLeft() != null) {
            waterElementLineChart.getAxisLeft().setAxisLineColor(Color.TRANSPARENT);
        }

        /**
         * 降雨量图
         */
        if (barRainChart != null && barRainChart.getAxisLeft() != null && barRainChart.getAxisRight() != null) {
            barRainChart.getAxisLeft().setAxisLineColor(Color.TRANSPARENT);
            barRainChart.getAxisRight().setAxisLineColor(Color.TRANSPARENT);
        }

        /**
         * 蒸发量图
         */
        if (chartEvaporation != null && chartEvaporation.getAxisLeft() != null && chartEvaporation.getAxisRight() != null) {
            chartEvaporation.getAxisLeft().setAxisLineColor(Color.TRANSPARENT);
            chartEvaporation.getAxisRight().setAxisLineColor(Color.TRANSPARENT);
        }

        /**
         * 水位与流量流速图
         */
        if (lineWaterChart != null && lineWaterChart.getAxisLeft() != null) {
            lineWaterChart.getAxisLeft().setAxisLineColor(Color.TRANSPARENT);
        }
        if (lineFlowChart != null && lineFlowChart.getAxisLeft() != null && lineFlowChart.getAxisRight() != null) {
            lineFlowChart.getAxisLeft().setAxisLineColor(Color.TRANSPARENT);
            lineFlowChart.getAxisRight().setAxisLineColor(Color.TRANSPARENT);
        }
    }

    /**
     * Lets outside code pick an element. A null element is ignored. The history request goes out
     * only when the site has the water-quality ability and the presenter still exists. The page
     * then scrolls to its bottom with fullScroll(FOCUS_DOWN).
     */
    public void goToData (WaterElement waterElement) {
        if (waterElement == null) {
            return;
        }
        this.nowSelectedWaterElement = waterElement;
        if (mPresenter != null && hasWaterQualityHistoryArea) {
            mPresenter.getWaterElements(startTime,endTime,nowSelectedWaterElement);
        }
        if (scrollView != null) {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    /**
     * 是否有水流量与流速
     */
    private boolean hasWaterSpedFlowArea = false;
    /**
     * 是否有水位
     */
    private boolean hasWaterLevelArea = false;
    /**
     * 是否有雨量
     */
    private boolean hasWaterRainArea = false;
    /**
     * 是否有水质历史趋势
     */
    private boolean hasWaterQualityHistoryArea = false;
    /**
     * 是否有蒸发量
     */
    private boolean hasEvaporationArea = false;

    /**
     * Turns each ability flag into VISIBLE or GONE. It runs from changeView and at the end of
     * setRealDataStatus, so a missing ability hides an area even after data arrives. For water
     * quality, the chart itself is revealed only when it already holds line data; otherwise its
     * current visibility is kept.
     */
    private void initPageAbility () {
        llWaterSpeedFlowArea.setVisibility(hasWaterSpedFlowArea ? View.VISIBLE : View.GONE);
        llWaterLevelAres.setVisibility(hasWaterLevelArea ? View.VISIBLE : View.GONE);
        llWaterRainArea.setVisibility(hasWaterRainArea ? View.VISIBLE : View.GONE);
        llEvaporationArea.setVisibility(hasEvaporationArea ? View.VISIBLE : View.GONE);
        if (hasWaterQualityHistoryArea) {
            findViewById(R.id.rl_water_chart_area).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_water_chart_title).setVisibility(View.VISIBLE);
            if (waterElementLineChart.getLineData() != null) {
                waterElementLineChart.setVisibility(View.VISIBLE);
                tvWaterElementNoData.setVisibility(View.GONE);
            }
        }else {
            findViewById(R.id.rl_water_chart_title).setVisibility(View.GONE);
            findViewById(R.id.rl_water_chart_area).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 刷新全部数据
     */
    public void onClickRefresh () {
        // Presenter work is cancelled before refreshData(2), which also reloads site info and
        // passes true to the rainfall request.
        stopRenderOnChangeDate();
        refreshData(2);
    }

    /**
     * refreshType REFRESH_TYPE (2) comes from onClickRefresh, and calculateTime passes 1. Only
     * areas whose ability flag is set are requested. All requests read the current startTime and
     * endTime, so calculateTime must have set them first. nowSelectedWaterElement may still be
     * null when the water-quality request goes out.
     */
    private void refreshData (int refreshType) {
        if (mPresenter != null) {
            //整体刷新时先重新加载站点信息
            if (refreshType == REFRESH_TYPE) {
                mPresenter.getSiteBasicInfo();
            }

            if (hasWaterSpedFlowArea || hasWaterLevelArea) {
                // Water level and flow share this one request. The view's getRiverFlood callback,
                // on receiving dike heights, asks for changeDate over the same window, and both
                // charts are drawn from that second response.
                mPresenter.getRiverFlood();
            }

            if (hasWaterRainArea) {
                if (refreshType == REFRESH_TYPE) {
                    mPresenter.getRainFallData(true, startTime, endTime);
                }else {
                    mPresenter.getRainFallData(false, startTime, endTime);
                }
            }

            if (hasEvaporationArea) {
                // Evaporation uses its own window built in getWaterEvaporationHistoryData, not
                // startTime and endTime.
                getWaterEvaporationHistoryData();
            }

            if (hasWaterQualityHistoryArea) {
                mPresenter.getWaterElements(startTime,endTime,nowSelectedWaterElement);
            }
        }
    }

    /**
     * 获取蒸发量数据
     */
    private void getWaterEvaporationHistoryData () {
        // Builds a window that ends today at 08:00:00 and starts 31, 1, 7 or 3 days earlier at
        // 08:00:00 for types 2, 3, 4 and 5. Unlike calculateTime, whose windows end tomorrow at
        // 08:00, this one stops at today's 08:00. An unknown type sends an empty start string.
        if (mPresenter == null) {
            BCLLog.e(TAG, "获取蒸发量数据失败...................mPresenter == null");
            return;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);


        // Yesterday's date, used only by type 3.
        String start = dateFormat.format(calendar.getTime());
        calendar = Calendar.getInstance();
        // Adding zero days keeps today's date for the end bound.
        calendar.add(Calendar.DATE,0);

        String end = dateFormat.format(calendar.getTime()) + eightClock;
        String realStart;
        switch (type) {
            case 2:
                calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE,-31);
                realStart = dateFormat.format(calendar.getTime()) + eightClock;
                break;
            case 3:
                realStart = start +  eightClock;
                break;
            case 4:
                calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE,-7);
                realStart = dateFormat.format(calendar.getTime()) + eightClock;
                break;
            case 5:
                calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE,-3);
                realStart = dateFormat.format(calendar.getTime()) + eightClock;
                break;
            default:
                realStart = "";
                break;
        }

        BCLLog.e("getWaterEvaporationHistoryData----satrt----" + realStart);
        BCLLog.e("getWaterEvaporationHistoryData----end----" + end);

        mPresenter.getWaterEvaporationHistoryData(realStart, end);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * ll_all_element only asks the presenter for the element list and returns, leaving the window
     * alone. Every other click cancels pending requests and recalculates the window. A view id
     * that matches no button keeps the current type but still triggers a refetch.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        if (view.getId() == R.id.ll_all_element) {
            if (mPresenter != null) {
                mPresenter.initWaterElementType();
            }
            return;
        }

        if (view.getId() == R.id.ll_month) {
            type = 2;
            clearTimeBg(txtMonth);
        } else if (view.getId() == R.id.ll_seven_days) {
            type = 4;
            clearTimeBg(txtTenDays);
        } else if (view.getId() == R.id.ll_three_days) {
            type = 5;
            clearTimeBg(txtThreeDays);
        } else if (view.getId() == R.id.ll_one_day) {
            type = 3;
            clearTimeBg(txtOneDay);
        }
        // Old-window requests are cancelled through the presenter before calculateTime sends new
        // ones.
        stopRenderOnChangeDate();

        calculateTime(type);
    }

    /**
     * 重置时间区间样式
     * @param view
     */
    private void clearTimeBg(TextView view){
        // A null view returns before anything is cleared. Otherwise all four labels lose their
        // background and only the chosen one gets circel_select_bg, so exactly one stays
        // highlighted.
        if (view == null) {
            return;
        }
        txtOneDay.setBackground(null);
        txtThreeDays.setBackground(null);
        txtTenDays.setBackground(null);
        txtMonth.setBackground(null);
        view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circel_select_bg, null));
    }

    @Override
    public void showToast(int msgId) {
        ToastUtils.showShort(msgId);
    }

    @Override
    public void hideProgressBar() {
        if (circleProgressBarView != null) {
            circleProgressBarView.hideProgressBar();
        }
    }

    @Override
    public void showProgressBar() {
        if (circleProgressBarView != null) {
            circleProgressBarView.showProgressBar();
        }
    }

    /**
     * Both finish calls are made because this layout serves refresh and load-more.
     * bgaRefreshLayout must exist, which initRefersh ensures from bindViews.
     */
    @Override
    public void endRefresh () {
        bgaRefreshLayout.finishRefresh();
        bgaRefreshLayout.finishLoadMore();
    }

    @Override
    public void setWaterLevel(boolean status) {
        waterLevelStatus = status;
    }

    @Override
    public void setSpeedStatus(boolean status) {
        speedStatus = status;
    }

    @Override
    public void setRainStatus (boolean status) {
        rainStatus = status;
    }

    /**
     * Applies the three flags to their chart and no-data pairs; rainfall also needs isShowRain.
     * initPageAbility at the end can then hide whole areas the site lacks.
     */
    @Override
    public void setRealDataStatus() {
        if (speedStatus) {
            tvSpeedNoData.setVisibility(View.GONE);
            lineFlowChart.setVisibility(View.VISIBLE);
        } else {
            tvSpeedNoData.setVisibility(View.VISIBLE);
            lineFlowChart.setVisibility(View.GONE);
        }

        if (waterLevelStatus) {
            tvWaterLevelNoData.setVisibility(View.GONE);
            lineWaterChart.setVisibility(View.VISIBLE);
        } else {
            tvWaterLevelNoData.setVisibility(View.VISIBLE);
            lineWaterChart.setVisibility(View.GONE);
        }

        if (rainStatus && isShowRain) {
            tvRainFallNoData.setVisibility(View.GONE);
            barRainChart.setVisibility(View.VISIBLE);
        }else {
            tvRainFallNoData.setVisibility(View.VISIBLE);
            barRainChart.setVisibility(View.GONE);
        }
        initPageAbility();
    }

    /**
     * The event's content is never read. Its arrival alone sets isShowRain for the rest of the
     * fragment's life and reapplies the rainfall visibility rule with the current rainStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRainState (HSRefreshRainStateBean bean) {
        isShowRain = true;
        if (rainStatus && isShowRain) {
            tvRainFallNoData.setVisibility(View.GONE);
            barRainChart.setVisibility(View.VISIBLE);
        }else {
            tvRainFallNoData.setVisibility(View.VISIBLE);
            barRainChart.setVisibility(View.GONE);
        }
    }


    /**
     * Keeps only stages that CommonUtil.isNumeric accepts and formats each to three decimals. Each
     * level is tagged with the record's warning stage and time, then the list is reversed and
     * drawn over the current window.
     */
    @Override
    public void showData(ResponseHistorySiteInfo.ContentBean contentBean) {
        String falt = "0.000";

        waterLevels.clear();
        DecimalFormat df = new DecimalFormat(falt);
        // Holds the full detail list of the latest response, including records skipped below.
        beansList = contentBean.getStationStageInformationDetails();

        for (ResponseHistorySiteInfo.ContentBean.StationStageInformationDetailsBean bean : beansList) {
            if (CommonUtil.isNumeric(bean.getStage())) {
                WaterLevels waterLevel = new WaterLevels();
                waterLevel.setWaterLevel(df.format(Double.parseDouble(bean.getStage())));
                waterLevel.setWaringWaterLevel(bean.getWarningStage());
                waterLevel.setDate(bean.getTime());
                waterLevels.add(waterLevel);
            }
        }

        // Reversal flips the response order. setWaterLevelData sorts entries by x anyway, but the
        // warning level is read from the first element after this flip.
        Collections.reverse(waterLevels);
        setWaterLeverlChartData(waterLevels, startTime, endTime);
    }

    /**
     * A record is dropped unless both discharge and velocity are numeric, so every WaterSpeeds
     * carries both values, each formatted to three decimals (12.3456 becomes 12.346).
     */
    @Override
    public void showSpeed(ResponseSpeedSiteInfo.ContentBean contentBean) {
        String falt = "0.000";
        waterSpeedsList.clear();
        DecimalFormat df = new DecimalFormat(falt);
        List<ResponseSpeedSiteInfo.ContentBean.StationVelocityInfomationDetailsBean> velocityInfomationDetails = contentBean.getStationVelocityInfomationDetails();

        for (ResponseSpeedSiteInfo.ContentBean.StationVelocityInfomationDetailsBean bean : velocityInfomationDetails) {
            if (!CommonUtil.isNumeric(bean.getDischarge()) || !CommonUtil.isNumeric(bean.getVelocity())) {
                continue;
            }
            WaterSpeeds waterSpeeds = new WaterSpeeds();
            waterSpeeds.setFlow(df.format(Double.parseDouble(bean.getDischarge())));
            waterSpeeds.setSpeed(df.format(Double.parseDouble(bean.getVelocity())));
            waterSpeeds.setTime(bean.getTime());
            waterSpeedsList.add(waterSpeeds);
        }

        Collections.reverse(waterSpeedsList);
        setFlowAndSpeedChartData(waterSpeedsList , startTime, endTime);
    }

    /**
     * One response fills both lists: a record joins whichever lists its fields allow, so a numeric
     * stage without a velocity becomes only a level. Values are copied as strings without
     * rounding. Each level gets warningWaterLevels, which getRiverFlood updates before asking for
     * this data.
     */
    @Override
    public void changeDate(List<ResponseChangeDate.ContentBean> contentBean) {
        if (contentBean == null) {
            LogUtils.e("contentBean == null");
            return;
        }
        waterLevels.clear();
        waterSpeedsList.clear();
        for (ResponseChangeDate.ContentBean bean : contentBean) {
            if (bean == null) {
                continue;
            }

            if (CommonUtil.isNumeric(bean.getDischarge()) && CommonUtil.isNumeric(bean.getVelocity())) {
                WaterSpeeds waterSpeeds = new WaterSpeeds();
                waterSpeeds.setFlow(bean.getDischarge());
                waterSpeeds.setSpeed(bean.getVelocity());
                waterSpeeds.setTime(bean.getTime());
                waterSpeedsList.add(waterSpeeds);
            }

            if (CommonUtil.isNumeric(bean.getStage())) {
                WaterLevels waterLevel = new WaterLevels();
                waterLevel.setWaterLevel(bean.getStage());
                waterLevel.setWaringWaterLevel(warningWaterLevels);
                waterLevel.setDate(bean.getTime());
                waterLevels.add(waterLevel);
            }
        }
        Collections.reverse(waterSpeedsList);
        setFlowAndSpeedChartData(waterSpeedsList, startTime, endTime);
        Collections.reverse(waterLevels);
        setWaterLeverlChartData(waterLevels, startTime, endTime);
    }

    /**
     * 左右堤高程与基础高程
     */
    private int ldkel = 0;
    /**
     * The left and right dike heights are read only in getRiverFlood, to choose the water-level
     * axis ceiling.
     */
    private int rdkel = 0;
    private double baseElevation = 0;

    /**
     * The ceiling becomes the lower dike height; ldkel 12 and rdkel 10 give maxValue 10.
     * setWaterLeverlChartData raises it if a reading or the warning level is higher. Then
     * changeDate is requested for the same window, and that response carries the level and flow
     * data.
     */
    @Override
    public void getRiverFlood (ResponseRiverFlood.ContentBean contentBean) {
        ldkel = contentBean.getLdkel();
        rdkel = contentBean.getRdkel();
        warningWaterLevels = contentBean.getWarningWaterLevel();
        if (ldkel > rdkel) {
            maxValue = (float) rdkel;
        } else {
            maxValue = (float) ldkel;
        }
        if (mPresenter != null) {
            mPresenter.changeDate(startTime, endTime);
        }
    }

    /**
     * 刷新雨量表
     * @param contentBean
     */
    @Override
    public void refreshRainFallDate (List<ResponseRainFallInfo.ContentBean> contentBean) {
        // Each record becomes a WaterRates holding one-decimal strings for the period value and
        // the year's running total; 3.26 becomes 3.3.
        if (waterRatesList == null) {
            waterRatesList = new ArrayList<>();
        }
        waterRatesList.clear();
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        WaterRates rates;
        for (ResponseRainFallInfo.ContentBean temp : contentBean) {
            rates = new WaterRates();
            rates.setDate(temp.getTime());
            rates.setRainNum(decimalFormat.format(temp.getValue()));
            rates.setRainNumAnd(decimalFormat.format(temp.getYearAccumulateValue()));
            waterRatesList.add(rates);
        }
        if (mPresenter != null) {
            // The presenter derives labels from the rates and the current type. Only xList reaches
            // initBarChat, and both lists are taken before setBarChatData pads waterRatesList.
            List<String> originalXList = mPresenter.getOriginalXList(waterRatesList);
            List<String> xList = mPresenter.getXList(waterRatesList, type);
            setWaterRatesChartData(originalXList, waterRatesList, xList);
        }
    }

    /**
     * Configures the water-quality chart for the current window. x runs from 0 to the window
     * length in seconds (86400 for one day), with three evenly placed labels that turn seconds
     * back into a day. y gets five even labels with three decimals. showElementDataChart reruns
     * this on every load, so calculateTime must have set the window first.
     */
    private void initWaterElementChart () {
        waterElementLineChart.getDescription().setEnabled(false);

        waterElementLineChart.setDrawGridBackground(false);

        waterElementLineChart.setScaleYEnabled(false);
        waterElementLineChart.getAxisRight().setEnabled(false);
        //放大倍数
        waterElementLineChart.setDoubleTapToZoomEnabled(false);
        //左右边距
        waterElementLineChart.setExtraLeftOffset(10);
        waterElementLineChart.setExtraRightOffset(30);

        XAxis xAxis = waterElementLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisMinimum(0f);
        try {
            long startTs = Long.parseLong(TimeOrStampUtil.dateToStamp(startTime));
            long endTs = Long.parseLong(TimeOrStampUtil.dateToStamp(endTime));
            // The cast keeps whole seconds. If either bound fails to parse, the axis maximum is
            // left as it was.
            xAxis.setAxisMaximum((int) ((endTs - startTs) / 1000));
        } catch (ParseException e) {
            BCLLog.e("xAxis.setAxisMaximum", e.getMessage());
            e.printStackTrace();
        }

        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float is printed, cut at the decimal point and read as whole seconds, so
                // 3600.0 becomes 3600 and the label is startTime plus 3,600,000 ms. If startTime
                // fails to parse, the sum starts from zero.
                String date = "";
                String newStr = value + "";
                String[] split = newStr.split("\\.");
                // 此处value传回的是seconds总数，需要加上开始时间的时间戳以生成最终的时间戳用于date生成
                if (split != null && split.length != 0) {
                    String substring = split[0];
                    long startTs = 0;
                    try {
                        startTs = Long.parseLong(TimeOrStampUtil.dateToStamp(startTime));
                        startTs = startTs + Long.parseLong(substring) * 1000;
                    }catch (ParseException e){
                        e.printStackTrace();
                    }
                    date = TimeOrStampUtil.stampToDateJustDay(startTs + "");
                }

                return date;
            }
        });
        // Forcing three labels puts them at the start, middle and end of the axis range.
        xAxis.setLabelCount(3, true);

        YAxis yAxis = waterElementLineChart.getAxisLeft();
        yAxis.setStartAtZero(false);
        yAxis.setTypeface(mTf);
        yAxis.setTextSize(yTextSize);
        yAxis.setTextColor(ColorUtils.getColor(R.color.site_chart_water_text_color));
        yAxis.setLabelCount(5, true);
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return NumberUtils.formatNum(value, 3);
            }
        });


        Legend legend = waterElementLineChart.getLegend();
        //设置是否显示数据对应的Lable
        legend.setEnabled(false);

        waterElementLineChart.setDragDecelerationEnabled(false);
        waterElementLineChart.setDragDecelerationFrictionCoef(0f);
    }


    /**
     * 加载水质数据表格
     * @param waterElement 要加载的元素
     * @param elementDataInfoList 元素数据信息
     */
    @Override
    public void showElementDataChart (WaterElement waterElement, List<ResponseWaterElementDataInfo.ElementDataInfo> elementDataInfoList) {

        // Clearing drops the old element's entries, so the data branch further down normally
        // builds a new set with a marker naming this element.
        waterElementLineChart.clear();

        if (waterElement != null) {
            // Text longer than 15 characters is cut to its first 15 plus an ellipsis, so a
            // 20-character name and unit shows its first 15.
            String elementName = waterElement.getDataTypeName() + "(" + waterElement.getDataUnit() + ")";
            if (elementName.length() > 15) {
                elementName = elementName.substring(0, 15) + "...";
            }
            tvWaterElementName.setText(elementName);
            this.nowSelectedWaterElement = waterElement;
        }

        // With nothing to draw, the chart is hidden and its no-data view shown; the name label
        // above already shows the new element.
        if (elementDataInfoList == null || elementDataInfoList.isEmpty()) {
            BCLLog.e("不能记载数据水质元素数据。。。。。。。waterElement == null");
            waterElementLineChart.setVisibility(View.GONE);
            tvWaterElementNoData.setVisibility(View.VISIBLE);
            return;
        }

        waterElementLineChart.setVisibility(View.VISIBLE);
        tvWaterElementNoData.setVisibility(View.GONE);

        initWaterElementChart();

        try {

            ArrayList<Entry> values = new ArrayList<>();

            long startTs = Long.parseLong(TimeOrStampUtil.dateToStamp(startTime));

            // A missing limit counts as 0 when seeding the range, so a chart without limits still
            // stretches to zero.
            Double upperLimit = waterElement.getUpperLimit();
            Double lowerLimit = waterElement.getLowerLimit();
            float upperLine = upperLimit == null ? 0 : upperLimit.floatValue();
            float lowerLine = lowerLimit == null ? 0 : lowerLimit.floatValue();
            float top = upperLine;
            float bottom = lowerLine;

            // Records without a report time or value are skipped, and x is seconds after
            // startTime. top keeps the largest of the upper limit, the lower limit and every
            // value; bottom keeps the smallest of the lower limit and every value.
            for (int i = 0; i < elementDataInfoList.size(); i++) {
                ResponseWaterElementDataInfo.ElementDataInfo elementDataInfo = elementDataInfoList.get(i);
                if (elementDataInfo == null || StringUtils.isEmpty(elementDataInfo.getReportTime()) || elementDataInfo.getDataValue() == null) {
                    continue;
                }
                int xValue = (int) ((Long.parseLong(TimeOrStampUtil.dateToStamp(elementDataInfo.getReportTime())) - startTs) / 1000);
                float yValue = elementDataInfo.getDataValue().floatValue();
                values.add(new Entry(xValue, yValue));
                top = Math.max(Math.max(top, yValue), lowerLine);
                bottom = Math.min(bottom, yValue);
            }


            // If every record was skipped, the no-data text is set 100 ms later on a new Handler
            // and the chart stays cleared.
            if (values.size() == 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        waterElementLineChart.setNoDataText(getResources().getString(R.string.no_data));
                        waterElementLineChart.setNoDataTextColor(Color.BLACK);
                        waterElementLineChart.invalidate();
                    }
                }, 100);
                return;
            }

            YAxis yAxis = waterElementLineChart.getAxisLeft();
            // Earlier limit lines are removed so an earlier element's limits never remain.
            yAxis.getLimitLines().clear();

            if (upperLimit != null) {
                LimitLine limitLineSeven = new LimitLine(upperLimit.floatValue(), StringUtils.getString(R.string.site_water_element_upper_limit) + NumberUtils.formatNum(upperLimit, 6));
                limitLineSeven.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP); //标签放置的位置
                limitLineSeven.enableDashedLine(10, 5, 0);
                limitLineSeven.setLineColor(ColorUtils.getColor(R.color.site_history_water_thsord));
                limitLineSeven.setTextColor(ColorUtils.getColor(R.color.site_history_water_thsord));
                limitLineSeven.setTextSize(7f);
                yAxis.addLimitLine(limitLineSeven);
            }

            if (lowerLimit != null) {
                LimitLine limitLine = new LimitLine(lowerLimit.floatValue(), StringUtils.getString(R.string.site_water_element_lower_limit) + NumberUtils.formatNum(lowerLimit, 6));
                limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM); //标签放置的位置
                limitLine.enableDashedLine(10, 5, 0);
                limitLine.setLineColor(ColorUtils.getColor(R.color.site_history_water_thsord));
                limitLine.setTextColor(ColorUtils.getColor(R.color.site_history_water_thsord));
                limitLine.setTextSize(7f);
                yAxis.addLimitLine(limitLine);
            }

            // Pads the range by 10% of its span at both ends. Upper 8, lower 6 and values from 5
            // to 7 give top 8, bottom 5, padding 0.3 and an axis from 4.7 to 8.3. Equal top and
            // bottom give no padding.
            float bottom_and_top = (Math.abs(top - bottom)) * 0.1f;

            yAxis.setAxisMaximum(top + bottom_and_top);
            yAxis.setAxisMinimum(bottom - bottom_and_top);

            // Line data sets must be in ascending x order for the library's drawing and lookups,
            // and records need not arrive in time order.
            Collections.sort(values,new EntryXComparator());
            if (waterElementLineChart.getData() != null && waterElementLineChart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) waterElementLineChart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                waterElementLineChart.getData().notifyDataChanged();
                waterElementLineChart.notifyDataSetChanged();
            } else {

                LineDataSet set1 = new LineDataSet(values, "");

                set1.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        return value + "";
                    }
                });

                set1.setDrawIcons(false);
                WaterElementMarkView waterElementMarkView = new WaterElementMarkView(getViewContext(), R.layout.custom_marker_view, waterElement.getDataTypeName() + "(" + waterElement.getDataUnit() + ")", startTime);
                waterElementMarkView.setChartView(waterElementLineChart);
                waterElementLineChart.setMarker(waterElementMarkView);
                waterElementLineChart.highlightValues(null);
                set1.setColor(ColorUtils.getColor(R.color.site_water_element_color));
                set1.setCircleColor(ColorUtils.getColor(R.color.site_water_element_color));
                set1.setLineWidth(2f);
                set1.setCircleRadius(2.5f);
                // 不显示圈圈中间的小点点
                set1.setDrawCircleHole(false);
                set1.setValueTextSize(7);
                set1.setDrawFilled(true);

                set1.setFormLineWidth(1f);
                set1.setFormSize(15.f);

                if (Utils.getSDKInt() >= 18) {
                    Drawable drawable = ContextCompat.getDrawable(getViewContext(), R.drawable.fade_water_element);
                    set1.setFillDrawable(drawable);
                } else {
                    set1.setFillColor(Color.BLACK);
                }
                set1.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        // Filling down to the axis minimum, not to zero, keeps the shading inside
                        // the padded range wherever that range sits.
                        return  waterElementLineChart.getAxisLeft().getAxisMinimum();
                    }
                });

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                LineData data = new LineData(dataSets);
                data.setValueTextSize(7f);
                // The LineData formatter is applied to every set it holds and replaces set1's, so
                // point labels are drawn as empty text.
                data.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        return "";
                    }
                });
                data.setValueTextColor(getResources().getColor(R.color.optiontext_color));
                waterElementLineChart.setData(data);
                waterElementLineChart.invalidate();
                waterElementLineChart.animateX(2000);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            BCLLog.e(TAG, "加载水利图表数据失败...........");
        }
    }

    /**
     * 加载水质数据
     * @param elements 所有元素列表
     * @param elementValues 元素值
     */
    @Override
    public void showWaterElements (List<WaterElement> elements, List<String> elementValues) {
        // Opens a bottom dialog listing elementValues. A pick indexes elements at the same
        // position, so the two lists must line up one to one. Picking shows the full name without
        // truncation, clears the chart, shows the no-data view and asks the presenter for that
        // element's history over the current window.
        if (elements == null || elements.isEmpty() || elementValues == null || elementValues.isEmpty()) {
            BCLLog.e("水质元素数据为空,不在弹窗.............elements == null || elements.isEmpty() || elementValues == null || elementValues.isEmpty()");
            return;
        }

        new AssButtomDialog(getContext(), elementValues, new AssButtomDialog.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                WaterElement waterElement = elements.get(position);
                if (waterElement == null || mPresenter == null) {
                    return;
                }

                String elementName = waterElement.getDataTypeName() + "(" + waterElement.getDataUnit() + ")";
                tvWaterElementName.setText(elementName);
                nowSelectedWaterElement = waterElement;

                waterElementLineChart.clear();

                waterElementLineChart.setVisibility(View.GONE);
                tvWaterElementNoData.setVisibility(View.VISIBLE);

                ((HSHistorySiteInfoPresenter) mPresenter).getWaterElementHistoryData(waterElement,startTime,endTime);
            }
        }).showBottom(llHistoryRoot);
    }

    /**
     * Integer part of a left-axis maximum, kept by initWaterLevelChart and initSpeedChart and used
     * only to size the rain and evaporation left axes.
     */
    private int maxLeftValue = 0;

    /**
     * 降雨量柱状图对象
     */
    private CombinedChart barRainChart;

    /**
     * yTextSize sizes line-chart y labels. yAxisOffset is the per-character width factor that
     * setChartYWidth and showWaterEvaporationData multiply by a formatted text length.
     */
    private int yTextSize = 10;
    private int yAxisOffset = 5;

    /**
     * Draws one bar (daily evaporation, left axis) and one line point (the year's running total,
     * right axis) per record. Null values are replaced by 0 on the record itself. evaporMax and
     * evaporAndMax collect the maxima that initBarEvaporationChart turns into axis ceilings.
     */
    @Override
    public void showWaterEvaporationData (final List<WaterEvaporation> evaporationList) {
        if (chartEvaporation == null) {
            BCLLog.e(TAG, "加载蒸发量数据失败....................chartEvaporation == null");
            return;
        }

        if (evaporationList == null || evaporationList.isEmpty()) {
            BCLLog.e(TAG, "加载蒸发量数据失败....................evaporationList == null || evaporationList.isEmpty()");
            chartEvaporation.setVisibility(View.GONE);
            llEvaporationNoData.setVisibility(View.VISIBLE);
            return;
        }

        chartEvaporation.setVisibility(View.VISIBLE);
        llEvaporationNoData.setVisibility(View.GONE);

        chartEvaporation.clear();
        ArrayList<BarEntry> yValues = new ArrayList<>();
        ArrayList<Entry> lValues = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        evaporMax = 0;
        evaporAndMax = 0;

        // x is the list index, so a null record leaves a gap at its place instead of shifting
        // later bars left.
        for (int x = 0; x < evaporationList.size(); x++) {
            WaterEvaporation evaporation = evaporationList.get(x);
            if (evaporation == null) {
                continue;
            }
            // A record whose getIfOccurAlarm() equals EVAPORATE_WRING gets a red bar; any other
            // value gets rain_fall_top. One colour is added per non-null record, matching the
            // bars.
            if (evaporation.getIfOccurAlarm() == EVAPORATE_WRING) {
                colorList.add(Color.RED);
            }else {
                colorList.add(ColorUtils.getColor(R.color.rain_fall_top));
            }

            if (evaporation.getEvaporation() == null) {
                evaporation.setEvaporation(0f);
            }
            yValues.add(new BarEntry(x, evaporation.getEvaporation()));
            if (evaporation.getYearAccumulateEvaporation() == null) {
                evaporation.setYearAccumulateEvaporation(0f);
            }

            lValues.add(new Entry(x, evaporation.getYearAccumulateEvaporation()));

            if (evaporation.getEvaporation() > evaporMax) {
                evaporMax = evaporation.getEvaporation();
            }

            if (evaporation.getYearAccumulateEvaporation() > evaporAndMax) {
                evaporAndMax = evaporation.getYearAccumulateEvaporation();
            }
        }

        // This can only happen when every record was null.
        if (yValues.isEmpty() || lValues.isEmpty()) {
            BCLLog.e(TAG, "没有数据.............yValues.isEmpty() || lValues.isEmpty()");
            llEvaporationNoData.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    chartEvaporation.setNoDataText(getResources().getString(R.string.no_data));
                    chartEvaporation.setNoDataTextColor(Color.BLACK);
                    chartEvaporation.invalidate();
                }
            }, 100);
            return;
        }

        llEvaporationNoData.setVisibility(View.GONE);

        // Runs after the maxima loop because the axis ceilings read evaporMax and evaporAndMax.
        initBarEvaporationChart(evaporationList);

        // clear() above has emptied the chart, so this reuse branch is normally passed over and
        // the else branch builds both sets again.
        if (chartEvaporation.getData() != null && chartEvaporation.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chartEvaporation.getBarData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) chartEvaporation.getLineData().getDataSetByIndex(0);
            set1.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
                if (value < 0) {
                    return "";
                }

                return value + "";
            });
            set2.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
                if (value < 0) {
                    return "";
                }

                return value + "";
            });
            set1.setValues(yValues);
            set2.setValues(lValues);
            chartEvaporation.getData().notifyDataChanged();
            chartEvaporation.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            BarDataSet set1 = new BarDataSet(yValues, getResources().getString(R.string.evaporation));
            LineDataSet set2 = new LineDataSet(lValues, getResources().getString(R.string.evaporation_and));

            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            // Negative evaporation values get no label; the line's labels are hidden by the zero
            // text size set on lineData below.
            set1.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
                if (value < 0) {
                    return "";
                }

                return value + "";
            });
            set2.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return value + "";
                }
            });
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);

            set2.setDrawIcons(false);
            set2.setColor(getResources().getColor(R.color.site_evaportion));
            set2.setCircleColor(getResources().getColor(R.color.site_evaportion));
            set2.setLineWidth(2f);
            set2.setCircleRadius(2.5f);
            set2.setDrawCircleHole(false);
            set2.setValueTextSize(7);
            set2.setDrawFilled(true);

            set2.setFormLineWidth(1f);
            set2.setFormSize(15.f);

            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(getViewContext(), R.drawable.fade_speed_level);
                set2.setFillDrawable(drawable);
            } else {
                set2.setFillColor(Color.BLACK);
            }

            set2.setMode(LineDataSet.Mode.LINEAR);
            set2.setDrawFilled(true);
            set2.setFillAlpha(70);

            set1.setDrawIcons(false);
            set1.setHighLightAlpha(0);


            ArrayList<IBarDataSet> ibarDataSetArrayList = new ArrayList<>();
            ibarDataSetArrayList.add(set1);

            ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
            iLineDataSets.add(set2);

            BarData barData = new BarData(ibarDataSetArrayList);
            LineData lineData = new LineData(iLineDataSets);

            barData.setValueTextSize(8f);
            barData.setValueTextColor(getResources().getColor(R.color.rain_fall_text_color));

            lineData.setValueTextSize(0F);
            lineData.setValueTextColor(getResources().getColor(R.color.rain_fall_text_color));

            float barWidth;

            // Bars narrow for short series: one bar is 0.12 wide, two to four are 0.3, and five or
            // more are 0.35. For a single bar, its colour is added again so the colour list has
            // two entries.
            int len = yValues.size();
            if (len <= 1) {
                barWidth = 0.12f;
                colorList.add(colorList.get(0));
            } else if (len <= 4) {
                barWidth = 0.3f;
            } else {
                barWidth = 0.35f;
            }
            set1.setColors(colorList);
            barData.setBarWidth(barWidth);

            CombinedData data = new CombinedData();

            data.setData(barData);
            data.setData(lineData);

            //柱状图绘制在折线之上
            chartEvaporation.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.BAR});

            chartEvaporation.setData(data);
        }
        // Sizes the left axis from maxLeftValue, which the level and flow charts set. For 105, the
        // text 105.000 has seven characters, giving 5 × 7 × 1.2 = 42.
        DecimalFormat format = new DecimalFormat("0.000");
        String formatNum = format.format(maxLeftValue);
        chartEvaporation.getAxisLeft().setMinWidth(yAxisOffset * formatNum.length() * 1.2f);
        chartEvaporation.invalidate();
    }


    /**
     * Sets up the marker, zoom, axes and formatters. It returns early, leaving the chart
     * unconfigured, when the list is empty or the presenter gives no x labels. The labels come
     * from the presenter for the current type and match bars by index.
     */
    private void initBarEvaporationChart (List<WaterEvaporation> evaporations) {
        if (evaporations == null || evaporations.isEmpty()) {
            BCLLog.e(TAG, "初始化蒸发量数据图表失败....................mPresenter == null");
            return;
        }

        MyComMarkerView myComMarkerView = new MyComMarkerView(getViewContext(), 2, type, chartEvaporation, R.layout.custom_marker_view,startTime);
        myComMarkerView.setChartView(chartEvaporation);
        chartEvaporation.setMarker(myComMarkerView);
        chartEvaporation.highlightValues(null);

        chartEvaporation.setDrawBarShadow(false);
        chartEvaporation.setDrawValueAboveBar(true);
        chartEvaporation.getDescription().setEnabled(false);
        chartEvaporation.setDrawGridBackground(false);
        chartEvaporation.setBackgroundColor(Color.TRANSPARENT);
        chartEvaporation.setOnChartValueSelectedListener(null);
        Matrix matrix = new Matrix();
        List<String> xListValue = ((HSHistorySiteInfoPresenter) mPresenter).getEvaporationXList(evaporations, type);
        if (xListValue == null || xListValue.isEmpty()) {
            BCLLog.e(TAG, "初始化蒸发量数据图表失败....................xListValue == null || xListValue.isEmpty()");
            return;
        }
        // More than five labels zoom x so about five fit on screen and the rest are reached by
        // dragging; 31 labels give scale 6.2, and five or fewer keep scale 1.
        float scalex = xListValue.size() > 5 ? xListValue.size() / 5f : 1f;
        matrix.postScale(scalex, 1f);
        chartEvaporation.getViewPortHandler().refresh(matrix, chartEvaporation, false);
        chartEvaporation.animateY(1500);
        chartEvaporation.animateX(1500);
        chartEvaporation.getLegend().setEnabled(false);
        chartEvaporation.setScaleEnabled(false);

        chartEvaporation.setTouchEnabled(true);
        chartEvaporation.setDragEnabled(true);
        chartEvaporation.setDoubleTapToZoomEnabled(false);
        chartEvaporation.setDragDecelerationEnabled(false);

        chartEvaporation.setExtraBottomOffset(10f);

        //x轴的数据显示值
        IAxisValueFormatter xFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // A fractional axis position is truncated to an index, and positions outside the
                // label list get an empty label.
                int index = (int) value;
                if (index >= 0 && xListValue != null && !xListValue.isEmpty() && index < xListValue.size()) {
                    return xListValue.get(index);
                }
                return "";
            }
        };

        //x轴
        XAxis xAxis = chartEvaporation.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // The range runs from -0.5 to the label count. That leaves half a slot before the first
        // bar at 0 and a whole slot after the last at count - 1, so even a 0.35-wide bar is never
        // clipped.
        xAxis.setAxisMaximum(xListValue.size());
        xAxis.setValueFormatter(xFormatter);
        xAxis.setLabelRotationAngle(0);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(xListValue.size(), false);
        xAxis.setLabelRotationAngle(0);
        //标签不居中显示
        xAxis.setCenterAxisLabels(false);
        xAxis.setGridColor(getResources().getColor(R.color.site_bar_right));
        xAxis.setTextColor(ColorUtils.getColor(R.color.site_chart_water_text_color));
        xAxis.setTextSize(7.5F);
        xAxis.setAxisMinimum(-0.5f);

        //y轴左侧

        YAxis yLeft = chartEvaporation.getAxisLeft();
        yLeft.setTypeface(mTf);
        yLeft.setTextSize(yAxisTextSize);
        yLeft.setTextColor(ColorUtils.getColor(R.color.site_left_color));
        yLeft.setDrawGridLines(true);
        yLeft.setAxisMinimum(0f);
        yLeft.setGridColor(getResources().getColor(R.color.site_bar_right));
        yLeft.setEnabled(true);
        yLeft.setLabelCount(5,true);

        // The ceiling is 1.2 times the largest value (5 gives 6), or 1.2 when no value is
        // positive, so the five forced labels keep an even spread.
        if (evaporMax <= 0) {
            yLeft.setAxisMaximum(1.2f);
        }else {
            yLeft.setAxisMaximum(evaporMax * 1.2f);
        }


        //设置Y轴数据自定义显示
        yLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Zero is labelled 0.0 directly; other values get one decimal, so 1.44 shows as
                // 1.4.
                if (CommonUtil.equalsBigDecimal(value, 0)) {
                    return "0.0";
                }
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                return "" + decimalFormat.format(value);
            }
        });

        //y轴右侧

        YAxis yRight = chartEvaporation.getAxisRight();
        yRight.setTypeface(mTf);
        yRight.setTextSize(yAxisTextSize);
        yRight.setTextColor(ColorUtils.getColor(R.color.site_right_color));
        yRight.setDrawGridLines(true);
        yRight.setAxisMinimum(0f);
        yRight.setGridColor(getResources().getColor(R.color.site_bar_right));
        yRight.setEnabled(true);
        yRight.setLabelCount(5, true);

        if (evaporAndMax <= 0) {
            yRight.setAxisMaximum(1.2f);
        }else {
            yRight.setAxisMaximum(evaporAndMax * 1.2f);
        }

        //设置Y轴数据自定义显示
        yRight.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (CommonUtil.equalsBigDecimal(value, 0)) {
                    return "0.0";
                }
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                return "" + decimalFormat.format(value);
            }
        });
    }

    /**
     * Per-load maxima. evaporMax and evaporAndMax are reset in showWaterEvaporationData, and
     * rainMax and rainAndMax in initBarChat, before being recomputed.
     */
    private float evaporMax = 0;
    private float evaporAndMax = 0;
    private float rainMax = 0;
    private float rainAndMax = 0;


    /**
     * 刷新显示
     * @param evaporationPageAbility
     */
    @Override
    public void changeView (List<ResponseSiteBasicInfo.ContentBean.StationAttributesBean> evaporationPageAbility) {
        // Wraps the station attributes as JSON in a new WaterSite so CheckVersionAbilityUtil can
        // derive the abilities; a null result keeps the previous flags. It then applies the flags
        // to the layout and starts a load through calculateTime with the current type.
        WaterSite waterSite = new WaterSite();
        waterSite.setStationAttributes(GsonUtils.toJson(evaporationPageAbility));
        WaterAbilityBean abilityBean = CheckVersionAbilityUtil.hasWaterQualityAbility(waterSite);
        if (abilityBean != null) {
            /**
             * 是否有水流量与流速
             */
            hasWaterSpedFlowArea = abilityBean.isWaterFlow();
            /**
             * 是否有水位
             */
            hasWaterLevelArea = abilityBean.isWaterLevel();
            /**
             * 是否有雨量
             */
            hasWaterRainArea = abilityBean.isWaterRain();
            /**
             * 是否有水质历史趋势
             */
            hasWaterQualityHistoryArea = abilityBean.isWaterQuality();
            /**
             * 是否有蒸发量
             */
            hasEvaporationArea =  abilityBean.isWaterEvaporation();
        }


        initPageAbility();
        calculateTime(type);
    }

    /**
     * Axes first, then data, then axis widths. Touch and drag, switched off in initBarChat, come
     * back 700 ms later on the handler, or at once when the handler is gone.
     */
    private void setWaterRatesChartData(List<String> xListValue, List<WaterRates> waterRatesList, List<String> xList) {
        initBarChat(waterRatesList, xList);

        setBarChatData(waterRatesList);

        setChartYWidth();
        if (myHandler != null) {
            myHandler.postDelayed(() -> {
                barRainChart.setTouchEnabled(true);
                barRainChart.setDragEnabled(true);
            }, 700);
        } else {
            barRainChart.setTouchEnabled(true);
            barRainChart.setDragEnabled(true);
        }
    }

    /**
     * Computes rainMax and rainAndMax, clears the chart, and configures the marker, zoom and both
     * y axes from them. An empty list returns before the clear, leaving the previous rainfall
     * drawing in place.
     */
    private void initBarChat(List<WaterRates> waterRateslist, List<String> xList) {
        if (waterRateslist == null || waterRateslist.isEmpty()) {
            LogUtils.e("setBarChatData waterRatesList == null");
            return;
        }

        rainMax = 0;
        rainAndMax = 0;

        for (int i = 0; i < waterRateslist.size(); i++) {
            WaterRates waterRates = waterRateslist.get(i);
            if (waterRates == null) {
                continue;
            }

            if (Float.valueOf(waterRates.getRainNum()) > rainMax) {
                rainMax = Float.valueOf(waterRates.getRainNum());
            }

            if (Float.valueOf(waterRates.getRainNumAnd()) > rainAndMax) {
                rainAndMax = Float.valueOf(waterRates.getRainNumAnd());
            }
        }

        barRainChart.clear();
        MyComMarkerView myComMarkerView = new MyComMarkerView(getViewContext(), 1, type, barRainChart, R.layout.custom_marker_view,startTime);
        myComMarkerView.setChartView(barRainChart);
        barRainChart.setMarker(myComMarkerView);
        barRainChart.highlightValues(null);

        barRainChart.setDrawBarShadow(false);
        barRainChart.setDrawValueAboveBar(true);
        barRainChart.getDescription().setEnabled(false);
        barRainChart.setDrawGridBackground(false);
        barRainChart.setBackgroundColor(Color.TRANSPARENT);
        barRainChart.setOnChartValueSelectedListener(null);
        Matrix matrix = new Matrix();
        // The zoom lets about seven labels fit on screen, and the rest are reached by dragging; 31
        // labels give 31/7, about 4.43.
        matrix.postScale(xList.size()/7f, 1f);
        barRainChart.getViewPortHandler().refresh(matrix, barRainChart, false);
        barRainChart.animateY(1500);
        barRainChart.animateX(1500);
        barRainChart.getLegend().setEnabled(false);
        barRainChart.setScaleEnabled(false);

        barRainChart.setTouchEnabled(false);
        barRainChart.setDragEnabled(false);
        barRainChart.setDoubleTapToZoomEnabled(false);
        barRainChart.setDragDecelerationEnabled(false);

        barRainChart.setExtraBottomOffset(10f);

        IAxisValueFormatter xFormatter = new ExamModelOneXValueFormatter(xList);
        XAxis xAxis = barRainChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        //X轴标签个数与横坐标数量一致
        xAxis.setLabelCount(xList.size(), false);
        xAxis.setValueFormatter(xFormatter);
        xAxis.setLabelRotationAngle(0);
        xAxis.setGridColor(getResources().getColor(R.color.site_bar_right));
        xAxis.setTextColor(ColorUtils.getColor(R.color.site_chart_water_text_color));
        xAxis.setTextSize(8f);
        // Starting x at -0.25 leaves room for the first 0.4-wide bar, which spans -0.2 to 0.2
        // around x = 0.
        xAxis.setAxisMinimum(-0.25f);

        //y轴左侧

        YAxis yLeft = barRainChart.getAxisLeft();
        yLeft.setTypeface(mTf);
        yLeft.setTextSize(yAxisTextSize);
        yLeft.setTextColor(ColorUtils.getColor(R.color.site_left_color));
        yLeft.setDrawGridLines(true);
        yLeft.setAxisMinimum(0f);
        yLeft.setGridColor(getResources().getColor(R.color.site_bar_right));
        yLeft.setEnabled(true);
        yLeft.setLabelCount(5,true);

        // Each ceiling is 1.2 times its maximum. rainMax 25 gives 30, with five even labels at 0,
        // 7.5, 15, 22.5 and 30; with no positive value the axis still spans 0 to 1.2.
        if (rainMax <= 0) {
            yLeft.setAxisMaximum(1.2f);
        }else {
            yLeft.setAxisMaximum(rainMax * 1.2f);
        }

        //设置Y轴数据自定义显示
        yLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (CommonUtil.equalsBigDecimal(value, 0)) {
                    return "0.0";
                }
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                return "" + decimalFormat.format(value);
            }
        });

        //y轴右侧

        YAxis yRight = barRainChart.getAxisRight();
        yRight.setTypeface(mTf);
        yRight.setTextSize(yAxisTextSize);
        yRight.setTextColor(ColorUtils.getColor(R.color.site_right_color));
        yRight.setDrawGridLines(true);
        yRight.setAxisMinimum(0f);
        yRight.setGridColor(getResources().getColor(R.color.site_bar_right));
        yRight.setEnabled(true);
        yRight.setLabelCount(5, true);

        if (rainAndMax <= 0) {
            yRight.setAxisMaximum(1.2f);
        }else {
            yRight.setAxisMaximum(rainAndMax * 1.2f);
        }

        //设置Y轴数据自定义显示
        yRight.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (CommonUtil.equalsBigDecimal(value, 0)) {
                    return "0.0";
                }
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                return "" + decimalFormat.format(value);
            }
        });
    }

    /**
     * Bars (period rainfall) use the left axis and the line (running total) the right. A
     * non-numeric string is skipped at its index, and if either series ends up empty nothing is
     * set.
     */
    private void setBarChatData(List<WaterRates> waterRatesList) {
        if (waterRatesList == null || waterRatesList.isEmpty()) {
            LogUtils.e("setBarChatData waterRatesList == null");
            return;
        }

        // Pads to at least five entries with empty-dated zeros; three readings gain two at x 3 and
        // 4. The list is the waterRatesList field, so the padding stays in it.
        while (waterRatesList.size() < 5) {
            WaterRates waterRates = new WaterRates();
            waterRates.setDate("");
            waterRates.setRainNum("0");
            waterRates.setRainNumAnd("0");
            waterRatesList.add(waterRates);
        }

        ArrayList<BarEntry> yValues = new ArrayList<>();
        ArrayList<Entry> lValues = new ArrayList<>();


        for (int i = 0; i < waterRatesList.size(); i++) {
            WaterRates waterRates = waterRatesList.get(i);
            if (waterRates == null) {
                continue;
            }

            if (CommonUtil.isNumeric(waterRates.getRainNum())) {
                yValues.add(new BarEntry(i, Float.valueOf(waterRates.getRainNum())));
            }

            if (CommonUtil.isNumeric(waterRates.getRainNumAnd())) {
                lValues.add(new Entry(i, Float.valueOf(waterRates.getRainNumAnd())));
            }
        }

        if (yValues.size() == 0 || lValues.size() == 0) {
            BCLLog.e("yValues.size() == 0 || lValues.size() == 0");
            return;
        }

        // The clear() inside initBarChat has emptied the chart, so this reuse path is normally
        // passed over in favour of building new sets.
        if (barRainChart.getData() != null && barRainChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barRainChart.getBarData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) barRainChart.getLineData().getDataSetByIndex(0);
            set1.setValueFormatter(new DefaultValueFormatter(1));
            set1.setValues(yValues);
            set2.setValues(lValues);
            set2.setValueFormatter(new DefaultValueFormatter(1));
            barRainChart.getData().notifyDataChanged();
            barRainChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            BarDataSet set1 = new BarDataSet(yValues, "");
            LineDataSet set2 = new LineDataSet(lValues, "");

            set1.setValueFormatter(new DefaultValueFormatter(1));
            set1.setDrawIcons(false);
            set1.setHighLightAlpha(0);
            set1.setColor(getResources().getColor(R.color.rain_fall_top));

            set1.setAxisDependency(YAxis.AxisDependency.LEFT);

            set2.setValueFormatter(new DefaultValueFormatter(1));
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);

            set2.setDrawIcons(false);
            set2.setColor(getResources().getColor(R.color.site_evaportion));
            set2.setCircleColor(getResources().getColor(R.color.site_evaportion));
            set2.setLineWidth(2f);
            set2.setCircleRadius(2.5f);
            set2.setDrawCircleHole(false);
            set2.setValueTextSize(7);
            set2.setDrawFilled(true);

            set2.setFormLineWidth(1f);
            set2.setFormSize(15.f);

            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(getViewContext(), R.drawable.fade_speed_level);
                set2.setFillDrawable(drawable);
            } else {
                set2.setFillColor(Color.BLACK);
            }

            set2.setMode(LineDataSet.Mode.LINEAR);
            set2.setDrawFilled(true);
            set2.setFillAlpha(70);

            ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            barDataSets.add(set1);
            lineDataSets.add(set2);

            LineData lineData = new LineData(lineDataSets);


            BarData data = new BarData(barDataSets);
            data.setValueTextColor(getResources().getColor(R.color.rain_fall_text_color));

            lineData.setValueTextSize(0F);
            lineData.setValueTextColor(getResources().getColor(R.color.rain_fall_text_color));

            data.setValueTextSize(8f);
            data.setValueTextColor(getResources().getColor(R.color.rain_fall_text_color));
            data.setBarWidth(0.4f);

            CombinedData combinedData = new CombinedData();

            combinedData.setData(data);
            combinedData.setData(lineData);

            // Line first and bars second, so the bars are drawn over the filled line.
            barRainChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.BAR});

            barRainChart.setData(combinedData);
            barRainChart.invalidate();
        }
    }

    /**
     * True when the given yyyy-MM-dd HH:mm:ss time lies strictly before now. An empty string gives
     * false, so the chart builders drop readings without a time.
     */
    public boolean nowTimeTorF(String aimTime) {

        if (StringUtils.isEmpty(aimTime)) {
            return false;
        }

        Date now = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date aim = null;
        try {
            aim = simpleDateFormat.parse(aimTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return now.after(aim);
    }

    /**
     * Water-level axis floor and ceiling. minValue starts at the base elevation and only moves
     * down; maxValue starts from the lower dike in getRiverFlood and moves up with readings and
     * the warning level.
     */
    private float minValue = 0;
    private float maxValue = 0;

    /**
     * Widens minValue and maxValue with every reading, including readings this same pass then
     * removes because their time is not before now. The warning level comes from the first
     * remaining reading; -10000 marks an empty list and leaves the range and the limit line
     * untouched.
     */
    public void setWaterLeverlChartData(List<WaterLevels> waterLevelList, String start, String end) {
        for (int i = 0; i < waterLevelList.size(); i++) {
            if (maxValue < Float.valueOf(waterLevelList.get(i).getWaterLevel())) {
                maxValue = Float.valueOf(waterLevelList.get(i).getWaterLevel());
            }
            if (minValue > Float.valueOf(waterLevelList.get(i).getWaterLevel())) {
                minValue = Float.valueOf(waterLevelList.get(i).getWaterLevel());
            }

            /**
             * 移除不早于当前时间的数据
             */
            if (waterLevelList.get(i) != null) {
                String date = waterLevelList.get(i).getDate();
                if (!nowTimeTorF(date)) {
                    waterLevelList.remove(waterLevelList.get(i));
                    // The list shrank, so i steps back to read the element that moved into this
                    // slot.
                    i--;
                }
            }
        }

        float warningLevel = -10000;
        if (waterLevelList.size() > 0) {
            // A warning of 11.5 that is above every reading and above the dike ceiling lifts
            // maxValue to 11.5, so the warning line always sits inside the axis.
            warningLevel = Float.valueOf(String.valueOf(waterLevelList.get(0).getWaringWaterLevel()));
        }
        if (warningLevel != -10000) {
            if (warningLevel > maxValue) {
                maxValue = warningLevel;
            }
            if (warningLevel < minValue) {
                minValue = warningLevel;
            }
        }

        initWaterLevelChart(lineWaterChart, start, end, maxValue, minValue, warningLevel);
        setWaterLevelData(waterLevelList, start);
        setChartYWidth();
    }

    /**
     * Configures the shared x scale (seconds after start, from 0 to the window length), a y range
     * from min to max, and a dashed warning line. A max of 0 leaves the ceiling to the library.
     */
    public void initWaterLevelChart(LineChart mWaterLevelChart, String start, String end, float max, float min, float warn) {
        mWaterLevelChart.getDescription().setEnabled(false);
        mWaterLevelChart.setDrawGridBackground(false);
        mWaterLevelChart.setScaleYEnabled(false);
        mWaterLevelChart.setDoubleTapToZoomEnabled(false);


        MyLvlMarkerView marker = new MyLvlMarkerView(getViewContext(), R.layout.custom_marker_view,start);
        marker.setChartView(mWaterLevelChart);
        mWaterLevelChart.setMarker(marker);
        mWaterLevelChart.highlightValues(null);

        XAxis xAxis = mWaterLevelChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisMinimum(0f);

        try {
            long startTs = Long.parseLong(TimeOrStampUtil.dateToStamp(start));
            long endTs = Long.parseLong(TimeOrStampUtil.dateToStamp(end));
            xAxis.setAxisMaximum((int) ((endTs - startTs) / 1000));
        } catch (ParseException e) {
            BCLLog.e("xAxis.setAxisMaximum", e.getMessage());
            e.printStackTrace();
        }

        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String date = "";
                String newStr = value + "";
                String[] split = newStr.split("\\.");
                // 此处value传回的是seconds总数，需要加上开始时间的时间戳以生成最终的时间戳用于date生成
                String substring = split[0];
                long startTs = 0;
                try {
                    startTs = Long.parseLong(TimeOrStampUtil.dateToStamp(start));
                    startTs = startTs + Long.parseLong(substring) * 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                date = TimeOrStampUtil.stampToDateJustDay(startTs + "");
                return date;
            }
        });
        xAxis.setLabelCount(3, true);

        YAxis yAxis = mWaterLevelChart.getAxisLeft();
        yAxis.setStartAtZero(false);
        yAxis.setTypeface(mTf);
        yAxis.setLabelCount(5, true);
        yAxis.setTextSize(yTextSize);
        yAxis.setTextColor(ColorUtils.getColor(R.color.site_chart_water_text_color));
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int decimal = 1;
                // Values up to 0.3 get three decimals, up to 0.9 two; larger ones get one.
                if (value <= 0.3) {
                    decimal = 3;
                } else if (value <= 0.9) {
                    decimal = 2;
                }

                return NumberUtils.formatNum(value, decimal);
            }
        });

        yAxis.setAxisMinimum((float) min);

        if (max != 0) {
            yAxis.setAxisMaximum((float) max);
        }

        if (warn != -10000) {
            LimitLine limitLine;
            limitLine = new LimitLine(warn,
                    String.format("%s%s", StringUtils.getString(R.string.cm_alert_worn),NumberUtils.formatNumRemoveUseless0(warn)));
            limitLine.setLineWidth(1f);
            limitLine.enableDashedLine(10f, 10f, 0f);
            // The label sits below the line when the warning is above the range's midpoint and
            // above it otherwise, keeping it inside the plot. A range of 2 to 10 has midpoint 6,
            // so a warning at 8 gets RIGHT_BOTTOM.
            limitLine.setLabelPosition((warn > ((max + min) / 2)) ? LimitLine.LimitLabelPosition.RIGHT_BOTTOM : LimitLine.LimitLabelPosition.RIGHT_TOP);
            limitLine.setTextSize(7f);
            limitLine.setTextColor(getResources().getColor(R.color.read));
            limitLine.setTypeface(mTf);

            // Older limit lines are removed first, so only the newest warning line remains.
            yAxis.removeAllLimitLines();
            yAxis.addLimitLine(limitLine);
        }

        // Text length alone decides. The maximum without a trailing .0 (120.0 becomes 120)
        // replaces maxLeftValue when it has more characters than maxLeftValue has digits. So 105.5
        // (five characters) replaces 0, and a later 98.25 (five) replaces 105 (three).
        String valueStr = String.valueOf(yAxis.getAxisMaximum());
        String newStr = valueStr.replaceAll("\\.0*$", "");
        if (!StringUtils.isEmpty(newStr) && newStr.length() > Integer.toString(maxLeftValue).length()) {
            maxLeftValue = (int) yAxis.getAxisMaximum();
        }


        mWaterLevelChart.getLegend().setEnabled(false);
        mWaterLevelChart.animateX(2000);

        mWaterLevelChart.setDragDecelerationEnabled(false);
        mWaterLevelChart.setDragDecelerationFrictionCoef(0f);

        // Both charts go to the couple listeners with this one first; setFlowData wires the same
        // pair the other way round.
        mWaterLevelChart.setOnTouchListener(new CoupleChartTouchListener(mWaterLevelChart,lineFlowChart));

        mWaterLevelChart.setOnChartValueSelectedListener(new CoupleChartValueSelectedListener(mWaterLevelChart,lineFlowChart));
    }

    /**
     * Turns each reading into an entry of (seconds after start, level), sorts them, and then
     * either swaps the values into the existing set or builds a styled set. Chart updates go
     * through myHandler.post. An empty list marks the level as missing and hides the chart.
     */
    private void setWaterLevelData(List<WaterLevels> waterLevelList, String start) {
        if (waterLevelList == null || waterLevelList.isEmpty()) {
            setWaterLevel(false);
            tvWaterLevelNoData.setVisibility(View.VISIBLE);
            lineWaterChart.setVisibility(View.GONE);
            return;
        }
        try {

            ArrayList<Entry> values = new ArrayList<>();

            long startTs = Long.parseLong(TimeOrStampUtil.dateToStamp(start));
            for (int i = 0; i < waterLevelList.size(); i++) {
                // A reading three hours after start gets x = 10,800.
                int xValue = (int) ((Long.parseLong(TimeOrStampUtil.dateToStamp(waterLevelList.get(i).getDate())) - startTs) / 1000);
                String yValue = waterLevelList.get(i).getWaterLevel();
                values.add(new Entry(xValue, Float.valueOf(yValue)));
            }

            // After onDetach, or when initViews returned early, the handler is null and nothing is
            // drawn.
            if (myHandler == null) {
                BCLLog.e(TAG, "加载数据失败.................myHandler == null");
                return;
            }

            if (values.size() == 0) {
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lineWaterChart.setNoDataText(getResources().getString(R.string.no_data));
                        lineWaterChart.setNoDataTextColor(Color.BLACK);
                        lineWaterChart.invalidate();
                    }
                }, 100);
                return;
            }

            Collections.sort(values,new EntryXComparator());
            if (lineWaterChart.getData() != null && lineWaterChart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) lineWaterChart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                // The refresh runs as a task posted to the main looper after the values were
                // swapped.
                myHandler.post(() -> {
                    lineWaterChart.getData().notifyDataChanged();
                    lineWaterChart.notifyDataSetChanged();
                });
            } else {
                // create a dataset and give it a type
                LineDataSet set1 = new LineDataSet(values, "");
                set1.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        return value +"";
                    }
                });
                set1.setDrawIcons(false);

                set1.setColor(ColorUtils.getColor(R.color.site_chart_water_line_color));
                set1.setCircleColor(ColorUtils.getColor(R.color.site_chart_water_line_color));
                set1.setLineWidth(2f);
                set1.setCircleRadius(2.5f);
                set1.setDrawCircleHole(false);
                set1.setValueTextSize(7f);
                set1.setDrawFilled(true);

                set1.setFormLineWidth(1f);
                set1.setFormSize(15.f);
                set1.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        // Shading stops at the axis minimum, which starts at the base elevation
                        // and can only be lower, rather than at zero.
                        return lineWaterChart.getAxisLeft().getAxisMinimum();
                    }
                });
                if (Utils.getSDKInt() >= 18) {
                    Drawable drawable = ContextCompat.getDrawable(getViewContext(), R.drawable.fade_water_level);
                    set1.setFillDrawable(drawable);
                } else {
                    set1.setFillColor(Color.BLACK);
                }

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1); // add the datasets

                // create a data object with the datasets
                LineData data = new LineData(dataSets);
                data.setValueTextSize(7f);
                data.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        return "";
                    }
                });
                data.setValueTextColor(getResources().getColor(R.color.optiontext_color));

                // set data
                myHandler.post(() -> {
                    lineWaterChart.setData(data);
                    lineWaterChart.invalidate();
                });
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the largest speed and flow over all readings, before readings not earlier than now are
     * removed, and passes them to initSpeedChart. Unlike the level range, these maxima are locals,
     * so each call starts again from zero.
     */
    public void setFlowAndSpeedChartData(List<WaterSpeeds> waterSpeedsList, String start, String end) {
        float maxSpeedValue = 0;
        float maxFlowValue = 0;

        for (int i = 0; i < waterSpeedsList.size(); i++) {
            if (maxSpeedValue < Float.valueOf(waterSpeedsList.get(i).getSpeed())) {
                maxSpeedValue = Float.valueOf(waterSpeedsList.get(i).getSpeed());
            }
            if (maxFlowValue < Float.valueOf(waterSpeedsList.get(i).getFlow())) {
                maxFlowValue = Float.valueOf(waterSpeedsList.get(i).getFlow());
            }

            /**
             * 移除不早于当前时间的数据
             */
            if (waterSpeedsList.get(i) != null) {
                String date = waterSpeedsList.get(i).getTime();
                if (!nowTimeTorF(date)) {
                    waterSpeedsList.remove(waterSpeedsList.get(i));
                    // Stepping i back rereads the element that shifted into the removed slot.
                    i--;
                }
            }
        }

        initSpeedChart(lineFlowChart, start, end, maxSpeedValue, maxFlowValue);
        setFlowData(waterSpeedsList, start);
        setChartYWidth();
    }
    private float yAxisTextSize = 8.5f;

    /**
     * Gives the level and flow charts the same left-axis minimum width, 5 × 9 = 45 from the nine
     * characters of 99999.999, so both plot areas start at the same inset. The rain axis is sized
     * from maxLeftValue. It also installs a three-decimal formatter on the flow chart's left axis,
     * replacing the one-decimal formatter from initSpeedChart.
     */
    private void setChartYWidth () {
        YAxis yAxisLeft = lineWaterChart.getAxisLeft();
        YAxis yAxisFlowChart = lineFlowChart.getAxisLeft();
        YAxis yAxisRainBar = barRainChart.getAxisLeft();
        lineFlowChart.setExtraRightOffset(15);
        lineWaterChart.setExtraRightOffset(15);
        DecimalFormat df = new DecimalFormat("0.000");
        String formatNum = df.format(99999.999);
        if (yAxisLeft != null) {
            yAxisLeft.setMinWidth(yAxisOffset * formatNum.length());
        }
        if (yAxisFlowChart != null) {
            yAxisFlowChart.setMinWidth(yAxisOffset * formatNum.length());
            yAxisFlowChart.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return NumberUtils.formatNum(value, 3);
                }
            });
        }

        df = new DecimalFormat("0.000");
        formatNum = df.format(maxLeftValue);

        if (yAxisRainBar != null) {
            yAxisRainBar.setMinWidth(yAxisOffset * formatNum.length() * 1.2f);
        }

        lineWaterChart.invalidate();
        lineFlowChart.invalidate();
        barRainChart.invalidate();
    }

    /**
     * Speed is drawn on the left axis (0 to 1.5 × max speed) and flow on the right (0 to 1.2 × max
     * flow, or 100 when the max flow is zero); max speed 2 and max flow 50 give 3 and 60. The
     * water-level chart's right axis gets the same range with transparent text and line, so it
     * takes the same right-hand label space without showing it.
     */
    public void initSpeedChart(LineChart mLineFlowChart, String timeStart, String timeEnd, float maxSpeed, float maxFlow) {
        mLineFlowChart.getDescription().setEnabled(false);
        mLineFlowChart.setDrawGridBackground(false);
        mLineFlowChart.setScaleYEnabled(false);
        mLineFlowChart.setDoubleTapToZoomEnabled(false);

        MyMarkerView marker = new MyMarkerView(getViewContext(), mLineFlowChart, R.layout.custom_marker_view,timeStart);
        marker.setChartView(mLineFlowChart);
        mLineFlowChart.setMarker(marker);
        mLineFlowChart.highlightValues(null);

        XAxis xAxis = mLineFlowChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisMinimum(0f);
        try {
            long startTs = Long.parseLong(TimeOrStampUtil.dateToStamp(timeStart));
            long endTs = Long.parseLong(TimeOrStampUtil.dateToStamp(timeEnd));
            xAxis.setAxisMaximum((int) ((endTs - startTs) / 1000));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String date = "";
                String newStr = value + "";
                String[] split = newStr.split("\\.");
                // 此处value传回的是seconds总数，需要加上开始时间的时间戳以生成最终的时间戳用于date生成
                String substring = split[0];
                long startTs = 0;
                try {
                    startTs = Long.parseLong(TimeOrStampUtil.dateToStamp(timeStart));
                    startTs = startTs + Long.parseLong(substring) * 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                date = TimeOrStampUtil.stampToDateJustDay(startTs + "");
                return date;
            }
        });
        xAxis.setLabelCount(3, true);

        YAxis yAxis = mLineFlowChart.getAxisLeft();
        yAxis.setTypeface(mTf);
        yAxis.setLabelCount(5, false);
        yAxis.setTextSize(yTextSize);
        yAxis.setTextColor(getResources().getColor(R.color.site_speed));
        yAxis.setAxisMinimum(0f);
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return NumberUtils.formatNum(value, 1);
            }
        });


        // A zero max speed leaves the left ceiling to the library.
        if (maxSpeed != 0) {
            yAxis.setAxisMaximum(maxSpeed * 1.5f);
        }

        String valueStr = String.valueOf(yAxis.getAxisMaximum());
        String newStr = valueStr.replaceAll("\\.0*$", "");
        if (!StringUtils.isEmpty(newStr) && newStr.length() > Integer.toString(maxLeftValue).length()) {
            maxLeftValue = (int) yAxis.getAxisMaximum();
        }

        YAxis rYAxis = mLineFlowChart.getAxisRight();
        rYAxis.setTypeface(mTf);
        rYAxis.setLabelCount(5, false);
        rYAxis.setDrawGridLines(false);
        rYAxis.setTextColor(ColorUtils.getColor(R.color.site_chart_water_line_color));
        rYAxis.setAxisMinimum(0f);
        if (maxFlow != 0) {
            rYAxis.setAxisMaximum(maxFlow * 1.2f);
        } else {
            rYAxis.setAxisMaximum(100f);
        }

        if (lineWaterChart != null) {
            YAxis rWaterYAxis = lineWaterChart.getAxisRight();
            rWaterYAxis.setTypeface(mTf);
            rWaterYAxis.setLabelCount(5, false);
            rWaterYAxis.setDrawGridLines(false);
            rWaterYAxis.setTextColor(getResources().getColor(R.color.transparent));
            rWaterYAxis.setAxisMinimum(0f);
            rWaterYAxis.setAxisLineColor(getResources().getColor(R.color.transparent));

            if (maxFlow != 0) {
                rWaterYAxis.setAxisMaximum(maxFlow * 1.2f);
            } else {
                rWaterYAxis.setAxisMaximum(100f);
            }
        }

        mLineFlowChart.getLegend().setEnabled(false);
        mLineFlowChart.animateX(2000);
    }

    /**
     * Builds flow and speed entries from the same readings at the same x positions. Flow is set 0
     * on the right axis and speed is set 1 on the left, and the reuse branch depends on that
     * order.
     */
    private void setFlowData(List<WaterSpeeds> waterSpeedslist, String start) {
        if (waterSpeedslist == null || waterSpeedslist.isEmpty()) {
            //数据为空时隐藏流量流速图表
            setSpeedStatus(false);
            tvSpeedNoData.setVisibility(View.VISIBLE);
            lineFlowChart.setVisibility(View.GONE);
            return;
        }
        try {


            // This local shadows the startTime field with the value passed in.
            String startTime = start;

            long startTs = Long.parseLong(TimeOrStampUtil.dateToStamp(startTime));

            ArrayList<Entry> flowValues = new ArrayList<>();
            for (int i = 0; i < waterSpeedslist.size(); i++) {
                int xValue = (int) ((Long.parseLong(TimeOrStampUtil.dateToStamp(waterSpeedslist.get(i).getTime())) - startTs) / 1000);
                String yValue = waterSpeedslist.get(i).getFlow();
                flowValues.add(new Entry(xValue, Float.valueOf(yValue)));
            }

            ArrayList<Entry> speedValues = new ArrayList<>();
            for (int i = 0; i < waterSpeedslist.size(); i++) {
                int xValue = (int) ((Long.parseLong(TimeOrStampUtil.dateToStamp(waterSpeedslist.get(i).getTime())) - startTs) / 1000);
                String yValue = waterSpeedslist.get(i).getSpeed();
                speedValues.add(new Entry(xValue, Float.valueOf(yValue)));
            }

            if (flowValues.size() == 0 || speedValues.size() == 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lineFlowChart.setNoDataText(getResources().getString(R.string.no_data));
                        lineFlowChart.setNoDataTextColor(Color.BLACK);
                        lineFlowChart.invalidate();
                    }
                }, 100);
                return;
            }

            Collections.sort(flowValues,new EntryXComparator());
            Collections.sort(speedValues,new EntryXComparator());

            if (lineFlowChart.getData() != null && lineFlowChart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) lineFlowChart.getData().getDataSetByIndex(0);
                LineDataSet set2 = (LineDataSet) lineFlowChart.getData().getDataSetByIndex(1);
                set1.setValues(flowValues);
                set2.setValues(speedValues);
                lineFlowChart.getData().notifyDataChanged();
                lineFlowChart.notifyDataSetChanged();
            } else {
                // create a dataset and give it a type
                LineDataSet set1 = new LineDataSet(flowValues, "流量");
                set1.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        return value + "";
                    }
                });
                set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
                set1.setDrawIcons(false);

                set1.setColor(ColorUtils.getColor(R.color.site_chart_water_line_color));
                set1.setCircleColor(ColorUtils.getColor(R.color.site_chart_water_line_color));
                set1.setLineWidth(2f);
                set1.setCircleRadius(2.5f);
                set1.setDrawCircleHole(false);
                set1.setValueTextSize(7f);
                set1.setDrawFilled(true);

                set1.setFormLineWidth(1f);
                set1.setFormSize(15.f);

                if (Utils.getSDKInt() >= 18) {
                    Drawable drawable = ContextCompat.getDrawable(getViewContext(), R.drawable.fade_water_level);
                    set1.setFillDrawable(drawable);
                } else {
                    set1.setFillColor(Color.BLACK);
                }

                // create a dataset and give it a type
                LineDataSet set2 = new LineDataSet(speedValues, "流速");
                set2.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                        return value + "";
                    }
                });
                set2.setAxisDependency(YAxis.AxisDependency.LEFT);
                set2.setDrawIcons(false);

                set2.setColor(getResources().getColor(R.color.site_speed));
                set2.setCircleColor(getResources().getColor(R.color.site_speed));
                set2.setLineWidth(2f);
                set2.setCircleRadius(2.5f);
                set2.setDrawCircleHole(false);
                set2.setValueTextSize(7f);
                set2.setDrawFilled(true);

                set2.setFormLineWidth(1f);
                set2.setFormSize(15.f);

                if (Utils.getSDKInt() >= 18) {
                    Drawable drawable = ContextCompat.getDrawable(getViewContext(), R.drawable.fade_speed_level);
                    set2.setFillDrawable(drawable);
                } else {
                    set2.setFillColor(Color.BLACK);
                }

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1); // add the datasets
                dataSets.add(set2); // add the datasets

                // create a data object with the datasets
                LineData data = new LineData(dataSets);
                data.setValueTextSize(7f);
                data.setValueTextColor(getResources().getColor(R.color.optiontext_color));
                data.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        return "";
                    }
                });
                // set data
                lineFlowChart.setData(data);
                lineFlowChart.invalidate();
            }
            // The couple listeners are installed on every load, with this chart first and the
            // water-level chart second.
            lineFlowChart.setDragDecelerationEnabled(false);
            lineFlowChart.setDragDecelerationFrictionCoef(0f);
            lineFlowChart.setOnTouchListener(new CoupleChartTouchListener(lineFlowChart,lineWaterChart));
            lineFlowChart.setOnChartValueSelectedListener(new CoupleChartValueSelectedListener(lineFlowChart,lineWaterChart));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Pads single digits with a leading zero, so 7 gives 07 and 12 stays 12.
     */
    private String intFormat(int i) {
        return i > 9 ? "" + i : "0" + i;
    }

    /**
     * Sets startTime and endTime for the type, then calls refreshData(1), which does not reload
     * site info. Types 3, 4 and 5 all end tomorrow at 08:00:00 and start today, six days ago or
     * two days ago at 08:00:00, giving 1, 7 or 3 days. Any other type keeps the previous bounds.
     */
    private void calculateTime(int type){
        long showTime = 0L;
        Calendar c = Calendar.getInstance();
        if(type == 2){
            // Type 2 joins year, month and day-of-month plus one without zero padding, steps back
            // 31 days in milliseconds from that end, and formats the start with timeForm.
            endTime = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + (c.get(Calendar.DATE) + 1) + eightClock;
            showTime = TimeUtils.string2Millis(endTime) - (oneDay * 31) ;
            startTime = TimeUtils.millis2String(showTime,timeForm);
        }else if(type == 3){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeForm_ymd);
            Calendar calendar = Calendar.getInstance();
            startTime = simpleDateFormat.format(calendar.getTime()) + eightClock;
            calendar.setTimeInMillis(System.currentTimeMillis() + oneDay);
            endTime = simpleDateFormat.format(calendar.getTime()) + eightClock;
        }else if(type == 4){

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeForm_ymd);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis() - (oneDay * 6));
            startTime = simpleDateFormat.format(calendar.getTime())  + eightClock;

            calendar.setTimeInMillis(System.currentTimeMillis() + oneDay);
            endTime = simpleDateFormat.format(calendar.getTime()) + eightClock;

        }else if(type == 5){

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeForm_ymd);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis() - (oneDay * 2));
            startTime = simpleDateFormat.format(calendar.getTime()) + eightClock;

            calendar.setTimeInMillis(System.currentTimeMillis() + oneDay);
            endTime = simpleDateFormat.format(calendar.getTime()) + eightClock;

        }
        BCLLog.e("calculateTime----satrt----" + startTime);
        BCLLog.e("calculateTime----end----" + endTime);


        refreshData(1);
    }

    /**
     * Used before every new request round so the presenter stops work for the previous window.
     */
    private void stopRenderOnChangeDate () {
        if (mPresenter != null) {
            mPresenter.cancelNetProgress();
        }
    }

    /**
     * Pending posted chart work is dropped and the handler nulled, then presenter work is
     * cancelled and mPresenter nulled. Later callbacks that check mPresenter or myHandler then
     * skip requests and drawing.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }

        if (mPresenter != null) {
            mPresenter.cancelNetProgress();
            mPresenter = null;
        }

    }

    /**
     * Pull-to-refresh takes the same path as onClickRefresh: cancel, then a full reload.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        onClickRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    /**
     * 按 4/30 的比例换算
     * @param num
     * @return
     */
    private float scaleNum (int num) {
        // For example, 15 gives 2.0 and 30 gives 4.0.
        return (num * 4f) / 30f;
    }

    /**
     * Replaced on each showData call with the response's stage details.
     */
    List<ResponseHistorySiteInfo.ContentBean.StationStageInformationDetailsBean> beansList = new ArrayList<>();

    /**
     * Appended to yyyy-MM-dd dates so every window bound falls at 08:00:00.
     */
    private final String eightClock = " 08:00:00";

    /**
     * 一天的毫秒数
     */
    private final long oneDay = 86400000;
    /**
     * Full date-time pattern used for the type 2 start; the other types build bounds from
     * timeForm_ymd plus eightClock.
     */
    private final String timeForm = "yyyy-MM-dd HH:mm:ss";
    private final String timeForm_ymd = "yyyy-MM-dd";

    /**
     * y轴标签个数
     */
    private final int YAxisLabelCount = 5;

    /**
     * 刷新类型
     */
    private final int REFRESH_TYPE = 2;

    /**
     * 单独刷新流量流速 , 雨水, 蒸发量
     */
    private final int REFRESH_WITH_ABILITY = 1;

}
