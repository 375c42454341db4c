/*
 * Loads a water site's history data and passes it to the history screen's view. Each request
 * method reads the logged-in user from AKUserUtils and builds an http URL from the user's platform
 * IP and port. It adds the user token as a "token" header and hands the request to
 * HSSiteInfoModel. Results come back through this class's success/fail callbacks or through an
 * inline RequestSateListener. These callbacks stop the loading indicators, set status flags on the
 * view and push the data to it. setCurrWaterSite must be called before any request, since every
 * request method returns with only a log while no site is set. For water quality, getWaterElements
 * refills the shared waterElements cache and then chains into getWaterElementHistoryData;
 * initWaterElementType later reads that cache to build the element picker. The class also has
 * helpers that turn chart rows into x-axis label strings.
 */
package com.mobile.hydrology_site.business.siteinfo.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_common.web.CMWebMacro;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.RequestChangeDate;
import com.mobile.hydrology_site.bean.RequestHistorySiteInfo;
import com.mobile.hydrology_site.bean.RequestRainFallInfo;
import com.mobile.hydrology_site.bean.RequestSiteBasicInfo;
import com.mobile.hydrology_site.bean.RequestSpeedSiteInfo;
import com.mobile.hydrology_site.bean.ResponseChangeDate;
import com.mobile.hydrology_site.bean.ResponseHistorySiteInfo;
import com.mobile.hydrology_site.bean.ResponseRainFallInfo;
import com.mobile.hydrology_site.bean.ResponseRiverFlood;
import com.mobile.hydrology_site.bean.ResponseSiteBasicInfo;
import com.mobile.hydrology_site.bean.ResponseSpeedSiteInfo;
import com.mobile.hydrology_site.bean.ResponseWaterElement;
import com.mobile.hydrology_site.bean.ResponseWaterElementDataInfo;
import com.mobile.hydrology_site.bean.WaterElement;
import com.mobile.hydrology_site.bean.WaterEvaporation;
import com.mobile.hydrology_site.bean.WaterEvaporationResponse;
import com.mobile.hydrology_site.bean.WaterRates;
import com.mobile.hydrology_site.business.siteinfo.contract.HSSiteInfoContract;
import com.mobile.hydrology_site.business.siteinfo.model.HSSiteInfoModel;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the presenter the view calls and as the listener the model calls back, which is why
 * request methods pass `this` to the model. The view is held by MvpBasePersenter, and every
 * callback re-reads getView() because the view may have detached while a request was in flight.
 */
public class HSHistorySiteInfoPresenter extends MvpBasePersenter<HSSiteInfoContract.HSHistorySiteInfoView> implements HSSiteInfoContract.HSHistorySiteInfoListener, HSSiteInfoContract.HSHistorySiteInfoPresenter {

    //获取当前实时站点信息
    private static final int GET_REAL_WATER_LEVEL = 1;
    private static final int CANCEL_ALARM = 2;
    private static final int GET_SITE_SHOW_STATUS = 14;
    /**
     * Re-read from AKUserUtils at the start of every request method, so a changed login, server
     * address or token is picked up on the next request; callbacks do not read it.
     */
    private AKUser akUser;
    //当前查询站点
    private WaterSite currWaterSite = null;
    //自定义操作指令码
    private final int GET_CHANNEL_INFO = 13;
    private final int GET_ALARM_FLASH = 12;

    private String TAG = "HSHistorySiteInfoPresenter";
    /**
     * Sent as orgId in the station basic info request built by getSiteBasicInfo.
     */
    public static final String ORG_ID = "21dsec1d-4a27-48d1-we4c5-e44fcc23110";

    /**
     * Sets the station every request targets through getStrId(). The history, speed, date-range
     * and river-flood success callbacks also drop their result while this is null, so clearing it
     * discards replies that are still in flight.
     */
    public void setCurrWaterSite(WaterSite currWaterSite) {
        this.currWaterSite = currWaterSite;
    }

    /**
     * 水质元素信息列表
     */
    private final List<WaterElement> waterElements = new ArrayList<>();

    /**
     * Created once in the constructor and used for every network call. cancelNetProgress also goes
     * through it to cancel outstanding requests.
     */
    private HSSiteInfoContract.HSSiteInfoModel hsRealSiteInfoModel;

    public HSHistorySiteInfoPresenter() {
        hsRealSiteInfoModel = new HSSiteInfoModel();
    }

    @Override
    protected void onExtras(Bundle extras) {
        super.onExtras(extras);

    }

