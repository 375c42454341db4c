/*
 * Drives a water-monitoring site screen. It builds platform URLs from the logged-in user's IP and
 * port, sends requests through the site model, and turns the model's callbacks into view updates.
 * A refresh runs as a chain: station readings are stored on the current WaterSite, basic info then
 * decides which reading cards to build, and sensor rows are fetched only when the station lists a
 * sensor attribute. Video opening sends one play request per device and waits until every
 * successful reply is counted, then reorders and enriches the devices before opening. MQ
 * water-level pushes, alarms, history pictures and water-quality readings all work on the same
 * current site and card lists.
 */
package com.mobile.hydrology_site.business.siteinfo.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology_common.bean.PT_DeviceDetails;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_common.provider.IAlarmInterface;
import com.mobile.hydrology_common.web.RequestInterceptListener;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.MqInfoRequestBean;
import com.mobile.hydrology_site.bean.MqInfoResponseBean;
import com.mobile.hydrology_site.bean.RealtimeWaterInfoResponse;
import com.mobile.hydrology_site.bean.RequestListPicture;
import com.mobile.hydrology_site.bean.RequestListStationDevsInfo;
import com.mobile.hydrology_site.bean.RequestRemoveAlarm;
import com.mobile.hydrology_site.bean.RequestSiteAlarm;
import com.mobile.hydrology_site.bean.RequestSiteAlarmList;
import com.mobile.hydrology_site.bean.RequestSiteAttributeData;
import com.mobile.hydrology_site.bean.RequestSiteBasicInfo;
import com.mobile.hydrology_site.bean.RequestSiteSensorInfo;
import com.mobile.hydrology_site.bean.RequestStationDev;
import com.mobile.hydrology_site.bean.RequestVideoPlay;
import com.mobile.hydrology_site.bean.ResponseListPicture;
import com.mobile.hydrology_site.bean.ResponseListStationDevsInfo;
import com.mobile.hydrology_site.bean.ResponseSiteAlarm;
import com.mobile.hydrology_site.bean.ResponseSiteAttributeData;
import com.mobile.hydrology_site.bean.ResponseSiteBasicInfo;
import com.mobile.hydrology_site.bean.ResponseSiteSectionDataInfo;
import com.mobile.hydrology_site.bean.ResponseStationDev;
import com.mobile.hydrology_site.bean.ResponseVideoInfo;
import com.mobile.hydrology_site.bean.ResponseVideoPlay;
import com.mobile.hydrology_site.bean.SiteWaterLevel;
import com.mobile.hydrology_site.bean.WaterElement;
import com.mobile.hydrology_site.bean.WaterLevel;
import com.mobile.hydrology_site.bean.YesterdatExtendsInfoResponse;
import com.mobile.hydrology_site.business.siteinfo.contract.HSSiteInfoContract;
import com.mobile.hydrology_site.business.siteinfo.model.HSRefreshRainStateBean;
import com.mobile.hydrology_site.business.siteinfo.model.HSSiteInfoModel;
import com.mobile.hydrology_site.rabbitmq.PT_SiteUtils;
import com.mobile.hydrology_site.rabbitmq.SiteRabbitMQThread;
import com.mobile.hydrology_site.util.PT_LogonFormatUtils;
import com.mobile.hydrology_site.web_manager.HSWebMacro;
import com.mobile.hydrology_site.web_manager.HSWebManagerImpl;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;
import com.mobile.tddatasdk.bean.Channel;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter contract and the model listener interfaces, so the model calls back
 * into this same object. It also serves as the MQ thread delegate, but only once onCreate has
 * registered it.
 */
