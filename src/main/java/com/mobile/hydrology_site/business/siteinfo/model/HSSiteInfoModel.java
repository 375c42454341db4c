/*
 * Turns each site query (station basics, sensor readings, attributes, alarms, video, history, flow
 * speed, rainfall, river flood, device lists, pictures, dictionary values and water-quality data)
 * into one call on HSWebManagerImpl with an anonymous callback, and reports the result to a
 * listener from HSSiteInfoContract. Most listener-style methods share one shape: a response counts
 * as success only when it is non-null and its status code equals API_COMMON_INF_OK, after which
 * its content goes to a success method. A non-OK status and a transport failure go to a failure
 * method with a string resource or a resolved message. The evaporation, water-quality and
 * platform-version methods take no listener; they check their arguments and pass the caller's
 * RequestSateListener straight to HSWebManagerImpl, using the application context from
 * Utils.getApp(). The only field is a log tag, so calls share no state, and cancel hands a Context
 * to HttpUtil.cancel.
 */
package com.mobile.hydrology_site.business.siteinfo.model;

import static com.mobile.hydrology_site.web_manager.HSWebMacro.API_COMMON_INF_OK;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.mobile.hydrology_common.web.RequestInterceptListener;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.NewStationDevs;
import com.mobile.hydrology_site.bean.RealtimeWaterInfoResponse;
import com.mobile.hydrology_site.bean.RequestChangeDate;
import com.mobile.hydrology_site.bean.RequestDictValuesByType;
import com.mobile.hydrology_site.bean.RequestHistorySiteInfo;
import com.mobile.hydrology_site.bean.RequestListPicture;
import com.mobile.hydrology_site.bean.RequestListStationDevsInfo;
import com.mobile.hydrology_site.bean.RequestRainFallInfo;
import com.mobile.hydrology_site.bean.RequestRemoveAlarm;
import com.mobile.hydrology_site.bean.RequestSiteAlarm;
import com.mobile.hydrology_site.bean.RequestSiteAlarmList;
import com.mobile.hydrology_site.bean.RequestSiteAttributeData;
import com.mobile.hydrology_site.bean.RequestSiteBasicInfo;
import com.mobile.hydrology_site.bean.RequestSiteSensorInfo;
import com.mobile.hydrology_site.bean.RequestSpeedSiteInfo;
import com.mobile.hydrology_site.bean.RequestStationDev;
import com.mobile.hydrology_site.bean.RequestVideoInfo;
import com.mobile.hydrology_site.bean.RequestVideoPlay;
import com.mobile.hydrology_site.bean.ResponseChangeDate;
import com.mobile.hydrology_site.bean.ResponseDictValuesByType;
import com.mobile.hydrology_site.bean.ResponseHistorySiteInfo;
import com.mobile.hydrology_site.bean.ResponseListPicture;
import com.mobile.hydrology_site.bean.ResponseListStationDevsInfo;
import com.mobile.hydrology_site.bean.ResponsePlatInfoVersion;
import com.mobile.hydrology_site.bean.ResponseRainFallInfo;
import com.mobile.hydrology_site.bean.ResponseRemoveAlarm;
import com.mobile.hydrology_site.bean.ResponseRiverFlood;
import com.mobile.hydrology_site.bean.ResponseSiteAlarm;
import com.mobile.hydrology_site.bean.ResponseSiteAttributeData;
import com.mobile.hydrology_site.bean.ResponseSiteBasicInfo;
import com.mobile.hydrology_site.bean.ResponseSiteSectionDataInfo;
import com.mobile.hydrology_site.bean.ResponseSpeedSiteInfo;
import com.mobile.hydrology_site.bean.ResponseStationDev;
import com.mobile.hydrology_site.bean.ResponseVideoInfo;
import com.mobile.hydrology_site.bean.ResponseVideoPlay;
import com.mobile.hydrology_site.bean.ResponseWaterElement;
import com.mobile.hydrology_site.bean.ResponseWaterElementDataInfo;
import com.mobile.hydrology_site.bean.WaterEvaporationResponse;
import com.mobile.hydrology_site.bean.YesterdatExtendsInfoResponse;
import com.mobile.hydrology_site.business.siteinfo.contract.HSSiteInfoContract;
import com.mobile.hydrology_site.web_manager.HSWebManagerImpl;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.network.HttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Keeps nothing between calls except the log tag. Each result reaches the caller only through the
 * listener or callback passed into that same call, so callers must keep their listener ready until
 * one of its methods fires.
 */
public class HSSiteInfoModel implements HSSiteInfoContract.HSSiteInfoModel {

    /**
     * Tag for the BCLLog calls in the pass-through methods and in cancel; the picture, dictionary
     * and device-list methods log a single message without it.
     */
    private String TAG = "HSSiteInfoModel";

