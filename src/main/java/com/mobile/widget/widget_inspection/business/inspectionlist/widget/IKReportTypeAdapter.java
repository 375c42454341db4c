/*
 * Feeds a ListView with dictionary values for a report-type popup, recycling item views through a
 * holder. Each row shows the value's text. The check image's visibility depends on the popup
 * direction passed to the constructor and on each bean's selected flag; the popup flips that flag,
 * then calls updateList and notifyDataSetChanged.
 */
package com.mobile.widget.widget_inspection.business.inspectionlist.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.widget.widget_inspection.R;
import com.mobile.widget.widget_inspection.bean.IKDictValueBean;
import com.mobile.widget.widget_inspection.common.IKMacro;

import java.util.List;

public class IKReportTypeAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so selection flags that the popup sets on these beans appear
     * on the next redraw.
     */
    private List<IKDictValueBean> ikDictValueBeans;
    private LayoutInflater inflater;
    private int popupDirection;

    public IKReportTypeAdapter(Context context, List<IKDictValueBean> ikDictValueBeans,int popupDirection) {
        this.inflater = LayoutInflater.from(context);
        this.ikDictValueBeans = ikDictValueBeans;
        this.popupDirection = popupDirection;
    }

    @Override
    public int getCount() {
        if (ikDictValueBeans == null) return 0;
        return ikDictValueBeans.size();
    }

    @Override
    public Object getItem(int i) {
        if (ikDictValueBeans == null) return null;
        return ikDictValueBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        if (ikDictValueBeans == null) return 0;
        // Row ids are just positions, so they do not stay stable across list changes.
        return i;
    }

    /**
     * Swaps the backing list but does not redraw, so callers follow it with notifyDataSetChanged;
     * a null list leaves the old one in place.
     */
    public void updateList(List<IKDictValueBean> ikDictValueBeans) {
        if (ikDictValueBeans == null) return;
        if (ikDictValueBeans.size() < 0) return;
        this.ikDictValueBeans = ikDictValueBeans;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflated with a null parent, so root-layout attributes that need a parent are
            // ignored; the holder is stored as the tag so recycled views skip findViewById.
            view = inflater.inflate(R.layout.ik_item_select_report_type, null);
            viewHolder = new ViewHolder();
            viewHolder.selectImg = view.findViewById(R.id.carinquirykit_img);
            viewHolder.captionTxt = view.findViewById(R.id.carinquirykit_txt);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();

        }

        if (ikDictValueBeans == null) return view;
        // A null bean or an out-of-range index returns the view without setting its text or image.
        if (i < ikDictValueBeans.size() && ikDictValueBeans.get(i) != null) {
            viewHolder.captionTxt.setText(ikDictValueBeans.get(i).getsValue());

            // Bottom popups never show the check mark. Otherwise INVISIBLE rather than GONE keeps
            // the image's space, so selected and unselected rows lay out alike.
            if(popupDirection == IKMacro.CI_XPOPUP_SHOW_DIRECTION_BOTTOM){
                viewHolder.selectImg.setVisibility(View.GONE);
            }else {
                viewHolder.selectImg.setVisibility(ikDictValueBeans.get(i).isSelected() ? View.VISIBLE : View.INVISIBLE);
            }

        }
        return view;
    }

    private class ViewHolder {
        ImageView selectImg;
        TextView captionTxt;

    }

}
