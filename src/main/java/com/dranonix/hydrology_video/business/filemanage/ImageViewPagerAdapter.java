/*
 * Feeds a list of RecodeFile into a ViewPager as ImageFragment pages. The adapter is the delegate
 * of every page and forwards zoom and tap events to a single ViewPagerAdapterDeleget. It also
 * reports each page that becomes primary. initData and updateData both keep the caller's list
 * itself and do not copy it.
 */
package com.dranonix.hydrology_video.business.filemanage;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mobile.common.vo.RecodeFile;

import java.util.ArrayList;

public class ImageViewPagerAdapter extends FragmentStatePagerAdapter implements ImageFragment.ImageFragmentDeleget {
    /**
     * Empty by default, so getCount is 0 until a list is set.
     */
    private ArrayList<RecodeFile> dataList = new ArrayList<>();

    public ImageViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The host listener; each forward skips it while it is null.
     */
    private ViewPagerAdapterDeleget onZoom;

    public void setOnZoom(ViewPagerAdapterDeleget onZoom) {
        this.onZoom = onZoom;
    }

    public void initData(ArrayList<RecodeFile> data) {
        this.dataList = data;
    }

    public void updateData(ArrayList<RecodeFile> data) {
        this.dataList = data;
    }

    @Override
    public Fragment getItem(int position) {
        ImageFragment imageFragment = ImageFragment.newInstance(dataList.get(position));
        // Fragments created here get this delegate. Pages the state adapter restores after
        // recreation skip getItem and get it in instantiateItem instead.
        imageFragment.setOnZoom(this);
        return imageFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The super call either returns a page restored from saved state or calls getItem. The
        // cast relies on every page being an ImageFragment.
        Object item = super.instantiateItem(container, position);
        ((ImageFragment) item).setOnZoom(this);
        return item;
    }

    @Override
    public int getCount() {
        return dataList.size();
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
        // The pager can call this more than once for the same page, so onItemChange may repeat for
        // one fragment.
        super.setPrimaryItem(container, position, object);
        if (onZoom != null) {
            onZoom.onItemChange((ImageFragment) object);
        }
    }

    /**
     * Implemented by the host to react to zoom changes, photo taps and the current page.
     */
    public interface ViewPagerAdapterDeleget {
        void zoomOpen();

        void zoomClose();

        void onClickPhotoView(RecodeFile url);

        void onItemChange(ImageFragment imageFragment);
    }
}