    /**
     * Shared failure callback from the model: the error code goes to the view's showToast and both
     * loading indicators are stopped. Nothing happens once the view has detached.
     */
    @Override
    public void getFail(int errorType) {
        if (getView() != null) {
            getView().showToast(errorType);
            getView().hideProgressBar();
            getView().endRefresh();
        }
    }

    @Override
    public void getHistorySiteInfoSuccess(ResponseHistorySiteInfo.ContentBean reportData) {
        // A null reportData or missing site returns here without touching the view, so the loading
        // indicators stay in whatever state they were.
        if (getView() == null || reportData == null) {
            BCLLog.e("getHistorySiteInfoSuccess__getView() == null");
            return;
        }
        if (currWaterSite == null) {
            BCLLog.e("getHistorySiteInfoSuccess__currWaterSite == null");
            return;
        }
        getView().hideProgressBar();
        getView().endRefresh();
        // An empty detail list only clears the water-level flag. setRealDataStatus and showData
        // run only when at least one stage record came back.
        if (reportData == null || reportData.getStationStageInformationDetails() == null || reportData.getStationStageInformationDetails().size() == 0) {
            getView().setWaterLevel(false);
        } else {
            getView().setWaterLevel(true);
            getView().setRealDataStatus();
            getView().showData(reportData);
        }
    }

    @Override
    public void getSiteBasicInfoSuccess(List<ResponseSiteBasicInfo.ContentBean> info) {
        // Indicators are stopped before any validation, so loading ends even when the reply is
        // unusable and nothing else is shown.
        if (getView() != null) {
            getView().hideProgressBar();
            getView().endRefresh();
        }
        if (getContext() == null || getView() == null || info == null) {
            return;
        }
        if (currWaterSite == null) {
            return;
        }
        // An empty list is logged and ignored rather than treated as a failure.
        if (info.size() <= 0) {
            LogUtils.e("info.size() <= 0");
            return;
        }

        if (info.get(0) == null) {
            return;
        }
        // Only the first entry is used, because the request built in getSiteBasicInfo asks for a
        // single station code.
        getView().changeView(info.get(0).getStationAttributes());
    }

    @Override
    public void getSpeedFail(int errType) {
        // Unlike the other failure callbacks, this one shows no toast. It resolves errType as a
        // string resource through StringUtils.getString for the log and stops the indicators.
        if (getView() != null) {
            BCLLog.e(TAG, "获取历史数据失败:" + StringUtils.getString(errType));
            getView().hideProgressBar();
            getView().endRefresh();
        }
    }

    @Override
    public void getSpeedSiteInfoSuccess(ResponseSpeedSiteInfo.ContentBean reportData) {
        if (getView() == null || reportData == null) {
            BCLLog.e("getHistorySiteInfoSuccess__getView() == null");
            return;
        }
        if (currWaterSite == null) {
            BCLLog.e("getHistorySiteInfoSuccess__currWaterSite == null");
            return;
        }
        getView().hideProgressBar();
        getView().endRefresh();
        // The speed flag follows whether any velocity detail rows came back, and setRealDataStatus
        // runs on both branches, unlike the water-level callback.
        if (reportData == null || reportData.getStationVelocityInfomationDetails() == null || reportData.getStationVelocityInfomationDetails().size() == 0) {
            getView().setSpeedStatus(false);
        } else {
            getView().setSpeedStatus(true);
            getView().showSpeed(reportData);
        }
        getView().setRealDataStatus();
    }


    @Override
    public void changeDateFail(int errType) {
        if (getView() != null) {
            getView().showToast(errType);
            getView().hideProgressBar();
            getView().endRefresh();
        }

    }

    /**
     * One date-range reply drives both series: an empty or missing list clears the speed and
     * water-level flags together, and a non-empty list sets both and hands the rows to the view's
     * changeDate.
     */
    @Override
    public void changeDateSuccess(List<ResponseChangeDate.ContentBean> reportData) {
        if (getView() == null || reportData == null) {
            BCLLog.e("getHistorySiteInfoSuccess__getView() == null");
            return;
        }
        if (currWaterSite == null) {
            BCLLog.e("getHistorySiteInfoSuccess__currWaterSite == null");
            return;
        }
        getView().hideProgressBar();
        getView().endRefresh();
        if (reportData == null || reportData.size() == 0) {
            getView().setSpeedStatus(false);
            getView().setWaterLevel(false);
        } else {
            getView().setSpeedStatus(true);
            getView().setWaterLevel(true);
            getView().changeDate(reportData);
        }
        getView().setRealDataStatus();
    }

