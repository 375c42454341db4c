/*
 * A custom Android view for the remote playback screen. It inflates the playback layout and builds
 * the multi-pane playback screen, the time axis with its month calendar, a horizontal control
 * frame, and popups for stream choice, capture preview and the storage server list. It is the
 * delegate of each of these child views and passes user actions on to the host's
 * MfrmRemotePlayViewDelegate, usually with the index of the selected pane. toLandView and
 * toPortView move the time axis, its header and the calendar panel between the portrait containers
 * and the horizontal frame's slots. Flags such as isPlayState and isSoundState are flipped here
 * first, then kept or undone according to the delegate's replies.
 */
package com.dranonix.hydrology_video.business.remoteplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mobile.basesdk.bean.HardPlayFile;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.dranonix.baselibrary.baseutil.BCLScreenUtils;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.base.BaseView;
import com.dranonix.hydrology_video.business.remoteplay.model.StorageServerInfo;
import com.dranonix.hydrology_video.business.videoplay.view.MdlgShowCaptureView;
import com.dranonix.hydrology_video.util.DensityUtil;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Most callbacks cast the inherited delegate to MfrmRemotePlayViewDelegate, either after an
 * instanceof check or directly, so the host must implement that interface for these paths to work.
 */
public class MfrmRemotePlayView extends BaseView
		implements TimeShaftView.TimeShaftViewDelegate, PlaybackScreenView.PlaybackScreenViewDelegate, HorRemotePlayView.HorRemotePlayViewDelegate,
		MdlgRemoteSettingStreamView.MfrmRemoteSettingStreamViewDelegate, MdlgShowCaptureView.MdlgShowPictureViewDelegate,
		CustomCalendarByRemotePlay.onCustomCalendarClickListener, DlgStorageServiceListView.DlgStorageInfoViewDelegate {
	
	/** horizontal screen */
	protected ImageView foldImg, imageView;
	/**
	 * Clicking it toggles the calendar panel. It is moved between layoutTimeShaftBox in portrait
	 * and the horizontal frame's time-axis left slot in landscape.
	 */
	protected RelativeLayout layoutTimeShaft;
	/**
	 * Visible in portrait; toLandView hides it and toPortView shows it again.
	 */
	private RelativeLayout titleMenuRl;

	/**
	 * The stream popup opened from landscape is anchored here, and its negative height is passed
	 * as the popup's last offset.
	 */
	protected RelativeLayout remotePlayHorButtoLayout;
	/**
	 * Landscape side panel. showRomotePlayHorRightMenu shows it after the playback screen shrinks
	 * to two thirds of the width; hideDeviceListView and toPortView hide it.
	 */
	protected LinearLayout remotePlayHorRightLL;
	private LinearLayout remotePlayBottomMenuLL;
	private RelativeLayout remotePlayTitleMenuRL;
	private RelativeLayout remoteplayMiddleView;
	/**
	 * Bar shown while a pane is dragged. onMoveUpDestroy picks its colour or hides it from the
	 * code it receives.
	 */
	private RelativeLayout deleteChennalRL;
	/**是否声音播放*/
	private boolean isSoundState = false;
	/**录像录像  未使用，隐藏*/
	private boolean isRecordState = false;
	
	/** play state */
	private boolean isPlayState = false;
	/** Whether access to capture views */
	private boolean isShowCapture;
	/**date, time View*/
	private TextView dateText, timeText;
	/**
	 * Portrait parent of scrollView. The calendar panel is removed from and added back to this
	 * layout on orientation changes.
	 */
	private RelativeLayout dateViewPickWheelBoxRl;
	/**
	 * Calendar panel. Header clicks toggle it, and onDayClick hides it.
	 */
	protected ScrollView scrollView;
	/**
	 * Mutated in place with setTime on every time axis move, then formatted into dateText and
	 * timeText.
	 */
	private Date date = new Date();

	/**
	 * True after a header click opens the calendar panel, false after a header click closes it.
	 */
	private boolean isShowCalendar;

	/** View of the capture */
	private MdlgShowCaptureView mdlgShowCaptureView;
	/** Video flow control module*/
	private MdlgRemoteSettingStreamView mdlgRemoteSettingStreamView;
	/**video View*/
	protected PlaybackScreenView playbackScreenView;
	
	/** Timeaxis View */
	protected TimeShaftView timeShaft;
	/**
	 * Portrait container of layoutTimeShaft. showDeviceListView hides it, and hideDeviceListView
	 * and toPortView show it.
	 */
	protected RelativeLayout layoutTimeShaftBox;

	/**
	 * Attribute set kept from the constructor.
	 */
	protected AttributeSet attrs;

	/** Select the streaming interface */
	protected StorageTypeSelectView storageTypeSelectView;
	/** Device list layout */
	protected LinearLayout replayDeviceListLL;

	/** View control frame */
	protected HorRemotePlayCtrlFrame horCtrlFrame;
	/***选择通道*****/
	protected HorRemotePlayView horRemotePlayView;
	/**mupercent  提示框*/
	public CircleProgressBarView circleProgressBarView;
	/**月历view*/
	private CustomCalendarByRemotePlay customCalendar;
	/**存储服务器的集合*/
	private DlgStorageServiceListView dlgStorageServiceListView;
	/**
	 * 存储服务器对象
	 */
	protected StorageServerInfo storageServerInfo;
	/**返回键*/
	private ImageView backComeImg;

	/**播放按钮Id**/
	private final int playVideo =1;
	/**
	 * These values match the screenStatus cases of setMiddleRemotePlayView: 0 no video, 1 playing,
	 * 2 stopped.
	 */
	private final int stopVideo =2;
	private final int noVideo =0;
	/**标题栏分屏按钮*/
	private ImageButton imgOnePartscreen;
	/**
	 * Title buttons that switch the playback screen to one or four panes.
	 */
	private ImageButton imgFourPartscreen;
	/**中间视频控制布局的四个按钮*/
	protected ImageView stepImgBtn;
	/**
	 * Rewind button. Its id is img_remoteplay_rew, and a click goes to onClickFastBack.
	 */
	protected ImageView fastQuickImgBtn;
	/**
	 * Fast forward button. Its id is img_remoteplay_speed.
	 */
	protected ImageView fastForwardImgBtn;
	/**
	 * Play/pause button. The remoteplay_play icon is shown when isPlayState is false and
	 * remoteplay_pause when it is true.
	 */
	protected ImageView playPauseImgBtn;
	/**底部视频控制布局的按钮*/
	protected ImageView catchPicureImgBtn;/**抓拍*/
	/**
	 * Its icon follows the sound state set through setSoundViewState.
	 */
	protected ImageView soundImgBtn;/**声音*/

	private TextView titleTxt;
	/** set variable */
	protected boolean isDeviceLayoutState;
	/**
	 * Both flags are flipped by toggling, not read from view visibility, so each show or hide call
	 * flips them no matter what is on screen.
	 */
	protected boolean isStorageTypeLayoutState;
	/**首次进入的标志值*/
	private boolean isFirstSelectHost = true;


	/**
	 * The attribute set is stored so it stays reachable after construction.
	 */
	public MfrmRemotePlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.attrs = attrs;
	}
	
	@Override
	protected void setInflate() {
		// The layout is inflated with this view as root, so its children attach here and
		// findViewById on this view can find them.
		view = LayoutInflater.from(context).inflate(R.layout.activity_remoteplay, this);
	}
	
	@Override
	protected void initViews() {
		// Title bar views are looked up first. The init helpers below then fill the button, screen
		// and time axis fields that addListener dereferences, so addListener needs initViews to
		// have run first.
		titleMenuRl = (RelativeLayout) findViewById(R.id.linearlayout_toptittle_menu);
		imgOnePartscreen = (ImageButton) findViewById(R.id.img_relativelay_title_onepartscreen);
		imgFourPartscreen = (ImageButton) findViewById(R.id.img_relativelay_title_fourpartscreen);
		titleTxt = (TextView) findViewById(R.id.txt_relativelay_title_menu);
		deleteChennalRL = (RelativeLayout) findViewById(R.id.title);
		backComeImg = (ImageView) findViewById(R.id.img_go_back);

		circleProgressBarView = (CircleProgressBarView) findViewById(R.id.circleProgressBarView);
		
		initMiddleRemotePlayView();
		initBottomRemotePlayView();
		initPlaybackScreenView();
		// This must run before initHorRemotePlayCtrlFrame, which removes scrollView from
		// dateViewPickWheelBoxRl; both fields are assigned here, and calling them in the other
		// order would hit null fields.
		initTimeShaftViews();
		initHorRemotePlayCtrlFrame();

		remotePlayTitleMenuRL = (RelativeLayout) findViewById(R.id.relativelayout_title_menu);
		remotePlayBottomMenuLL = (LinearLayout) findViewById(R.id.linearlayout_include_remoteplay_bottommenu);
		remoteplayMiddleView = (RelativeLayout) findViewById(R.id.relativelayout_remoteplay_middle_view);
		
		// The two popups are created in code with this view as delegate, so stream selection and
		// capture preview clicks come back to onClickSettingStream and onClickToShowImageView.
		mdlgRemoteSettingStreamView = new MdlgRemoteSettingStreamView(context);
		mdlgRemoteSettingStreamView.setDelegate(this);
		
		mdlgShowCaptureView = new MdlgShowCaptureView(context);
		mdlgShowCaptureView.setDelegate(this);

	}
	
	protected void initHorRemotePlayCtrlFrame(){
		// horRemotePlayView becomes the frame's adapter, and its button callbacks
		// (remotePlayHor..., showRemotePlayHor...) come back to this view.
		horCtrlFrame = (HorRemotePlayCtrlFrame) findViewById(R.id.layout_hor_frame);
		replayDeviceListLL = (LinearLayout) findViewById(R.id.linearLayout_remoteplay_deviceview);
		horRemotePlayView = new HorRemotePlayView(context);
		horCtrlFrame.setAdapter(horRemotePlayView);
		horRemotePlayView.setHorRemotePlayViewDelegate(this);

		// Raising the frame in z-order makes it draw over the playback screen.
		horCtrlFrame.bringToFront();
		remotePlayHorRightLL = (LinearLayout) findViewById(R.id.linear_remoteplay_hor_right);
		
		//show hor  right capture ImageButton
		imageView = horCtrlFrame.getRightSuspendView();
		// The frame's capture button gets a fixed id so onClickListener can tell it apart through
		// remote_play_imgview_id.
		imageView.setId(R.id.remote_play_imgview_id);
		imageView.setBackgroundResource(R.drawable.videoplay_hor_catpicture_selector);
		// The calendar panel is detached from its portrait container here. In this class,
		// toPortView adds it back and toLandView hands it to the frame's date-pick slot.
		dateViewPickWheelBoxRl.removeView(scrollView);
		remotePlayHorButtoLayout = (RelativeLayout) findViewById(R.id.relativelayout_remoteplay_hor_bottom_view);
		
		
	}


	/**
	 * 根据状态码是否现实抓拍的View
	 * @param screenNum
	 */
	public void showAnimation(int screenNum){
		// Only pane indexes 0 to 15 reach the playback screen. For example, 16 or -1 is ignored
		// silently.
		if ((screenNum >=0) && (screenNum < 16)){
			playbackScreenView.showAnimation(screenNum);
		}

	}

	/*
	  show capture view
	 */
	public void showCaptureThumbnaiView(String filePath) {
		// Width below height counts as portrait. The preview is then placed at x 0 and y = 50dp +
		// width*3/16 + 2*status bar height. With width 1080, density 3 and status bar 72, that is
		// 150 + 202 + 144 = 496.
		if (BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context)){
			mdlgShowCaptureView.showCaptureView(filePath, playbackScreenView,
					0, DensityUtil.dip2px(context, 50) + BCLScreenUtils.getScreenWidth(context)*3/16 + BCLScreenUtils.getStatusHeight(context)*2);
		}else {
			// In landscape, x is 110dp and y is a quarter of the screen height plus the status bar
			// height.
			mdlgShowCaptureView.showCaptureView(filePath, playbackScreenView,
					DensityUtil.dip2px(context, 110), BCLScreenUtils.getScreenHeight(context)/4 + BCLScreenUtils.getStatusHeight(context));
		}
		// This flag makes setCaptureView resize the preview after rotation; hidePopupWindow clears
		// it.
		isShowCapture = true;
	}

	/** change the capture view width & height when the device is Rotating */
	public void setCaptureView(){
		// toLandView and toPortView call this at their end. It does nothing unless a preview is
		// open, and the landscape x offset here is 70dp.
		if (isShowCapture){
			if (BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context)){
				mdlgShowCaptureView.setCaptureSize(playbackScreenView,
						0, DensityUtil.dip2px(context, 50) + BCLScreenUtils.getScreenWidth(context)*3/16 + BCLScreenUtils.getStatusHeight(context)*2);
			}else {
				mdlgShowCaptureView.setCaptureSize(playbackScreenView,
						 DensityUtil.dip2px(context, 70) , BCLScreenUtils.getScreenHeight(context)/4+ BCLScreenUtils.getStatusHeight(context));
			}
		}
	}

	/** hide onPopupWindow */
	public void hidePopupWindow(){
		// Closes the preview and clears the flag, so later rotations stop resizing it.
		mdlgShowCaptureView.hidePopupWindow();
		isShowCapture = false;
	}

	@Override
	protected void addListener() {
		// Requires initViews to have filled every field below. The capture and sound actions are
		// registered on both the icon and its LinearLayout, and onClickListener maps each id pair
		// to the same action.
		stepImgBtn.setOnClickListener(this);
		fastQuickImgBtn.setOnClickListener(this);
		fastForwardImgBtn.setOnClickListener(this);
		playPauseImgBtn.setOnClickListener(this);
		catchPicureImgBtn.setOnClickListener(this);
		backComeImg.setOnClickListener(this);

		catchPicureLl.setOnClickListener(this);
		soundLl.setOnClickListener(this);
		storagetypeLl.setOnClickListener(this);
		soundImgBtn.setOnClickListener(this);
		imgOnePartscreen.setOnClickListener(this);
		imgFourPartscreen.setOnClickListener(this);
		// A header click toggles the calendar panel in onClickListener.
		layoutTimeShaft.setOnClickListener(this);
		imageView.setOnClickListener(this);
	}

	/**
	 * set Voice status
	 **/
	public void setSoundViewState(boolean isSoundViewState) {
		// The icon, the horizontal view and isSoundState are all set from the value passed in, so
		// the next local toggle starts from the state the caller confirmed.
		if (isSoundViewState) {
			soundImgBtn.setImageResource(R.mipmap.video_play_bottom_sound);
			horRemotePlayView.setSoundState(isSoundViewState);
			isSoundState = isSoundViewState;
		} else {
			soundImgBtn.setImageResource(R.mipmap.video_play_bottom_sound_close);
			horRemotePlayView.setSoundState(isSoundViewState);
			isSoundState = isSoundViewState;
		}
	}

	/**
	 * Passes the open flag straight to the time axis.
	 */
	public void setIsControlTimeShaft(boolean isControlTimeShaft){
		timeShaft.setIsOpen(isControlTimeShaft);
	}

	public void setTimeShaftScaleUnit(int scaleUnit){
		timeShaft.setScaleUnit(scaleUnit);
	}

	/**
	 * Finds the time axis views, makes this view the time axis delegate, and registers the
	 * calendar listener.
	 */
	private void initTimeShaftViews() {
		scrollView = (ScrollView) findViewById(R.id.timeshaft_scrollview);
		timeShaft = (TimeShaftView) findViewById(R.id.timeshaft);
		layoutTimeShaftBox = (RelativeLayout) findViewById(R.id.linear_remoteplay_timeshaft_frame_box);
		layoutTimeShaft = (RelativeLayout) findViewById(R.id.linear_remoteplay_timeshaft_root);
		foldImg = (ImageView) findViewById(R.id.img_remoteplay_timeshaft_fold);
		dateText = (TextView) findViewById(R.id.text_remoteplay_timeshaft_date);
		timeText = (TextView) findViewById(R.id.text_remoteplay_timeshaft_time);
		timeShaft.setDelegate(this);
		dateViewPickWheelBoxRl = (RelativeLayout) findViewById(R.id.layout_dateview_remoteplay_timeshaft_box);
		customCalendar = (CustomCalendarByRemotePlay) findViewById(R.id.calendar);
		customCalendar.setCustomCalendarClickListener(this);
		// The calendar starts on the month of the current device date.
		customCalendar.setMonth(customCalendar.getMonthStr(new Date()));
	}

	private void initMiddleRemotePlayView() {
		
		stepImgBtn = (ImageView) findViewById(R.id.img_remoteplay_singleframeremoteplay);
		fastQuickImgBtn = (ImageView) findViewById(R.id.img_remoteplay_rew);
		fastForwardImgBtn = (ImageView) findViewById(R.id.img_remoteplay_speed);
		playPauseImgBtn = (ImageView) findViewById(R.id.img_remoteplay_videoplay);
		
	}
	
	/**
	 * Case 2 calls setVideoPlayState(false). That shows the pause icon, disables rewind and fast
	 * forward, keeps step enabled, and sets isPlayState to true. Other values leave the buttons
	 * unchanged.
	 */
	public void setMiddleRemotePlayView(int screenStatus) {
		switch (screenStatus) {
		case 0: // no video
			setButtonBackgroundStatusClose();
			break;
		case 1: // playing
			setButtonBackgroundStatusOpen();
			break;
			case 2: // stopped
				setVideoPlayState(false);
				break;
		default:
			break;
		}
	}

	/**
	 * Bottom menu containers whose clicks match their icons' clicks; initBottomRemotePlayView
	 * fills them.
	 */
	private LinearLayout catchPicureLl;
	private LinearLayout soundLl;
	private LinearLayout storagetypeLl;
	/**
	 * Looks up the bottom menu icons and their containers.
	 */
	private void initBottomRemotePlayView() {
		catchPicureImgBtn = (ImageView) findViewById(R.id.img_bottom_remoteplay_partscreen);
		soundImgBtn = (ImageView) findViewById(R.id.img_bottom_remoteplay_sound);

		catchPicureLl = (LinearLayout) findViewById(R.id.ll_bottom_remoteplay_partscreen);
		soundLl = (LinearLayout) findViewById(R.id.ll_bottom_remoteplay_sound);
		storagetypeLl = (LinearLayout) findViewById(R.id.ll_bottom_remoteplay_storagetype);

	}

	/** init playbackScreenView*/
	public void initPlaybackScreenView() {
		// PlaybackScreenView
		playbackScreenView = (PlaybackScreenView) findViewById(R.id.devie_remote_playscreen);
		// In portrait the playback area uses the full width and three quarters of it as height.
		// For example, width 1080 gives height 810.
		playbackScreenView.setScreenViewLayout(BCLScreenUtils.getScreenWidth(context), (int) (BCLScreenUtils.getScreenWidth(context)*3/4));
		playbackScreenView.setDelegate(MfrmRemotePlayView.this);
	}
	
	/**to show the hor screen*/
	public void toLandView(){
		// Hides the portrait chrome and the device list, then shows and enables the horizontal
		// frame.
		titleMenuRl.setVisibility(View.GONE);

		replayDeviceListLL.setVisibility(View.GONE);
		isDeviceLayoutState = false;

		horCtrlFrame.setVisibility(View.VISIBLE);
		horCtrlFrame.onUse();

		remotePlayTitleMenuRL.setVisibility(View.GONE);
		remotePlayBottomMenuLL.setVisibility(View.GONE);
		remoteplayMiddleView.setVisibility(View.GONE);

		dateText.setTextColor(getResources().getColor(R.color.white));
		timeText.setTextColor(getResources().getColor(R.color.white));

		timeShaft.setTextPaintColor(getResources().getColor(R.color.white));
		timeShaft.setBackgroundColor(getResources().getColor(R.color.remoteplay_hor_bottom_bg));
		timeShaft.setVisibility(View.VISIBLE);

		// A View can have only one parent, and adding one that is still attached throws
		// IllegalStateException. The time axis header, the time axis and the calendar panel are
		// therefore removed from their portrait parents before the frame's slots are cleared and
		// refilled.
		layoutTimeShaftBox.removeView(layoutTimeShaft);
		remoteplayMiddleView.removeView(timeShaft);
		dateViewPickWheelBoxRl.removeView(scrollView);

		horCtrlFrame.clearTimeShaftLeftView();
		horCtrlFrame.clearTimeShaftRightView();
		horCtrlFrame.clearDatePickLeftView();

		// The calendar panel starts hidden in landscape, and the fold icon switches to the
		// landscape date image.
		scrollView.setVisibility(View.GONE);
		foldImg.setImageResource(R.mipmap.img_remoteplay_hor_date);
		scrollView.setBackgroundColor(getResources().getColor(R.color.white));
		horCtrlFrame.resetTimeShaftLeftView(layoutTimeShaft);
		horCtrlFrame.resetTimeShaftRightView(timeShaft);
		horCtrlFrame.resetDatePickLeftView(scrollView);

		// The playback screen takes the full screen, and the open stream popup is closed.
		// setCaptureView then moves any capture preview to its landscape position.
		playbackScreenView.setScreenViewLayout(BCLScreenUtils.getScreenWidth(context), BCLScreenUtils.getScreenHeight(context));
		playbackScreenView.changeFullScreenLevitation(false);
		mdlgRemoteSettingStreamView.dissMissStream();
		setCaptureView();

	}

	/**
	 * Restores the portrait chrome and hides the horizontal frame and side panel. The time axis
	 * stays hidden while the device list is showing.
	 */
	public void toPortView(){
		titleMenuRl.setVisibility(View.VISIBLE);
		remotePlayHorRightLL.setVisibility(View.GONE);
		horCtrlFrame.setVisibility(View.GONE);
		horCtrlFrame.setFrameUnlock();

		remotePlayTitleMenuRL.setVisibility(View.VISIBLE);
		remotePlayBottomMenuLL.setVisibility(View.VISIBLE);
		remoteplayMiddleView.setVisibility(View.VISIBLE);
		if (replayDeviceListLL.getVisibility() != View.GONE){
			timeShaft.setVisibility(View.GONE);
		}
		scrollView.setVisibility(View.GONE);

		// The playback height goes back to three quarters of the width.
		playbackScreenView.setScreenViewLayout(BCLScreenUtils.getScreenWidth(context),(int) (BCLScreenUtils.getScreenWidth(context)*3/4));
		// The frame slots are cleared first, so each view can be added back to its portrait
		// parent. ViewGroup.removeView does nothing for a view that is not a child, so
		// remove-then-add works whether or not the view is attached here.
		horCtrlFrame.clearTimeShaftLeftView();
		horCtrlFrame.clearTimeShaftRightView();
		horCtrlFrame.clearDatePickLeftView();
		layoutTimeShaftBox.removeView(layoutTimeShaft);
		// addView appends the view as the last child, so it draws above its siblings in the
		// RelativeLayout.
		layoutTimeShaftBox.addView(layoutTimeShaft);
		layoutTimeShaftBox.setVisibility(View.VISIBLE);

		// Portrait colours are reapplied: white time axis background, report_select_bg tick text,
		// and black date and time text.
		foldImg.setImageResource(R.mipmap.img_remoteplay_date);
		timeShaft.setBackgroundColor(getResources().getColor(R.color.white));
		timeShaft.setTextPaintColor(getResources().getColor(R.color.report_select_bg));
		dateText.setTextColor(getResources().getColor(R.color.black));
		timeText.setTextColor(getResources().getColor(R.color.black));

		remoteplayMiddleView.removeView(timeShaft);
		remoteplayMiddleView.addView(timeShaft);

		scrollView.setBackgroundColor(getResources().getColor(R.color.white));
		dateViewPickWheelBoxRl.removeView(scrollView);
		dateViewPickWheelBoxRl.addView(scrollView);
		// Any open stream popup is closed, and an open capture preview is moved to its portrait
		// position.
		mdlgRemoteSettingStreamView.dissMissStream();
		setCaptureView();

	}

	
	@Override
	protected void onClickListener(View view) {
		// Dispatches by view id. Step, rewind and fast forward forward the selected pane index to
		// the delegate.
		if(view.getId() == R.id.img_remoteplay_singleframeremoteplay){
			onClickStep();
		} else if(view.getId() == R.id.img_remoteplay_rew) {
			onClickFastBack();
		} else if (view.getId() == R.id.img_remoteplay_speed) {
			onClickFastForward();
		} else if (view.getId() == R.id.img_remoteplay_videoplay) {
			// Play/pause runs only when the delegate implements the playback interface.
			if(delegate instanceof MfrmRemotePlayViewDelegate) {
				showRemotePlayVideoPlay();
			}
		} else if (view.getId() == R.id.ll_bottom_remoteplay_partscreen || view.getId() == R.id.img_bottom_remoteplay_partscreen) {
			if(delegate instanceof MfrmRemotePlayViewDelegate) {
				((MfrmRemotePlayViewDelegate)delegate).onClickCatchPicture(playbackScreenView.getCurSelectScreenNum());
			}
		}  else if(view.getId() == R.id.ll_bottom_remoteplay_sound || view.getId() == R.id.img_bottom_remoteplay_sound) {
			// The sound flag is flipped before the delegate is told. The icon itself changes only
			// when setSoundViewState is called.
			isSoundState =!isSoundState;
			if(delegate instanceof MfrmRemotePlayViewDelegate) {
				((MfrmRemotePlayViewDelegate)delegate).onClickSound(isSoundState, playbackScreenView.getCurSelectScreenNum());
			}
		} else if (view.getId() == R.id.img_relativelay_title_onepartscreen) {
		// Does nothing when one pane is already shown. Otherwise it switches to one pane and
		// reports the new count and the selected pane, as a double tap would.
		if (playbackScreenView.getScreenCount() == 1) {
				return;
			}
			playbackScreenView.setScreenNum(1);
           onDoubleClickScreenView(1,playbackScreenView.getCurSelectScreenNum());
		} else if (view.getId() == R.id.img_relativelay_title_fourpartscreen) {
			if (playbackScreenView.getScreenCount() == 4) {
				return;
			}
			// Four panes are refused while the delegate reports alarm playback.
			if (((MfrmRemotePlayViewDelegate)delegate).isAlarmPlay()){
				return;
			}
			playbackScreenView.setScreenNum(4);
			onDoubleClickScreenView(4,playbackScreenView.getCurSelectScreenNum());
		} else if (view.getId() == R.id.linear_remoteplay_timeshaft_root) {
			// Toggles the calendar panel. In portrait the time axis is hidden while the calendar
			// is open; in landscape both stay visible. Closing always shows the time axis again.
			if (scrollView.getVisibility() == View.VISIBLE){
				scrollView.setVisibility(View.GONE);
				timeShaft.setVisibility(View.VISIBLE);
				isShowCalendar = false;

			}else {
				isShowCalendar = true;
				scrollView.setVisibility(View.VISIBLE);
				if (BCLScreenUtils.getScreenWidth(context)< BCLScreenUtils.getScreenHeight(context)){
					timeShaft.setVisibility(View.GONE);
				}
			}

		} else if (view.getId() == R.id.remote_play_imgview_id) {
			if(delegate instanceof MfrmRemotePlayViewDelegate) {
				((MfrmRemotePlayViewDelegate)delegate).onClickCatchPicture(playbackScreenView.getCurSelectScreenNum());
			}
		} else if (view.getId() == R.id.img_go_back) {
			((MfrmRemotePlayViewDelegate)delegate).onClickBack();
		}
	}

	/**
	 * Reports whether the last header click opened the calendar panel.
	 */
	public boolean isShowCalendar(){
		return isShowCalendar;
	}

	@Override
	public void onDoubleClickScreenView(int screenNum,int selectedScreenNum) {
		if (delegate instanceof MfrmRemotePlayViewDelegate) {
			((MfrmRemotePlayViewDelegate) delegate).onDoubleClickScreenView(screenNum,selectedScreenNum);
		}
	}

	/**
	 * The delegate's boolean result is ignored here, so button states change only through the
	 * setters below.
	 */
	private void onClickStep(){
		((MfrmRemotePlayViewDelegate)delegate).onClickStepping(playbackScreenView.getCurSelectScreenNum());
	}
	
	private void onClickFastBack(){
		((MfrmRemotePlayViewDelegate)delegate).onClickFastBack(playbackScreenView.getCurSelectScreenNum());
	}
	
	public void onClickFastForward(){
		//return =true  关闭快进按钮。 false  不关闭快进快退按钮。且播放为正常速度
		((MfrmRemotePlayViewDelegate)delegate).onClickFastForward(playbackScreenView.getCurSelectScreenNum());
	}

	/** btn show device channels layout */
	public void showDeviceListView() {
		if (((MfrmRemotePlayViewDelegate)delegate).isAlarmPlay()){
			return;
		}

		// The containers are emptied, so content has to be added again after this call.
		replayDeviceListLL.removeAllViews();
		remotePlayHorRightLL.removeAllViews();

		if (isFirstSelectHost) {
			isFirstSelectHost = false;
		}

		isDeviceLayoutState = !isDeviceLayoutState;
		isStorageTypeLayoutState = !isStorageTypeLayoutState;
		replayDeviceListLL.setVisibility(View.VISIBLE);
		timeShaft.setVisibility(View.GONE);
		//操作切换布局
		scrollView.setVisibility(View.GONE);
		layoutTimeShaftBox.setVisibility(View.GONE);
	}


    /**
     * 显示播放设备的名称、通道名称、播放分段的状态
     * @param index
     * @param playStatus
     * @param channelDeviceName
     */
	public void setPlayStatus(int index,int playStatus ,String channelDeviceName) {
		// Skipped quietly if the playback screen has not been found yet.
		if (playbackScreenView != null){
			playbackScreenView.setPlayStatus(index,playStatus ,channelDeviceName);
		}
	}

	public void setPlayChannelText(int index,String channelDevicesName) {
		if (playbackScreenView != null){
			playbackScreenView.setPlayChannelText(index, channelDevicesName);
		}
	}

	public int getPlayStatus(int index) {
			return 	playbackScreenView.getPlayStatus(index);
	}

	/** init channel view */
	public void initChannelListView(Host host) {
		// Only clears the first-selection flag.
		isFirstSelectHost = false;
	}
	
	
	@Override
	public void showRomotePlayHorRightMenu() {
		horCtrlFrame.setFrameLockOnHide();
		replayDeviceListLL.removeAllViews();
		remotePlayHorRightLL.removeAllViews();
		
		if (isFirstSelectHost) {
			isFirstSelectHost = false;
		}

		isDeviceLayoutState = !isDeviceLayoutState;
		remotePlayHorRightLL.setVisibility(View.VISIBLE);

		playbackScreenView.setScreenViewLayout((BCLScreenUtils.getScreenWidth(context)*2/3), BCLScreenUtils.getScreenHeight(context));
		playbackScreenView.changeFullScreenLevitation(true);
		horRemotePlayView.setUpdate(true);
		
	}
	

	@Override
	public void OnClickSetStream() {
		scrollView.setVisibility(View.GONE);
		// The popup opens only when getVideoplayOnline is nonzero. It gets the anchor, the screen
		// height, one third and two thirds of the width, and the negated anchor height.
		if (playbackScreenView.getVideoplayOnline() != 0){
			mdlgRemoteSettingStreamView.showStream(remotePlayHorButtoLayout,BCLScreenUtils.getScreenHeight(context)
					,BCLScreenUtils.getScreenWidth(context)/3,BCLScreenUtils.getScreenWidth(context)*2/3, -remotePlayHorButtoLayout.getHeight());
			// The entry matching the selected pane's current stream type is highlighted.
			mdlgRemoteSettingStreamView.setTextHighlighting(((MfrmRemotePlayViewDelegate) delegate).getCurrentIndexStreamType(playbackScreenView.getCurSelectScreenNum()));
		}

	}

	/**
	 * Logs and returns if the time axis is missing, so calls made before initialisation do
	 * nothing.
	 */
	public void updatePlayTime(Calendar calendar) {
		if (timeShaft == null ){
			BCLLog.e("timeShaft == null");
			return;
		}
		timeShaft.updatePlayTime(calendar);
	}
	


	/**
	 * Hands the recording file list and day to the time axis for redrawing, with the same null
	 * guard.
	 */
	public void refreshTimeShaft(List<HardPlayFile> ptFiles, Calendar calendar) {
		if (timeShaft == null ){
			BCLLog.e("timeshaft == nul");
			return ;
		}
		timeShaft.refreshTimeShaft(ptFiles, calendar);
	}
	
	/**
	 * 设置播放风格的button 样式 成功样式
	 */
	public void setButtonBackgroundStatusOpen(){
		stepImgBtn.setImageResource(R.mipmap.remoteplay_singleframe);
		stepImgBtn.setEnabled(true);
		fastQuickImgBtn.setImageResource(R.mipmap.remoteplay_fastback);
		fastQuickImgBtn.setEnabled(true);
		fastForwardImgBtn.setImageResource(R.mipmap.remoteplay_btn_fastforword);
		fastForwardImgBtn.setEnabled(true);
		playPauseImgBtn.setImageResource(R.mipmap.remoteplay_play);
		horRemotePlayView.setButtonBackgroundStatusOpen();

	}
	/**设置播放风格的button 样式 失败样式*/
	public void setButtonBackgroundStatusClose(){
		// Disables all three control buttons with greyed icons, in this view and in the horizontal
		// view.
		stepImgBtn.setImageResource(R.mipmap.remoteplay_singleframe_ubable);
		stepImgBtn.setEnabled(false);
		fastQuickImgBtn.setImageResource(R.mipmap.remoteplay_fastback_unable);
		fastQuickImgBtn.setEnabled(false);
		fastForwardImgBtn.setImageResource(R.mipmap.remoteplay_fastforward_unable);
		fastForwardImgBtn.setEnabled(false);
		playPauseImgBtn.setImageResource(R.mipmap.remoteplay_pause_unable);
		horRemotePlayView.setButtonBackgroundStatusClose();
	}

	
	/**是否点击单帧播放*/
	public void onClickStepSetVideoPlayState(){
		// Forces isPlayState to true, matching the pause icon set below. Rewind and fast forward
		// are disabled, while step is left as it was.
		if (!isPlayState){
			isPlayState = !isPlayState;
		}
		fastQuickImgBtn.setImageResource(R.mipmap.remoteplay_fastback_unable);
		fastQuickImgBtn.setEnabled(false);
		fastForwardImgBtn.setImageResource(R.mipmap.remoteplay_fastforward_unable);
		fastForwardImgBtn.setEnabled(false);
		playPauseImgBtn.setImageResource(R.mipmap.remoteplay_pause);
	}
	
	/** selected the selected streaming class type,play pause his play */
	public void setVideoPlayState(boolean flag) {
		// The flag is the inverse of isPlayState. true shows the play icon and enables every
		// control; false shows pause, disables rewind and fast forward, and keeps step enabled.
		isPlayState = !flag;
		if (flag) {
			playPauseImgBtn.setImageResource(R.mipmap.remoteplay_play);
			horRemotePlayView.setVideoPlayState(flag);
			
			fastQuickImgBtn.setImageResource(R.mipmap.remoteplay_fastback);
			fastQuickImgBtn.setEnabled(true);
			fastForwardImgBtn.setImageResource(R.mipmap.remoteplay_btn_fastforword);
			fastForwardImgBtn.setEnabled(true);
			stepImgBtn.setImageResource(R.mipmap.remoteplay_singleframe);
			stepImgBtn.setEnabled(true);
		} else {
			playPauseImgBtn.setImageResource(R.mipmap.remoteplay_pause);
			horRemotePlayView.setVideoPlayState(flag);
			
			fastQuickImgBtn.setImageResource(R.mipmap.remoteplay_fastback_unable);
			fastQuickImgBtn.setEnabled(false);
			fastForwardImgBtn.setImageResource(R.mipmap.remoteplay_fastforward_unable);
			fastForwardImgBtn.setEnabled(false);
			stepImgBtn.setImageResource(R.mipmap.remoteplay_singleframe);
			stepImgBtn.setEnabled(true);
		}
	}
	
	/**
	 * Returns the surface of the pane the playback screen has selected.
	 */
	public FrameLayout getCurSurfaceView() {
		return playbackScreenView.getCurSurfaceView();
	}

	/**
	 *在非回放操作的视频播放
	 * @param index
	 * @return
	 */
	public FrameLayout getCurSurfaceView(int index) {
		return playbackScreenView.getCurSurfaceView(index);
	}

	/** TimeShaftView.TimeShaftViewDelegate */
	@Override
	public void onMoveTimeShaftChangeUp(Calendar calendar) {
		// Called when a time axis drag ends; the chosen time and the selected pane go to the
		// delegate.
		if (delegate instanceof MfrmRemotePlayViewDelegate) {
			((MfrmRemotePlayViewDelegate) delegate).onMoveTimeShaftChange(calendar,playbackScreenView.getCurSelectScreenNum());
		}
	}

	@Override
	public void onMoveUpDestroy(int width, int height) {
		 // width carries a drag code. 0 shows the bar in the title colour, 1 shows it in red, 2
		 // hides it, and 3 hides it and passes height to the delegate as the pane index before
		 // resetting the time axis. Any other code is ignored.
		 switch (width) {
					case 0:
						deleteChennalRL.setVisibility(View.VISIBLE);
						deleteChennalRL.bringToFront();
						deleteChennalRL.setBackgroundColor(getResources().getColor(R.color.device_videoplay_title_head));
					break;
					case 1:
						deleteChennalRL.setVisibility(View.VISIBLE);
						deleteChennalRL.bringToFront();
						deleteChennalRL.setBackgroundColor(0xFFFF0000);
					break;
					case 2:
						deleteChennalRL.setVisibility(View.GONE);
					break;
					case 3:
						deleteChennalRL.setVisibility(View.GONE);
						if (delegate instanceof MfrmRemotePlayViewDelegate){
							((MfrmRemotePlayViewDelegate) delegate).onMoveUpDestroy(height);
							timeShaft.resetTimeShaft();
						}
					break;

				}
	}

	@Override
	public void onMoveTimeShaftChange(Calendar calendar) {
		// The time texts update on every move, without telling the delegate.
		date.setTime(calendar.getTimeInMillis());
		dateText.setText(date2DateStr(date));
		timeText.setText(date2timeStr(date));
	}

	private String date2DateStr(Date date) {
		// A new formatter is built on each call, with the default locale and time zone, giving
		// year-month-day text.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return dateFormat.format(date);
	}
	
	/** close channelsView and deviceView */
	public void hideDeviceListView() {
		// Landscape is width strictly greater than height, so a square screen takes the portrait
		// branch. Landscape closes the side panel and restores the full-screen playback; portrait
		// brings back the time axis and header box.
		if (BCLScreenUtils.getScreenWidth(context) >  BCLScreenUtils.getScreenHeight(context)){
			remotePlayHorRightLL.removeAllViews();
			remotePlayHorRightLL.setVisibility(View.GONE);
			playbackScreenView.changeFullScreenLevitation(false);
			horCtrlFrame.setFrameUnlock();
			playbackScreenView.setScreenViewLayout(BCLScreenUtils.getScreenWidth(context), BCLScreenUtils.getScreenHeight(context));
		}else {
			replayDeviceListLL.removeAllViews();
			replayDeviceListLL.setVisibility(View.GONE);
			// The device layout flag flips here too, so it stays paired with showDeviceListView
			// only when the two calls alternate.
			isDeviceLayoutState = !isDeviceLayoutState;
			timeShaft.setVisibility(View.VISIBLE);
			layoutTimeShaft.setVisibility(View.VISIBLE);
			layoutTimeShaftBox.setVisibility(View.VISIBLE);
			foldImg.setBackgroundDrawable(getResources().getDrawable(R.mipmap.img_remoteplay_date));
		}
	}

	private String date2timeStr(Date date) {
		// Gives 24-hour hours:minutes:seconds text. onDayClick parses that text back.
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		return dateFormat.format(date);
	}

	@Override
	public void onClickFullScreen() {
		((MfrmRemotePlayViewDelegate)delegate).onClickFullScreen();
	}

	/** 点击码流进行切换*/
	@Override
	public void onClickSetDefinition() {
		// The popup is anchored to the playback screen, using the middle view's current height
		// with -1, 0 and 0 as the other arguments.
		int middleViewHeight = remoteplayMiddleView.getHeight();
		mdlgRemoteSettingStreamView.showStream(playbackScreenView,middleViewHeight , -1, 0, 0);
		mdlgRemoteSettingStreamView.setTextHighlighting(((MfrmRemotePlayViewDelegate) delegate).getCurrentIndexStreamType(playbackScreenView.getCurSelectScreenNum()));
	}

	@Override
	public void onClickScreenView(int screenNum) {
		if (delegate instanceof MfrmRemotePlayViewDelegate) {
			((MfrmRemotePlayViewDelegate) delegate).onClickScreenView(screenNum);
		}
	}

	@Override
	public void onClickSettingStream(int streamIndex) {
		// The delegate receives the selected pane, its surface and the chosen stream index.
		if (delegate instanceof MfrmRemotePlayViewDelegate) {
			((MfrmRemotePlayViewDelegate) delegate).onClickSettingStream(playbackScreenView.getCurSelectScreenNum(),playbackScreenView.getCurSurfaceView(), streamIndex);
		}
	}
	
	@Override
	public void onMoveChangeScreenView(int fromNum, int toNum) {
		if (delegate instanceof MfrmRemotePlayViewDelegate) {
			((MfrmRemotePlayViewDelegate) delegate).onMoveChangeScreenView(fromNum,toNum);
		}
	}


	@Override
	public void remotePlayHorBack() {
		if (delegate instanceof MfrmRemotePlayViewDelegate) {
			((MfrmRemotePlayViewDelegate) delegate).onClickRemotePlayHorBack();
		}
	}

	@Override
	public void remotePlayHorSetpartScreen(int screenNum) {
		// Refused during alarm playback. Unlike the title buttons, it changes the pane count
		// without telling the delegate.
		if (((MfrmRemotePlayViewDelegate)delegate).isAlarmPlay()){
			return;
		}
		playbackScreenView.setScreenNum(screenNum);
	}


	@Override
	public void showRemotePlayHorSound() {
		// Flips the shared sound flag just as the bottom menu does, so both orientations stay in
		// step.
		isSoundState =!isSoundState;
		if(delegate instanceof MfrmRemotePlayViewDelegate) {
			((MfrmRemotePlayViewDelegate)delegate).onClickSound(isSoundState,playbackScreenView.getCurSelectScreenNum());
		}
	}

	@Override
	public void showRemotePlayHorStep() {
		onClickStep();
	}

	@Override
	public void showRemotePlayHorFastQuick() {
		onClickFastBack();
	}

	@Override
	public void showRemotePlayHorFastForward() {
		onClickFastForward();
	}

	@Override
	public void showRemotePlayVideoPlay() {
		// The flag is flipped before asking the delegate. If it accepts,
		// setVideoPlayState(!isPlayState) keeps the new value and updates the buttons; if it
		// refuses, the flag flips back. For example, false becomes true, and acceptance shows the
		// pause icon with rewind and fast forward disabled.
		isPlayState = !isPlayState;
		if(((MfrmRemotePlayViewDelegate)delegate).onClickPlayPause(isPlayState,playbackScreenView.getCurSelectScreenNum())) {
			setVideoPlayState(!isPlayState);
		}else {
			isPlayState =!isPlayState;
		}
	}
	
	public int getScreenCount() {
		// Returns -1 when the playback screen is missing.
		if (playbackScreenView == null){
			return -1;
		}
		return playbackScreenView.getiScreenNum();
	}


	
	public int getScreenFocusIndex() {
		// Like getScreenCount, this returns -1 when the playback screen is missing and the focused
		// pane index otherwise.
		if (playbackScreenView == null){
			return -1;
		}
		return playbackScreenView.getiIndexNum();
	}





	/** unlock the horizontal control frame */
	public void unLockFrm() {
		horCtrlFrame.setFrameUnlock();
	}
	
	public int getStreamType() {
		return storageTypeSelectView.getStreamType();
	}

	/**
	 * The host implements this. The booleans returned by onClickPlayPause decide whether the local
	 * play state is kept.
	 */
	public interface MfrmRemotePlayViewDelegate {

		int getCurrentIndexStreamType(int iscreenNum);

		/**
		 * While this returns true, four-pane mode, the device list and landscape pane changes are
		 * refused, and isAlarmPlayForDoubleClick passes it on.
		 */
		boolean isAlarmPlay();

		/** back */
		void onClickBack();
		/** to start play */
		void onClickStartPlay(int screenNum,  Host host, Channel channel, FrameLayout surfaceView, int streamType, Calendar calendarPlayVideo, int iScreenNum);
		/** tp  change videoPlay*/
		void onClickChangeToVideoPlay();
		/**current screenNum to playBack*/
		void onClickScreenView(int index);
		/** split screen */
		void onClickSplitScreen(int screenNum);
		/**进入全屏回放界面*/
		void onClickFullScreen();
		/**setting stream*/
		void onClickSettingStream(int screenNum, FrameLayout surfaceView, int streamType);
		/**移动screenView*/
		void onMoveChangeScreenView(int fromNum, int toNum);
		/** hor screen back*/
		void onClickRemotePlayHorBack();
		/** click sound*/
		void onClickSound(boolean isSound, int screenNum);
		/** click capture*/
		void onClickCatchPicture(int screenNum);
		/** click record*/
		void onClickRecord(boolean isRecord,int screenNum);
		/**playPause*/
		boolean onClickPlayPause(boolean isPlayState, int iScreenNum);
		/**step single*/
		boolean onClickStepping(int screenNum);
		/**fastForword*/
		boolean onClickFastForward(int screenNum);
		/**fastBack*/
		boolean onClickFastBack(int screenNum);
		/** 手指移出页面，回放终止*/
		void onMoveUpDestroy(int iScreenNum);
		/**自定义选择时间之后发出的响应事件，控制时间轴的移动、播放以及移入指定的iScreenNum中*/
		void onClickDatePickWheelView(Calendar calendar, int screenNum);
		/**手指移动的时候，控制时间轴的回调函数，主要更新回放的源码流和时间控件*/
		void onMoveTimeShaftChange(Calendar calendar, int screenNum);

		/**
		 * 点击预览的界面 将屏幕切换为一屏，并且广播出去当前获取的预览的界面为视频的预览界面*/
		void onDoubleClickScreenView(int screenNum,int selectedScreenNum);
		/**
		 * 抓拍的图片影响到图片的预览***/
		void onClickToShowImageView();
		/**调整通道特性时，更细列表*/
		void onClickTimeDissmiss();
	}

	@Override
	public void onClickChangeLevitationView() {
		// Forwards the toggle to the horizontal frame.
		horCtrlFrame.onClickChangeLevitationView();
	}

	@Override
	public void onClickToShowImageView() {
		((MfrmRemotePlayViewDelegate) delegate).onClickToShowImageView();
	}

	@Override
	public boolean isAlarmPlayForDoubleClick() {
		return ((MfrmRemotePlayViewDelegate)delegate).isAlarmPlay();
	}

	@Override
	public void onLeftRowClick() {
		// Each calendar callback first calls horCtrlFrame.onTouchUp(). The arrows then move the
		// calendar one month back or forward.
		horCtrlFrame.onTouchUp();
		customCalendar.monthChange(-1);
	}

	@Override
	public void onRightRowClick() {
		horCtrlFrame.onTouchUp();
		customCalendar.monthChange(1);
	}

	@Override
	public void onTitleClick(String date, Date currentDate) {
		horCtrlFrame.onTouchUp();
	}

	@Override
	public void onWeekClick(int position, String weekString) {
		horCtrlFrame.onTouchUp();
	}

	@Override
	public void onDayClick(int position, String dateString) {
		horCtrlFrame.onTouchUp();
		// The clicked day is joined to the displayed time with a hyphen and parsed with this
		// pattern, so dateString must be in year-month-day form. If parsing fails, the date stays
		// at the current moment.
		SimpleDateFormat sdF =  new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
		Date date = new Date();
		try {
			date = sdF.parse(dateString + "-" + timeText.getText().toString().trim());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Updates the texts and sends the time to the delegate for the selected pane. It then
		// closes the calendar, brings back the time axis, and in portrait shows the bottom menu.
		onMoveTimeShaftChange(calendar);
		((MfrmRemotePlayViewDelegate) delegate).onClickDatePickWheelView(calendar, playbackScreenView.getCurSelectScreenNum());
		scrollView.setVisibility(GONE);
		timeShaft.setVisibility(VISIBLE);
		if (BCLScreenUtils.getScreenWidth(context)<BCLScreenUtils.getScreenHeight(context)){
			remotePlayBottomMenuLL.setVisibility(VISIBLE);
		}
	}


	@Override
	public void updateChannelLayout() {

	}

	/**服务器列表 channel 列表*/
	public void updaStorageList(View view, List<StorageServerInfo> storageServerInfos) {
		// A null or empty list only logs. Otherwise the popup is created on first use, then shown
		// at the anchor and filled, and the delegate is set again on every call.
		if (storageServerInfos != null && storageServerInfos.size()> 0) {
			if (dlgStorageServiceListView == null) {
				dlgStorageServiceListView = new DlgStorageServiceListView(context);
				dlgStorageServiceListView.showPopuwindow(view);
				dlgStorageServiceListView.updatelist(storageServerInfos);
			} else {
				dlgStorageServiceListView.showPopuwindow(view);
				dlgStorageServiceListView.updatelist(storageServerInfos);
			}
			dlgStorageServiceListView.setDelegate(this);
		}else {
			BCLLog.e("ptChannels == null");
		}
	}

	/**
	 * channel list call back
	 * @param storageInfo
	 * @param positiong
	 */

	@Override
	public void onClickItem(StorageServerInfo storageInfo, int positiong) {
		// Position 0 stores null, so the first list entry stands for no server. The caption still
		// receives the clicked entry.
		if (positiong == 0 ){
			storageServerInfo = null;
		}else {
			storageServerInfo = storageInfo;
		}
		if (storageTypeSelectView != null){
			storageTypeSelectView.setStorageServerCaption(storageInfo);
		}
	}

	/**
	 *获取 接口中的服务器的数据
	 * @return
	 */
	public StorageServerInfo getStorageServerInfo(){
		// Returns null until an item other than the first is chosen.
		return storageServerInfo;
	}



	@Override
	public void onClickHardwareDecode() {
		// empty methods: do nothing
	}

	@Override
	public void initData(Object... objects) {
		// empty method: do nothing
	}




	@Override
	public void onClickTimeDissmiss() {
		((MfrmRemotePlayViewDelegate)delegate).onClickTimeDissmiss();
	}

	public Calendar getCurTimeShaftTime() {
		// Reads the current time straight from the time axis; unlike updatePlayTime, there is no
		// null guard.
		return timeShaft.getCurTimeShaftTime();
	}
}
