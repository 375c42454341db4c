/*
 * Plays one locally saved recording, received as the "bundleRecord" intent extra, through a
 * TDLocalPlayer drawn into a FrameLayout, and offers pause, stepping, fast forward, fast backward,
 * seeking, sound and picture capture. Starting is two-stage: startPlay arms a 100 ms Timer that
 * posts MESS_START_PLAY to MyHandler, and that branch opens the file and starts a one-second
 * progress Timer. The progress Timer writes pos, iCurTime and currentStartTime on its own thread
 * and posts MESS_UPDATE_PLAY_TIME, so the handler refreshes labels and the seek bar and pauses at
 * the end. The same handler is given to the player, which reports encryption, decrypt-failure and
 * hardware-decoder errors through it. onPause records whether playback was running in isRestart,
 * and onResume restarts only in that case.
 */
package com.mobile.hydrology_set.business.album.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.basesdk.bean.HardPlayFile;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.vo.RecodeFile;
import com.mobile.common.vo.SystemConfig;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.hydrology_albums.albums.contract.AlbumsContract;
import com.mobile.hydrology_albums.albums.presenter.HSLocalPlayPresenter;
import com.mobile.hydrology_albums.util.BitmapZipUtils;
import com.mobile.hydrology_common.util.CommonUtil;
import com.mobile.hydrology_albums.util.FileUtils;
import com.mobile.hydrology_albums.util.HwDecoderUtils;
import com.mobile.hydrology_albums.util.TimeShows;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.constant.CommonMacro;
import com.mobile.hydrology_common.util.StatusBarUtil;
import com.mobile.hydrology_set.R;
import com.mobile.hydrology_set.wiget.MdlgVideoEncryptDialog;
import com.mobile.opensdk.sdk.TDLocalPlayer;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.mobile.wiget.BusinessController;
import com.dranonix.baselibrary.baseutil.BCLDensityUtil;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：本地视频播放Activity页面
 */
public class HSLocalPlayActivity extends HCBaseActivity<HSLocalPlayPresenter> implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, AlbumsContract.LocalPlayView, AlbumsContract.LocalPlayListener, MdlgVideoEncryptDialog.MdlgVideoEncryptDelegate {
    //  开始播放
    public static final int MESS_START_PLAY = 0x1;

    //  更新播放时间
    public static final int MESS_UPDATE_PLAY_TIME = 0x0;

    /**
     * Initial delay and period, in milliseconds, of the progress Timer started in
     * startUpdateProgressTimer.
     */
    private static final int TIMER_SECOND = 1000;

    private RelativeLayout re_back;
    private FrameLayout surfaceView;
    private SeekBar seekBar;
    private TextView tv_left;
    private TextView tv_right;

    private ImageButton stepImgBtn, fastQuickImgBtn, fastForwardImgBtn;
    private ImageView playPauseImgBtn;
    private ImageButton catchPicureImgBtn;
    private ImageButton voiceBtn;

    //  文件名称控件
    private TextView nameText;
    private TextView dateText;

    //  原始录像文件信息，从前一个页面传过来
    private static RecodeFile recodeFile;

    /**
     * setVideoPlayState stores the inverse of the state it shows, so this holds what the next
     * play/pause tap should do. It is true while paused and false while playing.
     */
    private boolean isPlayState = true;  //   视频播放状态
    private boolean isOpen = false;  //  声音是否打开
    /**
     * Static, so it is shared by every instance of this page. getBundleData clears it, and showing
     * a password dialog sets it so that repeat messages do not open more dialogs.
     */
    private static boolean isDecryptDialog;

    //  抓图音效
    MediaPlayer mediaAudioPlayer = null;

    //  播放进度更新
    private int progress;
    /**
     * Playback time reported by the player on the Timer thread. It is added to the record's start
     * time in milliseconds and is reset to 0 when replaying from the end.
     */
    int iCurTime;
    /**
     * Fast-forward step: 0 is normal speed, and n plays at 2^n times. Every pause, seek, step or
     * resume resets it to 0.
     */
    private int playSpeed = 0;   //  定义播放快慢的标志
    /**
     * True after a fast-backward tap until fast forward, seek or playPause clears it. While true,
     * further backward taps only toast, and reaching pos 0 pauses playback.
     */
    private boolean isPlayBackward = false;    //  是否在回放
    /**
     * Written from the Timer thread by sdkPlayGetPos and from the UI thread by seeks. Values of
     * 100 or more are treated as the end of the file.
     */
    float pos;    //  播放的进度条 0 - 100

    /**
     * 0 until the first onPause, then 1 if playback was running at pause time or 2 if it was not.
     * Only 1 lets onResume restart playback.
     */
    private int isRestart = 0;

    /**
     * Read from HwDecoderUtils in initViews. A value of 0 caps fast forward at 2x and makes
     * onResume re-show the surface before restarting. A hardware decoder error forces it to 1.
     */
    private int decoderType = 1;

