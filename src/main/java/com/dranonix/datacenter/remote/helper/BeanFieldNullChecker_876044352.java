/*
 * Null-checks site-module beans covering water quality, rainfall, evaporation, sensors, video,
 * alarms, dictionaries and station devices, with one static overload per type plus an Object
 * fallback that logs a warning. Every overload returns a new NullPointerException with message
 * "bean is null" for a null argument and null for anything else; nothing is thrown and no bean
 * field is read. Overloads are bound at compile time by static type, and the imported types come
 * from the site package, so same-named beans from other modules, such as the main-module
 * MqInfoRequestBean, fall to the Object overload here.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.mobile.hydrology_site.bean.MqInfoRequestBean;
import com.mobile.hydrology_site.bean.MqInfoResponseBean;
import com.mobile.hydrology_site.bean.RealtimeWaterInfoResponse;
import com.mobile.hydrology_site.bean.RequestChangeDate;
import com.mobile.hydrology_site.bean.RequestDictValuesByType;
import com.mobile.hydrology_site.bean.RequestHistorySiteInfo;
import com.mobile.hydrology_site.bean.RequestListPicture;
import com.mobile.hydrology_site.bean.RequestListStationDevsInfo;
import com.mobile.hydrology_site.bean.RequestPushAlarm;
import com.mobile.hydrology_site.bean.RequestPushAlarmList;
import com.mobile.hydrology_site.bean.RequestRainFallInfo;
import com.mobile.hydrology_site.bean.RequestRemoveAlarm;
import com.mobile.hydrology_site.bean.RequestSiteAlarm;
import com.mobile.hydrology_site.bean.RequestSiteAlarmList;
import com.mobile.hydrology_site.bean.RequestSiteArea;
import com.mobile.hydrology_site.bean.RequestSiteAttributeData;
import com.mobile.hydrology_site.bean.RequestSiteBasicInfo;
import com.mobile.hydrology_site.bean.RequestSiteList;
import com.mobile.hydrology_site.bean.RequestSiteSensorInfo;
import com.mobile.hydrology_site.bean.RequestSiteType;
import com.mobile.hydrology_site.bean.RequestSpeedSiteInfo;
import com.mobile.hydrology_site.bean.RequestStationDev;
import com.mobile.hydrology_site.bean.RequestUserAuthority;
import com.mobile.hydrology_site.bean.RequestVideoInfo;
import com.mobile.hydrology_site.bean.RequestVideoPlay;
import com.mobile.hydrology_site.bean.RequestWaterQualityList;
import com.mobile.hydrology_site.bean.ResponseChangeDate;
import com.mobile.hydrology_site.bean.ResponseDictValuesByType;
import com.mobile.hydrology_site.bean.ResponseHistorySiteInfo;
import com.mobile.hydrology_site.bean.ResponseListPicture;
import com.mobile.hydrology_site.bean.ResponseListStationDevsInfo;
import com.mobile.hydrology_site.bean.ResponsePlatInfoVersion;
import com.mobile.hydrology_site.bean.ResponsePushAlarm;
import com.mobile.hydrology_site.bean.ResponsePushAlarmType;
import com.mobile.hydrology_site.bean.ResponseRainFallInfo;
import com.mobile.hydrology_site.bean.ResponseRemoveAlarm;
import com.mobile.hydrology_site.bean.ResponseRiverFlood;
import com.mobile.hydrology_site.bean.ResponseSiteAlarm;
import com.mobile.hydrology_site.bean.ResponseSiteArea;
import com.mobile.hydrology_site.bean.ResponseSiteAttributeData;
import com.mobile.hydrology_site.bean.ResponseSiteBasicInfo;
import com.mobile.hydrology_site.bean.ResponseSiteList;
import com.mobile.hydrology_site.bean.ResponseSiteSectionDataInfo;
import com.mobile.hydrology_site.bean.ResponseSiteType;
import com.mobile.hydrology_site.bean.ResponseSpeedSiteInfo;
import com.mobile.hydrology_site.bean.ResponseStationDev;
import com.mobile.hydrology_site.bean.ResponseVideoInfo;
import com.mobile.hydrology_site.bean.ResponseVideoPlay;
import com.mobile.hydrology_site.bean.ResponseWaterElement;
import com.mobile.hydrology_site.bean.ResponseWaterElementDataInfo;
import com.mobile.hydrology_site.bean.ResponseWaterQualityList;
import com.mobile.hydrology_site.bean.WaterEvaporationResponse;
import com.mobile.hydrology_site.bean.YesterdatExtendsInfoResponse;

/**
 * Stateless holder of static checks whose results depend only on whether the argument is null.
 */
