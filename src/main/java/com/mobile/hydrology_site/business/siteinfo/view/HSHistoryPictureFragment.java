/*
 * Shows one water site's historical pictures as a two-column grid that pages in as the user
 * scrolls, filtered by time range, device and picture type. The three filter tabs open popups, and
 * each confirm or reset writes the shared filter state (tempStartTime, tempEndTime, devIds, types;
 * stcds holds the site id) and calls getInspectionList with currentPage set to 1. The presenter
 * replies through showHistoryPicture, which replaces the list on page 1 and appends on later
 * pages. The device and picture-type tabs first ask the presenter for their options, and their
 * popups open only when showStationDevs or showDictValuesByType is called back. initViews uses the
 * views from bindViews and must set the time range before refresh() starts the first automatic
 * load.
 */
package com.mobile.hydrology_site.business.siteinfo.view;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.mobile.common.vo.RecodeFile;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_common.util.DateUtils;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.NewStationDevs;
import com.mobile.hydrology_site.bean.ResponseDictValuesByType;
import com.mobile.hydrology_site.bean.ResponseListPicture;
import com.mobile.hydrology_site.business.siteinfo.contract.HSSiteInfoContract;
import com.mobile.hydrology_site.business.siteinfo.presenter.HSHistoryPictureInfoPresenter;
import com.mobile.hydrology_site.business.siteinfo.view.adapter.PictureInfoAdapter;
import com.mobile.hydrology_site.web_manager.HSWebMacro;
import com.mobile.hydrology_site.wiget.PictureTypeWindows;
import com.mobile.hydrology_site.wiget.StationDevsWindows;
import com.mobile.wheel_view.time.AlarmTimeWidows;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dranonix.baselibrary.basemvp.MvpBaseFragment;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 历史图片
 */
public class HSHistoryPictureFragment extends MvpBaseFragment<HSHistoryPictureInfoPresenter> implements View.OnClickListener, HSSiteInfoContract.HSHistoryPictureInfoView, AlarmTimeWidows.TimePopWindowsDelegate, PictureTypeWindows.PictureTypeDelegate, StationDevsWindows.StationDevsDelegate {

    /**
     * Top bar that all three filter popups are anchored to.
     */
    private LinearLayout llIkTop;
    private LinearLayout llSelectTime;
    private TextView tvSelectTime;
    private ImageView ivSelectTime;
    private LinearLayout llDevsType;
    private TextView tvDevsType;
    private ImageView ivDevsType;
    private LinearLayout llPictureType;
    private TextView tvPictureType;
    private ImageView ivPictureType;
    private RecyclerView rvPicture;
    private SmartRefreshLayout smartRefreshLayout;
    private PictureInfoAdapter mPictureInfoAdapter;
    /**
     * Backing list handed to the adapter; it is only changed in place and then the adapter is
     * notified, and item clicks build the viewer's list from it.
     */
    private List<ResponseListPicture.ContentBean> mContentBeans = new ArrayList<>();
    /**
     * Replaced by each presenter reply; the popup's onShow marks the confirmed type in whatever
     * list is current.
     */
    private List<ResponseDictValuesByType.ContentBean> mContentByType = new ArrayList<>();
    /**
     * Replaced by each presenter reply; the popup's onShow marks entries whose devId is in devIds.
     */
    private List<NewStationDevs> mNewStationDevs = new ArrayList<>();


    /**
     * Last confirmed picture type; null means no type filter and nothing is marked when the popup
     * opens.
     */
    private ResponseDictValuesByType.ContentBean selectDictValueBean;

    /**
     * Both popups are built on the first presenter reply and reused after that.
     */
    private PictureTypeWindows mPictureTypeWindows;
    private StationDevsWindows mStationDevsWindows;

    /**
     * Built on the first tap on the time tab, then only shown or dismissed.
     */
    private AlarmTimeWidows alarmTimeWidows;



    /**
     * startTime and endTime are set once in initShowTime in "yyyy-MM-dd HH:mm" form; the temp
     * fields add ":00" seconds and are what the query and the time popup use.
     */
    public String startTime = "";
    public String endTime = "";
    private String tempStartTime = "";
    public String tempEndTime = "";
    /**
     * With 0, the default range starts at 00:00 today.
     */
    private int startDaysAgo = 0;//开始时间默认前几天

