/*
 * Shows a partial-shadow popup that lists report types with single selection and hands the outcome
 * to a ReportTypeDelegate. After the base class inflates the layout from getImplLayoutId,
 * initPopupContent finds the views, sizes the list to its item count and attaches the adapter. The
 * popup direction picks which button bar appears and whether rows show a check mark. Item clicks
 * mark one bean selected and remember it, reset clears the flags and the remembered bean, and
 * confirm passes the remembered bean, possibly null, to the delegate. The bean list is shared by
 * reference with the adapter, so the flags set here are what the adapter draws.
 */
package com.mobile.widget.widget_inspection.business.inspectionlist.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.mobile.widget.widget_inspection.R;
import com.mobile.widget.widget_inspection.bean.IKDictValueBean;
import com.mobile.widget.widget_inspection.common.IKMacro;

import java.util.List;

public class IKReportTypeWidows extends PartShadowPopupView implements View.OnClickListener, AdapterView.OnItemClickListener {


    //上报类型
    private LinearLayout rootView;
    private TextView resetTxt, cancelTxt, confirmTxt;
    private LinearLayout styleTwoLl, styleOneLl;

    private ListView listView;
    private IKReportTypeAdapter adapter;
    private List<IKDictValueBean> ikDictValueBeans;

    private Context context;
    private int popupDirection;

    /**
     * Bean chosen by the last item click; it is null until an item is clicked and again after
     * reset.
     */
    private IKDictValueBean ikDictValueBean;

    public IKReportTypeWidows(Context context, List<IKDictValueBean> ikDictValueBeans,int popupDirection) {
        super(context);
        this.context = context;
        this.ikDictValueBeans = ikDictValueBeans;
        this.popupDirection = popupDirection;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ik_dialog_report_type_list;
    }

    @Override
    protected void initPopupContent() {
        // super must run first so the inflated content exists before findViewById, and initViews
        // must come before initAdapter because the adapter is set on listView.
        super.initPopupContent();
        initViews();
        initAdapter();
    }

    private void initViews() {
        rootView = findViewById(R.id.carinquirykit_ll_root);
        listView = findViewById(R.id.carinquirykit_listview);
        resetTxt = findViewById(R.id.carinquirykit_reset);
        cancelTxt = findViewById(R.id.carinquirykit_cancel);
        confirmTxt = findViewById(R.id.carinquirykit_confirm);
        styleTwoLl = findViewById(R.id.ll_double_btn);
        styleOneLl = findViewById(R.id.ll_single_btn);

        // TOP shows the two-button bar and BOTTOM the one-button bar; any other direction hides
        // both.
        styleTwoLl.setVisibility(popupDirection == IKMacro.CI_XPOPUP_SHOW_DIRECTION_TOP ? View.VISIBLE :View.GONE);
        styleOneLl.setVisibility(popupDirection == IKMacro.CI_XPOPUP_SHOW_DIRECTION_BOTTOM ? View.VISIBLE :View.GONE);

        resetTxt.setOnClickListener(this);
        confirmTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);

        listView.setOnItemClickListener(this);

        // These casts assume rootView sits in a FrameLayout and listView in a LinearLayout; any
        // other parent throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();

        LinearLayout.LayoutParams listViewLayoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
        // Each row gets 50dp, plus 50dp for the rest of the popup, capped at 300dp. For example, 3
        // items give a 150dp list in a 200dp root, 6 or more give 300dp in 350dp, and an empty
        // list leaves only the 50dp.
        if (ikDictValueBeans == null || ikDictValueBeans.size() == 0) {
            layoutParams.height = SizeUtils.dp2px(50);
            listViewLayoutParams.height = SizeUtils.dp2px(0);
        } else {
            if (ikDictValueBeans.size() < 6) {
                layoutParams.height = SizeUtils.dp2px(50) + SizeUtils.dp2px(50) * ikDictValueBeans.size();
                listViewLayoutParams.height = SizeUtils.dp2px(50) * ikDictValueBeans.size();
            } else {
                layoutParams.height = SizeUtils.dp2px(50) + SizeUtils.dp2px(300);
                listViewLayoutParams.height = SizeUtils.dp2px(300);
            }
        }
        rootView.setLayoutParams(layoutParams);
        listView.setLayoutParams(listViewLayoutParams);
    }

    private void initAdapter() {
        // Created once; later data changes go through update instead.
        if (adapter == null) {
            adapter = new IKReportTypeAdapter(context, ikDictValueBeans,popupDirection);
            listView.setAdapter(adapter);
        }
    }

    //列表更新
    public void update(List<IKDictValueBean> ikDictValueBeans) {
        // Null or empty lists are ignored. Before initPopupContent only the field changes, and
        // initAdapter then picks it up. Heights are set only in initViews, so they are not
        // recomputed here.
        if (ikDictValueBeans == null || ikDictValueBeans.size() <= 0) return;
        this.ikDictValueBeans = ikDictValueBeans;
        if (adapter == null) return;
        adapter.updateList(ikDictValueBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.carinquirykit_reset) {
            // The whole reset, including clearing the flags, is skipped when no delegate is set.
            if (reportTypeDelegate != null) {
                for (int i = 0; ikDictValueBeans != null && i < ikDictValueBeans.size(); i++) {
                    if (ikDictValueBeans.get(i) == null) continue;
                    ikDictValueBeans.get(i).setSelected(false);
                }
                if (ikDictValueBean != null) {
                    ikDictValueBean = null;
                }
                if (adapter != null) {
                    adapter.updateList(ikDictValueBeans);
                    adapter.notifyDataSetChanged();
                }
                reportTypeDelegate.onReportTypeReset();
            }
        } else if (id == R.id.carinquirykit_confirm) {
            // Confirm does not dismiss the popup; the delegate receives the last clicked bean or
            // null.
            if (reportTypeDelegate != null)
                reportTypeDelegate.onReportTypeConfirm(ikDictValueBean);
        } else if (id == R.id.carinquirykit_cancel) {
            if (isShow()) {
                dismiss();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ikDictValueBeans == null) return;
        if (position >= ikDictValueBeans.size()) return;
        if (ikDictValueBeans.get(position) == null) return;

        // The clicked bean is selected first and all others are then cleared, so exactly one
        // non-null bean stays selected.
        ikDictValueBeans.get(position).setSelected(true);
        ikDictValueBean = ikDictValueBeans.get(position);
        for (int i = 0; i < ikDictValueBeans.size(); i++) {
            if (ikDictValueBeans.get(i) == null) continue;
            if (i == position) continue;
            ikDictValueBeans.get(i).setSelected(false);

        }
        if (adapter != null) {
            adapter.updateList(ikDictValueBeans);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Reset and confirm clicks do nothing until this is set.
     */
    public void setReportTypeDelegate(ReportTypeDelegate reportTypeDelegate) {
        this.reportTypeDelegate = reportTypeDelegate;
    }

    private ReportTypeDelegate reportTypeDelegate;

    public interface ReportTypeDelegate {

        void onReportTypeReset();

        void onReportTypeConfirm(IKDictValueBean ikPopWindowItem);


    }
}
