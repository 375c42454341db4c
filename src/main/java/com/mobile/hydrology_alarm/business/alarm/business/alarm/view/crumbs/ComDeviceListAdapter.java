/*
 * ListView adapter for ComDevice rows, each showing a type icon, the caption and a selection icon.
 * Each row has two tap targets, the check area and the row body. Rows with deviceType 60000 send
 * either tap to onClickSite; other rows send a check-area tap to onClickAreaHead and a body tap to
 * onClickArea, and skip both when CommonUtil.isContinuousClick reports a repeated click. Selection
 * state lives in each ComDevice's select flag, which getAllCheckItemList reads and the adapter
 * never changes.
 */
package com.mobile.hydrology_alarm.business.alarm.business.alarm.view.crumbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mobile.hydrology_alarm.R;
import com.mobile.hydrology_alarm.business.alarm.bean.ComDevice;
import com.mobile.hydrology_common.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ComDeviceListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * The caller's list is kept by reference, so edits made through it show after the next
     * notifyDataSetChanged.
     */
    private List<ComDevice> devicesAll;
    private Context context;


    /**
     * May be null; every callback call checks it first.
     */
    private onCheckItemChangeListener onCheckItemChangeListener;

    public interface onCheckItemChangeListener {
        /**
         * 父类的checkBox点击事件
         *
         * @param position
         */
        void onClickAreaHead(int position);

        /**
         * 点击的区域事件，除去checkBox选择事件
         *
         * @param position
         */
        void onClickArea(int position);


        /**
         * 点击具体的监控点的事件
         *
         * @param position
         */
        void onClickSite(int position);


    }

    private class ViewHolder {
        private ImageView img_item_listview_pt_devicelist_type;
        private TextView text_item_listview_pt_devicelist_name;
        private ImageView img_item_listview_pt_devicelist_check;
        private ImageView com_img_item_listview_pt_devicelist_next;
        private RelativeLayout com_rl_devicelist_check;
        private RelativeLayout rl_device_list;

    }

    public ComDeviceListAdapter(List<ComDevice> devicesAll, Context context, onCheckItemChangeListener onCheckItemChangeListener) {
        this.devicesAll = devicesAll;
        this.context = context;
        this.onCheckItemChangeListener = onCheckItemChangeListener;
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return devicesAll.size();
    }

    @Override
    public Object getItem(int position) {


        return devicesAll.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow list order and are not stable across data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Each row is inflated once and its child views are cached in a ViewHolder stored as the
        // tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.am_devicelist_list, null);
            holder = new ViewHolder();
            holder.img_item_listview_pt_devicelist_type = (ImageView) convertView.findViewById(R.id.com_img_item_listview_pt_devicelist_type);

            holder.text_item_listview_pt_devicelist_name = (TextView) convertView.findViewById(R.id.com_text_item_listview_pt_devicelist_name);

            holder.img_item_listview_pt_devicelist_check = (ImageView) convertView.findViewById(R.id.com_img_item_listview_pt_devicelist_check);

            holder.com_img_item_listview_pt_devicelist_next = (ImageView) convertView.findViewById(R.id.com_img_item_listview_pt_devicelist_next);

            holder.rl_device_list = (RelativeLayout) convertView.findViewById(R.id.rl_device_list);

            holder.com_rl_devicelist_check = (RelativeLayout) convertView.findViewById(R.id.com_rl_devicelist_check);


            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ComDevice device = devicesAll.get(position);


        holder.text_item_listview_pt_devicelist_name.setText(device.getCaption() + "(" + device.getDevOnLineCount() + "/" + device.getDevSumCount() + ")");


        // Both branches set the icon and the arrow's visibility, so a recycled row never keeps the
        // state of the device it showed before.
        if (device.getDeviceType() == 60000) {


            Glide.with(context).load(R.mipmap.site_two_type).into(holder.img_item_listview_pt_devicelist_type);


            holder.com_img_item_listview_pt_devicelist_next.setVisibility(View.GONE);
        } else {


            Glide.with(context).load(R.mipmap.com_device_list_location).into(holder.img_item_listview_pt_devicelist_type);
            holder.com_img_item_listview_pt_devicelist_next.setVisibility(View.VISIBLE);
        }


        // The label ends up as the caption alone and replaces the text set above; a null caption
        // shows as "null".
        holder.text_item_listview_pt_devicelist_name.setText(device.getCaption() + "");


        // Selected devices show the selected check image and others the empty one; both branches
        // set an image for the same recycling reason.
        if (device.isSelect()) {

            holder.img_item_listview_pt_devicelist_check.setImageResource(R.mipmap.img_pt_devicelist_check_selected);
        } else {

            holder.img_item_listview_pt_devicelist_check.setImageResource(R.mipmap.img_site_no_select);
        }


        //多选按钮的点击监听
        holder.com_rl_devicelist_check.setTag(position);
        // A new listener is attached on every bind and replaces the old one, so the captured
        // device is the one now in this row; the position is read back from the tag set just
        // above.
        holder.com_rl_devicelist_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position= (int) v.getTag();


                //判断点击的是哪一个区域

                if (device.getDeviceType() == 60000) {
                    if (ComDeviceListAdapter.this.onCheckItemChangeListener != null) {

                        ComDeviceListAdapter.this.onCheckItemChangeListener.onClickSite(position);
                    }


                } else {
                    // Only rows whose type is not 60000 are throttled; onClickSite is called on
                    // every tap.
                    if (CommonUtil.isContinuousClick()) {
                        return;
                    }
                    if (ComDeviceListAdapter.this.onCheckItemChangeListener != null) {
                        ComDeviceListAdapter.this.onCheckItemChangeListener.onClickAreaHead(position);
                    }


                }


            }


        });

        holder.rl_device_list.setTag(device);
        holder.rl_device_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The device type comes from the tag set above, while position is the one captured
                // from this getView call.
                ComDevice areaObj = (ComDevice) v.getTag();

                if (areaObj.getDeviceType() == 60000) {


                    if (ComDeviceListAdapter.this.onCheckItemChangeListener != null) {
                        ComDeviceListAdapter.this.onCheckItemChangeListener.onClickSite(position);
                    }


                } else {
                    if (CommonUtil.isContinuousClick()) {
                        return;
                    }

                    if (ComDeviceListAdapter.this.onCheckItemChangeListener != null) {
                        ComDeviceListAdapter.this.onCheckItemChangeListener.onClickArea(position);
                    }


                }


            }
        });


        return convertView;
    }

    /**
     * Swaps the list reference without redrawing; call notifyDataSetChanged afterwards to update
     * the rows.
     */
    public void update(List<ComDevice> devicesAll) {
        this.devicesAll = devicesAll;
    }

    /**
     * Adds nothing to the base behavior and only calls super.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Builds a new list of the selected devices in list order and skips null entries; it returns
     * an empty list when none is selected.
     */
    public List<ComDevice> getAllCheckItemList() {

        List<ComDevice> result = new ArrayList<ComDevice>();

        for (ComDevice item : devicesAll) {

            if (item == null) {
                continue;
            }
            if (item.isSelect()) {
                result.add(item);
            }

        }


        return result;
    }
}
