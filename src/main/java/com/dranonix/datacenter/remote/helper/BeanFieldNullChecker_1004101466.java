/*
 * Null-guards request and response beans from the video, playback, alarm-push and device-info
 * modules, with one static check overload per bean type plus an Object fallback. Each overload
 * returns a new NullPointerException with message "bean is null" when given null and returns null
 * otherwise, so the caller decides whether to throw, log or ignore it. Java picks the overload
 * from the argument's compile-time type, so a bean held in an Object variable reaches the
 * fallback, which also logs a warning. Only the reference is tested; no field of any bean is read.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.hydrology_video.bean.RequestRecTemplete;
import com.dranonix.hydrology_video.bean.RequestSetDormancyWake;
import com.dranonix.hydrology_video.bean.ResponseQueryDeviceInfo;
import com.dranonix.hydrology_video.bean.ResponseSetDormancyWake;
import com.dranonix.hydrology_video.bean.ResquestQueryDeviceInfo;
import com.dranonix.hydrology_video.business.amplayback.bean.PlayBackResponseBean;
import com.dranonix.hydrology_video.business.remoteplay.model.RequestStorageServer;
import com.dranonix.hydrology_video.business.videoplay.model.RequestPushAlarm;
import com.dranonix.hydrology_video.business.videoplay.model.RequestPushAlarmList;
import com.dranonix.hydrology_video.business.videoplay.model.ResponsePushAlarm;
import com.dranonix.hydrology_video.business.videoplay.model.ResponsePushAlarmType;

/**
 * Holds no state, so its static methods can be called from any thread in any order.
 */
public class BeanFieldNullChecker_1004101466 {
	/**
	 * Fallback for any static type without its own overload; it logs the warning before the null
	 * test, so a null argument is logged and then gets the exception back.
	 */
	public static final NullPointerException check(Object bean) {
		Log.w("BeanFieldNullChecker_1004101466", "bean is not a custom class");
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		// A non-null result signals failure, so callers compare the return value with null rather
		// than catching anything.
		return null;
	}

	public static final NullPointerException check(ResponsePushAlarmType bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(ResquestQueryDeviceInfo bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(RequestStorageServer bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(RequestRecTemplete bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(RequestPushAlarm bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(RequestSetDormancyWake bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(ResponsePushAlarm bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(ResponseQueryDeviceInfo bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(RequestPushAlarmList bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(ResponseSetDormancyWake bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(PlayBackResponseBean bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

}
