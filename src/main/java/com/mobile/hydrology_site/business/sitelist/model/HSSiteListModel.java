/*
 * Fetches hydrology site data over HTTP through HSWebManagerImpl and turns each response into the
 * beans the site-list presenter and views use. Each public method checks its inputs, starts one
 * asynchronous request with the caller's header map, and reports back only through the listener
 * passed in. Results therefore arrive later in the request callback rather than as return values.
 * A response counts as good only when its status code equals HSWebMacro.API_COMMON_INF_OK. Site
 * and water-quality lists become WaterSite objects and area lists become ComDevice objects, while
 * type lists are passed on with either a local fallback or an extra leading entry.
 */
package com.mobile.hydrology_site.business.sitelist.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_common.web.RequestInterceptListener;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.ComDevice;
import com.mobile.hydrology_site.bean.RequestDictValuesByType;
import com.mobile.hydrology_site.bean.RequestSiteArea;
import com.mobile.hydrology_site.bean.RequestSiteList;
import com.mobile.hydrology_site.bean.RequestSiteType;
import com.mobile.hydrology_site.bean.RequestWaterQualityList;
import com.mobile.hydrology_site.bean.ResponseDictValuesByType;
import com.mobile.hydrology_site.bean.ResponseSiteArea;
import com.mobile.hydrology_site.bean.ResponseSiteList;
import com.mobile.hydrology_site.bean.ResponseSiteType;
import com.mobile.hydrology_site.bean.ResponseWaterQualityList;
import com.mobile.hydrology_site.business.sitelist.contract.ComWebContract;
import com.mobile.hydrology_site.business.sitelist.contract.HSSiteListContract;
import com.mobile.hydrology_site.web_manager.HSWebMacro;
import com.mobile.hydrology_site.web_manager.HSWebManagerImpl;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Title: HSSiteListModel
 */

public class HSSiteListModel implements HSSiteListContract.HSSiteListModel {
    /**
     * Log tag used by getSiteList; the other methods pass their own tag text or none.
     */
    private static final String TAG = "HSSiteListModel";

