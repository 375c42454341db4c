/*
 * Lists water sites, each row showing the site's area caption and its own caption in two text
 * views of the shared publish-alarm row layout. The caller replaces the data with updateList and
 * then refreshes the list view; getView recycles rows through a ViewHolder kept in the view's tag.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mobile.hydrology_common.bean.WaterSite;
import com.dranonix.hydrology_video.R;

import java.util.ArrayList;
import java.util.List;

public class DialogPublishAlarmListViewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<WaterSite> mapPoints = new ArrayList<>();

    public DialogPublishAlarmListViewAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list, which updateList accepts, counts as zero rows.
        if (this.mapPoints != null) {
            return mapPoints.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mapPoints.get(position);
    }

    /**
     * Stores the caller's list itself, so changes the caller later makes to it appear at the next
     * refresh; no refresh is triggered here.
     */
    public void updateList(List<WaterSite> list) {
        this.mapPoints = list;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view;
        // Both text views are looked up once per inflated row; recycled rows take them from the
        // tag.
        if (convertView == null) {
            holder = new DialogPublishAlarmListViewAdapter.ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.fragment_publish_alarm_view, null, false);
            holder.alarmArea = (TextView) view.findViewById(R.id.alarm_area);
            holder.siteName = (TextView) view.findViewById(R.id.alarm_site_area);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (DialogPublishAlarmListViewAdapter.ViewHolder) view.getTag();
        }
        //绑定holder中的每个控件
        holder.alarmArea.setText(mapPoints.get(position).getAreaCaption());
        holder.siteName.setText(mapPoints.get(position).getStrCaption());
        return view;
    }

    public class ViewHolder {
        public TextView alarmArea;
        public TextView siteName;
    }
}
