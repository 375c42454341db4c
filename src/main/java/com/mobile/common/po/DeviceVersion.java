/*
 * Carries version numbers, type codes and descriptions for a device and three further components,
 * along with an update flag and a channel count. Every field is public, so callers may bypass the
 * accessors, which add no checks or conversion. toString writes out each field, wrapping the
 * strings in single quotes.
 */
package com.mobile.common.po;

import java.io.Serializable;

public class DeviceVersion implements Serializable {

    /**
     * This field is reached through getUpdate and setUpdate, whose names do not follow the field
     * name. It is false until set.
     */
    public boolean needUpdate;

    /**
     * These type codes default to 0 when never set, and nothing here gives any value a meaning or
     * limits its range.
     */
    public int dev_type;
    public int ie_type;
    public int wg_type;
    public int ui_type;

    /**
     * These strings start as null and are stored exactly as passed in, with no format check on the
     * version text.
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

    public void setUpdate(boolean isNeedUpdate) {
        needUpdate = isNeedUpdate;
    }

    public boolean getUpdate() {
        return needUpdate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getDev_type() {
        return dev_type;
    }

    public void setDev_type(int dev_type) {
        this.dev_type = dev_type;
    }

    /**
     * The ie, wg and ui accessors use camel case while the fields use underscores, so JavaBeans
     * introspection reports properties such as ieVersion, not ie_version.
     */
    public String getIeVersion() {
        return ie_version;
    }

    public void setIeVersion(String version) {
        this.ie_version = version;
    }

    public int getIeType() {
        return ie_type;
    }

    public void setIeType(int type) {
        this.ie_type = type;
    }

    public String getWgVersion() {
        return wg_version;
    }

    public void setWgVersion(String version) {
        this.wg_version = version;
    }

    public int getWgType() {
        return wg_type;
    }

    public void setWgType(int type) {
        this.wg_type = type;
    }

    public String getUiVersion() {
        return ui_version;
    }

    public void setUiVersion(String version) {
        this.ui_version = version;
    }

    public int getUiType() {
        return ui_type;
    }

    public void setUiType(int type) {
        this.ui_type = type;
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
     * Unset strings print as quoted null, for example version='null'. The type codes and
     * channelCount print as plain numbers.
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
