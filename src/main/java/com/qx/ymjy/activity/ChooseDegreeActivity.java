/*
 * Lists degrees for the city given by the caller, page by page, and returns the tapped one as the
 * "degreeBean" extra with RESULT_OK. Creation, pull-to-refresh and load-more all call getListData.
 * getListData sends the city_id and ym read from the launching Intent along with page and
 * list_rows. The page and isLoadMore fields set by the listeners then decide in its callback
 * whether results replace the list or extend it.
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
import com.qx.ymjy.adapter.XWAdapter;
import com.qx.ymjy.base.BaseActivity;
import com.qx.ymjy.bean.DegreeBean;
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
 * 学位
 */
public class ChooseDegreeActivity extends BaseActivity {

    @BindView(R.id.rv_base_list)
    RecyclerView rvBaseList;
    @BindView(R.id.srl_base_list)
    SmartRefreshLayout srlBaseList;
    /**
     * 1-based page number; reset to 1 by refresh and incremented before each load-more request.
     */
    private int page = 1;
    /**
     * Page size sent to the server and compared with each load-more result to detect the last
     * page.
     */
    private int list_rows = 15;
    private boolean isLoadMore = false;
    private XWAdapter adapter;
    private List<DegreeBean.DataBeanX.DataBean> degreeList;
    /**
     * Read from the Intent in initView; it is 0 when the caller sent no city_id.
     */
    private int city_id;
    /**
     * Null when the Intent has no ym extra; it is put into the request map either way.
     */
    private String ym;
    private int district_id;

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
            // Hands the tapped degree back to the caller and closes the screen.
            Intent intent = new Intent();
            intent.putExtra("degreeBean", (DegreeBean.DataBeanX.DataBean) adapter.getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        }
    };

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
        setMiddleTitle("选择学位");
        setMiddleTitleColor(Color.BLACK);
        initView();
        // getListData reads city_id and ym, so initView must run first to fill them.
        getListData();
    }

    private void initView() {
        city_id = getIntent().getIntExtra("city_id", 0);
        ym = getIntent().getStringExtra("ym");
        rvBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new XWAdapter();
        rvBaseList.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setOnItemClickListener(onItemClickListener);
        srlBaseList.setOnRefreshListener(onRefreshListener);
        srlBaseList.setOnLoadMoreListener(onLoadMoreListener);
    }

    private void getListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("city_id", city_id);
        // level and class_address_type are sent as 0 on every request.
        map.put("level", 0);
        map.put("class_address_type", 0);
        map.put("ym", ym);
        map.put("page", page);
        map.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("Degree", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String data) {
                try {
                    DegreeBean degreeBean = GsonUtil.GsonToBean(data, DegreeBean.class);
                    degreeList = degreeBean.getData().getData();
                    if (!isLoadMore) {
                        // setNewInstance is used only while the adapter is empty; otherwise
                        // setList replaces the existing rows.
                        if (adapter.getItemCount() == 0) {
                            adapter.setNewInstance(degreeList);
                        } else {
                            adapter.setList(degreeList);
                        }
                        srlBaseList.finishRefresh();
                    } else {
                        adapter.addData(degreeList);
                        srlBaseList.finishLoadMore();
                        // With 15 rows per page, a load-more page of 15 keeps load-more enabled,
                        // and a page of 9 turns it off.
                        if (degreeList.size() < list_rows) {
                            srlBaseList.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // Reached when parsing fails or the response has no data object; both
                    // indicators end and load-more is disabled.
                    srlBaseList.finishRefresh();
                    srlBaseList.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A server error ends both indicators, disables load-more and shows the message as
                // a toast.
                srlBaseList.finishRefresh();
                srlBaseList.finishLoadMoreWithNoMoreData();
                ToastUtils.show(msg);
            }
        });
    }
}
