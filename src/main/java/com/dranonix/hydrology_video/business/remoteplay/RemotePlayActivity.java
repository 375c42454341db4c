/*
 * Hosts the remote playback screen: it inflates a layout holding a PT_MfrmRemotePlayView, becomes
 * that view's delegate, and forwards user actions to a RemotePlayPresenter. Its RemotePlayContract
 * view methods are mostly one-line pass-throughs to the view. After initViews, mfrmRemotePlayView
 * and mfrmPtRemotePlayView refer to the same object. Orientation changes in two steps: button
 * handlers request portrait or landscape, and changeOrientationSet hands control back to the
 * sensor two seconds later, while onConfigurationChanged applies the matching layout and
 * fullscreen flag. The window is dimmed while the storage list popup is shown and restored by
 * onClickTimeDissmiss.
 */
package com.dranonix.hydrology_video.business.remoteplay;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mobile.basesdk.bean.HardPlayFile;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.dranonix.baselibrary.baseutil.BCLScreenUtils;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.business.remoteplay.contract.RemotePlayContract;
import com.dranonix.hydrology_video.business.remoteplay.model.StorageServerInfo;
import com.dranonix.hydrology_video.business.remoteplay.presenter.RemotePlayPresenter;
import com.dranonix.hydrology_video.util.StatusBarUtil;
import com.dranonix.hydrology_video.util.T;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：远程回放
 */
