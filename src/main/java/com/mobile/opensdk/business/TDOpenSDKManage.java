package com.mobile.opensdk.business;

import android.widget.FrameLayout;

import com.mobile.basesdk.bean.TDBaseLocalPlayerInfo;
import com.mobile.basesdk.businness.TDBasePlayerInfo;
import com.mobile.basesdk.businness.TDPlayerManage;
import com.mobile.opensdk.sdk.TDLocalPlayer;
import com.mobile.opensdk.sdk.TDPlayer;

/**
 * Creates and destroys players for TDEasySDK through the player registry (TDPlayerManage) and
 * hands the app its handles on them.
 */
public class TDOpenSDKManage {

    private static TDOpenSDKManage instance;

    public static synchronized TDOpenSDKManage getInstance() {
        if (instance == null) {
            instance = new TDOpenSDKManage();
        }
        return instance;
    }

    /**
     * @return the player, or null when the device is unknown or its player cannot be built
     */
    public TDPlayer createPlayer(String devId, int channelNum, int streamType) {
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().createPlayer(devId, channelNum, streamType);
        return playerInfo == null ? null : new TDPlayer(playerInfo);
    }

    public void destroyPlayer(TDPlayer player) {
        if (player == null || player.isDestroyed()) {
            return;
        }
        TDPlayerManage.getInstance().destroyPlayer(player.getPlayerId());
        player.setDestroyed();
    }

    public TDLocalPlayer createLocalPlayer(FrameLayout channelLayout) {
        return wrap(TDPlayerManage.getInstance().createLocalPlayer(channelLayout));
    }

    /**
     * @param dvrVersion 1 for an MP4 file (played by Android's media player)
     */
    public TDLocalPlayer createLocalPlayer(int dvrVersion, FrameLayout channelLayout) {
        return wrap(TDPlayerManage.getInstance().createLocalPlayer(dvrVersion, channelLayout));
    }

    private static TDLocalPlayer wrap(TDBaseLocalPlayerInfo playerInfo) {
        return playerInfo == null ? null : new TDLocalPlayer(playerInfo);
    }

    public void destroyLocalPlayer(TDLocalPlayer player) {
        if (player == null) {
            return;
        }
        TDPlayerManage.getInstance().destroyLocalPlayer(player.getPlayerId());
    }
}
