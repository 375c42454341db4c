/*
 * Shows one level of an area and device hierarchy as a selectable list under a breadcrumb trail,
 * and reports taps, back navigation, confirm, cancel and reset to a CrumbsAreaListViewDelegate.
 * The owner pushes data in through updateList, addItem and updateDeviceState. The adapter is built
 * with this view as its listener and calls back through onClickAreaHead, onClickArea and
 * onClickSite, while the breadcrumb view calls onBackTo, isRoot and isNoRoot. Selection is stored
 * on the ComDevice items with setSelect. A text view and the list share one slot, and each show or
 * hide method makes exactly one of the two visible.
 */
package com.mobile.hydrology_alarm.business.alarm.business.alarm.view.crumbs;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.hydrology_alarm.R;
import com.mobile.hydrology_alarm.business.alarm.bean.ComDevice;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CrumbsAreaListView extends LinearLayout implements
        AdapterView.OnItemClickListener, ComCrumbsView.OnCrumbsViewChangeListener,
        View.OnClickListener, ComDeviceListAdapter.onCheckItemChangeListener {
    /**
     * Items of the level on screen, replaced by reference in updateList. The click handlers
     * compare its indices with adapter positions, so both must list the items in the same order.
     */
    private List<ComDevice> devices = new ArrayList<>();

    private RelativeLayout rootViewRl;
    private TextView listTextView, sureTxt, cancelTxt;

    private CrumbsAreaListViewDelegate delegate;
    private ComCrumbsView crumbsView;
    private ListView deviceListView;
    private ComDeviceListAdapter adapter;
    private Context mContext;

    private RelativeLayout btnRl;
    private TextView resetTxt, confirmTxt;

    private LinearLayout bottomBtnRl;
    /**
     * Set only by setbtnRlVisibility. initViews reads it during construction while it is still
     * false, so both backgrounds start as the bottom-corner drawable.
     */
    private boolean flag;

    public CrumbsAreaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            // Every findViewById in initViews depends on this layout being inflated into this
            // LinearLayout first.
            inflater.inflate(R.layout.am_crumbs_area_list_view, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews();
        addListener();
    }

    private void initViews() {
        rootViewRl = findViewById(R.id.rl_root_view);
        rootViewRl.setBackgroundResource(flag ? R.drawable.carinquirykit_topconner_bg : R.drawable.carinquirykit_bottomconner_bg);
        cancelTxt = findViewById(R.id.carinquirykit_area_list_cancel);
        sureTxt = findViewById(R.id.carinquirykit_area_list_sure);
        crumbsView = findViewById(R.id.carinquirykit_crumbs_area_list);
        listTextView = findViewById(R.id.carinquirykit_txt_search_null);
        deviceListView = findViewById(R.id.carinquirykit_device_list);

        btnRl = findViewById(R.id.carinquirykit_btn_rl);
        btnRl.setBackgroundResource(flag ? R.drawable.carinquirykit_topconner_bg : R.drawable.carinquirykit_bottomconner_bg);
        resetTxt = findViewById(R.id.carinquirykit_reset);
        confirmTxt = findViewById(R.id.carinquirykit_confirm);
        bottomBtnRl = findViewById(R.id.carinquirykit_rl_bottom_btn);

        // A fresh empty list is shared with the adapter until updateList swaps in the owner's
        // list.
        devices = new ArrayList<>();
        adapter = new ComDeviceListAdapter(devices, mContext, this);
        deviceListView.setAdapter(adapter);
    }

    private void addListener() {
        cancelTxt.setOnClickListener(this);
        sureTxt.setOnClickListener(this);
        resetTxt.setOnClickListener(this);
        confirmTxt.setOnClickListener(this);

        crumbsView.setOnCrumbsViewChangeListener(this);
    }

    /**
     * true shows btnRl and hides bottomBtnRl, and false does the reverse. It needs the views bound
     * in initViews, and storing the flag does not re-apply the backgrounds chosen there.
     */
    public void setbtnRlVisibility(boolean flag){
        this.flag = flag;
        btnRl.setVisibility(flag ? View.VISIBLE:View.GONE);
        bottomBtnRl.setVisibility(flag ? View.GONE:View.VISIBLE);
    }

    public boolean onClickBack() {
        return crumbsView.backItem();
    }

    public void onClickItemBack() {
        crumbsView.clearItem();
    }

    public void clearAll() {
        crumbsView.clear();
    }

    public interface CrumbsAreaListViewDelegate {
        void onListItemClick(ComDevice nonTopCam);

        void onBackTo(ComDevice nonTopCam);

        void onAreaListConfirm(List<ComDevice> devices);

        void onAreaListDismiss();

        void onAreaListReset();
    }

    public void setDelegate(CrumbsAreaListViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ComDevice item = (ComDevice) adapter.getItem(position);
        if (item == null) {
            return;
        }

        boolean isCarBack = item.getDeviceType() == 60000;
        if (isCarBack) {
            item.setSelect(!item.isSelect());
        } else {
            item.setSelect(!item.isSelect());
            if (adapter != null && adapter.getAllCheckItemList() != null && adapter.getAllCheckItemList().size() > 0) {
                return;
            }
        }

        if (devices != null && devices.size() > 0) {
            for (int i = 0; i < devices.size(); i++) {
                ComDevice comDevice = devices.get(i);
                if (comDevice == null)
                    continue;
                // Only other type-60000 rows are cleared, which makes that type single-select
                // while leaving checked rows of other types alone.
                if (comDevice.getDeviceType() == 60000 && i != position) {
                    comDevice.setSelect(false);
                }
            }
            if (adapter != null) {
                adapter.update(devices);
                adapter.notifyDataSetChanged();
            }
            // The delegate hears about the tap only when the current list is non-empty.
            if (delegate != null) delegate.onListItemClick(item);
        }
    }

    @Override
    public void onBackTo(ComCrumbsView.Holder from, ComCrumbsView.Holder to) {
        hideTextOnScreen();
        ComDevice nonTopCam = (ComDevice) to.getObject();
        if (delegate != null) delegate.onBackTo(nonTopCam);
    }

    public void setTextOnScreen(String text) {
        listTextView.setText(text);
        listTextView.setVisibility(VISIBLE);
        deviceListView.setVisibility(GONE);
    }

    public void hideTextOnScreen() {
        listTextView.setVisibility(GONE);
        deviceListView.setVisibility(VISIBLE);
    }

    public void showTextOnScreen() {
        listTextView.setVisibility(VISIBLE);
        deviceListView.setVisibility(GONE);
    }

    /**
     * The crumb keeps the orgId as its id, the caption as its label and the device itself, so
     * onBackTo and getAllDevices can read it back. A null device adds nothing.
     */
    public void addItem(ComDevice device) {
        if (device == null)
            return;
        ComCrumbsView.Holder holder = new ComCrumbsView.Holder();
        holder.setId(device.getOrgId());
        holder.setName(device.getCaption());
        holder.setObject(device);
        crumbsView.addItem(holder);
    }

    /**
     * Marks every device whose sId equals id as selected but never clears other selections. A null
     * or empty id, or an empty list, changes nothing.
     */
    public void updateDeviceState(String id) {
        if (devices != null && devices.size() > 0 && !TextUtils.isEmpty(id)) {
            for (int i = 0; i < devices.size(); i++) {
                ComDevice device = devices.get(i);
                if (device == null) {
                    continue;
                }
                if (id.equals(device.getsId())) {
                    device.setSelect(true);
                }
            }
            if (adapter != null) {
                adapter.update(devices);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A null list is ignored and the current one stays. Otherwise the field refers to the caller's
     * list, so later selection changes are written into that list.
     */
    public void updateList(List<ComDevice> comDeviceList) {
        if (comDeviceList == null)
            return;
        this.devices = comDeviceList;
        if (adapter != null) {
            adapter.update(devices);
            adapter.notifyDataSetChanged();
        }
    }

    public List<ComDevice> getAllCheckItemList() {
        return adapter.getAllCheckItemList();
    }

    /**
     * Turns the breadcrumb path into devices in the order getAllHolder returns. With no crumbs it
     * returns a new empty list.
     */
    public List<ComDevice> getAllDevices() {
        List<ComDevice> comDeviceArrayList = new ArrayList<>();
        List<ComCrumbsView.Holder> holderList = crumbsView.getAllHolder();
        if (holderList == null || holderList.size() < 1)
            return comDeviceArrayList;
        for (ComCrumbsView.Holder h : holderList) {
            ComDevice nonTopCam = (ComDevice) h.getObject();
            comDeviceArrayList.add(nonTopCam);
        }
        return comDeviceArrayList;
    }

    @Override
    public void isRoot() {
        hideTextOnScreen();
    }

    @Override
    public void isNoRoot() {
        showTextOnScreen();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Both confirm buttons share this path and hand the delegate the adapter's checked items.
        if (viewId == R.id.carinquirykit_area_list_sure || viewId == R.id.carinquirykit_confirm) {
            if (adapter == null) {
                BCLToastUtil.showToast(R.string.carinquirykit_select_area);
                return;
            }
            List<ComDevice> devices = adapter.getAllCheckItemList();
            if (delegate != null) delegate.onAreaListConfirm(devices);
        } else if (viewId == R.id.carinquirykit_area_list_cancel) {
            if (delegate != null) delegate.onAreaListDismiss();
        } else if (viewId == R.id.carinquirykit_reset) {
            // Reset clears selections only when a delegate is set. The delegate is called first,
            // then every device in the current list is unchecked and the adapter is redrawn.
            if (delegate != null) {
                delegate.onAreaListReset();
                //清空数据
                if (devices == null) return;
                for (ComDevice device : devices) {
                    if (device == null)
                        continue;
                    device.setSelect(false);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClickAreaHead(int position) {
        ComDevice item = (ComDevice) adapter.getItem(position);
        if (item == null) {
            return;
        }
        item.setSelect(!item.isSelect());
        if (devices != null && devices.size() > 0) {
            for (int i = 0; i < devices.size(); i++) {
                ComDevice comDevice = devices.get(i);
                if (comDevice == null)
                    continue;
                if (i != position) {
                    comDevice.setSelect(false);
                }
            }
            if (adapter != null) {
                adapter.update(devices);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClickArea(int position) {
        ComDevice item = (ComDevice) adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (adapter != null && adapter.getAllCheckItemList() != null && adapter.getAllCheckItemList().size() > 0) {
            return;
        } else {
            if (delegate != null) delegate.onListItemClick(item);
        }
    }

    @Override
    public void onClickSite(int position) {
        ComDevice item = (ComDevice) adapter.getItem(position);
        if (item == null) {
            return;
        }
        item.setSelect(!item.isSelect());
        if (devices != null && devices.size() > 0) {
            for (int i = 0; i < devices.size(); i++) {
                ComDevice comDevice = devices.get(i);
                if (comDevice == null)
                    continue;
                if (i != position) {
                    comDevice.setSelect(false);
                }
            }
            if (adapter != null) {
                adapter.update(devices);
                adapter.notifyDataSetChanged();
            }
            if (delegate != null) delegate.onListItemClick(item);
        }
    }
}
