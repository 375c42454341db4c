/*
 * Declares the network operations of the hydrology-site module as one contract with no state and
 * no required call order. Most methods take the request data first (a request bean, a raw string
 * or a parameter map), then a response object, then a string map whose parameter name varies
 * between urls, urlMaps and headers. Every method returns void, so an implementation can hand
 * results back only through the response argument or other side effects. How the maps become URLs
 * or headers is left to the implementation.
 */
package com.mobile.hydrology_site.web_manager;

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
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;

import java.util.HashMap;
import java.util.Map;

public interface HSWebManager {
    /**
     * Request bean, then response object, then a string map: most of the bean-taking methods below
     * follow this argument order.
     */
    void getAreaTreeInfo(RequestSiteArea request, ResponseSiteArea response, HashMap<String, String> urls);

    void getSiteList(RequestSiteList request, ResponseSiteList response, HashMap<String, String> urls);

    void getSiteType(RequestSiteType request, ResponseSiteType response, HashMap<String, String> urls);

    void getWaterQualityList(RequestWaterQualityList request, ResponseWaterQualityList response, HashMap<String, String> urls);

    void getStationDevList(RequestStationDev request, ResponseStationDev response, HashMap<String, String> urls);

    void getRainFall(RequestRainFallInfo request, ResponseRainFallInfo response, HashMap<String, String> urls);

    void getSpeed(RequestSpeedSiteInfo request, ResponseSpeedSiteInfo response, HashMap<String, String> urls);

    /**
     * The first argument is a URL map rather than a request bean. Headers come as a plain Map, so
     * any Map implementation is accepted, not just the HashMap required by most methods.
     */
    void getWaterAllElementRealtimeData(Map<String, String> requestUrlMap, RealtimeWaterInfoResponse response, Map<String, String> headers);

    void getChangeDate(RequestChangeDate request, ResponseChangeDate response, HashMap<String, String> urls);

    /**
     * Parameters are Map<String, Object>, so their values need not be strings. The water-element
     * history and evaporation history calls use the same shape.
     */
    void getWaterElements(Map<String, Object> requestParams, ResponseWaterElement response, Map<String, String> headers);

    void getDictValuesByType(RequestDictValuesByType request, ResponseDictValuesByType response, HashMap<String, String> urls);

    /**
     * Overloads the bean-taking getStationDevList. Passing a String selects this version at
     * compile time, and passing a RequestStationDev selects the other.
     */
    void getStationDevList(String requestUrlMap, ResponseStationDev response, HashMap<String, String> headers);

    /**
     * Takes the river-flood address as a plain string instead of a request bean.
     */
    void getRiverFlood(String riverFloodUrl, ResponseRiverFlood response, HashMap<String, String> urls);

    void getStationBasicInfo(RequestSiteBasicInfo request, ResponseSiteBasicInfo response, HashMap<String, String> headers);

    void getStationAttributeData(RequestSiteAttributeData request, ResponseSiteAttributeData response, HashMap<String, String> headers);

    /**
     * The request is a push-alarm list, but results go into ResponsePushAlarmType, so the request
     * and response type names do not mirror each other here.
     */
    void getPushAlarmList(RequestPushAlarmList request, ResponsePushAlarmType response, HashMap<String, String> headers);

    void pushAlarm(RequestPushAlarm request, ResponsePushAlarm response, HashMap<String, String> headers);

    void getWaterElementHistoryData(Map<String, Object> requestParams, ResponseWaterElementDataInfo response, Map<String, String> urls);

    /**
     * Has the same parameter shape as the String overload of getStationDevList. They are separate
     * methods, so callers must choose between them by name.
     */
    void getStationDevs(String requestUrlMap, ResponseStationDev response, HashMap<String, String> headers);

    void getMQInfo(MqInfoRequestBean request, MqInfoResponseBean response, HashMap<String, String> urls);

    void removeSiteAlarm(RequestRemoveAlarm request, ResponseRemoveAlarm response, HashMap<String, String> headers);

    void queryPicture(RequestListPicture request, ResponseListPicture response, HashMap<String, String> headers);

    void getSiteAlarm(RequestSiteAlarm request, ResponseSiteAlarm response, HashMap<String, String> headers);

    /**
     * The only method with no request argument: it takes just the response object and a headers
     * map.
     */
    void getPlatFormVersion(ResponsePlatInfoVersion serverUpgradeInfo, Map<String, String> headers);

    void getListStationDevs(RequestListStationDevsInfo requestListStationDevsInfo, ResponseListStationDevsInfo responseListStationDevsInfo, HashMap<String, String> headers);

    void getSiteVideoInfo(RequestVideoInfo request, ResponseVideoInfo resp, HashMap<String, String> headers);

    void getVideoPlay(RequestVideoPlay requestVideoInfo, ResponseVideoPlay videoInfo, HashMap<String, String> urlMaps);

    void getHistory(RequestHistorySiteInfo requestHistorySiteInfo, ResponseHistorySiteInfo responseHistorySiteInfo, HashMap<String, String> headers);

    /**
     * Results go into AlarmListResponseBean from the router_manager package, not into a bean from
     * this module.
     */
    void getSiteAlarmList(RequestSiteAlarmList request, AlarmListResponseBean response, HashMap<String, String> headers);

    /**
     * Takes two request beans, a user-authority request and a site-area request. Unlike the other
     * methods, it receives no response object.
     */
    void getSiteAreaList(RequestUserAuthority authRequest, RequestSiteArea request, HashMap<String, String> headers);

    void getSiteSensorRealTimeDataById(RequestSiteSensorInfo builder, ResponseSiteSectionDataInfo response, HashMap<String, String> headers);

    /**
     * Evaporation history takes Map<String, Object> parameters. The yesterday-extends call below
     * instead takes a Map<String, String> of URL parts first and headers last.
     */
    void getWaterEvaporationHistoryData(Map<String, Object> requestParams, WaterEvaporationResponse response, Map<String, String> urlMap);

    void getYesterdayExtendsData(Map<String, String> urlMap, YesterdatExtendsInfoResponse response, Map<String, String> headers);

}
