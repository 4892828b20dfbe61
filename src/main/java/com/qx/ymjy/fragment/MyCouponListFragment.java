/*
 * Lists the user's coupons for one status taken from the fragment arguments, fetching them from
 * "member_coupon_ticket" in pages of list_rows into a pull-to-refresh RecyclerView. initData wires
 * the adapter and listeners and then loads page 1. A refresh resets page and isLoadMore, and a
 * load-more advances page. getListData's callback reads isLoadMore to decide whether to replace or
 * append rows and which refresh indicator to close. Tapping a row opens a centred dialog with the
 * coupon's use range. Tapping a row's tv_item_coupon_text posts "go_main" on EventBus and finishes
 * the activity, except when status is 3.
 */
package com.qx.ymjy.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.qx.ymjy.adapter.MyCouponListAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.MyCouponBean;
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

public class MyCouponListFragment extends LazyBaseFragment {
    @BindView(R.id.rv_fragment_base_list)
    RecyclerView rvFragmentBaseList;
    @BindView(R.id.srl_fragment_base_list)
    SmartRefreshLayout srlFragmentBaseList;
    Unbinder unbinder;
    private MyCouponListAdapter adapter;
    private List<MyCouponBean.DataBeanX.DataBean> myCouponBeanList;
    private View contentView;
    private Dialog bottomDialog;
    private TextView tvDialogContent;
    private ImageView riv_close;
    /**
     * page is 1-based and set by the listeners before each request; list_rows is both the page
     * size sent to the server and the threshold that marks the last page.
     */
    private int status, page = 1, list_rows = 15;
    /**
     * Set by the refresh and load-more listeners before each request and read in onSuccess, so it
     * always reflects the request that was most recently started.
     */
    private boolean isLoadMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.rv_coupon;
    }

    @Override
    protected boolean setFragmentTarget() {
        return true;
    }

    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);
        // The fragment must be created with an arguments Bundle; a missing "status" key reads as
        // 0.
        Bundle arguments = getArguments();
        status = arguments.getInt("status");
        // An argument of 2 is sent to the server as 3, and 3 is also the value that makes
        // onItemChildClickListener do nothing.
        if (status == 2) status = 3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from rootView; initData and the network callbacks use them,
        // and onDestroy releases them through this unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        rvFragmentBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyCouponListAdapter(mContext);
        rvFragmentBaseList.setAdapter(adapter);
        // Shown by the adapter whenever it holds no rows, including after a page 1 response with
        // an empty list.
        adapter.setEmptyView(R.layout.empty_view);
        srlFragmentBaseList.setOnRefreshListener(onRefreshListener);
        srlFragmentBaseList.setOnLoadMoreListener(onLoadMoreListener);
        adapter.setOnItemClickListener(onItemClickListener);
        // Only ids registered here trigger onItemChildClickListener; clicks elsewhere on the row
        // reach onItemClickListener.
        adapter.addChildClickViewIds(R.id.tv_item_coupon_text);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        // Paired with hideLoading, which both onSuccess and onError call.
        showLoading();
        getListData();
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Restarting at page 1 with isLoadMore false makes the response replace the whole list
            // instead of being appended.
            page = 1;
            isLoadMore = false;
            getListData();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The page is advanced before the request. A failed load-more ends with no-more-data,
            // so nothing is fetched again until a refresh resets page.
            page++;
            isLoadMore = true;
            getListData();
        }
    };

    private void getListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("page", page);
        params.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("member_coupon_ticket", params, new BaseObserver(mCompositeDisposable) {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    MyCouponBean myCouponBean = GsonUtil.GsonToBean(response, MyCouponBean.class);
                    myCouponBeanList = myCouponBean.getData().getData();
                    // On a refresh or the first load, setNewInstance is used while the adapter is
                    // empty and setList otherwise; both replace the rows with this page.
                    if (!isLoadMore) {
                        if (adapter.getItemCount() == 0) {
                            adapter.setNewInstance(myCouponBeanList);
                        } else {
                            adapter.setList(myCouponBeanList);
                        }
                        srlFragmentBaseList.finishRefresh();
                    } else {
                        adapter.addData(myCouponBeanList);
                        srlFragmentBaseList.finishLoadMore();
                        // A short page means the server has run out. For example, 15 rows keep
                        // load-more enabled and 7 rows stop it. An exactly full last page needs
                        // one more, empty, request before loading stops.
                        if (myCouponBeanList.size() < list_rows)
                            srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                    }
                } catch (Exception e) {
                    // A parse failure or missing data closes both indicators and disables further
                    // loading until the next refresh.
                    srlFragmentBaseList.finishRefresh();
                    srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                srlFragmentBaseList.finishRefresh();
                srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                ToastUtils.show(msg);
            }
        });
    }

    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // Rows are MyCouponBean.DataBeanX.DataBean, and the dialog shows that coupon's
            // getCoupon_ticket().getUse_range_text().
            showCouponDialog(((MyCouponBean.DataBeanX.DataBean) adapter.getItem(position)).getCoupon_ticket().getUse_range_text());
        }
    };

    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Status 3 lists take no action here; for every other status, the tap hands control
            // back to the main screen through the "go_main" event.
            if (status != 3) {
                EventBus.getDefault().post("go_main");
                getActivity().finish();
            }
        }
    };

    private void showCouponDialog(String useRangeTxt) {
        // A new dialog and view are built on each tap, overwriting the previous references held in
        // the fields.
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_coupon, null);
        bottomDialog.setContentView(contentView);
        tvDialogContent = contentView.findViewById(R.id.tv_dialog_content);
        riv_close = contentView.findViewById(R.id.riv_close);

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the dialog content to the full screen width in pixels before showing it.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.show();
        // The use range is wrapped between a fixed prefix and suffix.
        tvDialogContent.setText("限" + useRangeTxt + "使用");

        riv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; the binding throws IllegalStateException if unbind is
        // called a second time.
        unbinder.unbind();
    }
}
