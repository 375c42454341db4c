/*
 * Hosts the map screen: it sets up an edge-to-edge window and the TDMap widget, wires the zoom,
 * locate and back buttons, and implements the view side of the map contract. Sites are loaded on
 * every onResume and again whenever a Boolean true arrives on the default EventBus, so returning
 * to the screen or an update event redraws all markers. Marker taps come back from TDMap through
 * onClickMarket and go to the presenter, which finds the matching WaterSite. The result returns
 * via onClickMark, which opens the site info page.
 */
package com.mobile.hydrology_map.business.map.view;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_map.R;
import com.mobile.hydrology_map.business.map.contract.HMMapContract;
import com.mobile.hydrology_map.business.map.presenter.HMMapPresenter;
import com.mobile.hydrology_common.util.StatusBarUtil;
import com.mobile.hydrology_map.util.TDMap;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/hydrology_map/HMMapActivity")
public class HMMapActivity extends HCBaseActivity<HMMapPresenter> implements HMMapContract.MapView, View.OnClickListener, TDMap.MfrmTDMapDelegate {

    private static final String TAG = "HMMapActivity";

    private TDMap tdMap;
    private LinearLayout rlMyLocation;
    private ImageView imgZoomAdd, imgZoomReduce, imgGoback;
    private CircleProgressBarView circleProgressBarView;
    /**
     * The same instance handed to the base class in createPresenter, kept here for direct calls
     * from lifecycle and map callbacks.
     */
    private HMMapPresenter hmMapPresenter;

    @Override
    protected HMMapPresenter createPresenter(Bundle bundle) {
        hmMapPresenter = new HMMapPresenter();
        return hmMapPresenter;
    }

    @Override
    protected int createContentView(Bundle bundle) {
        return R.layout.hm_map_view;
    }

    @Override
    protected void initViews(Bundle bundle) {

    }

    @Override
    protected void bindViews(Bundle bundle) {
        // Registered here and unregistered at the end of onDestroy, so onGetMessage only receives
        // events while the activity exists.
        EventBus.getDefault().register(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Translucent bars are cleared and the layout is extended under the status bar. The
            // status bar is then made fully transparent (ARGB 0) with light-mode icons, giving an
            // edge-to-edge map.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);

            StatusBarUtil.setStatusBarColor(this, 0x00000000);
            StatusBarUtil.StatusBarLightMode(this);

        }

        tdMap = findViewById(R.id.mapview_camera_map);
        rlMyLocation = findViewById(R.id.rl_my_location);
        imgZoomAdd = findViewById(R.id.img_zoom_add);
        imgZoomReduce = findViewById(R.id.img_zoom_reduce);
        imgGoback= findViewById(R.id.img_go_back);

        tdMap.showDefaultZoomControls(false);
        tdMap.setMyLocationType(1);
        tdMap.initMyLocation(true);
        tdMap.startMyLocationOrientation();
        tdMap.showScaleControl(true);
        tdMap.setTDMapDelegate(this);
        tdMap.setRotateGesturesEnabled(false);
        tdMap.setOverlookingGesturesEnabled(false);

    }

    @Override
    protected void bindListeners(Bundle bundle) {
        imgZoomAdd.setOnClickListener(this);
        imgZoomReduce.setOnClickListener(this);
        rlMyLocation.setOnClickListener(this);

        imgGoback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_zoom_add) {
            // Argument 0 is used for the zoom-in button and 1 for the zoom-out button.
            tdMap.updateZoom(0);
        } else if (id == R.id.img_zoom_reduce) {
            tdMap.updateZoom(1);
        } else if (id == R.id.rl_my_location) {
            tdMap.toMyLocation();
        } else if (id == R.id.img_go_back) {
            // The map is destroyed and nulled before finish, so the null check in onDestroy skips
            // a second onDestory call.
            if (tdMap != null) {
                tdMap.onDestory();
                tdMap = null;
            }
            finish();
        }
    }

    @Override
    public void showToast(int resId) {
        BCLToastUtil.showToast(resId);
    }

    @Override
    public void showToast(String msg) {
        BCLToastUtil.showToast(msg);
    }

    @Override
    public void showMapPoints(List<WaterSite> waterSiteList) {
        // Markers are cleared before adding, so each load replaces the whole set, and an empty
        // list leaves the map with no markers.
        if (null == tdMap || null == waterSiteList) {
            BCLLog.i(TAG, "null == tdMap || null == latLngs");
            return;
        }
        tdMap.clearALL();
        tdMap.addMarkers(waterSiteList);
    }

    @Override
    public void showAlarmPoint(List<WaterSite> waterSiteList) {
        if (waterSiteList == null) {
            return;
        }

        tdMap.updateMarkers(waterSiteList);
    }

    @Override
    public void onClickMark(WaterSite site) {
        // Opens the site info screen with the tapped site as a Serializable extra and fromType set
        // to 1.
        ARouter.getInstance().build("/hydrology_site/HSSiteInfoActivity")
                .withSerializable("mapPoints", site)
                .withInt("fromType", 1)
                .navigation(this);
    }

    @Override
    public void showProgress() {
        if (circleProgressBarView != null) {
            circleProgressBarView.showProgressBar();
        }
    }

    @Override
    public void hiddenProgress() {
        if (circleProgressBarView != null) {
            circleProgressBarView.hideProgressBar();
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void onClickMarket(String id) {
        if (hmMapPresenter != null) {
            hmMapPresenter.onClickMark(id);
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so coming back from the site info screen refreshes markers and
        // alarm flags.
        super.onResume();
        if (hmMapPresenter != null) {
            hmMapPresenter.getAllSiteAndAlarm();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(Boolean update) {
        if (update) {
            if (hmMapPresenter != null) {
                hmMapPresenter.getAllSiteAndAlarm();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The map is released before super.onDestroy, and unregistering from EventBus comes last.
        if (tdMap != null) {
            tdMap.onDestory();
            tdMap = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
