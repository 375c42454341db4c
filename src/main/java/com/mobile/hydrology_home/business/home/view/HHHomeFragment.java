/*
 * Shows the home screen: an auto-playing image banner above a grid of feature menus, with taps
 * routed to a host-supplied delegate. Each time the fragment resumes or becomes visible again, it
 * rebuilds the menu list from SlidingMenuUtil. checkModel sets each entry's support flag from
 * plugin and permission data, then dealMenu keeps only supported entries and adjusts them for the
 * user's platform type. For some inspection and alarm entries, checkModel also starts background
 * count requests. Their callbacks write badge text into the shared menus field and redraw the
 * grid. onItemClick reads the same field by position to decide where to navigate.
 */
package com.mobile.hydrology_home.business.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.bean.ProjectControlInfo;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.hydrology_common.provider.IInspectionService;
import com.mobile.hydrology_common.web.CMWebMacro;
import com.mobile.hydrology_home.R;
import com.mobile.hydrology_home.bean.Menu;
import com.mobile.hydrology_home.business.home.contract.HHHomeContract;
import com.mobile.hydrology_home.business.home.presenter.HHHomePresenter;
import com.mobile.hydrology_home.business.home.view.adapter.MainHomeMenuAdapter;
import com.mobile.hydrology_home.util.SlidingMenuUtil;
import com.mobile.hydrology_home.web_manager.HHWebMacro;
import com.mobile.hydrology_home.wiget.xbanner.XBanner;
import com.mobile.hydrology_home.wiget.xbanner.entity.XBannerBean;
import com.mobile.router_manager.arouterservice.IAlarmJudgementService;
import com.mobile.router_manager.response_listener.HCBaseResponseListener;
import com.dranonix.baselibrary.basemvp.MvpBaseFragment;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the MVP view for HHHomePresenter and as the grid's own item-click listener.
 */
public class HHHomeFragment extends MvpBaseFragment<HHHomePresenter> implements HHHomeContract.HHHomeView, AdapterView.OnItemClickListener {

    private XBanner xBanner;
    private GridView gridView;
    /**
     * Supplied by the host through setDelegate; while it is null, taps on supported menus do
     * nothing.
     */
    private HHHomeDelegete hhHomeDelegete;
    /**
     * Last list built by dealMenu, shared by onItemClick (position lookup) and setMenuCountInfo
     * (badge updates); it can be null when dealMenu found no data.
     */
    private List<Menu> menus;
    /**
     * A user whose platform type equals this value takes the EASY branch in dealMenu; any other
     * value takes the other branch.
     */
    private final static int PLATFORM_TYPE_EASY7 = 0;
    /**
     * Created on the first menu build and reused afterwards, so later rebuilds only swap its list.
     */
    private MainHomeMenuAdapter mainHomeMenuAdapter;


    public void setDelegate(HHHomeDelegete delegate) {
        this.hhHomeDelegete = delegate;
    }


    @Override
    protected HHHomePresenter createPresenter(Bundle savedInstanceState) {
        return new HHHomePresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.home_fragment;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        xBanner = (XBanner) findViewById(R.id.main_home_banner);
        gridView = (GridView) findViewById(R.id.gv_main_home_menu);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The banner uses only the three bundled images from getBanner, so it needs no network or
        // user data.
        initBanner(getBanner());
    }


    /**
     * 初始化界面Banner数据项数据
     */
    private List<XBannerBean> getBanner() {
        // List order sets the slide order in the banner.
        List<XBannerBean> mData = new ArrayList<>();
        mData.add(new XBannerBean(R.mipmap.img_main_banner1));
        mData.add(new XBannerBean(R.mipmap.img_main_banner2));
        mData.add(new XBannerBean(R.mipmap.img_main_banner3));
        return mData;
    }