public class BeanFieldNullChecker_876044352 {
	/**
	 * Reached when no listed type fits the static type, including a bean stored as Object.
	 */
	public static final NullPointerException check(Object bean) {
		// Logs on every call, before the null test, so the warning appears for null and non-null
		// arguments alike.
		Log.w("BeanFieldNullChecker_876044352", "bean is not a custom class");
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		// Null here means the reference passed the only check made.
		return null;
	}

	/**
	 * Returns the exception instead of throwing it, so the caller chooses whether to throw.
	 */
	public static final NullPointerException check(ResponseWaterQualityList bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Given null, returns a new exception; given any RequestSiteType, returns null.
	 */
	public static final NullPointerException check(RequestSiteType bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Same contract for sensor-info requests; a bean whose fields are all null still passes.
	 */
	public static final NullPointerException check(RequestSiteSensorInfo bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Site-package ResponsePushAlarm; the video-package type of the same name is handled by a
	 * different checker class.
	 */
	public static final NullPointerException check(ResponsePushAlarm bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * A non-null section-data response returns null whatever its contents.
	 */
	public static final NullPointerException check(ResponseSiteSectionDataInfo bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Null in, fresh NullPointerException out; each call allocates a new one.
	 */
	public static final NullPointerException check(WaterEvaporationResponse bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Only the reference is tested, so a rainfall response with null fields returns null.
	 */
	public static final NullPointerException check(ResponseRainFallInfo bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Example: check((RequestVideoInfo) null) returns an exception whose getMessage() is "bean is
	 * null".
	 */
	public static final NullPointerException check(RequestVideoInfo bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * This overload is picked only when the argument's declared type is RequestChangeDate.
	 */
	public static final NullPointerException check(RequestChangeDate bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Returns null for any non-null site list, whatever it contains.
	 */
	public static final NullPointerException check(ResponseSiteList bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * A non-null basic-info request yields null; null yields the exception.
	 */
	public static final NullPointerException check(RequestSiteBasicInfo bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * The exception is returned, not thrown, but its stack trace is filled in when it is
	 * constructed, so the trace points at this method.
	 */
	public static final NullPointerException check(ResponseDictValuesByType bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Same null-only test for alarm-list requests.
	 */
	public static final NullPointerException check(RequestSiteAlarmList bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * A null basic-info response gets the "bean is null" exception.
	 */
	public static final NullPointerException check(ResponseSiteBasicInfo bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Checks rainfall requests by reference only.
	 */
	public static final NullPointerException check(RequestRainFallInfo bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Site-package push-alarm type; this path does no logging, unlike the Object fallback.
	 */
	public static final NullPointerException check(ResponsePushAlarmType bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * A null remove-alarm request yields the exception, otherwise null.
	 */
	public static final NullPointerException check(RequestRemoveAlarm bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Water-element responses are tested for null and nothing else.
	 */
	public static final NullPointerException check(ResponseWaterElement bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Site-package RequestPushAlarmList, distinct from the video-package type checked by another
	 * class.
	 */
	public static final NullPointerException check(RequestPushAlarmList bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Station-device request: null maps to a new exception, anything else to null.
	 */
	public static final NullPointerException check(RequestStationDev bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * No side effects; returns null for any non-null element-data response.
	 */
	public static final NullPointerException check(ResponseWaterElementDataInfo bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Attribute-data responses pass whenever the reference itself is non-null.
	 */
	public static final NullPointerException check(ResponseSiteAttributeData bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * A realtime water response is accepted as long as it is not null.
	 */
	public static final NullPointerException check(RealtimeWaterInfoResponse bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Binds the site-package MqInfoRequestBean; the main-module bean of that name is handled by
	 * its own checker.
	 */
	public static final NullPointerException check(MqInfoRequestBean bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Site-type responses get the same reference-only test.
	 */
	public static final NullPointerException check(ResponseSiteType bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * A null video-info response returns the exception; others return null.
	 */
	public static final NullPointerException check(ResponseVideoInfo bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * History responses are checked by reference alone.
	 */
	public static final NullPointerException check(ResponseHistorySiteInfo bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * A non-null attribute-data request returns null.
	 */
	public static final NullPointerException check(RequestSiteAttributeData bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Dictionary-by-type requests: null yields the exception.
	 */
	public static final NullPointerException check(RequestDictValuesByType bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Site-package ResponseSiteArea, separate from the alarm-package type of the same name.
	 */
	public static final NullPointerException check(ResponseSiteArea bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Video-play responses pass whenever they are non-null.
	 */
	public static final NullPointerException check(ResponseVideoPlay bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Change-date responses get a reference-only check.
	 */
	public static final NullPointerException check(ResponseChangeDate bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Picture-list requests: null gives the exception, otherwise null.
	 */
	public static final NullPointerException check(RequestListPicture bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * User-authority requests get no field checks, only the null test.
	 */
	public static final NullPointerException check(RequestUserAuthority bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Site-list requests are checked for null only.
	 */
	public static final NullPointerException check(RequestSiteList bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Water-quality list requests return null whenever the reference is set.
	 */
	public static final NullPointerException check(RequestWaterQualityList bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * A null extends-info response yields the exception.
	 */
	public static final NullPointerException check(YesterdatExtendsInfoResponse bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Video-play requests: null maps to the exception.
	 */
	public static final NullPointerException check(RequestVideoPlay bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Speed-site responses return null whenever they are non-null.
	 */
	public static final NullPointerException check(ResponseSpeedSiteInfo bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Picture-list responses are tested by reference only.
	 */
	public static final NullPointerException check(ResponseListPicture bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Station-device responses: null yields "bean is null".
	 */
	public static final NullPointerException check(ResponseStationDev bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Station-devices-info requests: null gives the exception, otherwise null.
	 */
	public static final NullPointerException check(RequestListStationDevsInfo bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Remove-alarm responses pass when non-null.
	 */
	public static final NullPointerException check(ResponseRemoveAlarm bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Site-package MqInfoResponseBean; the main-module type of that name is handled by its own
	 * checker.
	 */
	public static final NullPointerException check(MqInfoResponseBean bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Single site-alarm requests get the null test only.
	 */
	public static final NullPointerException check(RequestSiteAlarm bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * River-flood responses: null yields the exception.
	 */
	public static final NullPointerException check(ResponseRiverFlood bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Platform-version responses are checked only for null.
	 */
	public static final NullPointerException check(ResponsePlatInfoVersion bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Site-package RequestPushAlarm, not the video-package type of the same name.
	 */
	public static final NullPointerException check(RequestPushAlarm bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Speed-site requests: null maps to a fresh exception.
	 */
	public static final NullPointerException check(RequestSpeedSiteInfo bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Site-alarm responses pass whenever they are non-null.
	 */
	public static final NullPointerException check(ResponseSiteAlarm bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Station-devices-info responses get the reference test only.
	 */
	public static final NullPointerException check(ResponseListStationDevsInfo bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * History requests: null yields the exception, otherwise null.
	 */
	public static final NullPointerException check(RequestHistorySiteInfo bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

	/**
	 * Site-package RequestSiteArea; an alarm-package RequestSiteArea passed to this class reaches
	 * only the Object fallback.
	 */
	public static final NullPointerException check(RequestSiteArea bean) {
		if (bean == null) {
			return new NullPointerException("bean is null");
		}
		return null;
	}

}
