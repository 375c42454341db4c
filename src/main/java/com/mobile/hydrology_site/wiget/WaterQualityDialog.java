/*
 * Bottom dialog listing water-quality types. Tapping a row reports the row's index to a listener
 * and closes the dialog. Only the three-argument constructor supplies the list and the listener.
 * The other constructors leave the list null, so no rows appear.
 */
package com.mobile.hydrology_site.wiget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.WaterQualityType;
import com.mobile.hydrology_site.business.siteinfo.view.adapter.QualityTypeAdapter;

import java.util.List;

public class WaterQualityDialog extends Dialog {
    private Context mContext;
    private OnItemClickListener listener;
    private String[] unit_str;
    private ListView listView;
    private QualityTypeAdapter adapter;
    private List<WaterQualityType> list;
    private int position = -1;

    public interface OnItemClickListener{
        void onClick(int position);
    }

    public WaterQualityDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }


    protected WaterQualityDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Uses the dialog_full style and starts with no position chosen.
     */
    public WaterQualityDialog(Context mContext, OnItemClickListener listener, List<WaterQualityType> list) {
        super(mContext, R.style.dialog_full);
        this.mContext = mContext;
        this.position = -1;
        this.listener = listener;
        this.list = list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full-width, content-high view is set before the window attributes are changed and
        // before initView searches it for the list.
        setContentView(getLayoutInflater().inflate(R.layout.water_quality_dialog, null), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        lp.x = 0;
        // Setting y to the screen height, with x at 0, pushes the window to the bottom edge. A
        // full width and a wrap-content height make it a bottom sheet.
        lp.y = m.getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Applies the changed attributes to the window.
        onWindowAttributesChanged(lp);

        initView();

        initAdapter();

        // Tapping outside the dialog dismisses it.
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.lv_quality_type);
    }

    /**
     * On the first onCreate the adapter is still null, so only the list check matters. A null or
     * empty list leaves the ListView with no adapter and no click handler.
     */
    private void initAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (list == null || list.size() <= 0) {
            return;
        }
        adapter = new QualityTypeAdapter(mContext, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                // The index of the tapped row is reported. Without a listener the tap does
                // nothing, and the dialog stays open.
                if (listener != null) {
                    listener.onClick(i);
                    dismiss();
                }
            }
        });
    }
}
