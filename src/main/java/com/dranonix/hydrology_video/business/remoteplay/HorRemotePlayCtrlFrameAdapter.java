/*
 * Supplies the title, time-shaft and bottom views of a horizontal playback control frame.
 */
package com.dranonix.hydrology_video.business.remoteplay;

import android.view.View;

public abstract class HorRemotePlayCtrlFrameAdapter {

    public abstract View getTitleView();

    public abstract View getTimeShaftView();

    public abstract View getBottomView();

}
