/*
 * Drives one video player bound to one device channel: live view, recorded playback, sound,
 * two-way talk, local recording, snapshots, PTZ and preset commands, and recorded-file searches,
 * all by calling the BusinessController singleton with handles it keeps. Live view and playback
 * share one playFd, and the isPlay and isPlayBackPlay flags say which mode owns it. Most methods
 * check those flags first and return a TDConstants message code without touching the SDK.
 * initWithFatherView must run before the first start, because each start adds a translucent
 * overlay to the container and registers it with the controller under the video surface's id.
 * Asynchronous results come back by fd through MessageNotify for searches, and through
 * sendMainMessage for play and talk events, which are forwarded as Messages to the handler given
 * by setHandler.
 */
package com.mobile.opensdk.business;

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
import com.blankj.utilcode.util.LogUtils;
import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.po.Client_PTZ_Command;
import com.mobile.common.po.Client_PTZ_UserData;
import com.mobile.common.po.HardPlayInfo;
import com.mobile.common.po.LocationConfig;
import com.mobile.common.po.LogonHostInfo;
import com.mobile.common.po.RealPlayInfo;
import com.mobile.common.po.TDHardPlayFile;
import com.mobile.common.po.TalkInfo;
import com.mobile.common.vo.FileInfo;
import com.mobile.common.vo.HardPlayFile;
import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.common.TDCommon;
import com.mobile.opensdk.common.macro.SDKMacro;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.TDEasyBusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;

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
 * Implements the per-player contract of TDBasePlayerInfo and listens to its own
 * MessageCallBackController, so SDK notifications for this player arrive in MessageNotify and
 * sendMainMessage on this instance.
 */
public class TDMSPlayerInfo extends TDBasePlayerInfo implements MessageCallBackController.MessageCallBackControllerListener {

    /**
     * Identity is fixed at construction except for streamType, which setVideoStream can change.
     * streamType is copied into each start request, and it also switches the channel encoding used
     * in findPlaybackFileList.
     */
    private String playerId;
    private String deviceId;
    private int channelNo;
    private int streamType;

    /**
     * The video surface. initWithFatherView gives it the container's id, and that id is both the
     * key of the SurfaceViewEx registered with BusinessController and the window handle passed for
     * live play.
     */
    private SurfaceView surface;
    /**
     * Translucent overlay, created lazily on the first start and reused afterwards. It is stored
     * in the SurfaceViewEx so lines can be drawn over the video.
     */
    private SurfaceView surface_top_draw;

    /**
     * Listener shared by playback file searches. Notifications arrive in MessageNotify and are
     * told apart by comparing their fd with getHardPlayFileListFd and mSdkFindFileEx.
     */
    private MessageCallBackController messageCallBack = new MessageCallBackController();

    /**
     * Task handle of the running playback file search. A new search stops the old task first, and
     * destroy stops it as well.
     */
    private long getHardPlayFileListFd;
    /**
     * Stream handle shared by live view and playback; -1 means nothing is playing. Most status and
     * control methods test it before anything else.
     */
    private int playFd = -1;
    /**
     * The two mode flags are kept exclusive, because each start method refuses while either one is
     * set.
     */
    private boolean isPlay = false;
    private boolean isPlayBackPlay = false;
    private int logonFd = -1;
    /**
     * Decoder selection copied into each start request. capturePicture refuses to run while it is
     * 0.
     */
    private int decoderType = 1;
    /**
     * Talk session handle, -1 when no talk is open. It is set as soon as talk is requested, before
     * the device confirms the session.
     */
    private int talkFd = -1;
    private boolean recordStatus = false;
    private boolean isShowSmartLine;
    /**
     * While set, every PTZ path returns early. It is cleared only after a command that resolves to
     * 100 in onPTZControl or onPreSetting.
     */
    private boolean isHaveHigherLevelUser = false;
    /**
     * Playback state as pause and resume use it: 1 after the first-frame event or a resume, 2
     * after a pause, and 0 after a stop.
     */
    private int playBackStatus;
    private boolean isSoundStatus = false;
    private boolean blTalkIntercom = false;
    /**
     * Compared with 0 in the PTZ paths to decide whether speed levels are remapped. It starts at
     * -1.
     */
    private int iConnType = -1;
    private long mSdkFindFileEx;
    /**
     * Selectors for startTalkWithType. Talking to the whole device sends channel -1; talking to
     * the channel sends channelNo.
     */
    private int TDTalkToNVR = 1;
    private int TDTalkToChannel = 2;
    /**
     * Saved by startTalkWithType so that the talk outcome events handled in sendMainMessage can
     * reach the caller.
     */
    private TDSDKListener.TDOpenTalkCallback openTalkCallback;
    private TDSDKListener.TDFindPlaybackFileListCallback findPlaybackFileListCallback;
    private TDSDKListener.TDGetPTSDKFileCallBack mTDGetPTSDKFileCallBack;
    /**
     * Handle of the pending 3D location configuration task. A new request stops the previous one.
     */
    private long mSet3dFd;
    /**
     * Command codes that setDDNSCruise sends to start or stop a cruise.
     */
    private static final int PTZ_CMD_CALL_CRUISE = 121;
    private static final int PTZ_CMD_STOP_CRUISE = 123;
    private FrameLayout contentView;
    /**
     * Receives the event Messages built in sendMainMessage. Without a handler, those events are
     * dropped.
     */
    private Handler playerHandler;


    /**
     * Registering this instance as the listener of messageCallBack routes file search results to
     * MessageNotify here.
     */
    public TDMSPlayerInfo(String playerId, String deviceId, int channelNo, int streamType) {
        this.playerId = playerId;
        this.deviceId = deviceId;
        this.channelNo = channelNo;
        this.streamType = streamType;
        messageCallBack.setOnRefreshListener(this);

    }

