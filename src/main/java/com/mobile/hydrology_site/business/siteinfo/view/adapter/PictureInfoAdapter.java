/*
 * Binds picture records to rows of a BaseQuickAdapter list, where each row shows a device name, a
 * time and an image loaded from the item's URL. setPictureData(List) replaces the whole data set
 * through the base adapter's setList, and setPictureData(int) only stores an int in the type
 * field.
 */
package com.mobile.hydrology_site.business.siteinfo.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.bean.ResponseListPicture;
import com.dranonix.hydrology_video.util.DensityUtil;

import java.util.List;

//图像列表适配器
public class PictureInfoAdapter extends BaseQuickAdapter<ResponseListPicture.ContentBean, BaseViewHolder> {

    /**
     * Written only by setPictureData(int); convert does not read it.
     */
    private int type = 0;

    public PictureInfoAdapter(int layoutResId, List<ResponseListPicture.ContentBean> data) {
        super(layoutResId, data);
    }

    public void setPictureData(List<ResponseListPicture.ContentBean> newData) {
        super.setList(newData);
    }

    public void setPictureData(int type) {
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, ResponseListPicture.ContentBean item) {
        helper.setText(R.id.tv_item_picture, item.getDevName());
        ImageView imageView = helper.getView(R.id.iv_item_picture);
        helper.setText(R.id.tv_item_time, item.getTime());
        // Glide decodes the image at 210x110 dp converted to pixels and center-crops it into the
        // view. It caches both the source and the transformed image on disk, and shows the same
        // error drawable while loading and when the load fails.
        Glide.with(getContext())
                .load(item.getUrl())
                .override(DensityUtil.dip2px(getContext(), 210), DensityUtil.dip2px(getContext(), 110)) // 改变图片大小
                .skipMemoryCache(false)
                .placeholder(R.drawable.picture_error)
                .error(R.drawable.picture_error)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(imageView);
    }
}
