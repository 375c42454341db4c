/*
 * Loads and displays the data behind the site list screen: the org/device tree, the station types,
 * a display-dimension dictionary, the site list and the water quality list. Each request method
 * reads the signed-in AKUser, builds the base URL from the platform IP and port, and fills a
 * request bean from view state such as the search text, the selected tree node and the selected
 * type. It then hands the URL, the bean and a token header to HSSiteListModel with this presenter
 * as the listener. The model reports back through the success and fail callbacks, which stop the
 * progress bar and pull-to-refresh and push data or a toast to the view. getSiteAreaList works
 * apart from the others: it needs the Context given to the one-argument constructor, and it sends
 * its results to the DeviceListView passed in rather than to this presenter.
 */
package com.mobile.hydrology_site.business.sitelist.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_common.util.CommonUtil;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.ComDevice;
import com.mobile.hydrology_site.bean.RequestDictValuesByType;
import com.mobile.hydrology_site.bean.RequestSiteArea;
import com.mobile.hydrology_site.bean.RequestSiteList;
import com.mobile.hydrology_site.bean.RequestSiteType;
import com.mobile.hydrology_site.bean.RequestWaterQualityList;
import com.mobile.hydrology_site.bean.ResponseDictValuesByType;
import com.mobile.hydrology_site.bean.ResponseSiteType;
import com.mobile.hydrology_site.business.siteinfo.view.HSSiteInfoActivity;
import com.mobile.hydrology_site.business.sitelist.contract.ComWebContract;
import com.mobile.hydrology_site.business.sitelist.contract.HSSiteListContract;
import com.mobile.hydrology_site.business.sitelist.model.HSSiteListModel;
import com.mobile.hydrology_site.business.sitelist.view.HSSiteListActivity;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSSiteListPresenter extends MvpBasePersenter<HSSiteListContract.HSSiteListView>
        implements HSSiteListContract.HSSiteListPresenter, HSSiteListContract.HSSiteListListener {

    /**
     * Assigned once at construction and never reassigned in this class, so the null checks on it
     * below always pass.
     */
    private HSSiteListContract.HSSiteListModel hsSiteListModel = new HSSiteListModel();
    /**
     * Used only by getSiteAreaList; it stays null with the no-argument constructor, so that method
     * then only logs and returns.
     */
    private Context contextForCrumbs;
    /**
     * Reloaded from AKUserUtils at the start of every request method, so each request uses the
     * user stored at the time of the call.
     */
    private AKUser akUser;

    public HSSiteListPresenter() {
    }

    public HSSiteListPresenter(Context contextForCrumbs) {
        this.contextForCrumbs = contextForCrumbs;
    }

    @Override
    protected void onExtras(Bundle bundle) {
        super.onExtras(bundle);
    }

    /**
     * Requests the org/device tree under parentId; the response goes to listView, not to this
     * presenter's callbacks.
     */
    public void getSiteAreaList(final boolean isRoot,
                           final String parentId,final List<String> deviceTypeList, ComWebContract.DeviceListView listView) {
        if (contextForCrumbs == null) {
            LogUtils.e("getSiteAreaList_contextForCrumbs_null");
            return ;
        }
        akUser = AKUserUtils.getUserInfo(contextForCrumbs);
        if (akUser != null && hsSiteListModel != null) {
            String ip = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort();
            String url = ip + "/pangu/device/queryDeviceOrgTree";
            // The three type ids are fixed and are sent on every call.
            List<String> typeIds = new ArrayList<>();
            typeIds.add("60000");
            typeIds.add("30");
            typeIds.add("3000");
            RequestSiteArea requestSiteArea = new RequestSiteArea();
            // Page 1 with a page size of 10000 and paging turned off asks for the whole tree in
            // one response.
            requestSiteArea.setCurrentPage(1);
            requestSiteArea.setPageSize(10000);
            requestSiteArea.setNeedPage(false);
            requestSiteArea.setIsRoot(isRoot);
            requestSiteArea.setDeviceTypeList(typeIds);
            requestSiteArea.setParentId(parentId);
            List<String> rootCodes = new ArrayList<>();
            rootCodes.add(CommonUtil.ROOT_CODES_VALUE);
            requestSiteArea.setRootCodes(rootCodes);

            Map<String, String> stringMap = new HashMap<>();
            // Line breaks in the stored token are removed so the header value is a single line;
            // every request method sends the token this way.
            stringMap.put("token", akUser.getToken().replace("\n", ""));
            hsSiteListModel.getSiteAreaList(contextForCrumbs, url, requestSiteArea, stringMap, listView);
        } else {
            // Runs when no user is stored; the toast shows only while a view is attached.
            getSiteAreaListFail(R.string.device_alarm_get_detail_failed);
        }
    }

    private void getSiteAreaListFail(int resId) {
        if (getView() != null) {
            getView().showToast(resId);
        }
    }

    /**
     * Shows the progress bar before sending; getSiteListSuccess and getSiteListFail hide it again.
     */
    public void getSiteList() {
        if (getContext() == null || getView() == null) return;
        akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser != null && hsSiteListModel != null) {
            // getView() was already checked at the top of the method, so this guard only matters
            // if the view detaches in between.
            if (getView() == null) {
                return;
            }
            getView().showProgressBar();
            String searchStr = getView().getSearchStr();
            ComDevice currentPos = getView().getComDevice();
            ResponseSiteType.ContentBean siteType = getView().getSiteType();
            String ip = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort();
            String url = ip + "/pangu/sl/realTimeData/listWaterRegimeInfo";
            RequestSiteList requestSiteList = new RequestSiteList();
            // The org filter is set only when a tree node is selected; otherwise the bean keeps
            // its default.
            if (currentPos != null) {
                requestSiteList.setOrgId(currentPos.getOrgId());
            }
            // The station type comes from the selected type's sttp, and is set to null explicitly
            // when no type is selected.
            if (siteType != null) {
                requestSiteList.setStationTypes(siteType.getSttp());
            } else {
                requestSiteList.setStationTypes(null);
            }
            requestSiteList.setCurrentPage(1);
            requestSiteList.setPageSize(10);
            requestSiteList.setIsNeedPage(false);
            // The search text takes priority; if it is empty and the selected node is a device,
            // that device's caption is used. For example, empty search text with device node
            // "Gauge A" selected sends caption "Gauge A", and with no device selected no caption
            // is set.
            if (!TextUtils.isEmpty(searchStr)){
                requestSiteList.setCaption(searchStr);
            }else if (currentPos != null && currentPos.isDevice()) {
                requestSiteList.setCaption(currentPos.getCaption());
            }
            // A fixed two-value list, 6 and 24, is sent with every site list request.
            ArrayList<Integer> objects = new ArrayList<>();
            objects.add(6);
            objects.add(24);
            requestSiteList.setRealTimeRainfallHorus(objects);

            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("token", akUser.getToken().replace("\n", ""));
            hsSiteListModel.getSiteList(getContext(), url, requestSiteList, stringMap, this);
        }
    }

    /**
     * Loads the station type list; the model answers through getSiteTypeSuccess or
     * getSiteTypeFail.
     */
    public void getSiteType() {
        if (getContext() == null || getView() == null) return;
        akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser != null && hsSiteListModel != null) {
            String ip = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort();
            String url = ip + "/pangu/sl/stationTypeManage/queryStationTypes";
            RequestSiteType requestSiteType = new RequestSiteType();
            requestSiteType.setSttp("");

            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("token", akUser.getToken().replace("\n", ""));
            hsSiteListModel.getSiteType(getContext(), url, requestSiteType, stringMap, this);
        } else {
            getSiteTypeFail(R.string.get_type_list_failed);
        }
    }

    /**
     * Stops pull-to-refresh before handing the types to the view, because a type reload can start
     * from onClickType.
     */
    @Override
    public void getSiteTypeSuccess(List<ResponseSiteType.ContentBean> contentBeans) {
        if (getView() != null) {
            getView().endRefersh();
            getView().setTypeList(contentBeans);
        }
    }


    @Override
    public void getSiteTypeFail(int i) {
        if (getView() != null) {
            getView().endRefersh();
            getView().showToast(i);
        }
    }

    /**
     * The success and fail callbacks both pass their list to showSwitchTypeByType, so the view
     * shows whatever list the model supplies either way.
     */
    @Override
    public void getSwitchTypeSuccess(List<ResponseDictValuesByType.ContentBean> list) {
        if (getView() == null) return;
        getView().showSwitchTypeByType(list);
    }

    @Override
    public void getSwitchTypeFail(List<ResponseDictValuesByType.ContentBean> list) {
        if (getView() != null) {
            getView().showSwitchTypeByType(list);
        }
    }

    /**
     * Unlike the other fail callbacks, this one receives a message string rather than a resource
     * id, and it hides the progress bar shown by getWaterQualityList.
     */
    @Override
    public void getWaterQualityFail(String  str) {
        if (getView() == null) return;
        getView().hideProgressBar();
        getView().endRefersh();
        getView().showToast(str);
    }

    /**
     * Clears the no-data state before setting the list, so an empty view from an earlier
     * setSiteListNoData is replaced.
     */
    @Override
    public void getSiteListSuccess(List<WaterSite> waterSiteList) {
        if (getView() != null) {
            getView().hideProgressBar();
            getView().endRefersh();
            getView().setNoData(false);
            getView().setSiteList(waterSiteList);
        }
    }


    @Override
    public void getSiteListFail(int i) {
        if (getView() != null) {
            getView().hideProgressBar();
            getView().endRefersh();
            getView().showToast(i);
        }
    }

    /**
     * Shows the toast and switches the view to its empty state.
     */
    @Override
    public void setSiteListNoData(int i) {
        if (getView() != null) {
            getView().showToast(i);
            getView().setNoData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each click fetches the type list from the server again rather than reusing an earlier
     * result.
     */
    @Override
    public void onClickType() {
        getSiteType();
    }

    /**
     * TYPE_DATA_LIST_WATER_QUALITY reloads the water quality list; any other dataType reloads the
     * site list.
     */
    @Override
    public void onClickRefersh(int dataType) {
        if (dataType == HSSiteListActivity.TYPE_DATA_LIST_WATER_QUALITY) {
            getWaterQualityList();
        } else {
            getSiteList();
        }
    }

    /**
     * The site is put in the bundle under the key "mapPoints"; putSerializable takes a
     * Serializable, so WaterSite must implement it.
     */
    @Override
    public void onClickToSiteInfo(WaterSite waterSite) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mapPoints", waterSite);
        intent.putExtras(bundle);
        intent.setClass(getContext(), HSSiteInfoActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onClickToRainList() {

    }

    /**
     * Search uses the same dataType dispatch as refresh, so search text and filters are read again
     * from the view.
     */
    @Override
    public void onClickSearch(int dataType) {
        if (dataType == HSSiteListActivity.TYPE_DATA_LIST_WATER_QUALITY) {
            getWaterQualityList();
        } else {
            getSiteList();
        }
    }

    @Override
    public void onClickSelectAll() {

    }

    /**
     * Requests the dictionary values tagged "APP_STATION_DISPLAY_DIMENSION"; the result arrives at
     * getSwitchTypeSuccess or getSwitchTypeFail.
     */
    @Override
    public void getSwitchSiteType() {
        if (getContext() == null || getView() == null) return;
        akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser != null && hsSiteListModel != null) {
            String ip = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort();
            String url = ip + "/pangu/setting/dictController/getDictValuesByType";
            RequestDictValuesByType requestDictValuesByType = new RequestDictValuesByType();
            requestDictValuesByType.setSTag("APP_STATION_DISPLAY_DIMENSION");

            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("token", akUser.getToken().replace("\n", ""));
            hsSiteListModel.getSwitchType(getContext(), url, requestDictValuesByType, stringMap, this);
        }
    }

    /**
     * Builds a water quality request from the same view state as getSiteList, but sets no paging
     * fields.
     */
    @Override
    public void getWaterQualityList() {
        if (getContext() == null || getView() == null) return;
        akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser != null && hsSiteListModel != null) {
            getView().showProgressBar();
            String ip = "http://" + akUser.getPlatformIP().trim() + ":" + akUser.getPlatformPort();
            String url = ip + "/pangu/sl/waterQualityHome/V4.5.2/waterQualityData/queryCurByPage";
            RequestWaterQualityList requestWaterQualityList = new RequestWaterQualityList();
            List<String> types = new ArrayList<>();
            List<String> metricsList = new ArrayList<>();
            ComDevice currentPos = getView().getComDevice();
            ResponseSiteType.ContentBean siteType = getView().getSiteType();
            if (currentPos != null) {
                requestWaterQualityList.setOrgId(currentPos.getOrgId());
            }
            // The attribute id list holds one fixed id.
            types.add("b7762928-b268-9d12-1986-2460826535a4");
            requestWaterQualityList.setAttributeIds(types);
            // An empty sttp is treated as "no type filter" here, while getSiteList passes the sttp
            // through unchanged.
            if (siteType != null && !StringUtils.isEmpty(siteType.getSttp())) {
                metricsList.add(siteType.getSttp());
                requestWaterQualityList.setStationTypes(metricsList);
            } else {
                requestWaterQualityList.setStationTypes(null);
            }
            // The caption follows the same rule as getSiteList: search text first, then the
            // caption of a selected device node.
            String searchStr = getView().getSearchStr();
            if (!TextUtils.isEmpty(searchStr)) {
                requestWaterQualityList.setCaption(searchStr);
            } else if (currentPos != null && currentPos.isDevice()) {
                requestWaterQualityList.setCaption(currentPos.getCaption());
            }

            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("token", akUser.getToken().replace("\n", ""));
            hsSiteListModel.getWaterQualityList(getContext(), url, requestWaterQualityList, stringMap, this);
        }
    }
}
