/*
 * Shows a refreshable list of monitoring sites that can be filtered by area, site type and search
 * text, and switched between water-level, rainfall and water-quality views. bindViews asks the
 * presenter for the switchable types, and the reply in showSwitchTypeByType sets currentDataType
 * and the list columns through changeDataListByDataType, then makes the first load through
 * getSiteList. The presenter reads the filters back through getSearchStr, getComDevice and
 * getSiteType, and delivers results through setSiteList, setTypeList and setNoData. Two popups
 * share the same item-click handler and are told apart by selectIndex. Selected sites can be sent
 * on to the alarm-publishing screen.
 */
package com.mobile.hydrology_site.business.sitelist.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_common.util.CommonUtil;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.ComDevice;
import com.mobile.hydrology_site.bean.ResponseDictValuesByType;
import com.mobile.hydrology_site.bean.ResponseSiteType;
import com.mobile.hydrology_site.business.siteinfo.view.crumbs.HSCrumbsAreaListWindows;
import com.mobile.hydrology_site.business.sitelist.contract.HSSiteListContract;
import com.mobile.hydrology_site.business.sitelist.presenter.HSSiteListPresenter;
import com.mobile.hydrology_site.util.KeybordS;
import com.mobile.bcwprivacy.utils.StatusBarUtil;
import com.dranonix.tiandyui.view.CircleProgressBarView;
import com.mobile.hydrology_site.wiget.refresh.BGANormalRefreshViewHolder;
import com.mobile.hydrology_site.wiget.refresh.BGARefreshLayout;
import com.dranonix.baselibrary.baseutil.BCLDensityUtil;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Route path by which ARouter opens this screen.
 */
