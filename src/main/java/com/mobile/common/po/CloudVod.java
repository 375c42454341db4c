/*
 * Holds one cloud video entry as six plain strings (a file name, a URL and two pairs of begin and
 * end times) that are set and read only through its accessors.
 */
package com.mobile.common.po;

import java.io.Serializable;

public class CloudVod implements Serializable {
	
	private String fileName;
	private String vodUrl;
	/**
	 * The times are stored as given. Nothing parses them, checks that begin precedes end, or keeps
	 * the local and UTC forms in step.
	 */
	private String beginTime;
	private String endTime;
	private String beginTimeUTC;
	private String endTimeUTC;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getVodUrl() {
		return vodUrl;
	}

	public void setVodUrl(String vodUrl) {
		this.vodUrl = vodUrl;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getBeginTimeUTC() {
		return beginTimeUTC;
	}

	public void setBeginTimeUTC(String beginTimeUTC) {
		this.beginTimeUTC = beginTimeUTC;
	}

	public String getEndTimeUTC() {
		return endTimeUTC;
	}

	public void setEndTimeUTC(String endTimeUTC) {
		this.endTimeUTC = endTimeUTC;
	}
}
