/*
 * Shows a paged list of orders for one status, fetched from the "degree_order" endpoint, with
 * pull-to-refresh, load-more and a cancel action on each row. Refresh, load-more, the
 * "xw_order_change" bus event and a successful cancel each set page and isLoadMore and then call
 * getListData. Its callback uses isLoadMore to choose between replacing and appending rows. The
 * status comes from the fragment arguments in onCreate and is sent with every list request.
 * Tapping a row opens AXXWOrderInfoActivity with the order id, and tapping the cancel view asks
 * for confirmation first.
 */
package com.qx.ymjy.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.qx.ymjy.R;
import com.qx.ymjy.activity.AXXWOrderInfoActivity;
import com.qx.ymjy.adapter.XWOrderListAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.XWOrderListBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XWOrderListFragment extends LazyBaseFragment {
    /**
     * Set in onCreateView and released in onDestroy.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_fragment_base_list)
    RecyclerView rvFragmentBaseList;
    @BindView(R.id.srl_fragment_base_list)
    SmartRefreshLayout srlFragmentBaseList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }

    /**
     * Holds only the rows from the latest response; the adapter keeps the accumulated list.
     */
    private List<XWOrderListBean.DataBeanX.DataBean> xwOrderList;
    private XWOrderListAdapter xwAdapter;
    /**
     * One-based page index sent as "page"; reset to 1 on every reload and incremented before each
     * load-more request.
     */
    private int page = 1;
    /**
     * Page size sent as "list_rows". A load-more reply with fewer rows than this, for example 7 of
     * 15, marks the list as having no more data.
     */
    private int list_rows = 15;
    /**
     * Read in getListData's callback: false replaces the adapter contents and true appends to
     * them. Each trigger sets it just before the request.
     */
    private boolean isLoadMore = false;
    /**
     * Order status filter taken from the arguments; Bundle.getInt yields 0 when the key is absent.
     */
    private int status;
    private View contentView;
    private Dialog bottomDialog;
    private TextView tvDialogContent;
    private TextView tvDialogSure;
    private TextView tvDialogCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime and unregistered in onDestroy, so onEvent can
        // fire while the fragment is off-screen.
        EventBus.getDefault().register(this);
        // getArguments() is dereferenced here, so arguments must be set before the fragment is
        // created.
        status = getArguments().getInt("status");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Any other String posted on the default bus is ignored; only the exact "xw_order_change" text
     * reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals("xw_order_change")) {
            page = 1;
            isLoadMore = false;
            getListData();
        }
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
            // The page advances before the request, so the reply is for the next page; for
            // example, page 1 becomes 2 on the first pull-up.
            page++;
            isLoadMore = true;
            getListData();
        }
    };
    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            // initData registers only the cancel view as a clickable child, so this always means a
            // cancel request for the row's order id.
            showCancelDialog(((XWOrderListBean.DataBeanX.DataBean) adapter.getItem(position)).getId());
        }
    };
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // intent is not declared in this class; it is reassigned on every tap.
            intent = new Intent(mContext, AXXWOrderInfoActivity.class);
            intent.putExtra("id", xwAdapter.getItem(position).getId());
            startActivity(intent);
        }
    };

    /**
     * Wires up the list, adapter and listeners, then shows the loading indicator and requests the
     * first page.
     */
    @Override
    protected void initData() {
        rvFragmentBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        xwAdapter = new XWOrderListAdapter(mContext);
        rvFragmentBaseList.setAdapter(xwAdapter);
        srlFragmentBaseList.setOnRefreshListener(onRefreshListener);
        srlFragmentBaseList.setOnLoadMoreListener(onLoadMoreListener);
        // The adapter delivers child clicks only for ids registered here, which is what makes
        // onItemChildClickListener fire for the cancel view.
        xwAdapter.addChildClickViewIds(R.id.tv_xw_order_cancel);
        xwAdapter.setOnItemChildClickListener(onItemChildClickListener);
        xwAdapter.setOnItemClickListener(onItemClickListener);
        showLoading();
        getListData();
    }

    /**
     * Posts status, page and list_rows to "degree_order" with an observer tied to
     * mCompositeDisposable. The reply's data.data list feeds the adapter according to isLoadMore.
     */
    private void getListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("page", page);
        params.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("degree_order", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String entity) {
                hideLoading();
                try {
                    XWOrderListBean xwOrderListBean = GsonUtil.GsonToBean(entity, XWOrderListBean.class);
                    xwOrderList = xwOrderListBean.getData().getData();
                    if (!isLoadMore) {
                        // The first fill uses setNewInstance while the adapter is empty; later
                        // refreshes replace the rows with setList.
                        if (xwAdapter.getItemCount() == 0) {
                            xwAdapter.setNewInstance(xwOrderList);
                        } else {
                            xwAdapter.setList(xwOrderList);
                        }
                        srlFragmentBaseList.finishRefresh();
                    } else {
                        xwAdapter.addData(xwOrderList);
                        srlFragmentBaseList.finishLoadMore();
                        // A short page means the server has no further rows, while a full page of
                        // 15 keeps load-more enabled.
                        if (xwOrderList.size() < list_rows) {
                            srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // A parse failure or missing data ends both refresh and load-more so the
                    // indicators stop, and it also turns off further load-more.
                    srlFragmentBaseList.finishRefresh();
                    srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                // Both states are closed because the request may have come from either a refresh
                // or a load-more.
                srlFragmentBaseList.finishRefresh();
                srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Posts the order id to "degree_order/cancel". On success it shows the server's message and
     * reloads from page 1 so the list picks up the change.
     */
    private void cancelOrder(int order_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", order_id);
        RetrofitCreateHelper.getInstance(mContext).post("degree_order/cancel", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String entity) {
                try {
                    DefaultBean cancelOrderBean = GsonUtil.GsonToBean(entity, DefaultBean.class);
                    ToastUtils.show(cancelOrderBean.getMsg());
                    page = 1;
                    isLoadMore = false;
                    getListData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void deleteOrder(int order_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", order_id);
        RetrofitCreateHelper.getInstance(mContext).post("course_order", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String entity) {
                try {
                    DefaultBean deleteOrderBean = GsonUtil.GsonToBean(entity, DefaultBean.class);
                    ToastUtils.show(deleteOrderBean.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Builds a fresh dialog on each call and stores it in bottomDialog, so the listeners below
     * dismiss the dialog created by this call.
     */
    private void showCancelDialog(int id) {
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sure_cancel, null);
        bottomDialog.setContentView(contentView);
        tvDialogContent = contentView.findViewById(R.id.tv_dialog_content);
        tvDialogSure = contentView.findViewById(R.id.tv_dialog_sure);
        tvDialogCancel = contentView.findViewById(R.id.tv_dialog_cancel);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Widens the content to the full screen width; the window is then centred even though the
        // style is BottomDialog.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.show();
        tvDialogContent.setText("确定取消该订单吗");
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id is captured from the tapped row, and the cancel request starts before the
                // dialog closes.
                cancelOrder(id);
                bottomDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate. unbind clears the bound views and throws
        // IllegalStateException if called a second time.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
