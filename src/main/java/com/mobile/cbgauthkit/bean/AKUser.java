/*
 * Carries one logged-in user's session data: credentials, token, platform and CMS addresses and
 * ports, compatibility values and a logout flag. Every field is a plain value behind a getter and
 * setter with no checks, so nulls and zeros pass through unchanged. It is Serializable, so the
 * whole object can be written out and read back as one unit.
 */
package com.mobile.cbgauthkit.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing a
 * field changes that ID, and copies serialized before the change then fail to read.
 */
public class AKUser implements Serializable {
    private String userId;
    private String userName;
    private String password;
    private String token;
    private String platformId;
    private String platformIP;
    private String cmsIP;
    private String alias;
    /**
     * An int, so a user whose port was never set reads 0 rather than null.
     */
    private int platformPort; //平台端口


    /*平台兼容性相关参数*/
    private String strName;
    private String faceIp;
    private String ipv6;
    private String lastLoginTime;
    private int platformType;

    /**
     * Stored as an int rather than a boolean, so it can hold more than two states; this class
     * gives its values no meaning.
     */
    private int isNewPlatform;

    private int level;
    private String cmsId;
    private int cmsPort;

    /**
     * With accessors named isLogOut and setLogOut, JavaBeans introspection sees a property called
     * logOut, not isLogOut.
     */
    private boolean isLogOut;

    public String getCmsIP() {
        return cmsIP;
    }

    public void setCmsIP(String cmsIP) {
        this.cmsIP = cmsIP;
    }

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

    @Override
    public String toString() {
        // Leaves out cmsIP, alias and isLogOut, so two users that differ only in those print the
        // same. level is wrapped in quotes although it is an int, e.g. level='2'.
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
