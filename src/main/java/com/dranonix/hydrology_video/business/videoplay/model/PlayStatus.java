/*
 * Mutable per-window record of playback state: host and channel, the surface, file search lists
 * and times, talk, record and stream flags, and native handles. Three queries, isPlay(),
 * isOpenSound() and getPlayFd(), read the attached TDPlayer instead of stored fields and fall back
 * to false or -1 when no player is set. setPlay, setOpenSound and setPlayFd write only fields
 * those queries don't read, so setTDPlayer must be called before the player-based answers mean
 * anything.
 */
package com.dranonix.hydrology_video.business.videoplay.model;

import android.widget.FrameLayout;

import com.mobile.basesdk.bean.HardPlayFile;
import com.mobile.opensdk.sdk.TDPlayer;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.dranonix.hydrology_video.model.SearchFileTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 播放器的一些状态数据
 */
public class PlayStatus {
    private int playFd = -1;
    /**
     * Read back by getPlay() and toString(); isPlay() asks the TDPlayer instead.
     */
    private boolean isPlay = false;
    private Host host;// 节点
    private Channel channel;// 通道
    private boolean isRecordStatus = false;// 是否正在录像

    private int index;
    private FrameLayout surface;

    /**
     * Starts as an empty list; the getter hands out this same list, so changes made by callers
     * show up here.
     */
    private List<HardPlayFile> allHardPlayFiles = new ArrayList<>();// 所有文件
    private Calendar fileStartTimeTem; // 文件搜索的开始时间
    private Calendar fileEndTimeTem;// 文件搜索的结束时间
    private boolean isTalk; // 是否开启对讲
    private int streamType; // 是主码流还是子码流
    private int playRate = 4; // 下载和回放的进度条是5的时候 实时是4
    private int stopPlay;// 是否为暂停状态
    private int getHardPlayFileListfd;// 搜索文件的fd
    private int decoderType = 1;// 软解还是硬解 0 硬解 1软解
    private Calendar currentPlayTime;// 当前播放时间
    /**
     * Both time lists start empty and are returned by reference, like allHardPlayFiles.
     */
    private List<SearchFileTime> searchFileTimeList = new ArrayList<>();
    private List<SearchFileTime> fileResultTimeList = new ArrayList<>();

    /**
     * Source of playback and sound status; while it is null the player-based getters report not
     * playing and sound off.
     */
    private TDPlayer mTDPlayer;
    private int chType; //  0 ipc 1 nvr 2案件设备  3 厅空压机 4 综合垃圾站 5 污水处理 6 饮用水
    /**
     * isOpenSound() reports the player's sound state, not this field; setOpenSound only writes
     * here.
     */
    private boolean isOpenSound =  false;
    public int getChType() {
        return chType;
    }

    public void setChType(int chType) {
        this.chType = chType;
    }
    /**
     * With no player attached this is false whatever setOpenSound stored.
     */
    public boolean isOpenSound() {
        if (mTDPlayer == null) {
            return false;
        }
        return mTDPlayer.getOpenSoundStatus();
    }

    //    type 存储数据类型：
//          0~16表示ipc本地存储（共17 个）
//          17:表示mycloudSD 存储
    private int ptStorageType = 0;// 存储数据类型
    /**
     * Both handles start at -1 until a setter stores one.
     */
    private int ptGetRecTemplateFd = -1;
    private int ptLogonFd = -1;
    public void setOpenSound(boolean isOpenSound) {
        this.isOpenSound = isOpenSound;
    }

    public int getPtStorageType() {
        return ptStorageType;
    }

    public void setPtStorageType(int ptStorageType) {
        this.ptStorageType = ptStorageType;
    }

    public int getPtGetRecTemplateFd() {
        return ptGetRecTemplateFd;
    }

    public void setPtGetRecTemplateFd(int ptGetRecTemplateFd) {
        this.ptGetRecTemplateFd = ptGetRecTemplateFd;
    }

    public int getPtLogonFd() {
        return ptLogonFd;
    }

    public void setPtLogonFd(int ptLogonFd) {
        this.ptLogonFd = ptLogonFd;
    }

