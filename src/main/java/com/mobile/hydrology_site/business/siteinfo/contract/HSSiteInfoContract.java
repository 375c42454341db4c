/*
 * Declares the MVP contract for the site-information screens as one interface holding nested
 * model, presenter, view and listener interfaces. Each model method returns void and reports its
 * outcome through a listener argument. Most take a Context, the user id, a request bean and a
 * base-URL map. The real-time, history and picture flows each get their own presenter, view and
 * listener, and the single model interface accepts listeners of all three kinds. The last six
 * model methods use a different shape: an explicit url, params and headers, with a generic
 * RequestSateListener typed to the response bean.
 */
package com.mobile.hydrology_site.business.siteinfo.contract;

import android.content.Context;

import com.mobile.hydrology_common.bean.PT_DeviceDetails;
import com.mobile.hydrology_common.bean.WaterSite;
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
import com.mobile.hydrology_site.bean.ResponseRiverFlood;
import com.mobile.hydrology_site.bean.ResponseSiteAlarm;
import com.mobile.hydrology_site.bean.ResponseSiteAttributeData;
import com.mobile.hydrology_site.bean.ResponseSiteBasicInfo;
import com.mobile.hydrology_site.bean.ResponseSiteSectionDataInfo;
import com.mobile.hydrology_site.bean.ResponseSiteType;
import com.mobile.hydrology_site.bean.ResponseSpeedSiteInfo;
import com.mobile.hydrology_site.bean.ResponseStationDev;
import com.mobile.hydrology_site.bean.ResponseVideoInfo;
import com.mobile.hydrology_site.bean.ResponseVideoPlay;
import com.mobile.hydrology_site.bean.ResponseWaterElement;
import com.mobile.hydrology_site.bean.ResponseWaterElementDataInfo;
import com.mobile.hydrology_site.bean.WaterElement;
import com.mobile.hydrology_site.bean.WaterEvaporation;
import com.mobile.hydrology_site.bean.WaterEvaporationResponse;
import com.mobile.hydrology_site.bean.WaterLevel;
import com.mobile.hydrology_site.bean.YesterdatExtendsInfoResponse;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;
import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;

import java.util.List;
import java.util.Map;

/**
 * 站点信息列表契约层，包括活跃站点信息列表契约、历史站点信息列表契约、历史图片信息列表契约
 *
 */

public interface HSSiteInfoContract {
    /**
     * One model serves every site screen, and the type of the listener argument decides which
     * screen's callbacks receive the outcome. queryPicture and getStationBasicInfo are overloaded
     * only by listener type, so Java picks the overload at compile time from the argument's
     * declared type. An argument whose static type implements both listener interfaces makes the
     * call ambiguous and will not compile without a cast.
     */
    interface HSSiteInfoModel {
        /**
         * 获取站点最新的水文信息
         *
         * @param context
         * @param userId
         * @param requestSiteSectionData
         * @param baseUrl
         * @param listener
         */
        void getSiteSensorRealTimeDataById(Context context, String userId, RequestSiteSensorInfo requestSiteSectionData, Map<String, String> baseUrl, HSSiteSensorListener listener);

        /**
         * 根据站点首图查询现场图片信息列表
         *
         * @param context
         * @param userId
         * @param requestListPicture
         * @param baseUrl
         * @param listener
         */
        void queryPicture(Context context, String userId, RequestListPicture requestListPicture, Map<String, String> baseUrl, HSRealSiteInfoListener listener);

        /**
         * 根据站点首图查询现场图片信息列表
         *
         * @param context
         * @param userId
         * @param requestListPicture
         * @param baseUrl
         * @param listener
         */
        void queryPicture(Context context, String userId, RequestListPicture requestListPicture, Map<String, String> baseUrl, HSHistoryPictureListener listener);

        /**
         * 查询站点视频信息
         *
         * @param context
         * @param userId
         * @param requestVideoInfo
         * @param baseUrl
         * @param listener
         */
        void getSiteVideoInfo(Context context, String userId, RequestVideoInfo requestVideoInfo, Map<String, String> baseUrl, HSRealSiteInfoListener listener);

        /**
         * 取消请求
         *
         * @param context
         */
        void cancel(Context context);

        /**
         * 获取视频播放串
         *
         * @param context
         * @param info
         * @param userId
         * @param requestVideoPlay
         * @param baseUrl
         * @param listener
         */
        void getVideoPlay(Context context, ResponseStationDev.ContentBean info, String userId, RequestVideoPlay requestVideoPlay, Map<String, String> baseUrl, HSRealSiteInfoListener listener);

