/*
 * Holds one logged-in user's session and connection data as a mutable, serializable bean:
 * credentials and token, platform and CMS addresses and ports, and flags for logout and alarm
 * authorization. Every field is set and read through plain accessors with no validation, so values
 * are stored exactly as callers pass them, including null strings and any int. Only
 * isSendAlarmAuth starts at a non-default value (true). All other fields begin as null, 0 or false
 * until a setter runs.
 */
package com.dranonix.pgauthkit.bean;

import java.io.Serializable;

public class AKUserInfo implements Serializable {
    private  String userId;
    private  String userName;
    private  String password;
    private  String token;
    private  String platformId;
    private  String platformIP;
    /**
     * Port numbers are plain ints with no range check. An unset port reads as 0, the same as an
     * explicit 0.
     */
    private  int    platformPort;
    private  String strName;
    private  String faceIp;
    private  String ipv6;
    /**
     * Login time is kept as a String, so no date parsing or format checking happens here, and
     * callers must agree on the format.
     */
    private  String lastLoginTime;
    private  int    platformType;
    /**
     * Stored as an int rather than a boolean, and nothing here limits it to 0 or 1.
     */
    private  int    isNewPlatform;
    private  int    level;
    private  String cmsId;
    private  int cmsPort;
    private String platformTrueIp;
    private String cmsIP;
    private String alias;
    /**
     * Defaults to false. Its accessors are isLogOut/setLogOut, so JavaBeans introspection sees the
     * property as logOut rather than isLogOut.
     */
    private boolean isLogOut;

    /**
     * The only field with an initializer, so new instances start with alarm authorization on. A
     * deserialized instance takes whatever value was written to the stream instead.
     */
    private boolean isSendAlarmAuth = true;

    public String getCmsIP() {
        return cmsIP;
    }

    public void setCmsIP(String cmsIP) {
        this.cmsIP = cmsIP;
    }

    public boolean isSendAlarmAuth() {
        return isSendAlarmAuth;
    }

    public void setSendAlarmAuth(boolean sendAlarmAuth) {
        isSendAlarmAuth = sendAlarmAuth;
    }

    /**
     * The no-argument constructor leaves every field at its default, so each value must be filled
     * in through setters.
     */
    public AKUserInfo(){}
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean isLogOut() {
        return isLogOut;
    }

    public void setLogOut(boolean logOut) {
        isLogOut = logOut;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getPlatformIP() {
        return platformIP;
    }

    public void setPlatformIP(String platformIP) {
        this.platformIP = platformIP;
    }

    public int getPlatformPort() {
        return platformPort;
    }

    public void setPlatformPort(int platformPort) {
        this.platformPort = platformPort;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getFaceIp() {
        return faceIp;
    }

    public void setFaceIp(String faceIp) {
        this.faceIp = faceIp;
    }

    public String getIpv6() {
        return ipv6;
    }

    public void setIpv6(String ipv6) {
        this.ipv6 = ipv6;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public int getIsNewPlatform() {
        return isNewPlatform;
    }

    public void setIsNewPlatform(int isNewPlatform) {
        this.isNewPlatform = isNewPlatform;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCmsId() {
        return cmsId;
    }

    public void setCmsId(String cmsId) {
        this.cmsId = cmsId;
    }

    public int getCmsPort() {
        return cmsPort;
    }

    public void setCmsPort(int cmsPort) {
        this.cmsPort = cmsPort;
    }

    public String getPlatformTrueIp() {
        return platformTrueIp;
    }

    public void setPlatformTrueIp(String platformTrueIp) {
        this.platformTrueIp = platformTrueIp;
    }

    @Override
    public String toString() {
        // Builds a debug string labelled AKUser that covers the fields from userId through cmsPort
        // only, leaving out platformTrueIp, cmsIP, alias, isLogOut and isSendAlarmAuth. level is
        // printed inside quotes although it is an int, so a level of 2 appears as level='2'.
        return "AKUser{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", token='" + token + '\'' +
                ", platformId='" + platformId + '\'' +
                ", platformIP='" + platformIP + '\'' +
                ", platformPort=" + platformPort +
                ", strName='" + strName + '\'' +
                ", faceIp='" + faceIp + '\'' +
                ", ipv6='" + ipv6 + '\'' +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                ", platformType=" + platformType +
                ", isNewPlatform=" + isNewPlatform +
                ", level='" + level + '\'' +
                ", cmsId='" + cmsId + '\'' +
                ", cmsPort=" + cmsPort +
                '}';
    }
}
