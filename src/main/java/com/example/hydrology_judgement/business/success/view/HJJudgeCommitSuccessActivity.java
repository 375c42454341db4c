/*
 * Shows the screen after a successful judgement commit and lets the user go back, open the detail
 * screen or close the flow. The intent's "id" extra is read in initViews and passed to
 * HJAlarmJudgementDetailActivity when the detail button is tapped. The home button and the
 * hardware back key both post a sticky HJJudgeEventCloseMessage on the default EventBus. This
 * activity subscribes to that type, so it finishes itself, and every other subscriber registered
 * for the type gets the message too. onDestroy clears the sticky event again.
 */
package com.example.hydrology_judgement.business.success.view;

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
import com.example.hydrology_judgement.R;
import com.example.hydrology_judgement.business.bean.HJJudgeEventCloseMessage;
import com.example.hydrology_judgement.business.detail.view.HJAlarmJudgementDetailActivity;
import com.example.hydrology_judgement.business.success.contract.HJJudgeCommitSuccessContract;
import com.example.hydrology_judgement.business.success.presenter.HJJudgeCommitSuccessPresenter;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提交研判结果成功
 */
public class HJJudgeCommitSuccessActivity extends HCBaseActivity<HJJudgeCommitSuccessPresenter> implements HJJudgeCommitSuccessContract.View, View.OnClickListener {
    private RelativeLayout rlBack;
    private TextView tvSeeDetail;
    private TextView tvBackHome;

    /**
     * Starts empty, but becomes null if the launching intent has no "id" extra, because
     * getStringExtra then returns null.
     */
    private String id = "";

    @Override
    protected HJJudgeCommitSuccessPresenter createPresenter(Bundle savedInstanceState) {
        return new HJJudgeCommitSuccessPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.hj_activity_judge_commit_success;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        rlBack = findViewById(R.id.rl_back);
        tvSeeDetail = findViewById(R.id.tv_see_detail);
        tvBackHome = findViewById(R.id.tv_back_home);

        // EventBus rejects registering the same subscriber twice, hence the check. Because the
        // subscriber is sticky, a close message that is already pending makes this screen finish
        // right after it registers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
        tvSeeDetail.setOnClickListener(this);
        tvBackHome.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        initVariables();
        ClickUtils.applyPressedBgDark(rlBack);
    }

    private void initVariables() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every sticky event on the default bus, not just the close message, so a pending
        // close does not finish screens that register later.
        EventBus.getDefault().removeAllStickyEvents();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rl_back) {
            finish();
        } else if (viewId == R.id.tv_see_detail) {
            Intent intent = new Intent(HJJudgeCommitSuccessActivity.this, HJAlarmJudgementDetailActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        } else if (viewId == R.id.tv_back_home) {
            // Posting the message makes CloseEvent run on this screen and finish it, so no direct
            // finish call is needed here.
            EventBus.getDefault().postSticky(new HJJudgeEventCloseMessage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:      //返回键
                // After posting the close message, the back key still goes on to the default
                // handling.
                EventBus.getDefault().postSticky(new HJJudgeEventCloseMessage());
                break;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Sticky and on the main thread, so it fires both for new posts and for a close message posted
     * before this screen registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void CloseEvent(HJJudgeEventCloseMessage msg) {
        finish();
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
