/*
 * Shows one water monitoring site's live status inside a host activity: header text, alarms,
 * real-time sensor rows, water quality, rainfall, evaporation figures and recent pictures. The
 * site arrives as a serialized argument built by getInstance. initViews hands it to the presenter
 * and sends the first requests, and the presenter answers through view callbacks such as
 * changeView, refreshRealData, showRealtimeWaterQuality and setAlarmStatus. changeView sets the
 * ability flags that decide which sections show and whether water quality is requested. Long
 * sensor and quality lists each keep a full adapter and a short folded adapter, and the expand
 * buttons swap between them. Pull-to-refresh repeats the requests, and for one exact base version
 * MQ info is fetched on start and the queue thread is cancelled on destroy.
 */
package com.mobile.hydrology_site.business.siteinfo.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.common.vo.RecodeFile;
import com.mobile.hydrology_common.bean.PT_DeviceDetails;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_common.util.DateUtils;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.ResponseListPicture;
import com.mobile.hydrology_site.bean.ResponseSiteAlarm;
import com.mobile.hydrology_site.bean.ResponseSiteBasicInfo;
import com.mobile.hydrology_site.bean.ResponseSiteSectionDataInfo;
import com.mobile.hydrology_site.bean.WaterAbilityBean;
import com.mobile.hydrology_site.bean.WaterElement;
import com.mobile.hydrology_site.bean.YesterdatExtendsInfoResponse;
import com.mobile.hydrology_site.business.siteinfo.contract.HSSiteInfoContract;
import com.mobile.hydrology_site.business.siteinfo.presenter.HSRealSiteInfoPresenter;
import com.mobile.hydrology_site.business.siteinfo.view.adapter.PictureInfoAdapter;
import com.mobile.hydrology_site.business.siteinfo.view.adapter.SensorDataAdapter;
import com.mobile.hydrology_site.business.siteinfo.view.adapter.SiteAlarmAdapter;
import com.mobile.hydrology_site.business.siteinfo.view.adapter.WaterDataAdapter;
import com.mobile.hydrology_site.business.siteinfo.view.adapter.WaterRainAdapter;
import com.mobile.hydrology_site.rabbitmq.SiteRabbitMQThread;
import com.mobile.hydrology_site.util.CheckVersionAbilityUtil;
import com.mobile.hydrology_site.util.NoScrollableListView;
import com.dranonix.tiandyui.view.CircleProgressBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dranonix.baselibrary.basemvp.MvpBaseFragment;
import com.dranonix.baselibrary.baseutil.BCLClickUtils;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.hydrology_video.business.videoplay.view.MfrmVideoPlayActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view side of the site info contract, and also as the refresh listener and as
 * delegate for the water data and alarm adapters, which forward item taps here and on to the
 * presenter.
 */
