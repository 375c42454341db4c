/*
 * Holds per-device capability and permission flags, mostly booleans whose defaults are set at
 * declaration. setStrAblity is the only method with logic: it stores the raw ability string and
 * derives vcEnable plus eight more flags from it, using TDEnumeration.TDAbilityIndex positions and
 * TDEnumeration.DevType. Flags it does not touch, such as recordEnable, cloudUpdateEnable,
 * isAdminAuth and wifiLightEnable, change only through their own setters, so calling setStrAblity
 * again never resets them. Flags it does touch keep their previous value when their position is
 * absent or unparsable.
 */
package com.mobile.opensdk.bean;

import java.io.Serializable;

public class TDDeviceAuth implements Serializable{
    private String strAblity;
    /**
     * vcEnable and talkEnable start true, so a device whose ability string never mentions them
     * reports both as available.
     */
    private boolean vcEnable = true;
    private boolean talkEnable = true;
    private boolean dayRecordEnable = false;
    /**
     * Starts at -1, and only setSecretType changes it.
     */
    private int secretType = -1;
    private boolean recordEnable = true; //默认有录像权限
    private boolean isNewWgProtocol = false; //是否新网关协议
    private boolean channelAlarmTypeEnable = false; //NVS 是否支持通道报警上报
    private boolean isOneHoleEnable = false; //是否单孔设备
    private boolean intelAlarmEnable = false; //是否支持智能检测
    private boolean cloudUpdateEnable = false; //是否支持云升级
    private String deviceId;
    /**
     * An int rather than a boolean, so it starts at 0, and toString prints the number.
     */
    private int lightEnable; //是否支持亮度调节
    private boolean talkFrontGetEnable = false;
    private boolean authorityGetEnable = false;
    private boolean playbackOneHoleEnable = false;
    private boolean loginEcryptEnable = false;
    private boolean talkSampleEnable = false;
    private boolean newAbilityGetEnable = false;
    //是否是管理员权限的账号
    private boolean isAdminAuth = false;
    /**
     * Public, so it can also be written directly; setStrAblity overwrites it from position 9 of a
     * colon-separated string.
     */
    public boolean sdFormatEnable = false;
    /**
     * Changed only by setWifiLightEnable, and toString leaves it out.
     */
    private boolean wifiLightEnable = false;

    /**
     * setStrAblity never touches this flag; only setAdminAuth changes it.
     */
    public boolean isAdminAuth() {
        return isAdminAuth;
    }

    public void setAdminAuth(boolean adminAuth) {
        isAdminAuth = adminAuth;
    }

    public int getLightEnable() {
        return lightEnable;
    }

    public void setLightEnable(int lightEnable) {
        this.lightEnable = lightEnable;
    }

    public String getStrAblity() {
        return strAblity;
    }

    public boolean isSdFormatEnable() {
        return sdFormatEnable;
    }

    public void setSdFormatEnable(boolean sdFormatEnable) {
        this.sdFormatEnable = sdFormatEnable;
    }

