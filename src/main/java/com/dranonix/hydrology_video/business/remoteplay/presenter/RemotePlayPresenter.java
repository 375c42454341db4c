package com.dranonix.hydrology_video.business.remoteplay.presenter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.basesdk.bean.HardPlayFile;
import com.mobile.basesdk.bean.TDPlaybackParam;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.common.vo.FileInfo;
import com.mobile.common.vo.RecodeFile;
import com.mobile.common.vo.SystemConfig;
import com.mobile.easysdk.sdk.TDEasyDevice;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.hydrology_common.bean.PT_DeviceDetails;
import com.mobile.opensdk.sdk.TDPlayer;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.baselibrary.baseutil.BCLScreenUtils;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.business.remoteplay.contract.RemotePlayContract;
import com.dranonix.hydrology_video.business.remoteplay.model.BaseBean;
import com.dranonix.hydrology_video.business.remoteplay.model.RecTemplate;
import com.dranonix.hydrology_video.business.remoteplay.model.RemotePlayModel;
import com.dranonix.hydrology_video.business.remoteplay.model.StorageServerInfo;
import com.dranonix.hydrology_video.business.videoplay.model.PlayStatus;
import com.dranonix.hydrology_video.model.LogonParaMsInfo;
import com.dranonix.hydrology_video.model.SearchFileTime;
import com.dranonix.hydrology_video.model.TimeShow;
import com.mobile.hydrology_common.util.CommonUtil;
import com.dranonix.hydrology_video.util.FileUtils;
import com.dranonix.hydrology_video.util.PT_LogonFormatUtils;
import com.dranonix.hydrology_video.util.T;
import com.mobile.hydrology_site.support.TDEasySDKServiceProvider;
import com.dranonix.hydrology_video.web_manager.AppURL;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 远程回放
 */

public class RemotePlayPresenter extends MvpBasePersenter<RemotePlayContract.IRemotePlayView> implements RemotePlayContract.IRemotePlayPresenter {

    /**
     * Message code that MyHandler handles by restarting every window through
     * resetStarttPlayAllVideo.
     */
    private static final int MESS_REST_CONNECT_HOST_CHANNEL = 1;
    /**
     * Threshold parts compared in onCreate with first, second and third, in that order of
     * precedence; a larger earlier part decides before the later ones are looked at.
     */
    private static final int VERSION_FIRST = 4;
    private static final int VERSION_SECOND = 5;
    private static final int VERSION_THIRD = 2;
    /**
     * Version parts parsed from the platform base version in onCreate. Each stays 0 when its
     * pattern is not found or its text is not a number, which puts such a version below the
     * threshold and selects the older storage-server endpoint.
     */
    int first;
    int second;
    int third;
    /**
     * Set when playback is paused or switched to a non-normal rate; onClickStepping reads it to
     * restore normal speed before stepping and then clears it by toggling.
     */
    private boolean stepState;
    /**
     * Name and path of the most recent capture, kept for the thumbnail and for
     * onClickToShowImageView; both stay null until a capture gets far enough to set them.
     */
    private String fileName;
    private String pic_path;
    private static final int MESS_DELAYED_TIME = 3;
    /**
     * Sent by the progress timer with a Calendar in msg.obj and forwarded by MyHandler to the
     * view. Its value of 0 is also the code that sHandler skips.
     */
    private static final int MESS_UPDATE_PLAY_TIME = 0;
    /**
     * Progress timer. startUpdateProgressTimer cancels any previous one first, so at most one
     * runs, and null means none is running, which onClickScreenView checks before starting it.
     */
    private Timer timer;
    private Timer changeOrientationTimer;
    /**
     * Debounce timer for onMoveTimeShaftChange; each drag step cancels it and schedules a new
     * one-second delay.
     */
    private Timer tmrOnMoveUpInterval;
    /**
     * Values stored with setStopPlay and passed to setMiddleRemotePlayView: playVideo while
     * running, stopVideo after a pause, noVideo after a stop or teardown.
     */
    private final int playVideo = 1;
    private final int stopVideo = 2;
    private final int noVideo = 0;
    /**
     * Progress baseline from updateHardPlay for each window's status; none means not taken yet.
     */
    private Map<PlayStatus, Integer> lastTimeIntervals = new ConcurrentHashMap<>();
    /**
     * When true, the next first reading takes compareStartTime from the first later file start it
     * meets; when false, later file starts only replace it if they are earlier. Seeks, restarts
     * and focus changes set it back to true.
     */
    private boolean needResetCompare = true;
    private Calendar compareStartTime;
    /**
     * MyHandler, created in onCreate; until then it is null and the progress timer logs and drops
     * its updates.
     */
    private Handler handler;
    /**
     * Cancelled together with the progress timer when all windows stop and on destroy.
     */
    private Timer initHostTimer;
    /**
     * Hides the capture thumbnail three seconds after it is shown; a new capture cancels and
     * replaces it, so the delay restarts.
     */
    private Timer showCaptureTimer;
    String newThird;
    /**
     * Shutter sound played after captures; created in onCreate, released and nulled in onDestroy.
     */
    MediaPlayer mediaAudioPlayer = null;
    /**
     * Window state keyed by screen index. It is read from Timer threads as well as the UI thread,
     * and onMoveUpDestroy removes a window's entry, so a missing entry means the window has
     * nothing set up.
     */
    private Map<Integer, PlayStatus> playStatusMap = new ConcurrentHashMap<>();
    /**
     * Window whose progress the timer reports and whose search results refresh the time shaft;
     * changed by onClickScreenView and onMoveChangeScreenView.
     */
    private int curScreenIndex = 0;
    /**
     * Indexed by a window's play rate. Index 4 holds 0, normal speed; lower indexes slow down and
     * higher ones speed up, and the matching label comes from ptPlayRateShowShortArray. For
     * example index 6 sends 2 to playBackFastForward and shows the label 4, and index 1 sends -3
     * and shows 1/8.
     */
    private int[] playRateArray = new int[]{-4, -3, -2, -1, 0, 1, 2, 3, 4};
    private String[] ptPlayRateShowShortArray = new String[]{"1/16", "1/8", "1/4", "1/2", "0", "2", "4", "8", "16"};
    /**
     * Storage mode chosen through setStorageType: 0 and 1 go through a record template or a chosen
     * storage server and use storage type 132 once one is found, while 2 searches directly with
     * storage type 1. onExtras resets it to 0.
     */
    private int ptStorageModle = 0;
    private Host playBackHost = null;
    private Channel playBackChannel = null;
    /**
     * Delimiters for the regex parse of the base version in onCreate: the first part sits between
     * stringFirst and the first stringSecond, the second between two stringSecond, and stringThird
     * marks a suffix.
     */
    String stringFirst = "V";
    String stringSecond = ".";
    String stringThird = "_";

