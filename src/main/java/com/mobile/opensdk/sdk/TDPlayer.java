/*
 * App-side handle on a channel player kept in TDPlayerManage. Most methods forward straight to the
 * wrapped TDBasePlayerInfo and return its result; the handle itself adds only the frame passed to
 * initWithFatherView and a destroyed flag. TDOpenSDKManage.destroyPlayer checks and then sets that
 * flag, so calling it twice sends a single destroy to the registry. No forwarding method checks
 * the flag, so calls after destruction still reach the wrapped player.
 */
package com.mobile.opensdk.sdk;

import android.os.Handler;
import android.widget.FrameLayout;

import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.basesdk.bean.TDPlaybackParam;
import com.mobile.basesdk.businness.TDBasePlayerInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.common.po.LogonHostInfo;

import java.util.Calendar;

/**
 * The app's handle on a player of one device channel; it wraps the player object that
 * TDPlayerManage keeps and remembers the frame it shows in and whether it was destroyed.
 */
public class TDPlayer {

    /**
     * Final; every forwarding method dereferences it, and TDOpenSDKManage only wraps a non-null
     * player.
     */
    private final TDBasePlayerInfo playerInfo;
    /**
     * Null until initWithFatherView, and null again after setDestroyed.
     */
    private FrameLayout frameLayout;
    /**
     * Only setDestroyed changes it, and only to true; no method resets it.
     */
    private boolean destroyed;

    public TDPlayer(TDBasePlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }

    public TDBasePlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    public String getPlayerId() {
        return playerInfo.getPlayerId();
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Called when the player is destroyed through TDEasySDK.
     */
    public void setDestroyed() {
        // TDOpenSDKManage.destroyPlayer calls this after telling the registry, so a later
        // destroyPlayer returns early.
        destroyed = true;
        // Drops the view reference so the handle no longer holds the layout.
        frameLayout = null;
    }

    public boolean initWithFatherView(FrameLayout videoFrame) {
        // The frame is stored even when the wrapped init returns false, so getFrameLayout returns
        // it whatever the result.
        frameLayout = videoFrame;
        return playerInfo.initWithFatherView(videoFrame);
    }

    public void setHandler(Handler handler) {
        playerInfo.setHandler(handler);
    }

    public int getStreamType() {
        return playerInfo.getStreamType();
    }

    public void setVideoStream(int streamType) {
        playerInfo.setVideoStream(streamType);
    }

    public void setVideoDecoderType(int type) {
        playerInfo.setVideoDecoderType(type);
    }

    public boolean getPlayStatus() {
        // Real-time play state; getPlayBackStatus reports playback separately.
        return playerInfo.getPlayStatus();
    }

    public boolean getPlayBackStatus() {
        return playerInfo.getPlayBackStatus();
    }

    public boolean getOpenSoundStatus() {
        return playerInfo.getOpenSoundStatus();
    }

    public int startRealPlay() {
        return playerInfo.startRealPlay();
    }

    public int stopRealPlay() {
        return playerInfo.stopRealPlay();
    }

    public void refreshSufaceView() {
        playerInfo.refreshSufaceView();
    }

    public int openSound() {
        return playerInfo.openSound();
    }

    public int closeSound() {
        return playerInfo.closeSound();
    }

    public int capturePicture(String path) {
        return playerInfo.capturePicture(path);
    }

    public int startLocalRecord(String recordFileName) {
        // Forwards to startLocalRecordWithFile, passing the name as the file to record to.
        return playerInfo.startLocalRecordWithFile(recordFileName);
    }

    public int stopLocalRecord() {
        return playerInfo.stopLocalRecord();
    }

    public int isShowSmartLine(boolean isShow) {
        return playerInfo.isShowSmartLine(isShow);
    }

    public int isShowPlayBackSmartLine(boolean isShow) {
        return playerInfo.isShowPlayBackSmartLine(isShow);
    }

    public int isVideoAuto(boolean isAuto) {
        return playerInfo.isVideoAuto(isAuto);
    }

    public int isPlayBackVideoAuto(boolean isAuto) {
        return playerInfo.isPlayBackVideoAuto(isAuto);
    }

    public long realPlayGetRxBytesPerSec() {
        return playerInfo.realPlayGetRxBytesPerSec();
    }

    public int controlPTZ(int command, int speed) {
        // Two-argument PTZ form; control3D uses the four-argument overload.
        return playerInfo.controlPTZ(command, speed);
    }

    /**
     * 3D positioning: a PTZ command whose speed and parameter carry the packed position.
     */
    public int control3D(int command, int param2, int param1, com.mobile.basesdk.bean.Client_PTZ_UserData userData) {
        // The argument order swaps here: param2 goes second and param1 third in the wrapped call.
        return playerInfo.controlPTZ(command, param2, param1, userData);
    }

    public void startVoiceTalk(boolean isSmartBox, TDSDKListener.TDOpenTalkCallback callback) {
        playerInfo.startVoiceTalk(isSmartBox, callback);
    }

    public void startVoiceTalkWithoutVideo(boolean isSmartBox, TDSDKListener.TDOpenTalkCallback callback) {
        // This audio-only talk has its own stop method, stopVoiceTalkWithoutVideo.
        playerInfo.startVoiceTalkWithoutVideo(isSmartBox, callback);
    }

    public int stopVoiceTalk() {
        return playerInfo.stopVoiceTalk();
    }

    public int stopVoiceTalkWithoutVideo() {
        return playerInfo.stopVoiceTalkWithoutVideo();
    }

    public int startPlayback(TDPlaybackParam param) {
        return playerInfo.startPlayback(param);
    }

    /**
     * Playback by time of the device's own records (file location 0).
     */
    public int startPlayback(Calendar startTime, Calendar endTime, String devId) {
        // The trailing 0 is the file-location argument of the wrapped call; the other overload
        // takes a ready TDPlaybackParam instead.
        return playerInfo.startPlayback(startTime, endTime, devId, 0);
    }

    public int stopPlayback() {
        return playerInfo.stopPlayback();
    }

    public int pausePlayback() {
        return playerInfo.pausePlayback();
    }

    public int resumePlayback() {
        return playerInfo.resumePlayback();
    }

    public int playBackStep() {
        return playerInfo.playBackStep();
    }

    public int playBackFastForward(int type) {
        return playerInfo.playBackFastForward(type);
    }

    public int updateHardPlay(int[] values) {
        return playerInfo.updateHardPlay(values);
    }

    /**
     * Platform record search of the device's own records (file location 0).
     */
    public void ptSdkFindFileEx(Client_DVR_TIME startTime, Client_DVR_TIME stopTime, String devId, int channel,
                                int dataType, LogonHostInfo logonHostInfo, TDSDKListener.TDGetPTSDKFileCallBack callBack) {
        // Returns nothing, so search results can only come back through callBack.
        playerInfo.ptSdkFindFileEx(startTime, stopTime, devId, channel, dataType, logonHostInfo, callBack, 0);
    }
}
