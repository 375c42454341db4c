/*
 * Serves a fixed list of fragments as pager tabs and takes each tab's title from the ShareType at
 * the same index. Both lists are kept as given. FragmentPagerAdapter calls getItem only for a
 * position whose fragment is not yet in the fragment manager, so replacing an entry later does not
 * replace a fragment already shown.
 */
package com.mobile.hydrology_set.business.album.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mobile.hydrology_albums.bean.ShareType;
import com.mobile.hydrology_set.business.album.view.TabFileManagerFragment;

import java.util.List;

/**
 * The album's tabs: one TabFileManagerFragment per ShareType, titled with the type's name.
 */
public class FragmentFileManagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final List<TabFileManagerFragment> fragments;
    private final List<ShareType> shareTypes;

    public FragmentFileManagerAdapter(Context context, FragmentManager fm, List<TabFileManagerFragment> fragments,
                                      List<ShareType> shareTypes) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.shareTypes = shareTypes;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing type list, or one shorter than the fragment list, gives an empty title instead
        // of failing.
        if (shareTypes == null || position >= shareTypes.size()) {
            return "";
        }
        return shareTypes.get(position).getName();
    }
}
