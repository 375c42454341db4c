/*
 * ListView adapter over a list of ComDevice entries that reuses rows through a ViewHolder stored
 * as each row's tag. Each row shows an icon chosen by device type, the caption, and a check image
 * taken from the device's select flag. Taps on the row body and on the check area are passed to
 * onCheckItemChangeListener by position. Entries of type 60000 always go to onClickSite. Other
 * entries go to onClickArea or onClickAreaHead and are dropped when CommonUtil.isContinuousClick
 * reports a repeated click. Callers replace data with update, redraw with notifyDataSetChanged,
 * and collect selected entries with getAllCheckItemList.
 */
package com.mobile.hydrology_site.business.siteinfo.view.crumbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mobile.hydrology_common.util.CommonUtil;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.ComDevice;

import java.util.ArrayList;
import java.util.List;

public class ComDeviceListAdapter extends BaseAdapter {
    private List<ComDevice> devicesAll;//所有设备
    private Context context;

    private LayoutInflater layoutInflater;

    public interface onCheckItemChangeListener {
        void onClickArea(int position);

        void onClickAreaHead(int position);

        void onClickSite(int position);
    }

    private onCheckItemChangeListener onCheckItemChangeListener;

    /**
     * The list is kept by reference, so changes the caller makes to it show up after
     * notifyDataSetChanged.
     */
    public ComDeviceListAdapter(List<ComDevice> devicesAll, Context context, onCheckItemChangeListener onCheckItemChangeListener) {
        this.devicesAll = devicesAll;
        this.context = context;
        this.onCheckItemChangeListener = onCheckItemChangeListener;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return devicesAll.size();
    }

    @Override
    public Object getItem(int i) {
        return devicesAll.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes whenever the data shifts.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A new row is inflated only when no recycled view is passed in; otherwise the ViewHolder
        // saved in its tag is reused, so every view set below must be reset for each position.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.com_item_devicelist_list, null);
            holder = new ViewHolder();
            holder.rl_device_list = (RelativeLayout) view.findViewById(R.id.rl_device_list);
            holder.com_rl_devicelist_check = (RelativeLayout) view.findViewById(R.id.com_rl_devicelist_check);
            holder.img_item_listview_pt_devicelist_type = (ImageView) view.findViewById(R.id.com_img_item_listview_pt_devicelist_type);
            holder.text_item_listview_pt_devicelist_name = (TextView) view.findViewById(R.id.com_text_item_listview_pt_devicelist_name);
            holder.img_item_listview_pt_devicelist_check = (ImageView) view.findViewById(R.id.com_img_item_listview_pt_devicelist_check);
            holder.com_img_item_listview_pt_devicelist_next = (ImageView) view.findViewById(R.id.com_img_item_listview_pt_devicelist_next);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final ComDevice device = devicesAll.get(position);

        //设置描述
        holder.text_item_listview_pt_devicelist_name.setText(device.getCaption() + "(" + device.getDevOnLineCount() + "/" + device.getDevSumCount() + ")");

        //type设备类型
        if (device.getDeviceType() == 60000) {
            Glide.with(context).load(R.mipmap.site_two_type).into(holder.img_item_listview_pt_devicelist_type);
            holder.com_img_item_listview_pt_devicelist_next.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(R.mipmap.com_device_list_location).into(holder.img_item_listview_pt_devicelist_type);
            holder.com_img_item_listview_pt_devicelist_next.setVisibility(View.VISIBLE);
        }
        //name
        holder.text_item_listview_pt_devicelist_name.setText(device.getCaption() + "");

        holder.img_item_listview_pt_devicelist_check.setVisibility(View.VISIBLE);

        //checkbox
        if (device.isSelect()) {
            holder.img_item_listview_pt_devicelist_check.setImageResource(R.mipmap.img_pt_devicelist_check_selected);
        } else {
            holder.img_item_listview_pt_devicelist_check.setImageResource(R.mipmap.img_site_no_select);
        }

        // The position is read back from the tag when clicked, while the device type comes from
        // the variable captured in this bind.
        holder.com_rl_devicelist_check.setTag(position);
        holder.com_rl_devicelist_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                if (device.getDeviceType() == 60000) {
                    if (onCheckItemChangeListener != null)
                        onCheckItemChangeListener.onClickSite(position);
                } else {
                    if (CommonUtil.isContinuousClick())
                        return;
                    if (onCheckItemChangeListener != null)
                        onCheckItemChangeListener.onClickAreaHead(position);
                }
            }
        });


        holder.rl_device_list.setTag(device);
        // The body click takes the device from the tag but uses the position captured at bind
        // time; each bind replaces the previous listener.
        holder.rl_device_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ComDevice device = (ComDevice) view.getTag();
                if (device.getDeviceType() == 60000) {
                    if (onCheckItemChangeListener != null) {
                        onCheckItemChangeListener.onClickSite(position);
                    }
                } else {
                    if (CommonUtil.isContinuousClick())
                        return;
                    if (onCheckItemChangeListener != null) {
                        onCheckItemChangeListener.onClickArea(position);
                    }
                }
            }
        });
        return view;
    }

    /**
     * Only swaps the list reference; the list does not redraw until notifyDataSetChanged is
     * called.
     */
    public void update(List<ComDevice> devices) {
        this.devicesAll = devices;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    private class ViewHolder {
        private ImageView img_item_listview_pt_devicelist_type;
        private TextView text_item_listview_pt_devicelist_name;
        private ImageView img_item_listview_pt_devicelist_check;
        private ImageView com_img_item_listview_pt_devicelist_next;
        private RelativeLayout rl_device_list;
        private RelativeLayout com_rl_devicelist_check;
    }

    //获取所有被选中的元素的List
    public List<ComDevice> getAllCheckItemList() {
        List<ComDevice> checkedList = new ArrayList<>();
        for (ComDevice m : devicesAll) {
            if (m == null)
                continue;

            if (!m.isSelect())
                continue;

            checkedList.add(m);
        }
        return checkedList;
    }
}
