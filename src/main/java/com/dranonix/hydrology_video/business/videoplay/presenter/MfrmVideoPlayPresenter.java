/*
 * Runs a live-video screen for one water site: it keeps one PlayStatus per screen pane and drives
 * each pane's TDPlayer for play, sound, recording, snapshots, talk and pan-tilt control. onExtras
 * turns the site's device details into the ptChannels list. The first onResume starts channel 0 in
 * pane 0. Later onPause and onResume calls stop every pane and replay it, unless the pause was
 * marked with HANDLE_OPEN_SOUND. Player events arrive on realPlayHandler and set each pane's
 * playing flag, while a shared timer posts flow messages to MyHandler every two seconds. Dormancy
 * and awaken requests and alarm publishing go to the platform over HTTP with the user's token. A
 * broadcast receiver tracks whether the current pane's host is online and enables the matching
 * button.
 */
package com.dranonix.hydrology_video.business.videoplay.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.basesdk.bean.Client_PTZ_Command;
import com.mobile.basesdk.bean.LocationPoint;
import com.mobile.basesdk.bean.VideoParam;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.easysdk.sdk.TDEasyDevice;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.hydrology_common.bean.CMMsInfo;
import com.mobile.hydrology_common.bean.PT_DeviceDetails;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_common.manager.CMMsTreeManager;
import com.mobile.opensdk.sdk.TDPlayer;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.baselibrary.baseutil.BCLScreenUtils;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.base.RegeisterUnlockBridge;
import com.dranonix.hydrology_video.bean.RequestSetDormancyWake;
import com.dranonix.hydrology_video.bean.ResponseSetDormancyWake;
import com.dranonix.hydrology_video.business.videoplay.contract.MfrmVideoPlayContract;
import com.dranonix.hydrology_video.business.videoplay.model.MfrmVideoPlayModel;
import com.dranonix.hydrology_video.business.videoplay.model.PlayStatus;
import com.dranonix.hydrology_video.business.videoplay.model.RequestPushAlarm;
import com.dranonix.hydrology_video.business.videoplay.model.ResponsePushAlarmType;
import com.dranonix.hydrology_video.business.videoplay.view.PT_LogonController;
import com.dranonix.hydrology_video.model.PT_Device;
import com.dranonix.hydrology_video.model.TimeShow;
import com.dranonix.hydrology_video.util.BusinessControllerEx;
import com.dranonix.hydrology_video.util.FileUtils;
import com.dranonix.hydrology_video.util.PT_AuthUtils;
import com.dranonix.hydrology_video.util.PT_LogonFormatUtils;
import com.dranonix.hydrology_video.util.T;
import com.mobile.hydrology_site.support.TDEasySDKServiceProvider;
import com.dranonix.hydrology_video.util.UIMacro;
import com.dranonix.hydrology_video.web_manager.AppURL;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Besides the view contract, the presenter is its own PublishAlarmListener, so the alarm-type and
 * push-alarm results from videoPlayModel come back through the four callbacks near the end of the
 * class.
 */
public class MfrmVideoPlayPresenter extends MvpBasePersenter<MfrmVideoPlayContract.View> implements MfrmVideoPlayContract.Presenter, MfrmVideoPlayModel.PublishAlarmListener {

    /**
     * Device details from the "deviceDetails" extra. onExtras builds ptChannels from them,
     * onResume needs at least one before it plays the first channel, and refreshStation searches
     * them for the low-power responsibility.
     */
    List<PT_DeviceDetails> deviceDetails = new ArrayList<>();
    /**
     * Null until getAlarmListSuccess runs. Until then publishAlarm() and showPublishAlarmInfo
     * return without doing anything.
     */
    private List<ResponsePushAlarmType.ContentBean> publishAlarmTypeList;
    /**
     * One timer shared by every pane. setFlowValue replaces it on each successful start, and
     * onMoveUpDestroy, resetStoptPtPlayAllVideo and onDestroy cancel it, so stopping any single
     * pane stops flow polling for all panes.
     */
    private Timer timerFlow;
    /**
     * One flag for all panes. onClickSetSmartLine flips it, and each player gets the current value
     * when its first frame arrives.
     */
    private boolean isSmartLine = true;
    /**
     * The click sound played after a snapshot. It is created in onCreate and released in
     * onDestroy.
     */
    MediaPlayer mediaAudioPlayer = null;
    private Timer timer;
    /**
     * Replaced on every changeOrientationSet call, so only the last call within two seconds
     * reaches the view.
     */
    private Timer changeOrientationTimer;   //切换屏幕方向

    /**
     * Selected index into publishAlarmTypeList. showPublishAlarmInfo writes it and publishAlarm()
     * reads it.
     */
    private int position;
    /**
     * Overwritten by publishAlarm(String, String, String). The other methods read the user into
     * local variables instead.
     */
    private AKUser akUser;
    /**
     * While this is true, PTZControl returns false before it calls the player. onMoveEventPTZ sets
     * it to false after every stop command.
     */
    private boolean isHaveHigherLevelUser = false;   //是否有更高级别用户对同设备进行了操作

    /**
     * These codes have two uses: as values of FROM_WHERE_SWITCH, which tells onResume what
     * happened before the pause, and as Message.what values handled by MyHandler.
     */
    private static final int SWITCH_FROM_ONPAUSE = 3;
    private static final int HANDLE_INIT_DEFAULT_PRIVIEW_HOST_CHANNEL = 5;
    private static final int HANDLE_OPEN_SOUND = 4;
    private static final int HANDLE_GET_FLOW = 2;
    private static final int HANDLE_REST_CONNECT_HOST_CHANNEL = 6;
    private static final int HANDLE_REST_CONNECT_PT_CHANNEL = 7;

    /**
     * Byte budget for a snapshot caption in catchPicture. Characters that would go past it are
     * dropped before the time suffix is added.
     */
    private static final int MAX_LENGTH = 250;
    /**
     * Created in onViewCreated. onResume and onPause call it without a null check, so
     * onViewCreated must have built it while the view was active and the context was set.
     */
    private RegeisterUnlockBridge bridge;
    /**
     * Overwritten by every startPlay and startVideoPlayFromMap call, so it only holds the device
     * of the most recent start attempt.
     */
    private TDEasyDevice mEasyDevice;

    //云台相关
    private final int PTZ_SPEED = 2;

    /**
     * Holds at most one entry, currWaterSite. getMapPoints rebuilds it on each call.
     */
    List<WaterSite> mapPoints;
    private WaterSite currWaterSite;
    /**
     * Ordered channel list used for paging. Each Channel.getIndex is expected to equal its
     * position, and setPtDeviceList keeps this by inserting at the index it assigns.
     */
    private List<Channel> ptChannels = new ArrayList<>();
    /**
     * A MyHandler created in onCreate and set to null in onDestroy. The flow task copies it into a
     * local before sending, so a concurrent null does not break the send.
     */
    private Handler handler;
    private LogonReceiver logonReceiver;
    /**
     * -1 means onResume has no pending action. setPtDeviceList, onExtras and onPause set the other
     * values.
     */
    private int FROM_WHERE_SWITCH = -1;
    /**
     * Number of devices from the last setPtDeviceList call. 1 means one channel was added or
     * replaced, a larger count means the whole list was replaced, and 0 makes the
     * HANDLE_OPEN_SOUND branch of onResume stop early.
     */
    private int selectDeviceNumber;
    /**
     * Position in ptChannels of the single channel chosen through setPtDeviceList.
     * getPtChannelDetails checks it.
     */
    private int selectDeviceIndex;
    /**
     * Rate gate for pan-tilt commands. tmrPTZInterval opens it every 200 ms, and each command
     * other than stop (100) closes it.
     */
    private boolean sendPtzCmd;
    private Timer initHostTimer;
    private Timer resetStartPlayAllVideoTimer;
    private Timer showCaptureTimer;
    /**
     * Runs only while the pan-tilt panel is open. See setPTZIsOpen.
     */
    private Timer tmrPTZInterval;

    /**
     * Alarm-type and push-alarm requests go through this instance. Dormancy requests use the
     * separate `model` field below.
     */
    MfrmVideoPlayModel videoPlayModel = new MfrmVideoPlayModel();
    /**
     * Set to true by the first getVideoParam call, before that call checks anything. Nothing in
     * this class sets it back, so later calls return at once.
     */
    private boolean getVideoParamFlag;
    /**
     * Split count passed to reConnectAllVideo. onCreate resets it to 1.
     */
    private int viewCount = 1;
    /**
     * Period in milliseconds of the flow-polling timer.
     */
    private final int TIMER = 2000;
    private MfrmVideoPlayContract.Model model = new MfrmVideoPlayModel();
    /**
     * true while panes are connected. onClickDisconnection sets it to false when the user
     * disconnects and back to true on reconnect, and the button text follows it.
     */
    private boolean isDisconnection = true;
    /**
     * Becomes true after any startPlay whose real-play start does not return -1.
     * onClickDisconnection checks it before reconnecting.
     */
    private boolean isPlay = false;
    private static final int GETTING_AUTHORITY = -1;//获取中
    private static final int HAVE_AUTHORITY = 1;//有权限
    private static final int HAVE_NO_AUTHORITY = 0;//无权限
    /**
     * Key is the pane index, from 0 to 16. Each PlayStatus's own index is kept equal to its key,
     * and onMoveChangeScreenView swaps both together. reConnectAllVideo replaces the whole map
     * with a clone.
     */
    private Map<Integer, PlayStatus> playStatusMap = new HashMap<>();
    /**
     * true between onResume and onPause. The delayed first-frame step only opens sound while it is
     * true.
     */
    private boolean isFront = false;
    /**
     * Attached to every TDPlayer in sdkRealplayStart. Its messages carry the player id in msg.obj,
     * and RealPlayHandelerCallBack uses that id to find the pane.
     */
    private Handler realPlayHandler = new Handler(new RealPlayHandelerCallBack());

    /**
     * Responsibility code that, when it appears in the current channel's device details, makes
     * refreshStation show the dormancy and awaken buttons.
     */
    private int TYPE_LOW_POWER_EQUIPMENT = 99;
    /**
     * Written only by LogonReceiver. onClickDormancy needs it to be true and onClickAwaken needs
     * it to be false.
     */
    private boolean currentChannelIsOnLine = false;
    //匹配单个汉字
    private String chinese = "[\u4e00-\u9fa5]";

    /**
     * index is not read. The request acts on the focused pane's channel, or on the first playing
     * channel if the focused pane is empty, and only when the last logon broadcast said the host
     * was online.
     */
    public void onClickDormancy(int index) {
        if (!currentChannelIsOnLine) {
            return;
        }
        setDormancyOrAwaken(false, getCurrentPlayingChannel());
    }

    /**
     * Mirror of onClickDormancy: it sends an awaken request only when the last broadcast reported
     * the host as not online.
     */
    public void onClickAwaken(int index) {
        if (currentChannelIsOnLine) {
            return;
        }
        setDormancyOrAwaken(true, getCurrentPlayingChannel());
    }

    /**
     * 获取需要设置休眠唤醒的通道信息
     */
    private Channel getCurrentPlayingChannel() {
        // The focused pane comes first. Only when it is empty does the method fall back to the
        // playing channels kept by BusinessControllerEx.
        Channel currentChannel = getCurrentChannel();
        if (currentChannel != null) {
            return currentChannel;
        }
        // That list comes from a cloned copy of BusinessControllerEx's map, not from
        // playStatusMap, and it skips channels whose status is -1.
        List<Channel> playingChannels = getPlayingChannels();
        if (playingChannels != null && playingChannels.size() > 0) {
            return playingChannels.get(0);
        }
        return null;
    }

    /**
     * Keeps the two buttons opposite each other. For example, awaken=true (host offline) makes
     * awaken clickable and dormancy not clickable.
     */
    public void canAwakenOrDormancy(boolean awaken) {
        if (getView() == null) {
            BCLLog.e("getView() == null");
            return;
        }
        getView().setAwakenClickable(awaken);
        getView().setDormancyClickable(!awaken);
    }

    @Override
    public int getCurTalkDeviceType(int screenIndex) {
        // Returns the host sub-type parsed as an int. It returns -1 when the pane has no entry,
        // its player reports not playing, or the sub-type is empty. A sub-type that is not numeric
        // makes parseInt throw.
        PlayStatus playStatus = playStatusMap.get(screenIndex);
        if (playStatus == null || (playStatus != null && !playStatus.getTDPlayer().getPlayStatus())) {
            BCLLog.e("playStatus == null || !playStatus.isPlay()");
            return -1;
        }
        if (playStatus != null) {
            if (playStatus.getChannel() == null || StringUtils.isEmpty(playStatus.getChannel().getHostSubType())) {
                return -1;
            } else {
                return Integer.parseInt(playStatus.getChannel().getHostSubType());
            }
        }
        return -1;
    }

    @Override
    public boolean videoIsPlay(int screenIndex) {
        // Asks the player for its own play status instead of using the PlayStatus flag set on the
        // first frame, so a pane that has started but not yet shown a frame can still count as
        // playing.
        PlayStatus playStatus = playStatusMap.get(screenIndex);
        if (playStatus == null || (playStatus != null && !playStatus.getTDPlayer().getPlayStatus())) {
            BCLLog.e("playStatus == null || !playStatus.isPlay()");
            return false;
        }
        return true;
    }

    /**
     * @param dormancyOrAwaken true是唤醒、false是休眠
     */
    public void setDormancyOrAwaken(boolean dormancyOrAwaken, Channel currentChannel) {
        // The user supplies the platform address, the port and the token for the request. Without
        // a user nothing is sent.
        AKUser akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser == null) {
            BCLLog.e("akUser == null");
            return;
        }
        if (currentChannel == null) {
            BCLLog.e("channel == null");
            return;
        }
        // The platform IP is trimmed because it is placed directly into the URL. The port is
        // appended as given.
        String url = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort() + "/pangu/sl/lowPowerConsumption/V4.3.1/setDormancyWake";
        Map<String, String> headers = new HashMap<>();
        // Newlines are removed from the token because HTTP header values cannot contain line
        // breaks.
        headers.put("token", akUser.getToken().replace("\n", ""));

