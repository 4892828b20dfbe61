/*
 * Shows the homework for a course, chapter and teacher, all taken from intent extras, as a
 * two-column paged grid. Pages come from "Homework/tlist" using page and list_rows. The refresh
 * and load-more listeners set the page counter and the isLoadMore flag, and these decide whether a
 * response replaces the adapter's list or adds to it. Tapping an item opens HomeworkDetailActivity
 * with that item's id.
 */
package com.qx.ymjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.adapter.HomeworkLIstChooseAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.HomeworkListBean;
import com.qx.ymjy.utils.GsonUtil;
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

public class HomeworkChooseActivity extends BaseActivity {
    @BindView(R.id.rv_base_list)
    RecyclerView rvBaseList;
    @BindView(R.id.srl_base_list)
    SmartRefreshLayout srlBaseList;
    /**
     * The three ids default to 0 when an extra is missing, and are still sent in every request.
     */
    private int course_id;
    private int chapter_id;
    private int teacher_id;
    /**
     * Page numbers start at 1. Refresh resets the counter to 1; load-more increases it before
     * sending the request.
     */
    private int page = 1;
    /**
     * Page size. A load-more page with fewer rows than this ends paging.
     */
    private int list_rows = 15;
    /**
     * Set by the listeners before each request; onSuccess reads it to choose between replacing and
     * appending.
     */
    private boolean isLoadMore = false;
    private List<HomeworkListBean.DataBeanX.DataBean> dataBeanList;
    private HomeworkListBean homeworkListBean;
    private HomeworkLIstChooseAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_base_recycler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleGone(false);
        setMiddleTitle("作业列表");
        setMiddleTitleColor(0xFF000000);
        initView();
    }

    private void initView() {
        course_id = getIntent().getIntExtra("course_id", 0);
        chapter_id = getIntent().getIntExtra("chapter_id", 0);
        teacher_id = getIntent().getIntExtra("teacher_id", 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rvBaseList.setLayoutManager(gridLayoutManager);
        // The span count of 2 matches the grid's two columns.
        rvBaseList.addItemDecoration(new SpacingItemDecoration(2, 80, false));
        adapter = new HomeworkLIstChooseAdapter(mContext);
        rvBaseList.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
        srlBaseList.setOnRefreshListener(onRefreshListener);
        srlBaseList.setOnLoadMoreListener(onLoadMoreListener);
        // First load uses page 1 with isLoadMore false, so the result replaces the list.
        getListData();
    }

    private void getListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("chapter_id", chapter_id);
        map.put("teacher_id", teacher_id);
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("Homework/tlist", map, new BaseObserver(
                mCompositeDisposable) {
            @Override
            public void onSuccess(String data) {
                try {
                    homeworkListBean = GsonUtil.GsonToBean(data, HomeworkListBean.class);
                    dataBeanList = homeworkListBean.getData().getData();
                    if (!isLoadMore) {
                        // The first fill uses setNewInstance on the empty adapter; later refreshes
                        // replace the list with setList.
                        if (adapter.getItemCount() == 0)
                            adapter.setNewInstance(dataBeanList);
                        else
                            adapter.setList(dataBeanList);
                        srlBaseList.finishRefresh();
                    } else {
                        adapter.addData(dataBeanList);
                        srlBaseList.finishLoadMore();
                        // Example: with list_rows 15, a page of 9 rows turns load-more off. A full
                        // page of 15 keeps it on until a short page comes back.
                        if (dataBeanList.size() < list_rows)
                            srlBaseList.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    // Any parse failure, such as a missing data object, ends both indicators and
                    // stops further loading.
                    srlBaseList.finishRefresh();
                    srlBaseList.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String error) {
                srlBaseList.finishRefresh();
                // A failed request also stops load-more and reports the server's error text.
                srlBaseList.finishLoadMoreWithNoMoreData();
                ToastUtils.show(error);
            }
        });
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

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            intent = new Intent(mContext, HomeworkDetailActivity.class);
            // The clicked item is cast to the list bean, and its id is passed on as "homework_id".
            intent.putExtra("homework_id", ((HomeworkListBean.DataBeanX.DataBean) adapter.getItem(position)).getId());
            startActivity(intent);
        }
    };
}
