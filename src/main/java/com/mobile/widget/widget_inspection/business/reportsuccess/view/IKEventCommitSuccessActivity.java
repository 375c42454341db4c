/*
 * Shows the screen after an event report is committed, from which the user can open the inspection
 * detail for the work order given in the launch Intent, go back, or return home. Returning home
 * and the hardware back key both post a sticky IKEventCloseMessage. This activity subscribes to
 * that message on the main thread and finishes when it arrives, including for its own post.
 * EventBus registration happens in bindViews and is undone in onDestroy, which also clears every
 * sticky event so a leftover close message is not delivered to a later subscriber.
 */
package com.mobile.widget.widget_inspection.business.reportsuccess.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.widget.widget_inspection.R;
import com.mobile.widget.widget_inspection.bean.IKEventCloseMessage;
import com.mobile.widget.widget_inspection.business.inspectiondetail.view.IKInspectionDetailActivity;
import com.mobile.widget.widget_inspection.business.reportsuccess.contract.IKEventCommitSuccessContract;
import com.mobile.widget.widget_inspection.business.reportsuccess.presenter.IKEventCommitSuccessPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上报成功
 */
public class IKEventCommitSuccessActivity
        extends HCBaseActivity<IKEventCommitSuccessPresenter>
        implements IKEventCommitSuccessContract.View, View.OnClickListener
{

    /**
     * 工单Id
     */
    private String workOrderId = "";

    private RelativeLayout rlBack;
    private TextView tvSeeDetail;
    private TextView tvBackHome;

    @Override
    protected int createContentView(Bundle savedInstanceState)
    {
        return R.layout.ik_activity_event_commit_success;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState)
    {
        ARouter.getInstance().inject(this);
        rlBack = findViewById(R.id.rl_back);
        tvSeeDetail = findViewById(R.id.tv_see_detail);
        tvBackHome = findViewById(R.id.tv_back_home);

        // The isRegistered check is needed because EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState)
    {
        rlBack.setOnClickListener(this);
        tvSeeDetail.setOnClickListener(this);
        tvBackHome.setOnClickListener(this);
    }

    @Override
    public Context getViewContext(){
        return this;
    }

    @Override
    protected IKEventCommitSuccessPresenter createPresenter(Bundle savedInstanceState)
    {
        return new IKEventCommitSuccessPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        BarUtils.transparentStatusBar(this);
        initVariables();
        //点击
        ClickUtils.applyPressedBgDark(rlBack);
    }

    private void initVariables()
    {
        // Replaces the empty default; getStringExtra gives null when the launch Intent has no
        // workOrderId extra, and that null is then sent on to the detail screen.
        workOrderId = getIntent().getStringExtra("workOrderId");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        //删除所有粘性事件
        EventBus.getDefault().removeAllStickyEvents();
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // One listener serves all three views, so it dispatches on view id; the back arrow only
        // finishes this activity and posts no close message.
        if (id == R.id.rl_back)
        {
            finish();
        }
        else if (id == R.id.tv_see_detail)
        {
            //查看详情
            Intent intent = new Intent(this, IKInspectionDetailActivity.class);
            // The work order id is sent under the key inspectionId, not workOrderId.
            intent.putExtra("inspectionId", workOrderId);
            startActivity(intent);
        }
        else if (id == R.id.tv_back_home)
        {
            //返回首页
            EventBus.getDefault().postSticky(new IKEventCloseMessage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key posts the same sticky close message as the home button and still passes the
        // key to super, so the default back handling is kept.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            EventBus.getDefault().postSticky(new IKEventCloseMessage());
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Being sticky, a close message posted before registration is delivered as soon as register
     * runs, finishing the screen at once; MAIN delivery runs finish on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void CloseEvent(IKEventCloseMessage msg)
    {
        finish();
    }

}
