/*
 * Shows a paged list of doctor orders for the status passed in the fragment arguments, with
 * pull-to-refresh, load-more and a tap that opens the order detail. initData sets up the
 * RecyclerView, adapter and listeners, then fetches the first page. The refresh and load-more
 * listeners set the shared page and isLoadMore fields before calling getListData, and its response
 * callback reads isLoadMore to decide whether to replace or append rows. Views are bound in
 * onCreateView and released through the stored Unbinder in onDestroy.
 */
package com.qx.ymjy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.DoctorOrderInfoActivity;
import com.qx.ymjy.adapter.DoctorOrderListAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.DoctorOrderListBean;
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

public class DoctorOrderListFragment extends LazyBaseFragment {


    @BindView(R.id.rv_fragment_base_list)
    RecyclerView rvFragmentBaseList;
    @BindView(R.id.srl_fragment_base_list)
    SmartRefreshLayout srlFragmentBaseList;

    Unbinder unbinder;
    /**
     * Order status filter, read once from the arguments in onCreate and sent unchanged with every
     * page request.
     */
    private int status;
    private DoctorOrderListAdapter adapter;
    /**
     * Page number sent to the server, counted from 1; refresh resets it to 1 and load-more
     * increments it before requesting.
     */
    private int page = 1;
    /**
     * Page size sent as list_rows and also the end-of-data threshold: a load-more page with fewer
     * rows, e.g. 9 of 15, marks the list as having no more data.
     */
    private int list_rows = 15;
    /**
     * Written by the refresh and load-more listeners just before each request and read by the
     * response callback: false replaces the adapter contents, true appends to them.
     */
    private boolean isLoadMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate; Bundle.getInt returns 0 when the "status" key is
        // absent.
        status = getArguments().getInt("status");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view; the Unbinder is kept so onDestroy can
        // clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        rvFragmentBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DoctorOrderListAdapter(mContext);
        rvFragmentBaseList.setAdapter(adapter);
        srlFragmentBaseList.setOnRefreshListener(onRefreshListener);
        srlFragmentBaseList.setOnLoadMoreListener(onLoadMoreListener);

        adapter.setOnItemClickListener(onItemClickListener);
        // The loading indicator is hidden again in both onSuccess and onError.
        showLoading();
        getListData();
    }


    /**
     * Holds only the rows of the latest response page, not the whole list shown in the adapter.
     */
    private List<DoctorOrderListBean.DataBeanX.DataBean> doctorList;

    /**
     * Posts status, page and list_rows to "doctor_order"; the callback parses the reply and either
     * replaces or appends rows, and ends the refresh or load-more animation in every path.
     */
    private void getListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("page", page);
        params.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).
                post("doctor_order",
                        params,
                        new BaseObserver(mCompositeDisposable) {
                            @Override
                            public void onSuccess(String response) {
                                hideLoading();
                                try {
                                    // The row list sits two levels deep, in data.data; an
                                    // exception while parsing or reading it, e.g. a missing data
                                    // object, goes to the catch block.
                                    DoctorOrderListBean bean = GsonUtil.GsonToBean(response, DoctorOrderListBean.class);
                                    doctorList = bean.getData().getData();

                                    if (!isLoadMore) { //true 加载不是刷新
                                        // An empty adapter gets the list through setNewInstance;
                                        // otherwise setList swaps out the rows already shown.
                                        if (adapter.getItemCount() == 0) {
                                            adapter.setNewInstance(doctorList);
                                        } else {
                                            adapter.setList(doctorList);
                                        }
                                        srlFragmentBaseList.finishRefresh();
                                    } else {
                                        adapter.addData(doctorList);
                                        //结束加载
                                        srlFragmentBaseList.finishLoadMore();

                                        //没有数据 或者是没有更多数据了
                                        if (doctorList.size() < list_rows) {
                                            srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                } catch (Exception e) {
                                    // On a parse failure both indicators stop and load-more is put
                                    // into its no-more-data state.
                                    srlFragmentBaseList.finishRefresh();
                                    srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(int state, String msg) {
                                // A request error ends the indicators the same way as a parse
                                // failure and shows the server's message as a toast.
                                hideLoading();
                                srlFragmentBaseList.finishRefresh();
                                srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                                ToastUtils.show(msg);
                            }
                        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Starting again from page 1 with isLoadMore false makes the response replace the
            // current rows.
            page = 1;
            isLoadMore = false;
            getListData();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The page is raised before the request, so the first load-more after page 1 asks for
            // page 2.
            page++;
            isLoadMore = true;
            getListData();
        }
    };

    /**
     * 点击跳转到订单详情
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            intent = new Intent(mContext, DoctorOrderInfoActivity.class);
            // Passes the id of the tapped order as the "id" extra; the cast expects every adapter
            // item to be a DataBean.
            intent.putExtra("id", ((DoctorOrderListBean.DataBeanX.DataBean) adapter.getItem(position)).getId());
            startActivity(intent);
        }
    };
}
