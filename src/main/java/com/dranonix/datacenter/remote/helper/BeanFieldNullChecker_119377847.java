/*
 * Supplies one static check overload per imported bean type, plus an Object fallback. Each returns
 * a new NullPointerException when the argument reference is null and null otherwise, so the caller
 * decides whether to throw it. Only the reference is tested, never the bean's fields. Java picks
 * the overload from the argument's compile-time type, so a bean held in an Object variable reaches
 * the fallback.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.hydrology_video.bean.RequestRecTemplete;
import com.dranonix.hydrology_video.bean.ResponseQueryDeviceInfo;
import com.dranonix.hydrology_video.bean.ResquestQueryDeviceInfo;
import com.dranonix.hydrology_video.business.amplayback.bean.PlayBackResponseBean;
import com.dranonix.hydrology_video.business.remoteplay.model.RequestStorageServer;
import com.dranonix.hydrology_video.business.videoplay.model.RequestPushAlarm;
import com.dranonix.hydrology_video.business.videoplay.model.RequestPushAlarmList;
import com.dranonix.hydrology_video.business.videoplay.model.ResponsePushAlarm;
import com.dranonix.hydrology_video.business.videoplay.model.ResponsePushAlarmType;

public class BeanFieldNullChecker_119377847 {
	public static final NullPointerException check(Object obj){
		// The warning runs before the null test, so it is written on every call to this overload,
		// null or not. It means the static type matched none of the typed overloads.
		Log.w("BeanFieldNullChecker_119377847","bean is not a custom class");
		return obj==null? new NullPointerException("bean is null"):null;
	}

	/**
	 * Gives the same result as the fallback without logging. For example,
	 * check((RequestRecTemplete) null) yields an exception with message "bean is null", while any
	 * non-null bean yields null.
	 */
	public static final NullPointerException check(RequestRecTemplete bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(RequestPushAlarm bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(ResponsePushAlarmType bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(RequestStorageServer bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(RequestPushAlarmList bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(PlayBackResponseBean bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(ResquestQueryDeviceInfo bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(ResponsePushAlarm bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

	public static final NullPointerException check(ResponseQueryDeviceInfo bean){
		return bean==null? new NullPointerException("bean is null"):null;
	}

}
