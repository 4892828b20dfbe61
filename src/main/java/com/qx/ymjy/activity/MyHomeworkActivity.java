/*
 * Shows the signed-in member's homework as a paged list with pull-to-refresh and load-more.
 * onCreate reads the stored login JSON once into loginBean. initView then wires the adapter and
 * listeners and requests page 1. The refresh and load-more listeners only set the shared page and
 * isLoadMore fields and call getListData. Its success callback reads isLoadMore to choose between
 * replacing and appending rows. Tapping a row opens MyHomeworkDetailActivity with that row's id.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.MyHomeworkListAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.LoginBean;
import com.qx.ymjy.bean.MyHomeworkBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.SpacingItemDecoration;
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
 * 我的作业列表页
 */
public class MyHomeworkActivity extends BaseActivity {

    @BindView(R.id.rv_base_list)
    RecyclerView rvBaseList;
    @BindView(R.id.srl_base_list)
    SmartRefreshLayout srlBaseList;

    /**
     * Parsed from the "userInfo" preference in onCreate; if it is null or lacks user info, every
     * getListData call stops before any request.
     */
    private LoginBean loginBean;
    /**
     * One-based page number sent to the server; reset to 1 on refresh and raised by one before
     * each load-more request.
     */
    private int page = 1;
    /**
     * Page size sent as list_rows, and also the count below which a load-more page is taken as the
     * last one.
     */
    private int list_rows = 15;
    /**
     * Lets the shared response callback tell a load-more request (append rows) from a first load
     * or refresh (replace rows).
     */
    private boolean isLoadMore = false;
    private MyHomeworkBean myHomeworkBean;
    private List<MyHomeworkBean.DataBeanX.DataBean> dataBeanList;
    private MyHomeworkListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when BaseActivity's onCreate
        // runs.
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("我的作业");
        setMiddleTitleColor(Color.BLACK);
        loginBean = GsonUtil.GsonToBean(PreferUtils.getString(this,"userInfo"), LoginBean.class);
        initView();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_base_recycler;
    }

    private void initView() {
        rvBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        rvBaseList.addItemDecoration(new SpacingItemDecoration(2,80,false));
        adapter = new MyHomeworkListAdapter(mContext,1);
        rvBaseList.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
        srlBaseList.setOnRefreshListener(onRefreshListener);
        srlBaseList.setOnLoadMoreListener(onLoadMoreListener);
        getListData();
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            page = 1;
            isLoadMore = false;
            getListData();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            page++;
            isLoadMore = true;
            getListData();
        }
    };

    private void getListData() {
        // Both indicators are closed because this can be reached from either listener, and
        // otherwise its spinner would keep running.
        if(loginBean == null || loginBean.getData() == null||loginBean.getData().getUser_info() == null){
            srlBaseList.finishRefresh();
            srlBaseList.finishLoadMore();
            ToastUtils.show("请先登录");
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("member_id",loginBean.getData().getUser_info().getId());
        map.put("page",page);
        map.put("list_rows",list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("Homework/slist", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String data) {
                try {
                    myHomeworkBean = GsonUtil.GsonToBean(data, MyHomeworkBean.class);
                    dataBeanList = myHomeworkBean.getData().getData();
                    if (!isLoadMore) {
                        // An empty adapter takes the list via setNewInstance, and later refreshes
                        // use setList to replace the existing rows.
                        if (adapter.getItemCount() == 0) {
                            adapter.setNewInstance(dataBeanList);
                        } else {
                            adapter.setList(dataBeanList);
                        }
                        srlBaseList.finishRefresh();
                    } else {
                        adapter.addData(dataBeanList);
                        srlBaseList.finishLoadMore();
                        // Example: with list_rows 15, a load-more page of 7 rows marks the list as
                        // finished, so the footer stops asking for pages; a full page of 15 leaves
                        // loading on.
                        if (dataBeanList.size()<list_rows){
                            srlBaseList.finishLoadMoreWithNoMoreData();
                        }
                    }
                }catch (Exception e){
                    // A parse failure or missing data ends both indicators and also stops further
                    // load-more.
                    srlBaseList.finishRefresh();
                    srlBaseList.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorNo, String error) {
                srlBaseList.finishRefresh();
                srlBaseList.finishLoadMoreWithNoMoreData();
                ToastUtils.show(error);
            }
        });

    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            intent = new Intent(mContext, MyHomeworkDetailActivity.class);
            // The detail page reads this with getIntExtra("homework_id", 0). No "status" extra is
            // sent, so that page reads status as 0 and keeps the remark-submit entry hidden.
            intent.putExtra("homework_id",((MyHomeworkBean.DataBeanX.DataBean)adapter.getItem(position)).getId());
            startActivity(intent);
        }
    };
}
