/*
 * Null-checks config request and response beans: a null reference maps to a new
 * NullPointerException and anything else to null, so one test of the return value tells the caller
 * whether to proceed.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.mobile.hydrology.business.bean.RequestConfigInfo;
import com.mobile.hydrology.business.bean.ResponseConfigInfo;

public class BeanFieldNullChecker_1789414306 {
	public static final NullPointerException check(Object bean) {
		Log.w("BeanFieldNullChecker_1789414306", "bean is not a custom class");
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Chosen only when the argument's static type is RequestConfigInfo.
	 */
	public static final NullPointerException check(RequestConfigInfo bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(ResponseConfigInfo bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

}