public class HSRealSiteInfoPresenter extends MvpBasePersenter<HSSiteInfoContract.HSRealSiteInfoView>
        implements HSSiteInfoContract.HSRealSiteInfoPresenter, HSSiteInfoContract.HSRealSiteInfoListener,
        HSSiteInfoContract.HSSiteSensorListener, SiteRabbitMQThread.RabbitMQThreadDelegate {
    /**
     * Organisation id sent only with the basic-info request. The alarm query sends the site's area
     * id instead, and the alarm-list request sends an empty one.
     */
    public static final String ORG_ID = "21dsec1d-4a27-48d1-we4c5-e44fcc23110";

    /**
     * Maps each request index to the device id sent for it in the current video fan-out.
     * getVideoPlaySuccess uses it to put collected devices back in request order, whatever order
     * the replies arrive in.
     */
    private Map<Integer, String> pt_deviceDetailsMap = new HashMap<>();
    /**
     * Device count of the current fan-out. getVideoPlaySuccess compares the collected list against
     * it to tell when every reply is in.
     */
    int size;

    /**
     * Device details collected from video-play replies. getStationDevSuccess clears it at the
     * start of each fan-out.
     */
    List<PT_DeviceDetails> list = new ArrayList<>();

    /**
     * Water-quality elements kept in the same order as the cards on screen, so itemOnClick can map
     * a tapped position back to its element.
     */
    private List<WaterElement> waterDataInfos = new ArrayList<>();
    /**
     * Prefix that formatUrl strips from a picture path before putting the base URL in front of it.
     */
    private String HTTP_TYPE = "http://";

    private boolean bool = false;

    /**
     * Re-read from AKUserUtils at the start of each request method, so it holds whichever user was
     * current at the most recent call.
     */
    private AKUser akUser;

    /**
     * Model that performs the platform requests. Most calls pass this presenter as the listener,
     * so replies come back through the overridden callbacks below.
     */
    private HSSiteInfoContract.HSSiteInfoModel hsRealSiteInfoModel = new HSSiteInfoModel();
    private WaterSite currWaterSite;

    /**
     * Channels built from video-play replies. Each new channel's index is the list size at the
     * moment it is built.
     */
    private List<Channel> channels = new ArrayList<>();

    /**
     * Emptied by getSiteAttribute, filled by getSiteSensorSuccess, and passed with the site to
     * refreshRealData.
     */
    private ArrayList<ResponseSiteSectionDataInfo.ContentBean> mSiteSectionDataInfos = new ArrayList<>();//传感器实时数据
    /**
     * Reading cards appended by getSiteBasicInfoSuccess in the fixed order level, flow, speed,
     * rainfall. getMqWaterLevelData later edits them in place by matching their display names.
     */
    private ArrayList<ResponseSiteSectionDataInfo.ContentBean> waterRainDataInfos      = new ArrayList<>();//水雨雪数据
    /**
     * Index of the alarm type most recently tapped. itemAlarmOnClick sets it and getSiteAlarmList
     * reads it; it starts at 0.
     */
    private int                                                alarmPosition;

    /**
     * Sets up MQ push only when the auth manager reports exactly the version string compared
     * below. Only in that case does this presenter become the delegate of the shared
     * SiteRabbitMQThread. A null or empty version is logged and nothing is registered.
     */
    @Override
    protected void onCreate(Bundle extras) {
        super.onCreate(extras);

        String baseVersion = AKAuthManager.getInstance().getBaseVersion();
        if (baseVersion == null || StringUtils.isEmpty(baseVersion)) {
            BCLLog.e("HSRealSiteInfoPresenter------------------baseVersion == null || StringUtils.isEmpty(baseVersion)");
            return;
        }
        // The comparison is an exact string match. With any other version, this method neither
        // registers push nor sets this presenter as the delegate.
        if ("V4.5.1_DZ230253".equals(baseVersion)) {
            PT_SiteUtils.registRabbitMQPush(getContext());
            SiteRabbitMQThread.getInstance().setDelegate(this);
        }
    }

    /**
     * Must be set before any refresh. The refresh, alarm and water-quality methods return early
     * when it is null. The callbacks write readings, captions and alarm types back into this same
     * object, so the view sees those changes through it.
     */
    public void setCurrWaterSite(WaterSite currWaterSite) {
        this.currWaterSite = currWaterSite;
    }

    @Override
    protected void onExtras(Bundle extras) {
        super.onExtras(extras);
    }

    /**
     * 获取站点基本信息
     */
    private void getSiteBasicInfo() {
        // Any failure here shows a toast and also ends the refresh. This step runs inside the
        // chain started by getSiteAttribute, so the steps before it have already run.
        if (getContext() == null || currWaterSite == null || hsRealSiteInfoModel == null) {
            ToastUtils.showShort(R.string.get_real_site_info_failed);
            getView().hideProgressBar();
            getView().endRefresh();
            return;
        }
        akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser == null) {
            ToastUtils.showShort(R.string.get_real_site_info_failed);
            getView().hideProgressBar();
            getView().endRefresh();
            return;
        }
        StringBuilder url = new StringBuilder();
        url.append("http://");
        url.append(akUser.getPlatformIP().trim());
        url.append(":");
        url.append(akUser.getPlatformPort());
        url.append("/pangu/sl/station/queryStationBasicInfo");

        // The endpoint accepts a list of station codes, but only the current site's id is sent.
        // getSiteBasicInfoSuccess reads only the first entry of the reply.
        List<String> mStcds = new ArrayList<>();
        mStcds.add(currWaterSite.getStrId());

        RequestSiteBasicInfo requestSiteBasicInfo = new RequestSiteBasicInfo();
        requestSiteBasicInfo.setOrgId(ORG_ID);
        requestSiteBasicInfo.setStcds(mStcds);

        Map<String, String> header = new HashMap<String, String>();
        // Line breaks are removed from the token before it goes into the header, as the other
        // requests here also do.
        header.put("token", akUser.getToken().replace("\n", ""));

        getView().showProgressBar();

        // On success the reply arrives at getSiteBasicInfoSuccess, which builds the reading cards.
        hsRealSiteInfoModel.getStationBasicInfo(getContext(), url.toString(), requestSiteBasicInfo, header, this);
    }

    /**
     * 获取站点实时数据
     */
    public void getSiteAttribute() {

        // Starts a refresh. Its success callback stores the readings and chains to basic info;
        // from there, stations with a sensor attribute chain on to sensor data. Returns silently,
        // without ending the refresh, when the context, view, user or site is missing.
        if (getContext() == null || getView() == null) {
            return;
        }
        akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser == null) {
            return;
        }
        if (currWaterSite == null) {
            return;
        }
        // Both card lists are emptied here rather than in the callbacks, because
        // getSiteBasicInfoSuccess and getSiteSensorSuccess only ever append. A refresh that does
        // not start here would stack its cards onto the old ones.
        mSiteSectionDataInfos.clear();
        waterRainDataInfos.clear();

        StringBuilder url = new StringBuilder();
        url.append("http://");
        url.append(akUser.getPlatformIP().trim());
        url.append(":");
        url.append(akUser.getPlatformPort());
        url.append("/pangu/sl/stationData/getStationAttributeData");

        RequestSiteAttributeData siteAttribute = new RequestSiteAttributeData();
        // Only the station code is sent. All readings for that station come back in one content
        // bean.
        siteAttribute.setStcd(currWaterSite.getStrId());

        Map<String, String> header = new HashMap<String, String>();
        header.put("token", akUser.getToken().replace("\n", ""));

        getView().showProgressBar();

        // The reply goes to getStationAttributeDataSuccess, which stores the readings on
        // currWaterSite before calling getSiteBasicInfo.
        hsRealSiteInfoModel.getStationAttributeData(getContext(), url.toString(), siteAttribute, header, this);

    }

    /**
     * 根据站点id获取站点历史图片信息
     *
     * @param i 当前页
     * @param i1 每页数量
     * @param mStcds
     */
    public void queryHistoryPicture(Integer i, Integer i1, List<String> mStcds) {
        // Requests one page of alarm-capture pictures for the given station codes. i is the page
        // number and i1 the page size, as set on the request below. The view check appears twice;
        // either check on its own stops the request.
        if (getContext() == null || getView() == null) {
            return;
        }
        akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser == null) {
            return;
        }
        if (hsRealSiteInfoModel == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        StringBuilder url = new StringBuilder();
        url.append("http://");
        url.append(akUser.getPlatformIP().trim());
        url.append(":");
        url.append(akUser.getPlatformPort());
        url.append("/pangu/sl/alarmCapture/queryPicture");


        RequestListPicture requestListPicture = new RequestListPicture();

        requestListPicture.setCurrentPage(i);
        RequestListPicture.DateIntervalBean dateIntervalBean = new RequestListPicture.DateIntervalBean();
        // Start and end times are sent as empty strings, so the request carries no explicit date
        // bounds.
        dateIntervalBean.setEndTime("");
        dateIntervalBean.setStartTime("");
        requestListPicture.setDateInterval(dateIntervalBean);
        requestListPicture.setIsNeedPage(true);
        requestListPicture.setPageSize(i1);
        requestListPicture.setStcds(mStcds);

        Map<String, String> header = new HashMap<String, String>();
        header.put("token", akUser.getToken().replace("\n", ""));

        getView().showProgressBar();
        // The reply goes to queryPictureSuccess, which rewrites each picture URL through formatUrl
        // before showing it.
        hsRealSiteInfoModel.queryPicture(getContext(), url.toString(), requestListPicture, header, this);

    }

    /**
     * 获取站点告警状态
     */
    public void getSiteAlarm() {

        // Asks for the first page of up to 10 alarms matching the site's caption and area id.
        // Unlike most requests here, it shows no progress bar. The reply goes to
        // getSiteAlarmSuccess.
        if (getContext() == null || getView() == null) {
            return;
        }
        akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser == null) {
            return;
        }
        if (currWaterSite == null) {
            return;
        }
        StringBuilder url = new StringBuilder();
        url.append("http://");
        url.append(akUser.getPlatformIP().trim());
        url.append(":");
        url.append(akUser.getPlatformPort());
        url.append("/pangu/sl/realTimeData/listAlarmInfo");

        RequestSiteAlarm requestSiteAlarm = new RequestSiteAlarm();
        requestSiteAlarm.setCaption(currWaterSite.getStrCaption());
        requestSiteAlarm.setCurrentPage(1);
        requestSiteAlarm.setPageSize(10);
        // The area id of the current site is sent as the org id, not the ORG_ID constant.
        requestSiteAlarm.setOrgId(currWaterSite.getAreaId());

        Map<String, String> header = new HashMap<String, String>();
        header.put("token", akUser.getToken().replace("\n", ""));

        hsRealSiteInfoModel.getSiteAlarm(getContext(), url.toString(), requestSiteAlarm, header, this);

    }

    /**
     * 点击消除告警
     */
    public void onClickEliminateAlarm() {
        // Clears the current site's alarm on the platform. The context, view, user and site checks
        // come first; the permission check follows.
        if (getContext() == null || getView() == null) {
            return;
        }
        akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser == null) {
            return;
        }
        if (currWaterSite == null) {
            return;
        }

        //判断是否有推送告警权限
        boolean b = AKAuthManager.getInstance().getUserAuthByKey("hydrometricStation:publishAlarm");
        // Without the permission, a toast is shown and no request is sent or progress bar shown.
        if (!b) {
            showToast(R.string.no_operate_permissions);
            return;
        }

        if (getView() != null) {
            getView().showProgressBar();
        }
        StringBuilder url = new StringBuilder();
        url.append("http://");
        url.append(akUser.getPlatformIP().trim());
        url.append(":");
        url.append(akUser.getPlatformPort());
        url.append("/pangu/sl/alarmMoudle/removeStationAlarm");

        RequestRemoveAlarm requestRemoveAlarm = new RequestRemoveAlarm();
        // Only the station code identifies what to clear, so every alarm type on the site is
        // cleared in one call.
        requestRemoveAlarm.setStcd(currWaterSite.getStrId());

        Map<String, String> header = new HashMap<String, String>();
        header.put("token", akUser.getToken().replace("\n", ""));

        // On success, removeSiteAlarmSuccess clears the site's alarm type and hides the alarm
        // banner.
        hsRealSiteInfoModel.removeSiteAlarm(getContext(), url.toString(), requestRemoveAlarm, header, this);
    }

    /**
     * 查询视频
     */
    public void getVideoInfo(ArrayList<WaterSite> comboList) {

        // First step of opening video: asks for the devices of every site in comboList. The
        // progress bar is shown before the request is even built.
        if (getContext() == null || getView() == null) {
            return;
        }
        akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser == null) {
            return;
        }
        if (hsRealSiteInfoModel == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        getView().showProgressBar();

        StringBuilder url = new StringBuilder();
        url.append("http://");
        url.append(akUser.getPlatformIP().trim());
        url.append(":");
        url.append(akUser.getPlatformPort());
        url.append("/pangu/sl/station/queryStationDevs");

        Map<String, String> header = new HashMap<String, String>();
        header.put("token", akUser.getToken().replace("\n", ""));

        RequestStationDev requestStationDev = new RequestStationDev();
        ArrayList<String> comIdList = new ArrayList<>();
        // Null entries are skipped, so a list of only nulls sends an empty code list.
        for (int i = 0; i < comboList.size(); i++) {
            WaterSite waterSite = comboList.get(i);
            if (waterSite == null) {
                continue;
            }
            comIdList.add(waterSite.getStrId());
        }
        requestStationDev.setStcds(comIdList);

        // The reply goes to getStationDevSuccess, which starts one video-play request per device.
        hsRealSiteInfoModel.getStationDev(getContext(), url.toString(), requestStationDev, header, this);
    }

    /**
     * Second step of a refresh. Copies captions from the first station in the reply onto
     * currWaterSite. Then builds one card per reading the station's attributes declare, using the
     * values getStationAttributeDataSuccess stored just before.
     */
    @Override
    public void getSiteBasicInfoSuccess(List<ResponseSiteBasicInfo.ContentBean> info) {
        // Progress and refresh are ended before any early return, so an empty or unusable reply
        // still stops the spinner. The sensor branch below shows the bar again.
        if (getView() != null) {
            getView().hideProgressBar();
            getView().endRefresh();
        }
        if (getContext() == null || getView() == null || info == null || currWaterSite == null) {
            return;
        }
        // An empty list is only logged and nothing is shown. When several stations come back, only
        // element 0 is used.
        if (info.size() <= 0) {
            LogUtils.e("info.size() <= 0");
            return;
        }
        // The view receives the raw attribute list first, before any cards are built.
        getView().changeView(info.get(0).getStationAttributes());

        ResponseSiteBasicInfo.ContentBean contentBean = info.get(0);
        currWaterSite.setAreaCaption(contentBean.getOrgCaption());//区域名称
        currWaterSite.setStrCaption(contentBean.getCaption());//站点名称
        currWaterSite.setRiverName(contentBean.getRiverName());//河流名称
        currWaterSite.setBaseElevation(contentBean.getBaseElevation());//基面高程

        ResponseSiteSectionDataInfo.ContentBean rainFall = new ResponseSiteSectionDataInfo.ContentBean();
        ResponseSiteSectionDataInfo.ContentBean evaporation = new ResponseSiteSectionDataInfo.ContentBean();

        // One flag per attribute id. Through the else-if chain each attribute sets at most one
        // flag, and a repeated attribute only sets the same flag again, so no card is ever added
        // twice.
        boolean isWaterLevel     = false;//水位
        boolean isFlow           = false;//流量
        boolean isShower         = false;//雨量
        boolean isAddEvaporation = false;//蒸发站
        boolean isSensor         = false;//传感器状态
        List<ResponseSiteBasicInfo.ContentBean.StationAttributesBean> stationAttributes = contentBean.getStationAttributes();
        String adress = contentBean.getAdress();

        // The view is asked to show the address only when it is non-empty.
        if (!TextUtils.isEmpty(adress)) {
            getView().refreshSiteAddress(adress);
        }
        //设置站点类型
        if (stationAttributes != null && stationAttributes.size() > 0) {
            for (ResponseSiteBasicInfo.ContentBean.StationAttributesBean attributesBean : contentBean.getStationAttributes()) {
                if (attributesBean == null) {
                    continue;
                }
                if (TextUtils.equals(attributesBean.getId(), HSWebMacro.LEVEL_STATUS_KEY)) {
                    isWaterLevel = true;
                } else if (TextUtils.equals(attributesBean.getId(), HSWebMacro.FLOW_STATUS_KEY)) {
                    isFlow = true;
                } else if (TextUtils.equals(attributesBean.getId(), HSWebMacro.SHOWER_STATUS_KEY)) {
                    isShower = true;
                } else if (TextUtils.equals(attributesBean.getId(), HSWebMacro.SENSOR_KEY)) {
                    isSensor = true;
                } else if (TextUtils.equals(attributesBean.getId(), HSWebMacro.EVAPORATION_KEY)) {
                    isAddEvaporation = true;
                }
            }

            // Card order comes from this code, not from the order of the attributes: level, flow,
            // speed, then rainfall. A stored value of 0 or less shows the water_if_zero text
            // instead. For example, a level of -10000.0, stored when the stage is blank, fails the
            // > 0 test and shows that text.
            if (isWaterLevel) {
                ResponseSiteSectionDataInfo.ContentBean level = new ResponseSiteSectionDataInfo.ContentBean();
                level.setTypeIcon(R.mipmap.img_current_level);//当前水位->上游
                level.setDataTypeName(getContext().getResources().getString(R.string.current_water_level));//当前水位->上游
                level.setDataValue(currWaterSite.getWaterLevel() > 0 ? String.valueOf(currWaterSite.getWaterLevel()) : StringUtils.getString(R.string.water_if_zero));
                level.setUnit(getContext().getResources().getString(R.string.current_water_unit));
                waterRainDataInfos.add(level);
            }
            // The flow attribute produces two cards, flow and velocity. Both use the same > 0 rule
            // as the level card.
            if (isFlow) {
                ResponseSiteSectionDataInfo.ContentBean flow = new ResponseSiteSectionDataInfo.ContentBean();
                flow.setTypeIcon(R.mipmap.img_flow);//流量
                flow.setDataTypeName(getContext().getResources().getString(R.string.site_flow));//流量
                flow.setDataValue(currWaterSite.getWaterFlow() > 0 ? String.valueOf(currWaterSite.getWaterFlow()) : StringUtils.getString(R.string.water_if_zero));
                flow.setUnit(getContext().getResources().getString(R.string.site_flow_unit));
                waterRainDataInfos.add(flow);

                ResponseSiteSectionDataInfo.ContentBean speed = new ResponseSiteSectionDataInfo.ContentBean();
                speed.setTypeIcon(R.mipmap.img_flow_and_speed);//流速
                speed.setDataTypeName(getContext().getResources().getString(R.string.current_speed));//流速
                speed.setDataValue(currWaterSite.getWaterSpeed() > 0 ? String.valueOf(currWaterSite.getWaterSpeed()) : StringUtils.getString(R.string.water_if_zero));
                speed.setUnit(getContext().getResources().getString(R.string.current_speed_unit));
                waterRainDataInfos.add(speed);
            }
            // Rainfall is shown as its stored string, with no > 0 test. When the field is blank,
            // getStationAttributeDataSuccess has already replaced it with the water_if_zero text.
            if (isShower) {//降雨
                rainFall.setTypeIcon(R.mipmap.img_rain_fall);
                rainFall.setDataTypeName(getContext().getResources().getString(R.string.site_rainfall));
                rainFall.setDataValue(currWaterSite.getRainfall());
                rainFall.setUnit(getContext().getResources().getString(R.string.site_rainfall_unit));
                waterRainDataInfos.add(rainFall);
                // 通知刷新降雨状态
                HSRefreshRainStateBean bean = new HSRefreshRainStateBean();
                // A rain-state event is posted on the default EventBus each time a station with
                // the shower attribute is loaded.
                EventBus.getDefault().post(bean);
            }
            // Evaporation is not built as a card here. It is fetched by its own request and shown
            // through setEvaporationData, while setEvaporationStyle below switches the layout.
            if (isAddEvaporation) {//蒸发站
                getYesterdayExtendsData();
            }
        }
        // These run even when the station has no attributes. The view then gets the
        // non-evaporation style and an empty card list, since getSiteAttribute cleared it.
        getView().setEvaporationStyle(isAddEvaporation);//蒸发站
        getView().setWaterRainStatus(waterRainDataInfos);

        // Without a sensor attribute, the chain ends here with the sensor list as getSiteAttribute
        // left it. With one, getSiteSensorSuccess makes the final refreshRealData call instead.
        if (isSensor) {//有传感器刷新实时数据
            getSiteSensorRealTimeDataById();
        } else {

            getView().hideProgressBar();
            getView().endRefresh();
            getView().refreshRealData(this.currWaterSite, this.mSiteSectionDataInfos);
        }

    }

    /**
     * mq的水位数据推送回调处理
     * @param waterLevel
     */
    @Override
    public void getMqWaterLevelData(WaterLevel waterLevel) {

        // Applies a pushed water-level reading to the cards on screen. A push is used only when
        // its alarm type is WATERLEVEL and its alarm id equals the stcd of the first entry parsed
        // from the site's stationAttributes JSON. Every other push is dropped.
        if (waterLevel == null) {
            BCLLog.e("HSRealSiteIndoPresneter----------------------------waterLevel == null");
            return;
        }
        if (!"WATERLEVEL".equals(waterLevel.getAlarmType())) {
            return;
        }
        if (currWaterSite == null) {
            BCLLog.e("HSRealSiteIndoPresneter----------------------------currWaterSite == null");
            return;
        }
        // stationAttributes is held on the site as a JSON array string and is parsed with fastjson
        // each time a push arrives.
        List<SiteWaterLevel> siteWaterLevels = JSON.parseArray(currWaterSite.getStationAttributes(), SiteWaterLevel.class);
        if (siteWaterLevels == null || siteWaterLevels.size() == 0) {
            BCLLog.e("HSRealSiteIndoPresneter----------------------------siteWaterLevel == null || siteWaterLevels.size() == HSConstant.IF_ZERO");
            return;
        }
        if (StringUtils.isEmpty(siteWaterLevels.get(0).getStcd()) || StringUtils.isEmpty(waterLevel.getAlarmId())) {
            BCLLog.e("HSRealSiteIndoPresneter----------------------------StringUtils.isEmpty(siteWaterLevels.get(HSConstant.IF_ZERO).getStcd()) || StringUtils.isEmpty(waterLevel.getAlarmId())");
            return;
        }
        // For example, a push with alarm id S1 updates the cards only when the first parsed
        // attribute entry also has stcd S1.
        if (!siteWaterLevels.get(0).getStcd().equals(waterLevel.getAlarmId())) {
            return;
        }
        // Cards exist only after getSiteBasicInfoSuccess has run, so a push that arrives earlier
        // is dropped rather than queued.
        if (waterRainDataInfos == null || waterRainDataInfos.size() == 0) {
            BCLLog.e("HSRealSiteIndoPresneter----------------------------waterRainDataInfos == null || waterRainDataInfos.size() == HSConstant.IF_ZERO");
            return;
        }
        // Cards are found by their localized display names, so this relies on the same string
        // resources used to build them. Rainfall cards and cards with other names are left
        // unchanged.
        for (int i = 0; i < waterRainDataInfos.size(); i++) {
            if (getContext().getResources().getString(R.string.current_water_level).equals(waterRainDataInfos.get(i).getDataTypeName())) {//当前水位->上游
                // The pushed value is written as-is, without the > 0 check applied when the cards
                // were first built.
                waterRainDataInfos.get(i).setDataValue(waterLevel.getBusinessParameters().getStage());
            }
            if (getContext().getResources().getString(R.string.site_flow).equals(waterRainDataInfos.get(i).getDataTypeName())) {
                waterRainDataInfos.get(i).setDataValue(waterLevel.getBusinessParameters().getDischarge());
            }
            if (getContext().getResources().getString(R.string.current_speed).equals(waterRainDataInfos.get(i).getDataTypeName())) {
                waterRainDataInfos.get(i).setDataValue(waterLevel.getBusinessParameters().getVelocity());
            }
        }
        if (getView() != null) {
            getView().setWaterRainStatus(waterRainDataInfos);
        }

    }



    /**
     * 查询蒸发站
     */
    @Override
    public void getYesterdayExtendsData() {

        // Fetches yesterday's evaporation figures for the site and hands the content to
        // setEvaporationData. getSiteBasicInfoSuccess calls it when the station has the
        // evaporation attribute.
        if (getContext() == null || getView() == null) {
            return;
        }
        akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser == null) {
            return;
        }
        if (hsRealSiteInfoModel == null) {
            return;
        }
        if (currWaterSite == null || StringUtils.isEmpty(currWaterSite.getStrId())) {
            BCLLog.e("获取昨日蒸发量数据失败..........currWaterSite == null || StringUtils.isEmpty(currWaterSite.getStrId())");
            return;
        }
        // The token is checked only after its line breaks are stripped, so a token made only of
        // newlines counts as empty and stops the request.
        String token = akUser.getToken().replace("\n", "");
        if (StringUtils.isEmpty(token)) {
            BCLLog.e("获取昨日蒸发量数据失败..........StringUtils.isEmpty(token)");
            return;
        }

        // This endpoint takes a plain parameter map keyed by stcd rather than a request bean.
        Map<String, String> param = new HashMap<>();
        param.put("stcd", currWaterSite.getStrId());

        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);

        getView().showProgressBar();
        String url = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort() + "/pangu/sl/waterRegime/evaporation/v4.5.5/yesterdayExtends/query";

        // The reply goes to an anonymous listener, not to this presenter's contract callbacks, so
        // getFail is not involved here.
        hsRealSiteInfoModel.getYesterdayExtendsData(url, param, headers, new RequestSateListener<YesterdatExtendsInfoResponse>() {
            @Override
            public void onSuccess(int i, YesterdatExtendsInfoResponse yesterdatExtendsInfoResponse) {
                // If the view is gone, the reply is dropped, and the progress bar is left to the
                // view's own teardown.
                if (getView() == null) {
                    return;
                }
                getView().hideProgressBar();
                if (yesterdatExtendsInfoResponse == null) {
                    showToast(StringUtils.getString(R.string.site_evaporation_no_info));
                    BCLLog.e("获取昨日蒸发量数据失败..........allElements ==null || allElements.isEmpty()");
                    return;
                }
                // A status code other than the OK constant shows the server's message, or a
                // fallback string when that message is empty, and the data is not shown.
                if (!StringUtils.equals(yesterdatExtendsInfoResponse.getStatusCode(), HSWebMacro.API_COMMON_INF_OK)) {
                    if (!StringUtils.isEmpty(yesterdatExtendsInfoResponse.getStatusMessage())) {
                        showToast(yesterdatExtendsInfoResponse.getStatusMessage());
                    } else {
                        showToast(StringUtils.getString(R.string.site_evaporation_no_info));
                    }
                    return;
                }
                getView().setEvaporationData(yesterdatExtendsInfoResponse.getContent());
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (getView() == null) {
                    return;
                }
                getView().hideProgressBar();
                BCLLog.e("获取昨日蒸发量数据失败.........." + throwable);
            }
        });

    }

    /**
     * 获取mq信息
     */
    public void getMQInfo() {


        // Fetches message-queue connection details for this user. On success it saves them, then
        // starts the MQ thread's init and alarm steps in that order.
        if (getContext() == null) {
            return;
        }
        MqInfoRequestBean mqInfoRequestBean = new MqInfoRequestBean();
        AKUser userInfo = AKUserUtils.getUserInfo(getContext());
        if (userInfo == null) {
            BCLLog.e("HSRealSiteIndoPresneter----------------------------userInfo == null");
            return;
        }
        mqInfoRequestBean.setPlatformIp(userInfo.getPlatformIP());
        mqInfoRequestBean.setUserId(userInfo.getUserId());
        // Asks only for the single resource type listed in this array.
        mqInfoRequestBean.setTypes(new String[]{"easy7AppAlarmInfo"});

        // Unlike the other requests, this one uses the auth manager's base URL and the dynamic
        // header from AKUserUtils instead of the plain token header.
        HSWebManagerImpl.getMQInfo(getContext(), AKAuthManager.getInstance().getBaseUrl() + "/pangu/appmanage/queryDataBusResourceByType", mqInfoRequestBean, new RequestInterceptListener<MqInfoResponseBean>() {
            @Override
            public void onRealSuccess(int code, MqInfoResponseBean pgmqInfo) {
                if (pgmqInfo == null) {
                    BCLLog.e("HSRealSiteInfoPresenter--------------------pgmqInfo == null");
                    return;
                }
                if (getContext() == null) {
                    BCLLog.e("HSRealSiteInfoPresenter--------------------getContext() == null");
                    return;
                }
                // The content is saved through PT_SiteUtils first, and only then is the shared MQ
                // thread started. A null reply or lost context starts nothing.
                PT_SiteUtils.saveMQInfo(getContext(), pgmqInfo.getContent());
                SiteRabbitMQThread.getInstance().startInitMQ();
                SiteRabbitMQThread.getInstance().startRmqAlarm();
                BCLLog.i("HSRealSiteInfoPresenter--------------------mq-connect-success");
            }

            @Override
            public void onRealFailure(Throwable t) {
                if (getContext() == null) {
                    return;
                }
                BCLLog.e("HSRealSiteInfoPresenter--------------------mq-connect-error");
            }
        }, AKUserUtils.getDynamicHeader(getContext()));

    }

    /**
     * 获取站点传感器实时数据
     */
    @Override
    public void getSiteSensorRealTimeDataById() {//传感器

        // Third, optional step of a refresh. Each early return also hides the bar and ends the
        // refresh whenever a view exists, because earlier steps may have left both active.
        if (getContext() == null || getView() == null) {
            if (getView() != null) {
                getView().hideProgressBar();
                getView().endRefresh();
            }
            return;
        }
        akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser == null || hsRealSiteInfoModel == null) {
            getView().hideProgressBar();
            getView().endRefresh();
            return;
        }

        StringBuilder url = new StringBuilder();
        url.append("http://");
        url.append(akUser.getPlatformIP().trim());
        url.append(":");
        url.append(akUser.getPlatformPort());
        url.append("/pangu/sl/hydrologicInformation/queryStationSensorRealTimeDataByPage");

        Map<String, String> header = new HashMap<String, String>();
        header.put("token", akUser.getToken().replace("\n", ""));

        RequestSiteSensorInfo sensorRealTimeDataById = new RequestSiteSensorInfo();
        // Requires currWaterSite to be set. In the refresh chain, getSiteAttribute and
        // getSiteBasicInfoSuccess have already checked it.
        sensorRealTimeDataById.setStcd(currWaterSite.getStrId());

        getView().showProgressBar();
        // The reply goes to getSiteSensorSuccess, which appends the rows and makes the final
        // refreshRealData call.
        hsRealSiteInfoModel.getSiteSensorRealTimeDataById(getContext(), url.toString(), sensorRealTimeDataById, header, this);
    }

    /**
     * 传感器数据回调
     *
     * @param sensorStatusBeans
     */
    @Override
    public void getSiteSensorSuccess(List<ResponseSiteSectionDataInfo.ContentBean> sensorStatusBeans) {

        // Final step of a sensor refresh. Tags every sensor row with the same data icon, appends
        // the rows to the list getSiteAttribute cleared, and passes the site and list to
        // refreshRealData.
        if (getView() == null) {
            return;
        }
        getView().hideProgressBar();
        getView().endRefresh();

        if (mSiteSectionDataInfos != null) {
            // Null entries get no icon but are still appended by addAll, so the row count matches
            // the reply.
            for (int i = 0; i < sensorStatusBeans.size(); i++) {
                ResponseSiteSectionDataInfo.ContentBean contentBean = sensorStatusBeans.get(i);
                if (contentBean != null) {
                    contentBean.setTypeIcon(R.drawable.ic_four_data);
                }
            }
            mSiteSectionDataInfos.addAll(sensorStatusBeans);
        }
        getView().refreshRealData(this.currWaterSite, this.mSiteSectionDataInfos);

    }

    /**
     * 站点实时数据回调
     *
     * @param contentBean
     */
    @Override
    public void getStationAttributeDataSuccess(ResponseSiteAttributeData.ContentBean contentBean) {

        // First callback of a refresh. Stores the readings on currWaterSite so
        // getSiteBasicInfoSuccess can build cards from them, then starts the basic-info request.
        if (getView() == null) {
            return;
        }
        getView().hideProgressBar();
        getView().endRefresh();

        // Returning here means basic info is never requested, so no cards are built for this
        // refresh.
        if (getContext() == null || currWaterSite == null) {
            return;
        }


        // A null reply resets the numeric readings to 0, the text readings to "0" and the picture
        // URL to empty. A numeric 0 later shows the water_if_zero text, because the cards require
        // > 0.
        if (contentBean == null) {
            currWaterSite.setWaterLevel(0);                     //水位
            currWaterSite.setWaterSpeed(0);                     //流速
            currWaterSite.setWaterFlow(0);                      //流量
            currWaterSite.setRainfall("0");                       //降雨
            currWaterSite.setEvaporation("0");                       //蒸发
            currWaterSite.setCurLevelPicUrl("");                //当前水位图片
        } else {

            double waterLevel;
            double waterSpeed;
            double waterFlow;

            // Any non-empty stage, velocity or discharge must be numeric, because parseDouble
            // throws on other text. A blank field stores -10000.0, which fails the > 0 test and
            // shows the water_if_zero text.
            if (!TextUtils.isEmpty(contentBean.getStage())) {//水位
                waterLevel = Double.parseDouble(contentBean.getStage());
                currWaterSite.setWaterLevel(waterLevel);
            } else {
                waterLevel = -10000.0;
                currWaterSite.setWaterLevel(waterLevel);
            }
            if (!TextUtils.isEmpty(contentBean.getVelocity())) {//流速
                waterSpeed = Double.parseDouble(contentBean.getVelocity());
                currWaterSite.setWaterSpeed(waterSpeed);
            } else {
                waterSpeed = -10000.0;
                currWaterSite.setWaterSpeed(waterSpeed);
            }
            if (!TextUtils.isEmpty(contentBean.getDischarge())) {//流量
                waterFlow = Double.parseDouble(contentBean.getDischarge());
                currWaterSite.setWaterFlow(waterFlow);
            } else {
                waterFlow = -10000.0;
                currWaterSite.setWaterFlow(waterFlow);
            }
            // Rainfall and evaporation stay as text. Blank ones are replaced by the water_if_zero
            // string rather than a number.
            if (!TextUtils.isEmpty(contentBean.getRainfall())) {//降雨
                currWaterSite.setRainfall(contentBean.getRainfall());
            } else {
                currWaterSite.setRainfall(StringUtils.getString(R.string.water_if_zero));
            }
            if (!TextUtils.isEmpty(contentBean.getEvaporation())) {//蒸发
                currWaterSite.setEvaporation(contentBean.getEvaporation());
            } else {
                currWaterSite.setEvaporation(StringUtils.getString(R.string.water_if_zero));
            }
            // The level picture URL is copied unchanged from the reply, even when it is empty; the
            // basic-info request below then continues the chain.
            currWaterSite.setCurLevelPicUrl(contentBean.getUrl());//当前水位图片
        }

        //获取站点基本信息
        getSiteBasicInfo();
    }

    /**
     * 获取告警状态回调
     *
     * @param contentBean
     */

    @Override
    public void getSiteAlarmSuccess(ResponseSiteAlarm.ContentBean contentBean) {

        // Builds a space-separated string of the site's alarm-type captions and shows the alarm
        // banner, or hides the banner when the reply has no types.
        if (getView() == null) {
            return;
        }
        getView().hideProgressBar();
        getView().endRefresh();
        if (contentBean != null && contentBean.getAlarmTypeList() != null && contentBean.getAlarmTypeList().size() > 0) {
            // Each entry with a non-empty id is put in front of the text built so far. For
            // example, types A then B give "B A " with a trailing space.
            String alarmType = "";
            for (ResponseSiteAlarm.ContentBean.AlarmTypeListBean alarmTypeListBean : contentBean.getAlarmTypeList()) {
                if (!TextUtils.isEmpty(alarmTypeListBean.getId())) {
                    alarmType = alarmTypeListBean.getStationAlarmTypeCaption() + " " + alarmType;
                }
            }
            // currWaterSite must be set before this reply arrives, because its alarm type is
            // written here.
            currWaterSite.setAlarmType(alarmType);
            getView().setAlarmStatus(contentBean.getAlarmTypeList(), contentBean, true, contentBean.getCaption());
        } else {
            getView().setAlarmStatus(null, null, false, null);
        }
    }

    /**
     * 告警列表
     *
     * @param alarmTypeList
     * @param contentBean
     */
    public void getSiteAlarmList(final List<ResponseSiteAlarm.ContentBean.AlarmTypeListBean> alarmTypeList, final ResponseSiteAlarm.ContentBean contentBean) {

        // Requests the first alarm record (page 1, size 1) for the type at alarmPosition and the
        // station code of the alarm reply. itemAlarmOnClick must run first to pick the type, and
        // alarmPosition must be a valid index into alarmTypeList.
        if (alarmTypeList == null || contentBean == null) {
            return;
        }
        akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser == null) {
            return;
        }
        if (hsRealSiteInfoModel == null) {
            return;
        }
        StringBuilder url = new StringBuilder();
        url.append("http://");
        url.append(akUser.getPlatformIP().trim());
        url.append(":");
        url.append(akUser.getPlatformPort());
        url.append("/pangu/sl/alarmMoudle/listAlarmInfo");

        Map<String, String> header = new HashMap<String, String>();
        header.put("token", akUser.getToken().replace("\n", ""));

        RequestSiteAlarmList requestSiteAlarmList = new RequestSiteAlarmList();
        requestSiteAlarmList.setPageSize(1);
        requestSiteAlarmList.setCurrentPage(1);
        // An empty org id is sent here, unlike getSiteAlarm, which sends the site's area id.
        requestSiteAlarmList.setOrgId("");

        requestSiteAlarmList.setAlarmTypes(alarmTypeList.get(alarmPosition).getStationAlarmTypeId());
        requestSiteAlarmList.setStcds(contentBean.getStcd());

        // The reply goes to getSiteAlarmListSuccess.
        hsRealSiteInfoModel.getSiteAlarmList(getContext(), url.toString(), requestSiteAlarmList, header, this);

    }

    @Override
    public void getSiteAlarmListSuccess(List<AlarmListResponseBean.ContentBean> contentBeanList) {
        // Takes only the first record and hands it to the alarm module, found through ARouter by
        // its path. A null or empty list, or a missing view, does nothing.
        if (contentBeanList == null || contentBeanList.isEmpty() || getView() == null) {
            return;
        }

        AlarmListResponseBean.ContentBean contentBean = contentBeanList.get(0);
        IAlarmInterface alarmProvider = (IAlarmInterface) ARouter.getInstance().build("/alarmkit/ARouterInterfaceManager").navigation();
        alarmProvider.queryPushAlarmListARouter(contentBean);
    }

    @Override
    public void hideAlarm() {
        // Hides the alarm banner by passing nulls and false, the same arguments
        // getSiteAlarmSuccess uses when no alarm types are returned.
        if (getView() != null) {
            getView().setAlarmStatus(null, null, false, null);
        }
    }

    @Override
    public void removeSiteAlarmSuccess(int i) {
        // Every update, including clearing the site's alarm type, happens only while a view is
        // attached. i is passed straight to the view's showToast.
        if (getView() != null) {
            getView().hideProgressBar();
            getView().endRefresh();

            getView().showToast(i);
            currWaterSite.setAlarmType(null);
            getView().setAlarmStatus(null, null, false, null);
        }
    }

    /**
     * 视频
     */
    @Override
    public void getSiteVideoInfoSuccess(ResponseVideoInfo.ContentBean contentBean) {
        // Builds one device entry from a single video-info reply and opens video with it. It skips
        // the station-device lookup that the getVideoPlaySuccess path uses.
        List<PT_DeviceDetails> ptDeviceList = new ArrayList<>();
        PT_DeviceDetails pt_deviceDetails = new PT_DeviceDetails();
        {
            pt_deviceDetails.setCh(contentBean.getChNum());
            pt_deviceDetails.setHost_Caption(contentBean.getHostCaption());
            pt_deviceDetails.setHost_Id(contentBean.getHostDeviceId());
            pt_deviceDetails.setComPort(contentBean.getHostPort());
            pt_deviceDetails.setId(contentBean.getChId());
            pt_deviceDetails.setSub_Ip(contentBean.getMsDeviceIp());
            pt_deviceDetails.setSub_Id(contentBean.getMsDeviceId());
            pt_deviceDetails.setSub_Port(contentBean.getMsDevicePort());
            pt_deviceDetails.setCaption(contentBean.getChCaption());
            // The host subtype is kept both as text and as an int. A non-numeric or null subtype
            // makes parseInt throw, so siteType stays 0.
            int siteType = 0;
            try {
                siteType = Integer.parseInt(contentBean.getHostSubType());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            pt_deviceDetails.setSiteType(siteType);
            pt_deviceDetails.setHostSubType(contentBean.getHostSubType());
        }
        ptDeviceList.add(pt_deviceDetails);

        if (getView() != null) {
            getView().hideProgressBar();
            getView().endRefresh();
            getView().gotoVideo(currWaterSite, ptDeviceList);
        }

    }

    @Override
    public void getStationDevSuccess(List<ResponseStationDev.ContentBean> contentBeans) {
        // Starts the video fan-out: one video-play request per device, recording each request's
        // index and device id so the replies can be reordered later.
        if (getContext() == null || getView() == null) {
            return;
        }
        akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser == null) {
            return;
        }
        if (hsRealSiteInfoModel == null) {
            return;
        }

        StringBuilder url = new StringBuilder();
        url.append("http://");
        url.append(akUser.getPlatformIP().trim());
        url.append(":");
        url.append(akUser.getPlatformPort());
        url.append("/pangu/appmanage/queryDeviceInfoForVideoPlay");

        Map<String, String> header = new HashMap<String, String>();
        String token = akUser.getToken().replace("\n", "");
        header.put("token", token);

        // size, channels and list are reset before any request is sent, so the count check in
        // getVideoPlaySuccess only sees this fan-out. An empty device list sends no request and so
        // never reaches goToVideo.
        size = contentBeans.size();
        channels.clear();
        list.clear();

        for (int i = 0; i < contentBeans.size(); i++) {
            ResponseStationDev.ContentBean bean = contentBeans.get(i);
            RequestVideoPlay requestVideoPlay = new RequestVideoPlay();
            requestVideoPlay.setsId(bean.getDevId());
            // The index is the request order. For example, devices X and Y give the map 0 to X and
            // 1 to Y; an earlier, longer fan-out can leave higher indexes in place.
            pt_deviceDetailsMap.put(i, bean.getDevId());
            hsRealSiteInfoModel.getVideoPlay(getContext(), bean, url.toString(), requestVideoPlay, header, this);
        }
    }

    @Override
    public void getStationDevFail(int i) {
        // Device lookup failed: shows the message resource and ends the refresh, so no video
        // opens.
        if (getView() != null) {
            getView().showToast(i);
            getView().hideProgressBar();
            getView().endRefresh();
        }
    }


    @Override
    public void getVideoPlaySuccess(ResponseStationDev.ContentBean contentBean, ResponseVideoPlay.ContentBean bean) {
        // Collects one reply of the fan-out. Each reply adds one channel and one device entry.
        // Once the count reaches size, the entries are put in request order and passed to
        // getListStationDevs.
        akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser == null) {
            return;
        }

        if (channels == null) {//视频列表
            channels = new ArrayList<>();
        }

        // The channel index is the list size before adding. For example, the third reply gets
        // index 2.
        Channel channel = PT_LogonFormatUtils.formatVideoPlayToChannels(channels.size(), bean);

        channels.add(channel);


        PT_DeviceDetails pt_deviceDetails = new PT_DeviceDetails();
        {
            pt_deviceDetails.setCh(bean.getChNum());

            pt_deviceDetails.setHost_Caption(bean.getHostCaption());
            pt_deviceDetails.setHost_Id(bean.getHostDeviceId());
            pt_deviceDetails.setComPort(bean.getHostPort());
            pt_deviceDetails.setId(bean.getChId());
            pt_deviceDetails.setSub_Ip(bean.getMsDeviceIp());
            pt_deviceDetails.setSub_Id(bean.getMsDeviceId());
            pt_deviceDetails.setSub_Port(bean.getMsDevicePort());
            pt_deviceDetails.setCaption(bean.getChCaption());

            pt_deviceDetails.setHostSubType(bean.getHostSubType());
            // Same parsing rule as in getSiteVideoInfoSuccess: text that is not a number leaves
            // siteType at 0.
            int siteType = 0;
            try {
                siteType = Integer.parseInt(bean.getHostSubType());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            pt_deviceDetails.setSiteType(siteType);
        }
        list.add(pt_deviceDetails);


        // Completion is detected by count alone. Each successful reply adds one entry, while a
        // request reported through getVideoPlayFail adds none.
        if (list.size() == size) {
            // With no view, the fan-out stops here and video does not open.
            if (getView() != null) {
                getView().hideProgressBar();
                getView().endRefresh();
            } else {
                return;
            }

            // 按请求顺序整理设备列表
            List<PT_DeviceDetails> ptDeviceList = new ArrayList<>();
            // For each request index in order, the first collected entry whose channel id equals
            // that index's device id is picked. For example, map 0 to X and 1 to Y with replies Y
            // then X gives the list X, Y. An entry whose channel id matches no sent device id is
            // left out.
            for (int i = 0; i < pt_deviceDetailsMap.size(); i++) {

                for (PT_DeviceDetails dd : list) {
                    if (TextUtils.equals(dd.getId(), pt_deviceDetailsMap.get(i))) {
                        ptDeviceList.add(dd);
                        break;
                    }
                }
            }
            // The ordered list goes through the station-device lookup before the view opens video.
            getListStationDevs(currWaterSite, ptDeviceList);

        }

    }

    /**
     * Last step of the fan-out path. It runs whether or not the station-device lookup succeeded.
     */
    private void goToVideo(List<PT_DeviceDetails> ptDeviceList) {

        if (getView() != null) {
            getView().hideProgressBar();
            getView().gotoVideo(currWaterSite, ptDeviceList);
        }
    }

    @Override
    public void getVideoPlayFail(int i) {
        // A failed play request shows the message and ends the spinner. The collected count then
        // cannot reach size, so video does not open for this fan-out.
        if (getView() != null) {
            getView().showToast(i);
            getView().hideProgressBar();
            getView().endRefresh();
        }
    }

    @Override
    public void queryPictureSuccess(List<ResponseListPicture.ContentBean> contentBeans) {

        // A non-empty reply stores 1 under the isError preference key and rewrites each picture
        // URL in place through formatUrl. A null or empty reply shows an empty list instead.
        if (getView() == null) {
            return;
        }
        getView().hideProgressBar();
        ArrayList<ResponseListPicture.ContentBean> pictureBeen = new ArrayList<>();
        if (contentBeans != null && !contentBeans.isEmpty()) {
            SPUtils.getInstance().put("isError", 1);
            for (int i = 0; i < contentBeans.size(); i++) {
                String imgUrl = contentBeans.get(i).getUrl();
                imgUrl = formatUrl(imgUrl);
                contentBeans.get(i).setUrl(imgUrl);
            }
            getView().showHistoryPicture(contentBeans);
        } else {
            getView().showHistoryPicture(pictureBeen);
        }
    }

    @Override
    public void queryPictureFail(String message) {

        // Stores 0 under the same isError key as the success path, but only while a view is
        // attached.
        if (getView() != null) {
            getView().showToast(message);
            getView().hideProgressBar();
            SPUtils.getInstance().put("isError", 0);
        }
    }

    @Override
    public void setShowBool(boolean bool) {
        this.bool = bool;
    }

    public String formatUrl(String url) {
        StringBuffer stringBuffer = new StringBuffer();
        if (AKAuthManager.getInstance().getUserInfo() == null) {
            return url;
        }
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // 拼写url地址
        stringBuffer.append(AKAuthManager.getInstance().getBaseUrl());
        stringBuffer.append("/");
        if (url.startsWith(HTTP_TYPE)) {
            stringBuffer.append(url.substring(HTTP_TYPE.length()));
        } else {
            stringBuffer.append(url);
        }
        return stringBuffer.toString();
    }

    @Override
    public void getFail(int i) {
        // Shared failure callback: shows the message resource and stops both the progress bar and
        // the refresh.
        if (getView() != null) {
            getView().showToast(i);
            getView().hideProgressBar();
            getView().endRefresh();
        }
    }

    public void showToast(int i) {
        ToastUtils.showShort(i);
    }

    /**
     * 查询站点设备信息并补充到设备列表后跳转视频
     */
    public void getListStationDevs(final WaterSite currWaterSite, final List<PT_DeviceDetails> ptDeviceList) {
        // Looks up the station's devices and copies their details onto the matching entries of
        // ptDeviceList, matched by device id. goToVideo runs after both success and failure, so
        // video still opens when the lookup fails, just without the extra fields.
        if (getContext() == null || getView() == null) {
            return;
        }
        akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser == null) {
            return;
        }
        if (hsRealSiteInfoModel == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        getView().showProgressBar();
        String url = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort() + "/pangu/sl/stationData/V4.3.0.1/listStationDevs";
        Map<String, String> header = new HashMap<>();
        header.put("token", akUser.getToken().replace("\n", ""));

        RequestListStationDevsInfo listStationDevsInfo = new RequestListStationDevsInfo();
        // Only the station code of the site passed in is sent, not codes from each device entry.
        listStationDevsInfo.setStcd(currWaterSite.getStrId());

        hsRealSiteInfoModel.getListStationDevs(getContext(), url, listStationDevsInfo, header, new HSSiteInfoContract.HSStationDevsListListener() {
            @Override
            public void getFail(String str) {
                goToVideo(ptDeviceList);
            }

            @Override
            public void getStationDevsListSuccess(List<ResponseListStationDevsInfo.ContentBean> result) {

                if (result != null && !result.isEmpty()) {

                    // Keyed by device id, so when an id repeats, the last bean in the reply wins.
                    Map<String, ResponseListStationDevsInfo.ContentBean> contentBeanMap = new HashMap<>();
                    for (ResponseListStationDevsInfo.ContentBean bean : result) {
                        contentBeanMap.put(bean.getDevId(), bean);
                    }

                    if (ptDeviceList != null) {
                        for (PT_DeviceDetails details : ptDeviceList) {
                            // Entries with no matching device keep only the fields they got from
                            // the video-play reply.
                            ResponseListStationDevsInfo.ContentBean bean = contentBeanMap.get(details.getId());
                            if (bean != null) {
                                // Station code and caption are copied even when null. The fields
                                // below are copied only when non-null, so they do not overwrite
                                // existing values.
                                details.setStcd(bean.getStcd());
                                details.setDevCaption(bean.getDevCaption());
                                if (bean.getDevType() != null) {
                                    details.setDevType(bean.getDevType());
                                }
                                if (bean.getDevStatus() != null) {
                                    details.setDevStatus(bean.getDevStatus());
                                }
                                if (bean.getDevResponsibilityList() != null) {
                                    details.setDevResponsibilityList(bean.getDevResponsibilityList());
                                }
                                if (bean.getDeviceType() != null) {
                                    details.setDeviceType(bean.getDeviceType());
                                }
                                if (bean.getParentType() != null) {
                                    details.setParentType(bean.getParentType());
                                }

                            }
                        }
                    }

                }
                goToVideo(ptDeviceList);
            }
        });
    }


    /**
     * 获取水质实时数据
     */
    @Override
    public void getWaterRealtimeQuality() {

        // Fetches current water-quality readings for the site and shows them as cards.
        // waterDataInfos is kept aligned with those cards so itemOnClick can find the tapped
        // element.
        if (getContext() == null || getView() == null) {
            return;
        }
        akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser == null) {
            return;
        }
        if (hsRealSiteInfoModel == null) {
            return;
        }
        if (currWaterSite == null || StringUtils.isEmpty(currWaterSite.getStrId())) {
            BCLLog.e("获取水质实时数据失败..........currWaterSite == null || StringUtils.isEmpty(currWaterSite.getStrId())");
            return;
        }
        // As in the evaporation request, the token is checked after its line breaks are removed.
        String token = akUser.getToken().replace("\n", "");
        if (StringUtils.isEmpty(token)) {
            BCLLog.e("获取水质实时数据失败..........StringUtils.isEmpty(token)");
            return;
        }

        Map<String, String> param = new HashMap<>();
        param.put("stcd", currWaterSite.getStrId());

        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);

        getView().showProgressBar();
        String url = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort() + "/pangu/sl/waterQualityHome/v4.5.2/waterQualityData/queryCurByStcd";

        hsRealSiteInfoModel.getRealtimeWaterQualityData(url, param, headers, new RequestSateListener<RealtimeWaterInfoResponse>() {
            @Override
            public void onSuccess(int i, RealtimeWaterInfoResponse realtimeWaterInfoResponse) {

                if (getView() == null) {
                    return;
                }
                getView().hideProgressBar();
                if (realtimeWaterInfoResponse == null) {
                    return;
                }
                // A status code other than the OK constant shows the server's message, or a
                // fallback string when that message is empty, and no cards are shown.
                if (!StringUtils.equals(realtimeWaterInfoResponse.getStatusCode(), HSWebMacro.API_COMMON_INF_OK)) {
                    if (!StringUtils.isEmpty(realtimeWaterInfoResponse.getStatusMessage())) {
                        showToast(realtimeWaterInfoResponse.getStatusMessage());
                    } else {
                        showToast(StringUtils.getString(R.string.site_water_quality_no_info));
                    }
                    return;
                }

                RealtimeWaterInfoResponse.RealtimeInfo content = realtimeWaterInfoResponse.getContent();
                // A missing content or data list shows the no-info toast and leaves the cards as
                // they were.
                if (content == null || content.getDataList() == null || content.getDataList().isEmpty()) {
                    showToast(StringUtils.getString(R.string.site_water_quality_no_info));
                    BCLLog.e("获取水质实时数据失败..........allElements ==null || allElements.isEmpty()");
                    return;
                }
                // waterDataInfos is first set to the full list, then switchWaterElement replaces
                // it with only the elements that produced a card.
                waterDataInfos = content.getDataList();
                List<ResponseSiteSectionDataInfo.ContentBean> resultList = switchWaterElement(content.getDataList());
                getView().showRealtimeWaterQuality(resultList);
            }

            @Override
            public void onFailure(Throwable throwable) {

                if (getView() == null) {
                    return;
                }
                getView().hideProgressBar();
                BCLLog.e("获取水质实时数据失败.........." + throwable);
            }
        });

    }

    /**
     * 实时数据转换
     *
     * @return
     */
    private List<ResponseSiteSectionDataInfo.ContentBean> switchWaterElement(List<WaterElement> allElements) {

        // Maps each element's data type code to a card with its icon, keeping the element's name,
        // value, unit and out-of-range flag. Null elements, empty codes and codes not listed below
        // are dropped. A null or empty input returns null.
        if (allElements == null || allElements.isEmpty()) {
            BCLLog.e("获取水质实时数据失败..........allElements ==null || allElements.isEmpty()");
            return null;
        }
        List<ResponseSiteSectionDataInfo.ContentBean> data = new ArrayList<>();
        // Collects the elements that produced a card, in the same order, so card index i and
        // element index i refer to the same reading.
        List<WaterElement> shownElements = new ArrayList<>();
        for (WaterElement element : allElements) {
            if (element == null) {
                continue;
            }
            String type = element.getDataType();
            if (StringUtils.isEmpty(type)) {
                continue;
            }
            // Each recognised code adds exactly one card. All cards are built with the same
            // arguments and differ only in their icon.
            switch (type) {
                case "13":
                    data.add(new ResponseSiteSectionDataInfo.ContentBean(R.drawable.ic_one_ph,
                            element.getDataTypeName(), element.getDataValue(), element.getDataUnit(),
                            true, element.getOutRange()));
                    break;
                case "14":
                    data.add(new ResponseSiteSectionDataInfo.ContentBean(R.drawable.ic_two_otwo,
                            element.getDataTypeName(), element.getDataValue(), element.getDataUnit(),
                            true, element.getOutRange()));
                    break;
                case "18":
                    data.add(new ResponseSiteSectionDataInfo.ContentBean(R.drawable.ic_three_zd,
                            element.getDataTypeName(), element.getDataValue(), element.getDataUnit(),
                            true, element.getOutRange()));
                    break;

                case "19":
                    data.add(new ResponseSiteSectionDataInfo.ContentBean(R.drawable.ic_four_td,
                            element.getDataTypeName(), element.getDataValue(), element.getDataUnit(),
                            true, element.getOutRange()));
                    break;

                case "20":
                    data.add(new ResponseSiteSectionDataInfo.ContentBean(R.drawable.ic_five_waterh,
                            element.getDataTypeName(), element.getDataValue(), element.getDataUnit(),
                            true, element.getOutRange()));
                    break;
                case "21":
                    data.add(new ResponseSiteSectionDataInfo.ContentBean(R.drawable.ic_six_ddl,
                            element.getDataTypeName(), element.getDataValue(), element.getDataUnit(),
                            true, element.getOutRange()));
                    break;

                case "22":
                    data.add(new ResponseSiteSectionDataInfo.ContentBean(R.drawable.ic_seven_hx,
                            element.getDataTypeName(), element.getDataValue(), element.getDataUnit(),
                            true, element.getOutRange()));
                    break;

                case "23":
                    data.add(new ResponseSiteSectionDataInfo.ContentBean(R.drawable.ic_eight_zd,
                            element.getDataTypeName(), element.getDataValue(), element.getDataUnit(),
                            true, element.getOutRange()));
                    break;
                case "24":
                    data.add(new ResponseSiteSectionDataInfo.ContentBean(R.drawable.ic_nine_zl,
                            element.getDataTypeName(), element.getDataValue(), element.getDataUnit(),
                            true, element.getOutRange()));
                    break;
                case "43":
                    data.add(new ResponseSiteSectionDataInfo.ContentBean(R.drawable.ic_eleght_ylx,
                            element.getDataTypeName(), element.getDataValue(), element.getDataUnit(),
                            true, element.getOutRange()));
                    break;
                case "44":
                    data.add(new ResponseSiteSectionDataInfo.ContentBean(R.drawable.ic_twelve_sd,
                            element.getDataTypeName(), element.getDataValue(), element.getDataUnit(),
                            true, element.getOutRange()));
                    break;
                case "45":
                    data.add(new ResponseSiteSectionDataInfo.ContentBean(R.drawable.ic_thirteen_toc,
                            element.getDataTypeName(), element.getDataValue(), element.getDataUnit(),
                            true, element.getOutRange()));
                    break;
                case "46":
                    data.add(new ResponseSiteSectionDataInfo.ContentBean(R.drawable.ic_fourteen_otwo,
                            element.getDataTypeName(), element.getDataValue(), element.getDataUnit(),
                            true, element.getOutRange()));
                    break;
                case "47":
                    data.add(new ResponseSiteSectionDataInfo.ContentBean(R.drawable.ic_fifteen_sy,
                            element.getDataTypeName(), element.getDataValue(), element.getDataUnit(),
                            true, element.getOutRange()));
                    break;

                case "48":
                    data.add(new ResponseSiteSectionDataInfo.ContentBean(R.drawable.ic_sixteen_gmsj,
                            element.getDataTypeName(), element.getDataValue(), element.getDataUnit(),
                            true, element.getOutRange()));
                    break;
                case "49":
                    data.add(new ResponseSiteSectionDataInfo.ContentBean(R.drawable.ic_seventeen_yjw,
                            element.getDataTypeName(), element.getDataValue(), element.getDataUnit(),
                            true, element.getOutRange()));
                    break;

                case "50":
                    data.add(new ResponseSiteSectionDataInfo.ContentBean(R.drawable.ic_eighteen_xg,
                            element.getDataTypeName(), element.getDataValue(), element.getDataUnit(),
                            true, element.getOutRange()));
                    break;
                case "51":
                    data.add(new ResponseSiteSectionDataInfo.ContentBean(R.drawable.ic_nineteen_tmd,
                            element.getDataTypeName(), element.getDataValue(), element.getDataUnit(),
                            true, element.getOutRange()));
                    break;

                case "52":
                    data.add(new ResponseSiteSectionDataInfo.ContentBean(R.drawable.ic_twenty_xfw,
                            element.getDataTypeName(), element.getDataValue(), element.getDataUnit(),
                            true, element.getOutRange()));
                    break;
                case "53":
                    data.add(new ResponseSiteSectionDataInfo.ContentBean(R.drawable.ic_twentyone_fyy,
                            element.getDataTypeName(), element.getDataValue(), element.getDataUnit(),
                            true, element.getOutRange()));
                    break;

                default:
                    break;
            }
            // A card was added in this pass exactly when data has grown past shownElements. For
            // example, after codes 13, 99 and 14, data holds 2 cards and shownElements holds the
            // 13 and 14 elements.
            if (data.size() > shownElements.size()) {
                shownElements.add(element);
            }

        }
        // Replaces the field so itemOnClick looks elements up by their position among the cards
        // shown.
        waterDataInfos = shownElements;
        return data;
    }




    /**
     * 显示Toast
     *
     * @param message
     */
    public void showToast(String message) {
        // Empty or null messages are ignored, so callers can pass a server message without
        // checking it first.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }


    /**
     * ListView条目点击事件
     *
     * @param position
     */
    public void itemOnClick(int position) {

        // position must be non-negative. Positions at or past the list size are ignored, which
        // covers taps made before any water-quality data has loaded.
        if (position >= waterDataInfos.size()) {
            return;
        }
        WaterElement waterElement = waterDataInfos.get(position);

        if (getView() != null && waterElement != null) {

            // Opens the history screen for that element, provided a view is attached and the
            // element is not null.
            getView().gotoHistory(waterElement);

        }

    }

    /**
     * ListView条目点击事件
     *
     * @param position
     */
    public void itemAlarmOnClick(int position) {
        // Only records the position. getSiteAlarmList reads it when building the next alarm-list
        // request.
        alarmPosition = position;

    }

    /**
     * 站点警戒水位
     *
     * @param waterLevel
     */
    @Override
    public void getWaterLevel(WaterLevel waterLevel) {
        // Delegate callback from the MQ thread, set up in onCreate only for the matching base
        // version. It forwards to getMqWaterLevelData, so pushes are filtered and applied the same
        // way.
        getMqWaterLevelData(waterLevel);
    }
}