    @Override
    public boolean initWithFatherView(FrameLayout contentView) {
        this.contentView = contentView;
        SurfaceView surfaceView;
        if (surface == null) {
            surfaceView = new SurfaceView(this.contentView.getContext());
            surfaceView.setId(this.contentView.getId());
            surfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.surface = surfaceView;

            // Rounds one density-independent pixel to device pixels. For example, density 2.75
            // gives 2.75 + 0.5 = 3.25, which the cast truncates to 3 pixels of padding on each
            // side.
            int border = (int) (1 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            this.contentView.setPadding(border, border, border, border);
            // Earlier children are removed so that the video surface is the only child until a
            // start adds the overlay in front of it at index 0.
            this.contentView.removeAllViews();
            this.contentView.addView(surfaceView);
        }
        return true;
    }

    @Override
    public String getPlayerId() {
        return playerId;
    }

    @Override
    public int getStreamType() {
        return streamType;
    }

    @Override
    public int getDecoderType() {
        return decoderType;
    }

    @Override
    public SurfaceView getSurface() {
        return surface;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public int getPlayFd() {
        return playFd;
    }

    @Override
    public int getTalkFd() {
        return talkFd;
    }

    @Override
    public void setLogonFd(int logonFd) {
        this.logonFd = logonFd;
    }

    @Override
    public void setHandler(Handler playerHandler) {
        this.playerHandler = playerHandler;
    }

    @Override
    public boolean setSurfaceView(SurfaceView surface) {
        // A rejected surface leaves the current one in place. Whether a surface can be used is
        // decided by TDPlayerManage.
        if (!TDPlayerManage.getInstance().checkSurfaceViewCanUse(surface)) {
            L.e("!TDPlayerManage.getInstance().checkSurfaceViewCanUse(surface)");
            return false;
        }
        this.surface = surface;
        return true;
    }

    @Override
    public void setVideoStream(int streamType) {
        this.streamType=streamType;
    }

    @Override
    public void setPlayBackStatus(int playBackStatus) {
        this.playBackStatus=playBackStatus;
    }

    @Override
    public int startRealPlay() {
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        if (baseInfo == null) {
            L.e("baseInfo == null");
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        if (isPlayBackPlay) {
            L.e("\u5f53\u524d\u6b63\u5728\u64ad\u653e\u8fdc\u7a0b\u56de\u653e");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_PLAYBACK_ISPLAY.getValue();
        }
        if (isPlay) {
            L.e("isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_PLAY.getValue();
        }

        RealPlayInfo realPlayInfo = new RealPlayInfo();
        realPlayInfo.m_iDecode_type = decoderType;
        realPlayInfo.factory_index = decoderType;
        realPlayInfo.m_iStream_type = streamType;
        // The surface id serves as the window handle. It matches the key under which
        // initDrawLineSurface stores the SurfaceViewEx.
        realPlayInfo.m_lHwnd = surface.getId();
        realPlayInfo.m_iChannel = channelNo;
        realPlayInfo.m_count = 0;
        // The overlay and its SurfaceViewEx are registered before the SDK start call, so they are
        // already in place when the stream begins.
        initDrawLineSurface(realPlayInfo);
        int fd = BusinessController.getInstance().sdkRealplayStart(logonFd, realPlayInfo, surface);
        LogUtils.d(fd);
        if (fd == -1) {
            return -1;
        }
        playFd = fd;
        isPlay = true;
        return 0;
    }

    /**
     * Creates the overlay once, then registers a SurfaceViewEx for the video surface with zoom
     * off, origin 0,0 and the request's decoder type. If the controller already holds a
     * SurfaceViewEx for that id, it is reused. Needs contentView, so initWithFatherView must have
     * run first.
     */
    private void initDrawLineSurface(RealPlayInfo realPlayInfo) {
        if (surface_top_draw == null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            SurfaceView surface_topdraw = new SurfaceView(contentView.getContext());
            surface_topdraw.setId(View.generateViewId());
            surface_topdraw.setLayoutParams(layoutParams);
            // Media-overlay ordering puts this surface above the video SurfaceView, and the
            // translucent pixel format lets the video show through.
            surface_topdraw.setZOrderMediaOverlay(true);
            surface_topdraw.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            this.surface_top_draw = surface_topdraw;
            // Inserting at index 0 makes the overlay the first child of the container.
            contentView.addView(surface_top_draw, 0);
        }
        SurfaceViewEx surfaceViewEx = BusinessController.getInstance().getSurfaceViewEx(surface.getId());
        if (surfaceViewEx == null) {
            surfaceViewEx = new SurfaceViewEx();
        }
        surfaceViewEx.setOpenZoom(false);
        surfaceViewEx.setSurface_top_draw(surface_top_draw);
        surfaceViewEx.setX(0);
        surfaceViewEx.setY(0);

        // The layout params hold MATCH_PARENT, so width and height are stored as that constant
        // (-1), not as pixel sizes.
        surfaceViewEx.setWidth(surface_top_draw.getLayoutParams().width);
        surfaceViewEx.setHeight(surface_top_draw.getLayoutParams().height);
        surfaceViewEx.setCount(0);
        surfaceViewEx.setIndex(0);
        surfaceViewEx.setDecodeType(realPlayInfo.factory_index);

        BusinessController.getInstance().setSurfaceView(surface.getId(), surfaceViewEx);
    }

    /**
     * Same set-up as the live-view overload, except that the decoder type is taken from the
     * playback request.
     */
    private void initDrawLineSurface(HardPlayInfo hardPlayInfo) {
        if (surface_top_draw == null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            SurfaceView surface_topdraw = new SurfaceView(contentView.getContext());
            surface_topdraw.setId(View.generateViewId());
            surface_topdraw.setLayoutParams(layoutParams);
            surface_topdraw.setZOrderMediaOverlay(true);
            surface_topdraw.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            this.surface_top_draw = surface_topdraw;
            contentView.addView(surface_top_draw, 0);
        }
        SurfaceViewEx surfaceViewEx = BusinessController.getInstance().getSurfaceViewEx(surface.getId());
        if (surfaceViewEx == null) {
            surfaceViewEx = new SurfaceViewEx();
        }
        surfaceViewEx.setOpenZoom(false);
        surfaceViewEx.setSurface_top_draw(surface_top_draw);
        surfaceViewEx.setX(0);
        surfaceViewEx.setY(0);

        surfaceViewEx.setWidth(surface_top_draw.getLayoutParams().width);
        surfaceViewEx.setHeight(surface_top_draw.getLayoutParams().height);
        surfaceViewEx.setCount(0);
        surfaceViewEx.setIndex(0);
        surfaceViewEx.setDecodeType(hardPlayInfo.factory_index);

        BusinessController.getInstance().setSurfaceView(surface.getId(), surfaceViewEx);
    }

    @Override
    public int stopRealPlay() {
        if (isPlayBackPlay) {
            L.e("isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_PLAYBACK.getValue();
        }

        if (!isPlay) {
            L.e("!isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        //如果此时属于打开声音状态
        closeSound();

        //如果此时正在对讲
        if (getTalkFd() != -1) {
            stopVoiceTalk();
        }

        if (recordStatus) {
            stopLocalRecord();
        }

        int ret = BusinessController.getInstance().sdkRealplayStop(playFd);

        // On a negative result, the handle and flag stay set so the caller can retry the stop.
        if (ret >= 0) {
            isPlay = false;
            playFd = -1;
            return ret;
        } else {
            return -1;
        }
    }

    @Override
    public int openSound() {
        if (playFd < 0) {
            L.e("playFd < 0");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (isSoundStatus) {
            L.e("isSoundStatus !");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_OPEN_SOUND.getValue();
        }
        int ret = -1;
        if (isPlayBackPlay) {

            BusinessController.getInstance().sdkRealplayCloseSound(playFd);

            ret = BusinessController.getInstance().sdkHardplayControl(playFd, 7, null, 0, null);
        }
        if (isPlay) {
            ret = BusinessController.getInstance().sdkRealplayOpenSound(playFd);
        }
        if (ret == 0) {
            isSoundStatus = true;
            ret = 0;
        }
        return ret;
    }

    @Override
    public int closeSound() {
        int ret = -1;
        if (playFd < 0) {
            return ret;
        }
        if (!isSoundStatus) {
            L.e("!isSoundStatus");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_OPEN_SOUND.getValue();
        }

        if (isPlayBackPlay) {
            ret = BusinessController.getInstance().sdkHardplayControl(playFd, 8, null, 0, null);
        }
        if (isPlay) {
            ret = BusinessController.getInstance().sdkRealplayCloseSound(playFd);
        }
        if (ret == 0) {
            isSoundStatus = false;
            ret = 0;
        }
        return ret;
    }

    @Override
    public void startVoiceTalk(boolean isChannel, TDSDKListener.TDOpenTalkCallback talkCallback) {
        int result = 0;
        if (talkCallback == null) {
            L.e("talkCallback == null");
            result = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        TDDeviceBaseInfo tdDeviceBaseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        if (tdDeviceBaseInfo == null) {
            L.e("baseInfo == null");
            result = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        } else {
            logonFd = tdDeviceBaseInfo.getLogonFd();
        }
        if (logonFd == -1) {
            L.e("_logonFd == -1");
            result = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
        }
        if (!isPlay) {
            L.e("!isPlay");
            result = TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (playFd == -1) {
            L.e("_playFd == -1");
            result = TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (getTalkFd() != -1) {
            L.e("isTalk");
            result = TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_TALK.getValue();
        }
        // Refuses when TDPlayerManage reports that a talk session already exists on some device.
        if (TDPlayerManage.getInstance().checkExistDeviceHasTalk()) {
            result = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        if (result != 0) {
            if (talkCallback != null) {
                talkCallback.onError(result);
            }
            return;
        }
        if (isChannel) {
            startTalkWithType(TDTalkToChannel, tdDeviceBaseInfo, talkCallback);
        } else {
            startTalkWithType(TDTalkToNVR, tdDeviceBaseInfo, talkCallback);
        }
    }

    @Override
    public void startVoiceTalkWithoutVideo(boolean isChannel, TDSDKListener.TDOpenTalkCallback talkCallback) {
        int result = 0;
        if (talkCallback == null) {
            L.e("talkCallback == null");
            result = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        TDDeviceBaseInfo tdDeviceBaseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        if (tdDeviceBaseInfo == null) {
            L.e("baseInfo == null");
            result = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        } else {
            logonFd = tdDeviceBaseInfo.getLogonFd();
        }
        if (logonFd == -1) {
            L.e("_logonFd == -1");
            result = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
        }
        if (getTalkFd() != -1) {
            L.e("isTalk");
            result = TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_TALK.getValue();
        }
        if (result != 0) {
            if (talkCallback != null) {
                talkCallback.onError(result);
            }
            return;
        }
        if (isChannel) {
            startTalkWithType(TDTalkToChannel, tdDeviceBaseInfo, talkCallback);
        } else {
            startTalkWithType(TDTalkToNVR, tdDeviceBaseInfo, talkCallback);
        }
    }

    /**
     * Starts talk and stores the callback. Success is not reported here; it arrives later through
     * sendMainMessage with operation type 17. A failed start call is reported at once as
     * TD_HTTPS_REQUEST_ERROR.
     */
    private void startTalkWithType(int talkType, TDDeviceBaseInfo info, TDSDKListener.TDOpenTalkCallback talkCallback) {
        int ret = 0;
        int talkRet;
        // An earlier session is stopped first. talkFd is also reset here directly, because
        // stopVoiceTalk leaves it untouched when live view is off.
        if (getTalkFd() != -1) {//源先关闭上次输出
            stopVoiceTalk();
            talkFd = -1;
        }
        int channelNo = -1;
        if (talkType == TDTalkToChannel) {
            channelNo = this.channelNo;
        }
        openTalkCallback = talkCallback;

        TalkInfo talkInfo = new TalkInfo();
        // Both capture and playback of audio are enabled for the session.
        talkInfo.factory_index = 1;
        talkInfo.m_blCapture = 1;
        talkInfo.m_blPlay = 1;
        talkRet = BusinessController.getInstance().sdkStartTalkByType(logonFd, channelNo, talkInfo, 0, null);
        if (talkRet == -1) {
            ret = TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue();
        }
        // talkFd takes the raw result, so a failed start leaves it at -1 and a later start is not
        // blocked.
        talkFd = talkRet;
        if (ret != 0) {
            talkCallback.onError(ret);
        }
    }

    @Override
    public int setVoiceTalkStatus(boolean sendVoice, boolean openVoice) {
        if (playFd == -1) {
            L.e("!isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (getTalkFd() == -1) {
            L.e("!isTalk");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_TALK.getValue();
        }
        return BusinessController.getInstance().sdkTalkControl(talkFd, sendVoice ? 1 : 0, openVoice ? 1 : 0);
    }

    /**
     * Finds the channel's authorization entry by matching getiNum against channelNo. Returns null
     * when the device has no list or no entry matches, and expects the device to be present in
     * TDDeviceManage.
     */
    private TDChannelAuth getTDChannelAuth() {
        TDDeviceBaseInfo info = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        List<TDChannelAuth> authList = info.getChannelAuthList();
        if (authList == null) {
            return null;
        }
        for (int i = 0; i < authList.size(); i++) {
            TDChannelAuth tdChannelAuth = authList.get(i);
            if (tdChannelAuth.getiNum() == channelNo) {
                return tdChannelAuth;
            }
        }
        return null;
    }

    @Override
    public int stopVoiceTalk() {
        if (!isPlay) {
            L.e("!isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (getTalkFd() == -1) {
            L.e("!isTalk");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_TALK.getValue();
        }

        BusinessController.getInstance().sdkStopTalk(talkFd);
        talkFd = -1;
        return 0;
    }

    @Override
    public int stopVoiceTalkWithoutVideo() {
        if (getTalkFd() == -1) {
            L.e("!isTalk");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_TALK.getValue();
        }

        BusinessController.getInstance().sdkStopTalk(talkFd);
        talkFd = -1;
        return 0;
    }

    @Override
    public int capturePicture(String path) {
        if ("".equals(path)) {
            return -1;
        }
        int ret = -1;
        if (decoderType == 0) {
            return TDConstants.TDMessageCode.TD_VIDEO_HW_DECODER_CAPTURE_PICTURE.getValue();
        }
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (isPlay) {
            ret = BusinessController.getInstance().sdkRealplayCapturePic(playFd, 0, path);
        }
        if (isPlayBackPlay) {
            ret = BusinessController.getInstance().sdkHardplayCapturePic(playFd, 0, path);
        }
        return ret;
    }

    @Override
    public void findPlaybackFileList(Calendar startTime, Calendar endTime, int recordVideoType, int recordMachineEventType, TDSDKListener.TDFindPlaybackFileListCallback findPlaybackFileListCallback) {
        if (startTime == null || endTime == null || findPlaybackFileListCallback == null) {
            L.e("startTime == null || endTime == null || findPlaybackFileListCallback == null");
            return;
        }

        if (logonFd == -1) {
            L.e("logonFd == -1");
            return;
        }
        int searchChannelNo = channelNo;
        // Sub-stream searches keep the low 16 bits of the channel and set bit 16. For example,
        // channel 3 becomes 0x10003 (65539).
        if (streamType == 1) {
            searchChannelNo &= 0xFFFF;
            //子码流的转换
            searchChannelNo |= 0x10000;
        }

        Client_DVR_TIME dvr_time_begin = new Client_DVR_TIME();
        Client_DVR_TIME dvr_time_end = new Client_DVR_TIME();
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(startTime.getTimeInMillis());
        dvr_time_begin.day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months count from 0, so January (0) is sent as month 1.
        dvr_time_begin.month = calendar.get(Calendar.MONTH) + 1;
        dvr_time_begin.year = calendar.get(Calendar.YEAR);
        dvr_time_begin.hour = calendar.get(Calendar.HOUR_OF_DAY);
        dvr_time_begin.minute = calendar.get(Calendar.MINUTE);
        dvr_time_begin.second = calendar.get(Calendar.SECOND);

        calendar.setTimeInMillis(endTime.getTimeInMillis());
        dvr_time_end.day = calendar.get(Calendar.DAY_OF_MONTH);
        dvr_time_end.month = calendar.get(Calendar.MONTH) + 1;
        dvr_time_end.year = calendar.get(Calendar.YEAR);
        dvr_time_end.hour = calendar.get(Calendar.HOUR_OF_DAY);
        dvr_time_end.minute = calendar.get(Calendar.MINUTE);
        dvr_time_end.second = calendar.get(Calendar.SECOND);

        // Any running search is stopped first, so only the newest search can match the fd checked
        // in MessageNotify.
        if (getHardPlayFileListFd != -1) {
            BusinessController.getInstance().stopTaskEx(getHardPlayFileListFd);
            getHardPlayFileListFd = -1;
        }
        getHardPlayFileListFd = BusinessController.getInstance().sdkFindFile(logonFd,
                searchChannelNo, 0, null, dvr_time_begin, dvr_time_end, messageCallBack);
        if (getHardPlayFileListFd == -1) {
            return;
        }
        if (BusinessController.getInstance().startTask(getHardPlayFileListFd) != 0) {
            L.e("startTask ! 0");
            return;
        }
        // The callback is stored only after the task has started; an earlier failure keeps the
        // previous callback.
        this.findPlaybackFileListCallback = findPlaybackFileListCallback;
    }

    @Override
    public void set3DLocation(int channelNo, LocationConfig locationConfig, TDSDKListener.TDSet3DCallBack tdSet3DCallBack) {
        if (logonFd == -1) {
            L.e("logonFd == -1");
            return;
        }
        if (mSet3dFd != -1) {
            BusinessController.getInstance().stopTaskEx(mSet3dFd);
            mSet3dFd = -1;
        }
        if (tdSet3DCallBack == null) {
            return;
        }
        mSet3dFd = BusinessController.getInstance().sdkSetconfigEx(logonFd, channelNo,
                71, locationConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long fd, String value, int operationType, int msgType) {
                        // onStart fires on every notification, before the reply is examined.
                        tdSet3DCallBack.onStart();
                        if (value == null || value.equals("")) {
                            int code = BusinessController.getInstance().getLastErrorCode();
                            tdSet3DCallBack.onError(code);
                            L.e("buf == null || buf.equals('')");
                            return;
                        }
                        try {
                            JSONObject obj = new JSONObject(value);
                            // ret 0 reports success, -2 reports -1, and any other value reports
                            // the controller's last error code. A reply without ret triggers only
                            // onStart.
                            if (obj.has("ret")) {
                                int ret = obj.getInt("ret");
                                if (ret == 0) {
                                    tdSet3DCallBack.onSuccess();
                                } else if (ret == -1) {
                                    int code = BusinessController.getInstance().getLastErrorCode();
                                    tdSet3DCallBack.onError(code);
                                } else if (ret == -2) {
                                    tdSet3DCallBack.onError(-1);
                                } else {
                                    int code = BusinessController.getInstance().getLastErrorCode();
                                    tdSet3DCallBack.onError(code);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
        if (mSet3dFd == -1) {
            return;
        }
        if (BusinessController.getInstance().startTask(mSet3dFd) != 0) {
            L.e("startTask ! 0");
            return;
        }
    }

    /**
     * Turns search result entries into HardPlayFile objects, newest first. An entry is skipped
     * when result_simple is 0 or absent and size is under 50 * 1024 = 51200 bytes; for example,
     * 40000 is dropped and 60000 kept. A malformed entry ends the loop, but the entries parsed
     * before it are kept.
     */
    private List<HardPlayFile> parseJsonToHardPlayFileList(JSONArray jsonArray) {
        List<HardPlayFile> hardPlayFileList = new ArrayList<>();
        try {
            JSONObject jsonobj;
            HardPlayFile hardPlayFile;
            for (int i = 0; i < jsonArray.length(); i++) {
                hardPlayFile = new HardPlayFile();
                jsonobj = jsonArray.optJSONObject(i);
                hardPlayFile.setM_iSize(jsonobj.getInt("size"));
                if (jsonobj.optInt("result_simple") == 0 && hardPlayFile.getM_iSize() < 50 * 1024) {
                    continue;
                }
                hardPlayFile.setM_strfilename(jsonobj.getString("filename"));
                hardPlayFile.setM_iType(jsonobj.getInt("filetype"));
                hardPlayFile.setM_iChannel(jsonobj.getInt("ch"));
                // starttime and endtime must be a date and a time separated by one space. A value
                // without a space throws on index 1, which ends parsing.
                String[] startTime = jsonobj.getString("starttime").split("\\ ");
                hardPlayFile.setM_strStartDate(startTime[0]);
                hardPlayFile.setM_strStartTime(startTime[1]);
                String[] endTime = jsonobj.getString("endtime").split("\\ ");
                hardPlayFile.setM_strStopDate(endTime[0]);
                hardPlayFile.setM_strStopTime(endTime[1]);
                hardPlayFileList.add(hardPlayFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Comparing timestamp2 to timestamp1 sorts by start time in descending order.
        // Timestamp.valueOf throws IllegalArgumentException for text not in yyyy-mm-dd hh:mm:ss
        // form.
        Collections.sort(hardPlayFileList, new Comparator<HardPlayFile>() {
            @Override
            public int compare(HardPlayFile o1, HardPlayFile o2) {
                String time1 = o1.m_strStartDate + " " + o1.m_strStartTime;
                String time2 = o2.m_strStartDate + " " + o2.m_strStartTime;
                Timestamp timestamp1 = Timestamp.valueOf(time1);
                Timestamp timestamp2 = Timestamp.valueOf(time2);
                return timestamp2.compareTo(timestamp1);
            }
        });
        return hardPlayFileList;
    }

    @Override
    public int startPlayback(Calendar startTime, Calendar endTime, String deviceId) {
        if (surface == null) {
            L.e("surface == null");
            return -1;
        }
        if (isPlayBackPlay) {
            L.e("isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }
        if (isPlay) {
            L.e("isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }
        if (startTime == null) {
            L.e("TAG", "startTime == null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        if (endTime == null) {
            L.e("TAG", "endTime == null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }

        HardPlayInfo hardPlayInfo = new HardPlayInfo();
        hardPlayInfo.filename = "";
        hardPlayInfo.factory_index = decoderType;
        hardPlayInfo.m_iChannel = channelNo;
        hardPlayInfo.m_iDecodeType = decoderType;

        // Times go through formatted text into Client_DVR_TIME. SimpleDateFormat renders the
        // instant from Calendar.getTime in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strStartTime = dateFormat.format(startTime.getTime());
        String strStopTime = dateFormat.format(endTime.getTime());
        Client_DVR_TIME tBeginTime = new Client_DVR_TIME(strStartTime);
        Client_DVR_TIME tStopTime = new Client_DVR_TIME(strStopTime);

        // The overlay is set up before the device lookup, so it stays in place even when the
        // lookup fails.
        initDrawLineSurface(hardPlayInfo);

        hardPlayInfo.m_iStarttime = tBeginTime;
        hardPlayInfo.m_iStoptime = tStopTime;
        hardPlayInfo.m_iType = 1;
        hardPlayInfo.m_iAlarmType = 0;
        hardPlayInfo.m_iVideoQuality = 0;
        hardPlayInfo.m_iRetransmit = 0;

        hardPlayInfo.m_iStreamType = streamType;
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(this.deviceId);
        if (baseInfo == null) {
            L.e("baseInfo == null");
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        hardPlayInfo.deviceId = deviceId;
        // The Ex2 start call receives 1 as its type argument, matching m_iType.
        int fd = BusinessController.getInstance().sdkHardplayStartEx2(logonFd, 0, 1, hardPlayInfo, surface);
        if (fd < 0) {
            isPlayBackPlay=false;
            return -1;
        } else {
            isPlayBackPlay=true;
            playFd=fd;
        }
        return 0;
    }

    @Override
    public int startPlayback(Calendar startTime, Calendar endTime, String deviceId, String cloudFileName) {

        if (surface == null) {
            L.e("surface == null");
            return -1;
        }

        if (isPlayBackPlay) {
            L.e("isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }

        if (isPlay) {
            L.e("isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }

        if (startTime == null) {
            L.e("TAG", "startTime == null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }

        if (endTime == null) {
            L.e("TAG", "endTime == null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }

        HardPlayInfo hardPlayInfo = new HardPlayInfo();
        hardPlayInfo.filename = "";
        hardPlayInfo.factory_index = decoderType;
        hardPlayInfo.m_iChannel = channelNo;
        hardPlayInfo.m_iDecodeType = decoderType;

        initDrawLineSurface(hardPlayInfo);

        // For example, clip.mp4 gives type 2 with that name, while null, empty or clip.avi give
        // type 1 with an empty name.
        if (cloudFileName == null || TextUtils.isEmpty(cloudFileName) || !cloudFileName.endsWith(".mp4")) {
            hardPlayInfo.filename = "";
            hardPlayInfo.m_iType = 1;
        } else {
            hardPlayInfo.filename = cloudFileName;
            hardPlayInfo.m_iType = 2;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strStartTime = dateFormat.format(startTime.getTime());
        String strStopTime = dateFormat.format(endTime.getTime());
        Client_DVR_TIME tBeginTime = new Client_DVR_TIME(strStartTime);
        Client_DVR_TIME tStopTime = new Client_DVR_TIME(strStopTime);

        hardPlayInfo.m_iStarttime = tBeginTime;
        hardPlayInfo.m_iStoptime = tStopTime;
        hardPlayInfo.m_iAlarmType = 0;
        hardPlayInfo.m_iVideoQuality = 0;
        hardPlayInfo.m_iRetransmit = 0;

        hardPlayInfo.m_iStreamType = streamType;
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(this.deviceId);
        if (baseInfo == null) {
            L.e("baseInfo == null");
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        hardPlayInfo.deviceId = deviceId;

        int fd = BusinessController.getInstance().sdkHardplayStartEx(logonFd, 0, hardPlayInfo.m_iType, hardPlayInfo, surface);
        if (fd < 0) {
            isPlayBackPlay =false;
            return -1;
        } else {
            isPlayBackPlay=true;
            playFd=fd;
        }
        return 0;
    }

    @Override
    public int pausePlayback() {
        if (playFd == -1) {
            return -1;
        }
        if (isPlay) {
            L.e("surface == null");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }

        if (!isPlayBackPlay) {
            L.e("!isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (playBackStatus != 1) {
            L.e("PlayBackStatus != 1");
            return -1;
        }
        int ret = BusinessController.getInstance().sdkHardplayControl(playFd, 2, null, 0, null);
        if (ret == 0) {
            playBackStatus = 2;
        }
        return ret;
    }

    @Override
    public int resumePlayback() {
        if (playFd == -1) {
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (isPlay) {
            L.e("surface == null");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }

        if (!isPlayBackPlay) {
            L.e("!isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (playBackStatus != 2) {
            L.e("PlayBackStatus != 2");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        int ret = BusinessController.getInstance().sdkHardplayControl(playFd, 1, null, 0, null);
        if (ret == 0) {
            playBackStatus = 1;
        }
        return ret;
    }

    @Override
    public int stopPlayback() {
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        //如果此时属于打开声音状态
        closeSound();

        if (!isPlayBackPlay) {
            L.e("!isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }

        if (recordStatus) {
            stopLocalRecord();
        }

        int ret = BusinessController.getInstance().sdkMSHardplayStop(playFd);
        if (ret == 0) {
            playBackStatus = 0;
            playFd = -1;
            isPlayBackPlay = false;
        } else {
            L.e("sdkHardplayStop false");
        }
        return ret;
    }

    @Override
    public int startLocalRecordWithFile(String filename) {

        if ("".equals(filename)) {
            L.e("equals(recordFileNameWithPath) null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }

        int ret = -1;

        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (isPlay) {
            ret = BusinessController.getInstance().sdkStartRecord(playFd, filename);
        }

        if (isPlayBackPlay) {
            ret = BusinessController.getInstance().sdkPlaybackStartRecord(playFd, filename, 0);
        }

        if (ret == -1) {
            recordStatus = false;
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_RECORD_FAILED.getValue();
        } else {
            recordStatus = true;
            return 0;
        }
    }

    @Override
    public int updateHardPlay(int[] updateTime) {
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (!isPlayBackPlay) {
            L.e("!isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }

        return BusinessController.getInstance().sdkHardplayControl(playFd, SDKMacro.HARD_PLAYER_BY_TIME_PLAY_TIME_EX, null, 0, updateTime);
    }

    @Override
    public int stopLocalRecord() {
        int ret = -1;

        if (playFd == -1) {
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (!recordStatus) {
            L.e("!recordStatus");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_RECORD.getValue();
        }

        if (isPlay) {
            ret = BusinessController.getInstance().sdkStopRecord(playFd);
        }
        if (isPlayBackPlay) {
            ret = BusinessController.getInstance().sdkPlaybackStopRecord(playFd);
        }

        if (ret == -1) {
            recordStatus = true;
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_RECORD_FAILED.getValue();
        } else {
            recordStatus = false;
            return 0;
        }
    }

    @Override
    public int controlPTZ(int cmd, int speed) {
        if (isPlay) {
            return onPTZControl(cmd, speed, null);
        }
        return -1;
    }

    @Override
    public int controlPTZ(int cmd, int level, int cruiseNum, Client_PTZ_UserData userData) {
        if (isPlay) {
            Client_PTZ_Command command = new Client_PTZ_Command();
            command.cmd = cmd;
            // With connection type 0, level 7 is sent as 4 and level 5 as 3; other levels pass
            // unchanged.
            if (iConnType == 0) {
                switch (level) {
                    case 7:
                        level = 4;
                        break;
                    case 5:
                        level = 3;
                        break;
                }
            }
            command.speed = level;
            command.param = cruiseNum;
            int ret = -1;
            if (isHaveHigherLevelUser) {
                L.e("isHaveHigherLevelUser");
                return TDConstants.TDMessageCode.TD_DEVICE_PTZ_LOWER.getValue();
            }
            if (cmd == 100) {
                // Command 100 is sent three times, and only the last result is kept.
                for (int count = 0; count < 3; count++) {
                    ret = BusinessController.getInstance().sdkPTZControlEx2(playFd, command, 0);
                    L.e("QQQ   command.speed=" + command.speed + "command.cmd=" + command.cmd + "  command.param=" + command.param + "  level=" + 0);
                }
            } else {
                ret = BusinessController.getInstance().sdkPTZControlEx2(playFd, command, 0);
                L.e("QQQ   command.speed=" + command.speed + "command.cmd=" + command.cmd + "  command.param=" + command.param + "  level=" + 0);
            }
            if (ret != 0) {
                L.e("sdkPTZControl return -1");
                ret = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
            }
            return ret;
        }
        return -1;
    }

    @Override
    public int controlZoom(int cmd, int level) {
        if (isPlay) {
            return onPTZControl(cmd, level, null);
        }
        return -1;
    }

    @Override
    public int controlPTZ(int cmd, int level, Client_PTZ_UserData userData) {
        if (isPlay) {
            return onPTZControl(cmd, level, userData);
        }
        return -1;
    }

    @Override
    public int controlZoom(int cmd, int level, Client_PTZ_UserData userData) {
        if (isPlay) {
            return onPTZControl(cmd, level, userData);
        }
        return -1;
    }

    @Override
    public int controlPreset(int cmd, int level, int preset) {
        if (isPlay) {
            return onPreSetting(cmd, level, preset);
        }
        return -1;
    }

    /**
     * Normalises the command. 100 to 108 and 1010 pass with the caller's level; 111 to 114 pass
     * with level forced to 2; any other value becomes 100 at level 2, so 999 is sent as 100. After
     * a 100, the higher-level-user block is cleared.
     */
    private int onPTZControl(int cmd, int level, Client_PTZ_UserData userData) {
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        int ptzCmd;
        switch (cmd) {
            case 1010:
                ptzCmd = 1010;
                break;
            case 100:
                ptzCmd = 100;
                break;
            case 101:
                ptzCmd = 101;
                break;
            case 102:
                ptzCmd = 102;
                break;
            case 103:
                ptzCmd = 103;
                break;
            case 104:
                ptzCmd = 104;
                break;
            case 105:
                ptzCmd = 105;
                break;
            case 106:
                ptzCmd = 106;
                break;
            case 107:
                ptzCmd = 107;
                break;
            case 108:
                ptzCmd = 108;
                break;
            case 111:
                ptzCmd = 111;
                level = 2;
                break;
            case 112:
                ptzCmd = 112;
                level = 2;
                break;
            case 113:
                ptzCmd = 113;
                level = 2;
                break;
            case 114:
                ptzCmd = 114;
                level = 2;
                break;
            default:
                level = 2;
                ptzCmd = 100;
                break;
        }

        int ret = PTZControl(ptzCmd, level, 0, userData);
        if(ptzCmd==100){
            isHaveHigherLevelUser =false;
        }
        return ret;
    }

    /**
     * Builds the command and sends it through Ex2 when there is no userData, or through Ex3 with
     * userData serialized to JSON by Gson. Any nonzero SDK result becomes TD_DEFAULT_ERROR.
     */
    private int PTZControl(int ptzCmd, int level, int cruiseNum, Client_PTZ_UserData userData) {
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        Client_PTZ_Command command = new Client_PTZ_Command();
        command.cmd = ptzCmd;
        // Worked example: with iConnType 0 and level 7, the command goes out with speed 4.
        if (iConnType == 0) {
            switch (level) {
                case 7:
                    level = 4;
                    break;
                case 5:
                    level = 3;
                    break;
            }
        }
        command.speed = level;
        command.param = cruiseNum;
        int ret = -1;
        if (isHaveHigherLevelUser) {
            L.e("isHaveHigherLevelUser");
            return TDConstants.TDMessageCode.TD_DEVICE_PTZ_LOWER.getValue();
        }
        // Both branches send command 100 three times and keep the last result.
        if (userData == null) {
            if (ptzCmd == 100) {
                for (int count = 0; count < 3; count++) {
                    ret = BusinessController.getInstance().sdkPTZControlEx2(playFd, command, 0);
                    L.e("QQQ   command.speed=" + command.speed + "command.cmd=" + command.cmd + "  command.param=" + command.param + "  level=" + 0);
                }
            } else {
                ret = BusinessController.getInstance().sdkPTZControlEx2(playFd, command, 0);
                L.e("QQQ   command.speed=" + command.speed + "command.cmd=" + command.cmd + "  command.param=" + command.param + "  level=" + 0);
            }
            if (ret != 0) {
                L.e("sdkPTZControl return -1");
                ret = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
            }
        } else {
           String uerData =GsonUtils.toJson(userData);

            command.userData = uerData;
            if (ptzCmd == 100) {
                for (int count = 0; count < 3; count++) {
                    ret = BusinessController.getInstance().sdkPTZControlEx3(playFd, command, 0);
                    L.e("QQQ   command.speed=" + command.speed + "command.cmd=" + command.cmd + "  command.param=" + command.param + "  level=" + 0);
                }
            } else {
                ret = BusinessController.getInstance().sdkPTZControlEx3(playFd, command, 0);
                L.e("QQQ   command.speed=" + command.speed + "command.cmd=" + command.cmd + "  command.param=" + command.param + "  level=" + 0);
            }
            if (ret != 0) {
                L.e("sdkPTZControl return -1");
                ret = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
            }
        }
        return ret;
    }


    /**
     * Commands 115, 116 and 100 keep the caller's level; anything else becomes 100 at level 2. The
     * preset number travels as command.param through PTZControl's cruiseNum.
     */
    private int onPreSetting(int cmd, int level, int preset) {

        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int ret;
        int ptzCmd;
        switch (cmd) {
            case 115:
                ptzCmd = 115;
                break;
            case 116:
                ptzCmd = 116;
                break;
            case 100:
                ptzCmd = 100;
                break;
            default:
                ptzCmd = 100;
                level = 2;
                break;
        }

        ret = PTZControl(ptzCmd, level, preset, null);

        if (ptzCmd == 100) {
            isHaveHigherLevelUser = false;
        }
        return ret;
    }

    @Override
    public void MessageNotify(long fd, String buf, int nParam1, int nParam2) {
        if (buf == null || buf.equals("")) {
            L.e("buf == null || buf.equals()");
            return;
        }
        try {
            //查询返回
            if (getHardPlayFileListFd == fd) {
                Object json;
                try {
                    json = new JSONTokener(buf).nextValue();
                    if (json instanceof JSONObject) {
                        JSONObject jsonObj = (JSONObject) json;
                        int iRet = jsonObj.getInt("ret");
                        if (iRet == -2) {
                            findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_OTHERS_USING.getValue());
                        } else if (iRet == -1) {
                            findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
                        }
                        return;
                    }
                    JSONArray jsonArray = new JSONArray(buf);
                    if (jsonArray.length() == 0) {
                        findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue());
                        return;
                    }

                    List<HardPlayFile> hardPlayFileList = parseJsonToHardPlayFileList(jsonArray);


                    if (hardPlayFileList.size() == 0) {
                        findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue());
                        return;
                    }
                    List<TDHardPlayFile> playFileList = new ArrayList<>();
                    for (HardPlayFile hardPlayFile : hardPlayFileList) {
                        TDHardPlayFile tdHardPlayFile = new TDHardPlayFile();
                        String startTime=hardPlayFile.getM_strStartDate()+" "+hardPlayFile.getM_strStartTime();
                        String stopTime=hardPlayFile.getM_strStopDate()+" "+hardPlayFile.getM_strStopTime();
                        tdHardPlayFile.setStrStartTime(startTime);
                        tdHardPlayFile.setStrStopTime(stopTime);
                        Calendar cstartTime = Calendar.getInstance();
                        // TDCommon.dateToStamp turns the joined date and time text into
                        // milliseconds for the Calendar fields.
                        cstartTime.setTimeInMillis(TDCommon.dateToStamp(startTime));
                        Calendar cstopTime = Calendar.getInstance();
                        cstopTime.setTimeInMillis(TDCommon.dateToStamp(stopTime));
                        tdHardPlayFile.setCalendarStartTime(cstartTime);
                        tdHardPlayFile.setCalendarStopTime(cstopTime);
                        playFileList.add(tdHardPlayFile);
                    }
                    if (playFileList.size() > 0) {
                        findPlaybackFileListCallback.onSuccess(playFileList);
                    } else {
                        findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
                    return;
                }
            } else if (fd == mSdkFindFileEx) {
                JSONArray mFileArray = new JSONArray(buf);
                List<HardPlayFile> mFileList = parseJsonToHardPlayFileList(mFileArray);
                if (mTDGetPTSDKFileCallBack != null) {
                    mTDGetPTSDKFileCallBack.onSuccess(mFileList);
                }
            }
        } catch (Exception e) {
            // Errors outside the inner try, such as an unparsable array for mSdkFindFileEx, are
            // reported through findPlaybackFileListCallback.
            e.printStackTrace();
            findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
        }
    }

    @Override
    public void sendMainMessage(int operationType, String buf, int nParam1) {
        if (playerHandler == null) {
            L.e("playerHandler == null)");
            return;
        }
        Message message = null;
        switch (operationType) {
            case 14:
                message = new Message();
                message.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_STOP.getValue();
                message.obj = playerId;
                playerHandler.sendMessage(message);
                break;
            case 21:
                message = new Message();
                message.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_FRONT_NO_VIDEO.getValue();
                message.obj = playerId;
                playerHandler.sendMessage(message);
                break;
            case 30:
                message = new Message();
                message.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_MAX_COUNT.getValue();
                message.obj = playerId;
                playerHandler.sendMessage(message);
                break;
            case 23:
                message = new Message();
                message.what = TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue();
                message.obj = playerId;
                playerHandler.sendMessage(message);
                break;
            case 18:
                int value;
                if (buf == null || "".equals(buf)) {
                    value = TDConstants.TDMessageCode.TD_VIDEO_START_TALK_FAILED.getValue();
                } else {
                    // buf values 486 and 406 map to TDDeviceLogonBusy. Any other text, or an empty
                    // buf, gives TD_VIDEO_START_TALK_FAILED.
                    if ("486".equals(buf) || "406".equals(buf)) {
                        value = TDConstants.TDDeviceLogonStatus.TDDeviceLogonBusy.getValue();
                    } else {
                        value = TDConstants.TDMessageCode.TD_VIDEO_START_TALK_FAILED.getValue();
                    }
                }
                openTalkCallback.onError(value);
                message = new Message();
                message.what = value;
                message.obj = playerId;
                playerHandler.sendMessage(message);

                // The failed session is closed and talkFd reset, so a new talk start is not
                // blocked.
                if (talkFd != -1) {
                    BusinessController.getInstance().sdkStopTalk(talkFd);
                }
                talkFd = -1;
                break;
            case 63:

                message = new Message();
                message.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_PLAY_OVER.getValue();
                message.obj = playerId;
                playerHandler.sendMessage(message);

                break;
            case 57:

                message = new Message();
                message.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_FILE_NOT_EXIST.getValue();
                message.obj = playerId;
                playerHandler.sendMessage(message);

                break;
            case 75:
                openTalkCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_NOT_SUPPORT_TALK.getValue());
                message = new Message();
                message.what = TDConstants.TDMessageCode.TD_VIDEO_NOT_SUPPORT_TALK.getValue();
                message.obj = playerId;
                playerHandler.sendMessage(message);

                if (talkFd != -1) {
                    BusinessController.getInstance().sdkStopTalk(talkFd);
                }
                talkFd = -1;
                break;
            case 41:
                // Marks playback as running, which lets pausePlayback proceed.
                playBackStatus = 1;
                message = new Message();
                message.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_FIRST_FRAME.getValue();
                message.obj = playerId;
                playerHandler.sendMessage(message);

                break;
            case 27:
                //密钥错误
                message = new Message();
                message.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_DECRYPT_FAILED.getValue();
                message.obj = playerId;
                playerHandler.sendMessage(message);
                break;
            case 26:
                //没有密钥
                message = new Message();
                message.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_ENCRYPT.getValue();
                message.obj = playerId;
                playerHandler.sendMessage(message);

                break;
            case 40:
                //点播播放第一帧
                message = new Message();
                message.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_FIRST_FRAME.getValue();
                message.obj = playerId;
                playerHandler.sendMessage(message);

                break;
            case 53:
                message = new Message();
                message.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_HW_REAL_DECODER_ERROR.getValue();
                message.obj = playerId;
                playerHandler.sendMessage(message);
                break;
            case 17:
                openTalkCallback.onSuccess();
                // On talk confirmation, sending and playing audio are both switched on, the same
                // values setVoiceTalkStatus(true, true) sends.
                BusinessController.getInstance().sdkTalkControl(talkFd, 1, 1);
                message = new Message();
                message.what = TDConstants.TDMessageCode.TD_VIDEO_START_TALK_SUCCESS.getValue();
                message.obj = playerId;
                playerHandler.sendMessage(message);

                break;
            case 54:
                message = new Message();
                message.what = TDConstants.TDMessageCode.TD_VIDEO_HW_HARD_DECODER_ERROR.getValue();
                message.obj = playerId;
                playerHandler.sendMessage(message);
                break;
        }
    }

    @Override
    public void refreshSufaceView() {
        if (surface != null) {
            surface.setVisibility(View.GONE);
            surface.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSurfaceView(int visibility) {
        if (surface != null) {
            surface.setVisibility(visibility);
        }
    }


    @Override
    public void ptSdkFindFileEx(Client_DVR_TIME beginTime, Client_DVR_TIME stopTime, String deviceId, int ch, int dataType, LogonHostInfo info, TDSDKListener.TDGetPTSDKFileCallBack findFileCallBack) {
        BusinessController.getInstance().stopTaskEx(mSdkFindFileEx);
        FileInfo fileInfo = new FileInfo();
        fileInfo.startTime = beginTime;
        fileInfo.endTime = stopTime;
        fileInfo.ch = ch;
        fileInfo.dataType = dataType;
        // Only the times, channel, data type and device id come from the caller; the other fields
        // are fixed.
        fileInfo.fileType = 0;
        fileInfo.size = 0;
        fileInfo.cardNum = "";
        fileInfo.devId = deviceId;
        fileInfo.fileName = "";

        // Stored before the request so that the listener and the error paths below can reach it.
        mTDGetPTSDKFileCallBack = findFileCallBack;
        mSdkFindFileEx = TDEasyBusinessController.getInstance().ptSdkFindFileEx(logonFd, fileInfo, info, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String value, int operationType, int msgType) {
                BusinessController.getInstance().stopTaskEx(fd);
                try {
                    Object json = new JSONTokener(value).nextValue();
                    if (json instanceof JSONObject) {
                        JSONObject jsonObj = (JSONObject) json;
                        int iRet = jsonObj.getInt("ret");
                        if (iRet == -2) {
                            return;
                        }
                    }
                    // A JSON object with any ret other than -2, or with no ret, fails to parse
                    // here and ends in onError(-1).
                    JSONArray mFileArray = new JSONArray(value);
                    if (mFileArray.length() == 0) {
                        mTDGetPTSDKFileCallBack.onSuccess(Collections.<HardPlayFile>emptyList());
                        return;
                    }
                    List<HardPlayFile> mFileList = parseJsonToHardPlayFileList(mFileArray);
                    mTDGetPTSDKFileCallBack.onSuccess(mFileList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mTDGetPTSDKFileCallBack.onError(-1);
                }
            }
        }));
        if (mSdkFindFileEx == -1) {
            mTDGetPTSDKFileCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(mSdkFindFileEx) != 0) {
            mTDGetPTSDKFileCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    @Override
    public int isShowSmartLine(boolean isShowSmartLine) {
        this.isShowSmartLine = isShowSmartLine;
        if (!isPlay) {
            return -1;
        }
        SurfaceViewEx surfaceViewEx = BusinessController.getInstance().getSurfaceViewEx(surface.getId());

        if (surfaceViewEx != null) {
            surfaceViewEx.setOpenSmartLine(isShowSmartLine);
            surfaceViewEx.setIllegalAreaLine(isShowSmartLine);
        }
        return BusinessController.getInstance().setSmartLine(getPlayFd(), isShowSmartLine);
    }

    @Override
    public int isShowPlayBackSmartLine(boolean isShowSmartLine) {
        this.isShowSmartLine = isShowSmartLine;
        if (!isPlayBackPlay) {
            return -1;
        }
        SurfaceViewEx surfaceViewEx = BusinessController.getInstance().getSurfaceViewEx(surface.getId());
        surfaceViewEx.setOpenSmartLine(isShowSmartLine);
        surfaceViewEx.setIllegalAreaLine(isShowSmartLine);
        return BusinessController.getInstance().setSmartLine(getPlayFd(), isShowSmartLine);
    }

    @Override
    public int destroy() {

        int ret = -1;
        if (isPlay) {
            ret = stopRealPlay();
        }
        if (getHardPlayFileListFd != -1) {
            BusinessController.getInstance().stopTaskEx(getHardPlayFileListFd);
            getHardPlayFileListFd = -1;
        }
        if (isPlayBackPlay) {
            ret = stopPlayback();
        }
        if (talkFd != -1) {
            stopVoiceTalkWithoutVideo();
        }
        return ret;
    }

    @Override
    public long realPlayGetRxBytesPerSec() {
        if (playFd == -1) {
            L.e("playFd == -1" + TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue());
            return -1;
        }
        if (!isPlay) {
            L.e("!isPlay" + TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue());
            return -1;
        }
        return BusinessController.getInstance().sdkRealplayGetRxBytesPerSec(playFd);
    }

    @Override
    public long remotePlayGetRxBytesPerSec(int type) {
        if (playFd == -1) {
            L.e("playFd == -1" + TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue());
            return -1;
        }
        if (!isPlayBackPlay) {
            L.e("!_isPlayBackPlay" + TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue());
            return -1;
        }
        return BusinessController.getInstance().sdkGetRxBytesPerSec(type, playFd);
    }

    @Override
    public void setVideoDecoderType(int decoderType) {
        if (decoderType < 0) {
            L.e("decoderType < 0");
            return;
        }
        this.decoderType = decoderType;
    }

    @Override
    public boolean videoDecrypt(final String pwd, final TDSDKListener.TDRealPlayDecryptCallBack pDecrypt) {

        if (pwd == null || "".equals(pwd)) {
            L.e("pwd == null");
            return false;
        }
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        logonFd = baseInfo.getLogonFd();
        if (logonFd == -1) {
            L.e("logonFd == -1");
            return false;
        }
        if (playFd == -1) {
            L.e("playFd == -1");
            return false;
        }
        int realPlayCallBack = BusinessController.getInstance().sdkVideoDecrypt(playFd, pwd);
        if (realPlayCallBack == 0) {
            pDecrypt.onSuccess(true);
        } else {
            pDecrypt.onSuccess(false);
        }
        return true;
    }

    @Override
    public boolean sdkLocalPlayVideoDecryptWithPwd(String pwd) {
        if (pwd == null || "".equals(pwd)) {
            L.e("pwd == null");
            return false;
        }
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        logonFd = baseInfo.getLogonFd();
        if (logonFd == -1) {
            L.e("logonFd == -1");
            return false;
        }
        if (playFd == -1) {
            L.e("playFd == -1");
            return false;
        }
        long ret = BusinessController.getInstance().sdkLocalPlayVideoDecrypt(playFd, pwd);
        if (ret == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isSmartOpenSound() {
        return false;
    }

    @Override
    public void getPlayBackSesson(String devId, final int ch, final TDSDKListener.TDGetPlayBackSessonIdCallBack tdGetPlayBackSessonIdCallBack) {
    }

    @Override
    public boolean getTalkStatus() {
        if (playFd == -1) {
            L.e("playFd == -1");
            return false;
        }
        if (!isPlay) {
            L.e("!_isPlay");
            return false;
        }
        if (talkFd != -1) {
            return true;
        }
        return false;
    }


    @Override
    public boolean getPlayStatus() {
        return playFd != -1;
    }


    @Override
    public boolean getPlayBackStatus() {
        return playBackStatus == 1;
    }


    @Override
    public boolean getOpenSoundStatus() {
        if (playFd == -1) {
            L.e("playFd == -1");
            return false;
        }
        return isSoundStatus;
    }


    @Override
    public boolean getRecordStatus() {
        return recordStatus;
    }

    @Override
    public int setDDNSCruise(int index, boolean isStartCircle) {
        Client_PTZ_Command command = new Client_PTZ_Command();
        command.cmd = PTZ_CMD_CALL_CRUISE;
        if (!isStartCircle) {
            command.cmd = PTZ_CMD_STOP_CRUISE;
        } else {
            command.cmd = PTZ_CMD_CALL_CRUISE;
        }
        command.speed = 2;
        command.param = index - 1;
        int ret = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        if (isHaveHigherLevelUser) {
            return ret;
        }
        ret = BusinessController.getInstance().sdkPTZControlEx2(playFd, command, 0);

        if (ret != 0) {
            L.e("sdkPTZControl return -1");
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        return 0;
    }

    @Override
    public int playBackRewind(int curTime) {

        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (!isPlayBackPlay) {
            L.e("!_isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int ret = BusinessController.getInstance().sdkHardplayControl(playFd, 24, String.valueOf(curTime), 0, null);
        return ret;
    }

    @Override
    public int playBackFastForward(int curTime) {
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (!isPlayBackPlay) {
            L.e("!_isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int ret = BusinessController.getInstance().sdkHardplayControl(playFd, 23, String.valueOf(curTime), 0, null);
        return ret;
    }

    @Override
    public int playBackStep() {


        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (!isPlayBackPlay) {
            L.e("!_isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int ret = BusinessController.getInstance().sdkHardplayControl(playFd, 25, null, 0, null);
        return ret;
    }

    @Override
    public int resumeVideoPlayback() {
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int ret = BusinessController.getInstance().sdkHardplayControl(playFd, 1, null, 0, null);
        return ret;
    }

    @Override
    public void playBackVideoDecrypt(Calendar startTime, Calendar endTime, String pwd) {
    }
}
