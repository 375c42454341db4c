/*
 * Supplies rows for a popup list of dictionary entries, each row showing the entry's label and a
 * selection image. The popupDirection given at construction decides the image's behaviour: bottom
 * popups hide it on every row, and other popups show or hide it by each entry's getPage flag.
 * updateList swaps the list reference but does not call notifyDataSetChanged, so the caller must
 * refresh the list view afterwards.
 */
package com.mobile.hydrology_site.business.siteinfo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.ResponseDictValuesByType;
import com.mobile.hydrology_site.web_manager.HSWebMacro;

import java.util.List;

public class PictureTypeAdapter extends BaseAdapter {
    /**
     * Shared list reference, not a copy; it may be null until a list is supplied.
     */
    private List<ResponseDictValuesByType.ContentBean> ikDictValueBeans;
    private LayoutInflater inflater;
    private int popupDirection;

    public PictureTypeAdapter(Context context, List<ResponseDictValuesByType.ContentBean> ikDictValueBeans, int popupDirection) {
        this.inflater = LayoutInflater.from(context);
        this.ikDictValueBeans = ikDictValueBeans;
        this.popupDirection = popupDirection;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        if (null == ikDictValueBeans) {
            return 0;
        }
        return ikDictValueBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set; an out-of-range position still throws from List.get.
        if (null == ikDictValueBeans) {
            return null;
        }
        return ikDictValueBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (null == ikDictValueBeans) {
            return 0;
        }
        return position;
    }

    /**
     * A null argument is ignored and the current list kept; an empty list is accepted and replaces
     * it.
     */
    public void updateList(List<ResponseDictValuesByType.ContentBean> ikDictValueBeans) {
        if(null == ikDictValueBeans || ikDictValueBeans.size() < 0) {
            return;
        }
        this.ikDictValueBeans = ikDictValueBeans;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when the list view offers no recycled one. The two child
        // views are cached in a ViewHolder tag so that recycled rows skip findViewById.
        if(null == convertView) {
            convertView = inflater.inflate(R.layout.item_select_devs_type_list, null);
            viewHolder = new ViewHolder();
            viewHolder.selectImg = (ImageView)convertView.findViewById(R.id.carinquirykit_img);
            viewHolder.captionTxt = (TextView)convertView.findViewById(R.id.carinquirykit_txt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // A stale position or null entry returns the row untouched, so a recycled row may still
        // show its previous label.
        if (null == ikDictValueBeans || position >= ikDictValueBeans.size()) {
            return convertView;
        }
        if(null == ikDictValueBeans.get(position)) {
            return convertView;
        }

        viewHolder.captionTxt.setText(ikDictValueBeans.get(position).getLabel());
        // With the bottom direction the image is GONE, so the label takes the full width.
        // Otherwise INVISIBLE keeps the image's space, so unselected labels stay aligned with
        // selected ones.
        if (popupDirection == HSWebMacro.CI_XPOPUP_SHOW_DIRECTION_BOTTOM){
            viewHolder.selectImg.setVisibility(View.GONE);
        }else {
            viewHolder.selectImg.setVisibility(ikDictValueBeans.get(position).getPage() ? View.VISIBLE : View.INVISIBLE);
        }

        return convertView;
    }

    private class ViewHolder {
        ImageView selectImg;
        TextView captionTxt;
    }
}
