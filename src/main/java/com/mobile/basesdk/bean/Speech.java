/*
 * Serializable entry for a selectable sound or speech item: id, display name, channel count,
 * selection flag, optional custom name, and whether custom naming is supported. Three constructors
 * cover empty, name-only and id-plus-name creation, and any field not passed starts at 0, null or
 * false.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class Speech implements Serializable {

    public int id;
    public String name;     // 名称
    public int channelNum;  //通道数，组合音时具现
    public boolean isSelect;
    public String customName;//自定义名称
    public boolean isSupportCustom;

    public Speech() {
    }

    /**
     * Leaves id at 0, so items built this way all have id 0 until setId is called.
     */
    public Speech(String name) {
        this.name = name;
    }

    public Speech(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public String getCustomName() {
        return customName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isSupportCustom() {
        return isSupportCustom;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSupportCustom(boolean supportCustom) {
        isSupportCustom = supportCustom;
    }
}
