/*
 * Null-checks alarm-module beans through one overload per type plus a logging Object fallback;
 * each returns a new NullPointerException for null and null otherwise. The RequestSiteArea and
 * ResponseSiteArea here are the alarm-package types, so a site-package bean of the same name
 * passed to this class matches only the Object fallback.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.mobile.hydrology_alarm.business.alarm.bean.AlarmDetailRequest;
import com.mobile.hydrology_alarm.business.alarm.bean.AlarmDetailResponse;
import com.mobile.hydrology_alarm.business.alarm.bean.AlarmListRequestBean;
import com.mobile.hydrology_alarm.business.alarm.bean.RequestSiteArea;
import com.mobile.hydrology_alarm.business.alarm.bean.ResponseSiteArea;

public class BeanFieldNullChecker_838444648 {
	public static final NullPointerException check(Object bean) {
		Log.w("BeanFieldNullChecker_838444648", "bean is not a custom class");
		// For example, check((Object) null) logs the warning and then returns the exception with
		// message "bean is null".
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(AlarmDetailRequest bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(RequestSiteArea bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(ResponseSiteArea bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(AlarmDetailResponse bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(AlarmListRequestBean bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

}
