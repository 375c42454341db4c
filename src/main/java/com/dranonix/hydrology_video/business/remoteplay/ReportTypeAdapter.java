/*
 * Adapts a list of event report types for an AdapterView, showing each caption with a check image
 * when the item is marked chosen. getView recycles rows through a ViewHolder kept in the row tag,
 * and updateList swaps the list that getCount, getItem and getView all read.
 */
package com.dranonix.hydrology_video.business.remoteplay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.model.EventReportType;

import java.util.List;

/**
 * 上报告警类型
 */
public class ReportTypeAdapter extends BaseAdapter {

    private List<EventReportType> list;
    private Context context;

    /**
     * The list is kept by reference, not copied, so changes to it show on the next redraw.
     */
    public ReportTypeAdapter(Context context, List<EventReportType> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow positions rather than items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given; the holder caches its child
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_alarm_type_view, null, false);
            holder = new ViewHolder();
            holder.alarmType = (TextView) convertView.findViewById(R.id.alarm_type);
            holder.publishAlarmChoose = (ImageView) convertView.findViewById(R.id.publish_alarm_choose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.alarmType.setText(list.get(position).getsCaption());
        if (list.get(position).isChoose()) {
            holder.publishAlarmChoose.setImageResource(R.mipmap.publish_alarm_choose);
        } else {
            // Resource 0 clears the image, so a recycled row that showed a check does not keep it.
            holder.publishAlarmChoose.setImageResource(0);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView alarmType;
        ImageView publishAlarmChoose;
    }

    public void updateList(List<EventReportType> list) {
        this.list = list;
    }
}
