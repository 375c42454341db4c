/*
 * Shows the playback of an alarm video. The activity reads the station code, time and ids from the
 * launching intent and hands them to the presenter to start loading. After that it acts as a
 * passive view: the presenter drives it through the contract callbacks for status text, play/pause
 * and sound icons, elapsed time, the splash animation and capture thumbnails. Bottom-bar clicks go
 * straight to presenter methods, and the presenter gets the playback container through getSurfave.
 * A Timer hides each capture thumbnail after three seconds, and both the back key and the back
 * button detach the presenter before finishing.
 */
package com.dranonix.hydrology_video.business.amplayback.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.dranonix.baselibrary.baseutil.BCLDensityUtil;
import com.dranonix.baselibrary.baseutil.BCLScreenUtils;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.business.amplayback.contract.HAAlarmPlayBackContract;
import com.dranonix.hydrology_video.business.amplayback.presenter.HAAlarmPlayBackPresenter;
import com.dranonix.hydrology_video.business.videoplay.view.MdlgShowCaptureView;
import com.dranonix.hydrology_video.business.videoplay.view.SplashView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered with ARouter under this path, so callers can open it by path and supply the extras
 * read in initViews.
 */
@Route(path = "/hydrology_video/AlarmPlayBackActivity")
public class AlarmPlayBackActivity extends HCBaseActivity<HAAlarmPlayBackPresenter> implements HAAlarmPlayBackContract.HAAlarmPlayBackView, View.OnClickListener, SplashView.MdlgSplashViewDelegate, MdlgShowCaptureView.MdlgShowPictureViewDelegate
{

    /**
     * Icons inside the bottom-bar layouts; the layouts receive the clicks, and the icons only
     * change image through the presenter's callbacks.
     */
    protected ImageView stepImgBtn, playPauseImgBtn, catchPicureImgBtn, soundImgBtn;
    private ImageView replayImgBtn;
    private FrameLayout surfaceView;
    private LinearLayout alarmTimeTextRl, stepLl, playPauseLl, catchPicureLl, soundLl, replayLl;
    private TextView showFlowInfoLeft, showFlowInfoRight, playbackStatus;
    private RelativeLayout alarmPlayContentRl;
    private SplashView splashView;
    private RelativeLayout imgBack;
    private TextView txtTitle;
    /**
     * Read from the intent in initViews; sid is also handed back to the presenter through getSid.
     */
    private String stcd;
    private String sid;
    /**
     * Chooses which presenter query starts playback; it defaults to false when the extra is
     * absent.
     */
    private boolean isFromList;
    /**
     * Holds at most one pending hide of the capture thumbnail; it is replaced on each capture and
     * cancelled in onDestroy.
     */
    private Timer showCaptureTimer;
    private MdlgShowCaptureView mdlgShowCaptureView;

    @Override
    protected HAAlarmPlayBackPresenter createPresenter(Bundle savedInstanceState) {
        return new HAAlarmPlayBackPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_alarm_play_back;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Keeps the screen awake while this window is shown, so playback is not interrupted by the
        // screen timing out.
        BarUtils.transparentStatusBar(getWindow());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        txtTitle = (TextView) findViewById(R.id.text_video_title);
        imgBack = (RelativeLayout) findViewById(R.id.rl_video_back);
        surfaceView = (FrameLayout) findViewById(R.id.alarm_play_surfaceview);
        alarmPlayContentRl = (RelativeLayout) findViewById(R.id.layout_alarm_play_content);
        splashView = (SplashView) findViewById(R.id.view_alarm_play_flash);
        alarmTimeTextRl = (LinearLayout) findViewById(R.id.rl_alarm_show_time);
        stepLl = (LinearLayout) findViewById(R.id.ll_bottom_alarm_play_singleframe);
        playPauseLl = (LinearLayout) findViewById(R.id.ll_bottom_alarm_play_play_andpause);
        catchPicureLl = (LinearLayout) findViewById(R.id.ll_bottom_alarm_play_capture);
        replayLl = (LinearLayout) findViewById(R.id.ll_bottom_alarm_replay);
        soundLl = (LinearLayout) findViewById(R.id.ll_bottom_alarm_play_sound);
        showFlowInfoLeft = (TextView) findViewById(R.id.tv_alarm_remoteplay_time_left);
        showFlowInfoRight = (TextView) findViewById(R.id.tv_alarm_remoteplay_time_right);
        playbackStatus = (TextView) findViewById(R.id.text_face_alarm_playback_status);
        splashView.setDelegate(this);
        // The capture view is built in code rather than from the layout, and it reports back to
        // this activity.
        mdlgShowCaptureView = new MdlgShowCaptureView(this);
        mdlgShowCaptureView.setDelegate(this);
        initBottomRemotePlayView();
        // Must run after alarmPlayContentRl is bound above, because it resizes that layout.
        initPlayView();
        txtTitle.setText(getResources().getString(R.string.alarm_play_back));
    }

