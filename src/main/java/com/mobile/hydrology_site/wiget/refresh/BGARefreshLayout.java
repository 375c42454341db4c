package com.mobile.hydrology_site.wiget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Pull-to-refresh around the site list (on SmartRefreshLayout): pulling down tells the delegate
 * to refresh; pulling up asks it to load more when the view holder allows loading more, and ends
 * at once when the delegate answers false. endRefreshing/endLoadingMore close the header/footer.
 */
public class BGARefreshLayout extends SmartRefreshLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate delegate;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableLoadMore(false);
        setOnRefreshListener(layout -> {
            if (delegate != null) {
                delegate.onBGARefreshLayoutBeginRefreshing(this);
            } else {
                finishRefresh();
            }
        });
        setOnLoadMoreListener(layout -> {
            if (delegate == null || !delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
                finishLoadMore();
            }
        });
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder refreshViewHolder) {
        setRefreshHeader(refreshViewHolder.getRefreshHeader(getContext()));
        setEnableLoadMore(refreshViewHolder.isLoadingMoreEnabled());
    }

    public void endRefreshing() {
        finishRefresh();
    }

    public void endLoadingMore() {
        finishLoadMore();
    }
}
