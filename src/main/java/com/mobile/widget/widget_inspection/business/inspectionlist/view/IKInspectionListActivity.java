/*
 * Routed activity that hosts the pending and done inspection lists as two tabs. It reads the list
 * type from the launching intent, uses it to pick the title, and passes it to both tab fragments.
 * It registers with EventBus while binding views, then unregisters and clears sticky events when
 * destroyed. It finishes itself whenever a close message arrives.
 */
package com.mobile.widget.widget_inspection.business.inspectionlist.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.widget.widget_inspection.R;
import com.mobile.widget.widget_inspection.bean.IKEventCloseMessage;
import com.mobile.widget.widget_inspection.business.inspectionlist.contract.IKInspectionListContract;
import com.mobile.widget.widget_inspection.business.inspectionlist.presenter.IKInspectionListPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/inspection/view/IKInspectionListActivity")
public class IKInspectionListActivity extends HCBaseActivity<IKInspectionListPresenter> implements IKInspectionListContract.IKInspectionListView, View.OnClickListener {

    private ImageView ivBack;
    private TabLayout tabInspection;
    private ViewPager vpInspection;
    private TextView txtTitle;

    /**
     * Read from the "queryIKListType" intent extra, with 0 as the default when the extra is
     * absent. Values other than 0, 1 and 2 leave the layout's title text unchanged.
     */
    private int queryIKListType;    //列表业务类型：派单 0，工单处理 1，巡检记录 2

    @Override
    protected IKInspectionListPresenter createPresenter(Bundle savedInstanceState) {
        return new IKInspectionListPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.ik_activity_inspection_list;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tabInspection = (TabLayout) findViewById(R.id.tab_inspection);
        vpInspection = (ViewPager) findViewById(R.id.vp_inspection);
        txtTitle = (TextView) findViewById(R.id.txt_list_title);

        // EventBus rejects a second registration of the same subscriber, so registration happens
        // only when this instance is not yet registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        queryIKListType = getIntent().getIntExtra("queryIKListType", 0);
        if(queryIKListType == 2) {
            txtTitle.setText(StringUtils.getString(R.string.ik_inspection_record));
        } else if(queryIKListType == 0){
            txtTitle.setText(StringUtils.getString(R.string.ik_work_order_dispatch));
        } else if(queryIKListType == 1){
            txtTitle.setText(StringUtils.getString(R.string.ik_word_processing));
        }
        ClickUtils.applyPressedBgDark(ivBack);
        // The tabs take their labels from the adapter's getPageTitle, so tab order follows the
        // page positions below.
        tabInspection.setupWithViewPager(vpInspection);
        vpInspection.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 (the wait-done tab) passes 1 and position 1 (the have-done tab)
                // passes 2. Both fragments receive the same list type.
                if (position == 0) {
                    return IKInspectionListFragment.getInstance(1, queryIKListType);
                } else if (position == 1) {
                    return IKInspectionListFragment.getInstance(2, queryIKListType);
                } else {
                    // Not reached, because getCount limits positions to 0 and 1.
                    return null;
                }
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                String strTitle = "";
                switch (position) {
                    case 0:
                        strTitle = StringUtils.getString(R.string.ik_inspection_list_wait_done);
                        break;
                    case 1:
                        strTitle = StringUtils.getString(R.string.ik_inspection_list_have_done);
                        break;
                }
                return strTitle;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A sticky close message would otherwise be delivered again to the next instance as soon
        // as it registers, finishing it at once. This call clears every sticky event on the
        // default bus, not only the close message.
        EventBus.getDefault().removeAllStickyEvents();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Because the subscription is sticky, a close message posted before this activity registered
     * is still delivered when it registers. MAIN delivery makes finish() run on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void CloseEvent(IKEventCloseMessage message) {
        finish();
    }
}