    /**
     * Difference between the parsed end and start of the record, computed in the MESS_START_PLAY
     * branch. updatePlayTime shows it as the final time.
     */
    private long timeLength = 0;
    /**
     * Record start time plus iCurTime, rebuilt on each progress tick. The update branch pauses
     * playback once it reaches the record's end time.
     */
    private Calendar currentStartTime;
    /**
     * True while in frame-stepping mode, so only the first step tap pauses and restarts the file.
     * startPlay, stopPlay and a play request clear it.
     */
    private boolean stepState = false;  // 逐帧播放状态
    /**
     * Last play/pause request passed to playPause, or true after MESS_START_PLAY. onPause reads it
     * to choose the value of isRestart.
     */
    private boolean isPlayPause = false;     //  播放状态
    private AttributeSet attrs;
    private String capturetime;
    /**
     * Last rendered total length and seek-bar percentage from updatePlayTime.
     */
    int time, percentage;
    /**
     * Set in getBundleData and passed to createLocalPlayer. It must be known before the player is
     * created.
     */
    private int fileType = 0;   //  文件类型  1为mp4，其他为0
    /**
     * Set before stopPlay in onClickBack, so the status guard in onClickSound does not toast while
     * leaving.
     */
    private boolean isBack = false; //  是否点击返回按钮
    private Drawable thumb;

    //  领航者模块相关内容
    private TDLocalPlayer mTdLocalPlayer;
    /**
     * One-shot timer that delays the start message by 100 ms. Its task cancels the timer and
     * clears this field after posting.
     */
    private Timer startPlayTimer;
    /**
     * Repeating progress Timer, cancelled by stopPlay, onDestroy and each new
     * startUpdateProgressTimer call.
     */
    private Timer timer;
    /**
     * Set to null by onClickBack, so pending timer tasks stop posting to it after exit.
     */
    private Handler handler;
    /**
     * Static like isDecryptDialog. onDestroy releases it so the page is not held by the field.
     */
    private static MdlgVideoEncryptDialog mdlgVideoDecrypt;


    /**
     * The base activity uses this presenter. Nothing else in this class calls it.
     */
    @Override
    protected HSLocalPlayPresenter createPresenter(Bundle savedInstanceState) {
        return new HSLocalPlayPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_localplay_view;
    }

    @Override
    public Context getViewContext() {
        return HSLocalPlayActivity.this;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // On KitKat and later, content is laid out behind a transparent status bar with dark
        // light-mode icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            //  取消状态栏与导航栏的半透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
            StatusBarUtil.StatusBarLightMode(this);
        }

        re_back = findViewById(R.id.rl_localPlay_back);
        surfaceView = findViewById(R.id.frame_localPlay_surfaceView);
        seekBar = (SeekBar) findViewById(R.id.seekBar_localPlay);
        tv_left = findViewById(R.id.tv_localPlay_startTime);
        tv_right = findViewById(R.id.tv_localPlay_right);
        stepImgBtn = findViewById(R.id.img_localPlay_remotePlaySingle);
        fastQuickImgBtn = findViewById(R.id.img_localPlay_remotePlayRew);
        fastForwardImgBtn = findViewById(R.id.img_localPlay_remotePlaySpeed);
        playPauseImgBtn = findViewById(R.id.img_localPlay_videoPlay);
        catchPicureImgBtn = findViewById(R.id.img_localPlay_catchPicture);
        voiceBtn = findViewById(R.id.img_localPlay_voice);

        dateText = findViewById(R.id.tv_localPlay_time);
        nameText = findViewById(R.id.tv_localPlay_name);

    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        stepImgBtn.setOnClickListener(this);
        fastQuickImgBtn.setOnClickListener(this);
        fastForwardImgBtn.setOnClickListener(this);
        playPauseImgBtn.setOnClickListener(this);
        catchPicureImgBtn.setOnClickListener(this);
        voiceBtn.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        re_back.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Runs first because fileType and recodeFile must be set before the player is created and
        // the title is filled.
        getBundleData();

        //  播放条模块
        BitmapDrawable bitmapDrawable = (BitmapDrawable) BitmapZipUtils.getNewDrawable(this, R.mipmap.play, BCLDensityUtil.dip2px(this, 12), BCLDensityUtil.dip2px(this, 20));
        // The seek-bar thumb is the play icon scaled to 12 by 20 dp.
        thumb = bitmapDrawable;
        seekBar.setThumb(thumb);

        if (StatusBarUtil.StatusBarLightMode(this) != 0) {
            StatusBarUtil.initWindows(this, getResources().getColor(R.color.white));
        }

        //  领航者模块相关内容
        mTdLocalPlayer = TDEasySDK.getInstance().createLocalPlayer(fileType, surfaceView);
        // Click sound for captures. onDestroy releases it.
        mediaAudioPlayer = MediaPlayer.create(getApplicationContext(), R.raw.zhuatu);

