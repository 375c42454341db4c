/*
 * Shows a list of picture-type entries in a partial-shadow popup and lets the user pick exactly
 * one of them. When the popup content is built, the views are bound and the popup is sized to the
 * number of entries, then the adapter is attached. A row click writes the selection flag into the
 * caller's list and remembers the chosen entry. Reset clears every flag and the remembered entry,
 * and confirm hands that entry to the delegate. Reset and confirm both depend on a delegate having
 * been set first.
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
import com.mobile.hydrology_site.bean.ResponseDictValuesByType;
import com.mobile.hydrology_site.business.siteinfo.view.adapter.PictureTypeAdapter;
import com.mobile.hydrology_site.web_manager.HSWebMacro;

import java.util.List;

public class PictureTypeWindows extends PartShadowPopupView implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context context;

    private TextView resetTxt;
    private TextView cancelTxt;
    private TextView confirmTxt;
    private ListView listView;
    private LinearLayout rootView;
    private LinearLayout styleTwoLl;
    private LinearLayout styleOneLl;

    private int popupDirection;
    private PictureTypeDelegate reportTypeDelegate;
    private PictureTypeAdapter adapter;
    /**
     * Entry picked by the latest row click. It stays null before any click and after a reset, and
     * confirm passes that null on as it is.
     */
    private ResponseDictValuesByType.ContentBean ikDictValueBean;
    /**
     * The caller's own list. Selection flags are set on its elements, so the caller sees them
     * change.
     */
    private List<ResponseDictValuesByType.ContentBean> ikDictValueBeans;

    public PictureTypeWindows(Context context, List<ResponseDictValuesByType.ContentBean> ikDictValueBeans, int popupDirection) {
        super(context);
        this.context = context;
        this.ikDictValueBeans = ikDictValueBeans;
        this.popupDirection = popupDirection;
    }
    /**
     * initViews must run before initAdapter, because initAdapter attaches the adapter to listView,
     * which initViews looks up.
     */
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initViews();
        initAdapter();
    }
    private void initAdapter() {
        // The adapter is built only once. Later data changes reach it through updateList rather
        // than through a new adapter.
        if (adapter == null) {
            adapter = new PictureTypeAdapter(context, ikDictValueBeans, popupDirection);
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

        // A top direction shows the two-button row and a bottom direction shows the single-button
        // row. Any other value hides both rows.
        styleTwoLl.setVisibility(popupDirection == HSWebMacro.CI_XPOPUP_SHOW_DIRECTION_TOP ? View.VISIBLE : View.GONE);
        styleOneLl.setVisibility(popupDirection == HSWebMacro.CI_XPOPUP_SHOW_DIRECTION_BOTTOM ? View.VISIBLE : View.GONE);

        resetTxt.setOnClickListener(this);
        confirmTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        listView.setOnItemClickListener(this);


        FrameLayout.LayoutParams rootViewParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        LinearLayout.LayoutParams listViewParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
        // Each row is 50dp tall, and the root adds 50dp for the button bar. For example, 3 entries
        // give a 150dp list and a 200dp root. Six or more entries are capped at a 300dp list and a
        // 350dp root, so the list scrolls. A null or empty list leaves only the 50dp bar.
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
        return R.layout.activity_picture_type_windows;
    }
    /**
     * Null or empty lists are ignored. Before the adapter exists the new list is dropped entirely,
     * not stored. Otherwise initViews runs again to recompute the heights for the new size, and
     * listeners are set once more.
     */
    public void update(List<ResponseDictValuesByType.ContentBean> ikDictValueBeans) {
        if (ikDictValueBeans != null && ikDictValueBeans.size() > 0) {
            if (adapter != null) {
                this.ikDictValueBeans = ikDictValueBeans;
                initViews();
                adapter.updateList(ikDictValueBeans);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The reset only happens when a delegate is set. Without one, the flags and the picked
        // entry are left untouched.
        if (v.getId() == R.id.carinquirykit_reset) { // 重置
            if (reportTypeDelegate != null) {
                if (ikDictValueBeans != null) {
                    for (int i = 0; i < ikDictValueBeans.size(); i++) {
                        if (ikDictValueBeans.get(i) != null) {
                            ikDictValueBeans.get(i).setPage(false);
                        }
                    }
                }

                if (ikDictValueBean != null) {
                    ikDictValueBean = null;
                }

                if (adapter != null) {
                    adapter.updateList(ikDictValueBeans);
                    adapter.notifyDataSetChanged();
                }

                reportTypeDelegate.onPictureTypeReset();
            }
        } else if (v.getId() == R.id.carinquirykit_confirm) {   // 确定
            if (reportTypeDelegate != null) {
                reportTypeDelegate.onPictureTypeConfirm(ikDictValueBean);
            }
        } else if (v.getId() == R.id.carinquirykit_cancel) {
            // Cancel only closes the popup and does not clear the selection.
            if (isShow()) {
                dismiss();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against a null list and against a position past the end, for example a footer
        // row.
        if (ikDictValueBeans == null) {
            return;
        }

        if (position >= ikDictValueBeans.size()) {
            return;
        }

        ResponseDictValuesByType.ContentBean bean = ikDictValueBeans.get(position);
        if (bean == null) {
            return;
        }

        // Single choice: the clicked entry is flagged, and every other non-null entry is
        // unflagged. Picking row 2 out of 4 leaves only index 2 true.
        ikDictValueBeans.get(position).setPage(true);
        ikDictValueBean = ikDictValueBeans.get(position);
        for (int i = 0; i < ikDictValueBeans.size(); i++) {
            if (ikDictValueBeans.get(i) == null) {
                continue;
            }

            if (i != position) {
                ikDictValueBeans.get(i).setPage(false);
            }
        }
        if (adapter != null) {
            adapter.updateList(ikDictValueBeans);
            adapter.notifyDataSetChanged();
        }
    }

    public void setPictureTypeDelegate(PictureTypeDelegate reportTypeDelegate) {
        this.reportTypeDelegate = reportTypeDelegate;
    }

    /**
     * Callbacks for the reset and confirm buttons. They are invoked on the UI thread from onClick.
     */
    public interface PictureTypeDelegate {
        void onPictureTypeReset();
        void onPictureTypeConfirm(ResponseDictValuesByType.ContentBean contentBean);
    }

}
