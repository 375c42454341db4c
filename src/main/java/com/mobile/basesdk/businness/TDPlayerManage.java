/*
 * Keeps a process-wide registry of live playback objects: remote players keyed by device id plus
 * channel number, and local players keyed by a random UUID. Players are built by reflection from
 * implementation classes, chosen by the device's connection type for remote players and by a DVR
 * version flag for local ones. A failed lookup or construction leaves the registry unchanged and
 * yields null. MainNotifyFun receives native notifications carrying a descriptor and forwards each
 * one to matching players, chosen by play descriptor, by talk descriptor or as all local players,
 * depending on the message id. Callers obtain the registry through getInstance, create players
 * before use and remove them through the destroy methods, which call destroy on the player before
 * dropping it.
 */
package com.mobile.basesdk.businness;

import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.mobile.basesdk.bean.TDBaseLocalPlayerInfo;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.basesdk.bean.TDMP4LocalPlayerInfo;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * ================================================
 *
 * 播放所有通道管理类
 *
 * <p>
 * ================================================
 */
public class TDPlayerManage {
    /**
     * Suffix marking a download session: createPlayer strips it to find the device record but
     * keeps it in the player key, so "cam1_download" on channel 2 is stored as "cam1_download2",
     * apart from the live view "cam12".
     */
    public static final String DOWNLOAD_SUFFIX = "_download";

    /**
     * Created lazily by getInstance on first call without locking; being public, it can also be
     * read or replaced directly.
     */
    public static TDPlayerManage instance = null;

    /**
     * Remote players keyed by device id concatenated with channel number, e.g. "cam1" and channel
     * 2 give "cam12"; entries are added by createPlayer and removed by destroyPlayer.
     */
    public Map<String, TDBasePlayerInfo> playerInfos = new HashMap<>();
    /**
     * Local players keyed by the random UUID generated in createLocalPlayer; destroyLocalPlayer is
     * the only method here that removes entries.
     */
    public Map<String, TDBaseLocalPlayerInfo> localPlayerInfos = new HashMap<>();

    public static TDPlayerManage getInstance() {

        if (instance == null) {
            instance = new TDPlayerManage();
        }
        return instance;
    }

    public void startUp() {
    }

    /**
     * Resolves the remote player for a talk notification. With more than one player and a non-zero
     * descriptor it matches on talk descriptor only. With a single player or a zero descriptor it
     * returns the first player whose class name contains TDMSPlayerInfo, or else the first with an
     * equal talk descriptor. The order among several matches follows HashMap iteration and is not
     * fixed.
     */
    private TDBasePlayerInfo getPlayerInfoByTalkFd(int talkFd) {
        if (playerInfos == null || playerInfos.size() == 0) {
            return null;
        }
        if (playerInfos.size() != 1 && talkFd != 0) {
            for (TDBasePlayerInfo tdPlayerInfo : playerInfos.values()) {
                if (tdPlayerInfo.getTalkFd() == talkFd) {
                    return tdPlayerInfo;
                }
            }
        } else {
            for (TDBasePlayerInfo tdPlayerInfo : playerInfos.values()) {
                if (tdPlayerInfo.getClass().getName().contains("TDMSPlayerInfo")) {
                    return tdPlayerInfo;
                }
                if (tdPlayerInfo.getTalkFd() == talkFd) {
                    return tdPlayerInfo;
                }
            }
        }
        return null;
    }

    /**
     * Linear scan returning the first remote player whose play descriptor equals playFd, or null
     * if none does.
     */
    private TDBasePlayerInfo getPlayerInfoByFd(int playFd) {
        for (TDBasePlayerInfo tdPlayerInfo : playerInfos.values()) {
            if (tdPlayerInfo.getPlayFd() == playFd) {
                return tdPlayerInfo;
            }
        }
        return null;
    }

    private TDBaseLocalPlayerInfo getLocalPlayerInfoByFd(int playFd) {
        for (TDBaseLocalPlayerInfo tdLocalPlayerInfo : localPlayerInfos.values()) {
            if (tdLocalPlayerInfo.getPlayFd() == playFd) {
                return tdLocalPlayerInfo;
            }
        }
        return null;
    }