        RequestSetDormancyWake body = new RequestSetDormancyWake();
        body.setDeviceId(currentChannel.getStrId());
        // Awaken sends status 3 with enable 0, and dormancy sends status 2 with enable 1. The
        // device id is the channel's string id.
        body.setStatus(dormancyOrAwaken ? 3 : 2);
        body.setEnable(dormancyOrAwaken ? 0 : 1);
        model.setDormancyWake(getContext(), url, body, headers, new MfrmVideoPlayModel.SetDormancyWakeListener() {
            @Override
            public void onSetDormancyWakeListenerSuccess(ResponseSetDormancyWake dormancyWakeResult) {
                // Success means a non-null response whose status code equals
                // AppURL.API_COMMON_INF_OK. Any other response, or a transport failure in the
                // method below, shows the failure toast.
                if (dormancyWakeResult != null && dormancyWakeResult.getStatusCode().equals(AppURL.API_COMMON_INF_OK)) {
                    ToastUtils.showShort(R.string.device_set_dormancy_wake_success);
                } else {
                    ToastUtils.showShort(R.string.device_set_dormancy_wake_failed);
                }
            }

            @Override
            public void onSetDormancyWakeListenerFail(int code) {
                ToastUtils.showShort(R.string.device_set_dormancy_wake_failed);
            }

        });
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        if (isActive() && getContext() != null) {
            // The bridge is built only on this path. onResume and onPause rely on it already
            // existing.
            bridge = new RegeisterUnlockBridge((Activity) getContext());      //解锁页面设置初始化为允许显示
            // Passes the site read by onExtras to the view for its initial display.
            getView().initData(currWaterSite);
        }
    }

    @Override
    protected void onExtras(Bundle extras) {
        super.onExtras(extras);
        // Both extras are read with unchecked casts. A value of another type under these keys
        // throws ClassCastException here.
        currWaterSite = (WaterSite) extras.getSerializable("mapPoints");
        deviceDetails = (List<PT_DeviceDetails>) extras.getSerializable("deviceDetails");
        if (getContext() != null) {
            // Converts the details into Channel objects and marks the next onResume to start
            // channel 0. Without a context neither step happens, and onResume then takes no
            // startup action.
            ptChannels = PT_LogonFormatUtils.formatDetailsToChannels(getContext(), deviceDetails);
            FROM_WHERE_SWITCH = HANDLE_INIT_DEFAULT_PRIVIEW_HOST_CHANNEL;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContext() != null) {
            viewCount = 1;
            // Loads the snapshot click sound. playCatchPictureSound plays it only when the system
            // volume is above zero.
            mediaAudioPlayer = MediaPlayer.create(getContext(), R.raw.zhuatu);
            handler = new MyHandler();
            mapPoints = new ArrayList<>();
        }
        // Registered here and unregistered in onDestroy. It only listens for the device-message
        // action, which carries logon events.
        logonReceiver = new LogonReceiver();
        Context context = getContext();
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("dranonix.intent.action.DEVICE_MESSAGE");
            context.registerReceiver(logonReceiver, intentFilter);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the screen as in front so the delayed first-frame step may open sound.
        isFront = true;
        bridge.onResume();
        // When returning from the HANDLE_OPEN_SOUND switch, orientation is left alone. Otherwise
        // the view is set to landscape if the screen is wider than tall, and to portrait in every
        // other case.
        if (getContext() != null && getView() != null && FROM_WHERE_SWITCH != HANDLE_OPEN_SOUND) {
            if (BCLScreenUtils.getScreenWidth(getContext()) > BCLScreenUtils.getScreenHeight(getContext())) {
                getView().toLand();
            } else {
                getView().toPort();
            }
        }
        // FROM_WHERE_SWITCH decides the work: replay after a device choice, replay after a plain
        // pause, or start the first channel after entering the screen.
        switch (FROM_WHERE_SWITCH) {
            case HANDLE_OPEN_SOUND:                           //切换回来后播放所选通道
                if (getContext() != null && getView() != null) {
                    // No logged-in user or no channels: the flag is cleared so later resumes do
                    // nothing.
                    if (AKUserUtils.getUserInfo(getContext()) == null) {
                        FROM_WHERE_SWITCH = -1;
                        return;
                    }
                    if (ptChannels == null || ptChannels.size() < 1) {
                        FROM_WHERE_SWITCH = -1;
                        return;
                    }
                    // One chosen device destroys only the focused pane. Several chosen devices
                    // destroy every pane on the screen. Zero devices stops here.
                    if (selectDeviceNumber == 1) {
                        getView().onMoveUpDestroy(getView().getCurSelectScreenNum(), true);
                    } else if (selectDeviceNumber <= 0) {
                        FROM_WHERE_SWITCH = -1;
                        return;
                    } else {
                        for (int i = 0; i < getView().getScreenCount(); i++) {
                            getView().onMoveUpDestroy(i, true);
                        }
                    }
                    // Marks the panes as searching and hands the pane index to the view, which
                    // starts the playback.
                    getPtChannelDetails();
                    FROM_WHERE_SWITCH = -1;
                }
                break;
            case SWITCH_FROM_ONPAUSE:
                if (getContext() != null && getView() != null) {
                    // Orientation is applied again from the screen size. Portrait is chosen only
                    // when width is strictly less than height.
                    if (BCLScreenUtils.getScreenWidth(getContext()) < BCLScreenUtils.getScreenHeight(getContext())) {
                        getView().toPort();
                    } else {
                        getView().toLand();
                    }
                    // Panes already flagged as playing get status 5 with no text. The others get
                    // status 5 with the reconnect text before the replay below.
                    if (playStatusMap != null && playStatusMap.size() > 0) {
                        for (Integer index : playStatusMap.keySet()) {
                            PlayStatus playStatus = playStatusMap.get(index);
                            if (playStatus.isPlay()) {
                                getView().setPlayStatus(playStatus.getIndex(), 5, "");
                            } else {
                                getView().setPlayStatus(playStatus.getIndex(), 5, StringUtils.getString(R.string.device_videoplay_is_reconnect));
                            }
                        }
                    }
                    // Replays only the panes whose playFd is -1. The entries kept by
                    // resetStoptPtPlayAllVideo during onPause give it the host, channel and
                    // surface of each pane.
                    resetPtStartPlayAllVideo();
                }
                break;
            // The flag is not reset here. It stays at this value until onPause changes it to
            // SWITCH_FROM_ONPAUSE.
            case HANDLE_INIT_DEFAULT_PRIVIEW_HOST_CHANNEL:
                if (ptChannels == null || ptChannels.size() < 1) {
                    return;
                }
                if (deviceDetails.size() > 0) {                  //进入详情必须有一个通道播放
                    // The first formatted channel goes into pane 0. startVideoPlayFromMap also
                    // clears every other map entry when pane 0 has none.
                    startVideoPlayFromMap(ptChannels.get(0), 0);
                }
                if (getView() != null) {
                    // After the first play, orientation follows the device sensor.
                    getView().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                break;
        }

    }

    /**
     * 详情返回直接播放视频
     */
    private void getPtChannelDetails() {
        // index ends as the pane handed to onClickNumScreen. In single-device mode it is the
        // focused pane. Otherwise it is the last pane below the screen count that has a channel,
        // or 0 if none has one.
        int index = 0;
        if (selectDeviceNumber == 1) {
            if (ptChannels.size() <= 0) {
                return;
            }
            // selectDeviceIndex must be within ptChannels. get throws for a position past the end,
            // while a null element just returns.
            if (ptChannels.get(selectDeviceIndex) == null) {
                return;
            }
            if (getView() == null) {
                return;
            }
            getView().setPlayStatus(getView().getCurScreenIndex(), 6, StringUtils.getString(R.string.device_videoplay_pt_search));
            index = getView().getCurScreenIndex();
        } else {
            // Example: screen count 4 with 3 channels marks panes 0 to 2 as searching and leaves
            // index at 2.
            for (int i = 0; i < getView().getScreenCount(); i++) {
                if (ptChannels.size() <= i) {
                    continue;
                }
                if (ptChannels.get(i) == null) {
                    continue;
                }
                if (getView() == null) {
                    return;
                }
                index = i;
                getView().setPlayStatus(i, 6, StringUtils.getString(R.string.device_videoplay_pt_search));
            }
        }
        if (getView() == null) {
            return;
        }
        getView().onClickNumScreen(index);              //从详情返回，这里播放视频
    }

    /**
     * 停止视频播放
     */
    private void resetStoptPtPlayAllVideo() {
        //停止流量计数
        if (timerFlow != null) {
            // Flow polling stops first, so the timer does not query players that are being
            // stopped.
            timerFlow.cancel();
            timerFlow = null;
        }
        if (playStatusMap == null) {
            BCLLog.e("playStatusMap == null");
            return;
        }
        // Scans keys 0 to 15 and keeps the entries in the map, so onResume can replay the same
        // panes later.
        for (int index = 0; index < 16; index++) {
            PlayStatus playStatus = playStatusMap.get(index);
            if (playStatus == null) {
                continue;
            }
            // Recording, talk and sound are closed before the stream stops, while the pane still
            // has a live playFd. Otherwise the record and sound handlers return early.
            resetViewBtnStatus(index);
            playStatus.getTDPlayer().stopRealPlay();
            // Every stop path here (pause, split change, zoom and decoder change) follows the same
            // sequence: stop, hide and re-show the container, then refreshSufaceView.
            if (playStatus.getTDPlayer().getFrameLayout() != null) {
                playStatus.getTDPlayer().getFrameLayout().setVisibility(View.GONE);
                playStatus.getTDPlayer().getFrameLayout().setVisibility(View.VISIBLE);
            }
            playStatus.getTDPlayer().refreshSufaceView();
            // Each host has one easy device, looked up by host id, and it is destroyed together
            // with the pane.
            TDEasySDK.getInstance().destroyEasyDevice(TDEasySDK.getInstance().getEasyDevice(playStatus.getChannel().getHost().getStrId()));
            if (getView() != null) {
                // Status 0 with empty texts leaves the pane blank, with no label and no flow
                // figure.
                getView().setPlayStatus(index, 0, "");
                getView().setPlayChannelText(index, "");
                getView().showFlow(index, "");
            }
        }
        if (getView() != null) {
            getView().closeViedoScreen();
        }
    }

    /**
     * @param screenIndex 窗口号
     * @return PlayFd>=0播放中 PlayFd==-1停止解码
     */
    private int getPlayFd(int screenIndex) {
        // Returns -1 both for a pane with no entry and for a stopped decoder. Callers treat -1 as
        // "this pane is not live".
        PlayStatus playStatus = playStatusMap.get(screenIndex);
        if (playStatus == null) {
            return -1;
        }
        return playStatus.getPlayFd();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Cancels every timer and releases the click sound before the handler is set to null. A
        // flow task that fires after this finds no handler and sends nothing.
        super.onDestroy();
        if (changeOrientationTimer != null) {
            changeOrientationTimer.cancel();
            changeOrientationTimer = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerFlow != null) {
            timerFlow.cancel();
            timerFlow = null;
        }
        if (resetStartPlayAllVideoTimer != null) {
            resetStartPlayAllVideoTimer.cancel();
            resetStartPlayAllVideoTimer = null;
        }
        if (initHostTimer != null) {
            initHostTimer.cancel();
            initHostTimer = null;
        }
        if (tmrPTZInterval != null) {
            tmrPTZInterval.cancel();
            tmrPTZInterval = null;
        }
        if (mediaAudioPlayer != null) {
            mediaAudioPlayer.release();
            mediaAudioPlayer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // The receiver was registered only when a context existed in onCreate, and this call is
        // guarded by the same condition.
        if (logonReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(logonReceiver);
        }
    }

    /**
     * 切换屏幕自适应
     */
    public void changeOrientationSet() {
        // Debounce: each call cancels the pending task. The view is asked to re-check orientation
        // two seconds after the last call. The task runs on the Timer's background thread.
        if (changeOrientationTimer != null) {
            changeOrientationTimer.cancel();
            changeOrientationTimer = null;
        }
        changeOrientationTimer = new Timer();
        changeOrientationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getView().isActive()) {
                    getView().changeOrientationSet();
                }
            }
        }, 2 * 1000);
    }

    @Override
    public void getPublishAlarmType() {
        if (getContext() == null || getView() == null) {
            return;
        }
        // Without a user a fixed toast is shown and nothing is requested.
        if (AKUserUtils.getUserInfo(getContext()) == null) {
            T.showShort(getContext(), "您无此操作权限");
            return;
        }
        AKUser akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser == null || videoPlayModel == null || getView() == null) {
            return;
        }
        // The progress bar shown here is hidden by getAlarmListSuccess or getAlarmListFail.
        getView().showProgressBar();
        String url = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort() + "/pangu/sl/homePageMap/listAlarmTypeInfo";
        Map<String, String> headers = new HashMap<>();
        headers.put("token", akUser.getToken().replace("\n", ""));
        // Passes this presenter as the listener, so the result arrives in getAlarmListSuccess or
        // getAlarmListFail.
        videoPlayModel.getAlarmType(getContext(), url, headers, this);
    }

    public void publishAlarm() {
        if (getContext() == null) {
            return;
        }
        if (AKUserUtils.getUserInfo(getContext()) == null) {
            return;
        }
        // Nothing can be published until an alarm-type list has loaded.
        if (publishAlarmTypeList == null) {
            return;
        }
        // Only the upper bound is checked. With three types, position 2 publishes the third type
        // and position 3 publishes nothing. The station code is the current site's id.
        if (publishAlarmTypeList.size() > position) {
            publishAlarm(currWaterSite.getStrId(), publishAlarmTypeList.get(position).getStationAlarmTypeId(), publishAlarmTypeList.get(position).getStationAlarmTypeCaption());
        }
    }

    @Override
    public void publishAlarm(String stcd, String alarmTypeId, String stationAlarmTypeCaption) {
        if (getContext() == null || getView() == null) {
            return;
        }
        // The result is stored in the akUser field instead of a local variable.
        akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser == null || videoPlayModel == null) {
            return;
        }
        getView().showProgressBar();
        String url = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort() + "/pangu/sl/alarmMoudle/publishStationAlarm";
        Map<String, String> headers = new HashMap<>();
        headers.put("token", akUser.getToken().replace("\n", ""));
        // The request carries the event type id, the current time, the station code and a
        // description made of a localized prefix followed by the type caption.
        RequestPushAlarm requestPushAlarm = new RequestPushAlarm();
        requestPushAlarm.setEventId(alarmTypeId);
        requestPushAlarm.setTime(new Date());
        requestPushAlarm.setStcd(stcd);
        String string = getContext().getString(R.string.self_push_alarm);
        requestPushAlarm.setDescription(String.format("%s%s", string, stationAlarmTypeCaption));
        if (getContext() != null) {
            // The result arrives in pushAlarmSuccess or pushAlarmFail.
            videoPlayModel.pushAlarm(getContext(), url, requestPushAlarm, headers, this);
        }
    }

    @Override
    public void showPublishAlarmInfo(int position) {
        // The position is stored even when no list is loaded yet.
        this.position = position;
        if (publishAlarmTypeList == null) {
            return;
        }
        // The chosen entry is marked selected, and the loop below clears every other entry. get
        // throws if position is out of range.
        publishAlarmTypeList.get(position).setSelect(true);
        if (getView() == null) {
            return;
        }
        getView().showgetStationAlarmTypeCaption(publishAlarmTypeList.get(position).getStationAlarmTypeCaption());
        for (int i = 0; i < publishAlarmTypeList.size(); i++) {
            if (i == position) {
                continue;
            }
            publishAlarmTypeList.get(i).setSelect(false);
        }
    }

    @Override
    public void onCatchPicture(int screenIndex) {
        // Requires the first-frame flag. A pane that has started but shows no frame yet gets the
        // "not playing" toast.
        PlayStatus playStatus = playStatusMap.get(screenIndex);
        if (playStatus == null || !playStatus.getPlay()) {
            BCLLog.e("playStatus == null || !playStatus.isPlay()");
            ToastUtils.showShort(R.string.device_videoplay_nostartplay);
            return;
        }
        // The loop runs exactly once. A failed capture returns before the animation, the sound and
        // the vibration.
        for (int index = 0; index < 1; index++) {
            if (!catchPicture(screenIndex)) {
                return;
            }
        }
        if (getView() != null) {
            getView().showAnimation(screenIndex);
        }
        //播放提示音
        playCatchPictureSound();
        //轻微震动
        if (getContext() != null) {
            // A short vibration follows the capture sound.
            FileUtils.setVibrator(getContext());
        }
    }

    /**
     * Precondition: the focused pane has an entry. The chained getHost call fails on an empty
     * pane.
     */
    private Host getCurrentHost() {
        if (getView() != null) {
            return playStatusMap.get(getView().getCurScreenIndex()).getHost();
        }
        return null;
    }

    /**
     * Returns null when there is no view or the focused pane is empty. Dormancy lookups and
     * LogonReceiver depend on this.
     */
    private Channel getCurrentChannel() {
        if (getView() != null) {
            PlayStatus playStatus = playStatusMap.get(getView().getCurScreenIndex());
            if (playStatus == null) {
                return null;
            }
            return playStatus.getChannel();
        }
        return null;
    }

    /**
     * Only checks whether the focused pane has an entry. It does not check whether that pane is
     * playing.
     */
    private boolean currentIsPlay() {
        if (getView() != null) {
            return playStatusMap.get(getView().getCurScreenIndex()) != null;
        }
        return false;
    }

    /**
     * Needs both the first-frame flag and a live playFd. open=true starts a new file and
     * open=false stops and saves the current one.
     */
    public void onClickRecord(final boolean open, int screenIndex) {
        final PlayStatus playStatus = playStatusMap.get(screenIndex);
        if (playStatus == null || !playStatus.getPlay()) {
            BCLLog.e("playStatus == null || !playStatus.isPlay() ");
            ToastUtils.showLong(R.string.device_videoplay_nostartplay);
            return;
        }
        if (getPlayFd(screenIndex) == -1) {
            BCLLog.e("playFd == -1");
            return;
        }
        if (open) {
            startRecord(screenIndex);
        } else {
            stopRecord(screenIndex);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Set before the stop, so a first-frame timer that completes after this will not open
        // sound.
        isFront = false;
        bridge.onPause();
        // When the pause comes from the HANDLE_OPEN_SOUND switch, panes keep playing. Otherwise
        // every pane is stopped and the pan-tilt panel is closed.
        if (FROM_WHERE_SWITCH != HANDLE_OPEN_SOUND) {
            resetStoptPtPlayAllVideo();
            if (getView() != null) {
                getView().closedPtz();
            }
        }
        if (getContext() != null && getView() != null) {
            // talkPlayStatus is null only when startTalkSDK or onTalk stored a missing pane.
            // Returning here also skips the SWITCH_FROM_ONPAUSE assignment below.
            if (talkPlayStatus == null) {
                BCLLog.e("playStatus == null");
                ToastUtils.showShort(R.string.device_videoplay_nostartplay);
                return;
            }

            if (talkPlayStatus.getTDPlayer() != null) {
                // Stops talk on the last talking pane, then puts the audio mode back to normal
                // with the speaker off.
                talkPlayStatus.getTDPlayer().stopVoiceTalk();
            }
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
            getView().setTalkViewState(false);
            // Replaces the talking pane with an empty PlayStatus, so a later pause finds no real
            // pane to stop.
            closeTalkPlayStatus();
        }
        // Tells the next onResume to restore orientation and replay the stopped panes.
        FROM_WHERE_SWITCH = SWITCH_FROM_ONPAUSE;
    }

    @Override
    public void onClickSound(boolean open, int screenIndex) {
        PlayStatus playStatus = playStatusMap.get(screenIndex);
        if (playStatus == null || !playStatus.getPlay()) {
            BCLLog.e("playStatus == null || !playStatus.isPlay()");
            ToastUtils.showShort(R.string.device_videoplay_nostartplay);
            return;
        }
        if (getPlayFd(screenIndex) == -1) {
            ToastUtils.showShort(R.string.device_videoplay_nostartplay);
            BCLLog.e("playFd == -1");
            return;
        }
        // Only one pane plays audio at a time, so every playing pane is muted before the chosen
        // one opens.
        if (open) {
            //关闭所有开启了声音的窗口
            for (Integer index : playStatusMap.keySet()) {
                PlayStatus palyStatusValue = playStatusMap.get(index);
                if (palyStatusValue == null || !palyStatusValue.isPlay()) {
                    continue;
                }
                palyStatusValue.getTDPlayer().closeSound();
            }
            //音频播放
            if (getView() != null) {
                int nRet = playStatus.getTDPlayer().openSound();
                // A non-zero result from openSound is a failure. The button and the pane's flag
                // are both reset to off.
                if (nRet != 0) {
                    BCLLog.e("audio open failed");
                    getView().setSoundViewState(false);
                    playStatus.setOpenSound(false);
                    return;
                }
                getView().setSoundViewState(true);
                playStatus.setOpenSound(true);
            }
        } else {
            int nRet = playStatus.getTDPlayer().closeSound();
            // When closing fails, the flag stays true and the button is not changed.
            if (nRet != 0) {
                BCLLog.e("audio close failed");
                playStatus.setOpenSound(true);
                return;
            }
            // The flag is cleared only together with the view update, so without a view it stays
            // true.
            if (getView() != null) {
                getView().setSoundViewState(false);
                playStatus.setOpenSound(false);
            }
        }
    }

    @Override
    public void onClickScreenView(int screenIndex) {
        // Accepts indexes 0 to 16 inclusive.
        if (screenIndex < 0 || screenIndex > 16) {
            BCLLog.e("iScreenNum < 0 || iScreenNum > UIMacro.MAX_VIDEO_SCREEN_NUM");
            return;
        }
        PlayStatus status = playStatusMap.get(screenIndex);
        if (getView() != null) {
            if (status != null) {
                // Syncs the record button with the selected pane's state. An empty pane shows it
                // as off.
                getView().setRecordState(status.isRecordStatus(), screenIndex);
            } else {
                getView().setRecordState(false, screenIndex);
            }
        }
        //关闭所有开启了声音的窗口
        for (Integer index : playStatusMap.keySet()) {
            PlayStatus value = playStatusMap.get(index);
            if (value == null || !value.isPlay()) {
                continue;
            }
            value.getTDPlayer().closeSound();
        }
        int playFd = getPlayFd(screenIndex);
        if (playFd != -1) {
            // status is non-null here because a playFd other than -1 comes only from an existing
            // entry.
            boolean openSound = status.isOpenSound();
            onClickSound(openSound, screenIndex);
        } else {
            if (getView() != null) {
                getView().setSoundViewState(false);
            }
        }
    }

    @Override
    public void onClickSplitScreen(int iScreenNum) {
        if (iScreenNum < 0 || iScreenNum > 16) {
            BCLLog.e("iScreenNum < 0 || iScreenNum > UIMacro.MAX_VIDEO_SCREEN_NUM");
            return;
        }
        int index = -1;
        // Stops every pane from 0 to 15 but keeps the entries. Example: iScreenNum 4 restarts
        // panes 0 to 3 at stream type 1 with decoder 1, and panes 4 to 15 stay stopped.
        for (int i = 0; i < 16; i++) {
            PlayStatus value = playStatusMap.get(i);
            if (value == null) {
                continue;
            }
            resetViewBtnStatus(i);
            value.getTDPlayer().stopRealPlay();
            if (value.getTDPlayer().getFrameLayout() != null) {
                value.getTDPlayer().getFrameLayout().setVisibility(View.GONE);
                value.getTDPlayer().getFrameLayout().setVisibility(View.VISIBLE);
            }
            value.getTDPlayer().refreshSufaceView();
        }
        for (int iIndex = 0; iIndex < iScreenNum; iIndex++) {
            PlayStatus value = playStatusMap.get(iIndex);
            if (value == null) {
                continue;
            }
            index = iIndex;
            // Restarts each kept pane with its stored host, channel and surface.
            startPlay(value.getIndex(), value.getHost(), value.getChannel(), value.getSurface(), 1, 1);
        }
        if (getView() != null) {
            PlayStatus playStatus = playStatusMap.get(getView().getCurScreenIndex());
            if (playStatus == null) {
                getView().setSoundViewState(false);
                return;
            }
            // Sound on the focused pane is restored only if at least one pane was restarted.
            if (index != -1) {
                onClickSound(playStatus.isOpenSound(), getView().getCurScreenIndex());
            }
        }
    }

    /**
     * @param mode 码流设定，2对应码流类型0，其他对应码流类型1
     */
    @Override
    public void onClickSettingStream(int screenIndex, FrameLayout layout, int mode) {
        // Example: a pane at stream type 1 given mode 2 is destroyed and restarted at type 0. Any
        // mode equal to the pane's current type does nothing.
        int streamType = 1;
        if (mode == 1) {
            streamType = 1;
        } else if (mode == 2) {
            streamType = 0;
        }
        PlayStatus palyStatus = playStatusMap.get(screenIndex);
        Host host = null;
        Channel channel = null;
        if (palyStatus != null) {
            host = palyStatus.getHost();
            channel = palyStatus.getChannel();
        }
        if (host == null || channel == null) {
            return;
        }
        if (streamType != palyStatus.getStreamType()) {
            if (getView() != null) {
                // The entry is deleted and then rebuilt by startPlay with the old decoder type.
                // Recording and sound state are not carried over.
                getView().onMoveUpDestroy(screenIndex, true);
                startPlay(screenIndex, host, channel, layout, streamType, palyStatus.getDecoderType());
            }
        }
    }

    @Override
    public int getStreamType(int screenIndex) {
        // The argument is not read: both the entry and the playFd come from the focused pane. The
        // method returns -1 when there is no view, no entry or no live stream.
        if (getView() == null) {
            return -1;
        }
        PlayStatus status = playStatusMap.get(getView().getCurScreenIndex());
        if (status == null) {
            BCLLog.e("playStatus == null || !playStatus.isPlay()");
            return -1;
        }
        if (getPlayFd(getView().getCurScreenIndex()) == -1) {
            BCLLog.e("playFd == -1");
            return -1;
        }
        return status.getStreamType();
    }


    @Override
    public List<WaterSite> getMapPoints() {
        // Without a site the method returns an immutable empty list. Otherwise it returns the
        // mapPoints field itself, holding only the current site.
        if (currWaterSite == null) {
            BCLLog.e("publics == null");
            return Collections.emptyList();
        }
        if (mapPoints.size() > 0) {
            mapPoints.clear();
        }
        mapPoints.add(currWaterSite);
        return mapPoints;
    }

    @Override
    public void startPlayFavouriteGroup(List<Channel> channels, int index, int selectNum, FrameLayout[] frameLayouts, int targetIndex) {
        // targetIndex 0 plays channel i into pane index+i using frameLayouts[i]. targetIndex 1
        // plays only the last channel into frameLayouts[0] at that channel's index. Other values
        // play channels whose index is below targetIndex into their own panes.
        if (channels == null || channels.size() == 0) {
            BCLLog.e("channels == null || channels.size() == 0");
            return;
        }
        for (int i = 0; i < channels.size(); i++) {
            // A null element stops the whole group, unlike the null check further down, which only
            // skips it.
            if (channels.get(i) == null) {
                return;
            }
            Channel channel = channels.get(i);
            if (targetIndex == 0 && getContext() != null) {
                Host host = channels.get(i).getHost();
                // A failed logon for any channel aborts the remaining channels too.
                int logonFd = PT_LogonController.getInstance().logonDeviceForVideo(getContext(), channel, 1);
                if (logonFd == -1) {
                    BCLLog.e("fd == -1");
                    return;
                }
                startPlay(i + index, host, channels.get(i), frameLayouts[i], 1, 1);
            }
            if (targetIndex == 1 && getContext() != null) {
                Channel channel1 = channels.get(channels.size() - 1);
                Host host = channel1.getHost();
                int logonFd = PT_LogonController.getInstance().logonDeviceForVideo(getContext(), channel1, 1);
                if (logonFd == -1) {
                    BCLLog.e("fd == -1");
                    return;
                }
                startPlay(channel1.getIndex(), host, channel1, frameLayouts[0], 1, 1);
                // Returns after the first pass, so the last channel is played once.
                return;
            }
            Channel channel_ = channels.get(i);
            if (channel_ == null) {
                continue;
            }
            // Example: targetIndex 4 plays channels with index 0 to 3 into frameLayouts[0] to
            // frameLayouts[3]. frameLayouts must have a slot for every such index.
            if (channel_.getIndex() < targetIndex) {
                if (getContext() != null) {
                    int logonFd = PT_LogonController.getInstance().logonDeviceForVideo(getContext(), channel_, 1);
                    if (logonFd == -1) {
                        BCLLog.e("fd == -1");
                        return;
                    }
                    startPlay(channels.get(i).getIndex(), channel_.getHost(), channel_, frameLayouts[channels.get(i).getIndex()], 1, 1);
                }
            }
        }
    }

    @Override
    public void onMoveChangeScreenView(int srcIndex, int dstIndex) {
        // Both indexes must lie between 0 and 16 inclusive.
        if (srcIndex < 0 || srcIndex > 16 ||
                dstIndex < 0 || dstIndex > 16) {
            BCLLog.e("srcIndex < 0 || srcIndex > UIMacro.MAX_VIDEO_SCREEN_NUM ||" +
                    " dstIndex < 0 || dstIndex > UIMacro.MAX_VIDEO_SCREEN_NUM");
            return;
        }
        BCLLog.i("srcIndex=" + srcIndex + " dstIndex=" + dstIndex);
        PlayStatus playStatus1 = playStatusMap.get(srcIndex);
        PlayStatus playStatus2 = playStatusMap.get(dstIndex);
        // Both entries are removed before either is put back, so moving one cannot overwrite the
        // other. Example: src 0 holds A and dst 2 is empty, so A moves to key 2 with index 2 and
        // key 0 becomes empty.
        if (playStatus1 != null) {
            playStatusMap.remove(srcIndex);
        }
        if (playStatus2 != null) {
            playStatusMap.remove(dstIndex);
        }
        if (playStatus1 != null) {
            playStatus1.setIndex(dstIndex);
            playStatusMap.put(dstIndex, playStatus1);
        }
        if (playStatus2 != null) {
            playStatus2.setIndex(srcIndex);
            playStatusMap.put(srcIndex, playStatus2);
        }
    }

    @Override
    public boolean checkPtzEnable(int screenIndex) {
        // Pan-tilt controls need a pane that has shown its first frame.
        PlayStatus status = playStatusMap.get(screenIndex);
        if (status == null || !status.getPlay()) {
            ToastUtils.showShort(StringUtils.getString(R.string.device_videoplay_nostartplay));
            return false;
        }
        return true;
    }

    /**
     * 平台智能标线开关
     */
    @Override
    public void onClickSetSmartLine(int screenIndex) {
        PlayStatus palyStatus = playStatusMap.get(screenIndex);
        if (palyStatus == null || !palyStatus.getPlay()) {
            BCLLog.e("playStatus == null || !playStatus.getPlay()");
            ToastUtils.showLong(R.string.device_videoplay_nostartplay);
            return;
        }
        if (getPlayFd(screenIndex) == -1) {
            ToastUtils.showLong(R.string.device_videoplay_nostartplay);
            BCLLog.e("playFd == -1");
            return;
        }
        // The flag is global, but only this pane's player changes now. Other panes pick up the new
        // value at their next first frame.
        isSmartLine = !isSmartLine;
        palyStatus.getTDPlayer().isShowSmartLine(isSmartLine);
        if (isSmartLine) {
            if (getContext() != null) {
                T.showShort(getContext(), R.string.device_smart_open_success);
            }
        } else {
            if (getContext() != null) {
                T.showShort(getContext(), R.string.device_smart_close_success);
            }
        }
        if (getView() != null) {
            getView().setSmartImgBtn(isSmartLine);
        }
    }

    @Override
    public void onDoubleClickScreenView(int screenNum, int doubleClickIndex) {
        // screenNum 1 means zooming into one pane: every other pane from 0 to 15 is closed,
        // stopped and marked not live, and the zoomed pane restarts recording if it was recording.
        if (screenNum == 1) {
            for (int i = 0; i < 16; i++) {
                PlayStatus status = playStatusMap.get(i);
                if (i == doubleClickIndex) {
                    continue;
                }
                if (status == null) {
                    continue;
                }
                resetViewBtnStatus(i);
                status.getTDPlayer().stopRealPlay();
                if (status.getTDPlayer().getFrameLayout() != null) {
                    status.getTDPlayer().getFrameLayout().setVisibility(View.GONE);
                    status.getTDPlayer().getFrameLayout().setVisibility(View.VISIBLE);
                }
                status.getTDPlayer().refreshSufaceView();
                status.setPlayFd(-1);
                status.setPlay(false);
            }
            if (playStatusMap.get(doubleClickIndex) == null) {
                return;
            }
            if (playStatusMap.get(doubleClickIndex).isRecordStatus()) {
                // Starts a new local recording on the zoomed pane. The previous file was already
                // saved when that pane's buttons were reset.
                onClickRecord(true, doubleClickIndex);
            }
            onClickSound(playStatusMap.get(doubleClickIndex).isOpenSound(), doubleClickIndex);
        } else {
            // Back to several panes: a live pane at main stream (type 0) is stopped and restarted,
            // a live pane at any other type is left as is, and a stopped pane is started. All
            // restarts use stream type 1 and decoder 1.
            for (int iIndex = 0; iIndex < screenNum; iIndex++) {
                PlayStatus value = playStatusMap.get(iIndex);
                if (value == null) {
                    continue;
                }
                if (value.getPlayFd() != -1) {
                    if (value.getStreamType() != 0) {
                        continue;
                    }
                    resetViewBtnStatus(iIndex);
                    value.getTDPlayer().stopRealPlay();
                    value.getTDPlayer().getFrameLayout().setVisibility(View.GONE);
                    value.getTDPlayer().getFrameLayout().setVisibility(View.VISIBLE);
                    value.getTDPlayer().refreshSufaceView();
                    value.setPlayFd(-1);
                    value.setPlay(false);
                }
                startPlay(value.getIndex(), value.getHost(), value.getChannel(), value.getSurface(), 1, 1);
            }
        }
    }

    @Override
    public void onClickHardwareDecode(int screenIndex, FrameLayout layout, boolean hardwareDecode) {
        // hardwareDecode=true selects decoder type 0 and false selects type 1. The pane restarts
        // only when the type changes.
        int decodeType = 0;
        if (!hardwareDecode) {
            decodeType = 1;
        }
        PlayStatus palyStatus = playStatusMap.get(screenIndex);
        Host host = null;
        Channel channel = null;
        if (palyStatus != null) {
            host = palyStatus.getHost();
            channel = palyStatus.getChannel();
        }
        if (host == null || channel == null) {
            return;
        }
        if (decodeType != palyStatus.getDecoderType()) {
            palyStatus.getTDPlayer().stopRealPlay();
            if (palyStatus.getTDPlayer().getFrameLayout() != null) {
                palyStatus.getTDPlayer().getFrameLayout().setVisibility(View.GONE);
                palyStatus.getTDPlayer().getFrameLayout().setVisibility(View.VISIBLE);
            }
            palyStatus.getTDPlayer().refreshSufaceView();
            // Restarts with the pane's stored stream type. startPlay applies the new decoder to
            // the existing player, and the entry records it afterwards.
            startPlay(palyStatus.getIndex(), palyStatus.getHost(), palyStatus.getChannel(), palyStatus.getSurface(), palyStatus.getStreamType(), decodeType);
            palyStatus.setDecoderType(decodeType);
        }
    }

    /**
     * 取摄像头参数
     */
    @Override
    public void getVideoParam(final int screenIndex) {
        final PlayStatus status = playStatusMap.get(screenIndex);
        // The flag is set before the null checks, so a call that fails validation also prevents
        // later calls.
        if (getVideoParamFlag) {
            return;
        }
        getVideoParamFlag = true;
        if (status == null) {
            BCLLog.e("playStatus == null");
            return;
        }
        Channel channel = status.getChannel();
        if (channel == null) {
            BCLLog.e("channel == null");
            return;
        }
        // The easy device is looked up by host id. The channel number is offset by one, as in
        // createPlayer.
        TDEasyDevice easyDevice = TDEasySDK.getInstance().getEasyDevice(status.getHost().getStrId());
        easyDevice.getVideoParam(channel.getiNum() + 1, new TDSDKListener.TDGetVideoParamCallBack() {
            @Override
            public void onSuccess(VideoParam param) {

            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    @Override
    public boolean keepOnline(int index) {
        // true only while the pane has a live playFd.
        if (getPlayFd(index) == -1) {
            BCLLog.e("playFd == -1");
            return false;
        }
        return true;
    }

    @Override
    public void onClickSet3DPoint(int screenIndex, int width, int height, LocationPoint pointLT, LocationPoint pointRB) {
        if (getPlayFd(screenIndex) == -1) {
            BCLLog.e("playFd == -1");
            return;
        }
        PlayStatus playStatus = playStatusMap.get(screenIndex);
        if (playStatus == null) {
            BCLLog.e("playStatus == null");
            return;
        }
        if (playStatus.getChannel() == null) {
            BCLLog.e("channel == null");
            return;
        }
        int nZoom;
        int nHDirect;		//0 left,1 right,2 no zoom
        int nHValue;	    //Range 0 ~ 64
        int nVValue;	    //Range 0 ~ 64
        int nHCenter;		//0 left,1 right,2 equal
        int nVCenter;       //0 top,1 bottom,2 equal

        // Example: width 800, height 600, LT (100,100), RB (300,250). Direction is 0, zoom is
        // 200*64/800=16, the horizontal midpoint 200 is left of 400 so nHCenter is 0 and nHValue
        // is 200*64/400=32, and the vertical midpoint 175 is above 300 so nVCenter is 0 and
        // nVValue is 125*64/300=26.
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        nHDirect = pointRB.getXP() - pointLT.getXP() > 0 ? 0 : 1;
        // Negative when the drag goes from right to left, which also sets direction 1. Only its
        // zero test is used below, to turn direction into 2.
        nZoom = ((pointRB.getXP() - pointLT.getXP()) * 64 / width);

        nHCenter = (pointLT.getXP() + pointRB.getXP()) / 2 < halfWidth ? 0 : 1;
        nHValue = (Math.abs(halfWidth - (pointLT.getXP() + pointRB.getXP()) / 2)) * 64 / halfWidth;

        nVCenter = (pointLT.getYP() + pointRB.getYP()) / 2 < halfHeight ? 0 : 1;
        nVValue = (Math.abs(halfHeight - (pointLT.getYP() + pointRB.getYP()) / 2)) * 64 / halfHeight;

        nHDirect = nZoom == 0 ? 2 : nHDirect;

        // A midpoint exactly at the centre gives value 0, and the centre flag becomes 2.
        nHCenter = nHValue == 0 ? 2 : nHCenter;
        nHValue = nHValue == 0 ? 0 : nHValue;

        nVCenter = nVValue == 0 ? 2 : nVCenter;
        nVValue = nVValue == 0 ? 0 : nVValue;

        // param1 packs the horizontal centre flag from bit 16, the vertical centre flag from bit 8
        // and the direction in the low byte. param2 puts the horizontal value in the top byte and
        // the vertical value in the next one. In the example, param1 is 0 and param2 is
        // (32<<24)+(26<<16)=538574848.
        int param1 = (nVCenter << 8) + (nHCenter << 16) + (nHDirect);
        int param2 = ((nHValue) << 24) + ((nVValue) << 16);

        // param2 is passed before param1.
        playStatus.getTDPlayer().control3D(UIMacro.PTZ_CMD_3D, param2, param1, null);
    }

    @Override
    public void onClickDisconnection() {
        // Connected state: a snapshot of the panes goes to the view, then the panes are destroyed.
        // Disconnected state: the panes saved in BusinessControllerEx are reconnected.
        if (isDisconnection) {
            if (getView() == null) {
                return;
            }
            isDisconnection = false;
            // The clones copy each PlayStatus but share its player, host and channel objects.
            // Iteration uses a second clone instead of the one handed to the view.
            Map<Integer, PlayStatus> clonedMap = clonePlayStatusMap(playStatusMap);
            int screenCount = getView().getScreenCount();
            ((MfrmVideoPlayContract.View) getView()).saveAllViewChannels(clonedMap, screenCount);
            Map<Integer, PlayStatus> copyClonedMap = clonePlayStatusMap(playStatusMap);
            // With one pane only the focused pane is destroyed. Otherwise every pane recorded in
            // the clone is destroyed through the view.
            if (getView().getScreenCount() == 1) {
                getView().onMoveUpDestroy(getView().getCurSelectScreenNum(), true);
            } else {
                for (int index = 0; index < screenCount; index++) {
                    PlayStatus playStatus = copyClonedMap.get(index);
                    if (playStatus == null) {
                        continue;
                    }
                    getView().onMoveUpDestroy(playStatus.getIndex(), true);
                }
            }
            getView().closeDeleteChennalRL();
        } else {
            isDisconnection = true;
            final Map<Integer, PlayStatus> map = BusinessControllerEx.getInstance().getPlayStatusMap();
            // Both the preview and free-play cases reconnect the same way. The only difference is
            // the final branch, which just shows a toast when nothing can play.
            if (isPlay) {                                                                        //预览播放
                reConnectAllVideo(map, viewCount);
            } else if (map != null && map.size() > 0) {                                          //自由点播放
                reConnectAllVideo(map, viewCount);
            } else {                                                                               //无视频播放
                if (getContext() != null) {
                    T.showShort(getContext(), R.string.no_device_video_can_play);
                }
            }
        }

        if (getView() != null) {
            getView().setDisConnectAndReconnectTxt(isDisconnection);
        }
    }

    @Override
    public void setPtDeviceList(int from_where, List<PT_Device> devices) {
        // The source is stored first, so the next onResume uses it even when the list below is
        // empty.
        FROM_WHERE_SWITCH = from_where;
        if (ptChannels == null) {
            ptChannels = new ArrayList<>();
        }
        if (devices == null || devices.size() <= 0) {
            // Zero devices makes the HANDLE_OPEN_SOUND resume path stop without playing.
            selectDeviceNumber = 0;
            BCLLog.e("list == null");
            return;
        }
        selectDeviceNumber = devices.size();
        // A single device is appended as a new channel when the focused pane is empty. Otherwise
        // it replaces the channel the focused pane is playing, at the same position.
        if (selectDeviceNumber == 1 && getView() != null) {                                     //单通道选择
            PlayStatus channelToValue = playStatusMap.get(getView().getCurScreenIndex());
            if (channelToValue == null) {
                PT_Device value = devices.get(0);
                Channel channel = new Channel();
                AKUser akUser = AKUserUtils.getUserInfo(Utils.getApp());
                String msId = value.getId();
                // Server choice: if the device id is set and the tree has an available server for
                // it, that server's id, IP and port are used. In every other case the logged-in
                // user's CMS values are used, when a user exists.
                if (!TextUtils.isEmpty(msId)) {
                    CMMsInfo msInfo = CMMsTreeManager.getInstance().getAvailableMsInfo(msId);
                    if (msInfo != null) {
                        channel.setClientSupId(msInfo.getMs_id());
                        channel.setClientSupIp(msInfo.getMs_ip());
                        channel.setClientSupPort(msInfo.getMs_port());
                    } else {
                        if (akUser != null) {
                            channel.setClientSupId(akUser.getCmsId());
                            channel.setClientSupIp(akUser.getCmsIP());
                            channel.setClientSupPort(akUser.getCmsPort());
                        }
                    }
                } else {
                    if (akUser != null) {
                        channel.setClientSupId(akUser.getCmsId());
                        channel.setClientSupIp(akUser.getCmsIP());
                        channel.setClientSupPort(akUser.getCmsPort());
                    }
                }
                channel.setStrCaption(value.getCaption());
                channel.setStrId(value.getObjId());
                // The new index equals the list size before the insert, so index and position stay
                // equal. Example: with 3 channels the new one gets index 3 and selectDeviceIndex
                // becomes 3.
                channel.setIndex(ptChannels.size());
                selectDeviceIndex = ptChannels.size();
                ptChannels.add(selectDeviceIndex, channel);
                return;
            }
            //替换当前窗口正在播放的通道
            for (int i = 0; i < ptChannels.size(); i++) {
                Channel channel_ = ptChannels.get(i);
                Channel channelTo = playStatusMap.get(getView().getCurScreenIndex()).getChannel();
                // A match needs the same string id and the same index. If no channel matches, the
                // list is left unchanged and selectDeviceIndex keeps its old value.
                if (!(channel_.getStrId().equals(channelTo.getStrId()) && channel_.getIndex() == channelTo.getIndex())) {
                    continue;
                }
                // Removing the matching channel and inserting at the same position keeps every
                // other channel's index valid.
                ptChannels.remove(i);

                PT_Device value = devices.get(0);
                Channel channel = new Channel();
                AKUser akUser = AKUserUtils.getUserInfo(Utils.getApp());
                String msId = value.getId();
                if (!TextUtils.isEmpty(msId)) {
                    CMMsInfo msInfo = CMMsTreeManager.getInstance().getAvailableMsInfo(msId);
                    if (msInfo != null) {
                        channel.setClientSupId(msInfo.getMs_id());
                        channel.setClientSupIp(msInfo.getMs_ip());
                        channel.setClientSupPort(msInfo.getMs_port());
                    } else {
                        if (akUser != null) {
                            channel.setClientSupId(akUser.getCmsId());
                            channel.setClientSupIp(akUser.getCmsIP());
                            channel.setClientSupPort(akUser.getCmsPort());
                        }
                    }
                } else {
                    if (akUser != null) {
                        channel.setClientSupId(akUser.getCmsId());
                        channel.setClientSupIp(akUser.getCmsIP());
                        channel.setClientSupPort(akUser.getCmsPort());
                    }
                }
                channel.setStrCaption(value.getCaption());
                channel.setStrId(value.getObjId());
                channel.setIndex(i);
                selectDeviceIndex = i;
                ptChannels.add(i, channel);
                return;
            }
        } else {                                                          //非单选通道
            ptChannels.clear();
            // Several devices replace the whole list with the formatted devices.
            ptChannels = PT_LogonFormatUtils.formatDevices(devices);
        }

    }

    /**
     * 获取窗口云台权限
     */
    @Override
    public boolean getPTZAuth(int index) {
        if (playStatusMap == null) {
            return false;
        }
        // Indexes outside 0 to 16, or empty panes, never have pan-tilt authority.
        if (index < 0 || index > 16) {
            return false;
        }
        PlayStatus status = playStatusMap.get(index);
        if (status == null) {
            return false;
        }
        Channel channel = status.getChannel();
        // Delegates to PT_AuthUtils with authority code 5 for the pane's channel.
        boolean result = PT_AuthUtils.isHaveAuthority(channel, 5);
        return result;
    }

    /**
     * The pane last asked to talk. startTalkSDK and onTalk set it before validating the pane, and
     * closeTalkPlayStatus replaces it.
     */
    private PlayStatus talkPlayStatus = new PlayStatus();

    /**
     * Talk has stopped: the pane no longer talks and no pane is held as the talking one.
     */
    private void closeTalkPlayStatus() {
        if (talkPlayStatus != null) {
            talkPlayStatus.setTalk(false);
        }
        // Replaced with a fresh object rather than null, so onPause still resets the audio mode
        // instead of taking its early return.
        talkPlayStatus = new PlayStatus();
    }

    @Override
    public void startTalkSDK(final int screenIndex, final int type) {
        Channel channel = playStatusMap.get(screenIndex) != null ? playStatusMap.get(screenIndex).getChannel() : null;
        final PlayStatus status = playStatusMap.get(screenIndex);
        // Assigned before the checks below, so a pane that fails them is still the one onPause
        // tries to stop.
        talkPlayStatus = status;
        if (status == null || !status.getPlay()) {
            BCLLog.e("playStatus == null || !playStatus.getPlay() ");
            ToastUtils.showShort(R.string.device_videoplay_nostartplay);
            return;
        }
        final Host host = status.getHost();
        if (host == null) {
            BCLLog.e("host == null");
            return;
        }
        if (channel == null) {
            BCLLog.e("channel == null");
            return;
        }

        if (getContext() != null) {
            // Talk requires the device logon to succeed. -1 means the device is not logged on.
            int logonFd = PT_LogonController.getInstance().logonDeviceForVideo(getContext(), channel, 1);
            if (logonFd == -1) {
                BCLLog.e("logonFd == -1");
                return;
            }
            // type 2 passes false to startVoiceTalk and every other type passes true. onTalk
            // always uses type 1.
            status.getTDPlayer().startVoiceTalk(type == 2 ? false : true, new TDSDKListener.TDOpenTalkCallback() {
                @Override
                public void onSuccess() {
                    BCLLog.e("talkFd > 0");
                    status.setTalk(true);
                    if (getContext() != null && getView() != null) {
                        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                        // While talking, audio switches to communication mode with the speaker on.
                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        audioManager.setSpeakerphoneOn(true);
                        getView().setTalkViewState(true);
                        // IP cameras, or type 2, open the pane's sound during talk. Other devices
                        // have it closed.
                        if (host.getiDevTypeId() == com.mobile.opensdk.bean.TDEnumeration.DevType.IpCamera.getValue() || type == 2) {
                            onClickSound(true, screenIndex);
                        } else {
                            onClickSound(false, screenIndex);
                        }
                    }
                }

                @Override
                public void onError(int errCode) {
                    // On failure the audio mode is set back to normal, the speaker is turned off,
                    // the pane is muted and a toast is shown.
                    if (getContext() != null && getView() != null) {
                        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                        audioManager.setSpeakerphoneOn(false);
                        onClickSound(false, screenIndex);
                        getView().setTalkViewState(false);
                        ToastUtils.showLong(R.string.hv_video_start_talk_failed);
                    }
                }
            });
        }


    }

    /**
     * 云台控制
     *
     * @return 是否发送成功
     */
    private boolean PTZControl(PlayStatus palyStatus, int playFd, int iPTZChn, int PTZCommand, int dwStep, int dwSubCMD) {
        // 未到发送间隔时只允许停止命令
        if (!sendPtzCmd && PTZCommand != 100) {
            return false;
        }
        // A stop lets the next command through, so a new direction right after it is sent.
        sendPtzCmd = PTZCommand == 100;
        // The gate has already been updated, so a command rejected here still uses up the current
        // send slot.
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return false;
        }
        Client_PTZ_Command command = new Client_PTZ_Command();
        command.cmd = PTZCommand;
        command.speed = dwStep;
        command.param = dwSubCMD;

        // Checked after the gate, so a refused command still closes the gate.
        if (isHaveHigherLevelUser) {     //有更高级别用户进行操作
            return false;
        }
        // A non-zero return from controlPTZ is a failure. Only the command and the speed are
        // passed to the player.
        if (palyStatus.getTDPlayer().controlPTZ(command.cmd, command.speed) != 0) {
            BCLLog.e("sdkPTZControl return -1");
            return false;
        }
        return true;
    }

    /**
     * 停止并释放窗口的播放
     *
     * @param screenIndex
     */
    @Override
    public void onMoveUpDestroy(int screenIndex, boolean isDelete) {
        // Panes with no entry are ignored.
        PlayStatus palyStatus = playStatusMap.get(screenIndex);
        if (palyStatus == null) {
            return;
        }

        long ret;
        // The failure toast appears only for a pane that was live. The second stop below runs
        // whether or not the pane was live.
        if (getPlayFd(screenIndex) != -1) {
            ret = palyStatus.getTDPlayer().stopRealPlay();
            if (ret != 0) {
                BCLLog.e("sdkRealplayStop failed");
                if (getContext() != null) {
                    T.showLong(getContext(), getContext().getResources().getString(R.string.device_videoplay_stop_play_failed));
                }
            }
        }
        if (palyStatus.getTDPlayer() != null) {
            palyStatus.getTDPlayer().stopRealPlay();
            // Clears the pane's container and destroys the host's easy device together with this
            // player.
            palyStatus.getTDPlayer().getFrameLayout().removeAllViews();
            TDEasyDevice easyDevice = TDEasySDK.getInstance().getEasyDevice(palyStatus.getHost().getStrId());
            if (easyDevice != null) {
                TDEasySDK.getInstance().destroyEasyDevice(easyDevice, palyStatus.getTDPlayer());
            }
        }
        // When isDelete is false the entry stays, so the pane can be replayed from its stored
        // host, channel and surface.
        if (isDelete) {
            playStatusMap.remove(screenIndex);
        }
        // The flow timer is shared, so destroying any pane stops polling for every pane until the
        // next successful start.
        if (timerFlow != null) {
            timerFlow.cancel();
            timerFlow = null;
        }
    }

    @Override
    public void startVideoPlayFromMap(Channel channel, int screenIndex) {
        // Entry path for the first channel. It always uses pane 0's surface and reports status to
        // pane 0, while the map key is screenIndex.
        mEasyDevice = TDEasySDKServiceProvider.createEasyDevice(channel, 1);
        if (mEasyDevice == null) {
            LogUtils.e("mEasyDevice == null");
            return;
        }
        int logonFd = mEasyDevice.getDeviceLogonStatus();
        if (getView() == null) {
            return;
        }
        // A logon status of -1 means the device is offline. Pane 0 shows status 4 with the offline
        // text.
        if (logonFd == -1) {
            BCLLog.e("logonFd == -1");
            getView().setPlayStatus(0, 4, StringUtils.getString(R.string.device_videoplay_player_unline));
            return;
        }
        final FrameLayout surface = getView().getShowScreenSurfaceView(0);
        PlayStatus status = playStatusMap.get(screenIndex);
        if (status == null) {
            // The player is created with stream type 1 and decoder 1. The entry then reads the
            // stream type back from the player.
            TDPlayer tdPlayer = TDEasySDK.getInstance().createPlayer(channel.getHost().getStrId(), channel.getiNum() + 1, 1);
            if (tdPlayer == null) {
                LogUtils.e("tdPlayer == null");
                return;
            }
            tdPlayer.setVideoDecoderType(1);
            status = new PlayStatus();
            status.setTDPlayer(tdPlayer);
            status.setHost(channel.getHost());
            status.setChannel(channel);
            status.setIndex(screenIndex);
            status.setSurface(surface);
            status.setStreamType(tdPlayer.getStreamType());
            status.setChType(status.getChType());
            // The map is cleared before the new entry is stored, so after a fresh start this pane
            // is the only entry.
            playStatusMap.clear();
            playStatusMap.put(screenIndex, status);
        } else {
            TDPlayer tdPlayer = status.getTDPlayer();
            // An existing entry keeps its player unless the player is missing or destroyed, in
            // which case a new one is created with the same settings.
            if (tdPlayer == null || tdPlayer.isDestroyed()) {
                tdPlayer = TDEasySDK.getInstance().createPlayer(channel.getHost().getStrId(), channel.getiNum() + 1, 1);
                if (tdPlayer == null) {
                    LogUtils.e("tdPlayer == null");
                    return;
                }
                tdPlayer.setVideoDecoderType(1);
                status.setTDPlayer(tdPlayer);
            }
            status.setHost(channel.getHost());
            status.setChannel(channel);
            status.setIndex(screenIndex);
            status.setSurface(surface);
            status.setChType(status.getChType());
            status.setStreamType(tdPlayer.getStreamType());
        }
        // -1 from the SDK is a failure. Any other value shows status 1 with the start text and the
        // "host-channel" label, then restarts flow polling.
        int ret = sdkRealplayStart(screenIndex, surface);
        if (ret == -1) {
            BCLLog.e("playFd == -1 ");
            if (getView() != null) {
                getView().setPlayStatus(0, 3, StringUtils.getString(R.string.device_videoplay_content_video_failed));
            }
        } else {
            if (getView() != null) {
                getView().setPlayStatus(0, 1, StringUtils.getString(R.string.device_videoplay_start_play));
                getView().setPlayChannelText(0, channel.getHost().getStrCaption() + "-" + channel.getStrCaption());
                setFlowValue();
            }
        }
        // Runs whether or not playback started, so the dormancy and awaken buttons always follow
        // the chosen channel.
        refreshStation(channel);
    }

    /**
     * 根据当前通道设置是否支持休眠唤醒
     */
    private void refreshStation(Channel channel) {
        // The first detail whose id equals the channel id decides visibility. If no detail
        // matches, the buttons are hidden.
        if (deviceDetails == null || deviceDetails.isEmpty()) {
            BCLLog.e("deviceDetails == null && deviceDetails.isEmpty()");
            return;
        }
        if (getView() == null) {
            BCLLog.e("getView() == null");
            return;
        }
        for (PT_DeviceDetails details : deviceDetails) {
            if (!TextUtils.equals(details.getId(), channel.getStrId())) {
                continue;
            }
            List<Integer> rspList = details.getDevResponsibilityList();
            if (rspList != null && rspList.contains(TYPE_LOW_POWER_EQUIPMENT)) {
                getView().setDormancyAndAwakenVisible(true);
                return;
            } else {
                getView().setDormancyAndAwakenVisible(false);
                return;
            }
        }
        getView().setDormancyAndAwakenVisible(false);
    }

    @Override
    public void resetViewBtnStatus(int screenIndex) {
        // Closes the pane's recording (saving the file), then its talk, then its sound. Each step
        // runs only if its flag is set.
        PlayStatus palyStatus = playStatusMap.get(screenIndex);

        if (palyStatus == null) {
            BCLLog.e("palyStatus == null");
            return;
        }
        if (palyStatus.isRecordStatus()) {
            onClickRecord(false, screenIndex);
        }
        if (palyStatus.isTalk()) {
            onTalk(screenIndex, false);
        }
        if (palyStatus.isOpenSound()) {
            onClickSound(false, screenIndex);
        }

    }

    @Override
    public void ptLeftRightScreen(int corpsIndex, int pageSize, int ret, FrameLayout[] surfaces) {
        if (ptChannels == null || ptChannels.size() < 1) {
            BCLLog.e("ptChannels == null && ptChannels.size() < 1");
            ToastUtils.showShort(R.string.device_videoplay_nostartplay);
            return;
        }
        if (surfaces == null || surfaces.length < 1) {
            BCLLog.e("surface == null");
            return;
        }
        // Entries whose pane index lies outside [corpsIndex, corpsIndex+pageSize) are removed and
        // their panes blanked. The remaining entries give the current page's channels.
        for (int tmpIndex = 0; tmpIndex < 16; tmpIndex++) {
            PlayStatus status = playStatusMap.get(tmpIndex);
            if (status == null) {
                continue;
            }
            if (status.getIndex() >= corpsIndex && status.getIndex() < corpsIndex + pageSize) {
                continue;
            }
            playStatusMap.remove(tmpIndex);
            if (getView() != null) {
                getView().setPlayStatus(tmpIndex, 0, "");
                getView().setPlayChannelText(tmpIndex, "");
                getView().showFlow(tmpIndex, "");
            }
        }
        Channel channel = null;
        if (ret == 0) {       //上翻页
            List<Channel> channels = new ArrayList<>();
            // Starting at the list size lets any channel index qualify. With <=, the last of
            // several equal indexes is kept as the lowest.
            int curIndex = ptChannels.size();
            for (int screenIndex = 0; screenIndex < 16; screenIndex++) {
                PlayStatus playStatus = playStatusMap.get(screenIndex);
                if (playStatus == null) {
                    continue;
                }
                int curIndex1 = playStatus.getChannel().getIndex();
                if (curIndex1 <= curIndex) {
                    channel = playStatus.getChannel();
                    curIndex = curIndex1;
                }
            }
            if (channel != null) {             //降序排列
                // Already on the first channel: a toast is shown and nothing is replayed. Entries
                // outside the page were already removed.
                if (channel.getIndex() <= 0) {
                    ToastUtils.showShort(R.string.device_movetofirst);
                    return;
                }
                curIndex = channel.getIndex();
                // Collects up to pageSize channels backwards from lowest-1, then tops up forwards
                // from lowest. Example with 10 channels and pageSize 4: lowest 4 collects 3,2,1,0,
                // which the reverse below turns into 0,1,2,3. Lowest 2 collects 1,0,2,3, which
                // becomes 3,2,0,1.
                for (int selectIndex = curIndex - 1; selectIndex >= 0; selectIndex--) {
                    Channel channel_ = ptChannels.get(selectIndex);
                    if (channel_ == null) {
                        continue;
                    }
                    if (channels.size() >= pageSize) {
                        break;
                    }
                    channels.add(channel_);
                }
                if (channels.size() < pageSize) {
                    curIndex = channel.getIndex();
                    for (int j = curIndex; j < ptChannels.size(); j++) {
                        Channel channel_ = ptChannels.get(j);
                        if (channel_ == null) {
                            continue;
                        }
                        if (channels.size() >= pageSize) {
                            break;
                        }
                        channels.add(channel_);
                    }
                }
            } else {
                // No entry left on the page: the first pageSize channels are used, starting at
                // position 0.
                for (int j = 0; j < ptChannels.size(); j++) {
                    Channel channel_ = ptChannels.get(j);
                    if (channel_ == null) {
                        continue;
                    }
                    if (channels.size() >= pageSize) {
                        break;
                    }
                    channels.add(channel_);
                }
            }
            if (getView() != null) {
                // All 16 panes are destroyed through the view before the new page starts.
                for (int index = 0; index < 16; index++) {
                    getView().onMoveUpDestroy(index, true);
                }
            }
            Collections.reverse(channels);
            if (getContext() != null) {
                if (AKUserUtils.getUserInfo(getContext()) == null) {
                    return;
                }
            }
            if (channels.size() < 1) {
                return;
            }
            if (getView() != null) {
                // Channel i goes to pane corpsIndex+i with surfaces[i]. The loop ends at the first
                // position past the collected channels.
                for (int screenIndex = 0; screenIndex < getView().getScreenCount(); screenIndex++) {
                    if (channels.size() <= screenIndex) {
                        return;
                    }
                    if (channels.get(screenIndex) == null) {
                        continue;
                    }
                    getView().setPlayStatus(screenIndex + corpsIndex, 6, StringUtils.getString(R.string.device_videoplay_pt_search));
                    startPlay(screenIndex + corpsIndex, channels.get(screenIndex).getHost(), channels.get(screenIndex), surfaces[screenIndex], 1, 1);
                }
            }
        } else if (ret == 1) {            //下翻页
            List<Channel> channels = new ArrayList<>();
            int curIndex = 0;
            for (int screenIndex = 0; screenIndex < 16; screenIndex++) {
                PlayStatus playStatus = playStatusMap.get(screenIndex);
                if (playStatus == null) {
                    continue;
                }
                int curIndex1 = playStatus.getChannel().getIndex();
                // Starting at 0 with >= keeps the highest channel index shown on the page.
                if (curIndex1 >= curIndex) {
                    channel = playStatus.getChannel();
                    curIndex = curIndex1;
                }
            }
            if (channel != null) {             //升序排列
                // The highest channel is already the last in the list, so there is nothing to move
                // to.
                if (channel.getIndex() >= ptChannels.size() - 1) {
                    ToastUtils.showLong(R.string.device_movetolast);
                    return;
                }
                curIndex = channel.getIndex() + 1;
                // Collects forwards from highest+1, then tops up backwards from highest. Example
                // with 10 channels and pageSize 4: highest 5 gives 6,7,8,9, and highest 7 gives
                // 8,9,7,6, which is not reversed.
                for (int selectIndex = curIndex; selectIndex < ptChannels.size(); selectIndex++) {
                    Channel channel_ = ptChannels.get(selectIndex);
                    if (channel_ == null) {
                        continue;
                    }
                    if (channels.size() >= pageSize) {
                        break;
                    }
                    channels.add(channel_);
                }
                if (channels.size() < pageSize) {
                    curIndex = channel.getIndex();
                    for (int index = curIndex; index >= 0; index--) {
                        Channel channel_ = ptChannels.get(index);
                        if (channel_ == null) {
                            continue;
                        }
                        if (channels.size() >= pageSize) {
                            break;
                        }
                        channels.add(channel_);
                    }
                }
            } else {
                for (int index = 0; index < ptChannels.size(); index++) {
                    Channel channel_ = ptChannels.get(index);
                    if (channel_ == null) {
                        continue;
                    }
                    if (channels.size() >= pageSize) {
                        break;
                    }
                    channels.add(channel_);
                }
            }
            if (getView() != null) {
                for (int index = 0; index < 16; index++) {
                    getView().onMoveUpDestroy(index, true);
                }
            }
            if (getContext() != null) {
                if (AKUserUtils.getUserInfo(getContext()) == null) {
                    return;
                }
            }
            if (channels.size() < 1) {
                return;
            }
            if (getView() != null) {
                for (int screenIndex = 0; screenIndex < getView().getScreenCount(); screenIndex++) {
                    if (channels.size() <= screenIndex) {
                        return;
                    }
                    if (channels.get(screenIndex) == null) {
                        continue;
                    }
                    getView().setPlayStatus(screenIndex + corpsIndex, 6, StringUtils.getString(R.string.device_videoplay_pt_search));
                    startPlay(screenIndex + corpsIndex, channels.get(screenIndex).getHost(), channels.get(screenIndex), surfaces[screenIndex], 1, 1);
                }
            }
        }
    }

    @Override
    public Serializable getChannel(int screenIndex) {
        // Returns the channel of the pane, or null for an empty pane.
        if (playStatusMap.get(screenIndex) != null) {
            return playStatusMap.get(screenIndex).getChannel();
        }
        return null;
    }

    @Override
    public void onClickSetDefinition(int screenIndex) {
        PlayStatus status = playStatusMap.get(screenIndex);
        if (status == null) {
            BCLLog.e("playStatus == null");
            return;
        }
        if (getView() == null) {
            return;
        }
        // Shows the pane's stored stream type, whether or not the pane is live.
        getView().showStreamParam(status.getStreamType());
    }

    @Override
    public void setPTZIsOpen(boolean open) {
        // Opening restarts the gate timer: first tick after 100 ms, then every 200 ms. Closing
        // only cancels it, so sendPtzCmd keeps its last value.
        if (open) {
            if (tmrPTZInterval != null) {
                tmrPTZInterval.cancel();
                tmrPTZInterval = null;
            }
            tmrPTZInterval = new Timer();
            tmrPTZInterval.schedule(new TimerTask() {
                @Override
                public void run() {
                    sendPtzCmd = true;
                }
            }, 100, 200);
        } else {
            if (tmrPTZInterval != null) {
                tmrPTZInterval.cancel();
                tmrPTZInterval = null;
            }
        }
    }

    @Override
    public List<Channel> getChannels() {
        // Returns the live list itself. Changes made by the caller affect paging and selection
        // here.
        return ptChannels;
    }

    @Override
    public Map<Integer, PlayStatus> getPlayStatusMap() {
        // Returns the live map. Entries the caller adds or removes change what every pane handler
        // sees.
        return playStatusMap;
    }

    @Override
    public List<ResponsePushAlarmType.ContentBean> getAlarmTypeList() {
        return publishAlarmTypeList;
    }

    @Override
    public void onTalk(int screenIndex, boolean start) {
        PlayStatus status = playStatusMap.get(screenIndex);
        if (status == null || !status.getPlay()) {
            BCLLog.e("playStatus == null || !playStatus.isPlay()");
            ToastUtils.showShort(R.string.device_videoplay_nostartplay);
            return;
        }
        // Stored before the start and stop branches, so onPause later stops this pane's talk.
        talkPlayStatus = status;
        if (start) {
            // Talk needs a live playFd and a host. Starting always uses type 1.
            if (status.getPlayFd() == -1) {
                BCLLog.e("playFd == -1 index=" + screenIndex);
                return;
            }
            if (status.getHost() == null) {
                BCLLog.e("host == null");
                return;
            }
            startTalkSDK(screenIndex, 1);
        } else {
            if (getContext() == null || getView() == null) {
                return;
            }
            // Stopping reverses the start: talk is stopped, the audio mode is set back to normal,
            // the speaker is turned off, the button is cleared and the talking pane is reset.
            status.getTDPlayer().stopVoiceTalk();
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
            getView().setTalkViewState(false);
            closeTalkPlayStatus();
        }
    }

    @Override
    public void onMoveEventPTZ(int index, int iPTZCmd, int dwSubCMD) {
        // The pane must be live and must have a channel before any command is converted.
        BCLLog.i("index=" + index + " oritation=" + iPTZCmd);
        int playFd = getPlayFd(index);
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return;
        }
        PlayStatus palyStatus = playStatusMap.get(index);
        if (palyStatus.getChannel() == null) {
            BCLLog.e("channel == null");
            return;
        }
        // 命令10不发送
        if (iPTZCmd == 10) {
            return;
        }
        int status;
        int value = dwSubCMD;
        // 界面命令转换为云台命令，方向命令以外的速度固定为2
        switch (iPTZCmd) {
            // UI codes 0 to 8 map to device commands 100 to 108 and keep dwSubCMD as the speed.
            // Codes 105 to 108 map to 111 to 114 at speed 2, and any other code becomes stop (100)
            // at speed 2. Example: code 1 becomes 103.
            case 0:
                status = 100;
                break;
            case 1:
                status = 103;
                break;
            case 2:
                status = 101;
                break;
            case 3:
                status = 104;
                break;
            case 4:
                status = 102;
                break;
            case 5:
                status = 105;
                break;
            case 6:
                status = 107;
                break;
            case 7:
                status = 108;
                break;
            case 8:
                status = 106;
                break;
            case 105:
                status = 111;
                value = 2;
                break;
            case 106:
                status = 112;
                value = 2;
                break;
            case 107:
                status = 113;
                value = 2;
                break;
            case 108:
                status = 114;
                value = 2;
                break;
            default:
                status = 100;
                value = 2;
                break;
        }
        // The channel number is offset by one, as when the player was created.
        PTZControl(palyStatus, playFd, palyStatus.getChannel().getiNum() + 1, status, value, 0);
        if (status == 100) {
            // After a stop command the higher-level-user flag is cleared, so the next command is
            // not refused by it.
            isHaveHigherLevelUser = false;
        }
    }


    /**
     * 实时播放
     */
    private int sdkRealplayStart(int index, FrameLayout surface) {

        // Precondition: the pane has an entry with a player, which both callers have just stored.
        // The player is bound to the surface and its events are routed to realPlayHandler before
        // the start.
        PlayStatus palyStatus = playStatusMap.get(index);
        TDPlayer tdPlayer = palyStatus.getTDPlayer();
        tdPlayer.initWithFatherView(surface);
        tdPlayer.setHandler(realPlayHandler);
        int realPlay = tdPlayer.startRealPlay();
        return realPlay;
    }

    @Override
    public void getAlarmListSuccess(List<ResponsePushAlarmType.ContentBean> data) {
        // The list is stored even when the view is inactive, so publishAlarm() can use it later.
        publishAlarmTypeList = data;
        if (isActive()) {
            getView().hideProgressBar();
            ((MfrmVideoPlayContract.View) getView()).updateAlarmTypeList(publishAlarmTypeList);
        }
    }

    @Override
    public void getAlarmListFail(int responseCode) {
        if (isActive()) {
            getView().hideProgressBar();
            getView().setPublishAlarmTypeFailed();
        }
    }

    @Override
    public void pushAlarmSuccess() {
        if (isActive()) {
            getView().hideProgressBar();
            getView().publishAlarmSuccess();
        }
    }

    @Override
    public void pushAlarmFail(int errorCode) {
        if (isActive()) {
            getView().hideProgressBar();
            getView().publishAlarmFail();
        }
    }

    /**
     * Bound to the looper of the thread that ran onCreate. The flow timer posts here from its
     * background thread.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLE_GET_FLOW) {
                // Visits every entry. The received bytes per second are read before the playFd
                // check, so stopped panes are also queried.
                Iterator<Integer> iter = playStatusMap.keySet().iterator();
                while (iter.hasNext()) {
                    Integer key = iter.next();
                    PlayStatus status = playStatusMap.get(key);
                    if (status == null) {
                        continue;
                    }
                    TDPlayer tdPlayer = status.getTDPlayer();
                    if (tdPlayer != null) {
                        long speed = tdPlayer.realPlayGetRxBytesPerSec();
                        if (status.getPlayFd() == -1) {
                            continue;
                        }
                        int ret = 0;
                        if (speed < -1) {
                            ret = -1;
                        } else if (speed == -1) {
                            ret = 0;
                        } else {
                            ret = 1;
                        }
                    }
                }
            } else if (msg.what == HANDLE_OPEN_SOUND) {
                // Opens sound on the pane given in arg1.
                onClickSound(true, msg.arg1);
            } else if (msg.what == HANDLE_INIT_DEFAULT_PRIVIEW_HOST_CHANNEL) {
                // 不处理
            } else if (msg.what == HANDLE_REST_CONNECT_HOST_CHANNEL) {
                BCLLog.i("msg.what == HANDLE_REST_CONNECT_HOST_CHANNEL");
            } else if (msg.what == HANDLE_REST_CONNECT_PT_CHANNEL) {
                // Replays the panes that are not live, as after a pause.
                resetPtStartPlayAllVideo();
            }
        }
    }

    /**
     * Resolves each SDK message to its pane by player id. If several entries share an id the last
     * one wins, and an unknown id returns false with no effect.
     */
    private class RealPlayHandelerCallBack implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            String playerId = (String) msg.obj;
            PlayStatus playStatus = null;
            for (PlayStatus status : playStatusMap.values()) {
                // Every entry is expected to have a player. An entry without one makes this lookup
                // fail.
                if (TextUtils.equals(playerId, status.getTDPlayer().getPlayerId())) {
                    playStatus = status;
                }
            }
            if (playStatus == null) {
                return false;
            }
            if (msg.what == TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_FIRST_FRAME.getValue()) {
                if (TextUtils.equals(playStatus.getTDPlayer().getPlayerId(), playerId)) {
                    // This first-frame flag is what getPlay checks in snapshot, record, sound and
                    // talk. Status 2 marks the pane as showing video.
                    playStatus.setPlay(true);
                    if (getView() != null) {
                        getView().setPlayStatus(playStatus.getIndex(), 2, "");
                        setFlowValue();
                        final PlayStatus finalPlayStatus = playStatus;
                        // Observable.timer emits once after 500 ms and then completes on the main
                        // thread, so the sound decision happens in onComplete.
                        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Long aLong) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.e(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                                if (isFront && getView() != null) {
                                    // Only the focused pane opens sound at once. Other panes just
                                    // set the flag, and onClickScreenView opens their sound when
                                    // they are selected.
                                    if (finalPlayStatus.getIndex() == getView().getCurScreenIndex()) {
                                        onClickSound(true, getView().getCurScreenIndex());
                                    } else {
                                        finalPlayStatus.setOpenSound(true);
                                    }
                                }
                            }
                        });
                        playStatus.getTDPlayer().isShowSmartLine(isSmartLine);       //是否打开平台智能线
                        playStatus.getTDPlayer().isVideoAuto(true);                  //AUTO开关默认打开
                    }
                }
            } else if (msg.what == TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_STOP.getValue()) {
                if (TextUtils.equals(playStatus.getTDPlayer().getPlayerId(), playerId)) {
                    // A stop event clears the playing flag and shows status 3 with the failure
                    // text.
                    playStatus.setPlay(false);
                    if (getView() != null) {
                        getView().setPlayStatus(playStatus.getIndex(), 3,
                                StringUtils.getString(R.string.device_videoplay_play_video_failed));
                    }
                }
            } else if (msg.what == TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_FRONT_NO_VIDEO.getValue()) {       //前端摄像机无视频信号
                // No video signal shows status 3 but leaves the playing flag unchanged.
                if (getView() != null) {
                    getView().setPlayStatus(playStatus.getIndex(), 3,
                            StringUtils.getString(R.string.device_videoplay_no_video_signal));
                }
            } else if (msg.what == TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_DEVICE_BUSY.getValue()) {           //前端摄像机忙
                //忽略
            } else if (msg.what == TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_DECODE_BUFFER_FULL.getValue()) {   //前端缓冲满了
                //忽略
            } else if (msg.what == TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_HW_REAL_DECODER_ERROR.getValue()) {  //硬解码错误
                //忽略
            } else if (msg.what == TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_ENCRYPT.getValue()) {         //视频加密
                //忽略
            } else if (msg.what == TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_DECRYPT_FAILED.getValue()) {

            }
            // Returning false lets the Handler's own handleMessage run as well, which for a plain
            // Handler does nothing.
            return false;
        }
    }

    public void setFlowValue() {
        // Each call replaces the timer, so only one polling task exists at a time.
        if (timerFlow != null) {
            timerFlow.cancel();
            timerFlow = null;
            timerFlow = new Timer();
        } else {
            timerFlow = new Timer();
        }
        TimerTask task_pu = new TimerTask() {
            @Override
            public void run() {
                //执行定时更新码流的操作
                Message msg = new Message();
                msg.what = HANDLE_GET_FLOW;
                // Copied into a local, so onDestroy setting the field to null between the check
                // and the send cannot cause a null dereference.
                Handler h = handler;
                if (h != null) {
                    h.sendMessage(msg);
                }
            }
        };
        //立即开始，每2秒执行一次
        timerFlow.schedule(task_pu, 0, TIMER);
    }

    private Client_DVR_TIME getCurrentTime() {
        TimeShow _timeShow = new TimeShow();
        Client_DVR_TIME time = new Client_DVR_TIME();
        time.day = _timeShow.getDay();
        time.month = _timeShow.getMonth() + 1;// Calendar默认是从0开始计数到11，故加1
        time.year = _timeShow.getYear();

        time.hour = _timeShow.getHour();
        time.minute = _timeShow.getMinute();
        time.second = _timeShow.getSecond();
        time.millisecond = _timeShow.getMilliSecond();
        return time;
    }

    private String intFormat(int now) {
        // Pads single digits only. For example, 7 becomes "07" and 12 stays "12", while a
        // millisecond value such as 345 stays three digits, so names are not fixed-width.
        return now > 9 ? "" + now : ("0" + now);
    }

    private String getPictureName(Client_DVR_TIME time, String hostId, String channelId) {

        // Year followed by padded month, day, hour, minute, second and millisecond. Example: month
        // 3, day 7, 09:05:30 and 45 ms give "0307090530" followed by "45" after the year.
        String imageName = "" + time.year + (intFormat(time.month)) + (intFormat(time.day)) + (intFormat(time.hour)) + (intFormat(time.minute)) + (intFormat(time.second)) + (intFormat(time.millisecond));
        String imagePath = AppURL.PICTURE_PATH + hostId + "-" + channelId
                + "-" + imageName + "-v.jpg";// 文件夹后缀区分
        return imagePath;
    }

    private String getRecordFileName(Client_DVR_TIME time, String hostId, String channelId) {
        // The deprecated Date constructor takes year-1900 and a zero-based month, which undoes the
        // offsets applied in getCurrentTime. The file name has second precision and the ".sdv"
        // suffix.
        Date date = new Date(time.year - 1900, time.month - 1, time.day, time.hour, time.minute, time.second);
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeStr = myFmt2.format(date);
        String filePath = AppURL.RECORDFILE_PATH + hostId + "-"
                + channelId + "-" + timeStr + ".sdv"; // 文件夹后缀区分

        return filePath;
    }

    private String getRecordFileImageName(String hostId, String channelId) {
        // Uses the current clock instead of a passed time and adds the "-r.jpg" suffix.
        Date date = new Date();
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeStr = myFmt2.format(date);
        String imagePath = AppURL.IMAGE_PATH + hostId + "-"
                + channelId + "-" + timeStr + "-r.jpg"; // 文件夹后缀区分
        return imagePath;
    }

    private boolean startRecord(int screenIndex) {
        // Recording requires a live playFd, an entry and the first-frame flag.
        if (getPlayFd(screenIndex) == -1) {
            BCLLog.e("playFd == -1");
            return false;
        }
        PlayStatus palyStatus = playStatusMap.get(screenIndex);
        if (palyStatus == null) {
            ToastUtils.showShort(R.string.device_videoplay_nostartplay);
            return false;
        }
        if (!palyStatus.getPlay()) {
            ToastUtils.showShort(R.string.device_videoplay_nostartplay);
            return false;
        }

        //启动本地录像
        Client_DVR_TIME recordStartTime = getCurrentTime();
        String recordFileName = getRecordFileName(getCurrentTime(), palyStatus.getHost().getStrId(), palyStatus.getChannel().getStrId());

        TDPlayer tdPlayer = palyStatus.getTDPlayer();
        long ret = tdPlayer.startLocalRecord(recordFileName);
        // -1 is a failure. The pane's record flag and button are both set to off.
        if (ret == -1) {
            ToastUtils.showLong(R.string.device_videoplay_record_failed);
            palyStatus.setRecordStatus(false);
            if (getView() != null) {
                getView().setRecordState(false, screenIndex);
            }
            return false;
        }
        ToastUtils.showLong(R.string.device_videoplay_record_tip);
        palyStatus.setRecordStatus(true);
        if (getView() != null) {
            getView().setRecordState(true, screenIndex);
        }
        //抓取录像封面图
        String imageName = getRecordFileImageName(palyStatus.getHost().getStrId(), palyStatus.getChannel().getStrId());
        // A cover picture is taken right after the start. If it fails, the image path stored below
        // is empty.
        long yRet = tdPlayer.capturePicture(imageName);
        if (yRet != 0) {
            BCLLog.e("sdkRealplayCapturePic failed");
            imageName = "";
        }
        Channel channel = palyStatus.getChannel();
        // The file name, cover path and start time are stored on the channel because stopRecord
        // reads them from there.
        if (channel != null) {
            channel.setImagePath(imageName);
            channel.setRecordFileName(recordFileName);
            channel.setRecordStartTime(recordStartTime);
        }
        return true;
    }

    private boolean stopRecord(int screenIndex) {
        if (getPlayFd(screenIndex) == -1) {
            BCLLog.e("playFd == -1");
            return false;
        }
        PlayStatus palyStatus = playStatusMap.get(screenIndex);
        final TDPlayer tdPlayer = palyStatus.getTDPlayer();
        long ret = tdPlayer.stopLocalRecord();
        // If stopping fails, the pane stays marked as recording and the method returns false.
        if (ret != 0) {
            BCLLog.e("sdkStopRecord failed index=" + screenIndex);
            ToastUtils.showLong(R.string.device_videoplay_stop_record_failed);
            palyStatus.setRecordStatus(true);
            if (getView() != null) {
                getView().setRecordState(true, screenIndex);
            }
            return false;
        }
        palyStatus.setRecordStatus(false);
        if (getView() != null) {
            getView().setRecordState(false, screenIndex);
        }
        // 添加到本地数据库
        String imagePath = "";
        String recordFileName = "";
        String add_device_id = "";
        String caption = "";
        Client_DVR_TIME recordStartTime = null;
        Channel channel = palyStatus.getChannel();

        // With no channel, the paths stay empty and the file-size check below decides.
        if (channel == null) {
            BCLLog.e("channel == null");
        } else {
            imagePath = channel.getImagePath();
            recordFileName = channel.getRecordFileName();
            add_device_id = channel.getStrId();
            recordStartTime = channel.getRecordStartTime();
            /*录像时间没了就可考虑没有录像了*/
            if (recordStartTime == null) {
                BCLLog.e("recordStartTime == null");
                return false;
            }
            // The caption is "host-channel(hh:mm:ss)", using the recording start time.
            caption = palyStatus.getHost().getStrCaption()
                    + "-" + palyStatus.getChannel().getStrCaption()
                    + "(" + intFormat(recordStartTime.hour) + ":"
                    + intFormat(recordStartTime.minute) + ":"
                    + intFormat(recordStartTime.second) + ")";
        }

        Client_DVR_TIME recordEndTime = getCurrentTime();

        if (!FileUtils.isFileExists(imagePath)) {
            BCLLog.e("!isFileExists(imagePath)");
        }
        // 40 bytes or less counts as too short: the recording and its cover are deleted and
        // nothing is added to the database, but the method still returns true.
        int filesize = FileUtils.getFileSize(recordFileName);
        if (filesize <= 40) {   //录像太短
            FileUtils.deleteFiles(recordFileName);
            FileUtils.deleteFiles(imagePath);
            return true;
        }
        if (!StringUtils.isEmpty(add_device_id)) {
            // Stored with type 0, while catchPicture uses type 1. If the device id is empty, ret
            // keeps the 0 returned by stopLocalRecord.
            ret = TDDataSDK.getInstance().addRecordFile(caption, recordFileName, recordStartTime, recordEndTime, filesize, add_device_id, 0, imagePath);
        }
        if (ret != 0) {
            BCLLog.e("addRecordFile failed");
        }
        return true;
    }

    private void playCatchPictureSound() {
        if (getContext() != null) {
            AudioManager mgr = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            // The sound plays only when the system stream volume is above zero. If it is already
            // playing it is rewound instead of started again.
            int streamVolume = mgr.getStreamVolume(AudioManager.STREAM_SYSTEM);
            if (mediaAudioPlayer != null && streamVolume > 0) {
                if (mediaAudioPlayer.isPlaying()) {
                    mediaAudioPlayer.seekTo(0);
                } else {
                    mediaAudioPlayer.start();
                }
            }
        }
    }

    private boolean catchPicture(int screenIndex) {
        // Capture requires a live playFd, an entry and the first-frame flag.
        if (getPlayFd(screenIndex) == -1) {
            BCLLog.e("playFd == -1");
            ToastUtils.showShort(R.string.device_videoplay_nostartplay);
            return false;
        }
        PlayStatus palyStatus = playStatusMap.get(screenIndex);
        if (palyStatus == null) {
            BCLLog.e("playStatus == null");
            ToastUtils.showShort(R.string.device_videoplay_nostartplay);
            return false;
        }
        if (!palyStatus.getPlay()) {
            ToastUtils.showShort(R.string.device_videoplay_nostartplay);
            return false;
        }

        Client_DVR_TIME _time = getCurrentTime();
        // The picture path uses the host and channel ids plus the capture time, with the "-v.jpg"
        // suffix.
        String pic_path = getPictureName(_time, palyStatus.getHost().getStrId(), palyStatus.getChannel().getStrId());
        if (pic_path.isEmpty()) {
            return false;
        }
        String caption_temp = palyStatus.getHost().getStrCaption() + "-" + palyStatus.getChannel().getStrCaption();
        if (caption_temp.isEmpty()) {
            return false;
        }
        int iTotalBytes = 0;            //汉字按3字节计算
        String caption = "";
        // Example: a caption of 100 characters that match the `chinese` pattern keeps 83 of them
        // (249 bytes), because the 84th would reach 252 and stop the loop. The time suffix is
        // added afterwards and does not count.
        for (int index = 0; index < caption_temp.length(); index++) {
            int endIndex = index + 1;
            String substring_str = caption_temp.substring(index, endIndex);
            if (substring_str.matches(chinese)) {
                iTotalBytes += 3;
            } else {
                iTotalBytes++;
            }
            if (iTotalBytes > MAX_LENGTH) {
                break;
            }
            caption += substring_str;
        }
        caption += "(" + intFormat(_time.hour) + ":"
                + intFormat(_time.minute) + ":"
                + intFormat(_time.second) + ")";

        TDPlayer tdPlayer = palyStatus.getTDPlayer();
        // A non-zero result is a failure. It shows a toast, and the file is not registered.
        int iRet = tdPlayer.capturePicture(pic_path);
        if (iRet != 0) {
            if (getContext() != null) {
                T.showShort(getContext(), R.string.device_videoplay_catchpicture_fail);
            }
            BCLLog.e("sdkRealplayCapturePic failed");
        } else {
            if (!FileUtils.isFileExists(pic_path)) {
                BCLLog.e("!isFileExists(pic_path)");
                return false;
            }
            // A file that is missing or empty after capture returns false.
            int filesize = FileUtils.getFileSize(pic_path);
            if (filesize <= 0) {
                return false;
            }
            // Registered with type 1 and the same time as both start and end. The broadcast below
            // asks the media scanner to index the file so galleries can show it.
            TDDataSDK.getInstance().addRecordFile(caption, pic_path, _time, _time, filesize, palyStatus.getChannel().getStrId(), 1, pic_path);
            // 通知相册
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(pic_path));
            intent.setData(uri);
            if (getContext() != null) {
                getContext().sendBroadcast(intent);
            }
        }

        return true;
    }

    /**
     * General pane start. Host, channel and surface are all required, the device must be logged
     * on, and the pane's entry is created or updated before the real-play start.
     */
    public void startPlay(int screenIndex, Host host, Channel channel, FrameLayout surface, int streamType, int decodeType) {
        if (host == null) {
            BCLLog.e("host == null");
            return;
        }
        if (channel == null) {
            BCLLog.e("channel == null");
            return;
        }
        if (surface == null) {
            BCLLog.e("surface == null");
            return;
        }
        BCLLog.i(" index=" + screenIndex + " ch=" + channel.getiNum() + " streamType=" + streamType + " surface=" + surface.getId());
        mEasyDevice = TDEasySDKServiceProvider.createEasyDevice(channel, 1);
        if (mEasyDevice == null) {
            LogUtils.e("mEasyDevice == null");
            return;
        }
        int logonFd = mEasyDevice.getDeviceLogonStatus(); /*注册返回*/
        if (getView() == null) {
            return;
        }
        // A logon status of -1 means offline. The pane shows status 4 with the offline text.
        if (logonFd == -1) {
            BCLLog.e("logonFd == -1");
            getView().setPlayStatus(screenIndex, 4, StringUtils.getString(R.string.device_videoplay_player_unline));
            return;
        }
        PlayStatus status = playStatusMap.get(screenIndex);
        if (status == null) {
            // A new entry uses the requested stream type and decoder.
            TDPlayer tdPlayer = TDEasySDK.getInstance().createPlayer(host.getStrId(), channel.getiNum() + 1, streamType);
            if (tdPlayer == null) {
                LogUtils.e("tdPlayer == null");
                return;
            }
            tdPlayer.setVideoDecoderType(decodeType);
            status = new PlayStatus();
            status.setTDPlayer(tdPlayer);
            status.setHost(host);
            status.setChannel(channel);
            status.setIndex(screenIndex);
            status.setSurface(surface);
            status.setStreamType(streamType);
            playStatusMap.put(screenIndex, status);
        } else {
            TDPlayer tdPlayer = status.getTDPlayer();
            if(tdPlayer == null || tdPlayer.isDestroyed()){
                // A destroyed player is recreated with stream type 1 regardless of streamType, and
                // the entry still records the requested value.
                tdPlayer = TDEasySDK.getInstance().createPlayer(channel.getHost().getStrId(),channel.getiNum()+1,1);
                if (tdPlayer == null) {
                    LogUtils.e("tdPlayer == null");
                    return;
                }
                tdPlayer.setVideoDecoderType(1);
                status.setTDPlayer(tdPlayer);
            }
            // The requested decoder is always applied to the existing or recreated player.
            // onClickHardwareDecode relies on this.
            tdPlayer.setVideoDecoderType(decodeType);
            status.setHost(host);
            status.setChannel(channel);
            status.setIndex(screenIndex);
            status.setSurface(surface);
            status.setStreamType(streamType);
        }
        int ret = sdkRealplayStart(screenIndex, surface);
        if (ret == -1) {
            BCLLog.e("playFd == -1 ");
            if (getView() != null) {
                getView().setPlayStatus(screenIndex, 3, StringUtils.getString(R.string.device_videoplay_content_video_failed));
            }
        } else {
            // Any successful start sets isPlay. Status 1 and the label appear before the first
            // frame, which later turns the status into 2.
            isPlay = true;
            if (getView() != null) {
                getView().setPlayStatus(screenIndex, 1, StringUtils.getString(R.string.device_videoplay_start_play));
                getView().setPlayChannelText(screenIndex, host.getStrCaption() + "-" + channel.getStrCaption());
                setFlowValue();             //这里开启,后面有关闭
            }
        }
    }

    public List<Channel> getPlayingChannels() {
        List<Channel> result = new ArrayList<>();
        // Iterates over a clone so the shared map is not changed. clonePlayStatusMap never returns
        // null, so the null check below always passes.
        Map<Integer, PlayStatus> map = BusinessControllerEx.getInstance().getPlayStatusMap();
        map = clonePlayStatusMap(map);
        if( map==null ){
            return result;
        }
        Collection<PlayStatus> list = map.values();
        for (PlayStatus status : list) {
            Channel channel = status.getChannel();
            if (channel == null) {
                continue;
            }
            // Channels with status -1 are not listed as playing.
            if (channel.getStatus() == -1) {
                continue;
            }
            result.add(channel);
        }
        return result;
    }

    public List<PT_DeviceDetails> getDeviceDetails() {
        return deviceDetails;
    }

    /**
     * 重连所有设备，设备初始化及绑定context需注意
     *
     * @param map
     * @param showCount    重连后分屏2,4,8,16等等
     */
    private void reConnectAllVideo(Map<Integer, PlayStatus> map, int showCount) {
        // An empty source only shows a toast and marks the panes as connected again.
        if (map == null || map.size() <= 0) {
            if (getContext() != null) {
                T.showShort(getContext(), R.string.no_device_video_can_play);
            }
            isDisconnection = true;
            return;
        }                                           //没有可播放的设备
        if (getView() != null) {
            // All 16 panes are destroyed before the source is cloned into playStatusMap.
            for (int index = 0; index < 16; index++) {
                getView().onMoveUpDestroy(index, true);
            }
        }
        playStatusMap = clonePlayStatusMap(map);              //切换分屏，区域成员不变
        // The clone is empty only when every source value was null. In that case the state is left
        // as disconnected.
        if (playStatusMap.size() <= 0) {
            if (getContext() != null) {
                T.showShort(getContext(), R.string.no_device_video_can_play);
            }
            isDisconnection = false;
            return;
        }
        List<Channel> reconnectList = new ArrayList<>();
        List<Channel> reconnectList2 = new ArrayList<>();

        if (getView() != null) {
            for (Integer index : playStatusMap.keySet()) {
                PlayStatus currPlayStatus = playStatusMap.get(index);
                if (currPlayStatus == null) {
                    continue;
                }
                // The surface is fetched again from the view for each entry's pane index.
                currPlayStatus.setSurface(getView().getShowScreenSurfaceView(currPlayStatus.getIndex()));
                Channel channel = currPlayStatus.getChannel();
                // Entries that were live are put into the reconnect list with their pane index and
                // selected flag, and are marked not live so they play fresh.
                if (currPlayStatus.getPlayFd() != -1) {
                    channel.setIndex(currPlayStatus.getIndex());
                    channel.setSelect(true);
                    reconnectList.add(channel);
                    currPlayStatus.setPlayFd(-1);
                    currPlayStatus.setPlay(false);
                }
            }
        }
        // The view gets the live channels plus showCount, the split layout to rebuild. The view
        // does the actual playing.
        if (reconnectList.size() != 0) {
            if (getView() != null) {
                ((MfrmVideoPlayContract.View) getView()).reconnectAllDevice(reconnectList, showCount);
                getView().setDisConnectAndReconnectTxt(true);
                isDisconnection = true;
            }
        } else {
            // No entry was live: every entry with a channel is sent instead, so previously stopped
            // panes also reconnect.
            boolean isExistCurrentPlayStatus = false;
            for (int index = 0; index < 16; index++) {
                PlayStatus currPlayStatus2 = playStatusMap.get(index);
                if (currPlayStatus2 == null) {
                    continue;
                }
                Channel channel = currPlayStatus2.getChannel();
                if (channel == null) {
                    continue;
                }
                channel.setIndex(currPlayStatus2.getIndex());
                channel.setSelect(true);
                reconnectList2.add(channel);
                isExistCurrentPlayStatus = true;
            }
            if (isExistCurrentPlayStatus) {
                if (getView() == null) {
                    return;
                }
                ((MfrmVideoPlayContract.View) getView()).reconnectAllDevice(reconnectList2, showCount);
                isDisconnection = true;
            }
        }

    }

    /**
     * Shallow copy: each entry gets a new PlayStatus, but the player, host, channel, surface and
     * lists are shared. Changing a channel through the clone also changes the original. A null map
     * gives an empty map, and null values are skipped.
     */
    private Map<Integer, PlayStatus> clonePlayStatusMap(Map<Integer, PlayStatus> playStatusMap) {
        Map<Integer, PlayStatus> map = new HashMap<>();
        if (playStatusMap == null) {
            return map;
        }
        Iterator<Integer> iter = playStatusMap.keySet().iterator();
        while (iter.hasNext()) {
            int index = iter.next();
            int mapKey = index;                        //map下标
            PlayStatus currPlayStatus = playStatusMap.get(index);
            if (currPlayStatus == null) {
                continue;
            }
            PlayStatus palyStatusNew = new PlayStatus();
            PlayStatus palyStatusOld = currPlayStatus;
            palyStatusNew.setOpenSound(palyStatusOld.isOpenSound());
            palyStatusNew.setTDPlayer(palyStatusOld.getTDPlayer());
            palyStatusNew.setPtStorageType(palyStatusOld.getPtStorageType());
            palyStatusNew.setPtGetRecTemplateFd(palyStatusOld.getPtGetRecTemplateFd());
            palyStatusNew.setPtLogonFd(palyStatusOld.getPtLogonFd());
            // Fields are copied one by one. A PlayStatus field missing from this list takes the
            // new object's default in the clone.
            palyStatusNew.setPtLogonFd(palyStatusOld.getPtLogonFd());
            palyStatusNew.setDecoderType(palyStatusOld.getDecoderType());
            palyStatusNew.setGetHardPlayFileListfd(palyStatusOld.getGetHardPlayFileListfd());
            palyStatusNew.setStopPlay(palyStatusOld.getStopPlay());
            palyStatusNew.setPlayRate(palyStatusOld.getPlayRate());
            palyStatusNew.setStreamType(palyStatusOld.getStreamType());
            palyStatusNew.setTalk(palyStatusOld.isTalk());
            palyStatusNew.setHost(palyStatusOld.getHost());
            palyStatusNew.setChannel(palyStatusOld.getChannel());
            palyStatusNew.setPlayFd(palyStatusOld.getPlayFd());
            palyStatusNew.setPlay(palyStatusOld.isPlay());
            palyStatusNew.setRecordStatus(palyStatusOld.isRecordStatus());
            palyStatusNew.setIndex(palyStatusOld.getIndex());
            palyStatusNew.setSurface(palyStatusOld.getSurface());
            palyStatusNew.setAllHardPlayFiles(palyStatusOld.getAllHardPlayFiles());
            palyStatusNew.setSearchFileTimeList(palyStatusOld.getSearchFileTimeList());
            palyStatusNew.setFileStartTimeTem(palyStatusOld.getFileStartTimeTem());
            palyStatusNew.setFileEndTimeTem(palyStatusOld.getFileEndTimeTem());
            palyStatusNew.setCurrentPlayTime(palyStatusOld.getCurrentPlayTime());
            palyStatusNew.setChType(palyStatusOld.getChType());
            map.put(mapKey, palyStatusNew);
        }
        return map;
    }

    /**
     * 重新播放未在播放的窗口
     */
    private void resetPtStartPlayAllVideo() {
        if (playStatusMap == null) {
            BCLLog.e("playStatusMap == null");
            return;
        }
        if (getView() == null) {
            return;
        }
        Channel channel = null;
        // Single screen replays only the focused pane. Several panes replay every pane below the
        // screen count whose playFd is -1.
        int screenNum = getView().getScreenCount();
        int focusIndex = getView().getCurSelectScreenNum();
        if (screenNum <= 0) {
            BCLLog.e("screenNum <= 0 screenNum=" + screenNum);
        } else if (screenNum == 1) {                              //单屏，播放当前选中窗口
            if (focusIndex < 0) {
                BCLLog.e("focusIndex <= 0 focusIndex=" + focusIndex);
                return;
            }
            PlayStatus value = playStatusMap.get(focusIndex);
            if (value == null) {
                BCLLog.e("value == null ");
                return;
            }
            // A pane that is already live is left alone.
            if (value.getPlayFd() != -1) {                         /*播放中则忽略*/
                BCLLog.e( "value.getPlayFd() != -1");
                return;
            } else {
                if (getContext() != null && getView() != null) {
                    // The entry is deleted through the view, but value is held locally, so its
                    // channel and surface are still available for startPlay.
                    getView().onMoveUpDestroy(value.getIndex(), true);
                    channel = value.getChannel();
                    int logonFd = PT_LogonController.getInstance().logonDeviceForVideo(getContext(), channel, 1);
                    if (logonFd == -1) {
                        BCLLog.e( "fd == -1");
                    } else {
                        startPlay(value.getIndex(), channel.getHost(), channel, value.getSurface(), 1, 1);
                    }
                }
            }
        } else if (getContext() != null && getView() != null) {  //多分屏
            // Tracks the last pane started. The view selects it at the end, or pane 0 if none
            // started.
            int tempCurrentIndex = 0;
            for (int index = 0; index < getView().getScreenCount(); index++) {
                PlayStatus value = playStatusMap.get(index);
                if (value == null) {
                    continue;
                }
                if (value.getPlayFd() != -1) {
                    continue;
                } else {
                    getView().onMoveUpDestroy(value.getIndex(), true);
                    channel = value.getChannel();
                    int logonFd = PT_LogonController.getInstance().logonDeviceForVideo(getContext(), channel, 1);
                    // A failed logon skips only this pane. The remaining panes are still tried.
                    if (logonFd == -1) {
                        BCLLog.e( "fd == -1");
                        continue;
                    } else {
                        startPlay(value.getIndex(), channel.getHost(), channel, value.getSurface(), 1, 1);
                        tempCurrentIndex = value.getIndex();
                    }
                }
            }
            if (getView() == null) {
                return;
            }
            getView().onClickNumScreen(tempCurrentIndex);     //选择最后一个播放窗口
        }
    }


    /**
     * Handles logon events for devices. Only an event whose deviceId contains the focused pane's
     * host id changes the online flag.
     */
    public class LogonReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                LogUtils.e("intent == null || TextUtils.isEmpty(intent.getAction())");
                return;
            }
            if (TextUtils.equals(intent.getAction(), "dranonix.intent.action.DEVICE_MESSAGE")) {
                // A missing event extra reads as -1, which counts as not online.
                int status = intent.getIntExtra("event", -1);
                String deviceId = intent.getStringExtra("deviceId");
                if (TextUtils.isEmpty(deviceId)) {
                    LogUtils.e("TextUtils.isEmpty(deviceId)");
                    return;
                }
                Channel currentChannel = getCurrentChannel();
                if (currentChannel == null) {
                    BCLLog.e("currentChannel == null");
                    return;
                }
                if (currentChannel.getHost() == null) {
                    BCLLog.e("currentChannel.getHost() == null");
                    return;
                }
                // Uses contains, so a deviceId with text around the host id still matches.
                if (!deviceId.contains(currentChannel.getHost().getStrId())) {
                    return;
                }
                if (status == TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline.getValue()) {
                    currentChannelIsOnLine = true;
                } else {
                    currentChannelIsOnLine = false;
                }
                // Offline enables awaken and disables dormancy. Online does the reverse.
                canAwakenOrDormancy(!currentChannelIsOnLine);
            }
        }
    }
}
