package com.mobile.wiget.userData;

/**
 * Attribute values of a target found by the video content analysis. Filled by the native decoder's user data.
 */
public class VACTTargetAttr {
    private int iTargetId;
    private int[] iValue = new int[64];
    private int[] iEnable = new int[64];

    public int getiTargetId() {
        return iTargetId;
    }

    public int[] getiValue() {
        return iValue;
    }

    public int[] getiEnable() {
        return iEnable;
    }
}