    // Routes a native notification to the matching player(s) according to its message id
    public void MainNotifyFun(int fd, int msgId, String msgdata, int msglen, Object user) {
        BCLLog.e("MainNotifyFun", "---" + msgId + "---");
        TDBasePlayerInfo tdPlayerInfo = null;
        // Ids not listed in any case are only logged above and otherwise ignored.
        switch (msgId) {
            // These ids go only to the remote player owning this play descriptor; a descriptor
            // with no player drops the message.
            case 14:
            case 21:
            case 23:
            case 30:
            case 57:
            case 63:
            case 40:
            case 41:
            case 81:
            case 82:
            case 53:
            case 54:
                tdPlayerInfo = getPlayerInfoByFd(fd);
                if (tdPlayerInfo == null) {
                    return;
                }
                tdPlayerInfo.sendMainMessage(msgId, msgdata, msglen);
                break;
            // These ids are matched against talk descriptors rather than play descriptors, so the
            // single-player fallback in getPlayerInfoByTalkFd applies.
            case 17:
            case 18:
            case 75:
            case 78:
                tdPlayerInfo = getPlayerInfoByTalkFd(fd);
                if (tdPlayerInfo != null) {
                    tdPlayerInfo.sendMainMessage(msgId, msgdata, msglen);
                }
                break;
            // These ids reach both the remote player with this play descriptor, if any, and every
            // local player regardless of descriptor.
            case 26:
            case 27:
            case 55:
                tdPlayerInfo = getPlayerInfoByFd(fd);
                if (tdPlayerInfo != null) {
                    tdPlayerInfo.sendMainMessage(msgId, msgdata, msglen);
                }
                for (TDBaseLocalPlayerInfo tdLocalPlayerInfo : localPlayerInfos.values()) {
                    if (tdLocalPlayerInfo != null) {
                        tdLocalPlayerInfo.sendMainMessage(msgId, msgdata, msglen);
                    }
                }
                break;
            // Broadcast to all local players only; the descriptor is not used.
            case 28:
                for (TDBaseLocalPlayerInfo tdLocalPlayerInfo : localPlayerInfos.values()) {
                    if (tdLocalPlayerInfo != null) {
                        tdLocalPlayerInfo.sendMainMessage(msgId, msgdata, msglen);
                    }
                }
                break;
        }

    }

