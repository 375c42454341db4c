/*
 * Builds building lists from the shared CMMsInfo map held by CMMsTreeManager, returning a new list
 * each time. getMsTreeList returns every non-null entry. getMsTreeListByParentId keeps the entries
 * whose ms_parent_id equals the node id, and sets haveChild on each of those map objects by
 * searching the whole map again. setStatusBar makes the activity's status bar transparent with
 * content drawn beneath it.
 */
package com.mobile.hydrology_set.business.mstree.presenter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.LogUtils;
import com.mobile.hydrology_common.bean.CMMsInfo;
import com.mobile.hydrology_common.manager.CMMsTreeManager;
import com.mobile.hydrology_common.util.StatusBarUtil;
import com.mobile.hydrology_set.business.mstree.contract.HSMsTreeListContract;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HSMsTreeListPresenter extends MvpBasePersenter<HSMsTreeListContract.HSMsTreeListView> implements
    HSMsTreeListContract.HSMsTreeListPresenter {

  @Override
  public void setStatusBar(Activity activity) {
    // Only on API 19 and above; older versions keep their default bar.
    if (Build.VERSION.SDK_INT >= 19) {
      Window localWindow = activity.getWindow();
      int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
          | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
      // Clears the translucent flags, then lets content lay out under a stable status bar whose
      // colour and light mode StatusBarUtil sets.
      localWindow.clearFlags(flag);
      localWindow.getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      StatusBarUtil.setStatusBarColor(activity, Color.TRANSPARENT);
      StatusBarUtil.StatusBarLightMode(activity);
    }
  }

  /**
   * 根据节点ID 获取建筑物列表
   *
   * @param nodeId 节点ID
   */
  @Override
  public List<CMMsInfo> getMsTreeListByParentId(String nodeId) {
    List<CMMsInfo> listData = new ArrayList<>();
    // A null node gives an empty list instead of throwing.
    if (nodeId == null) {
      return listData;
    }
    Map<String, CMMsInfo> map = CMMsTreeManager.getInstance().getCMMsInfoMap();
    if (map == null) {
      return listData;
    }
    for (String mapKey : map.keySet()) {
      CMMsInfo cmMsInfo = map.get(mapKey);
      if (cmMsInfo == null) {
        continue;
      }
      // Calling equals on nodeId means entries with a null parent id are simply skipped.
      if (!nodeId.equals(cmMsInfo.getMs_parent_id())) {
        continue;
      }
      // Scans the full map for each match, so the work grows with matches times map size. Example:
      // A (parent R) and B (parent A); asking for R returns [A] with haveChild true.
      cmMsInfo.setHaveChild(isMsHaveChild(cmMsInfo, map));
      listData.add(cmMsInfo);
    }
    return listData;
  }

  private boolean isMsHaveChild(CMMsInfo cmMsInfo, Map<String, CMMsInfo> cmMsInfoMap) {
    if (cmMsInfo == null || cmMsInfoMap == null || TextUtils.isEmpty(cmMsInfo.getMs_id())) {
      LogUtils.e("CMMsInfo == null || CMMsInfoMap == null || TextUtils.isEmpty(CMMsInfo.getMs_id())");
      return false;
    }
    for (String key : cmMsInfoMap.keySet()) {
      CMMsInfo cmMsInfo1 = cmMsInfoMap.get(key);
      if (cmMsInfo1 == null) {
        continue;
      }
      // Stops at the first entry naming this one as its parent; no match means false.
      if (cmMsInfo.getMs_id().equals(cmMsInfo1.getMs_parent_id())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public List<CMMsInfo> getMsTreeList() {
    List<CMMsInfo> listData = new ArrayList<>();
    Map<String, CMMsInfo> map = CMMsTreeManager.getInstance().getCMMsInfoMap();
    if (map == null) {
      return listData;
    }
    // The result follows the map's key iteration order; null values are skipped.
    for (String mapKey : map.keySet()) {
      CMMsInfo cmMsInfo = map.get(mapKey);
      if (cmMsInfo == null) {
        continue;
      }
      listData.add(cmMsInfo);
    }
    return listData;
  }
}