    /**
     * 获取站点列表数据
     *
     * @param context          上下文
     * @param api              api
     * @param requestSiteList  筛选条件
     * @param headMap          请求头
     * @param siteListListener listener
     */
    @Override
    public void getSiteList(Context context,
                            String api,
                            RequestSiteList requestSiteList,
                            Map<String, String> headMap,
                            HSSiteListContract.HSSiteListListener siteListListener) {
        JSON.toJSONString(requestSiteList);
        // Without an api or a context the request is never sent and the listener is not called at
        // all, so a caller waiting on a callback gets none; only a log line records it.
        if (TextUtils.isEmpty(api) || context == null) {
            BCLLog.e(TAG, "TextUtils.isEmpty(url) || context == null");
            return;
        }

        // Results come back asynchronously through this listener; the bad-status, null-content and
        // request-failure cases all report the same get_site_list_failed string, so the view
        // cannot tell them apart.
        HSWebManagerImpl.getSiteList(context, api, requestSiteList, new RequestInterceptListener<ResponseSiteList>() {
            @Override
            public void onRealSuccess(int statusCode, ResponseSiteList responseSiteList) {
                // A null response or any status other than API_COMMON_INF_OK is treated as a
                // failure and stops before any mapping.
                if (responseSiteList == null || !responseSiteList.getStatusCode().equals(HSWebMacro.API_COMMON_INF_OK)) {
                    if (siteListListener != null)
                        siteListListener.getSiteListFail(R.string.get_site_list_failed);
                    return;
                }
                List<ResponseSiteList.ContentBean> contentBeanList = responseSiteList.getContent();
                if (contentBeanList == null) {
                    if (siteListListener != null)
                        siteListListener.getSiteListFail(R.string.get_site_list_failed);
                    return;
                }

                List<WaterSite> siteList = new ArrayList<>();
                // An empty but present list is not a failure: the listener first gets the no_data
                // message and then a success with the empty list, so the view can show its empty
                // state and also replace old rows with nothing.
                if (contentBeanList.size() == 0) {
                    if (siteListListener != null) {
                        siteListListener.setSiteListNoData(R.string.no_data);
                        siteListListener.getSiteListSuccess(siteList);
                    }
                    return;
                }

                // Each non-null content item becomes one WaterSite; null items are logged and
                // skipped, so the result can be shorter than the response list but keeps the order
                // of the remaining items.
                for (ResponseSiteList.ContentBean site :
                        contentBeanList) {
                    if (site == null) {
                        BCLLog.e("item == null");

                    } else {
                        WaterSite waterSite = new WaterSite();
                        waterSite.setBaseElevation(site.getBaseElevation());
                        waterSite.setStrId(site.getStcd());
                        waterSite.setCurLevelPicUrl(site.getUrl());
                        // The warning level arrives as a string; an empty or null one is stored as
                        // -10000.0 instead of a parsed number, and a non-numeric one makes
                        // Double.parseDouble throw NumberFormatException inside this callback.
                        if (!TextUtils.isEmpty(site.getWarningWaterLevel())) {
                            waterSite.setWarningWaterLevel(Double.parseDouble(site.getWarningWaterLevel()));
                        } else {
                            waterSite.setWarningWaterLevel(-10000.0);
                        }
                        waterSite.setStrCaption(site.getCaption());
                        waterSite.setAreaId(site.getOrgId());
                        waterSite.setTypeId(site.getStationType());
                        waterSite.setAreaCaption(site.getOrgCaption());
                        // Rainfall totals for 6 and 24 hours are copied only when the response
                        // carries a rainfall map; otherwise setRainfallDataMap is not called.
                        ResponseSiteList.ContentBean.RainfallDataMap site1RainfallDataMap = site.getRainfallDataMap();
                        if (site1RainfallDataMap != null) {
                            WaterSite.RainfallDataMap rainfallDataMap = new WaterSite.RainfallDataMap();
                            rainfallDataMap.setHour6(site1RainfallDataMap.getHour6());
                            rainfallDataMap.setHour24(site1RainfallDataMap.getHour24());
                            waterSite.setRainfallDataMap(rainfallDataMap);
                        }


                        // The current stage follows the same rule as the warning level: parsed
                        // when present, -10000.0 when empty.
                        if (!TextUtils.isEmpty(site.getStage())) {
                            waterSite.setWaterLevel(Double.parseDouble(site.getStage()));
                        } else {
                            waterSite.setWaterLevel(-10000.0);
                        }
                        // The exceedance is computed only when both strings are present; if either
                        // is empty it is set to -10000.0 rather than computed from that
                        // placeholder.
                        if (!TextUtils.isEmpty(site.getStage()) && !TextUtils.isEmpty(site.getWarningWaterLevel())) {

                            // BigDecimal.valueOf works from the double's shortest decimal string,
                            // so the subtraction is exact in decimal: stage "12.5" and warning
                            // "10.0" give 2.5, and "0.3" minus "0.1" gives 0.2 instead of the
                            // plain double result 0.19999999999999998; a positive result means the
                            // stage is above the warning level.
                            BigDecimal bigDecimal1 = BigDecimal.valueOf(Double.parseDouble(site.getStage()));
                            BigDecimal bigDecimal2 = BigDecimal.valueOf(Double.parseDouble(site.getWarningWaterLevel()));
                            double d3 = 0d;
                            if (bigDecimal1 != null && bigDecimal2 != null) {
                                d3 = bigDecimal1.subtract(bigDecimal2).doubleValue();
                            }

                            waterSite.setExceedWarningWaterLevel(d3);
                        } else {
                            waterSite.setExceedWarningWaterLevel(-10000.0);
                        }
                        // Station attributes are stored as a JSON string built by Gson, and only
                        // when there is at least one entry; otherwise the field is left unset.
                        if (site.getStationAttributes() != null) {
                            if (!site.getStationAttributes().isEmpty()) {
                                waterSite.setStationAttributes(GsonUtils.toJson(site.getStationAttributes()));
                            }
                        }
                        // Every freshly mapped site starts unselected, since a new WaterSite is
                        // built for each load.
                        waterSite.setSelected(false);
                        siteList.add(waterSite);
                    }

                }

                // Success is reported once, after the whole list has been built.
                if (siteListListener != null)
                    siteListListener.getSiteListSuccess(siteList);


            }

            // Request failures report the same failure string as the bad-status and null-content
            // cases above.
            @Override
            public void onRealFailure(Throwable e) {
                if (siteListListener != null)
                    siteListListener.getSiteListFail(R.string.get_site_list_failed);
            }
        }, headMap);

    }
    /**
     * Loads the water-quality station list and maps it into WaterSite objects, reusing
     * getSiteListSuccess and setSiteListNoData so the view follows the same path as for the
     * ordinary site list; only failures go to getWaterQualityFail, which receives an already
     * resolved message string rather than a resource id.
     */
    @Override
    public void getWaterQualityList(Context context,
                                    String api,
                                    RequestWaterQualityList requestWaterQualityList,
                                    Map<String, String> headMap,
                                    HSSiteListContract.HSSiteListListener hsSiteListListener){
        // Unlike getSiteList, this guard checks the listener rather than the api, which lets the
        // callbacks below call the listener without null checks; when the guard fails nothing is
        // reported.
        if (hsSiteListListener == null || context == null) {
            BCLLog.e("getDictValuesByType--hsSiteListListener == null || context == null");
            return;
        }
        HSWebManagerImpl.getWaterQualityList(context, api, requestWaterQualityList, new RequestSateListener<ResponseWaterQualityList>() {
            @Override
            public void onSuccess(int statusCode, ResponseWaterQualityList response) {
                if (response == null) {
                    hsSiteListListener.getWaterQualityFail(StringUtils.getString(R.string.get_water_quality_site_list_failed));
                    return;
                }
                // TextUtils.equals treats a null status code as a mismatch, so it is reported as a
                // failure instead of throwing.
                if (!TextUtils.equals(response.getStatusCode(), HSWebMacro.API_COMMON_INF_OK)) {

                    hsSiteListListener.getWaterQualityFail(StringUtils.getString(R.string.get_water_quality_site_list_failed));
                    return;
                }

                // Only the station id, area id, area caption and caption are copied; levels,
                // rainfall and exceedance are not set here.
                List<WaterSite> siteList = new ArrayList<>();
                if (response.getContent() != null && !response.getContent().isEmpty()) {
                    for (int i = 0; i < response.getContent().size(); i++) {
                        WaterSite waterSite = new WaterSite();
                        waterSite.setStrId(response.getContent().get(i).getStcd());
                        waterSite.setAreaId(response.getContent().get(i).getOrgId());
                        waterSite.setAreaCaption(response.getContent().get(i).getOrgCaption());
                        waterSite.setStrCaption(response.getContent().get(i).getCaption());
                        siteList.add(waterSite);
                    }
                    hsSiteListListener.getSiteListSuccess(siteList);
                } else {
                    // Null or empty content is handled like the empty case in getSiteList: the
                    // no_data message first, then a success with an empty list.
                    hsSiteListListener.setSiteListNoData(R.string.no_data);
                    hsSiteListListener.getSiteListSuccess(siteList);
                }

            }

            @Override
            public void onFailure(Throwable e) {
                // The exception message is only logged; the listener gets the fixed failure text.
                BCLLog.e("" + e.getMessage());
                hsSiteListListener.getWaterQualityFail(StringUtils.getString(R.string.get_water_quality_site_list_failed));
            }
        }, headMap);

    }

