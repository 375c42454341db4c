/*
 * Serializable holder for one device's capability flags. Most flags are plain fields set directly
 * or by setters, but setStrAblity also parses a device ability string and overwrites a subset of
 * them: vcEnable, talkEnable, authorityGetEnable, talkFrontGetEnable, playbackOneHoleEnable,
 * loginEcryptEnable, talkSampleEnable, newAbilityGetEnable and sdFormatEnable. Flags the string
 * does not reach keep whatever value they already had, so the field defaults and the order of
 * setter calls decide the final state. toString prints most fields for logging.
 */
package com.mobile.basesdk.bean;

import com.mobile.opensdk.bean.TDEnumeration;

import java.io.Serializable;

public class TDDeviceAuth implements Serializable {

    public String strAblity;

    /**
     * vcEnable, talkEnable and recordEnable start true while the other boolean flags start false,
     * so a device whose ability string is never parsed keeps vcEnable and talkEnable on.
     */
    public boolean vcEnable = true;

    public boolean talkEnable = true;

    public boolean dayRecordEnable = false;

    /**
     * -1 is the start value before any setSecretType call, and the ability parser never changes
     * it.
     */
    public int secretType = -1;
    public boolean recordEnable = true;
    public boolean isNewWgProtocol = false;
    public boolean channelAlarmTypeEnable = false;

    public String deviceId;

    public boolean isOneHoleEnable;

    public boolean intelAlarmEnable;

    public boolean cloudUpdateEnable;

    /**
     * Stored as an int rather than a boolean and starts at 0; nothing in this class interprets its
     * values.
     */
    public int lightEnable;

    public boolean talkFrontGetEnable = false;

    public boolean authorityGetEnable = false;

    public boolean playbackOneHoleEnable = false;

    public boolean loginEcryptEnable = false;

    public boolean talkSampleEnable = false;

    public boolean newAbilityGetEnable = false;

    public boolean isAdminAuth = false;

    public boolean isAdminAuthChange = false;

    public boolean sdFormatEnable = false;

    public boolean wifiLightEnable = false;

    public boolean utcDayMapEnable;




    public String getDeviceId() {
        return deviceId;
    }

    public int getLightEnable() {
        return lightEnable;
    }

    public int getSecretType() {
        return secretType;
    }

    public String getStrAblity() {
        return strAblity;
    }

    public boolean isAdminAuth() {
        return isAdminAuth;
    }

    public boolean isAdminAuthChange() {
        return isAdminAuthChange;
    }

    public boolean isAuthorityGetEnable() {
        return authorityGetEnable;
    }

    public boolean isChannelAlarmTypeEnable() {
        return channelAlarmTypeEnable;
    }

    public boolean isCloudUpdateEnable() {
        return cloudUpdateEnable;
    }

    public boolean isDayRecordEnable() {
        return dayRecordEnable;
    }

    public boolean isIntelAlarmEnable() {
        return intelAlarmEnable;
    }

    public boolean isLoginEcryptEnable() {
        return loginEcryptEnable;
    }

    public boolean isNewAbilityGetEnable() {
        return newAbilityGetEnable;
    }

    public boolean isNewWgProtocol() {
        return isNewWgProtocol;
    }

    public boolean isOneHoleEnable() {
        return isOneHoleEnable;
    }

    public boolean isPlaybackOneHoleEnable() {
        return playbackOneHoleEnable;
    }

    public boolean isRecordEnable() {
        return recordEnable;
    }

    public boolean isSdFormatEnable() {
        return sdFormatEnable;
    }

    public boolean isTalkEnable() {
        return talkEnable;
    }

    public boolean isTalkFrontGetEnable() {
        return talkFrontGetEnable;
    }

    public boolean isTalkSampleEnable() {
        return talkSampleEnable;
    }

    public boolean isUtcDayMapEnable() {
        return utcDayMapEnable;
    }

    public boolean isVcEnable() {
        return vcEnable;
    }

    public boolean isWifiLightEnable() {
        return wifiLightEnable;
    }

    /**
     * Like setAdminAuthChange, setNewWgProtocol and setOneHoleEnable, this drops the is prefix of
     * the field it writes so that it pairs with the is-getter of the same name.
     */
    public void setAdminAuth(boolean adminAuth) {
        isAdminAuth = adminAuth;
    }

    public void setAdminAuthChange(boolean adminAuthChange) {
        isAdminAuthChange = adminAuthChange;
    }

    public void setAuthorityGetEnable(boolean authorityGetEnable) {
        this.authorityGetEnable = authorityGetEnable;
    }

    public void setChannelAlarmTypeEnable(boolean channelAlarmTypeEnable) {
        this.channelAlarmTypeEnable = channelAlarmTypeEnable;
    }

