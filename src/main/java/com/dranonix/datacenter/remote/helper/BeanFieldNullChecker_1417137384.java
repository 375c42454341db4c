/*
 * Null-checks privacy beans: a null argument yields a fresh NullPointerException to hand back, and
 * anything else yields null.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.mobile.bcwprivacy.network.bean.GetPrivacyUrlResponse;
import com.mobile.bcwprivacy.network.bean.GetPrivacyVersion;

public class BeanFieldNullChecker_1417137384 {
	public static final NullPointerException check(Object bean) {
		// Warns on each call, so a bean typed as Object logs here even when it is a
		// GetPrivacyVersion at runtime.
		Log.w("BeanFieldNullChecker_1417137384", "bean is not a custom class");
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(GetPrivacyVersion bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	public static final NullPointerException check(GetPrivacyUrlResponse bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

}
