package com.mobile.hydrology_site.wiget.refresh;

import android.content.Context;

/**
 * The look of a BGARefreshLayout: whether pulling up may load more.
 */
public class BGANormalRefreshViewHolder {
    private final boolean loadingMoreEnabled;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.loadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return loadingMoreEnabled;
    }
}
