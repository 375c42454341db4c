package com.mobile.hydrology_site.business.siteinfo.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_site.bean.NewStationDevs;
import com.mobile.hydrology_site.bean.RequestDictValuesByType;
import com.mobile.hydrology_site.bean.RequestListPicture;
import com.mobile.hydrology_site.bean.RequestStationDev;
import com.mobile.hydrology_site.bean.ResponseDictValuesByType;
import com.mobile.hydrology_site.bean.ResponseListPicture;
import com.mobile.hydrology_site.business.siteinfo.contract.HSSiteInfoContract;
import com.mobile.hydrology_site.business.siteinfo.model.HSSiteInfoModel;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSHistoryPictureInfoPresenter extends MvpBasePersenter<HSSiteInfoContract.HSHistoryPictureInfoView> implements
        HSSiteInfoContract.HSPictureInfoPresenter, HSSiteInfoContract.HSHistoryPictureListener {
    /**
     * Scheme prefix used in two places: to build every request URL and, in formatUrl, as the
     * prefix stripped from returned picture urls.
     */
    private String HTTP_TYPE="http://";

    @Override
    protected void onExtras(Bundle extras) {
        super.onExtras(extras);

    }

    /**
     * Created in the constructor and never reassigned here, so the null checks in the query
     * methods only guard against a missing model.
     */
    private HSSiteInfoContract.HSSiteInfoModel hsRealSiteInfoModel;
    /**
     * Overwritten from AKUserUtils at the start of every query, so it holds whichever user was
     * read last.
     */
    private AKUser akUser;

    public HSHistoryPictureInfoPresenter() {
        hsRealSiteInfoModel = new HSSiteInfoModel();
    }

    //查询告警图片
    public void queryHistoryPicture(Integer pageNumb,String endTime,String startTime,List<String> devIds,Integer pageSize,List<String> stcds,List<String> types) {

        // Any failed guard returns without a request and without a callback, so the view gets
        // neither a result nor a toast.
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

        final String url = HTTP_TYPE + akUser.getPlatformIP().trim() +
                ":" + akUser.getPlatformPort() +
                "/pangu/sl/alarmCapture/queryPicture";
        RequestListPicture requestListPicture=new RequestListPicture();
        requestListPicture.setCurrentPage(pageNumb);
        RequestListPicture.DateIntervalBean dateIntervalBean=new RequestListPicture.DateIntervalBean();
        dateIntervalBean.setEndTime(endTime);
        dateIntervalBean.setStartTime(startTime);
        requestListPicture.setDateInterval(dateIntervalBean);
        requestListPicture.setDevIds(devIds);
        // Paging is switched on, so pageNumb and pageSize select one page of pictures rather than
        // the whole match.
        requestListPicture.setIsNeedPage(true);
        requestListPicture.setPageSize(pageSize);
        requestListPicture.setStcds(stcds);
        requestListPicture.setTypes(types);



        Map<String, String> headr = new HashMap<>();
        // Newlines are stripped because HTTP header values may not contain line breaks; a token
        // ending in "\n" would otherwise be an invalid header.
        headr.put("token", akUser.getToken().replace("\n",""));

        // The answer comes back through queryPictureSuccess or queryPictureFail on this presenter.
        hsRealSiteInfoModel.queryPicture(getContext(), url, requestListPicture, headr, this);
    }
    // 把 http:// 开头的地址改为以平台 baseUrl 为前缀
    public String formatUrl(String url){
        // With no signed-in user, or an empty url, the url is returned unchanged.
        if (AKAuthManager.getInstance().getUserInfo()==null){
            return url;
        }
        if (TextUtils.isEmpty(url)){
            return url;
        }
        StringBuffer builder=new StringBuffer();
        builder.append(AKAuthManager.getInstance().getBaseUrl());
        builder.append("/");
        if (url.startsWith(HTTP_TYPE)){
            builder.append(url.substring(HTTP_TYPE.length()));
        }else{
            builder.append(url);
        }
        return builder.toString();
    }
    @Override
    public void queryPictureSuccess(List<ResponseListPicture.ContentBean> files) {
        // A detached view drops the result, and "isError" is left untouched.
        if (getView()==null){
            return;
        }
        List<ResponseListPicture.ContentBean> temps=new ArrayList<>();
        // A null or empty result shows an empty list and leaves "isError" as it was.
        if (files!=null&&!files.isEmpty()){
            SPUtils.getInstance().put("isError",1);
            // The urls are rewritten in place, so the view receives the same objects with their
            // rewritten urls.
            for (int i=0;i<files.size();i++){
                String url=formatUrl(files.get(i).getUrl());
                files.get(i).setUrl(url);
            }
          getView().showHistoryPicture(files);
        }else{
            getView().showHistoryPicture(temps);
        }
    }

    @Override
    public void queryPictureFail(String s) {
        // On failure the toast shows the model's message, "isError" is set to 0, and then the
        // view's RefreshLayout is called.
        if (getView()!=null){
            getView().showToast(s);
            SPUtils.getInstance().put("isError",0);
            getView().RefreshLayout();
        }
    }

    @Override
    public void getDictValuesByTypeSuccess(List<ResponseDictValuesByType.ContentBean> contentBeans) {
        if (getView()==null){
            return;
        }
        // Forwards the list as received, including a null list.
        getView().showDictValuesByType(contentBeans);
    }

    public void getDictValuesByType() {
        // Uses the same guard chain as queryHistoryPicture, so it also fails silently.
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

        final String url = HTTP_TYPE + akUser.getPlatformIP().trim() +
                ":" + akUser.getPlatformPort() +
                "/pangu/setting/dictController/getDictValuesByType";

        Map<String, String> headr = new HashMap<>();
        headr.put("token", akUser.getToken().replace("\n",""));
        RequestDictValuesByType requestDictValuesByType=new RequestDictValuesByType();
        // Asks for the dictionary entries stored under the tag "sl_picture_type".
        requestDictValuesByType.setSTag("sl_picture_type");

        hsRealSiteInfoModel.getDictValuesByType(getContext(), url,requestDictValuesByType, headr, this);
    }

    @Override
    public void getDictValuesByTypeFail(String s) {
        // Failure only shows a toast; the view receives no list.
        if (getView()!=null){
            getView().showToast(s);
        }

    }

    @Override
    public void getStationDevsSuccess(List<NewStationDevs> newStationDevs) {
        if (getView()==null){
            return;
        }
        // Forwards the device list as received.
        getView().showStationDevs(newStationDevs);

    }

    @Override
    public void getStationDevsFail(String s) {
        if (getView()!=null){
            getView().showToast(s);
        }
    }

    public void getStationDevs(WaterSite waterSite) {
        // A missing site, or a site with an empty id, stops here before the context checks, so no
        // request is made.
        if (waterSite==null||TextUtils.isEmpty(waterSite.getStrId())){
            return;
        }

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

        final String url = HTTP_TYPE + akUser.getPlatformIP().trim() +
                ":" + akUser.getPlatformPort() +
                "/pangu/sl/station/queryStationDevs";

        Map<String, String> headr = new HashMap<>();
        headr.put("token", akUser.getToken().replace("\n",""));
        RequestStationDev requestStationDev=new RequestStationDev();
        // The request carries a one-element list holding only this site's id.
        List<String> stcds=new ArrayList<>();
        stcds.add(waterSite.getStrId());
        requestStationDev.setStcds(stcds);

        hsRealSiteInfoModel.getStationDevs(getContext(), url,requestStationDev, headr, this);
    }
}