    /**
     * Fetches station basics for the real-time listener. The request bean goes before the callback
     * and the header-style param map goes after it. Each callback checks for a null listener, so
     * passing null still sends the request but drops the result.
     */
    @Override
    public void getStationBasicInfo(Context context, String url, RequestSiteBasicInfo requestSiteBasicInfo, Map<String, String> param, final HSSiteInfoContract.HSRealSiteInfoListener hsRealSiteInfoListener) {
        // The anonymous callback captures the final listener parameter; nothing else from this
        // call survives until the response arrives.
        HSWebManagerImpl.getStationBasicInfo(context, url, requestSiteBasicInfo, new RequestInterceptListener<ResponseSiteBasicInfo>() {
            @Override
            public void onRealSuccess(int code, ResponseSiteBasicInfo baseResponse) {
                // Both checks are needed: a null response fails the first test, so getStatusCode
                // is never reached on null. The content list is forwarded as is, so the listener
                // may receive null or an empty list on success.
                if (baseResponse != null && baseResponse.getStatusCode().equals(API_COMMON_INF_OK)) {
                    List<ResponseSiteBasicInfo.ContentBean> contentBeans = baseResponse.getContent();
                    if (hsRealSiteInfoListener != null) {
                        hsRealSiteInfoListener.getSiteBasicInfoSuccess(contentBeans);
                    }
                } else {
                    if (hsRealSiteInfoListener != null) {
                        // A non-OK status and a transport failure use the same string resource, so
                        // the listener cannot tell them apart from the id alone.
                        hsRealSiteInfoListener.getFail(R.string.get_real_site_info_failed);
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (hsRealSiteInfoListener != null) {
                    hsRealSiteInfoListener.getFail(R.string.get_real_site_info_failed);
                }
            }
        }, param);
    }

    /**
     * Overload with the same body as the one above, chosen at compile time by the static type of
     * the listener argument. Here the result goes to the history listener's
     * getSiteBasicInfoSuccess and getFail.
     */
    @Override
    public void getStationBasicInfo(Context context, String url, RequestSiteBasicInfo requestSiteBasicInfo, Map<String, String> param, final HSSiteInfoContract.HSHistorySiteInfoListener hsRealSiteInfoListener) {
        HSWebManagerImpl.getStationBasicInfo(context, url, requestSiteBasicInfo, new RequestInterceptListener<ResponseSiteBasicInfo>() {
            @Override
            public void onRealSuccess(int code, ResponseSiteBasicInfo baseResponse) {
                if (baseResponse != null && baseResponse.getStatusCode().equals(API_COMMON_INF_OK)) {
                    List<ResponseSiteBasicInfo.ContentBean> contentBeans = baseResponse.getContent();
                    if (hsRealSiteInfoListener != null) {
                        hsRealSiteInfoListener.getSiteBasicInfoSuccess(contentBeans);
                    }
                } else {
                    if (hsRealSiteInfoListener != null) {
                        hsRealSiteInfoListener.getFail(R.string.get_real_site_info_failed);
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (hsRealSiteInfoListener != null) {
                    hsRealSiteInfoListener.getFail(R.string.get_real_site_info_failed);
                }
            }
        }, param);
    }

    /**
     * Requests real-time sensor data by id and forwards the content list to getSiteSensorSuccess.
     * Failures reuse the real-site-info failure string rather than a sensor-specific one.
     */
    @Override
    public void getSiteSensorRealTimeDataById(Context context, String url, RequestSiteSensorInfo sensorInfo,
                                              Map<String, String> map, final HSSiteInfoContract.HSSiteSensorListener hSSiteSensorListener) {
        HSWebManagerImpl.getSiteSensorRealTimeDataById(context, url, sensorInfo, new RequestInterceptListener<ResponseSiteSectionDataInfo>() {
            @Override
            public void onRealSuccess(int code, ResponseSiteSectionDataInfo baseResponse) {
                if (baseResponse != null && baseResponse.getStatusCode().equals(API_COMMON_INF_OK)) {
                    List<ResponseSiteSectionDataInfo.ContentBean> contentBeans = baseResponse.getContent();
                    if (hSSiteSensorListener != null) {
                        hSSiteSensorListener.getSiteSensorSuccess(contentBeans);
                    }
                } else {
                    if (hSSiteSensorListener != null) {
                        hSSiteSensorListener.getFail(R.string.get_real_site_info_failed);
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (hSSiteSensorListener != null) {
                    hSSiteSensorListener.getFail(R.string.get_real_site_info_failed);
                }
            }
        }, map);
    }

    /**
     * Unlike the basic-info call, the attribute response content is a single ContentBean rather
     * than a list, and it is forwarded unchanged, null included.
     */
    @Override
    public void getStationAttributeData(Context context, String url, RequestSiteAttributeData requestSiteAttributeData,
                                        Map<String, String> map, final HSSiteInfoContract.HSRealSiteInfoListener hsRealSiteInfoListener) {
        HSWebManagerImpl.getStationAttributeData(context, url, requestSiteAttributeData, new RequestInterceptListener<ResponseSiteAttributeData>() {
            @Override
            public void onRealSuccess(int code, ResponseSiteAttributeData baseResponse) {
                if (baseResponse != null && baseResponse.getStatusCode().equals(API_COMMON_INF_OK)) {
                    ResponseSiteAttributeData.ContentBean contentBeans = baseResponse.getContent();
                    if (hsRealSiteInfoListener != null) {
                        hsRealSiteInfoListener.getStationAttributeDataSuccess(contentBeans);
                    }
                } else {
                    if (hsRealSiteInfoListener != null) {
                        hsRealSiteInfoListener.getFail(R.string.get_real_site_info_failed);
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (hsRealSiteInfoListener != null) {
                    hsRealSiteInfoListener.getFail(R.string.get_real_site_info_failed);
                }
            }
        }, map);
    }

    /**
     * Reports only the first alarm from the response.
     */
    @Override
    public void getSiteAlarm(Context context, String url, RequestSiteAlarm requestSiteAlarm, Map<String, String> map,
                             final HSSiteInfoContract.HSRealSiteInfoListener hsRealSiteInfoListener) {
        HSWebManagerImpl.getSiteAlarm(context, url, requestSiteAlarm, new RequestInterceptListener<ResponseSiteAlarm>() {
            @Override
            public void onRealSuccess(int code, ResponseSiteAlarm baseResponse) {
                if (baseResponse != null && baseResponse.getStatusCode().equals(API_COMMON_INF_OK)) {
                    List<ResponseSiteAlarm.ContentBean> contentBeans = baseResponse.getContent();
                    // With an OK status and a null or empty list, no listener method is called at
                    // all, so whatever alarm view the listener shows stays as it was.
                    if (contentBeans != null && !contentBeans.isEmpty()) {
                        if (hsRealSiteInfoListener != null) {
                            // get(0) is safe here because the check above has proved the list has
                            // at least one element.
                            hsRealSiteInfoListener.getSiteAlarmSuccess(contentBeans.get(0));
                        }
                    }
                } else {
                    if (hsRealSiteInfoListener != null) {
                        // On failure the listener gets the error first and then hideAlarm, so an
                        // alarm shown earlier is hidden whenever this query fails.
                        hsRealSiteInfoListener.getFail(R.string.get_alarm_site_failed);
                        hsRealSiteInfoListener.hideAlarm();
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (hsRealSiteInfoListener != null) {
                    hsRealSiteInfoListener.getFail(R.string.get_alarm_site_failed);
                    hsRealSiteInfoListener.hideAlarm();
                }
            }
        }, map);
    }

    /**
     * Sends the alarm-removal request. The response content is never read; success depends only on
     * the status code.
     */
    @Override
    public void removeSiteAlarm(Context context, String url, RequestRemoveAlarm requestRemoveAlarm,
                                Map<String, String> map, final HSSiteInfoContract.HSRealSiteInfoListener hsRealSiteInfoListener) {
        HSWebManagerImpl.removeSiteAlarm(context, url, requestRemoveAlarm, new RequestInterceptListener<ResponseRemoveAlarm>() {
            @Override
            public void onRealSuccess(int code, ResponseRemoveAlarm baseResponse) {
                if (baseResponse != null && baseResponse.getStatusCode().equals(API_COMMON_INF_OK)) {
                    if (hsRealSiteInfoListener != null) {
                        // The success method receives a string resource id for the confirmation
                        // message rather than data from the response.
                        hsRealSiteInfoListener.removeSiteAlarmSuccess(R.string.cancel_alarm_success);
                    }
                } else {
                    if (hsRealSiteInfoListener != null) {
                        hsRealSiteInfoListener.getFail(R.string.cancel_alarm_failed);
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (hsRealSiteInfoListener != null) {
                    hsRealSiteInfoListener.getFail(R.string.cancel_alarm_failed);
                }
            }
        }, map);
    }

    /**
     * Fetches video info for a site and forwards the response content unchanged to
     * getSiteVideoInfoSuccess; its failure string is shared by the device and video-play calls
     * below.
     */
    @Override
    public void getSiteVideoInfo(Context context, String url, RequestVideoInfo requestVideoInfo,
                                 Map<String, String> map, final HSSiteInfoContract.HSRealSiteInfoListener hsRealSiteInfoListener) {
        HSWebManagerImpl.getSiteVideoInfo(context, url, requestVideoInfo, new RequestInterceptListener<ResponseVideoInfo>() {
            @Override
            public void onRealSuccess(int code, ResponseVideoInfo baseResponse) {
                if (baseResponse != null && baseResponse.getStatusCode().equals(API_COMMON_INF_OK)) {
                    if (hsRealSiteInfoListener != null) {
                        hsRealSiteInfoListener.getSiteVideoInfoSuccess(baseResponse.getContent());
                    }
                } else {
                    if (hsRealSiteInfoListener != null) {
                        hsRealSiteInfoListener.getFail(R.string.get_site_video_failed);
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (hsRealSiteInfoListener != null) {
                    hsRealSiteInfoListener.getFail(R.string.get_site_video_failed);
                }
            }
        }, map);
    }

    /**
     * Fetches history data for the history listener; a non-OK status and a transport failure both
     * report get_water_level_failed through getFail.
     */
    @Override
    public void getHistory(Context context, String url, RequestHistorySiteInfo requestHistorySiteInfo,
                           Map<String, String> map, final HSSiteInfoContract.HSHistorySiteInfoListener historySiteInfoListener) {
        HSWebManagerImpl.getHistory(context, url, requestHistorySiteInfo, new RequestInterceptListener<ResponseHistorySiteInfo>() {
            @Override
            public void onRealSuccess(int code, ResponseHistorySiteInfo baseResponse) {
                if (baseResponse != null && baseResponse.getStatusCode().equals(API_COMMON_INF_OK)) {
                    if (historySiteInfoListener != null) {
                        historySiteInfoListener.getHistorySiteInfoSuccess(baseResponse.getContent());
                    }
                } else {
                    if (historySiteInfoListener != null) {
                        historySiteInfoListener.getFail(R.string.get_water_level_failed);
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (historySiteInfoListener != null) {
                    historySiteInfoListener.getFail(R.string.get_water_level_failed);
                }
            }
        }, map);
    }

    /**
     * Flow-speed query; unlike getHistory, its failures go to getSpeedFail, so the listener can
     * handle speed errors separately from other history errors.
     */
    @Override
    public void getSpeed(Context context, String url, RequestSpeedSiteInfo requestSpeedSiteInfo,
                         Map<String, String> map, final HSSiteInfoContract.HSHistorySiteInfoListener historySiteInfoListener) {
        HSWebManagerImpl.getSpeed(context, url, requestSpeedSiteInfo, new RequestInterceptListener<ResponseSpeedSiteInfo>() {
            @Override
            public void onRealSuccess(int code, ResponseSpeedSiteInfo baseResponse) {
                if (baseResponse != null && baseResponse.getStatusCode().equals(API_COMMON_INF_OK)) {
                    if (historySiteInfoListener != null) {
                        historySiteInfoListener.getSpeedSiteInfoSuccess(baseResponse.getContent());
                    }
                } else {
                    if (historySiteInfoListener != null) {
                        // Same resource for a null response, a non-OK status and a transport
                        // failure.
                        historySiteInfoListener.getSpeedFail(R.string.get_flow_speed_failed);
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (historySiteInfoListener != null) {
                    historySiteInfoListener.getSpeedFail(R.string.get_flow_speed_failed);
                }
            }
        }, map);
    }

    /**
     * Calls HSWebManagerImpl.getChangeDate and, on an OK status, forwards the content to
     * changeDateSuccess.
     */
    @Override
    public void changeDate(Context context, String url, RequestChangeDate requestChangeDate,
                           Map<String, String> map, final HSSiteInfoContract.HSHistorySiteInfoListener historySiteInfoListener) {
        HSWebManagerImpl.getChangeDate(context, url, requestChangeDate, new RequestInterceptListener<ResponseChangeDate>() {
            @Override
            public void onRealSuccess(int code, ResponseChangeDate baseResponse) {
                // A null response and a non-null response with a non-OK status both get a
                // failure through getSpeedFail.
                if (baseResponse == null) {
                    if (historySiteInfoListener != null) {
                        historySiteInfoListener.getSpeedFail(R.string.get_history_site_info_failed);
                    }
                    // The return keeps the status check below from calling getStatusCode on a null
                    // response.
                    return;
                }
                if (!baseResponse.getStatusCode().equals(API_COMMON_INF_OK)) {
                    if (historySiteInfoListener != null) {
                        historySiteInfoListener.getSpeedFail(R.string.get_history_site_info_failed);
                    }
                } else {
                    if (historySiteInfoListener != null) {
                        // Reached only for a non-null response whose status equals
                        // API_COMMON_INF_OK.
                        historySiteInfoListener.changeDateSuccess(baseResponse.getContent());
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable e) {

                // Transport failures use the same getSpeedFail message as the two failure paths in
                // onRealSuccess.
                if (historySiteInfoListener != null) {
                    historySiteInfoListener.getSpeedFail(R.string.get_history_site_info_failed);
                }
            }
        }, map);
    }

    /**
     * Takes the station code as a plain string instead of a request bean and passes it directly to
     * HSWebManagerImpl.getRiverFlood.
     */
    @Override
    public void getRiverFlood(Context context, String url, String stcd,
                              Map<String, String> param, final HSSiteInfoContract.HSHistorySiteInfoListener historySiteInfoListener) {
        HSWebManagerImpl.getRiverFlood(context, url, stcd, new RequestInterceptListener<ResponseRiverFlood>() {
            @Override
            public void onRealSuccess(int code, ResponseRiverFlood responseRiverFlood) {
                if (responseRiverFlood != null && responseRiverFlood.getStatusCode().equals(API_COMMON_INF_OK)) {
                    if (historySiteInfoListener != null) {
                        historySiteInfoListener.getRiverFloodSuccess(responseRiverFlood.getContent());
                    }
                } else {
                    if (historySiteInfoListener != null) {
                        // River-flood failures also go through getSpeedFail, with their own string
                        // resource.
                        historySiteInfoListener.getSpeedFail(R.string.get_river_flood_fail);
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (historySiteInfoListener != null) {
                    historySiteInfoListener.getSpeedFail(R.string.get_river_flood_fail);
                }
            }
        }, param);
    }

    /**
     * Requests the devices of one or more stations for the real-time listener.
     */
    @Override
    public void getStationDev(Context context, String url, RequestStationDev requestStationDev, Map<String, String> map, final HSSiteInfoContract.HSRealSiteInfoListener hsAlarmListListener) {
        // When the url is null or empty, or the context is null, the method returns without
        // sending a request or calling the listener.
        if (!TextUtils.isEmpty(url) && context != null) {
            // Serialises the station codes into JSON array text for the request body; two string
            // codes s1 and s2 become ["s1","s2"], and an empty list becomes [].
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < requestStationDev.getStcds().size(); i++) {
                jsonArray.put(requestStationDev.getStcds().get(i));
            }
            HSWebManagerImpl.getStationDevList(context, url, jsonArray.toString(), new RequestInterceptListener<ResponseStationDev>() {
                @Override
                public void onRealSuccess(int code, ResponseStationDev responseStationDev) {
                    if (responseStationDev != null && responseStationDev.getStatusCode().equals(API_COMMON_INF_OK)) {
                        List<ResponseStationDev.ContentBean> contentBeans = responseStationDev.getContent();
                        // An OK status with a null or empty device list counts as a failure here,
                        // unlike getSiteAlarm, which stays silent in that case.
                        if (contentBeans == null || contentBeans.size() == 0) {
                            if (hsAlarmListListener != null) {
                                // Device failures reuse the get_site_video_failed resource through
                                // the dedicated getStationDevFail method.
                                hsAlarmListListener.getStationDevFail(R.string.get_site_video_failed);
                            }
                            return;
                        }
                        if (hsAlarmListListener != null) {
                            hsAlarmListListener.getStationDevSuccess(contentBeans);
                        }
                    } else {
                        if (hsAlarmListListener != null) {
                            hsAlarmListListener.getStationDevFail(R.string.get_site_video_failed);
                        }
                    }
                }

                @Override
                public void onRealFailure(Throwable e) {
                    if (hsAlarmListListener != null) {
                        hsAlarmListListener.getStationDevFail(R.string.get_site_video_failed);
                    }
                }
            }, map);
        }
    }

    /**
     * Asks for playback info for one device. The contentBean argument is not sent; it is returned
     * to the listener alongside the play info so the listener can match the result to its device.
     */
    @Override
    public void getVideoPlay(Context context, final ResponseStationDev.ContentBean contentBean, String url,
                             RequestVideoPlay requestVideoPlay, Map<String, String> map, final HSSiteInfoContract.HSRealSiteInfoListener hsAlarmListListener) {

        // As in getStationDev, an empty url or null context skips the request and the listener
        // without any callback.
        if (!TextUtils.isEmpty(url) && context != null) {
            HSWebManagerImpl.getVideoPlay(context, url, requestVideoPlay, new RequestInterceptListener<ResponseVideoPlay>() {
                @Override
                public void onRealSuccess(int code, ResponseVideoPlay responseVideoPlay) {
                    if (responseVideoPlay != null && responseVideoPlay.getStatusCode().equals(API_COMMON_INF_OK)) {
                        ResponseVideoPlay.ContentBean contentBean1 = responseVideoPlay.getContent();

                        // An OK status with null content is reported as a failure, so
                        // getVideoPlaySuccess always receives non-null play info.
                        if (contentBean1 == null) {
                            if (hsAlarmListListener != null) {
                                hsAlarmListListener.getVideoPlayFail(R.string.get_site_video_failed);
                            }
                        } else {
                            if (hsAlarmListListener != null) {
                                hsAlarmListListener.getVideoPlaySuccess(contentBean, contentBean1);
                            }
                        }
                    } else {
                        if (hsAlarmListListener != null) {
                            hsAlarmListListener.getVideoPlayFail(R.string.get_site_video_failed);
                        }
                    }
                }

                @Override
                public void onRealFailure(Throwable e) {
                    if (hsAlarmListListener != null) {
                        hsAlarmListListener.getVideoPlayFail(R.string.get_site_video_failed);
                    }
                }
            }, map);
        }
    }

    /**
     * Rainfall query for the history listener; on an OK status the content goes to
     * getRainFallSuccess.
     */
    @Override
    public void getRainFall(Context context, String url, RequestRainFallInfo rainFallInfo,
                            Map<String, String> map, final HSSiteInfoContract.HSHistorySiteInfoListener historySiteInfoListener) {
        HSWebManagerImpl.getRainFall(context, url, rainFallInfo, new RequestInterceptListener<ResponseRainFallInfo>() {
            @Override
            public void onRealSuccess(int code, ResponseRainFallInfo baseResponse) {
                // As in changeDate, a null response, a non-OK status and a transport failure all
                // reach getSpeedFail.
                if (baseResponse == null) {
                    if (historySiteInfoListener != null) {
                        historySiteInfoListener.getSpeedFail(R.string.get_history_site_info_failed);
                    }
                    // Needed for the same reason as in changeDate: the status check below would
                    // otherwise dereference null.
                    return;
                }
                if (!baseResponse.getStatusCode().equals(API_COMMON_INF_OK)) {
                    if (historySiteInfoListener != null) {
                        historySiteInfoListener.getSpeedFail(R.string.get_history_site_info_failed);
                    }
                } else {
                    if (historySiteInfoListener != null) {
                        historySiteInfoListener.getRainFallSuccess(baseResponse.getContent());
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (historySiteInfoListener != null) {
                    historySiteInfoListener.getSpeedFail(R.string.get_history_site_info_failed);
                }
            }
        }, map);
    }

    /**
     * Uses RequestSateListener with onSuccess and onFailure instead of the intercepting listener,
     * and reports failures as strings rather than resource ids.
     */
    @Override
    public void getListStationDevs(Context context, String url, RequestListStationDevsInfo requestListStationInfo, Map<String, String> map,
                                   final HSSiteInfoContract.HSStationDevsListListener listener) {
        // The listener is not null-checked anywhere here, so the caller must supply one.
        HSWebManagerImpl.getListStationDevs(context, url, requestListStationInfo, new RequestSateListener<ResponseListStationDevsInfo>() {

            @Override
            public void onSuccess(int i, ResponseListStationDevsInfo responseListStationInfo) {
                // A null response, a non-OK status and null content each end in getFail with an
                // empty string, so only a transport failure carries a message.
                if (responseListStationInfo == null) {
                    listener.getFail("");
                    return;
                }
                // TextUtils.equals compares safely when either status code is null; a null status
                // is simply not equal to the OK code.
                if (!TextUtils.equals(responseListStationInfo.getStatusCode(), API_COMMON_INF_OK)) {
                    listener.getFail("");

                    return;
                }

                // A non-null but empty content list passes this check and reaches
                // getStationDevsListSuccess.
                if (responseListStationInfo.getContent() == null) {
                    listener.getFail("");

                    return;
                }
                listener.getStationDevsListSuccess(responseListStationInfo.getContent());
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The throwable's message is forwarded as is, so a Throwable created without a
                // message passes null to getFail.
                listener.getFail(throwable.getMessage());
            }
        }, map);
    }

    /**
     * Pass-through for evaporation history: it needs no Context because it uses Utils.getApp(),
     * and the caller's callback receives the response directly.
     */
    @Override
    public void getWaterEvaporationHistoryData(String url, Map<String, Object> param,
                                               Map<String, String> header, RequestSateListener<WaterEvaporationResponse> callBack) {
        // With no callback there is nobody to tell, so the method only logs and returns.
        if (callBack == null) {
            BCLLog.e(TAG, "获取蒸发量数据失败.....................callback == null");
            return;
        }
        // An empty url or a missing param or header map fails at once through the callback with a
        // bare Throwable whose message is null; for example, url "" never reaches
        // HSWebManagerImpl.
        if (StringUtils.isEmpty(url) || param == null || header == null) {
            BCLLog.e(TAG, "获取蒸发量数据失败.....................StringUtils.isEmpty(url) || param == null || header == null");
            callBack.onFailure(new Throwable());
            return;
        }
        // The param map has Object values, and the header map is passed after the callback,
        // matching HSWebManagerImpl's argument order.
        HSWebManagerImpl.getWaterEvaporationHistoryData(Utils.getApp(), url, param, callBack, header);
    }

    /**
     * Only the url is checked here; params may be null and is passed on unchanged.
     */
    @Override
    public void getPlatformVersion(String url, Map<String, String> params, RequestSateListener<ResponsePlatInfoVersion> cllBack) {
        if (cllBack == null) {
            BCLLog.e(TAG, "获取平台版本失败.....cllBack == null");
            return;
        }
        if (StringUtils.isEmpty(url)) {
            BCLLog.e(TAG, "获取平台版本失败.....StringUtils.isEmpty(url)");
            // An empty or null url fails through the callback immediately, just as in the other
            // pass-through methods.
            cllBack.onFailure(new Throwable());
            return;
        }
        // Here the params map is passed after the callback, so the order differs from the
        // water-quality calls, which pass param before the callback.
        HSWebManagerImpl.getPlatFormVersion(Utils.getApp(), url, cllBack, params);
    }

    /**
     * Real-time water-quality pass-through; unlike the evaporation call, its param map has String
     * values, and it calls HSWebManagerImpl.getWaterAllElementRealtimeData.
     */
    @Override
    public void getRealtimeWaterQualityData(String url, Map<String, String> param,
                                            Map<String, String> header, RequestSateListener<RealtimeWaterInfoResponse> callBack) {
        if (callBack == null) {
            BCLLog.e(TAG, "获取实时水质情况数据失败............callback == null");
            return;
        }
        // As in the evaporation call, any missing argument ends in callBack.onFailure with a
        // Throwable that has no message.
        if (StringUtils.isEmpty(url) || param == null || header == null) {
            BCLLog.e(TAG, "获取实时水质情况数据失败............StringUtils.isEmpty(url) || params == null || header == null");
            callBack.onFailure(new Throwable());
            return;
        }
        HSWebManagerImpl.getWaterAllElementRealtimeData(Utils.getApp(), url, param, callBack, header);
    }

    /**
     * Fetches the water-quality element list; the argument checks match the other pass-through
     * methods, with plural names for the maps.
     */
    @Override
    public void getWaterElements(String url, Map<String, Object> params, Map<String, String> headers,
                                 RequestSateListener<ResponseWaterElement> callBack) {
        if (callBack == null) {
            BCLLog.e(TAG, "获取水质数据失败............callback == null");
            return;
        }
        if (StringUtils.isEmpty(url) || params == null || headers == null) {
            BCLLog.e(TAG, "获取水质数据失败............StringUtils.isEmpty(url) || params == null || header == null");
            callBack.onFailure(new Throwable());
            return;
        }
        HSWebManagerImpl.getWaterElements(Utils.getApp(), url, params, callBack, headers);
    }

    /**
     * Fetches history values for water-quality elements; params is an Object-valued map, passed
     * before the callback with the header map last.
     */
    @Override
    public void getWaterElementHistoryData(String url, Map<String, Object> param, Map<String, String> header,
                                           RequestSateListener<ResponseWaterElementDataInfo> callBack) {
        if (callBack == null) {
            BCLLog.e(TAG, "获取水质元素历史数据失败............callback == null");
            return;
        }
        if (StringUtils.isEmpty(url) || param == null || header == null) {
            BCLLog.e(TAG, "获取水质元素历史数据失败............StringUtils.isEmpty(url) || params == null || header == null");
            callBack.onFailure(new Throwable());
            return;
        }
        HSWebManagerImpl.getWaterElementHistoryData(Utils.getApp(), url, param, callBack, header);
    }

    /**
     * Picture query for the history-picture listener.
     */
    @Override
    public void queryPicture(Context context, String url, RequestListPicture requestListPictureInfo,
                             Map<String, String> map, final HSSiteInfoContract.HSHistoryPictureListener hsHistoryPictureListener) {
        // This early return means the callbacks below never see a null listener, so they call it
        // without further checks; a null context or listener only logs, and no request is made.
        if (hsHistoryPictureListener == null || context == null) {
            BCLLog.e("queryPicture--hsHistoryPictureListener == null || context == null");
            return;
        }

        HSWebManagerImpl.queryPicture(context, url, requestListPictureInfo, new RequestInterceptListener<ResponseListPicture>() {
            @Override
            public void onRealSuccess(int code, ResponseListPicture responseListPictureInfo) {
                if (responseListPictureInfo == null) {
                    // Failures carry a message already resolved through StringUtils.getString
                    // rather than a resource id, and every failure path uses the same text.
                    hsHistoryPictureListener.queryPictureFail(StringUtils.getString(R.string.wheelview_filemanage_time_error));

                    return;
                }
                if (!TextUtils.equals(responseListPictureInfo.getStatusCode(), API_COMMON_INF_OK)) {
                    hsHistoryPictureListener.queryPictureFail(StringUtils.getString(R.string.wheelview_filemanage_time_error));
                    return;
                }

                // Content is forwarded even when null or empty, unlike getDictValuesByType, which
                // also rejects null content.
                hsHistoryPictureListener.queryPictureSuccess(responseListPictureInfo.getContent());
            }

            @Override
            public void onRealFailure(Throwable e) {
                hsHistoryPictureListener.queryPictureFail(StringUtils.getString(R.string.wheelview_filemanage_time_error));

            }
        }, map);
    }

    /**
     * Dictionary lookup by type, reported through the same history-picture listener as
     * queryPicture and with the same guard on a null listener or context.
     */
    @Override
    public void getDictValuesByType(Context context, String url, RequestDictValuesByType requestDictValuesByType,
                                    Map<String, String> map, final HSSiteInfoContract.HSHistoryPictureListener hsHistoryPictureListener) {

        if (hsHistoryPictureListener == null || context == null) {
            BCLLog.e("getDictValuesByType--hsHistoryPictureListener == null || context == null");

            return;
        }

        HSWebManagerImpl.getDictValuesByType(context, url, requestDictValuesByType, new RequestInterceptListener<ResponseDictValuesByType>() {
            @Override
            public void onRealSuccess(int code, ResponseDictValuesByType responseDictValuesByTypeInfo) {
                if (responseDictValuesByTypeInfo == null) {
                    hsHistoryPictureListener.getDictValuesByTypeFail(StringUtils.getString(R.string.wheelview_filemanage_time_error));

                    return;
                }
                if (!TextUtils.equals(responseDictValuesByTypeInfo.getStatusCode(), API_COMMON_INF_OK)) {
                    hsHistoryPictureListener.getDictValuesByTypeFail(StringUtils.getString(R.string.wheelview_filemanage_time_error));
                    return;
                }

                // A third failure path: an OK status whose content is null still counts as a
                // failure, so the success method never receives null.
                if (responseDictValuesByTypeInfo.getContent() == null) {
                    hsHistoryPictureListener.getDictValuesByTypeFail(StringUtils.getString(R.string.wheelview_filemanage_time_error));

                    return;
                }

                hsHistoryPictureListener.getDictValuesByTypeSuccess(responseDictValuesByTypeInfo.getContent());
            }

            @Override
            public void onRealFailure(Throwable e) {
                // Concatenating with an empty string makes a null message log as the text null
                // instead of passing null to the logger.
                BCLLog.e("" + e.getMessage());

                hsHistoryPictureListener.getDictValuesByTypeFail(StringUtils.getString(R.string.wheelview_filemanage_time_error));

            }
        }, map);
    }

    /**
     * Builds the same JSON station-code body as getStationDev but reports to the history-picture
     * listener and reshapes each device into a NewStationDevs.
     */
    @Override
    public void getStationDevs(Context context, String url, RequestStationDev requestStationDev, Map<String, String> map, final HSSiteInfoContract.HSHistoryPictureListener hsHistoryPictureListener) {

        // This guard also covers a null listener and an empty url, logging and returning before
        // any request is built.
        if (TextUtils.isEmpty(url) || context == null || hsHistoryPictureListener == null) {
            BCLLog.e("getStationDevs--TextUtils.isEmpty(url) || context == null || hsHistoryPictureListener == null");

            return;
        }

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < requestStationDev.getStcds().size(); i++) {
            jsonArray.put(requestStationDev.getStcds().get(i));
        }
        HSWebManagerImpl.getStationDevList(context, url, jsonArray.toString(), new RequestInterceptListener<ResponseStationDev>() {
            @Override
            public void onRealSuccess(int code, ResponseStationDev responseStationDev) {
                if (responseStationDev != null && responseStationDev.getStatusCode().equals(API_COMMON_INF_OK)) {
                    List<ResponseStationDev.ContentBean> contentBeans = responseStationDev.getContent();
                    // As in getStationDev, an OK status with no devices is reported as a failure
                    // rather than as an empty success.
                    if (contentBeans == null || contentBeans.size() == 0) {
                        if (hsHistoryPictureListener != null) {
                            hsHistoryPictureListener.getStationDevsFail(StringUtils.getString(R.string.wheelview_filemanage_time_error));
                        }
                        return;
                    }
                    // Copies caption, type, id, device id, status and station code from each
                    // content bean into a new NewStationDevs, keeping size and order; three beans
                    // yield a three-element list in the same order.
                    List<NewStationDevs> newStationDevsList = new ArrayList<>();
                    for (int i = 0; i < contentBeans.size(); i++) {
                        NewStationDevs newStationDevs = new NewStationDevs();
                        newStationDevs.setDevCaption(contentBeans.get(i).getDevCaption());
                        newStationDevs.setDevType(contentBeans.get(i).getDevType());
                        newStationDevs.setId(contentBeans.get(i).getId());
                        newStationDevs.setDevId(contentBeans.get(i).getDevId());
                        newStationDevs.setDevStatus(contentBeans.get(i).getDevStatus());
                        newStationDevs.setStcd(contentBeans.get(i).getStcd());
                        newStationDevsList.add(newStationDevs);
                    }
                    if (hsHistoryPictureListener != null) {
                        hsHistoryPictureListener.getStationDevsSuccess(newStationDevsList);
                    }
                } else {
                    if (hsHistoryPictureListener != null) {
                        hsHistoryPictureListener.getStationDevsFail(StringUtils.getString(R.string.wheelview_filemanage_time_error));
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (hsHistoryPictureListener != null) {
                    hsHistoryPictureListener.getStationDevsFail(StringUtils.getString(R.string.wheelview_filemanage_time_error));
                }
            }
        }, map);
    }

    /**
     * Fetches the alarm list for a site. An OK status with no alarms is reported through getFail,
     * the same as a non-OK status and a transport failure.
     */
    @Override
    public void getSiteAlarmList(Context context, String url, RequestSiteAlarmList requestSiteAlarmList,
                                 Map<String, String> map, final HSSiteInfoContract.HSRealSiteInfoListener hsRealSiteInfoListener) {
        HSWebManagerImpl.getSiteAlarmList(context, url, requestSiteAlarmList, new RequestInterceptListener<AlarmListResponseBean>() {
            @Override
            public void onRealSuccess(int code, AlarmListResponseBean baseResponse) {
                if (baseResponse != null && baseResponse.getStatusCode().equals(API_COMMON_INF_OK)) {
                    List<AlarmListResponseBean.ContentBean> contentBeans = baseResponse.getContent();
                    if (contentBeans == null || contentBeans.size() == 0) {
                        if (hsRealSiteInfoListener != null) {
                            hsRealSiteInfoListener.getFail(R.string.alarm_get_fail_worn);
                        }
                        return;
                    }
                    if (hsRealSiteInfoListener != null) {
                        // Reached only with a non-empty list, so the listener always receives at
                        // least one alarm here.
                        hsRealSiteInfoListener.getSiteAlarmListSuccess(contentBeans);
                    }
                } else {
                    if (hsRealSiteInfoListener != null) {
                        hsRealSiteInfoListener.getFail(R.string.alarm_get_fail_worn);
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (hsRealSiteInfoListener != null) {
                    hsRealSiteInfoListener.getFail(R.string.alarm_get_fail_worn);
                }
            }
        }, map);
    }

    /**
     * Overload of queryPicture for the real-time listener; the flow and failure text are the same
     * as in the history-picture version.
     */
    @Override
    public void queryPicture(Context context, String url, RequestListPicture requestListPictureInfo,
                             Map<String, String> map, final HSSiteInfoContract.HSRealSiteInfoListener hsRealSiteInfoListener) {
        // As in the other overload, the early return lets the callbacks call the listener without
        // checking it for null.
        if (hsRealSiteInfoListener == null || context == null) {
            BCLLog.e("queryPicture--hsRealSiteInfoListener == null || context == null");
            return;
        }

        HSWebManagerImpl.queryPicture(context, url, requestListPictureInfo, new RequestInterceptListener<ResponseListPicture>() {
            @Override
            public void onRealSuccess(int code, ResponseListPicture responseListPictureInfo) {
                if (responseListPictureInfo == null) {
                    hsRealSiteInfoListener.queryPictureFail(StringUtils.getString(R.string.wheelview_filemanage_time_error));

                    return;
                }
                if (!TextUtils.equals(responseListPictureInfo.getStatusCode(), API_COMMON_INF_OK)) {
                    hsRealSiteInfoListener.queryPictureFail(StringUtils.getString(R.string.wheelview_filemanage_time_error));
                    return;
                }

                // Null or empty content still counts as success here; only the response and its
                // status are checked.
                hsRealSiteInfoListener.queryPictureSuccess(responseListPictureInfo.getContent());
            }

            @Override
            public void onRealFailure(Throwable e) {
                hsRealSiteInfoListener.queryPictureFail(StringUtils.getString(R.string.wheelview_filemanage_time_error));

            }
        }, map);
    }

    /**
     * Hands the context to HttpUtil.cancel after logging; a null context is ignored, with no log
     * and no call.
     */
    @Override
    public void cancel(Context context) {
        if (context != null) {
            BCLLog.e(TAG, "开始取消网络请求.......................................");
            HttpUtil.cancel(context);
        }
    }

    /**
     * Pass-through for yesterday's extended data, with the same callback and argument checks as
     * the evaporation call but a String-valued map.
     */
    @Override
    public void getYesterdayExtendsData(String url, Map<String, String> map, Map<String, String> header, RequestSateListener<YesterdatExtendsInfoResponse> callBack) {
        if (callBack == null) {
            BCLLog.e(TAG, "获取昨日蒸发量数据失败............callback == null");
            return;
        }
        if (StringUtils.isEmpty(url) || map == null || header == null) {
            BCLLog.e(TAG, "获取昨日蒸发量数据失败............StringUtils.isEmpty(url) || params == null || header == null");
            // A missing url, map or header fails through the callback with a messageless
            // Throwable, and the request is not sent.
            callBack.onFailure(new Throwable());
            return;
        }
        // The map is passed before the callback and the header map after it, matching the
        // water-quality calls.
        HSWebManagerImpl.getYesterdayExtendsData(Utils.getApp(), url, map, callBack, header);
    }
}
