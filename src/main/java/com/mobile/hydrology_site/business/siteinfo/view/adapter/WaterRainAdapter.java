/*
 * Binds each section data entry of a site into a two-text row: the title shows the data type name
 * followed by its unit, with the unit placed between the left_kh and right_kh string resources,
 * and the value text shows the raw data value.
 */
package com.mobile.hydrology_site.business.siteinfo.view.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.ResponseSiteSectionDataInfo;

import java.util.List;

public class WaterRainAdapter extends BaseQuickAdapter<ResponseSiteSectionDataInfo.ContentBean, BaseViewHolder> {


    public WaterRainAdapter(int layoutResId, List<ResponseSiteSectionDataInfo.ContentBean> data) {
        super(layoutResId, data);
    }


    /**
     * Replaces the whole displayed list through setList rather than appending to it.
     */
    public void setWaterRain(List<ResponseSiteSectionDataInfo.ContentBean> weather) {
        super.setList(weather);
    }

    @Override
    protected void convert(BaseViewHolder holder, ResponseSiteSectionDataInfo.ContentBean item) {
        holder.setText(R.id.tv_name_title, item.getDataTypeName()
                + StringUtils.getString(R.string.left_kh)
                + item.getUnit()
                + StringUtils.getString(R.string.right_kh));
        holder.setText(R.id.tv_name_values, item.getDataValue());
    }

}
