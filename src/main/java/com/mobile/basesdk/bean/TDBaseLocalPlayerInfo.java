/*
 * Abstract contract for a local video player. Subclasses supply playback control (start, pause,
 * resume, stop, seek, fast play, step), position and time queries, snapshots, password decryption,
 * sound and audio-file playback, and a Handler and SurfaceView for UI delivery. Most methods
 * return int or long status values whose meaning each subclass defines.
 */
package com.mobile.basesdk.bean;

import android.os.Handler;
import android.view.SurfaceView;

public abstract class TDBaseLocalPlayerInfo {

    public abstract void setPlayFd(int fd);

    public abstract long getPlayFd();

    public abstract int getDecodeType();

    public abstract long getPlayStatus();

    public abstract String getPlayerId();

    public abstract int sdkPlayGetPlayTime();

    public abstract int sdkPlayPause();

    public abstract int sdkPlayFast(int id);

    public abstract int sdkPlayFastbackward();

    public abstract float sdkPlayGetPos();

    public abstract int sdkPlaySetPos(float pos);

    public abstract SurfaceView getSurface();

    public abstract int capturePicture(String strImagePath);

    public abstract int pauseLocalPlay();

    public abstract int resumeLocalPlay();

    public abstract int startLocalPlay(String strPath, boolean bIframePlay);

    public abstract int stopLocalPlay();

    public abstract int getLocalPlayTime();

    public abstract int setLocalPlayPos(int offset);

    public abstract int getLocalPlayPos();

    public abstract void sendMainMessage(int what, String content, int arg);

    public abstract int playLocalStep();

    public abstract boolean sdkLocalPlayVideoDecryptWithPwd(String strPassword);

    public abstract int destroy();

    public abstract long openSound();

    public abstract int closeSound();

    public abstract void setHandler(Handler handler);

    public abstract long startAudioAMRPlay(String strFileName);

    public abstract long startAudioRecordingPlay(int format,String strFileName);

    /**
     * Takes a long pid, which is the same type the two audio start methods return.
     */
    public abstract long stopAudioRecordingPlay(long pid);
}
