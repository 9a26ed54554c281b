/*
 * Stand-in for SmartRefreshLayout 1.x's layout interface (com.scwang.smartrefresh.layout).
 * The served 2.x kernel is built against the pre-AndroidX support library, which is not here.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();
}
