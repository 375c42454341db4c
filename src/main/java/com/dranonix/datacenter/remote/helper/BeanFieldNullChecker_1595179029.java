/*
 * Null-checks site-and-alarm map beans: a null bean gives back a new NullPointerException, a
 * non-null one gives null, and nothing is thrown here.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.mobile.hydrology_map.bean.RequestSiteAndAlarm;
import com.mobile.hydrology_map.bean.ResponseSiteAndAlarm;

public class BeanFieldNullChecker_1595179029 {
	public static final NullPointerException check(Object bean) {
		Log.w("BeanFieldNullChecker_1595179029", "bean is not a custom class");
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(RequestSiteAndAlarm bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Each call builds a new exception object, so two failed checks never return the same
	 * instance.
	 */
	public static final NullPointerException check(ResponseSiteAndAlarm bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

}