        /**
         * 获取站点设备信息
         *
         * @param context
         * @param userId
         * @param requestStationDev
         * @param baseUrl
         * @param listener
         */
        void getStationDev(Context context, String userId, RequestStationDev requestStationDev, Map<String, String> baseUrl, HSRealSiteInfoListener listener);

        /**
         * 站点属性数据
         *
         * @param context
         * @param userId
         * @param requestSiteAttributeData
         * @param baseUrl
         * @param listener
         */
        void getStationAttributeData(Context context, String userId, RequestSiteAttributeData requestSiteAttributeData, Map<String, String> baseUrl, HSRealSiteInfoListener listener);

        /**
         * 站点基本信息
         *
         * @param context
         * @param userId
         * @param requestSiteBasicInfo
         * @param baseUrl
         * @param listener
         */
        void getStationBasicInfo(Context context, String userId, RequestSiteBasicInfo requestSiteBasicInfo, Map<String, String> baseUrl, HSHistorySiteInfoListener listener);

        /**
         * 站点警戒线信息
         *
         * @param context
         * @param userId
         * @param requestSiteBasicInfo
         * @param baseUrl
         * @param listener
         */
        void getStationBasicInfo(Context context, String userId, RequestSiteBasicInfo requestSiteBasicInfo, Map<String, String> baseUrl, HSRealSiteInfoListener listener);
        /**
         * Unlike its neighbours, this call reports to HSStationDevsListListener, whose failure
         * callback carries a String message rather than an int.
         */
        void getListStationDevs(Context context, String userId, RequestListStationDevsInfo requestListStationDevsInfo, Map<String, String> baseUrl, HSStationDevsListListener listener);

        /**
         * 站点告警信息
         *
         * @param context
         * @param userId
         * @param requestSiteAlarm
         * @param baseUrl
         * @param listener
         */
        void getSiteAlarm(Context context, String userId, RequestSiteAlarm requestSiteAlarm, Map<String, String> baseUrl, HSRealSiteInfoListener listener);

        /**
         * 站点告警列表
         *
         * @param context
         * @param userId
         * @param requestSiteAlarmList
         * @param baseUrl
         * @param listener
         */
        void getSiteAlarmList(Context context, String userId, RequestSiteAlarmList requestSiteAlarmList, Map<String, String> baseUrl, HSRealSiteInfoListener listener);

        /**
         * 移除告警
         *
         * @param context
         * @param userId
         * @param requestRemoveAlarm
         * @param baseUrl
         * @param listener
         */
        void removeSiteAlarm(Context context, String userId, RequestRemoveAlarm requestRemoveAlarm, Map<String, String> baseUrl, HSRealSiteInfoListener listener);

        /**
         * 历史站点信息查询
         *
         * @param context
         * @param userId
         * @param requestHistorySiteInfo
         * @param baseUrl
         * @param listener
         */
        void getHistory(Context context, String userId, RequestHistorySiteInfo requestHistorySiteInfo, Map<String, String> baseUrl, HSHistorySiteInfoListener listener);

        /**
         * 雨量过程折线图
         *
         * @param context
         * @param userId
         * @param requestRainFallInfo
         * @param baseUrl
         * @param listener
         */
        void getRainFall(Context context, String userId, RequestRainFallInfo requestRainFallInfo, Map<String, String> baseUrl, HSHistorySiteInfoListener listener);

        /**
         * 水位过程折线图
         *
         * @param context
         * @param userId
         * @param elementCode
         * @param baseUrl
         * @param listener
         */
        void getRiverFlood(Context context, String userId, String elementCode, Map<String, String> baseUrl, HSHistorySiteInfoListener listener);

        /**
         * 切换日期
         *
         * @param context
         * @param userId
         * @param requestChangeDate
         * @param baseUrl
         * @param listener
         */
        void changeDate(Context context, String userId, RequestChangeDate requestChangeDate, Map<String, String> baseUrl, HSHistorySiteInfoListener listener);

        /**
         * 流速流量折线图
         *
         * @param context
         * @param userId
         * @param requestSpeedSiteInfo
         * @param baseUrl
         * @param listener
         */
        void getSpeed(Context context, String userId, RequestSpeedSiteInfo requestSpeedSiteInfo, Map<String, String> baseUrl, HSHistorySiteInfoListener listener);

        /**
         * 获取字典值
         *
         * @param context
         * @param userId
         * @param requestDictValuesByType
         * @param baseUrl
         * @param listener
         */
        void getDictValuesByType(Context context, String userId, RequestDictValuesByType requestDictValuesByType, Map<String, String> baseUrl, HSHistoryPictureListener listener);

