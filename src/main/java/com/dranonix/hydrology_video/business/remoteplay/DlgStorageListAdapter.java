/*
 * Adapts a list of StorageServerInfo to a list view, one row per entry, with the position doubling
 * as the id. Rows reuse convertView, and only the list reference is held, so the caller owns the
 * list's contents and must call notifyDataSetChanged after changing it or after updataList.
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
import com.dranonix.hydrology_video.business.remoteplay.model.StorageServerInfo;

import java.util.List;

/**
 * Rows of the storage-server list popup: the server's name, with the check mark on a chosen one.
 */
public class DlgStorageListAdapter extends BaseAdapter {

    private final Context context;
    private List<StorageServerInfo> list;

    public DlgStorageListAdapter(Context context, List<StorageServerInfo> list) {
        this.context = context;
        this.list = list;
    }

    /** Only the reference is replaced; the caller calls notifyDataSetChanged. */
    public void updataList(List<StorageServerInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // Needs a non-null list; a null one would throw here.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates the row only when no recycled view is offered, passing parent with attach set
        // to false so the row takes its layout parameters from it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_alarm_type_view, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.alarm_type);
        ImageView choose = (ImageView) convertView.findViewById(R.id.publish_alarm_choose);
        StorageServerInfo info = list.get(position);
        name.setText(info.getsName());
        // Resource 0 clears the image, so a recycled row that showed the check mark loses it when
        // this server is not chosen.
        choose.setImageResource(info.isChoose() ? R.mipmap.publish_alarm_choose : 0);
        return convertView;
    }
}