    @Override
    public void getRiverFloodFail(int errType) {
        if (getView() != null) {
            getView().showToast(errType);
            getView().hideProgressBar();
            getView().endRefresh();
        }
    }

    @Override
    public void getRiverFloodSuccess(ResponseRiverFlood.ContentBean reportData) {
        if (getView() == null || reportData == null) {
            BCLLog.e("getHistorySiteInfoSuccess__getView() == null");
            return;
        }
        if (currWaterSite == null) {
            BCLLog.e("getHistorySiteInfoSuccess__currWaterSite == null");
            return;
        }
        getView().hideProgressBar();
        getView().endRefresh();

        // No status flag is changed for flood settings; the content is only forwarded when
        // present.
        if (reportData != null) {
            getView().getRiverFlood(reportData);
        }
    }

    @Override
    public void getRainFallFail(int errType) {
        if (getView() != null) {
            getView().showToast(errType);
            getView().hideProgressBar();
            getView().endRefresh();
        }
    }

    /**
     * Unlike the other success callbacks, this one does not require currWaterSite, so rainfall
     * rows are still shown after the site has been cleared.
     */
    @Override
    public void getRainFallSuccess(List<ResponseRainFallInfo.ContentBean> reportData) {
        if (getView() == null) {
            BCLLog.e("getRainFallSuccess_getView() == null");
            return;
        }
        getView().hideProgressBar();
        getView().endRefresh();
        // Rain status is false for a null or empty list. setRealDataStatus runs in both cases.
        if (reportData == null || reportData.size() == 0) {
            getView().setRainStatus(false);
        } else {
            getView().setRainStatus(true);
            getView().refreshRainFallDate(reportData);
        }
        getView().setRealDataStatus();
    }

    /**
     * Requests the stage (water level) records for the current station. recordTime is sent
     * unchanged as the request time. Context, user and a non-empty station id are all required; a
     * missing one is only logged, so the view receives no callback. The reply arrives through
     * getHistorySiteInfoSuccess or getFail.
     */
    public void getHistory(String recordTime) {
        if (getContext() == null) {
            BCLLog.e("getSiteAttribute__getContext() == null");
            return;
        }
        akUser = AKUserUtils.getUserInfo(getContext());
        if (null == akUser) {
            //如果AKUser为空的话直接return掉
            BCLLog.e("null == ptUser");
            return;
        }

        if (currWaterSite == null || TextUtils.isEmpty(currWaterSite.getStrId())) {
            BCLLog.e("null == getStrId ");
            return;
        }

        // Only the IP is trimmed; the port is appended as returned by AKUser.
        String url = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort() + "/pangu/sl/hydrologicInformation/queryStationStageInformation";
        RequestHistorySiteInfo request = new RequestHistorySiteInfo();

        // Paging is switched off. Current page 1 and page size 10 are still filled in on every
        // request.
        request.setNeedDesc(false);
        request.setNeedPage(false);
        request.setCurrentPage(1);
        request.setPageSize(10);
        //原始数据
        request.setReportType(0);
        request.setStcd(currWaterSite.getStrId());
        request.setTime(recordTime);

        Map<String, String> header = new HashMap<>();
        // Line breaks are removed from the token because a header value containing a newline is
        // not valid HTTP.
        header.put("token", akUser.getToken().replace("\n", ""));

        hsRealSiteInfoModel.getHistory(getContext(), url, request, header, this);
    }

    /**
     * The argument named stcd is sent as the request time; the station code itself always comes
     * from currWaterSite. The reply arrives through getSpeedSiteInfoSuccess or getSpeedFail.
     */
    public void getSpeed(String stcd) {
        if (getContext() == null) {
            BCLLog.e("getSiteAttribute__getContext() == null");
            return;
        }
        akUser = AKUserUtils.getUserInfo(getContext());
        if (null == akUser) {
            //如果AKUser为空的话直接return掉
            BCLLog.e("null == ptUser");
            return;
        }

        if (currWaterSite == null || TextUtils.isEmpty(currWaterSite.getStrId())) {
            BCLLog.e("null == getStrId ");
            return;
        }

        String url = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort() + "/pangu/sl/hydrologicInformation/queryStationVelocityInformation";
        RequestSpeedSiteInfo request = new RequestSpeedSiteInfo();

        request.setNeedDesc(false);
        request.setNeedPage(false);
        request.setCurrentPage(1);
        request.setPageSize(10);
        //原始数据
        request.setReportType(0);
        request.setStcd(currWaterSite.getStrId());
        request.setTime(stcd);

        Map<String, String> header = new HashMap<>();
        header.put("token", akUser.getToken().replace("\n", ""));

        hsRealSiteInfoModel.getSpeed(getContext(), url, request, header, this);
    }

