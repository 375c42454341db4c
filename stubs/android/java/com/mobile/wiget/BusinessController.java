/*
 * Stand-in for the native device SDK wrapper (libBusiness JNI): no device library exists on this
 * machine, so every device, player, talk and task call answers "failed" (-1, last error
 * NO_DEVICE) and no task ever reports back. Its API-key gate stays closed: isUseApiEnable()
 * answers false, as the app holds only a placeholder key. What is no device work is done for
 * real: the surface registry, and the record-file calls, which go to the local database of the
 * data SDK. Only the members the app calls are here.
 */
package com.mobile.wiget;

import android.view.SurfaceView;

import com.mobile.basesdk.bean.AlertConfig;
import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.basesdk.bean.Client_PTZ_Command;
import com.mobile.basesdk.bean.CloudUpdate;
import com.mobile.basesdk.bean.CloudUpdateStat;
import com.mobile.basesdk.bean.DeploymentInfo;
import com.mobile.basesdk.bean.PackageFilePath;
import com.mobile.basesdk.bean.PackageIPC;
import com.mobile.basesdk.bean.RecordingAudioEx;
import com.mobile.common.po.HardPlayInfo;
import com.mobile.common.po.LogonHostInfo;
import com.mobile.common.po.PlayInfo;
import com.mobile.common.po.RealPlayInfo;
import com.mobile.common.vo.RecodeFile;
import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.opensdk.bean.GroupInfo;
import com.mobile.tddatasdk.business.TDDataBusinessController;
import com.mobile.wiget.callback.MessageCallBackController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BusinessController {

    /** Error code of every device call: there is no device library. */
    public static final int NO_DEVICE = -1;

    private static BusinessController instance;
    private final Map<Integer, SurfaceViewEx> surfaceViews = new HashMap<>();
    private MainNotifyListener mainNotifyListener;
    private int lastErrorCode;

    /**
     * Receiver of the SDK's main notifications (local file playback events).
     */
    public interface MainNotifyListener {
        void MainNotifyFun(int iMainCmd, int iSubCmd, String strVal, int iVal, Object extraData);
    }

    public static synchronized BusinessController getInstance() {
        if (instance == null) {
            instance = new BusinessController();
        }
        return instance;
    }

    /**
     * The API-key gate: the app holds a placeholder key, so the SDK's use is not enabled.
     */
    public boolean isUseApiEnable() {
        return false;
    }

    public int getLastErrorCode() {
        return lastErrorCode;
    }

    public void setMainNotifyListener(MainNotifyListener listener) {
        mainNotifyListener = listener;
    }

    public SurfaceViewEx getSurfaceViewEx(int id) {
        synchronized (surfaceViews) {
            return surfaceViews.get(id);
        }
    }

    public void setSurfaceView(int id, SurfaceViewEx surfaceViewEx) {
        synchronized (surfaceViews) {
            if (surfaceViewEx == null) {
                surfaceViews.remove(id);
            } else {
                surfaceViews.put(id, surfaceViewEx);
            }
        }
    }

    public ArrayList<RecodeFile> getAllRecordFiles() {
        return TDDataBusinessController.getInstance().getAllRecordFiles();
    }

    public int deleteRecordFile(int index) {
        return TDDataBusinessController.getInstance().deleteRecordFile(index);
    }

    /**
     * Tasks are never created, so there is none to start.
     */
    public int startTask(long fd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long addFavouriteGroup(GroupInfo groupInfo, int index) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long updateFavouriteGroup(GroupInfo groupInfo, int index) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int deleteAllFavouriteGroup() {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int deleteFavouriteGroup(String groupId) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public String getFavouriteGroupAndChannelListBySortType(int sortType) {
        lastErrorCode = NO_DEVICE;
        return null;
    }

    public String getGroupChannelsByGroupId(String groupId) {
        lastErrorCode = NO_DEVICE;
        return null;
    }

    public long getHostinfo(String productId, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long getOfflineAlarmEnable(String productId, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long haveNewVersion(int a, String b, int c, String d, int e, String f, int g, String h, int i, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long modifyDeviceVersionEx(String a, int b, String c, int d, String e, int f, String g, int h, String i, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long modifyHostCaptionex(String hostId, String caption, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkBatchAddAudioRecordingEx(int logonFd, RecordingAudioEx audio, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkDeleteAudioRecording(int logonFd, String name, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkDevCloudupdateBeginUpdate(int logonFd, int channel, CloudUpdate update) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkDevCloudupdateGetStat(int logonFd, int channel, CloudUpdateStat stat) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkDevCloudupdateGetVersioninfo(int logonFd, int type, int[] channels, int count, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkFindFile(int logonFd, int channel, int streamType, Object fileType, Client_DVR_TIME beginTime, Client_DVR_TIME endTime, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkGetAlertChannelConfig(int logonFd, int channel, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkGetAlertChannelList(int logonFd, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkGetAudioChannelListEx(int logonFd, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkGetAudioRecordingList(int logonFd, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkGetAudioRecordingListEx(int logonFd, int channel, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkGetConfig(int logonFd, int channel, int cmd, Object param) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkGetConfigEx(int logonFd, int channel, int cmd, Object param, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkGetPicture(String a, String b, String c, int d, int e, Client_DVR_TIME time, int f, int g, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkGetRxBytesPerSec(int logonFd, int playFd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkGetUploadfacePicProgress(int logonFd, int channel, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkGetfaceLibConfig(int logonFd, int a, int b, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkHardplayCapturePic(int playFd, int type, String path) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkHardplayControl(int playFd, int cmd, String param, int paramLen, int[] out) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkHardplayStartEx2(int logonFd, int a, int b, HardPlayInfo info, SurfaceView surface) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkLocalPlayVideoDecrypt(int playFd, String password) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkLogoffHost(int logonFd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkLogonHostByType(int type, String devId, int a, int b, LogonHostInfo info) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkMSHardplayStop(int playFd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkManageAudioRecording(int logonFd, int cmd, RecordingAudioEx audio, int channel, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkPTZControlEx2(int playFd, Client_PTZ_Command command, int channel) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkPTZControlEx3(int playFd, Client_PTZ_Command command, int channel) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkPackageFileEx(int a, int b, PackageIPC ipc, PackageFilePath path) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkPlayAudioRecording(int logonFd, String name, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkPlayAudioRecordingEx(int logonFd, int channel, String name, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkPlaybackStartRecord(int playFd, String path, int type) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkPlaybackStopRecord(int playFd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkRealplayCapturePic(int playFd, int type, String path) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkRealplayCloseSound(int playFd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkRealplayGetRxBytesPerSec(int playFd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkRealplayOpenSound(int playFd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkRealplayStart(int logonFd, RealPlayInfo info, SurfaceView surface) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkRealplayStop(int playFd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkRejectTalk(int logonFd, int channel) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkSetConfig(int logonFd, int channel, int cmd, Object param) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkSetconfigEx(int logonFd, int channel, int cmd, Object param, Object callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkSetfaceLibConfig(int logonFd, int a, String b, String c, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkStartAudioAMRPlay(int logonFd, String path) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkStartAudioRecordingEx(int logonFd, int a, int b, String path) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkStartRecord(int playFd, String path) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkStartRecordAMR(int logonFd, String path) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkStartUploadFacePic(int logonFd, DeploymentInfo info, Object callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkStopAudioAMRPlay(long fd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkStopAudioRecordingEx(int logonFd, int a) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkStopRecord(int playFd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkStopRecordAMR(int fd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkStopTalk(int talkFd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkStopUploadFacePic(int fd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkTalkControl(int talkFd, int a, int b) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkUploadAlertChannelConfig(int logonFd, AlertConfig config, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkUploadFacePicSend(int fd, byte[] data, int length) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkVideoDecrypt(int playFd, String password) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long setOfflineAlarmEnable(int enable, String productId, MessageCallBackController callBack) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int setSmartLine(int playFd, boolean show) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int setStorageType(String a, int b, int c) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int setVideoAuto(int playFd, boolean auto) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public void stopTaskEx(long fd) {
        lastErrorCode = NO_DEVICE;
    }

    public long sdkPlayOpenFile(int decoder, PlayInfo playInfo, String cmdParam) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkPlayPlay(long playFd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkPlayPause(long playFd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkPlayStep(long playFd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkPlayFast(long playFd, int speed) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkPlayFastbackward(long playFd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkPlayStop(long playFd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkPlayCloseFile(long playFd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkPlayOpenAudio(long playFd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public long sdkPlayCloseAudio(long playFd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public float sdkPlayGetPos(long playFd) {
        lastErrorCode = NO_DEVICE;
        return 0;
    }

    public int sdkPlayGetPlayTime(long playFd) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkPlaySetPos(long playFd, float pos) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }

    public int sdkPlayCapturePic(long playFd, int type, String path) {
        lastErrorCode = NO_DEVICE;
        return -1;
    }
}
