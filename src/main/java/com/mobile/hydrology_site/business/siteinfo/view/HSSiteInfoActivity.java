/*
 * Shows one water site in two tabs, real-time and history, held in a view pager with one fragment
 * each. The tab headers are restyled from three places: a tab click, a page change, or
 * gotoHistory, which also forwards a water element to the history fragment. A full-screen zoomable
 * image overlay is opened by showBigPic and closed by the back key. The site comes from the
 * "mapPoints" extra, and fromType 1 makes the presenter run getUserAuthority.
 */
package com.mobile.hydrology_site.business.siteinfo.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.WaterElement;
import com.mobile.hydrology_site.business.siteinfo.contract.HSSiteInfoContract;
import com.mobile.hydrology_site.business.siteinfo.presenter.HSSiteInfoPresenter;
import com.mobile.bcwprivacy.utils.StatusBarUtil;
import com.dranonix.tiandyui.view.CircleProgressBarView;
import com.mobile.hydrology_site.wiget.FixedViewPager;
import com.mobile.hydrology_site.wiget.TouchImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 测站信息界面
 */
@Route(path = "/hydrology_site/HSSiteInfoActivity")
public class HSSiteInfoActivity extends HCBaseActivity<HSSiteInfoPresenter> implements HSSiteInfoContract.HSSiteInfoView,
        View.OnClickListener, TouchImageView.TouchImageViewDelegate {

    /**
     * Text size of the selected tab label; setTextSize(float) reads it in scaled pixels. MIN_SIZE
     * is the size of the unselected label.
     */
    private static final int MAX_SIZE = 19;
    private static final int MIN_SIZE = 16;
    private ImageView imgBack;
    private RelativeLayout realInfoLl, historyInfoLl;
    private TextView txtRealInfo, txtHistInfo;
    private View realInfoView;
    private View histInfoView;
    private FixedViewPager viewPager;
    private WaterSite currWaterSite;
    private TouchImageView touchImageView;
    private RelativeLayout showBigPicRl;
    /**
     * Kept so that gotoHistory can call goToData on the fragment the pager actually shows.
     */
    private HSHistorySiteInfoFragment hsHistorySiteInfoFragment;

    private CircleProgressBarView circleProgressBarView;


    /**
     * Left empty; all view setup happens in bindViews through initView.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected HSSiteInfoPresenter createPresenter(Bundle savedInstanceState) {
        return new HSSiteInfoPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_site_info_view;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //statusbar 字体颜色修改 黑色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
            StatusBarUtil.StatusBarLightMode(this);
        }

        // Requires launch extras; with none, bundle is null and getSerializable throws a
        // NullPointerException.
        Bundle bundle = getIntent().getExtras();
        currWaterSite = (WaterSite) bundle.getSerializable("mapPoints");
        // An absent "fromType" reads as 0, so no authority check runs.
        int fromType = bundle.getInt("fromType");//如果是1 进行权限判断

        // Must run after currWaterSite is read, because the tab fragments are created with it.
        // bindListeners uses the views found here.
        initView();  //初始化界面

        if (fromType == 1) {   //如果是1 进行权限判断
            mPresenter.getUserAuthority();
        }

    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        touchImageView.setOnClickListener(this);
        touchImageView.setDelegate(this);

        imgBack.setOnClickListener(this);
        realInfoLl.setOnClickListener(this);
        historyInfoLl.setOnClickListener(this);

        // Keeps the tab headers in step with page changes made by setCurrentItem.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The selected tab gets white text at 19 and its indicator shown; the other tab
                // gets the normal tab color at 16 and its indicator hidden.
                if (position == 0) {
                    realInfoView.setVisibility(View.VISIBLE);
                    txtHistInfo.setTextColor(getResources().getColor(R.color.site_tab_nomal));
                    txtRealInfo.setTextColor(getResources().getColor(R.color.white));
                    histInfoView.setVisibility(View.INVISIBLE);
                    txtHistInfo.setTextSize(MIN_SIZE);
                    txtRealInfo.setTextSize(MAX_SIZE);
                } else if (position == 1) {
                    txtHistInfo.setTextColor(getResources().getColor(R.color.white));
                    txtRealInfo.setTextColor(getResources().getColor(R.color.site_tab_nomal));
                    realInfoView.setVisibility(View.INVISIBLE);
                    histInfoView.setVisibility(View.VISIBLE);
                    txtHistInfo.setTextSize(MAX_SIZE);
                    txtRealInfo.setTextSize(MIN_SIZE);
                }
            }
        });
    }

    private void initView() {
        imgBack = findViewById(R.id.img_go_back);
        realInfoLl = findViewById(R.id.ll_real_info);
        historyInfoLl = findViewById(R.id.ll_history_info);

        txtRealInfo = findViewById(R.id.txt_real_info);
        txtHistInfo = findViewById(R.id.txt_hist_info);

        viewPager = findViewById(R.id.view_pager);

        realInfoView = findViewById(R.id.view_real_info);
        histInfoView = findViewById(R.id.view_history_info);

        showBigPicRl = findViewById(R.id.show_big_pic_bg);
        touchImageView = findViewById(R.id.show_pic_img);

        List<String> mTitles = new ArrayList<>();
        List<Fragment> mFrags = new ArrayList<>();
        mTitles.add(getResources().getString(R.string.site_real_info));
        mTitles.add(getResources().getString(R.string.site_hist_info));
        mFrags.add(HSRealSiteInfoFragment.getInstance(currWaterSite));
        // FragmentPagerAdapter tags the fragment at position 1 as "android:switcher:<pagerId>:1".
        // After recreation, the restored fragment is reused instead of getItem being called.
        // Picking it up here keeps hsHistorySiteInfoFragment pointing at the displayed fragment
        // rather than at an unattached new one.
        Fragment restoredHistory = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + 1);
        hsHistorySiteInfoFragment = restoredHistory instanceof HSHistorySiteInfoFragment
                ? (HSHistorySiteInfoFragment) restoredHistory : HSHistorySiteInfoFragment.getInstance(currWaterSite);
        mFrags.add(hsHistorySiteInfoFragment);
        // Must be found before showProgressBar or hideProgressBar is called.
        circleProgressBarView=findViewById(R.id.loading_yl_progress);
        viewPager.setAdapter(new PagerMainAdapter(getSupportFragmentManager(), mFrags));
        // With only two pages, a limit of 2 keeps both fragments attached, so the history fragment
        // exists even before its tab is opened.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setSwipeEnabled(false);
    }

    /**
     * Opening enables touch, shows the overlay and resets zoom before setting the drawable, so a
     * previous zoom does not carry over. Closing hides and disables the view and ignores the
     * drawable argument.
     */
    public void showBigPic(Drawable drawable, boolean isShow) {
        if (isShow) {

            touchImageView.setEnabled(true);
            showBigPicRl.setVisibility(View.VISIBLE);
            touchImageView.resetZoom();
            touchImageView.setImageDrawable(drawable);
        } else {
            showBigPicRl.setVisibility(View.GONE);
            touchImageView.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_go_back) {

            finish();
        }
        else if (id == R.id.ll_real_info) {

            // The headers are styled here as well as in onPageSelected, because that listener does
            // not fire when the tapped tab is already the current page.
            viewPager.setCurrentItem(0);
            realInfoView.setVisibility(View.VISIBLE);
            txtHistInfo.setTextColor(getResources().getColor(R.color.site_tab_nomal));
            txtRealInfo.setTextColor(getResources().getColor(R.color.white));
            histInfoView.setVisibility(View.INVISIBLE);
            txtHistInfo.setTextSize(MIN_SIZE);
            txtRealInfo.setTextSize(MAX_SIZE);

        } else if (id == R.id.ll_history_info) {
            viewPager.setCurrentItem(1);
            txtHistInfo.setTextColor(getResources().getColor(R.color.white));
            txtRealInfo.setTextColor(getResources().getColor(R.color.site_tab_nomal));
            realInfoView.setVisibility(View.INVISIBLE);
            histInfoView.setVisibility(View.VISIBLE);
            txtHistInfo.setTextSize(MAX_SIZE);
            txtRealInfo.setTextSize(MIN_SIZE);
        }
    }

    /**
     * Switches to the history tab, then passes the element to the history fragment's goToData; the
     * call is skipped if that fragment is null.
     */
    public void gotoHistory(WaterElement waterElement) {
        viewPager.setCurrentItem(1);
        txtHistInfo.setTextColor(getResources().getColor(R.color.white));
        txtRealInfo.setTextColor(getResources().getColor(R.color.site_tab_nomal));
        realInfoView.setVisibility(View.INVISIBLE);
        histInfoView.setVisibility(View.VISIBLE);
        txtHistInfo.setTextSize(MAX_SIZE);
        txtRealInfo.setTextSize(MIN_SIZE);
        if (hsHistorySiteInfoFragment != null) {
            hsHistorySiteInfoFragment.goToData(waterElement);
        }
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showShort(resId);
    }

    @Override
    public void hideProgressBar() {
        circleProgressBarView.hideProgressBar();
    }

    @Override
    public void showProgressBar() {
        circleProgressBarView.showProgressBar();
    }

    @Override
    public void onClickSingle() {

    }


    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Serves fragments from the given list by position. FragmentPagerAdapter calls getItem only
     * when no fragment with that position's tag is already in the manager.
     */
    public static class PagerMainAdapter extends FragmentPagerAdapter {
        private final List<Fragment> frags;

        public PagerMainAdapter(FragmentManager fm, List<Fragment> frags) {
            super(fm);
            this.frags = frags;
        }

        @Override
        public Fragment getItem(int i) {
            return frags.get(i);
        }

        @Override
        public int getCount() {
            return frags.size();
        }
    }

    //关闭ImageView
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key first closes an open picture overlay and consumes the event. Otherwise it
        // calls finish() and still passes the key to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            if (showBigPicRl.getVisibility() == View.VISIBLE) {
                showBigPic(null, false);
                return true;
            }
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }
}