    /**
     * Queries both stage and velocity data for one interval. The two strings are wrapped in a
     * DateIntervalBean unchanged, with no format or order check here. The reply arrives through
     * changeDateSuccess or changeDateFail.
     */
    public void changeDate(String starTime, String endTime) {
        if (getContext() == null) {
            BCLLog.e("getSiteAttribute__getContext() == null");
            return;
        }
        akUser = AKUserUtils.getUserInfo(getContext());
        if (null == akUser) {
            //如果AKUser为空的话直接return掉
            BCLLog.e("null == ptUser");
            return;
        }

        if (currWaterSite == null || TextUtils.isEmpty(currWaterSite.getStrId())) {
            BCLLog.e("null == getStrId ");
            return;
        }

        String url = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort() + "/pangu/sl/hydrologicInformation/queryStationHydrologicInfomationByTime";
        RequestChangeDate request = new RequestChangeDate();

        request.setStcd(currWaterSite.getStrId());
        RequestChangeDate.DateIntervalBean dateIntervalBean = new RequestChangeDate.DateIntervalBean();
        dateIntervalBean.setStartTime(starTime);
        dateIntervalBean.setEndTime(endTime);
        request.setDateInterval(dateIntervalBean);

        Map<String, String> header = new HashMap<>();
        header.put("token", akUser.getToken().replace("\n", ""));

        hsRealSiteInfoModel.changeDate(getContext(), url, request, header, this);
    }

    /**
     * Fetches the river's flood-prevention settings. The model receives the bare station id
     * instead of a request bean.
     */
    public void getRiverFlood() {
        if (getContext() == null) {
            BCLLog.e("getRiverFlood_getContext() == null");
            return;
        }
        akUser = AKUserUtils.getUserInfo(getContext());
        if (null == akUser) {
            BCLLog.e("null == akUser");
            return;
        }

        if (currWaterSite == null || TextUtils.isEmpty(currWaterSite.getStrId())) {
            BCLLog.e("currWaterSite == null || TextUtils.isEmpty(currWaterSite.getStrId())");
            return;
        }

        String url = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort() + "/pangu/sl/station/getRiverPreventFloodConfig";
        Map<String, String> header = new HashMap<>();
        header.put("token", akUser.getToken().replace("\n", ""));
        hsRealSiteInfoModel.getRiverFlood(getContext(), url, currWaterSite.getStrId(), header, this);
    }

    /**
     * Requests historical rainfall between startTime and endTime. The result goes to
     * getRainFallSuccess or getRainFallFail.
     */
    public void getRainFallData(boolean hours, String startTime, String endTime) {
        if (getContext() == null) {
            BCLLog.e("getRainFallData_getContext() == null");
            return;
        }
        akUser = AKUserUtils.getUserInfo(getContext());
        if (null == akUser) {
            BCLLog.e("getRainFallData_null == akUser");
            return;
        }

        if (currWaterSite == null || TextUtils.isEmpty(currWaterSite.getStrId())) {
            BCLLog.e("currWaterSite == null || TextUtils.isEmpty(currWaterSite.getStrId())");
            return;
        }

        String url = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort() + "/pangu/sl/stationData/V4.3/queryHistoryRainfall";
        Map<String, String> header = new HashMap<>();
        header.put("token", akUser.getToken().replace("\n", ""));
        RequestRainFallInfo requestRainFallInfo = new RequestRainFallInfo();
        requestRainFallInfo.setStcd(currWaterSite.getStrId());

        //	1： 1小时，2： 6小时，3： 12小时，4： 24小时
        requestRainFallInfo.setTimeType(4);

        requestRainFallInfo.setStartTime(startTime);
        requestRainFallInfo.setEndTime(endTime);
        hsRealSiteInfoModel.getRainFall(getContext(), url, requestRainFallInfo, header, this);
    }

    /**
     * Builds the water-quality picker from the cache filled by getWaterElements. If nothing has
     * been loaded yet, it shows the no-info toast instead.
     */
    @Override
    public void initWaterElementType() {
        if (getView() == null) {
            BCLLog.e("弹出水质类别失败.....getView() == null");
            return;
        }
        if (waterElements.isEmpty()) {
            showToast(R.string.site_water_quality_no_info);
            return;
        }
        List<String> elementValues = new ArrayList<>();
        for (WaterElement waterElement : waterElements) {
            if (waterElement == null) {
                continue;
            }
            // Each label is the element name followed by its unit in brackets, for example name
            // "DO" with unit "mg/L" gives "DO(mg/L)".
            elementValues.add(waterElement.getDataTypeName() + "(" + waterElement.getDataUnit() + ")");
        }
        // A null entry is skipped above, so the counts differ and nothing is shown. This keeps
        // each label at the same index as its element in the list passed to the view.
        if (waterElements.size() != elementValues.size()) {
            BCLLog.e("有空数据，不能展示.........waterElements.size() != elementValues.size()");
            return;
        }

        getView().showWaterElements(waterElements, elementValues);
    }

