/*
 * Declares what a player object must offer for one device stream: live view, recorded playback,
 * voice talk, sound, snapshots, local recording, PTZ and zoom control, picture streams and surface
 * handling. All methods but one are abstract, so subclasses supply the behaviour, and most control
 * calls return an int result. Queries such as file lists, downloads, talk start, playback sessions
 * and 3D location report through TDSDKListener callbacks instead of return values. The one
 * concrete method, startPlayback(TDPlaybackParam), returns -1 unless overridden.
 */
package com.mobile.basesdk.businness;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.basesdk.bean.Client_PTZ_UserData;
import com.mobile.basesdk.bean.FacePicInfo;
import com.mobile.basesdk.bean.LocationConfig;
import com.mobile.common.po.LogonHostInfo;
import com.mobile.basesdk.bean.TDPlaybackParam;
import com.mobile.basesdk.callback.TDSDKListener;

import java.util.Calendar;

public abstract class TDBasePlayerInfo {

    public abstract String getPlayerId();

    public abstract String getDeviceId();

    public abstract int getStreamType();

    public abstract void setVideoStream(int streamType);

    /**
     * Play, picture stream and talk each have their own int descriptor getter. setLogonFd only
     * takes the login handle as input and has no matching getter.
     */
    public abstract int getPlayFd();


    public abstract int getPicStreamFd();

    public abstract int getTalkFd();

    public abstract void setLogonFd(int nLogonFd);

    /**
     * These status getters return booleans, while setPlayBackStatus further down takes an int
     * instead.
     */
    public abstract boolean getPlayStatus();

    public abstract boolean getPlayBackStatus();

    public abstract boolean getRecordStatus();

    public abstract boolean getTalkStatus();
    public abstract boolean getOpenSoundStatus();

    public abstract boolean isSmartOpenSound();

    /**
     * The handler is an Android Handler. sendMainMessage below takes what, obj and arg1, the same
     * fields a Handler Message carries.
     */
    public abstract void setHandler(Handler mHandler);

    public abstract int startRealPlay();

    public abstract int stopRealPlay();

    /**
     * The abstract playback starters share the start and end Calendar pair but differ in how the
     * recording is identified. Depending on the overload, that is an address with a record name
     * and channel, a file length and name, an event name with a time-length limit, or a record
     * name with a record type.
     */
    public abstract int startClientPlayback(Calendar startCalendar, Calendar endCalendar, String ipOrDevid, String szRecordName, int playbackChanelNum);

    public abstract int startPlaybackByFile(Calendar startCalendar, Calendar endCalendar, long fileLenght, String szRecordName);

    public abstract int startPlayback(Calendar startCalendar, Calendar endCalendar, String eventName, String ipOrDevid, int timeLengthLimit);

    /**
     * Does nothing and returns -1, so any subclass that does not override it gives callers -1 for
     * parameter-object playback.
     */
    public int startPlayback(TDPlaybackParam param) {

        return -1;
    }

    public abstract int startPlayback(Calendar startCalendar, Calendar endCalendar, String recordName,int recordType);

    public abstract int stopPlayback();

    /**
     * Rewind and fast-forward take an int type selector, while step, pause and both resume calls
     * take no arguments.
     */
    public abstract int playBackRewind(int type);

    public abstract int playBackFastForward(int type);

    public abstract int playBackStep();

    public abstract int pausePlayback();

    public abstract int resumePlayback();

    public abstract int resumeVideoPlayback();

    public abstract int playBackSeek(Calendar calendarIndex);

    /**
     * Both talk-start methods return nothing and report the outcome through TDOpenTalkCallback.
     * The matching stop methods return an int directly.
     */
    public abstract void startVoiceTalk(boolean isSmartBox, TDSDKListener.TDOpenTalkCallback callback);

    public abstract void startVoiceTalkWithoutVideo(boolean isSmartBox, TDSDKListener.TDOpenTalkCallback openTalkListener);

    public abstract int stopVoiceTalk();

    public abstract int stopVoiceTalkWithoutVideo();

    public abstract int setVoiceTalkStatus(boolean isOpen, boolean isVolumeKeyTrigger);

    public abstract int openSound();

    public abstract int closeSound();

    public abstract int capturePicture(String szOutPath);

    public abstract int isVideoAuto(boolean isAuto);

    public abstract int isPlayBackVideoAuto(boolean isAuto);

    /**
     * Because the widths arrive as an int array, an implementation can write values back into the
     * caller's array as well as read them.
     */
    public abstract int updateHardPlay(int nVideoWidth[]);

    public abstract int isShowSmartLine(boolean isShow);

    public abstract int isShowPlayBackSmartLine(boolean isShow);

    /**
     * controlPTZ has three overloads: command and speed alone, with Client_PTZ_UserData, and with
     * user data plus a stop value. controlZoom likewise comes with and without user data.
     */
    public abstract int controlPTZ(int command, int speed, int stop, Client_PTZ_UserData cnsPTZUserData);

    public abstract int controlPTZ(int command, int speed);

    public abstract int controlWiper(int nControlType); // 控制雨刷

    public abstract int controlZoom(int nControlType, int nMultiple);

    public abstract int controlZoom(int nControlType, int nMultiple, Client_PTZ_UserData cnsPTZUserData);

