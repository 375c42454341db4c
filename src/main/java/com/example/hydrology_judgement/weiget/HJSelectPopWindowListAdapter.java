/*
 * Builds the popup's filter rows; each row shows an entry's value and, depending on direction, a
 * check mark for the entry's selected flag. It holds the very list it was given, so flags changed
 * by the popup show up once notifyDataSetChanged is called.
 */
package com.example.hydrology_judgement.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hydrology_judgement.R;

import java.util.List;

public class HJSelectPopWindowListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<HJSelectPopWindowBean> data;
    private int popupDirection;

    public HJSelectPopWindowListAdapter(Context context, List<HJSelectPopWindowBean> data, int popupDirection) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.popupDirection = popupDirection;
    }

    @Override
    public int getCount() {
        return (data == null ? 0 : data.size());
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions; a null list gives 0.
        return data == null ? 0 : position;
    }

    /**
     * 更新列表
     */
    public void updateList(List<HJSelectPopWindowBean> list) {
        // A null list is ignored and the old data is kept; an empty list is accepted. The caller
        // must still call notifyDataSetChanged.
        if (list != null && list.size() >= 0) {
            data = list;
        }
    }


    private class ViewHolder {
        ImageView selectImg;
        TextView captionTxt;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the cached holder, so the views are looked up only once for each
        // inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hj_item_select_pop_window, null);
            holder = new ViewHolder();
            holder.selectImg = (ImageView) convertView.findViewById(R.id.iv_select);
            holder.captionTxt = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (data != null && position < data.size()) {
            if (data.get(position) != null) {
                holder.captionTxt.setText(data.get(position).getValue());
                // The bottom direction never shows the mark (GONE). For other directions an
                // unselected row uses INVISIBLE, which keeps the icon's space in the row.
                if (popupDirection == HJSelectPopWidow.CI_XPOPUP_SHOW_DIRECTION_BOTTOM) {
                    holder.selectImg.setVisibility(View.GONE);
                } else {
                    holder.selectImg.setVisibility(data.get(position).isSelected() ? View.VISIBLE : View.INVISIBLE);
                }

            }
        }
        return convertView;
    }
}
