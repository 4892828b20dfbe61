// Stand-in for SmartRefreshLayout v1's OnRefreshListener (not served by any registry).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the layout starts a refresh; the listener ends it with finishRefresh().
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
