/*
 * A ListView adapter that shows push-alarm types as rows, each with a caption and a check icon
 * that appears only when the item is marked selected. Rows are recycled through a ViewHolder
 * stored in the view tag. The list can be given to the constructor or replaced later with
 * updateList; the adapter reads the isSelect flag of each item and never changes it.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.business.videoplay.model.ResponsePushAlarmType;

import java.util.ArrayList;
import java.util.List;

public class PublishAlarmSelectTypeAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so the one-argument constructor shows zero rows until updateList is
     * called.
     */
    private List<ResponsePushAlarmType.ContentBean> publishAlarmTypeList = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;

    public PublishAlarmSelectTypeAdapter(Context context) {
        this.context=context;
        layoutInflater = LayoutInflater.from(context);
    }

    public PublishAlarmSelectTypeAdapter(Context context, List<ResponsePushAlarmType.ContentBean> publishAlarmTypeList) {
        this.context = context;
        this.publishAlarmTypeList = publishAlarmTypeList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list, from the constructor or updateList, counts as zero rows, so getView is
        // never asked for a position.
        if (null != publishAlarmTypeList) {
            return publishAlarmTypeList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return publishAlarmTypeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        PublishAlarmSelectTypeAdapter.ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder saved
        // in the tag saves the findViewById lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.fragment_publish_alarm_type_view, null, false);
            holder.alarmType = view.findViewById(R.id.alarm_type);
            holder.publishAlarmChoose = view.findViewById(R.id.publish_alarm_choose);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.alarmType.setText(publishAlarmTypeList.get(i).getStationAlarmTypeCaption());
        // Both branches set the text colour and the icon, so a recycled row never keeps the look
        // of the item it showed before; resource 0 leaves the check icon empty.
        if (publishAlarmTypeList.get(i).isSelect()) {
            holder.alarmType.setTextColor(context.getResources().getColor(R.color.site_title_select_text_color));
            holder.publishAlarmChoose.setImageResource(R.mipmap.publish_alarm_choose);
        } else {
            holder.publishAlarmChoose.setImageResource(0);
            holder.alarmType.setTextColor(context.getResources().getColor(R.color.optiontext_color));
        }
        return view;
    }


    private class ViewHolder {
        TextView alarmType;
        ImageView publishAlarmChoose;

    }

    /**
     * Only the reference is replaced; the caller must call notifyDataSetChanged for the list to
     * redraw.
     */
    public void updateList(List<ResponsePushAlarmType.ContentBean> allAlarmTypeList) {
        this.publishAlarmTypeList=allAlarmTypeList;
    }


}
