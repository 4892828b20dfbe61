/*
 * Shows the signed-in member's works as a paged list with pull-to-refresh and load-more. onCreate
 * binds the views, reads the stored user info, sets up the adapter and listeners, then requests
 * page 1. The refresh and load-more listeners change the shared page and isLoadMore fields before
 * they call getListData. The response callback reads isLoadMore to decide whether to replace or
 * append the list, and which refresh indicator to close. Tapping an item opens
 * MyTextbookInfoActivity with that item's id.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.MyTextBookAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.LoginBean;
import com.qx.ymjy.bean.MyTextbookListBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTextBookActivity extends BaseActivity {


    @BindView(R.id.rv_base_list)
    RecyclerView rvBaseList;
    @BindView(R.id.srl_base_list)
    SmartRefreshLayout srlBaseList;

    private MyTextBookAdapter adapter;

    private LoginBean loginBean;

    /**
     * Holds the latest page returned by the server and is overwritten by each response.
     */
    private List<MyTextbookListBean.DataBeanX.DataBean> textbookBeans;


    /**
     * page is 1-based, and list_rows is the page size sent with every request. isLoadMore tells
     * the response callback which gesture started the request.
     */
    private int page = 1;
    private int list_rows = 15;
    private boolean isLoadMore = false;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_textbook_recycler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);

        super.onCreate(savedInstanceState);
        // Binding must come before initView, which uses rvBaseList and srlBaseList.
        ButterKnife.bind(this);

        setTitleGone(false);
        setMiddleTitle("我的作品");
        setMiddleTitleColor(Color.BLACK);

        // Parses the "userInfo" preference as JSON. getListData follows it down to member_id, so
        // this screen needs a stored login.
        loginBean = GsonUtil.GsonToBean(PreferUtils.getString(this, "userInfo"), LoginBean.class);
        initView();
        // The initial request uses page 1 with isLoadMore false, so its response takes the replace
        // branch.
        getListData();

    }

    private void initView() {
        rvBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyTextBookAdapter(mContext);
        rvBaseList.setAdapter(adapter);
        // The empty view is shown while the adapter has no items, for example when page 1 returns
        // no works.
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setOnItemClickListener(onItemClickListener);
        srlBaseList.setOnRefreshListener(onRefreshListener);
        // The listener fields are assigned by field initializers when the activity is constructed,
        // so they are already non-null here.
        srlBaseList.setOnLoadMoreListener(onLoadMoreListener);
    }

    private void getListData() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("member_id", loginBean.getData().getUser_info().getMember_id());
        stringObjectMap.put("page", page);
        stringObjectMap.put("list_rows", list_rows);

        RetrofitCreateHelper.getInstance(mContext).post("Textbook/getMemberWorkList", stringObjectMap, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String s) {
                try {
                    MyTextbookListBean myTextbookListBean = GsonUtil.GsonToBean(s, MyTextbookListBean.class);
                    textbookBeans = myTextbookListBean.getData().getData();
                    if (!isLoadMore) {
                        // While the adapter is empty, the fetched list is installed with
                        // setNewInstance. Once items exist, setList replaces them.
                        if (adapter.getItemCount() == 0) {
                            adapter.setNewInstance(textbookBeans);
                        } else {
                            adapter.setList(textbookBeans);
                        }
                        srlBaseList.finishRefresh();
                    } else {
                        // On load-more the page is appended instead. A page shorter than list_rows
                        // means nothing follows: page 3 returning 7 of 15 rows turns load-more
                        // off. A full page of 15 leaves it on, so the next request may come back
                        // empty.
                        adapter.addData(textbookBeans);
                        srlBaseList.finishLoadMore();
                        if (textbookBeans.size() < list_rows) {
                            srlBaseList.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // Any failure while parsing or reading the response ends both indicators and
                    // turns off further load-more.
                    srlBaseList.finishRefresh();
                    srlBaseList.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed request is handled the same way and also shows the returned message as
                // a toast.
                srlBaseList.finishRefresh();
                srlBaseList.finishLoadMoreWithNoMoreData();
                ToastUtils.show(msg);
            }
        });

    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Refresh restarts from page 1 so the response replaces the list.
            page = 1;
            isLoadMore = false;
            getListData();
        }
    };
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The page number advances before the request is sent, whatever its outcome.
            ++page;
            isLoadMore = true;
            getListData();
        }
    };

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            intent = new Intent(mContext, MyTextbookInfoActivity.class);
            // The clicked item is cast to the list's bean type, and its id is passed under
            // "member_text_book_id".
            intent.putExtra("member_text_book_id",((MyTextbookListBean. DataBeanX. DataBean) adapter.getItem(position)).getId());
            startActivity(intent);
        }
    };
}
