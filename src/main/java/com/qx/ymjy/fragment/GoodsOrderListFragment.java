/*
 * Shows one status-filtered page of goods orders at a time in a pull-to-refresh list, and lets the
 * user cancel an order, open its details, write a review or copy its logistics number. Every load
 * goes through getListData, which reads the shared page, status and isLoadMore fields. Refresh, an
 * EventBus "goods_order_change" message and a successful cancel all reset page to 1 and clear
 * isLoadMore before calling it, while load-more increments page and sets isLoadMore. The reply
 * then either replaces the adapter's contents or is appended to them. The "status" argument must
 * be in the fragment's arguments before onCreate runs.
 */
package com.qx.ymjy.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.qx.ymjy.activity.GoodsCommentsActivity;
import com.qx.ymjy.activity.GoodsOrderInfoActivity;
import com.qx.ymjy.adapter.GoodsOrderListAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.GoodsOrderListBean;
import com.qx.ymjy.utils.GsonUtil;
import com.qx.ymjy.utils.net.BaseObserver;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//商品订单列表
public class GoodsOrderListFragment extends LazyBaseFragment {

    /**
     * 1-based page index sent with each list request; it is reset to 1 for a fresh load and
     * incremented by load-more.
     */
    private int page = 1;
    /**
     * Also the threshold for spotting the last page: a load-more reply with fewer rows than this
     * ends paging.
     */
    private int list_rows = 15;//每页大小
    @BindView(R.id.rv_fragment_base_list)
    RecyclerView rvFragmentBaseList;
    @BindView(R.id.srl_fragment_base_list)
    SmartRefreshLayout srlFragmentBaseList;

    /**
     * Order status filter read from the "status" argument in onCreate and sent unchanged with
     * every list request.
     */
    private int status;

    private GoodsOrderListAdapter adapter;
    /**
     * Holds only the most recently received page, not the whole list the adapter shows.
     */
    private List<GoodsOrderListBean.DataBeanX.DataBean> courseOrderList;
    /**
     * Decides in onSuccess whether the reply replaces the list (false) or is appended to it
     * (true); every caller sets it together with page before calling getListData.
     */
    private boolean isLoadMore = false;

