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

    public void setUsCount(int usCount) {
        this.usCount = usCount;
    }

    public VACTTargetInfo[] getVactTargetInfos() {
        return vactTargetInfos;
    }

    public void setVactTargetInfos(VACTTargetInfo[] vactTargetInfos) {
        this.vactTargetInfos = vactTargetInfos;
    }
}
