/*
 * Feeds a grid with plain strings, one per cell, each shown in the alarm_area text of an inflated
 * row layout. updateList swaps the backing list and getView reads it by position, reusing recycled
 * cells through a ViewHolder stored as the view's tag.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranonix.hydrology_video.R;

import java.util.ArrayList;
import java.util.List;

public class DialogPublishAlarmGridViewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<String> list = new ArrayList<>();

    public DialogPublishAlarmGridViewAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (this.list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Replaces the list reference without notifying, so the grid shows the new data only after
     * notifyDataSetChanged is called.
     */
    public void updateList(List<String> list) {
        this.list = list;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view;
        // A new cell is inflated only when no recycled view is offered; otherwise the holder saved
        // in its tag spares repeated findViewById lookups.
        if (convertView == null) {
            holder = new DialogPublishAlarmGridViewAdapter.ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.fragment_publish_alarm_view, null, false);
            holder.alarmArea = (TextView) view.findViewById(R.id.alarm_area);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (DialogPublishAlarmGridViewAdapter.ViewHolder) view.getTag();
        }
        //绑定holder中的每个控件
        holder.alarmArea.setText(list.get(position));

        return view;
    }

    public class ViewHolder {
        public TextView alarmArea;
        public TextView siteName;
    }
}
