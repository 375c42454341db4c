/*
 * Thin delegate over TDBaseLocalPlayerInfo for playing a local recording: each playback method
 * forwards to the wrapped object and returns its result unchanged. TDOpenSDKManage creates the
 * handle and releases it through destroyLocalPlayer, which uses getPlayerId to find the entry in
 * TDPlayerManage.
 */
package com.mobile.opensdk.sdk;

import android.os.Handler;

import com.mobile.basesdk.bean.TDBaseLocalPlayerInfo;

/**
 * The app's handle on a player of a local file; it wraps the local player object that
 * TDPlayerManage keeps.
 */
public class TDLocalPlayer {

    /**
     * Final and never null-checked, so a null here makes every forwarding call throw;
     * TDOpenSDKManage wraps only a non-null player.
     */
    private final TDBaseLocalPlayerInfo playerInfo;

    public TDLocalPlayer(TDBaseLocalPlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }

    public TDBaseLocalPlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    public String getPlayerId() {
        return playerInfo.getPlayerId();
    }

    public void setHandler(Handler handler) {
        playerInfo.setHandler(handler);
    }

    public int startLocalPlay(String path, boolean iFramePlay) {
        return playerInfo.startLocalPlay(path, iFramePlay);
    }

    public int stopLocalPlay() {
        return playerInfo.stopLocalPlay();
    }

    public long getPlayStatus() {
        return playerInfo.getPlayStatus();
    }

    public int sdkPlayPause() {
        return playerInfo.sdkPlayPause();
    }

    public int sdkPlayStep() {
        // Forwards to playLocalStep, a differently named method on the wrapped player.
        return playerInfo.playLocalStep();
    }

    public int sdkPlayFast(int speed) {
        return playerInfo.sdkPlayFast(speed);
    }

    public int sdkPlayFastbackward() {
        return playerInfo.sdkPlayFastbackward();
    }

    public float sdkPlayGetPos() {
        return playerInfo.sdkPlayGetPos();
    }

    public int sdkPlaySetPos(float pos) {
        return playerInfo.sdkPlaySetPos(pos);
    }

    public int sdkPlayGetPlayTime() {
        return playerInfo.sdkPlayGetPlayTime();
    }

    public long openSound() {
        return playerInfo.openSound();
    }

    public int closeSound() {
        return playerInfo.closeSound();
    }

    public int capturePicture(String path) {
        return playerInfo.capturePicture(path);
    }

    public boolean sdkLocalPlayVideoDecrypt(String password) {
        // Forwards to the password variant of the decrypt call on the wrapped player.
        return playerInfo.sdkLocalPlayVideoDecryptWithPwd(password);
    }
}
