/*
 * Hosts a CrumbsAreaListView in a partial-shadow popup and feeds it area lists loaded through
 * HAAlarmPresenter. Opening the popup requests the root list, and a tapped item that is neither
 * ROOT_IDS nor type 60000 requests its children. Each child list that arrives is cached in map
 * under the parent's orgId and the parent is pushed as a crumb, so going back can reuse the list.
 * parentDevice carries the item being loaded from the request to its result callback. Confirm,
 * reset and dismiss are passed on to a CrumbsAreaListDlgDelegate.
 */
package com.mobile.hydrology_alarm.business.alarm.business.alarm.view.crumbs;

import android.content.Context;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.mobile.hydrology_alarm.R;
import com.mobile.hydrology_alarm.business.alarm.bean.ComDevice;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.contract.ComWebContract;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.presenter.HAAlarmPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrumbsAreaListWindows extends PartShadowPopupView implements
        CrumbsAreaListView.CrumbsAreaListViewDelegate, ComWebContract.DeviceListView {
    private Context context;
    private HAAlarmPresenter presenter;
    /**
     * Child lists keyed by parent orgId. Only getDeviceSubSuccess fills it, so levels that failed
     * or had no data are requested again on back navigation.
     */
    private Map<String, List<ComDevice>> map;
    private CrumbsAreaListDlgDelegate delegate;
    private CrumbsAreaListView crumbsAreaListView;
    private ComDevice parentDevice;
    /**
     * Passed to every getSiteAreaList call. initListData resets it to a single null entry, each
     * ROOT_IDS result appends another, and onDismiss empties it.
     */
    private List<String> rootIds = new ArrayList<>();
    private boolean isFirstRoot = false;
    /**
     * Forwarded to setbtnRlVisibility to choose which button row the list shows.
     */
    private final boolean flag;

    public CrumbsAreaListWindows(Context context, boolean flag, HAAlarmPresenter presenter) {
        super(context);
        this.context = context;
        this.flag = flag;
        this.presenter = presenter;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (delegate != null) delegate.onAreaListWindowDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.am_crumbs_area_list;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Views are bound before the root request because its result callbacks write into
        // crumbsAreaListView.
        initViews();
        map = new HashMap<>();
        initDeviceList();
    }

    private void initDeviceList() {
        initRootNodeData();
    }

    private void initRootNodeData() {
        presenter.getSiteAreaList(true, "", rootIds, this);
    }

    private void initViews() {
        crumbsAreaListView = findViewById(R.id.am_crumbsAreaListView);
        crumbsAreaListView.setDelegate(this);
        crumbsAreaListView.setbtnRlVisibility(flag);
    }

    public interface CrumbsAreaListDlgDelegate {
        void onAreaListConfirm(List<ComDevice> list);

        void onAreaListWindowDismiss();

        void onAreaListReset();

    }

    public void setDelegate(CrumbsAreaListDlgDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onListItemClick(ComDevice parentDevice) {
        if (parentDevice == null) {
            return;
        }
        //既不是根节点也不是类型60000的节点:加载子列表
        if (!(parentDevice.getsTag() != null && parentDevice.getsTag().equals("ROOT_IDS"))
                && parentDevice.getDeviceType() != 60000) {
            // Type 60000 items match neither branch and load nothing. Otherwise parentDevice is
            // stored so the result callback can crumb it and file its children under its orgId.
            this.parentDevice = parentDevice;
            initListData(this.parentDevice);
        } else if (parentDevice.getsTag() != null && parentDevice.getsTag().equals("ROOT_IDS")
                && parentDevice.getDeviceType() != 60000) {
            //查询1级根node
            this.parentDevice = parentDevice;
            initRootNodeData();
        }
    }

    private void initListData(ComDevice parentDevice) {
        isFirstRoot = false;
        rootIds.clear();
        rootIds.add(null);
        presenter.getSiteAreaList(false, parentDevice.getOrgId(), rootIds, this);
    }

    @Override
    public void onBackTo(ComDevice device) {
        List<ComDevice> comDeviceList = map.get(device.getOrgId());
        if (comDeviceList == null) {
            crumbsAreaListView.onClickItemBack();
            onListItemClick(device);
        } else {
            crumbsAreaListView.updateList(comDeviceList);
            crumbsAreaListView.hideTextOnScreen();
        }
    }

    @Override
    public void onAreaListConfirm(List<ComDevice> devices) {
        if (delegate != null) delegate.onAreaListConfirm(devices);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (crumbsAreaListView != null) {
            crumbsAreaListView.onClickItemBack();
            rootIds.clear();
            parentDevice = null;
            crumbsAreaListView.clearAll();
        }
    }

    @Override
    public void onAreaListDismiss() {
        // The isShow guard keeps a cancel on a closed popup from calling dismiss, and so from
        // notifying the delegate, a second time.
        if (isShow()) dismiss();
    }

    @Override
    public void onAreaListReset() {
        if (delegate != null) delegate.onAreaListReset();
    }

    @Override
    public void getDeviceRootSuccess(List<ComDevice> comDeviceList) {
        if (comDeviceList == null) {
            return;
        }
        for (int i = 0; i < comDeviceList.size(); i++) {
            ComDevice comDevice = comDeviceList.get(i);
            if (comDevice == null) {
                return;
            }
            // parentDevice is left at the last element processed. Each ROOT_IDS entry appends
            // another null to rootIds before its query, and its query's result is filed and
            // crumbed under that entry.
            parentDevice = comDevice;
            String sTag = comDevice.getsTag();
            if (sTag != null && sTag.equals("ROOT_IDS")) {
                isFirstRoot = true;
                rootIds.add(null);
                final ComDevice rootDevice = comDevice;
                presenter.getSiteAreaList(false, comDevice.getOrgId(), rootIds, new ComWebContract.DeviceListView() {
                    @Override
                    public void getDeviceRootSuccess(List<ComDevice> list) {
                        CrumbsAreaListWindows.this.getDeviceRootSuccess(list);
                    }

                    @Override
                    public void getDeviceSubSuccess(List<ComDevice> list) {
                        parentDevice = rootDevice;
                        CrumbsAreaListWindows.this.getDeviceSubSuccess(list);
                    }

                    @Override
                    public void getDeviceNodata() {
                        parentDevice = rootDevice;
                        CrumbsAreaListWindows.this.getDeviceNodata();
                    }

                    @Override
                    public void getFaild() {
                        parentDevice = rootDevice;
                        CrumbsAreaListWindows.this.getFaild();
                    }
                });
            }
        }
    }

    @Override
    public void getDeviceSubSuccess(List<ComDevice> comDeviceList) {
        crumbsAreaListView.hideTextOnScreen();
        if (comDeviceList == null) {
            return;
        }
        if (parentDevice != null) {
            map.put(parentDevice.getOrgId(), comDeviceList);
            crumbsAreaListView.addItem(parentDevice);
        }
        crumbsAreaListView.updateList(comDeviceList);
    }

    @Override
    public void getFaild() {
        crumbsAreaListView.hideTextOnScreen();
        if (parentDevice != null) {
            crumbsAreaListView.addItem(parentDevice);
        }
        crumbsAreaListView.setTextOnScreen(context.getResources().getString(R.string.device_alarm_get_detail_failed));
    }

    @Override
    public void getDeviceNodata() {
        crumbsAreaListView.hideTextOnScreen();
        if (parentDevice != null) {
            crumbsAreaListView.addItem(parentDevice);
        }
        crumbsAreaListView.setTextOnScreen(context.getResources().getString(R.string.carinquirykit_no_data));
    }
}
