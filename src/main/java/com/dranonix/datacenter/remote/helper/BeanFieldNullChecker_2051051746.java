/*
 * Provides null checks for the site beans: a typed static check overload for each imported request
 * and response class, plus an Object fallback. Every overload returns a fresh NullPointerException
 * with message "bean is null" when given null, and returns null otherwise. Nothing is thrown here,
 * so callers must test the result and throw it themselves. The overload is fixed at compile time
 * by the argument's declared type, and an unmatched type falls through to the logging fallback.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.mobile.hydrology_site.bean.RequestChangeDate;
import com.mobile.hydrology_site.bean.RequestHistorySiteInfo;
import com.mobile.hydrology_site.bean.RequestPushAlarm;
import com.mobile.hydrology_site.bean.RequestPushAlarmList;
import com.mobile.hydrology_site.bean.RequestRemoveAlarm;
import com.mobile.hydrology_site.bean.RequestSiteAlarm;
import com.mobile.hydrology_site.bean.RequestSiteArea;
import com.mobile.hydrology_site.bean.RequestSiteAttributeData;
import com.mobile.hydrology_site.bean.RequestSiteBasicInfo;
import com.mobile.hydrology_site.bean.RequestSiteList;
import com.mobile.hydrology_site.bean.RequestSiteType;
import com.mobile.hydrology_site.bean.RequestSpeedSiteInfo;
import com.mobile.hydrology_site.bean.RequestStationDev;
import com.mobile.hydrology_site.bean.RequestUserAuthority;
import com.mobile.hydrology_site.bean.RequestVideoInfo;
import com.mobile.hydrology_site.bean.RequestVideoPlay;
import com.mobile.hydrology_site.bean.ResponseChangeDate;
import com.mobile.hydrology_site.bean.ResponseHistorySiteInfo;
import com.mobile.hydrology_site.bean.ResponsePushAlarm;
import com.mobile.hydrology_site.bean.ResponsePushAlarmType;
import com.mobile.hydrology_site.bean.ResponseRemoveAlarm;
import com.mobile.hydrology_site.bean.ResponseRiverFlood;
import com.mobile.hydrology_site.bean.ResponseSiteAlarm;
import com.mobile.hydrology_site.bean.ResponseSiteArea;
import com.mobile.hydrology_site.bean.ResponseSiteAttributeData;
import com.mobile.hydrology_site.bean.ResponseSiteBasicInfo;
import com.mobile.hydrology_site.bean.ResponseSiteList;
import com.mobile.hydrology_site.bean.ResponseSiteType;
import com.mobile.hydrology_site.bean.ResponseSpeedSiteInfo;
import com.mobile.hydrology_site.bean.ResponseStationDev;
import com.mobile.hydrology_site.bean.ResponseVideoInfo;
import com.mobile.hydrology_site.bean.ResponseVideoPlay;

public class BeanFieldNullChecker_2051051746 {
	public static final NullPointerException check(Object obj){
		// This runs for any argument whose declared type has no typed overload below, including a
		// site bean stored in an Object variable. The log line appears even when the value is
		// non-null.
		Log.w("BeanFieldNullChecker_2051051746","bean is not a custom class");
		return obj==null? new NullPointerException("bean is null"):null;
	}

	/**
	 * Only the reference is checked, never the bean's fields. A non-null ResponseSiteBasicInfo
	 * returns null even if every field inside it is null.
	 */
	public static final NullPointerException check(ResponseSiteBasicInfo bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	/**
	 * Request and response beans each need their own overload. A bean class added without one
	 * still compiles, but it is routed to the Object fallback and logs a warning on each call.
	 */
	public static final NullPointerException check(RequestSiteAlarm bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	/**
	 * This RequestPushAlarmList is the com.mobile.hydrology_site class, not the one with the same
	 * simple name in the video checker. Which checker a caller imports decides which bean type
	 * matches here.
	 */
	public static final NullPointerException check(RequestPushAlarmList bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(RequestRemoveAlarm bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	/**
	 * This overload binds to the hydrology_site ResponsePushAlarm; a ResponsePushAlarm from the
	 * video package has no overload in this class and would use the fallback.
	 */
	public static final NullPointerException check(ResponsePushAlarm bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(ResponseVideoInfo bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(RequestSiteType bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(ResponseSiteArea bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(ResponseSiteAlarm bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(ResponseRiverFlood bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(RequestUserAuthority bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(ResponseSiteList bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(ResponseStationDev bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(ResponseSiteAttributeData bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	/**
	 * The same name clash applies to ResponsePushAlarmType: only the import at the top of this
	 * class decides which one matches.
	 */
	public static final NullPointerException check(ResponsePushAlarmType bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(RequestSpeedSiteInfo bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(RequestSiteAttributeData bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	/**
	 * RequestPushAlarm here is the site bean; passing the video RequestPushAlarm to this class
	 * compiles only through the Object fallback.
	 */
	public static final NullPointerException check(RequestPushAlarm bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(ResponseVideoPlay bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(ResponseHistorySiteInfo bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(ResponseChangeDate bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(RequestSiteList bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(RequestStationDev bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(ResponseSiteType bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(RequestVideoPlay bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(RequestSiteBasicInfo bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(RequestHistorySiteInfo bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(ResponseSpeedSiteInfo bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(ResponseRemoveAlarm bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(RequestChangeDate bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(RequestSiteArea bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	/**
	 * The order of overloads has no effect, because selection depends on argument types, not on
	 * position. The result is still an exception object or null, never a throw.
	 */
	public static final NullPointerException check(RequestVideoInfo bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

}
