/*
 * Gives one static check overload for each of many request and response bean classes, plus a
 * catch-all Object overload. Each returns a new NullPointerException with the message "bean is
 * null" when its argument is null and returns null otherwise, so a null result means the check
 * passed and the caller decides whether to throw. Only the argument reference is tested; no field
 * of the bean is read. Which overload runs is fixed at compile time by the argument's declared
 * type, not by its runtime class.
 */
package com.dranonix.datacenter.remote.helper;

public class BeanFieldNullChecker_2111271158 {
    /**
     * Fallback for arguments whose declared type matches no typed overload, such as a bean held in
     * an Object variable. It writes the warning to the Android log on every call, null or not,
     * before testing the reference, so frequent calls with non-null values still fill the log.
     */
    public static final NullPointerException check(Object obj) {
        android.util.Log.w("BeanFieldNullChecker_2111271158", "bean is not a custom class");
        if (obj == null) {
            // The exception is created here but not thrown, and its stack trace is captured at
            // construction. If the caller throws it later, the trace starts in check, not at the
            // throw statement.
            return new NullPointerException("bean is null");
        }
        // A null return signals a non-null argument, so callers must test the result rather than
        // wait for an exception.
        return null;
    }

    /**
     * Typed overloads such as this one skip the log call, so passing a variable declared as
     * ResponseWaterElement avoids the warning that the Object overload writes.
     */
    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseWaterElement data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseSiteArea data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseWaterElementDataInfo data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestSpeedSiteInfo data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    /**
     * A ResponseSiteBasicInfo instance held in an Object variable still reaches the Object
     * overload, because Java picks the overload statically; only a reference whose declared type
     * is ResponseSiteBasicInfo binds here.
     */
    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseSiteBasicInfo data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseVideoInfo data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseDictValuesByType data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseSiteAlarm data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseListPicture data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestPushAlarmList data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseRainFallInfo data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseSiteAttributeData data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    /**
     * Request and response beans with matching names, like ResponseListPicture above, get separate
     * overloads. The result cannot show which type was checked, because the message is the same in
     * every overload.
     */
    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestListPicture data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseStationDev data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestUserAuthority data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestStationDev data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestRemoveAlarm data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseRiverFlood data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestSiteSensorInfo data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseSpeedSiteInfo data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RealtimeWaterInfoResponse data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestChangeDate data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestVideoInfo data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestSiteAttributeData data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseSiteType data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseSiteSectionDataInfo data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestSiteAlarm data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    /**
     * Each null argument gets a freshly allocated exception, so two failing checks never share an
     * instance and comparing results by identity tells nothing.
     */
    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseSiteList data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponsePushAlarm data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestRainFallInfo data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponsePlatInfoVersion data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestSiteType data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestListStationDevsInfo data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestHistorySiteInfo data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponsePushAlarmType data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestDictValuesByType data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseRemoveAlarm data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestSiteList data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseHistorySiteInfo data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseChangeDate data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestPushAlarm data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestVideoPlay data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestSiteBasicInfo data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseVideoPlay data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    public static final NullPointerException check(com.mobile.hydrology_site.bean.RequestSiteArea data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }


    /**
     * Adding a bean type means adding another overload of this same shape. Without one, arguments
     * of the new type fall through to the Object overload and log the warning.
     */
    public static final NullPointerException check(com.mobile.hydrology_site.bean.ResponseListStationDevsInfo data) {
        if (data == null) {
            return new NullPointerException("bean is null");
        }
        return null;
    }

}
