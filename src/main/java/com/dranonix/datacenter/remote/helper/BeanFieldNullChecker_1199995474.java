/*
 * Returns a NullPointerException for a null main-module bean and null for any other value, leaving
 * the throw to the caller. The Object overload also logs a warning on every call, and bean fields
 * are never inspected.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.mobile.hydrology_main.business.main.bean.MqInfoRequestBean;
import com.mobile.hydrology_main.business.main.bean.MqInfoResponseBean;
import com.mobile.hydrology_main.business.main.bean.PushConfigResponseBean;

public class BeanFieldNullChecker_1199995474 {
	public static final NullPointerException check(Object bean) {
		// Logged even for a null argument, since this line runs before the test.
		Log.w("BeanFieldNullChecker_1199995474", "bean is not a custom class");
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(PushConfigResponseBean bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(MqInfoResponseBean bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(MqInfoRequestBean bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

}
