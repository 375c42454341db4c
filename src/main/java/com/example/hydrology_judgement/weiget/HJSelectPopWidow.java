/*
 * Shows a filter list in a part-shadow popup where the user picks at most one entry and then
 * resets, confirms or cancels. The caller supplies the entries and a direction constant. The
 * direction chooses which button bar is shown and whether the adapter draws a check mark. Item
 * clicks write selection flags straight into the shared entry objects and keep the last pick in
 * checkedBean, and the adapter redraws its rows from those flags. Reset and confirm report to the
 * Delegate and do nothing unless one is set; cancel only dismisses the popup.
 */
package com.example.hydrology_judgement.weiget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.example.hydrology_judgement.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

/**
 * 筛选弹框
 */
public class HJSelectPopWidow extends PartShadowPopupView implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Only these two values are checked; any other direction hides both button bars.
     */
    public static int CI_XPOPUP_SHOW_DIRECTION_TOP = 0x1;//向上显示
    public static int CI_XPOPUP_SHOW_DIRECTION_BOTTOM = 0x2;//向下显示

    private int popupDirection;

    private Context context;
    private List<HJSelectPopWindowBean> popWindowBeans;

    private LinearLayout rootView;
    private ListView listView;
    private TextView resetTxt;
    private TextView confirmTxt;
    private TextView cancelTxt;

    private LinearLayout styleTwoLl;
    private LinearLayout styleOneLl;

    private HJSelectPopWindowListAdapter adapter;

    private Delegate delegate;

    /**
     * The one selected entry, or null when nothing is picked or after a reset; it goes to
     * onConfirm unchanged.
     */
    private HJSelectPopWindowBean checkedBean;

    public HJSelectPopWidow(Context context, List<HJSelectPopWindowBean> datas, int popupDirection) {
        super(context);
        this.context = context;
        this.popWindowBeans = datas;
        this.popupDirection = popupDirection;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.hj_select_pop_window_layout;
    }

    @Override
    protected void initPopupContent() {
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
        if (popupDirection == CI_XPOPUP_SHOW_DIRECTION_TOP) {
            styleTwoLl.setVisibility(View.VISIBLE);
        } else {
            styleTwoLl.setVisibility(View.GONE);
        }
        if (popupDirection == CI_XPOPUP_SHOW_DIRECTION_BOTTOM) {
            styleOneLl.setVisibility(View.VISIBLE);
        } else {
            styleOneLl.setVisibility(View.GONE);
        }

        resetTxt.setOnClickListener(this);
        confirmTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        listView.setOnItemClickListener(this);

        // The casts assume the root sits in a FrameLayout and the list in a LinearLayout;
        // otherwise a ClassCastException is thrown.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();

        LinearLayout.LayoutParams listLayoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
        // Each row counts as 50dp, and the list is capped at 300dp (six rows), with the root 50dp
        // taller than the list. For example, 3 entries give a 150dp list in a 200dp root, 8
        // entries give 300dp in 350dp, and an empty or null list gives 0dp in 50dp. These heights
        // are set only here, so update does not resize the popup.
        if (popWindowBeans == null || popWindowBeans.size() == 0) {
            layoutParams.height = SizeUtils.dp2px(50);
            listLayoutParams.height = SizeUtils.dp2px(0);
        } else {
            if (popWindowBeans.size() < 6) {
                layoutParams.height = SizeUtils.dp2px(50) + popWindowBeans.size() * SizeUtils.dp2px(50);
                listLayoutParams.height = popWindowBeans.size() * SizeUtils.dp2px(50);
            } else {
                layoutParams.height = SizeUtils.dp2px(50) + SizeUtils.dp2px(300);
                listLayoutParams.height = SizeUtils.dp2px(300);
            }
        }

        rootView.setLayoutParams(layoutParams);
        listView.setLayoutParams(listLayoutParams);
    }


    private void initAdapter() {
        // The null check keeps one adapter if the content is initialised again.
        if (adapter == null) {
            // The adapter gets the same list object, so selection flags set on popWindowBeans
            // show up in the rows after a refresh.
            adapter = new HJSelectPopWindowListAdapter(context, popWindowBeans, popupDirection);
            listView.setAdapter(adapter);
        }
    }


    /**
     * 更新数据
     */
    public void update(List<HJSelectPopWindowBean> list) {
        // A null or empty list is ignored. Calling this before the content is initialised does
        // nothing, because there is no adapter yet. The popup's list is replaced together with
        // the adapter's.
        if (list != null && list.size() > 0) {
            if (adapter != null) {
                popWindowBeans = list;
                adapter.updateList(list);
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.carinquirykit_reset) {//重置
            // With no delegate set, reset does nothing at all, not even clearing the flags.
            if (delegate != null) {
                for (int i = 0; popWindowBeans != null && i < popWindowBeans.size(); i++) {
                    if (popWindowBeans.get(i) != null) {
                        popWindowBeans.get(i).setSelected(false);
                    }
                }

                if (checkedBean != null) {
                    checkedBean = null;
                }

                if (adapter != null) {
                    adapter.updateList(popWindowBeans);
                    adapter.notifyDataSetChanged();
                }

                delegate.onReset();
            }
        } else if (viewId == R.id.carinquirykit_confirm) {//确定
            if (delegate != null) {
                // Confirm does not dismiss the popup itself, and checkedBean may be null here.
                delegate.onConfirm(checkedBean);
            }
        } else if (viewId == R.id.carinquirykit_cancel) {//取消
            // Cancel works without a delegate and leaves the current selection as it is.
            if (isShow()) {
                dismiss();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Clicks on null entries or on positions past the end of the list are ignored. Selection
        // is single: clicking position 2 of 4 entries sets entry 2 and clears entries 0, 1 and 3,
        // so at most one flag stays true.
        if (popWindowBeans != null && position < popWindowBeans.size()) {
            if (popWindowBeans.get(position) == null) {
                return;
            }
            popWindowBeans.get(position).setSelected(true);
            checkedBean = popWindowBeans.get(position);
            for (int i = 0; i < popWindowBeans.size(); i++) {
                if (popWindowBeans.get(i) != null) {
                    if (i != position) {
                        popWindowBeans.get(i).setSelected(false);
                    }
                }
            }

            if (adapter != null) {
                adapter.updateList(popWindowBeans);
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 接口回调
     */
    public interface Delegate {
        /**
         * Called after the flags and checkedBean are cleared and the list is redrawn.
         */
        void onReset();

        /**
         * Gets the picked entry, or null if none is picked.
         */
        void onConfirm(HJSelectPopWindowBean data);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }
}
