package com.mobile.bcwprivacy.network.bean;

/**
 * One document of the server's privacy version list.
 */
public class BCWPrivacyInfo {
    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