public class RemotePlayActivity extends HCBaseActivity<RemotePlayPresenter> implements RemotePlayContract.IRemotePlayView,
    MfrmRemotePlayView.MfrmRemotePlayViewDelegate,
    PT_MfrmRemotePlayView.PT_MfrmRemotePlayViewDelegate
{

    /**
     * Same instance as mfrmRemotePlayView, typed for the PT-only methods.
     */
    private PT_MfrmRemotePlayView mfrmPtRemotePlayView;
    private MfrmRemotePlayView mfrmRemotePlayView;
    /**
     * Holds at most one pending timer, replaced by changeOrientationSet and cleared by
     * cancelTimer.
     */
    private Timer changeOrientationTimer;
    /**
     * Screen count that changeOneScreen passes to remotePlayHorSetpartScreen.
     */
    int oneScreenView = 1;

    @Override
    public void isLandOrPort() {
        // Narrower than tall counts as portrait and shows the device list; otherwise the landscape
        // right-side menu is shown.
        if (BCLScreenUtils.getScreenWidth(this) < BCLScreenUtils.getScreenHeight(this)) {//判断是竖屏
            mfrmRemotePlayView.showDeviceListView();
        } else {
            mfrmRemotePlayView.showRomotePlayHorRightMenu();
        }
    }

    private void changeOneScreen() {
        mfrmRemotePlayView.remotePlayHorSetpartScreen(oneScreenView);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        T.showShort(this, R.string.device_memory_insufficient);
    }

    @Override
    public void toLand() {
        mfrmRemotePlayView.toLandView();
        // Landscape sets the window fullscreen flag; toPort clears it again.
        toggleFullscreen(true);
    }

    @Override
    public void toPort() {
        mfrmRemotePlayView.toPortView();
        toggleFullscreen(false);
    }

    private void toggleFullscreen(boolean fullscreen) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (fullscreen) {
            // OR sets only the fullscreen bit and AND with its complement clears only that bit, so
            // other window flags are untouched.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The modified attributes take effect only once written back with setAttributes.
        getWindow().setAttributes(attrs);
    }

    /**
     * True only for a landscape configuration; portrait and undefined both give false.
     */
    public boolean isScreenOrientationLandscape(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void changeOrientationSet() {
        // Cancelling an earlier timer first keeps a single delay running, so rapid taps restart
        // the two-second wait instead of stacking.
        if (changeOrientationTimer != null) {
            changeOrientationTimer.cancel();
            changeOrientationTimer = null;
        }
        changeOrientationTimer = new Timer();
        changeOrientationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Returns orientation to the sensor after a forced portrait or landscape request,
                // so the device can rotate again; this runs on the Timer's own thread.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                // Clears the field so the next changeOrientationSet starts fresh.
                cancelTimer();
            }
        }, 2 * 1000);
    }

    @Override
    public void updatePlayTime(Calendar calendar) {
        mfrmRemotePlayView.updatePlayTime(calendar);
    }

    public void cancelTimer() {
        if (changeOrientationTimer != null) {
            changeOrientationTimer.cancel();
            changeOrientationTimer = null;
        }
    }

    @Override
    public int getScreenFocusIndex() {
        return mfrmRemotePlayView.getScreenFocusIndex();
    }

    @Override
    public void setPlayStatus(int index, int state, String fileName) {
        mfrmRemotePlayView.setPlayStatus(index, state,fileName);
    }

    @Override
    public void setButtonBackgroundStatusOpen() {
        mfrmRemotePlayView.setButtonBackgroundStatusOpen();
    }

    @Override
    public void refreshTimeShaft(List<HardPlayFile> fileBlocks, Calendar calendar) {
        mfrmRemotePlayView.refreshTimeShaft(fileBlocks, calendar);
    }

    @Override
    public Calendar getCurTimeShaftTime() {
        return mfrmRemotePlayView.getCurTimeShaftTime();
    }

    @Override
    public void setPlayChannelText(int screenIndex, String text) {
        mfrmRemotePlayView.setPlayChannelText(screenIndex, text);
    }

    @Override
    public void setMiddleRemotePlayView(int playIndex) {
        mfrmRemotePlayView.setMiddleRemotePlayView(playIndex);
    }

    @Override
    public void setButtonBackgroundStatusClose() {
        mfrmRemotePlayView.setButtonBackgroundStatusClose();
    }

    @Override
    public int getScreenCount() {
        return mfrmRemotePlayView.getScreenCount();
    }

    @Override
    public FrameLayout getCurSurfaceView(int focusScreenIndex) {
        return mfrmRemotePlayView.getCurSurfaceView(focusScreenIndex);
    }

    @Override
    public StorageServerInfo getStorageServerInfo() {
        return mfrmRemotePlayView.getStorageServerInfo();
    }

    /**
     * No-op; the storage list is instead read from the presenter in onClickStorageList.
     */
    @Override
    public void updateStorageServerList(List<StorageServerInfo> storageServerList) {

    }

    @Override
    public void showAnimation(int tag) {
        mfrmRemotePlayView.showAnimation(tag);
    }

    @Override
    public void showCaptureThumbnaiView(final String filepath) {
        mfrmRemotePlayView.showCaptureThumbnaiView(filepath);
    }

    @Override
    public void hidePopupWindow() {
        mfrmRemotePlayView.hidePopupWindow();
    }

    @Override
    public void remotePlayHorSetpartScreen(int oneScreenView) {
        mfrmRemotePlayView.remotePlayHorSetpartScreen(oneScreenView);
    }

    @Override
    public int getStreamType() {
        return mfrmRemotePlayView.getStreamType();
    }

    @Override
    public int getPlayStatus(int screenIndex) {
        return mfrmRemotePlayView.getPlayStatus(screenIndex);
    }

    @Override
    public void initChannelListView(Host host) {
        mfrmRemotePlayView.initChannelListView(host);
    }

    @Override
    public void onClickStepSetVideoPlayState() {
        mfrmRemotePlayView.onClickStepSetVideoPlayState();
    }

    @Override
    public void setVideoPlayState(boolean isPlay) {
        // PT-only view methods go through mfrmPtRemotePlayView.
        mfrmPtRemotePlayView.setVideoPlayState(isPlay);
    }

    @Override
    public void hideDateSelectBox() {
        mfrmPtRemotePlayView.hideDateSelectBox();
    }

    @Override
    public void toLandView() {
        mfrmPtRemotePlayView.toLandView();
    }

    @Override
    public void setSoundViewState(boolean issoundOpen) {mfrmRemotePlayView.setSoundViewState(issoundOpen);}

    // MfrmRemotePlayView.MfrmRemotePlayViewDelegate
    @Override
    public void onMoveTimeShaftChange(Calendar selectTime, int tag) {
        // View callbacks from here on go to the presenter, and boolean results are returned
        // unchanged.
        mPresenter.onMoveTimeShaftChange(selectTime, tag);
    }

    @Override
    public boolean onClickStepping(int screenIndex) {
        return mPresenter.onClickStepping(screenIndex);
    }
    @Override
    public boolean onClickFastBack(int screenIndex) { return mPresenter.onClickFastBack(screenIndex); }

    @Override
    public boolean onClickFastForward(int screenIndex) { return mPresenter.onClickFastForward(screenIndex); }

    @Override
    public boolean onClickPlayPause(boolean isRemotePlay, int screenIndex) {
        return mPresenter.onClickPlayPause(isRemotePlay, screenIndex);
    }

    @Override
    public void onClickCatchPicture(int screenIndex) {
        mPresenter.onClickCatchPicture(screenIndex);
    }

    @Override
    public void onClickRecord(boolean isStart, int screenIndex) {
        mPresenter.onClickRecord(isStart, screenIndex);
    }

    @Override
    public void onClickSound(boolean isClick, int screenIndex) {
        mPresenter.onClickSound(isClick, screenIndex);
    }

    @Override
    public void onClickStartPlay(int fileType, Host host, Channel channel, FrameLayout sufaceView, int streamType, Calendar calendar, int screenIndex) {
        mPresenter.onClickStartPlay(fileType, host, channel, sufaceView, streamType, calendar, screenIndex);
    }

    @Override
    public void onMoveUpDestroy(int screenIndex) {
        mPresenter.onMoveUpDestroy(screenIndex);
    }

    @Override
    public void onClickFullScreen() {
        // In portrait, landscape is requested and the resulting configuration change calls toLand;
        // in landscape only the device list is hidden. In both cases the sensor takes over again
        // after two seconds.
        if (BCLScreenUtils.getScreenWidth(this) < BCLScreenUtils.getScreenHeight(this)) {//判断是竖屏,进入横屏全屏模式
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            mfrmRemotePlayView.hideDeviceListView();
        }
        changeOrientationSet();
    }
    @Override
    public void onDoubleClickScreenView(int screenNum, int selectedScreenNum) {
        mPresenter.onDoubleClickScreenView(screenNum, selectedScreenNum);
    }
    @Override
    public void onClickSplitScreen(int splitScreenType) {
        mPresenter.onClickSplitScreen(splitScreenType);
    }
    @Override
    public void onClickScreenView(int index) {
        mPresenter.onClickScreenView(index);
    }
    @Override
    public void onMoveChangeScreenView(int currentIndex, int screenCount) {
        mPresenter.onMoveChangeScreenView(currentIndex, screenCount);
    }
    @Override
    public void onClickDatePickWheelView(Calendar calendar, int tag) {
        // Reuses the time-shaft path so a date picked on the wheel seeks the same way as a drag,
        // then shows the new time at once.
        onMoveTimeShaftChange(calendar, tag);
        mfrmRemotePlayView.updatePlayTime(calendar);
    }
    @Override
    public int getCurrentIndexStreamType(int screenIndex) {
        return mPresenter.getCurrentIndexStreamType(screenIndex);
    }

    @Override
    public void onClickSettingStream(int screenIndex, FrameLayout sufaceView, int streamIndex) {
        mPresenter.onClickSettingStream(screenIndex, sufaceView, streamIndex);
    }

    @Override
    public void onClickRemotePlayHorBack() {
        // Portrait is requested only when another orientation is requested, but the sensor timer
        // always restarts.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        changeOrientationSet();
    }

    @Override
    public boolean isAlarmPlay() {
        return mPresenter.isAlarmPlay();
    }

    @Override
    public void onClickBack() {
        // The presenter is notified before finish() is called.
        mPresenter.onClickBack();
        finish();
    }

    @Override
    public void onClickTimeDissmiss() {
        // Restores full window opacity after the 0.7 dimming set by onClickStorageList.
        setBackgroundAlpha(1f);
    }

    @Override
    public void onClickSelectTreeChannel() {

    }

    @Override
    public void onClickToShowImageView() {
      mPresenter.onClickToShowImageView();
    }

    // PT_MfrmRemotePlayView.PT_MfrmRemotePlayViewDelegate
    @Override
    public void onClickChangeToVideoPlay() {
        // 已经为视频
    }

    @Override
    public void setStorageType(int type, StorageServerInfo serverInfo) {
        mPresenter.setStorageType(type, serverInfo);
    }

    @Override
    public void onClickStorageList() {
        // The popup is anchored on the decor view and filled with the presenter's storage list;
        // the window stays at 70% opacity until onClickTimeDissmiss sets it back to 1.
        mfrmRemotePlayView.updaStorageList(getWindow().getDecorView(), mPresenter.getStorageList());
        setBackgroundAlpha(0.7f);
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = bgAlpha;
        getWindow().setAttributes(attributes);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any orientation other than landscape, including undefined, is handled as portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toLand();
        } else {
            toPort();
        }
    }

    @Override
    protected RemotePlayPresenter createPresenter(Bundle savedInstanceState) {
        return new RemotePlayPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState){
        // The layout must contain device_pt_remoteplay_view as a PT_MfrmRemotePlayView for the
        // cast in initViews.
        return R.layout.activity_pt_remoteplay_controller;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // 全局设置状态栏透明
        if(Build.VERSION.SDK_INT>=19){
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
            StatusBarUtil.StatusBarLightMode(this);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mfrmPtRemotePlayView = (PT_MfrmRemotePlayView) findViewById(R.id.device_pt_remoteplay_view);
        // The delegate is set before any other call, so view callbacks reach this activity.
        mfrmPtRemotePlayView.setDelegate(this);
        mfrmRemotePlayView = mfrmPtRemotePlayView;
        mfrmPtRemotePlayView.setIsPtVersion(true);
        // 设置保持屏幕唤醒
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Sets the time shaft scale unit on the view to a fixed 300.
        mfrmRemotePlayView.setTimeShaftScaleUnit(300);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {

    }

    @Override
    public Context getViewContext() {
        // Returns the activity itself as the context for the presenter.
        return this;
    }
}
