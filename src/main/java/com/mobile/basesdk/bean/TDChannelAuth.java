/*
 * Serializable per-channel permission and audio record whose public fields can be written directly
 * or through the matching setters, with no checks on either path. Most permission fields start at
 * the TDChannelNotSetAuth value from TDEnumeration.TDChannelAuthStatus, so a fresh object reads as
 * not yet configured rather than denied. playbackOneHoleAuth is the exception and starts as
 * TDChannelNoAuth. The intelligent-alarm setting is kept as a raw int with its own -1 start value,
 * and isEnableIntelAlarm turns it into a boolean. Getters return the stored values unchanged.
 */
package com.mobile.basesdk.bean;

import com.mobile.opensdk.bean.TDEnumeration;

import java.io.Serializable;

public class TDChannelAuth implements Serializable {
    public int level;

    public boolean isClickEnable;

    public String parentId;

    public int iNum;

    /**
     * Permission fields hold the int from getValue() rather than the enum constant, so any
     * comparison against them has to use getValue() of the same enumeration.
     */
    public int rmtRealplayAuth = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();

    public int rmtHardplayAuth = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();

    public int rmtPtzcontrolAuth = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();

    public int rmtTalkAuth = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();

    public int rmtFrontTalkAuth = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();

    public int rmtVCAuth = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();

    /**
     * Unlike its neighbours this one starts as TDChannelNoAuth, so until it is set it reports no
     * permission instead of not-set.
     */
    public int playbackOneHoleAuth = TDEnumeration.TDChannelAuthStatus.TDChannelNoAuth.getValue();

    public int alertPlanEnable = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();

    public int voiceUploadEnable = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();

    public int voiceType = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();

    public int boxPackage = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();

    public int alertPlanStatus = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();

    /**
     * bit_per_sample, channelAudioSample and samples_per_sec have no initializer and read 0 until
     * a setter or a direct write fills them.
     */
    public int bit_per_sample;

    /**
     * -1 marks that no value has been stored yet. getEnableIntelAlarm returns it raw, while
     * isEnableIntelAlarm folds -1, 0 and every value other than 1 into false.
     */
    public int enableIntelAlarm = -1;//是否开启子通道智能分析 1开启

    public int channelAudioSample;

    public int samples_per_sec;

    public int getAlertPlanEnable() {
        return alertPlanEnable;
    }

    public int getAlertPlanStatus() {
        return alertPlanStatus;
    }

    public int getBit_per_sample() {
        return bit_per_sample;
    }

    public int getBoxPackage() {
        return boxPackage;
    }

    public int getChannelAudioSample() {
        return channelAudioSample;
    }

    public int getEnableIntelAlarm() {
        return enableIntelAlarm;
    }

    public int getLevel() {
        return level;
    }

    public String getParentId() {
        return parentId;
    }

    public int getPlaybackOneHoleAuth() {
        return playbackOneHoleAuth;
    }

    public int getRmtFrontTalkAuth() {
        return rmtFrontTalkAuth;
    }

    public int getRmtHardplayAuth() {
        return rmtHardplayAuth;
    }

    public int getRmtPtzcontrolAuth() {
        return rmtPtzcontrolAuth;
    }

    public int getRmtRealplayAuth() {
        return rmtRealplayAuth;
    }

    public int getRmtTalkAuth() {
        return rmtTalkAuth;
    }

    public int getRmtVCAuth() {
        return rmtVCAuth;
    }

    public int getSamples_per_sec() {
        return samples_per_sec;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public int getVoiceUploadEnable() {
        return voiceUploadEnable;
    }

    public int getiNum() {
        return iNum;
    }

    public boolean isClickEnable() {
        return isClickEnable;
    }

    /**
     * True only for exactly 1; for example both 2 and the initial -1 give false.
     */
    public boolean isEnableIntelAlarm() {
        return enableIntelAlarm == 1;
    }

    public void setAlertPlanEnable(int alertPlanEnable) {
        this.alertPlanEnable = alertPlanEnable;
    }

    public void setAlertPlanStatus(int alertPlanStatus) {
        this.alertPlanStatus = alertPlanStatus;
    }

    public void setBit_per_sample(int bit_per_sample) {
        this.bit_per_sample = bit_per_sample;
    }

    public void setBoxPackage(int boxPackage) {
        this.boxPackage = boxPackage;
    }

    public void setChannelAudioSample(int channelAudioSample) {
        this.channelAudioSample = channelAudioSample;
    }

    /**
     * Writes the field isClickEnable while pairing with isClickEnable() under boolean-property
     * naming, so both accessor styles see the same value.
     */
    public void setClickEnable(boolean clickEnable) {
        isClickEnable = clickEnable;
    }

    /**
     * Any int is accepted, and every value other than 1 reads as disabled through
     * isEnableIntelAlarm.
     */
    public void setEnableIntelAlarm(int enableIntelAlarm) {
        this.enableIntelAlarm = enableIntelAlarm;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPlaybackOneHoleAuth(int playbackOneHoleAuth) {
        this.playbackOneHoleAuth = playbackOneHoleAuth;
    }

    public void setRmtFrontTalkAuth(int rmtFrontTalkAuth) {
        this.rmtFrontTalkAuth = rmtFrontTalkAuth;
    }

    public void setRmtHardplayAuth(int rmtHardplayAuth) {
        this.rmtHardplayAuth = rmtHardplayAuth;
    }

    public void setRmtPtzcontrolAuth(int rmtPtzcontrolAuth) {
        this.rmtPtzcontrolAuth = rmtPtzcontrolAuth;
    }

    public void setRmtRealplayAuth(int rmtRealplayAuth) {
        this.rmtRealplayAuth = rmtRealplayAuth;
    }

    public void setRmtTalkAuth(int rmtTalkAuth) {
        this.rmtTalkAuth = rmtTalkAuth;
    }

    public void setRmtVCAuth(int rmtVCAuth) {
        this.rmtVCAuth = rmtVCAuth;
    }

    public void setSamples_per_sec(int samples_per_sec) {
        this.samples_per_sec = samples_per_sec;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    public void setVoiceUploadEnable(int voiceUploadEnable) {
        this.voiceUploadEnable = voiceUploadEnable;
    }

    public void setiNum(int iNum) {
        this.iNum = iNum;
    }

}