@Route(path = "/hydrology_site/HSSiteListActivity")
public class HSSiteListActivity extends HCBaseActivity<HSSiteListPresenter> implements HSSiteListContract.HSSiteListView, HSCrumbsAreaListWindows.CrumbsAreaListDlgDelegate,
        AdapterView.OnItemClickListener, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, SiteListAdapter.SiteInfoListAdapterDelegate, TextView.OnEditorActionListener {
    private ImageView imgBack;
    private ImageView imgRight;
    private TextView txtTitle;
    private RelativeLayout rlArea;
    private TextView txtArea;
    private ImageView imgAreaArraw;
    private RelativeLayout rlRivers;
    private TextView txtRivers;
    private ImageView imgRivers;
    private RelativeLayout rlType;
    private TextView txtType;
    private ImageView imgType;
    private SiteSelectTypeAdapter siteSelectTypeAdapter;
    private View bottomBgRl;
    private View bgViewTitle;
    private ImageView imgSiteSelectAll;
    private ListView listview;
    private List<WaterSite> waterSiteList;
    private SiteListAdapter siteListAdapter;
    /**
     * True while every site in waterSiteList is marked selected through the toggle; setSiteList
     * clears it for each new list, and isSelectAll() keeps it in step with the toggle icon.
     */
    private boolean isSelectAll;
    /**
     * Set to 3 when the site-type popup is opened and to 4 when the title popup is opened. Both
     * popups use a list with the id type_listview and this activity as listener, so onItemClick
     * relies on this value to know which popup was tapped.
     */
    private int selectIndex;
    private CircleProgressBarView circleProgressBarView;
    private ImageView imgSearchSite;
    private EditText editText;
    private TextView tvColumn1;
    private TextView tvColumn2;
    private TextView tvAddress;
    /**
     * These values are passed to SiteListAdapter and to the presenter to say which kind of list is
     * shown.
     */
    public static int TYPE_DATA_LIST_WATER_LEVEL = 1;      //水位数据列表
    public static int TYPE_DATA_LIST_RAINFALL = 2;         //降雨数据列表
    public static int TYPE_DATA_LIST_WATER_QUALITY = 3;    //水质数据列表

    /**
     * Decides both the column headers and whether getSiteList calls the water-quality fetch or the
     * general site fetch.
     */
    private int currentDataType = TYPE_DATA_LIST_WATER_LEVEL;   //当前数据类型
    private TextView txtNoData;
    private TextView imgPublishAlarm;
    private BGARefreshLayout bgaRefreshLayout;
    //选择类型列表
    private List<ResponseSiteType.ContentBean> typeList;
    //选择的类型
    private ResponseSiteType.ContentBean selectType;
    /**
     * Caption of the last chosen site type; setTypeList uses it to mark the same entry again when
     * a new type list arrives.
     */
    private String selectTypeName;
    private PublishAlarmSelectTypeAdapter alarmSelectTypeAdapter;
    private PopupWindow siteTypePopupWindow;
    /**
     * Assigned by initTypeWindow and again by initCaseWindow, so after bindViews it refers to the
     * title popup's list.
     */
    private ListView siteTypeListView;
    private HSCrumbsAreaListWindows crumbsAreaListWindows;
    private ComDevice comDevice;
    private RelativeLayout rlTopSite;
    private ImageView imgSiteType;
    private PopupWindow siteCasePopupWindow;
    /**
     * Options for the title popup, built in showSwitchTypeByType; in these beans sCode holds the
     * display title, not a code.
     */
    private List<ResponseDictValuesByType.ContentBean> typeNewList;
    /**
     * Display title (sCode) of the last chosen title option, used to mark it again when the
     * options are rebuilt.
     */
    private String selectNewTypeName;
    /**
     * Number of title options; showPopuwindow sizes the title popup at 55dp per row. It stays 2
     * until options arrive.
     */
    private int count = 2;
    private ResponseDictValuesByType.ContentBean newSelectType;

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.site_list_activity;
    }

    @Override
    protected HSSiteListPresenter createPresenter(Bundle savedInstanceState) {
        return new HSSiteListPresenter();
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // From KitKat on, content is laid out behind a transparent status bar that uses dark
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window localWindow = getWindow();
            localWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            localWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
            StatusBarUtil.StatusBarLightMode(this);
        }
        txtTitle = findViewById(R.id.txt_title);
        // Water-level title shown until the switchable types arrive and replace it.
        txtTitle.setText(StringUtils.getString(R.string.main_tab_site) + StringUtils.getString(R.string.site_btn_hydrological_title));

        imgRight = findViewById(R.id.img_right);
        imgBack = findViewById(R.id.img_go_back);
        imgSearchSite = findViewById(R.id.img_search_site);
        rlArea = findViewById(R.id.rl_area);
        txtArea = findViewById(R.id.txt_area);
        imgAreaArraw = findViewById(R.id.img_area_arraw);
        rlRivers = findViewById(R.id.rl_rivers);
        txtRivers = findViewById(R.id.txt_rivers);
        imgRivers = findViewById(R.id.img_rivers);
        rlType = findViewById(R.id.rl_type);
        txtType = findViewById(R.id.txt_type);
        imgType = findViewById(R.id.img_type);
        imgSiteSelectAll = findViewById(R.id.img_site_select_all);
        listview = findViewById(R.id.listview);
        circleProgressBarView = findViewById(R.id.site_list_circle_progress);
        editText = findViewById(R.id.edit_search);
        bottomBgRl = findViewById(R.id.bg_view);
        bgViewTitle = findViewById(R.id.bg_view_title);
        txtNoData = findViewById(R.id.txt_no_data);
        imgPublishAlarm = findViewById(R.id.img_publish_alarm);
        tvColumn1 = findViewById(R.id.tv_column_1);
        tvColumn2 = findViewById(R.id.tv_column_2);
        tvAddress = findViewById(R.id.tv_address);

        imgSiteType = findViewById(R.id.img_site_type);

        imgSiteType.setVisibility(View.VISIBLE);
        rlTopSite = findViewById(R.id.rl_top_site);

        // The reply arrives in showSwitchTypeByType, which also starts the first site list load.
        if (null != mPresenter)
            mPresenter.getSwitchSiteType();

        // These popup setups create siteSelectTypeAdapter and alarmSelectTypeAdapter, which must
        // exist before showSwitchTypeByType or setTypeList fills them.
        initRefresh();
        initTypeWindow();
        initCaseWindow();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        // 为BGARefreshLayout设置代理
        bgaRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_site_list_refresh);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Pull-to-refresh gestures come back to onBGARefreshLayoutBeginRefreshing below.
        bgaRefreshLayout.setDelegate(this);

    }

    @Override
    public void showProgressBar() {
        if (circleProgressBarView != null)
            circleProgressBarView.showProgressBar();
    }

    @Override
    public void hideProgressBar() {
        if (circleProgressBarView != null)
            circleProgressBarView.hideProgressBar();
    }

    @Override
    public void setNoData(boolean isShow) {
        if (isShow) {
            txtNoData.setVisibility(View.VISIBLE);
        } else {
            txtNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSwitchTypeByType(List<ResponseDictValuesByType.ContentBean> typeList) {
        // With no types, only a toast is shown: no title option is built and no site list is
        // loaded.
        if (typeList == null || typeList.isEmpty()) {
            showToast(R.string.get_site_list_failed);
        } else {
            // Each kept entry becomes a new bean carrying only a display title in sCode (site
            // label plus the type title). An entry with an unrecognised code is still added, with
            // no sCode.
            List<ResponseDictValuesByType.ContentBean> contentList = new ArrayList<>();
            for (int i = 0; i < typeList.size(); i++) {
                ResponseDictValuesByType.ContentBean bean = new ResponseDictValuesByType.ContentBean();
                if (!StringUtils.isEmpty(typeList.get(i).getSValue()) && !StringUtils.isEmpty(typeList.get(i).getSCode())) {
                    // Entries whose sValue is "0" are dropped. Entries with an empty sValue or
                    // sCode are skipped as well. For example [WATER_REGIME "1", RAINFALL "0",
                    // WATER_QUALITY "1"] gives two options, water level and water quality, so
                    // count becomes 2.
                    if (typeList.get(i).getSValue().equals("0")) {
                        continue;
                    }
                    if ("WATER_QUALITY".equals(typeList.get(i).getSCode()))
                        bean.setSCode(StringUtils.getString(R.string.main_tab_site) + StringUtils.getString(R.string.site_btn_water_type_title));
                    else if ("RAINFALL".equals(typeList.get(i).getSCode()))
                        bean.setSCode(StringUtils.getString(R.string.main_tab_site) + StringUtils.getString(R.string.site_btn_rain_title));
                    else if ("WATER_REGIME".equals(typeList.get(i).getSCode()))
                        bean.setSCode(StringUtils.getString(R.string.main_tab_site) + StringUtils.getString(R.string.site_btn_hydrological_title));
                    contentList.add(bean);
                }
            }
            // contentList is never null, so this is empty only when every entry was filtered out.
            this.typeNewList = contentList;
            if (this.typeNewList == null || this.typeNewList.isEmpty()) {
                BCLLog.d("typeNewList == null || typeNewList.isEmpty()");
            } else {
                // The previously chosen option is marked again if it still exists; otherwise the
                // first option is marked.
                boolean isSelect = false;
                for (ResponseDictValuesByType.ContentBean bean : typeNewList) {
                    if (selectNewTypeName != null && selectNewTypeName.equals(bean.getSCode())) {
                        bean.setSelect(true);
                        isSelect = true;
                    }
                }
                if (!isSelect) {
                    typeNewList.get(0).setSelect(true);
                }
                // The title always starts from the first option, even when a different option was
                // marked above.
                txtTitle.setText(typeNewList.get(0).getSCode());
                count = typeNewList.size();
                // The data type comes from a substring check on that title, with water quality
                // tested first. For example, a first option built from WATER_QUALITY contains
                // site_btn_water_type_title and selects the water-quality columns.
                // changeDataListByDataType then replaces the title with the matching "_new"
                // string.
                if (txtTitle.getText().toString().contains(StringUtils.getString(R.string.site_btn_water_type_title))) {
                    currentDataType = TYPE_DATA_LIST_WATER_QUALITY;
                    changeDataListByDataType(StringUtils.getString(R.string.site_btn_water_type_title_new));
                } else if (txtTitle.getText().toString().contains(StringUtils.getString(R.string.site_btn_hydrological_title))) {
                    currentDataType = TYPE_DATA_LIST_WATER_LEVEL;
                    changeDataListByDataType(StringUtils.getString(R.string.site_btn_hydrological_title_new));
                } else if (txtTitle.getText().toString().contains(StringUtils.getString(R.string.site_btn_rain_title))) {
                    currentDataType = TYPE_DATA_LIST_RAINFALL;
                    changeDataListByDataType(StringUtils.getString(R.string.site_btn_rain_title_new));
                }
                // The load runs after currentDataType is set, so getSiteList chooses the right
                // presenter fetch.
                getSiteList();

                siteSelectTypeAdapter.updateList(typeNewList);
                siteSelectTypeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * All clicks go to onClick. The title text and its arrow icon both open the title popup.
     */
    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        imgSiteSelectAll.setOnClickListener(this);
        rlArea.setOnClickListener(this);
        rlRivers.setOnClickListener(this);
        rlType.setOnClickListener(this);
        imgSearchSite.setOnClickListener(this);
        editText.setOnEditorActionListener(this);
        imgRight.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgPublishAlarm.setOnClickListener(this);
        txtTitle.setOnClickListener(this);
        imgSiteType.setOnClickListener(this);
    }

    /**
     * Builds the title popup. Its height of two 55dp rows is only an initial value, because
     * showPopuwindow resets it to count rows each time it opens.
     */
    private void initCaseWindow() {
        /*** 创建popupWindow布局 ***/
        getLayoutInflater();
        View inflatView = LayoutInflater.from(this).inflate(R.layout.popup_type_list, null);
        /*** 修改popupWindow布局 ***/
        siteTypeListView = inflatView.findViewById(R.id.type_listview);
        siteSelectTypeAdapter = new SiteSelectTypeAdapter(this);
        siteTypeListView.setAdapter(siteSelectTypeAdapter);
        siteTypeListView.setOnItemClickListener(this);
        /*** 为选择对话框设置数据 ***/
        siteCasePopupWindow = new PopupWindow(inflatView);
        // A transparent background drawable together with focusable lets the popup take touches
        // and the back key.
        siteCasePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        siteCasePopupWindow.setWidth(ScreenUtils.getScreenWidth());
        siteCasePopupWindow.setHeight(BCLDensityUtil.dip2px(this, 55) * 2);
        siteCasePopupWindow.setFocusable(true);
        siteCasePopupWindow.setOutsideTouchable(false);
        // On dismiss, the dim overlay behind the title popup is hidden and the arrow icon goes
        // back to pointing down.
        siteCasePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgViewTitle.setVisibility(View.GONE);
                imgSiteType.setImageResource(R.drawable.site_down_foreground);
            }
        });
    }

    /**
     * Builds the site-type popup, one third of the screen tall plus 25dp, backed by
     * alarmSelectTypeAdapter.
     */
    private void initTypeWindow() {
        /*** 创建popupWindow布局 ***/
        getLayoutInflater();
        View inflatView = LayoutInflater.from(this).inflate(R.layout.popup_type_list, null);
        /*** 修改popupWindow布局 ***/
        siteTypeListView = inflatView.findViewById(R.id.type_listview);
        alarmSelectTypeAdapter = new PublishAlarmSelectTypeAdapter(this);
        siteTypeListView.setAdapter(alarmSelectTypeAdapter);
        siteTypeListView.setOnItemClickListener(this);
        /*** 为选择对话框设置数据 ***/
        siteTypePopupWindow = new PopupWindow(inflatView);
        siteTypePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        siteTypePopupWindow.setWidth(ScreenUtils.getScreenWidth());
        siteTypePopupWindow.setHeight(ScreenUtils.getScreenHeight() / 3 + BCLDensityUtil.dip2px(this, 25));
        siteTypePopupWindow.setFocusable(true);
        siteTypePopupWindow.setOutsideTouchable(false);
        siteTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // While no specific type is chosen (the label still shows the default text), the
                // label returns to the normal colour.
                if (txtType.getText().toString().equals(getResources().getString(R.string.site_type))) {
                    setSelectTextColor();
                }
                bottomBgRl.setVisibility(View.GONE);
                imgType.setImageResource(R.mipmap.img_site_arraw_down);
            }
        });
    }

    /**
     * The search box text, which the presenter reads when it searches.
     */
    @Override
    public String getSearchStr() {
        return editText.getText().toString();
    }

    /**
     * Stops both the pull-to-refresh indicator and the load-more indicator.
     */
    @Override
    public void endRefersh() {
        bgaRefreshLayout.endRefreshing();
        bgaRefreshLayout.endLoadingMore();
    }

    /**
     * @param waterSiteList 站点列表
     */
    @Override
    public void setSiteList(List<WaterSite> waterSiteList) {
        // A null list only shows the empty state; the previous list and adapter stay as they were.
        if (waterSiteList == null) {
            setNoData(true);
            return;
        }
        // A new list clears the select-all state, because its items have their own selection
        // flags.
        this.waterSiteList = waterSiteList;
        isSelectAll = false;
        if (waterSiteList.size() == 0) {
            setNoData(true);
        } else {
            setNoData(false);
        }
        imgSiteSelectAll.setImageResource(R.mipmap.img_site_no_select);
        // The adapter is created on the first non-null list, using the data type current at that
        // moment; later lists reuse it.
        if (siteListAdapter == null) {

            siteListAdapter = new SiteListAdapter(this, waterSiteList, currentDataType);
            listview.setAdapter(siteListAdapter);
            siteListAdapter.setDelegate(this);
        } else {
            siteListAdapter.updateList(waterSiteList);
            siteListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Shows one of the two popups under view. type 3 is the site-type popup, type 4 is the title
     * popup, and count matters only for type 4.
     */
    public void showPopuwindow(View view, PopupWindow popupWindow, int type, int count) {
        if (type == 3) {
            bottomBgRl.setVisibility(View.VISIBLE);
            if (typeList == null) {
                typeList = new ArrayList<>();
            }
            // The site-type popup is limited to three quarters of the screen height when its list
            // is already at least that tall.
            if (popupWindow.getContentView().findViewById(R.id.type_listview).getHeight() >= (ScreenUtils.getScreenHeight() * 3 / 4)) {
                popupWindow.setHeight(ScreenUtils.getScreenHeight() * 3 / 4);
            }
        } else if (type == 4) {
            bgViewTitle.setVisibility(View.VISIBLE);
            if (this.typeNewList == null) {
                this.typeNewList = new ArrayList<>();
            }
            // The title popup gets one 55dp row per option; for example count 3 gives 165dp.
            popupWindow.setHeight(BCLDensityUtil.dip2px(this, 55) * count);
        }
        // Drops down under the anchor view, shifted 1 pixel to the right.
        popupWindow.showAsDropDown(view, 1, 0);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_site_select_all) {
            // When the list is null or empty there is nothing to toggle. Otherwise setSiteList has
            // already created siteListAdapter, so the notify below has an adapter to use.
            if (waterSiteList == null || waterSiteList.size() == 0) {
                return;
            }
            // Flips every site's flag to the opposite of the current select-all state, then syncs
            // the icon and the flag through isSelectAll.
            if (isSelectAll) {
                for (WaterSite s : waterSiteList) {
                    s.setSelected(false);
                }
                isSelectAll(false);
            } else {
                for (WaterSite s : waterSiteList) {
                    s.setSelected(true);
                }
                isSelectAll(true);

            }
            siteListAdapter.notifyDataSetChanged();

            if (null != mPresenter) {
                mPresenter.onClickSelectAll();
            }
        } else if (v.getId() == R.id.rl_area) {//区域
            // The area popup is built once with XPopup, anchored below rlArea, with a maximum
            // height of 3/5 of the screen minus 51dp. Later clicks only show or dismiss it and
            // recolour the label.
            if (crumbsAreaListWindows == null) {
                crumbsAreaListWindows = (HSCrumbsAreaListWindows) new XPopup.Builder(this)
                        .atView(rlArea)  // 设置依附于的View
                        .popupPosition(PopupPosition.Bottom)//设置位置
                        .maxHeight((ScreenUtils.getScreenHeight() - BCLDensityUtil.dip2px(this, 51)) * 3 / 5)
                        .autoDismiss(true)
                        .autoOpenSoftInput(true)
                        .setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        })
                        .asCustom(new HSCrumbsAreaListWindows(this, false));
                crumbsAreaListWindows.setDelegate(this);
                crumbsAreaListWindows.show();
                txtArea.setTextColor(getResources().getColor(R.color.blue));
                imgAreaArraw.setImageResource(R.mipmap.img_site_arraw_up);
            } else {
                if (crumbsAreaListWindows.isShow()) {
                    crumbsAreaListWindows.dismiss();
                    txtArea.setTextColor(getResources().getColor(R.color.optiontext_color));
                    imgAreaArraw.setImageResource(R.mipmap.img_site_arraw_down);
                } else {
                    crumbsAreaListWindows.setDelegate(this);
                    crumbsAreaListWindows.show();
                    txtArea.setTextColor(getResources().getColor(R.color.blue));
                    imgAreaArraw.setImageResource(R.mipmap.img_site_arraw_up);
                }

            }


        } else if (v.getId() == R.id.rl_type) {//类型
            // The site-type popup opens anchored to rlArea. The presenter is told about the click
            // whether the popup opened or closed.
            if (!siteTypePopupWindow.isShowing()) {
                selectIndex = 3;
                resetTextColor(3);
                imgType.setImageResource(R.mipmap.img_site_arraw_up);
                showPopuwindow(rlArea, siteTypePopupWindow, selectIndex, 2);
            } else {
                siteTypePopupWindow.dismiss();
            }

            if (null != mPresenter) {
                mPresenter.onClickType();
            }

        } else if (v.getId() == R.id.img_search_site) {//搜索
            // The keyboard is closed first, then the presenter searches with the current data
            // type.
            KeybordS.closeKeybord(editText, this);
            if (null != mPresenter) {
                mPresenter.onClickSearch(currentDataType);
            }
        } else if (v.getId() == R.id.img_right) {//今日降水
            if (null != mPresenter)
                mPresenter.onClickToRainList();
        } else if (v.getId() == R.id.img_go_back) {//返回
            finish();
        } else if (v.getId() == R.id.img_publish_alarm) {//发布预警
            // Only sites marked selected are sent to the alarm screen, and at least one is needed.
            // The user must also hold the publishAlarm permission key before navigating.
            if (null == waterSiteList || waterSiteList.size() == 0) {
                showToast(R.string.please_select_site);
                return;
            }

            ArrayList<WaterSite> waterSites = new ArrayList<>();
            for (int i = 0; i < waterSiteList.size(); i++)
                if (waterSiteList.get(i).isSelected())
                    waterSites.add(waterSiteList.get(i));
            if (waterSites.size() == 0) {
                showToast(R.string.please_select_site);
                return;
            }
            //判断是否有权限
            if (!AKAuthManager.getInstance().getUserAuthByKey("hydrometricStation:publishAlarm")) {
                showToast(R.string.no_operate_permissions);
                return;
            }

            // The selected sites go to the alarm screen as a Serializable ArrayList under the key
            // "waterSites".
            ARouter.getInstance().build("/hydrology_site/HSPushAlarmActivity")
                    .withSerializable("waterSites", waterSites)
                    .navigation(this);
        } else if (v.getId() == R.id.txt_title || v.getId() == R.id.img_site_type) {
            // Rapid repeated taps are ignored, so the popup is not toggled twice in a row.
            if (CommonUtil.isContinuousClick()) {
                return;
            }
            if (!siteCasePopupWindow.isShowing()) {
                selectIndex = 4;
                imgSiteType.setImageResource(R.drawable.site_up_foreground);
                showPopuwindow(rlTopSite, siteCasePopupWindow, selectIndex, count);
            } else {
                siteCasePopupWindow.dismiss();
            }
        }
    }

    /**
     * Switches the column headers, title and currentDataType from a title string. Only the
     * water-level and rainfall "_new" strings are matched exactly, so any other non-empty text
     * takes the water-quality branch, which hides both value columns and shows the address column.
     */
    private void changeDataListByDataType(String titleName) {
        if (StringUtils.isEmpty(titleName)){
            showToast(R.string.get_site_list_failed);
        } else if (StringUtils.getString(R.string.site_btn_hydrological_title_new).equals(titleName)) {//水位站
            if (tvColumn1.getVisibility() == View.GONE)
                tvColumn1.setVisibility(View.VISIBLE);
            if (tvColumn2.getVisibility() == View.GONE)
                tvColumn2.setVisibility(View.VISIBLE);
            if (tvAddress.getVisibility() == View.VISIBLE)
                tvAddress.setVisibility(View.GONE);
            tvColumn1.setText(R.string.water_level);
            tvColumn2.setText(R.string.site_label_warning_water_level);
            txtTitle.setText(StringUtils.getString(R.string.site_btn_hydrological_title_new));
            currentDataType = TYPE_DATA_LIST_WATER_LEVEL;
        } else if (StringUtils.getString(R.string.site_btn_rain_title_new).equals(titleName)) {//雨量站
            if (tvColumn1.getVisibility() == View.GONE)
                tvColumn1.setVisibility(View.VISIBLE);
            if (tvColumn2.getVisibility() == View.GONE)
                tvColumn2.setVisibility(View.VISIBLE);
            if (tvAddress.getVisibility() == View.VISIBLE)
                tvAddress.setVisibility(View.GONE);
            tvColumn1.setText(R.string.site_label_6_hour_rainfall);
            tvColumn2.setText(R.string.site_label_24_hour_rainfall);
            txtTitle.setText(StringUtils.getString(R.string.site_btn_rain_title_new));
            currentDataType = TYPE_DATA_LIST_RAINFALL;
        } else {//水质站
            if (tvColumn1.getVisibility() == View.VISIBLE)
                tvColumn1.setVisibility(View.GONE);
            if (tvColumn2.getVisibility() == View.VISIBLE)
                tvColumn2.setVisibility(View.GONE);
            if (tvAddress.getVisibility() == View.GONE)
                tvAddress.setVisibility(View.VISIBLE);
            txtTitle.setText(StringUtils.getString(R.string.site_btn_water_type_title_new));
            currentDataType = TYPE_DATA_LIST_WATER_QUALITY;
        }
        // The adapter is told the new type so its rows match the headers.
        if (null != siteListAdapter)
            siteListAdapter.changeDataListByDataType(currentDataType);

    }

    /**
     * Highlights the label for the filter at index (1 area, 2 river, 3 type, 4 title); other
     * values do nothing.
     */
    private void resetTextColor(int index) {
        switch (index) {
            case 1:
                txtArea.setTextColor(getResources().getColor(R.color.blue));
                break;
            case 2:
                txtRivers.setTextColor(getResources().getColor(R.color.blue));
                break;
            case 3:
                txtType.setTextColor(getResources().getColor(R.color.blue));
                break;
            case 4:
                txtTitle.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For the site-type popup, the tapped entry is flagged and remembered for getSiteType.
        // Choosing the "all types" caption puts back the default label and colour.
        if (selectIndex == 3) {
            setSelectTextColor();
            if (parent.getId() == R.id.type_listview) {//类型选择
                siteTypePopupWindow.dismiss();
                typeList.get(position).setSelect(true);
                selectType = typeList.get(position);
                selectTypeName = selectType.getCaption();
                txtType.setTextColor(getResources().getColor(R.color.optiontext_color));
                if (selectTypeName.equals(this.getResources().getString(R.string.allType))) {
                    txtType.setTextColor(getResources().getColor(R.color.optiontext_color));
                    txtType.setText(R.string.site_type);
                } else {
                    txtType.setTextColor(getResources().getColor(R.color.site_title_select_text_color));
                    txtType.setText(typeList.get(position).getCaption());
                }
                imgType.setImageResource(R.mipmap.img_site_arraw_down);
            }
        } else {
            if (selectIndex == 4) {//站点类型
                if (parent.getId() == R.id.type_listview) {//类型选择
                    siteCasePopupWindow.dismiss();
                    // With no options the handler returns early, so no search is made.
                    if (typeNewList == null || typeNewList.isEmpty()) {
                        BCLLog.d("typeNewList == null || typeNewList.isEmpty()");
                        return;
                    }
                    // Only options with the same display title as the tapped one are marked
                    // selected. Entries with an empty sCode keep their old flag.
                    for (int i = 0; i < typeNewList.size(); i++) {
                        if (typeNewList.get(i) != null && !StringUtils.isEmpty(typeNewList.get(i).getSCode())) {
                            if (typeNewList.get(i).getSCode().equals(typeNewList.get(position).getSCode())) {
                                typeNewList.get(i).setSelect(true);
                            } else {
                                typeNewList.get(i).setSelect(false);
                            }
                        }
                    }
                    newSelectType = typeNewList.get(position);
                    selectNewTypeName = newSelectType.getSCode();
                    // The tapped option's display title drives the column switch.
                    changeDataListByDataType(selectNewTypeName);
                    imgSiteType.setImageResource(R.drawable.site_down_foreground);
                }
            }

        }

        // After a selection in either popup, the list is searched again with the current data
        // type.
        if (null != mPresenter) {
            mPresenter.onClickSearch(currentDataType);
        }
    }

    /**
     * Area filter for the presenter; null means no area is chosen, as set by onAreaListReset.
     */
    @Override
    public ComDevice getComDevice() {
        return comDevice;
    }


    /**
     * Chosen site type for the presenter; null until one is picked in the type popup.
     */
    @Override
    public ResponseSiteType.ContentBean getSiteType() {
        return selectType;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Stores the site types and marks the one matching selectTypeName. If none matches, the first
     * entry is marked instead.
     */
    @Override
    public void setTypeList(List<ResponseSiteType.ContentBean> typeList) {
        if (typeList == null)
            return;
        this.typeList = typeList;
        boolean isSelect = false;
        for (ResponseSiteType.ContentBean bean : typeList) {
            if (bean.getCaption().equals(selectTypeName)) {
                bean.setSelect(true);
                isSelect = true;
            }
        }
        if (!isSelect) {
            this.typeList.get(0).setSelect(true);
        }
        alarmSelectTypeAdapter.updateList(this.typeList);
        alarmSelectTypeAdapter.notifyDataSetChanged();
    }


    /**
     * Returns true without asking the presenter for more rows.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return true;
    }

    /**
     * Pull-to-refresh reloads the list for the current data type.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (null != mPresenter) {
            mPresenter.onClickRefersh(currentDataType);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the area popup reference so it is rebuilt if needed.
        if (crumbsAreaListWindows != null)
            crumbsAreaListWindows = null;
    }

    private void setSelectTextColor() {
        txtType.setTextColor(getResources().getColor(R.color.optiontext_color));
    }

    /**
     * Used both by the select-all click and through the contract, so the toggle icon and the flag
     * stay in step.
     */
    @Override
    public void isSelectAll(boolean isSelectAll) {
        if (isSelectAll) {
            imgSiteSelectAll.setImageResource(R.mipmap.img_pt_devicelist_check_selected);
        } else {
            imgSiteSelectAll.setImageResource(R.mipmap.img_site_no_select);
        }
        this.isSelectAll = isSelectAll;
    }

    /**
     * Called by SiteListAdapter when a row is tapped; the presenter opens the detail for that
     * site.
     */
    @Override
    public void onClickItem(WaterSite info) {
        if (null != mPresenter)
            mPresenter.onClickToSiteInfo(info);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event is null for IME actions, which is why it is checked before use. A hardware
        // search key also triggers the search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            if (null != mPresenter) {
                mPresenter.onClickSearch(currentDataType);
            }
            // The keyboard is closed and true is returned, so the editor does not handle the
            // action again.
            KeybordS.closeKeybord(editText, this);
            return true;
        }
        return false;
    }

    @Override
    public void showToast(int msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onAreaListConfirm(List<ComDevice> comDevices) {
        // Only the first confirmed device is used. An empty or null list just closes the popup and
        // keeps the current filter.
        if (crumbsAreaListWindows != null && crumbsAreaListWindows.isShow()) {
            crumbsAreaListWindows.dismiss();
        }
        txtArea.setTextColor(getResources().getColor(R.color.optiontext_color));
        imgAreaArraw.setImageResource(R.mipmap.img_site_arraw_down);
        if (comDevices != null && comDevices.size() > 0) {
            ComDevice device = comDevices.get(0);
            if (device == null)
                return;
            if (txtArea == null)
                return;
            txtArea.setText(device.getCaption());
            txtArea.setTextColor(getResources().getColor(R.color.blue));
            this.comDevice = device;
            // The area becomes the new filter and the list is reloaded.
            getSiteList();
        }
    }

    @Override
    public void onAreaListReset() {
        if (crumbsAreaListWindows != null && crumbsAreaListWindows.isShow()) {
            crumbsAreaListWindows.dismiss();
        }
        txtArea.setTextColor(getResources().getColor(R.color.optiontext_color));
        imgAreaArraw.setImageResource(R.mipmap.img_site_arraw_down);
        txtArea.setText(getString(R.string.publish_alarm_area));
        this.comDevice = null;
        getSiteList();
    }

    /**
     * Water quality uses its own presenter fetch; water level and rainfall share getSiteList.
     */
    private void getSiteList() {
        if (null == mPresenter)
            return;
        if (currentDataType == TYPE_DATA_LIST_WATER_QUALITY) {
            mPresenter.getWaterQualityList();
        } else {
            mPresenter.getSiteList();
        }
    }

    @Override
    public void onAreaListWindowDismiss() {
        if (getResources().getString(R.string.publish_alarm_area).equals(txtArea.getText().toString())) {
            txtArea.setTextColor(getResources().getColor(R.color.optiontext_color));
        } else {
            txtArea.setTextColor(getResources().getColor(R.color.blue));
        }
        imgAreaArraw.setImageResource(R.mipmap.img_site_arraw_down);
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
