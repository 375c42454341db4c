/*
 * Drives the local video playback screen: it inflates the playback layout, finds the buttons, seek
 * bar and labels, and passes each user action to the delegate, but only when the delegate
 * implements MfrmLocalPlayViewDelegate; otherwise the action is dropped. Playback starts only from
 * surfaceCreated, so the surface callback has to be registered in addListener. The controller then
 * pushes state back through setVideoPlayState, setSteppingState, setTitleInfo, updatePlayTime and
 * refreshTimeShaft. Seek bar progress is stored in pos on every change and sent to the delegate
 * only when the finger is lifted.
 */
package com.dranonix.hydrology_video.business.filemanage;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mobile.basesdk.bean.HardPlayFile;
import com.mobile.common.vo.RecodeFile;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.base.BaseView;
import com.mobile.hydrology_albums.util.BitmapZipUtils;
import com.mobile.hydrology_common.util.CommonUtil;
import com.dranonix.hydrology_video.util.DensityUtil;

import java.text.ParseException;
import java.util.List;

public class MfrmLocalPlayView extends BaseView implements SurfaceHolder.Callback
														, SeekBar.OnSeekBarChangeListener
{
	private SurfaceView surfaceView;

	private ImageButton stepImgBtn;        //逐帧
	private ImageButton fastQuickImgBtn;   //快退
	private ImageButton fastForwardImgBtn; //快进
	private ImageView playPauseImgBtn;//播放/暂停
	private ImageButton catchPicureImgBtn;
	private ImageView titleBackImg;
	private RelativeLayout backRL;
	private SeekBar	seekBar;
	private TextView tv_left;
	private TextView tv_right;

	/**
	 * Starts true, and setVideoPlayState sets it to the inverse of its argument, so true means
	 * paused; the play/pause click passes it to the delegate.
	 */
	private boolean isPlayState=true;//暂停的状态

	private TextView dateText;
	private TextView nameText;

	/**
	 * Truncated copies of the last percentage and time given to updatePlayTime.
	 */
	int percentage =0;
	int time =0;
	/**
	 * Last seek bar progress from any source, including setProgress calls in updatePlayTime, read
	 * in onStopTrackingTouch.
	 */
	int pos;

	private Drawable thumb;


	public MfrmLocalPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void setInflate() {
		// Passing this as root attaches the layout to this view, so view and this both search the
		// same tree.
		view = LayoutInflater.from(context).inflate(R.layout.activity_filemanage_localplay, this);
	}

	@Override
	protected void initViews() {
		// Fills the button fields that addListener later reads, so initViews has to run before
		// addListener.
		initPortraitLocalPlayView();
		initTimeShaftViews();

		titleBackImg=(ImageView)view.findViewById(R.id.filemanage_localplay_img);
		backRL=(RelativeLayout)view.findViewById(R.id.rl_showimgview_titlemenu_back);
		surfaceView = (SurfaceView) view.findViewById(R.id.filemanage_localplay_surfaceview);
		seekBar = (SeekBar) view.findViewById(R.id.seekBar);
		tv_left = (TextView) view.findViewById(R.id.filemanage_tv_satrt_time);
		tv_right = (TextView) view.findViewById(R.id.tv_right);
		seekBar.setOnSeekBarChangeListener(this);
		// 根据自己的需求设置bitmap大小
		BitmapDrawable bd = (BitmapDrawable)BitmapZipUtils.getNewDrawable(context,R.drawable.play, DensityUtil.dip2px(context, 20),DensityUtil.dip2px(context, 30));
		thumb = bd;// 这里使用自定义的图片显示
		// Replaces the default thumb with the play icon, scaled to 20 by 30 dp.
		seekBar.setThumb(thumb);
	}

	@Override
	protected void addListener() {
		stepImgBtn.setOnClickListener(this);
		fastQuickImgBtn.setOnClickListener(this);
		fastForwardImgBtn.setOnClickListener(this);
		playPauseImgBtn.setOnClickListener(this);
		catchPicureImgBtn.setOnClickListener(this);
		// The title image and the back area share the onClickListener back branch, so both call
		// onClickBack.
		titleBackImg.setOnClickListener(this);
		backRL.setOnClickListener(this);

		// Without this callback surfaceCreated never fires and startPlayVideo is never requested.
		if (surfaceView != null) {
			surfaceView.getHolder().addCallback(this);
		}

	}

	@Override
	public void initData(Object... params) {
		
	}

	/**
	 * Returns the playback surface, or null if the layout has no view with that id.
	 */
	public SurfaceView getSurfaceView() {
		if (surfaceView == null) {
			return null;
		}
		return surfaceView;
	}


	@Override
	protected void onClickListener(View v) {
		// Picks the action by view id, and each branch casts delegate only after an instanceof
		// check.
		int id = v.getId();
		if (id == R.id.img_remoteplay_singleframeremoteplay) {// 单帧回放
			if (delegate instanceof MfrmLocalPlayViewDelegate) {
				((MfrmLocalPlayViewDelegate) delegate).onClickStepping();
			}
		} else if (id == R.id.img_remoteplay_rew) {// 快退
			if (delegate instanceof MfrmLocalPlayViewDelegate) {
				((MfrmLocalPlayViewDelegate) delegate).onClickFastBackward();
			}
		} else if (id == R.id.img_remoteplay_speed) {// 快进
			if (delegate instanceof MfrmLocalPlayViewDelegate) {
				((MfrmLocalPlayViewDelegate) delegate).onClickFastForward();
			}
		} else if (id == R.id.img_remoteplay_videoplay) {// 播放/停止
			// Sends the current flag, where true means paused, so the delegate can decide whether
			// to resume or pause.
			if (delegate instanceof MfrmLocalPlayViewDelegate) {
				((MfrmLocalPlayViewDelegate) delegate).onClickPlayPause(isPlayState);
			}
		} else if (id == R.id.img_bottom_localplay_partscreen) {// 抓拍
			if (delegate instanceof MfrmLocalPlayViewDelegate) {
				((MfrmLocalPlayViewDelegate) delegate).onClickCatchPicture();
			}
		} else if (id == R.id.rl_showimgview_titlemenu_back//返回
				|| id == R.id.filemanage_localplay_img) {
			if (delegate instanceof MfrmLocalPlayViewDelegate) {
				((MfrmLocalPlayViewDelegate) delegate).onClickBack();
			}
		}
	}

	public boolean isPlayState() {
		return isPlayState;
	}

	/**
	 * Callback contract the hosting controller implements to receive every action from this view.
	 */
	public interface MfrmLocalPlayViewDelegate {

		void onClickStepping();

		void onClickFastBackward();

		void onClickFastForward();

		void onClickPlayPause(boolean isPlayState);
		
		void onClickCatchPicture();
		
		void onClickBack();

		void startPlayVideo();

		void onMoveTimeShaftChange(int pos);

	}

	// surfaceView callBack--------------

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Fires each time the surface is created, so playback is requested again whenever the
		// surface is rebuilt.
		if (delegate instanceof MfrmLocalPlayViewDelegate) {
			((MfrmLocalPlayViewDelegate) delegate).startPlayVideo();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Ignores fromUser, so programmatic progress updates also overwrite pos.
		pos=progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Seeks once per drag with the final position, rather than on every intermediate progress
		// step.
		if (delegate instanceof MfrmLocalPlayViewDelegate) {
			((MfrmLocalPlayViewDelegate) delegate).onMoveTimeShaftChange(pos);
		}
	}

	// UI --------------------------

	private void initPortraitLocalPlayView() {
		stepImgBtn = (ImageButton) findViewById(R.id.img_remoteplay_singleframeremoteplay);
		fastQuickImgBtn = (ImageButton) findViewById(R.id.img_remoteplay_rew);
		fastForwardImgBtn = (ImageButton) findViewById(R.id.img_remoteplay_speed);
		playPauseImgBtn = (ImageView) findViewById(R.id.img_remoteplay_videoplay);
		catchPicureImgBtn = (ImageButton) findViewById(R.id.img_bottom_localplay_partscreen);
	}

	/**
	 * true shows the pause icon and enables fast back and forward, with isPlayState false; false
	 * shows the play icon and disables both, with isPlayState true. Both branches leave the step
	 * button enabled.
	 */
	public void setVideoPlayState(boolean isPlay){
		if(isPlay){
			playPauseImgBtn.setImageResource(R.drawable.localstartpause);
			fastQuickImgBtn.setBackgroundResource(R.drawable.img_localplay_back);
			fastQuickImgBtn.setClickable(true);
			fastForwardImgBtn.setBackgroundResource(R.drawable.img_localplay_fast);
			fastForwardImgBtn.setClickable(true);
			isPlayState = !isPlay;
			stepImgBtn.setBackgroundResource(R.drawable.singlestep);
			stepImgBtn.setEnabled(true);
		}else{
			playPauseImgBtn.setImageResource(R.drawable.img_local_startplay);
			fastQuickImgBtn.setBackgroundResource(R.drawable.localplayback_unable);
			fastQuickImgBtn.setClickable(false);
			fastForwardImgBtn.setBackgroundResource(R.drawable.localplayfast_unable);
			fastForwardImgBtn.setClickable(false);
			isPlayState = !isPlay;
			stepImgBtn.setBackgroundResource(R.drawable.singlestep);
			stepImgBtn.setEnabled(true);
		}
	}
	/**
	 * Same icon and button changes as setVideoPlayState, but leaves isPlayState and the step
	 * button as they are.
	 */
	public void setVideoPlayBtnState(boolean isPlay){
		if(isPlay){
			playPauseImgBtn.setImageResource(R.drawable.localstartpause);
			fastQuickImgBtn.setBackgroundResource(R.drawable.img_localplay_back);
			fastQuickImgBtn.setClickable(true);
			fastForwardImgBtn.setBackgroundResource(R.drawable.img_localplay_fast);
			fastForwardImgBtn.setClickable(true);
		}else{
			playPauseImgBtn.setImageResource(R.drawable.img_local_startplay);
			fastQuickImgBtn.setBackgroundResource(R.drawable.localplayback_unable);
			fastQuickImgBtn.setClickable(false);
			fastForwardImgBtn.setBackgroundResource(R.drawable.localplayfast_unable);
			fastForwardImgBtn.setClickable(false);
		}
	}

	/**
	 * Passing true greys out the step button and makes it unclickable; passing false restores it.
	 */
	public void setSteppingState(boolean enable) {
		if(enable){
			stepImgBtn.setBackgroundResource(R.drawable.singlestep_unable);

			stepImgBtn.setClickable(false);
		}else{
			stepImgBtn.setBackgroundResource(R.drawable.singlestep);
			stepImgBtn.setClickable(true);

		}

	}

	private void initTimeShaftViews() {
		dateText = (TextView) findViewById(R.id.filemanage_localplay_time);
		nameText = (TextView) findViewById(R.id.filemanage_localplay_name);
	}

	/**
	 * Does nothing for a null record. The date label shows start date, a space, then start time.
	 */
	public void setTitleInfo(RecodeFile record) throws ParseException {
		if (record != null) {
			String dateStr = record.getStrStartDate() + " " + record.getStrStartTime();
			dateText.setText(dateStr);
			String tempRecordName = record.getStrFileName();
			// 只显示 "(" 之前的文件名
			if (tempRecordName != null && -1 != tempRecordName.indexOf("(")) {
				String[] str = tempRecordName.split("\\(");
				// A name made only of "(" characters splits into an empty array, so the full name
				// is shown instead.
				if (str != null && str.length >= 1) {
					tempRecordName = str[0];
					nameText.setText(tempRecordName);
				} else {
					nameText.setText(tempRecordName);
				}
			} else {
				nameText.setText(tempRecordName);
			}
		}
	}

	/**
	 * Percentage is truncated, e.g. 42.9 becomes 42. The left label shows total_time until the
	 * percentage reaches 100, then shows time.
	 */
	public void updatePlayTime(long time, float play_percentage, int total_time) throws ParseException {
		percentage = (int)play_percentage;
		this.time = (int)time;
		tv_left.setText(""+ CommonUtil.timeToData(total_time));
		if (percentage >= 100) {
			tv_left.setText(""+ CommonUtil.timeToData(time));
		}

		// Also updates pos through onProgressChanged.
		seekBar.setProgress(percentage);
	}


	/**
	 * Resets the elapsed label and shows the formatted total on the right; fileList is not read.
	 */
	public void refreshTimeShaft(List<HardPlayFile> fileList, long totalPlayTime) {
		tv_left.setText("00:00:00");
		tv_right.setText("" + CommonUtil.timeToData(totalPlayTime));
	}

}
