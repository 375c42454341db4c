/*
 * Lists water quality types as text rows and colours each name by the type's isSelect flag.
 * upDataList swaps the list reference without refreshing the view. getAdapterList hands back that
 * same list, so callers can change selection flags on its items and then call
 * notifyDataSetChanged.
 */
package com.mobile.hydrology_site.business.siteinfo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.WaterQualityType;

import java.util.List;

public class QualityTypeAdapter extends BaseAdapter {
    private List<WaterQualityType> list;
    private Context mContext;
    private LayoutInflater mInflater;

    public QualityTypeAdapter(Context con, List<WaterQualityType> list) {
        this.mContext = con;
        this.mInflater = LayoutInflater.from(con);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, there is no null check here, so this throws if the list is null.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewTag viewTag = null;
        // A row is inflated only when none is recycled, and the text view is cached in an
        // ItemViewTag on the row.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.array_adapter,
                    null);
            viewTag = new ItemViewTag();
            viewTag.type = (TextView) convertView.findViewById(R.id.text_quality);
            convertView.setTag(viewTag);
        } else {
            viewTag = (ItemViewTag) convertView.getTag();
        }
        if (list != null) {
            if (position < list.size()) {
                WaterQualityType item = list.get(position);
                if (item == null) {
                    return convertView;
                }
                // The colour is set on every bind, since a recycled row would otherwise keep the
                // previous item's colour. Selected types get quality_type_select and all others
                // get the empty colour.
                viewTag.type.setTextColor(mContext.getResources().getColor(item.isSelect()?R.color.quality_type_select: R.color.empty));
                viewTag.type.setText(item.getTypeName());
            }
        }
        return convertView;
    }

    /**
     * Replaces the reference only; call notifyDataSetChanged afterwards to redraw.
     */
    public void upDataList(List<WaterQualityType> list) {
        this.list = list;
    }

    public List<WaterQualityType> getAdapterList() {
        return this.list;
    }

    class ItemViewTag {
        protected TextView type;
    }

}
