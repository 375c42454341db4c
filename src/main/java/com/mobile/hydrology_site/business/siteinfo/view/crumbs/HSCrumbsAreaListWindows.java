/*
 * Hosts the crumbs area list in a partial-shadow popup and drives it from site-area requests made
 * through the presenter, with itself as the result callback. On first content setup it requests
 * the root level. Root results trigger one child request per ROOT_IDS device. Child results are
 * cached in map by parent org id, pushed as a crumb and shown. parentDevice records which node the
 * next result belongs to, rootIds is the id list sent with each request, confirm and reset go to
 * the outer delegate, and dismiss clears the crumbs and navigation state.
 */
package com.mobile.hydrology_site.business.siteinfo.view.crumbs;

import android.content.Context;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.ComDevice;
import com.mobile.hydrology_site.business.sitelist.contract.ComWebContract;
import com.mobile.hydrology_site.business.sitelist.presenter.HSSiteListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSCrumbsAreaListWindows extends PartShadowPopupView implements HSCrumbsAreaListView.CrumbsAreaListViewDelegate, ComWebContract.DeviceListView {
    private HSCrumbsAreaListView crumbsAreaListView;
    private CrumbsAreaListDlgDelegate delegate;
    private AKUser akUser;
    /**
     * Child lists keyed by parent org id, so onBackTo can show a level again without a new
     * request.
     */
    private Map<String, List<ComDevice>> map;
    private HSSiteListPresenter presenter;
    private List<String> rootIds = new ArrayList<>();
    /**
     * Node the pending result belongs to; the result handlers push it as a crumb.
     */
    private ComDevice parentDevice;
    private boolean isFirstRoot = false;
    /**
     * Passed to the list view to choose which button row is visible.
     */
    private final boolean flag;
    private Context context;

    public HSCrumbsAreaListWindows(Context context, boolean flag) {
        super(context);
        this.context = context;
        this.flag = flag;
        presenter = new HSSiteListPresenter(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.carinquirykit_crumbs_area_list;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initViews();
        akUser = AKUserUtils.getUserInfo(context);
        map = new HashMap<>();
        initDeviceList();
    }

    private void initDeviceList() {
        initRootNodeData();
    }

    // 1、获取根信息
    private void initRootNodeData(){
        // true with an empty org id requests the root level; the result arrives in
        // getDeviceRootSuccess.
        presenter.getSiteAreaList(true, "", rootIds, this);
    }

    private void initViews() {
        crumbsAreaListView = findViewById(R.id.crumbsAreaListView);
        crumbsAreaListView.setDelegate(this);
        crumbsAreaListView.setbtnRlVisibility(flag);
    }

    public void setDelegate(CrumbsAreaListDlgDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * A tapped ROOT_IDS node that is not type 60000 reloads the root level, any type-60000 node
     * does nothing here, and every other node loads its children.
     */
    @Override
    public void onListItemClick(ComDevice device) {
        if (null == device) return;
        if ((null != device.getsTag() && device.getsTag().equals("ROOT_IDS")) || device.getDeviceType() == 60000) {
            if (null != device.getsTag() && device.getsTag().equals("ROOT_IDS") && device.getDeviceType() != 60000) {
                parentDevice = device;
                initRootNodeData();
            }
        } else {
            parentDevice = device;
            initListData(device);
        }
    }

    // 2、获取列表信息
    private void initListData(ComDevice parentDevice){
        // rootIds is reset to a single null entry before each child request.
        isFirstRoot = false;
        rootIds.clear();
        rootIds.add(null);
        presenter.getSiteAreaList(false, parentDevice.getOrgId(), rootIds, this);
    }

    /**
     * A cached level is shown directly. If there is no cache, for example when the earlier request
     * failed or had no data, the crumb is cleared and the node is requested again through
     * onListItemClick, which pushes it anew when the result arrives.
     */
    @Override
    public void onBackTo(ComDevice device) {
        List<ComDevice> devices = map.get(device.getOrgId());
        if (null == devices) {
            crumbsAreaListView.onClickItemBack();
            onListItemClick(device);
        } else {
            crumbsAreaListView.updateList(devices);
            crumbsAreaListView.hideTextOnScreen();
        }
    }

    @Override
    public void onAreaListConfirm(List<ComDevice> areaList) {
        if (null != delegate) {
            delegate.onAreaListConfirm(areaList);
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Clears the crumbs, rootIds and parentDevice so the next show starts from an empty trail;
        // the outer delegate is told after.
        if (null != crumbsAreaListView) {
            crumbsAreaListView.onClickItemBack();
            rootIds.clear();
            parentDevice = null;
            crumbsAreaListView.clearAll();
        }
        if (null != delegate) {
            delegate.onAreaListWindowDismiss();
        }
    }

    @Override
    public void onAreaListDismiss() {
        // The isShow guard makes cancel do nothing while the popup is hidden.
        if (isShow()) {
            dismiss();
        }
    }

    @Override
    public void onAreaListReset() {
        if (null != delegate) {
            delegate.onAreaListReset();
        }
    }

    public interface CrumbsAreaListDlgDelegate {
        void onAreaListWindowDismiss();
        void onAreaListReset();
        void onAreaListConfirm(List<ComDevice> areaList);
    }

    @Override
    public void getDeviceRootSuccess(List<ComDevice> devices) {
        // Root devices are never put in the list themselves; only their child results reach
        // updateList.
        crumbsAreaListView.hideTextOnScreen();
        if (null == devices) return;
        // The loop stops at the first null entry. parentDevice ends as the last non-null device
        // seen, and each ROOT_IDS device sends its own child request, whose result is cached and
        // crumbed under that device.
        for (int i = 0; i < devices.size(); i++) {
            ComDevice device = devices.get(i);
            if(null == device){
                return;
            }
            parentDevice = device;
            String st = device.getsTag();
            if(null != st && st.equals("ROOT_IDS")){
                isFirstRoot = true;
                rootIds.add(null);
                final ComDevice rootDevice = device;
                // Each anonymous callback resets parentDevice to its own root device before
                // delegating, because the loop may already have moved parentDevice on to a later
                // device when the response arrives.
                presenter.getSiteAreaList(false, device.getOrgId(), rootIds, new ComWebContract.DeviceListView() {
                    @Override
                    public void getDeviceRootSuccess(List<ComDevice> deviceList) {
                        HSCrumbsAreaListWindows.this.getDeviceRootSuccess(deviceList);
                    }

                    @Override
                    public void getDeviceSubSuccess(List<ComDevice> deviceList) {
                        parentDevice = rootDevice;
                        HSCrumbsAreaListWindows.this.getDeviceSubSuccess(deviceList);
                    }

                    @Override
                    public void getFaild() {
                        parentDevice = rootDevice;
                        HSCrumbsAreaListWindows.this.getFaild();
                    }

                    @Override
                    public void getDeviceNodata() {
                        parentDevice = rootDevice;
                        HSCrumbsAreaListWindows.this.getDeviceNodata();
                    }
                });
            }
        }
    }

    @Override
    public void getDeviceSubSuccess(List<ComDevice> devices) {
        crumbsAreaListView.hideTextOnScreen();
        //保存子节点数据，当需要继续向下时，需要用该节点数据
        if (null == devices) {
            return;
        }
        // Each success for the same parent replaces its cached list and pushes another crumb.
        if (null != parentDevice) {
            map.put(parentDevice.getOrgId(), devices);
            crumbsAreaListView.addItem(parentDevice);
        }
        crumbsAreaListView.updateList(devices);
    }

    @Override
    public void getFaild() {
        crumbsAreaListView.hideTextOnScreen();
        // Failure still pushes the parent as a crumb so it can be stepped back to; the message
        // then replaces the list.
        if (null != parentDevice) {
            crumbsAreaListView.addItem(parentDevice);
        }
        crumbsAreaListView.setTextOnScreen(context.getResources().getString(R.string.device_alarm_get_detail_failed));
    }

    @Override
    public void getDeviceNodata() {
        crumbsAreaListView.hideTextOnScreen();
        // No data is handled like a failure, only with a different message.
        if (null != parentDevice) {
            crumbsAreaListView.addItem(parentDevice);
        }
        crumbsAreaListView.setTextOnScreen(context.getResources().getString(R.string.carinquirykit_detail_car_no_data));
    }
}
