/*
 * ListView adapter listing station types, with a check image and the default text color on
 * selected rows and no image with a dimmer color on the others. It reads selection from each
 * bean's isSelect(), so a caller changes the beans and refreshes the list to update the rows.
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
import com.mobile.hydrology_site.bean.ResponseSiteType;

import java.util.ArrayList;
import java.util.List;

public class PublishAlarmSelectTypeAdapter extends BaseAdapter {


    private LayoutInflater layoutInflater;
    /**
     * Can become null through the second constructor or updateList; getCount then reports 0 rows.
     */
    private List<ResponseSiteType.ContentBean> typeList = new ArrayList<>();

    private Context context;


    public PublishAlarmSelectTypeAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public PublishAlarmSelectTypeAdapter(Context context, List<ResponseSiteType.ContentBean> contentBeans) {
        this.context = context;
        typeList = contentBeans;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // A null list gives a count of 0 rather than an exception.
        return typeList!=null?typeList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return typeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_publish_alarm_type_view,
                    null, false);
            viewHolder.alarmType = convertView.findViewById(R.id.alarm_type);
            viewHolder.publishAlarmChoose = convertView.findViewById(R.id.publish_alarm_choose);
            // The original text colors are saved once, at inflate time before any recoloring, so a
            // recycled row that was dimmed can get them back when it becomes selected.
            viewHolder.defaultTextColors = viewHolder.alarmType.getTextColors();

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.alarmType.setText(typeList.get(position).getCaption());
        // Both branches set both the image and the color, because a recycled row still carries the
        // look of its previous item.
        if (typeList.get(position).isSelect()){
            viewHolder.publishAlarmChoose.setImageResource(R.mipmap.publish_alarm_choose);
            viewHolder.alarmType.setTextColor(viewHolder.defaultTextColors);
        }else{
            // Resource id 0 clears the image.
            viewHolder.publishAlarmChoose.setImageResource(0);
            viewHolder.alarmType.setTextColor(context.getResources().getColor(R.color.optiontext_color));
        }

        return convertView;
    }

    /**
     * Replaces the reference without notifying; the list redraws after notifyDataSetChanged.
     */
    public void updateList(List<ResponseSiteType.ContentBean> list) {
        typeList = list;
    }

    private class ViewHolder {
        TextView alarmType;
        ImageView publishAlarmChoose;
        ColorStateList defaultTextColors;
    }

}