    /**
     * Version 1 builds the MP4 local player directly. Any other value loads the local player class
     * by reflection, so that class must be on the classpath with a (String, FrameLayout)
     * constructor. Reflection failures are printed and give null. Only a non-null player is
     * registered, under the new UUID key that is also passed to its constructor.
     */
    public TDBaseLocalPlayerInfo createLocalPlayer(int dvrVersion, FrameLayout parentView) {
        String tdLocalPlayerInfoKey = UUID.randomUUID().toString();
        TDBaseLocalPlayerInfo tdLocalPlayerInfo = null;
        if (dvrVersion == 1) {
            tdLocalPlayerInfo = new TDMP4LocalPlayerInfo(tdLocalPlayerInfoKey, parentView);
        } else {
            Class<?> cls;
            try {
                cls = Class.forName("com.mobile.wiget.audiovideo.TDLocalPlayerInfo");
                Constructor<?> cst = cls.getConstructor(String.class, FrameLayout.class);
                tdLocalPlayerInfo = (TDBaseLocalPlayerInfo) cst.newInstance(tdLocalPlayerInfoKey, parentView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (tdLocalPlayerInfo != null) {
            localPlayerInfos.put(tdLocalPlayerInfoKey, tdLocalPlayerInfo);
        }
        return tdLocalPlayerInfo;
    }

    /**
     * Same as the other overload but always takes the reflective path, with no version choice.
     */
    public TDBaseLocalPlayerInfo createLocalPlayer(FrameLayout parentView) {
        String tdLocalPlayerInfoKey = UUID.randomUUID().toString();
        TDBaseLocalPlayerInfo tdLocalPlayerInfo = null;
        Class<?> cls;
        try {
            cls = Class.forName("com.mobile.wiget.audiovideo.TDLocalPlayerInfo");
            Constructor<?> cst = cls.getConstructor(String.class, FrameLayout.class);
            tdLocalPlayerInfo = (TDBaseLocalPlayerInfo) cst.newInstance(tdLocalPlayerInfoKey, parentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tdLocalPlayerInfo != null) {
            localPlayerInfos.put(tdLocalPlayerInfoKey, tdLocalPlayerInfo);
        }
        return tdLocalPlayerInfo;
    }

    /**
     * Resolves the device record by the id with the download suffix removed, e.g. "cam1_download"
     * becomes "cam1", while the player key and the MS and common constructors still receive the
     * full id.
     */
    public TDBasePlayerInfo createPlayer(String deviceId, int channelNo, int streamIndex) {
        String tdPlayerInfoKey = deviceId + channelNo;
        TDBasePlayerInfo tdPlayerInfo = null;
        String oriDeIdStr = deviceId;
        if (oriDeIdStr != null && oriDeIdStr.endsWith(DOWNLOAD_SUFFIX)) {
            oriDeIdStr = oriDeIdStr.replaceAll(DOWNLOAD_SUFFIX, "");
        }
        TDDeviceBaseInfo tdDeviceInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(oriDeIdStr);
        // MS devices are handled before the cache lookup, so each call builds a new MS player and
        // puts it over any entry already under the same key.
        if (tdDeviceInfo != null && tdDeviceInfo.getiAddType() == TDEnumeration.ConnType.MS.getValue()) {
            Class<?> cls;
            try {
                cls = Class.forName("com.mobile.tdmssdk.TDMSPlayerInfo");
                Constructor<?> cst = cls.getConstructor(String.class, String.class, int.class, int.class);
                tdPlayerInfo = (TDBasePlayerInfo) cst.newInstance(tdPlayerInfoKey, deviceId, channelNo, streamIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (tdPlayerInfo != null) {
                playerInfos.put(tdPlayerInfoKey, tdPlayerInfo);
            }
            return tdPlayerInfo;
        }
        // For other connection types an existing player for this key is reused, and a device
        // unknown to TDDeviceManage yields null without creating anything.
        if (playerInfos.get(tdPlayerInfoKey) != null) {
            return playerInfos.get(tdPlayerInfoKey);
        }
        if (tdDeviceInfo == null) {
            return null;
        }

        // ALI players are addressed by the channel's IoT id plus the suffix-free device id, while
        // the common player takes the raw device id.
        if (tdDeviceInfo.getiAddType() == TDEnumeration.ConnType.ALI.getValue()) {
            String channelIotId = tdDeviceInfo.getChannelIotIdByNum(channelNo);
            try {
                Class<?> cls;
                cls = Class.forName("com.mobile.tdalisdk.TDAliPlayerInfo");
                Constructor<?> cst = cls.getConstructor(String.class, String.class, String.class,
                        int.class, int.class);
                tdPlayerInfo = (TDBasePlayerInfo) cst.newInstance(tdPlayerInfoKey, channelIotId, oriDeIdStr,
                        channelNo, streamIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tdDeviceInfo.getiAddType() == TDEnumeration.ConnType.MS.getValue()) {
            Class<?> cls;
            try {
                cls = Class.forName("com.mobile.tdmssdk.TDMSPlayerInfo");
                Constructor<?> cst = cls.getConstructor(String.class, String.class, int.class, int.class);
                tdPlayerInfo = (TDBasePlayerInfo) cst.newInstance(tdPlayerInfoKey, deviceId, channelNo, streamIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Any connection type other than ALI and MS falls back to the common player class.
            try {
                Class<?> cls;
                cls = Class.forName("com.mobile.tdcommon.TDPlayerInfo");
                Constructor<?> cst = cls.getConstructor(String.class, String.class, int.class, int.class);
                tdPlayerInfo = (TDBasePlayerInfo) cst.newInstance(tdPlayerInfoKey, deviceId, channelNo, streamIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Class-loading or constructor failures leave the player null, so nothing is registered
        // and the caller gets null.
        if (tdPlayerInfo != null) {
            playerInfos.put(tdPlayerInfoKey, tdPlayerInfo);
        }
        return tdPlayerInfo;
    }

    /**
     * Plain map lookup; a missing key is logged and returns null.
     */
    public TDBaseLocalPlayerInfo getLocalPlayerInfo(String localPlayerInfoKey) {
        TDBaseLocalPlayerInfo tdPlayerInfo = localPlayerInfos.get(localPlayerInfoKey);
        if (tdPlayerInfo == null) {
            BCLLog.e("tdPlayerInfo == null");
        }
        return tdPlayerInfo;
    }

    /**
     * Calls destroy on the player before dropping it from the map; an unknown key does nothing.
     */
    public void destroyLocalPlayer(String localPlayerInfoKey) {
        TDBaseLocalPlayerInfo tdLocalPlayerInfo = getLocalPlayerInfo(localPlayerInfoKey);
        if (tdLocalPlayerInfo == null) {
            return;
        }
        tdLocalPlayerInfo.destroy();
        localPlayerInfos.remove(localPlayerInfoKey);
    }

    /**
     * Each successful lookup copies the device's current logon descriptor from TDDeviceManage into
     * the player, so callers see the value as of this call.
     */
    public TDBasePlayerInfo getPlayerInfo(String playerInfoKey) {
        TDBasePlayerInfo tdPlayerInfo = playerInfos.get(playerInfoKey);
        if (tdPlayerInfo == null) {
            BCLLog.e("tdPlayerInfo == null");
            return null;

        }
        int logonFd = TDDeviceManage.getInstance().getLogonFdByDeviceId(tdPlayerInfo.getDeviceId());
        tdPlayerInfo.setLogonFd(logonFd);
        return tdPlayerInfo;
    }

    /**
     * Returns false when the given view's id equals the id of a surface held by any remote or
     * local player, and true otherwise. Players without a surface are logged and skipped. Views
     * that share one id, such as two views with no id set, count as the same surface.
     */
    public boolean checkSurfaceViewCanUse(SurfaceView tdSurfaceView) {
        for (TDBasePlayerInfo tdPlayerInfo : playerInfos.values()) {
            if (tdPlayerInfo.getSurface() == null) {
                BCLLog.e("tdPlayerInfo.getSurface() == null");
            } else {
                if (tdPlayerInfo.getSurface().getId() == tdSurfaceView.getId()) {
                    BCLLog.e("tdPlayerInfo.getSurface().getId() == surfaceView.getId()");
                    return false;
                }
            }
        }
        for (TDBaseLocalPlayerInfo tdLocalPlayerInfo : localPlayerInfos.values()) {
            if (tdLocalPlayerInfo.getSurface() == null) {
                BCLLog.e("tdLocalPlayerInfo.getSurface() == null");
            } else {
                if (tdLocalPlayerInfo.getSurface().getId() == tdSurfaceView.getId()) {
                    BCLLog.e("tdLocalPlayerInfo.getSurface().getId() == surfaceView.getId()");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Goes through getPlayerInfo, so the logon descriptor is refreshed just before destroy is
     * called.
     */
    public void destroyPlayer(String playerInfoKey) {
        TDBasePlayerInfo tdPlayerInfo = getPlayerInfo(playerInfoKey);
        if (tdPlayerInfo == null) {
            return;
        }
        tdPlayerInfo.destroy();
        playerInfos.remove(playerInfoKey);
    }

    /**
     * Returns null for a null or empty id, otherwise a new list, possibly empty, of players whose
     * device id equals it exactly.
     */
    public List<TDBasePlayerInfo> getPlayerInfosByDeviceId(String deviceId) {

        if (deviceId == null || "".equals(deviceId)) {
            return null;
        }
        if (playerInfos == null) {
            return null;
        }
        List<TDBasePlayerInfo> result = new ArrayList<>();
        for (TDBasePlayerInfo tdPlayerInfo : playerInfos.values()) {
            if (tdPlayerInfo != null && tdPlayerInfo.getDeviceId() != null && tdPlayerInfo.getDeviceId().equals(deviceId)) {
                result.add(tdPlayerInfo);
            }
        }
        return result;
    }

    /**
     * True if any remote player has a talk descriptor other than -1; the loop checks every player
     * without stopping early.
     */
    public boolean checkExistDeviceHasTalk() {
        boolean checkResult = false;
        for (TDBasePlayerInfo tdPlayerInfo : playerInfos.values()) {
            if (tdPlayerInfo.getTalkFd() != -1) {
                checkResult = true;
            }
        }
        return checkResult;
    }
}
