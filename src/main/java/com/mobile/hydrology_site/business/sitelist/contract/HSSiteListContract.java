package com.mobile.hydrology_site.business.sitelist.contract;

import android.content.Context;

import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_site.bean.ComDevice;
import com.mobile.hydrology_site.bean.RequestDictValuesByType;
import com.mobile.hydrology_site.bean.RequestSiteArea;
import com.mobile.hydrology_site.bean.RequestSiteList;
import com.mobile.hydrology_site.bean.RequestSiteType;
import com.mobile.hydrology_site.bean.RequestWaterQualityList;
import com.mobile.hydrology_site.bean.ResponseDictValuesByType;
import com.mobile.hydrology_site.bean.ResponseSiteType;
import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * Title: 站点列表Contract总类
 */
public interface HSSiteListContract {

    /**
     * Implemented by the site list screen. The presenter reads the current device, search text and
     * chosen type from it and pushes lists, empty-state changes and messages back to it.
     */
    interface HSSiteListView extends IBaseView{

        /**
         * 将站点数据集合显示到列表
         * @param siteList
         */
        void setSiteList(List<WaterSite> siteList);

        /**
         * 获取用户所在的设备
         * @return
         */
        ComDevice getComDevice();

        /**
         * 获取点击的搜索条件
         * @return
         */
        String getSearchStr();

        /**
         * 获取用户选择了哪一种类型
         * @return
         */
        ResponseSiteType.ContentBean getSiteType();

        /**
         * 设置站点类型列表数据显示到列表
         * @param typeList
         */
        void setTypeList(List<ResponseSiteType.ContentBean> typeList);

        /**
         * 根据条件显示无数据的view
         * @param isVisibility
         */
        void setNoData(boolean isVisibility);

        /**
         * 提示文本
         * @param strId
         */
        void showToast(int strId);

        /**
         * 提示文本
         * @param msgStr
         */
        void showToast(String msgStr);

        /**
         * 显示加载对话框
         */
        void showProgressBar();

        /**
         * 隐藏加载对话框
         */
        void hideProgressBar();

        /**
         * 结束刷新
         */
        void endRefersh();


        /**
         * 开关类型列表展示
         * @param contentBeans
         */
        void showSwitchTypeByType(List<ResponseDictValuesByType.ContentBean> contentBeans);

    }

    /**
     * Actions raised by the site list screen, plus the loads of switch types and water-quality
     * sites. The selectType arguments are passed through as given by the screen.
     */
    interface HSSiteListPresenter extends IBasePresenter {

        /**
         * 切换了站点类型
         */
        void onClickSearch(int selectType);

        /**
         * 获取雨情水情列表
         */
        void getWaterQualityList();

        /**
         * 点击地区选择框
         * @param selectType
         */
        void onClickRefersh(int selectType);

        /**
         * 点击左上角选择按钮
         */
        void onClickType();

        /**
         * 点击左上角跳转到雨量站详情疵列表页面
         */
        void onClickToRainList();

        /**
         * 跳转到站点详情
         * @param waterSite
         */
        void onClickToSiteInfo(WaterSite waterSite);

        /**
         * 全部选中或全部取消选择按钮
         */
        void onClickSelectAll();

        /**
         * 获取开关可切换类型
         */
        void getSwitchSiteType();
    }

    /**
     * Network loads for the site list screen. None of these returns a value; every result,
     * including failure, arrives through the listener or view passed in. Some inputs make a method
     * return early without calling any callback.
     */
    interface HSSiteListModel {
        /**
         * 获取站点列表数据
         * @param context          上下文
         * @param api              api
         * @param siteListParam    筛选条件
         * @param headMap          请求头
         * @param siteListListener listener
         */
        void getSiteList(Context context,
                         String api,
                         RequestSiteList siteListParam,
                         Map<String, String> headMap,
                         HSSiteListListener siteListListener);

        /**
         * 根据设备编码调用接口获取设备列表
         *
         * @param context       保持对界面的引用
         * @param api           接口地址
         * @param requestDevice RequestSiteArea
         * @param headMap       请求头
         * @param listener      listener
         */
        void getSiteAreaList(Context context,
                             String api,
                             RequestSiteArea requestDevice,
                             Map<String, String> headMap,
                             ComWebContract.DeviceListView listener);

        /**
         * 获取站点类型
         *
         * @param context          上下文
         * @param api              api地址
         * @param requestSiteType  RequestSiteType
         * @param headMap          请求头数据
         * @param siteListListener listener
         */
        void getSiteType(Context context,
                         String api,
                         RequestSiteType requestSiteType,
                         Map<String, String> headMap,
                         HSSiteListListener siteListListener);

        /**
         * 获取开关类型
         *
         * @param context
         * @param api               地址
         * @param requestDictValues RequestDictValuesByType
         * @param headMap           请求头
         * @param hsSiteListener    Listener
         */
        void getSwitchType(Context context,
                           String api,
                           RequestDictValuesByType requestDictValues,
                           Map<String, String> headMap,
                           HSSiteListListener hsSiteListener);

        /**
         * Loads water-quality sites. Success and the empty case are reported through the same
         * getSiteListSuccess and setSiteListNoData callbacks as the ordinary site list. Only
         * failure has its own callback, getWaterQualityFail.
         */
        void getWaterQualityList(Context context,
                                 String api,
                                 RequestWaterQualityList requestWaterQualityList,
                                 Map<String, String> headMap,
                                 HSSiteListListener siteListListener);
    }

    /**
     * Receives model results. Failures of the site list and the type list carry a string resource
     * id. getWaterQualityFail carries a ready message instead. getSwitchTypeFail carries a list
     * that can still be shown.
     */
    interface HSSiteListListener {
        /**
         * 获取站点列表成功
         * @param siteList
         */
        void getSiteListSuccess(List<WaterSite> siteList);

        /**
         * 获取站点列表失败
         * @param errorMsgStrId
         */
        void getSiteListFail(int errorMsgStrId);

        /**
         * 获取站点列表数据为空
         * @param errorMsgStrId
         */
        void setSiteListNoData(int errorMsgStrId);

        /**
         * 获取站点数据类型成功
         * @param typeList
         */
        void getSiteTypeSuccess(List<ResponseSiteType.ContentBean> typeList);

        /**
         * 获取站点数据类型失败
         * @param errorMsgStrId
         */
        void getSiteTypeFail(int errorMsgStrId);

        /**
         * 获取类型成功
         * @param contentBeans
         */
        void getSwitchTypeSuccess(List<ResponseDictValuesByType.ContentBean> contentBeans);

        /**
         * 获取类型失败
         *
         * @param contentBeans
         */
        void getSwitchTypeFail(List<ResponseDictValuesByType.ContentBean> contentBeans);

        /**
         * Takes an already resolved message text rather than a resource id, unlike the other
         * failure callbacks.
         */
        void getWaterQualityFail(String strMsg);
    }
}