    /**
     * Pages count from 1; every refresh and filter change resets to 1. A reply shorter than
     * pageSize (18) marks the end of data.
     */
    private Integer currentPage = 1;
    private Integer pageSize = 18;


    List<String> devIds = new ArrayList<>();//根据 devId查询设备
    List<String> stcds = new ArrayList<>();//每个站点 仅有一个唯一的str_id
    List<String> types = new ArrayList<>();//根据type查询图片属于那个种类

    private static final int ITEM_NUM = 2;//默认每行两列
    private WaterSite currWaterSite;


    /**
     * Puts the site into the arguments under "currWaterSite", the key initViews reads back.
     */
    public static HSHistoryPictureFragment getInstance(WaterSite currWaterSite) {
        HSHistoryPictureFragment historyPictureFragment = new HSHistoryPictureFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("currWaterSite", currWaterSite);
        historyPictureFragment.setArguments(bundle);
        return historyPictureFragment;
    }

    @Override
    protected HSHistoryPictureInfoPresenter createPresenter(Bundle savedInstanceState) {
        return new HSHistoryPictureInfoPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.fragment_h_s_history_picture;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        llIkTop = (LinearLayout) findViewById(R.id.ll_ik_top);

        llSelectTime = (LinearLayout) findViewById(R.id.ll_select_time);
        tvSelectTime = (TextView) findViewById(R.id.tv_select_time);
        ivSelectTime = (ImageView) findViewById(R.id.iv_select_time);

        //设备
        llDevsType = (LinearLayout) findViewById(R.id.ll_devs_type);
        tvDevsType = (TextView) findViewById(R.id.tv_devs_type);
        ivDevsType = (ImageView) findViewById(R.id.iv_devs_type);

        //图片类型
        llPictureType = (LinearLayout) findViewById(R.id.ll_picture_type);
        tvPictureType = (TextView) findViewById(R.id.tv_picture_type);
        ivPictureType = (ImageView) findViewById(R.id.iv_picture_type);


        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rvPicture = (RecyclerView) findViewById(R.id.rv_picture);
        // Vertical staggered grid with ITEM_NUM (2) columns.
        rvPicture.setLayoutManager(new StaggeredGridLayoutManager(ITEM_NUM, StaggeredGridLayoutManager.VERTICAL));
        // The adapter keeps a reference to mContentBeans, so showHistoryPicture only needs
        // notifyDataSetChanged.
        mPictureInfoAdapter = new PictureInfoAdapter(R.layout.item_history_picture, mContentBeans);
        mPictureInfoAdapter.setPictureData(1);//表示 HSHistoryPictureFragment的传值
        rvPicture.setAdapter(mPictureInfoAdapter);
        // Shown while mContentBeans is empty.
        mPictureInfoAdapter.setEmptyView(R.layout.picture_layout_empty);


        // All three filter tabs start in the inactive style.
        setViewState(false, ivDevsType, llDevsType, tvDevsType);
        setViewState(false, ivPictureType, llPictureType, tvPictureType);
        setViewState(false, ivSelectTime, llSelectTime, tvSelectTime);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // Only the time tab opens its popup at once; the other two wait for a presenter reply.
        llSelectTime.setOnClickListener(this);
        llPictureType.setOnClickListener(this);
        llDevsType.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Assumes arguments were set by getInstance.
        currWaterSite = (WaterSite) getArguments().getSerializable("currWaterSite");

        // With no strId the method ends here, so no time range, refresh listeners, first load or
        // item clicks are set up.
        if (currWaterSite.getStrId() == null){
            BCLLog.e("   currWaterSite.getStrId() == null");
            return;
        }

        // An empty strId leaves stcds empty, so the query then carries no site id.
        if (currWaterSite != null && !TextUtils.isEmpty(currWaterSite.getStrId())) {
            stcds.add(currWaterSite.getStrId());
        }

        // Must come before refresh(), because autoRefresh queries with tempStartTime and
        // tempEndTime.
        initShowTime();//初始化显示时间
        isWifiConnected(getContext());

        refresh();
        onClickPicture();
    }