    //初始化播放控制按钮
    private void initBottomRemotePlayView() {
        stepImgBtn = (ImageView) findViewById(R.id.imgbtn_bottom_alarm_play_singleframe);
        playPauseImgBtn = (ImageView) findViewById(R.id.imgbtn_bottom_alarm_play_play_andpause);
        catchPicureImgBtn = (ImageView) findViewById(R.id.img_bottom_alarm_play_capture);
        soundImgBtn = (ImageView) findViewById(R.id.img_bottom_alarm_play_sound);
        replayImgBtn = (ImageView) findViewById(R.id.imgbtn_bottom_alarm_replay);
    }

    private void initPlayView() {
        // Sizes the playback area to a 4:3 box at full screen width; for example, a 1080 px wide
        // screen gives 810 px of height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) alarmPlayContentRl.getLayoutParams();
        params.width = BCLScreenUtils.getScreenWidth(this);
        params.height = BCLScreenUtils.getScreenWidth(this) * 3 / 4;
        params.topMargin = BCLDensityUtil.dip2px(this, 0);
        alarmPlayContentRl.setLayoutParams(params);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        surfaceView.setOnClickListener(this);
        stepLl.setOnClickListener(this);
        playPauseLl.setOnClickListener(this);
        catchPicureLl.setOnClickListener(this);
        soundLl.setOnClickListener(this);
        replayLl.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // With no intent there are no ids to query, so it shows a toast, finishes and returns
        // before the presenter is called.
        Intent data = getIntent();
        if (data == null) {
            BCLToastUtil.showToast(R.string.face_alarmplay_get_channelinfo_failed);
            finish();
            return;
        }
        stcd = data.getStringExtra("stcd");
        String dtTime = data.getStringExtra("dtTime");
        isFromList = data.getBooleanExtra("isFromList", false);
        sid = data.getStringExtra("sid");
        // Missing string extras arrive as null and go to the presenter as is. The non-list path
        // looks the device up by sDeviceId, and the list path uses sid instead.
        if(!isFromList){
            String sDeviceId = data.getStringExtra("sDeviceId");
            mPresenter.getQueryDeviceInfoForVideoPlay(sDeviceId, stcd, dtTime);
        }else{
            mPresenter.getDevDetailInfo(stcd, dtTime, sid);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Dispatches on the view id; ids not listed here are ignored.
        if (id == R.id.rl_video_back) {
            onClickBack();
        } else if (id == R.id.ll_bottom_alarm_play_singleframe) {
            mPresenter.onClickStepping();
        } else if (id == R.id.ll_bottom_alarm_play_play_andpause) {
            mPresenter.onClickPlayPause();
        } else if (id == R.id.ll_bottom_alarm_play_sound) {
            mPresenter.onClickSound();
        } else if (id == R.id.ll_bottom_alarm_play_capture) {
            mPresenter.onClickCatchPicture();
        } else if (id == R.id.ll_bottom_alarm_replay) {
            mPresenter.onClickRePlay();
        }
    }

    @Override
    public void onSetAnimationEnd(int showSeq) {
        // Hides the splash once its animation ends; showAnimation makes it visible again for the
        // next one.
        splashView.setVisibility(View.GONE);
    }

    @Override
    public void onClickToShowImageView() {

    }

    @Override
    public void showMessage(String message) {
        BCLToastUtil.showToast(message);
    }

    @Override
    public void destoryView() {
        finish();
    }

    @Override
    public void setPlaybackStatus(String status) {
        // Made visible on each call because hidePlaybackStatus may have hidden it earlier.
        playbackStatus.setVisibility(View.VISIBLE);
        playbackStatus.setText(status);
    }

    @Override
    public String getSid() {
        return sid;
    }

    @Override
    public FrameLayout getSurfave() {
        return surfaceView;
    }

    @Override
    public void hidePlaybackStatus() {
        playbackStatus.setVisibility(View.GONE);
    }

    @Override
    public void setViewClickable(boolean isClickable) {

    }

    @Override
    public void setVideoPlayState(boolean isVideoPlay) {
        // true selects the remoteplay_play icon and false selects remoteplay_pause.
        if(isVideoPlay){
            playPauseImgBtn.setImageResource(R.mipmap.remoteplay_play);
        } else {
            playPauseImgBtn.setImageResource(R.mipmap.remoteplay_pause);
        }
    }

    @Override
    public void setSoundViewState(boolean isSoundOpen) {
        if (isSoundOpen) {
            soundImgBtn.setImageResource(R.mipmap.video_play_bottom_sound);
        } else {
            soundImgBtn.setImageResource(R.mipmap.video_play_bottom_sound_close);
        }
    }

    @Override
    public void setPlayTime(int playTime) {
        // Formats seconds as mm:ss and pads each part with a zero below 10. For example, 125 gives
        // min 2 and second 5, so "02:05"; 754 gives "12:34". Minutes are not capped, so 6000 gives
        // "100:00".
        StringBuilder time = new StringBuilder();
        int min = playTime / 60;
        int second = playTime % 60;
        if (min > 9) {
            if (second > 9) {
                time.append(min);
                time.append(":");
                time.append(second);
            } else {
                time.append(min);
                time.append(":0");
                time.append(second);
            }
        } else {
            if (second > 9) {
                time.append("0");
                time.append(min);
                time.append(":");
                time.append(second);
            } else {
                time.append("0");
                time.append(min);
                time.append(":0");
                time.append(second);
            }
        }

        // Only the left label is set; this activity never writes the right one.
        showFlowInfoLeft.setText(time.toString());
    }

    @Override
    public void showAnimation(int animationType) {
        if (splashView != null) {
            splashView.setVisibility(View.VISIBLE);
            splashView.showAnimation(animationType);
        }
    }

    @Override
    public void showCaptureView(String path) {
        // Shows the thumbnail first, then restarts the hide timer. Cancelling the old timer stops
        // an earlier capture from hiding this new thumbnail before its own three seconds are up.
        showCaptureThumbnaiView(path);
        if (showCaptureTimer != null) {
            showCaptureTimer.cancel();
            showCaptureTimer = null;
        }
        showCaptureTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the popup is hidden on the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hidePopupWindow();
                    }
                });
            }
        };
        showCaptureTimer.schedule(timerTask, 3000);
    }

    public void showCaptureThumbnaiView(String picelocalpath) {
        // Picks the thumbnail position by orientation. In portrait it is x 0 and y = H/2 - W/8; on
        // a 1080x1920 screen that is 960 - 135 = 825. In landscape it is x = 70dp and y = H/4 plus
        // the status bar height.
        if (BCLScreenUtils.getScreenWidth(this) < BCLScreenUtils.getScreenHeight(this)) {
            mdlgShowCaptureView.showCaptureView(picelocalpath, surfaceView, 0, BCLScreenUtils.getScreenHeight(this) / 2 - BCLScreenUtils.getScreenWidth(this) / 8);
        } else {
            mdlgShowCaptureView.showCaptureView(picelocalpath, surfaceView, BCLDensityUtil.dip2px(this, 70), BCLScreenUtils.getScreenHeight(this) / 4 + BCLScreenUtils.getStatusHeight(this));
        }
    }

    public void hidePopupWindow() {
        mdlgShowCaptureView.hidePopupWindow();
    }

    private void onClickBack(){
        // Detaches the presenter before finishing, so it no longer calls back into this activity.
        mPresenter.detachView();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it takes the same path as the back button instead of the
        // default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the presenter after the platform pause so it can react to the view going into the
        // background.
        mPresenter.onPauseView();
    }

    @Override
    protected void onDestroy() {
        // The popup is hidden only when a hide is still pending, meaning a thumbnail may still be
        // on screen.
        if (showCaptureTimer != null) {
            showCaptureTimer.cancel();
            showCaptureTimer = null;
            hidePopupWindow();
        }
        super.onDestroy();
    }

    @Override
    public Context getViewContext() {
        // Gives the presenter this activity as its Context.
        return this;
    }
}
