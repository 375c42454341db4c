/*
 * Hosts the multi-screen video player view and connects it to its presenter: taps and gestures
 * from the view come in through the delegate callbacks and are passed to the presenter, and the
 * presenter's results come back through the contract methods, which mostly pass them on to the
 * view. The activity also switches between a portrait layout and a fullscreen landscape layout,
 * driven by sensor angles, the full-screen button and configuration changes. A publish-alarm
 * dialog with a lazily built alarm-type popup shares its views with the inner click listener
 * through fields, so the dialog must be opened before those fields are used. Two static helpers
 * keep the last host status string in shared preferences.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.basesdk.bean.LocationPoint;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.dranonix.baselibrary.baseutil.BCLScreenUtils;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.business.remoteplay.RemotePlayActivity;
import com.dranonix.hydrology_video.business.videoplay.contract.MfrmVideoPlayContract;
import com.dranonix.hydrology_video.business.videoplay.model.PlayStatus;
import com.dranonix.hydrology_video.business.videoplay.model.ResponsePushAlarmType;
import com.dranonix.hydrology_video.business.videoplay.presenter.MfrmVideoPlayPresenter;
import com.dranonix.hydrology_video.model.PT_Device;
import com.dranonix.hydrology_video.util.BusinessControllerEx;
import com.dranonix.hydrology_video.util.StatusBarUtil;
import com.dranonix.hydrology_video.util.T;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.List;
import java.util.Map;

/**
 * @Description 具体视频控件View
 */
