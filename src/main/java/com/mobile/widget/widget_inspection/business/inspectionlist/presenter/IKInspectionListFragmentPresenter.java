/*
 * Presents the inspection list fragment: it loads a dictionary list once and keeps it, and it
 * pages through pending or done inspection tasks for the view. The dictionary cache, the current
 * page and the fixed page size of 20 are state shared across calls. A refresh resets paging to
 * page 1, and a load-more call moves to the next page before sending the request. The server
 * returns a list of groups, and each page is flattened into one item per group before it goes to
 * the view. Every callback checks getView() for null, because the view can detach before a
 * response arrives.
 */
package com.mobile.widget.widget_inspection.business.inspectionlist.presenter;

import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.hydrology_common.web.CMWebMacro;
import com.mobile.widget.widget_inspection.R;
import com.mobile.widget.widget_inspection.bean.IKDictValueBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionRequestBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionResponseBean;
import com.mobile.widget.widget_inspection.business.inspectionlist.contract.IKInspectionListFragmentContract;
import com.mobile.widget.widget_inspection.business.inspectionlist.model.IKInspectionListFragmentModel;
import com.mobile.widget.widget_inspection.common.InspectionEnum;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

import java.util.ArrayList;

public class IKInspectionListFragmentPresenter extends MvpBasePersenter<IKInspectionListFragmentContract.IKInspectionListFragmentView> implements IKInspectionListFragmentContract.IKInspectionListFragmentPresenter {

    private IKInspectionListFragmentContract.IKInspectionListFragmentModel model;

    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * Holds the dictionary list after a successful fetch. It stays null when the server sends no
     * content. An empty list is stored too, but the size check below still fetches again on the
     * next call.
     */
    private ArrayList<IKDictValueBean> ikDictValueBeans;

    {
        model = new IKInspectionListFragmentModel();
    }

    @Override
    public void getDictValuesByTag() {
        // A cached non-empty list goes straight to the view, with no network call and no progress
        // dialog.
        if (null != ikDictValueBeans && ikDictValueBeans.size() > 0) {
            if (null != getView()) {
                getView().onGetDictValuesSuccess(ikDictValueBeans);
            }
            return;
        }
        // With no logged-in user the method returns quietly, and the view gets no callback at all.
        AKUser akUser = AKAuthManager.getInstance().getUserInfo();
        if (null == akUser) {
            return;
        }
        if (null != getView()) {
            getView().showMyProgressDialog();
        }
        model.getDictValuesByTag(akUser.getToken(), akUser.getPlatformIP(), akUser.getPlatformPort(), new NetCallback<BaseBean<ArrayList<IKDictValueBean>>>() {
            @Override
            public void onSuccessed(BaseBean<ArrayList<IKDictValueBean>> response) {
                // The progress dialog is hidden first on every success path, whatever the status
                // code turns out to be.
                if (null != getView()) {
                    getView().hiddenProgressDialog();
                }
                // Only the OK status stores the content. Any other status shows the server's own
                // message and leaves the earlier cache value in place.
                if (response.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                    ikDictValueBeans = response.getContent();
                    if (null == ikDictValueBeans) {
                        if (null != getView()) {
                            getView().showToast(R.string.ik_add_inspection_get_type_fail);
                        }
                    } else {
                        if (null != getView()) {
                            getView().onGetDictValuesSuccess(ikDictValueBeans);
                        }
                    }
                } else {
                    if (null != getView()) {
                        getView().showToast(response.getStatusMessage());
                    }
                }
            }

            @Override
            public void onFailed(int errorCode) {
                // errorCode is ignored, so every transport failure shows the same fixed message.
                if (null != getView()) {
                    getView().hiddenProgressDialog();
                    getView().showToast(R.string.ik_add_inspection_get_type_fail);
                }
            }
        });
    }

