/*
 * Null checks for the auth beans: each typed overload returns a new NullPointerException for a
 * null argument and null otherwise. Callers throw it if they choose. Other declared types fall
 * through to the Object overload.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.pgauthkit.bean.RequestGetModules;
import com.dranonix.pgauthkit.bean.RequestLoginInfo;
import com.dranonix.pgauthkit.bean.ResponseGetModules;
import com.dranonix.pgauthkit.bean.ResponseSystemInfo;

public class BeanFieldNullChecker_235068304 {
	public static final NullPointerException check(Object obj){
		// The log is written on every call to this overload, before the null test, so non-null
		// arguments log too.
		Log.w("BeanFieldNullChecker_235068304","bean is not a custom class");
		return obj==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(ResponseGetModules bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(RequestLoginInfo bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(RequestGetModules bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(ResponseSystemInfo bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

}
