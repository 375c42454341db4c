/*
 * Declares the MVP roles of the live-video screen. The View covers split screens, per-screen play
 * status and the sound, talk, record and PTZ controls. The Presenter holds the channels, the alarm
 * types and an Integer-keyed PlayStatus map. The Model makes three requests. Unlike
 * RemotePlayModel, this Model has no presenter reference: each call takes a Context, qurl, a
 * string map and a listener type from MfrmVideoPlayModel, which receives the result. Screens are
 * addressed by an int index in both the View and the Presenter.
 */
package com.dranonix.hydrology_video.business.videoplay.contract;

import android.content.Context;
import android.widget.FrameLayout;

import com.mobile.basesdk.bean.LocationPoint;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.tddatasdk.bean.Channel;
import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.hydrology_video.bean.RequestSetDormancyWake;
import com.dranonix.hydrology_video.business.videoplay.model.MfrmVideoPlayModel;
import com.dranonix.hydrology_video.business.videoplay.model.PlayStatus;
import com.dranonix.hydrology_video.business.videoplay.model.RequestPushAlarm;
import com.dranonix.hydrology_video.business.videoplay.model.ResponsePushAlarmType;
import com.dranonix.hydrology_video.model.PT_Device;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface MfrmVideoPlayContract {

    interface View extends IBaseView {

        int getScreenCount();

        /**
         * The final modifier on an interface parameter does not bind implementers; each
         * implementation declares its own parameters.
         */
        FrameLayout getShowScreenSurfaceView(final int index);

        void setSoundViewState(boolean isOpen);

        void setTalkViewState(boolean isTalk);

        void setRecordState(boolean isStart, int screenIdx);

        void changeOrientationSet();

        void toLand();

        void toPort();

        void setPlayStatus(int screenIdx, int status, String propertyStr);

        void setPlayChannelText(int screenIdx, String str);

        void showProgressBar();

        void hideProgressBar();

        void showFlow(int screenIdx, String flow);

        void showAnimation(int locationToAlarm);

        void showStreamParam(int streamType);

        void showgetStationAlarmTypeCaption(String str);

        void onMoveUpDestroy(int from, boolean switchDeleteChannelView);

        void updateAlarmTypeList(List<ResponsePushAlarmType.ContentBean> data);

        void setAwakenClickable(boolean the4GorientationSensor);

        void setDisConnectAndReconnectTxt(boolean isDisconnect);

        void setDormancyAndAwakenVisible(boolean support4Gdormancy);

        void setDormancyClickable(boolean hide);

        void setPublishAlarmTypeFailed();

        void publishAlarmSuccess();

        void publishAlarmFail();

        void closedPtz();

        void setRequestedOrientation(int orientation);

        void setSmartImgBtn(boolean enableLine);

        int getCurScreenIndex();

        void reconnectAllDevice(List<Channel> deviceList, int from);

        /**
         * Receives a map of the same Map<Integer, PlayStatus> type that the Presenter's
         * getPlayStatusMap returns, along with a screen number.
         */
        void saveAllViewChannels(Map<Integer, PlayStatus> channelMap, int screenNum);

        int getCurSelectScreenNum();

        void closeViedoScreen();

        void closeDeleteChennalRL();

        void onClickNumScreen(int screenNum);

        void initData(WaterSite mapPoint);

    }

    interface Presenter extends IBasePresenter {


        /**
         * Returns the list type that the View's updateAlarmTypeList accepts, so a presenter can
         * pass its list straight through.
         */
        List<ResponsePushAlarmType.ContentBean> getAlarmTypeList();

        List<Channel> getChannels();

        /**
         * Returns the Integer-keyed PlayStatus map. The View can store such a map through
         * saveAllViewChannels.
         */
        Map<Integer, PlayStatus> getPlayStatusMap();

        void getPublishAlarmType();

        void showPublishAlarmInfo(int mScreenIndex);

        void publishAlarm(String alarmType, String alarmContent, String alarmTime);

        /**
         * Declared as Serializable rather than Channel, so a caller that needs a Channel must cast
         * the result, and a wrong cast throws ClassCastException.
         */
        Serializable getChannel(int screenIdx);

        List<WaterSite> getMapPoints();

        void setPtDeviceList(int position, List<PT_Device> data);

        void onClickSettingStream(int screenIndex, FrameLayout framesurfaceView, int streamType);

        int getStreamType(int screenIndex);

        void onClickSetDefinition(int screenIndex);

        void onClickSound(boolean isSelect, int mScreenIndex);

        void onClickHardwareDecode(int mScreenIndex, FrameLayout surfaceView, boolean flag);

        void onClickSetSmartLine(int screenIndex);

        void startVideoPlayFromMap(Channel channel, int screenIdx);

        void onClickDisconnection();

        void onClickScreenView(int mScreenIndex);

        void onDoubleClickScreenView(int screenNumCount, int mScreenIndex);

        /**
         * The surfaces arrive as an array, with screenNumCount passed separately. The signature
         * itself does not tie the array length to that count.
         */
        void startPlayFavouriteGroup(List<Channel> channelList, int from, int streamType, FrameLayout[] frameSurfaceViews, int screenNumCount);

        void onClickSplitScreen(int screenCount);

        void onTalk(int screenIdx, boolean isTalk);

        void onCatchPicture(int mScreenIndex);

        void onMoveChangeScreenView(int from, int to);

        /**
         * Takes the same pairing of a FrameLayout array and a separate screenNumCount as
         * startPlayFavouriteGroup.
         */
        void ptLeftRightScreen(int mScreenIndex, int showIndex, int screenNumCount, FrameLayout[] frameSurfaceViews);

        boolean getPTZAuth(int mScreenIndex);

        boolean checkPtzEnable(int mScreenIndex);

        void onMoveEventPTZ(int action, int mScreenIndex, int cmd);

        void onMoveUpDestroy(int gridViewPosition, boolean is10Screen);

        void getVideoParam(int mScreenIndex);

        void resetViewBtnStatus(int mScreenIndex);

        boolean videoIsPlay(int currentIdx);

        void startTalkSDK(int startX, int type);

        void setPTZIsOpen(boolean isVisible);

        int getCurTalkDeviceType(int startX);

        void onClickSet3DPoint(int screenPosition, int startX, int startX1, LocationPoint locationPoint, LocationPoint mapPoint);

        boolean keepOnline(int screenIndex);

    }

    interface Model{
        /**
         * Reports through a SetDormancyWakeListener instead of returning a value. The string map
         * travels with the request object.
         */
        void setDormancyWake(Context context, String qurl, RequestSetDormancyWake requestSetDormancyWake, Map<String,String> require, MfrmVideoPlayModel.SetDormancyWakeListener listener);

        /**
         * getAlarmType and pushAlarm both report through the same PublishAlarmListener type. A
         * single listener object used for both calls therefore receives replies to both.
         */
        void getAlarmType(Context context, String qurl, Map<String, String> headr, MfrmVideoPlayModel.PublishAlarmListener listener);

        void pushAlarm(Context context, String qurl, RequestPushAlarm requestPushAlarm, Map<String,String> require, MfrmVideoPlayModel.PublishAlarmListener publishAlarmListener);
    }

}