    @Override
    public void queryInspectionList(boolean isDonePage, boolean isLoadMore, String startTime, String endTime, String uploadType, int moduleKey) {
        // Example: after pages 1 and 2 are loaded, a load-more call asks for page 3, and a refresh
        // goes back to page 1.
        if (!isLoadMore) {  // 下拉刷新重置当前页
            currentPage = 1;
        } else {
            currentPage = currentPage + 1;
        }
        // Callbacks use this captured page to tell whether a newer query has already moved
        // currentPage. Example: a load-more call asks for page 3, then a refresh sets page 1
        // before the failure arrives. Because 1 does not equal 3, the rollback is skipped and the
        // refresh's page survives.
        final int requestedPage = currentPage;

        IKInspectionRequestBean ikInspectionRequestBean = new IKInspectionRequestBean();
        ikInspectionRequestBean.setPageNum(currentPage);
        ikInspectionRequestBean.setPageSize(pageSize);
        ikInspectionRequestBean.setDtStartTime(startTime);
        ikInspectionRequestBean.setDtEndTime(endTime);
        ikInspectionRequestBean.setsUploadType(uploadType);
        ikInspectionRequestBean.setModuleKey(moduleKey);

        // Only a refresh shows the blocking dialog, since load-more progress is shown through
        // finishRefreshOrLoad. The callbacks still hide the dialog in both cases.
        if (!isLoadMore) {
            if (null != getView()) {
                getView().showMyProgressDialog();
            }
        }

        // Pending tab: moduleKey 2 sends an empty task key, 0 sends DISPATCH and 1 sends HANDLE.
        // Any other value leaves the task key unset.
        if (!isDonePage) {  //待办
            if (moduleKey == 2) {
                ikInspectionRequestBean.setTaskKey("");
            } else if (moduleKey == 0) {    //派单
                ikInspectionRequestBean.setTaskKey(InspectionEnum.InspectionTaskFlag.DISPATCH.getQueryFlagValue());
            } else if (moduleKey == 1) {    //工单处理，处置阶段
                ikInspectionRequestBean.setTaskKey(InspectionEnum.InspectionTaskFlag.HANDLE.getQueryFlagValue());
            }
            model.queryWaitTask(ikInspectionRequestBean, new NetCallback<BaseBean<ArrayList<ArrayList<IKInspectionResponseBean>>>>() {
                @Override
                public void onSuccessed(BaseBean<ArrayList<ArrayList<IKInspectionResponseBean>>> response) {
                    if (null != getView()) {
                        getView().hiddenProgressDialog();
                    }
                    if (response.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                        ArrayList<ArrayList<IKInspectionResponseBean>> originResults = response.getContent();
                        // Missing content counts as success with an empty page, so the advanced
                        // page number is kept after a load-more.
                        if (null == originResults) {
                            if (null != getView()) {
                                getView().finishRefreshOrLoad(true);
                                getView().onQueryInspectionSuccess(isLoadMore, new ArrayList<IKInspectionResponseBean>());
                            }
                        } else {
                            ArrayList<IKInspectionResponseBean> responseBeans = new ArrayList<IKInspectionResponseBean>();
                            ArrayList<IKInspectionResponseBean> personBeans = null;
                            IKInspectionResponseBean thisBean = null;
                            // Each server group adds at most one item, and empty groups are
                            // skipped.
                            for (int i = 0; i < originResults.size(); i++) {
                                personBeans = originResults.get(i);
                                if (personBeans.size() >= 1) {
                                    thisBean = personBeans.get(0);
                                    // Only a group of exactly two entries merges IDs. The second
                                    // entry's process, task, process-instance and applicant IDs
                                    // overwrite those on the first, and the first is what the view
                                    // shows. A group of three or more keeps the first entry's own
                                    // IDs.
                                    if (personBeans.size() == 2) {
                                        thisBean.setProcessId(personBeans.get(1).getProcessId());
                                        thisBean.setTaskId(personBeans.get(1).getTaskId());
                                        thisBean.setProInsId(personBeans.get(1).getProInsId());
                                        thisBean.setApplyUserId(personBeans.get(1).getApplyUserId());
                                    }
                                    responseBeans.add(thisBean);
                                }
                            }
                            if (null != getView()) {
                                getView().finishRefreshOrLoad(true);
                                getView().onQueryInspectionSuccess(isLoadMore, responseBeans);
                            }
                        }
                    } else {
                        // A failed load-more steps back one page so that the next load-more asks
                        // for the same page again. Example: page 3 fails, currentPage returns to
                        // 2, and the next attempt asks for 3.
                        if (isLoadMore && currentPage == requestedPage) { currentPage = requestedPage - 1; }
                        if (null != getView()) {
                            getView().finishRefreshOrLoad(false);
                            getView().showToast(response.getStatusMessage());
                        }
                    }
                }

                @Override
                public void onFailed(int errorCode) {
                    if (null != getView()) {
                        getView().hiddenProgressDialog();
                        getView().finishRefreshOrLoad(false);
                        getView().showToast(R.string.ik_inspection_list_get_fail);
                    }
                    // This is the same rollback for transport failures, done after the view calls
                    // so it also happens when the view is gone.
                    if (isLoadMore && currentPage == requestedPage) { currentPage = requestedPage - 1; }
                }
            });
        } else {    // 已办
            // Done tab: moduleKey 2 uses CHECK instead of an empty key, while 0 and 1 use the same
            // keys as the pending tab.
            if (moduleKey == 2) {
                ikInspectionRequestBean.setTaskKey(InspectionEnum.InspectionTaskFlag.CHECK.getQueryFlagValue());
            } else if (moduleKey == 0) {
                ikInspectionRequestBean.setTaskKey(InspectionEnum.InspectionTaskFlag.DISPATCH.getQueryFlagValue());
            } else if (moduleKey == 1) {
                ikInspectionRequestBean.setTaskKey(InspectionEnum.InspectionTaskFlag.HANDLE.getQueryFlagValue());
            }
            model.queryMyDoneTask(ikInspectionRequestBean, new NetCallback<BaseBean<ArrayList<ArrayList<IKInspectionResponseBean>>>>() {
                @Override
                public void onSuccessed(BaseBean<ArrayList<ArrayList<IKInspectionResponseBean>>> response) {
                    if (null != getView()) {
                        getView().hiddenProgressDialog();
                    }
                    if (response.getStatusCode().equals(CMWebMacro.API_COMMON_INF_OK)) {
                        ArrayList<ArrayList<IKInspectionResponseBean>> originResults = response.getContent();
                        if (null == originResults) {
                            if (null != getView()) {
                                getView().finishRefreshOrLoad(true);
                                getView().onQueryInspectionSuccess(isLoadMore, new ArrayList<IKInspectionResponseBean>());
                            }
                        } else {
                            ArrayList<IKInspectionResponseBean> responseBeans = new ArrayList<IKInspectionResponseBean>();
                            ArrayList<IKInspectionResponseBean> personBeans = null;
                            // Done groups keep only their first entry, without the ID merge done
                            // for pending tasks.
                            for (int i = 0; i < originResults.size(); i++) {
                                personBeans = originResults.get(i);
                                if (personBeans.size() >= 1) {
                                    responseBeans.add(personBeans.get(0));
                                }
                            }
                            if (null != getView()) {
                                getView().finishRefreshOrLoad(true);
                                getView().onQueryInspectionSuccess(isLoadMore, responseBeans);
                            }
                        }
                    } else {
                        if (isLoadMore && currentPage == requestedPage) { currentPage = requestedPage - 1; }
                        if (null != getView()) {
                            getView().finishRefreshOrLoad(false);
                            getView().showToast(response.getStatusMessage());
                        }
                    }
                }

                @Override
                public void onFailed(int errorCode) {
                    if (null != getView()) {
                        getView().hiddenProgressDialog();
                        getView().finishRefreshOrLoad(false);
                        getView().showToast(R.string.ik_inspection_list_get_fail);
                    }
                    if (isLoadMore && currentPage == requestedPage) { currentPage = requestedPage - 1; }
                }
            });
        }
    }
}
