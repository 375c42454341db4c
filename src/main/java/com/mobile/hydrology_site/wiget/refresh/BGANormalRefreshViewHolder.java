/*
 * Holds the two settings that BGARefreshLayout.setRefreshViewHolder reads: the header view to
 * install and the load-more flag, which is fixed at construction.
 */
package com.mobile.hydrology_site.wiget.refresh;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The look of a BGARefreshLayout: its header, and whether pulling up may load more.
 */
public class BGANormalRefreshViewHolder {
    /**
     * Set once in the constructor; the Context passed there is not kept.
     */
    private final boolean loadingMoreEnabled;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.loadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return loadingMoreEnabled;
    }

    /** The header shown while pulling and refreshing: a small spinner. */
    RefreshHeader getRefreshHeader(Context context) {
        // Builds a new header on each call, so each layout gets its own view instance.
        return new SpinnerHeader(context);
    }

    private static final class SpinnerHeader extends SimpleComponent implements RefreshHeader {
        SpinnerHeader(Context context) {
            // Null attributes and style 0, because the header is built in code rather than
            // inflated.
            super(context, null, 0);
            ProgressBar bar = new ProgressBar(context);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The spinner sits centered both ways inside the header.
            lp.addRule(CENTER_IN_PARENT);
            addView(bar, lp);
            // 48 dp converted to pixels: density 2.0 gives 96 px, and the cast drops any fraction.
            setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        }
    }
}
