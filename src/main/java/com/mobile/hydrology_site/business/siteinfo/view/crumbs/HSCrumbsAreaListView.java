/*
 * Shows one level of an area/site hierarchy as a checkable list under a breadcrumb bar, with a
 * message text that can take the list's place. The constructor inflates the layout, binds the
 * views and registers itself as click and crumbs listener. The owner then feeds rows with
 * updateList and pushes crumbs with addItem. Row taps toggle selection in the shared devices list,
 * refresh the adapter and, when allowed, ask the delegate to open the tapped node. Crumb taps and
 * the buttons go to the same delegate, and these calls are dropped while no delegate is set.
 */
package com.mobile.hydrology_site.business.siteinfo.view.crumbs;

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

import com.blankj.utilcode.util.ToastUtils;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.ComDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 面包屑自定义视图
 */
public class HSCrumbsAreaListView extends LinearLayout implements AdapterView.OnItemClickListener, ComCrumbsView.OnCrumbsViewChangeListener,
        ComDeviceListAdapter.onCheckItemChangeListener ,View.OnClickListener{
    private LinearLayout bottomBtnRl;
    private TextView cancelTxt;
    private TextView sureTxt;
    private ComCrumbsView crumbsView;
    private ListView deviceListView;
    private TextView listTextView;
    private ComDeviceListAdapter adapter;
    private Context mContext;
    /**
     * Rows currently shown. updateList replaces this list and the selection handlers change it in
     * place; they match its indices against adapter positions, so both must hold the same order.
     */
    private List<ComDevice> devices = new ArrayList<>();
    private RelativeLayout btnRl;
    private TextView resetTxt;
    private TextView confirmTxt;
    private RelativeLayout rootViewRl;
    /**
     * Picks the top- or bottom-corner background and which button row is visible;
     * setbtnRlVisibility sets it.
     */
    private boolean flag;

    public HSCrumbsAreaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            // Inflates into this view itself, so the findViewById calls in initViews search the
            // inflated layout; a failure here is only printed.
            inflater.inflate(R.layout.carinquirykit_crumbs_area_list_view, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews();
        addListener();
    }

    private void initViews() {
        rootViewRl = findViewById(R.id.rl_root_view);
        // flag still holds its default false when the constructor runs this, so the bottom-corner
        // drawable is applied; setbtnRlVisibility later changes only visibility, not this
        // background.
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
        // The adapter starts on this fresh empty list; updateList later swaps in the caller's list
        // and passes it through adapter.update.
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
     * 是否显示按钮
     */
    public void setbtnRlVisibility(boolean flag) {
        // true shows btnRl and hides the bottom row, false does the reverse, so exactly one button
        // row is visible.
        this.flag = flag;
        btnRl.setVisibility(flag ? VISIBLE : GONE);
        bottomBtnRl.setVisibility(flag ? GONE : VISIBLE);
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

    /**
     * Devices of type 60000 act as a single choice among themselves: after the toggle every other
     * type-60000 row is cleared and other types are left alone. Example: rows [A(60000, checked),
     * B(60000), C]; tapping B leaves B checked, clears A and keeps C. For other types the toggle
     * stands, but if the adapter then reports any checked item the method returns before the
     * refresh and the delegate call.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ComDevice item = (ComDevice) adapter.getItem(position);
        if (item == null) return;
        if (item.getDeviceType() == 60000) {
            item.setSelect(!item.isSelect());
        } else {
            item.setSelect(!item.isSelect());
            // 已有勾选项时不再进入下一级
            if (null != adapter && null != adapter.getAllCheckItemList() && adapter.getAllCheckItemList().size() > 0) {
                return;
            }
        }
        if (null == devices || devices.size() <= 0) {
            return;
        }
        for (int i = 0; i < devices.size(); i++) {
            ComDevice device = devices.get(i);
            if (null == device || device.getDeviceType() != 60000) {
                continue;
            }
            if (i == position) {
                continue;
            }
            device.setSelect(false);
        }
        if (null != adapter) {
            adapter.update(devices);
            adapter.notifyDataSetChanged();
        }
        if (null != delegate) {
            delegate.onListItemClick(item);
        }
    }

    /**
     * Forwards the device stored in the crumb that was tapped (holder), not in the one being left
     * (last); addItem put that device there.
     */
    @Override
    public void onBackTo(ComCrumbsView.Holder last, ComCrumbsView.Holder holder) {
        hideTextOnScreen();
        if (null != delegate) {
            delegate.onBackTo((ComDevice) holder.getObject());
        }

    }

    /**
     * Replaces the list with the message; showTextOnScreen makes the same swap without changing
     * the text.
     */
    public void setTextOnScreen(String st) {
        listTextView.setText(st);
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
     * The crumb id is the org id and its label is the caption; the device itself is kept as the
     * holder object so onBackTo and getAllDevices can cast it back.
     */
    public void addItem(ComDevice device) {
        if (null == device) return;
        ComCrumbsView.Holder holder = new ComCrumbsView.Holder();
        holder.setId(device.getOrgId());
        holder.setName(device.getCaption());
        holder.setObject(device);
        crumbsView.addItem(holder);
    }

    /**
     * Marks every row with a matching sId as selected, not just the first, and never clears other
     * rows. An empty id or an empty list does nothing.
     */
    public void updateDeviceState(String sId) {
        if (null == devices || devices.size() <= 0) return;
        if (TextUtils.isEmpty(sId)) return;
        for (int i = 0; i < devices.size(); i++) {
            ComDevice device = devices.get(i);
            if (null == device) continue;//跳过空数据
            if (!sId.equals(device.getsId())) continue;
            device.setSelect(true);
        }
        if (null != adapter) {
            adapter.update(devices);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null list keeps the current rows. The given list is kept by reference, so later selection
     * changes act on the caller's device objects.
     */
    public void updateList(List<ComDevice> datas) {
        if (null == datas) return;
        devices = datas;
        if (null != adapter) {
            adapter.update(devices);
            adapter.notifyDataSetChanged();
        }
    }

    public List<ComDevice> getAllCheckItemList() {
        return adapter.getAllCheckItemList();
    }

    /**
     * Builds a new list of the devices stored in the crumbs, in holder order; it is empty when
     * there are no crumbs.
     */
    public List<ComDevice> getAllDevices() {
        List<ComDevice> devices = new ArrayList<>();
        List<ComCrumbsView.Holder> holders = crumbsView.getAllHolder();
        if (null == holders || holders.size() < 1) {
            return devices;
        }
        for (ComCrumbsView.Holder holder : holders) {
            devices.add((ComDevice) holder.getObject());
        }
        return devices;
    }

    /**
     * Called by the crumbs view: at the root the list is shown, and below the root (isNoRoot) the
     * message text is shown.
     */
    @Override
    public void isRoot() {
        hideTextOnScreen();
    }

    @Override
    public void isNoRoot() {
        showTextOnScreen();
    }

    /**
     * The top-row confirm (sure) and the bottom-row confirm both send the adapter's checked items,
     * so either button row ends in the same delegate call; cancel only asks the delegate to close.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.carinquirykit_area_list_sure){
            if(null == adapter){
                ToastUtils.showShort(R.string.carinquirykit_select_area);
                return;
            }
            List<ComDevice> areaList = adapter.getAllCheckItemList();
            if (null != delegate) {
                delegate.onAreaListConfirm(areaList);
            }
        }else if(id == R.id.carinquirykit_area_list_cancel){
            if (null != delegate) {
                delegate.onAreaListDismiss();
            }
        }else if(id == R.id.carinquirykit_reset){
            // Selection is cleared only when a delegate is set: the delegate is told first, then
            // every row is unchecked and redrawn.
            if (null != delegate) {
                delegate.onAreaListReset();
                if (null == devices) return;
                for (ComDevice device : devices) {
                    if(null == device) continue;
                    device.setSelect(false);
                }
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
            }
        }else if(id == R.id.carinquirykit_confirm){
            if(null == adapter){
                ToastUtils.showShort(R.string.carinquirykit_select_area);
                return;
            }
            List<ComDevice> areaList = adapter.getAllCheckItemList();
            if (null != delegate) {
                delegate.onAreaListConfirm(areaList);
            }
        }
    }

    /**
     * Receives navigation, dismiss, reset and confirm events; while this is null those events are
     * dropped.
     */
    private CrumbsAreaListViewDelegate delegate;

    public void setDelegate(CrumbsAreaListViewDelegate delegate) {
        this.delegate = delegate;
    }

    public interface CrumbsAreaListViewDelegate {
        void onListItemClick(ComDevice device);

        void onBackTo(ComDevice device);

        void onAreaListDismiss();

        void onAreaListReset();

        void onAreaListConfirm(List<ComDevice> areaList);

    }

    /**
     * A single choice across the whole list, whatever the type: the tapped row is toggled and
     * every other row is cleared. The delegate is not told, so no navigation follows.
     */
    @Override
    public void onClickAreaHead(int position) {
        ComDevice item = (ComDevice) adapter.getItem(position);
        if (item == null) return;
        item.setSelect(!item.isSelect());
        if (null == devices || devices.size() <= 0) {
            return;
        }
        for (int i = 0; i < devices.size(); i++) {
            ComDevice device = devices.get(i);
            if (null == device) {
                continue;
            }
            if (i == position) {
                continue;
            }
            device.setSelect(false);
        }
        if (null != adapter) {
            adapter.update(devices);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the area only while nothing is checked and leaves the selection untouched; when a row
     * is checked the tap is ignored.
     */
    @Override
    public void onClickArea(int position) {
        ComDevice device = (ComDevice) adapter.getItem(position);
        if (device == null) return;
        // 已有勾选项时不再进入下一级
        if (null != adapter && null != adapter.getAllCheckItemList() && adapter.getAllCheckItemList().size() > 0) {
            return;
        }
        if (null != delegate) {
            delegate.onListItemClick(device);
        }
    }

    /**
     * Same single-choice rule as onClickAreaHead, but then always asks the delegate to open the
     * tapped item, even when it was just checked.
     */
    @Override
    public void onClickSite(int position) {
        ComDevice item = (ComDevice) adapter.getItem(position);
        if (item == null) return;
        item.setSelect(!item.isSelect());
        if (null == devices || devices.size() <= 0) {
            return;
        }
        for (int i = 0; i < devices.size(); i++) {
            ComDevice device = devices.get(i);
            if (null == device) {
                continue;
            }
            if (i == position) {
                continue;
            }
            device.setSelect(false);
        }
        if (null != adapter) {
            adapter.update(devices);
            adapter.notifyDataSetChanged();
        }
        if (null != delegate) {
            delegate.onListItemClick(item);
        }
    }
}