        // The handler is created here and registered with the player before startPlayVideo,
        // because the start request is delivered through it.
        handler = new MyHandler();
        mTdLocalPlayer.setHandler(handler);

        decoderType = HwDecoderUtils.getCurrentDecoderType(this);

        try {
            setTitleInfo(recodeFile);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //  开始播放
        startPlayVideo();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs on programmatic setProgress calls from updatePlayTime as well, so the value is only
        // acted on when a touch ends.
        this.progress = progress;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // 播放进度拖动的监听
        onMoveTimeShaftChange(progress);
    }


    /**
     * 设置播放按钮状态
     *
     * @param isPlayState true播放  false暂停
     */
    public void setVideoPlayState(boolean isPlayState) {
        // Showing play enables the fast-backward and fast-forward buttons, and showing pause
        // disables them, so speed changes are only possible while playing.
        if (isPlayState) {  //  播放状态
            playPauseImgBtn.setImageResource(R.mipmap.localstartpause);
            fastQuickImgBtn.setBackgroundResource(R.mipmap.img_localplay_back);
            fastQuickImgBtn.setClickable(true);
            fastForwardImgBtn.setBackgroundResource(R.mipmap.img_localplay_fast);
            fastForwardImgBtn.setClickable(true);
            this.isPlayState = !isPlayState;
        } else {
            /**  暂停  */
            playPauseImgBtn.setImageResource(R.mipmap.img_local_startplay);
            fastQuickImgBtn.setBackgroundResource(R.mipmap.localplayback_unable);
            fastQuickImgBtn.setClickable(false);
            fastForwardImgBtn.setBackgroundResource(R.mipmap.localplayfast_unable);
            fastForwardImgBtn.setClickable(false);
            this.isPlayState = !isPlayState;
        }
    }

    /**
     * Syncs isOpen with the icon, so a failed open or close leaves isOpen matching the real sound
     * state.
     */
    public void setVoiceBtnImg(boolean b) {
        if (b) {
            voiceBtn.setBackgroundResource(R.mipmap.img_remoteplay_bottom_sound_open);
        } else {
            voiceBtn.setBackgroundResource(R.mipmap.img_remoteplay_bottom_sound_colse);
        }
        this.isOpen = b;
    }

    public void setVideoPlayBtnState(boolean isPlayState) {
        // Same visuals as setVideoPlayState, but isPlayState is left untouched.
        // onMoveTimeShaftChange uses it for that reason.
        if (isPlayState) {
            playPauseImgBtn.setImageResource(R.mipmap.localstartpause);
            fastQuickImgBtn.setBackgroundResource(R.mipmap.img_localplay_back);
            fastQuickImgBtn.setClickable(true);
            fastForwardImgBtn.setBackgroundResource(R.mipmap.img_localplay_fast);
            fastForwardImgBtn.setClickable(true);
        } else {
            playPauseImgBtn.setImageResource(R.mipmap.img_local_startplay);
            fastQuickImgBtn.setBackgroundResource(R.mipmap.localplayback_unable);
            fastQuickImgBtn.setClickable(false);
            fastForwardImgBtn.setBackgroundResource(R.mipmap.localplayfast_unable);
            fastForwardImgBtn.setClickable(false);
        }
    }

    /**
     * 设置标题的显示内容，时间与标题
     *
     * @throws ParseException
     */
    public void setTitleInfo(RecodeFile recodeFile) throws ParseException {
        if (recodeFile != null) {
            // The date label is the record's start date and start time joined by a space.
            dateText.setText(recodeFile.getStrStartDate() + " " + recodeFile.getStrStartTime());
            String filename = recodeFile.getStrFileName();
            // The name is cut at the first "(", e.g. "abc(1).mp4" displays "abc"; a name without
            // "(" is shown whole.
            if (filename.contains("(")) {
                filename = filename.substring(0, filename.indexOf("("));
            }
            nameText.setText(filename);
        }
    }

    public void updatePlayTime(long timerLength, float pos, long curTime) throws ParseException {
        // Equal left and right labels mean the shown time has reached the full length, so the bar
        // is forced to 100 and the field pos is set to 100. The next tick then pauses playback.
        if (tv_left.getText().toString().equals(tv_right.getText().toString())) {
            percentage = 100;
            this.pos = 100;
        } else {
            // The fraction is truncated, so pos 42.7 gives 42.
            percentage = (int) pos;
        }

        time = (int) timerLength;
        tv_left.setText("" + CommonUtil.timeToData(curTime));
        // At the end, the left label shows the total length instead of the last reported time, so
        // both labels match.
        if (percentage >= 100) {
            tv_left.setText("" + CommonUtil.timeToData(timerLength));
        }
        seekBar.setProgress(percentage);
    }

