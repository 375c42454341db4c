/*
 * Renders one row per sensor reading, showing an icon, the data type name (with its unit when one
 * is given) and the value. An empty value, a value equal to -10000 or one that cannot be parsed as
 * a float shows a no-data string, with a separate string for water-quality items. Any other value
 * is formatted by NumberUtils and coloured red when getOutRange is 1. The list is fixed at
 * construction.
 */
package com.mobile.hydrology_site.business.siteinfo.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.ResponseSiteSectionDataInfo;
import com.mobile.hydrology_site.util.NumberUtils;

import java.util.List;

/**
 * 描述:  站点传感 adapter
 */
public class SensorDataAdapter extends BaseAdapter {
    private Context mContext;                                   //上下文
    private LayoutInflater mInflater;                           //界面生成器
    private List<ResponseSiteSectionDataInfo.ContentBean> siteSectionDataInfos;         //传感数据列表

    public SensorDataAdapter(Context context, List<ResponseSiteSectionDataInfo.ContentBean> siteSectionDataInfo) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.siteSectionDataInfos = siteSectionDataInfo;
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
        // No null check, unlike getCount; a null list throws here.
        return siteSectionDataInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when none is recycled, and the three child views are cached in a
        // ViewHolder tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_real_sensor, null);
            viewHolder = new ViewHolder();
            viewHolder.ivRealSensor = (ImageView) convertView.findViewById(R.id.iv_real_sensor);
            viewHolder.tvSensorName = (TextView) convertView.findViewById(R.id.tv_real_sensor_name);
            viewHolder.tvSensorValue = (TextView) convertView.findViewById(R.id.tv_real_sensor_value);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (siteSectionDataInfos != null) {
            if (position < siteSectionDataInfos.size()) {
                ResponseSiteSectionDataInfo.ContentBean item = siteSectionDataInfos.get(position);
                // A null item leaves the recycled row's old content in place.
                if (item == null) {
                    return convertView;
                }
                // getTypeIcon supplies a drawable resource id for the icon.
                viewHolder.ivRealSensor.setImageResource(item.getTypeIcon());
                // When the unit is null or empty, only the name is shown; otherwise name and unit
                // are combined through the show_real_name format string.
                if (TextUtils.isEmpty(item.getUnit())) {
                    viewHolder.tvSensorName.setText(item.getDataTypeName());
                } else {
                    viewHolder.tvSensorName.setText(StringUtils.getString(R.string.show_real_name, item.getDataTypeName(), item.getUnit()));
                }

                String dataValue = item.getDataValue();
                // Resets the colour to black on every bind, so a recycled row that was red for an
                // out-of-range value does not keep that colour.
                viewHolder.tvSensorValue.setTextColor(Color.BLACK);
                try {
                    // Example: "", "-10000" and "-10000.0" all parse or test as no data. A value
                    // such as "abc" throws NumberFormatException and reaches the catch below,
                    // which gives the same display.
                    if (TextUtils.isEmpty(dataValue) || Float.parseFloat(dataValue) == -10000f) {
                        if (item.isWaterQuality()) {
                            viewHolder.tvSensorValue.setText(R.string.no_data_char);
                        } else {
                            viewHolder.tvSensorValue.setText(R.string.no_data);
                        }
                    } else {
                        // Displays the raw value string as formatted by NumberUtils, not the
                        // parsed float.
                        viewHolder.tvSensorValue.setText(NumberUtils.formatNumRemoveUseless0(item.getDataValue()));
                        // Only a getOutRange of exactly 1 marks the value red; any other number
                        // leaves it black.
                        if (item.getOutRange() == 1) {
                            viewHolder.tvSensorValue.setTextColor(Color.RED);
                        } else {
                            viewHolder.tvSensorValue.setTextColor(Color.BLACK);
                        }
                    }
                } catch (NumberFormatException e) {
                    // A malformed value is logged and shown as no data instead of breaking the
                    // row.
                    e.printStackTrace();
                    if (item.isWaterQuality()) {
                        viewHolder.tvSensorValue.setText(R.string.no_data_char);
                    } else {
                        viewHolder.tvSensorValue.setText(R.string.no_data);
                    }
                }


            }
        }
        return convertView;
    }

    class ViewHolder {
        ImageView ivRealSensor;
        TextView tvSensorName;
        TextView tvSensorValue;
    }

}
