package com.mobile.hydrology_site.business.siteinfo.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.ResponseSiteSectionDataInfo;
import com.mobile.hydrology_site.util.NumberUtils;

import java.util.List;

/**
 * Renders water-sensor rows (icon, name with optional unit, and value) and reports row taps to a
 * SiteInfoWaterAdapterDelegate. The row layout carries the position in its tag. An empty value, a
 * value equal to -10000 or one that cannot be parsed shows a no-data string, with a separate
 * string for water-quality items. Other values are formatted by NumberUtils. Text colour is set
 * only for water-quality items; other items keep whatever colour the recycled view had. The tv_img
 * view is made visible for displayed values and is not hidden anywhere in this adapter.
 */
public class WaterDataAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;                                   //上下文
    private LayoutInflater mInflater;                           //界面生成器
    private List<ResponseSiteSectionDataInfo.ContentBean> siteSectionDataInfos;         //传感数据列表
    /**
     * Stays null until setDelegate is called; row taps are ignored while it is null.
     */
    private SiteInfoWaterAdapterDelegate delegate;

    public WaterDataAdapter(Context context, List<ResponseSiteSectionDataInfo.ContentBean> siteSectionDataInfo) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.siteSectionDataInfos = siteSectionDataInfo;
    }

    public void setDelegate(SiteInfoWaterAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows.
        if (siteSectionDataInfos == null) {
            return 0;
        } else {
            return siteSectionDataInfos.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // No null check here; a null list throws.
        return siteSectionDataInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when none is recycled, and the five child views are cached in a
        // ViewHolder tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_water_sensor, null);
            viewHolder = new ViewHolder();
            viewHolder.ivRealSensor = (ImageView) convertView.findViewById(R.id.iv_real_sensor);
            viewHolder.tvSensorName = (TextView) convertView.findViewById(R.id.tv_real_sensor_name);
            viewHolder.tvSensorValue = (TextView) convertView.findViewById(R.id.tv_real_sensor_value);
            viewHolder.tvSensorImg = (TextView) convertView.findViewById(R.id.tv_img);
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.ll_water_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (siteSectionDataInfos != null) {
            if (position < siteSectionDataInfos.size()) {
                // The tag and listener are set before the null-item check, so a row whose item is
                // null still reports its position when tapped.
                viewHolder.linearLayout.setTag((Integer) position);
                viewHolder.linearLayout.setOnClickListener(this);
                ResponseSiteSectionDataInfo.ContentBean item = siteSectionDataInfos.get(position);
                if (item == null) {
                    return convertView;
                }
                viewHolder.ivRealSensor.setImageResource(item.getTypeIcon());
                // When the unit is null or empty, only the name is shown; otherwise name and unit
                // go through the show_real_name format.
                if (TextUtils.isEmpty(item.getUnit())) {
                    viewHolder.tvSensorName.setText(item.getDataTypeName());
                } else {
                    viewHolder.tvSensorName.setText(StringUtils.getString(R.string.show_real_name, item.getDataTypeName(), item.getUnit()));
                }

                String dataValue = item.getDataValue();

                try {
                    // Example: "", "-10000" and "-10000.0" count as no data. A value such as "abc"
                    // throws and is handled the same way in the catch below.
                    if (TextUtils.isEmpty(dataValue) || Float.parseFloat(dataValue) == -10000f) {
                        if (item.isWaterQuality()) {
                            viewHolder.tvSensorValue.setText(R.string.no_data_char);
                            viewHolder.tvSensorValue.setTextColor(Color.BLACK);
                        } else {
                            // For items that are not water-quality items, the no-data text leaves
                            // the colour unchanged.
                            viewHolder.tvSensorValue.setText(R.string.no_data);
                        }
                    } else {
                        // Shown for every value that parses, and left visible on this row
                        // afterwards.
                        viewHolder.tvSensorImg.setVisibility(View.VISIBLE);
                        viewHolder.tvSensorValue.setText(NumberUtils.formatNumRemoveUseless0(item.getDataValue()));
                        // Only water-quality items have their colour decided here. A getOutRange
                        // other than 1 gives black; other items keep their current colour.
                        if (item.isWaterQuality()){
                            if (item.getOutRange() == 1) {
                                if (StringUtils.getString(R.string.no_data_char).equals(viewHolder.tvSensorValue.toString())) {
                                    viewHolder.tvSensorValue.setTextColor(Color.BLACK);
                                }else {
                                    viewHolder.tvSensorValue.setTextColor(Color.RED);
                                }
                            } else {
                                viewHolder.tvSensorValue.setTextColor(Color.BLACK);
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    // A malformed value is logged and then displayed exactly as in the no-data
                    // branch.
                    e.printStackTrace();
                    if (item.isWaterQuality()) {
                        viewHolder.tvSensorValue.setText(R.string.no_data_char);
                        viewHolder.tvSensorValue.setTextColor(Color.BLACK);
                    } else {
                        viewHolder.tvSensorValue.setText(R.string.no_data);
                    }
                }


            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only the row layout carries this listener. Its tag is the Integer position set in
        // getView, unboxed here.
        if (v.getId() == R.id.ll_water_item) {
            if (delegate != null) {
                delegate.itemOnClick((int) v.getTag());
            }
        }
    }

    class ViewHolder {
        ImageView ivRealSensor;
        TextView tvSensorName;
        TextView tvSensorValue;
        TextView tvSensorImg;
        LinearLayout linearLayout;
    }

    /**
     * Implemented by the hosting screen; it receives the position of the tapped row.
     */
    public interface SiteInfoWaterAdapterDelegate {
        void itemOnClick(int position);
    }
}
