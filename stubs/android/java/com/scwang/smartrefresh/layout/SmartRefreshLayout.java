/*
 * STAND-IN for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout, not
 * served): the 1.x class hands on to the served 2.x SmartRefreshLayout
 * (com.scwang.smart.refresh.layout). Added: the 1.x listener setters, each wrapping the 1.x listener
 * in a 2.x one that passes this layout on, and a plain header and footer (the 2.x kernel has none).
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the 1.x layout came with a header and a footer of its own; the 2.x kernel has none
        setRefreshHeader(new PlainComponent(context));
        setRefreshFooter(new PlainComponent(context));
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : layout -> listener.onRefresh(this));
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(listener == null ? null : layout -> listener.onLoadMore(this));
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener((OnRefreshListener) listener);
        setOnLoadMoreListener((OnLoadMoreListener) listener);
        return this;
    }

    /** A plain header / footer: a small spinner while refreshing or loading. */
    private static final class PlainComponent extends SimpleComponent implements RefreshHeader, RefreshFooter {
        PlainComponent(Context context) {
            super(context, null, 0);
            ProgressBar bar = new ProgressBar(context);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(bar, lp);
            setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        }

        /** As footer: "no more data" just stops loading more; nothing else shows. */
        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            return true;
        }
    }
}