    public void setCloudUpdateEnable(boolean cloudUpdateEnable) {
        this.cloudUpdateEnable = cloudUpdateEnable;
    }

    public void setDayRecordEnable(boolean dayRecordEnable) {
        this.dayRecordEnable = dayRecordEnable;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIntelAlarmEnable(boolean intelAlarmEnable) {
        this.intelAlarmEnable = intelAlarmEnable;
    }

    public void setLightEnable(int lightEnable) {
        this.lightEnable = lightEnable;
    }

    public void setLoginEcryptEnable(boolean loginEcryptEnable) {
        this.loginEcryptEnable = loginEcryptEnable;
    }

    public void setNewAbilityGetEnable(boolean newAbilityGetEnable) {
        this.newAbilityGetEnable = newAbilityGetEnable;
    }

    public void setNewWgProtocol(boolean newWgProtocol) {
        isNewWgProtocol = newWgProtocol;
    }

    public void setOneHoleEnable(boolean oneHoleEnable) {
        isOneHoleEnable = oneHoleEnable;
    }

    public void setPlaybackOneHoleEnable(boolean playbackOneHoleEnable) {
        this.playbackOneHoleEnable = playbackOneHoleEnable;
    }

    public void setRecordEnable(boolean recordEnable) {
        this.recordEnable = recordEnable;
    }

    public void setSdFormatEnable(boolean sdFormatEnable) {
        this.sdFormatEnable = sdFormatEnable;
    }

    public void setSecretType(int secretType) {
        this.secretType = secretType;
    }

    /**
     * Parses strAblity in one of three forms: blank, a single number, or colon-separated numbers
     * whose positions come from TDEnumeration.TDAbilityIndex. selectDeviceType and isNvr matter
     * only at the talk position. Each call writes only the flags its input reaches, so reusing one
     * object for a second device can leave flags from the first string in place.
     */
    public void setStrAblity(String strAblity,int selectDeviceType,boolean isNvr) {
        // The raw string is stored before any parsing, so getStrAblity returns exactly what was
        // passed even when parsing fails or is skipped.
        this.strAblity = strAblity;
        // Null, empty or whitespace-only input re-enables vcEnable and returns without touching
        // any other flag.
        if(strAblity==null||"".equals(strAblity.trim())){
            vcEnable=true;
            return;
        }

        // Without a colon the whole string is one number for vcEnable: "1" gives true, "0" or "2"
        // give false, and text that Integer.parseInt rejects, such as "abc", lands in the catch
        // and also gives false.
        if(!strAblity.contains(":")){
            try {
                int compareResult=Integer.parseInt(strAblity);
                if(compareResult==1){
                    vcEnable=true;
                }else {
                    vcEnable=false;
                }
            }catch (Exception e){
                e.printStackTrace();
                vcEnable=false;
            }
            return;
        }

        // 以冒号分隔的能力集，按索引解析各项能力
        String[] str=strAblity.split(":");
        // The loop only visits positions that are present, so a short string leaves flags at later
        // indexes untouched. A non-numeric or empty field, as in "1::0", is skipped and its flag
        // keeps its previous value.
        for(int i=0;i<str.length;i++){
            // String.split drops trailing empty fields, so "1:0:" gives two positions, not three.
            // Because each field is parsed here first, the Integer.parseInt calls below on the
            // same field cannot throw.
            try {
                Integer.parseInt(str[i]);
            }catch (NumberFormatException e){
                e.printStackTrace();
                continue;
            }
            // Each check compares i with a position taken from TDAbilityIndex. Any nonzero number
            // sets the flag, so "2" counts the same as "1", and a zero value clears it.
            if(i==TDEnumeration.TDAbilityIndex.TD_ABILITY_VC_INDEX.getValue()){
                vcEnable=Integer.parseInt(str[TDEnumeration.TDAbilityIndex.TD_ABILITY_VC_INDEX.getValue()])!=0;
                // The continue skips the remaining index checks once the vcEnable position has
                // been handled.
                continue;
            }
            if(i==TDEnumeration.TDAbilityIndex.TD_ABILITY_TALK_INDEX.getValue()){
                // For an NVR whose selected device is of IpCamera type, the talk field is ignored
                // and talkEnable keeps its current value, which is true if nothing set it before.
                if(isNvr && selectDeviceType== TDEnumeration.DevType.IpCamera.getValue()) {
                    continue;
                }
                talkEnable=Integer.parseInt(str[TDEnumeration.TDAbilityIndex.TD_ABILITY_TALK_INDEX.getValue()])!=0;
            }
            // No continue precedes these checks, so every flag whose TDAbilityIndex position
            // equals i is written from the same field.
            if(i==TDEnumeration.TDAbilityIndex.TD_ABILITY_AUTHORITY_INDEX.getValue()){
                authorityGetEnable=Integer.parseInt(str[TDEnumeration.TDAbilityIndex.TD_ABILITY_AUTHORITY_INDEX.getValue()])!=0;
            }
            if(i==TDEnumeration.TDAbilityIndex.TD_ABILITY_TALK_FRONT_INDEX.getValue()){
                talkFrontGetEnable=Integer.parseInt(str[TDEnumeration.TDAbilityIndex.TD_ABILITY_TALK_FRONT_INDEX.getValue()])!=0;
            }

            if(i== TDEnumeration.TDAbilityIndex.TD_ABILITY_PLAYBACK_ONEHOLE_INDEX.getValue()){
                playbackOneHoleEnable=Integer.parseInt(str[TDEnumeration.TDAbilityIndex.TD_ABILITY_PLAYBACK_ONEHOLE_INDEX.getValue()])!=0;
            }
            if(i==TDEnumeration.TDAbilityIndex.TD_ABILITY_LOGIN_ECRYPT_INDEX.getValue()) {
                loginEcryptEnable=Integer.parseInt(str[TDEnumeration.TDAbilityIndex.TD_ABILITY_LOGIN_ECRYPT_INDEX.getValue()])!=0;
            }

            if(i==TDEnumeration.TDAbilityIndex.TD_ABILITY_TALK_SAMPLE_INDEX.getValue()) {
                this.talkSampleEnable=Integer.parseInt(str[TDEnumeration.TDAbilityIndex.TD_ABILITY_TALK_SAMPLE_INDEX.getValue()])!=0;
            }

            if(i==TDEnumeration.TDAbilityIndex.TD_ABILITY_NEW_ABILITY_INDEX.getValue()) {
                this.newAbilityGetEnable=Integer.parseInt(str[TDEnumeration.TDAbilityIndex.TD_ABILITY_NEW_ABILITY_INDEX.getValue()])!=0;
            }

            if(i==TDEnumeration.TDAbilityIndex.TD_ABILITY_WIFI_SDCARD_INDEX.getValue()) {
                this.sdFormatEnable=Integer.parseInt(str[TDEnumeration.TDAbilityIndex.TD_ABILITY_WIFI_SDCARD_INDEX.getValue()])!=0;
            }
        }
    }

    /**
     * Direct setters such as this one can override what setStrAblity parsed, and whichever runs
     * last wins.
     */
    public void setTalkEnable(boolean talkEnable) {
        this.talkEnable = talkEnable;
    }

    public void setTalkFrontGetEnable(boolean talkFrontGetEnable) {
        this.talkFrontGetEnable = talkFrontGetEnable;
    }

    public void setTalkSampleEnable(boolean talkSampleEnable) {
        this.talkSampleEnable = talkSampleEnable;
    }

    public void setUtcDayMapEnable(boolean utcDayMapEnable) {
        this.utcDayMapEnable = utcDayMapEnable;
    }

    public void setVcEnable(boolean vcEnable) {
        this.vcEnable = vcEnable;
    }

    public void setWifiLightEnable(boolean wifiLightEnable) {
        this.wifiLightEnable = wifiLightEnable;
    }



    /**
     * Prints the raw ability string and most flags, but leaves out isAdminAuthChange,
     * wifiLightEnable and utcDayMapEnable, so those never show up in this output.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TDDeviceAuth{");
        sb.append("strAblity='").append(strAblity).append('\'');
        sb.append(", deviceId='").append(deviceId).append('\'');
        sb.append(", vcEnable=").append(vcEnable);
        sb.append(", talkEnable=").append(talkEnable);
        sb.append(", dayRecordEnable=").append(dayRecordEnable);
        sb.append(", secretType=").append(secretType);
        sb.append(", recordEnable=").append(recordEnable);
        sb.append(", isNewWgProtocol=").append(isNewWgProtocol);
        sb.append(", channelAlarmTypeEnable=").append(channelAlarmTypeEnable);
        sb.append(", isOneHoleEnable=").append(isOneHoleEnable);
        sb.append(", intelAlarmEnable=").append(intelAlarmEnable);
        sb.append(", cloudUpdateEnable=").append(cloudUpdateEnable);
        sb.append(", lightEnable=").append(lightEnable);
        sb.append(", talkFrontGetEnable=").append(talkFrontGetEnable);
        sb.append(", authorityGetEnable=").append(authorityGetEnable);
        sb.append(", playbackOneHoleEnable=").append(playbackOneHoleEnable);
        sb.append(", loginEcryptEnable=").append(loginEcryptEnable);
        sb.append(", talkSampleEnable=").append(talkSampleEnable);
        sb.append(", newAbilityGetEnable=").append(newAbilityGetEnable);
        sb.append(", isAdminAuth=").append(isAdminAuth);
        sb.append(", sdFormatEnable=").append(sdFormatEnable);
        sb.append('}');
        return sb.toString();
    }
}
