/*
 * Serializable record of a device's version report. It holds a needUpdate flag, a device type, and
 * ie, wg and ui type and version pairs, each with a description string. It also holds a main
 * version string with a kernel description, and a channel count. Fields are public, and the
 * accessors read or write them without checks or conversions.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

/**
 * 设备版本信息
 */
public class DeviceVersion implements Serializable {
    /**
     * Defaults to false; nothing in this class compares version strings to set it, so whoever
     * fills the object decides its value.
     */
    public boolean needUpdate;
    public int dev_type;
    public int ie_type;
    public int wg_type;
    public int ui_type;
    /**
     * Kept as free text; no parsing, ordering or comparison of versions happens here.
     */
    public String version;
    public String ie_version;
    public String wg_version;
    public String ui_version;
    public String kernelDescription;
    public String ieDescription;
    public String wgDescription;
    public String uiDescription;
    public int channelCount;

    /**
     * The accessor names drop the need prefix, so the bean property is update while the field is
     * needUpdate; code that maps by field name and code that maps by accessor name see different
     * keys.
     */
    public boolean getUpdate() {
        return needUpdate;
    }

    public void setUpdate(boolean update) {
        needUpdate = update;
    }

    /**
     * Unlike the other type accessors, this pair keeps the underscore from the field name.
     */
    public int getDev_type() {
        return dev_type;
    }

    public void setDev_type(int dev_type) {
        this.dev_type = dev_type;
    }

    /**
     * Camel-case accessor over the underscored field ie_type; the wg and ui accessors below follow
     * the same pattern.
     */
    public int getIeType() {
        return ie_type;
    }

    public void setIeType(int ie_type) {
        this.ie_type = ie_type;
    }

    public int getWgType() {
        return wg_type;
    }

    public void setWgType(int wg_type) {
        this.wg_type = wg_type;
    }

    public int getUiType() {
        return ui_type;
    }

    public void setUiType(int ui_type) {
        this.ui_type = ui_type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIeVersion() {
        return ie_version;
    }

    public void setIeVersion(String ie_version) {
        this.ie_version = ie_version;
    }

    public String getWgVersion() {
        return wg_version;
    }

    public void setWgVersion(String wg_version) {
        this.wg_version = wg_version;
    }

    public String getUiVersion() {
        return ui_version;
    }

    public void setUiVersion(String ui_version) {
        this.ui_version = ui_version;
    }

    public String getKernelDescription() {
        return kernelDescription;
    }

    public void setKernelDescription(String kernelDescription) {
        this.kernelDescription = kernelDescription;
    }

    public String getIeDescription() {
        return ieDescription;
    }

    public void setIeDescription(String ieDescription) {
        this.ieDescription = ieDescription;
    }

    public String getWgDescription() {
        return wgDescription;
    }

    public void setWgDescription(String wgDescription) {
        this.wgDescription = wgDescription;
    }

    public String getUiDescription() {
        return uiDescription;
    }

    public void setUiDescription(String uiDescription) {
        this.uiDescription = uiDescription;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    /**
     * Prints all 14 fields in declaration order, with strings in quotes, so a null string shows as
     * 'null'.
     */
    @Override
    public String toString() {
        return "DeviceVersion{" +
                "needUpdate=" + needUpdate +
                ", dev_type=" + dev_type +
                ", ie_type=" + ie_type +
                ", wg_type=" + wg_type +
                ", ui_type=" + ui_type +
                ", version='" + version + '\'' +
                ", ie_version='" + ie_version + '\'' +
                ", wg_version='" + wg_version + '\'' +
                ", ui_version='" + ui_version + '\'' +
                ", kernelDescription='" + kernelDescription + '\'' +
                ", ieDescription='" + ieDescription + '\'' +
                ", wgDescription='" + wgDescription + '\'' +
                ", uiDescription='" + uiDescription + '\'' +
                ", channelCount=" + channelCount +
                '}';
    }
}