        /**
         * 获取站点设备列表
         *
         * @param context
         * @param userId
         * @param requestStationDev
         * @param baseUrl
         * @param listener
         */
        void getStationDevs(Context context, String userId, RequestStationDev requestStationDev, Map<String, String> baseUrl, HSHistoryPictureListener listener);

        /**
         * 实时监测水质
         * @param url
         * @param headers
         */
        void getRealtimeWaterQualityData(String url,Map<String,String> params, Map<String, String> headers,RequestSateListener<RealtimeWaterInfoResponse> listener);


        /**
         * 实时的平台版本号
         * @param url
         * @param headers
         * @param listener
         */
        void getPlatformVersion(String url,Map<String,String> headers,RequestSateListener<ResponsePlatInfoVersion> listener);


        /**
         * Delivers a YesterdatExtendsInfoResponse to the generic listener, the same type
         * HSRealSiteInfoView.setEvaporationData accepts. Its params map is String-to-String,
         * whereas the water-element and evaporation queries below take String-to-Object params.
         */
        void getYesterdayExtendsData(String url,Map<String,String> params,Map<String, String> headers,RequestSateListener<YesterdatExtendsInfoResponse> listener);



        /**
         * Params are typed Map<String, Object>, so callers can put non-string values in directly;
         * the result arrives as a ResponseWaterElement through RequestSateListener.
         */
        void getWaterElements(String url,Map<String,Object> params, Map<String, String> headers,RequestSateListener<ResponseWaterElement> listener);

        /**
         * Uses the same url, params and headers shape as getWaterElements. The ElementDataInfo
         * entries inside the ResponseWaterElementDataInfo it yields are the list element type
         * HSHistorySiteInfoView.showElementDataChart takes.
         */
        void getWaterElementHistoryData(String url,Map<String,Object> params, Map<String, String> headers, RequestSateListener<ResponseWaterElementDataInfo> listener);


        /**
         * 检测蒸发 历史数据
         * @param url
         * @param headers
         */
        void getWaterEvaporationHistoryData(String url,Map<String,Object> params,Map<String, String> headers,RequestSateListener<WaterEvaporationResponse> listener);

    }

    /**
     * Adds nothing to IBasePresenter, so an implementation is bound only by the base contract.
     */
    interface HSSiteInfoPresenter extends IBasePresenter {
    }

    /**
     * Presenter for the real-time screen, with three entry points beyond the base lifecycle. Two
     * of them take no arguments, so their inputs must come from state the implementation already
     * holds.
     */
    interface HSRealSiteInfoPresenter extends IBasePresenter {
        /**
         * Receives a WaterLevel handed in by the caller instead of requesting one through the
         * model.
         */
        void getMqWaterLevelData(WaterLevel waterLevel);

        void getYesterdayExtendsData();

        void getWaterRealtimeQuality();
    }

    /**
     * The history presenter exposes only this one call beyond IBasePresenter; the other history
     * queries have no presenter entry point in this contract.
     */
    interface HSHistorySiteInfoPresenter extends IBasePresenter {
        void getSiteBasicInfo();
    }



    /**
     * Empty beyond IBasePresenter, like HSSiteInfoPresenter.
     */
    interface HSPictureInfoPresenter extends IBasePresenter{

    }

    /**
     * Minimal view with progress and toast only. Unlike HSRealSiteInfoView, it has no String toast
     * overload, so every message must be given as a string resource id.
     */
    interface HSSiteInfoView extends IBaseView {
        void showProgressBar();

        void hideProgressBar();

        /**
         * 根据字符串Id获取弹框
         *
         * @param id strings 资源文件中文字id
         */
        void showToast(int id);
    }

    /**
     * View for the real-time screen. Its toast is overloaded for a resource id (int) or literal
     * text (String), so the argument's type selects which one runs.
     */
    interface HSRealSiteInfoView extends IBaseView {
        void showProgressBar();

        void hideProgressBar();

        /**
         * Takes a list of ResponseSiteSectionDataInfo.ContentBean, the same element type
         * HSSiteSensorListener.getSiteSensorSuccess delivers, so sensor results need no conversion
         * to reach this view.
         */
        void setWaterRainStatus(List<ResponseSiteSectionDataInfo.ContentBean> records);

        void refreshRealData(WaterSite siteInfo, List<ResponseSiteSectionDataInfo.ContentBean> waterHydrologyDataInfos);

        void showHistoryPicture(List<ResponseListPicture.ContentBean> datas);

