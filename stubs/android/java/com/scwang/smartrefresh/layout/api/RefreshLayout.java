/*
 * STAND-IN for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): the 1.x
 * refresh-layout type handed to the 1.x listeners. The work is done by the served 2.x library
 * (com.scwang.smart.refresh.layout).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
