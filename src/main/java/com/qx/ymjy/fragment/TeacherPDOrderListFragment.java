/*
 * Shows the teacher a paged list of orders from the "accompany_order" endpoint, with
 * pull-to-refresh, load-more, and a detail screen opened by tapping a row. The refresh and
 * load-more listeners set page and isLoadMore and then call getListData, and its success handler
 * uses isLoadMore to either replace or append the adapter's rows. The status passed in the
 * fragment arguments filters the request only when it is non-zero.
 */
package com.qx.ymjy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.TeacherPDOrderInfoActivity;
import com.qx.ymjy.adapter.TeacherPDOrderListAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.PDOrderBean;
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

public class TeacherPDOrderListFragment extends LazyBaseFragment {
    @BindView(R.id.rv_fragment_base_list)
    RecyclerView rvFragmentBaseList;
    @BindView(R.id.srl_fragment_base_list)
    SmartRefreshLayout srlFragmentBaseList;
    Unbinder unbinder;
    private TeacherPDOrderListAdapter adapter;
    /**
     * Holds only the rows of the latest response; the adapter keeps the accumulated list.
     */
    private List<PDOrderBean.DataBeanX.DataBean> pdOrderList;
    private int page = 1;
    /**
     * Page size, and also the threshold: a page shorter than this ends load-more.
     */
    private int list_rows = 15;
    private boolean isLoadMore = false;
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment needs arguments; a missing "status" key gives 0, which means no status
        // filter.
        status = getArguments().getInt("status");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        rvFragmentBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TeacherPDOrderListAdapter(mContext);
        rvFragmentBaseList.setAdapter(adapter);
        srlFragmentBaseList.setOnRefreshListener(onRefreshListener);
        srlFragmentBaseList.setOnLoadMoreListener(onLoadMoreListener);
        adapter.addChildClickViewIds(R.id.tv_pd_order_cancel);
        adapter.setOnItemClickListener(onItemClickListener);
        showLoading();
        getListData();
    }

    /**
     * Resets to page 1 in replace mode.
     */
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            //下拉刷新
            page = 1;
            isLoadMore = false;
            getListData();
        }
    };
    /**
     * Moves to the next page in append mode; for example, page 1 becomes 2.
     */
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            //上拉加载更多
            page++;
            isLoadMore = true;
            getListData();
        }
    };

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            intent = new Intent(mContext, TeacherPDOrderInfoActivity.class);
            // The adapter parameter is a wildcard type, so the item is cast to the order bean to
            // read its id.
            intent.putExtra("id", ((PDOrderBean.DataBeanX.DataBean) adapter.getItem(position)).getId());
            startActivity(intent);
        }
    };

    /**
     * 获取陪读订单
     */
    private void getListData() {
        Map<String, Object> param = new HashMap<>();
        // Status 0 leaves the key out, so the server applies no status filter; status 2, for
        // example, sends status=2.
        if (status != 0) {
            param.put("status", status);
        }
        param.put("page", page);
        param.put("type", "teacher");
        param.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("accompany_order", param, new BaseObserver(mCompositeDisposable) {

            @Override
            public void onSuccess(String resultDate) {
                hideLoading();
                try {
                    PDOrderBean gwOrderBean = GsonUtil.GsonToBean(resultDate, PDOrderBean.class);
                    pdOrderList = gwOrderBean.getData().getData();
                    if (isLoadMore == false) {
                        // The first fill uses setNewInstance and later refreshes use setList; both
                        // replace every row.
                        if (adapter.getItemCount() == 0) {
                            //第一次加载，使用setNewInstance
                            adapter.setNewInstance(pdOrderList);
                        } else {
                            adapter.setList(pdOrderList);
                        }
                        srlFragmentBaseList.finishRefresh();
                    } else {
                        adapter.addData(pdOrderList);
                        srlFragmentBaseList.finishLoadMore();
                        // A page shorter than 15 rows marks the end, for example 7 rows on page 3.
                        if (pdOrderList.size() < list_rows) {
                            //如果数据小于规定显示行数，就可认定为已加载完
                            srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // A parse failure stops both indicators so neither keeps spinning.
                    srlFragmentBaseList.finishRefresh();
                    srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String errorMsg) {
                hideLoading();
                // On a request error, both indicators are stopped and load-more is marked as
                // finished.
                srlFragmentBaseList.finishRefresh();
                srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                ToastUtils.show(errorMsg);
            }
        });
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; unbinding a second time throws.
        unbinder.unbind();
    }


}
