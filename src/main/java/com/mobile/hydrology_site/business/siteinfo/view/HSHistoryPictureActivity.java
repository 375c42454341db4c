/*
 * Hosts the history-picture fragment for one water site. The site is read as the serializable
 * "waterSite" extra of the launching intent and passed to HSHistoryPictureFragment, which is added
 * into the historyPicture_fragment container. The activity itself only styles the status bar and
 * closes when the back image is tapped. Its presenter is a fresh HSHistoryPictureInfoPresenter.
 */
package com.mobile.hydrology_site.business.siteinfo.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.FragmentUtils;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.business.siteinfo.presenter.HSHistoryPictureInfoPresenter;
import com.mobile.bcwprivacy.utils.StatusBarUtil;
import com.dranonix.bclloglibrary.core.BCLLog;

public class HSHistoryPictureActivity extends HCBaseActivity<HSHistoryPictureInfoPresenter>
        implements View.OnClickListener {
    private WaterSite currWaterSite;
    private ImageView imgGoBack;
    private HSHistoryPictureFragment historyPictureFragment;
    private RelativeLayout llHistoryPicture;


    @Override
    protected HSHistoryPictureInfoPresenter createPresenter(Bundle savedInstanceState) {
        return new HSHistoryPictureInfoPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_hshistory_picture;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // On API 19 and above, content is drawn under a transparent status bar with dark
        // status-bar icons.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //statusbar 字体颜色修改 黑色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
            StatusBarUtil.StatusBarLightMode(this);
        }
        imgGoBack = findViewById(R.id.img_go_back);
        llHistoryPicture=findViewById(R.id.ll_history_picture);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A missing intent or missing extras are logged, and no fragment is added, so the
        // container stays empty.
        Intent i = getIntent();
        if (null == i) {
            BCLLog.e("intent == null");
            return;
        }
        Bundle bundle = i.getExtras();
        if (null == bundle) {
            BCLLog.e("bundle1 == null");
            return;
        }
        // The extra must be a WaterSite or absent; if it is absent, the fragment is created with a
        // null site.
        currWaterSite = (WaterSite) bundle.getSerializable("waterSite");
        historyPictureFragment= HSHistoryPictureFragment.getInstance(currWaterSite);
        FragmentUtils.add(getSupportFragmentManager(),historyPictureFragment,R.id.historyPicture_fragment);

    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // Relies on imgGoBack having been found in bindViews; otherwise this line throws a
        // NullPointerException.
        imgGoBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_go_back) {
           finish();
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
