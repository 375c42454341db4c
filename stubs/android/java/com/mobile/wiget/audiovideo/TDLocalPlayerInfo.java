/*
 * Stand-in for the native local-file player of the device SDK (the decoder of the device's own
 * recording format, loaded by name in TDPlayerManage). There is no decoder library here: the
 * player is created, but opening a file fails and it reports "play failed" to its handler, so
 * the local play screen shows the error instead of stopping on a missing player.
 */
package com.mobile.wiget.audiovideo;

import android.os.Handler;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.mobile.basesdk.bean.TDBaseLocalPlayerInfo;
import com.mobile.basesdk.config.TDConstants;

/**
 * Keeps only the player id, the handler and the descriptor set through setPlayFd; the frame layout
 * is ignored and no surface is made. startLocalPlay posts the failure code to a set handler and
 * returns it; the other calls return that code, a not-playing code, zero, false, null or -1.
 */
public class TDLocalPlayerInfo extends TDBaseLocalPlayerInfo {

    private final String playerId;
    private Handler handler;
    private int playFd = -1;

    public TDLocalPlayerInfo(String playerId, FrameLayout frameLayout) {
        this.playerId = playerId;
    }

    private static int failed() {
        return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_PLAY_FAILED.getValue();
    }

    @Override
    public int startLocalPlay(String strPath, boolean bIframePlay) {
        sendMainMessage(failed(), playerId, 0);
        return failed();
    }

    @Override
    public void sendMainMessage(int what, String content, int arg) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, arg, 0, content));
        }
    }

    @Override
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void setPlayFd(int fd) {
        playFd = fd;
    }

    @Override
    public long getPlayFd() {
        return playFd;
    }

    @Override
    public int getDecodeType() {
        return 0;
    }

    @Override
    public long getPlayStatus() {
        return playFd;
    }

    @Override
    public String getPlayerId() {
        return playerId;
    }

    @Override
    public SurfaceView getSurface() {
        return null;
    }

    @Override
    public int stopLocalPlay() {
        return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
    }

    @Override
    public int destroy() {
        return 0;
    }

    @Override
    public int sdkPlayGetPlayTime() {
        return 0;
    }

    @Override
    public float sdkPlayGetPos() {
        return 0;
    }

    @Override
    public int getLocalPlayTime() {
        return 0;
    }

    @Override
    public int getLocalPlayPos() {
        return 0;
    }

    @Override
    public int sdkPlayPause() {
        return failed();
    }

    @Override
    public int sdkPlayFast(int id) {
        return failed();
    }

    @Override
    public int sdkPlayFastbackward() {
        return failed();
    }

    @Override
    public int sdkPlaySetPos(float pos) {
        return failed();
    }

    @Override
    public int capturePicture(String strImagePath) {
        return failed();
    }

    @Override
    public int pauseLocalPlay() {
        return failed();
    }

    @Override
    public int resumeLocalPlay() {
        return failed();
    }

    @Override
    public int setLocalPlayPos(int offset) {
        return failed();
    }

    @Override
    public int playLocalStep() {
        return failed();
    }

    @Override
    public boolean sdkLocalPlayVideoDecryptWithPwd(String strPassword) {
        return false;
    }

    @Override
    public long openSound() {
        return -1;
    }

    @Override
    public int closeSound() {
        return -1;
    }

    @Override
    public long startAudioAMRPlay(String strFileName) {
        return -1;
    }

    @Override
    public long startAudioRecordingPlay(int format, String strFileName) {
        return -1;
    }

    @Override
    public long stopAudioRecordingPlay(long pid) {
        return -1;
    }
}
