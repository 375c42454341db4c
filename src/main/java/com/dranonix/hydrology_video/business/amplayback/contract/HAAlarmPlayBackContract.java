/*
 * Declares the view, presenter and model roles of alarm playback plus two callback types. The view
 * methods cover play, sound, capture, status and timing updates; the model reports back only
 * through the listener types below.
 */
package com.dranonix.hydrology_video.business.amplayback.contract;

import android.content.Context;
import android.widget.FrameLayout;

import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.hydrology_video.bean.ResponseQueryDeviceInfo;
import com.dranonix.hydrology_video.bean.ResquestQueryDeviceInfo;
import com.mobile.hydrology_alarm.business.alarm.bean.PlayBackRequestBean;
import com.dranonix.hydrology_video.business.amplayback.bean.PlayBackResponseBean;

import java.util.Map;

public interface HAAlarmPlayBackContract {

    /**
     * Screen side of playback; it supplies the FrameLayout surface and an sid, and accepts state
     * updates.
     */
    interface HAAlarmPlayBackView extends IBaseView {
        /**
         * 更新按钮状态
         *
         * @param playing
         */
        void setVideoPlayState(boolean playing);

        /**
         * 获取surface
         *
         * @return
         */
        FrameLayout getSurfave();

        String getSid();

        /**
         * 销毁界面
         */
        void destoryView();


        /**
         * 设置音频按钮状态
         *
         * @param sound
         */
        void setSoundViewState(boolean sound);

        /**
         * 展示截图
         *
         * @param path
         */
        void showCaptureView(String path);

        /**
         * 设置回放状态信息
         *
         * @param message
         */
        void setPlaybackStatus(String message);

        void hidePlaybackStatus();

        void showMessage(String message);

        /**
         * 设置播放时间
         *
         * @param time
         */
        void setPlayTime(int time);

        /**
         * 设置动画状态
         * @param showOrHide
         */
        void showAnimation(int showOrHide);

        void setViewClickable(boolean clickable);

    }

    /**
     * User-action entry points; both lookup methods take stcd, alarmId and deviceType as Strings.
     */
    interface HAAlarmPlayBackPresenter extends IBasePresenter {
        /**
         * @param stcd
         * @param alarmId
         * @param deviceType
         */
        void getDevDetailInfo(String stcd, String alarmId, String deviceType);

        /**
         * 点击截图按钮
         */
        void onClickCatchPicture();

        /**
         * 点击回放暂停按钮
         */
        void onClickPlayPause();

        /**
         * 点击回放声音按钮
         */
        void onClickSound();

        /**
         * 点击回放重播按钮
         */
        void onClickRePlay();

        void onPauseView();

        void getQueryDeviceInfoForVideoPlay(String stcd, String alarmId, String deviceType);

        /**
         * 点击快进按钮
         */
        void onClickStepping();
    }

    /**
     * Both calls are asynchronous: results come back through the listener, not a return value. The
     * shown implementation adds a Content-Type entry to headers in getDevDetailInfo, so the map
     * must be mutable.
     */
    interface HAAlarmPlayBackModel {
        /**
         * 获取设备详情
         *
         * @param context
         * @param url
         * @param requestBean
         * @param headers
         * @param listener
         */
        void getDevDetailInfo(Context context, String url, PlayBackRequestBean requestBean, Map<String, String> headers, HAAlarmPlayBackGetDeviceInfoListListener listener);


        void getQueryDeviceInfo(Context context, String url, ResquestQueryDeviceInfo deviceInfo, Map<String, String> headers, HAAlarmQueryDeviceInfoListener listener);
    }

    /**
     * onSuccess receives only the ContentBean, not the wrapper; onFailed may get an empty string
     * or a Throwable's message, which can be null.
     */
    interface HAAlarmPlayBackGetDeviceInfoListListener {
        void onSuccess(PlayBackResponseBean.ContentBean playBackResponseBean);

        void onFailed(String message);
    }

    /**
     * On a missing response the shown model passes a localized resource string to onQueryFailed;
     * otherwise it passes the server message or the error message.
     */
    interface HAAlarmQueryDeviceInfoListener {
        void onQuerySuccess(ResponseQueryDeviceInfo.ContentBean contentBean);

        void onQueryFailed(String message);
    }
}