    /**
     * Reloads the station's water-quality element configuration and then fetches history for one
     * element. A null currElement means the first element over startTime..endTime; otherwise it is
     * the fresh element whose dataType matches currElement. Early failures use the presenter's own
     * toast, which goes through ToastUtils and does not need the view.
     */
    @Override
    public void getWaterElements(final String startTime, final String endTime, final WaterElement currElement) {
        if (getView() == null) {
            BCLLog.e("获取水质配置元素信息失败..........getWaterElements_getView() == null");
            showToast(R.string.site_water_quality_no_info);
            return;
        }
        akUser = AKUserUtils.getUserInfo(getContext());
        if (null == akUser) {
            //如果AKUser为空的话直接return掉
            BCLLog.e("获取水质配置元素信息失败..........null == ptUser");
            showToast(R.string.site_water_quality_no_info);
            return;
        }

        if (currWaterSite == null || TextUtils.isEmpty(currWaterSite.getStrId())) {
            BCLLog.e("获取水质配置元素信息失败..........null == getStrId ");
            showToast(R.string.site_water_quality_no_info);
            return;
        }

        String token = akUser.getToken();
        // A null or empty token stops the request here with the no-info toast.
        if (StringUtils.isEmpty(token)) {
            BCLLog.e("获取水质配置元素信息失败..........StringUtils.isEmpty(token)");
            showToast(R.string.site_water_quality_no_info);
            return;
        }
        String url = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort() + "/pangu/sl/waterQualityAnalyse/V4.5.2/waterQualityConfig/queryAll";
        // Despite its name, `header` carries the request parameters (the station code), while
        // `headers` carries the token.
        Map<String, Object> header = new HashMap<>();
        header.put("stcd", currWaterSite.getStrId());
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        // The progress bar shown here is hidden by both listener methods, as long as the view is
        // still attached when the reply arrives.
        getView().showProgressBar();
        hsRealSiteInfoModel.getWaterElements(url, header, headers, new RequestSateListener<ResponseWaterElement>() {
            @Override
            public void onSuccess(int code, ResponseWaterElement responseWaterElement) {
                if (getView() == null) {
                    BCLLog.e("获取水质配置元素信息失败..........getView() == null");
                    return;
                }
                getView().hideProgressBar();
                getView().endRefresh();
                if (responseWaterElement == null) {
                    BCLLog.e("获取水质配置元素信息失败..........responseWaterElement == null");
                    showToast(R.string.site_water_quality_no_info);
                    return;
                }
                // The cache is cleared only once a non-null reply arrives, so a network failure
                // keeps the previous element list. A reply with empty content leaves the cache
                // empty.
                waterElements.clear();
                List<WaterElement> elements = responseWaterElement.getContent();
                if (elements == null || elements.isEmpty()) {
                    BCLLog.e("获取水质配置元素信息失败..........elements == null || elements.isEmpty()");
                    showToast(R.string.site_water_quality_no_info);
                    return;
                }
                waterElements.addAll(elements);
                WaterElement targetElement;
                // With a current element, the match is made on dataType against the new list, so
                // the history request uses the freshly loaded object. A null dataType or no match
                // ends here, but the cache has already been refreshed.
                if (currElement != null) {
                    WaterElement target = null;
                    String dataType = currElement.getDataType();
                    if (dataType == null) {
                        return;
                    }
                    for (WaterElement e : waterElements) {
                        if (e == null) {
                            continue;
                        }
                        if (StringUtils.equals(dataType, e.getDataType())) {
                            target = e;
                            break;
                        }
                    }
                    if (target == null) {
                        BCLLog.e("target == null");
                        return;
                    }
                    targetElement = target;
                } else {
                    // The first-element path also needs both times; for example, an empty endTime
                    // ends here and no history request is sent.
                    if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime) || waterElements.size() == 0 || waterElements.get(0) == null) {
                        BCLLog.e("不能获取第一项水质元素历史信息.........StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime) || waterElements.size() == 0 || waterElements.get(0) == null");
                        return;
                    }
                    targetElement = waterElements.get(0);
                }
                // This chains a second request, which shows the progress bar again until its own
                // reply arrives.
                getWaterElementHistoryData(targetElement, startTime, endTime);
            }

            @Override
            public void onFailure(Throwable error) {
                if (getView() == null) {
                    BCLLog.e("获取水质配置元素信息失败..........getView() == null");
                    return;
                }
                getView().hideProgressBar();
                getView().endRefresh();
                BCLLog.e("获取水质配置元素信息失败.........." + error);
                showToast(R.string.site_water_quality_no_info);
            }
        });
    }

    /**
     * Requests the readings of one water-quality element for the current station. Both times and
     * the element's dataType must be non-empty; otherwise it only logs and shows no toast.
     */
    @Override
    public void getWaterElementHistoryData(final WaterElement element, String startTime, String endTime) {
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime) || element == null || StringUtils.isEmpty(element.getDataType())) {
            BCLLog.e("获取水质元素历史信息失败.........StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime) || waterElements.get(0) == null");
            return;
        }
        akUser = AKUserUtils.getUserInfo(getContext());
        if (null == akUser) {
            //如果AKUser为空的话直接return掉
            BCLLog.e("获取水质配置元素信息失败..........null == ptUser");
            showToast(R.string.site_water_quality_no_info);
            return;
        }

        if (currWaterSite == null || TextUtils.isEmpty(currWaterSite.getStrId())) {
            BCLLog.e("获取水质配置元素信息失败..........null == getStrId ");
            showToast(R.string.site_water_quality_no_info);
            return;
        }
        String token = akUser.getToken();
        if (StringUtils.isEmpty(token)) {
            BCLLog.e("获取水质配置元素信息失败..........StringUtils.isEmpty(token)");
            showToast(R.string.site_water_quality_no_info);
            return;
        }
        String url = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort()
                + "/pangu/sl/waterQualityAnalyse/V4.5.2/waterQualityData/queryByType";
        // The request asks for unpaged data from page 1, with sortBy set to 1.
        Map<String, Object> header = new HashMap<>();
        header.put("stcd", currWaterSite.getStrId());
        header.put("dataType", element.getDataType());
        header.put("startTime", startTime);
        header.put("endTime", endTime);
        header.put("isNeedPage", false);
        header.put("currentPage", 1);
        header.put("sortBy", 1);
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        getView().showProgressBar();
        hsRealSiteInfoModel.getWaterElementHistoryData(url, header, headers, new RequestSateListener<ResponseWaterElementDataInfo>() {
            @Override
            public void onSuccess(int code, ResponseWaterElementDataInfo responseWaterElementDataInfo) {
                if (getView() == null) {
                    BCLLog.e("获取水质配置元素信息失败..........getView() == null");
                    return;
                }
                getView().hideProgressBar();
                getView().endRefresh();
                // Every success path past the view check ends in showElementDataChart, passing
                // null data when there is nothing to plot, so the chart always reflects the latest
                // reply.
                if (responseWaterElementDataInfo == null) {
                    BCLLog.e("获取水质配置元素信息失败..........responseWaterElementDataInfo == null");
                    getView().showElementDataChart(element, null);
                    return;
                }
                // A status code other than CMWebMacro.API_COMMON_INF_OK counts as no data. The
                // server's message is toasted only when it is non-empty.
                if (!StringUtils.equals(responseWaterElementDataInfo.getStatusCode(), CMWebMacro.API_COMMON_INF_OK)) {
                    if (StringUtils.isEmpty(responseWaterElementDataInfo.getStatusMessage())) {
                        getView().showElementDataChart(element, null);
                        return;
                    }
                    showToast(responseWaterElementDataInfo.getStatusMessage());
                    getView().showElementDataChart(element, null);
                    return;
                }
                List<ResponseWaterElementDataInfo.ElementDataInfo> elements = responseWaterElementDataInfo.getContent();
                if (elements == null || elements.isEmpty()) {
                    getView().showElementDataChart(element, null);
                    return;
                }
                getView().showElementDataChart(element, elements);
            }

            // Transport failures only toast and log; showElementDataChart is not called, so the
            // chart keeps its previous content.
            @Override
            public void onFailure(Throwable error) {
                if (getView() == null) {
                    BCLLog.e("获取水质配置元素信息失败..........getView() == null");
                    return;
                }
                getView().hideProgressBar();
                getView().endRefresh();
                BCLLog.e("获取水质配置元素信息失败.........." + error);
                showToast(R.string.site_water_quality_no_info);
                error.printStackTrace();
            }
        });
    }

    /**
     * Requests evaporation records for the current station between startTime and endTime. No check
     * on this path shows a toast; problems are only logged.
     */
    @Override
    public void getWaterEvaporationHistoryData(String startTime, String endTime) {
        if (getView() == null) {
            BCLLog.e("获取蒸发量数据失败..........getView() == null");
            return;
        }

        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
            BCLLog.e("获取蒸发量数据失败..........StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)");
            return;
        }

        akUser = AKUserUtils.getUserInfo(getContext());
        if (null == akUser) {
            //如果AKUser为空的话直接return掉
            BCLLog.e("获取蒸发量数据失败..........null == ptUser");
            return;
        }

        if (currWaterSite == null || TextUtils.isEmpty(currWaterSite.getStrId())) {
            BCLLog.e("获取蒸发量数据失败..........null == getStrId ");
            return;
        }

        String token = akUser.getToken();
        if (StringUtils.isEmpty(token)) {
            BCLLog.e("获取蒸发量数据失败..........StringUtils.isEmpty(token)");
            return;
        }
        String url = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort()
                + "/pangu/sl/waterRegime/evaporation/4.5.4/query";
        // Fixed parameters: unpaged from page 1, type 1 and isDesc 0, passed to the server as they
        // are.
        Map<String, Object> header = new HashMap<>();
        header.put("stcd", currWaterSite.getStrId());
        header.put("startTime", startTime);
        header.put("endTime", endTime);
        header.put("isNeedPage", false);
        header.put("currentPage", 1);
        header.put("type", 1);
        header.put("isDesc", 0);
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        getView().showProgressBar();
        hsRealSiteInfoModel.getWaterEvaporationHistoryData(url, header, headers, new RequestSateListener<WaterEvaporationResponse>() {
            @Override
            public void onSuccess(int code, WaterEvaporationResponse waterEvaporationResponse) {
                if (getView() == null) {
                    BCLLog.e("获取蒸发量数据失败..........getView() == null");
                    return;
                }
                getView().hideProgressBar();
                getView().endRefresh();

                // A null reply, a non-OK status and an empty list all call
                // showWaterEvaporationData(null), so the view always receives one call after a
                // reply while attached.
                if (waterEvaporationResponse == null) {
                    BCLLog.e("获取蒸发量数据失败..........getView() == null");
                    ((HSSiteInfoContract.HSHistorySiteInfoView) getView()).showWaterEvaporationData(null);
                    return;
                }
                if (!StringUtils.equals(waterEvaporationResponse.getStatusCode(), CMWebMacro.API_COMMON_INF_OK)) {
                    BCLLog.e("获取蒸发量数据失败.........."
                            + "!StringUtils.equals(waterEvaporationResponse.getStatusCode(), CMWebMacro.API_COMMON_INF_OK)"
                            + waterEvaporationResponse.getStatusMessage());
                    ((HSSiteInfoContract.HSHistorySiteInfoView) getView()).showWaterEvaporationData(null);
                    return;
                }
                List<WaterEvaporation> waterEvaporationList = waterEvaporationResponse.getContent();
                if (waterEvaporationList == null || waterEvaporationList.isEmpty()) {
                    BCLLog.e("获取蒸发量数据失败.........."
                            + "waterEvaporationList == null || waterEvaporationList.isEmpty()");
                    ((HSSiteInfoContract.HSHistorySiteInfoView) getView()).showWaterEvaporationData(null);
                    return;
                }
                ((HSSiteInfoContract.HSHistorySiteInfoView) getView()).showWaterEvaporationData(waterEvaporationList);
            }

            // Failure also clears the evaporation chart with null, unlike the element-history
            // failure path.
            @Override
            public void onFailure(Throwable error) {
                if (getView() == null) {
                    BCLLog.e("获取蒸发量数据失败.........."
                            + "getView() == null" + error);
                    return;
                }
                getView().hideProgressBar();
                getView().endRefresh();
                ((HSSiteInfoContract.HSHistorySiteInfoView) getView()).showWaterEvaporationData(null);
            }
        });
    }

    /**
     * 获取原始数据X轴数据
     */
    public List<String> getOriginalXList(List<WaterRates> waterRatesList) {
        // A null input gives Collections.emptyList(), which is immutable, so callers must not add
        // to the returned list.
        if (waterRatesList == null) {
            BCLLog.e("getOriginalXList waterRatesList == null");
            return Collections.emptyList();
        }
        // Dates are copied unformatted and in input order, one label per rate entry.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < waterRatesList.size(); i++) {
            WaterRates rates = waterRatesList.get(i);
            list.add(rates.getDate());
        }
        return list;
    }

    /**
     * 获取x轴数据
     */
    public List<String> getXList(List<WaterRates> waterRatesList, int orgSelect) {
        // Returns the same immutable empty list as getOriginalXList when the input is null.
        if (waterRatesList == null) {
            BCLLog.e("getXList waterRatesList == null");
            return Collections.emptyList();
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < waterRatesList.size(); i++) {
            WaterRates rates = waterRatesList.get(i);
            // Each date is shortened through getShowDayHour, so an entry in "yyyy-MM-dd HH:mm:ss"
            // form becomes "MM-dd HH:mm", while text that cannot be parsed is kept as it is.
            list.add(getShowDayHour(rates.getDate()));
        }

        return list;
    }

    /**
     * Collects chart times for the evaporation x axis. Entries that are null or have an empty
     * chartTime are skipped, so the result can be shorter than the input. A null or empty input
     * returns a new, mutable empty list.
     */
    public List<String> getEvaporationXList(List<WaterEvaporation> waterEvaporationArrayList, int orgSelect) {
        List<String> list = new ArrayList<>();
        if (waterEvaporationArrayList != null && !waterEvaporationArrayList.isEmpty()) {
            for (WaterEvaporation evaporation : waterEvaporationArrayList) {
                if (evaporation == null || StringUtils.isEmpty(evaporation.getChartTime())) {
                    continue;
                }
                list.add(evaporation.getChartTime());
            }
        } else {
            BCLLog.e("蒸发量x轴数据没了..............."
                    + "evaporationList == null || evaporationList.isEmpty()");
            return list;
        }
        return list;
    }


    /**
     * 返回 月-日 时:分
     */
    private String getShowDayHour(String date) {
        // New formatters are created on each call, so no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat showSdf = new SimpleDateFormat("MM-dd HH:mm");
        try {
            // parse reads from the start of the string and ignores any trailing text after the
            // seconds. A ParseException returns the input unchanged instead of failing the label
            // list.
            Date tmp = sdf.parse(date);
            return showSdf.format(tmp);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * 返回 Day
     */
    private String getShowDay(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat showSdf = new SimpleDateFormat("MM-dd");
        try {
            Date tmp = sdf.parse(date);
            return showSdf.format(tmp);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * Toasts a string resource directly through ToastUtils, so it works even when no view is
     * attached.
     */
    public void showToast(int resId) {
        ToastUtils.showShort(resId);
    }

    /**
     * Null or empty text is ignored, so a missing server status message shows no toast.
     */
    public void showToast(String errorContent) {
        if (!StringUtils.isEmpty(errorContent)) {
            ToastUtils.showShort(errorContent);
        }
    }

    /**
     * Requests the station's basic attributes. The reply goes to getSiteBasicInfoSuccess, which
     * passes them to the view's changeView. A missing context, site or model, or a missing user,
     * shows the site-info failure toast and stops the indicators.
     */
    @Override
    public void getSiteBasicInfo() {
        if (getContext() == null || currWaterSite == null || hsRealSiteInfoModel == null) {
            ToastUtils.showShort(R.string.get_real_site_info_failed);
            if (null != getView()) {
                getView().hideProgressBar();
                getView().endRefresh();
            }
            return;
        }
        akUser = AKUserUtils.getUserInfo(getContext());
        if (null == akUser) {
            //如果AKUser为空的话直接return掉
            ToastUtils.showShort(R.string.get_real_site_info_failed);
            if (null != getView()) {
                getView().hideProgressBar();
                getView().endRefresh();
            }
            return;
        }
        String url = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort()
                + "/pangu/sl/station/queryStationBasicInfo";
        // The station code is sent as a one-element list together with ORG_ID.
        List<String> param = new ArrayList<>();
        param.add(currWaterSite.getStrId());
        RequestSiteBasicInfo requestSiteBasicInfo = new RequestSiteBasicInfo();
        requestSiteBasicInfo.setOrgId(ORG_ID);
        requestSiteBasicInfo.setStcds(param);
        Map<String, String> headers = new HashMap<>();
        headers.put("token", akUser.getToken().replace("\n", ""));

        getView().showProgressBar();
        hsRealSiteInfoModel.getStationBasicInfo(getContext(), url, requestSiteBasicInfo, headers, this);
    }

    /**
     * Asks the model to cancel network work tied to the current context; which requests stop is
     * decided inside the model.
     */
    public void cancelNetProgress() {
        if (hsRealSiteInfoModel != null) {
            hsRealSiteInfoModel.cancel(getContext());
        }
    }
}