    private void refresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes showHistoryPicture clear the list before adding the reply.
                currentPage = 1;
                getInspectionList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the stored "isError" value is 0, the increment is undone and the same page
                // is asked for again. For example, with currentPage 2, a value of 0 requests page
                // 2 and any other value requests page 3.
                int isError = SPUtils.getInstance().getInt("isError");
                currentPage++;
                if (isError == 0) {
                    currentPage--;
                }
                getInspectionList();
            }
        });
        rvPicture.scrollToPosition(0);
        // Fires onRefresh above, which makes the first request.
        smartRefreshLayout.autoRefresh();

        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在内容不满一页时禁止上拉加载
    }

    /**
     * RecodeFile代表每一个图片
     * RecordFilesBuffer代表所有图片列表
     */
    private void onClickPicture() {
        // Each tap converts every loaded picture, not just the tapped one, so the viewer opens at
        // index position and can page through the rest.
        mPictureInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<RecodeFile> RecordFilesBuffer = new ArrayList<>();
                for (int i = 0; i < mContentBeans.size(); i++) {
                    RecodeFile file = new RecodeFile();
                    file.setStrImage(mContentBeans.get(i).getUrl());//图片绝对路径
                    file.setiFileType(1);
                    // Only the date part of the time string is reformatted as "yyyy-MM-dd".
                    Date date = DateUtils.parse(mContentBeans.get(i).getTime(), "yyyy-MM-dd");//时间格式转换
                    String strStartDate = DateUtils.format(date, "yyyy-MM-dd");
                    // Keeps everything from the first space, the space included, so a time of the
                    // form "date hh:mm" gives " hh:mm" and the name reads "devName( hh:mm)". The
                    // time string must contain a space, or substring(-1) throws.
                    String strStartTime = mContentBeans.get(i).getTime().substring(mContentBeans.get(i).getTime().indexOf(" "));//获取大图下面的时间显示
                    file.setStrFileName(mContentBeans.get(i).getDevName() + "(" + strStartTime + ")");
                    file.setStrStartDate(strStartDate);//yyyy-MM-dd
                    file.setStrStartTime(strStartTime);
                    RecordFilesBuffer.add(file);
                }
                ARouter.getInstance()
                        .build("/hydrology_set/HSImgDetailsActivity")
                        .withBoolean("isFromHistoryPic", true)
                        .withSerializable("RecordFiles", (Serializable) RecordFilesBuffer)
                        .withInt("index", position)//获取当前点击的列表ID(position)
                        .withInt("tag", 2)
                        .navigation(getContext());
            }
        });
    }


    /**
     * 判断当前wifi是否连接
     */
    public boolean isWifiConnected(Context context) {
        // Returns false for a null context or when there is no Wi-Fi NetworkInfo; otherwise it
        // returns that network's isAvailable().
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    /*========================================MVP========================================*/
    @Override
    public Context getViewContext() {
        // Returns the hosting activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void showToast(String info) {
        ToastUtils.showShort(info);
    }

    @Override
    public void showHistoryPicture(List<ResponseListPicture.ContentBean> picture) {

        // A null reply changes nothing and leaves the refresh and load-more indicators running;
        // RefreshLayout() is the method that stops them without data.
        if (picture == null) {
            return;
        }
        // A page shorter than pageSize (18) is taken as the last one and stops further load-more;
        // a full page (of a new filter too) enables it again.
        smartRefreshLayout.setNoMoreData(picture.size() < pageSize);

        // Both are finished because the reply may answer either a pull-to-refresh or a load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        //注意刷新细节
        if (currentPage == 1) {
            //刷新清空一下
            mContentBeans.clear();
        }

        // Example: a first page of 18 followed by a load-more page of 5 leaves 23 items, and
        // load-more is turned off.
        mContentBeans.addAll(picture);
        mPictureInfoAdapter.notifyDataSetChanged();

    }

    @Override
    public void showDictValuesByType(List<ResponseDictValuesByType.ContentBean> picture) {
        // The popup was built with the first list, so later replies reach it only through update
        // in onShow.
        this.mContentByType = picture;
        // Only the picture-type tab is shown as active while its popup is up.
        setViewState(true, ivPictureType, llPictureType, tvPictureType);
        setViewState(false, ivSelectTime, llSelectTime, tvSelectTime);
        setViewState(false, ivDevsType, llDevsType, tvDevsType);

        // Later calls toggle the popup, and every tap on the tab still goes through a presenter
        // request first, even the one that closes it.
        if (mPictureTypeWindows == null) {
            mPictureTypeWindows = (PictureTypeWindows) new XPopup.Builder(getContext())
                    .atView(llIkTop)//依附于顶部栏，内部会自动判断在上方或者下方显示
                    .maxHeight(SizeUtils.dp2px(350))
                    .autoDismiss(Boolean.TRUE)
                    .autoOpenSoftInput(Boolean.TRUE)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                            // Sets page to TRUE on each entry whose sId equals the confirmed
                            // type's sId, then pushes the list into the popup; entries are only
                            // ever set to TRUE here.
                            if (selectDictValueBean == null) {
                                return;
                            }
                            if (null != mContentByType && mContentByType.size() > 0) {
                                for (ResponseDictValuesByType.ContentBean bean : mContentByType) {
                                    if (null == bean) {
                                        continue;
                                    }
                                    if (selectDictValueBean.getSId().equals(bean.getSId())) {
                                        bean.setPage(Boolean.TRUE);
                                    }
                                }
                                mPictureTypeWindows.update(mContentByType);
                            }


                        }

                        @Override
                        public void onDismiss() {
                            setViewState(false, ivPictureType, llPictureType, tvPictureType);
                        }
                    }).asCustom(new PictureTypeWindows(getContext(), mContentByType, HSWebMacro.CI_XPOPUP_SHOW_DIRECTION_TOP));
            ((PictureTypeWindows) mPictureTypeWindows).setPictureTypeDelegate(this);
            mPictureTypeWindows.show();
        } else {
            if (mPictureTypeWindows.isShow()) {
                mPictureTypeWindows.dismiss();
                setViewState(false, ivPictureType, llPictureType, tvPictureType);
            } else {
                ((PictureTypeWindows) mPictureTypeWindows).setPictureTypeDelegate(this);
                mPictureTypeWindows.show();
            }
        }
    }

    @Override
    public void showStationDevs(List<NewStationDevs> listStationDevs) {
        // Replaces the device list shown on the next onShow; only the device tab is shown as
        // active.
        this.mNewStationDevs = listStationDevs;
        setViewState(true, ivDevsType, llDevsType, tvDevsType);
        setViewState(false, ivPictureType, llPictureType, tvPictureType);
        setViewState(false, ivSelectTime, llSelectTime, tvSelectTime);

        // Same build-once-then-toggle pattern as the picture-type popup.
        if (mStationDevsWindows == null) {
            mStationDevsWindows = (StationDevsWindows) new XPopup.Builder(getContext())
                    .atView(llIkTop)//依附于顶部栏，内部会自动判断在上方或者下方显示
                    .maxHeight(SizeUtils.dp2px(350))
                    .autoDismiss(Boolean.TRUE)
                    .autoOpenSoftInput(Boolean.TRUE)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                            if (mNewStationDevs == null) {
                                return;
                            }
                            for (NewStationDevs devs : mNewStationDevs) {
                                if (devs == null) {
                                    continue;
                                }
                                // Marks as selected each device whose devId is among the currently
                                // applied devIds.
                                for (int i = 0; i < devIds.size(); i++) {
                                    if (TextUtils.equals(devIds.get(i), devs.getDevId())) {
                                        devs.setSelect(true);
                                    }
                                }
                            }
                            mStationDevsWindows.update(mNewStationDevs);
                        }

                        @Override
                        public void onDismiss() {
                            setViewState(false, ivDevsType, llDevsType, tvDevsType);
                        }
                    }).asCustom(new StationDevsWindows(getContext(), listStationDevs, HSWebMacro.CI_XPOPUP_SHOW_DIRECTION_TOP));
            ((StationDevsWindows) mStationDevsWindows).setStationDevsDelegate(this);
            mStationDevsWindows.show();
        } else {
            if (mStationDevsWindows.isShow()) {
                mStationDevsWindows.dismiss();
                setViewState(false, ivDevsType, llDevsType, tvDevsType);
            } else {
                ((StationDevsWindows) mStationDevsWindows).setStationDevsDelegate(this);
                mStationDevsWindows.show();
            }
        }
    }

    /**
     * Stops both loading indicators without touching the list.
     */
    @Override
    public void RefreshLayout() {
        //结束加载刷新
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // The time tab marks itself active, clears the others, and builds its popup on first use.
        if (id == R.id.ll_select_time) {
            setViewState(true, ivSelectTime, llSelectTime, tvSelectTime);
            setViewState(false, ivPictureType, llPictureType, tvPictureType);
            setViewState(false, ivDevsType, llDevsType, tvDevsType);

            if (alarmTimeWidows == null) {
                alarmTimeWidows = (AlarmTimeWidows) new XPopup.Builder(getContext())
                        .atView(llIkTop)//依附于顶部栏，内部会自动判断在上方或者下方显示
                        .autoDismiss(Boolean.TRUE)
                        .autoOpenSoftInput(Boolean.TRUE)
                        .setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onShow() {
                                // Preloads the popup with the applied range (seconds included)
                                // whenever both ends are set.
                                if (!TextUtils.isEmpty(tempEndTime) && !TextUtils.isEmpty(tempStartTime)) {
                                    alarmTimeWidows.setmTime(tempStartTime, tempEndTime);
                                }
                            }

                            @Override
                            public void onDismiss() {
                                setViewState(false, ivSelectTime, llSelectTime, tvSelectTime);
                            }
                        }).asCustom(new AlarmTimeWidows(getContext()));
                // The default start offset is given before the popup is first shown.
                alarmTimeWidows.setStartDaysAgo(startDaysAgo);
                alarmTimeWidows.setDelegate(this);
                alarmTimeWidows.show();
            } else {
                // A second tap while the popup is open closes it and resets the tab style.
                if (alarmTimeWidows.isShow()) {
                    alarmTimeWidows.dismiss();
                    setViewState(false, ivSelectTime, llSelectTime, tvSelectTime);
                } else {
                    alarmTimeWidows.setDelegate(this);
                    alarmTimeWidows.show();
                }
            }
        } else if (id == R.id.ll_picture_type) {
            if (mPresenter != null) {
                // The popup appears only when the presenter calls showDictValuesByType; with no
                // presenter the tap does nothing.
                mPresenter.getDictValuesByType();
            }
        } else if (id == R.id.ll_devs_type) {
            if (mPresenter != null) {
                // The presenter looks up devices for the current site and answers via
                // showStationDevs.
                mPresenter.getStationDevs(currWaterSite);
            }
        }
    }

    /*========================================初始化时间========================================*/

    private void initShowTime() {
        // The start is startDaysAgo days back at 00:00 and the end is today at 23:59; with 0 both
        // fall on today.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -startDaysAgo);

        startTime = DateUtils.format(calendar.getTime(), "yyyy-MM-dd") + " 00:00";
        endTime = DateUtils.format(new Date(), "yyyy-MM-dd") + " 23:59";
        showTime(startTime, endTime);
        tempStartTime = startTime + ":00";
        tempEndTime = endTime + ":00";
    }

    /**
     * Turns two "yyyy-MM-dd HH:mm" strings into "MM-dd HH:mm" joined by the divider string; if
     * either fails to parse, the label stays as it was.
     */
    private void showTime(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat formatNew = new SimpleDateFormat("MM-dd HH:mm");
        try {
            String sDateNew = formatNew.format(format.parse(startTime));
            String eDateNew = formatNew.format(format.parse(endTime));
            tvSelectTime.setText(sDateNew + " " + getResources().getString(R.string.ik_inspection_list_time_divide) + " " + eDateNew);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * The active and inactive styles differ in icon, background, text colour (blue or white) and
     * bottom margin (0 or 9dp). A NotFoundException or an IllegalStateException, such as
     * getResources on a detached fragment, is caught and leaves the view partly styled.
     */
    private void setViewState(boolean active, ImageView iv, LinearLayout ll, TextView tv) {
        try {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll.getLayoutParams();
            if (active) {
                iv.setImageResource(R.drawable.use_img_selected);
                params.setMargins(SizeUtils.dp2px(8), SizeUtils.dp2px(9), 0, SizeUtils.dp2px(0));
                ll.setPadding(SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8), 0);
                ll.setBackgroundResource(R.drawable.ik_top_open_bg);
                tv.setTextColor(getResources().getColor(R.color.blue));
            } else {
                iv.setImageResource(R.drawable.use_img_unselect);
                params.setMargins(SizeUtils.dp2px(8), SizeUtils.dp2px(9), 0, SizeUtils.dp2px(9));
                ll.setPadding(SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8), 0);
                ll.setBackgroundResource(R.drawable.ik_top_close_bg);
                tv.setTextColor(getResources().getColor(R.color.white));
            }
            ll.setLayoutParams(params);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            Log.e("setViewState", "" + e);
        }
    }

    /*========================================数据请求========================================*/
    private void getInspectionList() {
        if (mPresenter == null) {
            BCLLog.i("mPresenter == null");
            return;
        }
        // Sends all shared filter state; the end time goes before the start time in this call.
        mPresenter.queryHistoryPicture(currentPage, tempEndTime, tempStartTime, devIds, pageSize, stcds, types);
    }


    /*========================================监听事件========================================*/
    @Override
    public void onClickFilterConfirm(String startTime, String endTime) {
        // The parameters hide the startTime and endTime fields, so only the temp fields and the
        // label change. A start later than the end shows a toast and keeps the old range and the
        // open popup.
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
        currentPage = 1;
        getInspectionList();
    }

    /**
     * 选择时间判断
     */
    private boolean checkTimeRange(String startTime, String endTime) {
        // Returns true only when the start is strictly later than the end; equal times pass, and a
        // string that fails to parse also passes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date startDate = simpleDateFormat.parse(startTime);
            Date endDate = simpleDateFormat.parse(endTime);
            return startDate.getTime() > endDate.getTime() ? Boolean.TRUE : Boolean.FALSE;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Boolean.FALSE;
    }

    @Override
    public void onPictureTypeConfirm(ResponseDictValuesByType.ContentBean valuesBean) {
        // The popup closes even for a null choice, but only a non-null one changes the filter and
        // reloads.
        if (mPictureTypeWindows != null && mPictureTypeWindows.isShow()) {
            mPictureTypeWindows.dismiss();
            setViewState(false, ivPictureType, llPictureType, tvPictureType);
        }

        if (valuesBean != null && tvPictureType != null) {
            selectDictValueBean = valuesBean;
            tvPictureType.setText(valuesBean.getLabel());
            types.clear();
            // At most one type code is ever sent.
            types.add(selectDictValueBean.getSCode());
            currentPage = 1;
            getInspectionList();
        }
    }

    @Override
    public void onPictureTypeReset() {
        // The filter is cleared even without a view, but the reload only happens when the label
        // view exists.
        if (mPictureTypeWindows != null && mPictureTypeWindows.isShow()) {
            mPictureTypeWindows.dismiss();
            setViewState(false, ivPictureType, llPictureType, tvPictureType);
        }
        selectDictValueBean = null;
        types.clear();
        if (tvPictureType == null) {
            return;
        }
        tvPictureType.setText(R.string.inspection_add_picture_type);
        currentPage = 1;
        getInspectionList();
    }

    @Override
    public void onStationDevsConfirm(List<NewStationDevs> listDevices) {
        if (mStationDevsWindows != null && mStationDevsWindows.isShow()) {
            mStationDevsWindows.dismiss();
            setViewState(false, ivDevsType, llDevsType, tvDevsType);
        }
        if (listDevices == null || tvDevsType == null) {
            return;
        }
        // Joins device captions with commas, so captions A, B and C give "A,B,C". An empty
        // selection leaves the default label and sends an empty devIds.
        StringBuilder typeName = new StringBuilder();
        List<String> devIdsNew = new ArrayList<>();
        for (int i = 0; i < listDevices.size(); i++) {
            if (i == listDevices.size() - 1) {
                typeName.append(listDevices.get(i).getDevCaption());
            } else {
                typeName.append(listDevices.get(i).getDevCaption() + ",");
            }
            devIdsNew.add(listDevices.get(i).getDevId());
        }

        // devIds is replaced with a new list rather than filled in place, so the popup's next
        // onShow compares against the new ids.
        devIds = devIdsNew;

        tvDevsType.setText(TextUtils.isEmpty(typeName.toString()) ? StringUtils.getString(R.string.inspection_add_devs_type) : typeName.toString());
        currentPage = 1;
        getInspectionList();
    }

    @Override
    public void onStationDevsReset() {
        if (mStationDevsWindows != null && mStationDevsWindows.isShow()) {
            mStationDevsWindows.dismiss();
            setViewState(false, ivDevsType, llDevsType, tvDevsType);
        }
        // Cleared in place; the devices popup then marks nothing on its next show.
        devIds.clear();

        if (tvDevsType == null) {
            return;
        }

        tvDevsType.setText(R.string.inspection_add_devs_type);
        currentPage = 1;
        getInspectionList();
    }

}
