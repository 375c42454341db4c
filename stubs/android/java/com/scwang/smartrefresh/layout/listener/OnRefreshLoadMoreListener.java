/*
 * STAND-IN for SmartRefreshLayout 1.x (not served): one listener for both pulls.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
