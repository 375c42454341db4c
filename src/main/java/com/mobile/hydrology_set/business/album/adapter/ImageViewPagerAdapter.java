package com.mobile.hydrology_set.business.album.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mobile.common.vo.RecodeFile;
import com.mobile.hydrology_set.business.album.view.HSImageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of the album's detail screen: one HSImageFragment per file, and every page's zoom
 * and tap events funnelled into one outer delegate.
 */
public class ImageViewPagerAdapter extends FragmentStatePagerAdapter implements HSImageFragment.ImageFragmentDeleget {
    private List<RecodeFile> dataList = new ArrayList<>();
    private ViewPagerAdapterDeleget onZoom;

    public ImageViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setOnZoom(ViewPagerAdapterDeleget onZoom) {
        this.onZoom = onZoom;
    }

    /**
     * Keeps the caller's list itself, not a copy; after changing it, notifyDataSetChanged is needed
     * for the pager to see the new count.
     */
    public void initData(List<RecodeFile> data) {
        this.dataList = data;
    }

    public void updateData(List<RecodeFile> data) {
        this.dataList = data;
    }

    @Override
    public Fragment getItem(int position) {
        HSImageFragment imageFragment = HSImageFragment.newInstance(dataList.get(position));
        imageFragment.setOnZoom(this);
        return imageFragment;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void zoomOpen() {
        if (onZoom != null) {
            onZoom.zoomOpen();
        }
    }

    @Override
    public void zoomClose() {
        if (onZoom != null) {
            onZoom.zoomClose();
        }
    }

    @Override
    public void onClick(RecodeFile url) {
        if (onZoom != null) {
            onZoom.onClickPhotoView(url);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (onZoom != null) {
            onZoom.onItemChange((HSImageFragment) object);
        }
    }

    public interface ViewPagerAdapterDeleget {
        void zoomOpen();

        void zoomClose();

        void onClickPhotoView(RecodeFile url);

        void onItemChange(HSImageFragment imageFragment);
    }
}
