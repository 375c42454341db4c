/*
 * Serializable holder for one Wi-Fi entry: signal level, SSID, user name, password, and a flag for
 * whether saving the configuration succeeded.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class WLANInfo implements Serializable {

	//信号强度
	public int level;
	
	//wifi名称
	public String SSID;
	
	// wifi用户名
	public String WLAN_userName;

	// wifi密码
	public String WLAN_password;

	// 配置是否保存成功
	public boolean isSaveSuccessful;

	/**
	 * Leaves every field at its default: level 0, the strings null, the flag false.
	 */
	public WLANInfo() {
	}

	/**
	 * Sets only the credentials and the save flag. Level stays 0 and SSID stays null until their
	 * setters are called.
	 */
	public WLANInfo(String userName, String password,
			boolean isSaveSuccessful) {
		this.WLAN_userName = userName;
		this.WLAN_password = password;
		this.isSaveSuccessful = isSaveSuccessful;
	}

	public int getLevel() {
		return level;
	}

	public String getSSID() {
		return SSID;
	}
	
	public String getWLAN_password() {
		return WLAN_password;
	}

	public String getWLAN_userName() {
		return WLAN_userName;
	}

	public boolean isSaveSuccessful() {
		return isSaveSuccessful;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setSSID(String sSID) {
		SSID = sSID;
	}

	public void setSaveSuccessful(boolean isSaveSuccessful) {
		this.isSaveSuccessful = isSaveSuccessful;
	}

	public void setWLAN_password(String wLAN_password) {
		WLAN_password = wLAN_password;
	}

	public void setWLAN_userName(String wLAN_userName) {
		WLAN_userName = wLAN_userName;
	}

	@Override
	public String toString() {

		// Lists only the user name, password and save flag, so level and SSID never appear in the
		// text.
		return "WLANInfo [WLAN_userName=" + WLAN_userName + ", WLAN_password="
				+ WLAN_password + ", isSaveSuccessful=" + isSaveSuccessful + "]";
	}

}
