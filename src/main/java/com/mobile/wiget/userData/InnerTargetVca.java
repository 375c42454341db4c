package com.mobile.wiget.userData;

/**
 * Targets of one frame found by the video content analysis. Filled by the native decoder's user data.
 */
public class InnerTargetVca {
    private int usCount;
    private VACTTargetInfo[] vactTargetInfos = new VACTTargetInfo[16];

    public int getUsCount() {
        return usCount;
    }

    public VACTTargetInfo[] getVactTargetInfos() {
        return vactTargetInfos;
    }
}