    /**
     * Receives the events of every TDPlayer, since sdkHardplayStart registers it on each one;
     * msg.obj carries the sending player's id, which is matched against each window's player to
     * find the window.
     */
    private Handler sHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String playerId = (String) msg.obj;
            PlayStatus playStatus = null;
            for (PlayStatus playStatusTem : playStatusMap.values()) {
                // Statuses that have no player yet, such as those awaiting a template or search,
                // are skipped.
                if (playStatusTem.getTDPlayer() != null && TextUtils.equals(playStatusTem.getTDPlayer().getPlayerId(), playerId)) {
                    playStatus = playStatusTem;
                }
            }
            // First frame: the window becomes playing, its controls open if it has focus, and the
            // view status becomes 2 with no text.
            if (msg.what == TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_FIRST_FRAME.getValue()) {
                if (playStatus != null) {
                    playStatus.setPlay(true);
                    playStatus.setStopPlay(playVideo);
                    if (playStatus.getTDPlayer() != null) {
                        playStatus.getTDPlayer().isShowPlayBackSmartLine(true);
                        playStatus.getTDPlayer().isPlayBackVideoAuto(true);
                    }
                    if (getView() != null && playStatus.getIndex() == getView().getScreenFocusIndex()) {
                        getView().setButtonBackgroundStatusOpen();
                    }
                    if (getView() != null) {
                        getView().setPlayStatus(playStatus.getIndex(), 2, "");
                    }
                    final PlayStatus finalPlayStatus = playStatus;
                    // 出图后延时打开声音
                    Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable disposable) {
                                }

                                @Override
                                public void onNext(Long aLong) {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtils.e(e.getMessage());
                                }

                                // Observable.timer emits once and then completes, so the work sits
                                // in onComplete, on the main thread. The focused window opens its
                                // sound, which closes all others; an unfocused one only gets the
                                // openSound flag, which onClickScreenView later applies when that
                                // window takes focus.
                                @Override
                                public void onComplete() {
                                    if (getView() != null) {
                                        if (finalPlayStatus.getIndex() == getView().getScreenFocusIndex()) {
                                            onClickSound(true, getView().getScreenFocusIndex());
                                        } else {
                                            finalPlayStatus.setOpenSound(true);
                                        }
                                    }
                                }
                            });
                    // Alarm playback replaces the time shaft with a single one-minute span
                    // starting at the window's play time.
                    if (fromType == FROM_ALARM) {
                        refreshAlarmFileTimeShaft(playStatus.getCurrentPlayTime());
                    }
                }
            } else if (msg.what != 0 && msg.what != TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_PLAY_OVER.getValue()) {
                if (msg.what == TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_MAX_COUNT.getValue()) {
                    ToastUtils.showShort(R.string.device_remoteplay_connect_full);
                }
            }
        }
    };

    /**
     * Builds one HardPlayFile from time to one minute later, working on a copy so that add does
     * not move the caller's Calendar. Fields are not zero-padded and carry milliseconds after a
     * third colon: 9:05:07.003 gives a start time of 9:5:7:3 and a stop time of 9:6:7:3. The month
     * adds 1 because Calendar months start at 0.
     */
    private void refreshAlarmFileTimeShaft(Calendar time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time.getTimeInMillis());
        List<HardPlayFile> hardPlayFiles = new ArrayList<>();
        HardPlayFile hardPlayFile = new HardPlayFile();
        hardPlayFile.m_strStartDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        hardPlayFile.m_strStartTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND) + ":"
                + calendar.get(Calendar.MILLISECOND);
        calendar.add(Calendar.MINUTE, 1);
        hardPlayFile.m_strStopDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        hardPlayFile.m_strStopTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND) + ":"
                + calendar.get(Calendar.MILLISECOND);
        hardPlayFiles.add(hardPlayFile);
        if (getView() != null) {
            getView().refreshTimeShaft(hardPlayFiles, time);
        }
    }

    /**
     * Ignored in alarm playback. Going to one window pauses every other playing window and
     * reapplies the kept sound state to the remaining one; any other count walks windows 0 to
     * iScreenNum-1 and resumes, restarts or searches each one as its state requires.
     */
    @Override
    public void onDoubleClickScreenView(int iScreenNum, int iBeforeScreenIndex) {
        if (fromType == FROM_ALARM) {
            return;
        }
        BCLLog.i("screenNum=" + iScreenNum + " curIndexNum=" + iBeforeScreenIndex);
        if (1 == iScreenNum) {
            // 1*1时暂停其它视频窗口
            for (int i = 0; i < 16; i++) {
                if (i != iBeforeScreenIndex) {
                    PlayStatus playStatus = playStatusMap.get(i);
                    if (playStatus != null && playStatus.isPlay() && playStatus.getStopPlay() == playVideo) {
                        onClickPlayPause(true, i);
                        // onClickPlayPause set the state to stopVideo; putting playVideo back lets
                        // the multi-window branch below see these windows as paused while playing
                        // and resume them when the layout grows again.
                        playStatus.setStopPlay(playVideo);
                    }
                }
            }
            if (playStatusMap.get(iBeforeScreenIndex) != null) {
                if (playStatusMap.get(iBeforeScreenIndex).isPlay()) {
                    onClickSound(playStatusMap.get(iBeforeScreenIndex).isOpenSound(), iBeforeScreenIndex);
                }
            }
        } else {
            for (int i = 0; i < iScreenNum; i++) {
                PlayStatus playStatus = playStatusMap.get(i);
                if (playStatus != null) {
                    // False when no searched window lies within two hours of the current play
                    // time, so the recordings must be found again; in mode 2 such a window is left
                    // alone here.
                    boolean judgeTimes = judgeTimes(playStatus.getCurrentPlayTime(), playStatus.getSearchFileTimeList());
                    if (!judgeTimes) {
                        if (ptStorageModle == 0 || ptStorageModle == 1) {
                            selectRemotePlayOfModuleREC(playStatus.getIndex());
                        }
                    } else {
                        if (playStatus.isPlay() && playStatus.getStopPlay() == playVideo) {
                            onClickPlayPause(false, i);
                        } else if (!playStatus.isPlay()) {
                            // A window that is not playing but still holds a play fd is stopped
                            // and its fd cleared before playback restarts from its current play
                            // time.
                            if (playStatus.getPlayFd() != -1) {
                                sdkHardplayStop(playStatus);
                                playStatus.setPlayFd(-1);
                            }
                            startHardPlay(playStatus.getIndex(), playStatus.getHost(), playStatus.getChannel(), playStatus.getCurrentPlayTime(), playStatus.getSurface(), playStatus.getStreamType());
                        }
                    }
                }
            }
        }
    }

    /**
     * Message code that MyHandler shows as an offline status on the focused window.
     */
    private static final int MESS_ALARM_PLAYBACK_FAIL = 5;
    private List<Channel> ptChannels;
    /**
     * Marker looked for in the base version; when it is present the older endpoint is used without
     * any parsing.
     */
    String oldBaseVersion = "T";
    /**
     * Character class tested per character when shortening capture names; a match counts 3 toward
     * MAX_LENGTH.
     */
    private String chinese = "[\u4e00-\u9fa5]";
    private static final int MAX_LENGTH = 250;
    /**
     * Stream type last applied; setStorageType returns early in mode 2 while the view still
     * reports this value.
     */
    private int currentStreamType;
    /**
     * Set when the presenter is built; used as the template time when the switch flag has the
     * alarm value.
     */
    private Calendar currentTime = Calendar.getInstance();

    /**
     * Returns early when nothing changed: the same mode 1 server id, or mode 2 with the same view
     * stream type. Otherwise it records the mode, server and stream type, gives the focused window
     * storage type 132 for modes 0 and 1 or 1 for mode 2, and restarts it. With no state in the
     * focused window only the fields change.
     */
    @Override
    public void setStorageType(int storageType, StorageServerInfo s) {
        if (ptStorageModle == storageType) {
            if (ptStorageModle == 1) {
                if (storageServerInfo != null && s != null) {
                    if (storageServerInfo.getId().equals(s.getId())) {
                        return;
                    }
                }
            }
            if (ptStorageModle == 2) {
                if (currentStreamType == getView().getStreamType()) {
                    return;
                }
            }
        }
        if (getView() == null) {
            return;
        }
        ptStorageModle = storageType;
        storageServerInfo = s;
        currentStreamType = getView().getStreamType();
        PlayStatus playStatus = playStatusMap.get(getView().getScreenFocusIndex());
        if (playStatus != null) {
            if (ptStorageModle == 1 || ptStorageModle == 0) {
                playStatus.setPtStorageType(132);
            } else {
                playStatus.setPtStorageType(1);
            }
            reStartRemotePlay();
        }
    }

    /**
     * Requests the record template for dev_id between start_time and end_time from the platform
     * address in the logged-in user's data, with newlines stripped from the token. Nothing is sent
     * without a context or user. The PlayStatus is handed to the model with the request;
     * setRecTemplate and getRecTemplateFail both take a PlayStatus.
     */
    public void queryRecordTemplate(PlayStatus playStatus, String dev_id, String start_time, String end_time) {
        if (getContext() == null) {
            return;
        }
        AKUser akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser == null) {
            LogUtils.e("akUser==null");
            return;
        }

        String platformIP = akUser.getPlatformIP();
        String platformPort = String.valueOf(akUser.getPlatformPort());
        String url = "http://" + platformIP + ":" + platformPort + "/pangu/appmanage/getRecTemplate";
        String token = akUser.getToken().replace("\n", "");
        mIRemotePlayModel.getRecTemplete(url, dev_id, start_time, end_time, token, playStatus);
    }

    /**
     * Tears down the focused window and searches again with its old state. It needs ptChannels to
     * be non-empty and a state in the focused window.
     */
    private void reStartRemotePlay() {
        if (ptChannels == null || ptChannels.size() < 1) {
            BCLLog.e("ptChannels == null || ptChannels.size() < 1");
            return;
        }
        if (getView() == null) {
            return;
        }
        PlayStatus playStatus = playStatusMap.get(getView().getScreenFocusIndex());
        onMoveUpDestroy(getView().getScreenFocusIndex());
        if (playStatus == null) {
            BCLLog.e("playStatus == null");
            return;
        }
        // onMoveUpDestroy removed the state from the map; putting it back keeps its host, channel
        // and play time for the new search.
        playStatusMap.put(getView().getScreenFocusIndex(), playStatus);
        // Dropped baselines and a fresh compare start make the progress timer recalibrate on its
        // next reading.
        lastTimeIntervals.clear();
        needResetCompare = true;
        // Modes 0 and 1 without a chosen server go through the record template; with one, the
        // server's device id becomes the channel's nvr id and the files are searched there with
        // stream type 0. Mode 2 searches again through selectRemotePlayOfModuleVS.
        if (ptStorageModle == 1 || ptStorageModle == 0) {
            StorageServerInfo param = getView().getStorageServerInfo();
            if (param == null) {
                selectRemotePlayOfModuleREC(getView().getScreenFocusIndex());
            } else {
                String dev_id = param.getsDeviceId();

                // Cleared because the search callback appends to the file list and the
                // searched-range list instead of replacing them.
                playStatus.getAllHardPlayFiles().clear();
                playStatus.getSearchFileTimeList().clear();
                // Looks up the same state again; after the put above it is the object already held
                // in playStatus.
                PlayStatus playStatus1 = playStatusMap.get(getView().getScreenFocusIndex());
                playStatus1.getChannel().setNvrId(dev_id);
                searchPlaybackFileList(playStatus1.getIndex(), playStatus1.getHost(), playStatus1.getChannel(), getView().getCurSurfaceView(playStatus1.getIndex()), playStatus1.getCurrentPlayTime(), 0);
            }
        } else {
            selectRemotePlayOfModuleVS(getView().getScreenFocusIndex());
        }
    }

    /**
     * Mode 2 search for one window: reuses the state with its lists cleared or creates one, takes
     * the play time from the view's time shaft and searches with the view's stream type. A newly
     * created state has no host or channel yet, so searchPlaybackFileList returns at its null
     * checks.
     */
    private void selectRemotePlayOfModuleVS(int iScreenIndex) {
        if (getView() == null) {
            return;
        }
        currentStreamType = getView().getStreamType();
        PlayStatus playStatus = playStatusMap.get(iScreenIndex);
        if (playStatus == null) {
            playStatus = new PlayStatus();
            playStatusMap.put(iScreenIndex, playStatus);
        } else {
            playStatus.getAllHardPlayFiles().clear();
            playStatus.getSearchFileTimeList().clear();
        }
        if (ptStorageModle == 2) {
            playStatus.setPtStorageType(1);
        }
        playStatus.setCurrentPlayTime(getView().getCurTimeShaftTime());
        searchPlaybackFileList(iScreenIndex, playStatus.getHost(), playStatus.getChannel(), getView().getCurSurfaceView(iScreenIndex), playStatus.getCurrentPlayTime(), currentStreamType);
    }

    /**
     * Template lookup for one window in modes 0 and 1: shows the searching status and caption,
     * then requests the template for the whole day of the window's play time. With no logged-in
     * user the user id stays empty and ptGetRecTemplate stops before sending anything.
     */
    private void selectRemotePlayOfModuleREC(int iScreenIndex) {
        PlayStatus playStatus = playStatusMap.get(iScreenIndex);
        if (playStatus == null) {
            BCLLog.e("playStatus == null");
            return;
        }
        if (getView() == null) {
            return;
        }
        getView().setPlayStatus(iScreenIndex, 5, StringUtils.getString(R.string.device_videoplay_player_search_file));
        getView().setPlayChannelText(iScreenIndex, playStatus.getChannel().getHost().getStrCaption() + "-" + playStatus.getChannel().getStrCaption());
        // 查询当天0点到24点的录像模板
        Calendar curTimeDay = Calendar.getInstance();
        curTimeDay.setTimeInMillis(playStatus.getCurrentPlayTime().getTimeInMillis());
        // Milliseconds are kept from the play time; only hour, minute and second are set.
        curTimeDay.set(Calendar.HOUR_OF_DAY, 0);
        curTimeDay.set(Calendar.SECOND, 0);
        curTimeDay.set(Calendar.MINUTE, 0);

        Calendar curTimeNightDay = Calendar.getInstance();
        curTimeNightDay.setTimeInMillis(playStatus.getCurrentPlayTime().getTimeInMillis());
        curTimeNightDay.set(Calendar.HOUR_OF_DAY, 23);
        curTimeNightDay.set(Calendar.SECOND, 59);
        curTimeNightDay.set(Calendar.MINUTE, 59);

        String startTime = CommonUtil.CalendarToStringEx(curTimeDay);
        String endTime = CommonUtil.CalendarToStringEx(curTimeNightDay);
        if (getContext() == null) {
            return;
        }
        AKUser akUser = AKUserUtils.getUserInfo(getContext());
        String userId = "";
        if (akUser != null) {
            userId = akUser.getUserId();
        }
        ptGetRecTemplate(playStatus.getChannel().getStrId(), startTime, endTime, userId, iScreenIndex, playStatus, playStatus.getCurrentPlayTime(), playStatus.getChannel());
    }

    /**
     * Validates the inputs and requests the template; any empty argument only logs and returns.
     * Channel, host and index are stored on the state after the request call, and the template
     * callbacks read them from there.
     */
    private void ptGetRecTemplate(String dev_id, String start_time, String end_time, String current_user_id, int screenIndex, PlayStatus playStatus, Calendar time, Channel channel) {
        if (TextUtils.isEmpty(dev_id)) {
            BCLLog.e("dev_id == null");
            return;
        }
        if (start_time == null || start_time.equals("")) {
            BCLLog.e("start_time == null");
            return;
        }
        if (end_time == null || end_time.equals("")) {
            BCLLog.e("end_time == null");
            return;
        }
        if (current_user_id == null || current_user_id.equals("")) {
            BCLLog.e("current_user_id == null");
            return;
        }
        queryRecordTemplate(playStatus, dev_id, start_time, end_time);
        playStatus.setChannel(channel);
        playStatus.setHost(channel.getHost());
        playStatus.setIndex(screenIndex);

    }

    /**
     * fromType value for alarm playback; in that case double taps, split changes, window selection
     * and time-shaft moves are ignored.
     */
    public static final int FROM_ALARM = 1;
    private int fromType;
    /**
     * Device list from the device-selection result; onActivityResult converts it into ptChannels.
     */
    List<PT_DeviceDetails> deviceDetails = new ArrayList<>();

    /**
     * Date and time parts of the last capture, split from its time string and passed to the image
     * detail screen.
     */
    private String strStartTime;
    private String strStartDate;
    /**
     * Status 3 with the start-failed text; onMoveUpDestroy also checks for status 3 to hold back
     * its stop-failure toast.
     */
    private void setPlaybackFailedStatus(int index) {
        RemotePlayContract.IRemotePlayView view = getView();
        if (view != null) {
            view.setPlayStatus(index, 3, StringUtils.getString(R.string.face_alarmplay_get_start_playback_failed));
        }
    }

    /**
     * Finds the file to play for time, walking the list from its last entry to its first. A file
     * holding time, start excluded and end included, is returned at once. Otherwise null is
     * returned when the last entry starts after time on another day or the first entry ends before
     * time on another day, and else the first file met that starts after time. With files
     * 10:00-10:30 then 9:00-9:30 and a time of 9:45, the walk passes the 9:00 file and returns the
     * 10:00 one.
     */
    private HardPlayFile getPlaybackFile(List<HardPlayFile> filelist, Calendar time) {
        /**
         * 时间轴上的时间轴   getPlaybackFile
         */
        if (filelist == null || filelist.size() == 0) {
            BCLLog.e("getPlaybackFile : filelist is null");
            return null;
        }

        if (time == null) {
            BCLLog.e("getPlaybackFile : strTime err:" + time);
            return null;
        }

        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");

        long ldate = time.getTime().getTime();
        String strTimeDate = sdfDate.format(time.getTime());

        HardPlayFile filesearch = null;
        SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            for (int i = filelist.size() - 1; i >= 0; i--) {
                filesearch = filelist.get(i);
                // Entries missing any date or time part are skipped rather than parsed.
                if (filesearch.m_strStartDate == null || filesearch.m_strStopDate == null || filesearch.m_strStartTime == null || filesearch.m_strStopTime == null) {
                    continue;
                }
                String strStartTime = filesearch.m_strStartDate + " " + filesearch.m_strStartTime;
                String strEndTime = filesearch.m_strStopDate + " " + filesearch.m_strStopTime;
                Date startTime = sdfTime.parse(strStartTime);
                Date endTime = sdfTime.parse(strEndTime);

                if (ldate > startTime.getTime() && ldate <= endTime.getTime()) {
                    return filesearch;
                } else {
                    boolean isSameFirstDay = filesearch.m_strStartDate.equals(strTimeDate);
                    // The index checks tie these early exits to the list ends: size - 1 is the
                    // first entry visited and 0 the last.
                    if ((i == filelist.size() - 1) && !isSameFirstDay && ldate < startTime.getTime()) {
                        return null;
                    }

                    boolean isSameLastDay = filesearch.m_strStopDate.equals(strTimeDate);
                    if (i == 0 && !isSameLastDay && ldate > endTime.getTime()) {
                        return null;
                    }

                    if (ldate < startTime.getTime()) {
                        return filesearch;
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            BCLLog.e("getPlaybackFile" + e.getMessage());
            return null;
        }
        return null;
    }


    /**
     * Model created in onCreate with this presenter; null before that.
     */
    private RemotePlayContract.IRemotePlayModel mIRemotePlayModel;
    /**
     * Storage servers handed in through setStorageList; storageServerInfo below is the one last
     * applied by setStorageType.
     */
    private List<StorageServerInfo> storageList;
    private StorageServerInfo storageServerInfo;

    /**
     * Sets up the model, shutter sound, MyHandler and compare start, then asks the model for the
     * storage server list. A base version containing oldBaseVersion uses the older endpoint;
     * otherwise the version is parsed and compared with the threshold. Without a context nothing
     * is set up, and without a user or base version no list is requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContext() == null) {
            return;
        }
        mIRemotePlayModel = new RemotePlayModel(this);
        mediaAudioPlayer = MediaPlayer.create(getContext(), R.raw.zhuatu);
        handler = new MyHandler();
        compareStartTime = Calendar.getInstance();
        AKUser akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser != null) {
            String baseVersion = AKAuthManager.getInstance().getBaseVersion();
            if (baseVersion != null && !StringUtils.isEmpty(baseVersion)) {
                String url = "";
                if (baseVersion.contains(oldBaseVersion)) {
                    String platformIP = akUser.getPlatformIP();
                    String platformPort = String.valueOf(akUser.getPlatformPort());
                    url = "http://" + platformIP + ":" + platformPort + "/pangu/device/middleware/queryAllMiddlewareInfo";
                } else {
                    // With stringThird present the third part is the last character before it;
                    // without it, the last character of the whole version. For V4.10.3 the
                    // patterns give 4 and 10 and the last character gives 3; for V4.5.2_x the text
                    // between V and the underscore is 4.5.2, whose last character gives 2. Only
                    // one digit is read, so a last part of 12 gives 2.
                    boolean contains = baseVersion.contains(stringThird);
                    Pattern firstExpressionPattern = Pattern.compile(Pattern.quote(stringFirst) + "(.*?)" + Pattern.quote(stringSecond));
                    Matcher firstExpressionMatcher = firstExpressionPattern.matcher(baseVersion);
                    if (firstExpressionMatcher.find()) {
                        String firstExpression = firstExpressionMatcher.group(1);
                        try {
                            first = Integer.valueOf(firstExpression.trim());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    Pattern secondExpressionPattern = Pattern.compile(Pattern.quote(stringSecond) + "(.*?)" + Pattern.quote(stringSecond));
                    Matcher secondExpressionMatcher = secondExpressionPattern.matcher(baseVersion);
                    if (secondExpressionMatcher.find()) {
                        String secondExpression = secondExpressionMatcher.group(1);
                        try {
                            second = Integer.valueOf(secondExpression.trim());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!contains) {
                        String newFirst = baseVersion.substring(baseVersion.length() - 1);

                        try {
                            third = Integer.valueOf(newFirst);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Pattern thirdExpressionPattern = Pattern.compile(Pattern.quote(stringFirst) + "(.*?)" + Pattern.quote(stringThird));
                        Matcher thirdExpressionMatcher = thirdExpressionPattern.matcher(baseVersion);
                        if (thirdExpressionMatcher.find()) {
                            newThird = thirdExpressionMatcher.group(1);
                            newThird = newThird.trim();
                        }
                        String s = newThird.substring(newThird.length() - 1);
                        try {
                            third = Integer.valueOf(s);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // Versions from 4.5.2 upward select the newer endpoint. 4.6.0, 4.5.2 and
                    // 5.0.0 qualify; 4.5.1 and 4.4.3 do not.
                    if (first > VERSION_FIRST || (first == VERSION_FIRST && (second > VERSION_SECOND
                            || (second == VERSION_SECOND && third >= VERSION_THIRD)))) {
                        String platformIP = akUser.getPlatformIP();
                        String platformPort = String.valueOf(akUser.getPlatformPort());
                        url = "http://" + platformIP + ":" + platformPort + "/pangu/recCenterStorage/queryAllMiddlewareInfo";
                    } else {
                        String platformIP = akUser.getPlatformIP();
                        String platformPort = String.valueOf(akUser.getPlatformPort());
                        url = "http://" + platformIP + ":" + platformPort + "/pangu/device/middleware/queryAllMiddlewareInfo";
                    }
                }
                mIRemotePlayModel.getStorageServerList(url, akUser.getToken());
            } else {
                BCLLog.e("HSRealSiteInfoFragment------------------baseVersion == null || StringUtils.isEmpty(baseVersion)");
            }
        }
    }

    /**
     * Restores windows on return. After the device-list result the searches started there are
     * already running, so only the flag is cleared; after the video-play screen the channels get a
     * template lookup for now; any other return, including the usual one after onPause, restarts
     * all windows. Portrait layouts get toLandView followed by toPort, wider ones toLand.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getView() == null) {
            return;
        }

        if (getContext() == null) {
            return;
        }
        getView().changeOrientationSet();
        getView().hideDateSelectBox();
        if (FROM_WHERE_SWITCH == SWITCH_FROM_DEVICELIST) {
            FROM_WHERE_SWITCH = -1;
        } else if (FROM_WHERE_SWITCH == SWITCH_FROM_VIDEOPLAY) {
            if (ptChannels != null) {
                getRecTemplate(Calendar.getInstance());
            }
            FROM_WHERE_SWITCH = -1;
        } else {
            resetStarttPlayAllVideo();
        }
        if (BCLScreenUtils.getScreenWidth(getContext()) < BCLScreenUtils.getScreenHeight(getContext())) {
            getView().toLandView();
            getView().toPort();
        } else {
            getView().toLand();
        }
    }

    /**
     * Stops every window unless the flag still says device list, then marks the pause so that the
     * next onResume restarts them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (FROM_WHERE_SWITCH != SWITCH_FROM_DEVICELIST) {
            resetStoptPlayAllVideo();
        }
        FROM_WHERE_SWITCH = SWITCH_FROM_ONPAUSE;
    }

    /**
     * Set by onActivityResult on result code 20.
     */
    private static final int SWITCH_FROM_DEVICELIST = 4;

    /**
     * Brings windows back after a stop. Only layouts of one and four windows are handled; other
     * counts do nothing. A window needs host, channel, play time and surface, is set back to
     * normal rate, and then either searches again, when judgeTimes finds no searched range near
     * its play time, or plays directly. Only the single-window branch starts the progress timer.
     */
    @Override
    public void resetStarttPlayAllVideo() {
        if (getView() == null) {
            return;
        }
        getView().setButtonBackgroundStatusClose();
        if (playStatusMap == null) {
            BCLLog.e("playStatusMap == null");
            return;
        }
        if (getView() == null) {
            BCLLog.e("getView( == null");
            return;
        }
        int screenNum = getView().getScreenCount();
        int iCurScreenIndex = getView().getScreenFocusIndex();
        if (screenNum <= 0) {
            BCLLog.e("screenNum <= 0 screenNum=" + screenNum);
        } else if (1 == screenNum) {
            if (iCurScreenIndex < 0) {
                return;
            }
            PlayStatus playStatus = playStatusMap.get(iCurScreenIndex);
            if (playStatus == null) {
                return;
            }
            if (playStatus.getHost() == null) {
                return;
            }
            if (playStatus.getChannel() == null) {
                return;
            }
            if (playStatus.getCurrentPlayTime() == null) {
                return;
            }
            if (playStatus.getSurface() == null) {
                return;
            }
            // Index 4 is normal speed in playRateArray.
            playStatus.setPlayRate(4);
            boolean judgeTimes = judgeTimes(playStatus.getCurrentPlayTime(), playStatus.getSearchFileTimeList());
            if (!judgeTimes) {
                if (ptStorageModle == 0 || ptStorageModle == 1) {
                    if (getView() != null) {
                        StorageServerInfo param = getView().getStorageServerInfo();
                        if (param == null) {
                            selectRemotePlayOfModuleREC(playStatus.getIndex());
                        } else {
                            String dev_id = param.getsDeviceId();
                            playStatus.getChannel().setNvrId(dev_id);
                            searchPlaybackFileList(playStatus.getIndex(), playStatus.getHost(), playStatus.getChannel(), playStatus.getSurface(), playStatus.getCurrentPlayTime(), playStatus.getStreamType());
                        }
                    }
                } else {
                    searchPlaybackFileList(playStatus.getIndex(), playStatus.getHost(), playStatus.getChannel(), playStatus.getSurface(), playStatus.getCurrentPlayTime(), playStatus.getStreamType());
                }
            } else {
                boolean playResult = startHardPlay(playStatus.getIndex(), playStatus.getHost(), playStatus.getChannel(), playStatus.getCurrentPlayTime(), playStatus.getSurface(), playStatus.getStreamType());
                if (playResult) {
                    startUpdateProgressTimer();
                }
            }
        } else if (4 == screenNum) {
            for (int i = 0; i < screenNum; i++) {
                PlayStatus playStatus = playStatusMap.get(i);
                if (playStatus == null) {
                    continue;
                }
                if (playStatus.getHost() == null) {
                    continue;
                }
                if (playStatus.getChannel() == null) {
                    continue;
                }
                if (playStatus.getCurrentPlayTime() == null) {
                    continue;
                }
                if (playStatus.getSurface() == null) {
                    continue;
                }
                playStatus.setPlayRate(4);
                boolean judgeTimes = judgeTimes(playStatus.getCurrentPlayTime(), playStatus.getSearchFileTimeList());
                if (!judgeTimes) {
                    if (ptStorageModle == 0 || ptStorageModle == 1) {
                        if (getView() != null) {
                            StorageServerInfo param = getView().getStorageServerInfo();
                            if (param == null) {
                                selectRemotePlayOfModuleREC(playStatus.getIndex());
                            } else {
                                String dev_id = param.getsDeviceId();
                                playStatus.getChannel().setNvrId(dev_id);
                                searchPlaybackFileList(playStatus.getIndex(), playStatus.getHost(), playStatus.getChannel(), playStatus.getSurface(), playStatus.getCurrentPlayTime(), playStatus.getStreamType());
                            }
                        }
                    } else {
                        searchPlaybackFileList(playStatus.getIndex(), playStatus.getHost(), playStatus.getChannel(), playStatus.getSurface(), playStatus.getCurrentPlayTime(), playStatus.getStreamType());
                    }
                } else {
                    startHardPlay(playStatus.getIndex(), playStatus.getHost(), playStatus.getChannel(), playStatus.getCurrentPlayTime(), playStatus.getSurface(), playStatus.getStreamType());
                }
            }
        }
    }

    /**
     * Progress timer delay and period, and the seek delay after a time-shaft drag, in
     * milliseconds.
     */
    private static final int TIMER_SECOND = 1000;

    /**
     * Replaces any running progress timer with one that reads the focused window's position
     * through updateHardPlay one second after start and every second after, and posts the derived
     * play time. The first non-zero reading counts as one second past the window's play time;
     * later readings add their distance from that baseline. With a baseline of 1000, a reading of
     * 1005 and a play time of 10:00:00, 10:00:05 is posted. The task runs on the Timer thread, so
     * it reaches the view only through handler.
     */
    private void startUpdateProgressTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();
        // 定义一个Timer对象，它是负责定时任务的派遣的。

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                int playfd = getPlayFd(curScreenIndex);
                if (playfd == -1) {
                    BCLLog.e("playfd == -1");
                    return;
                }
                PlayStatus playStatus = getPlayStatus(playfd);
                if (playStatus == null) {
                    return;
                }
                TDPlayer play = playStatus.getTDPlayer();
                if (play == null) {
                    return;
                }
                int ret = 0;
                // One-element out array that updateHardPlay fills with the position reading; a
                // value of 0 or a return of -1 counts as no reading.
                int puiPath[] = new int[1];
                int res = 1;
                ret = play.updateHardPlay(puiPath);
                if (ret != -1 && puiPath[0] != 0) {
                    // On the window's first non-zero reading, store it as its baseline. When the
                    // play time is outside every found file, move the play time to the earliest
                    // file start after it. compareStartTime keeps its value until needResetCompare
                    // is set again.
                    Integer lastTimeInterval = lastTimeIntervals.get(playStatus);
                    if (lastTimeInterval == null) {
                        lastTimeIntervals.put(playStatus, puiPath[0]);
                        boolean hasSearchFile = isHasSearchFile(playStatus.getAllHardPlayFiles(), playStatus.getCurrentPlayTime());
                        if (!hasSearchFile) {
                            List<SearchFileTime> fileResultTimeList = playStatus.getFileResultTimeList();
                            for (SearchFileTime searchFileTime : fileResultTimeList) {
                                if (searchFileTime == null || searchFileTime.getStartTime() == null || searchFileTime.getEndTime() == null) {
                                    continue;
                                }
                                if (!playStatus.getCurrentPlayTime().before(searchFileTime.getStartTime())) {
                                    continue;
                                }
                                if (needResetCompare) {
                                    compareStartTime = searchFileTime.getStartTime();
                                    needResetCompare = false;
                                } else {
                                    if (compareStartTime.after(searchFileTime.getStartTime())) {
                                        compareStartTime = searchFileTime.getStartTime();
                                    }
                                }
                            }
                            playStatus.setCurrentPlayTime(compareStartTime);
                        }
                    } else {
                        res = puiPath[0] - lastTimeInterval;
                    }
                    // Arithmetic is in seconds; the cast back to int holds the result as int
                    // seconds, and the multiplication by 1000L computes the milliseconds as a
                    // long.
                    long startHardPlayTime = playStatus.getCurrentPlayTime().getTime().getTime() / 1000;
                    int currentHardPlayTime = (int) (startHardPlayTime + res);
                    Calendar currentPlayTime = Calendar.getInstance();
                    Date date = new Date();
                    date.setTime(currentHardPlayTime * 1000L);
                    currentPlayTime.setTime(date);
                    Message msg = new Message();
                    msg.what = MESS_UPDATE_PLAY_TIME;
                    msg.obj = currentPlayTime;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    } else {
                        BCLLog.e("handler = null");
                    }
                } else {
                    BCLLog.e("error ret = " + ret + " outValue=" + puiPath[0]);
                }
            }
        };

        timer.schedule(task, TIMER_SECOND, TIMER_SECOND);
        // 表示1000毫秒之后，每隔1000毫秒执行一次。
    }

    /**
     * True when curPlayTime lies within any entry, both ends included; null entries and entries
     * missing a time are skipped, and an empty or null list gives false.
     */
    private boolean isHasSearchFile(Calendar curPlayTime, List<SearchFileTime> fileTimeList) {
        boolean res = false;
        if (fileTimeList != null && fileTimeList.size() > 0) {
            for (int i = 0; i < fileTimeList.size(); i++) {
                SearchFileTime searchFileTime = fileTimeList.get(i);
                if (searchFileTime == null || searchFileTime.getStartTime() == null || searchFileTime.getEndTime() == null) {
                    continue;
                }
                BCLLog.d("searchFileTime curTime" + CommonUtil.CalendarToString(curPlayTime)
                        + " getStartTime=" + CommonUtil.CalendarToString(searchFileTime.getStartTime())
                        + " getEndTime=" + CommonUtil.CalendarToString(searchFileTime.getEndTime()));
                if (curPlayTime.getTimeInMillis() > searchFileTime.getEndTime().getTimeInMillis() ||
                        curPlayTime.getTimeInMillis() < searchFileTime.getStartTime().getTimeInMillis()) {
                    continue;
                } else {
                    res = true;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * True when curPlayTime lies strictly inside a file, so a time exactly at a file's start or
     * stop gives false. Date and time are joined without a space, hence the pattern with HH
     * directly after dd.
     */
    private boolean isHasSearchFile(List<HardPlayFile> hardPlayFiles, Calendar curPlayTime) {
        if (hardPlayFiles == null || hardPlayFiles.size() <= 0) {
            return false;
        }
        for (HardPlayFile hardPlayFile : hardPlayFiles) {
            long startMillis = TimeUtils.string2Millis(hardPlayFile.getM_strStartDate() + hardPlayFile.getM_strStartTime(), "yyyy-MM-ddHH:mm:ss");
            long stopMillis = TimeUtils.string2Millis(hardPlayFile.getM_strStopDate() + hardPlayFile.getM_strStopTime(), "yyyy-MM-ddHH:mm:ss");
            if (curPlayTime.getTimeInMillis() > startMillis && curPlayTime.getTimeInMillis() < stopMillis) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the window whose file-list fd equals getFileListfd; -1 gives null without searching,
     * and the first match wins.
     */
    private PlayStatus getPlayStatusByGetFileListFd(int getFileListfd) {
        if (getFileListfd == -1) {
            BCLLog.e("getHardPlayFileListfd == -1");
            return null;
        }
        PlayStatus tem = null;
        for (Integer integer : playStatusMap.keySet()) {
            PlayStatus playStatus = playStatusMap.get(integer);
            if (getFileListfd == playStatus.getGetHardPlayFileListfd()) {
                tem = playStatus;
                break;
            }
        }
        return tem;
    }

    /**
     * -1 when the window has no state, which callers treat the same as not playing.
     */
    private int getPlayFd(int iScreenIndex) {
        PlayStatus playStatus = playStatusMap.get(iScreenIndex);
        if (playStatus == null) {
            return -1;
        }
        return playStatus.getPlayFd();
    }

    /**
     * Linear search for the window holding playFd; -1 gives null at once.
     */
    private PlayStatus getPlayStatus(int playFd) {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return null;
        }
        PlayStatus tem = null;
        for (PlayStatus playStatus : playStatusMap.values()) {
            if (playFd == playStatus.getPlayFd()) {
                tem = playStatus;
                break;
            }
        }
        return tem;
    }

    /**
     * Captures the window's current frame to a file under the picture path and registers it. The
     * name is the host and channel captions cut by weight, where a character matching the chinese
     * pattern counts 3 and any other counts 1, stopping before the total would exceed 250,
     * followed by the capture time in brackets. A caption of 84 such characters keeps 83, since
     * the 84th would bring the count to 252. It fails on no play fd, empty names, a non-zero
     * capture result, a missing file or a zero size.
     */
    @Override
    public boolean catchPicture(int currentIndex) {
        int fd = getPlayFd(currentIndex);
        if (fd == -1) {
            BCLLog.e("playFd == -1");
            return false;
        }
        PlayStatus playStatus = playStatusMap.get(currentIndex);

        Client_DVR_TIME snapTime = getCurrentTime();
        pic_path = getPictureName(getCurrentTime(), playStatus.getHost().getStrId(),
                playStatus.getChannel().getStrId());
        if (pic_path.isEmpty()) {
            return false;
        }
        String filenameTextImage = playStatus.getHost().getStrCaption() + "-" + playStatus.getChannel().getStrCaption();
        if (filenameTextImage.isEmpty()) {
            return false;
        }
        String filename = "";
        int count = 0;
        for (int i = 0; i < filenameTextImage.length(); i++) {
            String temp = filenameTextImage.substring(i, i + 1);
            // 中文按3个长度计算
            if (temp.matches(chinese)) {
                count += 3;
            } else {
                count += 1;
            }
            if (count > MAX_LENGTH) {
                break;
            }
            filename = filename + temp;
        }
        fileName = filename + "(" + intFormat(snapTime.hour) + ":"
                + intFormat(snapTime.minute) + ":" + intFormat(snapTime.second)
                + ")";
        // client_DVR_TIME_To_String1 is split on its space into the date and time kept for the
        // image detail screen.
        String[] str = snapTime.client_DVR_TIME_To_String1().split(" ");
        strStartDate = str[0];
        strStartTime = str[1];
        int ret = playStatus.getTDPlayer().capturePicture(pic_path);
        if (ret != 0) {
            T.showShort(getContext(), R.string.device_videoplay_catchpicture_fail);
            return false;
        }
        // A zero capture result is followed by checks that the file exists and has a positive size
        // before it is recorded.
        if (!FileUtils.isFileExists(pic_path)) {
            BCLLog.e("!isFileExists(pic_path)");

            return false;
        }
        int file_size = FileUtils.getFileSize(pic_path);
        if (file_size > 0) {
            TDDataSDK.getInstance().addRecordFile(fileName, pic_path, snapTime, snapTime,
                    file_size, playStatus.getChannel().getStrId(), 1,
                    pic_path);
        } else {
            return false;
        }
        // The media-scan broadcast makes the new picture known to the device's media store.
        if (getContext() != null) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(pic_path)));
            getContext().sendBroadcast(intent);
        }
        return true;
    }

    /**
     * The deprecated Date constructor takes years after 1900 and 0-based months, hence the
     * subtractions. Produces the record path, host id, channel id and a yyyyMMddHHmmss stamp
     * joined by dashes, with the sdv extension.
     */
    private String getRecordFileName(Client_DVR_TIME time, String hostId, String channelId) {
        Date date = new Date(time.year - 1900, time.month - 1, time.day, time.hour, time.minute, time.second);
        String strTime = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
        return AppURL.RECORDFILE_PATH + hostId + "-" + channelId + "-" + strTime + ".sdv";
    }

    /**
     * Same shape as the record name but stamped with the current time and ending in -r.jpg under
     * the image path.
     */
    private String getRecordFileImageName(String hostId, String channelId) {
        Date date = new Date();
        String strTime = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
        return AppURL.IMAGE_PATH + hostId + "-" + channelId + "-" + strTime + "-r.jpg";
    }

    /**
     * The stamp is the year as it is, then month, day, hour, minute, second and millisecond
     * through intFormat. Milliseconds are padded only to two digits, so 5 gives 05 while 123 stays
     * 123, and stamps do not have a fixed length.
     */
    private String getPictureName(Client_DVR_TIME time, String hostId, String channelId) {
        String strTime = time.year + intFormat(time.month) + intFormat(time.day) + intFormat(time.hour)
                + intFormat(time.minute) + intFormat(time.second) + intFormat(time.millisecond);
        return AppURL.PICTURE_PATH + hostId + "-" + channelId + "-" + strTime + "-h.jpg";
    }

    /**
     * Prefixes a 0 to any value up to 9: 7 gives 07 and 12 gives 12. Negative values get the
     * prefix as well, so -3 gives 0-3.
     */
    private String intFormat(int value) {
        StringBuilder builder = new StringBuilder();
        // 一位数前面补0
        String prefix = value > 9 ? "" : "0";
        return builder.append(prefix).append(value).toString();
    }

    /**
     * Builds the capture time from TimeShow, adding 1 to its month so the result is 1-based.
     */
    private Client_DVR_TIME getCurrentTime() {
        TimeShow timeShow = new TimeShow();
        Client_DVR_TIME time = new Client_DVR_TIME();
        time.day = timeShow.getDay();
        time.month = timeShow.getMonth() + 1;
        time.year = timeShow.getYear();
        time.hour = timeShow.getHour();
        time.minute = timeShow.getMinute();
        time.second = timeShow.getSecond();
        time.millisecond = timeShow.getMilliSecond();
        return time;
    }

    /**
     * Takes screenshots as the system config directs. With split_snap 1, a single-window layout
     * captures the focused window and a larger one captures every playing window, stopping at the
     * first failure; the thumbnail appears only when exactly one was captured. Otherwise the
     * focused window is captured getScreenshots_number times, and the thumbnail appears only for a
     * count of 1. The shutter sound plays only when no capture failed, since failures return
     * early.
     */
    @Override
    public void onClickCatchPicture(int currentIndex) {
        if (getView() == null) {
            return;
        }
        SystemConfig sysConfig = TDEasySDKServiceProvider.getSystemConfig();
        if (sysConfig == null || "".equals(sysConfig)) {
            BCLLog.e("sysConfig == null");
            return;
        }
        if (sysConfig.split_snap == 1) {
            if (getView().getScreenCount() == 1) {
                PlayStatus playStatus = playStatusMap.get(currentIndex);
                if (playStatus == null || !playStatus.isPlay()) {
                    BCLLog.e("playStatus == null || !playStatus.isPlay()");
                    T.showShort(getContext(), R.string.device_videoplay_nostartplay);
                    return;
                }
                boolean catchStatus = catchPicture(currentIndex);
                if (!catchStatus) return;
                showCaptureThumbnaiView(pic_path);
                if (getView() != null) {
                    getView().showAnimation(currentIndex);
                }
            } else {
                int count = 0;
                for (int i = 0; i < getView().getScreenCount(); i++) {
                    PlayStatus playStatus = playStatusMap.get(i);
                    if (playStatus == null || !playStatus.isPlay()) {
                        BCLLog.e("playStatus == null || !playStatus.isPlay()");
                        continue;
                    }
                    count++;
                    boolean catchStatus = catchPicture(i);
                    if (!catchStatus) return;
                    if (getView() != null) {
                        getView().showAnimation(i);
                    }
                }

                if (count == 1) {
                    showCaptureThumbnaiView(pic_path);
                }
                if (count == 0) {
                    T.showShort(getContext(), R.string.device_videoplay_nostartplay);
                    return;
                }
            }
        } else {
            PlayStatus playStatus = playStatusMap.get(currentIndex);
            if (playStatus == null || !playStatus.isPlay()) {
                BCLLog.e("playStatus == null || !playStatus.isPlay()");
                T.showShort(getContext(), R.string.device_videoplay_nostartplay);
                return;
            }
            int picNum = sysConfig.getScreenshots_number();
            for (int i = 0; i < picNum; i++) {
                boolean catchStatus = catchPicture(currentIndex);
                if (!catchStatus) return;
            }

            if (picNum == 1) {
                showCaptureThumbnaiView(pic_path);
            }
            if (getView() != null) {
                getView().showAnimation(currentIndex);
            }
        }
        playCatchPictureSound();
    }

    /**
     * Shows the thumbnail and hides it three seconds later; the hide is posted through handler
     * because the TimerTask runs on the timer's own thread.
     */
    public void showCaptureThumbnaiView(String picPath) {
        if (getView() != null) {
            getView().showCaptureThumbnaiView(picPath);
            //只显示3秒钟
            if (showCaptureTimer != null) {
                showCaptureTimer.cancel();
                showCaptureTimer = null;
            }
            showCaptureTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() != null) {
                                getView().hidePopupWindow();
                            }
                        }
                    });
                }
            };
            showCaptureTimer.schedule(task, 3000L);
        }
    }

    /**
     * bIsDown pauses and otherwise resumes; both need a playing window with a play fd. Pausing
     * marks stopVideo and sets stepState; resuming calls pausePlayback before resumePlayback and
     * checks only the resume result. Either way the rate goes back to index 4, normal speed.
     */
    @Override
    public boolean onClickPlayPause(boolean bIsDown, int iCurScreenIndex) {
        BCLLog.i("isOpen=" + bIsDown + " index=" + iCurScreenIndex);
        PlayStatus playStatus = playStatusMap.get(iCurScreenIndex);
        if (playStatus == null || !playStatus.isPlay()) {
            BCLLog.e("playStatus == null || !playStatus.isPlay() ");
            T.showShort(getContext(), R.string.device_videoplay_nostartplay);
            return false;
        }
        if (getPlayFd(iCurScreenIndex) == -1) {
            BCLLog.e("playFd == -1");
            return false;
        }

        if (bIsDown) {
            int ret = playStatus.getTDPlayer().pausePlayback();
            if (ret != 0) {
                T.showShort(getContext(), StringUtils.getString(R.string.device_remoteplay_player_pause_error));
                return false;
            }
            stepState = true;
            playStatus.setStopPlay(stopVideo);
            playStatus.setPlayRate(4);
            return true;
        } else {
            int resultRet = 0;
            playStatus.getTDPlayer().pausePlayback();

            resultRet = playStatus.getTDPlayer().resumePlayback();
            if (resultRet != 0) {
                T.showShort(getContext(), StringUtils.getString(R.string.device_videoplay_play_video_failed));
                return false;
            }
            playStatus.setStopPlay(playVideo);
            playStatus.setPlayRate(4);
            return true;
        }
    }

    /**
     * bIsDown closes sound on every playing window and then opens this window's sound. The view
     * and openSound follow the SDK result, and a failed close keeps openSound true.
     */
    @Override
    public void onClickSound(boolean bIsDown, int iCurScreenIndex) {
        if (getView() == null) {
            return;
        }
        PlayStatus playStatus = playStatusMap.get(iCurScreenIndex);
        if (playStatus == null || !playStatus.isPlay()) {
            BCLLog.e("playStatus == null || !playStatus.isPlay() ");
            T.showShort(getContext(), R.string.device_videoplay_nostartplay);
            return;
        }
        if (getPlayFd(iCurScreenIndex) == -1) {
            BCLLog.e("playFd == -1");
            return;
        }

        if (bIsDown) {
            for (Integer integer : playStatusMap.keySet()) {
                PlayStatus playStatus1 = playStatusMap.get(integer);
                if (playStatus1 != null && playStatus1.isPlay()) {
                    playStatus1.getTDPlayer().closeSound();
                }
            }

            int ret = playStatus.getTDPlayer().openSound();

            if (getView() == null) {
                return;
            }
            if (ret != 0) {
                BCLLog.e("audio open failed");
                getView().setSoundViewState(false);
                playStatus.setOpenSound(false);
            } else {
                getView().setSoundViewState(true);
                playStatus.setOpenSound(true);
            }
        } else {
            int ret = playStatus.getTDPlayer().closeSound();

            if (ret != 0) {
                BCLLog.e("audio close failed");
                playStatus.setOpenSound(true);
            } else {
                if (getView() == null) {
                    return;
                }
                getView().setSoundViewState(false);
                playStatus.setOpenSound(false);
            }
        }
    }

    @Override
    public void onClickRecord(boolean bIsDown, int iCurScreenIndex) {
    }

    /**
     * Stops local recording for a window with a play fd. A failed stop shows a toast and leaves
     * recordStatus true, and a successful one clears it; true is returned in both cases, false
     * only without a play fd.
     */
    private boolean stopRecord(int iCurScreenIndex) {
        if (getPlayFd(iCurScreenIndex) == -1) {
            BCLLog.e("playFd == -1");
            return false;
        }
        PlayStatus playStatus = playStatusMap.get(iCurScreenIndex);
        Channel channel = playStatus.getChannel();
        if (channel == null) {
            BCLLog.e("channel == null");
        } else {
            channel.getImagePath();
            channel.getRecordFileName();
            channel.getStrId();
            channel.getRecordStartTime();
        }
        int stopRecord = playStatus.getTDPlayer().stopLocalRecord();
        if (stopRecord != 0) {
            BCLLog.e("sdkStopRecord failed index=" + iCurScreenIndex);
            T.showLong(getContext(), StringUtils.getString(R.string.device_videoplay_stop_record_failed));
            playStatus.setRecordStatus(true);
        } else {
            playStatus.setRecordStatus(false);
        }
        return true;
    }

    /**
     * Ignored in alarm playback; counts outside 0 to 16 are rejected. Stops all 16 windows, then
     * restarts windows in the map's iteration order, which ConcurrentHashMap does not tie to index
     * order, until iScreenNum have started. The count is checked after each start, so a count of 0
     * still restarts one window.
     */
    @Override
    public void onClickSplitScreen(int iScreenNum) {
        if (fromType == FROM_ALARM) {
            return;
        }
        if (iScreenNum < 0 || iScreenNum > 16) {
            BCLLog.e("iScreenNum < 0 || iScreenNum > UIMacro.MAX_VIDEO_SCREEN_NUM");
            return;
        }
        for (int i = 0; i < 16; i++) {
            PlayStatus playStatus = playStatusMap.get(i);
            if (playStatus != null) {
                sdkHardplayStop(playStatus);
                playStatus.setPlayFd(-1);
                playStatus.setPlay(false);
            }
        }
        int play_num = 0;
        for (Integer integer : playStatusMap.keySet()) {
            Calendar curTime = Calendar.getInstance();
            PlayStatus playStatus = playStatusMap.get(integer);
            if (playStatus == null) {
                continue;
            }
            //重新计算开始时间
            if (playStatus.getCurrentPlayTime() != null) {
                // A window without a play time starts one hour before now.
                curTime = playStatus.getCurrentPlayTime();
            } else {
                curTime.setTimeInMillis(curTime.getTimeInMillis() - 3600000L);
            }
            startHardPlay(playStatus.getIndex(), playStatus.getHost(), playStatus.getChannel(), curTime, playStatus.getSurface(), playStatus.getStreamType());

            play_num++;
            if (play_num >= iScreenNum) {
                break;
            }
        }
    }

    /**
     * Moves focus to a window and syncs the time shaft, buttons, progress timer and sound to it.
     * Ignored for the same index, in alarm playback and for indexes outside 0 to 16.
     */
    @Override
    public void onClickScreenView(int iCurScreenIndex) {
        if (iCurScreenIndex < 0 || iCurScreenIndex > 16) {
            BCLLog.e("iScreenNum < 0 || iScreenNum > UIMacro.MAX_VIDEO_SCREEN_NUM");
            return;
        }
        if (fromType == FROM_ALARM) {
            return;
        }
        if(RemotePlayPresenter.this.curScreenIndex==iCurScreenIndex){
            return;
        }
        if (getView() == null) {
            return;
        }
        curScreenIndex = iCurScreenIndex;
        // The window's first reading takes its own baseline with a fresh compare start.
        needResetCompare = true;

        PlayStatus playStatus = playStatusMap.get(iCurScreenIndex);
        if (playStatus != null) {
            getView().refreshTimeShaft(playStatus.getAllHardPlayFiles(), null);
        } else {
            getView().refreshTimeShaft(null, null);
        }
        //恢复按钮的状态
        if (playStatus != null && getView() != null) {
            getView().setMiddleRemotePlayView(playStatus.getStopPlay());
        } else {
            getView().setButtonBackgroundStatusClose();
        }
        if (playStatus != null && playStatus.isPlay()) {
            if (timer == null) {
                startUpdateProgressTimer();
            }
        }
        // Sound is closed on every playing window first, so at most the newly focused one reopens
        // it below.
        for (Integer integer : playStatusMap.keySet()) {
            PlayStatus playStatus1 = playStatusMap.get(integer);
            if (playStatus1 != null) {
                if (playStatus1.isPlay()) {
                    playStatus1.getTDPlayer().closeSound();
                }
            }
        }
        // getPlayFd gives -1 for a missing state, so isPlay is only called when a state exists. A
        // window that is not playing seeks to the view's time-shaft time, and a playing one gets
        // its kept sound state back.
        if (getPlayFd(iCurScreenIndex) == -1 || !playStatus.isPlay()) {
            if (getView() != null) {
                getView().setSoundViewState(false);
                if (playStatus == null) {
                    return;
                }
                if (ptStorageModle == 1) {
                    playStatus.setPtStorageType(132);
                } else {
                    if (ptStorageModle == 2) {
                        playStatus.setPtStorageType(1);
                    }
                }
                onMoveTimeShaftChange(getView().getCurTimeShaftTime(), iCurScreenIndex);
            }
        } else {
            onClickSound(playStatus.isOpenSound(), iCurScreenIndex);
        }
    }

    /**
     * Swaps the states of two windows and updates the index stored in each, then moves focus to
     * the destination. Both entries are removed before either is put back, so a side that had no
     * state leaves the other slot empty: a state at 0 moved onto an empty 3 ends at 3 with 0
     * empty. Indexes outside 0 to 16 are rejected.
     */
    @Override
    public void onMoveChangeScreenView(int iScreenViewSrc, int iScreenViewDst) {
        if (iScreenViewSrc < 0 || iScreenViewSrc > 16 || iScreenViewDst < 0 || iScreenViewDst > 16) {
            BCLLog.e("srcIndex < 0 || srcIndex > UIMacro.MAX_VIDEO_SCREEN_NUM || dstIndex < 0 || dstIndex > UIMacro.MAX_VIDEO_SCREEN_NUM");
            return;
        }
        PlayStatus playStatusSrc = playStatusMap.get(iScreenViewSrc);
        PlayStatus playStatusDst = playStatusMap.get(iScreenViewDst);

        if (playStatusSrc != null) {
            playStatusMap.remove(iScreenViewSrc);
        }
        if (playStatusDst != null) {
            playStatusMap.remove(iScreenViewDst);
        }

        if (playStatusSrc != null) {
            playStatusSrc.setIndex(iScreenViewDst);
            playStatusMap.put(iScreenViewDst, playStatusSrc);
        }

        if (playStatusDst != null) {
            playStatusDst.setIndex(iScreenViewSrc);
            playStatusMap.put(iScreenViewSrc, playStatusDst);
        }
        curScreenIndex = iScreenViewDst;
    }

    /**
     * Changes a window's stream type by tearing it down and searching again at its last play time.
     * Nothing happens without host and channel, for the same stream type, or for stream 1 on
     * connection type 1, which only shows a not-supported toast. The state was read before
     * onMoveUpDestroy removed it, so its host, channel and time are still at hand, and the search
     * builds a new state.
     */
    @Override
    public void onClickSettingStream(int iScreenIndex, FrameLayout surface, int streamType) {
        PlayStatus playStatus = playStatusMap.get(iScreenIndex);
        Host host = null;
        Channel channel = null;
        if (playStatus != null) {
            host = playStatus.getHost();
            channel = playStatus.getChannel();
        }
        if (host == null || channel == null) {
            return;
        }
        if (playStatus.getHost().getiConnType() == 1 && streamType == 1) {
            T.showShort(getContext(), R.string.device_not_support);
            return;
        }
        if (streamType == playStatus.getStreamType()) {
            return;
        }
        onMoveUpDestroy(iScreenIndex);
        if (surface == null) {
            return;
        }
        searchPlaybackFileList(iScreenIndex, host, channel, surface, playStatus.getCurrentPlayTime(), streamType);
    }

    /**
     * Steps one rate index toward slower; index 0, the slowest, only repeats its label. Landing on
     * index 4, whose value is 0, returns to normal: P2P hosts first get a 1x rate, then pause and
     * resume. Other indexes send their value to playBackFastForward and set stepState. From index
     * 4 the next is 3, value -1, shown as 1/2. Connection type 1 is refused with a toast.
     */
    @Override
    public boolean onClickFastBack(int iCurScreenIndex) {
        PlayStatus playStatus = playStatusMap.get(iCurScreenIndex);
        if (playStatus == null || !playStatus.isPlay()) {
            BCLLog.e("playStatus == null || !playStatus.isPlay() ");
            T.showShort(getContext(), R.string.device_videoplay_nostartplay);
            return false;
        }
        if (playStatus.getHost().getiConnType() == 1) {
            T.showShort(getContext(), R.string.device_videoplay_nonsupport_ddns);
            return false;
        }
        int curRate = playStatus.getPlayRate();
        if (curRate == 0) {
            T.showShort(getContext(), ptPlayRateShowShortArray[curRate] + StringUtils.getString(R.string.device_remoteplay_player_fast_mulriple));
            return true;
        }

        if (getPlayFd(iCurScreenIndex) == -1) {
            return false;
        }
        int nextRate = playStatus.getPlayRate();
        if (nextRate > 0) {
            nextRate--;
        }
        int rate = playRateArray[nextRate];
        int ret = 0;
        if (rate == 0) {
            if (playStatus.getHost().getiConnType() == com.mobile.opensdk.bean.TDEnumeration.ConnType.P2P.getValue()) {
                ret = playStatus.getTDPlayer().playBackFastForward(1);//先恢复1倍速
            }
            playStatus.getTDPlayer().pausePlayback();
            ret = playStatus.getTDPlayer().resumePlayback();
        } else {
            ret = playStatus.getTDPlayer().playBackFastForward(rate);
            stepState = true;
        }
        if (ret == 0) {
            playStatus.setPlayRate(nextRate);
            if (nextRate != 4) {
                T.showShort(getContext(), ptPlayRateShowShortArray[nextRate] + StringUtils.getString(R.string.device_remoteplay_player_fast_mulriple));
            } else {
                T.showShort(getContext(), StringUtils.getString(R.string.device_remoteplay_player_normal));
            }
            return true;
        } else {
            T.showShort(getContext(), StringUtils.getString(R.string.device_remoteplay_player_slow_error));
            return false;
        }
    }

    /**
     * Steps one rate index toward faster; index 8, shown as 16, is the top and only repeats its
     * label. From index 4 the next is 5, value 1, shown as 2; from 3 it returns to index 4 and
     * normal speed in the same way as onClickFastBack.
     */
    @Override
    public boolean onClickFastForward(int iCurScreenIndex) {
        PlayStatus playStatus = playStatusMap.get(iCurScreenIndex);
        if (playStatus == null || !playStatus.isPlay()) {
            BCLLog.e("playStatus == null || !playStatus.isPlay() ");
            T.showShort(getContext(), R.string.device_videoplay_nostartplay);
            return false;
        }
        if (getPlayFd(iCurScreenIndex) == -1) {
            return false;
        }
        int curRate = playStatus.getPlayRate();
        if (curRate == 8) {
            T.showShort(getContext(), ptPlayRateShowShortArray[curRate] + StringUtils.getString(R.string.device_remoteplay_player_fast_mulriple));
            return true;
        }
        int nextRate = playStatus.getPlayRate();
        if (nextRate < 8) {
            nextRate += 1;
        }

        int rate = playRateArray[nextRate];
        int ret = 0;
        if (rate == 0) {
            if (playStatus.getHost().getiConnType() == com.mobile.opensdk.bean.TDEnumeration.ConnType.P2P.getValue()) {
                ret = playStatus.getTDPlayer().playBackFastForward(1);//先恢复1倍速
            }
            playStatus.getTDPlayer().pausePlayback();
            ret = playStatus.getTDPlayer().resumePlayback();
        } else {
            ret = playStatus.getTDPlayer().playBackFastForward(rate);
            stepState = true;
        }
        if (ret == 0) {
            playStatus.setPlayRate(nextRate);
            if (nextRate != 4) {
                T.showShort(getContext(), ptPlayRateShowShortArray[nextRate] + StringUtils.getString(R.string.device_remoteplay_player_fast_mulriple));
            } else {
                T.showShort(getContext(), StringUtils.getString(R.string.device_remoteplay_player_normal));
            }
            return true;
        } else {
            T.showShort(getContext(), StringUtils.getString(R.string.device_remoteplay_player_fast_error));
            return false;
        }
    }

    /**
     * Tears down window iCurScreenIndex, which must be 0 to 15. Sound and record are reset first,
     * while the state is still in the map for resetViewBtnStatus to find. The playback is stopped,
     * the player's views removed and its easy device destroyed; the state is then marked stopped
     * and removed, and the view cleared. The progress timer stops once no window is left.
     */
    @Override
    public void onMoveUpDestroy(int iCurScreenIndex) {
        if (iCurScreenIndex < 0 || iCurScreenIndex >= 16) {
            BCLLog.e("index < 0 || index >= UIMacro.MAX_VIDEO_SCREEN_NUM index=" + iCurScreenIndex);
            return;
        }
        if (getView() == null) {
            return;
        }

        resetViewBtnStatus(iCurScreenIndex);

        PlayStatus playStatus = playStatusMap.get(iCurScreenIndex);
        if (playStatus != null && playStatus.getTDPlayer() != null) {
            int stopRet = sdkHardplayStop(playStatus);
            if (playStatus.getTDPlayer().getFrameLayout() != null) {
                playStatus.getTDPlayer().getFrameLayout().removeAllViews();
            }
            TDEasyDevice easyDevice = TDEasySDK.getInstance().getEasyDevice(playStatus.getChannel().getHost().getStrId() + "pm");
            TDEasySDK.getInstance().destroyEasyDevice(easyDevice, playStatus.getTDPlayer());
            // A stop failure is reported unless the SDK says nothing was playing or the view
            // already shows status 3, the start-failed state.
            if (stopRet != TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue() && stopRet != 0
                    && getView().getPlayStatus(iCurScreenIndex) != 3) {
                BCLLog.e("sdkRealplayStop failed");
                T.showLong(getContext(), StringUtils.getString(R.string.device_remoteplay_stop_playback_failed));
            }
            playStatus.setStopPlay(noVideo);
            playStatus.setPlay(false);
            playStatus.setPlayFd(-1);
            if (getView() != null) {
                getView().setMiddleRemotePlayView(playStatus.getStopPlay());
            }
        }
        if (getView() != null) {
            getView().setPlayStatus(iCurScreenIndex, 0, "");
            getView().setPlayChannelText(iCurScreenIndex, "");
            playStatusMap.remove(iCurScreenIndex);
            if (playStatusMap.size() <= 0) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
            getView().refreshTimeShaft(null, null);
        }
    }

    /**
     * Time-shaft drag. Each call cancels the pending seek and schedules a new one 1 second later
     * on the UI thread, so only the last position within a second is played. The baselines are
     * reset, and the progress timer stops if the touched window is playing.
     */
    @Override
    public void onMoveTimeShaftChange(final Calendar time, final int touchIndexTem) {
        FROM_WHERE_SWITCH = -1;
        if (fromType == FROM_ALARM) {
            return;
        }
        if (time == null) {
            BCLLog.e("time == null");
            return;
        }
        lastTimeIntervals.clear();
        needResetCompare = true;
        PlayStatus playStatus = playStatusMap.get(touchIndexTem);
        if (timer != null) {
            if (playStatus != null && playStatus.isPlay()) {
                timer.cancel();
                timer = null;
                playStatus.setPlayRate(4);
            }
        }

        // A pending seek from an earlier drag step is dropped, so only the latest time survives
        // the one-second wait.
        if (tmrOnMoveUpInterval != null) {
            tmrOnMoveUpInterval.cancel();
            tmrOnMoveUpInterval = null;
        }

        tmrOnMoveUpInterval = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer thread; the stop, the play-time change and the
                // new start run on the UI thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PlayStatus playStatus = playStatusMap.get(touchIndexTem);
                        if (playStatus == null) {
                            BCLLog.i("playStatus == null");
                            return;
                        }
                        if (getPlayFd(touchIndexTem) != -1) {
                            sdkHardplayStop(playStatus);
                            playStatus.setStopPlay(noVideo);
                            playStatus.setPlayFd(-1);
                            playStatus.setPlay(false);

                            if (getView() != null) {
                                getView().setPlayStatus(touchIndexTem, 0, "");
                            }
                        }
                        // The play time is stored before checkTimeFileList so that the template
                        // path, which reads the stored play time, uses the dragged time.
                        playStatus.setCurrentPlayTime(time);
                        checkTimeFileList(touchIndexTem, time);
                    }
                });
            }
        };
        tmrOnMoveUpInterval.schedule(task, TIMER_SECOND);
    }

    /**
     * True when any searched range starts or ends within two hours either side of time, ends
     * included; null entries are skipped and an empty list gives false. A range that only contains
     * the window does not count: with a time of 12:00, a range 10:30 to 14:30 matches by its
     * start, but one 8:00 to 16:00 matches neither end and gives false.
     */
    private boolean judgeTimes(Calendar time, List<SearchFileTime> searchFileTimeList) {
        if (searchFileTimeList != null && searchFileTimeList.size() > 0) {
            // 前后各两个小时的范围
            Calendar startTime = Calendar.getInstance();
            Calendar endTime = Calendar.getInstance();
            startTime.setTimeInMillis(time.getTimeInMillis() - 7200000L);
            endTime.setTimeInMillis(time.getTimeInMillis() + 7200000L);
            for (int i = 0; i < searchFileTimeList.size(); i++) {
                SearchFileTime searchFileTime = searchFileTimeList.get(i);
                if (searchFileTime == null) {
                    continue;
                }
                long fileStart = searchFileTime.getStartTime().getTimeInMillis();
                if (fileStart >= startTime.getTimeInMillis() && fileStart <= endTime.getTimeInMillis()) {
                    return true;
                }
                long fileEnd = searchFileTime.getEndTime().getTimeInMillis();
                if (fileEnd >= startTime.getTimeInMillis() && fileEnd <= endTime.getTimeInMillis()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Plays at time when a found file holds it strictly and starts the progress timer on success.
     * Otherwise modes 0 and 1 search again, through the template without a chosen server or on the
     * server's device id with one; in mode 2 nothing starts. Returns false only when the window
     * has no state.
     */
    private boolean checkTimeFileList(int touchIndexTem, final Calendar time) {
        PlayStatus playStatus = playStatusMap.get(touchIndexTem);
        if (playStatus == null) {
            BCLLog.e("playStatus == null");
            return false;
        }
        boolean judgeTimes = isHasSearchFile(playStatus.getAllHardPlayFiles(), time);
        if (judgeTimes) {
            boolean playResult = startHardPlay(playStatus.getIndex(), playStatus.getHost(), playStatus.getChannel(), time, playStatus.getSurface(), playStatus.getStreamType());
            if (playResult) {
                startUpdateProgressTimer();
            }
            return true;
        }
        if (ptStorageModle == 0 || ptStorageModle == 1) {
            if (getView() != null) {
                StorageServerInfo param = getView().getStorageServerInfo();
                if (param == null) {
                    selectRemotePlayOfModuleREC(touchIndexTem);
                } else {
                    String dev_id = param.getsDeviceId();
                    playStatus.getChannel().setNvrId(dev_id);
                    searchPlaybackFileList(touchIndexTem, playStatus.getHost(), playStatus.getChannel(), playStatus.getSurface(), time, playStatus.getStreamType());
                }
            } else {
                searchPlaybackFileList(touchIndexTem, playStatus.getHost(), playStatus.getChannel(), playStatus.getSurface(), time, playStatus.getStreamType());
            }
        }
        return true;
    }

    /**
     * Only cancels the orientation and alarm timers; playback is left to the lifecycle callbacks.
     */
    @Override
    public void onClickBack() {
        if (changeOrientationTimer != null) {
            changeOrientationTimer.cancel();
            changeOrientationTimer = null;
        }
        if (startAlarmPlayBackTimer != null) {
            startAlarmPlayBackTimer.cancel();
            startAlarmPlayBackTimer = null;
        }
    }

    /**
     * Opens the image detail screen for the last capture; the file fields are null if nothing was
     * captured yet.
     */
    @Override
    public void onClickToShowImageView() {
        if (getContext() == null) {
            return;
        }
        ArrayList<RecodeFile> recodeFiles = new ArrayList<>();
        RecodeFile recodeFile = new RecodeFile();
        recodeFile.setStrImage(pic_path);
        recodeFile.setiFileType(1);
        recodeFile.setStrFileName(fileName);
        recodeFile.setStrStartDate(strStartDate);
        recodeFile.setStrStartTime(strStartTime);
        recodeFiles.add(recodeFile);
        ARouter.getInstance().build("/hydrology_set/HSImgDetailsActivity").withBoolean("isFromCatch", true)
                .withSerializable("RecordFiles", recodeFiles).withInt("index", 0).withInt("tag", 0)
                .navigation(getContext());
    }

    /**
     * Starts a channel in a window. A channel already playing or holding a play fd in another
     * window is refused, and one only left over there is torn down first; host and channel are
     * compared by reference. The target window is then torn down and the search runs one hour
     * before time, and that shift changes the caller's Calendar in place.
     */
    @Override
    public void onClickStartPlay(int iCurScreenIndex, Host host, Channel channel, FrameLayout surface, int streamType, Calendar time, int storageType) {
        if (channel == null) {
            BCLLog.e("channel == null");
            return;
        }
        if (host == null) {
            BCLLog.e("host == null");
            return;
        }
        if (surface == null) {
            BCLLog.e("surface == null");
            return;
        }
        //同一个通道不允许两个窗口播放
        Iterator<Integer> iterator = playStatusMap.keySet().iterator();
        while (iterator.hasNext()) {
            Integer integer = iterator.next();
            PlayStatus playStatusTem = playStatusMap.get(integer);
            if (host == playStatusTem.getHost() && channel == playStatusTem.getChannel()) {
                if (playStatusTem.getPlayFd() != -1 || playStatusTem.isPlay()) {
                    BCLLog.i("host channel has played in current screen");
                    return;
                }
                BCLLog.d("host channel has played backgroud, onMoveUpDestroy");
                onMoveUpDestroy(playStatusTem.getIndex());
                break;
            }
        }

        // 释放当前窗口
        getPlayFd(iCurScreenIndex);
        onMoveUpDestroy(iCurScreenIndex);

        time.setTimeInMillis(time.getTimeInMillis() - 3600000L);
        searchPlaybackFileList(iCurScreenIndex, host, channel, surface, time, streamType);
    }

    /**
     * Advances one frame. When stepState is set, normal speed is first restored by a 1x rate, a
     * pause and a resume, of which only the resume result is checked, and stepState is cleared by
     * the toggle. The view is set to the non-playing state before any of this.
     */
    @Override
    public boolean onClickStepping(int iCurScreenIndex) {
        PlayStatus playStatus = playStatusMap.get(iCurScreenIndex);
        if (playStatus == null || !playStatus.isPlay()) {
            BCLLog.e("playStatus == null || !playStatus.isPlay() ");
            T.showShort(getContext(), R.string.device_videoplay_nostartplay);
            return false;
        }
        if (getPlayFd(iCurScreenIndex) == -1) {
            return false;
        }

        if (getView() != null) {
            getView().setVideoPlayState(false);
        }
        //只处理快进情况进行恢复正常播放
        if (stepState) {
            int ret = 0;
            ret = playStatus.getTDPlayer().playBackFastForward(1);
            ret = playStatus.getTDPlayer().pausePlayback();
            ret = playStatus.getTDPlayer().resumePlayback();

            if (ret != 0) {
                T.showShort(getContext(), StringUtils.getString(R.string.device_remoteplay_player_step_error));
                return false;
            }
            if (getView() != null) {
                getView().onClickStepSetVideoPlayState();
            }
            stepState = !stepState;
        }

        int ret = playStatus.getTDPlayer().playBackStep();
        if (ret == 0) {
            return true;
        } else {
            T.showShort(getContext(), StringUtils.getString(R.string.device_remoteplay_player_step_error));
            return false;
        }
    }

    /**
     * Handles the device-selection result, code 20: its deviceDetails become ptChannels, more than
     * one channel switches to four windows, and the affected windows are torn down. Modes 0 and 1
     * then look up templates, for the instant in currentTime when the switch flag has the alarm
     * value and for now otherwise; mode 2 searches each window one hour back with the view's
     * stream type.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 20 && getView() != null) {
            FROM_WHERE_SWITCH = SWITCH_FROM_DEVICELIST;
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            deviceDetails = (List<PT_DeviceDetails>) bundle.getSerializable("deviceDetails");
            if (deviceDetails == null || deviceDetails.size() == 0) {
                BCLLog.e("deviceDetails == null");
                return;
            }
            if (getContext() != null && getView() != null) {
                if (BCLScreenUtils.getScreenWidth(getContext()) < BCLScreenUtils.getScreenHeight(getContext())) {
                    getView().toPort();
                } else {
                    getView().toLand();
                }
                getView().changeOrientationSet();
                ptChannels = PT_LogonFormatUtils.formatDetailsToChannels(getContext(), deviceDetails);
            }

            if (ptChannels == null || ptChannels.size() < 1) {
                BCLLog.e("ptChannels == null || ptChannels.size() < 1");
                return;
            }
            if (getView() != null) {
                if (ptChannels.size() > 1) {
                    getView().remotePlayHorSetpartScreen(4);
                }
                if (ptChannels.size() == 1) {
                    onMoveUpDestroy(getView().getScreenFocusIndex());
                } else {
                    for (int i = 0; i < getView().getScreenCount(); i++) {
                        onMoveUpDestroy(i);
                    }
                }
                Calendar curTime = Calendar.getInstance();
                getView().updatePlayTime(curTime);
                if (ptStorageModle == 0 || ptStorageModle == 1) {
                    if (FROM_WHERE_SWITCH == SWITCH_FROM_ALARM) {
                        getRecTemplate(currentTime);
                    } else {
                        getRecTemplate(Calendar.getInstance());
                    }

                    return;
                } else {
                    currentStreamType = getView().getStreamType();
                }
            }
            if (ptChannels != null) {
                if (ptChannels.size() == 1) {
                    if (getView() != null) {
                        PlayStatus playStatus = playStatusMap.get(getView().getScreenFocusIndex());
                        if (playStatus == null) {
                            playStatus = new PlayStatus();
                            playStatusMap.put(getView().getScreenFocusIndex(), playStatus);
                        }
                        if (ptStorageModle == 2) {
                            playStatus.setPtStorageType(1);
                        }
                        Calendar start_time = Calendar.getInstance();
                        start_time.setTimeInMillis(start_time.getTimeInMillis() - 3600000L);
                        playStatus.setCurrentPlayTime(start_time);
                        searchPlaybackFileList(getView().getScreenFocusIndex(), ptChannels.get(0).getHost(), ptChannels.get(0), getView().getCurSurfaceView(getView().getScreenFocusIndex()), playStatus.getCurrentPlayTime(), currentStreamType);
                    }

                } else {
                    if (getView() != null) {
                        // Channels are paired with windows by position, up to the smaller of the
                        // window and channel counts.
                        for (int i = 0; i < getView().getScreenCount() && i < ptChannels.size(); i++) {
                            PlayStatus playStatus = playStatusMap.get(i);
                            if (playStatus == null) {
                                playStatus = new PlayStatus();
                                playStatusMap.put(i, playStatus);
                            }
                            if (ptStorageModle == 2) {
                                playStatus.setPtStorageType(1);
                            }
                            Calendar start_time = Calendar.getInstance();
                            start_time.setTimeInMillis(start_time.getTimeInMillis() - 3600000L);
                            playStatus.setCurrentPlayTime(start_time);
                            if (getView() != null) {
                                searchPlaybackFileList(i, ptChannels.get(i).getHost(), ptChannels.get(i), getView().getCurSurfaceView(i), playStatus.getCurrentPlayTime(), currentStreamType);
                            }
                        }
                    }
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Reads fromType and copies it into FROM_WHERE_SWITCH, puts any passed Channel at the front of
     * ptChannels, and resets the storage mode to 0. A bundle without fromType gives 0 from getInt.
     */
    @Override
    protected void onExtras(Bundle bundle) {
        super.onExtras(bundle);
        if (bundle == null) {
            BCLLog.e("bundle == null");
            return;
        } else {
            fromType = bundle.getInt("fromType");
            FROM_WHERE_SWITCH = fromType;
        }
        Channel channel = (Channel) bundle.getSerializable("Channel");
        if (channel == null) {
            BCLLog.e("channel == null");
        } else {
            if (ptChannels == null) {
                ptChannels = new ArrayList<>();
            }
            ptChannels.add(0, channel);
        }
        ptStorageModle = 0;
    }

    /**
     * Starts the file search for a window over two hours either side of time; for example 23:00
     * gives 21:00 to 01:00 of the next day through Calendar rollover. The window's state gets the
     * searched range, host, channel, surface, stream type and play time after the request call,
     * and the search callback reads these from the state.
     */
    private void searchPlaybackFileList(final int index, Host host, Channel channel, FrameLayout surface, Calendar time, final int type) {
        if (getView() == null) {
            return;
        }

        getView().setButtonBackgroundStatusClose();
        if (channel == null) {
            BCLLog.e("channel == null");
            return;
        }
        if (host == null) {
            BCLLog.e("host == null");
            return;
        }
        if (surface == null) {
            BCLLog.e("surface == null");
            return;
        }
        // 查询前后各两个小时的录像
        final Client_DVR_TIME start_time = new Client_DVR_TIME();
        final Client_DVR_TIME stop_time = new Client_DVR_TIME();
        Calendar result = Calendar.getInstance();
        result.setTimeInMillis(time.getTimeInMillis() - 7200000L);
        start_time.day = result.get(Calendar.DAY_OF_MONTH);
        start_time.month = result.get(Calendar.MONTH) + 1;
        start_time.year = result.get(Calendar.YEAR);
        start_time.hour = result.get(Calendar.HOUR_OF_DAY);
        start_time.minute = result.get(Calendar.MINUTE);
        start_time.second = result.get(Calendar.SECOND);

        result.setTimeInMillis(time.getTimeInMillis() + 7200000L);
        stop_time.day = result.get(Calendar.DAY_OF_MONTH);
        stop_time.month = result.get(Calendar.MONTH) + 1;
        stop_time.year = result.get(Calendar.YEAR);
        stop_time.hour = result.get(Calendar.HOUR_OF_DAY);
        stop_time.minute = result.get(Calendar.MINUTE);
        stop_time.second = result.get(Calendar.SECOND);

        getView().setPlayStatus(index, 5, StringUtils.getString(R.string.device_videoplay_player_search_file));
        getView().setPlayChannelText(index, host.getStrCaption() + "-" + channel.getStrCaption());
        // The window's status exists before the search, which reads it (a torn-down window has none).
        PlayStatus playStatus = playStatusMap.get(index);
        if (playStatus == null) {
            playStatus = new PlayStatus();
            playStatusMap.put(index, playStatus);
        }
        getPlaybackFileList(index, start_time, stop_time, host, channel, type);

        // The searched range is added to searchFileTimeList only when results arrive, and
        // judgeTimes reads it from there.
        playStatus.setFileStartTimeTem(CommonUtil.calendarFromString(start_time.client_DVR_TIME_To_String()));
        playStatus.setFileEndTimeTem(CommonUtil.calendarFromString(stop_time.client_DVR_TIME_To_String()));
        playStatus.setHost(host);
        playStatus.setChannel(channel);
        playStatus.setIndex(index);
        playStatus.setSurface(surface);
        playStatus.setStreamType(type);
        playStatus.setCurrentPlayTime(time);
    }

    /**
     * Sends the file search for a window through its TDPlayer, creating one and replacing it again
     * if the new player reports itself destroyed. The channel is sent one-based as getiNum() + 1,
     * and for storage type 132 the channel's nvr id replaces the device ids in the request. The
     * window must already have a state, which searchPlaybackFileList creates.
     */
    private void getPlaybackFileList(final int iCurScreenIndex, Client_DVR_TIME start_time, Client_DVR_TIME stop_time, Host host, Channel channel, int nStreamType) {
        if (host == null) {
            BCLLog.e("host == null");
            return;
        }

        if (getView() == null) {
            return;
        }

        final PlayStatus playStatus = playStatusMap.get(iCurScreenIndex);
        int iCh = channel.getiNum();

        BCLLog.i("buss_sdk_find_file start_time=" + start_time.client_DVR_TIME_To_String() + " stop_time=" + stop_time.client_DVR_TIME_To_String());

        FileInfo fileInfo = new FileInfo();
        fileInfo.startTime = start_time;
        fileInfo.endTime = stop_time;
        fileInfo.ch = iCh + 1;
        fileInfo.dataType = nStreamType;//显示主/子码流
        fileInfo.fileType = 0;
        fileInfo.size = 0;
        fileInfo.cardNum = "";
        fileInfo.devId = host.getStrId();
        fileInfo.fileName = "";

        if (getContext() == null) {
            return;
        }
        LogonParaMsInfo msInfo = PT_LogonFormatUtils.formatParaMsFromDetailsList(getContext(), channel);

        if (playStatus != null) {
            if (playStatus.getPtStorageType() == 132) {
                msInfo.dev_id = channel.getNvrId();
                msInfo.dev_sup_id = channel.getNvrId();
            }
        }

        msInfo.module_s = playStatus.getPtStorageType();
        msInfo.res_type = 1;
        TDPlayer tdPlayer = getTDPlayer(channel, playStatus);
        if (tdPlayer == null) {
            return;
        }
        playStatus.setTDPlayer(tdPlayer);
        TDPlayer player = playStatus.getTDPlayer();
        if (player.isDestroyed()) {
            tdPlayer = getTDPlayer(channel, playStatus);
            playStatus.setTDPlayer(tdPlayer);
            player = tdPlayer;
        }
        player.ptSdkFindFileEx(start_time, stop_time, host.getStrId(), iCh + 1, nStreamType, msInfo, new TDSDKListener.TDGetPTSDKFileCallBack() {
            @Override
            public void onSuccess(List<HardPlayFile> file) {
                if (getView() == null) {
                    return;
                }
                // An empty result shows the no-recording status and records no searched range, so
                // judgeTimes keeps asking for a new search.
                if (file == null || file.size() == 0) {
                    getView().setPlayStatus(playStatus.getIndex(), 5, StringUtils.getString(R.string.device_remoteplay_query_null));
                    return;
                }
                // Files are appended, so callers clear the list before searching again.
                playStatus.getAllHardPlayFiles().addAll(file);
                if (playStatus.getIndex() == curScreenIndex) {
                    BCLLog.i("refreshTimeShaft currentStartTime=" + CommonUtil.CalendarToString(playStatus.getCurrentPlayTime()));
                    if (getView() != null) {
                        getView().refreshTimeShaft(playStatus.getAllHardPlayFiles(), playStatus.getCurrentPlayTime());
                    }
                }

                // fileResultTimeList holds only this result, as start and end Calendars; the
                // progress timer reads it to jump to the next file start.
                if (playStatus.getFileResultTimeList().size() != 0) {
                    playStatus.getFileResultTimeList().clear();
                }
                for (HardPlayFile hardPlayFile : file) {
                    SearchFileTime searchFileTime = new SearchFileTime();
                    searchFileTime.setStartTime(CommonUtil.calendarFromString(hardPlayFile.getM_strStartDate() + " " + hardPlayFile.getM_strStartTime()));
                    searchFileTime.setEndTime(CommonUtil.calendarFromString(hardPlayFile.getM_strStopDate() + " " + hardPlayFile.getM_strStopTime()));
                    playStatus.getFileResultTimeList().add(searchFileTime);
                }

                SearchFileTime searchFileTime = new SearchFileTime();
                searchFileTime.setStartTime(playStatus.getFileStartTimeTem());
                searchFileTime.setEndTime(playStatus.getFileEndTimeTem());
                playStatus.getSearchFileTimeList().add(searchFileTime);

                // Any playback still on the window is stopped before the new start.
                if (playStatus.getPlayFd() != -1) {
                    sdkHardplayStop(playStatus);
                }
                boolean playResult = startHardPlay(playStatus.getIndex(), playStatus.getHost(), playStatus.getChannel(), playStatus.getCurrentPlayTime(), playStatus.getSurface(), playStatus.getStreamType());
                if (playResult) {
                    startUpdateProgressTimer();
                }


            }

            @Override
            public void onError(int error) {
                if (getView() == null) {
                    return;
                }
                // In mode 0 a failed search of the storage server falls back to storage type 1
                // (the device), with cleared lists and stream type 0. A failed device search and
                // modes 1 and 2 only show the failure.
                if (ptStorageModle == 0) {
                    if (playStatus != null && playStatus.getPtStorageType() != 1) {
                        playStatus.setPtStorageType(1);
                        if (playStatus.getAllHardPlayFiles() != null) {
                            //查询失败清空以前的文件列表
                            playStatus.getAllHardPlayFiles().clear();
                        }
                        if (playStatus.getSearchFileTimeList() != null) {
                            playStatus.getSearchFileTimeList().clear();
                        }
                        if (playStatus.getFileResultTimeList() != null) {
                            playStatus.getFileResultTimeList().clear();
                        }
                        searchPlaybackFileList(playStatus.getIndex(), playStatus.getHost(), playStatus.getChannel(), getView().getCurSurfaceView(playStatus.getIndex()), playStatus.getCurrentPlayTime(), 0);
                        return;
                    }
                }
                BCLLog.e("fd == -1 getPlaybackFileList failed");
                getView().setPlayStatus(iCurScreenIndex, 5, StringUtils.getString(R.string.device_remoteplay_query_failed));
            }
        });
    }

    /**
     * Creates the easy device for the channel and storage type and a player for it on the
     * one-based channel with the state's stream type.
     */
    private TDPlayer getTDPlayer(Channel channel, PlayStatus playStatus) {
        TDEasyDevice easyDevice = TDEasySDKServiceProvider.createEasyDevice(channel, playStatus.getPtStorageType());
        return TDEasySDK.getInstance().createPlayer(easyDevice.getDeviceId(), channel.getiNum() + 1, playStatus.getStreamType());
    }

    /**
     * Stops the first four windows and keeps where each one stopped. A window without a play fd
     * only takes the time-shaft time. The others have sound and record reset, playback stopped and
     * their labels cleared; the position is then read and stored as the play time, and the state
     * is marked stopped at normal rate.
     */
    @Override
    public void resetStoptPlayAllVideo() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (initHostTimer != null) {
            initHostTimer.cancel();
            initHostTimer = null;
        }
        if (playStatusMap == null) {
            BCLLog.e("playStatusMap == null");
            return;
        }
        for (int i = 0; i < 4; i++) {
            PlayStatus playStatus = playStatusMap.get(i);
            if (playStatus == null) {
                continue;
            }

            if (getView() != null && playStatus.getPlayFd() == -1) {
                BCLLog.e("playStatus.getPlayFd() == -1");
                playStatus.setCurrentPlayTime(getView().getCurTimeShaftTime());
                continue;
            }
            resetViewBtnStatus(i);
            sdkHardplayStop(playStatus);
            if (getView() != null) {
                getView().setPlayStatus(i, 0, "");
                getView().setPlayChannelText(i, "");
            }


            int ret = 0;
            int puiPath[] = new int[1];
            ret = playStatus.getTDPlayer().updateHardPlay(puiPath);
            Calendar currentPlayTime = Calendar.getInstance();
            // No reading falls back to the view's time-shaft time. A reading is taken as local
            // seconds and moved to epoch seconds by subtracting the zone offset: with an offset of
            // 3600 seconds, a reading of 7200 becomes epoch second 3600. The GMT0 offset is 0.
            if (ret == -1 || puiPath[0] == 0) {
                currentPlayTime = getView().getCurTimeShaftTime();
            } else {
                TimeZone tz = TimeZone.getDefault();
                Date d = new Date();
                int tzOff = (tz.getOffset(d.getTime()) - TimeZone.getTimeZone("GMT0").getOffset(d.getTime())) / 1000;
                long startHardPlayTime = puiPath[0] - tzOff;
                Date date = new Date();
                date.setTime(startHardPlayTime * 1000);
                currentPlayTime.setTime(date);
            }
            playStatus.setCurrentPlayTime(currentPlayTime);

            playStatus.setPlayFd(-1);
            playStatus.setPlay(false);
            playStatus.setStopPlay(noVideo);
            playStatus.setPlayRate(4);
            if (getView() != null) {
                getView().setMiddleRemotePlayView(playStatus.getStopPlay());
            }
        }
    }

    /**
     * Starts time-based playback of channel from startTime to endTime on the window's existing
     * player, registering sHandler for its events and attaching it to surface. The last parameter
     * argument is 1 only for storage type 132 with device client type 2. Returns the startPlayback
     * result, or -1 when an input is missing; the window must already have a state with a player.
     */
    private int sdkHardplayStart(int iCurScreenIndex, Channel channel, Calendar startTime, Calendar endTime, FrameLayout surface, int fileType) {
        if (surface == null) {
            BCLLog.e("surface == null");
            return -1;
        }
        if (startTime == null) {
            Log.e("TAG", "startTime == null");
            return -1;
        }
        if (endTime == null) {
            Log.e("TAG", "endTime == null");
            return -1;
        }
        Host host = channel.getHost();
        if (host == null) {
            BCLLog.e("sdkHardplayStart:host == null");
            return -1;
        }
        String strId = host.getStrId();
        PlayStatus playStatus = playStatusMap.get(iCurScreenIndex);
        TDPlayer tdPlayer = playStatus.getTDPlayer();
        tdPlayer.setHandler(sHandler);
        tdPlayer.initWithFatherView(surface);
        int special = playStatus.getPtStorageType() == 132 && channel.getDevClientType() == 2 ? 1 : 0;
        TDPlaybackParam param = new TDPlaybackParam(TDConstants.TDPlayBackType.TDPlaybackTypeTime.getValue(), startTime,
                endTime, strId, special);
        param.setFileType(fileType);
        return tdPlayer.startPlayback(param);
    }

    /**
     * Stops the player, toggles its frame layout's visibility off and back on, then refreshes the
     * surface. A missing or destroyed player counts as stopped and returns 0.
     */
    private int sdkHardplayStop(PlayStatus playStatus) {
        TDPlayer tdPlayer = playStatus.getTDPlayer();
        if (tdPlayer == null || tdPlayer.isDestroyed()) {
            return 0;
        }
        int ret = tdPlayer.stopPlayback();
        if (playStatus.getTDPlayer().getFrameLayout() != null) {
            playStatus.getTDPlayer().getFrameLayout().setVisibility(View.GONE);
            playStatus.getTDPlayer().getFrameLayout().setVisibility(View.VISIBLE);
        }
        playStatus.getTDPlayer().refreshSufaceView();
        return ret;
    }

    /**
     * Creates or updates the window's state, picks the file with getPlaybackFile and starts two
     * hours of playback. Returns true only when the start did not return -1 and a view exists;
     * failures set status 3.
     */
    private boolean startHardPlay(int iCurScreenIndex, Host host, Channel channel, Calendar time, FrameLayout surface, int streamType) {
        boolean result = false;
        if (host == null) {
            BCLLog.e("host == null");
            return false;
        }
        if (channel == null) {
            BCLLog.e("channel == null");
            return false;
        }
        if (time == null) {
            BCLLog.e("time == null");
            return false;
        }
        if (surface == null) {
            BCLLog.e("surface == null");
            return false;
        }
        PlayStatus playStatus = playStatusMap.get(iCurScreenIndex);
        Calendar.getInstance().setTimeInMillis(time.getTimeInMillis() + 14400000L);
        if (playStatus == null) {
            playStatus = new PlayStatus();
            playStatus.setTDPlayer(getTDPlayer(channel, playStatus));
            playStatus.setHost(host);
            playStatus.setChannel(channel);
            playStatus.setIndex(iCurScreenIndex);
            playStatus.setSurface(surface);
            playStatusMap.put(iCurScreenIndex, playStatus);
            playStatus.setPlayRate(4);
        } else {
            playStatus.setHost(host);
            playStatus.setChannel(channel);
            playStatus.setIndex(iCurScreenIndex);
            playStatus.setSurface(surface);
            playStatus.setPlayRate(4);
        }
        BCLLog.i("sdkHardplayStart index=" + iCurScreenIndex + " ch=" + channel.getiNum() + " streamType=" + streamType);
        HardPlayFile playbackFile = getPlaybackFile(playStatus.getAllHardPlayFiles(), time);
        if (playbackFile == null) {
            setPlaybackFailedStatus(iCurScreenIndex);
            return false;
        }
        SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strFileStart = playbackFile.getM_strStartDate() + " " + playbackFile.getM_strStartTime();
        String strFileStop = playbackFile.getM_strStopDate() + " " + playbackFile.getM_strStopTime();
        Calendar fileStartTime = Calendar.getInstance();
        Calendar fileStopTime = Calendar.getInstance();
        try {
            fileStartTime.setTime(sdfTime.parse(strFileStart));
            fileStopTime.setTime(sdfTime.parse(strFileStop));
        } catch (ParseException e) {
            e.printStackTrace();
            setPlaybackFailedStatus(iCurScreenIndex);
            return false;
        }
        // 时间在文件内从该时间开始播放，否则从文件开始时间播放
        Calendar playEndTime = Calendar.getInstance();
        int playFd;
        if (time.getTimeInMillis() >= fileStartTime.getTimeInMillis()
                && time.getTimeInMillis() < fileStopTime.getTimeInMillis()) {
            playEndTime.setTimeInMillis(time.getTimeInMillis() + 7200000L);
            playFd = sdkHardplayStart(iCurScreenIndex, channel, time, playEndTime, surface, playbackFile.m_iType);
        } else {
            playEndTime.setTimeInMillis(fileStartTime.getTimeInMillis() + 7200000L);
            playFd = sdkHardplayStart(iCurScreenIndex, channel, fileStartTime, playEndTime, surface, playbackFile.m_iType);
        }
        if (playFd == -1) {
            BCLLog.e("sdkHardplayStart playFd == -1");
            setPlaybackFailedStatus(iCurScreenIndex);
        } else if (getView() != null) {
            getView().setPlayStatus(iCurScreenIndex, 1, StringUtils.getString(R.string.pt_device_list_link_hard_play));
            getView().setPlayChannelText(iCurScreenIndex, host.getStrCaption() + "-" + channel.getStrCaption());
            result = true;
        }
        return result;
    }

    /**
     * Appends files from a JSON array to the window's list, sorts the whole list by start time,
     * newest first, and returns it. The first malformed entry ends the loop and keeps what was
     * added before it. Timestamp.valueOf needs date and time joined by one space with seconds,
     * which is how these strings are built. Returns null without a state.
     */
    private List<HardPlayFile> parseJsonToHardPlayFileList(JSONArray jsonArray, PlayStatus playStatus) {
        if (playStatus == null) {
            BCLLog.e("playStatus == null");
            return null;
        }
        List<HardPlayFile> allHardPlayFiles = playStatus.getAllHardPlayFiles();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                HardPlayFile hardPlayFile = new HardPlayFile();
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                hardPlayFile.setM_iSize(jsonObject.getInt("size"));
                // 过滤小于50K的文件
                if (hardPlayFile.getM_iSize() >= 51200) {
                    hardPlayFile.setM_strfilename(jsonObject.getString("filename"));
                    hardPlayFile.setM_iType(jsonObject.getInt("filetype"));
                    hardPlayFile.setM_iChannel(jsonObject.getInt("ch"));
                    String[] startTimes = jsonObject.getString("starttime").split("\\ ");
                    hardPlayFile.setM_strStartDate(startTimes[0]);
                    hardPlayFile.setM_strStartTime(startTimes[1]);
                    String[] endTimes = jsonObject.getString("endtime").split("\\ ");
                    hardPlayFile.setM_strStopDate(endTimes[0]);
                    hardPlayFile.setM_strStopTime(endTimes[1]);
                    allHardPlayFiles.add(hardPlayFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 按开始时间倒序排列
        Collections.sort(playStatus.getAllHardPlayFiles(), new Comparator<HardPlayFile>() {
            @Override
            public int compare(HardPlayFile file1, HardPlayFile file2) {
                String strTime1 = file1.m_strStartDate + " " + file1.m_strStartTime;
                String strTime2 = file2.m_strStartDate + " " + file2.m_strStartTime;
                Timestamp timestamp1 = Timestamp.valueOf(strTime1);
                return Timestamp.valueOf(strTime2).compareTo(timestamp1);
            }
        });
        return allHardPlayFiles;
    }

    /**
     * Turns off record and sound for a window that has them on. onClickSound needs a playing
     * window, so a stopped window keeps its sound flag.
     */
    @Override
    public void resetViewBtnStatus(int iScreenIndex) {
        PlayStatus playStatus = playStatusMap.get(iScreenIndex);
        if (playStatus == null) {
            BCLLog.e("playStatus == null");
            return;
        }

        if (playStatus.isRecordStatus()) {
            onClickRecord(false, iScreenIndex);
        }

        if (playStatus.isOpenSound()) {
            onClickSound(false, iScreenIndex);
        }
    }

    /**
     * Only windows 0 to 3 are torn down here, after the timers are cancelled and before the
     * shutter sound is released.
     */
    @Override
    protected void onDestroy() {
        // 关闭定时器
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (initHostTimer != null) {
            initHostTimer.cancel();
            initHostTimer = null;
        }
        // 关闭所有播放窗口
        for (int i = 0; i < 4; i++) {
            onMoveUpDestroy(i);
        }
        if (mediaAudioPlayer != null) {
            mediaAudioPlayer.release();
            mediaAudioPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Handler() binds to the Looper of the creating thread, the one running onCreate, so these
     * cases run there.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESS_UPDATE_PLAY_TIME) {
                Calendar time = (Calendar) msg.obj;
                if (getView() != null) {
                    getView().updatePlayTime(time);
                }
            } else if (msg.what == MESS_REST_CONNECT_HOST_CHANNEL) {
                BCLLog.i("msg.what == MESS_REST_CONNECT_HOST_CHANNEL");
                resetStarttPlayAllVideo();
            } else if (msg.what == MESS_DELAYED_TIME) {
                if (getView() == null) {
                    return;
                }
                getView().isLandOrPort();
            } else if (msg.what == MESS_ALARM_PLAYBACK_FAIL) {
                if (getView() != null) {
                    getView().setPlayStatus(getView().getScreenFocusIndex(), 4, StringUtils.getString(R.string.device_videoplay_player_unline));
                }
            }
        }
    }

    /**
     * Cancelled in onClickBack.
     */
    private Timer startAlarmPlayBackTimer = null;

    @Override
    public boolean isAlarmPlay() {
        return fromType == FROM_ALARM;
    }

    private static final int SWITCH_FROM_ONPAUSE = 3;
    public static final int SWITCH_FROM_ALARM = 5;
    /**
     * Where the screen was entered from or last left: -1 none, 3 after onPause, 4 after the
     * device-list result, 5 alarm, 6 video play. onExtras copies fromType into it, and onResume
     * and onMoveTimeShaftChange reset it to -1.
     */
    private int FROM_WHERE_SWITCH = -1;

    /**
     * Handles a template answer. A non-empty list sets storage type 132, takes the first
     * template's storage server id as the channel's nvr id and searches with stream type 0. For an
     * empty or missing answer, mode 1 keeps type 132, clears the lists and shows no template; mode
     * 0 switches to storage type 1 and searches; mode 2 does nothing.
     */
    @Override
    public void setRecTemplate(BaseBean<List<RecTemplate>> baseBean, PlayStatus playStatus) {
        if (baseBean != null && baseBean.getContent() != null && !baseBean.getContent().isEmpty()) {
            playStatus.setPtStorageType(132);
            String storageServerId = baseBean.getContent().get(0).getStorageServerId();
            playStatus.getChannel().setNvrId(storageServerId);
            if (getView() != null) {
                searchPlaybackFileList(playStatus.getIndex(), playStatus.getHost(), playStatus.getChannel(), getView().getCurSurfaceView(playStatus.getIndex()), playStatus.getCurrentPlayTime(), 0);
            }
        } else {
            if (ptStorageModle == 1) {
                playStatus.setPtStorageType(132);
                if (playStatus.getAllHardPlayFiles() != null) {
                    playStatus.getAllHardPlayFiles().clear();
                }
                if (playStatus.getSearchFileTimeList() != null) {
                    playStatus.getSearchFileTimeList().clear();
                }
                if (getView() != null) {
                    getView().setPlayStatus(playStatus.getIndex(), 5, StringUtils.getString(R.string.pt_device_remoteplay_null_video_template));
                }
            } else if (ptStorageModle == 0) {
                playStatus.setPtStorageType(1);
                if (getView() != null) {
                    searchPlaybackFileList(playStatus.getIndex(), playStatus.getHost(), playStatus.getChannel(), getView().getCurSurfaceView(playStatus.getIndex()), playStatus.getCurrentPlayTime(), 0);
                }
            }
        }
    }

    @Override
    public void setStorageList(List<StorageServerInfo> storageList) {
        this.storageList = storageList;
    }

    @Override
    public List<StorageServerInfo> getStorageList() {
        return storageList;
    }

    /**
     * -1 when the window has no state.
     */
    @Override
    public int getCurrentIndexStreamType(int iScreenIndex) {
        PlayStatus playStatus = playStatusMap.get(iScreenIndex);
        if (playStatus == null) {
            BCLLog.e("playStatus == null");
            return -1;
        }
        return playStatus.getStreamType();
    }

    /**
     * Template request failed: mode 1 shows no template without clearing the lists, mode 0
     * searches with storage type 1 and stream type 0, and mode 2 does nothing.
     */
    @Override
    public void getRecTemplateFail(PlayStatus playStatus) {
        if (getView() == null) {
            return;
        }
        if (ptStorageModle == 1) {
            playStatus.setPtStorageType(132);
            getView().setPlayStatus(playStatus.getIndex(), 5, StringUtils.getString(R.string.pt_device_remoteplay_null_video_template));
        } else if (ptStorageModle == 0) {
            playStatus.setPtStorageType(1);
            searchPlaybackFileList(playStatus.getIndex(), playStatus.getHost(), playStatus.getChannel(), getView().getCurSurfaceView(playStatus.getIndex()), playStatus.getCurrentPlayTime(), 0);
        }
    }

    /**
     * Plays the shutter sound when the system stream volume is above 0; a sound still playing is
     * sent back to its start instead of being started again.
     */
    private void playCatchPictureSound() {
        if (getContext() == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int soundLevel = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        if (mediaAudioPlayer != null && soundLevel > 0) {
            if (mediaAudioPlayer.isPlaying()) {
                mediaAudioPlayer.seekTo(0);
            } else {
                mediaAudioPlayer.start();
            }
        }
    }

    /**
     * Requests the template for the whole day of time, 0:00:00 to 23:59:59, for each channel
     * paired with a window. With one channel the focused window is used, otherwise window i, and
     * missing states are created with both fds set to -1. ptChannels must be set; the callers in
     * onResume and onActivityResult check it.
     */
    @Override
    public void getRecTemplate(final Calendar time) {
        if (time == null) {
            BCLLog.e("time == null");
            return;
        }
        if (getView() == null) {
            return;
        }
        getView().setButtonBackgroundStatusClose();
        for (int i = 0; i < getView().getScreenCount() && i < ptChannels.size(); i++) {
            final Channel channel = ptChannels.get(i);

            if (channel == null) {
                BCLLog.e("channel == null");
                continue;
            }
            if (ptChannels.size() == 1) {
                if (getView() != null) {
                    getView().setPlayStatus(getView().getScreenFocusIndex(), 5, StringUtils.getString(R.string.device_videoplay_player_search_file));
                    getView().setPlayChannelText(getView().getScreenFocusIndex(), channel.getHost().getStrCaption() + "-" + channel.getStrCaption());
                }

            } else {
                if (getView() != null) {
                    getView().setPlayStatus(i, 5, StringUtils.getString(R.string.device_videoplay_player_search_file));
                    getView().setPlayChannelText(i, channel.getHost().getStrCaption() + "-" + channel.getStrCaption());
                }
            }
            Calendar curTimeDay = Calendar.getInstance();
            curTimeDay.setTimeInMillis(time.getTimeInMillis());
            curTimeDay.set(Calendar.HOUR_OF_DAY, 0);
            curTimeDay.set(Calendar.SECOND, 0);
            curTimeDay.set(Calendar.MINUTE, 0);

            Calendar curTimeNightDay = Calendar.getInstance();
            curTimeNightDay.setTimeInMillis(time.getTimeInMillis());
            curTimeNightDay.set(Calendar.HOUR_OF_DAY, 23);
            curTimeNightDay.set(Calendar.SECOND, 59);
            curTimeNightDay.set(Calendar.MINUTE, 59);

            String startTime = CommonUtil.CalendarToStringEx(curTimeDay);
            String endTime = CommonUtil.CalendarToStringEx(curTimeNightDay);
            if (getContext() == null) {
                continue;
            }
            AKUser akUser = AKUserUtils.getUserInfo(getContext());
            String userId = "";
            if (akUser != null) {
                userId = akUser.getUserId();
            }
            if (getView() != null) {
                int screenIndex = 0;
                PlayStatus playStatus;
                if (1 == ptChannels.size()) {
                    screenIndex = getView().getScreenFocusIndex();
                    playStatus = playStatusMap.get(getView().getScreenFocusIndex());
                    if (playStatus == null) {
                        playStatus = new PlayStatus();
                        playStatus.setGetHardPlayFileListfd(-1);
                        playStatus.setPtGetRecTemplateFd(-1);
                        playStatusMap.put(getView().getScreenFocusIndex(), playStatus);
                    }
                    playStatus.setIndex(getView().getScreenFocusIndex());
                } else {
                    screenIndex = i;
                    playStatus = playStatusMap.get(i);
                    if (playStatus == null) {
                        playStatus = new PlayStatus();
                        playStatus.setGetHardPlayFileListfd(-1);
                        playStatus.setPtGetRecTemplateFd(-1);
                        playStatusMap.put(i, playStatus);
                    }
                    playStatus.setIndex(i);
                }
                // A fd still set from an earlier request is cleared before the new one.
                if (playStatus.getPtGetRecTemplateFd() != -1) {
                    playStatus.setPtGetRecTemplateFd(-1);
                }
                ptGetRecTemplate(channel.getStrId(), startTime, endTime, userId, screenIndex, playStatus, time, channel);
                // Each window stores its own copy of time; outside an alarm switch the copy is
                // moved back one hour.
                Calendar playTime = Calendar.getInstance();
                playTime.setTimeInMillis(time.getTimeInMillis());
                if (FROM_WHERE_SWITCH != SWITCH_FROM_ALARM) {
                    playTime.setTimeInMillis(playTime.getTimeInMillis() - 3600000L);
                }
                playStatus.setCurrentPlayTime(playTime);
            }
        }
    }

    /**
     * Switch value for a return from video play; onResume then runs a template lookup for now.
     */
    public static final int SWITCH_FROM_VIDEOPLAY = 6;
}
