/*
 * Holds one platform login as a serializable bean: user identity and password, platform and CMS
 * addresses and ports, level, a logout flag, per-project deployment flags, face and RFID
 * addresses, version and token. PT_LoginUtils turns it to and from JSON with Gson for storage in
 * SharedPreferences. Field names therefore double as the stored keys, and renaming one stops older
 * saved data from filling that field.
 */
package com.mobile.cbgauthkit.ptloginutils;

import java.io.Serializable;

public class PTUser implements Serializable {

	/**
	 * Fixed at 1 so Java serialization keeps accepting existing serialized instances after
	 * compatible field changes; change it only when old serialized forms must be rejected.
	 */
	private static final long serialVersionUID = 1L;
	private String userId;
	private String userName;
	private String password;
	private String ptIp;//平台IP
	private String ptTrueIp;//平台TrueIp
	private int ptPort;//平台端口
	private String lastLoginTime;

	private int level;
	private String platformId;
	private int platformVersion;
	private String cmsId;
	private int cmsPort;
	private boolean isLogOut;
	/**
	 * Four boxed Boolean slots that start as null, not false, so callers must check for null
	 * before unboxing. The constructor and setter replace this array with the caller's own,
	 * whatever its length.
	 */
	private Boolean[] deployingProjectStatus = new Boolean[4];
	private int platformType;
	private String rfidIP;
    private String faceIp;
    private String version;
	private String cmsIp;
	private String token;

	/**
	 * Leaves every field at its default apart from deployingProjectStatus, so a bean built this
	 * way starts with null strings and zero ports until setters fill it.
	 */
	public PTUser(){

	}

	/**
	 * Sets every field except version and cmsIp, which stay null until their setters are called.
	 */
	public PTUser(String userId, String userName, String password,
				  String ptIp,String ptTrueIp, int ptPort, int platformVersion, String lastLoginTime,
				  int level, boolean isLogOut, String platformId, String cmsId, int cmsPort,
				  Boolean[] deployingProjectStatus,int platformType,String rfidIP,String faceIp,String token) {
		super();
		this.userId = userId;
		this.userName = userName;
		this.password = password;
		this.ptIp = ptIp;
		this.ptTrueIp = ptTrueIp;
		this.ptPort = ptPort;
		this.platformVersion = platformVersion;
		this.lastLoginTime = lastLoginTime;
		this.level = level;
		this.isLogOut = isLogOut;
		this.platformId = platformId;
		this.cmsId = cmsId;
		this.cmsPort = cmsPort;
		// Keeps the caller's array itself, so later changes to that array show through
		// getDeployingProjectStatus.
		this.deployingProjectStatus = deployingProjectStatus;
		this.platformType = platformType;
		this.rfidIP = rfidIP;
        this.faceIp = faceIp;
		this.token = token;
	}

	public int getPlatformType() {
		return platformType;
	}

	public void setPlatformType(int platformType) {
		this.platformType = platformType;
	}

	public Boolean[] getDeployingProjectStatus() {
		return deployingProjectStatus;
	}

	public void setDeployingProjectStatus(Boolean[] deployingProjectStatus) {
		this.deployingProjectStatus = deployingProjectStatus;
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

	public boolean isLogOut() {
		return isLogOut;
	}
	public void setLogOut(boolean isLogOut) {
		this.isLogOut = isLogOut;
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
	public String getPtIp() {
		return ptIp;
	}
	public void setPtIp(String ptIp) {
		this.ptIp = ptIp;
	}
	public int getPtPort() {
		return ptPort;
	}
	public void setPtPort(int ptPort) {
		this.ptPort = ptPort;
	}
	public String getLastLoginTime() {
		return lastLoginTime;
	}
	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public String getPlatformId() {
		return platformId;
	}
	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public int getPlatformVersion() {
		return platformVersion;
	}

	public void setPlatformVersion(int platformVersion) {
		this.platformVersion = platformVersion;
	}

	public String getPtTrueIp() {
		return ptTrueIp;
	}

	public void setPtTrueIp(String ptTrueIp) {
		this.ptTrueIp = ptTrueIp;
	}

	/**
	 * Static accessor that returns the serialization id of 1 and reads no instance state.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getRfidIP() {
		return rfidIP;
	}

	public void setRfidIP(String rfidIP) {
		this.rfidIP = rfidIP;
	}

    public String getFaceIp() { return faceIp; }

    public void setFaceIp(String faceIp) { this.faceIp = faceIp; }

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCmsIp() {
		return cmsIp;
	}

	public void setCmsIp(String cmsIp) {
		this.cmsIp = cmsIp;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
