package com.mobile.widget.widget_inspection.business.addinspection.contract;

import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.widget.widget_inspection.bean.IKDictValueBean;
import com.mobile.widget.widget_inspection.bean.IKFileResultBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionConfigBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionDetailBean;
import com.dranonix.baselibrary.basemvp.IBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:  批量添加巡检任务
 */
public interface IKAddInspectionContract {
    /**
     * Network side of adding, uploading and replying to inspections. Every result comes back
     * through a NetCallback. uploadInspectionFiles handles one media kind per call, chosen by
     * isVideo.
     */
    interface IKAddInspectionModel{
        /**
         * 查询巡检配置信息
         * @param token token
         * @param platformIp platformIp
         * @param platformPort platformPort
         * @param callback callback
         */
        void queryInspectionInfo(String token, String platformIp, int platformPort, NetCallback<BaseBean<IKInspectionConfigBean>> callback);

        /**
         * 提交巡检信息
         * @param user user
         * @param bean bean
         * @param callback callback
         */
        void addInspectionInfo(AKUser user, IKInspectionBean bean, NetCallback<BaseBean<String>> callback);

        /**
         * 上传巡检文件
         * @param user user
         * @param isVideo isVideo
         * @param filePaths filePaths
         * @param callback callback
         */
        void uploadInspectionFiles(AKUser user, boolean isVideo, List<String> filePaths,
                                   NetCallback<BaseBean<ArrayList<IKFileResultBean>>> callback);

        /**
         * 根据tag 查询字典项
         * @param token token
         * @param platformIp platformIp
         * @param platformPort platformPort
         * @param callback callback
         */
        void getDictValuesByTag(String token, String platformIp, int platformPort, NetCallback<BaseBean<ArrayList<IKDictValueBean>>> callback);

        /**
         * 反馈
         * @param user user
         * @param sInstanceId sInstanceId
         * @param sUploadId sUploadId
         * @param bean bean
         * @param callback callback
         */
        void replayInspection(AKUser user, String sInstanceId,String sUploadId, IKInspectionBean bean, NetCallback<BaseBean<String>> callback);

        /**
         * 根据巡检Id 查询巡检详情
         * @param token token
         * @param platformIp platformIp
         * @param platformPort platformPort
         * @param inspectionId inspectionId
         * @param callback callback
         */
        void getDetailByInspectionId(String token, String platformIp, int platformPort, String inspectionId, NetCallback<BaseBean<IKInspectionDetailBean>> callback);

    }

    /**
     * Besides the display callbacks, this view exposes the selected photo and video paths. The
     * presenter pulls them from the screen instead of receiving them as parameters. Dictionary
     * results arrive as a plain list of strings.
     */
    interface IKAddInspectionView extends IBaseView{
        /**
         * 显示加载框
         */
        void showMyProgressDialog();
        /**
         * 隐藏加载框
         */
        void hiddenProgressDialog();

        /**
         * 显示toast
         * @param msg 内容信息
         */
        void showToast(String msg);

        /**
         * 显示toast
         * @param strId 信息id
         */
        void showToast(int strId);

        /**
         * 查询巡检配置信息
         * @param bean bean
         */
        void onQueryInspectionSuccess(IKInspectionConfigBean bean);

        /**
         * 提交批量巡检计划成功
         * @param msg msg
         */
        void onCommitSuccess(String msg);

        /**
         * 查询字典项
         * @param list list
         */
        void onGetDictValuesSuccess(List<String> list);

        /**
         * 巡检详情信息
         * @param bean bean
         */
        void getInspectionDetailSuccess(IKInspectionDetailBean bean);

        /**
         * 获取照片
         * @return getSelectPhotos
         */
        List<String> getSelectPhotos();

        /**
         * 获取视频
         * @return getSelectVideos
         */
        List<String> getSelectVideos();
    }

    /**
     * onClickCommit chooses between the reply path and the add path based on isReplay. sysId and
     * nodeId only match a model parameter on the reply path. getDictValueName turns a stored int
     * value into its display name.
     */
    interface IKAddInspectionPresenter{
        /**
         * 查询巡检配置信息
         */
        void queryInspectionInfo();

        /**
         * 根据标签查询字典值
         */
        void getDictValuesByTag();

        /**
         * 获取对应字典名称
         * @param value 字典值
         */
        String getDictValueName(int value);

        /**
         * 点击提交巡检任务
         * @param isReplay isReplay
         * @param sysId sysId
         * @param nodeId nodeId
         * @param bean bean
         */
        void onClickCommit(boolean isReplay, String sysId, String nodeId, IKInspectionBean bean);

        /**
         * 根据巡检Id 获取反馈参数
         * @param sId sId
         */
        void queryReplayInfo(String sId);
    }

}
