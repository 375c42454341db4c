/*
 * ListView adapter that shows the caption of each CrossArea in a list it holds by reference.
 * checkIsCross lets a caller accept an item only if its typeId is 100, and shows a prompt toast
 * otherwise.
 */
package com.mobile.hydrology_site.business.sitelist.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.CrossArea;

import java.util.ArrayList;
import java.util.List;

public class MfrmAreaSelectAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;

    /**
     * Holds the caller's list itself, not a copy; the constructor and update replace the
     * reference, and it must not be null because getCount calls size() on it directly.
     */
    private List<CrossArea> devicesAll = new ArrayList<>();
    private Context context;

    private YL_MfrmAreaSelectAdapterDelegate delegate;

    private onCheckItemChangeListener oncCheckItemChangeListener;
    /**
     * Only stored and returned by the two accessors below.
     */
    private boolean checkIsOpen = false;
    private boolean isAllSelect = false;

    public MfrmAreaSelectAdapter(List<CrossArea> devicesAll, final Context context) {
        this.devicesAll = devicesAll;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public boolean isAllSelect() {
        return isAllSelect;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A layout is inflated only when no recycled row is given; the ViewHolder in the tag
        // caches the TextView so later binds skip findViewById.
        if (convertView == null) {
            convertView = layoutInflater.inflate(
                    R.layout.areaselect_list_item, null);
            holder = new ViewHolder();
            holder.text_item_listview_pt_devicelist_name = convertView.findViewById(
                    R.id.text_item_listview_pt_devicelist_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CrossArea deviceMain = devicesAll.get(position);
        // Appending "" turns a null caption into the text "null" instead of throwing.
        holder.text_item_listview_pt_devicelist_name.setText(deviceMain.getCaption() + "");
        return convertView;
    }

    public void setDelegate(YL_MfrmAreaSelectAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Only swaps the list reference; the ListView shows the new items after notifyDataSetChanged
     * is called.
     */
    public void update(List<CrossArea> list) {
        this.devicesAll = list;
    }

    public boolean isCheckIsOpen() {
        return checkIsOpen;
    }

    public void setCheckIsOpen(boolean checkIsOpen) {
        this.checkIsOpen = checkIsOpen;
    }

    /**
     * Returns true only when the item's typeId equals 100; for any other value it shows the prompt
     * toast and returns false.
     */
    public boolean checkIsCross(int position) {
        if (devicesAll.get(position).getTypeId() == 100) {
            return true;
        } else {
            ToastUtils.showShort(context.getResources().getString(R.string.yl_select_area_please));
        }
        return false;
    }

    private class ViewHolder {
        private TextView text_item_listview_pt_devicelist_name;
    }

    /**
     * Declares callbacks for the number of checked items and for the none, some and all checked
     * states.
     */
    public interface onCheckItemChangeListener {
        void onCheckCountChange(int countOfCheck);

        void isHasSelected(boolean isHas);

        void onAllCheck();

        void onNotAllCheck();
    }

    public void setOncCheckItemChangeListener(onCheckItemChangeListener oncCheckItemChangeListener) {
        this.oncCheckItemChangeListener = oncCheckItemChangeListener;
    }

    public interface YL_MfrmAreaSelectAdapterDelegate {

    }


}