        /**
         * Takes a WaterElement, the same type HSHistorySiteInfoView uses as the current element
         * for its charts.
         */
        void gotoHistory(WaterElement data);

        /**
         * Devices arrive here as PT_DeviceDetails. That is a different type from the
         * ResponseStationDev.ContentBean list HSRealSiteInfoListener.getStationDevSuccess
         * receives.
         */
        void gotoVideo(WaterSite siteInfo, List<PT_DeviceDetails> deviceList);

        void refreshSiteAddress(String addr);

        void showToast(int resId);

        void showToast(String message);

        void setEvaporationData(YesterdatExtendsInfoResponse data);

        /**
         * The alarm type list and the ContentBean it comes from are passed separately, together
         * with an isLow flag and a level string.
         */
        void setAlarmStatus(List<ResponseSiteAlarm.ContentBean.AlarmTypeListBean> alarmTypeList, ResponseSiteAlarm.ContentBean contentBean, boolean isLow, String level);

        void gotoPictureActivity();

        void endRefresh();

        /**
         * Same argument type as HSHistorySiteInfoView.changeView: the StationAttributesBean list
         * nested in ResponseSiteBasicInfo.ContentBean.
         */
        void changeView(List<ResponseSiteBasicInfo.ContentBean.StationAttributesBean> stationAttributes);

        void setEvaporationStyle(boolean realTime);

        void showRealtimeWaterQuality(List<ResponseSiteSectionDataInfo.ContentBean> elementInfoList);
    }

    /**
     * View for the history screen. Several methods take exactly the bean or list that the matching
     * HSHistorySiteInfoListener success callback delivers, so results can be passed straight
     * through. showData, showSpeed, changeDate, getRiverFlood and refreshRainFallDate follow this
     * pattern.
     */
    interface HSHistorySiteInfoView extends IBaseView {
        void showProgressBar();

        void hideProgressBar();

        /**
         * Each of the three status setters takes a visibility flag, while setRealDataStatus takes
         * none.
         */
        void setRainStatus(boolean visibilityBool);

        void setWaterLevel(boolean visibilityBool);

        void setSpeedStatus(boolean visibilityBool);

        void setRealDataStatus();

        void changeView(List<ResponseSiteBasicInfo.ContentBean.StationAttributesBean> stationAttributesBeanList);

        void showSpeed(ResponseSpeedSiteInfo.ContentBean contentBean);

        void changeDate(List<ResponseChangeDate.ContentBean> contentBean);

        void showData(ResponseHistorySiteInfo.ContentBean contentBean);

        void endRefresh();

        /**
         * A view callback that receives a ResponseRiverFlood.ContentBean; despite the get prefix
         * it does not fetch anything itself.
         */
        void getRiverFlood(ResponseRiverFlood.ContentBean contentBean);

        void refreshRainFallDate(List<ResponseRainFallInfo.ContentBean> contentBeanList);

        void showToast(int id);

        /**
         * The two lists are passed separately, and the signature does not enforce that waterTitles
         * matches elements in length or order.
         */
        void showWaterElements(List<WaterElement> elements, List<String> waterTitles);

        void showElementDataChart(WaterElement currentElement, List<ResponseWaterElementDataInfo.ElementDataInfo> elementDataInfoList);

        //蒸发量
        void showWaterEvaporationData(List<WaterEvaporation> waterEvaporationList);
    }


    /**
     * View for the picture screen. RefreshLayout starts with an upper-case letter, so an override
     * must match that exact spelling or it will not implement the method.
     */
    interface HSHistoryPictureInfoView extends IBaseView {
        void showHistoryPicture(List<ResponseListPicture.ContentBean> datas);

        void RefreshLayout();

        void showToast(String msg);

        /**
         * Takes the NewStationDevs list, the type HSHistoryPictureListener.getStationDevsSuccess
         * delivers.
         */
        void showStationDevs(List<NewStationDevs> data);

        /**
         * Takes the ResponseDictValuesByType.ContentBean list delivered by
         * getDictValuesByTypeSuccess.
         */
        void showDictValuesByType(List<ResponseDictValuesByType.ContentBean> typeBeanList);
    }

    /**
     * 历史图片listener
     */
    interface HSHistoryPictureListener {
        /**
         * Callbacks come in success and failure pairs for three queries: pictures, station devices
         * and dictionary values. Each failure carries a String message.
         */
        void queryPictureSuccess(List<ResponseListPicture.ContentBean> datas);

        void queryPictureFail(String message);

        void getStationDevsSuccess(List<NewStationDevs> data);

        void getStationDevsFail(String msg);

