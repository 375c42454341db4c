/*
 * Drives one channel of one device through the SDK singletons: live view, recorded playback,
 * two-way talk, PTZ and preset commands, local recording, sound, snapshots, decryption and file
 * searches. Shared public fields hold the state: playFd, talkFd and logonFd are SDK handles with
 * -1 meaning none, and each start method refuses while realPlayActive or playBackActive is set, so
 * no start method makes both true. Callers give a surface and a login handle, start a stream, use
 * the controls that need playFd, then stop or destroy. SDK events reach sendMainMessage and are
 * posted to the caller's Handler; search results arrive later and are parsed into sorted file
 * lists.
 */
package com.mobile.tdmssdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.GsonUtils;
import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.basesdk.bean.Client_PTZ_Command;
import com.mobile.basesdk.bean.Client_PTZ_UserData;
import com.mobile.basesdk.bean.FacePicInfo;
import com.mobile.basesdk.bean.HardPlayFile;
import com.mobile.basesdk.bean.LocationConfig;
import com.mobile.common.po.LogonHostInfo;
import com.mobile.basesdk.bean.TDChannelAuth;
import com.mobile.basesdk.bean.TDHardPlayFile;
import com.mobile.basesdk.bean.TDPlaybackParam;
import com.mobile.basesdk.businness.TDBasePlayerInfo;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.businness.TDDeviceManage;
import com.mobile.basesdk.businness.TDPlayerManage;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.SDKMacro;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.HardPlayInfo;
import com.mobile.common.po.RealPlayInfo;
import com.mobile.common.po.TalkInfo;
import com.mobile.common.vo.FileInfo;
import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.opensdk.common.TDCommon;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.TDEasyBusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Acts as the MessageCallBackController listener for its own messageController. File-search
 * notifications started by findPlaybackFileList therefore come back to this instance's
 * MessageNotify, where they are matched by task id.
 */
public class TDMSPlayerInfo extends TDBasePlayerInfo implements MessageCallBackController.MessageCallBackControllerListener {
    private TDSDKListener.TDGetPicStreamCallBack picStreamCallBack;
    public String playerId;
    public FrameLayout fatherView;
    public SurfaceView surface;
    public SurfaceView drawLineSurface;
    /**
     * Handle of the running live or playback stream, set from the SDK start result. -1 means no
     * stream, which getPlayStatus reports as false; many controls check it before calling the SDK.
     */
    public int playFd = -1;

    /**
     * Task id of the running playback-file search. It is replaced on each findPlaybackFileList
     * call and set to -1 when stopped or when task creation fails. MessageNotify compares incoming
     * task ids against it.
     */
    public long findTaskId;
    /**
     * True between a successful startRealPlay and a successful stopRealPlay. It gates talk, PTZ,
     * preset, live recording, live sound and live smart-line calls.
     */
    public boolean realPlayActive = false;
    /**
     * True between a successful playback start and a successful stopPlayback. It selects the
     * playback variants of the record, sound and capture calls.
     */
    public boolean playBackActive = false;
    public String deviceId;
    public Handler playerHandler;
    /**
     * Login handle used by every start and search call. setLogonFd sets it, and the talk and
     * decrypt paths overwrite it from the device's current info before use. -1 means not logged
     * on.
     */
    public int logonFd = -1;
    /**
     * Decoder selection copied into factory_index and the decode type of each start request, and
     * into the overlay entry. capturePicture refuses when it is 0, and setVideoDecoderType ignores
     * negative values.
     */
    public int decoderType = 1;
    /**
     * Stream selection sent with live and playback requests. findPlaybackFileList also uses value
     * 1 to set bit 16 of the searched channel.
     */
    public int streamType;
    /**
     * Handle of the voice talk session, -1 when none. The talk success, failure and stop events in
     * sendMainMessage read it and clear it.
     */
    public int talkFd = -1;

    public boolean recording = false;
    /**
     * Playback state machine. stopPlayback sets 0; a successful resume or the playback first-frame
     * event 41 sets 1; a successful pause sets 2. pausePlayback requires 1, resumePlayback
     * requires 2, and getPlayBackStatus is true only for 1.
     */
    public int playBackState;
    /**
     * While true, PTZ, preset and cruise commands return an error without reaching the device.
     * onPreSetting and onPTZControl clear it after handling command 100.
     */
    public boolean higherLevelUserExists = false;
    public boolean soundOpen = false;
    public long locationTaskId;
    public boolean sessionFlag = false;
    /**
     * PTZ protocol selector, starting at -1. When it is 0, speeds 5 and 7 are remapped to 3 and 4
     * before sending; other values pass unchanged.
     */
    public int ptzProtocolType = -1;
    /**
     * PTZ command codes that setDDNSCruise sends to switch cruising on or off.
     */
    public static final int CRUISE_ENABLE_CMD = 0x79;
    public static final int CRUISE_DISABLE_CMD = 0x7b;
    public TDSDKListener.TDOpenTalkCallback openTalkCallback;
    public int channelNo;
    /**
     * Talk type values. startTalkWithType calls sdkStartTalk for talkTypeBasic and
     * sdkStartTalkByType, with the channel, for any other value.
     */
    public int talkTypeBasic = 1;
    public int talkTypeByType = 2;

    /**
     * Start of the current time-based playback in epoch seconds, or 0 for client playback.
     * updateHardPlay uses a positive value to turn the SDK's millisecond offset into an absolute
     * time.
     */
    public int playbackStartSeconds = 0;


    /**
     * Per-instance notification channel. It is registered with this object in the constructor and
     * passed to sdkFindFile, which is how search results reach MessageNotify.
     */
    public MessageCallBackController messageController = new MessageCallBackController();
    public TDSDKListener.TDFindPlaybackFileListCallback findPlaybackFileListCallback;


    /**
     * Binds the player to a device id, channel and stream. No SDK call happens here, so a surface
     * and a login handle must still be supplied before starting.
     */
    public TDMSPlayerInfo(String playerId, String deviceId, int channelNo, int streamType) {
        this.playerId = playerId;
        this.deviceId = deviceId;
        this.channelNo = channelNo;
        this.streamType = streamType;
        messageController.setOnRefreshListener(this);
    }

    /**
     * Linear search of the device's channel auth list for the entry whose number equals channelNo.
     * Returns null when the list is null or nothing matches. The device must be known to
     * TDDeviceManage, since its info is dereferenced without a check.
     */
    private TDChannelAuth getTDChannelAuth() {
        List<TDChannelAuth> channelAuthList = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId).getChannelAuthList();
        if (channelAuthList == null) {
            return null;
        }
        for (TDChannelAuth auth : channelAuthList) {
            if (auth.getiNum() == channelNo) {
                return auth;
            }
        }
        return null;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getPlayerId() {
        return playerId;
    }

    @Override
    public void setLogonFd(int logonFd) {
        this.logonFd = logonFd;
    }

    @Override
    public boolean setSurfaceView(SurfaceView surface) {
        if (!TDPlayerManage.getInstance().checkSurfaceViewCanUse(surface)) {
            BCLLog.e("!TDPlayerManage.getInstance().checkSurfaceViewCanUse(surface)");
            return false;
        }
        this.surface = surface;
        return true;
    }

    @Override
    public void setVideoStream(int videoStream) {
        this.streamType = videoStream;
    }

    @Override
    public void setHandler(Handler handler) {
        this.playerHandler = handler;
    }


