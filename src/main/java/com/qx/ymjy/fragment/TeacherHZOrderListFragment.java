/*
 * Shows the teacher a paged list of orders from the "help_order" endpoint, filtered by the status
 * given in the fragment arguments, with pull-to-refresh and load-more, and lets the teacher accept
 * or reject an order. initData sets up the list and listeners, then makes the first request. The
 * refresh and load-more listeners only change page and isLoadMore before calling getListData, and
 * its success handler reads isLoadMore to choose between replacing and appending the adapter's
 * rows. Accept and reject each open a confirmation dialog that calls confirmOrder, which reloads
 * page one when it succeeds.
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
import com.qx.ymjy.activity.TeacherHZOrderInfoActivity;
import com.qx.ymjy.adapter.TeacherHZOrderListAdapter;
import com.qx.ymjy.base.LazyBaseFragment;
import com.qx.ymjy.bean.DefaultBean;
import com.qx.ymjy.bean.HZOrderListBean;
import com.qx.ymjy.bean.LoginBean;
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

public class TeacherHZOrderListFragment extends LazyBaseFragment {
    @BindView(R.id.rv_fragment_base_list)
    RecyclerView rvFragmentBaseList;
    @BindView(R.id.srl_fragment_base_list)
    SmartRefreshLayout srlFragmentBaseList;
    Unbinder unbinder;
    private TeacherHZOrderListAdapter hzAdapter;
    /**
     * Holds only the rows of the most recent response; the adapter keeps the rows that have built
     * up across pages.
     */
    private List<HZOrderListBean.DataBeanX.DataBean> hzOrderList;
    /**
     * Page numbers start at 1: refresh and a successful confirmOrder reset it to 1, and each
     * load-more adds 1 before the request.
     */
    private int page = 1;
    /**
     * Page size sent as list_rows, and also the threshold for the end of the list: a page with
     * fewer than 15 rows stops further load-more.
     */
    private int list_rows = 15;
    /**
     * Set by the listener before each request and read only when the response arrives, so it
     * decides whether that response replaces or extends the list.
     */
    private boolean isLoadMore = false;
    /**
     * Read once in onCreate and sent unchanged with every list request.
     */
    private int status;
    /**
     * The dialog and its views are rebuilt on every showMyDialog call, so these fields hold only
     * the latest dialog.
     */
    private Dialog bottomDialog;
    private View contentView;
    private TextView tvDialogContent, tvDialogSure, tvDialogCancel;
    LoginBean loginBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments; if the "status" key is missing,
        // Bundle.getInt yields 0.
        status = getArguments().getInt("status");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the superclass returns the inflated view, so the @BindView fields
        // exist by the time initData uses them; onDestroy releases the binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Parses the user JSON stored under "userInfo" in preferences into a LoginBean.
        loginBean = GsonUtil.GsonToBean(PreferUtils.getString(mContext, "userInfo"), LoginBean.class);

    }

    @Override
    protected void initData() {
        rvFragmentBaseList.setLayoutManager(new LinearLayoutManager(mContext));
        hzAdapter = new TeacherHZOrderListAdapter(mContext);
        rvFragmentBaseList.setAdapter(hzAdapter);

        srlFragmentBaseList.setOnRefreshListener(onRefreshListener);

        srlFragmentBaseList.setOnLoadMoreListener(onLoadMoreListener);

        hzAdapter.setOnItemClickListener(onItemClickListener);

        // The adapter passes child clicks to onItemChildClickListener only for these two button
        // ids.
        hzAdapter.addChildClickViewIds(R.id.tv_hz_order_ok, R.id.tv_hz_order_no);
        hzAdapter.setOnItemChildClickListener(onItemChildClickListener);

        // Each callback of getListData calls hideLoading, which closes the loading view opened
        // here.
        showLoading();
        getListData();
    }

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            //下拉刷新
            page = 1;
            isLoadMore = false;
            getListData();
        }
    };
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            //上拉加载更多
            page++;
            isLoadMore = true;
            getListData();
        }
    };
    OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            // Maps the button to an action code, 1 for accept and 2 for reject, and passes along
            // the id of the order in the clicked row.
            switch (view.getId()) {
                case R.id.tv_hz_order_ok:
                    //接单
                    showMyDialog(1, hzAdapter.getItem(position).getId());
                    break;
                case R.id.tv_hz_order_no:
                    //拒单
                    showMyDialog(2, hzAdapter.getItem(position).getId());
                    break;

            }
        }
    };
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // Opens the detail screen with the id of the clicked order as the "id" extra.
            intent = new Intent(mContext, TeacherHZOrderInfoActivity.class);
            intent.putExtra("id", hzAdapter.getItem(position).getId());
            startActivity(intent);
        }
    };

    /**
     * 获取订单列表
     */
    private void getListData() {
        Map<String, Object> param = new HashMap<>();
        // For the second page, for example, the request body is status, type "teacher", page 2 and
        // list_rows 15.
        param.put("status", status);
        param.put("type", "teacher");
        param.put("page", page);
        param.put("list_rows", list_rows);
        RetrofitCreateHelper.getInstance(mContext).post("help_order", param, new BaseObserver(mCompositeDisposable) {

            @Override
            public void onSuccess(String resultDate) {
                hideLoading();
                try {
                    HZOrderListBean hzOrderListBean = GsonUtil.GsonToBean(resultDate, HZOrderListBean.class);
                    hzOrderList = hzOrderListBean.getData().getData();
                    // Refresh mode: setNewInstance on the first fill, when the adapter is empty,
                    // and setList afterwards; both replace every row with the new page.
                    if (isLoadMore == false) {
                        if (hzAdapter.getItemCount() == 0) {
                            //第一次加载，使用setNewInstance
                            hzAdapter.setNewInstance(hzOrderList);
                        } else {
                            hzAdapter.setList(hzOrderList);
                        }
                        srlFragmentBaseList.finishRefresh();
                    } else {
                        hzAdapter.addData(hzOrderList);
                        srlFragmentBaseList.finishLoadMore();
                        // For example, if page 3 returns 7 rows, 7 < 15 marks the list as
                        // complete; if a page returns exactly 15 rows, load-more stays enabled
                        // until a later page comes back short.
                        if (hzOrderList.size() < list_rows) {
                            //如果数据小于规定显示行数，就可认定为已加载完
                            srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    // If parsing or reading the response throws, for example on a null data field,
                    // both the refresh and load-more indicators are stopped so neither keeps
                    // spinning.
                    srlFragmentBaseList.finishRefresh();
                    srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String errorMsg) {
                hideLoading();
                // On a request error, both indicators are stopped and load-more is marked as
                // having no more data, whichever mode started the request.
                srlFragmentBaseList.finishRefresh();
                srlFragmentBaseList.finishLoadMoreWithNoMoreData();
                ToastUtils.show(errorMsg);
            }
        });
    }

    //type：1接单，2拒单，其他为确认上完
    private void showMyDialog(int type, int id) {
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sure_cancel, null);
        bottomDialog.setContentView(contentView);
        tvDialogContent = contentView.findViewById(R.id.tv_dialog_content);
        tvDialogSure = contentView.findViewById(R.id.tv_dialog_sure);
        tvDialogCancel = contentView.findViewById(R.id.tv_dialog_cancel);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The content view is stretched to the full screen width before the dialog is centred.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;//宽度与手机的屏幕宽度一样
        contentView.setLayoutParams(layoutParams);

        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.show();

        if (type == 2) {
            tvDialogContent.setText("是否确定要拒单？");
        } else if (type == 1) {
            tvDialogContent.setText("是否确定要接单？");
        } else {
            tvDialogContent.setText("是否确认上完？");

        }
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For codes 1 and 2 the order action is sent; the dialog is dismissed in every
                // case.
                if (type != 3) {
                    confirmOrder(type, id);
                }

                bottomDialog.dismiss();
            }
        });
    }

    /**
     * 订单接单拒单操作
     * @param action 1接单，2拒单
     * @param id 订单id
     */
    private void confirmOrder(int action, int id) {
        showLoading();
        Map<String, Object> param = new HashMap<>();
        // For example, accepting order 42 sends id 42 and action 1 to "help_order/confirm".
        param.put("id", id);
        param.put("action", action);
        RetrofitCreateHelper.getInstance(mContext).post("help_order/confirm", param, new BaseObserver(mCompositeDisposable) {

            @Override
            public void onSuccess(String resultDate) {
                hideLoading();
                try {
                    DefaultBean defaultBean = GsonUtil.GsonToBean(resultDate, DefaultBean.class);
                    // After a successful action the list is reloaded from page 1 in replace mode,
                    // so the order's new state appears; if parsing throws, the reload is skipped.
                    page = 1;
                    isLoadMore = false;
                    getListData();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String errorMsg) {
                hideLoading();
                ToastUtils.show(errorMsg + "");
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
        // Clears the bound view fields; the binding throws IllegalStateException if it is unbound
        // a second time.
        unbinder.unbind();
    }
}