    /**
     * 根据设备编码调用接口获取设备列表
     *
     * @param context
     * @param api          接口地址
     * @param requestSiteAreaP RequestSiteArea
     * @param headMap      请求头
     * @param crumbsListener     listener
     */
    @Override
    public void getSiteAreaList(Context context,
                                String api,
                                RequestSiteArea requestSiteAreaP,
                                Map<String, String> headMap,
                                ComWebContract.DeviceListView crumbsListener) {
        // Same guard as getSiteList: without an api or a context no request is sent and the
        // listener is never called.
        if (TextUtils.isEmpty(api) || context == null) {
            BCLLog.e("HSSiteListModel", "TextUtils.isEmpty(url) || context == null");
            return;
        }
        HSWebManagerImpl.getAreaTreeInfo(context, api, requestSiteAreaP, new RequestInterceptListener<ResponseSiteArea>() {
            @Override
            public void onRealSuccess(int statusCode, ResponseSiteArea responseSiteArea) {
                // Null responses, non-OK statuses and null content all end in getFaild, with no
                // detail about which one occurred.
                if (responseSiteArea == null || !responseSiteArea.getStatusCode().equals(HSWebMacro.API_COMMON_INF_OK)) {
                    if (crumbsListener != null) {
                        crumbsListener.getFaild();
                    }
                    return;
                }
                List<ResponseSiteArea.ContentBean> contentBeanList = responseSiteArea.getContent();
                if (contentBeanList == null) {
                    if (crumbsListener != null) {
                        crumbsListener.getFaild();
                    }
                    return;
                }

                // Each area item becomes one ComDevice carrying its org id, device type, caption
                // and device flag, in response order.
                List<ComDevice> deviceList = new ArrayList<>();
                for (ResponseSiteArea.ContentBean item : contentBeanList) {
                    ComDevice areaBean = new ComDevice();
                    areaBean.setOrgId(item.getOrgId());
                    areaBean.setDeviceType(item.getDeviceType());
                    areaBean.setCaption(item.getCaption());
                    areaBean.setDevice(item.isDevice());
                    deviceList.add(areaBean);
                }

                // The request's own isIsRoot flag, not the response, decides the branch: root
                // results are tagged "ROOT_IDS" and reported as success even when the list is
                // empty, while child results separate the empty case from the non-empty one.
                if (requestSiteAreaP.isIsRoot()) {
                    if (crumbsListener != null) {
                        for (ComDevice item : deviceList) {
                            item.setsTag("ROOT_IDS");
                        }
                        crumbsListener.getDeviceRootSuccess(deviceList);
                    }
                } else {
                    if (crumbsListener != null) {
                        // siteOrd in SPUtils' default store records the outcome of the last child
                        // query: 1 when it was empty (followed by getDeviceNodata), 2 when it had
                        // items (followed by getDeviceSubSuccess); it is written only when a
                        // listener is present.
                        if (contentBeanList.size() == 0) {//为0则没有子集了
                            SPUtils.getInstance().put("siteOrd", 1);
                            crumbsListener.getDeviceNodata();

                        } else {
                            SPUtils.getInstance().put("siteOrd", 2);
                            crumbsListener.getDeviceSubSuccess(deviceList);
                        }
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                // Request failures report the same getFaild as bad responses.
                if (crumbsListener != null)
                    crumbsListener.getFaild();
            }
        }, headMap);

    }

    /**
     * 获取开关类型
     *
     * @param context
     * @param api                地址
     * @param requestDictValues  RequestDictValuesByType
     * @param headMap            请求头
     * @param hsSiteListListener Listener
     */
    @Override
    public void getSwitchType(Context context,
                              String api,
                              RequestDictValuesByType requestDictValues,
                              Map<String, String> headMap,
                              HSSiteListContract.HSSiteListListener hsSiteListListener) {
        // The listener is checked here because every path below calls it without a null check;
        // with no listener or context nothing is requested.
        if (hsSiteListListener == null || context == null) {
            BCLLog.e("getDictValuesByType--hsSiteListListener == null || context == null");
            return;
        }
        // Fallback list of two entries, codes WATER_REGIME and RAINFALL, each with value "1"; it
        // is built before the request and handed to getSwitchTypeFail on every failure path, so
        // the view always has switch types to show.
        List<ResponseDictValuesByType.ContentBean> contentBeans = new ArrayList<>();
        ResponseDictValuesByType.ContentBean contentBean = new ResponseDictValuesByType.ContentBean();
        ResponseDictValuesByType.ContentBean contentBean1 = new ResponseDictValuesByType.ContentBean();
        contentBean.setSValue("1");
        contentBean.setSCode("WATER_REGIME");
        contentBean1.setSValue("1");
        contentBean1.setSCode("RAINFALL");
        contentBeans.add(contentBean);
        contentBeans.add(contentBean1);
        HSWebManagerImpl.getDictValuesByType(context, api, requestDictValues, new RequestInterceptListener<ResponseDictValuesByType>() {
            @Override
            public void onRealSuccess(int statusCode, ResponseDictValuesByType response) {
                if (response == null) {
                    hsSiteListListener.getSwitchTypeFail(contentBeans);
                    return;
                }
                if (!TextUtils.equals(response.getStatusCode(), HSWebMacro.API_COMMON_INF_OK)) {

                    hsSiteListListener.getSwitchTypeFail(contentBeans);
                    return;
                }

                // Only a non-empty server list counts as success; a null or empty one falls back
                // to the two local entries just like a failed request.
                if (response.getContent() != null && !response.getContent().isEmpty()) {
                    hsSiteListListener.getSwitchTypeSuccess(response.getContent());
                } else {
                    hsSiteListListener.getSwitchTypeFail(contentBeans);
                }
            }

            @Override
            public void onRealFailure(Throwable e) {
                BCLLog.e("" + e.getMessage());
                hsSiteListListener.getSwitchTypeFail(contentBeans);
            }
        }, headMap);
    }

    /**
     * 获取站点类型
     *
     * @param context          上下文
     * @param api              api地址
     * @param requestSiteType  RequestSiteType
     * @param headMap          请求头数据
     * @param siteListListener listener
     */
    @Override
    public void getSiteType(Context context,
                            String api,
                            RequestSiteType requestSiteType,
                            Map<String, String> headMap,
                            HSSiteListContract.HSSiteListListener siteListListener) {
        // Same guard as getSiteList: an empty api or null context sends nothing and calls no
        // listener.
        if (TextUtils.isEmpty(api) || context == null) {
            BCLLog.e("HSSiteListModel", "TextUtils.isEmpty(url) || context == null");
            return;
        }
        HSWebManagerImpl.getSiteType(context, api, requestSiteType, new RequestInterceptListener<ResponseSiteType>() {
            @Override
            public void onRealSuccess(int statusCode, ResponseSiteType responseSiteType) {
                if (responseSiteType == null || !responseSiteType.getStatusCode().equals(HSWebMacro.API_COMMON_INF_OK)) {
                    if (siteListListener != null)
                        siteListListener.getSiteTypeFail(R.string.get_type_list_failed);
                    return;
                }
                List<ResponseSiteType.ContentBean> contentBeanList = responseSiteType.getContent();
                if (contentBeanList == null) {
                    if (siteListListener != null)
                        siteListListener.getSiteTypeFail(R.string.get_type_list_failed);
                    return;
                }
                // An entry captioned "全部" with an empty sttp is inserted at index 0 of the
                // server's own list, so types [A, B] reach the view as [全部, A, B]; this needs
                // getContent to return a modifiable list, since add would otherwise throw
                // UnsupportedOperationException.
                ResponseSiteType.ContentBean contentBean = new ResponseSiteType.ContentBean();
                contentBean.setCaption("全部");
                contentBean.setSttp("");
                contentBeanList.add(0, contentBean);
                if (siteListListener != null)
                    siteListListener.getSiteTypeSuccess(contentBeanList);


            }

            @Override
            public void onRealFailure(Throwable e) {
                // Request failures report the same get_type_list_failed string as bad or
                // empty-content responses.
                if (siteListListener != null)
                    siteListListener.getSiteTypeFail(R.string.get_type_list_failed);
            }
        }, headMap);
    }
}
