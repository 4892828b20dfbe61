// Stand-in for SmartRefreshLayout v1's RefreshLayout interface (not served by any registry): the
// layout that the refresh and load-more listeners are handed.
package com.scwang.smartrefresh.layout.api;

/**
 * A layout that can refresh its content and load more of it.
 */
public interface RefreshLayout {

    /** Ends a refresh started by the layout. */
    RefreshLayout finishRefresh();

    /** Ends a load-more started by the layout. */
    RefreshLayout finishLoadMore();

    /** Ends a load-more and stops further load-more until the next refresh. */
    RefreshLayout finishLoadMoreWithNoMoreData();
}