    @Override
    public int resumePlayback() {
        if (playFd == -1) {
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (realPlayActive) {
            BCLLog.e("surface == null");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }
        if (!playBackActive) {
            BCLLog.e("!isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (playBackState != 2) {
            BCLLog.e("PlayBackStatus != 2");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }

        int result = BusinessController.getInstance().sdkHardplayControl(playFd, 1, null, 0, null);
        if (result == 0) {
            playBackState = 1;
        }

        return result;

    }

    @Override
    public int resumeVideoPlayback() {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        return BusinessController.getInstance().sdkHardplayControl(playFd, 1, null, 0, null);
    }


    @Override
    public int pausePlayback() {
        if (playFd == -1) {
            return -1;
        }

        if (realPlayActive) {
            BCLLog.e("surface == null");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        } else if (playBackActive) {
            if (playBackState != 1) {
                BCLLog.e("PlayBackStatus != 1");
                return -1;
            }
            int result = BusinessController.getInstance().sdkHardplayControl(playFd, 2, null, 0, null);
            if (result == 0) {
                playBackState = 2;
            }
            return result;
        } else {
            BCLLog.e("!isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

    }


    @Override
    public int getDecoderType() {
        return decoderType;
    }

    @Override
    public void setVideoDecoderType(int decoderType) {
        if (decoderType < 0) {
            BCLLog.e("decoderType < 0");
            return;
        }
        this.decoderType = decoderType;
    }

    @Override
    public int getTalkFd() {
        return talkFd;
    }

    @Override
    public int getPlayFd() {
        return playFd;
    }

    @Override
    public SurfaceView getSurface() {
        return surface;
    }

    @Override
    public String getVideoConnectIp(Context context) {
        return null;
    }

    @Override
    public int getStreamConnectType(Context context) {
        return 0;
    }

    @Override
    public int getStreamType() {
        return streamType;
    }

    @Override
    public boolean isRealStartPlayBack() {
        return false;
    }

    @Override
    public int getPicStreamFd() {
        return 0;
    }


    @Override
    public boolean initWithFatherView(FrameLayout father) {
        this.fatherView = father;
        if (surface == null) {
            SurfaceView surface = new SurfaceView(fatherView.getContext());
            // The video surface takes the parent's id. startRealPlay sends this id as m_lHwnd, and
            // the video SurfaceViewEx entry is looked up by it.
            surface.setId(fatherView.getId());
            surface.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.surface = surface;

            SurfaceView surface_top_draw = new SurfaceView(fatherView.getContext());
            // The overlay id is the video id minus 100, e.g. a parent id of 1000 gives an overlay
            // id of 900. initDrawLineSurface and getDrawLineSurfaceViewEx use this id as the key.
            surface_top_draw.setId(surface.getId() - 100);
            surface_top_draw.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            surface_top_draw.setZOrderMediaOverlay(true);
            surface_top_draw.getHolder().setFormat(PixelFormat.TRANSLUCENT);

            this.drawLineSurface = surface_top_draw;

            int dp = 1;
            // Converts 1 dp to pixels with rounding, e.g. density 2.75 gives 2.75 + 0.5 = 3.25,
            // truncated to 3 px of padding on each side.
            int px = (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);//设置帧布局边框
            father.setPadding(px, px, px, px);
            // Existing children are removed first. The overlay is added before the video surface,
            // so its z-order setting, not child order, is what places it above the video.
            father.removeAllViews();
            fatherView.addView(surface_top_draw);
            fatherView.addView(surface);

        }
        return true;
    }

    @Override
    public void showSurfaceView(int visibility) {
        if (surface != null) {
            surface.setVisibility(visibility);
        }
    }

    @Override
    public void releasePlayback() {

    }

    @Override
    public boolean getPlayStatus() {
        return playFd != -1;
    }

    @Override
    public boolean getRecordStatus() {
        return recording;
    }

    @Override
    public boolean getTalkStatus() {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return false;
        }
        if (!realPlayActive) {
            BCLLog.e("!_isPlay");
            return false;
        }
        return talkFd != -1;
    }

    @Override
    public boolean getPlayBackStatus() {
        return playBackState == 1;
    }

    @Override
    public boolean getOpenSoundStatus() {
        // Returns false whenever playFd is -1, regardless of soundOpen.
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return false;
        }
        return soundOpen;
    }

    @Override
    public int getBufferedFrameCount() {
        return 0;
    }

    @Override
    public void setVideoBufferedFrameCount(int count) {

    }

    @Override
    public void sendMainMessage(int type, String obj, int what) {
        if (playerHandler == null) {
            BCLLog.e("playerHandler == null)");
            return;
        }
        Message msg = null;
        switch (type) {
            case 14:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_STOP.getValue();
                msg.obj = playerId;
                break;
            case 30:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_MAX_COUNT.getValue();
                msg.obj = playerId;
                break;
            case 57:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_FILE_NOT_EXIST.getValue();
                msg.obj = playerId;
                break;

            case 63:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_PLAY_OVER.getValue();
                msg.obj = playerId;
                break;

            case 54:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_HW_HARD_DECODER_ERROR.getValue();
                msg.obj = playerId;
                break;

            case 40:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_FIRST_FRAME.getValue();
                msg.obj = playerId;
                break;
            // Talk connected. The callback stored by startTalkWithType is notified, then capture
            // and playback are turned on for the talk handle with flags 1 and 1, the same flags
            // setVoiceTalkStatus sends for true, true.
            case 17:
                if (openTalkCallback != null) {
                    openTalkCallback.onSuccess();
                }
                BusinessController.getInstance().sdkTalkControl(talkFd, 1, 1);
                msg = new Message();
                msg.obj = playerId;
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_START_TALK_SUCCESS.getValue();
                break;
            case 18: {
                // Talk start failed. An obj of "486" or "406" becomes the device-busy logon
                // status; anything else, including null or empty, becomes
                // TD_VIDEO_START_TALK_FAILED. The same value goes to the callback and into
                // msg.what. Any talk handle is then stopped and cleared, so a new talk can start.
                int errorValue;
                if (!TextUtils.isEmpty(obj) && ("486".equals(obj) || "406".equals(obj))) {
                    errorValue = TDConstants.TDDeviceLogonStatus.TDDeviceLogonBusy.getValue();
                } else {
                    errorValue = TDConstants.TDMessageCode.TD_VIDEO_START_TALK_FAILED.getValue();
                }
                if (openTalkCallback != null) {
                    openTalkCallback.onError(errorValue);
                }
                msg = new Message();
                msg.obj = playerId;
                msg.what = errorValue;
                if (talkFd != -1) {
                    BusinessController.getInstance().sdkStopTalk(talkFd);
                }
                talkFd = -1;
                break;
            }
            case 26:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_ENCRYPT.getValue();
                msg.obj = playerId;
                break;
            case 27:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_DECRYPT_FAILED.getValue();
                msg.obj = playerId;

                break;
            case 41:
                // Playback first frame sets state 1, which lets pausePlayback proceed and makes
                // getPlayBackStatus report true.
                playBackState = 1;
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_FIRST_FRAME.getValue();
                msg.obj = playerId;
                break;
            case 21:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_FRONT_NO_VIDEO.getValue();
                msg.obj = playerId;
                break;
            case 23:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue();
                msg.obj = playerId;
                break;
            case 53:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_HW_REAL_DECODER_ERROR.getValue();
                msg.obj = playerId;
                break;
            case 75:
                // Talk not supported. The callback and the Handler are told, then any talk handle
                // is stopped and cleared as in case 18.
                if (openTalkCallback != null) {
                    openTalkCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_NOT_SUPPORT_TALK.getValue());
                }
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_NOT_SUPPORT_TALK.getValue();
                msg.obj = playerId;

                if (talkFd != -1) {
                    BusinessController.getInstance().sdkStopTalk(talkFd);
                }
                talkFd = -1;
                break;
            case 78: {

                // stopVoiceTalkWithoutVideo acts whether or not live play is on. talkFd is cleared
                // below in either case, so a failed stop still leaves no talk recorded.
                if (stopVoiceTalkWithoutVideo() != 0) {
                    BCLLog.e("self stoptalk failed CLIENT_EVENT_START_TALK_NO_SUPPORT");
                }

                // Same 486/406 busy mapping as case 18, with TD_VIDEO_TALK_STOP_FROM_DEV as the
                // fallback code.
                int errorValue;
                if (!TextUtils.isEmpty(obj) && ("486".equals(obj) || "406".equals(obj))) {
                    errorValue = TDConstants.TDDeviceLogonStatus.TDDeviceLogonBusy.getValue();
                } else {
                    errorValue = TDConstants.TDMessageCode.TD_VIDEO_TALK_STOP_FROM_DEV.getValue();
                }

                if (openTalkCallback != null) {
                    openTalkCallback.onError(errorValue);
                }
                msg = new Message();
                msg.obj = playerId;
                msg.what = errorValue;
                talkFd = -1;

                break;
            }
            default:
                break;
        }


        // msg stays null for unhandled types, so nothing is posted.
        if (msg != null) {
            playerHandler.sendMessage(msg);
        }
    }

    @Override
    public int setVoiceTalkStatus(boolean bCapture, boolean bPlay) {
        if (playFd == -1) {
            BCLLog.e("!isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (getTalkFd() == -1) {
            BCLLog.e("!isTalk");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_TALK.getValue();
        }
        return BusinessController.getInstance().sdkTalkControl(talkFd, bCapture ? 1 : 0, bPlay ? 1 : 0);
    }

    @Override
    public boolean isSmartOpenSound() {
        return false;
    }

    @Override
    public int playBackRewind(int s) {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (!playBackActive) {
            BCLLog.e("!_isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        return BusinessController.getInstance().sdkHardplayControl(playFd, 24, String.valueOf(s), 0, null);
    }

    @Override
    public int playBackFastForward(int s) {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (!playBackActive) {
            BCLLog.e("!_isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        return BusinessController.getInstance().sdkHardplayControl(playFd, 23, String.valueOf(s), 0, null);
    }

    @Override
    public int playBackStep() {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (!playBackActive) {
            BCLLog.e("!_isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }


        return BusinessController.getInstance().sdkHardplayControl(playFd, 25, null, 0, null);

    }

    @Override
    public int playBackSeek(Calendar cal) {
        return 0;
    }


    @Override
    public int startRealPlay() {
        if (TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId) == null) {
            BCLLog.e("baseInfo == null");
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }

        if (playBackActive) {
            BCLLog.e("当前正在播放远程回放");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_PLAYBACK_ISPLAY.getValue();
        }
        if (realPlayActive) {
            BCLLog.e("isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_PLAY.getValue();
        }
        RealPlayInfo realPlayInfo = new RealPlayInfo();

        // The same decoder value fills both the decode type and the factory index.
        realPlayInfo.m_iDecode_type = realPlayInfo.factory_index = decoderType;

        realPlayInfo.m_iStream_type = streamType;
        realPlayInfo.m_lHwnd = surface.getId();
        realPlayInfo.m_iChannel = this.channelNo;
        realPlayInfo.m_count = 0;
        /*将播放视频的长高坐标放入map中*/
        initDrawLineSurface(decoderType);
        int result = BusinessController.getInstance().sdkRealplayStart(logonFd, realPlayInfo, surface);
        BCLLog.d("playFd" + result);
        if (result != -1) {
            playFd = result;
            realPlayActive = true;
            return 0;
        }
        return -1;
    }


    /**
     * Registers the overlay surface with BusinessController under the overlay id. An existing
     * SurfaceViewEx is reused, so flags set on it earlier are kept except those reset here.
     * Position and index are zeroed, zoom is off and the decoder is copied. Without an overlay it
     * only logs, so a surface given through setSurfaceView gets no overlay entry.
     */
    private void initDrawLineSurface(int decoderType) {
        if (drawLineSurface == null) {
            BCLLog.e("surface_top_draw == null");
            return;
        }
        SurfaceViewEx drawSurface = BusinessController.getInstance().getSurfaceViewEx(drawLineSurface.getId());
        if (drawSurface == null) {
            drawSurface = new SurfaceViewEx();

        }
        drawSurface.setOpenZoom(false);
        drawSurface.setSurfaceView(drawLineSurface);
        drawSurface.setX(0);
        drawSurface.setY(0);
        // Width and height come from the layout params, not the measured size. For surfaces built
        // by initWithFatherView these are MATCH_PARENT, i.e. -1.
        drawSurface.setWidth(drawLineSurface.getLayoutParams().width);
        drawSurface.setHeight(drawLineSurface.getLayoutParams().height);
        drawSurface.setCount(0);
        drawSurface.setIndex(0);
        drawSurface.setDecodeType(decoderType);
        BusinessController.getInstance().setSurfaceView(drawLineSurface.getId(), drawSurface);
    }

    @Override
    public int stopRealPlay() {

        if (playBackActive) {
            BCLLog.e("isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_PLAYBACK.getValue();
        }
        if (!realPlayActive) {
            BCLLog.e("!isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        closeSound();

        if (recording) {
            stopLocalRecord();
        }

        if (this.getTalkFd() != -1) {
            this.stopVoiceTalk();
        }

        int result = BusinessController.getInstance().sdkRealplayStop(playFd);
        if (result >= 0) {
            playFd = -1;
            realPlayActive = false;
        } else {
            result = -1;
        }

        return result;
    }

    /**
     * Stops live play and any talk, cancels pending search and location tasks, then stops
     * playback. The playback result wins when playback was active; with nothing active the result
     * is -1.
     */
    @Override
    public int destroy() {
        int result = realPlayActive ? stopRealPlay() : -1;
        // stopRealPlay already stops talk when live view was on. This step catches a talk started
        // without video.
        if (talkFd != -1) {
            stopVoiceTalkWithoutVideo();
        }
        // Pending tasks are cancelled through stopTaskEx and their ids reset to -1, so later
        // checks against -1 treat them as gone.
        if (findTaskId != -1) {
            BusinessController.getInstance().stopTaskEx(findTaskId);
            findTaskId = -1;
        }
        if (locationTaskId != -1) {
            BusinessController.getInstance().stopTaskEx(locationTaskId);
            locationTaskId = -1;
        }
        if (ptSdkFindTaskId != -1) {
            BusinessController.getInstance().stopTaskEx(ptSdkFindTaskId);
            ptSdkFindTaskId = -1;
        }
        return playBackActive ? stopPlayback() : result;
    }

    @Override
    public int startPlayback(TDPlaybackParam playbackParam) {
        if (surface == null) {
            BCLLog.e("surface == null");
            return -1;
        }
        if (playBackActive || realPlayActive) {
            BCLLog.e("isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }


        if (playbackParam == null) {
            BCLLog.e("playbackParam == null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }


        if (playbackParam.getStartTime() == null || playbackParam.getEndTime() == null) {
            BCLLog.e("TAG", "startTime == null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }

        HardPlayInfo hardPlayInfo = new HardPlayInfo();
        hardPlayInfo.factory_index = decoderType;
        hardPlayInfo.m_iChannel = channelNo;
        hardPlayInfo.m_iDecodeType = decoderType;
        // Times are formatted in the default time zone as yyyy-MM-dd HH:mm:ss strings for
        // Client_DVR_TIME.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = format.format(playbackParam.getStartTime().getTime());
        String e = format.format(playbackParam.getEndTime().getTime());

        Client_DVR_TIME client_dvr_time = new Client_DVR_TIME(s);
        Client_DVR_TIME client_dvr_time2 = new Client_DVR_TIME(e);
        // Stores the start as epoch seconds for updateHardPlay, e.g. 90,500 ms truncates to 90 s.
        playbackStartSeconds = (int) (playbackParam.getStartTime().getTimeInMillis() / 1000);
        hardPlayInfo.m_iStarttime = client_dvr_time;
        hardPlayInfo.m_iStoptime = client_dvr_time2;
        hardPlayInfo.m_iType = playbackParam.getPlaybackType();
        hardPlayInfo.m_iAlarmType = playbackParam.getFileType();
        hardPlayInfo.m_iVideoQuality = 0;
        hardPlayInfo.m_iRetransmit = 0;
        hardPlayInfo.m_iStreamType = streamType;
        hardPlayInfo.filename = playbackParam.getFileName();
        hardPlayInfo.deviceId = playbackParam.getDevId();
        hardPlayInfo.iFileLocation = playbackParam.getFileLocation();
        // The device lookup only confirms that the device exists; the request still uses the
        // logonFd field.
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        if (baseInfo == null) {
            BCLLog.e("baseInfo == null");
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }


        // The overlay is registered before the stream starts, as in startRealPlay.
        initDrawLineSurface(decoderType);

        int result = BusinessController.getInstance().sdkHardplayStartEx2(logonFd, 0, 1, hardPlayInfo, surface);


        if (result >= 0) {
            playBackActive = true;
            playFd = result;
            return 0;
        }
        playBackActive = false;
        return -1;
    }

    @Override
    public int startPlayback(Calendar startTime, Calendar endTime, String filename, String devId, int iFileLocation) {
        return 0;
    }

    @Override
    public int startPlaybackByFile(Calendar startTime, Calendar endTime, long fileSize, String url) {
        return 0;
    }

    @Override
    public int startPlayback(Calendar startTime, Calendar endTime, String devId, int iFileLocation) {


        if (surface == null) {
            BCLLog.e("surface == null");
            return -1;
        }
        if (playBackActive || realPlayActive) {
            BCLLog.e("isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }
        if (startTime == null) {
            BCLLog.e("TAG", "startTime == null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        if (endTime == null) {
            BCLLog.e("TAG", "endTime == null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        HardPlayInfo hardPlayInfo = new HardPlayInfo();
        hardPlayInfo.filename = "";
        hardPlayInfo.factory_index = decoderType;
        hardPlayInfo.m_iChannel = channelNo;
        hardPlayInfo.m_iDecodeType = decoderType;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = format.format(startTime.getTime());
        String e = format.format(endTime.getTime());

        Client_DVR_TIME client_dvr_time = new Client_DVR_TIME(s);
        Client_DVR_TIME client_dvr_time2 = new Client_DVR_TIME(e);
        playbackStartSeconds = (int) (startTime.getTimeInMillis() / 1000);
        hardPlayInfo.m_iStarttime = client_dvr_time;
        hardPlayInfo.m_iStoptime = client_dvr_time2;
        hardPlayInfo.m_iType = 1;
        hardPlayInfo.m_iAlarmType = 3;
        hardPlayInfo.m_iVideoQuality = 0;
        hardPlayInfo.m_iRetransmit = 0;
        hardPlayInfo.m_iStreamType = streamType;
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        if (baseInfo == null) {
            BCLLog.e("baseInfo == null");
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }

        hardPlayInfo.deviceId = devId;
        hardPlayInfo.iFileLocation = iFileLocation;
        /*将播放视频的长高坐标放入map中*/
        initDrawLineSurface(decoderType);

        int result = BusinessController.getInstance().sdkHardplayStartEx2(logonFd, 0, 1, hardPlayInfo, surface);


        if (result >= 0) {
            playBackActive = true;
            playFd = result;
            return 0;
        }
        playBackActive = false;
        return -1;


    }

    @Override
    public int stopPlayback() {
        // Requires a stream handle. Sound is closed before the mode check, so calling this during
        // live view closes live sound and then returns TD_SDK_DEVICE_VIDEO_ISPLAY without stopping
        // the stream. In playback, local recording is stopped first. Only an SDK result of 0
        // clears playFd, sets playBackState to 0 and drops the playback flag.
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        closeSound();

        if (playBackActive) {
            if (recording) {
                stopLocalRecord();
            }
            int result = BusinessController.getInstance().sdkMSHardplayStop(playFd);
            if (result == 0) {
                playFd = -1;
                playBackState = 0;
                playBackActive = false;
            } else {
                BCLLog.e("sdkHardplayStop false");
            }
            return result;
        } else {
            BCLLog.e("!isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }
    }

    @Override
    public void startVoiceTalk(boolean isDownLoad, TDSDKListener.TDOpenTalkCallback talkCallback) {
        int errorCode = 0;
        if (talkCallback == null) {
            errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
            BCLLog.e("talkCallback == null");
        }


        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        if (baseInfo == null) {
            BCLLog.e("baseInfo == null");
            errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
            if (talkCallback != null) {
                talkCallback.onError(errorCode);
            }
            return;
        }
        // logonFd is refreshed from the device's current info, replacing whatever setLogonFd
        // stored.
        logonFd = baseInfo.getLogonFd();

        if (logonFd == -1) {
            BCLLog.e("_logonFd == -1");
            errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
        }


        if (!realPlayActive) {
            BCLLog.e("!isPlay");
            errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }


        if (playFd == -1) {
            BCLLog.e("_playFd == -1");
            errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }


        if (getTalkFd() != -1) {
            BCLLog.e("isTalk");
            errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_TALK.getValue();
        }

        if (TDPlayerManage.getInstance().checkExistDeviceHasTalk()) {
            errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_OTHERDEVICE_TALK.getValue();
        }


        if (errorCode != 0) {
            if (talkCallback != null) {
                talkCallback.onError(errorCode);
            }

            return;

        }

        int type = 0;
        // isDownLoad true uses the basic talk. Otherwise the channel talk is used only if the
        // device auth enables talk; if not, the not-supported code is reported.
        if (isDownLoad) {
            type = talkTypeBasic;
            startTalkWithType(type, baseInfo, talkCallback);
        } else {
            if (baseInfo.getDeviceAuth().isTalkEnable()) {
                type = talkTypeByType;
                startTalkWithType(type, baseInfo, talkCallback);

            } else {
                errorCode = TDConstants.TDMessageCode.TD_VIDEO_NOT_SUPPORT_TALK.getValue();

            }
        }

        // Only the not-supported case reaches here with an error, since startTalkWithType reports
        // its own failures.
        if (errorCode != 0) {
            if (talkCallback != null) {
                talkCallback.onError(errorCode);
            }
        }

    }


    /**
     * Replaces any running talk and stores the callback for the talk events handled in
     * sendMainMessage. It builds TalkInfo, with defaults where the device reports 0 (16 bits, 1
     * channel, 8000 Hz), and starts the talk. talkCallback must be non-null because it is called
     * directly; both callers return earlier when it is null.
     */
    private void startTalkWithType(int type, TDDeviceBaseInfo baseInfo, TDSDKListener.TDOpenTalkCallback talkCallback) {
        if (getTalkFd() != -1) {
            // stopVoiceTalk acts only during live view; talkFd is cleared here in either case.
            stopVoiceTalk();
            talkFd = -1;
        }


        // The channel-typed start receives deviceType - 1, so channelNo 1 is sent as 0. The basic
        // start does not use it.
        int deviceType = type == talkTypeByType ? channelNo : -1;

        openTalkCallback = talkCallback;
        TalkInfo talkInfo = new TalkInfo();
        talkInfo.factory_index = 1;
        talkInfo.m_blCapture = 1;
        talkInfo.m_blPlay = 1;
        talkInfo.bit_per_sample = baseInfo.getBit_per_sample() == 0 ? 16 : baseInfo.getBit_per_sample();
        talkInfo.channels = baseInfo.getChannelAudioSample() == 0 ? 1 : baseInfo.getChannelAudioSample();
        talkInfo.samples_per_sec = baseInfo.getSamples_per_sec() == 0 ? 8000 : baseInfo.getSamples_per_sec();
        int result = type == talkTypeBasic ? TDEasyBusinessController.getInstance().sdkStartTalk(logonFd, talkInfo, 0, null) : TDEasyBusinessController.getInstance().sdkStartTalkByType(logonFd, deviceType - 1, talkInfo, 0, null);
        int errorCode = 0;
        if (result == -1) {
            errorCode = TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue();
        }

        // talkFd takes the raw result, so a failed start leaves -1, the no-talk value.
        talkFd = result;

        if (errorCode != 0) {
            talkCallback.onError(errorCode);
        }
    }

    @Override
    public int controlPreset(int action, int speed, int preset) {

        if (realPlayActive) {
            return onPreSetting(action, speed, preset);
        } else {
            return -1;
        }
    }

    /**
     * Maps the preset action to a command: 100 and 115 pass through, 116 stays 116, and any other
     * value becomes 100 at speed 2. The preset number becomes the command parameter. After command
     * 100 the higher-level-user flag is cleared, whatever PTZControl returned.
     */
    private int onPreSetting(int action, int speed, int preset) {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        int type = 116;
        switch (action) {
            case 100:
                type = 100;
                break;
            case 115:
                type = 115;
                break;
            case 116:
                break;
            default:
                // unknown actions fall back to the stop command at low speed
                type = 100;
                speed = 2;
                break;
        }

        int result = PTZControl(type, speed, preset, null);

        if (type == 100) {
            higherLevelUserExists = false;
        }

        return result;
    }

    @Override
    public int controlPTZ(int action, int value, int param, Client_PTZ_UserData userData) {
        if (realPlayActive) {
            Client_PTZ_Command command = new Client_PTZ_Command();
            command.cmd = action;
            int speed = value;
            if (ptzProtocolType == 0) {
                switch (value) {
                    case 5:
                        speed = 3;
                        break;
                    case 7:
                        speed = 4;
                        break;
                    default:
                        break;
                }
            }
            command.speed = speed;
            command.param = param;
            int ret = -1;

            if (higherLevelUserExists) {
                BCLLog.e("isHaveHigherLevelUser");
                return TDConstants.TDMessageCode.TD_DEVICE_PTZ_LOWER.getValue();
            }
            if (action == 100) {
                for (int i = 0; i < 3; i++) {
                    ret = BusinessController.getInstance().sdkPTZControlEx2(playFd, command, 0);
                    BCLLog.e("QQQ   command.speed=" + command.speed + "command.cmd=" + command.cmd + "  command.param=" + command.param + "  level=0");
                }
            } else {
                ret = BusinessController.getInstance().sdkPTZControlEx2(playFd, command, 0);
                BCLLog.e("QQQ   command.speed=" + command.speed + "command.cmd=" + command.cmd + "  command.param=" + command.param + "  level=0");
            }

            if (ret != 0) {
                BCLLog.e("sdkPTZControl return -1");
                ret = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
            }
            return ret;
        } else {
            return -1;
        }
    }

    /**
     * Shared sender for preset and PTZ actions. Speeds 5 and 7 become 3 and 4 when ptzProtocolType
     * is 0, e.g. speed 7 is sent as 4 under protocol 0 but as 7 under protocol 1. Without userData
     * the command goes through sdkPTZControlEx2. With userData, it is serialized to JSON by Gson
     * and sent through sdkPTZControlEx3. Command 100 is repeated three times, keeping the last
     * result, and any non-zero result returns TD_DEFAULT_ERROR.
     */
    private int PTZControl(int cmd, int speed, int param, Client_PTZ_UserData userData) {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        Client_PTZ_Command command = new Client_PTZ_Command();
        command.cmd = cmd;
        int tSpeed = speed;
        if (ptzProtocolType == 0) {
            switch (speed) {
                case 5:
                    tSpeed = 3;
                    break;
                case 7:
                    tSpeed = 4;
                    break;
                default:
                    break;
            }
        } else {
            tSpeed = speed;
        }

        command.speed = tSpeed;
        command.param = param;
        int ret = -1;
        // The higher-level check comes after the command is built but before any SDK call, so a
        // blocked user sends nothing.
        if (higherLevelUserExists) {
            BCLLog.e("isHaveHigherLevelUser");
            return TDConstants.TDMessageCode.TD_DEVICE_PTZ_LOWER.getValue();
        }
        if (userData == null) {
            if (cmd == 100) {
                for (int i = 0; i < 3; i++) {
                    ret = BusinessController.getInstance().sdkPTZControlEx2(playFd, command, 0);
                    BCLLog.e("QQQ   command.speed=" + command.speed + "command.cmd=" + command.cmd + "  command.param=" + command.param + "  level=0");
                }
            } else {
                ret = BusinessController.getInstance().sdkPTZControlEx2(playFd, command, 0);
                BCLLog.e("QQQ   command.speed=" + command.speed + "command.cmd=" + command.cmd + "  command.param=" + command.param + "  level=0");
            }


            if (ret != 0) {
                BCLLog.e("sdkPTZControl return -1");
                return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
            }
        } else {
            command.userData = GsonUtils.toJson(userData);

            if (cmd == 100) {

                for (int i = 0; i < 3; i++) {
                    ret = BusinessController.getInstance().sdkPTZControlEx3(playFd, command, 0);
                    BCLLog.e("QQQ   command.speed=" + command.speed + "command.cmd=" + command.cmd + "  command.param=" + command.param + "  level=0");
                }
            } else {
                ret = BusinessController.getInstance().sdkPTZControlEx3(playFd, command, 0);
                BCLLog.e("QQQ   command.speed=" + command.speed + "command.cmd=" + command.cmd + "  command.param=" + command.param + "  level=0");
            }

            if (ret != 0) {
                BCLLog.e("sdkPTZControl return -1");
                return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
            }
        }

        return ret;
    }


    /**
     * Maps PTZ and zoom actions. 100 to 108 and 1010 keep the caller's speed; 111 to 114 are sent
     * at speed 2; anything else becomes command 100 at speed 2. The parameter is always 0. After
     * command 100 the higher-level flag is cleared.
     */
    private int onPTZControl(int action, int value, Client_PTZ_UserData userData) {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int speed = value;

        int type;
        switch (action) {
            case 1010:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
                type = action;
                break;
            case 111:
            case 112:
            case 113:
            case 114:
                type = action;
                speed = 2;
                break;
            default:
                // unknown actions fall back to the stop command at low speed
                type = 100;
                speed = 2;
                break;
        }

        int result = PTZControl(type, speed, 0, userData);

        if (type == 100) {
            higherLevelUserExists = false;
        }

        return result;


    }

    @Override
    public int controlPTZ(int action, int value) {

        if (realPlayActive) {
            return onPTZControl(action, value, null);
        } else {
            return -1;
        }

    }

    @Override
    public int controlPTZ(int action, int value, Client_PTZ_UserData userData) {
        if (realPlayActive) {
            return onPTZControl(action, value, userData);
        } else {
            return -1;
        }
    }

    @Override
    public int controlWiper(int action) {
        return -1;
    }

    @Override
    public int controlZoom(int action, int value) {
        if (realPlayActive) {
            return onPTZControl(action, value, null);
        } else {
            return -1;
        }
    }

    @Override
    public int controlZoom(int action, int value, Client_PTZ_UserData userData) {
        if (realPlayActive) {
            return onPTZControl(action, value, userData);
        } else {
            return -1;
        }
    }

    @Override
    public int stopVoiceTalkWithoutVideo() {
        if (getTalkFd() == -1) {
            BCLLog.e("!isTalk");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_TALK.getValue();
        }

        BusinessController.getInstance().sdkStopTalk(talkFd);
        talkFd = -1;
        return 0;
    }

    @Override
    public int stopVoiceTalk() {
        if (!realPlayActive) {
            BCLLog.e("!isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (getTalkFd() == -1) {
            BCLLog.e("!isTalk");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_TALK.getValue();
        }


        BusinessController.getInstance().sdkStopTalk(talkFd);
        talkFd = -1;
        return 0;
    }

    @Override
    public int startLocalRecordWithFile(String recordFileNameWithPath) {

        if ("".equals(recordFileNameWithPath)) {
            BCLLog.e("equals(recordFileNameWithPath) null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int ret = -1;
        if (realPlayActive) {
            ret = BusinessController.getInstance().sdkStartRecord(playFd, recordFileNameWithPath);
        }

        if (playBackActive) {
            ret = BusinessController.getInstance().sdkPlaybackStartRecord(playFd, recordFileNameWithPath, 0);
        }


        if (ret == -1) {
            recording = false;
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_RECORD_FAILED.getValue();
        } else {
            recording = true;
        }


        return 0;

    }



    @Override
    public int stopLocalRecord() {
        if (playFd == -1) {
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (!recording) {
            BCLLog.e("!recordStatus");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_RECORD.getValue();
        }

        int ret = -1;

        if (realPlayActive) {
            ret = BusinessController.getInstance().sdkStopRecord(playFd);
        }

        if (playBackActive) {
            ret = BusinessController.getInstance().sdkPlaybackStopRecord(playFd);
        }


        if (ret == -1) {
            recording = true;
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_RECORD_FAILED.getValue();
        } else {
            recording = false;
        }

        return 0;
    }

    @Override
    public int updateHardPlay(int[] times) {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");

            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (!playBackActive) {
            BCLLog.e("!isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }

        if (playbackStartSeconds > 0) {
            int result = BusinessController.getInstance().sdkHardplayControl(playFd, SDKMacro.HARD_PLAYER_GET_PLAT_TIME, null, 0, times);
            if (result != -1 && times.length > 0) {
                times[0] = playbackStartSeconds + times[0] / 1000;
            }
            return result;
        } else {
            return BusinessController.getInstance().sdkHardplayControl(playFd, SDKMacro.HARD_PLAYER_BY_TIME_PLAY_TIME_EX, null, 0, times);
        }


    }

    @Override
    public int startClientPlayback(Calendar startTime, Calendar endTime, String deviceId, String filename, int iFileLocation) {
        if (surface == null) {
            BCLLog.e("surface == null");
            return -1;
        }
        if (playBackActive || realPlayActive) {
            BCLLog.e("isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }
        if (startTime == null) {
            BCLLog.e("TAG", "startTime == null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        if (endTime == null) {
            BCLLog.e("TAG", "endTime == null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        HardPlayInfo hardPlayInfo = new HardPlayInfo();
        hardPlayInfo.filename = "";
        hardPlayInfo.factory_index = decoderType;
        hardPlayInfo.m_iChannel = channelNo;
        hardPlayInfo.m_iDecodeType = decoderType;
        if (filename != null && !TextUtils.isEmpty(filename) && filename.endsWith(".mp4")) {
            hardPlayInfo.filename = filename;
            hardPlayInfo.m_iType = 2;
        } else {
            hardPlayInfo.filename = "";
            hardPlayInfo.m_iType = 1;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = format.format(startTime.getTime());
        String e = format.format(endTime.getTime());
        Client_DVR_TIME client_dvr_time = new Client_DVR_TIME(s);
        Client_DVR_TIME client_dvr_time2 = new Client_DVR_TIME(e);
        playbackStartSeconds = 0;
        hardPlayInfo.m_iStarttime = client_dvr_time;
        hardPlayInfo.m_iStoptime = client_dvr_time2;
        hardPlayInfo.m_iAlarmType = 0;
        hardPlayInfo.m_iVideoQuality = 0;
        hardPlayInfo.m_iRetransmit = 0;
        hardPlayInfo.m_iStreamType = streamType;
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(this.deviceId);
        if (baseInfo == null) {
            BCLLog.e("baseInfo == null");
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }

        hardPlayInfo.deviceId = deviceId;
        hardPlayInfo.iFileLocation = iFileLocation;
        /*将播放视频的长高坐标放入map中*/
        initDrawLineSurface(decoderType);
        int result = BusinessController.getInstance().sdkHardplayStartEx2(logonFd, 0, 1, hardPlayInfo, surface);


        if (result >= 0) {
            playBackActive = true;
            playFd = result;
            return 0;
        }
        playBackActive = false;
        return -1;

    }

    @Override
    public int closeSound() {
        if (playFd < 0) {
            return -1;
        }
        if (!soundOpen) {
            BCLLog.e("!isSoundStatus");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_OPEN_SOUND.getValue();
        }

        int ret = -1;
        if (playBackActive) {
            ret = BusinessController.getInstance().sdkHardplayControl(playFd, 8, null, 0, null);
        }

        if (realPlayActive) {
            ret = BusinessController.getInstance().sdkRealplayCloseSound(playFd);
        }


        if (ret == 0) {
            soundOpen = false;
            return 0;
        }


        return ret;
    }

    @Override
    public int capturePicture(String captureFileName) {
        if ("".equals(captureFileName)) {
            return -1;
        }

        if (decoderType == 0) {
            return TDConstants.TDMessageCode.TD_VIDEO_HW_DECODER_CAPTURE_PICTURE.getValue();
        }

        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int ret = -1;
        if (realPlayActive) {
            ret = BusinessController.getInstance().sdkRealplayCapturePic(playFd, 0, captureFileName);
        }
        if (playBackActive) {
            ret = BusinessController.getInstance().sdkHardplayCapturePic(playFd, 0, captureFileName);
        }

        return ret;


    }

    @Override
    public int openSound() {

        if (playFd < 0) {
            BCLLog.e("playFd < 0");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (soundOpen) {
            BCLLog.e("isSoundStatus !");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_OPEN_SOUND.getValue();
        }

        int ret = -1;
        if (playBackActive) {
            BusinessController.getInstance().sdkRealplayCloseSound(playFd);
            ret = BusinessController.getInstance().sdkHardplayControl(playFd, 7, null, 0, null);

        }
        if (realPlayActive) {
            ret = BusinessController.getInstance().sdkRealplayOpenSound(playFd);
        }

        if (ret == 0) {
            soundOpen = true;
            ret = 0;
        }

        return ret;
    }

    @Override
    public long remotePlayGetRxBytesPerSec(int iFileLocation) {


        if (playFd == -1) {
            BCLLog.e("playFd == -1" + TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue());
            return -1;
        }
        if (playBackActive) {


            return BusinessController.getInstance().sdkGetRxBytesPerSec(iFileLocation, playFd);
        } else {
            BCLLog.e("!_isPlayBackPlay" + TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue());
            return -1;
        }
    }

    @Override
    public long realPlayGetRxBytesPerSec() {


        if (playFd == -1) {
            BCLLog.e("playFd == -1" + TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue());
            return -1;
        }
        if (realPlayActive) {


            return BusinessController.getInstance().sdkRealplayGetRxBytesPerSec(playFd);
        } else {
            BCLLog.e("!isPlay" + TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue());
            return -1;
        }
    }

    @Override
    public int setDDNSCruise(int nPresetNum, boolean open) {
        Client_PTZ_Command command = new Client_PTZ_Command();
        command.cmd = CRUISE_ENABLE_CMD;
        if (!open) {
            command.cmd = CRUISE_DISABLE_CMD;
        }
        command.speed = 0x02;
        command.param = (nPresetNum - 1);

        if (!higherLevelUserExists) {
            int ret = BusinessController.getInstance().sdkPTZControlEx2(playFd, command, 0);
            if (ret == 0) {
                return 0;
            }
            BCLLog.e("sdkPTZControl return -1");
        }
        return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
    }

    @Override
    public void startVoiceTalkWithoutVideo(boolean isDownload, TDSDKListener.TDOpenTalkCallback talkCallback) {
        TDDeviceManage deviceManage = TDDeviceManage.getInstance();
        TDDeviceBaseInfo deviceInfo = deviceManage.getDeviceInfoByDeviceId(deviceId);
        int errorCode = 0;
        if (talkCallback == null) {
            BCLLog.e("talkCallback == null");
            errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }

        if (deviceInfo == null) {
            BCLLog.e("baseInfo == null");
            errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
            if (talkCallback != null) {
                talkCallback.onError(errorCode);
            }
            return;
        }
        logonFd = deviceInfo.getLogonFd();
        if (logonFd == -1) {
            BCLLog.e("_logonFd == -1");
            errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
        }

        if (getTalkFd() != -1) {
            BCLLog.e("isTalk");
            errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_TALK.getValue();
        }
        if (errorCode != 0) {
            if (talkCallback != null) {
                talkCallback.onError(errorCode);
            }
            return;
        }

        int type = isDownload ? talkTypeByType : talkTypeBasic;

        startTalkWithType(type, deviceInfo, talkCallback);

    }

    /**
     * The MS player has no picture stream of its own (startPicStream does nothing), so the
     * callback is only kept.
     */
    @Override
    public void setPicStreamCallBack(TDSDKListener.TDGetPicStreamCallBack callBack) {
        picStreamCallBack = callBack;
    }

    @Override
    public int startPicStream() {
        return 0;
    }

    @Override
    public int stopPicStream() {
        return 0;
    }

    @Override
    public void sendPicStreamData(FacePicInfo data) {

    }

    @Override
    public void set3DLocation(int ch, LocationConfig locationConfig, TDSDKListener.TDSet3DCallBack setLocationCallBack) {
        if (logonFd == -1) {
            BCLLog.e("logonFd == -1");
            return;
        }
        if (locationTaskId != -1) {

            BusinessController.getInstance().stopTaskEx(locationTaskId);
            locationTaskId = -1;

        }

        if (setLocationCallBack == null) {
            return;
        }
        locationTaskId = BusinessController.getInstance().sdkSetconfigEx(logonFd, ch, 71, locationConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String buf, int errorcode, int datatype) {
                // onStart fires for every notification, before the outcome. ret 0 is success; -2
                // reports -1; -1 or any other value reports the SDK's last error code. A body
                // without ret reports nothing further, and a JSON parse error is only printed. An
                // empty body reports the last error code.
                setLocationCallBack.onStart();
                if (buf != null && !buf.equals("")) {
                    try {
                        JSONObject json = new JSONObject(buf);
                        if (json.has("ret")) {
                            int ret = json.getInt("ret");
                            if (ret == 0) {
                                setLocationCallBack.onSuccess();
                            } else if (ret == -1) {
                                int errnum = BusinessController.getInstance().getLastErrorCode();
                                setLocationCallBack.onError(errnum);

                            } else if (ret == -2) {
                                setLocationCallBack.onError(-1);

                            } else {
                                int errnum = BusinessController.getInstance().getLastErrorCode();
                                setLocationCallBack.onError(errnum);

                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    int errnum = BusinessController.getInstance().getLastErrorCode();
                    setLocationCallBack.onError(errnum);
                    BCLLog.e("buf == null || buf.equals('')");
                }
            }
        }));
        if (locationTaskId == -1) {
            return;
        }

        if (BusinessController.getInstance().startTask(locationTaskId) != 0) {
            BCLLog.e("startTask ! 0");
        }
    }

    @Override
    public void getPlayBackSesson(String svrId, int ch, TDSDKListener.TDGetPlayBackSessonIdCallBack getPlayBackSessonIdCallBack) {

    }

    @Override
    public void setConnectProgressListener(TDSDKListener.TDConnectProgressCallBack connectProgressCallBack) {

    }

    @Override
    public void setShowConnectProgress(boolean isShowConnectProgress) {

    }

    @Override
    public void setPlayBackStatus(int status) {
        playBackState = status;
    }


    @Override
    public void findPlaybackFileList(Calendar startCalendar, Calendar endCalendar, int fileType, int iFileLocation, TDSDKListener.TDFindPlaybackFileListCallback findPlaybackFileListCallback) {
        if (startCalendar == null || endCalendar == null || findPlaybackFileListCallback == null) {
            BCLLog.e("startTime == null || endTime == null || findPlaybackFileListCallback == null");
            return;
        }

        if (logonFd == -1) {
            BCLLog.e("logonFd == -1");
            return;
        }
        // Stream type 1 sets bit 16 and keeps the low 16 bits of the channel, e.g. channelNo 3
        // becomes 65536 | 3 = 65539. Other stream types send channelNo as is.
        int ch = streamType == 1 ? 65536 | (channelNo & 0xffff)  : channelNo;
        Client_DVR_TIME beginTime = new Client_DVR_TIME();
        Client_DVR_TIME endTime = new Client_DVR_TIME();
        long lTime = startCalendar.getTimeInMillis();
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTimeInMillis(lTime);
        // Fields are read in the default time zone. Calendar MONTH is zero-based, hence the +1.
        beginTime.day = tempCal.get(Calendar.DAY_OF_MONTH);
        beginTime.month = tempCal.get(Calendar.MONTH) + 1;
        beginTime.year = tempCal.get(Calendar.YEAR);
        beginTime.hour = tempCal.get(Calendar.HOUR_OF_DAY);
        beginTime.minute = tempCal.get(Calendar.MINUTE);
        beginTime.second = tempCal.get(Calendar.SECOND);
        lTime = endCalendar.getTimeInMillis();
        tempCal.setTimeInMillis(lTime);
        endTime.day = tempCal.get(Calendar.DAY_OF_MONTH);
        endTime.month = tempCal.get(Calendar.MONTH) + 1;
        endTime.year = tempCal.get(Calendar.YEAR);
        endTime.hour = tempCal.get(Calendar.HOUR_OF_DAY);
        endTime.minute = tempCal.get(Calendar.MINUTE);
        endTime.second = tempCal.get(Calendar.SECOND);
        if (findTaskId != -1) {
            BusinessController.getInstance().stopTaskEx(findTaskId);
            findTaskId = -1;
        }
        findTaskId = BusinessController.getInstance().sdkFindFile(logonFd, ch, 0, null, beginTime, endTime,
                messageController);
        if (findTaskId == -1) {
            return;
        }
        if (BusinessController.getInstance().startTask(findTaskId) == 0) {
            this.findPlaybackFileListCallback = findPlaybackFileListCallback;
        } else {
            BCLLog.e("startTask ! 0");
        }

    }

    @Override
    public void downloadVideo(Calendar startTime, Calendar endtime, String fileLocalIp, String deviceId, String fileName, TDSDKListener.TDDownloadVideoCallback downloadVideoCallback) {

    }

    @Override
    public void stopDownloadVideo() {

    }

    /**
     * Handles notifications from messageController; a null or empty body is ignored. For the
     * current playback search, a JSON object carries a ret code: -2 maps to others-using, -1 to
     * find-failed, and other values are ignored. A JSON array is a file list: it is parsed,
     * filtered and sorted by parseJsonToHardPlayFileList, then returned as TDHardPlayFile entries
     * with result type 2. For the PT search id, the parsed list goes to ptSdkFileCallback.
     * Exceptions report find-failed through findPlaybackFileListCallback.
     */
    @Override
    public void MessageNotify(long taskId, String buf, int errorCode, int dataType) {

        if (buf == null || buf.equals("")) {
            BCLLog.e("buf == null || buf.equals()");
            return;
        }

        try {
            if (findTaskId == taskId) {
                try {
                    // nextValue tells a status object from a file-list array before the full
                    // parse.
                    Object obj = new JSONTokener(buf).nextValue();
                    if (obj instanceof JSONObject) {
                        int ret = ((JSONObject) obj).getInt("ret");
                        if (ret == -2) {
                            findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_OTHERS_USING.getValue());
                        } else if (ret == -1) {
                            findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
                        }
                        return;
                    }

                    JSONArray jsonArray = new JSONArray(buf);
                    if (jsonArray.length() == 0) {
                        findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue());
                        return;
                    }

                    List<HardPlayFile> playlist = parseJsonToHardPlayFileList(jsonArray);


                    // The size filter can skip every entry, so a non-empty array may still yield
                    // no files.
                    if (playlist.size() == 0) {
                        findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue());
                        return;
                    }

                    List<TDHardPlayFile> tdPlaylist = new ArrayList<TDHardPlayFile>();
                    for (HardPlayFile file : playlist) {
                        TDHardPlayFile hardPlayFile = new TDHardPlayFile();


                        // Date and time strings are rejoined with a space, and
                        // TDCommon.dateToStamp turns them into milliseconds for the calendars.
                        String start = file.getM_strStartDate() + " " + file.getM_strStartTime();
                        String stop = file.getM_strStopDate() + " " + file.getM_strStopTime();
                        hardPlayFile.setStrStartTime(start);
                        hardPlayFile.setStrStopTime(stop);

                        Calendar tmpStart = Calendar.getInstance();
                        Calendar tmpStop = Calendar.getInstance();
                        tmpStart.setTimeInMillis(TDCommon.dateToStamp(start));
                        tmpStop.setTimeInMillis(TDCommon.dateToStamp(stop));

                        hardPlayFile.setCalendarStartTime(tmpStart);
                        hardPlayFile.setCalendarStopTime(tmpStop);


                        tdPlaylist.add(hardPlayFile);
                    }

                    if (tdPlaylist.size() > 0) {
                        findPlaybackFileListCallback.onSuccess(tdPlaylist, 2);
                    } else {
                        findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
                }

            } else if (taskId == ptSdkFindTaskId) {

                // This branch has no status-object check. A JSON object body fails the JSONArray
                // parse and lands in the outer catch, which reports to
                // findPlaybackFileListCallback.
                JSONArray jsonArray = new JSONArray(buf);
                List<HardPlayFile> playlist = parseJsonToHardPlayFileList(jsonArray);
                if (ptSdkFileCallback != null) {
                    ptSdkFileCallback.onSuccess(playlist);
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
            findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
        }
    }

    /**
     * Converts a search result array into HardPlayFile entries, newest start first. An entry whose
     * result_simple is 0 or absent and whose size is below 50 * 1024 = 51,200 bytes is skipped,
     * e.g. 40,000 bytes is dropped and 60,000 kept. Times are split on spaces, and the first two
     * parts become date and time. A missing key or a malformed element throws, ends the loop and
     * keeps the entries read so far.
     */
    private List<HardPlayFile> parseJsonToHardPlayFileList(JSONArray jsonArray) {
        List<HardPlayFile> playlist = new ArrayList<HardPlayFile>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                HardPlayFile file = new HardPlayFile();
                JSONObject tmp = jsonArray.optJSONObject(i);
                file.setM_iSize(tmp.getInt("size"));
                if (tmp.optInt("result_simple") == 0 && file.getM_iSize() < 50 * 1024) {
                    // 跳过
                } else {
                    file.setM_strfilename(tmp.getString("filename"));
                    file.setM_iType(tmp.getInt("filetype"));
                    file.setM_iChannel(tmp.getInt("ch"));
                    String[] timestr = tmp.getString("starttime").split("\\ ");
                    file.setM_strStartDate(timestr[0]);
                    file.setM_strStartTime(timestr[1]);
                    String[] endstr = tmp.getString("endtime").split("\\ ");
                    file.setM_strStopDate(endstr[0]);
                    file.setM_strStopTime(endstr[1]);
                    playlist.add(file);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // newest first
        Collections.sort(playlist, new Comparator<HardPlayFile>() {
            @Override
            public int compare(HardPlayFile hardPlayFile2, HardPlayFile hardPlayFile1) {
                String starttime1 = hardPlayFile1.m_strStartDate;
                String starttime2 = hardPlayFile2.m_strStartDate;
                String startTime = starttime1 + " " + hardPlayFile1.m_strStartTime;
                String startTime2 = starttime2 + " " + hardPlayFile2.m_strStartTime;
                Timestamp it1 = Timestamp.valueOf(startTime);
                Timestamp it2 = Timestamp.valueOf(startTime2);
                return it1.compareTo(it2);
            }
        });

        return playlist;
    }

    /**
     * Callback for ptSdkFindFileEx results. It is replaced on each call and used by the listener
     * created there.
     */
    public TDSDKListener.TDGetPTSDKFileCallBack ptSdkFileCallback;
    /**
     * Task id of the current ptSdkFindFileEx search. It is 0 until the first search and becomes -1
     * when creation fails or destroy stops it.
     */
    public long ptSdkFindTaskId;

    @Override
    public void ptSdkFindFileEx(Client_DVR_TIME startTime, Client_DVR_TIME stopTime, String devId, int ch, int dataType, LogonHostInfo logonHostInfo, TDSDKListener.TDGetPTSDKFileCallBack getPTSDKFileCallBack, int fileLocation) {
        BusinessController.getInstance().stopTaskEx(ptSdkFindTaskId);
        FileInfo fileInfo = new FileInfo();
        fileInfo.startTime = startTime;
        fileInfo.endTime = stopTime;
        fileInfo.ch = ch;
        fileInfo.dataType = dataType;
        fileInfo.fileType = 0;
        fileInfo.size = 0;
        fileInfo.cardNum = "";
        fileInfo.devId = devId;
        fileInfo.fileName = "";
        fileInfo.fileLocation = fileLocation;
        this.ptSdkFileCallback = getPTSDKFileCallBack;
        ptSdkFindTaskId = TDEasyBusinessController.getInstance().ptSdkFindFileEx(logonFd, fileInfo,
                logonHostInfo,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskId, String buf, int errorCode, int dataType) {
                        // The listener stops its task on the first notification. A status object
                        // with ret -2 is dropped. Any other object, or one without ret, fails the
                        // array parse and reports -1. An empty array reports success with an empty
                        // list.
                        BusinessController.getInstance().stopTaskEx(taskId);

                        try {
                            JSONTokener jsonTokener = new JSONTokener(buf);
                            Object obj = jsonTokener.nextValue();
                            if (obj instanceof JSONObject) {
                                JSONObject object = (JSONObject) obj;
                                int ret = object.getInt("ret");

                                if (ret == -2) {
                                    return;
                                }

                            }


                            JSONArray jsonArray = new JSONArray(buf);
                            if (jsonArray.length() == 0) {
                                ptSdkFileCallback.onSuccess(Collections.emptyList());
                                return;
                            }
                            List<HardPlayFile> playlist = parseJsonToHardPlayFileList(jsonArray);
                            ptSdkFileCallback.onSuccess(playlist);


                        } catch (JSONException e) {
                            e.printStackTrace();
                            ptSdkFileCallback.onError(-1);
                        }


                    }
                }));
        if (ptSdkFindTaskId == -1) {
            ptSdkFileCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(ptSdkFindTaskId) != 0) {
            ptSdkFileCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void playBackVideoDecrypt(Calendar startCalendar, Calendar endCalendar, String password) {

    }

    @Override
    public void playBackVideoDecryptByFile(Calendar calendar, Calendar endCalendar, long fileSize, String password) {

    }

    @Override
    public boolean sdkLocalPlayVideoDecryptWithPwd(String pwd) {
        if (pwd == null || "".equals(pwd)) {
            BCLLog.e("pwd == null");
            return false;
        }

        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        logonFd = baseInfo.getLogonFd();
        if (logonFd == -1) {
            BCLLog.e("logonFd == -1");
            return false;
        }

        long sdkCode = -1;
        if (playFd != -1) {
            sdkCode = BusinessController.getInstance().sdkLocalPlayVideoDecrypt(playFd, pwd);
        } else {
            BCLLog.e("playFd == -1");
            return false;
        }


        return sdkCode == 0;
    }

    /**
     * Returns the overlay's SurfaceViewEx. Without an overlay it logs and returns an unregistered
     * entry, so flags set on it have no effect.
     */
    private SurfaceViewEx getDrawLineSurfaceViewEx() {
        if (drawLineSurface == null) {
            BCLLog.e("surface_top_draw == null");
            return new SurfaceViewEx();
        }
        return BusinessController.getInstance().getSurfaceViewEx(drawLineSurface.getId());
    }

    /**
     * The video SurfaceViewEx entry, and the overlay's when there is one, must already be
     * registered. The flag is set on both before the SDK call.
     */
    @Override
    public int isVideoAuto(boolean bAuto) {
        if (!realPlayActive) {
            return -1;
        }

        SurfaceViewEx surfaceViewEx = getDrawLineSurfaceViewEx();
        SurfaceViewEx oldsurfaceViewEx = BusinessController.getInstance().getSurfaceViewEx(surface.getId());
        surfaceViewEx.setOpenSmartLine(bAuto);
        surfaceViewEx.setIllegalAreaLine(bAuto);
        oldsurfaceViewEx.setOpenSmartLine(bAuto);
        oldsurfaceViewEx.setIllegalAreaLine(bAuto);
        // Returns the result of setVideoAuto. The flags set above stay set even if the call fails.
        return BusinessController.getInstance().setVideoAuto(getPlayFd(), bAuto);
    }

    @Override
    public int isPlayBackVideoAuto(boolean bAuto) {
        if (!playBackActive) {
            return -1;
        }

        SurfaceViewEx surfaceViewEx = getDrawLineSurfaceViewEx();
        SurfaceViewEx oldsurfaceViewEx = BusinessController.getInstance().getSurfaceViewEx(surface.getId());
        surfaceViewEx.setOpenSmartLine(bAuto);
        surfaceViewEx.setIllegalAreaLine(bAuto);
        oldsurfaceViewEx.setOpenSmartLine(bAuto);
        oldsurfaceViewEx.setIllegalAreaLine(bAuto);
        return BusinessController.getInstance().setVideoAuto(getPlayFd(), bAuto);
    }

    @Override
    public int isShowSmartLine(boolean show) {
        if (!realPlayActive) {
            return -1;
        }
        SurfaceViewEx surfaceViewEx = getDrawLineSurfaceViewEx();
        SurfaceViewEx oldsurfaceViewEx = BusinessController.getInstance().getSurfaceViewEx(surface.getId());
        surfaceViewEx.setOpenSmartLine(show);
        surfaceViewEx.setIllegalAreaLine(show);
        oldsurfaceViewEx.setOpenSmartLine(show);
        oldsurfaceViewEx.setIllegalAreaLine(show);
        return BusinessController.getInstance().setSmartLine(getPlayFd(), show);
    }

    @Override
    public int isShowPlayBackSmartLine(boolean show) {
        if (!playBackActive) {
            return -1;
        }

        SurfaceViewEx surfaceViewEx = getDrawLineSurfaceViewEx();
        SurfaceViewEx oldsurfaceViewEx = BusinessController.getInstance().getSurfaceViewEx(surface.getId());
        surfaceViewEx.setOpenSmartLine(show);
        surfaceViewEx.setIllegalAreaLine(show);
        oldsurfaceViewEx.setOpenSmartLine(show);
        oldsurfaceViewEx.setIllegalAreaLine(show);
        return BusinessController.getInstance().setSmartLine(getPlayFd(), show);

    }

    @Override
    public boolean videoDecrypt(String videoDecryptPwd, TDSDKListener.TDRealPlayDecryptCallBack tdRealPlayDecryptCallBack) {
        if (videoDecryptPwd == null || "".equals(videoDecryptPwd)) {
            BCLLog.e("pwd == null");
            return false;
        }

        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        logonFd = baseInfo.getLogonFd();
        if (logonFd == -1) {
            BCLLog.e("logonFd == -1");
            return false;
        }

        int sdkCode = -1;
        if (playFd != -1) {
            sdkCode = BusinessController.getInstance().sdkVideoDecrypt(playFd, videoDecryptPwd);
        } else {
            BCLLog.e("playFd == -1");
            return false;
        }

        if (sdkCode == 0) {
            tdRealPlayDecryptCallBack.onSuccess(true);
        } else {
            tdRealPlayDecryptCallBack.onSuccess(false);
        }

        return true;
    }

    @Override
    public int startHlsPlayWithFileName(Calendar calendar, String hlsURL, long offset) {
        return 0;
    }

    @Override
    public void refreshSufaceView() {
        if (surface != null) {
            surface.setVisibility(View.GONE);
            surface.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPlayerContentMode(int huaMianAuto) {


    }
}