        void getDictValuesByTypeSuccess(List<ResponseDictValuesByType.ContentBean> data);

        void getDictValuesByTypeFail(String msg);
    }

    /**
     * 活跃站点详情listener
     */
    interface HSRealSiteInfoListener {

        /**
         * Nine model methods report to this listener. This first callback takes no arguments, so
         * it carries no result data.
         */
        void getSiteSensorRealTimeDataById();

        void queryPictureSuccess(List<ResponseListPicture.ContentBean> datas);

        void queryPictureFail(String message);

        void getSiteVideoInfoSuccess(ResponseVideoInfo.ContentBean contentBean);

        /**
         * Returns the device ContentBean together with the play info. The model's getVideoPlay
         * takes that same ContentBean as its info argument, so each play result stays paired with
         * the device it was requested for.
         */
        void getVideoPlaySuccess(ResponseStationDev.ContentBean contentBean, ResponseVideoPlay.ContentBean contentBean1);

        void getSiteBasicInfoSuccess(List<ResponseSiteBasicInfo.ContentBean> contentBeanList);

        void getStationDevSuccess(List<ResponseStationDev.ContentBean> contentBeanList);

        void getStationAttributeDataSuccess(ResponseSiteAttributeData.ContentBean contentBean);

        /**
         * Failures are all ints. getFail takes an id, while the station-device and video-play
         * failures below take a status.
         */
        void getFail(int id);

        void getStationDevFail(int status);

        void getVideoPlayFail(int status);

        void getSiteAlarmSuccess(ResponseSiteAlarm.ContentBean contentBean);

        void getSiteAlarmListSuccess(List<AlarmListResponseBean.ContentBean> alarmListResponseBeans);

        /**
         * Receives an int rather than a bean, whatever the parameter name suggests.
         */
        void removeSiteAlarmSuccess(int contentBean);

        void setShowBool(boolean b);

        void hideAlarm();
    }


    /**
     * 历史站点详情listener
     */
    interface HSHistorySiteInfoListener {
        /**
         * History listener. Success callbacks carry response beans, and every failure carries an
         * int id. River flood, date change, rain fall and speed each have their own failure
         * callback next to the generic getFail.
         */
        void getHistorySiteInfoSuccess(ResponseHistorySiteInfo.ContentBean contentBean);

        void getFail(int id);

        void getSiteBasicInfoSuccess(List<ResponseSiteBasicInfo.ContentBean> contentBeanList);

        void getRiverFloodSuccess(ResponseRiverFlood.ContentBean contentBean);

        void getRiverFloodFail(int id);

        void changeDateSuccess(List<ResponseChangeDate.ContentBean> contentBeanList);

        void changeDateFail(int id);

        void getRainFallSuccess(List<ResponseRainFallInfo.ContentBean> contentBeanList);

        void getRainFallFail(int id);

        void getSpeedSiteInfoSuccess(ResponseSpeedSiteInfo.ContentBean contentBean);

        void getSpeedFail(int id);

        /**
         * These last callbacks take query inputs such as a station id, an element name or start
         * and end time strings, or nothing at all, rather than a response bean.
         */
        void getWaterElements(String stationId, String element,WaterElement currentElement);

        void initWaterElementType();

        void getWaterElementHistoryData(WaterElement currentElement, String stationId,String element);

        //蒸发量
        void getWaterEvaporationHistoryData(String startTimeStr, String endTimeStr);
    }

    /**
     * 站点设备列表listener
     */
    interface HSStationDevsListListener {

        /**
         * Success delivers ResponseListStationDevsInfo beans. Failure is a String message;
         * HSHistoryPictureListener is the only other listener in this contract that reports
         * failures as text.
         */
        void getStationDevsListSuccess(List<ResponseListStationDevsInfo.ContentBean> contentBeanList);

        void getFail(String msg);
    }

    /**
     * 站点信息listener
     */
    interface HSSiteInfoListener {
        /**
         * Reports ResponseSiteType results, and its failure uses an int id like most listeners
         * here.
         */
        void getSiteTypeSuccess(List<ResponseSiteType.ContentBean> contentBeanList);

        void getSiteTypeFail(int id);
    }

    /**
     * 站点水文信息listener
     */
    interface HSSiteSensorListener {
        /**
         * Receives the list produced by getSiteSensorRealTimeDataById. This is the element type
         * HSRealSiteInfoView.setWaterRainStatus and refreshRealData consume.
         */
        void getSiteSensorSuccess(List<ResponseSiteSectionDataInfo.ContentBean> contentBeanList);

        void getFail(int id);
    }
}
