/*
 * Null-checks ResponseMsInfo, or any Object with a logged warning, returning a new
 * NullPointerException for null and null for anything else.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.mobile.hydrology_common.bean.ResponseMsInfo;

public class BeanFieldNullChecker_590103129 {
	public static final NullPointerException check(Object bean) {
		Log.w("BeanFieldNullChecker_590103129", "bean is not a custom class");
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Reads no field of the bean.
	 */
	public static final NullPointerException check(ResponseMsInfo bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

}
