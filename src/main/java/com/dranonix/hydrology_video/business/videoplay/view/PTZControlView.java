package com.dranonix.hydrology_video.business.videoplay.view;

/**
 * Holder of the callback that the PTZ overlays (the rocker panel, the video pane) answer: a touch
 * on the PTZ area that brings back the floating buttons, and a PTZ move in a direction at a speed.
 */
public class PTZControlView {

    public interface PTZControlViewDelegate {
        void onTouchPTZShowLevitationBtn();

        void onMoveEventPTZ(int direction, int speed);
    }
}
