/*
 * Shows a list of dictionary entries as rows with each entry's code text and a check icon, marking
 * the rows whose select flag is set. Selected rows show the icon and keep the text color the
 * layout defines; unselected rows clear the icon and use a separate option text color. The list
 * can be swapped through updateList, and the row count falls back to zero when the list is null.
 */
package com.mobile.hydrology_site.business.sitelist.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.ResponseDictValuesByType;

import java.util.ArrayList;
import java.util.List;

public class SiteSelectTypeAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<ResponseDictValuesByType.ContentBean> typeList = new ArrayList<>();
    private Context context;

    public SiteSelectTypeAdapter(Context context, List<ResponseDictValuesByType.ContentBean> typeList) {
        this.context = context;
        this.typeList = typeList;
        layoutInflater = LayoutInflater.from(context);
    }

    public SiteSelectTypeAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position.
        if (typeList != null) {
            return typeList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return typeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        View view;
        ViewHolder holder;
        if (contentView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.fragment_publish_alarm_type_view, null, false);
            holder.alarmType = view.findViewById(R.id.alarm_type);
            holder.publishAlarmChoose = view.findViewById(R.id.publish_alarm_choose);
            // Saved once at inflation so a selected row can return to the layout's original color
            // after the recycled view was shown as unselected.
            holder.defaultTextColor = holder.alarmType.getTextColors();
            view.setTag(holder);
        } else {
            view = contentView;
            holder = (ViewHolder) view.getTag();
        }
        holder.alarmType.setText(typeList.get(i).getSCode());
        if (typeList.get(i).isSelect()) {
            holder.publishAlarmChoose.setImageResource(R.mipmap.publish_alarm_choose);
            holder.alarmType.setTextColor(holder.defaultTextColor);
        } else {
            // Resource id 0 clears the image, leaving no check icon.
            holder.publishAlarmChoose.setImageResource(0);
            holder.alarmType.setTextColor(context.getResources().getColor(R.color.optiontext_color));
        }
        return view;
    }

    public void updateList(List<ResponseDictValuesByType.ContentBean> typeList) {
        // Swaps the reference without notifying the adapter, so a refresh is needed before the
        // rows change.
        this.typeList = typeList;
    }

    private class ViewHolder {
        TextView alarmType;
        ImageView publishAlarmChoose;
        ColorStateList defaultTextColor;
    }
}
