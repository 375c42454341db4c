package com.mobile.wiget.userData;

/**
 * Attributes of the targets of one frame. Filled by the native decoder's user data.
 */
public class InnerTargetAttr {
    private int usCount;
    private VACTTargetAttr[] VACTTargetAttr = new VACTTargetAttr[16];

    public int getUsCount() {
        return usCount;
    }

    public VACTTargetAttr[] getVACTTargetAttr() {
        return VACTTargetAttr;
    }
}
