/*
 * Pairs a bare building-tree list view with a presenter that returns CMMsInfo lists, either all of
 * them or those under one parent node, and sets up the status bar of a given activity.
 */
package com.mobile.hydrology_set.business.mstree.contract;

import android.app.Activity;

import com.mobile.hydrology_common.bean.CMMsInfo;
import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

import java.util.List;

public interface HSMsTreeListContract {

  interface HSMsTreeListView extends IBaseView {

  }

  interface HSMsTreeListPresenter extends IBasePresenter {

    /**
     * 获取建筑物列表
     */
    List<CMMsInfo> getMsTreeList();

    /**
     * 根据节点ID 获取建筑物列表
     *
     * @param nodeId 节点ID
     */
    List<CMMsInfo> getMsTreeListByParentId(String nodeId);

    /**
     * Adjusts the status bar of the given activity rather than of the view.
     */
    void setStatusBar(Activity activity);
  }
}
