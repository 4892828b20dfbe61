// Stand-in for SmartRefreshLayout v1's OnLoadMoreListener (not served by any registry).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the layout starts loading more; the listener ends it with finishLoadMore() or
 * finishLoadMoreWithNoMoreData().
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