public class MfrmVideoPlayActivity extends HCBaseActivity<MfrmVideoPlayPresenter> implements
        MfrmVideoPlayContract.View, MfrmVideoPlay.MfrmVideoPlayDelegate,
        MdlgPublishAlarmSelectTypeView.MdlgPublishAlarmSelectTypeViewDelegate {

    /**
     * Bound in bindViews. Almost every view-facing method dereferences it, so bindViews must run
     * before any of them.
     */
    private MfrmVideoPlay videoPlayView;
    /**
     * Default returned by getLastHostStatus when nothing has been stored yet.
     */
    private static String GET_LAST_HOST_STATUS_JSON = "Get";
    /**
     * 是否在打开视频参数的面板中
     */
    public boolean isOpenVideoParam = false;
    /**
     * Screen index and open flag of the most recent talk request, recorded by onClickTalk.
     */
    private int index;
    private boolean isTalkState;
    private String[] permissions = {Manifest.permission.RECORD_AUDIO,};
    private boolean isHorTalk = false;
    private int type = 2;

    /**
     * Created anew each time onClickPublishAlarm runs. It is dismissed by the publish and close
     * buttons and by toLand.
     */
    private AlertDialog publishAlarmDialog;
    /**
     * Created once and reused by every later publish-alarm dialog. Each time, it gets the
     * presenter's current map points.
     */
    private DialogPublishAlarmListViewAdapter publishAlarmListViewAdapter;
    public CircleProgressBarView loadingYlProgress;
    /**
     * Built on the first tap on the alarm-type caption and reused after that. updateAlarmTypeList
     * drops lists that arrive before it exists.
     */
    private MdlgPublishAlarmSelectTypeView mdlgPublishAlarmSelectTypeView;
    /**
     * Taken from the latest publish-alarm dialog. The first is the popup's anchor, and the second
     * gives the popup its width and height.
     */
    private RelativeLayout relativeLayout, relativeLayoutArea;
    /**
     * Null until onClickPublishAlarm has run once. showgetStationAlarmTypeCaption and the publish
     * button both depend on it.
     */
    private TextView selectAlarmTypeTv;

    @Override
    protected MfrmVideoPlayPresenter createPresenter(Bundle savedInstanceState) {
        // The base activity keeps this instance as mPresenter, which every forwarding method below
        // calls.
        return new MfrmVideoPlayPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        // This layout must contain device_video_ptvideoplayview, or bindViews finds nothing and
        // later calls on videoPlayView fail.
        return R.layout.fragment_pt_videoplay_controller;

    }

    /**
     * 设置沉浸式
     */
    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTransparentStatusBar() {

        // Clears the translucent bar flags and lays the content out behind the status bar with a
        // stable inset. The status bar colour and light mode are then left to StatusBarUtil.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上版本
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
            StatusBarUtil.StatusBarLightMode(this);
        }
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // The cast assumes the layout's view is a MfrmVideoPlay.
        videoPlayView = (MfrmVideoPlay) findViewById(R.id.device_video_ptvideoplayview);
    }
    @Override
    protected void bindListeners(Bundle savedInstanceState) {}

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Keeps the screen awake while video is shown, and starts the player with a screen count
        // of 1.
        setTransparentStatusBar();
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoPlayView.setDelegate(this);
        videoPlayView.setScreenNum(1);

        // Wraps the sensor callback so the bucketing logic lives in the activity method below.
        mOrientationEventListener  = new OrientationEventListener(MfrmVideoPlayActivity.this) {
            @Override
            public void onOrientationChanged(int orientation) {
                MfrmVideoPlayActivity.this.onOrientationChanged(orientation);
            }
        };

        // The listener is enabled only when the device can report orientation; otherwise
        // onOrientationChanged is never called.
        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }

    }

    private OrientationEventListener mOrientationEventListener;
    /**
     * Last snapped sensor angle (0, 90, 180 or 270), or -1 when unknown.
     */
    private int mOrientation = -1;

    /**
     * Snaps the raw sensor angle to a quarter turn only within ±10° of it; for example, 85 becomes
     * 90, while 45 or 120 leaves the previous value unchanged. An unknown reading resets to -1 and
     * returns before anything else. When auto-rotate is on and the snapped value changed
     * (including from -1 to 0), the requested orientation is released to UNSPECIFIED so the system
     * may rotate the screen. That release undoes the portrait lock set in onResume.
     */
    public void onOrientationChanged(int orientation){
        int tempOrientation = mOrientation;
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            mOrientation = -1;
            return;
        } else if (orientation>350 || orientation<10) {
            //0度:手机默认竖屏状态
            mOrientation = 0;
        }else if (orientation>80 && orientation<100) {
            //90度:手机已向左转，(相对默认竖屏)
            mOrientation = 90;
        }else if (orientation>170 && orientation<190) {
            //180度:手机向右转180度
            mOrientation = 180;
        }else if (orientation>260 && orientation<280) {
            //270度:手机向右转90度,/(相对默认竖屏)
            mOrientation = 270;
        }

        //开关未打开，直接退出
        try {
            // A value of 0 means the user turned system auto-rotation off, so the portrait lock
            // stays. If the setting is missing, the trace is printed and the code continues as if
            // auto-rotation were on.
            int oritation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            if (oritation == 0) {
                return;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // Comparing with the value before this event means readings that stay in the same bucket
        // don't request a new orientation again.
        if (tempOrientation != mOrientation){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

    }


    /*===============外部接口===================*/
    @Override
    public void initData(WaterSite waterSite){
        videoPlayView.initData(waterSite);
    }
    /*diff大小,正值表示fromIndex向toIndex换，即交换视频往fromIndex的方向设置，负值表示toIndex向fromIndex换，即往toIndex的方向设置*/
    public void ptLeftRightScreen(int fromIndex, int toIndex, int diff, Host host, FrameLayout[] arrayEdit){
        mPresenter.ptLeftRightScreen(fromIndex,toIndex,diff,arrayEdit);
    }
    /*视频播放停止*/
    @Override
    public void onMoveUpDestroy(int curScreenIndex, boolean isCloseSurface){
        // Stops playback on one screen. The presenter stops the stream and resets its buttons
        // first, then the view clears that screen's status, channel text and flow figure and turns
        // the smart button off. Also used by onClickDeviceToPreview and, for all 16 screens, by
        // onDestroy.
        BCLLog.i("onMoveUpDestroy index="+curScreenIndex);
        if(mPresenter != null){
            mPresenter.onMoveUpDestroy(curScreenIndex,isCloseSurface);
            mPresenter.resetViewBtnStatus(curScreenIndex);
        }
        // Status 0 with an empty message puts the screen back to its idle overlay.
        videoPlayView.setPlayStatus(curScreenIndex, 0,"");
        videoPlayView.setPlayChannelText(curScreenIndex,"");
        videoPlayView.showFlow(curScreenIndex,"");
        videoPlayView.setSmartImgBtn(false);

    }
    @Override
    public boolean checkPtzEnable(int index) {
        return mPresenter.checkPtzEnable(index);
    }

    @Override
    public void onClickSetSmartLine() {
        mPresenter.onClickSetSmartLine(videoPlayView.getCurScreenIndex());
    }

    @Override
    public int getStreamType() {
        return mPresenter.getStreamType(videoPlayView.getCurScreenIndex());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume locks portrait again before asking the presenter to update the orientation
        // setting. It also records the current orientation so that onConfigurationChanged can
        // ignore a change to the same orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mPresenter.changeOrientationSet();
        this.currentOrientation = getResources().getConfiguration().orientation;
    }

    @Override
    public void showProgressBar(){
        // Uses the view's public progress bar field directly.
        videoPlayView.circleProgressBarView.showProgressBar();
    }

    @Override
    public void hideProgressBar(){
        videoPlayView.circleProgressBarView.hideProgressBar();
    }


    @Override
    public void onClickReconnectAllDevice(List<Channel> array, int nsum, int stream, FrameLayout[] arrayEdit, int curScreenIndex) {
        // A reconnect-all from the view restarts the whole channel list as a group on the given
        // surfaces.
        mPresenter.startPlayFavouriteGroup(array,nsum,stream,arrayEdit,curScreenIndex);
    }

    @Override
    public void onClickTypeDissmiss() {
        // Only reachable through the popup's delegate, which is set when the popup is created, so
        // the field is non-null here.
        mdlgPublishAlarmSelectTypeView.hidePopupWindow();
    }

    @Override
    public void showPublishAlarmInfo(int airportSiteId) {
        mPresenter.showPublishAlarmInfo(airportSiteId);
    }

    public boolean isScreenOrientationLandscape(Context context) {
        // The context argument is ignored; the activity's own configuration decides.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public boolean getPTZAuth(int index) {
        return mPresenter.getPTZAuth(index);
    }

    @Override
    public void setSoundViewState(boolean open) {
        videoPlayView.setSoundViewState(open);
    }

    @Override
    public void setRecordState(boolean record, int index) {
        videoPlayView.setRecordState(record,index);
    }

    @Override
    public void setDisConnectAndReconnectTxt(boolean play) {
        videoPlayView.setDisConnectAndReconnectTxt(play);
    }

    @Override
    public void closeDeleteChennalRL() {
        videoPlayView.closeDeleteChennalRL();
    }

    @Override
    public void setSmartImgBtn(boolean open) {
        videoPlayView.setSmartImgBtn(open);
    }

    @Override
    public void setTalkViewState(boolean open) {
        videoPlayView.setTalkViewState(open);
    }

    @Override
    public void onClickCatchPicture(int index) {
        mPresenter.onCatchPicture(index);
    }

    @Override
    public void onClickRecord(boolean record,int index) {
        mPresenter.onClickRecord(record,index);
    }

    @Override
    public void onClickStartPlay(int index, Host host, Channel channel, FrameLayout surface, int StreamNum){
        mPresenter.startPlay(index, host,channel,surface,StreamNum,1);
    }
    @Override
    public void onClickShowCustomStreamView(int curScreenIndex) {

    }

    @Override
    public void onClickTalk(int index, boolean isOpen,int type) {
        // Opening a talk goes to the presenter's SDK talk start with the chosen type. Closing it
        // calls onTalk with false. isHorTalk is set true in both cases.
        this.index = index;
        this.isTalkState = isOpen;
        isHorTalk = true;
        if (isOpen) {

            if (mPresenter != null) {
                mPresenter.startTalkSDK(index,type);
            }
        } else {
            if (mPresenter != null) {
                mPresenter.onTalk(index, isOpen);
            }
        }
    }

    @Override
    public void onClickRemotePlay() {
        // Opens remote playback for the channel on the selected screen. The channel travels as a
        // Serializable under "Channel", with fromType 6.
        Intent intent = new Intent();
        intent.setClass(this, RemotePlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Channel",mPresenter.getChannel(videoPlayView.getCurScreenIndex()));
        bundle.putInt("fromType",6);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    @Override
    public void onClickSound(boolean isOpen,int index) {
        mPresenter.onClickSound(isOpen,index);
    }

    @Override
    public void onClickToShowImageView() {

    }

    @Override
    public void onClickCancelAlarm() {

    }

    @Override
    public void onMoveEventPTZ(int curScreenIndex,int action,int type) {
        mPresenter.onMoveEventPTZ(curScreenIndex,action,type);
    }

    @Override
    public void onClickScreenView(int index) {
        mPresenter.onClickScreenView(index);
    }

    @Override
    public void onClickSplitScreen(int num) {
        mPresenter.onClickSplitScreen(num);
    }

    @Override
    public void onClickSettingStream(int index,FrameLayout surface, int StreamNum) {
        mPresenter.onClickSettingStream(index,surface,StreamNum);
    }

    @Override
    public void onClickTalkType(int type,int index) {

    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClickFullScreen() {
        // Width smaller than height means portrait, so landscape is requested; the resulting
        // configuration change then runs toLand. When already wide, only the right-hand panel is
        // hidden.
        if (BCLScreenUtils.getScreenWidth(this) < BCLScreenUtils.getScreenHeight(this)) {
             setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            videoPlayView.hideHorRightView();
        }
    }

    @Override
    public void setIsOpenVideoParam(boolean isOpenVideoParam) {
        this.isOpenVideoParam = isOpenVideoParam;
    }

    @Override
    public void onClickLeftRightScreen(int index, int newIndex,int diff,Host host,FrameLayout[] arrayEdit) {
        ptLeftRightScreen(index, newIndex,diff,host,arrayEdit);
    }

    @Override
    public void onClickGoBackMain() {
        finish();
    }

    @Override
    public void onfinish() {
        finish();
    }

    @Override
    public void onClickPublishAlarm() {
        // Checks the publish-alarm permission before doing anything, then asks the presenter to
        // load the alarm types while the dialog is built.
        if(!AKAuthManager.getInstance().getUserAuthByKey("hydrometricStation:publishAlarm"))
        {
            T.showShort(getApplication(), getResources().getString(R.string.hv_no_operate_permissions));
            return;
        }
        mPresenter.getPublishAlarmType();

        View dialogview = LayoutInflater.from(this).inflate(R.layout.activity_publish_alarm_view, null);
        publishAlarmDialog = new AlertDialog.Builder(this).create();
        loadingYlProgress = dialogview.findViewById(R.id.loading_yl_progress);
        // The content view is set on the window after show(). Clearing ALT_FOCUSABLE_IM lets the
        // input method appear for fields inside the dialog.
        publishAlarmDialog.show();
        publishAlarmDialog.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        publishAlarmDialog.getWindow().setContentView(dialogview);
        publishAlarmDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        // A colour of 0 gives a fully transparent background, so only the inflated layout is seen.
        publishAlarmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        publishAlarmDialog.setCanceledOnTouchOutside(true);

        ListView publish_listview = dialogview.findViewById(R.id.publish_listview);
        TextView publishAlarmTv = dialogview.findViewById(R.id.publish_alarm);
        TextView selectAlarmTypeTv = dialogview.findViewById(R.id.tv_alarmTypeinfo);
        ImageView img_close = dialogview.findViewById(R.id.img_close_pushalarm);
        selectAlarmTypeTv.setOnClickListener(new MfrmVideoPlayActivity.OnClickListener());
        // The local variable shadows the field, so it is stored explicitly for the click listener
        // and showgetStationAlarmTypeCaption.
        this.selectAlarmTypeTv = selectAlarmTypeTv;

        RelativeLayout alarmTypeView = dialogview.findViewById(R.id.publish_alarm_type);
        RelativeLayout alarmMiddleView = dialogview.findViewById(R.id.publish_alarm_middle_view);
        relativeLayout = alarmTypeView;
        relativeLayoutArea = alarmMiddleView;
        if (publishAlarmListViewAdapter == null) {
            publishAlarmListViewAdapter = new DialogPublishAlarmListViewAdapter(this);
        }
        publish_listview.setAdapter(publishAlarmListViewAdapter);
        // The list is filled from the presenter's map points each time the dialog opens.
        publishAlarmListViewAdapter.updateList(((MfrmVideoPlayPresenter)mPresenter).getMapPoints());
        publishAlarmListViewAdapter.notifyDataSetChanged();
        publishAlarmTv.setOnClickListener(new MfrmVideoPlayActivity.OnClickListener());
        img_close.setOnClickListener(new MfrmVideoPlayActivity.OnClickListener());
    }

    /**
     * Handles the three dialog controls by view id: publish, alarm-type caption and close.
     */
    private class OnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.publish_alarm) {
                // The permission is checked again at publish time, as well as when the dialog
                // opened.
                if(!AKAuthManager.getInstance().getUserAuthByKey("hydrometricStation:publishAlarm"))
                {
                    T.showShort(getApplication(), getResources().getString(R.string.hv_no_operate_permissions));
                }
                else
                {
                    //判断预警类型是否为空
                    if("".equals(selectAlarmTypeTv.getText()) || selectAlarmTypeTv.getText()==null)
                    {
                        T.showShort(getApplication(), getResources().getString(R.string.publish_alarm_choose_alarm));
                    }
                    else{
                        // The popup is hidden and the dialog dismissed before publishing. The
                        // outcome comes back through publishAlarmSuccess or publishAlarmFail.
                        if (mdlgPublishAlarmSelectTypeView != null) {
                            mdlgPublishAlarmSelectTypeView.hidePopupWindow();
                        }
                        publishAlarmDialog.dismiss();
                        mPresenter.publishAlarm();
                    }
                }
            } else if (id == R.id.tv_alarmTypeinfo) {
                // Tapping the caption toggles the type popup. It is built once with this activity
                // as delegate, then shown under the type row, sized to the middle area and filled
                // with the presenter's alarm type list.
                if(mdlgPublishAlarmSelectTypeView != null &&  mdlgPublishAlarmSelectTypeView.isShowing())
                {
                    mdlgPublishAlarmSelectTypeView.hidePopupWindow();
                }
                else
                {
                    if (mdlgPublishAlarmSelectTypeView == null) {
                        mdlgPublishAlarmSelectTypeView = new MdlgPublishAlarmSelectTypeView(MfrmVideoPlayActivity.this);
                        mdlgPublishAlarmSelectTypeView.setDelegate(MfrmVideoPlayActivity.this);
                    }
                    mdlgPublishAlarmSelectTypeView.showPopupWindow(relativeLayout,((MfrmVideoPlayPresenter) mPresenter).getAlarmTypeList(),relativeLayoutArea.getWidth(),relativeLayoutArea.getHeight());
                }
            } else if (id == R.id.img_close_pushalarm) {
                // The close icon only dismisses the dialog. The type popup, if open, is left to
                // its own dismissal.
                if(publishAlarmDialog != null &&   publishAlarmDialog.isShowing())
                {
                    publishAlarmDialog.dismiss();
                }
            }
        }
    }

    @Override
    public boolean keepOnLine(int index) {
        return mPresenter.keepOnline(index);
    }

    @Override
    public void setPTZIsOpen(boolean open) {
        mPresenter.setPTZIsOpen(open);
    }

    @Override
    public void onClickPTDeviceList() {
        // Dims the window to 70% while the device list popup is shown. onClickTimeDissmiss brings
        // it back to full opacity.
        videoPlayView.showMoreDeviceListView(getWindow().getDecorView(), mPresenter.getChannels(), mPresenter.getPlayStatusMap());
        setBackgroundAlpha(0.7f);
    }

    @Override
    public void onClickTimeDissmiss() {
        setBackgroundAlpha(1f);
    }

    @Override
    public void onClickDeviceToPreview(Channel channel, int index) {
        // The selected screen is stopped, with its surface closed, before the chosen channel
        // starts there. The list is then refreshed with the new channels and play states.
        onMoveUpDestroy(videoPlayView.getCurSelectScreenNum(),true);
        mPresenter.startVideoPlayFromMap(channel, index);
        videoPlayView.refreshData(mPresenter.getChannels(),mPresenter.getPlayStatusMap());
    }

    @Override
    public void onClickSet3DPoint(int curScreenIndex,int type, int diff, LocationPoint videoPoint, LocationPoint panoramaPoint) {
        mPresenter.onClickSet3DPoint(curScreenIndex, type, diff, videoPoint, panoramaPoint);
    }

    @Override
    public void onClickDormancy(int index) {
        mPresenter.onClickDormancy(index);
    }

    @Override
    public void onClickAwaken(int index) {
        mPresenter.onClickAwaken(index);
    }

    private void setBackgroundAlpha(float f){
        // Changes the alpha of the whole activity window (0 to 1), not of one view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void OnClickDisconnection() {
        mPresenter.onClickDisconnection();
    }

    public void onClickCloseRockerView() {
        videoPlayView.onClickClose();
    }

    @Override
    public void saveAllViewChannels(Map<Integer, PlayStatus> playStatusMap, int allV) {
        // Hands the play state of every screen and the screen count to the shared
        // BusinessControllerEx singleton.
        BusinessControllerEx.getInstance().setPlayStatusMap(playStatusMap,allV);
    }

    @Override
    public void showStreamParam(int index) {
        videoPlayView.showStreamParam(index);
    }

    @Override
    public void reconnectAllDevice(List<Channel> array, int curScreenIndex) {
        videoPlayView.reconnectAllDevice(array,curScreenIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 4 returns the added devices under "PT_Device". If the result has no extras,
        // the presenter gets a null list.
        super.onActivityResult(requestCode, resultCode, data);
        //添加设备成功之后，返回的信息
        if (requestCode == 4 && resultCode == RESULT_OK) {
            Bundle b = data.getExtras();
            List<PT_Device> channelList = null;
            if (b != null) {
                channelList = (List<PT_Device>) b.getSerializable("PT_Device");
            }
            mPresenter.setPtDeviceList(4, channelList);
        }
    }

    @Override
    public void toLand() {

        // The view switches to landscape first, then every floating piece is closed: talk type
        // view, popups, the publish dialog and PTZ. Fullscreen is set before the horizontal layout
        // is applied.
        videoPlayView.toLand();
        videoPlayView.hideTalkTypeView();
        videoPlayView.hidePopupWindow();

        if(publishAlarmDialog!=null && publishAlarmDialog.isShowing())
            publishAlarmDialog.dismiss();

        videoPlayView.closedPtz();

        toggleFullscreen(true);
        videoPlayView.setHorView();
    }
    @Override
    public void toPort() {

        // Going back to portrait closes the video-parameter panel state, clears fullscreen, hides
        // the right panel and restores the normal layout.
        videoPlayView.toPort();
        videoPlayView.hideTalkTypeView();
        isOpenVideoParam = false;
        toggleFullscreen(false);
        videoPlayView.hideHorRightView();
        videoPlayView.setNomalView();
    }

    @Override
    public void getVideoParam(int index) {
        mPresenter.getVideoParam(index);
    }

    /** 切换全屏/非全屏 */
    private void toggleFullscreen(boolean fullscreen) {
        // Sets or clears only the FLAG_FULLSCREEN bit and keeps the other window flags.
        WindowManager.LayoutParams attstrs = getWindow().getAttributes();
        if (fullscreen) {
            attstrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attstrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().setAttributes(attstrs);
    }

    @Override
    public void changeOrientationSet(){
        // SENSOR lets the system rotate with the device, whatever the auto-rotate setting.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    public void setPublishAlarmTypeFailed() {
        BCLToastUtil.showToast(getResources().getString(R.string.publish_query_alarm_failed));
    }

    @Override
    public void showgetStationAlarmTypeCaption(String caption) {
        // Writes to the field set by onClickPublishAlarm, so a dialog must have been opened first.
        selectAlarmTypeTv.setText(caption);
    }

    @Override
    public void onDestroy() {
        // All 16 possible screens are stopped, with surfaces closed, whether or not they are
        // playing. Then the sensor listener is disabled and dropped so no angle events arrive
        // after destroy.
        super.onDestroy();
        //停止所有画面的播放（最多16画面）
        for (int i = 0; i < 16; i++) {
            onMoveUpDestroy(i, true);
        }
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
            mOrientationEventListener = null;
        }
    }

    @Override
    public void setPlayStatus(int index, int status, String message) {
        videoPlayView.setPlayStatus(index,status,message);
    }

    @Override
    public int getCurScreenIndex() {
        return videoPlayView.getCurScreenIndex();
    }

    @Override
    public void showFlow(int index, String flow) {
        videoPlayView.showFlow(index, flow);
    }

    @Override
    public FrameLayout getShowScreenSurfaceView(int index) {
        return videoPlayView.getShowScreenSurfaceView(index);
    }

    @Override
    public int getCurSelectScreenNum() {
        return  videoPlayView.getCurSelectScreenNum();
    }

    @Override
    public int getScreenCount() {
        return videoPlayView.getScreenCount();
    }

    @Override
    public void onClickNumScreen(int nsum) {
        videoPlayView.onClickNumScreen(nsum);
    }

    @Override
    public Context getViewContext() {
        return MfrmVideoPlayActivity.this;
    }

    @Override
    public void closedPtz() {
        videoPlayView.closedPtz();
    }

    @Override
    public void onMoveChangeScreenView(int curScreenIndex,int newScreenIndex) {
        mPresenter.onMoveChangeScreenView(curScreenIndex,newScreenIndex);
    }

    @Override
    public void onHorClickRemotePlay() {
        onClickRemotePlay();
    }


    public static String getLastHostStatus(Context context) {
        // Private preferences file "LastHostStatus" (mode 0), read under a key of the same name;
        // the default applies when the key is absent.
        SharedPreferences preferences = context.getSharedPreferences(
                "LastHostStatus", 0);
        return preferences.getString("LastHostStatus", GET_LAST_HOST_STATUS_JSON);
    }

    public static boolean setLastHostStatus(Context context, String strJSON) {

        // A null or empty string is refused without writing and returns false.
        if (strJSON == null || "".equals(strJSON)) {
            return false;
        }

        SharedPreferences preferences = context.getSharedPreferences(
                "LastHostStatus", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("LastHostStatus", strJSON);
        // commit writes synchronously. Any valid input returns true, whatever commit reports.
        editor.commit();
        return true;
    }

    @Override
    public void setPlayChannelText(int index, String configInfo) {
        videoPlayView.setPlayChannelText(index,configInfo);
    }

    @Override
    public void closeViedoScreen() {
        videoPlayView.closeViedoScreen();
    }

    @Override
    public void showAnimation(int type) {
        videoPlayView.showAnimation(type);
    }

    @Override
    public void publishAlarmSuccess() {
        BCLToastUtil.showToast(getResources().getString(R.string.publish_alarm_success));
    }

    @Override
    public void publishAlarmFail() {
        BCLToastUtil.showToast(getResources().getString(R.string.publish_alarm_failed));
    }

    @Override
    public void onDoubleClickScreenView(int index,int screenCount) {
        mPresenter.onDoubleClickScreenView(index,screenCount);
    }

    @Override
    public void onClickSetDefinition(int curScreenIndex) {
        mPresenter.onClickSetDefinition(curScreenIndex);
    }

    @Override
    public void onClickHardwareDecode(int index, FrameLayout surface, boolean isHardDecode) {
        mPresenter.onClickHardwareDecode(index,surface,isHardDecode);
    }

    @Override
    public void updateAlarmTypeList(List<ResponsePushAlarmType.ContentBean> beans) {
       // Lists that arrive before the popup exists are dropped. The popup also gets the
       // presenter's list each time it is shown.
       if(mdlgPublishAlarmSelectTypeView != null)
       {
           mdlgPublishAlarmSelectTypeView.initAlarmTypeList(beans);
       }
    }

    @Override
    public void setDormancyAndAwakenVisible(boolean visible) {
        // These three guard against a null videoPlayView, unlike the other forwarding methods.
        if (null != videoPlayView){
            videoPlayView.setDormancyAndAwakenVisible(visible);
        }
    }

    @Override
    public void setDormancyClickable(boolean boo) {
        if (null != videoPlayView){
            videoPlayView.setDormancyClickable(boo);
        }
    }

    @Override
    public void setAwakenClickable(boolean boo) {
        if (null != videoPlayView){
            videoPlayView.setAwakenClickable(boo);
        }
    }

    @Override
    public void onBack() {
        // Back in landscape first leaves fullscreen, which runs toPort through the configuration
        // change. In portrait it closes the activity.
        if(isScreenOrientationLandscape(this)){
            onClickExitFullScreen();
        }else {
            finish();
        }
    }

    /**
     * 退出全屏，设置当前屏幕为竖屏
     */
    @Override
    public void onClickExitFullScreen() {
        // Skips the request when portrait is already requested.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public int getCurTalkDeviceType(int index) {
        return mPresenter.getCurTalkDeviceType(index);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Orientation last seen from the configuration. It is set in onResume and
     * onConfigurationChanged.
     */
    private int currentOrientation;

    @Override
    public boolean videoIsPlay(int i) {
        return mPresenter.videoIsPlay(i);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // An unchanged orientation returns early, so other configuration changes or a repeated one
        // don't run toLand or toPort again. Any orientation that is not landscape goes to toPort.
        if(currentOrientation == newConfig.orientation) return;

        currentOrientation = newConfig.orientation;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toLand();
        } else {
            toPort();
        }
    }
}
