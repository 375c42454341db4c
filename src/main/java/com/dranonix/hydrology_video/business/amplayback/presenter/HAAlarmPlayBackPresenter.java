/*
 * Plays back the recorded video around an alarm. The flow runs getQueryDeviceInfoForVideoPlay,
 * then onQuerySuccess, then getDevDetailInfo, which builds a Channel and calls startplay. Playback
 * starts 30 seconds before the alarm time and covers a two-minute window on a TDEasySDK player.
 * Player events arrive on realPlayHandler, and the first-frame event turns on the controls and
 * starts a Timer. The Timer polls the playback position every 500 ms and posts to InnerHandler,
 * which shows the elapsed seconds and stops playback after 60 seconds. The flag fields
 * frameHasBack, isPlaying, isSteping, isSoundOpen and isStoping are shared by the click handlers,
 * both handlers and the stop routine, and they decide what each button does.
 */
package com.dranonix.hydrology_video.business.amplayback.presenter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.common.po.HardPlayInfo;
import com.mobile.easysdk.sdk.TDEasyDevice;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.hydrology_common.bean.CMMsInfo;
import com.mobile.hydrology_common.manager.CMMsTreeManager;
import com.mobile.opensdk.bean.TDDevConnInfo;
import com.mobile.opensdk.sdk.TDPlayer;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.bean.ResponseQueryDeviceInfo;
import com.dranonix.hydrology_video.bean.ResquestQueryDeviceInfo;
import com.mobile.hydrology_alarm.business.alarm.bean.PlayBackRequestBean;
import com.dranonix.hydrology_video.business.amplayback.bean.PlayBackResponseBean;
import com.dranonix.hydrology_video.business.amplayback.contract.HAAlarmPlayBackContract;
import com.dranonix.hydrology_video.business.amplayback.model.HAalarmPlayBackModel;
import com.dranonix.hydrology_video.model.TimeShow;
import com.dranonix.hydrology_video.util.FileUtils;
import com.dranonix.hydrology_video.web_manager.AppURL;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HAAlarmPlayBackPresenter extends MvpBasePersenter<HAAlarmPlayBackContract.HAAlarmPlayBackView>
        implements HAAlarmPlayBackContract.HAAlarmPlayBackPresenter, HAAlarmPlayBackContract.HAAlarmQueryDeviceInfoListener {
    /**
     * Built in the getDevDetailInfo success callback; startplay and catchPicture dereference it,
     * so they need that callback to have run first.
     */
    private Channel channel;
    private AKUser akUserInfo;
    private HAAlarmPlayBackContract.HAAlarmPlayBackModel haAlarmPlayBackModel = new HAalarmPlayBackModel();
    /**
     * Polls the player's position; initTimer cancels any existing timer first, so at most one is
     * scheduled through these fields.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Replaced by a new player on each startHardPlay call; the null checks elsewhere cover the
     * time before the first start.
     */
    private TDPlayer mTdPlayer;
    /**
     * Set only by the first-frame message and cleared on stop; step, play/pause, sound and capture
     * refuse to act while it is false.
     */
    private boolean frameHasBack  = false;
    /**
     * Message code the Timer thread sends to InnerHandler to refresh the elapsed time on the main
     * thread.
     */
    private final int WHAT_UPDATE_TIME = 12;
    /**
     * Written on the Timer thread and read on the main thread, hence volatile; startTime is the
     * first position sampled after currentTime was reset to 0.
     */
    private volatile long startTime = 0;
    private volatile long currentTime = 0;

    private boolean isPlaying = false;//显示暂停的图标还是播放的图标
    private boolean isSteping = false;//显示暂停的图标还是单步的图标

    private boolean isSoundOpen = false;//是否打开声音
    private String dtTime;//时间
    private MediaPlayer mediaAudioPlayer = null;
    /**
     * Set after a stop that returned 0; the next play/pause click then restarts playback instead
     * of pausing or resuming.
     */
    private boolean isStoping = false;//当时间播放到60s之后就会把印象取消
    private int logonFd = -1;
    /**
     * Kept so onDestroy can release the device created or looked up in startHardPlay.
     */
    private TDEasyDevice tdEasyDevice;

    @Override
    protected void onResume() {
        super.onResume();
        resetStarttPlayAllVideo();
    }
    //开始播放所有视频
    private void resetStarttPlayAllVideo(){
        if(null != mTdPlayer && !mTdPlayer.getPlayBackStatus()){
            initTimer();
            int iRet= mTdPlayer.resumePlayback();
            if (iRet!= 0) {
                BCLLog.e("sdkHardplayControl_play_fail");
            }else {
                isSteping=false;
                isPlaying=true;
                if(isActive()){
                    getView().setVideoPlayState(true);
                }
            }
        }
    }
    //暂停所有视频
    private void resetStoptPlayAllVideo() {
        stopTimer();
        if (null != mTdPlayer && mTdPlayer.getPlayBackStatus() == true) {
            int iRet = mTdPlayer.pausePlayback();
            if (iRet != 0) {
                BCLLog.e("sdkHardplayControl_pause_fail");
            } else {
                isPlaying=false;
                if(isActive()){
                    getView().setVideoPlayState(false);
                }
            }
        }
    }

    @Override
    public void getDevDetailInfo(String chId, String dtTime, String sId) {
        if(getContext()==null){
            return;
        }
        akUserInfo = AKUserUtils.getUserInfo(getContext());
        this.dtTime = dtTime;
        String url=AKAuthManager.getInstance().getBaseUrl() + "/pangu/sl/alarmMoudle/queryDeviceInfoForVideoPlay";
        PlayBackRequestBean requestBean=new PlayBackRequestBean();
        requestBean.setStcd(chId);
        requestBean.setAlarmId(sId);
        haAlarmPlayBackModel.getDevDetailInfo(getContext(), url,requestBean, AKUserUtils.getDynamicHeader(getContext()),new HAAlarmPlayBackContract.HAAlarmPlayBackGetDeviceInfoListListener() {
            @Override
            public void onSuccess(PlayBackResponseBean.ContentBean contentBean) {
                if(contentBean == null) {
                    if(isActive()) {
                        getView().showMessage(StringUtils.getString(R.string.face_alarmplay_get_channelinfo_failed));
                    }
                    return;
                }
                // Assembles a channel whose host uses the media-server connection type, from the
                // ids, captions and number in the response.
                channel = new Channel();
                Host host = new Host();
                host.setStrId(contentBean.getHostDeviceId());
                host.setStrCaption(contentBean.getHostCaption());
                host.setiConnType(TDEnumeration.ConnType.MS.getValue());
                channel.setHost(host);
                channel.setStrCaption(contentBean.getChCaption());
                channel.setiNum(contentBean.getChNum());
                channel.setStrId(contentBean.getChId());
                // The supervisor id, IP and port come from the matching entry in CMMsTreeManager
                // when msDeviceId is set and available; otherwise from the logged-in user's CMS
                // settings; with no user info they stay unset.
                String msDeviceId = contentBean.getMsDeviceId();
                if (!TextUtils.isEmpty(msDeviceId)) {
                    CMMsInfo cmMsInfo = CMMsTreeManager.getInstance().getAvailableMsInfo(msDeviceId);
                    if (cmMsInfo != null) {
                        channel.setClientSupId(cmMsInfo.getMs_id());
                        channel.setClientSupIp(cmMsInfo.getMs_ip());
                        channel.setClientSupPort(cmMsInfo.getMs_port());
                    } else if (akUserInfo != null) {
                        channel.setClientSupId(akUserInfo.getCmsId());
                        channel.setClientSupIp(akUserInfo.getCmsIP());
                        channel.setClientSupPort(akUserInfo.getCmsPort());
                    }
                } else if (akUserInfo != null) {
                    channel.setClientSupId(akUserInfo.getCmsId());
                    channel.setClientSupIp(akUserInfo.getCmsIP());
                    channel.setClientSupPort(akUserInfo.getCmsPort());
                }
                channel.setDevSupId(contentBean.getDevSupId());
                channel.setIndex(contentBean.getChNum());
                if(channel == null) {
                    if(isActive()) {
                        getView().showMessage(StringUtils.getString(R.string.face_alarmplay_get_channelinfo_failed));
                        getView().destoryView();
                    }
                } else {
                    // Passes 1, which reaches startHardPlay as iPlayMode, so the mode-132 branch
                    // there is not taken.
                    startplay(1);
                }
            }

            @Override
            public void onFailed(String msg) {
                if(isActive()){
                    getView().showMessage(msg);
                }
            }
        });
    }

    @Override
    public void onPauseView() {
        resetStoptPlayAllVideo();
    }

    @Override
    public void getQueryDeviceInfoForVideoPlay(String alarmDetailId,String stcds,String dtTimes) {
        if (getContext() == null) {
            return;
        }
        if(getView()==null){
            return;
        }
        akUserInfo = AKUserUtils.getUserInfo(getContext());
        if(akUserInfo==null){
            return;
        }
        if (haAlarmPlayBackModel == null) {
            return;
        }
        this.stcds=stcds;
        // Kept so onQuerySuccess can pass it on as the alarm time once the device query answers.
        this.dtTimes=dtTimes;
        String url="http://"+akUserInfo.getPlatformIP().trim()+":"+akUserInfo.getPlatformPort()+"/pangu/appmanage/queryDeviceInfoForVideoPlay";
        Map<String, String> hashMapHead = new HashMap<>(1);
        // Line breaks are stripped because an HTTP header value cannot contain them.
        hashMapHead.put("token", akUserInfo.getToken().replace("\n", ""));
        ResquestQueryDeviceInfo requestBean=new ResquestQueryDeviceInfo();
        requestBean.setsId(alarmDetailId);
        haAlarmPlayBackModel.getQueryDeviceInfo(getContext(),url,requestBean,hashMapHead,this);
    }
    String stcds="";
    String dtTimes="";

    @Override
    public void onClickStepping() {
        if (!frameHasBack) {
            if (isActive()) {
                getView().showMessage(StringUtils.getString(R.string.device_videoplay_nostartplay));
            }
            return;
        }
        // Set before stepping, so the next play/pause click resumes instead of pausing; the view
        // shows the paused icon while stepping.
        isSteping = true;
        if (isActive()) {
            getView().setVideoPlayState(false);
        }
        int iRet = mTdPlayer.playBackStep();
        if (iRet != 0) {
            if (isActive()) {
                getView().showMessage(StringUtils.getString(R.string.device_remoteplay_player_step_error));
            }
        }
    }

    @Override
    public void onClickPlayPause() {
        // After an automatic end or replay, currentTime is 0, so this restart begins again at
        // alarm time minus 30 seconds, using stream type 0.
        if (isStoping) {
            startplay(VIDEO_TYPE);
        } else {
            if (!frameHasBack) {
                if (isActive()) {
                    getView().showMessage(StringUtils.getString(R.string.device_videoplay_nostartplay));
                }
                return;
            }
            // Only pauses in normal playing; from the paused or stepping state it falls through to
            // resume.
            if (isPlaying && !isSteping) {
                int iRet = mTdPlayer.pausePlayback();
                if (iRet != 0) {
                    if (isActive()) {
                        getView().showMessage(StringUtils.getString(R.string.device_remoteplay_player_pause_error));
                    }
                } else {
                    isPlaying = false;
                    if (isActive()) {
                        getView().setVideoPlayState(false);
                    }
                }
            } else {
                // Pause is sent first and its result ignored; only the resume's return code
                // decides the new state.
                mTdPlayer.pausePlayback();
                int iRet = mTdPlayer.resumePlayback();
                if (iRet != 0) {
                    if (isActive()) {
                        getView().showMessage(StringUtils.getString(R.string.device_videoplay_play_video_failed));
                    }
                } else {
                    isSteping = false;
                    isPlaying = true;
                    if (isActive()) {
                        getView().setVideoPlayState(true);
                    }
                }
            }
        }
    }

    @Override
    public void onClickSound() {
        if (!frameHasBack) {
            if (isActive()) {
                getView().showMessage(StringUtils.getString(R.string.device_videoplay_nostartplay));
            }
            return;
        }
        // The flag and icon change only when the SDK call returns 0, so a failed toggle leaves
        // both as they were.
        if (isSoundOpen) {
            int iRet = mTdPlayer.closeSound();
            if (iRet == 0) {
                isSoundOpen = false;
                if (isActive()) {
                    getView().setSoundViewState(false);
                }
            }
        } else {
            int iRet = mTdPlayer.openSound();
            if (iRet == 0) {
                isSoundOpen = true;
                if (isActive()) {
                    getView().setSoundViewState(true);
                }
            }
        }
    }

    @Override
    public void onClickCatchPicture() {
        if (!frameHasBack) {
            if (isActive()) {
                getView().showMessage(StringUtils.getString(R.string.device_videoplay_nostartplay));
            }
            return;
        }
        // Takes the picture, then plays the shutter animation, sound and vibration, whether or not
        // the capture succeeded.
        catchPicture();
        if (isActive()) {
            getView().showAnimation(0);
        }
        playCatchPictureSound();
        if(getContext()!=null) {
            FileUtils.setVibrator(getContext());
        }
    }

    private void playCatchPictureSound() {
        if(getContext()==null){
            return;
        }
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);//抓图声音
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        // Nothing plays when no player is set or the system stream is muted; a sound already
        // playing is rewound to the start instead of restarted.
        if ((mediaAudioPlayer != null) && (volume > 0)) {
            if (mediaAudioPlayer.isPlaying()) {
                mediaAudioPlayer.seekTo(0);
            } else {
                mediaAudioPlayer.start();
            }
        }
    }

    /**
     * Reads the wall-clock time from TimeShow, adding 1 to its month before storing it.
     */
    private Client_DVR_TIME getCurrentTime() {
        TimeShow timeShow = new TimeShow();
        Client_DVR_TIME current_Dvr_time = new Client_DVR_TIME();
        current_Dvr_time.day = timeShow.getDay();
        current_Dvr_time.month = timeShow.getMonth() + 1;
        current_Dvr_time.year = timeShow.getYear();
        current_Dvr_time.hour = timeShow.getHour();
        current_Dvr_time.minute = timeShow.getMinute();
        current_Dvr_time.second = timeShow.getSecond();
        current_Dvr_time.millisecond = timeShow.getMilliSecond();
        return current_Dvr_time;
    }

    private String getPictureName(Client_DVR_TIME dvr_time, String m_sHostStrId, String m_sChStrId) {
        // Every field after the year is passed through intFormat, so month 3 becomes "03";
        // milliseconds 7 give "07" but 123 stays "123", so the name's length can vary.
        String sTime = dvr_time.year + intFormat(dvr_time.month) + intFormat(dvr_time.day) + intFormat(dvr_time.hour)
                + intFormat(dvr_time.minute) + intFormat(dvr_time.second) + intFormat(dvr_time.millisecond);
        // The result is PICTURE_PATH, then host id, channel id and timestamp joined by hyphens,
        // ending in "-h.jpg".
        return AppURL.PICTURE_PATH + m_sHostStrId + "-" + m_sChStrId + "-" + sTime + "-h.jpg";
    }

    /**
     * Pads 0–9 with a leading zero and leaves larger values as they are: 5 gives "05", 10 gives
     * "10".
     */
    private String intFormat(int number) {
        String num = "";
        if (number > 9) {
            num = num + number;
        } else {
            num = num + "0" + number;
        }
        return num;
    }

    private String pic_path;
    private String fileName;
    private String strStartDate;
    private String strStartTime;

    public void catchPicture() {
        // Requires the player to be playing and channel to be set; it dereferences channel's host
        // and ids.
        if (mTdPlayer != null&&mTdPlayer.getPlayBackStatus()) {
            int state_picture = 1;
            Client_DVR_TIME startTime = getCurrentTime();
            pic_path = getPictureName(getCurrentTime(), channel.getHost().getStrId(), channel.getStrId());
            if(pic_path.isEmpty()){
                return;
            }
            // Display name of the form hostCaption-channelCaption(HH:mm:ss), built from the same
            // sampled time as the record entry.
            fileName = channel.getHost().getStrCaption() + "-" + channel.getStrCaption() + "(" + intFormat(startTime.hour)
                    + ":" + intFormat(startTime.minute) + ":" + intFormat(startTime.second) + ")";
            String startTimeStr = startTime.client_DVR_TIME_To_String1();
            String[] startTimeStrSplits;
            startTimeStrSplits = startTimeStr.split(" ");
            // The date and time parts are kept only when the formatted time splits on a space into
            // at least two pieces.
            if (startTimeStrSplits.length >= 2) {
                strStartDate = startTimeStrSplits[0];
                strStartTime = startTimeStrSplits[1];
            }
            int iret = mTdPlayer.capturePicture(pic_path);
            if (iret != 0 && isActive()) {
                getView().showMessage(StringUtils.getString(R.string.device_videoplay_catchpicture_fail));
            } else {
                // The file must exist and be non-empty before it is recorded; otherwise the method
                // returns without registering it.
                boolean isFileExists = FileUtils.isFileExists(pic_path);
                if (!isFileExists) {
                    BCLLog.e("!isFileExists(pic_path)");
                    return;
                }
                int nFileLen = FileUtils.getFileSize(pic_path);
                if (nFileLen <= 0) {
                    return;
                }
                // Registers the picture with the local data store, using 1 as the file state and
                // the capture time as both start and end.
                TDDataSDK.getInstance().addRecordFile(fileName, pic_path, startTime, startTime, nFileLen, channel.getStrId(), state_picture, pic_path);
                // Asks the media scanner to index the new file so other apps can see it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); //启动媒体扫描
                File file = new File(pic_path);
                intent.setData(Uri.fromFile(file));
                if(getContext()!=null) {
                    getContext().sendBroadcast(intent);
                }
            }
        } else {
            BCLLog.e("playFd == -1");
        }
    }

    @Override
    public void onClickRePlay() {
        // Stops polling and playback, and resets currentTime so startplay begins again at alarm
        // minus 30 seconds rather than continuing.
        stopTimer();
        int iRet = sdkHardplayStop();
        currentTime = 0;
        if (isActive()) {
            getView().setVideoPlayState(false);
        }
        if (iRet == 0) {
            // Set only when the stop returned 0; startplay clears it again right away.
            isStoping = true;
        }
        startplay(1);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
    }
    /**
     * Runs on the Timer's own thread: first after 10 ms, then every 500 ms.
     */
    private void initTimer() {
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                int[] iPos = new int[1];
                long ret = mTdPlayer.updateHardPlay(iPos);
                // A return of -1 or a position of 0 is ignored; the first valid sample after a
                // reset becomes startTime.
                if (ret != -1 && iPos[0] != 0) {
                    if (currentTime == 0) {
                        startTime = iPos[0] * 1000;
                    }
                    currentTime = iPos[0] * 1000;
                    // Copied to a local because onDestroy sets the field to null from the main
                    // thread.
                    Handler h = handler;
                    if (h != null) {
                        h.sendEmptyMessage(WHAT_UPDATE_TIME);
                    }
                }
            }
        };
        timer.schedule(timerTask, 10, 500);
    }
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            timerTask = null;
        }
    }
    @Override
    public void onQuerySuccess(ResponseQueryDeviceInfo.ContentBean contentBean) {
        if(getView()==null){
            return;
        }
        if(contentBean==null){
            return;
        }
        getDevDetailInfo(contentBean.getChDeviceId(),dtTimes,getView().getSid());
    }

    @Override
    public void onQueryFailed(String msg) {
        if(isActive()){
            getView().showMessage(msg);
        }
    }

    private void startplay(int VEDIO_STREA){
        // Cleared up front, so a later play/pause click goes back to normal pause and resume.
        isStoping=false;
        long tempTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            //从告警时间前30秒开始回放
            tempTime = sdf.parse(dtTime).getTime() - 30 * 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            tempTime = 0;
        }
        // Continues from the elapsed offset: with 20 seconds already played, the start moves from
        // 09:59:30 to 09:59:50.
        if(currentTime != 0) {
            tempTime += currentTime - startTime;
        }
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(tempTime);
        if(isActive()) {
            // Stream 0 is passed as the last argument; per the helper's doc comment that is the
            // main stream.
            boolean isSuccess = startHardPlay(VEDIO_STREA, channel.getHost(), channel, startCalendar, getView().getSurfave(), 0);
            if (isSuccess) {
                if(isActive()) {
                    getView().setPlaybackStatus(StringUtils.getString(R.string.face_alarmplay_get_start_playback));
                }
            } else {
                if(isActive()) {
                    getView().setPlaybackStatus(StringUtils.getString(R.string.face_alarmplay_get_start_playback_failed));
                }
            }
        }
    }

    /****
     * 开启硬件回放
     *
     * @param video_stream 视频码流 0：主码流 1：从码流
     * @param channel 所属通道
     */
    private boolean startHardPlay(int iPlayMode, Host host, Channel channel, Calendar startTime, FrameLayout surface, int video_stream) {
        boolean isStartHardPlaySuccess = false;
        if (host == null) {
            BCLLog.e("host == null");
            return false;
        }
        if (channel == null) {
            BCLLog.e("channel == null");
            return false;
        }
        Calendar stopTime = Calendar.getInstance();
        // The window is two minutes long, so a start of 09:59:30 gives a stop of 10:01:30.
        stopTime.setTimeInMillis(startTime.getTimeInMillis() + 1000 * 60 * 2 );

        // By default the client id is the host id, and both the device and media ids are the
        // channel's device supervisor id.
        String clientSupId = channel.getHost().getStrId();
        String devSupId = channel.getDevSupId();
        String mdsSupId = channel.getDevSupId();
        String clientSupIp = channel.getClientSupIp();
        int clientSupPort = channel.getClientSupPort();

        // In mode 132 the NVR id, when set, replaces both the client and device ids; otherwise the
        // channel's own client supervisor id is used.
        if (iPlayMode == 132) {
            if (channel.getNvrId() != null && !"".equals(channel.getNvrId())) {
                clientSupId = channel.getNvrId();
                devSupId = channel.getNvrId();
            } else {
                clientSupId = channel.getClientSupId();
            }
        } else {
            if (channel.getDevSupId() != null && !"".equals(channel.getDevSupId())) {
                devSupId = channel.getDevSupId();
            }
        }
        // A nonzero smart platform port switches the media id, IP and port to the smart-platform
        // values.
        if (channel.getSmartPlatformPort() != 0) {
            mdsSupId = channel.getSmartClientSupId();
            clientSupIp = channel.getSmartClientSupIp();
            clientSupPort = channel.getSmartClientSupPort();
        }
        // Devices are keyed by host id plus "pm" and reused, so the connection info below applies
        // only when the device is first created.
        tdEasyDevice = TDEasySDK.getInstance().getEasyDevice(host.getStrId() + "pm");

        if (tdEasyDevice == null) {
            tdEasyDevice = TDEasySDK.getInstance().createEasyDevice(channel.getHost().getStrId() + "pm", TDEnumeration.ConnType.MS.getValue(), TDDevConnInfo.getMSDeviceInfo(clientSupId, devSupId, mdsSupId, clientSupIp, clientSupPort, iPlayMode));
        }

        if (tdEasyDevice == null) {
            LogUtils.e("easyDevice==null");
            return false;
        }
        String sEasyDeviceId = host.getStrId() + "pm";
        // Channel numbers are stored zero-based and passed to the SDK plus one, so channel 0 opens
        // SDK channel 1.
        mTdPlayer = TDEasySDK.getInstance().createPlayer(sEasyDeviceId, channel.getiNum() + 1, 0);
        if (mTdPlayer == null) {
            LogUtils.e("mTdPlayer==null");
            return false;
        }
        mTdPlayer.initWithFatherView(surface);
        // Routes player events to RealPlayHandelerCallBack, which drives the flags and the timer.
        mTdPlayer.setHandler(realPlayHandler);
        mTdPlayer.setVideoStream(video_stream);

        // 开始回放
        long playFd = sdkHardplayStart(channel, video_stream, startTime, stopTime, surface);

        // Only -1 counts as failure; any other handle counts as success.
        if (playFd == -1) {
            BCLLog.e("sdkHardplayStart playFd == -1");
        } else {
            isStartHardPlaySuccess = true;
        }

        return isStartHardPlaySuccess;
    }

    /***
     * @param channel        指定的通道
     * @param startTime      开始录象的时间
     * @param stopTime       结束录象的时间
     * @param surface        显示视频的父布局
     * @param video_stream   0:普通码流  1:从码流
     * @return 回放结果，-1表示失败
     */
    private int sdkHardplayStart(Channel channel, int video_stream, Calendar startTime, Calendar stopTime, FrameLayout surface) {

        // Each precondition failure returns -1, the same value as a failed start.
        if (surface == null) {
            BCLLog.e("surface == null");
            return -1;
        }

        if (startTime == null) {
            Log.e("TAG", "startTime == null");
            return -1;
        }

        if (stopTime == null) {
            Log.e("TAG", "endTime == null");
            return -1;
        }

        HardPlayInfo hardPlayInfo = new HardPlayInfo();

        hardPlayInfo.factory_index = 1;
        // Same plus-one channel numbering as in startHardPlay.
        hardPlayInfo.m_iChannel = channel.getiNum() + 1;
        hardPlayInfo.m_iDecodeType = 1;


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String starString = sdf.format(startTime.getTime());
        String stopString = sdf.format(stopTime.getTime());

        Client_DVR_TIME starClientDvrTime= new Client_DVR_TIME(starString);
        Client_DVR_TIME stopClientDvrTime= new Client_DVR_TIME(stopString);

        // The start and stop times are formatted and logged; the player itself gets the Calendar
        // values.
        BCLLog.i("starTime=" + starClientDvrTime.client_DVR_TIME_To_String()
                + " stopTime=" + stopClientDvrTime.client_DVR_TIME_To_String());

        int playFd = -1;
        if (mTdPlayer != null) {
            // Returns -1 when no player exists, otherwise the player's own result.
            playFd = mTdPlayer.startPlayback(startTime, stopTime, channel.getHost().getStrId());
        }
        return playFd;
    }

    private int sdkHardplayStop() {
        int retStop = -1;
        // Stops only a player that is playing; otherwise returns -1, so callers do not set
        // isStoping.
        if (mTdPlayer != null && mTdPlayer.getPlayBackStatus()) {
            retStop = mTdPlayer.stopPlayback();
            // All control flags are reset, so the buttons refuse to act until a new first frame
            // arrives.
            isPlaying = false;
            isSteping = false;
            isSoundOpen = false;
            frameHasBack = false;
            if (isActive()) {
                getView().setSoundViewState(false);
                getView().setVideoPlayState(false);
                getView().setViewClickable(true);//设置控件可以点击;
            }
        } else {
            BCLLog.e("playfd == -1");
        }
        return retStop;
    }
    private class RealPlayHandelerCallBack implements Handler.Callback{
        /**
         * Returning false lets the Handler's own handleMessage run after this callback, as
         * Handler.Callback defines.
         */
        @Override
        public boolean handleMessage(Message msg) {
            String result = (String) msg.obj;

            if(msg.what == TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_FIRST_FRAME.getValue()){
                // frameHasBack is set before onClickSound, which would otherwise return early;
                // isSoundOpen is cleared first so the toggle always opens sound.
                frameHasBack = true;
                isPlaying = true;
                isSoundOpen = false;
                onClickSound();
                isSteping = false;
                // Position polling starts only here, once video is actually flowing.
                initTimer();
                if (null != mTdPlayer) {
                    mTdPlayer.isShowPlayBackSmartLine(true);
                    mTdPlayer.isPlayBackVideoAuto(true);
                }
                if(isActive()) {
                    getView().hidePlaybackStatus();
                    getView().setVideoPlayState(true);
                }
            }else if(msg.what == TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_STOP.getValue()){
                // A stop event from the player clears the same flags as sdkHardplayStop and resets
                // the play and sound icons.
                isPlaying = false;
                isSoundOpen = false;
                isSteping = false;
                frameHasBack = false;
                if(isActive()) {
                    getView().setVideoPlayState(false);
                    getView().setSoundViewState(false);
                }
            }else if(msg.what == TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_FRONT_NO_VIDEO.getValue()){
                // 无码流
            }else if (msg.what== TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_DEVICE_BUSY.getValue()){
                // 设备正忙
            }else if (msg.what== TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_DECODE_BUFFER_FULL.getValue()) {
                // 缓冲区已满
            }else if (msg.what== TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_HW_REAL_DECODER_ERROR.getValue()) {
                // 硬解码失败
            }else if(msg.what== TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_ENCRYPT.getValue()) {
                // 码流加密了
            }else if(msg.what== TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_DECRYPT_FAILED.getValue()) {
                // 码流解密失败
            }
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the handler is nulled; a task that is still running sees
        // the null and skips posting.
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        // Stops playback while the view may still be active, so its icons are reset too.
        sdkHardplayStop();
        if(handler!=null){
            // Pending time updates and player events are dropped so none run after destruction.
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
        if(realPlayHandler!=null){
            realPlayHandler.removeCallbacksAndMessages(null);
            realPlayHandler=null;
        }
        TDEasySDK.getInstance().destroyEasyDevice(tdEasyDevice);
    }

    /**
     * Volatile because the Timer thread reads it.
     */
    private volatile Handler handler = new InnerHandler();
    private Handler realPlayHandler = new Handler(new RealPlayHandelerCallBack());
    /**
     * Stream type used when play/pause restarts after a stop.
     */
    private int VIDEO_TYPE = 0;//0：普通码流，1：次码流
    private class InnerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_UPDATE_TIME) {
                // Elapsed seconds since the first sample; startTime 5,000,000 and currentTime
                // 5,060,000 give 60.
                int duration = (int) ((currentTime - startTime) / 1000);
                if(isActive()) {
                    getView().setPlayTime(duration);
                }
                // At exactly 60 seconds, polling and playback stop, isStoping is set if the stop
                // succeeded, and currentTime is reset so the next start begins at alarm minus 30
                // seconds.
                if(duration == POINT_PLAY_TOTALTIME) {//播放一分钟，就结束
                    stopTimer();
                    int iRet = sdkHardplayStop();
                    if (iRet == 0) {
                        isStoping = true;
                    }
                    currentTime = 0;
                }
            }
        }
    }
    private static final int POINT_PLAY_TOTALTIME = 60;//定点回放的总时间（秒）
}
