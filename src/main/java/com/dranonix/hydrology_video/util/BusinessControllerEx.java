/*
 * Keeps one lazily created shared instance holding a map from integer keys to PlayStatus values
 * and a view count. getInstance creates it on first call, setPlayStatusMap replaces both values,
 * and getPlayStatusMap creates an empty HashMap when none is set.
 */
package com.dranonix.hydrology_video.util;

import com.dranonix.hydrology_video.business.videoplay.model.PlayStatus;

import java.util.HashMap;
import java.util.Map;

public class BusinessControllerEx {

	private static BusinessControllerEx uniqueInstance;
	private Map<Integer, PlayStatus> playStatusMap;
	private int viewCount = 1;

	public static BusinessControllerEx getInstance() {
		if(uniqueInstance == null) {
			uniqueInstance = new BusinessControllerEx();  
		}
		return uniqueInstance;
	}

	public void setPlayStatusMap(Map<Integer, PlayStatus> playStatusMap, int viewCount) {
		this.playStatusMap = playStatusMap;
		this.viewCount = viewCount;
	}

	public Map<Integer, PlayStatus> getPlayStatusMap() {
		if(playStatusMap == null) {
			playStatusMap = new HashMap<>();
		}
		return playStatusMap;
	}
}
