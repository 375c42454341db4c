/*
 * Binds a list of WaterSite records into list rows showing the name, the rainfall, two numeric
 * columns or an area caption, and a selection checkbox. What the two numeric columns hold depends
 * on currentDataType: water level and warning level, 6-hour and 24-hour rainfall, or neither, in
 * which case the area is shown instead. Tapping the checkbox flips the site's own selected flag
 * and then checks whether every site is selected, reporting the result through the delegate.
 * Tapping the row body passes the WaterSite to the delegate. Selection state lives on the
 * WaterSite objects in the list the caller passed in.
 */
package com.mobile.hydrology_site.business.sitelist.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点列表适配器
 **/
public class SiteListAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater layoutInflater;
    private List<WaterSite> list = new ArrayList<>();
    private Context context;
    private SiteInfoListAdapterDelegate delegate;
    /**
     * Decides which columns a row shows; it is compared with the HSSiteListActivity type constants
     * and changed through changeDataListByDataType.
     */
    private int currentDataType;

    public SiteListAdapter(Context context, List<WaterSite> list, int currentDataType) {
        this.context = context;
        // Keeps the caller's list reference, so checkbox taps change selected flags on the
        // caller's own objects.
        this.list = list;
        this.currentDataType = currentDataType;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setDelegate(SiteInfoListAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        // The list must be non-null here; a null given to the constructor or updateList would make
        // this throw.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Rows are recycled: views are looked up once per inflated row and cached in a ViewHolder
        // tag, so every branch below sets visibility, text and color explicitly, or values from a
        // previously bound site would stay on screen.
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.site_list_item, null, false);
            holder.imgItemSelect = view.findViewById(R.id.img_item_select);
            holder.txtSiteName = view.findViewById(R.id.txt_site_name);
            holder.txtPrecipitation = view.findViewById(R.id.txt_precipitation);
            holder.txtWaterLevel = view.findViewById(R.id.txt_water_level);
            holder.txtSuperVigilance = view.findViewById(R.id.txt_super_vigilance);
            holder.rlItem = view.findViewById(R.id.rl_item);
            holder.llItem = view.findViewById(R.id.ll_item);
            holder.txtAddress = view.findViewById(R.id.txt_water_address);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        WaterSite waterSite = list.get(i);
        holder.txtSiteName.setText(waterSite.getStrCaption());
        // A rain value of exactly -10000 is shown as "--" rather than as a number, the same rule
        // the level columns follow below.
        if (waterSite.getRainNum() == -10000) {
            holder.txtPrecipitation.setText("--");
        } else {
            holder.txtPrecipitation.setText(NumberUtils.formatNumRemoveUseless0(waterSite.getRainNum())); //降雨量
        }
        // Both stay null in the area-only mode and when rainfall data is missing, which makes both
        // columns show "--" below.
        Double waterLevel = null;
        Double superVigilance = null;
        if (currentDataType == HSSiteListActivity.TYPE_DATA_LIST_WATER_LEVEL) {
            waterLevel = waterSite.getWaterLevel();// 水位
            superVigilance = waterSite.getWarningWaterLevel(); // 超警水位
            holder.txtWaterLevel.setVisibility(View.VISIBLE);
            holder.txtSuperVigilance.setVisibility(View.VISIBLE);
            holder.txtAddress.setVisibility(View.GONE);
        } else if (currentDataType == HSSiteListActivity.TYPE_DATA_LIST_RAINFALL) {
            // In rainfall mode the two level views are reused: the 6-hour total goes in the water
            // level view and the 24-hour total in the warning view.
            WaterSite.RainfallDataMap rainfallDataMap = waterSite.getRainfallDataMap();
            if (rainfallDataMap != null) {
                waterLevel = rainfallDataMap.getHour6(); // 6H
                superVigilance = rainfallDataMap.getHour24(); // 24H
            }
            holder.txtWaterLevel.setVisibility(View.VISIBLE);
            holder.txtSuperVigilance.setVisibility(View.VISIBLE);
            holder.txtAddress.setVisibility(View.GONE);
        } else {
            holder.txtWaterLevel.setVisibility(View.GONE);
            holder.txtSuperVigilance.setVisibility(View.GONE);
            holder.txtAddress.setVisibility(View.VISIBLE);
        }
        if (waterLevel == null || waterLevel == -10000) { // 水位为空或-10000时展示--，下同
            holder.txtWaterLevel.setText("--");
            holder.txtWaterLevel.setTextColor(Color.BLACK);
        } else {
            holder.txtWaterLevel.setText(NumberUtils.formatNumRemoveUseless0(waterLevel));
            if (currentDataType == HSSiteListActivity.TYPE_DATA_LIST_WATER_LEVEL) {
                // Red only when the warning level is known and lower than the level: level 12.5
                // with warning 12.0 turns red, while a warning of 13.0, 12.5, null or -10000 stays
                // black.
                if (superVigilance != null && superVigilance != -10000 && superVigilance < waterLevel) {
                    holder.txtWaterLevel.setTextColor(Color.RED); //水位超过警报红色，不超过黑色
                } else {
                    holder.txtWaterLevel.setTextColor(Color.BLACK);
                }
            } else {
                // Rainfall values are always black, since the warning comparison runs only in
                // water level mode.
                holder.txtWaterLevel.setTextColor(Color.BLACK);
            }

        }

        if (superVigilance == null || superVigilance == -10000) {
            holder.txtSuperVigilance.setText("--");
        } else {
            holder.txtSuperVigilance.setText(NumberUtils.formatNumRemoveUseless0(superVigilance));
        }

        // The address is filled even while hidden, so it is already correct when the mode switches
        // to area display.
        if (StringUtils.isEmpty(waterSite.getAreaCaption())) {
            holder.txtAddress.setText("--");
        } else {
            holder.txtAddress.setText(waterSite.getAreaCaption());
        }

        if (waterSite.isSelected()) {
            holder.imgItemSelect.setImageResource(R.mipmap.img_pt_devicelist_check_selected);
        } else {
            holder.imgItemSelect.setImageResource(R.mipmap.img_site_no_select);
        }
        // The position is kept on the view and read back at click time, and the listener is
        // replaced on every bind, so a recycled row always toggles the site it currently shows.
        holder.imgItemSelect.setTag(i);
        final ViewHolder finalHolder = holder;
        holder.imgItemSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = (int) view.getTag();
                WaterSite waterSite = list.get(index);
                if (waterSite.isSelected()) {
                    waterSite.setSelected(false);
                    finalHolder.imgItemSelect.setImageResource(R.mipmap.img_site_no_select);
                } else {
                    waterSite.setSelected(true);
                    finalHolder.imgItemSelect.setImageResource(R.mipmap.img_pt_devicelist_check_selected);
                }
                // Runs after each toggle so the delegate can update an all-selected control.
                checkIsAllSelect();
            }
        });

        // The row body carries its WaterSite as a tag, which onClick hands to the delegate.
        holder.llItem.setTag(waterSite);
        holder.llItem.setOnClickListener(this);
        return view;
    }

    public void updateList(List<WaterSite> list) {
        // Replaces the reference without calling notifyDataSetChanged, so visible rows keep their
        // old data until the adapter is notified.
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_item) {
            if (null != delegate) {
                delegate.onClickItem((WaterSite) view.getTag());
            }
        }
    }

    /**
     * 根据数据类型更改数据列表展示
     */
    public void changeDataListByDataType(int currentDataType) {
        this.currentDataType = currentDataType;
        notifyDataSetChanged();
    }

    /**
     * 检查是否全选
     */
    public void checkIsAllSelect() {
        // A null or empty list returns without calling the delegate, so no all-selected state is
        // reported for it.
        if (list == null || list.size() <= 0) {
            return;
        }
        // Stops at the first unselected site; for three sites with the second unselected, false is
        // reported after two checks.
        boolean isSelectAll = true;
        for (WaterSite item : list
        ) {
            if (!item.isSelected()) {
                isSelectAll = false;
                break;
            }
        }

        if (null != delegate) {
            delegate.isSelectAll(isSelectAll);
        }
    }


    private class ViewHolder {
        private TextView txtSiteName;
        private TextView txtPrecipitation;
        private TextView txtWaterLevel;
        private TextView txtSuperVigilance;
        private RelativeLayout rlItem;
        private TextView txtAddress;
        private ImageView imgItemSelect;
        private LinearLayout llItem;
    }

    /**
     * Callbacks for row taps and for the all-selected state; both calls are skipped while no
     * delegate has been set.
     */
    public interface SiteInfoListAdapterDelegate {
        /**
         * @Description  点击站点Item
         **/
        void onClickItem(WaterSite site);
        /**
         * @Description 是否全部选中
         **/
        void isSelectAll(boolean isSelectAll);
    }
}
