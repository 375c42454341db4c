package com.mobile.wiget.userData;

/**
 * A tracked target with its box and attributes, kept by the renderer between frames. Filled by the native decoder's user data.
 */
public class InnerTarget {
    private VACTTargetAttr vactTargetAttr;
    private VACTTargetInfo vactTargetInfo;

    public VACTTargetAttr getVactTargetAttr() {
        return vactTargetAttr;
    }

    public void setVactTargetAttr(VACTTargetAttr vactTargetAttr) {
        this.vactTargetAttr = vactTargetAttr;
    }

    public VACTTargetInfo getVactTargetInfo() {
        return vactTargetInfo;
    }

    public void setVactTargetInfo(VACTTargetInfo vactTargetInfo) {
        this.vactTargetInfo = vactTargetInfo;
    }
}
