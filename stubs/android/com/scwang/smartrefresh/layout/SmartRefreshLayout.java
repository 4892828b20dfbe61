// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout, not served by any
// registry): a FrameLayout that hosts its content from XML and runs the refresh / load-more
// listeners. There is no pull gesture; autoRefresh() and autoLoadMore() start the actions.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts the content declared inside it in the layout. A refresh or load-more runs until the
 * listener finishes it; while one runs, another of the same kind is not started. After
 * finishLoadMoreWithNoMoreData() load-more is off until the next refresh.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
        return this;
    }

    /**
     * Starts a refresh, as a pull-down would: clears the no-more-data state and calls the refresh
     * listener. Returns false if a refresh is already running or no listener is set.
     */
    public boolean autoRefresh() {
        if (refreshing || onRefreshListener == null) {
            return false;
        }
        refreshing = true;
        noMoreData = false;
        // The library animates the header and calls the listener afterwards; here it runs before
        // autoRefresh returns.
        onRefreshListener.onRefresh(this);
        return true;
    }

    /**
     * Starts a load-more, as a pull-up at the end of the list would. Returns false if one is
     * already running, no more data is left, or no listener is set.
     */
    public boolean autoLoadMore() {
        if (loading || noMoreData || onLoadMoreListener == null) {
            return false;
        }
        loading = true;
        // Likewise the library calls this after its footer animation, not within the call.
        onLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    /** Test hook: whether a refresh has started and not been finished. */
    public boolean isRefreshing() {
        return refreshing;
    }

    /** Test hook: whether a load-more has started and not been finished. */
    public boolean isLoading() {
        return loading;
    }

    /** Test hook: whether the last load-more reported that no more data is left. */
    public boolean isNoMoreData() {
        return noMoreData;
    }
}
