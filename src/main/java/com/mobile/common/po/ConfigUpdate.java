package com.mobile.common.po;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class ConfigUpdate implements java.io.Serializable {
    private String ie_version;
    private String ui_version;
    private String version;
    private String wg_version;

    public void setIe_version(String ie_version) {
        this.ie_version = ie_version;
    }

    public void setUi_version(String ui_version) {
        this.ui_version = ui_version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWg_version(String wg_version) {
        this.wg_version = wg_version;
    }
}
