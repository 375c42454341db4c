/*
 * Drives a live video preview screen: it inflates the layout, wires the portrait and landscape
 * toolbar buttons, and passes each user action to a delegate of type MfrmVideoPlayDelegate,
 * usually together with the screen index currently selected in videoScreenView. It also implements
 * the callback interfaces of its child views and popups (screen grid, middle menu, split-screen,
 * stream, talk-type and capture popups, PTZ rocker, device list), so their events pass through
 * here before reaching that delegate. toLand, toPort, setHorView and setNomalView switch layouts
 * by resizing videoScreenView and by moving middleMenuView or the PTZ rocker between
 * layoutMiddleMenuLl, layoutMiddlePtzLl and horRightLL. In landscape, a floating overlay is
 * toggled by taps and hidden after 10 seconds by a Timer whose task posts back to the UI thread.
 * The record, sound and talk flags are flipped locally on click, and the delegate later overwrites
 * them through setRecordState, setSoundViewState and setTalkViewState.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.mobile.basesdk.bean.LocationPoint;
import com.mobile.bcwprivacy.BCWPrivacy;
import com.mobile.bcwprivacy.enumeration.BCWPermission;
import com.mobile.bcwprivacy.interfaces.PermissionDialogCallback;
import com.mobile.bcwprivacy.utils.ScreenUtils;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.FavouriteGroup;
import com.mobile.tddatasdk.bean.Host;
import com.dranonix.baselibrary.baseutil.BCLDensityUtil;
import com.dranonix.baselibrary.baseutil.BCLScreenUtils;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.base.BaseView;
import com.dranonix.hydrology_video.business.videoplay.model.PlayStatus;
import com.dranonix.hydrology_video.util.DensityUtil;
import com.dranonix.hydrology_video.util.T;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MfrmVideoPlay extends BaseView implements
        VideoScreenView.VideoScreenViewDelegate,
        MiddleMenuView.MiddleMenuDelegate,
        MdlgSplitScreenView.MdlgSplitScreenViewDelegate,
        MdlgSettingStreamView.MdlgSettingStreamViewDelegate,
        MdlgHorSplitScreenView.HorMdlgSplitScreenViewDelegate,
        MdlgTalkTypeView.MdlgTalkTypeViewDelegate,
        MdlgHorTalkTypeView.MdlgHorTalkTypeViewDelegate,
        MdlgShowCaptureView.MdlgShowPictureViewDelegate,
        MfrmPTZRockerView.MfrmPTZRockerViewDelegate,
        DlgMoreDevicesView.DlgMoreDevicesViewDelegate {
    private RelativeLayout linearlayout;

    /**
     * Looked up by the same id as horbottomRL, so both fields point at the landscape bottom
     * overlay. This one serves as the anchor for the landscape split-screen and talk-type popups.
     */
    protected RelativeLayout videoplayHrBottomMenu;

    /**
     * Grid of playback surfaces for 1, 4, 9 or 16 channels; the index of its selected cell is the
     * screen number attached to nearly every delegate call.
     */
    protected VideoScreenView videoScreenView;

    // 推送
    private RelativeLayout alarmTipRl;          // 推送提示
    private RelativeLayout closeAlarmRl;        // 取消布防某个水位点
    private TextView cancelAlarmTxt;            // 取消布防
    private TextView alarmTipTxt;               // 提示文字
    private ImageView closeAlarmTipImg;          // 关闭推送提示
    // 工具栏
    private LinearLayout layoutMiddleMenuLl;
    /**
     * Holds the PTZ rocker in portrait; showPtzView fills it and hidePtzView empties and hides it.
     */
    private LinearLayout layoutMiddlePtzLl;
    /**
     * Part of the landscape floating overlay, shown and hidden together with horheadRL,
     * horbottomRL and horCatchpictureImg.
     */
    private LinearLayout horMiddleLL;
    private TextView textTV;

    /**
     * Landscape capture button; it is visible only while the floating overlay is shown.
     */
    private ImageButton horCatchpictureImg;

    /**
     * The title bar with id title, reused by onMoveUpDestroy as a delete target while a screen is
     * dragged.
     */
    private RelativeLayout deleteChennalRL;
    private ImageView deleteChennalIV;

    private boolean isOpen;
    private TextView recordTxt;
    private ImageView partScreenImg, recordImg, soundImg, catchpictureImg, remoteplayImg, ptzControlImg, goBackMainImg;
    private ImageView redPointImg;
    private LinearLayout catchpictureLl, partscreenLl, recordLl, soundLl, remoteplayLl, ptzControlLl;

    private ImageButton hostListImgBtn, partScreenImgBtn, recordImgBtn, soundImgBtn, talkImgBtn, playBackImgBtn;
    private ImageButton smartImgBtn, clarityImgBtn, ptzImgBtn;
    private ImageButton colorImgBtn, favorteItemImgBtn;
    private RelativeLayout horheadRL, horbottomRL;
    private ImageView backImg;
    private MiddleMenuView middleMenuView;
    private MdlgSplitScreenView dlgSplitScreenView;
    private MdlgHorSplitScreenView horDlgSplitScreenView;        // 横屏模式下，分屏dialog
    private MdlgHorTalkTypeView dlgHorTalkTypeView;                // 对讲方式dialog
    private MdlgTalkTypeView dlgTalkTypeView;                    // 对讲方式dialog
    private MdlgShowCaptureView dlgShowCaptureView;                // 显示抓拍图片
    private MfrmPTZRockerView mfrmPTZRockerView;
    private MdlgSettingStreamView dlgSettingStreamView;         // 视频参数设置
    private LinearLayout horRightLL;
    private RelativeLayout horPtzView;      // 切换到横屏的云台控制View

    /**
     * Flipped on every accepted sound click before the delegate answers; setSoundViewState later
     * replaces it with the reported state.
     */
    private boolean isSoundState = false;                    // 音频状态

    /**
     * Holds the inverse of the talking state: setTalkViewState(true) stores false, so the next
     * onClickTalk takes the stop branch and sends type -1.
     */
    private boolean isTalkState = true;                    // 对讲状态
    /**
     * Flipped on every record click and then set to the reported state by setRecordState.
     */
    private boolean isRecordState;                        // 录像状态

    private boolean isUpdate = false;

    private RelativeLayout titleMenuRL, bottomMenuRL;

    /**
     * Set to true by toLand, toPort and the landscape PTZ path and read back through
     * getPtzViewState; nothing in this class sets it back to false.
     */
    private boolean changePtzViewFlag;

    /**
     * Non-null only while the landscape overlay is shown and its auto-hide task is pending;
     * changeLevitationView replaces it on every show.
     */
    private Timer levitationBtnTimer;
    /**
     * Delay before the landscape overlay hides itself: 10000 ms, which is 10 seconds.
     */
    private static final int TIME_HOR_LEVITATION = 10000;

    protected List<FavouriteGroup> list;

    /**
     * Starts at -1, so the first click always passes checkTimeOfTheSoundClick because any current
     * time minus -1 is more than 500.
     */
    private long lastTimeOfTheSound = -1;
    /**
     * Debounce window in milliseconds shared by the sound buttons and the landscape PTZ button.
     */
    private static final long THE_SOUND_STATUS_TIMES = 500;

    /**
     * True from showCaptureThumbnaiView until hidePopupWindow; setCaptureView repositions the
     * thumbnail only while it is true.
     */
    private boolean isShowCapture = false;

    public CircleProgressBarView circleProgressBarView;


    /**
     * attrs is stored because MiddleMenuView and every MfrmPTZRockerView are later built in code
     * with the same attribute set.
     */
    public MfrmVideoPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
    }

    protected AttributeSet attrs;

    @Override
    protected void setInflate() {
        // Inflating with this view as root attaches the layout to it, and inflate then returns
        // that root, so view refers to this view itself. If inflation fails the exception is only
        // printed and view keeps its old value.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        try {
            view =
                    layoutInflater.inflate(
                            R.layout.fragment_videoplay,
                            this
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData(Object... objects) {
        // A null argument array leaves the alarm tip unchanged.
        if (objects == null) {
            return;
        }
        // The first argument must be a WaterSite or null; any other type throws ClassCastException
        // here. A null site or a null alarm type leaves the tip as it was.
        WaterSite site = (WaterSite) objects[0];
        if(site != null && site.getAlarmType() != null){
            // A non-empty alarm type shows the tip at 60% opacity, with the localized message and
            // the type joined by a space; an empty type hides it.
            if(!StringUtils.isEmpty(site.getAlarmType())){
                alarmTipRl.setVisibility(VISIBLE);
                alarmTipRl.setAlpha(0.6f);
                alarmTipTxt.setText(context.getResources().getString(R.string.current_site_is_happening)+" "+site.getAlarmType());
            }else{
                alarmTipRl.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void initViews() {
        // Order matters here. showMiddleMenuViews runs before initSetStreamView and
        // initHorMenuViews, so horRightLL and dlgSettingStreamView are still null at that call,
        // which is why that method checks both for null.
        list = new ArrayList<>();
        textTV = findViewById(R.id.txt_title);
        textTV.setText(R.string.mainframe_main_livePreview);
        deleteChennalRL = findViewById(R.id.title);
        deleteChennalIV = findViewById(R.id.img_videoplay_delete);
        deleteChennalRL.setVisibility(GONE);
        linearlayout = findViewById(R.id.linear_videoplay);

        alarmTipRl = findViewById(R.id.rl_alarm_tip);
        // Raised above its siblings so the alarm tip overlays the video instead of being covered
        // by it.
        alarmTipRl.bringToFront();
        alarmTipTxt = findViewById(R.id.txt_alarm_tip);
        cancelAlarmTxt = findViewById(R.id.txt_elimination_alarm);
        closeAlarmRl = findViewById(R.id.rl_close_alarmtip);
        videoplayHrBottomMenu = findViewById(R.id.device_videoplay_hor_bottommenu);
        horMiddleLL = findViewById(R.id.linear_hor_middle);
        closeAlarmTipImg = findViewById(R.id.img_close_alarmtip);
        horCatchpictureImg = findViewById(R.id.img_hor_catchpicture);

        videoScreenView = findViewById(R.id.device_video_videoscreenview);
        // The portrait video area keeps a 4:3 ratio from the screen width; for example a width of
        // 1080 gives a height of 1080*3/4 = 810.
        videoScreenView.setScreenViewLayout(
                BCLScreenUtils.getScreenWidth(context),
                BCLScreenUtils.getScreenWidth(context) * 3 / 4
        );
        recordTxt = findViewById(R.id.txt_record);

        videoScreenView.setDelegate(this);

        dlgSplitScreenView = new MdlgSplitScreenView(context);
        dlgSplitScreenView.setDelegate(this);

        horDlgSplitScreenView = new MdlgHorSplitScreenView(context);
        horDlgSplitScreenView.setDelegate(this);

        partScreenImg = findViewById(R.id.img_partscreen);

        layoutMiddleMenuLl = findViewById(R.id.layout_video_middle_menu);
        layoutMiddlePtzLl = findViewById(R.id.layout_video_middle_ptzmenu);

        catchpictureImg = findViewById(R.id.img_catchpicture);
        recordImg = findViewById(R.id.img_record);
        soundImg = findViewById(R.id.img_sound);
        remoteplayImg = findViewById(R.id.img_remoteplay);
        ptzControlImg = findViewById(R.id.img_ptz_control);
        ptzControlLl = findViewById(R.id.ll_ptz_control);

        goBackMainImg = findViewById(R.id.img_go_back);

        partscreenLl = findViewById(R.id.partscreen);
        catchpictureLl = findViewById(R.id.catchpicture);
        recordLl = findViewById(R.id.record);
        soundLl = findViewById(R.id.sound);
        remoteplayLl = findViewById(R.id.ll_remoteplay);

        // Built in code rather than from the layout. showMiddleMenuViews puts it under the
        // portrait toolbar, and showHorRightMenuViews moves it into the landscape right panel.
        middleMenuView = new MiddleMenuView(context, attrs);
        middleMenuView.setDelegate(this);

        // Hidden until a long-press drag reports a position through onMoveHostName.
        hostNameTextView = findViewById(R.id.host_name_textview);
        hostNameTextView.setVisibility(View.GONE);

        dlgTalkTypeView = new MdlgTalkTypeView(context);
        dlgTalkTypeView.setDelegate(this);

        dlgHorTalkTypeView = new MdlgHorTalkTypeView(context);
        dlgHorTalkTypeView.setDelegate(this);

        dlgShowCaptureView = new MdlgShowCaptureView(context);
        dlgShowCaptureView.setDelegate(this);

        showMiddleMenuViews();

        initSetStreamView();
        initHorMenuViews();

        titleMenuRL = findViewById(R.id.relativelay_title_menu);
        bottomMenuRL = findViewById(R.id.layout_bottom);

        circleProgressBarView = findViewById(R.id.circleProgressBarView);

    }

    @Override
    protected void addListener() {
        // Every listener is this view, and onClickListener tells the sources apart by id. All
        // fields used here are filled in initViews and initHorMenuViews, so this must run after
        // both.
        partScreenImg.setOnClickListener(this);
        catchpictureImg.setOnClickListener(this);
        recordImg.setOnClickListener(this);
        soundImg.setOnClickListener(this);
        remoteplayImg.setOnClickListener(this);
        hostListImgBtn.setOnClickListener(this);

        partScreenImgBtn.setOnClickListener(this);
        recordImgBtn.setOnClickListener(this);
        soundImgBtn.setOnClickListener(this);
        talkImgBtn.setOnClickListener(this);

        partscreenLl.setOnClickListener(this);
        soundLl.setOnClickListener(this);
        recordLl.setOnClickListener(this);
        ptzControlLl.setOnClickListener(this);
        catchpictureLl.setOnClickListener(this);
        remoteplayLl.setOnClickListener(this);

        clarityImgBtn.setOnClickListener(this);
        ptzImgBtn.setOnClickListener(this);
        smartImgBtn.setOnClickListener(this);
        closeAlarmTipImg.setOnClickListener(this);
        playBackImgBtn.setOnClickListener(this);
        backImg.setOnClickListener(this);
        horCatchpictureImg.setOnClickListener(this);

        goBackMainImg.setOnClickListener(this);
        cancelAlarmTxt.setOnClickListener(this);
        closeAlarmRl.setOnClickListener(this);
        ptzControlLl.setOnClickListener(this);
    }

    @Override
    protected void onClickListener(View v) {
        int id = v.getId();

        // Icons and their container layouts share one branch each, so tapping either one triggers
        // the same action.
        if (id == R.id.rl_close_alarmtip || id == R.id.img_close_alarmtip) {
            alarmTipRl.setVisibility(GONE);
        } else if (id == R.id.partscreen || id == R.id.img_partscreen) {
            // The portrait split-screen popup is anchored to the video area and takes the current
            // toolbar height as its size; before layout this height is 0.
            int layoutMiddleMenuLlHeight = layoutMiddleMenuLl.getHeight();
            dlgSplitScreenView.showPartScreen(videoScreenView, layoutMiddleMenuLlHeight);
        } else if (id == R.id.record || id == R.id.img_record) {
            // Optimistic toggle: the new value goes to the delegate at once, and setRecordState
            // corrects it with the real result.
            isRecordState = !isRecordState;
            if (delegate instanceof MfrmVideoPlayDelegate) {
                ((MfrmVideoPlayDelegate) delegate).onClickRecord(isRecordState, videoScreenView.getCurSelectScreenNum());
            }

        } else if (id == R.id.catchpicture || id == R.id.img_catchpicture) {
            if (delegate instanceof MfrmVideoPlayDelegate) {
                ((MfrmVideoPlayDelegate) delegate).onClickCatchPicture(videoScreenView.getCurSelectScreenNum());
            }
        } else if (id == R.id.sound || id == R.id.img_sound) {
            // Taps within 500 ms of the previous sound or PTZ tap are dropped, so the state is not
            // flipped twice.
            if (!checkTimeOfTheSoundClick()) {
                return;
            }
            isSoundState = !isSoundState;
            if (delegate instanceof MfrmVideoPlayDelegate) {
                ((MfrmVideoPlayDelegate) delegate).onClickSound(isSoundState, videoScreenView.getCurSelectScreenNum());
            }
        } else if (id == R.id.ll_remoteplay || id == R.id.img_remoteplay) {
            ((MfrmVideoPlayDelegate) delegate).onClickRemotePlay();
        } else if (id == R.id.ll_ptz_control) {
            // The delegate decides whether the selected screen supports PTZ; if it does not,
            // nothing opens.
            if (!((MfrmVideoPlayDelegate) delegate).checkPtzEnable(videoScreenView.getCurSelectScreenNum())) {
                return;
            }
            showPortPTZView(true);
        } else if (id == R.id.img_video_hor_hostlist) {
            // Moves the middle menu into the landscape right panel, shrinks the video to two
            // thirds of the width, and marks the menu for refresh.
            showHorRightMenuViews();
            showHorRightView();
            middleMenuView.setUpdate(true);

        } else if (id == R.id.img_video_hor_partscreen) {
            // When PTZ is closed, setHorView already toggles the overlay once (hiding it, since
            // this button sits on it). The next toggle shows it again and restarts the 10 s timer,
            // and only then is the popup anchored to the bottom overlay.
            setHorView();
            changeLevitationView();
            // The landscape split popup is full screen height and one third of the width; for
            // example, on a 2400 px wide screen it is 800 px wide.
            horDlgSplitScreenView.showHorPartScreen(videoplayHrBottomMenu, BCLScreenUtils.getScreenHeight(context), BCLScreenUtils.getScreenWidth(context) / 3);
        } else if (id == R.id.img_video_hor_record) {
            isRecordState = !isRecordState;
            if (delegate instanceof MfrmVideoPlayDelegate) {
                ((MfrmVideoPlayDelegate) delegate).onClickRecord(isRecordState, videoScreenView.getCurSelectScreenNum());
            }
        } else if (id == R.id.img_video_hor_sound) {
            if (!checkTimeOfTheSoundClick()) {
                return;
            }
            isSoundState = !isSoundState;
            if (delegate instanceof MfrmVideoPlayDelegate) {
                ((MfrmVideoPlayDelegate) delegate).onClickSound(isSoundState, videoScreenView.getCurSelectScreenNum());
            }
        } else if (id == R.id.img_video_hor_clarity) {
            ((MfrmVideoPlayDelegate) delegate).onClickSetDefinition(videoScreenView.getCurSelectScreenNum());
        } else if (id == R.id.img_video_hor_talk) {
            onClickTalk();
        } else if (id == R.id.img_video_hor_playback) {
            ((MfrmVideoPlayDelegate) delegate).onHorClickRemotePlay();
        } else if (id == R.id.img_video_hor_back) {
            ((MfrmVideoPlayDelegate) delegate).onClickExitFullScreen();
        } else if (id == R.id.img_hor_catchpicture) {
            if (delegate instanceof MfrmVideoPlayDelegate) {
                ((MfrmVideoPlayDelegate) delegate).onClickCatchPicture(videoScreenView.getCurSelectScreenNum());
            }
        } else if (id == R.id.img_video_hor_ptz_controller) {
            // Shares lastTimeOfTheSound with the sound buttons, so a PTZ tap within 500 ms of a
            // sound tap is dropped too.
            if (!checkTimeOfTheSoundClick()) {
                return;
            }
            if (!((MfrmVideoPlayDelegate) delegate).checkPtzEnable(videoScreenView.getCurSelectScreenNum())) {
                return;
            }
            showPortPTZView(false);
        } else if (id == R.id.img_go_back) {
            // Any open manual PTZ is closed before the delegate leaves for the main panel.
            closedPtz();
            if (delegate instanceof MfrmVideoPlayDelegate) {
                ((MfrmVideoPlayDelegate) delegate).onClickGoBackMain();
            }
        } else if (id == R.id.txt_elimination_alarm) {
            if (delegate instanceof MfrmVideoPlayDelegate) {
                ((MfrmVideoPlayDelegate) delegate).onClickCancelAlarm();
            }
        } else if (id == R.id.img_video_hor_smart_Line_controller) {
            if (delegate instanceof MfrmVideoPlayDelegate) {
                ((MfrmVideoPlayDelegate) delegate).onClickSetSmartLine();
            }
        }
    }

    /**
     * 切换3D定位视图
     *
     * @param isOpen
     */
    public void isShow3DPointView(final boolean isOpen) {
        // Opening shows the 3D positioning view and hides the floating controls of the screen
        // view; closing only brings those controls back. Both cases then pass the state to the
        // rocker.
        if (isOpen) {  //切换到3D定位
            // 获取播放画面，用于进行3D定位操作
            videoScreenView.showDevice3DView();
            videoScreenView.hideLevitation();
        } else {
            videoScreenView.showLevitation();
        }
        mfrmPTZRockerView.set3DPointState(isOpen);
        mfrmPTZRockerView.isOpen3DView(isOpen);
    }

    public void setSmartImgBtn(boolean isOpen) {
        // Keeps the landscape button image and the screen view's own smart-line indicator in the
        // same state.
        if (isOpen) {
            smartImgBtn.setBackgroundResource(R.drawable.img_smart_line_press);
        } else {
            smartImgBtn.setBackgroundResource(R.drawable.img_smart_line_nomal);
        }
        videoScreenView.setSmartImgBtn(isOpen);
    }

    public void showPortPTZView(boolean isPor) {
        // Portrait creates a new rocker but does not attach it here; showPtzView adds it to
        // layoutMiddlePtzLl. Landscape builds the rocker into the right third, shrinks the video,
        // tells the delegate PTZ is open and hides the overlay. Both paths end by turning 3D
        // positioning on.
        if (isPor) {
            if (mfrmPTZRockerView != null) {
                mfrmPTZRockerView = null;
            }
            mfrmPTZRockerView = new MfrmPTZRockerView(context, attrs, false);
            mfrmPTZRockerView.setDelegate(this);

            videoScreenView.closeZoomBig();

            if (dlgSettingStreamView != null) {
                dlgSettingStreamView.hidenStreamParamView();
            }
            videoScreenView.PTZControl();
        } else {
            changePtzViewFlag = true;
            videoScreenView.closeZoomBig();
            horPtzView();
            showHorPtzControlView();
            videoScreenView.PTZControl();
            changeLevitationView();
            setPTZIsOpen(true);
            hideLevitationView();
        }
        isShow3DPointView(true);
    }

    public void horPtzView() {
        if (mfrmPTZRockerView != null) {
            mfrmPTZRockerView = null;
        }
        // A new rocker is created for each landscape PTZ session, and any previous rocker in
        // horRightLL is removed just below.
        mfrmPTZRockerView = new MfrmPTZRockerView(context, attrs, false);
        mfrmPTZRockerView.setDelegate(this);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) horRightLL.getLayoutParams();
        // The panel takes the right third of the screen; for example, on a width of 2400 it is 800
        // wide with a start margin of 1600, leaving 1600 for the video.
        layoutParams.width = BCLScreenUtils.getScreenWidth(context) / 3;    // 云台控制区域占比1:3
        layoutParams.height = BCLScreenUtils.getScreenHeight(context);
        layoutParams.setMarginEnd(0);
        layoutParams.setMarginStart(BCLScreenUtils.getScreenWidth(context) * 2 / 3);
        horRightLL.setLayoutParams(layoutParams);
        horRightLL.removeAllViews();
        horRightLL.addView(mfrmPTZRockerView);
    }

    private void showHorPtzControlView() {
        // Toggles the overlay, then gives the video the left two thirds and narrows the alarm tip
        // to match, so it does not run under the panel.
        changeLevitationView();
        horRightLL.setVisibility(VISIBLE);
        videoScreenView.setScreenViewLayout(
                BCLScreenUtils.getScreenWidth(context) * 2 / 3,
                BCLScreenUtils.getScreenHeight(context));

        videoScreenView.changeFullScreenLevitation(true);
        setViewWidth(alarmTipRl, (int) (BCLScreenUtils.getScreenWidth(context) * 2 / 3));
    }

    private boolean checkTimeOfTheSoundClick() {
        // The timestamp is updated even when a tap is rejected. For example, with taps at 0, 400
        // and 800 ms, the tap at 400 is rejected (gap 400 ≤ 500) and then the tap at 800 is
        // rejected too (gap 400 again). Only a pause longer than 500 ms lets a tap through.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastTimeOfTheSound > THE_SOUND_STATUS_TIMES) {
            lastTimeOfTheSound = currentTimeMillis;
            return true;
        } else {
            lastTimeOfTheSound = currentTimeMillis;
            return false;
        }
    }

    /**
     * Returns the measured height of the portrait toolbar, which is 0 until layout has run.
     */
    public int GetVideoPlayMiddleScrenViewHeight() {
        return layoutMiddleMenuLl.getHeight();
    }

    public boolean isSoundOpen() {
        return isSoundState;
    }

    public void setUpdate() {
        middleMenuView.setUpdate(true);
    }

    /**
     * Full-screen landscape: hides the portrait title, bottom bar, toolbar and right panel, and
     * makes the video and alarm tip fill the whole screen. With PTZ open, only the screen view's
     * floating controls are hidden, and the overlay is not toggled.
     */
    public void setHorView() {
        titleMenuRL.setVisibility(GONE);
        bottomMenuRL.setVisibility(GONE);
        horRightLL.setVisibility(GONE);
        if (!videoScreenView.getIsPTZOpen()) {
            changeLevitationView();
        } else {
            videoScreenView.hideLevitation();
        }
        layoutMiddleMenuLl.setVisibility(GONE);
        videoScreenView.setScreenViewLayout(BCLScreenUtils.getScreenWidth(context), BCLScreenUtils.getScreenHeight(context));

        setViewWidth(alarmTipRl, BCLScreenUtils.getScreenWidth(context));

        videoScreenView.changeFullScreenLevitation(false);
        dlgSplitScreenView.hidePartScreen();
        dlgShowCaptureView.hidePopupWindow();
        showHorMiddleMenuViews();
    }

    private void setViewWidth(View view, int width) {
        // Changes only the width and keeps the view's other layout params.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 显示动画
     *
     * @param index
     */
    public void showAnimation(int index) {
        // Indexes outside 0 to 15 are ignored, which matches the 16-screen maximum.
        if (index >= 0 && index < 16) {
            videoScreenView.showAnimation(index);
        }
    }

    public void showCaptureThumbnaiView(String imageFilePath) {
        // 显示缩略图
        if (BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context)) {
            dlgShowCaptureView.showCaptureView(imageFilePath,
                    videoScreenView,
                    0,
                    BCLScreenUtils.getScreenWidth(context) * 3 / 16
                            + BCLDensityUtil.dip2px(context, 50)
                            + BCLScreenUtils.getStatusHeight(context) * 2);
        } else {
            dlgShowCaptureView.showCaptureView(imageFilePath,
                    videoScreenView,
                    BCLDensityUtil.dip2px(context, 70),
                    BCLScreenUtils.getScreenHeight(context) / 4
                            + BCLScreenUtils.getStatusHeight(context) * 2);
        }

        isShowCapture = true;
    }

    public void setCaptureView() {
        // Uses the same offsets as showCaptureThumbnaiView, so after a rotation the thumbnail
        // moves to where it would have opened in the new orientation.
        if (isShowCapture) {
            if (BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context)) {
                dlgShowCaptureView.setCaptureSize(videoScreenView,
                        0,
                        BCLScreenUtils.getScreenWidth(context) * 3 / 16
                                + BCLDensityUtil.dip2px(context, 50)
                                + BCLScreenUtils.getStatusHeight(context) * 2);
            } else {
                dlgShowCaptureView.setCaptureSize(videoScreenView,
                        BCLDensityUtil.dip2px(context, 70),
                        BCLScreenUtils.getScreenHeight(context) / 4
                                + BCLScreenUtils.getStatusHeight(context) * 2);
            }
        }
    }

    public void hidePopupWindow() {
        dlgShowCaptureView.hidePopupWindow();
        isShowCapture = false;
    }

    public void setNomalView() {
        // Returns to the portrait chrome, hides the landscape overlay and restores the 4:3 video
        // area and the full-width alarm tip.
        titleMenuRL.setVisibility(VISIBLE);
        bottomMenuRL.setVisibility(VISIBLE);
        layoutMiddleMenuLl.setVisibility(VISIBLE);
        horheadRL.setVisibility(GONE);
        horbottomRL.setVisibility(GONE);
        horCatchpictureImg.setVisibility(GONE);
        videoScreenView.setScreenViewLayout(BCLScreenUtils.getScreenWidth(context),
                BCLScreenUtils.getScreenWidth(context) *
                        3 / 4);

        setViewWidth(alarmTipRl, BCLScreenUtils.getScreenWidth(context));
        showMiddleMenuViews();
    }

    private void showHorRightView() {
        // Brings the panel to the front so it draws over the video's right third instead of under
        // it.
        changeLevitationView();
        horRightLL.setVisibility(VISIBLE);
        horRightLL.bringToFront();
        videoScreenView.setScreenViewLayout(
                BCLScreenUtils.getScreenWidth(context) * 2 / 3,
                BCLScreenUtils.getScreenHeight(context));
        videoScreenView.changeFullScreenLevitation(true);
        setViewWidth(alarmTipRl, (int) (BCLScreenUtils.getScreenWidth(context) * 2 / 3));
    }

    public void hideHorRightView() {
        ((MfrmVideoPlayDelegate) delegate).setIsOpenVideoParam(false);
        changeLevitationView();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) horRightLL.getLayoutParams();
        layoutParams.width = BCLScreenUtils.getScreenWidth(context);
        layoutParams.height = BCLScreenUtils.getScreenHeight(context);
        horRightLL.setLayoutParams(layoutParams);
        horRightLL.setVisibility(GONE);
        videoScreenView.setScreenViewLayout(
                BCLScreenUtils.getScreenWidth(context),
                BCLScreenUtils.getScreenHeight(context));
        videoScreenView.changeFullScreenLevitation(false);
        setViewWidth(alarmTipRl, BCLScreenUtils.getScreenWidth(context));

    }

    @Override
    public void onClickChangeLevitationView() {
        // With PTZ open, a tap keeps the screen view's floating controls instead of toggling the
        // overlay. While the right panel is showing, taps are ignored.
        if (videoScreenView.getIsPTZOpen()) {
            videoScreenView.showLivitationNoClose();
            return;
        }
        if (horRightLL.getVisibility() != VISIBLE) {
            changeLevitationView();
        }
    }

    private void changeLevitationView() {
        // Visibility of horbottomRL decides the direction. Hiding cancels the pending timer.
        // Showing replaces any old timer with a new one, so each show gets a full 10 seconds.
        if (horbottomRL.getVisibility() == VISIBLE) {
            hideLevitationView();
            // 取消定时器
            levitationBtnTimer.cancel();
            levitationBtnTimer = null;
        } else {
            showLevitationView();
            // 开启定时10秒隐藏
            if (levitationBtnTimer != null) {
                levitationBtnTimer.cancel();
                levitationBtnTimer = null;
            }
            levitationBtnTimer = new Timer();
            // The task runs on the Timer's own thread, so view changes are posted through
            // runOnUiThread; this needs the context to be an Activity. Visibility is checked again
            // because the user may already have hidden the overlay.
            levitationBtnTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (horbottomRL.getVisibility() == VISIBLE) {
                                hideLevitationView();
                                levitationBtnTimer.cancel();
                                levitationBtnTimer = null;
                            }
                        }
                    });
                }
            }, TIME_HOR_LEVITATION);
        }
    }

    private void showLevitationView() {
        horCatchpictureImg.setVisibility(VISIBLE);
        horbottomRL.setVisibility(VISIBLE);
        horheadRL.setVisibility(VISIBLE);
        horMiddleLL.setVisibility(VISIBLE);
    }

    private void hideLevitationView() {
        horCatchpictureImg.setVisibility(GONE);
        horbottomRL.setVisibility(GONE);
        horheadRL.setVisibility(GONE);
        horMiddleLL.setVisibility(GONE);
        // The landscape split popup is anchored on the overlay, so it closes together with it.
        horDlgSplitScreenView.hideHorPartScreen();
    }

    @Override
    public void onClickShowCustomStreamView() {
        ((MfrmVideoPlayDelegate) delegate).onClickShowCustomStreamView(videoScreenView.getCurSelectScreenNum());
    }

    /**
     * 获取当前选中分屏
     *
     * @return
     */
    public int getCurSelectScreenNum() {
        return videoScreenView.getCurSelectScreenNum();
    }

    public void setPlayStatus(int id, int status, String error) {
        // Each status setter does nothing while the screen view is missing, and otherwise hands
        // the screen id through unchanged.
        if (videoScreenView != null) {
            videoScreenView.setPlayStatus(id, status, error);
        }
    }

    public void setPlayChannelText(int id, String channelId) {
        if (videoScreenView != null) {
            videoScreenView.setChannelText(id, channelId);
        }
    }

    public void showFlow(int id, String flow) {
        if (videoScreenView != null) {
            videoScreenView.showFlow(id, flow);
        }
    }


    public void setRecordState(boolean status, int screenIndex) {
        // Authoritative result from the delegate. It updates the portrait icon, the landscape
        // button, the per-screen record marker and the label, and replaces the optimistic
        // isRecordState.
        if (status) {
            recordImg.setImageResource(R.mipmap.img_video_play_recording);
            recordImgBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.video_img_record_press));
            videoScreenView.setRecordStatus(status, screenIndex);
            recordTxt.setText(com.dranonix.hydrology_video.R.string.videoplay_record_ing);
            recordTxt.setTextColor(getResources().getColor(R.color.read));
        } else {
            recordImgBtn.setBackgroundResource(R.drawable.video_img_hor_record_normal);
            recordImg.setImageResource(R.mipmap.video_play_bottom_record);
            videoScreenView.setRecordStatus(status, screenIndex);
            recordTxt.setText(com.dranonix.hydrology_video.R.string.device_remoteplay_record);
            recordTxt.setTextColor(getResources().getColor(R.color.asset_child));
        }
        isRecordState = status;
    }

    @Override
    public void onMoveUpDestroy(int state, int screenIndex) {
        // State codes come from the screen view. 0 and 1 show the title bar as a delete target
        // with two different background colours, 2 hides it, and 3 hides it and asks the delegate
        // to delete screenIndex. Other values do nothing.
        switch (state) {
            case 0:
                deleteChennalRL.setVisibility(VISIBLE);
                deleteChennalRL.bringToFront();
                deleteChennalRL.setBackgroundColor(getResources().getColor(R.color.device_videoplay_title_head));
                break;
            case 1:
                deleteChennalRL.setVisibility(VISIBLE);
                deleteChennalRL.bringToFront();
                deleteChennalRL.setBackgroundColor(getResources().getColor(R.color.device_videoplay_delete_bg));
                break;
            case 2:
                deleteChennalRL.setVisibility(GONE);
                break;
            case 3:
                deleteChennalRL.setVisibility(GONE);
                if (delegate instanceof MfrmVideoPlayDelegate) {
                    ((MfrmVideoPlayDelegate) delegate).onMoveUpDestroy(screenIndex, true);
                }
                break;
            default:
                break;
        }
    }

    private void showMiddleMenuViews() {
        // A view can have only one parent, and addView throws IllegalStateException for a child
        // that already has one. So middleMenuView is first removed from the landscape panel, then
        // re-added under the portrait toolbar. Open stream and landscape split popups are closed
        // as well.
        if (horRightLL != null) {
            horRightLL.removeAllViews();
        }
        layoutMiddleMenuLl.removeAllViews();
        layoutMiddleMenuLl.addView(middleMenuView);

        if (dlgSettingStreamView != null) {
            dlgSettingStreamView.hidenStreamParamView();
        }

        if (horDlgSplitScreenView != null) {
            horDlgSplitScreenView.hideHorPartScreen();
        }
    }

    private void showHorMiddleMenuViews() {
        // Only closes the portrait popups; the menu itself is placed later, through
        // showHorRightMenuViews.
        if (dlgSettingStreamView != null) {
            dlgSettingStreamView.hidenStreamParamView();
        }

        if (dlgSplitScreenView != null) {
            dlgSplitScreenView.hidePartScreen();
        }
    }

    private void showHorRightMenuViews() {
        // Mirror of showMiddleMenuViews: the menu leaves the portrait toolbar before it is added
        // to the right panel.
        layoutMiddleMenuLl.removeAllViews();
        horRightLL.removeAllViews();
        horRightLL.addView(middleMenuView);
    }

    public void onClickNumScreen(int num) {
        videoScreenView.onClickNumSreccn(num);
    }

    private void initSetStreamView() {
        // The custom stream entry is hidden from the start.
        dlgSettingStreamView = new MdlgSettingStreamView(context);
        dlgSettingStreamView.setDelegate(this);
        dlgSettingStreamView.hideCustomItem();
    }

    // 初始化横屏时菜单按钮
    private void initHorMenuViews() {
        // Landscape buttons and overlay parts. The two empty click listeners below let the head
        // and bottom bars consume taps, so the taps do not reach the video underneath.
        hostListImgBtn = findViewById(R.id.img_video_hor_hostlist);
        partScreenImgBtn = findViewById(R.id.img_video_hor_partscreen);
        recordImgBtn = findViewById(R.id.img_video_hor_record);
        soundImgBtn = findViewById(R.id.img_video_hor_sound);
        talkImgBtn = findViewById(R.id.img_video_hor_talk);
        ptzImgBtn = findViewById(R.id.img_video_hor_ptz_controller);
        smartImgBtn = findViewById(R.id.img_video_hor_smart_Line_controller);
        clarityImgBtn = findViewById(R.id.img_video_hor_clarity);
        playBackImgBtn = findViewById(R.id.img_video_hor_playback);
        backImg = findViewById(R.id.img_video_hor_back);
        horheadRL = findViewById(R.id.device_videoplay_hor_head);
        horheadRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 此处处理用于消耗head布局的点击事件。
            }
        });
        horbottomRL = findViewById(R.id.device_videoplay_hor_bottommenu);
        horbottomRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 此处处理用于消耗bottom布局的点击事件。
            }
        });
        horRightLL = findViewById(R.id.linear_hor_right);
        // view is this view after inflation, so this lookup searches the same tree as
        // findViewById.
        horPtzView = (RelativeLayout) view.findViewById(R.id.linear_hor_right_ptzview);
    }

    // 设置声音读取状态
    public void setSoundViewState(boolean state) {
        // Updates both the portrait icon and the landscape button, and stores the reported state.
        if (state) {
            soundImg.setImageResource(R.drawable.video_play_bottom_sound);
            soundImgBtn.setBackgroundResource(R.drawable.video_img_sound_press);
            isSoundState = state;
        } else {
            soundImg.setImageResource(R.mipmap.video_play_bottom_sound_close);
            soundImgBtn.setBackgroundResource(R.drawable.video_img_hor_sound_normal);
            isSoundState = state;
        }
    }

    public void setTalkViewState(boolean state) {
        // true means talk is active. Both the landscape button and the middle menu are updated,
        // and isTalkState stores the negation, which onClickTalk reads.
        if (state) {
            talkImgBtn.setBackgroundResource(R.drawable.video_img_speak_press);
            middleMenuView.setPtTalkStateOPen();
            isTalkState = !state;
        } else {
            talkImgBtn.setBackgroundResource(R.drawable.video_img_hor_speak_normal);
            middleMenuView.setPtTalkStateClose();
            isTalkState = !state;
        }
    }

    @Override
    public void onClickFullScreen() {
        ((MfrmVideoPlayDelegate) delegate).onClickFullScreen();
    }

    @Override
    public void onClickSetDefinition() {
        ((MfrmVideoPlayDelegate) delegate).onClickSetDefinition(videoScreenView.getCurSelectScreenNum());
    }

    public void showStreamParam(int type) {
        // Portrait anchors the stream popup to the video with the toolbar height. Landscape
        // anchors it to the bottom overlay at full height and one third of the width, shifted
        // right by two thirds and up by the overlay height. For example, on a 2400 px screen it
        // sits at x 1600 with a width of 800.
        if (BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context)) {
            int layoutMiddleMenuLlHeight = layoutMiddleMenuLl.getHeight();
            dlgSettingStreamView.showStreamParamView(videoScreenView, layoutMiddleMenuLlHeight, -1, 0, 0, type);
        } else {
            dlgSettingStreamView.showStreamParamView(horbottomRL,
                    BCLScreenUtils.getScreenHeight(context),
                    BCLScreenUtils.getScreenWidth(context) / 3,
                    BCLScreenUtils.getScreenWidth(context) * 2 / 3,
                    -horbottomRL.getHeight(), type);
        }
    }

    @Override
    public void onClickVideoParamSetting() {
        layoutMiddleMenuLl.getHeight();
        ((MfrmVideoPlayDelegate) delegate).getVideoParam(videoScreenView.getCurSelectScreenNum());
    }


    @Override
    public void onClickHardwareDecode(boolean open) {
        if (delegate instanceof MfrmVideoPlayDelegate) {
            ((MfrmVideoPlayDelegate) delegate).onClickHardwareDecode(videoScreenView.getCurSelectScreenNum(), videoScreenView.getCurSurfaceView(), open);
        }
    }

    @Override
    public void onMoveEventPTZ(int screenNum, int motion, int dSpeed) {
        if (delegate instanceof MfrmVideoPlayDelegate) {
            ((MfrmVideoPlayDelegate) delegate).onMoveEventPTZ(screenNum, motion, dSpeed);
        }
    }

    @Override
    public void onClick1SplitScreen() {
        // No-op if one screen is already shown. Switching to one screen is reported as a double
        // click on the selected screen, not as a split change.
        if (videoScreenView.getScreenCount() == 1) {
            return;
        }
        videoScreenView.setScreenNum(1);
        if (delegate instanceof MfrmVideoPlayDelegate) {
            ((MfrmVideoPlayDelegate) delegate).onDoubleClickScreenView(1, videoScreenView.getCurSelectScreenNum());
        }

    }

    @Override
    public void onClick4SplitScreen() {
        if (videoScreenView.getScreenCount() == 4) {
            return;
        }
        // The zoom control is closed before the delegate reloads the grid; onClick9SplitScreen and
        // onClick16SplitScreen below follow the same steps.
        videoScreenView.setScreenNum(4);
        // 审视是否关闭云台
        videoScreenView.closeZoomBig();
        if (delegate instanceof MfrmVideoPlayDelegate) {
            ((MfrmVideoPlayDelegate) delegate).onClickSplitScreen(4);
        }

    }

    @Override
    public void onClick9SplitScreen() {
        if (videoScreenView.getScreenCount() == 9) {
            return;
        }
        videoScreenView.setScreenNum(9);
        // 审视是否关闭云台
        videoScreenView.closeZoomBig();
        if (delegate instanceof MfrmVideoPlayDelegate) {
            ((MfrmVideoPlayDelegate) delegate).onClickSplitScreen(9);
        }
    }

    @Override
    public void onClick16SplitScreen() {
        if (videoScreenView.getScreenCount() == 16) {
            return;
        }
        videoScreenView.setScreenNum(16);
        // 审视是否关闭云台
        videoScreenView.closeZoomBig();
        if (delegate instanceof MfrmVideoPlayDelegate) {
            ((MfrmVideoPlayDelegate) delegate).onClickSplitScreen(16);
        }
    }

    @Override
    public void onClickSettingStream(int type) {
        if (delegate instanceof MfrmVideoPlayDelegate) {
            ((MfrmVideoPlayDelegate) delegate).onClickSettingStream(videoScreenView.getCurSelectScreenNum(), videoScreenView.getCurSurfaceView(), type);
        }
    }

    @Override
    public void onClickScreenView(int screenNum) {
        if (delegate instanceof MfrmVideoPlayDelegate) {
            ((MfrmVideoPlayDelegate) delegate).onClickScreenView(screenNum);
        }
    }


    /**
     * 获取显示画面的view
     *
     * @return
     */
    public FrameLayout getShowScreenSurfaceView(int num) {
        return videoScreenView.getScreenSurfaceView(num);
    }

    /**
     * 获取当前选中的surfaceview
     *
     * @return
     */
    public FrameLayout getCurSurfaceView() {
        return videoScreenView.getCurSurfaceView();
    }

    public void setScreenNum(int num) {
        videoScreenView.setScreenNum(num);
    }

    @Override
    public void onClickHostItem(Host host, boolean isCheck) {
        // Only logs a null host; the selection itself is not handled here.
        if (host == null) {
            BCLLog.e("host == null");
        }
    }

    @Override
    public void onMoveChangeScreenView(int srcIndex, int desIndex) {
        if (delegate instanceof MfrmVideoPlayDelegate) {
            ((MfrmVideoPlayDelegate) delegate).onMoveChangeScreenView(srcIndex, desIndex);
        }
    }

    @Override
    public void onClickLeftRightScreen(Host host, int direction) {
        int screenIndex;

        // In single-screen mode a swipe is reported for the selected screen. With several screens
        // it is reported from index 0; for example, with 4 screens screenIndex is 0 and
        // screenCount is 4.
        if (videoScreenView.getScreenCount() == 1) {
            screenIndex = videoScreenView.getCurSelectScreenNum();
        } else {
            screenIndex = 0;
        }
        ((MfrmVideoPlayDelegate) delegate).onClickLeftRightScreen(screenIndex,
                videoScreenView.getScreenCount(),
                direction,
                host,
                videoScreenView.getShowScreenSurfaceView());

    }

    @Override
    public void onDoubleClickScreenView(int count, int num) {
        if (delegate instanceof MfrmVideoPlayDelegate) {
            ((MfrmVideoPlayDelegate) delegate).onDoubleClickScreenView(count, num);
        }
    }

    /**
     * 获取当前分屏数
     *
     * @return
     */

    public int getScreenCount() {
        return videoScreenView.getScreenCount();
    }

    /**
     * 获取当前选中分屏
     *
     * @return
     */

    public int getCurScreenIndex() {
        return videoScreenView.getCurSelectScreenNum();
    }

    /**
     * 切换横屏时
     */
    public void toLand() {
        // Closes the portrait popups, switches the full-screen icon, keeps PTZ floating controls
        // if PTZ is open, closes zoom, moves the capture thumbnail and closes the device popup.
        isUpdate = true;
        changePtzViewFlag = true;
        showHorMiddleMenuViews();
        videoScreenView.changeFullScreenImg(false);

        if (videoScreenView.getIsPTZOpen()) {
            videoScreenView.showLivitationNoClose();
        }

        // 关闭变倍按钮
        videoScreenView.closeZoomBig();

        setCaptureView();

        if (dlgMoreDevicesView != null) {

            dlgMoreDevicesView.dissPopupWindow();
        }
    }

    public void toPort() {
        // 关闭手动云台
        videoScreenView.closedPtz();
        videoScreenView.closeZoomBig();
        isUpdate = true;
        changePtzViewFlag = true;
        showMiddleMenuViews();


        videoScreenView.changeFullScreenImg(true);

        if (videoScreenView.getIsPTZOpen()) {
            videoScreenView.showLivitationNoClose();
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) horRightLL.getLayoutParams();
        layoutParams.width = BCLScreenUtils.getScreenWidth(context);
        layoutParams.height = BCLScreenUtils.getScreenHeight(context);
        horRightLL.setLayoutParams(layoutParams);
        // 重置云台页面布局
        if (horPtzView.getVisibility() != GONE) {
            horPtzView.setVisibility(GONE);
            horPtzView.removeAllViews();
        }

        setCaptureView();

        // 切换不透传颜色
        videoScreenView.setColorAdjustStatus(false);
        if (dlgMoreDevicesView != null) {

            dlgMoreDevicesView.dissPopupWindow();
        }
    }

    public boolean getPtzViewState() {
        return changePtzViewFlag;
    }

    @Override
    public void setPTZIsOpen(boolean flag) {
        ((MfrmVideoPlayDelegate) delegate).setPTZIsOpen(flag);
    }

    private TextView hostNameTextView;

    @Override
    public void onMoveHostName(Float x, Float y) {
        // The label follows the drag point, with y raised by the status bar height.
        hostNameTextView.setVisibility(View.VISIBLE);
        hostNameTextView.setX(x);
        hostNameTextView.setY(y - BCLScreenUtils.getStatusHeight(context));
    }

    @Override
    public void onMoveLongPressHostName(String hostName) {
        hostNameTextView.setText(hostName);
        hostNameTextView.bringToFront();
    }

    @Override
    public void OnClickDisconnection() {
        if (delegate instanceof MfrmVideoPlayDelegate) {
            ((MfrmVideoPlayDelegate) delegate).OnClickDisconnection();
        }
    }

    /**
     * 手动云台打开时将其关闭
     */
    public void closedPtz() {
        if (videoScreenView.getIsPTZOpen()) {
            videoScreenView.closedPtz();
        }
    }

    private void onTalkGranted() {
        // Talk device type 1 starts talk in mode 1 without further checks. Any other type needs
        // the selected screen to be playing and then uses mode 2; otherwise a short toast explains
        // and nothing starts.
        if (((MfrmVideoPlayDelegate) delegate).getCurTalkDeviceType(videoScreenView.getCurSelectScreenNum()) == 1) {
            if (delegate instanceof MfrmVideoPlayDelegate) {
                ((MfrmVideoPlayDelegate) delegate).onClickTalk(videoScreenView.getCurSelectScreenNum(), isTalkState, 1);
            }
        } else {
            //如果不播放，不可以对讲
            if (!((MfrmVideoPlayDelegate) delegate).videoIsPlay(getCurScreenIndex())) {
                T.showShort(context, R.string.device_videoplay_nostartplay);
                return;
            }
            if (delegate instanceof MfrmVideoPlayDelegate) {
                ((MfrmVideoPlayDelegate) delegate).onClickTalk(videoScreenView.getCurSelectScreenNum(), isTalkState, 2);
            }
        }
    }

    @Override
    public void onClickTalk() {
        // 停止对讲
        if (!isTalkState) {
            if (delegate instanceof MfrmVideoPlayDelegate) {
                ((MfrmVideoPlayDelegate) delegate).onClickTalk(videoScreenView.getCurSelectScreenNum(), isTalkState, -1);
            }
        }
        // 开启对讲
        else {
            // 检查麦克风的权限，通过后再执行其他逻辑
            showGetAudioPermissionDialog(false);
        }
    }

    @Override
    public void showTalkType() {
        // The orientation is decided by comparing width and height. Portrait anchors the popup to
        // the video area. Landscape anchors it to the bottom overlay at one third of the width,
        // shifted by two thirds and 50 dp upward.
        if (ScreenUtils.getScreenWidth(context) < ScreenUtils.getScreenHeight(context)) {
            int height = layoutMiddleMenuLl.getHeight();
            dlgTalkTypeView.showTalkTypeView(videoScreenView, height, -1, 0, 0);
        } else {
            dlgHorTalkTypeView.showTalkTypeView(videoplayHrBottomMenu,
                    ScreenUtils.getScreenHeight(context),
                    ScreenUtils.getScreenWidth(context) / 3,
                    ScreenUtils.getScreenWidth(context) * 2 / 3,
                    DensityUtil.dip2px(context,-50));
        }
    }


    private void showGetAudioPermissionDialog(boolean toSetting) {

        // Only onSuccess continues the flow. A denial leaves talk off and isTalkState unchanged.
        BCWPrivacy.getInstance().showPermissionDialog(context, BCWPermission.Mic, new PermissionDialogCallback() {
            @Override
            public void onSuccess() {
                onTalkGranted();
            }

            @Override
            public void onFailed() {

            }
        });

    }

    @Override
    public void onClickReleaseAlarm() {
        ((MfrmVideoPlayDelegate) delegate).onClickPublishAlarm();
    }

    @Override
    public void onClickDormancy() {
        // With no delegate, the request is logged and dropped; onClickAwaken uses the same check.
        if (super.delegate == null) {
            BCLLog.e("super.delegate == null");
            return;
        }
        ((MfrmVideoPlayDelegate) delegate).onClickDormancy(getCurScreenIndex());
    }

    @Override
    public void onClickAwaken() {
        if (super.delegate == null) {
            BCLLog.e("super.delegate == null");
            return;
        }
        ((MfrmVideoPlayDelegate) delegate).onClickAwaken(getCurScreenIndex());
    }

    // 判断当前控制者是否是自己
    @Override
    public boolean getPTZAuth(int sn) {
        // The rocker asks through here whether the current user controls PTZ for sn.
        return ((MfrmVideoPlayDelegate) delegate).getPTZAuth(sn);
    }

    @Override
    public void showPtzView() {
        // Replaces whatever the container held with the rocker made by the most recent
        // showPortPTZView, then brings it above the video and lets it take clicks.
        layoutMiddlePtzLl.removeAllViews();
        layoutMiddlePtzLl.removeView(mfrmPTZRockerView);
        layoutMiddlePtzLl.addView(mfrmPTZRockerView);
        layoutMiddlePtzLl.setVisibility(VISIBLE);
        layoutMiddlePtzLl.bringToFront();
        layoutMiddlePtzLl.setClickable(true);
    }

    @Override
    public void hidePtzView() {
        // Empties the portrait container and resets the landscape panel and PTZ container, so the
        // next PTZ session starts from a blank layout.
        if (layoutMiddlePtzLl.getVisibility() != GONE) {
            layoutMiddlePtzLl.setVisibility(GONE);
            layoutMiddlePtzLl.removeAllViews();
        }

        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) horRightLL.getLayoutParams();
        layoutParams.width = BCLScreenUtils.getScreenWidth(context);
        layoutParams.height = BCLScreenUtils.getScreenHeight(context);
        horRightLL.setLayoutParams(layoutParams);
        if (horPtzView.getVisibility() != GONE) {
            horPtzView.setVisibility(GONE);
            horPtzView.removeAllViews();
        }
    }

    @Override
    public int getStreamType() {

        // -1 means no delegate of the expected type is attached.
        if (delegate instanceof MfrmVideoPlayDelegate) {
            return ((MfrmVideoPlayDelegate) delegate).getStreamType();
        }

        return -1;
    }

    @Override
    public void setCruise(boolean isTrue) {

    }

    @Override
    public void setPresetting(boolean isTrue) {

    }

    @Override
    public void setSmartLine() {
        if (delegate instanceof MfrmVideoPlayDelegate) {
            ((MfrmVideoPlayDelegate) delegate).onClickSetSmartLine();
        }
    }

    @Override
    public void isOpen3DView(boolean isOpen) {
        // Nothing happens when no rocker has been built yet.
        if (mfrmPTZRockerView != null) {
            mfrmPTZRockerView.isOpen3DView(isOpen);
        }
    }

    @Override
    public void onMoveToLeftOrRightScreen(int action) {

    }

    @Override
    public void onClickSet3DPoint(int type, int lastX, LocationPoint slaveMovePoint, LocationPoint masterMovePoint) {


        ((MfrmVideoPlayDelegate) delegate).onClickSet3DPoint(getCurScreenIndex(), type, lastX, slaveMovePoint, masterMovePoint);


    }

    public void closeDeleteChennalRL() {
        if (deleteChennalRL.getVisibility() != GONE) {
            deleteChennalRL.setVisibility(GONE);
        }
    }

    public void closeViedoScreen() {
        videoScreenView.closeViedoScreen();
    }

    @Override
    public void onClickTalkType(int type) {
        ((MfrmVideoPlayDelegate) delegate).onClickTalkType(videoScreenView.getCurSelectScreenNum(), type);
    }

    @Override
    public void onClickHorTalkType(int type) {
        ((MfrmVideoPlayDelegate) delegate).onClickTalkType(videoScreenView.getCurSelectScreenNum(), type);
    }

    public void hideTalkTypeView() {
        dlgTalkTypeView.hidePopupWindow();
        dlgHorTalkTypeView.hidePopupWindow();
    }

    @Override
    public void onClickToShowImageView() {
        ((MfrmVideoPlayDelegate) delegate).onClickToShowImageView();
    }


    public void setDisConnectAndReconnectTxt(boolean flag) {
        // true shows the disconnect label and icon; false shows the reconnect ones.
        if (flag) {
            middleMenuView.setDissConnectionTxt(R.string.videoplay_disconnection);
            middleMenuView.setDissConnectionImg(R.drawable.videoplay_disconnection_selector);
        } else {
            middleMenuView.setDissConnectionTxt(R.string.videoplay_reconnection);
            middleMenuView.setDissConnectionImg(R.drawable.videoplay_reconnection_selector);
        }
    }

    public void reconnectAllDevice(List<Channel> channels, int count) {

        // An empty or null list is logged and ignored.
        if (channels == null || channels.size() == 0) {
            BCLLog.e("channels == null || channels.size() == 0");
            return;
        }

        // 播放单选中画面
        if (count == 1) {
            Channel channel = null;
            // With one screen, the last selected channel in the list decides the shown cell,
            // because the loop does not stop at the first match.
            for (Channel item : channels) {
                if (item != null && item.isSelect()) {
                    channel = item;
                }
            }
            if (channel != null) {
                videoScreenView.setIndextNum(channel.getIndex());
            }
        }

        videoScreenView.setScreenNum(count);
        int screenNum;
        // Same rule as onClickLeftRightScreen: the selected index in single mode, otherwise 0. For
        // example, a count of 9 gives screenNum 0.
        if (videoScreenView.getScreenCount() == 1) {
            screenNum = videoScreenView.getCurSelectScreenNum();
        } else {
            screenNum = 0;
        }

        ((MfrmVideoPlayDelegate) delegate).onClickReconnectAllDevice(
                channels,
                screenNum,
                videoScreenView.getCurSelectScreenNum(),
                videoScreenView.getShowScreenSurfaceView(),
                count);
    }


    public void closeAlarmTip() {
        alarmTipRl.setVisibility(GONE);
    }

    @Override
    public void onClickZoomUp(int onActionDown, int screenNum) {
        // The zoom and focus buttons and the rocker all reuse onMoveEventPTZ on the selected
        // screen. onActionDown is passed as the motion and the value named screenNum as the speed
        // argument.
        onMoveEventPTZ(getCurScreenIndex(), onActionDown, screenNum);
    }

    @Override
    public void onClickZoomDown(int onActionDown, int screenNum) {
        onMoveEventPTZ(getCurScreenIndex(), onActionDown, screenNum);
    }

    @Override
    public void onClickFocusUp(int onActionDown, int screenNum) {
        onMoveEventPTZ(getCurScreenIndex(), onActionDown, screenNum);
    }

    @Override
    public void onClickFocusDown(int onActionDown, int screenNum) {
        onMoveEventPTZ(getCurScreenIndex(), onActionDown, screenNum);
    }

    @Override
    public void onClickClose() {
        videoScreenView.closedPtz();
    }

    @Override
    public void onMoveRockerEventPTZ(int onActionDown, int screenNum) {
        onMoveEventPTZ(getCurScreenIndex(), onActionDown, screenNum);
        // The rocker action is also given to the screen view as its orientation.
        videoScreenView.setOritation(onActionDown);
    }

    /**
     * 设置休眠与唤醒可见
     */
    public void setDormancyAndAwakenVisible(boolean visible) {
        // Each middle-menu setter below skips the call while the menu has not been built.
        if (middleMenuView != null) {
            middleMenuView.setDormancyAndAwakenVisible(visible);
        }
    }

    /**
     * 设置休眠可点击
     *
     * @param visible
     */
    public void setDormancyClickable(boolean visible) {
        if (middleMenuView != null) {
            middleMenuView.setDormancyClickable(visible);
        }
    }

    /**
     * 设置唤醒可点击
     *
     * @param visible
     */
    public void setAwakenClickable(boolean visible) {
        if (middleMenuView != null) {
            middleMenuView.setAwakenClickable(visible);
        }
    }

    public boolean isPtzOpen() {
        return videoScreenView.getIsPTZOpen();
    }

    @Override
    public void onClickClosePtzChangeView() {
        // Closing PTZ from the rocker restores the screen view's full-screen state.
        videoScreenView.setFullScreenState();
    }

    @Override
    public void onClick3DPositional() {
        videoScreenView.showDevice3DView();
    }

    private DlgMoreDevicesView dlgMoreDevicesView;

    public void showMoreDeviceListView(View view, List<Channel> channels, Map<Integer, PlayStatus> playStatusMap) {

        // The popup is created once and reused, so its delegate is set only on first use. An empty
        // or null list is logged and no popup opens.
        if (channels != null && channels.size() > 0) {
            if (dlgMoreDevicesView == null) {
                dlgMoreDevicesView = new DlgMoreDevicesView(context);
                dlgMoreDevicesView.setDelegate(this);
                dlgMoreDevicesView.showPopuwindow(view);
                dlgMoreDevicesView.updatelist(channels, playStatusMap);
            } else {
                dlgMoreDevicesView.showPopuwindow(view);
                dlgMoreDevicesView.updatelist(channels, playStatusMap);
            }

        } else {
            BCLLog.e("ptChannels == null");
        }
    }


    public void refreshData(List<Channel> channels, Map<Integer, PlayStatus> playStatusMap) {
        // Updates the list only while a popup exists and the list is non-empty; calls before the
        // first show are dropped.
        if (channels != null && channels.size() > 0) {
            if (dlgMoreDevicesView != null) {
                dlgMoreDevicesView.updatelist(channels, playStatusMap);
            }
        }
    }


    @Override
    public void onClickItem(Channel channel, int isPlaying) {
        ((MfrmVideoPlayDelegate) delegate).onClickDeviceToPreview(channel, 0);
    }


    @Override
    public void onClickTimeDissmiss() {

        ((MfrmVideoPlayDelegate) delegate).onClickTimeDissmiss();

    }

    /**
     * Contract of the host screen. Screen indexes passed through it are videoScreenView cell
     * indexes, and several methods return values this view uses to gate PTZ and talk.
     */
    public interface MfrmVideoPlayDelegate {
        void onBack();

        void onClickStartPlay(int num, Host host, Channel channel, FrameLayout surfaceView, int isReconnect);

        // 屏幕截图
        void onClickCatchPicture(int screenNum);

        // 录像
        void onClickRecord(boolean record, int screenNum);

        // 声音
        void onClickSound(boolean sound, int screenNum);

        // 远程回放
        void onClickRemotePlay();

        //     横屏模式下的远程回放
        void onHorClickRemotePlay();

        // 设备列表
        void onClickPTDeviceList();

        // 设置分屏
        void onClickSplitScreen(int screenCount);

        // 设置码流
        void onClickSettingStream(int num, FrameLayout surfaceView, int stream);

        // 选中分屏
        void onClickScreenView(int num);

        // 交换屏幕
        void onMoveChangeScreenView(int srcIndex, int desIndex);

        // 左右滑动
        void onClickLeftRightScreen(int screenIndex, int screenCount, int direction, Host host, FrameLayout[] screenSurfaceView);

        // 双击选中分屏
        void onDoubleClickScreenView(int count, int num);

        // 云台控制
        void onMoveEventPTZ(int num, int id, int dSpeed);

        //长触屏幕
        void onMoveUpDestroy(int num, boolean isDelete);

        // 是否开启云台控制
        void setPTZIsOpen(boolean flag);

        // 断开连接
        void OnClickDisconnection();

        // 退出
        void onfinish();

        /**
         * Answered later by the host, which can then show the stream popup.
         */
        void getVideoParam(int num);

        // 全屏
        void onClickFullScreen();

        // 退出全屏
        void onClickExitFullScreen();

        // 画质选择
        void onClickSetDefinition(int num);

        /**
         * Receives the selected cell's surface so decoding can be switched for that surface.
         */
        void onClickHardwareDecode(int num, FrameLayout surfaceView, boolean open);

        // 查看抓拍图片
        void onClickToShowImageView();

        // 是否选择断开后还想要在线
        boolean keepOnLine(int index);

        // 获取对讲设备类型
        int getCurTalkDeviceType(int screenIndex);

        // 开启或关闭对讲
        void onClickTalk(int index, boolean open, int type);

        // 选择对讲方式
        void onClickTalkType(int index, int type);

        // 布防本水位点
        void onClickPublishAlarm();

        // 撤防本水位点
        void onClickCancelAlarm();

        // 休眠
        void onClickDormancy(int index);

        // 唤醒
        void onClickAwaken(int index);

        // 判断当前控制者是否是自己，用于禁用掉停止云台按钮
        boolean getPTZAuth(int index);

        /**
         * Checked before talk starts on device types other than 1.
         */
        boolean videoIsPlay(int screenIndex);

        // 点击自定义码流
        void onClickShowCustomStreamView(int screenNum);

        void onClickTimeDissmiss();

        /**
         * Checked before any PTZ rocker is built, in portrait and in landscape.
         */
        boolean checkPtzEnable(int screenIndex);

        void onClickSetSmartLine();

        void onClickSet3DPoint(int screenIndex, int type, int lastX, LocationPoint absolutePoint, LocationPoint movePoint);

        // 选中设备进行预览
        void onClickDeviceToPreview(Channel channel, int isPlaying);

        // 重连所有设备
        void onClickReconnectAllDevice(List<Channel> channels, int screenNum, int screenId, FrameLayout[] screenSurfaceView, int count);

        // 退出主面板
        void onClickGoBackMain();

        // 获取码流
        int getStreamType();

        /**
         * Called with false when the landscape right panel closes.
         */
        void setIsOpenVideoParam(boolean isOpen);

        void setAwakenClickable(boolean visible);

        void setDormancyClickable(boolean visible);
    }
}