public class HSRealSiteInfoFragment extends MvpBaseFragment<HSRealSiteInfoPresenter>
        implements
        View.OnClickListener, HSSiteInfoContract.HSRealSiteInfoView, OnRefreshLoadMoreListener,
        WaterDataAdapter.SiteInfoWaterAdapterDelegate, SiteAlarmAdapter.SiteAlarmListDelegate {
    /**
     * Row count of the folded sensor list, also handed to the picture adapter; with 5 sensor rows
     * the folded list shows rows 0 and 1 and the expand button appears.
     */
    private static final int FOLD_SIZE_REAL = 2;
    /**
     * Row count of the folded water quality list: 12 rows give a folded list of the first 9, while
     * 9 rows or fewer are shown in full with the button hidden.
     */
    private static final int FOLD_SIZE = 9;
    /**
     * Column count for the two vertical staggered grids, rainfall and pictures.
     */
    private static final int ITEM_NUM = 2;
    private static final int ITEM_NUM_NEW = 3;
    /**
     * 如果等于0 显示--
     */
    private static final int IF_ZERO = 0;
    private SmartRefreshLayout refreshLayoutReal;
    private TextView txtSiteName;
    private TextView txtSiteArea;
    private TextView txtSiteLocation;
    private TextView imgPublishAlarm; // 发布报警
    private TextView imgVideoPlay; // 视频播放
    private TextView txtEliminationAlarm;// 消除报警
    private ListView lvAlarm;
    /**
     * Alarm rows last passed to setAlarmStatus; together with contentBean, alarmItemOnClick needs
     * them to load the alarm list.
     */
    private List<ResponseSiteAlarm.ContentBean.AlarmTypeListBean> alarms;
    /**
     * Alarm content last received; gotoVideo builds the alarm caption from its type list, and null
     * here gives an empty caption.
     */
    private ResponseSiteAlarm.ContentBean contentBean;
    private SiteAlarmAdapter alarmAdapter;
    private CircleProgressBarView circleProgressBarView;
    /**
     * Adapter over the full sensor list mSiteSectionDataInfos, bound once in initRealList.
     */
    private SensorDataAdapter sensorDataAdapter;
    /**
     * Adapter over the first FOLD_SIZE_REAL sensor rows, built only once the list has grown past
     * that size.
     */
    private SensorDataAdapter smallRealAdapter;
    //实时基本信息ListView
    private ListView lvSiteRealInfo;
    //实时无数据提示
    private TextView noSiteRealData;
    /**
     * Site shown in the header, set only by refreshRealData; the publish-alarm and video buttons
     * pass it on, so before the first refreshRealData they pass null inside their list.
     */
    private WaterSite waterSite;

    /**
     * Set by changeView; decides whether water quality is requested and its area shown.
     */
    private boolean hasWaterQualityAbility = false;
    private LinearLayout llWaterQualityArea;// 水质信息区域总框
    private LinearLayout llWaterQualityData;// 水质信息隐藏区域
    private TextView tvExpandColleps;// 水质信息展开或折叠
    private TextView tvExpandCollepsNew;//实时信息信息展开或折叠

    private NoScrollableListView nlvWaterQuality;// 水质信息列表
    /**
     * Full quality rows backing waterQualityAdapter; cleared and refilled in place so the adapter
     * keeps reading the same list.
     */
    private final List<ResponseSiteSectionDataInfo.ContentBean> showWaterQualityData = new ArrayList<>();// 水质数据
    private WaterDataAdapter waterQualityAdapter;// 水质数据适配器
    private WaterDataAdapter smallAdapter;// 水质数据折叠适配器
    /**
     * First FOLD_SIZE quality rows backing smallAdapter, refilled in place on each answer.
     */
    private final List<ResponseSiteSectionDataInfo.ContentBean> showSmallWaterQualityData = new ArrayList<>();// 水质数据折叠数据
    /**
     * True while the full quality list is shown; flipped by the quality expand button.
     */
    private boolean isExpand = false;// 是否展开水质数据
    private final List<ResponseSiteSectionDataInfo.ContentBean> showWaterQualityFoldData = new ArrayList<>();
    /**
     * Full sensor rows, created in initRealList and shared with sensorDataAdapter, so later code
     * only clears and refills this same list.
     */
    private List<ResponseSiteSectionDataInfo.ContentBean> mSiteSectionDataInfos;

    /**
     * Site read from the arguments; the presenter works on it and the history picture page
     * receives it.
     */
    private WaterSite currWaterSite;
    /**
     * Further ability flags copied from the ability check in changeView; only hasWaterRealArea is
     * read here, to show or hide the real-time section.
     */
    private boolean hasWaterSpedFlowArea = false;
    private boolean hasWaterLevelArea = false;
    private boolean hasWaterRainArea = false;
    private boolean hasWaterRealArea = false;
    private boolean hasWaterEvaporationArea = false;

    private LinearLayout llWaterRain;
    private RecyclerView rvWaterRain;
    private WaterRainAdapter waterRainAdapter;

    //实时数据
    private LinearLayout llSiteRealData;
    private WaterRainAdapter newWaterRainAdapter;
    /**
     * True while the full sensor list is shown; flipped by the real-time expand button.
     */
    private boolean isExpandNew = false;
    /**
     * First FOLD_SIZE_REAL sensor rows backing smallRealAdapter.
     */
    private final List<ResponseSiteSectionDataInfo.ContentBean> showSmallRealData = new ArrayList<>();// 实时数据折叠数据

    //历史图片
    private LinearLayout llSitePictureData;
    private TextView tvExpandCollepsNewPicture;//历史图片展开或折叠
    private RecyclerView rvPictureSite;
    private PictureInfoAdapter mPictureInfoAdapter;//历史图片数据适配器
    /**
     * Picture rows shared with mPictureInfoAdapter; showHistoryPicture refills them in place and
     * the item click builds viewer entries from them.
     */
    private List<ResponseListPicture.ContentBean> mContentBeans = new ArrayList<>();//历史图片返回数据
    /**
     * Station codes sent with picture queries; holds the site's strId, or stays empty when that id
     * is empty.
     */
    List<String> stcds = new ArrayList<>();//stcd
    //图片查询条件（stcd,类型,站点）
    public String startTime = "";//历史图片选择查询起始时间
    public String endTime = "";//历史图片选择查询结束时间
    private String tempStartTime = "";//历史图片
    public String tempEndTime = "";
    /**
     * Days back from today for the range start; at 0 the range covers today only.
     */
    private int startDaysAgo = 0;

    //蒸发量
    private TextView tvRainfallDataValue;// 降水量
    private TextView tvOverfallDataValue;// 溢流量
    private TextView tvSiteEvaporationValue;// 蒸发
    private TextView tvWaterReplenishmentValue;// 补水
    private LinearLayout llWaterExpor;//蒸发柱状图

    /**
     * Stores the site as a serializable argument under the key that initViews reads back.
     */
    public static HSRealSiteInfoFragment getInstance(WaterSite currWaterSite) {
        HSRealSiteInfoFragment skcRealSiteInfoFragment = new HSRealSiteInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("currWaterSite", currWaterSite);
        skcRealSiteInfoFragment.setArguments(bundle);
        return skcRealSiteInfoFragment;
    }
    /**
     * Returns the host activity, which is null while the fragment is detached.
     */
    @Override
    public Context getViewContext() {
        return getActivity();
    }
    @Override
    protected HSRealSiteInfoPresenter createPresenter(Bundle savedInstanceState) {
        return new HSRealSiteInfoPresenter();
    }
    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.fragment_realsite_info_view;
    }
    /**
     * Caches view references from the layout; later methods use most of these fields without null
     * checks, so each id has to exist in the layout.
     */
    @Override
    protected void bindViews(Bundle savedInstanceState) {
        txtSiteName = findViewById(R.id.txt_site_name);
        txtSiteArea = findViewById(R.id.txt_site_area);
        txtSiteLocation = findViewById(R.id.txt_site_location);
        txtEliminationAlarm = findViewById(R.id.txt_elimination_alarm);
        lvAlarm = findViewById(R.id.lv_site_alarm);
        imgPublishAlarm = findViewById(R.id.img_publish_alarm);
        imgVideoPlay = findViewById(R.id.img_video_play);
        circleProgressBarView = findViewById(R.id.real_water_info_circleprogress);
        lvSiteRealInfo = findViewById(R.id.lv_site_real_info);
        noSiteRealData = findViewById(R.id.no_site_real_info);
        llWaterQualityArea = findViewById(R.id.ll_water_quality_area);
        llWaterQualityData = findViewById(R.id.ll_water_quality_data);
        nlvWaterQuality = findViewById(R.id.nlv_water_quality);
        tvExpandColleps = findViewById(R.id.tv_expand_colleps);
        tvExpandCollepsNew = findViewById(R.id.tv_expand_colleps_new);
        llWaterRain = (LinearLayout) findViewById(R.id.ll_water_rain);
        rvWaterRain = (RecyclerView) findViewById(R.id.rv_water_rain);
        llSiteRealData = findViewById(R.id.ll_site_real_data);
        llSitePictureData = findViewById(R.id.ll_site_picture_data);
        tvExpandCollepsNewPicture = findViewById(R.id.tv_expand_colleps_new_picture);
        rvPictureSite = (RecyclerView) findViewById(R.id.rv_picture_site);
        tvRainfallDataValue = (TextView) findViewById(R.id.tv_rainfall_data_value);
        tvSiteEvaporationValue = (TextView) findViewById(R.id.tv_site_evaporation_value);
        tvOverfallDataValue = (TextView) findViewById(R.id.tv_overfall_data_value);
        tvWaterReplenishmentValue = (TextView) findViewById(R.id.tv_water_replenishment_value);
        llWaterExpor = findViewById(R.id.ll_water_expor);
        initRefersh();
        initRealList();
    }

    /**
     * Creates the empty sensor list and binds its adapter before any data arrives; refreshRealData
     * later fills this same list object.
     */
    private void initRealList() {
        mSiteSectionDataInfos = new ArrayList<>();
        sensorDataAdapter = new SensorDataAdapter(getContext(), mSiteSectionDataInfos);
        lvSiteRealInfo.setAdapter(sensorDataAdapter);
    }

    //初始化获取数据的起始时间
    private void initShowTime() {
        // With startDaysAgo 0 both dates are today: startTime is today's date plus 00:00, endTime
        // today's date plus 23:59, and the temp values append :00 seconds.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -startDaysAgo);
        startTime = DateUtils.format(calendar.getTime(), "yyyy-MM-dd") + " 00:00";
        endTime = DateUtils.format(new Date(), "yyyy-MM-dd") + " 23:59";
        tempStartTime = startTime + ":00";
        tempEndTime = endTime + ":00";
    }

    /**
     * Registers this fragment for both pull-to-refresh and load-more callbacks.
     */
    private void initRefersh() {
        refreshLayoutReal = findViewById(R.id.refresh_real);
        refreshLayoutReal.setOnRefreshLoadMoreListener(this);
    }
    /**
     * Routes every clickable header and expand control to onClick, which dispatches on the view
     * id.
     */
    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        txtEliminationAlarm.setOnClickListener(this);
        imgPublishAlarm.setOnClickListener(this);
        imgVideoPlay.setOnClickListener(this);
        tvExpandColleps.setOnClickListener(this);
        tvExpandCollepsNew.setOnClickListener(this);
        tvExpandCollepsNewPicture.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments there is no site, so nothing is requested and the view stays empty.
        if (args == null) {
            BCLLog.e("initViews_加载数据出错.........args == null");
            return;
        }
        currWaterSite = (WaterSite) args.getSerializable("currWaterSite");
        // The presenter and the site are both needed for every request below.
        if (mPresenter == null || currWaterSite == null) {
            BCLLog.e("initViews_加载数据出错.........mPresenter == null");
            return;
        }
        //获取站点id，stcd
        if (!TextUtils.isEmpty(currWaterSite.getStrId())) {
            stcds.add(currWaterSite.getStrId());
        }
        // setCurrWaterSite runs first so the following requests act on this site.
        mPresenter.setCurrWaterSite(currWaterSite);
        mPresenter.getSiteAttribute();
        initShowTime();
        //历史图片能力
        if (CheckVersionAbilityUtil.isNewSupportAbility("HSHistoryPicture")) {
            mPresenter.queryHistoryPicture(1, 2, stcds);
            llSitePictureData.setVisibility(View.VISIBLE);
        } else {
            llSitePictureData.setVisibility(View.GONE);
        }
        // MQ info is fetched only for one exact base version string; a null or empty version is
        // logged and skipped. onDestroy repeats the same check to cancel the queue thread.
        String baseVersion = AKAuthManager.getInstance().getBaseVersion(); // 获取版本信息
        if (baseVersion == null || StringUtils.isEmpty(baseVersion)) {
            BCLLog.e("HSRealSiteInfoFragment------------------baseVersion == null || StringUtils.isEmpty(baseVersion)");
        } else if ("V4.5.1_DZ230253".equals(baseVersion)) { //如果是该定制版本的话，获取MQInfo进行MQ连接
            mPresenter.getMQInfo();
        }
        //历史图片
        initWaterPicture();
        onClickPicture();
        // The no-data hint hides only when both the full and the folded sensor lists hold rows.
        if (mSiteSectionDataInfos.isEmpty() || showSmallRealData.isEmpty()) {
            noSiteRealData.setVisibility(View.VISIBLE);
        } else {
            noSiteRealData.setVisibility(View.GONE);
        }
        // Fills the alarm list with the single no-alarm placeholder until the presenter reports
        // alarms.
        setAlarmStatus(null, null, false, null);
    }

    //历史图片
    private void initWaterPicture() {
        if (null == mPictureInfoAdapter) {
            rvPictureSite.setLayoutManager(new StaggeredGridLayoutManager(ITEM_NUM, StaggeredGridLayoutManager.VERTICAL));
            mPictureInfoAdapter = new PictureInfoAdapter(R.layout.item_history_picture, mContentBeans);
            rvPictureSite.setAdapter(mPictureInfoAdapter);
        } else {
            mPictureInfoAdapter.setPictureData(mContentBeans);
        }
        mPictureInfoAdapter.setPictureData(FOLD_SIZE_REAL);
        // Layout the adapter shows while the picture list is empty.
        mPictureInfoAdapter.setEmptyView(R.layout.picture_layout_empty);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter == null) {
            BCLLog.e("onResume_加载数据出错.........mPresenter == null");
            return;
        }
        mPresenter.getSiteAlarm();
    }

    //历史图片
    private void onClickPicture() {
        mPictureInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Converts every picture, not only the tapped one, into a viewer entry, so the
                // viewer can page through all of them starting at position.
                ArrayList<RecodeFile> recodeFiles = new ArrayList<RecodeFile>();
                for (int i = 0; i < mContentBeans.size(); i++) {
                    RecodeFile recodeFile = new RecodeFile();
                    recodeFile.setStrImage(mContentBeans.get(i).getUrl());
                    recodeFile.setiFileType(1);
                    // date goes through parse and format with the same pattern; time is the part
                    // of getTime from its first space on, leading space included, so getTime has
                    // to contain a space.
                    String date = DateUtils.format(DateUtils.parse(mContentBeans.get(i).getTime(), "yyyy-MM-dd"), "yyyy-MM-dd");
                    String time = mContentBeans.get(i).getTime().substring(mContentBeans.get(i).getTime().indexOf(" "));
                    recodeFile.setStrFileName(mContentBeans.get(i).getDevName() + "(" + time + ")");
                    recodeFile.setStrStartDate(date);
                    recodeFile.setStrStartTime(time);
                    recodeFiles.add(recodeFile);
                }
                // Opens the image viewer by route path with the entry list, the tapped index, and
                // flags marking the history-picture source.
                ARouter.getInstance().build("/hydrology_set/HSImgDetailsActivity")
                        .withBoolean("isFromHistoryPic", true)
                        .withSerializable("RecordFiles", (Serializable) recodeFiles)
                        .withInt("index", position)
                        .withInt("tag", 2)
                        .navigation(getContext());
            }
        });
    }

    /**
     * 获取水质数据
     */
    private void getWaterQualityData() {
        if (mPresenter == null) {
            BCLLog.e("获取水质数据失败...........mPresenter == null");
            return;
        }
        // Old quality rows are cleared before requesting; the answer arrives in
        // showRealtimeWaterQuality. Without the ability the whole quality area is hidden and
        // nothing is requested.
        if (hasWaterQualityAbility) {
            llWaterQualityArea.setVisibility(View.VISIBLE);
            showWaterQualityData.clear();
            showWaterQualityFoldData.clear();
            mPresenter.getWaterRealtimeQuality();
        } else {
            llWaterQualityArea.setVisibility(View.GONE);
        }
    }

    // 点击发布报警
    public void onClickPublishAlarm() {
        // Checks the user's publish-alarm permission; without it only a toast is shown.
        boolean canPublishAlarm = AKAuthManager.getInstance().getUserAuthByKey("hydrometricStation:publishAlarm");
        if (canPublishAlarm) {
            // The target page takes a list, so the single site is wrapped; waterSite stays null
            // until refreshRealData has run.
            ArrayList<WaterSite> waterSites = new ArrayList<>();
            waterSites.add(waterSite);
            ARouter.getInstance().build("/hydrology_site/HSPushAlarmActivity")
                    .withSerializable("waterSites", waterSites).navigation(getViewContext());
        } else {
            showToast(R.string.no_operate_permissions);
        }
    }

    /**
     * Repeats the start-up requests for attributes, alarms, water quality and pictures, but not MQ
     * info; the quality request still follows the flag from the last changeView.
     */
    public void onClickRefresh() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getSiteAttribute();
        mPresenter.getSiteAlarm();
        getWaterQualityData();
        //如果有历史图片能力，则查询历史图片信息
        if (CheckVersionAbilityUtil.isNewSupportAbility("HSHistoryPicture")) {
            mPresenter.queryHistoryPicture(1, 2, stcds);
        }
    }

    @Override
    public void onDestroy() {
        // Uses the same version check as initViews, so the queue thread is cancelled only for the
        // base version that fetched MQ info.
        super.onDestroy();
        String baseVersion = AKAuthManager.getInstance().getBaseVersion(); // 获取版本信息
        if (baseVersion == null || StringUtils.isEmpty(baseVersion)) {
            BCLLog.e("HSRealSiteInfoFragment------------------baseVersion == null || StringUtils.isEmpty(baseVersion)");
            return;
        }
        if ("V4.5.1_DZ230253".equals(baseVersion)) {
            SiteRabbitMQThread.getInstance().cancel();
        }
    }
    @Override
    public void refreshRealData(WaterSite currWaterSite, List<ResponseSiteSectionDataInfo.ContentBean> data) {
        // Needs the list and adapter from initRealList; when they exist the site fills the header
        // even if data is null.
        if (currWaterSite == null || mSiteSectionDataInfos == null || sensorDataAdapter == null) {
            LogUtils.e("currWaterSite == null || mSiteSectionDataInfos == null || sensorDataAdapter == null");
            return;
        }
        // Stores the site for later use by the publish-alarm and video buttons.
        waterSite = currWaterSite;
        // A null or empty caption or area name shows the no-data text.
        if (waterSite.getStrCaption() == null || TextUtils.isEmpty(waterSite.getStrCaption())) {
            txtSiteName.setText(R.string.no_data);
        } else {
            txtSiteName.setText(waterSite.getStrCaption());
        }
        if (waterSite.getAreaCaption() == null || TextUtils.isEmpty(waterSite.getAreaCaption())) {
            txtSiteArea.setText(R.string.no_data);
        } else {
            txtSiteArea.setText(waterSite.getAreaCaption());
        }
        // Without the real-time ability the section is hidden, yet the fold logic below still runs
        // on the current rows. A null data list keeps the current rows and visibility; an empty
        // one clears the rows and shows the hint.
        if (hasWaterRealArea) {
            if (data != null) {
                llSiteRealData.setVisibility(View.VISIBLE);
                if (data.size() > 0) {
                    noSiteRealData.setVisibility(View.GONE);
                    // Lists are cleared and refilled in place because the adapters hold these same
                    // list objects.
                    mSiteSectionDataInfos.clear();
                    showSmallRealData.clear();
                    mSiteSectionDataInfos.addAll(data);
                    sensorDataAdapter.notifyDataSetChanged();
                } else {
                    noSiteRealData.setVisibility(View.VISIBLE);
                    mSiteSectionDataInfos.clear();
                    sensorDataAdapter.notifyDataSetChanged();
                }
            }
        } else {
            llSiteRealData.setVisibility(View.GONE);
        }
        // For example 5 rows give a folded list of rows 0 and 1, with the folded adapter built on
        // first use; 2 rows or fewer skip this and the full list is bound with the button hidden.
        if (mSiteSectionDataInfos.size() > FOLD_SIZE_REAL) {
            showSmallRealData.clear();
            for (int i = 0; i < FOLD_SIZE_REAL; i++) {
                showSmallRealData.add(mSiteSectionDataInfos.get(i));
            }
            if (smallRealAdapter == null) {
                smallRealAdapter = new SensorDataAdapter(getContext(), showSmallRealData);
            } else {
                smallRealAdapter.notifyDataSetChanged();
            }
        }
        if (sensorDataAdapter == null) {
            sensorDataAdapter = new SensorDataAdapter(getContext(), mSiteSectionDataInfos);
        } else {
            sensorDataAdapter.notifyDataSetChanged();
        }
        // initRealQualityAreaHeight picks the full or folded adapter from isExpandNew, so a
        // refresh keeps the user's current fold state.
        if (mSiteSectionDataInfos.size() > FOLD_SIZE_REAL) {
            initRealQualityAreaHeight();
        } else {
            lvSiteRealInfo.setAdapter(sensorDataAdapter);
            tvExpandCollepsNew.setVisibility(View.GONE);
        }
    }
    @Override
    public void gotoVideo(WaterSite currWaterSite, List<PT_DeviceDetails> data) {
        // The video page is started only when BCLClickUtils.isFastClick returns true.
        if (BCLClickUtils.isFastClick()) {
            Intent intent = new Intent(getActivity(), MfrmVideoPlayActivity.class);
            Bundle bundle = new Bundle();
            StringBuilder stringBuilder = new StringBuilder();
            // Joins the non-empty alarm type captions with single spaces, so captions A, empty and
            // B give A B; missing alarm content or an empty type list gives an empty alarm type.
            if (contentBean == null || contentBean.getAlarmTypeList().isEmpty()) {
                currWaterSite.setAlarmType("");
            } else {
                for (int i = 0; i < contentBean.getAlarmTypeList().size(); i++) {
                    if (contentBean.getAlarmTypeList().get(i) == null ||
                            StringUtils.isEmpty(contentBean.getAlarmTypeList().get(i).getStationAlarmTypeCaption())) {
                        continue;
                    }
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(" ");
                        stringBuilder = stringBuilder.append(contentBean.getAlarmTypeList().get(i).getStationAlarmTypeCaption());
                    } else {
                        stringBuilder = stringBuilder.append(contentBean.getAlarmTypeList().get(i).getStationAlarmTypeCaption());
                    }
                }
                currWaterSite.setAlarmType(stringBuilder.toString());
            }
            // The site, now carrying its alarm text, and the device list go as serializable
            // extras, so the device list object has to be serializable.
            bundle.putSerializable("mapPoints", currWaterSite);
            bundle.putSerializable("deviceDetails", (Serializable) data);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
    @Override
    public void gotoPictureActivity() {
        if (BCLClickUtils.isFastClick()) {
            Intent intent = new Intent(getActivity(), HSHistoryPictureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("waterSite", currWaterSite);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
    @Override
    public void showRealtimeWaterQuality(List<ResponseSiteSectionDataInfo.ContentBean> waterQualityData) {
        // Null or empty data leaves the rows already shown untouched.
        if (waterQualityData == null || waterQualityData.isEmpty()) {
            BCLLog.e("显示获取水质数据失败................waterQualityData == null || waterQualityData.isEmpty()");
            return;
        }
        showWaterQualityData.clear();
        showSmallWaterQualityData.clear();
        showWaterQualityData.addAll(waterQualityData);
        // For example 12 rows fill the folded list with the first 9; 9 rows or fewer skip folding,
        // and the full list is bound with the expand button hidden.
        if (waterQualityData.size() > FOLD_SIZE) {
            for (int i = 0; i < FOLD_SIZE; i++) {
                showSmallWaterQualityData.add(waterQualityData.get(i));
            }
            // Each adapter is built once over its shared list and then only notified; both send
            // item taps back here through the delegate.
            if (smallAdapter == null) {
                smallAdapter = new WaterDataAdapter(getContext(), showSmallWaterQualityData);
                smallAdapter.setDelegate(this);
            } else {
                smallAdapter.notifyDataSetChanged();
            }
        }
        if (waterQualityAdapter == null) {
            waterQualityAdapter = new WaterDataAdapter(getContext(), showWaterQualityData);
            waterQualityAdapter.setDelegate(this);
        } else {
            waterQualityAdapter.notifyDataSetChanged();
        }
        if (waterQualityData.size() > FOLD_SIZE) {
            initWaterQualityAreaHeight();
        } else {
            nlvWaterQuality.setAdapter(waterQualityAdapter);
            tvExpandColleps.setVisibility(View.GONE);
        }
    }
    /**
     * Swaps the list adapter rather than filtering rows: the full adapter with the fold label when
     * expanded, the folded adapter with the expand label otherwise. It does nothing until the
     * folded adapter exists, which happens only after more than FOLD_SIZE_REAL rows have arrived.
     */
    private void initRealQualityAreaHeight() {
        if (sensorDataAdapter == null || lvSiteRealInfo == null || smallRealAdapter == null) {
            BCLLog.e("展开或折叠列表失败............sensorDataAdapter == null || lvSiteRealInfo == null || smallRealAdapter == null");
            return;
        }
        if (isExpandNew) {
            lvSiteRealInfo.setAdapter(sensorDataAdapter);
            tvExpandCollepsNew.setText(R.string.site_water_quality_info_fold);
        } else {
            lvSiteRealInfo.setAdapter(smallRealAdapter);
            tvExpandCollepsNew.setText(R.string.site_water_quality_info_expand);
        }
        tvExpandCollepsNew.setSelected(isExpandNew);
        tvExpandCollepsNew.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeView(List<ResponseSiteBasicInfo.ContentBean.StationAttributesBean> stationAttributes) {
        WaterSite waterSite = new WaterSite();
        waterSite.setStationAttributes(GsonUtils.toJson(stationAttributes));
        WaterAbilityBean waterAbilityBean = CheckVersionAbilityUtil.hasWaterQualityAbility(waterSite);
        if (waterAbilityBean != null) {
            hasWaterSpedFlowArea = waterAbilityBean.isWaterFlow();
            hasWaterLevelArea = waterAbilityBean.isWaterLevel();
            hasWaterRainArea = waterAbilityBean.isWaterRain();
            hasWaterQualityAbility = waterAbilityBean.isWaterQuality();
            hasWaterRealArea = waterAbilityBean.isWaterReal();
            hasWaterEvaporationArea = waterAbilityBean.isWaterEvaporation();
        }
        getWaterQualityData();
    }
    @Override
    public void setWaterRainStatus(List<ResponseSiteSectionDataInfo.ContentBean> info) {
        if (info == null) {
            BCLLog.e("HSRealSiteInfoFragment----------------info == null");
            return;
        }
        if (info.size() <= 0) {
            llWaterRain.setVisibility(View.GONE);
            return;
        }
        llWaterRain.setVisibility(View.VISIBLE);
        if (waterRainAdapter == null) {
            rvWaterRain.setLayoutManager(new StaggeredGridLayoutManager(ITEM_NUM, StaggeredGridLayoutManager.VERTICAL));
            waterRainAdapter = new WaterRainAdapter(R.layout.item_water_rain, info);
            rvWaterRain.setAdapter(waterRainAdapter);
        } else {
            waterRainAdapter.setWaterRain(info);
        }
    }

    @Override
    public void gotoHistory(WaterElement waterElement) {
        HSSiteInfoActivity hsSiteInfoActivity = (HSSiteInfoActivity) getActivity();
        if (hsSiteInfoActivity != null) {
            hsSiteInfoActivity.gotoHistory(waterElement);
        }
    }
    @Override
    public void showHistoryPicture(List<ResponseListPicture.ContentBean> historyPictures) {
        if (historyPictures == null) {
            BCLLog.e("historyPictures == null");
            return;
        }
        if (mContentBeans != null && !mContentBeans.isEmpty()) {
            mContentBeans.clear();
        }
        mContentBeans.addAll(historyPictures);
        if (mContentBeans == null || mContentBeans.isEmpty()) {
            llSitePictureData.setVisibility(View.GONE);
        } else {
            llSitePictureData.setVisibility(View.VISIBLE);
        }
        mPictureInfoAdapter.notifyDataSetChanged();
    }
    @Override
    public void setEvaporationData(YesterdatExtendsInfoResponse data) {
        if (data != null) {
            tvRainfallDataValue.setText(StringUtils.isEmpty(data.getRainfall()) ? StringUtils.getString(R.string.water_if_zero) : data.getRainfall());
            tvSiteEvaporationValue.setText(StringUtils.isEmpty(data.getEvaporation()) ? StringUtils.getString(R.string.water_if_zero) : data.getEvaporation());
            tvOverfallDataValue.setText(StringUtils.isEmpty(data.getOverFall()) ? StringUtils.getString(R.string.water_if_zero) : data.getOverFall());
            tvWaterReplenishmentValue.setText(StringUtils.isEmpty(data.getFillup()) ? StringUtils.getString(R.string.water_if_zero) : data.getFillup());
        }
    }
    @Override
    public void setEvaporationStyle(boolean hasStyle) {
        if (hasStyle) {
            llWaterExpor.setVisibility(View.VISIBLE);
        } else {
            llWaterExpor.setVisibility(View.GONE);
        }
    }
    /**
     * Same adapter swap as initRealQualityAreaHeight for the quality list, driven by isExpand and
     * needing smallAdapter, which exists only after more than FOLD_SIZE rows have arrived.
     */
    private void initWaterQualityAreaHeight() {
        if (waterQualityAdapter == null || nlvWaterQuality == null || smallAdapter == null) {
            BCLLog.e("展开或折叠列表失败............waterQualityAdapter == null || nlvWaterQuality == null || smallAdapter == null");
            return;
        }
        if (isExpand) {
            nlvWaterQuality.setAdapter(waterQualityAdapter);
            tvExpandColleps.setText(R.string.site_water_quality_info_fold);
        } else {
            nlvWaterQuality.setAdapter(smallAdapter);
            tvExpandColleps.setText(R.string.site_water_quality_info_expand);
        }
        tvExpandColleps.setSelected(isExpand);
        tvExpandColleps.setVisibility(View.VISIBLE);
    }
    @Override
    public void setAlarmStatus(List<ResponseSiteAlarm.ContentBean.AlarmTypeListBean> alarmTypes, ResponseSiteAlarm.ContentBean contentBean, boolean hasAlarm, String msgHead) {
        // With no alarm, the list passed in is cleared in place, or created when null, and gets
        // one no-alarm entry, so the alarm list always shows at least one row.
        if (hasAlarm) {
            txtEliminationAlarm.setVisibility(View.VISIBLE);
        } else {
            txtEliminationAlarm.setVisibility(View.GONE);
            if (alarmTypes == null) {
                alarmTypes = new ArrayList<>();
            }
            alarmTypes.clear();
            alarmTypes.add(new ResponseSiteAlarm.ContentBean.AlarmTypeListBean(getContext().getString(R.string.no_alarm)));
        }
        // Both values are kept for gotoVideo and alarmItemOnClick.
        this.alarms = alarmTypes;
        this.contentBean = contentBean;
        showAlarmList(alarmTypes, contentBean, msgHead);
    }
    /**
     * Builds the adapter on the first call; later calls push the new header text, rows and content
     * into the same adapter and redraw it.
     */
    private void showAlarmList(List<ResponseSiteAlarm.ContentBean.AlarmTypeListBean> alarmTypes, ResponseSiteAlarm.ContentBean alarmContent, String msgHead) {
        if (alarmAdapter == null) {
            alarmAdapter = new SiteAlarmAdapter(getViewContext(), alarmTypes, alarmContent, msgHead);
            alarmAdapter.setDelegate(this);
            lvAlarm.setAdapter(alarmAdapter);
        } else {
            alarmAdapter.setCaption(msgHead);
            alarmAdapter.upDataList(alarmTypes);
            alarmAdapter.upDataAlarm(alarmContent);
            alarmAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.txt_elimination_alarm) {
            // The eliminate button is visible only while setAlarmStatus reports an alarm; the
            // presenter handles the action.
            mPresenter.onClickEliminateAlarm();
        } else if (i == R.id.img_publish_alarm) {
            onClickPublishAlarm();
        } else if (i == R.id.img_video_play) {
            // Video preview needs its own permission, and the denial text comes from the auth
            // manager for that key.
            boolean canPlayVideo = AKAuthManager.getInstance().getUserAuthByKey("devVideoChannel:videoPreview");
            if (!canPlayVideo) {
                ToastUtils.showShort(AKAuthManager.getInstance().getNoAuthMessageByKey("devVideoChannel:videoPreview"));
                return;
            }
            ArrayList<WaterSite> waterSites = new ArrayList<>();
            waterSites.add(waterSite);
            mPresenter.getVideoInfo(waterSites);
        } else if (i == R.id.tv_expand_colleps) {
            // The expand button shows only once the folded list exists, so an empty list here
            // means the rows were cleared; the data is requested again instead of toggling.
            if (showWaterQualityData.isEmpty() || showSmallWaterQualityData.isEmpty()) {
                BCLLog.e(TAG, "水质数据信息为空了，再获取一次.........." + showWaterQualityData.size() + "/" + showSmallWaterQualityData.size());
                if (mPresenter == null) {
                    BCLLog.e(TAG, "水质数据信息为空了，再获取一次..........mPresenter == null");
                    return;
                }
                mPresenter.getWaterRealtimeQuality();
                return;
            }
            isExpand = !isExpand;
            initWaterQualityAreaHeight();
        } else if (i == R.id.tv_expand_colleps_new) {
            // Same rule for sensor rows, which an empty refresh clears; the sensor data is
            // requested again instead of toggling.
            if (mSiteSectionDataInfos.isEmpty() || showSmallRealData.isEmpty()) {
                BCLLog.e(TAG, "传感数据信息为空了，再获取一次.........." + mSiteSectionDataInfos.size() + "/" + showSmallRealData.size());
                if (mPresenter == null) {
                    BCLLog.e(TAG, "传感数据信息为空了，再获取一次..........mPresenter == null");
                    return;
                }
                mPresenter.getSiteSensorRealTimeDataById();
                return;
            }
            isExpandNew = !isExpandNew;
            initRealQualityAreaHeight();
        } else if (i == R.id.tv_expand_colleps_new_picture) {
            // The picture button opens the full history page instead of folding anything.
            gotoPictureActivity();
        }
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        onClickRefresh();
    }
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
    }
    @Override
    public void endRefresh() {
        if (refreshLayoutReal != null) {
            refreshLayoutReal.finishRefresh();
            refreshLayoutReal.finishLoadMore();
        }

    }
    @Override
    public void refreshSiteAddress(String siteAddress) {
        if (!TextUtils.isEmpty(siteAddress)) {
            txtSiteLocation.setText(siteAddress);
        } else {
            txtSiteLocation.setText(R.string.no_data);
        }
    }
    @Override
    public void showToast(int resourceID) {
        ToastUtils.showShort(resourceID);
    }
    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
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
    @Override
    public void itemOnClick(int position) {
        if (mPresenter != null) {
            mPresenter.itemOnClick(position);
        }
    }
    @Override
    public void alarmItemOnClick(int position) {
        if (mPresenter != null) {
            mPresenter.itemAlarmOnClick(position);
            if (alarms != null && contentBean != null) {
                mPresenter.getSiteAlarmList(alarms, contentBean);
            } else {
                ToastUtils.showShort(getResources().getString(R.string.alarm_get_fail_worn));
            }
        }
    }
}