    /***
     * 初始化xBanner
     */
    protected void initBanner(List<XBannerBean> xBannerBeans) {
        // Without data or the banner view, the banner is left unconfigured and never starts
        // playing.
        if (null == xBannerBeans || xBanner == null) {
            LogUtils.e("xBannerBeans == null || xBanner == null");
            return;
        }
        //设置为自动播放
        xBanner.setAutoPlayAble(true);
        //设置指示点显示模式:如果总数为1，不显示
        xBanner.setShowIndicatorOnlyOne(false);
        xBanner.setIsClipChildrenMode(true);// 影响Viewpager的缓存模式
        xBanner.setBannerData(R.layout.xbanner_item_image, xBannerBeans);
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // 加载图片
                RequestOptions options = RequestOptions
                        .bitmapTransform(new RoundedCorners(6)).override(view.getWidth(), view.getHeight());
                Glide.with(view.getContext())
                        .load(((XBannerBean) model).getXBannerUrl())
                        .apply(options)
                        .into((ImageView) view);
            }
        });
        // Playback starts only after the data and the image loader are both set.
        xBanner.startAutoPlay();
    }

    @Override
    public void onResume() {
        // Menus are rebuilt on every resume so permission changes show up; if no user is stored,
        // the previous menus and grid stay as they were.
        super.onResume();
        //获取用户信息
        AKUser user = AKUserUtils.getUserInfo(mContext);
        if (user == null) {
            LogUtils.e("user == null");
            return;
        }
        menus = dealMenu(user);
        initMenuView(menus);
    }


    protected void initMenuView(List<Menu> menus) {
        // A null or empty list leaves the grid showing whatever it last had.
        if (menus == null || menus.size() <= 0) {
            LogUtils.e("menuList == null || menuList.size() <= 0");
            return;
        }

        // Null and unsupported entries are dropped into a fresh list, so the adapter never holds
        // the caller's list object.
        List<Menu> menuList = new ArrayList<>();
        for (int i = 0; i < menus.size(); i++) {
            if (menus.get(i) != null) {
                if (menus.get(i).isSuppt())
                    menuList.add(menus.get(i));
            }
        }
        // The first build attaches the adapter; later builds push the new list into it and ask the
        // grid to redraw.
        if (mainHomeMenuAdapter == null) {
            //初始化菜单
            mainHomeMenuAdapter = new MainHomeMenuAdapter(getContext(), menuList);
            gridView.setAdapter(mainHomeMenuAdapter);
        } else {
            mainHomeMenuAdapter.updateList(menuList);
            mainHomeMenuAdapter.notifyDataSetChanged();
        }
    }


    /***
     * 处理界面菜单 获取显示和处理的数据源
     */
    private List<Menu> dealMenu(AKUser user) {
        // 菜单数据源
        List<Menu> menuValue = SlidingMenuUtil.getMenuAll();
        // Holds the entries that survive filtering; the returned list becomes the menus field.
        List<Menu> menus = new ArrayList<>();
        // Runs before filtering so every support flag is current; it may also start asynchronous
        // badge-count requests that later report back through setMenuCountInfo.
        checkModel(menuValue);

        // Returning null here makes the caller's initMenuView log and leave the grid unchanged.
        if (user == null || menuValue == null || menuValue.size() <= 0) {
            LogUtils.e("user == null || menus == null || menus.size() <= 0");
            return null;
        }
        for (int i = 0; i < menuValue.size(); i++) {
            if (menuValue.get(i) != null) {
                if (menuValue.get(i).isSuppt())
                    menus.add(menuValue.get(i));
            }
        }

        // On non-EASY platforms, a menu built with 2000 and true is appended and marked supported,
        // so it always appears last in the grid.
        if (user.getPlatformType() != PLATFORM_TYPE_EASY7) {
            Menu menu = new Menu(2000, true);
            menu.setSuppt(true);
            menus.add(menu);
        } else { // EASY平台集成
            // Removal goes through the iterator because removing from the list inside this loop
            // would throw ConcurrentModificationException. Afterwards, only this branch saves the
            // trimmed list locally.
            Iterator<Menu> item = menus.iterator();
            while (item.hasNext()) {
                Menu menu = item.next();
                if (menu == null) {
                    continue;
                }
                int type;
                type = menu.getType();
                // 如果满足这三种类型，即从集合中去除
                if (1005 == type ||
                        1004 == type ||
                        1006 == type) {
                    item.remove();
                }
            }
            // 保存配置菜单信息
            SlidingMenuUtil.saveLocalMenuList(menus, getContext());
        }
        // Every entry returned here is non-null and supported, so its positions match the
        // adapter's filtered list, which onItemClick relies on.
        return menus;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Does the same rebuild as onResume, for when the fragment is shown again through hide and
        // show, which does not trigger onResume.
        if (!hidden) {
            AKUser user = AKUserUtils.getUserInfo(getContext());
            if (user == null) {
                BCLLog.e("user == null");
                return;
            }
            menus = dealMenu(user);
            initMenuView(menus);
        }
    }


    private void checkModel(List<Menu> menus) {
        // Maps plugin id to module info for the current user; some branches check only that a key
        // exists, others also require isEnable.
        HashMap<String, ProjectControlInfo.ContentBean.MoudleListBean> pluginInfo = AKUserUtils.getSuppotModels(mContext);
        // Each matching branch overwrites the menu's support flag; a menu whose plugin id matches
        // no branch keeps the flag it already had.
        for (int i = 0; i < menus.size(); i++) {
            Menu menu = menus.get(i);
            // 实时视频
            if (menu.getPluginId().equals(HHWebMacro.TdPluginVideoView)) {
                menu.setSuppt(true);
            }
            // 录像回放
            else if (menu.getPluginId().equals(HHWebMacro.TdPluginRec)) {
                menu.setSuppt(true);
            }
            //设备端录像查看
            else if (menu.getPluginId().equals(HHWebMacro.TdPluginDeviceFileServer)) {
                menu.setSuppt(true);
            }
            else if(menu.getPluginId().equals(HHWebMacro.TdPluginPersonManage)){
                //权限表id，拿到pluginId
                if ((pluginInfo.containsKey(HHWebMacro.TdPluginAccessManage) && pluginInfo.get(HHWebMacro.TdPluginAccessManage).isEnable())
                        || (pluginInfo.containsKey(HHWebMacro.TdPluginFaceSearch) && pluginInfo.get(HHWebMacro.TdPluginFaceSearch).isEnable()))
                {
                    // Person management is enabled when the access-management or face-search
                    // plugin is present and enabled; otherwise it is cleared below.
                    menu.setSuppt(true);
                }else
                {
                    menu.setSuppt(false);
                }
            }
            // 车辆管理
            else if(menu.getPluginId().equals(HHWebMacro.TdPluginCar)){
                //权限表id，拿到pluginId
                if ((pluginInfo.containsKey(HHWebMacro.TdPluginAccessManage) && pluginInfo.get(HHWebMacro.TdPluginAccessManage).isEnable())
                        || (pluginInfo.containsKey(HHWebMacro.TdPluginVehiclequery) && pluginInfo.get(HHWebMacro.TdPluginVehiclequery).isEnable()))
                {
                    // Vehicle management follows the same rule, using access management or vehicle
                    // query as the enabling plugin.
                    menu.setSuppt(true);
                }else
                {
                    menu.setSuppt(false);
                }
            }
            // 访客管理
            else if(menu.getPluginId().equals(HHWebMacro.TdPluginVisiter)){
                menu.setSuppt(true);
            }
            // 门磁管理
            else if(menu.getPluginId().equals(HHWebMacro.TdPluginDoorManage)){
                menu.setSuppt(true);
            }
            else if(menu.getPluginId().equals(HHWebMacro.TdPluginHomePage)){
                // For these plugin ids, presence in the map is enough; the isEnable flag is not
                // consulted.
                menu.setSuppt(pluginInfo.containsKey(HHWebMacro.TdPluginHomePage));
            }
            else if(menu.getPluginId().equals(HHWebMacro.TdPluginSLManage)){
                menu.setSuppt(pluginInfo.containsKey(HHWebMacro.TdPluginSLManage));
            }
            // 水情管理
            else if(menu.getPluginId().equals(HHWebMacro.TdPluginWaterRegime)){
                menu.setSuppt(pluginInfo.containsKey(HHWebMacro.TdPluginWaterRegime));
            }
            //巡检 --> 上报
            else if(menu.getPluginId().equals("inspection_process:apply")) {
                // Each inspection entry needs both the parent inspection menu right and its own
                // action key.
                boolean parentAuth = AKAuthManager.getInstance().getMenuAuthById("inspection_process");
                boolean childAuth = AKAuthManager.getInstance().getUserAuthByKey("inspection_process:apply");
                menu.setSuppt(parentAuth && childAuth);
            }
            //巡检 --> 派单
            else if(menu.getPluginId().equals("inspection_process:dispatch")) {
                boolean parentAuth = AKAuthManager.getInstance().getMenuAuthById("inspection_process");
                boolean childAuth = AKAuthManager.getInstance().getUserAuthByKey("inspection_process:dispatch");
                menu.setSuppt(parentAuth && childAuth);
                // The pending-order count is requested only when both rights are granted; the
                // badge is filled in later from the response.
                if (parentAuth && childAuth) {
                    //如果权限模块都开启，则去请求后台获取工单未结束总数
                    getInspectionNotFinishedCount(menu.getPluginId());
                }
            }
            //巡检 --> 处理
            else if(menu.getPluginId().equals("inspection_process:handle")) {
                boolean parentAuth = AKAuthManager.getInstance().getMenuAuthById("inspection_process");
                boolean childAuth = AKAuthManager.getInstance().getUserAuthByKey("inspection_process:handle");
                menu.setSuppt(parentAuth && childAuth);
                if (parentAuth && childAuth) {
                    //如果权限模块都开启，则去请求后台获取工单未结束总数
                    getInspectionNotFinishedCount(menu.getPluginId());
                }
            }
            //报警研判
            else if (menu.getPluginId().equals("alarm_investigation")) {
                boolean parentAuth = AKAuthManager.getInstance().getMenuAuthById("alarm_investigation");
                boolean childAuth = AKAuthManager.getInstance().getUserAuthByKey("slStationAlarmJudge:view");
                menu.setSuppt(parentAuth && childAuth);
                // Alarm judgement uses the alarm_investigation menu right plus the station alarm
                // view key; the unhandled count is fetched only when both pass.
                if (parentAuth && childAuth) {
                    //如果权限模块都开启，则去请求后台获取未处理的测站报警总数
                    getAlarmJudgementUnhandledCount();
                }
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The position comes from the adapter, but the lookup uses the menus field, so both lists
        // must keep the same order.
        if (menus == null || position >= menus.size()) {
            LogUtils.e("menus == null || position >= menus.size()");
            return;
        }
        Menu menu = menus.get(position);
        if (menu == null) {
            LogUtils.e("menu == null");
            return;
        }
        AKUserUtils.getSuppotModels(mContext);
        int type = menu.getType();
        // Map and station entries show a generic unsupported toast when not allowed; the
        // inspection and alarm entries show the denial text tied to their own permission key.
        switch (type) {

            // 巡检 --> 测站
            case 3001:
                if (menu != null && menu.isSuppt()) {
                    if (hhHomeDelegete != null) {
                        hhHomeDelegete.gotoSites();
                    }
                } else {
                    ToastUtils.showShort(R.string.msg_platform_not_suppot);
                }
                break;
            // 地图管理
            case 3000:
                if (menu != null && menu.isSuppt()) {
                    if (hhHomeDelegete != null) {
                        hhHomeDelegete.gotoMap();
                    }
                } else {
                    ToastUtils.showShort(R.string.msg_platform_not_suppot);
                }
                break;
            // 巡检 --> 派单
            case 1023:
                if (!menu.isSuppt()) {
                    ToastUtils.showShort(AKAuthManager.getInstance().getNoAuthMessageByKey("inspection_process:dispatch"));
                    break;
                }
                if (hhHomeDelegete != null) {
                    hhHomeDelegete.gotoOrderSend();
                }
                break;
            // 巡检 --> 处理
            case 1024:
                if (!menu.isSuppt()) {
                    ToastUtils.showShort(AKAuthManager.getInstance().getNoAuthMessageByKey("inspection_process:handle"));
                    break;
                }
                if (hhHomeDelegete != null) {
                    hhHomeDelegete.gotoOrderDeal();
                }
                break;
            // 巡检 --> 上报
            case 1022:
                if (!menu.isSuppt()) {
                    ToastUtils.showShort(AKAuthManager.getInstance().getNoAuthMessageByKey("inspection_process:apply"));
                    break;
                }
                if (hhHomeDelegete != null) {
                    hhHomeDelegete.gotoOrderReport();
                }
                break;
            // 报警研判
            case 1025:
                if (!menu.isSuppt()) {
                    ToastUtils.showShort(AKAuthManager.getInstance().getNoAuthMessageByKey("alarm_investigation"));
                    break;
                }
                if (hhHomeDelegete != null) {
                    hhHomeDelegete.gotoAlarmJudgement();
                }
                break;
            // Any other type, including the 2000 entry appended in dealMenu, does nothing when
            // tapped.
            default:
                break;
        }
    }

    /**
     * 请求巡检工单未完成的数量信息统计
     */
    public void getInspectionNotFinishedCount(String pluginId) {
        // Dispatch and handle ids map to the DISPATCH and HANDLE statuses; any other id sends an
        // empty status.
        String queryStatus = "";
        if (!TextUtils.isEmpty(pluginId) && pluginId.equals("inspection_process:dispatch")) {
            queryStatus = "DISPATCH";
        } else if (!TextUtils.isEmpty(pluginId) && pluginId.equals("inspection_process:handle")) {
            queryStatus = "HANDLE";
        }
        // The service is looked up by its router path, and the result is delivered asynchronously
        // to the callback below.
        IInspectionService service = (IInspectionService) ARouter.getInstance().build("/inspection/IKManagerImpl").navigation();
        service.queryInspectionNotFinishedCount(queryStatus, new NetCallback<BaseBean>() {
            @Override
            public void onSuccessed(BaseBean baseBean) {
                // A null bean, a missing status code or a non-OK status all fall back to 0, which
                // clears the badge.
                if (baseBean != null && baseBean.getStatusCode() != null && baseBean.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                    int count = baseBean.getCount();
                    setMenuCountInfo(pluginId, count);
                } else {
                    setMenuCountInfo(pluginId, 0);
                }
            }

            @Override
            public void onFailed(int failedCode) {
                setMenuCountInfo(pluginId, 0);
            }
        });
    }

    /**
     * 获取报警研判未处理总数
     */
    public void getAlarmJudgementUnhandledCount() {
        // Looked up by router path, like the inspection service; the response arrives
        // asynchronously.
        IAlarmJudgementService alarmJudgementService = (IAlarmJudgementService) ARouter.getInstance().build("/JUDGEMENT/HJManagerImpl").navigation();
        alarmJudgementService.getAlarmJudgementUnhandledCount(new HCBaseResponseListener<BaseBean<Integer>>() {
            @Override
            public void onSuccess(int code, BaseBean<Integer> baseBean) {
                if (baseBean == null || baseBean.getStatusCode() == null || !baseBean.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                    setMenuCountInfo("alarm_investigation", 0);
                    return;
                }
                // Any failed or non-OK response is handled above with a count of 0; here the
                // content holds the unhandled total.
                int unhandledCount = baseBean.getContent();
                setMenuCountInfo("alarm_investigation", unhandledCount);
            }

            @Override
            public void onFailure(Throwable e) {
                setMenuCountInfo("alarm_investigation", 0);
            }
        });
    }

    /**
     * 设置菜单项数量
     */
    public void setMenuCountInfo(String pluginId, int count) {
        // An empty id matches nothing, so the method returns without redrawing.
        if (TextUtils.isEmpty(pluginId)) {
            return;
        }
        // Only the first entry with the matching plugin id is updated, because the loop breaks
        // after it.
        for (int i = 0; i < menus.size(); i++) {
            Menu m = menus.get(i);
            if (m.getPluginId().equals(pluginId)) {
                // Badge text by count: 5 gives "5", 99 gives "99", 100 or 150 gives "99+", and 0
                // or any negative count gives an empty string.
                if (count > 0 && count < 100) {
                    m.setInfo(String.valueOf(count));
                } else if (count > 99) {
                    m.setInfo("99+");
                } else {
                    //小于等于0的数字不显示
                    m.setInfo("");
                }
                break;
            }
        }
        // The whole grid is rebuilt so the new badge text reaches the adapter; each count response
        // triggers one rebuild.
        initMenuView(menus);
    }

    /**
     * 主页委托接口
     */
    public interface HHHomeDelegete {
        /***
         * 跳转巡检
         */
        void gotoInspection();

        /***
         * 跳转测站
         */
        void gotoSites();

        /***
         * 跳转地图管理
         */
        void gotoMap();

        /***
         * 巡检派单界面
         */
        void gotoOrderSend();

        /***
         * 巡检处理界面
         */
        void gotoOrderDeal();

        /***
         * 巡检上报界面
         */
        void gotoOrderReport();

        /***
         * 跳转到统计分析
         */
        void gotoStatistics();

        /**
         * 报警研判
         */
        void gotoAlarmJudgement();
    }

}
