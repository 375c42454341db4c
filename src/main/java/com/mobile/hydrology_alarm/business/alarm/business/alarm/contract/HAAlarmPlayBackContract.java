/*
 * Declares the MVP interfaces for alarm video playback. The view supplies a FrameLayout surface
 * and shows playback time, status, sound state and play state. The presenter reacts to the
 * playback buttons and asks the model for device details.
 */
package com.mobile.hydrology_alarm.business.alarm.business.alarm.contract;

import android.content.Context;
import android.widget.FrameLayout;

import com.mobile.hydrology_alarm.business.alarm.bean.PlayBackRequestBean;
import com.mobile.hydrology_alarm.business.alarm.bean.PlayBackResponseBean;
import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

import java.util.Map;

public interface HAAlarmPlayBackContract {

    interface HAAlarmPlayBackView extends IBaseView{
        FrameLayout getSurfave();
        void setPlayTime(int time);
        void showMessage(String msg);
        void setSoundViewState(boolean isOpen);
        void setPlaybackStatus(String status);
        void hidePlaybackStatus();
        void setVideoPlayState(boolean isPlaying);
        void setViewClickable(boolean clickable);
        void destoryView();       
    }
    
    interface HAAlarmPlayBackPresenter extends IBasePresenter{
        void getDevDetailInfo(String url, String deviceID);
        void onClickSound();
        void onClickPlayPause();
        void onClickRePlay();
        void onClickStepping();
        void onClickCatchPicture();
    }

    interface HAAlarmPlayBackModel {
        /**
         * The device lookup reports back through the listener below: either a
         * PlayBackResponseBean.ContentBean on success or a plain message on failure.
         */
        void getDevDetailInfo(Context context, String url, PlayBackRequestBean playBackRequestBean, Map<String, String> param, HAAlarmPlayBackGetDeviceInfoListListener getDeviceInfoListListener);
    }

    interface  HAAlarmPlayBackGetDeviceInfoListListener{
        void onSuccess(PlayBackResponseBean.ContentBean INFO);
        void onFailed(String msg);
    }

}