    // The ability string is either a single flag or colon-separated flags indexed by TDAbilityIndex
    public void setStrAblity(String strAblity, int devType, boolean isBattery) {
        // The raw input is stored before any checks, even when null or unparsable, so getStrAblity
        // always returns what was last passed.
        this.strAblity = strAblity;
        // Null, empty or whitespace-only input forces vcEnable to true and leaves every other flag
        // unchanged.
        if (strAblity == null || "".equals(strAblity.trim())) {
            this.vcEnable = true;
        } else if (strAblity.contains(":")) {
            // Each position is matched against a TDAbilityIndex value. For example, "1:0:1" gives
            // vcEnable true, talkEnable false and authorityGetEnable true. Position 8 and any past
            // 9 match nothing and are skipped. An empty or non-numeric entry, as in "1::0", is
            // skipped and its flag keeps its previous value.
            String[] abilityList = strAblity.split(":");
            // String.split drops trailing empty entries, so "1:0:" yields two entries. A leading
            // ":" yields an empty first entry, which the parse guard skips.
            for (int i = 0; i < abilityList.length; i++) {
                try {
                    // This parse is only a guard, and the matching branch parses again. Values
                    // outside int range, such as "99999999999", also throw and are skipped.
                    Integer.parseInt(abilityList[i]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    continue;
                }
                if (i == TDEnumeration.TDAbilityIndex.TD_ABILITY_VC_INDEX.getValue()) {
                    // The colon form treats any nonzero value as true, so "2" or "-1" at position
                    // 0 enables vcEnable.
                    vcEnable = Integer.parseInt(abilityList[TDEnumeration.TDAbilityIndex.TD_ABILITY_VC_INDEX.getValue()]) != 0;
                } else if (i == TDEnumeration.TDAbilityIndex.TD_ABILITY_TALK_INDEX.getValue()) {
                    // Skips the talk flag only when isBattery is true and devType equals
                    // IpCamera's value 1. For example, devType 1 with isBattery true gives false
                    // || false, so "1:0" leaves talkEnable at its current value, which is true by
                    // default.
                    if (!isBattery || devType != TDEnumeration.DevType.IpCamera.getValue()) {
                        this.talkEnable = Integer.parseInt(abilityList[TDEnumeration.TDAbilityIndex.TD_ABILITY_TALK_INDEX.getValue()]) != 0;
                    }
                } else if (i == TDEnumeration.TDAbilityIndex.TD_ABILITY_AUTHORITY_INDEX.getValue()) {
                    authorityGetEnable = Integer.parseInt(abilityList[TDEnumeration.TDAbilityIndex.TD_ABILITY_AUTHORITY_INDEX.getValue()]) != 0;
                } else if (i == TDEnumeration.TDAbilityIndex.TD_ABILITY_TALK_FRONT_INDEX.getValue()) {
                    talkFrontGetEnable = Integer.parseInt(abilityList[TDEnumeration.TDAbilityIndex.TD_ABILITY_TALK_FRONT_INDEX.getValue()]) != 0;
                } else if (i == TDEnumeration.TDAbilityIndex.TD_ABILITY_PLAYBACK_ONEHOLE_INDEX.getValue()) {
                    playbackOneHoleEnable = Integer.parseInt(abilityList[TDEnumeration.TDAbilityIndex.TD_ABILITY_PLAYBACK_ONEHOLE_INDEX.getValue()]) != 0;
                } else if (i == TDEnumeration.TDAbilityIndex.TD_ABILITY_LOGIN_ECRYPT_INDEX.getValue()) {
                    loginEcryptEnable = Integer.parseInt(abilityList[TDEnumeration.TDAbilityIndex.TD_ABILITY_LOGIN_ECRYPT_INDEX.getValue()]) != 0;
                } else if (i == TDEnumeration.TDAbilityIndex.TD_ABILITY_TALK_SAMPLE_INDEX.getValue()) {
                    talkSampleEnable = Integer.parseInt(abilityList[TDEnumeration.TDAbilityIndex.TD_ABILITY_TALK_SAMPLE_INDEX.getValue()]) != 0;
                } else if (i == TDEnumeration.TDAbilityIndex.TD_ABILITY_NEW_ABILITY_INDEX.getValue()) {
                    newAbilityGetEnable = Integer.parseInt(abilityList[TDEnumeration.TDAbilityIndex.TD_ABILITY_NEW_ABILITY_INDEX.getValue()]) != 0;
                } else if (i == TDEnumeration.TDAbilityIndex.TD_ABILITY_WIFI_SDCARD_INDEX.getValue()) {
                    sdFormatEnable = Integer.parseInt(abilityList[TDEnumeration.TDAbilityIndex.TD_ABILITY_WIFI_SDCARD_INDEX.getValue()]) != 0;
                }
            }
        } else {
            try {
                // Unlike the colon form, only exactly 1 counts as true here: "2" gives false,
                // while "2:0" sets vcEnable true. The input is not trimmed, so " 1" fails to
                // parse.
                this.vcEnable = Integer.parseInt(strAblity) == 1;
            } catch (Exception e){
                e.printStackTrace();
                // Any parse failure, such as "abc" or " 1", sets vcEnable to false, whereas empty
                // input sets it to true.
                this.vcEnable = false;
            }
        }
    }

    public boolean isTalkFrontGetEnable() {
        return talkFrontGetEnable;
    }

    public void setTalkFrontGetEnable(boolean talkFrontGetEnable) {
        this.talkFrontGetEnable = talkFrontGetEnable;
    }

    public boolean isAuthorityGetEnable() {
        return authorityGetEnable;
    }

    public void setAuthorityGetEnable(boolean authorityGetEnable) {
        this.authorityGetEnable = authorityGetEnable;
    }

    public boolean isPlaybackOneHoleEnable() {
        return playbackOneHoleEnable;
    }

    public void setPlaybackOneHoleEnable(boolean playbackOneHoleEnable) {
        this.playbackOneHoleEnable = playbackOneHoleEnable;
    }

    public boolean isLoginEcryptEnable() {
        return loginEcryptEnable;
    }

    public void setLoginEcryptEnable(boolean loginEcryptEnable) {
        this.loginEcryptEnable = loginEcryptEnable;
    }

    public boolean isNewAbilityGetEnable() {
        return newAbilityGetEnable;
    }

    public void setNewAbilityGetEnable(boolean newAbilityGetEnable) {
        this.newAbilityGetEnable = newAbilityGetEnable;
    }

    public boolean isVcEnable() {
        return vcEnable;
    }

    public void setVcEnable(boolean vcEnable) {
        this.vcEnable = vcEnable;
    }

    public boolean isTalkEnable() {
        return talkEnable;
    }

    public void setTalkEnable(boolean talkEnable) {
        this.talkEnable = talkEnable;
    }

    public boolean isDayRecordEnable() {
        return dayRecordEnable;
    }

    public void setDayRecordEnable(boolean dayRecordEnable) {
        this.dayRecordEnable = dayRecordEnable;
    }

    public int getSecretType() {
        return secretType;
    }

    public void setSecretType(int secretType) {
        this.secretType = secretType;
    }

    public boolean isTalkSampleEnable() {
        return talkSampleEnable;
    }

    public void setTalkSampleEnable(boolean talkSampleEnable) {
        this.talkSampleEnable = talkSampleEnable;
    }

    public boolean isRecordEnable() {
        return recordEnable;
    }

    public void setRecordEnable(boolean recordEnable) {
        this.recordEnable = recordEnable;
    }
    public boolean isNewWgProtocol() {
        return isNewWgProtocol;
    }

    public void setNewWgProtocol(boolean newWgProtocol) {
        isNewWgProtocol = newWgProtocol;
    }

    public boolean isChannelAlarmTypeEnable() {
        return channelAlarmTypeEnable;
    }

    public void setChannelAlarmTypeEnable(boolean channelAlarmTypeEnable) {
        this.channelAlarmTypeEnable = channelAlarmTypeEnable;
    }

    public boolean isOneHoleEnable() { return isOneHoleEnable; }

    public void setOneHoleEnable(boolean oneHoleEnable) { isOneHoleEnable = oneHoleEnable; }

    public boolean isIntelAlarmEnable() {
        return intelAlarmEnable;
    }

    public void setIntelAlarmEnable(boolean intelAlarmEnable) {
        this.intelAlarmEnable = intelAlarmEnable;
    }

    public boolean isCloudUpdateEnable() {
        return cloudUpdateEnable;
    }

    public void setCloudUpdateEnable(boolean cloudUpdateEnable) {
        this.cloudUpdateEnable = cloudUpdateEnable;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        // wifiLightEnable is the one field this string leaves out.
        return "TDDeviceAuth{" +
                "strAblity='" + strAblity + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", vcEnable=" + vcEnable +
                ", talkEnable=" + talkEnable +
                ", dayRecordEnable=" + dayRecordEnable +
                ", secretType=" + secretType +
                ", recordEnable=" + recordEnable +
                ", isNewWgProtocol=" + isNewWgProtocol +
                ", channelAlarmTypeEnable=" + channelAlarmTypeEnable +
                ", isOneHoleEnable=" + isOneHoleEnable +
                ", intelAlarmEnable=" + intelAlarmEnable +
                ", cloudUpdateEnable=" + cloudUpdateEnable +
                ", lightEnable=" + lightEnable +
                ", talkFrontGetEnable=" + talkFrontGetEnable +
                ", authorityGetEnable=" + authorityGetEnable +
                ", playbackOneHoleEnable=" + playbackOneHoleEnable +
                ", loginEcryptEnable=" + loginEcryptEnable +
                ", talkSampleEnable=" + talkSampleEnable +
                ", newAbilityGetEnable=" + newAbilityGetEnable +
                ", isAdminAuth=" + isAdminAuth +
                ", sdFormatEnable=" + sdFormatEnable +
                '}';
    }

    public void setWifiLightEnable(boolean wifiLightEnable) {
        this.wifiLightEnable = wifiLightEnable;
    }

    public boolean isWifiLightEnable() {
        return wifiLightEnable;
    }
}