    public abstract int controlPreset(int nClrorSetorZoom, int nPresetNo, int nChannelNum);

    public abstract int controlPTZ(int command, int speed, Client_PTZ_UserData cnsPTZUserData);

    public abstract int setDDNSCruise(int nControl, boolean isStart);

    /**
     * File list results arrive through TDFindPlaybackFileListCallback rather than a return value.
     */
    public abstract void findPlaybackFileList(Calendar start, Calendar end, final int videoType,
                                              int fileType, TDSDKListener.TDFindPlaybackFileListCallback callback);

    /**
     * Progress and outcome of the download go to TDDownloadVideoCallback. stopDownloadVideo takes
     * no arguments identifying which download to stop.
     */
    public abstract void downloadVideo(Calendar strartCalendar, Calendar endCalendar, String inIp, String outFileName, String Password, TDSDKListener.TDDownloadVideoCallback lsn);

    public abstract void stopDownloadVideo();

    public abstract void playBackVideoDecrypt(Calendar startCalendar,
                                              Calendar endCalendar, String playBackpwd);

    public abstract void playBackVideoDecryptByFile(Calendar startCalendar,
                                                    Calendar endCalendar, long fileLenght, String szRecordName);

    /**
     * Returns a boolean, and getSurface returns a SurfaceView. initWithFatherView further down
     * takes a FrameLayout container instead.
     */
    public abstract boolean setSurfaceView(SurfaceView sv);

    public abstract SurfaceView getSurface();

    // 重绘
    public abstract void refreshSufaceView();

    public abstract void showSurfaceView(int flag);

    public abstract int destroy();

    public abstract void releasePlayback();

    public abstract boolean initWithFatherView(FrameLayout videoFarme);

    public abstract void sendMainMessage(int what, String obj, int arg1);

    public abstract void setConnectProgressListener(TDSDKListener.TDConnectProgressCallBack listener);

    /**
     * There are two decryption entry points. videoDecrypt answers through
     * TDRealPlayDecryptCallBack, while sdkLocalPlayVideoDecryptWithPwd only returns a boolean.
     */
    public abstract boolean videoDecrypt(String realPlayPwd, TDSDKListener.TDRealPlayDecryptCallBack callBack);

    public abstract boolean sdkLocalPlayVideoDecryptWithPwd(String realPlayPwd);

    public abstract int startLocalRecordWithFile(String szRecordName);

    public abstract int stopLocalRecord();

    /**
     * Unlike the Calendar-based searches, this takes Client_DVR_TIME bounds, receives login
     * details explicitly as LogonHostInfo, and returns results through TDGetPTSDKFileCallBack.
     */
    public abstract void ptSdkFindFileEx(Client_DVR_TIME inStartTime,
                                         Client_DVR_TIME inEndTime, String szStartFile,
                                         int nType, int presetNo, LogonHostInfo mLogonHostInfo,
                                         TDSDKListener.TDGetPTSDKFileCallBack mGetPTSDKFileCallBack,
                                         int nChannelNum);

    /**
     * The session id comes back through TDGetPlayBackSessonIdCallBack, keyed by device id and
     * preset number.
     */
    public abstract void getPlayBackSesson(String mDeviceID, int presetNo, TDSDKListener.TDGetPlayBackSessonIdCallBack mGetPlayBackSessonIdCallBack);

    public abstract int startHlsPlayWithFileName(Calendar mFileNameCalendar,
                                                 String szRecordName,
                                                 long fileLenght
    );

    public abstract void setShowConnectProgress(boolean isShowConnectProgress);

    // 图片数据流
    public abstract void setPicStreamCallBack(TDSDKListener.TDGetPicStreamCallBack mCallBack);

    public abstract void setPlayBackStatus(int playBackstatus);

    /**
     * The picture stream callback is registered separately through setPicStreamCallBack, while
     * start and stop return an int.
     */
    public abstract int startPicStream();

    public abstract int stopPicStream();

    public abstract void sendPicStreamData(FacePicInfo mFacePicInfo);

    public abstract boolean isRealStartPlayBack();

    /**
     * Both connection queries need an Android Context; the IP comes back as a String and the
     * connection type as an int.
     */
    public abstract String getVideoConnectIp(Context context);

    public abstract int getStreamConnectType(Context context);

    /**
     * Buffered frame count and decoder type each have a getter and a setter, but the setters use
     * different names (setVideoBufferedFrameCount, setVideoDecoderType).
     */
    public abstract int  getBufferedFrameCount();

    public abstract void setVideoBufferedFrameCount(int count);

    public abstract int  getDecoderType();

    public abstract void setVideoDecoderType(int type);

    /**
     * The remote playback receive rate is queried per channel, while the live-play rate takes no
     * channel; both return long.
     */
    public abstract long remotePlayGetRxBytesPerSec(int channelNum);

    public abstract long realPlayGetRxBytesPerSec();

    public abstract void setPlayerContentMode(int videoFillMode);

    /**
     * The result of the 3D location command goes to TDSet3DCallBack; the method itself returns
     * nothing.
     */
    public abstract void set3DLocation(int iCmd,LocationConfig mLocationConfig, TDSDKListener.TDSet3DCallBack mSetCallBack);
}