    /**
     * Built from stored fields only, so isPlay and playFd here can differ from isPlay() and
     * getPlayFd(), which query the TDPlayer; chType, the sound flag, the pt fields and the player
     * are not printed.
     */
    @Override
	public String toString() {
		return "PlayStatus [playFd=" + playFd + ", isPlay=" + isPlay
				+ ", host=" + host + ", channel=" + channel
				+ ", isRecordStatus=" + isRecordStatus + ", index=" + index
				+ ", surface=" + surface + ", allHardPlayFiles="
				+ allHardPlayFiles + ", fileStartTimeTem=" + fileStartTimeTem
				+ ", fileEndTimeTem=" + fileEndTimeTem + ", fileStartTimeTem="
				+ fileStartTimeTem + ", fileEndTimeTem=" + fileEndTimeTem
				+ ", isTalk=" + isTalk + ", streamType=" + streamType
				+ ", playRate=" + playRate + ", stopPlay=" + stopPlay
				+ ", getHardPlayFileListfd=" + getHardPlayFileListfd
				+ ", decoderType=" + decoderType + ", currentPlayTime="
				+ currentPlayTime + "]";
	}



    public TDPlayer getTDPlayer() {
        return mTDPlayer;
    }

    public void setTDPlayer(TDPlayer mTDPlayer) {
        this.mTDPlayer = mTDPlayer;
    }

    public int getDecoderType() {
        return decoderType;
    }

    public void setDecoderType(int decoderType) {
        this.decoderType = decoderType;
    }

    public int getGetHardPlayFileListfd() {
        return getHardPlayFileListfd;
    }

    public void setGetHardPlayFileListfd(int getHardPlayFileListfd) {
        this.getHardPlayFileListfd = getHardPlayFileListfd;
    }

    public int getStopPlay() {
        return stopPlay;
    }

    public void setStopPlay(int stopPlay) {
        this.stopPlay = stopPlay;
    }

    public int getPlayRate() {
        return playRate;
    }

    public void setPlayRate(int playRate) {
        this.playRate = playRate;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public boolean isTalk() {
        return isTalk;
    }

    public void setTalk(boolean isTalk) {
        this.isTalk = isTalk;
    }

    public Host getHost() {
        return host;
    }

    public void setHost(Host host) {
        this.host = host;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * Derived from the player, not from playFd: 0 when TDPlayer reports playing, -1 otherwise; for
     * example a stopped player or none at all both give -1.
     */
    public int getPlayFd() {
        if (mTDPlayer == null) {
            return -1;
        }
        return (mTDPlayer.getPlayStatus()) ?  0 : -1;
    }

    public void setPlayFd(int playFd) {
        this.playFd = playFd;
    }

    /**
     * Live state from TDPlayer.getPlayStatus(); false when no player is attached.
     */
    public boolean isPlay() {
        if (mTDPlayer == null) {
            return false;
        }
        return mTDPlayer.getPlayStatus();
    }

    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    /**
     * Returns the flag last stored by setPlay, which may lag the player's real state.
     */
    public boolean getPlay() {
        return isPlay;
    }

    public boolean isRecordStatus() {
        return isRecordStatus;
    }

    public void setRecordStatus(boolean isRecordStatus) {
        this.isRecordStatus = isRecordStatus;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public FrameLayout getSurface() {
        return surface;
    }

    public void setSurface(FrameLayout surface) {
        this.surface = surface;
    }

    public List<HardPlayFile> getAllHardPlayFiles() {
        return allHardPlayFiles;
    }

    /**
     * Stores the reference as given, null included, replacing the initial empty list.
     */
    public void setAllHardPlayFiles(List<HardPlayFile> allHardPlayFiles) {
        this.allHardPlayFiles = allHardPlayFiles;
    }

    public List<SearchFileTime> getSearchFileTimeList() {
        return searchFileTimeList;
    }

    public void setSearchFileTimeList(List<SearchFileTime> searchFileTimeList) {
        this.searchFileTimeList = searchFileTimeList;
    }

    public Calendar getFileStartTimeTem() {
        return fileStartTimeTem;
    }

    public void setFileStartTimeTem(Calendar fileStartTimeTem) {
        this.fileStartTimeTem = fileStartTimeTem;
    }

    public Calendar getFileEndTimeTem() {
        return fileEndTimeTem;
    }

    public void setFileEndTimeTem(Calendar fileEndTimeTem) {
        this.fileEndTimeTem = fileEndTimeTem;
    }

    public Calendar getCurrentPlayTime() {
        return currentPlayTime;
    }

    public void setCurrentPlayTime(Calendar currentPlayTime) {
        this.currentPlayTime = currentPlayTime;
    }

    public List<SearchFileTime> getFileResultTimeList() {
        return fileResultTimeList;
    }

    public void setFileResultTimeList(List<SearchFileTime> fileResultTimeList) {
        this.fileResultTimeList = fileResultTimeList;
    }
}
