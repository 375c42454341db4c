/*
 * Plays one locally saved recording inside an activity by driving a playback SDK through the
 * handle in playFd, where -1 means no file is open. Starting is deferred: startPlay arms a
 * one-shot 100 ms timer that posts MESS_START_PLAY, and the handler then opens the file on the
 * view's surface, restores any saved position, starts a one-second progress timer and builds the
 * time shaft. The progress timer reads position and elapsed time on its own thread, stores them in
 * shared fields, and posts MESS_UPDATE_PLAY_TIME so the handler can stop at the end or refresh the
 * view. Seeks, and play or pause on an open handle, reset the speed and direction state.
 * Screenshots are named after the recording, and teardown stops playback before the handler is
 * dropped.
 */
package com.dranonix.hydrology_video.business.filemanage;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceView;

import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.basesdk.bean.HardPlayFile;
import com.mobile.common.po.PlayInfo;
import com.mobile.common.vo.RecodeFile;
import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.common.vo.SystemConfig;
import com.mobile.tddatasdk.business.TDDataBusinessController;
import com.mobile.wiget.BusinessController;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.base.BaseController;
import com.dranonix.hydrology_video.model.TimeShow;
import com.mobile.hydrology_common.util.CommonUtil;
import com.dranonix.hydrology_video.util.FileUtils;
import com.dranonix.hydrology_video.util.StatusBarUtil;
import com.dranonix.hydrology_video.util.T;
import com.dranonix.hydrology_video.web_manager.AppURL;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MfrmLocalPlayController extends BaseController implements MfrmLocalPlayView.MfrmLocalPlayViewDelegate
{
    /**
     * Both the first delay and the period of the progress timer, in milliseconds.
     */
    private final static int TIMER_SECOND = 1000;

    public static final int MESS_UPDATE_PLAY_TIME = 0;
    public static final int MESS_START_PLAY = 1;

    private MfrmLocalPlayView mfrmLoaclPlayView;

    private Timer timer;

    /**
     * Capture sound, created once in onCreateFunc and released in onDestroy.
     */
    MediaPlayer mediaAudioPlayer = null;

    private Handler handler;

    /**
     * Position as a percentage from 0 to 100, written by the progress timer thread and by seeks,
     * and reapplied when playback is reopened.
     */
    private float pos;

    /**
     * Playback handle from sdkPlayOpenFile; -1 means closed, and playPause then starts playback
     * instead of toggling it.
     */
    private long playFd = -1L;

    private RecodeFile recodeFile;

    /**
     * Elapsed play time from the SDK, added to the recording's start time as milliseconds.
     */
    int iCurTime;

    /**
     * Pending delayed start; kept so a second startPlay can cancel a start that has not fired yet.
     */
    private Timer startPlayTimer;

    // 0 : 正放   1：快放（两倍速） 2：快快放（四倍） 3：快快快放（8倍）
    private int playSpeed = 0;

    // 是否为后退状态
    private boolean isPlayBackward = false;

    /**
     * Set once the activity has paused; from then on startPlayVideo does nothing, and onResume's
     * playPause resumes or reopens playback instead.
     */
    private boolean isRestart = false;

    private int decoderType = 1;	// 0软解  1硬解

    /**
     * Recording length in milliseconds (end minus start), computed when playback starts and passed
     * to the view with each progress update.
     */
    private long timeLength = 0;

    /**
     * Wall-clock time of the current frame, set by the progress timer and compared with the
     * recording's end time by the handler.
     */
    private Calendar currentStartTime;

    @Override
    protected void onCreateFunc(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_filemanage_localplay_controller);

        // 初始化View
        mfrmLoaclPlayView = (MfrmLocalPlayView) findViewById(R.id.filemanage_localplay_view);
        // The view reports taps and time-shaft drags back through the delegate methods below.
        mfrmLoaclPlayView.setDelegate(this);

        BusinessController.getInstance().setMainNotifyListener(this);
        //修改状态栏颜色
        int type = StatusBarUtil.StatusBarLightMode(this);
        if (type != 0) {
            StatusBarUtil.initWindows(MfrmLocalPlayController.this,getResources().getColor(R.color.white));
        }

        // 创建一个播放器
        mediaAudioPlayer = MediaPlayer.create(getApplicationContext(), R.raw.zhuatu);

        handler = new MyHandler();

        try {
            // recodeFile comes from getBundleData and may be null if the intent carried no
            // "bundleRecord" extra.
            mfrmLoaclPlayView.setTitleInfo(recodeFile);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Right after creation playFd is still -1, so this starts playback through startPlay
        // rather than resuming it.
        if(mfrmLoaclPlayView != null){
            playPause(true);
            mfrmLoaclPlayView.setVideoPlayState(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Flag set before pausing so the view's later startPlayVideo call cannot schedule a second
        // start.
        isRestart = true;
        if(mfrmLoaclPlayView != null) {
            playPause(false);
            mfrmLoaclPlayView.setVideoPlayState(false);
        }
    }


    @Override
    protected void getBundleData()
    {
        Intent intent = getIntent();
        recodeFile = (RecodeFile) intent.getSerializableExtra("bundleRecord");
        if(recodeFile == null){
            BCLLog.e("listRecodeFile == null");
        }
    }

    @Override
    public void onClickStepping() {
        // Pauses first so the step advances a stopped picture; when pos has reached 100 this also
        // closes the file.
        onClickPlayPause(false);
        if(playFd != -1){
            BCLLog.e("playFd != -1");
        }
        int iRet = BusinessController.getInstance().sdkPlayStep(playFd);
        if(iRet == -1){
            BCLLog.e("iRet == -1");
        }
    }

    @Override
    public void onClickFastBackward()
    {
        if(playFd != -1){
            BCLLog.e("playFd != -1");
        }
        // A second backward tap while already going backward only shows a toast.
        if(isPlayBackward){
            T.showShort(MfrmLocalPlayController.this,getResources().getString(R.string.filemanage_localplay_backward_already));
            return;
        }
        isPlayBackward = true;
        int iRet = BusinessController.getInstance().sdkPlayFastbackward(playFd);
        if(iRet == -1){
            BCLLog.e("iRet == -1");
        }
        // Speed resets so the next fast-forward tap starts again at double speed.
        playSpeed = 0;
    }

    @Override
    public void onClickFastForward()
    {
        if(playFd != -1){
            BCLLog.e("playFd != -1");
        }

        // Software decoding allows only playSpeed 1 (2x); hardware decoding allows up to 3 (8x).
        // With hardware at 3, 3+1>3 rejects the tap.
        if(decoderType == 0){
            //软解
            if(playSpeed+1>1){
                T.showToast(MfrmLocalPlayController.this,getResources().getString(R.string.filemanage_localplay_fast_error),500L);
                return;
            }
        }else{
            //硬解
            if(playSpeed+1>3){
                T.showToast(MfrmLocalPlayController.this,getResources().getString(R.string.filemanage_localplay_fast_error),500L);
                return;
            }
        }
        playSpeed ++;
        // Shows the multiplier as a double, so playSpeed 2 gives "X4.0".
        T.showToast(MfrmLocalPlayController.this,"X"+Math.pow(2,playSpeed),500L);
        int iRet = BusinessController.getInstance().sdkPlayFast(playFd,playSpeed);
        if(iRet == -1){
            BCLLog.e("iRet == -1");
        }
        // Fast forward ends any backward playback, so a later backward tap is accepted again.
        isPlayBackward = false;
    }

    @Override
    public void onClickPlayPause(boolean isPlay)
    {
        // At the end of the recording the file is closed and the position rewound, so playPause
        // finds no handle and reopens from the start.
        if (pos >= 100) {
            pos = 0;
            iCurTime = 0;
            stopPlay();
        }
        playPause(isPlay);
    }

    private void playPause(boolean play) {
        // With no open file the play flag is ignored and a new delayed start is scheduled.
        if (playFd == -1)
        {
            BCLLog.d("playFd == -1");
            startPlay(decoderType);
            return;
        }

        int iRet = -1;
        if (play)	// 播放
        {
            iRet = BusinessController.getInstance().sdkPlayPlay(playFd);
            mfrmLoaclPlayView.setVideoPlayState(true);
            mfrmLoaclPlayView.setSteppingState(false);
        }
        else	// 暂停
        {
            iRet = BusinessController.getInstance().sdkPlayPause(playFd);
            mfrmLoaclPlayView.setVideoPlayState(false);
            mfrmLoaclPlayView.setSteppingState(false);
        }

        if (iRet != 0)
        {
            BCLLog.d("iRet != 0");
        }
        // Any play or pause drops back to normal speed and forward direction.
        playSpeed = 0;
        isPlayBackward = false;
    }

    private int sdkStartPlay(SurfaceView surfaceView,RecodeFile recodeFile,int iDecoder){
        // Registers the surface and its full size under the view id, which playInfo.Hwnd then
        // passes to the SDK.
        SurfaceViewEx surfaceViewEx = new SurfaceViewEx();
        surfaceViewEx.setSurfaceView(surfaceView);
        surfaceViewEx.setX(0);
        surfaceViewEx.setY(0);
        surfaceViewEx.setWidth(surfaceView.getWidth());
        surfaceViewEx.setHeight(surfaceView.getHeight());
        BusinessController.getInstance().setSurfaceView(surfaceView.getId(), surfaceViewEx);

        PlayInfo playInfo = new PlayInfo();
        playInfo.Hwnd = surfaceView.getId();
        String strCmdParam = recodeFile.getStrSavePath();
        // The handle is stored before playing so stopPlay, the timers and captures all use this
        // file.
        playFd = BusinessController.getInstance().sdkPlayOpenFile(iDecoder, playInfo, strCmdParam);

        // The result of sdkPlayPlay is returned; a failed audio open is only logged.
        int iRet = BusinessController.getInstance().sdkPlayPlay(playFd);
        long voiceFd = BusinessController.getInstance().sdkPlayOpenAudio(playFd);
        if(voiceFd != 0){
            BCLLog.e("voiceFd != 0");
        }
        return iRet;
    }

    // 开始播放
    private boolean startPlay(final int iDecoder) {
        // Any open file is closed first so only one handle is live.
        if (playFd != -1)
        {
            BCLLog.e("playFd != -1");
            stopPlay();
        }

        if (mfrmLoaclPlayView.getSurfaceView() == null)
        {
            BCLLog.e("mfrmLoaclPlayView.getSurfaceView() == null");
            return false;
        }

        // Cancels a start still waiting on its delay, so fast repeated calls open the file once.
        if (startPlayTimer != null)
        {
            startPlayTimer.cancel();
            startPlayTimer = null;
        }

        // The task cancels its own timer through this local, since startPlayTimer may already
        // point to a newer one.
        final Timer playTimer = new Timer();
        startPlayTimer = playTimer;
        TimerTask task = new TimerTask()
        {
            @Override
            public void run() {
                if (handler != null) {
                    Message message = new Message();
                    message.what = MESS_START_PLAY;
                    handler.sendMessage(message);
                }
                playTimer.cancel();
                // Clears the field only if no later startPlay has replaced this timer.
                if (startPlayTimer == playTimer) {
                    startPlayTimer = null;
                }
            }
        };
        // The 100 ms delay moves the actual open onto the handler, after the current callback
        // returns.
        playTimer.schedule(task, 100);

        return true;
    }

    // 更新当前播放状态的定时器
    private void startUpdateProgressTimer()
    {
        // Cancels an earlier progress timer so only one polls the handle.
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();
        TimerTask task = new TimerTask()
        {
            @Override
            public void run() {
                // Runs on the timer thread; the handler reads these fields on its own thread.
                pos = BusinessController.getInstance().sdkPlayGetPos(playFd);
                iCurTime = BusinessController.getInstance().sdkPlayGetPlayTime(playFd);

                // For a start of 10:00:00 and iCurTime 90000 the current time is 10:01:30.
                Calendar startTime = CommonUtil.calendarFromString(recodeFile.getStrStartDate() + " " +recodeFile.getStrStartTime());
                long currentTimeMillions = startTime.getTimeInMillis() + iCurTime;
                Calendar calendar = Calendar.getInstance();
                Date date = new Date();
                date.setTime(currentTimeMillions);
                calendar.setTime(date);

                currentStartTime = calendar;

                Message msg = new Message();
                msg.what = MESS_UPDATE_PLAY_TIME;
                if (handler != null)
                    handler.sendMessage(msg);
                else
                {
                    BCLLog.e("handler = null");
                }
            }
        };

        // First read after one second, then every second until stopPlay cancels the timer.
        timer.schedule(task, TIMER_SECOND, TIMER_SECOND);
    }

    /**
     * Created in onCreateFunc without an explicit looper and set to null in destroy_2, which also
     * drops its queued messages.
     */
    private class MyHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            if (msg.what == MESS_UPDATE_PLAY_TIME)
            {
                Calendar calEndTime = CommonUtil.calendarFromString(recodeFile.getStrEndDate() + " " + recodeFile.getStrEndTime());

                // A position of 100 marks the end of the file, so playback is paused.
                if (pos >= 100) {
                    playPause(false);
                    mfrmLoaclPlayView.setVideoPlayState(false);
                }
                // Going backward, position 0 is the start of the file, where playback pauses.
                if(isPlayBackward){
                    if(pos == 0){
                        playPause(false);
                        mfrmLoaclPlayView.setVideoPlayState(false);
                    }
                }
                // Reaching or passing the recording's end time pauses; otherwise the view gets the
                // new length, position and time.
                if(currentStartTime.equals(calEndTime) || currentStartTime.after(calEndTime)){
                    playPause(false);
                    mfrmLoaclPlayView.setVideoPlayState(false);
                }else{
                    try {
                        mfrmLoaclPlayView.updatePlayTime(timeLength,pos,iCurTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if (msg.what == MESS_START_PLAY)
            {
                // Reads the saved position before opening, so a seek made while closed is applied,
                // truncated to a whole percent.
                int pos = (int)MfrmLocalPlayController.this.pos;
                int iRet = sdkStartPlay(mfrmLoaclPlayView.getSurfaceView(),recodeFile,decoderType);
                if (pos != 0)
                    BusinessController.getInstance().sdkPlaySetPos(playFd,pos);
                // When playback fails to start no progress timer runs and the time shaft is not
                // built.
                if (iRet == -1)
                {
                    return;
                }
                // 1s更新一次播放进度
                startUpdateProgressTimer();

                mfrmLoaclPlayView.setVideoPlayState(true);

                Calendar calStartTime = CommonUtil.calendarFromString(recodeFile.getStrStartDate() + " " +recodeFile.getStrStartTime());

                // The time shaft gets one segment covering the whole recording.
                List<HardPlayFile> list = new ArrayList<HardPlayFile>();
                HardPlayFile hardPlayFile = new HardPlayFile();
                hardPlayFile.m_strStartDate = recodeFile.getStrStartDate();
                hardPlayFile.m_strStartTime = recodeFile.getStrStartTime();
                hardPlayFile.m_strStopDate = recodeFile.getStrEndDate();
                hardPlayFile.m_strStopTime = recodeFile.getStrEndTime();
                list.add(hardPlayFile);

                try {
                    long startTime = CommonUtil.dateToString(recodeFile.getStrStartDate() + " "+recodeFile.getStrStartTime());
                    long endTime = CommonUtil.dateToString(recodeFile.getStrEndDate() + " "+recodeFile.getStrEndTime());
                    // For a start of 10:00:00 and an end of 10:05:00 this is 300000 ms.
                    timeLength = endTime - startTime;
                    mfrmLoaclPlayView.refreshTimeShaft(list,timeLength);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 停止播放
    private void stopPlay()
    {
        // Stop, close audio and close file run in that order on the current handle.
        if (playFd != -1)
        {
            BCLLog.e("playFd != -1");
        }

        int iRet = BusinessController.getInstance().sdkPlayStop(playFd);

        long voiceFd = BusinessController.getInstance().sdkPlayCloseAudio(playFd);
        if(voiceFd != 0){
            BCLLog.e("voiceFd != 0");
        }

        if (iRet == -1)
        {
            BCLLog.e("iRet == -1");
        }
        iRet = BusinessController.getInstance().sdkPlayCloseFile(playFd);
        if (iRet != 0)
            BCLLog.e("iRet != 0 ");
        // Marks the handle closed before cancelling the timer, so later calls see no open file.
        playFd = -1;

        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
        mfrmLoaclPlayView.setVideoPlayState(false);
    }

    @Override
    protected void onDestroy()
    {
        // A null handler means onClickBack already ran destroy_2, so teardown is not repeated.
        if (handler != null)
        {
            destroy_2();
        }
        if (mediaAudioPlayer != null)
        {
            mediaAudioPlayer.release();
            mediaAudioPlayer = null;
        }
        super.onDestroy();
    }

    private void destroy_2()
    {
        // Removes this activity as the SDK's notify listener before playback is torn down.
        BusinessController.getInstance().setMainNotifyListener(null);

        stopPlay();

        if (handler != null)
        {
            // Drops queued start and progress messages so none reach the handler after teardown.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 抓图
     */
    @Override
    public void onClickCatchPicture() {
        //确定是否打开录像
        if(playFd == -1){
            // Capturing needs an open file; otherwise a toast is shown.
            BCLLog.e("playFd == -1");
            T.showShort(MfrmLocalPlayController.this,R.string.device_videoplay_nostartplay);
            return;
        }
        // Checks that the surface registered by sdkStartPlay is still known to the controller.
        int iSurFaceViewId = mfrmLoaclPlayView.getSurfaceView().getId();
        SurfaceViewEx surfaceViewEx = BusinessController.getInstance().getSurfaceViewEx(iSurFaceViewId);
        if(surfaceViewEx == null){
            BCLLog.e("surfaceViewEx == null");
            return;
        }

        SystemConfig sysConfig = TDDataBusinessController.getInstance().getSystemConfig();
        if(sysConfig == null || "".equals(sysConfig)){
            BCLLog.e("sysConfig == null");
            return;
        }
        // Takes the configured number of shots in a row; each gets its own file from the
        // millisecond timestamp, while sound and vibration happen once.
        int pictureNumber = sysConfig.getScreenshots_number();
        for(int i = 0;i<pictureNumber;i++ ){
            catchPicture();
        }

        playCatchPictureSound();

        FileUtils.setVibrator(MfrmLocalPlayController.this);
    }

    /**
     * 截屏
     */
    public void catchPicture(){
        Client_DVR_TIME time = getCurrentTime();
        String pictureName = getPictureName();
        String videoName = getFileName();
        String h = intFormat(time.hour);
        String mi = intFormat(time.minute);
        String s = intFormat(time.second);

        // Channel 0 of the open handle is written to pictureName; a non-zero result stops here.
        int iRet = BusinessController.getInstance().sdkPlayCapturePic(playFd,0,pictureName);
        if(iRet != 0){
            //抓拍失败
            BCLLog.e("catch picture failed");
            return;
        }
        boolean isExists = FileUtils.isFileExists(pictureName);
        if(!isExists){
            BCLLog.e("!isFileExists(pic_path)");
            return;
        }
        long mSize = FileUtils.getFileSize(pictureName);

        // Asks the media scanner to index the new file so gallery apps can list it.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(pictureName)));
        sendBroadcast(scanIntent);
    }

    private String intFormat(int value){
        // Pads single digits, so 7 gives "07" and 12 stays "12".
        String rs = (value>9?"":"0") + value;
        return rs;
    }

    /**
     * 获取图片名字
     */
    private String getPictureName(){
        String name = getFileName();
        Date date = new Date();
        // Names look like PICTURE_PATH + recording name + "-" + 17 timestamp digits + "-l.jpg".
        String format = "yyyyMMddHHmmssSSS";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String dateStr = simpleDateFormat.format(date);
        // The 17-digit timestamp from yyyyMMddHHmmssSSS keeps captures taken in different
        // milliseconds, such as the several of one tap, from sharing a name.
        return AppURL.PICTURE_PATH + name + "-"+dateStr + "-l.jpg";
    }

    /**
     * 获取文件名
     */
    private String getFileName(){
        return splitFileName(0,recodeFile.getStrSavePath());
    }

    /**
     * Cuts off the directory prefix, then joins all dash-separated parts but the last (type 0) or
     * the last two (type 1). With type 0, RECORDFILE_PATH + "abc-def-xyz.mp4" gives "abc-def". The
     * path must begin with that prefix, since its length is cut off.
     */
    private String splitFileName(int type,String filename){
        String rs = "";
        if(filename == null || filename.equals("")){
            BCLLog.e("filename == null || filename.equals");
            return "";
        }

        if(type == 1){
            filename = filename.substring(AppURL.PICTURE_PATH.length(),filename.length());
            String[] split = filename.split("\\-");
            for(int i = 0;i < split.length - 2;i++){
                rs = rs + split[i].toString() + "-";
            }
        } else if(type == 0){
            filename = filename.substring(AppURL.RECORDFILE_PATH.length(),filename.length());
            String[] split = filename.split("\\-");
            for(int i = 0;i < split.length - 1;i++){
                rs = rs + split[i].toString() + "-";
            }
        }
        return rs.substring(0, rs.length() - 1);
    }

    /**
     * 播放抓图音
     */
    private void playCatchPictureSound(){
        // A system stream volume of 0 keeps the capture silent.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int  volume = audioManager.getStreamVolume( AudioManager.STREAM_SYSTEM );
        //播放抓图音
        if (mediaAudioPlayer != null && volume > 0) {
            // If the sound is still playing it is rewound to the start rather than started again.
            if (mediaAudioPlayer.isPlaying()) {
                // 已经播放过一次再点击抓拍按钮,先回归最初
                mediaAudioPlayer.seekTo(0);
            } else {
                // 直接播放
                mediaAudioPlayer.start();
            }
        }
    }

    /**
     * 获取当前时间
     */
    private Client_DVR_TIME getCurrentTime(){
        // Copies the current date and time fields into the SDK's time structure.
        TimeShow tsCur = new TimeShow();
        Client_DVR_TIME time = new Client_DVR_TIME();
        time.day = tsCur.getDay();
        time.month = tsCur.getMonth() + 1; // 月份从0-11
        time.year = tsCur.getYear();
        time.hour = tsCur.getHour();
        time.minute = tsCur.getMinute();
        time.second = tsCur.getSecond();
        return time;
    }

    /**
     * Registered as the main notify listener in onCreateFunc; notifications are ignored.
     */
    @Override
    public void MainNotifyFun(int iMainCmd, int iSubCmd, String strVal, int iVal, Object ExtraData)
    {

    }

    /**
     * Messages are ignored here.
     */
    @Override
    public void MessageNotify(long userId, String info, int code, int type)
    {

    }

    @Override
    public void onMoveTimeShaftChange(int pos) {
        // Clamps the dragged value, so 120 becomes 100 and -5 becomes 0.
        this.pos = pos;
        if (this.pos <= 0.0f)
        {
            this.pos = 0.0f;
        }
        else if (this.pos >= 100.0f)
        {
            this.pos = 100.0f;
        }
        // With no open file the position is only stored; MESS_START_PLAY applies it on the next
        // open.
        if (playFd != -1)
        {
            int iRet = BusinessController.getInstance().sdkPlaySetPos(playFd, (int)this.pos);
            if (iRet != 0)
            {
                BCLLog.e("iRet != 0");
            }
        }

        // A seek returns to normal speed and forward direction.
        playSpeed = 0;
        isPlayBackward = false;

        // Sets the view's play button and stepping states.
        mfrmLoaclPlayView.setVideoPlayBtnState(true);
        mfrmLoaclPlayView.setSteppingState(true);
    }

    @Override
    public void onClickBack()
    {
        // Tears down first, so onDestroy later finds the handler null and skips a second stop.
        destroy_2();
        finish();
    }

    @Override
    public void startPlayVideo() {
        // Called by the view; ignored once the activity has paused, when onResume handles
        // restarting.
        if(!isRestart)
            startPlay(decoderType);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same teardown path as the on-screen back button.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            onClickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
