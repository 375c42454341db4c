/*
 * Supplies the rows of the alarm-type popup, one per ResponsePushAlarmType.ContentBean, each
 * showing its caption. Entries marked selected also get a highlight colour and a check image. The
 * owner sets the list with updateList and then calls notifyDataSetChanged. Selection is read from
 * each entry's isSelect flag, which the owner sets, so the adapter keeps no selection of its own.
 */
package com.mobile.hydrology_site.business.pushAlarm.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.ResponsePushAlarmType;

import java.util.ArrayList;
import java.util.List;

public class PushAlarmSelectTypeAdapter extends BaseAdapter {

    /**
     * Starts empty, so with the one-argument constructor getCount returns 0 before any list
     * arrives; a null list set later also counts as zero rows.
     */
    private List<ResponsePushAlarmType.ContentBean> typeList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;

    public PushAlarmSelectTypeAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public PushAlarmSelectTypeAdapter(Context context,List<ResponsePushAlarmType.ContentBean> typeList) {
        this.context = context;
        this.typeList = typeList;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        if (typeList!=null)
            return typeList.size();
        return 0;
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
        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_publish_alarm_type_view,null,false);
            viewHolder.alarmType = (TextView) convertView.findViewById(R.id.alarm_type);
            viewHolder.publishAlarmChoose = (ImageView) convertView.findViewById(R.id.publish_alarm_choose);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.alarmType.setText(typeList.get(position).getStationAlarmTypeCaption());
        // Both branches set the colour and the image because rows are recycled. Resource 0 clears
        // the image, so a reused row does not keep an old check mark.
        if (typeList.get(position).isSelect()){
            viewHolder.alarmType.setTextColor(context.getResources().getColor(R.color.site_title_select_text_color));
            viewHolder.publishAlarmChoose.setImageResource(R.mipmap.publish_alarm_choose);
        }else {
            viewHolder.publishAlarmChoose.setImageResource(0);
            viewHolder.alarmType.setTextColor(context.getResources().getColor(R.color.optiontext_color));
        }
        return convertView;
    }

    private class ViewHolder{
        TextView alarmType ;
        ImageView publishAlarmChoose;

    }
    /**
     * Swaps the reference only, so the caller must call notifyDataSetChanged.
     */
    public void updateList(List<ResponsePushAlarmType.ContentBean> typeList){
        this.typeList = typeList;
    }
}