    public void refreshTimeShaft(List<HardPlayFile> fileDataList, long lDuration) {
        // Resets the elapsed label and shows the full duration on the right. The file list is not
        // read.
        tv_left.setText("00:00:00");
        tv_right.setText("" + CommonUtil.timeToData(lDuration));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_localPlay_remotePlaySingle) {    //  逐帧
            onClickStepping();
        } else if (id == R.id.img_localPlay_remotePlayRew) {    //  后退
            onClickFastBackward();
        } else if (id == R.id.img_localPlay_remotePlaySpeed) {      // 快进
            onClickFastForward();
        } else if (id == R.id.img_localPlay_videoPlay) {    //  播放
            onClickPlayPause(isPlayState);
        } else if (id == R.id.img_localPlay_catchPicture) {      // 抓图
            onClickCatchPicture();
        } else if (id == R.id.img_localPlay_voice) {
            // The flag is flipped first and onClickSound then tries the new state. setVoiceBtnImg
            // writes back whatever succeeded.
            isOpen = !isOpen;
            onClickSound(isOpen, false);
        } else if (id == R.id.rl_localPlay_back) {   //  退出
            onClickBack();
        }
    }

    @Override
    public void onClickStepping() {//逐帧播放
        // The first step tap pauses, restarts the file without the first-start flag and resets the
        // speed. Each tap, including the first, then advances one frame.
        if (!stepState) {
            playPause(false);
            mTdLocalPlayer.startLocalPlay(recodeFile.getStrSavePath(), false);
            playSpeed = 0;
            stepState = !stepState;
        }
        int iRet = mTdLocalPlayer.sdkPlayStep();
        if (iRet == -1) {
            BCLLog.e("iRet == -1");
        }
    }

    @Override
    public void onClickFastBackward() {//快退播放
        // Fast backward can only be started once. Fast forward, seek or playPause resets
        // isPlayBackward before it can be started again.
        if (!isPlayBackward) {
            isPlayBackward = true;
            int iRet = mTdLocalPlayer.sdkPlayFastbackward();
            if (iRet == -1) {
                BCLLog.e("iRet == -1");
            }
            playSpeed = 0;
        } else {
            ToastUtils.showShort(getResources().getString(R.string.filemanage_localplay_backward_already));
        }
    }

    @Override
    public void onClickFastForward() {//快进播放
        // With decoderType 0 the speeds go 2x, then normal; otherwise 2x, 4x, 8x, then normal. For
        // example, at playSpeed 3 the test 3+1 > 3 holds, so the file restarts at normal speed and
        // playSpeed returns to 0.
        if ((decoderType == 0 ? playSpeed + 1 > 1 : playSpeed + 1 > 3)) {//decoderType为0时最大播放速度2倍，否则最大8倍
            mTdLocalPlayer.startLocalPlay(recodeFile.getStrSavePath(), false);
            playSpeed = 0;
            BCLToastUtil.showToast(getResources().getString(R.string.device_remoteplay_player_normal));
        } else {
            playSpeed++;
            // Math.pow returns a double, so the toast reads "X2.0", "X4.0" or "X8.0".
            BCLToastUtil.showToast("X" + Math.pow(2, playSpeed));
            int iRet = mTdLocalPlayer.sdkPlayFast(playSpeed);
            if (iRet == -1) {
                BCLLog.e("iRet == -1");
            }
            isPlayBackward = false;
        }
    }

    @Override
    public void onClickPlayPause(boolean isPlayState) {//播放暂停
        // A tap after the end rewinds pos and time and stops the player. If the player then
        // reports status -1, playPause starts it again through startPlay.
        if (pos >= 100) {
            pos = 0;
            iCurTime = 0;
            stopPlay();
        }
        playPause(isPlayState);
    }

    @Override
    public void onClickCatchPicture() {//抓图
        SystemConfig sysConfig = TDDataSDK.getInstance().getSystemConfig();
        if (sysConfig == null) {
            BCLLog.e("sysConfig == null");
            return;
        }
        // Takes as many captures per tap as the system config sets. The sound and vibration follow
        // once, after all of them.
        int screen_number = sysConfig.getScreenshots_number();
        for (int i = 0; i < screen_number; i++) {
            catchPicture();
        }

        playCatchPictureSound();
        FileUtils.setVibrator(this);
    }

    // 抓图
    public void catchPicture() {
        Client_DVR_TIME dvr_time = getCurrentTime();
        String pic_path = getPictureName();

        // A non-zero result aborts before the album refresh broadcast and before the database
        // entry.
        int result = mTdLocalPlayer.capturePicture(pic_path);
        if (result != 0) {
            BCLLog.e("catch picture failed");
            return;
        }

        Intent intent = new Intent();
        // The local broadcast uses this class's simple name as its action so the album can
        // refresh. It is sent before the file is checked on disk.
        intent.setAction(HSLocalPlayActivity.class.getSimpleName());
        intent.putExtra("isNeedRefresh", true);
        //发送广播通知"相册"刷新显示
        LocalBroadcastManager.getInstance(HSLocalPlayActivity.this).sendBroadcast(intent);

        if (!FileUtils.isFileExists(pic_path)) {
            BCLLog.e("!isFileExists(pic_path)");
            return;
        }

        int file_size = FileUtils.getFileSize(pic_path);
        String deviceId = recodeFile.getStrFileName();
        // The capture is stored under the record's file name and channel, with the capture moment
        // as both its start and end time.
        TDDataSDK.getInstance().addRecordFile(deviceId, pic_path, dvr_time, dvr_time, file_size, recodeFile.getStrChannelId(), 1, pic_path);
        // The media scanner broadcast makes the new picture visible in the system gallery.
        intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(pic_path));
        intent.setData(uri);
        sendBroadcast(intent);

    }

    //获得当前时间
    private Client_DVR_TIME getCurrentTime() {
        // The capture moment is taken from TimeShows field by field. The month is shifted by one
        // from the value TimeShows returns.
        TimeShows timeShow = new TimeShows();
        Client_DVR_TIME timeDate = new Client_DVR_TIME();
        timeDate.day = timeShow.getDay();
        timeDate.month = timeShow.getMonth() + 1;
        timeDate.year = timeShow.getYear();
        timeDate.hour = timeShow.getHour();
        timeDate.minute = timeShow.getMinute();
        timeDate.second = timeShow.getSecond();

        return timeDate;
    }

    /**
     * Pads to two digits: 7 gives "07", and 12 gives "12".
     */
    private String intFormat(int number) {
        return (number > 9 ? "" : "0") + number;
    }

    //获取抓图路径
    private String getPictureName() {
        String filename = getFileName();
        Date curDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        capturetime = format.format(curDate);
        String deviceId = filename;
        // The path is PICTURE_PATH + record name + "-" + yyyyMMddHHmmssSSS + "-l.jpg", so the
        // several captures of one tap each get their own file.
        String pic_path = CommonMacro.PICTURE_PATH + deviceId + "-" + capturetime + "-l.jpg";
        return pic_path;
    }

    //拼接实时播放或者回放文件名
    private String getFileName() {
        // Type 0 cuts RECORDFILE_PATH from the save path by its length without checking, so the
        // path is expected to start with that prefix.
        String filename = splitFileName(0, recodeFile.getStrSavePath());
        return filename;
    }

    //拼接实时播放或者回放文件名
    private String splitFileName(int type, String filePath) {
        String filename = "";
        // A null or empty path gives an empty name, so the capture path becomes PICTURE_PATH
        // followed by "-" and the timestamp.
        if (filePath == null || filePath.equals("")) {
            BCLLog.e("filename == null || filename.equals");
            return filename;
        }
        if (type == 1) {
            // Type 1 expects a capture path. It strips PICTURE_PATH and drops the last two "-"
            // parts, so "dev-x-t-l.jpg" gives "dev-x".
            filePath = filePath.substring(CommonMacro.PICTURE_PATH.length(), filePath.length());
            String[] file = filePath.split("\\-");
            for (int i = 0; i < file.length - 2; i++) {
                filename += file[i].toString() + "-";
            }
        } else if (type == 0) {
            // Type 0 strips RECORDFILE_PATH, splits on "-" and drops the last part. Example:
            // "A-B-C.mp4" gives "A-B". A name with no "-" gives an empty result.
            filePath = filePath.substring(CommonMacro.RECORDFILE_PATH.length(), filePath.length());
            String[] file = filePath.split("\\-");
            for (int i = 0; i < file.length - 1; i++) {
                filename += file[i].toString() + "-";
            }
        }
        // The loops leave a trailing "-", which is removed here. An empty result is returned as
        // is.
        return filename.isEmpty() ? filename : filename.substring(0, filename.length() - 1);
    }

    private void playCatchPictureSound() {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The click is skipped when the system stream volume is 0. If it is still playing from a
        // previous capture, it is rewound instead of started.
        int system_muted = audio.getStreamVolume(AudioManager.STREAM_SYSTEM);
        if (mediaAudioPlayer != null && system_muted > 0) {
            if (mediaAudioPlayer.isPlaying()) {
                mediaAudioPlayer.seekTo(0);
            } else {
                mediaAudioPlayer.start();
            }
        }
    }

    @Override
    public void onMoveTimeShaftChange(int movePer) {//设置播放位置
        // The seek-bar value is clamped to 0..100 before it reaches the player.
        pos = movePer;

        if (pos <= 0) {
            pos = 0;
        } else if (pos >= 100) {
            pos = 100;
        }

        int iRet = mTdLocalPlayer.sdkPlaySetPos(pos);
        if (iRet != 0) {
            BCLLog.e("iRet != 0");
        }

        // Seeking returns to normal forward speed and shows the play state on the buttons, while
        // isPlayState keeps its value.
        playSpeed = 0;
        isPlayBackward = false;
        setVideoPlayBtnState(true);
    }


    /**
     * 点击返回执行的操作
     */
    @Override
    public void onClickBack() {
        isBack = true;
        // The main notify listener is cleared, playback stops and all queued messages are dropped.
        // Nulling the handler makes running timer tasks stop posting.
        BusinessController.getInstance().setMainNotifyListener(null);
        stopPlay();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        finish();
    }

    @Override
    public void startPlayVideo() {
        // Only isRestart 0 starts playback here. This is the state before any onPause, and
        // initViews is the caller.
        if (isRestart == 0) {
            startPlay(decoderType);
        }
    }

    /**
     * open - 开启或关闭
     * fromView - true  返回的声音控制  false    页面控制的声音控制
     */
    @Override
    public void onClickSound(boolean open, boolean fromView) {

        // The "not started" toast appears only when the player reports status -1 mid-file, with
        // pos neither 0 nor 100, and the page is not closing.
        if (mTdLocalPlayer.getPlayStatus() == -1 && pos != 0 && pos != 100 && !isBack) {
            BCLToastUtil.showToast(R.string.device_videoplay_nostartplay);
            return;
        }

        if (open) {
            // A failed open leaves the icon closed, and a failed close leaves it open, so the
            // button reflects what the player actually did.
            if (mTdLocalPlayer.openSound() != 0) {
                BCLLog.e("audio open failed");
                setVoiceBtnImg(false);
            } else {
                setVoiceBtnImg(true);
            }
        } else {
            if (mTdLocalPlayer.closeSound() != 0) {
                BCLLog.e("audio close failed");
                setVoiceBtnImg(true);
            } else {
                setVoiceBtnImg(false);
            }
        }
    }


    private int sdkStartPlay(FrameLayout surfaceView, RecodeFile file, int decoderType) {

        // Opens the save path with the first-start flag and turns sound on. The MESS_START_PLAY
        // branch treats a return of -1 as failure.
        int playFd = mTdLocalPlayer.startLocalPlay(recodeFile.getStrSavePath(), true);

        onClickSound(true, false);
        return playFd;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽系统返回键的逻辑
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key takes the same cleanup path as the on-screen back button, and
            // the event is consumed.
            onClickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void playPause(boolean isPlay) {

        int iRet = 0;

        // With no active playback, a play or pause request becomes a full asynchronous start
        // through startPlay, and no other state changes.
        if (mTdLocalPlayer.getPlayStatus() == -1) {
            BCLLog.d("playFd == -1");
            startPlay(decoderType);
            return;
        }

        // Resuming reopens the file without the first-start flag, which also leaves step mode.
        // Pausing calls the player's pause, and only that call's result is checked.
        if (isPlay) {
            stepState = false;

            mTdLocalPlayer.startLocalPlay(recodeFile.getStrSavePath(), false);

            setVideoPlayState(true);
        } else {
            iRet = mTdLocalPlayer.sdkPlayPause();
            setVideoPlayState(false);
        }

        if (iRet != 0) {
            BCLLog.d("iRet != 0");
        }

        isPlayPause = isPlay;
        // Any play or pause request returns the speed to normal forward.
        playSpeed = 0;
        isPlayBackward = false;
    }

    /**
     * 开始播放
     *
     * @param decoderType
     * @return 是否调用成功
     */
    private boolean startPlay(int decoderType) {

        // Any running playback is stopped, a start still pending is cancelled, and a new one is
        // scheduled. A true return means only that the start was scheduled.
        stepState = false;

        if (mTdLocalPlayer.getPlayStatus() != -1) {
            BCLLog.e("playFd != -1");
            stopPlay();
        }

        if (getSurfaceView() == null) {
            BCLLog.e("mfrmLoaclPlayView.getSurfaceView() == null");
            return false;
        }

        if (this.startPlayTimer != null) {
            startPlayTimer.cancel();
            startPlayTimer = null;
        }

        startPlayTimer = new Timer();
        startPlayTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Runs on the Timer thread, so the work is handed to the handler. The handler is
                // null after onClickBack, and the start is then dropped.
                if (null != handler) {
                    Message message = new Message();
                    message.what = MESS_START_PLAY;
                    handler.sendMessage(message);
                }

                if (startPlayTimer != null) {
                    startPlayTimer.cancel();
                    startPlayTimer = null;
                }
            }
        }, 100);

        return true;
    }

    /**
     * Bound to the thread that created it in initViews. It receives this page's timer messages and
     * the player's SDK messages, and an SDK code equal to 0 or 1 would be taken by the first two
     * branches.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MESS_UPDATE_PLAY_TIME) {
                BCLLog.i("currentStartTime=" + CommonUtil.CalendarToString(currentStartTime) + " pos=" + pos);
                // Three stop conditions: pos at 100 or more, fast backward reaching 0, or the
                // current time at or after the record's end time.
                Calendar currentEndTime = CommonUtil.calendarFromString(recodeFile.getStrEndDate() + " " + recodeFile.getStrEndTime());
                if (pos >= 100) {
                    playPause(false);
                    setVideoPlayState(false);
                }

                if (isPlayBackward && pos == 0) {
                    playPause(false);
                    setVideoPlayState(false);
                }

                try {
                    updatePlayTime(timeLength, pos, iCurTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (currentStartTime.equals(currentEndTime) || currentStartTime.after(currentEndTime)) {
                    playPause(false);
                    setVideoPlayState(false);
                }
            } else if (msg.what == MESS_START_PLAY) {

                // The position is read before the player is restarted, so a resumed page returns
                // to it. For example, pos 37 leads to sdkPlaySetPos(37), while 0 starts from the
                // beginning.
                int pos = (int) HSLocalPlayActivity.this.pos;

                int playFd = sdkStartPlay(surfaceView, recodeFile, decoderType);

                if (pos != 0) {
                    mTdLocalPlayer.sdkPlaySetPos(pos);
                }

                if (playFd == -1) {
                    return;
                }

                // Progress polling starts only after the file has opened.
                isPlayPause = true;
                startUpdateProgressTimer();
                setVideoPlayState(true);

                CommonUtil.calendarFromString(recodeFile.getStrStartDate() + " " + recodeFile.getStrStartTime());

                List<HardPlayFile> list = new ArrayList<>();
                HardPlayFile hrdPlayFile = new HardPlayFile();
                hrdPlayFile.m_strStartDate = recodeFile.getStrStartDate();
                hrdPlayFile.m_strStartTime = recodeFile.getStrStartTime();
                hrdPlayFile.m_strStopDate = recodeFile.getStrEndDate();
                hrdPlayFile.m_strStopTime = recodeFile.getStrEndTime();

                list.add(hrdPlayFile);

                try {
                    long startTimeLong = CommonUtil.dateToString(recodeFile.getStrStartDate() + " " + recodeFile.getStrStartTime());
                    long endTimeLong = CommonUtil.dateToString(recodeFile.getStrEndDate() + " " + recodeFile.getStrEndTime());
                    // Total length for the right-hand label, computed from the record's start and
                    // end text.
                    timeLength = endTimeLong - startTimeLong;
                    refreshTimeShaft(list, timeLength);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            } else if (msg.what == TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_VIDEO_ENCRYPT.getValue()) {
                videoIsEncrypted();
            } else if (msg.what == TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_VDECRYPT_FAILED.getValue()) {
                videoDecryptFailed();
            } else if (msg.what == TDConstants.TDMessageCode.TD_SDK_HW_LOCAL_DECODER_ERROR.getValue()) {
                // A hardware decoder error restarts playback with decoder type 1. The field is
                // updated before the 100 ms start message reads it.
                if (mTdLocalPlayer.getPlayStatus() != -1) {
                    stopPlay();
                }
                startPlay(1);
                decoderType = 1;
            }
        }

    }

    /*
    开始定时更新播放进度
     */
    private void startUpdateProgressTimer() {

        // Only one progress Timer runs at a time. Its first tick comes one second after this call.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                // This task runs on the Timer thread. It writes the shared fields before posting,
                // so the handler reads the values of this tick.
                pos = mTdLocalPlayer.sdkPlayGetPos();

                iCurTime = mTdLocalPlayer.sdkPlayGetPlayTime();

                Calendar start = CommonUtil.calendarFromString(recodeFile.getStrStartDate() + " " + recodeFile.getStrStartTime());
                long starttime = start.getTimeInMillis() + iCurTime;
                Calendar currentStartTimeLong = Calendar.getInstance();
                Date date = new Date();
                date.setTime(starttime);
                currentStartTimeLong.setTime(date);
                currentStartTime = currentStartTimeLong;
                // The handler is copied to a local so that onClickBack nulling the field between
                // the check and the send cannot cause a null call.
                Handler h = handler;
                if (null != h) {
                    Message message = new Message();
                    message.what = MESS_UPDATE_PLAY_TIME;
                    h.sendMessage(message);
                } else {
                    BCLLog.e("handler = null");
                }

            }
        };

        timer.schedule(timerTask, TIMER_SECOND, TIMER_SECOND);
    }

    /**
     * 停止播放
     */
    private void stopPlay() {

        if (mTdLocalPlayer.getPlayStatus() != -1) {
            BCLLog.e("playFd != -1");
        }

        // Stops the player, turns sound off through the fromView path, and ends the progress
        // Timer. A pending startPlayTimer is not cancelled here.
        int iRet = mTdLocalPlayer.stopLocalPlay();

        onClickSound(false, true);

        if (iRet == -1) {
            BCLLog.e("iRet == -1");
        }

        if (iRet != 0) {
            BCLLog.e("iRet != 0 ");
        }

        //  停止定时器
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Shows the paused state, which makes the next play/pause tap a play request, and leaves
        // step mode.
        setVideoPlayState(false);
        stepState = false;
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled and queued messages removed before the player stops, so no
        // late tick uses the stopped player.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (startPlayTimer != null) {
            startPlayTimer.cancel();
            startPlayTimer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mTdLocalPlayer != null) {
            mTdLocalPlayer.stopLocalPlay();
        }
        if (mediaAudioPlayer != null) {
            mediaAudioPlayer.release();
            mediaAudioPlayer = null;
        }
        // The static dialog reference is cleared so it does not keep this page alive.
        mdlgVideoDecrypt = null;
        super.onDestroy();
    }

    public FrameLayout getSurfaceView() {
        // Returns surfaceView, which is null if bindViews did not find it. startPlay refuses to
        // start in that case.
        return surfaceView == null ? null : surfaceView;
    }

    public boolean isPlayState() {
        return isPlayState;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when playback was running at onPause. onPause leaves isPlayState true
        // through setVideoPlayState(false), so the inner check holds after a normal pause.
        if (isRestart == 1) {
            if (isPlayState() && isPlayState()) {

                // With decoder type 0, playback is stopped and the surface is hidden and shown
                // again. The restart then comes 100 ms later from a timer task, which calls
                // playPause(true) and posts MESS_START_PLAY.
                if (decoderType == 0) {
                    stopPlay();

                    getSurfaceView().setVisibility(View.GONE);
                    getSurfaceView().setVisibility(View.VISIBLE);

                    if (startPlayTimer != null) {
                        startPlayTimer.cancel();
                        startPlayTimer = null;
                    }

                    startPlayTimer = new Timer();
                    startPlayTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            playPause(true);

                            if (null != handler) {
                                Message message = new Message();
                                message.what = MESS_START_PLAY;
                                handler.sendMessage(message);
                            }

                            if (startPlayTimer != null) {
                                startPlayTimer.cancel();
                                startPlayTimer = null;
                            }
                        }
                    }, 100);
                } else {
                    playPause(true);
                }

                // Shows the play state, which sets isPlayState to false, so the next tap pauses.
                setVideoPlayState(true);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Remembers whether playback was running before it is paused, so onResume knows whether to
        // restart.
        if (isPlayPause) {
            isRestart = 1;
        } else {
            isRestart = 2;
        }
        playPause(false);
        setVideoPlayState(false);
    }

    protected void getBundleData() {

        // Also clears the static dialog flag, so a newly opened record can prompt for a password
        // again.
        recodeFile = (RecodeFile) getIntent().getSerializableExtra("bundleRecord");
        isDecryptDialog = false;

        if (recodeFile == null) {
            BCLLog.e("listRecodeFile == null");
            return;
        }

        // Any "mp4" in the save path, not only the extension, selects fileType 1. A null record
        // leaves fileType at 0.
        if (recodeFile.getStrSavePath().contains("mp4")) {
            fileType = 1;
        } else {
            fileType = 0;
        }

    }

    // 视频加密错误处理
    public void videoDecryptFailed() {
        // isDecryptDialog is static and is cleared when a record is loaded. Once a dialog has been
        // shown, later encrypt or failure messages for that record skip it.
        if (isDecryptDialog) {
            // Reached when the player reports that decryption failed. The dialog asks for a
            // password, which arrives in onClickVideoDecrypt.
            return;
        }
        isDecryptDialog = true;
        mdlgVideoDecrypt = new MdlgVideoEncryptDialog(this);
        mdlgVideoDecrypt.showDialog();
    }

    // 视频加密处理
    public void videoIsEncrypted() {
        // The stored key for the channel, looked up with type 1, is tried first. Only when none is
        // stored is the password dialog shown.
        if (recodeFile == null) {
            return;
        }
        if (isDecryptDialog) {
            return;
        }
        String deviceId = recodeFile.getStrChannelId();
        String secret = TDDataSDK.getInstance().getVideoDecryptWithType(1, deviceId);
        if (secret != null && !"".equals(secret)) {
            LogUtils.e(mTdLocalPlayer.sdkLocalPlayVideoDecrypt(secret));
        } else {
            isDecryptDialog = true;
            mdlgVideoDecrypt = new MdlgVideoEncryptDialog(this);
            mdlgVideoDecrypt.showDialog();
        }
    }

    // 视频密码对话框输入的密码交给播放器解密
    @Override
    public void onClickVideoDecrypt(String password) {
        // The dialog delegate passes the typed password straight to the player. The result is only
        // logged, and a failure arrives again as an SDK message.
        if (mTdLocalPlayer == null) {
            return;
        }
        LogUtils.e(mTdLocalPlayer.sdkLocalPlayVideoDecrypt(password));
    }
}
