/*
 * Declares the three roles of the recorded-video playback screen. The view draws the time shaft,
 * the split screens and the button states. The model fetches recording segments and storage
 * servers. The presenter sits between them. RemotePlayModel holds the presenter and answers each
 * request asynchronously: it calls setRecTemplate or getRecTemplateFail with the PlayStatus it was
 * given, or setStorageList with the parsed server list. Screens are addressed by an int screen
 * number or index throughout, and the view exposes getters so the presenter can read the focus
 * index, stream type, storage server, surface and time-shaft time.
 */
package com.dranonix.hydrology_video.business.remoteplay.contract;

import android.widget.FrameLayout;

import com.mobile.basesdk.bean.HardPlayFile;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.hydrology_video.business.remoteplay.model.BaseBean;
import com.dranonix.hydrology_video.business.remoteplay.model.RecTemplate;
import com.dranonix.hydrology_video.business.remoteplay.model.StorageServerInfo;
import com.dranonix.hydrology_video.business.videoplay.model.PlayStatus;

import java.util.Calendar;
import java.util.List;

public interface RemotePlayContract {
    interface IRemotePlayView extends IBaseView {

        /**
         * Takes the file list together with the Calendar it goes with, so both arrive in one call.
         */
        void refreshTimeShaft(List<HardPlayFile> hardFileList, Calendar calendar);

        void onClickStepSetVideoPlayState();

        void changeOrientationSet();

        void setMiddleRemotePlayView(int i);

        void initChannelListView(Host host);

        void setVideoPlayState(boolean isSoundStatus);

        void setButtonBackgroundStatusOpen();

        void setButtonBackgroundStatusClose();

        void hideDateSelectBox();

        void isLandOrPort();

        void toLand();

        void toLandView();

        void toPort();

        void onMoveTimeShaftChange(Calendar currentTime, int direction);

        void showCaptureThumbnaiView(String thumbFile);

        void setPlayChannelText(int screenNum, String text);

        void setPlayStatus(int screenNum, int status, String text);

        void showAnimation(int animationType);

        void remotePlayHorSetpartScreen(int screenCount);

        void hidePopupWindow();

        void updateStorageServerList(List<StorageServerInfo> list);

        void setSoundViewState(boolean flag);

        int getScreenCount();

        int getStreamType();

        StorageServerInfo getStorageServerInfo();

        /**
         * Returns the same FrameLayout type that onClickStartPlay and onClickSettingStream take as
         * their surface argument.
         */
        FrameLayout getCurSurfaceView(int screenNum);

        int getScreenFocusIndex();

        int getPlayStatus(int screenNum);

        void updatePlayTime(Calendar time);

        Calendar getCurTimeShaftTime();
    }

    interface IRemotePlayModel {

        /**
         * Nothing is returned. The implementation reports to the presenter later and hands the
         * same PlayStatus back unchanged with either outcome.
         */
        void getRecTemplete(String ip, String cameraId, String startTime, String endTime, String token, PlayStatus status);

        /**
         * Only a successful reply that parses to a non-null result reaches the presenter, through
         * setStorageList. A failure is only logged by RemotePlayModel.
         */
        void getStorageServerList(String ip,String token);
    }

    interface IRemotePlayPresenter extends IBasePresenter {

        int getCurrentIndexStreamType(int mScreenIndex);

        boolean isAlarmPlay();

        boolean onClickFastForward(int screenIndex);

        boolean onClickFastBack(int screenIndex);

        boolean onClickPlayPause(boolean isPlay, int mScreenIndex);

        boolean onClickStepping(int screenIndex);

        void getRecTemplate(Calendar date);

        /**
         * Called by the model on success with the Gson-parsed response, passed on without a null
         * check, together with the status given to getRecTemplete.
         */
        void setRecTemplate(BaseBean<List<RecTemplate>> baseBean, PlayStatus status);

        /**
         * Called by the model when the request fails, with the same PlayStatus that was given to
         * getRecTemplete.
         */
        void getRecTemplateFail(PlayStatus status);

        /**
         * Called with the content list of the parsed response, which the model passes on without
         * checking it for null.
         */
        void setStorageList(List<StorageServerInfo> storageList);

        List<StorageServerInfo> getStorageList();

        void onClickRecord(boolean isChecked, int screenIndex);

        void onClickSettingStream(int screenIndex, FrameLayout framesurfaceView, int streamType);

        void setStorageType(int position, StorageServerInfo item);

        void onClickCatchPicture(int screenIndex);

        boolean catchPicture(int mScreenIndex);

        void onClickToShowImageView();

        void onClickScreenView(int mScreenIndex);

        void onDoubleClickScreenView(int screenNumCount, int mScreenIndex);

        void onClickSplitScreen(int screenCount);

        /**
         * Takes everything one screen needs in a single call: the device, the channel, the
         * surface, the stream type, the current time-shaft time and the device type.
         */
        void onClickStartPlay(int screenIndex, Host selectBean, Channel channel, FrameLayout framesurfaceView,
                              int streamType, Calendar currentTimeShaftTime, int deviceType);

        void onMoveTimeShaftChange(Calendar callback, int screenIndex);

        void onMoveUpDestroy(int screenIndex);

        void onClickBack();

        void onClickSound(boolean isSelect, int mScreenIndex);

        void onMoveChangeScreenView(int from, int to);

        void resetViewBtnStatus(int mScreenIndex);

        void resetStoptPlayAllVideo();

        void resetStarttPlayAllVideo();
    }
}
