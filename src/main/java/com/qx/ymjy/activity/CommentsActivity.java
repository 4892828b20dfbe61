/*
 * Shows the comments on one item in a list that pulls to refresh and loads more at the bottom.
 * onCreate reads the item from the extras, sets up the list and both listeners, then fetches page
 * 1. Each listener sets page and isLoadMore and then calls getComments, which posts them to
 * Comment/index. Depending on isLoadMore, the reply either replaces the adapter's list or is
 * appended to it. Every outcome stops the refresh layout's spinner, and a short appended page or a
 * failed request marks it as having no more data.
 */
package com.qx.ymjy.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.CommentsAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.CommentsBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部评价: the comments on one thing, page by page. The caller names it with the extras "type"
 * (1 for goods) and "relation_id".
 */
public class CommentsActivity extends BaseActivity {

    @BindView(R.id.srl_comments)
    SmartRefreshLayout srlComments;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;

    private CommentsAdapter adapter;
    /**
     * Holds only the rows of the latest reply, not the whole list the adapter shows.
     */
    private List<CommentsBean.DataBeanX.DataBean> commentsList;
    private int type;
    private int relation_id;
    /**
     * Page to fetch next, counted from 1. Refresh sets it back to 1, and load-more adds 1 before
     * the request goes out.
     */
    private int page = 1;
    /**
     * Rows asked for per page. A load-more reply with fewer rows than this is taken as the last
     * page.
     */
    private int list_rows = 10;
    /**
     * Set by the listener that started the request. It tells onSuccess whether to replace the list
     * or append to it.
     */
    private boolean isLoadMore = false;

    @Override
    protected int initLayout() {
        return R.layout.activity_comments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("全部评价");
        setMiddleTitleColor(Color.BLACK);
        // If the extras are missing, type falls back to 1 and relation_id to 0.
        type = getIntent().getIntExtra("type", 1);
        relation_id = getIntent().getIntExtra("relation_id", 0);
        initView();
        // The loading indicator is shown only for this first fetch. Later fetches rely on the
        // refresh layout's own spinner, and both callbacks hide the indicator.
        showLoading();
        getComments();
    }

    private void initView() {
        rvComments.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommentsAdapter(mContext);
        rvComments.setAdapter(adapter);
        srlComments.setOnRefreshListener(onRefreshListener);
        srlComments.setOnLoadMoreListener(onLoadMoreListener);
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Starting again from page 1 with isLoadMore false makes the reply replace the list
            // instead of growing it.
            page = 1;
            isLoadMore = false;
            getComments();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The page number moves forward before the request, so the server returns the rows
            // after those already shown.
            page++;
            isLoadMore = true;
            getComments();
        }
    };

    private void getComments() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("relation_id", relation_id);
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("Comment/index", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    // Any failure while parsing or reading the nested data, such as a null data
                    // field, lands in the catch below.
                    CommentsBean commentsBean = GsonUtil.GsonToBean(s, CommentsBean.class);
                    commentsList = commentsBean.getData().getData();
                    if (!isLoadMore) {
                        adapter.setList(commentsList);
                        srlComments.finishRefresh();
                    } else {
                        adapter.addData(commentsList);
                        srlComments.finishLoadMore();
                        // Example: with list_rows 10, a third page of 4 rows gives 4 < 10, so
                        // further load-more is turned off, while a full page of 10 leaves it on.
                        // This check runs only when appending.
                        if (commentsList.size() < list_rows) {
                            srlComments.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // Ends whichever gesture started the request and turns off load-more, so a
                    // reply that cannot be read does not keep firing more requests.
                    srlComments.finishRefresh();
                    srlComments.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A server error ends both gestures and turns off load-more, just as a parse
                // failure does, then shows the server's message.
                hideLoading();
                srlComments.finishRefresh();
                srlComments.finishLoadMoreWithNoMoreData();
                ToastUtils.show("" + msg);
            }
        });
    }
}