    /**
     * Views from the latest showCancelDialog call; each call creates new ones and overwrites these
     * fields.
     */
    private Dialog bottomDialog;
    private View contentView;
    private TextView tvDialogContent;
    private TextView tvDialogCancel;
    private TextView tvDialogSure;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it onEvent would never receive the
        // reload message.
        EventBus.getDefault().register(this);
        // getArguments() must be non-null here, and a missing "status" key makes getInt return 0.
        status = getArguments().getInt("status");
    }

    /**
     * Reloads from page 1 when a posted string equals "goods_order_change"; any other string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String s) {
        if (s.equals("goods_order_change")) {
            page = 1;
            isLoadMore = false;
            getListData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the two @BindView fields from the inflated view; the returned Unbinder is released
        // in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        rvFragmentBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GoodsOrderListAdapter(mContext);
        rvFragmentBaseList.setAdapter(adapter);

        srlFragmentBaseList.setOnRefreshListener(onRefreshListener);
        srlFragmentBaseList.setOnLoadMoreListener(onLoadMoreListener);
        // The adapter delivers child clicks only for ids registered here, so these three must
        // match the cases in onItemChildClickListener.
        adapter.addChildClickViewIds(R.id.tv_goods_order_list_cancel, R.id.tv_goods_order_comments, R.id.tv_goods_order_ckwl);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        adapter.setOnItemClickListener(onItemClickListener);
        // The first load uses page 1 and isLoadMore false from the field initializers, so it takes
        // the replace path.
        showLoading();
        getListData();
    }

    private void getListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("page", page);
        map.put("list_rows", list_rows);

        // Request body holds status, page and list_rows, e.g. page 2 with list_rows 15 for the
        // first load-more.
        RetrofitCreateHelper.getInstance(mContext).post("product_order", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String msg) {
                // Called on every outcome so the loading indicator from initData never stays up.
                hideLoading();
                try {
                    GoodsOrderListBean bean = GsonUtil.GsonToBean(msg, GoodsOrderListBean.class);

                    courseOrderList = bean.getData().getData();
                    // On a fresh load an empty adapter takes the list through setNewInstance;
                    // otherwise setList swaps out the existing rows.
                    if (!isLoadMore) {
                        if (adapter.getItemCount() == 0) {
                            adapter.setNewInstance(courseOrderList);
                        } else {
                            adapter.setList(courseOrderList);
                        }
                        srlFragmentBaseList.finishRefresh();
                    } else {
                        adapter.addData(courseOrderList);
                        srlFragmentBaseList.finishLoadMore();
                        // With list_rows 15, a reply of 7 orders stops further load-more, while a
                        // full reply of 15 leaves it on, so a total that is an exact multiple
                        // costs one extra empty request.
                        if (courseOrderList.size() < list_rows) {
                            srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                        }
                    }

                } catch (Exception e) {
                    // A parse failure ends both the refresh and load-more animations and turns off
                    // further paging.
                    srlFragmentBaseList.finishRefresh();
                    srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                srlFragmentBaseList.finishRefresh();
                // Server or network errors also turn off load-more and show the returned message.
                srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                ToastUtils.show(msg);
            }
        });
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Pull-to-refresh restarts from the first page and replaces the list.
            page = 1;
            isLoadMore = false;
            getListData();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Requests the next page and marks its reply to be appended.
            page++;
            isLoadMore = true;
            getListData();
        }
    };

    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            switch (view.getId()) {
                case R.id.tv_goods_order_list_cancel:
                    // Cancelling asks for confirmation first; the order id is taken now and sent
                    // only if the user confirms.
                    showCancelDialog(((GoodsOrderListBean.DataBeanX.DataBean) adapter.getItem(position)).getId());

                    break;
                case R.id.tv_goods_order_comments:
                    intent = new Intent(mContext, GoodsCommentsActivity.class);
                    // The order's item list is cast to Serializable, and that cast throws if the
                    // list's runtime type isn't serializable.
                    intent.putExtra("where", 0);
                    intent.putExtra("orderId", ((GoodsOrderListBean.DataBeanX.DataBean) adapter.getItem(position)).getId());
                    intent.putExtra("goods",(Serializable) ((GoodsOrderListBean.DataBeanX.DataBean) adapter.getItem(position)).getProduct_order_item());
                    startActivity(intent);
                    break;
                case R.id.tv_goods_order_ckwl:
                    // This button copies the order's logistics number instead of opening a screen.
                    copyOrderNo(((GoodsOrderListBean.DataBeanX.DataBean) adapter.getItem(position)).getLogistics_order_no());
                    break;
            }
        }
    };

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // A tap elsewhere on a row opens the order detail screen, keyed by the order id under
            // "id".
            intent = new Intent(mContext, GoodsOrderInfoActivity.class);
            intent.putExtra("id", ((GoodsOrderListBean.DataBeanX.DataBean) adapter.getItem(position)).getId());
            startActivity(intent);
        }
    };

    /**
     * Posts the order id to "product_order/cancel"; on success it shows the server's message and
     * reloads from page 1 so the list reflects the new status, while parse failures are only
     * logged and errors only shown as a toast.
     */
    private void cancelOrder(int orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        RetrofitCreateHelper.getInstance(mContext).post("product_order/cancel", map, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String msg) {
                try {
                    DefaultBean bean = GsonUtil.GsonToBean(msg, DefaultBean.class);

                    ToastUtils.show(bean.getMsg());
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

    private void copyOrderNo(String orderNo) {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed; only the order number text reaches the paste target.
        ClipData clip = ClipData.newPlainText("Label", orderNo);
        clipboard.setPrimaryClip(clip);
        ToastUtils.show("物流单号复制成功");
    }

    private void showCancelDialog(int orderId) {
        // A new dialog is built on every cancel tap with the BottomDialog style, then centred by
        // the gravity set below.
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sure_cancel, null);
        bottomDialog.setContentView(contentView);
        tvDialogContent = (TextView) contentView.findViewById(R.id.tv_dialog_content);
        tvDialogSure = (TextView) contentView.findViewById(R.id.tv_dialog_sure);
        tvDialogCancel = (TextView) contentView.findViewById(R.id.tv_dialog_cancel);

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the content to the full screen width; the inflate call above passes no parent.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.show();
        // The text is set after show(); confirm calls cancelOrder before dismissing, and cancel
        // only dismisses.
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
                // orderId is the value captured when this dialog opened, so each dialog cancels
                // only its own order.
                cancelOrder(orderId);
                bottomDialog.dismiss();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and releases the view bindings; a second unbind would throw.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
