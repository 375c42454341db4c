/*
 * Shows station devices in a partial-shadow popup where any number of them can be ticked. When the
 * popup content is built, the views are bound, the popup is sized to the list length and the
 * adapter is attached. Each row click toggles the select flag stored on the caller's list element.
 * Confirm gathers the flagged elements into a new list for the delegate, and reset clears every
 * flag. Reset only acts when a delegate is set, while confirm still gathers when none is set.
 */
package com.mobile.hydrology_site.wiget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.NewStationDevs;
import com.mobile.hydrology_site.business.siteinfo.view.adapter.StationDevsAdapter;
import com.mobile.hydrology_site.web_manager.HSWebMacro;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.ArrayList;
import java.util.List;

public class StationDevsWindows extends PartShadowPopupView implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context context;

    private TextView resetTxt;
    private TextView cancelTxt;
    private TextView confirmTxt;
    private ListView listView;
    private LinearLayout rootView;
    private LinearLayout styleTwoLl;
    private LinearLayout styleOneLl;

    private int popupDirection;
    private StationDevsAdapter adapter;
    /**
     * Caller-owned list. Each element's select flag is the only record of which devices are
     * ticked.
     */
    private List<NewStationDevs> ikDictValueBeans;

    private StationDevsDelegate stationDevsDelegate;

    public StationDevsWindows(Context context, List<NewStationDevs> ikDictValueBeans, int popupDirection) {
        super(context);
        this.context = context;
        this.ikDictValueBeans = ikDictValueBeans;
        this.popupDirection = popupDirection;
    }
    /**
     * The views have to be found before initAdapter uses listView.
     */
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initViews();
        initAdapter();
    }
    private void initAdapter() {
        // Created once. Later lists are pushed in through updateList.
        if (adapter == null) {
            adapter = new StationDevsAdapter(context, ikDictValueBeans, popupDirection);
            listView.setAdapter(adapter);
        }
    }

    private void initViews() {
        rootView = findViewById(R.id.carinquirykit_ll_root);
        listView = findViewById(R.id.carinquirykit_listview);
        resetTxt = findViewById(R.id.carinquirykit_reset);
        cancelTxt = findViewById(R.id.carinquirykit_cancel);
        confirmTxt = findViewById(R.id.carinquirykit_confirm);
        styleTwoLl = findViewById(R.id.ll_double_btn);
        styleOneLl = findViewById(R.id.ll_single_btn);

        // Top direction shows two buttons and bottom shows one. Other values hide both rows.
        styleTwoLl.setVisibility(popupDirection == HSWebMacro.CI_XPOPUP_SHOW_DIRECTION_TOP ? View.VISIBLE : View.GONE);
        styleOneLl.setVisibility(popupDirection == HSWebMacro.CI_XPOPUP_SHOW_DIRECTION_BOTTOM ? View.VISIBLE : View.GONE);

        resetTxt.setOnClickListener(this);
        confirmTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        listView.setOnItemClickListener(this);


        FrameLayout.LayoutParams rootViewParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        LinearLayout.LayoutParams listViewParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
        // Rows are 50dp each, plus a 50dp button bar on the root. For example, 4 devices give a
        // 200dp list and a 250dp root. From 6 devices up, the list is fixed at 300dp and scrolls.
        // An empty or null list shows just the bar.
        if (ikDictValueBeans != null && ikDictValueBeans.size() != 0) {
            if (ikDictValueBeans.size() < 6) {
                rootViewParams.height = SizeUtils.dp2px(50) * ikDictValueBeans.size() + SizeUtils.dp2px(50);
                listViewParams.height = SizeUtils.dp2px(50) * ikDictValueBeans.size();
            } else {
                rootViewParams.height = SizeUtils.dp2px(300) + SizeUtils.dp2px(50);
                listViewParams.height = SizeUtils.dp2px(300);
            }
        } else {
            rootViewParams.height = SizeUtils.dp2px(50);
            listViewParams.height = SizeUtils.dp2px(0);
        }

        rootView.setLayoutParams(rootViewParams);
        listView.setLayoutParams(listViewParams);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.activity_station_devs_windows;
    }
    /**
     * Empty or null input is ignored. The field is replaced even before the adapter exists, so
     * initAdapter would then use the new list. Re-running initViews resizes the popup for the new
     * length.
     */
    public void update(List<NewStationDevs> ikDictValueBeans) {
        if (ikDictValueBeans != null && ikDictValueBeans.size() > 0) {
            this.ikDictValueBeans = ikDictValueBeans;
            if (adapter != null) {
                initViews();
                adapter.updateList(ikDictValueBeans);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.carinquirykit_reset) { // 重置
            // Flags are cleared only when a delegate exists, and the delegate is told afterwards.
            if (stationDevsDelegate != null) {
                if (ikDictValueBeans != null) {
                    for (int i = 0; i < ikDictValueBeans.size(); i++) {
                        if (ikDictValueBeans.get(i) != null) {
                            ikDictValueBeans.get(i).setSelect(false);
                        }
                    }
                }

                if (adapter != null) {
                    adapter.updateList(ikDictValueBeans);
                    adapter.notifyDataSetChanged();
                }

                stationDevsDelegate.onStationDevsReset();
            }
        } else if (v.getId() == R.id.carinquirykit_confirm) {   // 确定
            // Collects the ticked devices in list order and skips null elements. If nothing is
            // ticked, an empty list is sent, not null.
            List<NewStationDevs> select = new ArrayList<>();
            if (ikDictValueBeans == null) {
                // A null list is logged and confirm ends without calling the delegate.
                BCLLog.e("ikDictValueBeans == null");
                return;
            }
            for (NewStationDevs bean : ikDictValueBeans) {
                if (bean == null) {
                    continue;
                }

                if (bean.isSelect()) {
                    select.add(bean);
                }
            }
            if (stationDevsDelegate != null) {
                stationDevsDelegate.onStationDevsConfirm(select);
            }
        } else if (v.getId() == R.id.carinquirykit_cancel) {
            // Closes without changing the ticks.
            if (isShow()) {
                dismiss();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores a null list, positions beyond its end, and null elements.
        if (ikDictValueBeans == null) {
            return;
        }

        if (position >= ikDictValueBeans.size()) {
            return;
        }

        NewStationDevs bean = ikDictValueBeans.get(position);
        if (bean == null) {
            return;
        }

        // Toggles only the clicked device. Other ticks are kept, so several devices can be
        // selected.
        if (ikDictValueBeans.get(position).isSelect()) { // 选中
            ikDictValueBeans.get(position).setSelect(false);
        } else { // 没选中
            ikDictValueBeans.get(position).setSelect(true);
        }

        if (adapter != null) {
            adapter.updateList(ikDictValueBeans);
            adapter.notifyDataSetChanged();
        }
    }

    public void setStationDevsDelegate(StationDevsDelegate stationDevsDelegate) {
        this.stationDevsDelegate = stationDevsDelegate;
    }

    /**
     * Reset and confirm callbacks. Confirm receives a freshly built list of the ticked devices.
     */
    public interface StationDevsDelegate {
        void onStationDevsReset();
        void onStationDevsConfirm(List<NewStationDevs> select);
    }

}
